/**
 * A label whose first offset is read before the label's own fields.
 */
public class Graphic extends Label
{
	public short[] offsets = new short[1];
	public byte[] data;

	public void load(Blob blob)
	{
		offsets[0] = blob.reader.readShort();
		super.load(blob);
	}
}
