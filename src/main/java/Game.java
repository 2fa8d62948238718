/*
 * Owns the screen list, switches between screens and opens one scene at a time over the current
 * screen. show tears down the old screen and any scene before binding the new one, pushes the new
 * screen's view onto a linked stack and places the soft-key bar; open and close save and restore
 * the soft-key items around a scene. Key messages from the canvas arrive in handleMessage, update
 * the shared key layer and end up in run or in the focused widget. Each tick runs the timers and
 * the screens vector, then clears the pressed keys.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The game: its screens by id, the one shown and the scene open over it. It decides the order of
 * the screens' lifecycle and runs the actions of menu items and soft keys.
 */
public class Game extends Stage
{
	public GameData data = new GameData();
	public Session session;
	/**
	 * The canvas posts its key messages to this sprite.
	 */
	public Sprite hud = this;
	public BaseScreen[] screenList;
	public BaseScreen screen;
	public Scene scene;
	public Widget focus;
	public ScreenDelegate input = new ScreenDelegate();
	public Blinker blinker = new Blinker();
	/**
	 * The background fill that draw paints before anything else.
	 */
	public int color;
	/**
	 * The screen's soft-key items, saved by open and put back by close.
	 */
	public MenuItem[] keyItems = new MenuItem[2];

	public void start()
	{
		screenList = new BaseScreen[] { new BaseScreen(0, 1), new TableScreen(1, 2, 206, 4, -12, 1), new TurnScreen(2, 3),
			new TurnScreen(22, 3), new SoftKeyScreen(15, 4), new SoftKeyScreen(16, 4), new OptionMenu(), new BaseScreen(6, 5) };
		show(0);
	}

	public void show(int id)
	{
		// The current screen may refuse the switch, in which case nothing changes.
		if(screen != null && !screen.canEnter(id))
			return;
		// An open scene is closed first, which puts the old screen's soft-key items back.
		if(scene != null)
			close(scene);
		if(screen != null)
		{
			screen.onExit();
			screen.releaseResources();
		}
		Utils.release(session.status);
		session.status.showing = false;
		BaseScreen next = screenList[0];
		// The last screen with a matching id wins; when none matches, the first entry is used.
		for(int i = 0; i < screenList.length; i++)
			if(screenList[i].screenId == id)
				next = screenList[i];
		screen = next;
		input.target = next;
		next.bindFocus();
		// Without a focus item the switch stops here, with screen and input already pointing at
		// the new screen.
		if(!next.hasFocusItem())
			return;
		focus = null;
		next.onLoad();
		// onLoad may set focus itself; otherwise the screen's cursor takes it.
		if(focus == null)
			focus = next.cursor;
		LinkedNode node = new LinkedNode();
		Engine.setParent(node, next.screenView);
		// Returning to screen 0 sends -115 to the current top view before the new view goes above
		// it.
		if(id == 0 && top != null)
			Toolkit.post(top, -115, 0, top);
		// The first node is attached to the game; later ones are chained through next, with the
		// newest on top.
		if(top == null)
			Engine.setParent(this, node);
		node.next = top;
		top = node;
		flag = 2;
		Toolkit.post(null, -117, 0, node);
		// The menu panel takes the bottom 16 pixels across the full width.
		Engine.setBounds((short)0, (short)(height - 16), width, (short)16, next.menuPanel);
		Engine.setParent(this, next.menuPanel);
		placeKeys();
		timers.start(next.screenView);
		session.optionAnchor = next.rightButton;
		next.onShow();
		next.onHide();
	}

	public void placeKeys()
	{
		// Both soft keys are 60 by 14 at the bottom corners, so on a screen 240 wide the right one
		// starts at x 180.
		Engine.setBounds((short)2, (short)(height - 14), (short)60, (short)14, screen.leftButton);
		Engine.setBounds((short)(width - 60), (short)(height - 14), (short)60, (short)14, screen.rightButton);
		Engine.setParent(this, screen.leftButton);
		Engine.setParent(this, screen.rightButton);
	}

	public void open(Scene next)
	{
		if(scene != null)
			close(scene);
		scene = next;
		keyItems[0] = screen.leftButton.item;
		keyItems[1] = screen.rightButton.item;
		screen.onPause();
		next.init();
		next.onShow();
		next.panel = Utils.panelOf(next.target != null ? next.target : next.menu);
		next.onHide();
		next.layout();
		// A scene with no saved timer is set to state 3 straight away.
		if(next.savedTimer == 0)
			next.state = 3;
		// Joining the screens vector makes tick run the scene every frame.
		screens.addElement(next);
		placeKeys();
	}

	public void close(Scene closed)
	{
		closed.release();
		scene = null;
		// These are the items saved by open, so a close is expected to follow an open.
		screen.leftButton.item = keyItems[0];
		screen.rightButton.item = keyItems[1];
		placeKeys();
		focus = screen.cursor;
		screen.onResume();
		screen.onSwitch(screen.screenId);
	}

	public Scene scene(int kind)
	{
		SoftKey left = screen.leftButton;
		SoftKey right = screen.rightButton;
		switch(kind)
		{
		case 0:
			return new Dialog(screen, left, right);
		case 1:
			return new DialogScreen(screen, 0, left, right);
		case 2:
			Intro intro = new Intro(screen, left, right, (byte)0);
			intro.savedTimer = 5000;
			return intro;
		case 3:
			return new Intro(screen, left, right);
		case 4:
			ListScreen list = new ListScreen(screen, left, right);
			list.resource = Engine.openResource(7);
			return list;
		case 5:
			return new OptionsScreen(screen, left, right);
		default:
			// Kinds from 6 up make a ChoiceScreen with index kind - 6, so kind 8 gives 2.
			return new ChoiceScreen((byte)(kind - 6), screen, 0, left, right);
		}
	}

	public void run(int action)
	{
		if(!screen.isReady())
			return;
		// The input delegate sees every action before the cases below.
		input.delegateCommand(screen.screenId, action);
		switch(action)
		{
		case 4:
		case 33:
			if(scene != null)
				close(scene);
			break;
		case -10:
			select();
			break;
		case -11:
			// There is no break: -11 sets bit 0 of the save flags and then shows screen 0, as -12
			// does.
			data.saveState.flags |= 1;
		case -12:
		case -23:
			show(0);
			break;
		case 34:
			// Flips the dialog between its two entries, 1 to 0 and 0 to 1; the open scene must be
			// a DialogScreen, and open closes it first.
			open(new DialogScreen(screen, (((DialogScreen)scene).entryIndex + 1) % 2, screen.leftButton, screen.rightButton));
			break;
		case 35:
			// the slider's value is handed to the score tracker as a score for the chosen entry
			ChoiceScreen choice = (ChoiceScreen)scene;
			InputState score = new InputState(choice.selectedIndex, choice.lastValue + 1);
			score.flags[0] = true;
			data.stats.onEvent(score, new EventArgs());
			Toolkit.writeRecord((byte)0, 1, data.records);
			close(choice);
			break;
		case 300:
			// Action 300 toggles the blinker: switching off removes its sequence from screens,
			// switching on fills all 128 cells of row 0 with step 3, resets the row and adds the
			// sequence back.
			blinker.running = !blinker.running;
			if(!blinker.running)
			{
				screens.removeElement(blinker.sequence);
				break;
			}
			for(int i = 0; i < 128; i++)
				blinker.table[0][i] = blinker.steps[3];
			blinker.currentRow = 0;
			screens.addElement(blinker.sequence);
			break;
		default:
			// Actions from 200 up open scene kind action - 200, and 100 to 199 show screen action
			// - 100, so 205 opens the options and 106 shows screen 6.
			if(action >= 200)
				open(scene(action - 200));
			else if(action >= 100)
				show(action - 100);
		}
	}

	// fire selects the focused item of the screen's menu when its action is enabled
	public void select()
	{
		// Nothing happens while a scene is open or when focus is not a list with items.
		if(scene != null || !(focus instanceof ListView) || ((ListView)focus).count == 0)
			return;
		MenuItem item = Toolkit.itemAt(((ListView)focus).selected, (ListView)focus);
		if(screen.dispatchEvent(item, -125, 0))
			screen.dispatchEvent(item, -127, 0);
	}

	// the keys of the phone and of the effects: -120 down, -121 up, -119 repeat
	public boolean handleMessage(Widget sender, int msg, int key)
	{
		Layer keys = session.keys;
		// Any message other than release marks the key as held, so repeats keep it down.
		keys.down[key] = msg != -121;
		// A release ends here, once its down flag has been cleared.
		if(input.delegateKey(sender, msg, key) || msg == -121)
			return true;
		// Key 1 pressed with no scene open selects the focused item.
		if(key == 1 && msg == -120 && scene == null)
			run(-10);
		else if(focus != null && focus.handleMessage(sender, msg, key) && scene != null)
			scene.handleEvent(Engine.getChild(((ListView)focus).selected, (ListView)focus), -127, 1);
		else
			keys.pressed[key] |= msg == -120;
		return true;
	}

	public void tick(int frames, int mstime)
	{
		timers.tick(frames, mstime);
		// Ticking a copy lets a screen add or remove entries while the list is being ticked.
		Object[] list = new Object[screens.size()];
		screens.copyInto(list);
		for(int i = 0; i < list.length; i++)
			((Widget)list[i]).tick(frames, mstime);
		// pressed lasts a single frame, since it is cleared after all the ticks.
		for(int i = 0; i < session.keys.pressed.length; i++)
			session.keys.pressed[i] = false;
		screen.onFrameEnd();
	}

	public void refresh()
	{
		invalidate();
	}

	public void draw(Graphics g)
	{
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		super.draw(g);
		Layer keys = session.keys;
		// Bound menus are drawn above everything else, and only while their key is held.
		for(int i = 0; i < keys.menus.length; i++)
			if(keys.menus[i] != null && keys.down[i])
				keys.menus[i].draw(g);
	}
}
