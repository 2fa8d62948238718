public class ScreenController
{
	public boolean dispatchEvent(Widget msga, int msg, int a1)
	{
		return false;
	}

	public void onCommand(int id, int action)
	{
	}

	public void tick(int frames, int mstime)
	{
	}

	public void onUpdate()
	{
	}

	public void layout()
	{
		onUpdate();
	}

	public void onResume()
	{
	}
}
