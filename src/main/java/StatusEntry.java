/**
 * Holds the sprite sheet whose blob supplies the status icons.
 */
public class StatusEntry
{
	public SpriteSheet icon;
}
