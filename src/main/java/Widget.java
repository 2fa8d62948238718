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

	public boolean handleEvent(Sprite sprite, int msg, int a1)
	{
		return false;
	}

	public boolean handleMessage(Widget msga, int msg, int a1)
	{
		return false;
	}
}
