public class Info extends Label
{
	public SpriteSheet sheet;

	// shows the text of the item that an event comes from
	public boolean handleEvent(Sprite sprite, int msg, int arg)
	{
		// Returns false for anything but a label, leaving the event unhandled.
		if(!(sprite instanceof Label))
			return false;
		text = ((Label)sprite).text;
		return true;
	}
}
