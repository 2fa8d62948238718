/*
 * Loads tiles after the widget's own fields and draws each one as a filled square, coloured by its
 * current frame.
 */
import javax.microedition.lcdui.Graphics;

public class Board extends Widget
{
	public Tile[] tiles = new Tile[0];

	public void load(Blob blob)
	{
		super.load(blob);
		// The tile count comes first; each tile is then built from the reader plus the next int.
		tiles = new Tile[blob.reader.readInt()];
		for(int i = 0; i < tiles.length; i++)
			tiles[i] = new Tile(blob.reader, blob.reader.readInt());
	}

	public void draw(Graphics g)
	{
		for(int i = 0; i < tiles.length; i++)
		{
			Tile tile = tiles[i];
			g.setColor(tile.indices[tile.frame % tile.count]);
			g.fillRect(x + tile.left, y + tile.top, tile.width, tile.width);
		}
	}
}
