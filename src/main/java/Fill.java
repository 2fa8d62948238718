/*
 * A container that paints its rectangle in a colour read after its base fields, then draws its
 * children on top.
 */
import javax.microedition.lcdui.Graphics;

public class Fill extends Container
{
	public int color;

	public void load(Blob blob)
	{
		super.load(blob);
		color = blob.reader.readInt();
	}

	public void draw(Graphics g)
	{
		g.setColor(color);
		g.fillRect(x, y, width, height);
		super.draw(g);
	}
}
