/*
 * Opens each kind of scene through game actions and checks its timing, key handling, layout and
 * content, using GameTest's tick and press helpers. One test switches the emulated device to no
 * pointer events through reflection, and restores it in a finally block so later tests keep touch.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;

public class ScenesTest extends GameTest
{
	@Test
	public void aTimedSceneFinishesWhenItsTimeRunsOut()
	{
		game.run(202);
		Intro intro = (Intro)game.scene;
		Menu list = intro.menuList;
		assertTrue(game.screens.contains(list));
		// Still open after 4990 ms and closed after 20 ms more, so this scene runs out between
		// 4990 and 5010 ms. Closing also drops its menu list from the screens.
		tick(4990);
		assertSame(intro, game.scene);
		tick(20);
		assertNull(game.scene);
		assertFalse(game.screens.contains(list));
	}

	@Test
	public void fireRestartsASceneInStateOneAndDismissesItInStateThree()
	{
		game.run(200);
		Scene dialog = game.scene;
		// Scene 200 opens in state 3. Forced to state 1, fire and a 40 ms tick move it to 2 and
		// keep it open; in state 3 the same input closes it.
		assertEquals(3, dialog.state);
		dialog.state = 1;
		press(1);
		tick(40);
		assertEquals(2, dialog.state);
		assertSame(dialog, game.scene);
		dialog.state = 3;
		press(1);
		tick(40);
		assertNull(game.scene);
	}

	@Test
	public void layoutFitsThePanelToItsContentAndPlacesTheSound()
	{
		game.run(200);
		Dialog dialog = (Dialog)game.scene;
		Panel panel = dialog.panel;
		assertEquals(120, panel.limit);
		// The panel shrinks from its limit by the target's unused height. Content measuring 70
		// gives 120 - 30 = 90, and y = (120 - 90) / 2 = 15 centres it.
		assertEquals(120 - (100 - Engine.measure(dialog.target)), panel.height);
		assertEquals((panel.limit - panel.height) / 2, panel.y);
		// The sound sits just below child 0 of the target, at that graphic's height.
		assertEquals(((Graphic)Utils.child(0, dialog.target)).height, dialog.sound.y);
		assertSame(Engine.widget(Utils.make(1212453), 131), dialog.cursor);
		Table grid = new Table();
		grid.fields = new int[11];
		grid.fields[1] = 3;
		grid.fields[10] = 5;
		grid.step = 16;
		panel.mode = 7;
		panel.grid = panel.data = grid;
		// Both sizes are reset so the second layout starts from the same 120 and 160 x 100.
		panel.setSize(panel.width, (short)120);
		dialog.target.setSize((short)160, (short)100);
		dialog.layout();
		// the height is rounded up to the grid: 3 + 5 plus a whole number of steps of 16
		int height = 120 - (100 - Engine.measure(dialog.target));
		// With a needed height of 90, the result is 8 + 16 * 6 = 104, the first such height not
		// below 90.
		assertEquals(0, (panel.height - 8) % 16);
		assertTrue(panel.height >= height && panel.height < height + 16);
	}

	@Test
	public void bestScoreSliderShowsStoresAndKeepsTheValue()
	{
		game.data.stats.scoreTable[0] = 4;
		game.run(206);
		ChoiceScreen choice = (ChoiceScreen)game.scene;
		// With a best score of 4, the slider opens at 3. Two presses of key 4 bring the last value
		// to 5.
		assertEquals(3, choice.sound.selected);
		press(4);
		press(4);
		assertEquals(5, choice.lastValue);
		choice.sound.selected = 0;
		// update puts the slider back to the last value after it was moved away.
		choice.update();
		assertEquals(5, choice.sound.selected);
		press(6);
		// Key 6 stores 6 into entry 0 from the last value of 5.
		assertEquals(6, game.data.stats.scoreTable[0]);
		game.data.stats.comboCount = 3;
		game.run(207);
		choice = (ChoiceScreen)game.scene;
		// Scene 207 reads combo count 3 and opens at 2; its footer and right soft key action
		// belong to that scene.
		assertEquals(2, choice.sound.selected);
		assertEquals("_Combo count", choice.footerPanel.text.toString());
		assertEquals(4, game.screen.rightButton.item.actionId);
	}

	@Test
	public void entryCardShowsItsStatsAndShrinksItsLayoutUntilItFits()
	{
		game.data.stats.scoreTable[0] = 5;
		game.data.stats.totalScore = 5;
		game.run(201);
		DialogScreen card = (DialogScreen)game.scene;
		// With score and total 5, card 201 shows the name, both numbers, and entry 0's icon in a
		// visible message box.
		assertEquals("_Forest", card.nameLabel.text.toString());
		assertEquals("5", card.scoreLabel.text.toString());
		assertEquals("5", card.totalLabel.text.toString());
		assertSame(Toolkit.getIcon(0), card.messageBox.image);
		assertTrue(card.messageBox.visible);
		// Key 6 moves to entry 1, whose message box is hidden, and the layout has shrunk until the
		// target no longer overflows.
		press(6);
		card = (DialogScreen)game.scene;
		assertEquals(1, card.entryIndex);
		assertFalse(card.messageBox.visible);
		assertFalse(Toolkit.overflows(card));
	}

	@Test
	public void progressBarGrowsFromFourToItsShareOfTheWidth()
	{
		game.data.stats.scoreTable[0] = 5;
		game.run(202);
		Intro intro = (Intro)game.scene;
		// The bar starts at width 4 and grows over 300 ms to the entry's share of the frame: score
		// 5 gives 50%, half the frame.
		assertEquals(4, intro.rightPanel.width);
		tick(150);
		assertTrue(intro.rightPanel.width > 4 && intro.rightPanel.width < intro.barFrame.width / 2);
		tick(150);
		assertEquals(intro.barFrame.width / 2, intro.rightPanel.width);
		assertEquals("Entry in progress", intro.header.text.toString());
	}

	@Test
	public void allEntriesCompleteShowTheOtherHeaderAndRange467()
	{
		// Entries 0 to 11 at 10 give the complete header. The first menu entry's max becomes 467,
		// and the list stays off the screens.
		for(int i = 0; i < 12; i++)
			game.data.stats.scoreTable[i] = 10;
		game.run(203);
		Intro intro = (Intro)game.scene;
		assertEquals("All entries complete", intro.header.text.toString());
		assertEquals(467, ((MenuList)intro.menuList.entries.elementAt(0)).max);
		assertFalse(game.screens.contains(intro.menuList));
	}

	@Test
	public void tabsSwitchThePageAndBackClosesThem()
	{
		game.run(204);
		ListScreen tabs = (ListScreen)game.scene;
		Unit first = tabs.target;
		// Key 4 shows tab 1 and hides the first; key 5 closes the scene.
		press(4);
		assertSame(tabs.items[1], tabs.target);
		assertTrue(tabs.target.visible);
		assertFalse(first.visible);
		press(5);
		assertNull(game.scene);
	}

	@Test
	public void controlsShowTheKeysAndFocusTheConfiguredItemWithoutTouch() throws Exception
	{
		// Private field of the emulated device. The finally block restores touch even if action
		// 205 throws, since later tests share the device.
		Field touch = DeviceImpl.class.getDeclaredField("hasPointerEvents");
		touch.setAccessible(true);
		touch.set(DeviceFactory.getDevice(), Boolean.FALSE);
		try
		{
			game.run(205);
		}
		finally
		{
			touch.set(DeviceFactory.getDevice(), Boolean.TRUE);
		}
		OptionsScreen controls = (OptionsScreen)game.scene;
		Resource res = controls.resource.content;
		// "-4 / 35" has the form Toolkit.format gives a pair whose high half is -4 and low half is
		// 35.
		assertEquals("Fire -5", Engine.getLabel(res, 5).text.toString());
		assertEquals("Key 15", Engine.getLabel(res, 8).text.toString());
		assertEquals(1, controls.target.selected);
		assertSame(controls.target, game.focus);
		assertEquals("-4 / 35", Engine.getLabel(res, 9).text.toString());
	}
}
