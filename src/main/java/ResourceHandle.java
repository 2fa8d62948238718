/**
 * A sprite sheet that serves as the handle to an opened resource.
 */
public class ResourceHandle extends SpriteSheet
{
}
