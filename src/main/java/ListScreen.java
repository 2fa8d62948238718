/**
 * Scene with a tab list (cursorItem) whose selection picks which of its page views is visible, one
 * page per tab. onShow binds the menu, fader, tab list and pages, all hidden at first. onHide
 * resets every page, shows the current one and selects the first tab. handleEvent swaps pages when
 * the tab selection changes, and release disposes the pages.
 */
public class ListScreen extends Scene
{
	public final void update()
	{
		// For a choice-list page, only its selected row is redrawn; otherwise the tab list is
		// redrawn.
		if(target instanceof ChoiceList)
		{
			ChoiceList sublist = (ChoiceList)target;
			Toolkit.itemAt(sublist.selected, sublist).invalidate();
			return;
		}
		cursorItem.invalidate();
	}

	public void release()
	{
		if(items != null)
		{
			// Pages are disposed and nulled, and the array is dropped, so a second release skips
			// this block.
			for(int i = 0; i < itemCount; i++)
			{
				Toolkit.dispose(items[i]);
				items[i] = null;
			}

			items = null;
		}
		fader = null;
		cursorItem = null;
		super.release();
	}

	public void onShow()
	{
		super.onShow();
		Resource levelData = resource.content;
		menu = Toolkit.getContainer(levelData, 1);
		fader = Toolkit.getContainer(levelData, 2);
		cursorItem = Toolkit.getChoiceList(levelData, 3);
		itemCount = cursorItem.count;
		// Pages follow the tab list in the layout. With 3 tabs, elements 4, 5 and 6 become pages 0
		// to 2.
		items = new ListView[itemCount];
		for(int i = 0; i < itemCount; i++)
		{
			items[i] = Engine.getListView(levelData, 4 + i);
			Engine.setVisible(false, items[i]);
		}
		target = items[0];
	}

	public void onHide()
	{
		super.onHide();
		for(int i = 0; i < itemCount; i++)
		{
			// Choice pages have their selection reset; other pages are scrolled back to 0.
			if(items[i] instanceof ChoiceList)
			{
				Toolkit.resetChoice((ChoiceList)items[i], 0, 0);
			} else
			{
				Engine.setScroll(items[i], 0);
			}
			Engine.setVisible(false, items[i]);
		}
		Engine.setVisible(true, target);
		Toolkit.select(cursorItem, 0, true, true);
		Engine.setSoftKey(0, -10, anchor);
		Engine.setSoftKey(1, 4, origin);
	}

	public final boolean handleEvent(Sprite sender, int msg, int arg)
	{
		// switches the visible page when the tab list reports a new selection
		if(msg == -127 && arg == 1 && cursorItem.frame == sender.parent)
		{
			// The tab index is used directly as the page index.
			int index = cursorItem.selected;
			Engine.setVisible(false, target);
			target = items[index];
			Engine.setVisible(true, target);
			if(target instanceof ChoiceList)
			{
				ChoiceList sublist = (ChoiceList)target;
				Toolkit.setSelection(0, true, false, true, sublist);
				// The selected tab item is linked to the first row of the new page.
				Toolkit.itemAt(index, cursorItem).link = Toolkit.itemAt(0, sublist);
			} else
			{
				Engine.resetList(target);
			}
			// The info widget moves into whichever page is now visible.
			Engine.setParent(target, info);
		}
		// The tab list gets the first chance at every event; the Scene handler runs only if it
		// declines or before onShow has bound it.
		return cursorItem != null && cursorItem.handleMessage((Widget)sender, msg, arg) || super.handleEvent(sender, msg, arg);
	}

	public ListScreen(BaseScreen p, SoftKey left, SoftKey right)
	{
		super(p, left, right);
		active = false;
	}

	public ListView items[] = null;
	public int itemCount;
	public ChoiceList cursorItem;
}
