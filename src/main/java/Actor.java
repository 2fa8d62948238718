/*
 * Draws a sprite from its Clip image and loads its state from a Blob. load reads the sprite
 * fields, then the image, then a flag byte, and draw chooses between two Utils.draw calls
 * depending on the flags set from that byte.
 */
import javax.microedition.lcdui.Graphics;

public class Actor extends Sprite
{
	public boolean hidden;
	public boolean flipped;
	public Clip image;
	public void draw(Graphics gd)
	{
		Clip clip = image;
		if(clip == null)
		{
			return;
		}
		if(!flipped && !hidden)
		{
			Utils.draw(clip, x, y, (short)0, (short)0, width, height, gd);
			return;
		}
		// Either flag being set takes this longer call, which also passes the clip's frame size.
		Utils.draw(clip, clip.frameWidth, clip.frameHeight, (short)0, (short)0, (short)0, (short)0, clip.frameWidth, clip.frameHeight, x, y, width, height, gd);
	}
	public void load(Blob blob)
	{
		Utils.loadSprite(blob, this);
		image = (Clip)Utils.resource((byte)21, true, false, blob);
		// Bit 0 sets flipped and bit 1 sets hidden; other bits are ignored.
		byte flags = Utils.readByte(blob.reader);
		boolean k;
		if((flags & 1) != 0)
		{
			k = true;
		}
		else
		{
			k = false;
		}
		flipped = k;
		boolean i1;
		if((flags & 2) != 0)
		{
			i1 = true;
		}
		else
		{
			i1 = false;
		}
		hidden = i1;
	}
}
