/**
 * Container that forwards key events, commands and ticks unchanged to its target controller;
 * target must be set before any of them is called.
 */
public class ScreenDelegate extends Container
{
	public ScreenController target;

	public final boolean delegateKey(Widget sender, int msg, int arg)
	{
		return target.dispatchEvent(sender, msg, arg);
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
