/*
 * Checks low-level parts of the running game. It covers score bookkeeping with a record round
 * trip, the blinker's timed replay, the stack of stage nodes, tiles and an actor loaded from
 * resources, and images made from packed data or a path. Each test drives the shared game from
 * GameTest and asserts on fields directly.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class PartsTest extends GameTest
{
	static InputState score(int entry, int value, boolean flagged)
	{
		InputState state = new InputState(entry, value);
		// Flag slot 0 decides whether onEvent counts this score, as the assertions below show.
		state.flags[0] = flagged;
		return state;
	}

	@Test
	public void scoresKeepTheBestFlaggedOneAndMakeARecordRoundTrip() throws Exception
	{
		ScoreTracker tracker = game.data.stats;
		tracker.onEvent(score(2, 7, true), null);
		tracker.onEvent(score(2, 3, true), null);
		tracker.onEvent(score(3, 9, false), null);
		game.data.config.mode = 0;
		tracker.onEvent(score(4, 9, true), null);
		// Mode goes back to 1 at once, so only entry 4's event runs under mode 0.
		game.data.config.mode = 1;
		// Entry 2 keeps the better 7 over 3. Entry 3 is unflagged and entry 4 came under mode 0,
		// so both stay -1 and the total is just 7.
		assertEquals(7, tracker.scoreTable[2]);
		assertEquals(-1, tracker.scoreTable[3]);
		assertEquals(-1, tracker.scoreTable[4]);
		assertEquals(7, tracker.totalScore);
		// Combo 4 is written to record 1 with the scores. onDetach zeroes the total, and onAttach
		// from record 1 must restore scores, combo and total.
		tracker.comboCount = 4;
		Toolkit.writeRecord((byte)0, 1, game.data.records);
		tracker.onDetach();
		assertEquals(0, tracker.totalScore);
		tracker.onAttach(new RecordBuffer(game.data.records, 1));
		assertEquals(7, tracker.scoreTable[2]);
		assertEquals(-1, tracker.scoreTable[3]);
		assertEquals(4, tracker.comboCount);
		assertEquals(7, tracker.totalScore);
	}

	static void fire(Blinker blinker, int times)
	{
		for(int i = 0; i < times; i++)
			tick(101);
	}

	@Test
	public void blinkerReplaysRowZeroOverAndOverAndAnotherRowOnce()
	{
		// Action 300 starts the blinker. Two 101 ms ticks move the menu selection to row 1.
		game.run(300);
		Blinker blinker = game.blinker;
		ListView menu = (ListView)game.focus;
		fire(blinker, 2);
		assertEquals(1, menu.selected);
		// After 254 more ticks, row 0 has wrapped back to index 0 and is still running.
		fire(blinker, 254);
		assertEquals(0, blinker.index);
		assertTrue(blinker.running);
		assertTrue(game.screens.contains(blinker.sequence));
		// Two copies of row 0, played from row 1, run only once. Afterwards the blinker stops and
		// leaves the screens, and input targets the screen again.
		blinker.table = new int[][] { blinker.table[0], blinker.table[0] };
		blinker.currentRow = 1;
		fire(blinker, 256);
		assertFalse(blinker.running);
		assertFalse(game.screens.contains(blinker.sequence));
		assertSame(game.screen, game.input.target);
	}

	@Test
	public void stageNodesReplaceFollowAndDropEachOther()
	{
		LinkedNode menuNode = game.top;
		// Action 101 puts a table node on top, with the menu node as next and no longer parented.
		game.run(101);
		LinkedNode tableNode = game.top;
		assertSame(menuNode, tableNode.next);
		assertNull(menuNode.parent);
		assertSame(game, tableNode.parent);
		// With flag 1, message -117 brings the menu node back on top and unlinks the table node.
		game.flag = 1;
		Toolkit.post(null, -117, 0, menuNode);
		assertSame(menuNode, game.top);
		assertSame(game, menuNode.parent);
		assertNull(tableNode.parent);
		assertNull(tableNode.next);
		// -115 from the node to itself removes it, leaving no top.
		Toolkit.post(menuNode, -115, 0, menuNode);
		assertNull(game.top);
		assertNull(menuNode.parent);
	}

	@Test
	public void tilesReadByTheirKind()
	{
		game.run(102);
		// Action 102 loads a board of 8 tiles as element 3 of the level data.
		Board board = (Board)Toolkit.getElement(3, game.screen.levelData);
		assertEquals(8, board.tiles.length);
		Tile plain = board.tiles[2];
		assertEquals(2, plain.type);
		assertEquals(4, plain.count);
		assertEquals(3, plain.frame);
		// 16711680 is 0xFF0000 and 16777215 is 0xFFFFFF.
		assertEquals(16711680, plain.indices[2]);
		Tile single = board.tiles[6];
		assertEquals(1, single.count);
		assertEquals(0, single.frame);
		assertEquals(16777215, single.indices[0]);
		assertEquals(140, board.tiles[7].left);
	}

	@Test
	public void actorLoadsItsClipAndFlagsAndDrawsByFrame()
	{
		// Resource 491535 holds an actor with a 16-wide image split into 8-wide frames.
		Actor actor = (Actor)Utils.load(491535).blob.get(0);
		assertTrue(actor.flipped);
		assertFalse(actor.hidden);
		assertEquals(16, actor.image.width);
		assertEquals(8, actor.image.frameWidth);
		Image canvas = Image.createImage(20, 10);
		actor.x = 0;
		actor.y = 0;
		actor.draw(canvas.getGraphics());
		int[] pixels = new int[20];
		canvas.getRGB(pixels, 0, 20, 0, 0, 20, 1);
		// Flipped and drawn at 0,0, pixel 7 carries the actor colour while pixel 10 is still the
		// canvas's initial white. Unflipped, pixel 10 gets the colour.
		assertEquals(0xe6c828, pixels[7] & 0xffffff);
		assertEquals(0xffffff, pixels[10] & 0xffffff);
		actor.flipped = false;
		actor.draw(canvas.getGraphics());
		canvas.getRGB(pixels, 0, 20, 0, 0, 20, 1);
		assertEquals(0xe6c828, pixels[10] & 0xffffff);
	}

	@Test
	public void imagesComeFromPackedDataAndFromAPath()
	{
		// Packed icon 1 is 12 wide; an ImageSprite built from the path icon.png is 16 wide.
		ImageSprite packed = Toolkit.getIcon(1);
		assertEquals(12, packed.width);
		assertNotNull(packed.data);
		assertEquals(16, new ImageSprite(new TextBuffer("icon.png")).width);
	}
}
