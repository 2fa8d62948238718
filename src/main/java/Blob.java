/*
 * Holds a reader and elements keyed by boxed integer index; get returns null when an index has no
 * element.
 */
import java.util.Hashtable;

public class Blob
{
	public Source reader;
	public Hashtable elements = new Hashtable();

	public Object get(int index)
	{
		return elements.get(new Integer(index));
	}
}
