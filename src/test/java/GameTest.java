import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/** Starts the game once in a headless phone; each test holds the canvas so that its thread does not tick in between. */
public abstract class GameTest
{
	static Game game;

	@Rule
	public TestRule lock = (base, description) -> new Statement()
	{
		public void evaluate() throws Throwable
		{
			synchronized(Engine.display)
			{
				base.evaluate();
			}
		}
	};

	@BeforeClass
	public static void start() throws Exception
	{
		// The phone starts once per JVM; later test classes reuse the running game.
		if(Utils.runner == null)
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "Main" });
		game = (Game)Engine.display.current;
	}

	@Before
	public void toMenu()
	{
		// Runs action 300 while the blinker runs, so no blinker carries into the next test.
		if(game.blinker.running)
			game.run(300);
		game.show(0);
		// Clears the tracker so scores set by one test do not reach the next.
		game.data.stats.onDetach();
	}

	static void key(int msg, int key)
	{
		Engine.post(game, msg, key, game.hud);
	}

	static void press(int key)
	{
		// A press is message -120 then -121 for the same key.
		key(-120, key);
		key(-121, key);
	}

	static void tick(int mstime)
	{
		game.tick(1, mstime);
	}
}
