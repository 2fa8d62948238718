/**
 * A menu list whose loaded form gains one empty entry at the end, while the size constructor makes
 * numbered entries, entry i getting the range 0 to i + 1.
 */
public class Menu extends MenuList
{
	public Menu()
	{
	}

	public Menu(int size)
	{
		for(int i = 0; i < size; i++)
		{
			MenuList entry = new MenuList();
			entry.setRange(0, i + 1);
			entry.text = new TextBuffer("Menu entry " + (i + 1));
			entries.addElement(entry);
		}
	}

	public void load(Blob blob)
	{
		super.load(blob);
		entries.addElement(new MenuList());
	}
}
