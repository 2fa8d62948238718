/**
 * A base screen widget that loads an info sheet and a board in init, lays out its target unit and
 * panel in layout, and runs a small state machine in tick. layout ends by calling restart, which
 * enables panel, lays out owner again and sets state 2. In state 2, tick counts timer down from
 * savedTimer and calls Engine.finish when it reaches zero. In state 1 a press of key 1 restarts,
 * and in state 3 it dismisses. handleEvent passes events to info, then target, then Widget.
 * release frees what init and layout created and removes the scene from the game's screens.
 */
public class Scene extends Widget
{
	public Board board;
	public boolean active;
	public Widget fader;
	public Widget menu;
	public BaseScreen owner;
	public int timer;
	public int savedTimer;
	public Panel cursor;
	public Unit target;
	public int state;
	public SpriteSheet resource;
	public Anchor origin;
	public Anchor anchor;
	public Info info;
	public Panel panel;
	public void tick(int frames, int mstime)
	{
		if(state == 2)
		{
			// A timer of 0 or below never finishes, because counting only starts from a positive
			// value.
			if(timer > 0)
			{
				timer -= mstime;
				if(timer <= 0)
				{
					Engine.finish(this);
					return;
				}
			}
		}
		else if(state == 1)
		{
			if(Engine.isPressed((byte)1, ((Game)Utils.runner.game).session.keys))
			{
				restart();
			}
			return;
		}
		else if(state == 3 && Engine.isPressed((byte)1, ((Game)Utils.runner.game).session.keys))
		{
			Engine.dismiss(this);
			return;
		}
	}	
	public boolean isSkippable(int frames)
	{
		return false;
	}
	public void init()
	{
		info = new Info();
		info.sheet = Utils.load(458766);
		board = new Board();
		Game game = (Game)Utils.runner.game;
		game.refresh();
	}
	public void onShow()
	{
	}
	public void onHide()
	{
	}
	public boolean handleEvent(Sprite sprite, int msg, int arg)
	{
		// info sees every event while fader is set, but its result is dropped, so it never
		// consumes one.
		if(info != null && fader != null)
		{
			info.handleEvent(sprite, msg, arg);
		}

		// The event counts as handled when target takes it; otherwise Widget's handler decides.
		if(target == null || !target.dispatchEvent(sprite, msg, arg))
		{
			if(!super.handleEvent(sprite, msg, arg))
			{
				return false;
			}
		}
		return true;
	}
	public Scene(BaseScreen screen, Anchor anchor, Anchor anchor2)
	{
		super();
		owner = screen;
		this.anchor = anchor;
		this.origin = anchor2;
		active = true;
		// tick does nothing in state 0 until restart sets state 2.
		state = 0;
	}
	public void layout()
	{
		if(target != null)
		{
			if(active)
			{
				Panel panel = this.panel;
				Unit unit = target;
				Sprite sprite = unit.sprite;
				short top = sprite.y;
				// panel must already be set whenever target is set and active, because it is used
				// here without a null check.
				panel.limit = panel.height;
				panel.unit = unit;
				panel.span = unit.height;
				short width = unit.width;
				// Example: sprite.y 10 and measure 90 give bottom 100. A span of 120 gives spare
				// 20. A limit of 200 gives panelHeight 180, which is below the limit, so the resize
				// runs.
				short bottom = (short)(Engine.measure(unit) + top);
				short spare = (short)(panel.span - bottom);
				short panelHeight = (short)(panel.limit - spare);
				// The resize runs only when spare is positive, that is, when the unit's span
				// exceeds its measured bottom.
				if(panelHeight < panel.limit)
				{
					if(panel.mode == 7)
					{
						// Round the height up to the grid step
						short step = panel.grid.step;
						Table table = panel.data;
						short inset = Utils.field(1, table);
						short base = (short)(Utils.field(10, table) + inset);
						// Example: with base 8, step 16 and panelHeight 50, (42 / 16) * 16 + 8 gives
						// 40. That differs from 50, so panelHeight becomes 56.
						short rounded = (short)((panelHeight - base) / step * step + base);
						if(rounded != panelHeight)
						{
							panelHeight = (short)(rounded + step);
						}
					}
					sprite.setSize(width, (short)(bottom - top));
					// Units of kind -17 are unlocked before being resized.
					if(unit.kind == -17)
					{
						Engine.unlock(unit);
					}
					unit.setSize(width, bottom);
					Sprite child = Utils.child(0, panel);
					short height = (short)(child.height - spare);
					child.setSize(panel.width, height);
					// This centers the panel vertically, with y at (limit - panelHeight) / 2.
					Utils.setBounds(panel.x, (short)((panel.limit - panelHeight) / 2), panel.width, panelHeight, panel);
				}
			}
			Utils.attach(target, fader, info);
		}
		Graphic graphic = Utils.graphic(resource.blob, 0);
		Widget widget = Engine.widget(Utils.make(1212453), 131);
		short maxOffset = (short)(graphic.width - 23);
		short offset = graphic.offsets[0];
		// The cursor widget is placed only when the first offset lies strictly between 0 and the
		// graphic width minus 23.
		if(offset > 0 && offset < maxOffset)
		{
			short left = (short)(graphic.x + offset + 6);
			short half = (short)(graphic.height / 2);
			// Example: a graphic at y 20 with height 40 gives half 20 and a widget y of 30.
			Utils.setBounds(left, (short)(half / 2 + graphic.y), (short)(graphic.width - (offset + 6)), half, widget);
			Utils.setParent(menu, (Sprite)widget);
			cursor = Utils.panelOf(widget);
		}
		Sprite sprite = menu;
		Engine.fill(sprite, sprite.parent);
		Engine.show(sprite);
		// Each layout restarts the countdown from savedTimer.
		timer = savedTimer;
		restart();
	}
	public void release()
	{
		if(Utils.isHeld(((Game)Utils.runner.game).session.pointer))
		{
			Utils.setHeld(false, ((Game)Utils.runner.game).session.pointer);
		}
		target = null;
		fader = null;
		if(info != null)
		{
			Utils.free(info);
			info = null;
		}
		if(board != null)
		{
			Utils.setParent((Widget)null, (Sprite)board);
			board = null;
		}
		if(panel != null)
		{
			Engine.free(panel);
			panel = null;
		}
		if(cursor != null)
		{
			Engine.free(cursor);
			cursor = null;
		}
		Engine.detach((Widget)this);
		if(menu != null)
		{
			Utils.setParent((Widget)null, (Sprite)menu);
			menu = null;
		}
		if(resource != null)
		{
			Engine.free(resource);
			resource = null;
		}
		Utils.runner.game.screens.remove(this);
	}
	public void update()
	{
		menu.update();
	}
	public void restart()
	{
		// restart requires panel to be non-null.
		Panel panel = this.panel;
		Utils.setEnabled(true, panel);
		owner.layout();
		Utils.setHeld(false, ((Game)Utils.runner.game).session.pointer);
		state = 2;
	}
}
