/*
 * Static helpers that other classes call to reach the current game, look up typed elements in
 * blobs and resources, move widgets between parents, and read key state. Most of them reach the
 * game through display.current, so Main must set display and its current stage before they are
 * used. Packs are read once and cached in the game data's pack store until they are unloaded.
 */
import javax.microedition.lcdui.Font;

/** Static helpers of the game: resources, widgets, keys and messages. */
public final class Engine
{
	/**
	 * The canvas; game() casts its current stage to Game, so that stage must be a Game.
	 */
	public static Runner display;

	private static Game game()
	{
		return (Game)display.current;
	}

	public static void appendText(TextBuffer text, TextBuffer to)
	{
		to.value.append(text.value.toString());
	}

	public static void apply(Command command, Graphic graphic)
	{
		graphic.text = command.text;
	}

	public static void applyOption(short code)
	{
		// The code times 6 becomes the first colour part, so option 5 gives 30.
		game().color = Toolkit.rgb(code * 6, 40, 120);
	}

	public static void attach(Panel panel, Widget widget)
	{
		Utils.setParent(widget, panel);
		// The panel takes the widget's size at origin 0,0.
		Utils.setBounds((short)0, (short)0, widget.width, widget.height, panel);
	}

	public static void bindMenu(byte key, Menu menu, int marker, Layer keys)
	{
		keys.menus[key] = menu;
		// The marker is stored as the menu's x, truncated to a short.
		menu.x = (short)marker;
		Utils.layoutMenu(menu);
	}

	public static void bindOption(InputState controls, byte key, int element, Scene scene)
	{
		Label label = (Label)Toolkit.getElement(element, scene.resource.blob);
		// The label's text plus a space, followed by the phone key code bound to that game key.
		TextBuffer text = new TextBuffer(label.text + " ");
		Toolkit.appendNumber(text, controls.keys[key]);
		Toolkit.setText(text, label);
	}

	public static void bringToFront(Widget widget, Container parent)
	{
		Utils.setParent(parent, widget);
	}

	public static Command command(Blob blob, int index)
	{
		return (Command)blob.get(index);
	}

	public static int computeTotal(ScoreTracker tracker)
	{
		int total = 0;
		for(int i = 0; i < tracker.scoreTable.length; i++)
			total += Math.max(0, tracker.scoreTable[i]);
		return total;
	}

	public static void detach(Widget widget)
	{
		Utils.setParent(null, widget);
	}

	// a scene that has not started yet stays
	public static void dismiss(Scene scene)
	{
		if(scene.state != 0)
			game().close(scene);
	}

	public static void fill(Sprite sprite, Container parent)
	{
		// Without a parent the whole game area is used, minus the bottom 16 pixels that Game.show
		// gives to the menu panel.
		Sprite area = parent != null ? parent : game();
		Utils.setBounds((short)0, (short)0, area.width, (short)(area.height - 16), sprite);
	}

	public static void finish(Scene scene)
	{
		game().close(scene);
	}

	public static void forward(BaseScreen screen, Widget sender, int msg, int arg)
	{
		// Only message -127 is acted on, and the sender must then be a MenuItem whose action the
		// game runs.
		if(msg == -127)
			game().run(((MenuItem)sender).actionId);
	}

	public static void free(Object item)
	{
		// Sprites are detached from their parent; anything else must be a SpriteSheet, whose blob
		// is dropped.
		if(item instanceof Sprite)
			Utils.setParent(null, (Sprite)item);
		else
			((SpriteSheet)item).blob = null;
	}

	public static char[] getChars(TextBuffer text, int from, int to)
	{
		// from is inclusive and to is exclusive, as with substring.
		return text.toString().substring(from, to).toCharArray();
	}

	public static Widget getChild(int index, Container parent)
	{
		return (Widget)parent.children.elementAt(index);
	}

	public static ImageView getImageView(Resource res, int index)
	{
		return (ImageView)res.get(index);
	}

	public static Label getLabel(Resource res, int index)
	{
		return (Label)res.get(index);
	}

	public static ListView getListView(Resource res, int index)
	{
		return (ListView)res.get(index);
	}

	public static int getLineHeight(Font font)
	{
		return font.getHeight();
	}

	public static Blob getPack(int id)
	{
		PackStore packs = game().data.packs;
		Integer key = new Integer(id);
		// The first request reads the pack named by the id's decimal digits and caches it; later
		// requests return the cached pack.
		if(packs.get(key) == null)
			packs.put(key, Utils.read(String.valueOf(id)));
		return (Blob)packs.get(key);
	}

	public static Session getPlayer()
	{
		return game().session;
	}

	public static boolean hasTouch(Session player)
	{
		// The player is not consulted; the answer comes from the canvas.
		return display.hasPointerEvents();
	}

	public static boolean isDown(byte key, Layer keys)
	{
		return keys.down[key];
	}

	public static boolean isPending(ResourceHandle handle)
	{
		return handle.content != null;
	}

	public static boolean isPressed(byte key, Layer keys)
	{
		return keys.pressed[key];
	}

	// chunk 21 is a clip: the image's path and its frame size; any other is a counted byte array
	public static Object loadChunk(byte type, boolean shared, boolean optional, Resource res)
	{
		if(type == 21)
		{
			Clip clip = new Clip(new TextBuffer(res.reader.next()));
			clip.frameWidth = res.reader.readShort();
			clip.frameHeight = res.reader.readShort();
			return clip;
		}
		// Any other chunk starts with its byte count, and then that many bytes are copied in.
		byte[] bytes = new byte[res.reader.readInt()];
		Toolkit.readBytes(res, bytes.length, bytes, 0);
		return bytes;
	}

	public static Command lookupCommand(int index, int pack)
	{
		return command(getPack(pack), index);
	}

	public static int measure(Unit unit)
	{
		int bottom = 0;
		// Only visible children count, and with none the result is 0.
		for(int i = 0; i < unit.children.size(); i++)
		{
			Sprite child = (Sprite)unit.children.elementAt(i);
			if(child.visible)
				bottom = Math.max(bottom, child.y + child.height);
		}
		return bottom;
	}

	public static Menu menu(Blob blob, int index)
	{
		return (Menu)blob.get(index);
	}

	public static ResourceHandle openResource(int id)
	{
		ResourceHandle handle = new ResourceHandle();
		// The blob and the content both refer to the same freshly read resource.
		handle.blob = handle.content = Utils.read(String.valueOf(id));
		return handle;
	}

	public static int packPair(int high, int low)
	{
		// The high value fills the top 16 bits and only the bottom 16 bits of low are kept, so
		// packPair(1, -1) is 0x1FFFF.
		return high << 16 | low & 0xffff;
	}

	public static void place(int action, Anchor anchor)
	{
		// Uses string 1 as the soft key's text.
		setSoftKey(1, action, anchor);
	}

	public static void post(Sprite sender, int msg, int arg, Sprite target)
	{
		((Widget)target).handleMessage((Widget)sender, msg, arg);
	}

	public static void prepare(Sound sound, int value, boolean notify, boolean focus)
	{
		// Sound is a Unit through ListView, so the level picks the selected item.
		setLevel(value, notify, false, focus, sound);
	}

	public static Command progressCommand(int progress, byte digits)
	{
		Command command = new Command();
		// The text is the progress followed by a percent sign, so 42 gives 42%.
		command.text = new TextBuffer(progress + "%");
		return command;
	}

	public static int putString(String text, byte[] to, int pos)
	{
		for(int i = 0; i < text.length(); i++)
			to[pos++] = (byte)text.charAt(i);
		return pos;
	}

	public static byte readByte(Source source)
	{
		return source.readByte();
	}

	public static byte readByte(RecordBuffer buffer)
	{
		// Reads at the current position and advances it; reading past the end makes the array
		// access throw.
		return buffer.data[buffer.pos++];
	}

	public static void readKind2(Source source, int size, Tile tile)
	{
		Utils.readKindDefault(source, size, tile);
	}

	public static void readKind3(Source source, int size, Tile tile)
	{
		Utils.readKindDefault(source, size, tile);
	}

	public static void readKind7(Source source, int size, Tile tile)
	{
		Utils.readKindDefault(source, size, tile);
	}

	public static short readShort(Resource res)
	{
		return res.reader.readShort();
	}

	public static void releaseKey(byte key, Layer keys)
	{
		// Clearing the menu as well means Game.draw no longer draws it for this key.
		keys.down[key] = false;
		keys.menus[key] = null;
	}

	public static void resetList(Unit list)
	{
		// Back to the first item with no scroll.
		list.selected = 0;
		list.scroll = 0;
	}

	public static Scale scale(Blob blob, int index)
	{
		return (Scale)blob.get(index);
	}

	public static void setBounds(short x, short y, short width, short height, Sprite sprite)
	{
		Utils.setBounds(x, y, width, height, sprite);
	}

	public static void setLevel(int value, boolean notify, boolean animate, boolean focus, Unit list)
	{
		// Values past the end clamp to the last item, so 9 on a list of 5 selects index 4.
		list.selected = Math.min(value, list.count - 1);
		Toolkit.focus(list);
	}

	public static void setOption(short code, Settings settings)
	{
		settings.option = code;
	}

	public static void setParent(Container parent, Widget child)
	{
		Utils.setParent(parent, child);
	}

	public static void setPosition(short x, short y, Sprite sprite)
	{
		sprite.x = x;
		sprite.y = y;
	}

	public static void setScroll(Unit list, int scroll)
	{
		list.scroll = scroll;
	}

	public static void setSoftKey(int label, int action, Anchor anchor)
	{
		MenuItem item = new MenuItem();
		item.actionId = action;
		// The anchor must be a SoftKey; its item is replaced by the new one.
		item.text = new TextBuffer(Toolkit.getString(label, -2145255361));
		((SoftKey)anchor).item = item;
	}

	public static void setVisible(boolean visible, Sprite sprite)
	{
		sprite.visible = visible;
	}

	public static void show(Sprite sprite)
	{
		// Only a sprite with no parent is attached to the game; one already in a container keeps
		// its parent.
		if(sprite.parent == null)
			Utils.setParent(game(), sprite);
		sprite.visible = true;
	}

	public static void showStatus(int index, boolean visible, Status status)
	{
		// The index picks the icon from the blob of the status entry's sprite sheet, and the icon
		// is then placed on the game.
		Sprite icon = (Sprite)status.entry.icon.blob.get(index);
		icon.visible = visible;
		Utils.setParent(game(), icon);
	}

	public static Sound sound(Blob blob, int index)
	{
		return (Sound)blob.get(index);
	}

	// the replayed keys are all let go
	public static void stop(Effect effect)
	{
		// Only down is cleared; pressed flags stay set until Game.tick clears them at the end of
		// the frame.
		Layer keys = game().session.keys;
		for(int i = 0; i < keys.down.length; i++)
			keys.down[i] = false;
	}

	public static void unloadPack(int id, PackStore packs)
	{
		// Dropping the cached pack makes the next getPack read it again.
		packs.remove(new Integer(id));
	}

	public static void unlock(Unit unit)
	{
		unit.kind = 0;
	}

	public static Widget widget(Blob blob, int index)
	{
		return (Widget)blob.get(index);
	}
}
