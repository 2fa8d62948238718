/** The digits typed for a cheat code; its task counts how long key 0 is held before entry turns on. */
public class CheatInput extends Widget
{
	public boolean enabled;
	public int idleTime;
	public int[] keys = new int[16];
	public int count;
	public int pendingKey;
	public int holdTime;
	public Widget task = this;

	public void tick(int frames, int mstime)
	{
		holdTime += mstime;
		// Stops once no key is pending or the hold reaches one second; entry is enabled only if a
		// key is still pending.
		if(pendingKey == 0 || holdTime >= 1000)
		{
			enabled = pendingKey != 0;
			count = 0;
			Engine.display.current.timers.stop(this);
		}
	}
}
