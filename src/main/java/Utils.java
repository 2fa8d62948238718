/*
 * Turns text resources into element tables, places and reparents sprites, draws clip regions and
 * reads tile data. It reaches the game through the static runner. read parses each line into an
 * index and an element: TYPES picks the constructor, then sprites and cheat codes read their
 * remaining fields while res.reader holds that line. Layout helpers go through setBounds.
 * setParent adjusts a Unit's count on each removal and addition it makes.
 */
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;

/** Static helpers of the game: loading, layout, drawing, tiles. */
public final class Utils
{
	/**
	 * Must be set before any helper that calls game(). The tests start the game only while it is
	 * null.
	 */
	public static Runner runner;
	private static Random random = new Random();
	/**
	 * Order matters: element() turns a name's position here into its switch case, so entries and
	 * cases must move together.
	 */
	private static final String[] TYPES = { "Container", "Label", "MenuItem", "ListView", "ChoiceList", "Fill", "Graphic", "Panel", "Unit", "Sound", "ImageView", "Table", "Menu", "Scale", "Command", "Actor", "ImageSprite", "Board", "CheatCode" };

	private static Game game()
	{
		return (Game)runner.game;
	}

	public static void animate(int step, short time, int[] size, short[] steps)
	{
		// Each step takes three slots, so step 2 writes steps[6], steps[7] and steps[8].
		steps[step * 3] = time;
		steps[step * 3 + 1] = (short)size[0];
		steps[step * 3 + 2] = (short)size[1];
	}

	public static void attach(Unit unit, Widget fader, Info info)
	{
		// Does nothing unless both are given. Otherwise info becomes a child of fader and covers
		// it from its origin.
		if(fader != null && info != null)
		{
			setParent(fader, info);
			setBounds((short)0, (short)0, fader.width, fader.height, info);
		}
	}

	public static void bindGauge(Panel panel, int value, Gauge gauge)
	{
		gauge.target = panel;
		gauge.value = value;
		// Time restarts at zero before the timers take the gauge.
		gauge.time = 0;
		game().timers.start(gauge);
	}

	public static Widget child(int index, Container parent)
	{
		return Engine.getChild(index, parent);
	}

	public static Clock clock()
	{
		return game().data.clock;
	}

	public static void draw(Clip clip, short x, short y, short left, short top, short width, short height, Graphics g)
	{
		// Clamps the region to the image: left 10 and width 20 on a 24-wide clip draw 14 columns.
		g.drawRegion(clip.image, left, top, Math.min(width, clip.width - left), Math.min(height, clip.height - top), 0, x, y, 0);
	}

	// draws the first frame of the clip
	public static void draw(Clip clip, short frameWidth, short frameHeight, short a, short b, short c, short d, short width, short height, short x, short y, short w, short h, Graphics g)
	{
		// Anchor 0 places the region's top-left corner at x, y, with no transform.
		g.drawRegion(clip.image, 0, 0, width, height, 0, x, y, 0);
	}

	public static short field(int index, Table table)
	{
		return (short)table.fields[index];
	}

	public static void free(Info info)
	{
		Engine.free(info);
	}

	public static Graphic graphic(Blob blob, int index)
	{
		return (Graphic)blob.get(index);
	}

	public static boolean isActive()
	{
		return game().scene == null;
	}

	public static boolean isHeld(Layer pointer)
	{
		// Slot 0 of down, the same slot setHeld writes.
		return pointer.down[0];
	}

	public static boolean isLocked(BaseScreen screen)
	{
		return screen.parentScreen != null;
	}

	public static boolean isReady(SpriteSheet sheet)
	{
		return sheet.blob != null;
	}

	public static void layoutMenu(Menu menu)
	{
		// Each entry is as wide as the menu and sits i times its font height below menu.y, so with
		// 12-pixel fonts entry 2 is at menu.y + 24.
		for(int i = 0; i < menu.entries.size(); i++)
		{
			Entry entry = (Entry)menu.entries.elementAt(i);
			setBounds(menu.x, (short)(menu.y + i * entry.font.getHeight()), menu.width, (short)entry.font.getHeight(), entry);
		}
	}

	public static SpriteSheet load(int id)
	{
		return Engine.openResource(id);
	}

	public static void loadSprite(Blob blob, Sprite sprite)
	{
		Source source = blob.reader;
		int parent = source.readInt();
		// Arguments are evaluated left to right, so the shorts are read as x, y, width, height
		// after the parent index.
		setBounds(source.readShort(), source.readShort(), source.readShort(), source.readShort(), sprite);
		// A negative index leaves the sprite without a parent. Otherwise blob.get(parent) must
		// return a Widget.
		if(parent >= 0)
			setParent((Widget)blob.get(parent), sprite);
	}

	public static Blob make(int id)
	{
		return Engine.getPack(id);
	}

	public static Panel panelOf(Widget widget)
	{
		// A Panel must lie on the parent chain, since each step dereferences the next parent.
		while(!(widget instanceof Panel))
			widget = widget.parent;
		return (Panel)widget;
	}

	// an entry's score of 10 or more is complete; without an entry, the share of complete entries
	public static int progress(int entry, Clock clock)
	{
		int[] scores = clock.scores.scoreTable;
		if(entry >= 0)
			return Math.min(100, Math.max(0, scores[entry] * 10));
		int complete = 0;
		for(int i = 0; i < scores.length; i++)
			if(scores[i] >= 10)
				complete++;
		// Rounds down: 4 complete entries of 12 give 33.
		return complete * 100 / scores.length;
	}

	public static int random(short min, short max)
	{
		// Inclusive on both ends: random(2, 5) calls nextInt(4) and returns 2..5. max below min
		// makes nextInt throw.
		return min + random.nextInt(max - min + 1);
	}

	// a data file under src/main/resources: one element a line, its index, its type and its values
	public static Resource read(String name)
	{
		Resource res = new Resource();
		try
		{
			// Bytes become chars one to one, and only lines ended by '\n' are parsed. Any failure,
			// a missing file included, is rethrown as a RuntimeException naming the file.
			InputStream in = Utils.class.getResourceAsStream("/" + name);
			StringBuffer line = new StringBuffer();
			for(int c = in.read(); c >= 0; c = in.read())
			{
				if(c != '\n')
				{
					line.append((char)c);
					continue;
				}
				// Set before the element loads, so loading code that reads res.reader continues on
				// this same line.
				Source source = res.reader = new Source(line.toString());
				line.setLength(0);
				Integer index = new Integer(source.readInt());
				String type = source.next();
				// TextBuffer is not in TYPES, so it is matched first and takes the rest of the
				// line as its text.
				Object element = type.equals("TextBuffer") ? new TextBuffer(source.rest()) : element(type);
				if(element instanceof Sprite)
					((Sprite)element).load(res);
				else if(element instanceof CheatCode)
					((CheatCode)element).load(res);
				res.elements.put(index, element);
			}
		}
		catch(Exception ex)
		{
			throw new RuntimeException(name + ": " + ex);
		}
		return res;
	}

	private static Object element(String type)
	{
		int kind = 0;
		// Linear search; a name not in TYPES runs past the end and throws, which read reports with
		// the file name.
		while(!TYPES[kind].equals(type))
			kind++;
		switch(kind)
		{
		case 0:
			return new Container();
		case 1:
			return new Label();
		case 2:
			return new MenuItem();
		case 3:
			return new ListView();
		case 4:
			return new ChoiceList();
		case 5:
			return new Fill();
		case 6:
			return new Graphic();
		case 7:
			return new Panel();
		case 8:
			return new Unit();
		case 9:
			return new Sound();
		case 10:
			return new ImageView();
		case 11:
			return new Table();
		case 12:
			return new Menu();
		case 13:
			return new Scale();
		case 14:
			return new Command();
		case 15:
			return new Actor();
		case 16:
			return new ImageSprite();
		case 17:
			return new Board();
		default:
			return new CheatCode();
		}
	}

	public static byte readByte(Source source)
	{
		return source.readByte();
	}

	public static void readKind0(Source source, int size, Tile tile)
	{
		// Kinds 0, 1, 5 and 6 all share the default layout.
		readKindDefault(source, size, tile);
	}

	public static void readKind1(Source source, int size, Tile tile)
	{
		readKindDefault(source, size, tile);
	}

	public static void readKind5(Source source, int size, Tile tile)
	{
		readKindDefault(source, size, tile);
	}

	public static void readKind6(Source source, int size, Tile tile)
	{
		readKindDefault(source, size, tile);
	}

	// a tile's place, size and frame, then its colours, one a frame
	public static void readKindDefault(Source source, int size, Tile tile)
	{
		tile.owner = source;
		tile.left = source.readInt();
		tile.top = source.readInt();
		tile.width = source.readInt();
		tile.frame = source.readInt();
		tile.count = size;
		// count and indices.length both equal size, so size 0 gives an empty array. The tile turns
		// visible only after every field is read.
		tile.indices = new int[size];
		for(int i = 0; i < size; i++)
			tile.indices[i] = source.readInt();
		tile.visible = true;
	}

	public static void release(Status status)
	{
		// Detaches sprite 0 of the icon's blob from its parent. Without an icon nothing changes.
		if(status.entry.icon != null)
			setParent(null, (Sprite)status.entry.icon.blob.get(0));
	}

	public static Object resource(byte type, boolean shared, boolean optional, Blob blob)
	{
		return Engine.loadChunk(type, shared, optional, (Resource)blob);
	}

	public static void setBounds(short x, short y, short width, short height, Sprite sprite)
	{
		sprite.x = x;
		sprite.y = y;
		// Size goes through setSize rather than direct fields.
		sprite.setSize(width, height);
	}

	public static void setEnabled(boolean enabled, Widget widget)
	{
		widget.enabled = enabled;
	}

	public static void setHeld(boolean held, Layer pointer)
	{
		pointer.down[0] = held;
	}

	public static void setMusic(int track, Settings music)
	{
		music.music = track;
	}

	public static void setOption(short option, Settings settings)
	{
		Engine.setOption(option, settings);
	}

	// takes the child from its parent, and adds it last to the new one, if any
	public static void setParent(Widget parent, Sprite child)
	{
		// Removal comes first, so reattaching to the same parent moves the child last without a
		// duplicate.
		if(child.parent != null)
		{
			child.parent.children.removeElement(child);
			if(child.parent instanceof Unit)
				((Unit)child.parent).count--;
		}
		// parent must be a Container or null for this cast.
		child.parent = (Container)parent;
		if(parent != null)
		{
			child.parent.children.addElement(child);
			if(parent instanceof Unit)
				((Unit)parent).count++;
		}
	}

	public static void setPosition(short x, short y, Sprite sprite)
	{
		Engine.setPosition(x, y, sprite);
	}

	public static void setVisible(boolean visible, Sprite sprite)
	{
		Engine.setVisible(visible, sprite);
	}

	public static void setup(byte key, byte mode, boolean down, int delay, Layer keys)
	{
		// key must be a valid index into down.
		keys.down[key] = down;
	}

	public static void shift(int dx, int dy, Anchor anchor)
	{
		anchor.x += dx;
		anchor.y += dy;
	}

	public static Table table(Blob blob, int index)
	{
		return (Table)blob.get(index);
	}

	public static Unit unit(Blob blob, int index)
	{
		return (Unit)blob.get(index);
	}
}
