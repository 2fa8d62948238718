/**
 * A container whose tick asks its owning screen to run onTick.
 */
public class ScreenView extends Container
{
	public BaseScreen owner;

	public void tick(int frames, int mstime)
	{
		owner.onTick();
	}
}
