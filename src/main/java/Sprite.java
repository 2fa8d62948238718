/*
 * Base of every drawn item, holding position, size, parent and visibility; loading goes through
 * Utils, and drawing does nothing by default.
 */
import javax.microedition.lcdui.Graphics;

public class Sprite
{
	public short x;
	public short y;
	public short width;
	public short height;
	public Container parent;
	public boolean visible = true;

	public void setSize(short w, short h)
	{
		width = w;
		height = h;
	}

	public void load(Blob blob)
	{
		Utils.loadSprite(blob, this);
	}

	public void draw(Graphics g)
	{
	}
}
