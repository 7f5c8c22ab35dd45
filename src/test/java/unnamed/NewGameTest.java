/*
 * Plays through new game and continue from the menu with the canvas loop running, using Game.press
 * throughout. loadsTheGame starts the selected item and waits for the game scene.
 * untilThePlayerLeads bids and closes pages until seat 0 is to lead, and backToTheMenu returns
 * through the in-game menu. The test chains these, checking teaching mode, the saved coins and how
 * prop counts are restored.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** New game, continue and casual mode from the menu, with the canvas loop running. */
public class NewGameTest {
	/** Bids 3 when asked and closes the pages until the player is to lead. */
	static void untilThePlayerLeads() {
		// A 60-second deadline covers the whole deal and bidding.
		long end = System.currentTimeMillis() + 60000;
		while (DouDizhuScene.state != DouDizhuScene.PLAYING || DouDizhuScene.turn != 0
				|| DouDizhuScene.pages.size() > 0) {
			assertTrue(System.currentTimeMillis() < end);
			if (DouDizhuScene.pages.size() > 0) {
				Game.press(Game.FIRE);
			} else if (DouDizhuScene.state == DouDizhuScene.BIDDING && DouDizhuScene.bidder == 0) {
				Game.press(Game.LEFT);
				Game.press(Game.FIRE);
			} else {
				Game.sleep(FontHolder.frameDelay);
			}
		}
	}

	static void loadsTheGame() {
		Game.press(Game.FIRE);
		// Read right after the key, before any wait, to catch the loading transition still under
		// way.
		assertTrue("the loading animation runs", GameScreen.transitionProgress < GameScreen.transitionTarget);
		Game.waitFor(() -> Game.scene() == GameScreen.instance.gameState && DouDizhuScene.state != -1, 20000);
	}

	/** Opens the in-game menu and goes back to the main menu through it. */
	static void backToTheMenu() {
		untilThePlayerLeads();
		// FIRE with the player to lead opens the in-game menu; any pages it raises are closed
		// before UP and FIRE pick the way out.
		Game.press(Game.FIRE);
		while (DouDizhuScene.pages.size() > 0) {
			Game.press(Game.FIRE);
		}
		Game.press(Game.UP);
		Game.press(Game.FIRE);
		Game.waitFor(() -> Game.scene() == GameScreen.instance.menuState, 3000);
		Game.waitFor(() -> !(Boolean) Game.field(GameScreen.instance, GameScreen.class, "effectActive"), 3000);
	}

	@Test
	public void newGameLoadsTheSceneAndContinueResumesTheSave() {
		Game.bootToMenu();
		Game.menuTo(2);
		// Set to 2 so that the 10 read after loading can only come from the new game.
		PropStore.setCount(0, 2);
		loadsTheGame();
		assertTrue(DouDizhuScene.teachingMode);
		assertEquals(0, MainScreen.gameMode);
		assertEquals("props start at 10 without the unlock", 10, PropStore.getCount(0));
		backToTheMenu();
		assertEquals("continue is offered", 4, MainScreen.screenId);
		int money = Score.getCoins(1);
		// Coins are zeroed so that continue must take them from the save.
		Score.setCoins(0, 0, 0);
		loadsTheGame();
		assertFalse(DouDizhuScene.teachingMode);
		assertEquals(money, Score.getCoins(1));
		backToTheMenu();

		GameScreen.unlocked[0] = true;
		PropStore.setCount(0, 3);
		DouDizhuScene.saveItems();
		// The count is set to 99 after saving 3, so reading 3 back shows it came from the save.
		PropStore.setCount(0, 99);
		Game.menuTo(2);
		loadsTheGame();
		assertEquals("with the unlock the saved counts are kept", 3, PropStore.getCount(0));
	}
}
