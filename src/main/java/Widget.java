/**
 * Base sprite with an enabled flag; update and invalidate pass invalidation up the parents, and
 * events go unhandled.
 */
public class Widget extends Sprite
{
	public boolean enabled = true;

	public void tick(int frames, int mstime)
	{
	}

	public void update()
	{
		invalidate();
	}

	public void invalidate()
	{
		if(parent != null)
			parent.invalidate();
	}

	public boolean handleEvent(Sprite sprite, int msg, int arg)
	{
		return false;
	}

	public boolean handleMessage(Widget sender, int msg, int arg)
	{
		return false;
	}
}
