/** A code typed after holding 0: its key sequence turns an action flag on, plus the typed value if it takes digits. */
public class CheatCode
{
	public int[] sequence;
	public int length;
	public int digits;
	public boolean noArgument;
	public int actionId;

	public void load(Blob blob)
	{
		actionId = blob.reader.readInt();
		digits = blob.reader.readInt();
		// A code that takes no digits takes no typed value.
		noArgument = digits == 0;
		length = blob.reader.readInt();
		sequence = new int[length];
		for(int i = 0; i < length; i++)
			sequence[i] = 7 + blob.reader.readInt();
	}

	public void activate()
	{
		activateWithValue(0);
	}

	/**
	 * The flag added is actionId + value; activate adds actionId alone.
	 */
	public void activateWithValue(int value)
	{
		((Game)Engine.display.current).data.actionFlags.addElement(new Integer(actionId + value));
	}
}
