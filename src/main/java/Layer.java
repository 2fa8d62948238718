/** The state of the game's keys: held, pressed since the last frame, and the menu bound to each. */
public class Layer
{
	/**
	 * Indexed by game key number, 0 to 31.
	 */
	public boolean[] down = new boolean[32];
	public boolean[] pressed = new boolean[32];
	public Menu[] menus = new Menu[32];
}
