/**
 * A Scene that shows a progress entry chosen by mode, with a header command, two panels and an
 * animated bar. init loads the resource. onShow reads widgets, tables and commands from it and
 * builds both panels. onHide then uses Utils.progress for mode to pick the header command, set the
 * first menu entry's range and animate the bar. release frees the panels and the menu list and
 * removes the list from the game's screens before Scene.release runs.
 */
public final class Intro extends Scene
{
	public Widget label;
	public Scale dataSource;
	public Widget barFrame;
	public Panel leftPanel;
	public byte mode;
	public Panel rightPanel;
	public Graphic header;
	public int phase;
	public Menu menuList;

	public final void init()
	{
		super.init();
		resource = Utils.load(327690);
	}
	public final void onShow()
	{
		super.onShow();
		Blob blob = resource.blob;
		menu = Engine.widget(blob, 1);
		barFrame = Engine.widget(blob, 5);
		label = Engine.widget(blob, 6);
		menuList = Engine.menu(blob, 9);
		dataSource = Engine.scale(blob, 10);
		header = Utils.graphic(blob, 3);
		Graphic graphic = Utils.graphic(blob, 4);
		// The command index is 11 plus mode, so each mode uses its own command.
		Engine.apply(Engine.command(blob, 11 + mode), Utils.graphic(blob, 2));
		Clock clock = Utils.clock();
		Engine.apply(Engine.progressCommand(Utils.progress(mode, clock), (byte)5), graphic);
		Table leftTable = Utils.table(blob, 7);
		Table rightTable = Utils.table(blob, 8);
		leftPanel = new Panel(5, leftTable);
		rightPanel = new Panel(5, rightTable);
	}
	public final void onHide()
	{
		super.onHide();
		Clock clock = Utils.clock();
		// A progress of 100 means the entry is complete
		boolean complete = Utils.progress(mode, clock) == 100;
		Engine.attach(leftPanel, barFrame);
		// Assumes menuList holds at least one entry.
		MenuList first = (MenuList)menuList.entries.elementAt(0);
		first.selection = 0;
		Utils.layoutMenu(menuList);
		// Only the three-argument constructor sets phase 1, so only that form can take the 467
		// range.
		if(complete && phase == 1)
		{
			first.setRange(467, 467);
		}
		else
		{
			first.setRange(0, 0);
			Utils.runner.game.screens.add(menuList);
			if(!complete)
			{
				first.enabled = true;
			}
		}
		// An incomplete entry uses blob command 17 plus mode. A complete one is looked up at 37
		// plus mode instead.
		int commandIndex = 17 + mode;
		Command command;
		if(complete)
		{
			command = Engine.lookupCommand(37 + mode, -2145255361);
		}
		else
		{
			command = Engine.command(resource.blob, commandIndex);
		}
		Engine.apply(command, header);
		// Centers header vertically within its parent.
		Utils.setPosition(header.x, (short)((header.parent.height - header.height) / 2), header);
		MenuList list = menuList;
		list.selection = 0;
		list.enabled = true;
		Clock clock2 = Utils.clock();
		int progress = Utils.progress(mode, clock2);
		short width = barFrame.width;
		Utils.setEnabled(progress > 0, rightPanel);
		Panel panel = rightPanel;
		Gauge gauge = dataSource;
		Utils.bindGauge(panel, gauge.value, gauge);
		if(progress > 0)
		{
			label.setSize((short)4, label.height);
			Engine.attach(rightPanel, label);
			int barWidth;
			// Example: progress 50 with a frame width of 200 gives 100. Progress from 1 to 5 uses
			// the fixed width 4.
			if(progress > 5)
				barWidth = progress * width / 100;
			else
				barWidth = 4;
			int size[] = new int[2];
			size[0] = 4;
			size[1] = rightPanel.height;
			short steps[] = dataSource.steps;
			// The bar animates from width 4 at step 0 to barWidth at step 1, with 300 as the step
			// value.
			Utils.animate(0, (short)0, size, steps);
			size[0] = barWidth;
			Utils.animate(1, (short)300, size, steps);
		}
	}
	/**
	 * Sets phase 0, so a complete entry still gets the 0 range and joins the screens.
	 */
	public Intro(BaseScreen screen, Anchor anchor, Anchor anchor2, byte type)
	{
		super(screen, anchor, anchor2);
		mode = type;
		phase = 0;
	}
	/**
	 * mode -1 offsets the command indexes to 10, 16 and 36.
	 */
	public Intro(BaseScreen screen, Anchor anchor, Anchor anchor2)
	{
		super(screen, anchor, anchor2);
		mode = -1;
		phase = 1;
	}
	public final void layout()
	{
		// Dismisses this scene before the inherited layout runs.
		Engine.dismiss(this);
		super.layout();
	}
	public final void release()
	{
		header = null;
		if(leftPanel != null)
		{
			Engine.free(leftPanel);
			leftPanel = null;
		}
		if(rightPanel != null)
		{
			Engine.free(rightPanel);
			rightPanel = null;
		}
		if(menuList != null)
		{
			Utils.runner.game.screens.remove(menuList);
			Engine.free(menuList);
			menuList = null;
		}
		dataSource = null;
		barFrame = null;
		label = null;
		super.release();
	}
	public final void restart()
	{
		MenuList list = menuList;
		list.enabled = false;
		super.restart();
	}
}
