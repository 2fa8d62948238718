/**
 * Carries no data; it is passed as an empty argument to stats events.
 */
public class EventArgs
{
}
