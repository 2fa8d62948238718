/**
 * Whether the status is showing, plus its entry.
 */
public class Status
{
	public boolean showing;
	public StatusEntry entry = new StatusEntry();
}
