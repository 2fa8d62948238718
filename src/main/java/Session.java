/**
 * A player's keys, status and settings; all three settings fields start out as the same object,
 * and the input state maps each game key to a phone key code.
 */
public class Session
{
	public Layer keys = new Layer();
	public Layer pointer = new Layer();
	public Status status = new Status();
	public Settings music;
	public Settings options;
	public Settings optionOrigin;
	public Anchor optionAnchor;
	public InputState inputState = new InputState(0, 0);

	public Session(Settings settings)
	{
		music = options = optionOrigin = settings;
		inputState.keys = new int[] { -5, -5, 42, -1, -2, -7, -6, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, -3, -4, 35, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}
}
