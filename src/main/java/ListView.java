/*
 * A unit list that moves its selection with keys and draws its children scrolled and clipped to
 * its bounds, with a yellow frame round the selected one.
 */
import javax.microedition.lcdui.Graphics;

public class ListView extends Unit
{
	// keys 3 and 4 move the selection up and down and scroll it into view
	public boolean handleMessage(Widget sender, int msg, int arg)
	{
		if(msg == -121 || (arg != 3 && arg != 4) || count == 0)
			return false;
		// Moving up adds count - 1 to wrap backwards, so with 5 items index 0 goes to 4.
		selected = (selected + (arg == 3 ? count - 1 : 1)) % count;
		Widget item = Engine.getChild(selected, this);
		// Scrolls just far enough for the item's bottom edge to show; items within the first
		// screenful give 0.
		scroll = Math.max(0, item.y + item.height - height);
		return true;
	}

	public void draw(Graphics g)
	{
		// The caller's clip is saved here and restored after drawing.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.clipRect(x, y, width, height);
		g.translate(0, -scroll);
		super.draw(g);
		if(count > 0)
		{
			Widget item = Engine.getChild(selected, this);
			g.setColor(0xffff00);
			g.drawRect(x + item.x, y + item.y, item.width - 1, item.height - 1);
		}
		g.translate(0, scroll);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
