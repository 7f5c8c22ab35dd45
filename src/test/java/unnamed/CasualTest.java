/*
 * Boots to the menu with the bonus flag set, enters casual mode and checks mode, distinct
 * opponents, seat 1's coins and the queued casual tip. It then reloads from the menu after
 * resetting defaults and checks that the backup restores seat 1.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Casual mode from the menu, once bought, with the canvas loop running. */
public class CasualTest {
	@Test
	public void casualModeOnceUnlockedSeatsTwoOpponentsAndResumesItsBackup() {
		Game.bootToMenu();
		GameScreen.bonusUnlocked = true;
		Game.menuTo(3);
		NewGameTest.loadsTheGame();
		assertEquals(1, MainScreen.gameMode);
		assertNotEquals(GameData.seat1Character, GameData.seat2Character);
		assertEquals(GameData.casualCoins[1] * 4000, Score.getCoins(1));
		boolean tip = false;
		for (int i = 0; i < DouDizhuScene.pages.size(); i++) {
			// Pages hold wrapped lines, so only each page's first line is matched against the
			// tip's start.
			tip |= GameData.tipTexts[5].startsWith(((String[]) DouDizhuScene.pages.elementAt(i))[0]);
		}
		assertTrue("the casual tip", tip);
		int seat1 = GameData.seat1Character;
		NewGameTest.backToTheMenu();
		GameData.resetDefaults();
		Game.menuTo(3);
		NewGameTest.loadsTheGame();
		assertFalse("the backup resumes", DouDizhuScene.teachingMode);
		assertEquals(seat1, GameData.seat1Character);
	}
}
