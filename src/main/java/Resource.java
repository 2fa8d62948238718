/**
 * A blob with a state number added.
 */
public class Resource extends Blob
{
	public int state;
}
