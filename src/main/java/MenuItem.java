/**
 * A label whose action id is read before its text.
 */
public class MenuItem extends Label
{
	public int actionId;
	public MenuItem link;

	public void load(Blob blob)
	{
		actionId = blob.reader.readInt();
		super.load(blob);
	}
}
