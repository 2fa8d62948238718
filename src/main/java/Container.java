/*
 * Draws the visible children in order, in coordinates relative to the container's origin.
 */
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class Container extends Widget
{
	public Vector children = new Vector();

	public void draw(Graphics g)
	{
		// Children draw relative to the container; the shift is undone afterwards.
		g.translate(x, y);
		for(int i = 0; i < children.size(); i++)
		{
			Sprite child = (Sprite)children.elementAt(i);
			if(child.visible)
				child.draw(g);
		}
		g.translate(-x, -y);
	}
}
