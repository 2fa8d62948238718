/*
 * Drives the menu and other screens with key presses and soft keys. It checks selection,
 * navigation, a locked item opened by a cheat code, the play screen's key bindings, and options
 * that are applied and saved. Each test starts on screen 0, shown by GameTest's setup.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScreensTest extends GameTest
{
	@Test
	public void startShowsTheMenuLaidOutFromItsResource()
	{
		assertEquals(0, game.screen.screenId);
		ListView menu = (ListView)game.focus;
		// The start menu lists 16 items; the left soft key is a child of the game.
		assertEquals(16, menu.count);
		assertEquals("Score table", Toolkit.itemAt(0, menu).text.toString());
		assertEquals("Select", game.screen.rightButton.item.text.toString());
		assertTrue(game.children.contains(game.screen.leftButton));
	}

	@Test
	public void keysMoveSelectAndSoftKeysRunTheirActions()
	{
		// Key 4 then key 3 twice ends on 15, so the selection wraps: 0, 1, 0, 15.
		press(4);
		press(3);
		press(3);
		assertEquals(15, ((ListView)game.focus).selected);
		// Key 4 wraps back to row 0, and fire opens its table screen.
		press(4);
		press(1);
		assertTrue(game.screen instanceof TableScreen);
		assertEquals("Best scores", ((Label)Toolkit.getElement(3, game.screen.levelData)).text.toString());
		assertEquals("Scores", game.screen.rightButton.item.text.toString());
		// The soft key acts on release: down only sets pressed with no scene, and up opens the
		// choice scene.
		key(-120, 5);
		assertTrue(game.screen.rightButton.pressed);
		assertNull(game.scene);
		key(-121, 5);
		assertTrue(game.scene instanceof ChoiceScreen);
		press(5);
		assertNull(game.scene);
		press(6);
		assertEquals(0, game.screen.screenId);
		assertEquals("Select", game.screen.rightButton.item.text.toString());
	}

	static void holdZero()
	{
		// Key 7 stays down across a 1000 ms tick before release.
		key(-120, 7);
		tick(1000);
		key(-121, 7);
	}

	@Test
	public void aLockedItemOpensOnlyAfterItsCheatCode()
	{
		// Without flag 106, fire on row 6 leaves screen 0 in place.
		game.data.actionFlags.removeElement(new Integer(106));
		((ListView)game.focus).selected = 6;
		press(1);
		assertEquals(0, game.screen.screenId);
		// The long hold enables cheat entry. Keys 8, 9 and 10 complete a code, which ends entry
		// and unlocks row 6.
		holdZero();
		assertTrue(game.data.cheatInput.enabled);
		press(8);
		press(9);
		press(10);
		assertFalse(game.data.cheatInput.enabled);
		((ListView)game.focus).selected = 6;
		press(1);
		assertEquals(6, game.screen.screenId);
	}

	@Test
	public void cheatDigitsKeepAPrefixTakeAValueOrClear()
	{
		CheatInput input = game.data.cheatInput;
		holdZero();
		press(8);
		// One digit is kept as a prefix of count 1; key 16 clears it and ends entry.
		assertEquals(1, input.count);
		press(16);
		assertEquals(0, input.count);
		assertFalse(input.enabled);
		holdZero();
		// Keys 11 and 12 then 16 take a value and set flag 109.
		press(11);
		press(12);
		press(16);
		assertTrue(Toolkit.hasFlag(109, game.data.actionFlags));
	}

	@Test
	public void playScreenHidesItsKeysBindsItsMenuAndShowsItsStatus()
	{
		game.run(102);
		TurnScreen play = (TurnScreen)game.screen;
		Object icon = game.session.status.entry.icon.blob.get(0);
		// The play screen hides its left key. The status icon joins the game's children only after
		// a 40 ms tick.
		assertFalse(play.leftButton.visible);
		assertFalse(game.children.contains(icon));
		tick(40);
		assertTrue(game.children.contains(icon));
		assertEquals(3, game.data.settings.music);
		// While key 2 is down, the play list is bound as menu 2 and the screen is not ready;
		// release makes it ready.
		key(-120, 2);
		assertSame(play.list, game.session.keys.menus[2]);
		assertFalse(play.isReady());
		key(-121, 2);
		assertTrue(play.isReady());
		// Key 6 opens a dialog, shows the left key and unbinds the list. Fire and a tick bind it
		// again.
		press(6);
		assertTrue(game.scene instanceof Dialog);
		assertTrue(play.leftButton.visible);
		assertNull(play.list);
		assertNull(game.session.keys.menus[2]);
		press(1);
		tick(40);
		assertSame(play.list, game.session.keys.menus[2]);
	}

	@Test
	public void settingsSelectTheCurrentOptionApplyAChoiceAndSaveOnLeaving() throws Exception
	{
		Engine.setOption((short)7, game.data.settings);
		game.run(116);
		SoftKeyScreen settings = (SoftKeyScreen)game.screen;
		// Option 7 preselects row 3. Key 3 then fire picks option 28 and sets the game colour.
		assertEquals(3, settings.optionList.selected);
		press(3);
		press(1);
		assertEquals(28, Toolkit.getOption());
		assertEquals(Toolkit.rgb(168, 40, 120), game.color);
		// Loading pack 1212453 first shows that leaving frees it. Leaving also writes 28 as byte 0
		// of record 2 and clears the save flags.
		Engine.getPack(1212453);
		press(6);
		assertEquals(0, game.screen.screenId);
		assertEquals(28, new RecordBuffer(game.data.records, 2).data[0]);
		assertNull(game.data.packs.get(new Integer(1212453)));
		assertEquals(0, game.data.saveState.flags);
	}

	@Test
	public void optionMenuSlotsApplyTheirSessionOptionAndOthersNothing()
	{
		Engine.setOption((short)1, game.data.settings);
		game.run(117);
		// From option 1, four presses of key 4 and fire keep option 1. Two more presses and fire
		// pick 31 and give the right key action -23.
		press(4);
		press(4);
		press(4);
		press(4);
		press(1);
		assertEquals(1, Toolkit.getOption());
		press(4);
		press(4);
		press(1);
		assertEquals(31, Toolkit.getOption());
		assertEquals(-23, game.screen.rightButton.item.actionId);
	}
}
