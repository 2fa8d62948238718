/**
 * Callbacks for input events and for attach, detach and remove on a RecordBuffer.
 */
public abstract class Listener
{
	public abstract void onEvent(InputState inputstate, EventArgs message);
	public abstract void onAttach(RecordBuffer node);
	public abstract void onDetach();
	public abstract void onRemove(RecordBuffer node);
}
