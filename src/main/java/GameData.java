/*
 * Game-wide data: the cheat codes and the action flags they set, settings, save flags, cached
 * packs, score stats and the record store that Main opens.
 */
import java.util.Vector;
import javax.microedition.rms.RecordStore;

public class GameData
{
	public CheatInput cheatInput = new CheatInput();
	public CheatCode[] cheatCodes = new CheatCode[26];
	public Vector actionFlags = new Vector();
	public Settings settings = new Settings();
	/**
	 * config and settings are the same object.
	 */
	public Settings config = settings;
	public SaveState saveState = new SaveState();
	public PackStore packs = new PackStore();
	public ScoreTracker stats = new ScoreTracker();
	public Clock clock = new Clock();
	public RecordStore records;
}
