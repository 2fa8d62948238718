/**
 * A list view with nothing added; Engine uses it as a selectable level.
 */
public class Sound extends ListView
{
}
