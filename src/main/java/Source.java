/** Reads the values of one line of a data file, one after the other. */
public class Source
{
	public String line;
	public int pos;

	public Source(String line)
	{
		this.line = line;
	}

	public String next()
	{
		// Runs of spaces are skipped, and at the end of the line an empty string is returned.
		while(pos < line.length() && line.charAt(pos) == ' ')
			pos++;
		int start = pos;
		while(pos < line.length() && line.charAt(pos) != ' ')
			pos++;
		return line.substring(start, pos);
	}

	public int readInt()
	{
		return Integer.parseInt(next());
	}

	public short readShort()
	{
		return (short)readInt();
	}

	public byte readByte()
	{
		return (byte)readInt();
	}

	public String rest()
	{
		// Skips one separator after the last value read.
		return line.substring(Math.min(pos + 1, line.length()));
	}
}
