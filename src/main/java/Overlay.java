public class Overlay extends Scene
{
	public int lastValue;
	public Sound sound;
	/**
	 * The sound is dropped before the base release.
	 */
	public final void release()
	{
		sound = null;
		super.release();
	}
	public final void update()
	{
		// The stored value is pushed to the sound on every update.
		Engine.setLevel(lastValue, true, false, true, sound);
	}
	public final boolean handleEvent(Sprite sprite, int msg, int arg)
	{
		boolean flag = false;
		// Event -127 with arg 1 from the sound's source stores the sound value and is consumed. Any
		// other event goes to Scene.
		if(msg == -127 && arg == 1)
		{
			Sound current = sound;
			if(current.frame == sprite.parent)
			{
				int value = current.selected;
				if(value != lastValue)
				{
					lastValue = value;
				}
				flag = true;
			}
		}
		if(!flag)
		{
			if(!super.handleEvent(sprite, msg, arg))
			{
				return false;
			}
		}
		return true;
	}
	public Overlay(BaseScreen screen, Anchor anchor, Anchor anchor2)
	{
		super(screen, anchor, anchor2);
	}
	public void onHide()
	{
		super.onHide();
		Sound current = sound;
		Engine.prepare(current, 0, true, true);
	}
}
