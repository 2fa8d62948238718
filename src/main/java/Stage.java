/*
 * A container with a stack of views, timers, ticked screens and a counter that invalidate raises.
 */
import java.util.Vector;

public class Stage extends Container
{
	public LinkedNode top;
	public byte flag;
	public int counter;
	public TaskList timers = new TaskList();
	public Vector screens = new Vector();

	public void invalidate()
	{
		counter++;
	}
}
