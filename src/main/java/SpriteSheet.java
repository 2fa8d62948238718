/**
 * Holds a blob and a resource; Engine.free drops the blob.
 */
public class SpriteSheet
{
	public Blob blob;
	public Resource content;
}
