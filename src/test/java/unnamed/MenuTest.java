/*
 * Exercises the main menu with real key presses through Game.press, on one MIDlet booted to the
 * menu once for the whole class, so each test first steps to its item with menuTo. Screen ids 2 to
 * 8 are menu items. Entering an item moves to its own screen (16 sound, 10 help, 11 about, 12 exit
 * prompt), and a soft key leaves it again.
 */
package unnamed;

import static org.junit.Assert.*;

import cat.platform.j2me.MainLet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu and its screens, tried with the keys as a user would. */
public class MenuTest {
	@BeforeClass
	public static void start() {
		Game.bootToMenu();
	}

	@Test
	public void itemsWrapBothWaysAndStepOverContinueWithoutASave() {
		Game.menuTo(2);
		// Going right skips item 4, continue, because no save exists yet; after 8 the items wrap
		// to 2.
		int[] right = { 3, 5, 6, 7, 8, 2 };
		for (int id : right) {
			Game.press(Game.RIGHT);
			assertEquals(id, MainScreen.screenId);
		}
		// UP and DOWN step the items too: UP wraps from 2 back to 8, and DOWN from 3 to 5 skips
		// continue again.
		Game.press(Game.UP);
		assertEquals(8, MainScreen.screenId);
		Game.menuTo(5);
		Game.press(Game.LEFT);
		assertEquals(3, MainScreen.screenId);
		Game.press(Game.DOWN);
		assertEquals(5, MainScreen.screenId);
	}

	@Test
	public void soundScreenTurnsMusicOnAndOff() {
		Game.menuTo(5);
		Game.press(Game.FIRE);
		assertEquals(16, MainScreen.screenId);
		// On the sound screen, UP then the left soft key turns sound on and starts the open music;
		// DOWN then the same key turns it off and stops the player.
		Game.press(Game.UP);
		Game.press(Game.SOFT_LEFT);
		assertTrue(Screen.soundOn);
		assertEquals("open", Game.music());
		Game.waitFor(Game::musicPlaying, 3000);
		Game.press(Game.DOWN);
		Game.press(Game.SOFT_LEFT);
		assertFalse(Screen.soundOn);
		assertFalse(Game.musicPlaying());
		// Leaving the sound screen lands on item 2, not on the item it was entered from.
		Game.press(Game.SOFT_RIGHT);
		assertEquals(2, MainScreen.screenId);
	}

	@Test
	public void helpPagesStepAndPlayTeachThenOpen() {
		// Sound is turned on first so the help screen's switch to teach music, and back to open,
		// can be seen.
		Game.menuTo(5);
		Game.press(Game.FIRE);
		Game.press(Game.UP);
		Game.press(Game.SOFT_LEFT);
		Game.press(Game.SOFT_RIGHT);
		Game.menuTo(6);
		Game.press(Game.FIRE);
		assertEquals(10, MainScreen.screenId);
		assertEquals("teach", Game.music());
		int pages = (Integer) Game.field(null, MainScreen.class, "helpPageCount");
		assertTrue(pages > 1);
		Object menu = GameScreen.instance.menuState;
		Game.press(Game.RIGHT);
		assertEquals(1, Game.field(menu, MainScreen.class, "helpPage"));
		// More DOWN presses than there are pages: the page stops at the last one instead of
		// wrapping.
		for (int i = 0; i < pages; i++) {
			Game.press(Game.DOWN);
		}
		assertEquals(pages - 1, Game.field(menu, MainScreen.class, "helpPage"));
		Game.press(Game.LEFT);
		assertEquals(pages - 2, Game.field(menu, MainScreen.class, "helpPage"));
		// Leaving help resets the page to 0 and puts the menu music back.
		Game.press(Game.SOFT_RIGHT);
		assertEquals(6, MainScreen.screenId);
		assertEquals(0, Game.field(menu, MainScreen.class, "helpPage"));
		assertEquals("open", Game.music());
		assertTrue(Screen.soundOn);
	}

	@Test
	public void aboutScrollsAndASoftKeyReturns() {
		Game.menuTo(7);
		Game.press(Game.FIRE);
		assertEquals(11, MainScreen.screenId);
		Object menu = GameScreen.instance.menuState;
		int y = (Integer) Game.field(menu, MainScreen.class, "aboutScrollY");
		// With no key pressed the text scrolls by itself, so 300 ms later its y is smaller.
		Game.sleep(300);
		assertTrue((Integer) Game.field(menu, MainScreen.class, "aboutScrollY") < y);
		Game.press(Game.SOFT_LEFT);
		assertEquals(7, MainScreen.screenId);
	}

	@Test
	public void exitAnsweredNoReturnsToTheMenu() {
		Game.menuTo(8);
		Game.press(Game.FIRE);
		assertEquals(12, MainScreen.screenId);
		// The right soft key answers no, going back to item 8 with the MIDlet still running;
		// ExitTest covers yes.
		Game.press(Game.SOFT_RIGHT);
		assertEquals(8, MainScreen.screenId);
		assertNotNull(MainLet.instance);
	}

	@Test
	public void lockedCasualModeOpensThePurchaseThatComesBackUnpaid() {
		Game.menuTo(3);
		Game.press(Game.FIRE);
		Game.waitFor(() -> Game.current() instanceof GameScreen2, 3000);
		// The selection is closed before the key; the key then goes straight to GameScreen2, since
		// Game.press drives only the canvas.
		assertFalse(GameScreen.selectionOpen);
		((GameScreen2) Game.current()).keyPressed(Game.FIRE);
		Game.waitFor(() -> Game.current() == MainLet.instance.canvas, 3000);
		Game.waitFor(() -> GameScreen.selectionOpen, 3000);
		// Back from the purchase unpaid: payResult is 0, the bonus is still locked and the menu is
		// still on item 3.
		assertEquals(0, LoadingCanvas.payResult);
		assertFalse(GameScreen.bonusUnlocked);
		assertEquals(3, MainScreen.screenId);
	}

	@Test
	public void hidingTheCanvasPausesUntilAKey() {
		Game.menuTo(2);
		MainLet.getDisplay().setCurrent(new javax.microedition.lcdui.Form("call"));
		// Showing a Form hides the canvas, which pauses both the canvas and GameScreen.
		Game.waitFor(() -> (Boolean) Game.field(MainLet.instance.canvas, GameCanvas.class, "paused"), 3000);
		Game.sleep(200);
		assertTrue((Boolean) Game.field(GameScreen.instance, GameScreen.class, "paused"));
		MainLet.getDisplay().setCurrent(MainLet.instance.canvas);
		Game.waitFor(() -> MainLet.instance.canvas.isShown(), 3000);
		assertTrue((Boolean) Game.field(MainLet.instance.canvas, GameCanvas.class, "paused"));
		// The key only unpauses: the menu stays on item 2 rather than stepping right.
		Game.press(Game.RIGHT);
		assertFalse((Boolean) Game.field(MainLet.instance.canvas, GameCanvas.class, "paused"));
		assertFalse((Boolean) Game.field(GameScreen.instance, GameScreen.class, "paused"));
		assertEquals(2, MainScreen.screenId);
	}
}
