/*
 * Draws its item's text in yellow while pressed, else in white, and nothing when it has no item.
 */
import javax.microedition.lcdui.Graphics;

public class SoftKey extends Anchor
{
	public MenuItem item;
	public boolean pressed;

	public void draw(Graphics g)
	{
		if(item == null)
			return;
		g.setColor(pressed ? 0xffff00 : 0xffffff);
		g.drawString(item.text.toString(), x, y, 0);
	}
}
