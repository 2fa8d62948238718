/*
 * Stretches every child to the bar's size before drawing them.
 */
import javax.microedition.lcdui.Graphics;

public class MenuBar extends Container
{
	public void draw(Graphics g)
	{
		for(int i = 0; i < children.size(); i++)
			((Sprite)children.elementAt(i)).setSize(width, height);
		super.draw(g);
	}
}
