public class Gauge extends Command
{
	public int value;
	public short[] steps = new short[6];
	public Sprite target;
	public int time;

	// moves the target's size from the size of step 0 to that of step 1 over the step 1 time
	public void tick(int frames, int mstime)
	{
		time = Math.min(time + mstime, steps[3]);
		int span = steps[3] - steps[0];
		// With steps 0, 10, _, 100, 50 and time 50: 10 + 40 * 50 / 100 = 30; a span of 0 divides
		// by 1.
		target.setSize((short)(steps[1] + (steps[4] - steps[1]) * (time - steps[0]) / (span > 0 ? span : 1)), steps[5]);
		if(time == steps[3])
			Engine.display.current.timers.stop(this);
	}
}
