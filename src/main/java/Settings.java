/**
 * Option and mode start at 1, and values holds four short defaults.
 */
public class Settings
{
	public short option = 1;
	public byte mode = 1;
	public int music;
	public short[] values = { 38, 31, 28, 7 };
}
