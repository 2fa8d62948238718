/**
 * A base screen with id 17 and layout 2 by default; on load it fetches choice list 4 from the
 * level data, and choosing an item stores that item's position among its siblings.
 */
public class MenuScreen extends BaseScreen
{
	public ChoiceList optionList;
	public int selection;

	public MenuScreen()
	{
		this(17, 2);
	}

	public MenuScreen(int id, int layoutId)
	{
		super(id, layoutId);
	}

	public void onLoad()
	{
		super.onLoad();
		onCreate();
	}

	public void onCreate()
	{
		optionList = Toolkit.getChoiceList(levelData, 4);
	}

	public boolean onItemSelected(MenuItem item, int index)
	{
		selectSlot(item.parent.children.indexOf(item));
		return true;
	}

	public void selectSlot(int slot)
	{
		selection = slot;
	}
}
