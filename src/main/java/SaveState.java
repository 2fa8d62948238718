/**
 * Save flags as bits; run sets bit 0 for action -11.
 */
public class SaveState
{
	public int flags;
}
