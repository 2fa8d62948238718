/**
 * Subclasses receive messages with the input state, plus attach, detach and remove notices.
 */
public abstract class Listener
{
	public abstract void onEvent(InputState inputstate, Message message);
	public abstract void onAttach(Node node);
	public abstract void onDetach();
	public abstract void onRemove(Node node);
}
