/**
 * MenuScreen whose first four option-list entries map action ids to option codes: -96 to 38, -95
 * to 31, -93 to 28, -92 to 7, and any other id to 1. isActionEnabled applies the mapped option
 * when the base class declines an action in -96..-77. onLoad selects the entry matching the
 * current option. releaseResources saves the game state, and when flag bit 1 is set it writes a
 * record and unloads three packs before the base cleanup.
 */
public final class SoftKeyScreen extends MenuScreen
{
	public final boolean isActionEnabled(int actionId)
	{
		boolean flag = super.isActionEnabled(actionId);
		// For example, -95 applies option 31, and -80 falls to the default, 1.
		if(!flag && actionId <= -77 && actionId >= -96)
		{
			Settings settings = ((Game)Engine.display.current).data.settings;
			int option;
			switch(actionId)
			{
			case -96:
				option = 38;
				break;

			case -95:
				option = 31;
				break;

			case -93:
				option = 28;
				break;

			case -92:
				option = 7;
				break;

			default:
				option = 1;
				break;
			}
			short code = (short)option;
			Engine.setOption(code, settings);
			Engine.applyOption(code);
			// After the option is applied, the result is whatever the base class reports for
			// action -2.
			flag = super.isActionEnabled(-2);
		}
		return flag;
	}

	public final void releaseResources()
	{
		// Screen 15 re-attaches the option list to the cursor, brings it to the front and focuses
		// it.
		if(screenId == 15 && optionList != null)
		{
			Engine.setParent(cursor, (Widget)optionList);
			Widget list = optionList;
			Engine.bringToFront(list, list.parent);
			Toolkit.focus(list);
		}
		Toolkit.save(((Game)Engine.display.current).data.saveState);
		SaveState state = ((Game)Engine.display.current).data.saveState;
		if((state.flags & 1) != 0)
		{
			Game game = (Game)Engine.display.current;
			PackStore packs = game.data.packs;
			Toolkit.writeRecord((byte)0, 1, game.data.records);
			Engine.unloadPack(-2145255361, packs);
			Engine.unloadPack(2031678, packs);
			Engine.unloadPack(1212453, packs);
			// Clearing bit 1 makes the record write and pack unloads run once until the flag is
			// set again.
			state.flags &= -2;
		}
		super.releaseResources();
	}

	public final void onLoad()
	{
		super.onLoad();
		short current = Toolkit.getOption();
		int i = 0;
		int found;
		while(true)
		{
			// Only the first four entries are checked; if none matches, entry 0 is selected. With
			// current option 28, the entry holding action -93 is chosen.
			if(i >= 4)
			{
				found = 0;
				break;
			}
			int code;
			switch(Toolkit.itemAt(i, optionList).actionId)
			{
			case -96:
				code = 38;
				break;

			case -95:
				code = 31;
				break;

			case -93:
				code = 28;
				break;

			case -92:
				code = 7;
				break;

			default:
				code = 1;
				break;
			}
			if(current == code)
			{
				found = i;
				break;
			}
			i++;
		}
		selection = found;
		Toolkit.select(optionList, selection, true, true);
		Engine.setSoftKey(0, -10, rightButton);
		// Screen 15 puts soft key 1 with action -12 on the left button; other screens use soft key
		// 2 with action -11.
		if(screenId == 15)
		{
			Engine.setSoftKey(1, -12, leftButton);
			return;
		}
		Engine.setSoftKey(2, -11, leftButton);
	}

	public final void onExit()
	{
	}

	public SoftKeyScreen(int id, int layoutId)
	{
		super(id, layoutId);
		layoutMode = 4;
	}

	public final void onHide()
	{
	}

	public final void onSwitch(int id)
	{
	}

	public final void onPause()
	{
	}
}
