/**
 * Container that refers to itself as frame and sprite and sends dispatched events to handleEvent.
 */
public class Unit extends Container
{
	public Widget frame = this;
	public Sprite sprite = this;
	public int kind;
	public int count;
	public int selected;
	public int scroll;

	public boolean dispatchEvent(Sprite sprite, int msg, int arg)
	{
		return handleEvent(sprite, msg, arg);
	}
}
