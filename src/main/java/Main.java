/*
 * Runs once: it builds the canvas and the game, loads 26 cheat codes and the starting action flags
 * from the cheats resource, restores the stats and the option from the record store, then shows
 * the first screen and starts the frame thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/** The MIDlet: makes the game with its data and the canvas that runs it, and shows the first screen. */
public class Main extends MIDlet
{
	public void startApp()
	{
		// A second call returns at once and keeps the game that is already running.
		if(Utils.runner != null)
			return;
		Runner runner = new Runner();
		Engine.display = Utils.runner = runner;
		Game game = new Game();
		runner.current = runner.game = game;
		Utils.setBounds((short)0, (short)0, (short)runner.getWidth(), (short)runner.getHeight(), game);
		GameData data = game.data;
		data.clock.scores = data.stats;
		Resource cheats = Utils.read("cheats");
		for(int i = 0; i < 26; i++)
			data.cheatCodes[i] = (CheatCode)cheats.get(i);
		// Element 26 holds the starting flags as space-separated numbers, and reading stops at the
		// first empty value.
		Source flags = new Source(cheats.get(26).toString());
		for(String id = flags.next(); id.length() > 0; id = flags.next())
			data.actionFlags.addElement(Integer.valueOf(id));
		// If the store or a record cannot be read, the default settings stay in place.
		try
		{
			data.records = RecordStore.openRecordStore("game", true);
			data.stats.onAttach(new RecordBuffer(data.records, 1));
			Engine.setOption(new RecordBuffer(data.records, 2).data[0], data.settings);
		}
		catch(Exception ex)
		{
		}
		// The colour comes from the stored option if one was read, else from the default.
		Engine.applyOption(data.settings.option);
		// The session must exist before start, because show uses it.
		game.session = new Session(data.settings);
		game.start();
		Display.getDisplay(this).setCurrent(runner);
		new Thread(runner).start();
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}
}
