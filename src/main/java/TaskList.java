/*
 * Timers of a stage: start adds a widget only once, stop removes it, and tick ticks a snapshot of
 * the list.
 */
import java.util.Vector;

/** Widgets that are ticked each frame while started. */
public class TaskList extends Vector
{
	public void start(Widget task)
	{
		if(!contains(task))
			addElement(task);
	}

	public void stop(Widget task)
	{
		removeElement(task);
	}

	public void tick(int frames, int mstime)
	{
		// Ticking a copy lets a task stop itself mid-tick, as CheatInput and Gauge do.
		Object[] tasks = new Object[size()];
		copyInto(tasks);
		for(int i = 0; i < tasks.length; i++)
			((Widget)tasks[i]).tick(frames, mstime);
	}
}
