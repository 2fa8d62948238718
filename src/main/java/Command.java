/**
 * A label with nothing added, used for commands and progress text.
 */
public class Command extends Label
{
}
