/**
 * An image sprite that also records the width and height of one frame.
 */
public class Clip extends ImageSprite
{
	public short frameWidth;
	public short frameHeight;

	public Clip(TextBuffer path)
	{
		super(path);
	}
}
