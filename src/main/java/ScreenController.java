/**
 * Base hooks that do nothing: layout only calls onUpdate, and dispatchEvent refuses every event.
 */
public class ScreenController
{
	public boolean dispatchEvent(Widget sender, int msg, int arg)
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
