/*
 * A label whose text shows a selection counter, and which ticks and draws its nested entries after
 * itself.
 */
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class MenuList extends Entry
{
	public Vector entries = new Vector();
	public int selection;
	public int min;
	public int max;

	public void setRange(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	public void remove(Entry entry)
	{
		entries.removeElement(entry);
	}

	// while enabled, the selection runs through the range, and so do the entries' own
	public void tick(int frames, int mstime)
	{
		if(enabled)
			selection = selection < min || selection >= max ? min : selection + 1;
		// The text is rebuilt on every tick, even while disabled.
		text = new TextBuffer(selection);
		for(int i = 0; i < entries.size(); i++)
			((Entry)entries.elementAt(i)).tick(frames, mstime);
	}

	public void draw(Graphics g)
	{
		super.draw(g);
		for(int i = 0; i < entries.size(); i++)
			((Entry)entries.elementAt(i)).draw(g);
	}
}
