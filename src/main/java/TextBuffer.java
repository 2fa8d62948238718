/**
 * Holds text in a public StringBuffer, started empty, from a string, or from an int's digits.
 */
public class TextBuffer
{
	public StringBuffer value;

	public TextBuffer()
	{
		value = new StringBuffer();
	}

	public TextBuffer(String s)
	{
		value = new StringBuffer(s);
	}

	public TextBuffer(int number)
	{
		this(String.valueOf(number));
	}

	public String toString()
	{
		return value.toString();
	}
}
