/**
 * Posts paired events to the game HUD on a random timer, stepping through a row of keys in table.
 * Each time countdown runs out it alternates between posting -119 and -121 for the current key.
 * index advances only after the -121 post, so every key gets both posts. The constructor points
 * the ScreenDelegate at this object, and the row-end branch removes that delegate from the game's
 * screens.
 */
public final class Blinker extends Effect
{
	public boolean toggled;
	public int index;
	public ScreenDelegate sequence;
	public boolean running;
	public int table[][] = null;
	public int countdown;
	public int steps[] = null;
	public int currentRow = -1;

	public final void tick(int frames, int mstime)
	{
		if(running)
		{
			countdown -= mstime;
			if(countdown < 0)
			{
				Sprite hud = ((Game)Utils.runner.game).hud;
				// currentRow starts at -1 and table has one row, so running must only be set after
				// currentRow is 0.
				int key = table[currentRow][index];
				if(toggled)
				{
					Engine.post(hud, -121, key, hud);
					toggled = false;
					index++;
				}
				else
				{
					Engine.post(hud, -119, key, hud);
					toggled = true;
				}
				countdown = Utils.random((short)0, (short)100);
				// After 128 steps row 0 starts over, any other row stops
				if(index >= 128)
				{
					if(currentRow == 0)
					{
						index = 0;
						countdown = Utils.random((short)0, (short)100);
						Engine.stop(this);
						return;
					}
					running = false;
					currentRow = -1;
					Utils.runner.game.screens.remove(sequence);
				}
			}
		}
	}
	
	public Blinker()
	{
		super();
		table = new int[1][128];
		steps = new int[6];
		steps[0] = 1;
		steps[1] = 2;
		steps[2] = 3;
		steps[3] = 4;
		steps[4] = 5;
		steps[5] = 6;
		sequence = new ScreenDelegate();
		sequence.target = this;
	}
}
