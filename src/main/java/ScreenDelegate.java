public class ScreenDelegate extends Container
{
	public ScreenController target;

	public final boolean delegateKey(Widget msga, int msg, int a1)
	{
		return target.dispatchEvent(msga, msg, a1);
	}

	public final void delegateCommand(int id, int action)
	{
		target.onCommand(id, action);
	}

	public final void tick(int frames, int mstime)
	{
		target.tick(frames, mstime);
	}
}
