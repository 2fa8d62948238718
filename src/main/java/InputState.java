/**
 * Holds one player's input settings: the game config mode at creation, an id and a value, a
 * 29-entry key table, and flag and extra arrays; delay ends as 100 and flags[2] starts true. The
 * constructor reads Engine.display.current as a Game, so a game must be current.
 */
public final class InputState
{
	public int[] keys = null;

    public InputState(int id, int value)
    {
        mode = ((Game)Engine.display.current).data.config.mode;
        index = id;
        this.value = value;
        delay = -1;
        keys = new int[29];
        flags = new boolean[4];
        extra = new int[2];
        delay = 100;
        flags[2] = true;
        locked = false;
        held = false;
        count = 0;
    }

    public int value;
    public byte mode;
    public int index;
    public boolean flags[];
    public int delay;
    public boolean locked;
    public boolean held;
    public int count;
    public int extra[];
    public boolean repeat;
}
