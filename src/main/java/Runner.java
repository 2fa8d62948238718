import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The canvas: its thread ticks the game each frame and repaints it; key presses become key messages. */
public class Runner extends Canvas implements Runnable
{
	public Stage current;
	public Stage game;
	public int frames;
	public int mstime;

	public void run()
	{
		long last = System.currentTimeMillis();
		while(true)
		{
			try
			{
				// Frames are at least 40 ms apart; mstime is the real time elapsed.
				Thread.sleep(40);
			}
			catch(InterruptedException ex)
			{
			}
			long now = System.currentTimeMillis();
			mstime = (int)(now - last);
			last = now;
			// Ticking, painting and key handling share the canvas lock, so a frame never draws
			// mid-tick.
			synchronized(this)
			{
				game.tick(++frames, mstime);
			}
			repaint();
		}
	}

	protected synchronized void paint(Graphics g)
	{
		game.draw(g);
	}

	protected void keyPressed(int code)
	{
		key(-120, code);
	}

	protected void keyReleased(int code)
	{
		key(-121, code);
	}

	protected void keyRepeated(int code)
	{
		key(-119, code);
	}

	// the player's input state holds the phone's key code of each game key
	public synchronized void key(int msg, int code)
	{
		int[] keys = ((Game)game).session.inputState.keys;
		// Index 0 is never posted, and a code bound to several indices posts each of them.
		for(int i = 1; i < keys.length; i++)
			if(keys[i] == code)
				Engine.post(game, msg, i, ((Game)game).hud);
	}
}
