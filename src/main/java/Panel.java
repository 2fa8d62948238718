/*
 * A container that reads a mode after its base fields; mode 7 links a table from the same blob,
 * and mode 5 fills the panel with the data table's first field as its colour before the children
 * draw.
 */
import javax.microedition.lcdui.Graphics;

public class Panel extends Container
{
	public short limit;
	public short span;
	public Unit unit;
	public int mode;
	public Table grid;
	public Table data;

	public Panel()
	{
	}

	public Panel(int mode, Table data)
	{
		this.mode = mode;
		this.data = data;
	}

	public void load(Blob blob)
	{
		super.load(blob);
		mode = blob.reader.readInt();
		if(mode == 7)
			data = grid = (Table)blob.get(blob.reader.readInt());
	}

	public void draw(Graphics g)
	{
		if(mode == 5)
		{
			g.setColor(data.fields[0]);
			g.fillRect(x, y, width, height);
		}
		super.draw(g);
	}
}
