public class Unit extends Container
{
	public Widget frame = this;
	public Sprite sprite = this;
	public int kind;
	public int count;
	public int selected;
	public int scroll;

	public boolean dispatchEvent(Sprite sprite, int msg, int a1)
	{
		return handleEvent(sprite, msg, a1);
	}
}
