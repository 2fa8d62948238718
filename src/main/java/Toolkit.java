/*
 * Most helpers forward to Engine or set a field on the object passed in. Pack and resource lookups
 * cast whatever sits at an index to the type the caller expects. Helpers that need the running
 * game cast the display's current object to Game, so they work only while the game is current.
 * Record writers fill a fresh RecordBuffer and then store it under a record id.
 */
import java.util.Vector;
import javax.microedition.rms.RecordStore;
import javax.microedition.lcdui.Image;

/** Static helpers of the game: texts, lists, soft keys, records. */
public final class Toolkit
{
	private static Game game()
	{
		// Throws ClassCastException whenever an object other than the game is current.
		return (Game)Engine.display.current;
	}

	public static void appendNumber(TextBuffer text, int value)
	{
		text.value.append(value);
	}

	// the palette chunk goes where encodePng left room for it
	public static void buildImage(byte[] png, byte[] chunk, ImageSprite sprite)
	{
		// Overwrites png in place from offset 17, so png needs at least 17 + chunk.length bytes.
		// The sprite's size is then taken from the decoded image.
		System.arraycopy(chunk, 0, png, 17, chunk.length);
		try
		{
			sprite.image = Image.createImage(png, 0, png.length);
			sprite.width = (short)sprite.image.getWidth();
			sprite.height = (short)sprite.image.getHeight();
		}
		catch(Exception ex)
		{
		}
	}

	public static Widget createWidget(Blob pack, int index)
	{
		return Engine.widget(pack, index);
	}

	public static void dispose(ListView list)
	{
		Engine.free(list);
	}

	public static void focus(Widget widget)
	{
		game().focus = widget;
	}

	public static TextBuffer format(int pair, byte digits)
	{
		// Splits the int into halves. The shift keeps the high half's sign, and the cast reads the
		// low half as signed. For example, (-4 << 16) | 35 gives "-4 / 35".
		return new TextBuffer((pair >> 16) + " / " + (short)pair);
	}

	public static ChoiceList getChoiceList(Resource res, int index)
	{
		return (ChoiceList)res.get(index);
	}

	public static Container getContainer(Resource res, int index)
	{
		return (Container)res.get(index);
	}

	public static short getContentHeight(Unit unit)
	{
		return (short)Engine.measure(unit);
	}

	public static Object getElement(int index, Blob blob)
	{
		return blob.get(index);
	}

	public static ImageSprite getIcon(int entry)
	{
		// Icons sit on every fourth element from index 58, so entry 1 reads element 62.
		return (ImageSprite)getElement(58 + 4 * entry, Engine.getPack(-2144993215));
	}

	public static Label getInfo(int entry)
	{
		// Reads the same pack as getIcon, but uses entry directly as the element index.
		return getPackEntry(Engine.getPack(-2144993215), entry);
	}

	public static short getOption()
	{
		return game().data.settings.option;
	}

	public static Label getPackEntry(Blob pack, int index)
	{
		return (Label)pack.get(index);
	}

	public static ScoreTracker getScoreTracker()
	{
		return game().data.stats;
	}

	public static int getStat(int entry, byte stat, ScoreTracker stats)
	{
		// Any stat other than 0 returns the total and ignores entry.
		return stat == 0 ? stats.scoreTable[entry] : stats.totalScore;
	}

	public static String getString(int index, int pack)
	{
		return getElement(index, Engine.getPack(pack)).toString();
	}

	public static boolean hasFlag(int id, Vector flags)
	{
		// contains compares with equals, so a fresh Integer matches a stored one of the same
		// value.
		return flags.contains(new Integer(id));
	}

	public static MenuItem itemAt(int index, ListView list)
	{
		return (MenuItem)Engine.getChild(index, list);
	}

	public static int length(StringBuffer value)
	{
		return value.length();
	}

	public static boolean overflows(Scene scene)
	{
		return Engine.measure(scene.target) > scene.target.height;
	}

	public static void post(Widget sender, int msg, int arg, Widget target)
	{
		Engine.post(sender, msg, arg, target);
	}

	public static int readBytes(Resource res, int count, byte[] to, int pos)
	{
		// Returns the index just past the last byte written, so calls can chain: pos 4 and count 3
		// fill 4..6 and return 7.
		for(int i = 0; i < count; i++)
			to[pos++] = res.reader.readByte();
		return pos;
	}

	public static int readInt(Source source)
	{
		return source.readInt();
	}

	public static void refreshOptions(OptionsScreen screen)
	{
		screen.target.invalidate();
	}

	public static void release(ResourceHandle handle)
	{
		Engine.free(handle);
		// Cleared after freeing, so the handle no longer refers to what the engine released.
		handle.content = null;
	}

	public static void resetChoice(ChoiceList list, int selected, int scroll)
	{
		Engine.resetList(list);
	}

	public static void resetInput(CheatInput input)
	{
		input.count = 0;
		input.enabled = false;
	}

	public static int rgb(int r, int g, int b)
	{
		// Keeps each channel's low byte: rgb(168, 40, 120) is 0xA82878, and 256 counts as 0.
		return (r & 0xff) << 16 | (g & 0xff) << 8 | b & 0xff;
	}

	public static void save(SaveState state)
	{
		RecordBuffer buffer = new RecordBuffer();
		// The current option becomes the only byte written, and it is stored as record 2 of the
		// game's records.
		buffer.out.write(getOption());
		try
		{
			buffer.store(game().data.records, 2);
		}
		catch(Exception ex)
		{
		}
	}

	public static void select(Unit list, int index, boolean notify, boolean focus)
	{
		Engine.setLevel(index, notify, false, focus, list);
	}

	public static void selectIndex(Unit list, int index)
	{
		Engine.setLevel(index, true, false, true, list);
	}

	public static void setColor(int color, Fill fill)
	{
		fill.color = color;
	}

	public static void setImage(ImageSprite image, ImageView view)
	{
		view.image = image;
	}

	// a soft key runs its action when it is let go after a press
	public static void setPressed(boolean pressed, SoftKey key)
	{
		// Computed before the field is overwritten, because afterwards the old state is lost.
		// Pressing twice, or releasing an unpressed key, runs nothing.
		boolean released = key.pressed && !pressed;
		key.pressed = pressed;
		if(released && key.item != null)
			game().run(key.item.actionId);
	}

	public static void setSelection(int value, boolean notify, boolean animate, boolean focus, Unit list)
	{
		Engine.setLevel(value, notify, animate, focus, list);
	}

	public static void setText(TextBuffer text, Label label)
	{
		label.text = text;
	}

	public static void writeByte(byte value, RecordBuffer buffer)
	{
		buffer.out.write(value);
	}

	public static void writeRecord(byte type, int id, RecordStore store)
	{
		RecordBuffer buffer = new RecordBuffer();
		// The score tracker serializes itself through onRemove. onAttach on a RecordBuffer of the
		// same id reads it back.
		getScoreTracker().onRemove(buffer);
		try
		{
			buffer.store(store, id);
		}
		catch(Exception ex)
		{
		}
	}
}
