/**
 * Reads eleven ints, and keeps the first one as step too.
 */
public class Table extends Sprite
{
	public int[] fields;
	public short step;

	public void load(Blob blob)
	{
		fields = new int[11];
		for(int i = 0; i < 11; i++)
			fields[i] = blob.reader.readInt();
		step = (short)fields[0];
	}
}
