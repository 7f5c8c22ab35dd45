/*
 * Drives the card game's in-hand menu, prop use and purchases through Table, which runs
 * GameScreen's update and paint one frame at a time from the test thread. Every test starts from
 * the same locked story-mode hand, and the billing screen answers unpaid unless a test calls
 * answerPaid(true). Several tests check values after clearing them and reloading from storage, so
 * a pass shows the value was saved and not just left in memory.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The in-game menu, props and purchases, frame by frame through GameScreen. */
public class ShopTest {
	@Before
	public void lockedStory() {
		// The boot happens only once across tests; the fields below are static and must be reset
		// each time, or one test's unlocks, coins and props would leak into the next.
		Table.start();
		GameScreen.unlocked[0] = false;
		GameScreen.bonusUnlocked = false;
		Score.level = 0;
		GameData.resetDefaults();
		Score.setCoins(40, 45, 75);
		PropStore.reset();
		DouDizhuScene.menuSelection = 0;
		Table.enter(0, false);
		Table.hand(0, 3, 4, 9);
		Table.hand(1, 7, 8);
		Table.hand(2, 8, 10, 11);
		// Seat 0 is landlord, to move and holding the standing play, so it may lead any cards.
		Table.inPlay(0, 0, 0);
	}

	@After
	public void unpaid() {
		// The paid answer is a static flag, so it is cleared after every test.
		GameScreen2.answerPaid(false);
	}

	@Test
	public void menuResumesTheHandAsItWasOrSavesAndLeaves() {
		Vector hand = PokerGame.hands[0];
		Table.press(Game.FIRE);
		assertEquals(DouDizhuScene.MENU, DouDizhuScene.state);
		Table.press(Game.FIRE);
		assertEquals(DouDizhuScene.PLAYING, DouDizhuScene.state);
		// Same Vector and three cards: resuming from the menu must not redeal.
		assertSame(hand, PokerGame.hands[0]);
		assertEquals(3, hand.size());
		Table.press(Game.FIRE);
		Table.press(Game.SOFT_RIGHT);
		assertEquals("back returns to the hand", DouDizhuScene.PLAYING, DouDizhuScene.state);

		// Coins differ from the setup values, so the reload below can show that these were
		// written.
		Score.setCoins(33, 44, 55);
		Table.press(Game.FIRE);
		Table.press(Game.UP);
		Table.press(Game.FIRE);
		assertSame(GameScreen.instance.menuState, Game.scene());
		// Zeroing before loadState means only the saved value can give 33 * 4000.
		Score.setCoins(0, 0, 0);
		DouDizhuScene.loadState();
		assertEquals("saved before leaving", 33 * 4000, Score.getCoins(0));
	}

	@Test
	public void aChosenPropIsConsumedAndDealsItsSetNextHand() {
		Table.press(Game.FIRE);
		Table.press(Game.DOWN);
		Table.press(Game.FIRE);
		assertEquals(DouDizhuScene.PROPS, DouDizhuScene.state);
		Table.press(Game.DOWN);
		assertEquals(1, DouDizhuScene.menuSelection);
		Table.press(Game.FIRE);
		assertEquals(9, PropStore.getCount(1));
		assertEquals(1, PropStore.selectedProp);
		assertEquals(DouDizhuScene.PLAYING, DouDizhuScene.state);
		Table.hand(0, 3);
		Table.raise(0);
		Table.press(Game.FIRE);
		assertEquals(DouDizhuScene.RESULT, DouDizhuScene.state);
		Table.press(Game.FIRE);
		// Sixty frames is the limit for dealing the next hand before the test fails.
		Table.until(() -> PokerGame.deckEmpty, 60);
		int jokers = 0;
		for (int i = 0; i < PokerGame.hands[0].size(); i++) {
			jokers += ((Card) PokerGame.hands[0].elementAt(i)).rank >= 14 ? 1 : 0;
		}
		assertEquals("the rocket prop deals both jokers", 2, jokers);
		assertEquals(-1, PropStore.selectedProp);
	}

	@Test
	public void anEmptyPropAsksToBuyButNotWithoutTheUnlock() {
		PropStore.setCount(0, 0);
		Table.press(Game.FIRE);
		Table.press(Game.DOWN);
		Table.press(Game.FIRE);
		DouDizhuScene.menuSelection = 0;
		Table.press(Game.FIRE);
		assertEquals(DouDizhuScene.PROP_HINT, DouDizhuScene.state);
		// verifying is private, so it is read by name with a null instance, as a static field.
		assertFalse((Boolean) Game.field(null, DouDizhuScene.class, "verifying"));
		Table.press(Game.FIRE);
		assertTrue("verification required", (Boolean) Game.field(null, DouDizhuScene.class, "verifying"));
		assertTrue(GameScreen.selectionOpen);
		Table.press(Game.FIRE);
		assertEquals(DouDizhuScene.PROPS, DouDizhuScene.state);

		GameScreen.unlocked[0] = true;
		Table.press(Game.FIRE);
		Table.press(Game.RIGHT);
		Table.press(Game.FIRE);
		// With the unlock set, the prompt opens purchase item 3.
		assertEquals(3, GameScreen.rewardIndex);
		Table.answerPurchase();
		assertEquals(0, PropStore.getCount(0));
		assertEquals("unpaid, play goes on", DouDizhuScene.PLAYING, DouDizhuScene.state);
	}

	@Test
	public void paidPurchasesApplyEachRewardAndTheFlagsSurvive() throws Exception {
		GameScreen2.answerPaid(true);
		// Indexed by purchase item; items 2 and 3 add props (20 and 50) instead of coins.
		int[] coinsAdded = { 500000, 1000000, 0, 0, 1000000 };
		DouDizhuScene.menuSelection = 2;
		for (int item = 0; item < 5; item++) {
			int coins = Score.getCoins(0);
			int props = PropStore.getCount(2);
			GameScreen.instance.startLevel(item);
			Table.answerPurchase();
			assertEquals("item " + item, coins + coinsAdded[item], Score.getCoins(0));
			assertEquals("item " + item, props + (item == 2 ? 20 : item == 3 ? 50 : 0), PropStore.getCount(2));
		}
		assertTrue(GameScreen.unlocked[0]);
		assertTrue(GameScreen.bonusUnlocked);
		PropStore.reset();
		DouDizhuScene.loadItems();
		// Reload gives the reset count plus 20 plus 50, so the reset count of prop 2 is 10: 10 +
		// 20 + 50 = 80.
		assertEquals(80, PropStore.getCount(2));
		GameScreen.unlocked[0] = false;
		GameScreen.bonusUnlocked = false;
		// loadProgress is private and reached by reflection; clearing both flags first proves they
		// come back from storage.
		Method load = GameScreen.class.getDeclaredMethod("loadProgress");
		load.setAccessible(true);
		load.invoke(null);
		assertTrue("kept in zbyz", GameScreen.unlocked[0] && GameScreen.bonusUnlocked);
	}

	@Test
	public void aPaidLevelPurchaseGoesOnToTheNextHand() {
		GameScreen2.answerPaid(true);
		Score.level = 1;
		Table.enter(0, false);
		assertTrue(DouDizhuScene.inDialog);
		Table.answerPurchase();
		assertFalse(DouDizhuScene.inDialog);
		assertEquals(DouDizhuScene.DEALING, DouDizhuScene.state);
	}

	@Test
	public void propsRefuseAnEmptyOrNegativeChoice() {
		PropStore.setCount(4, 1);
		assertTrue(PropStore.consumeProp(4));
		assertFalse(PropStore.consumeProp(4));
		assertEquals(0, PropStore.getCount(4));
		assertFalse(PropStore.consumeProp(-1));
	}

	@Test
	public void casualModeReplacesABrokeOpponentWithoutALevelPurchase() {
		MainScreen.gameMode = 1;
		Score.level = 1;
		Table.enter(1, false);
		assertFalse("no level purchase in casual mode", DouDizhuScene.inDialog);
		GameData.seat1Character = 4;
		GameData.seat2Character = 6;
		// Seat 1 has only 1 coin left, so it is the broke seat replaced after the hand.
		Table.winWithTheLastCard(25, 1, 25);
		assertTrue(DouDizhuScene.passed);
		assertNotEquals(4, GameData.seat1Character);
		assertNotEquals(GameData.seat1Character, GameData.seat2Character);
		Score.setCoins(0, 0, 0);
		assertTrue("a backup is kept", DouDizhuScene.loadBackup());
		// The landlord gains 2 units: 25 + 2 = 27, and each unit reads back as 4000.
		assertEquals("the landlord's 2 are paid even by a broke seat", 27 * 4000, Score.getCoins(0));
	}

	@Test
	public void randomReplacementsNeverSeatTheSameOpponentTwice() {
		for (int i = 0; i < 300; i++) {
			// Over each cycle of three, i % 3 == 0 leaves both opponents broke, 1 only seat 2, and
			// 2 only seat 1.
			Score.setCoins(25, i % 3 == 1 ? 25 : 0, i % 3 == 2 ? 25 : 0);
			assertTrue(Score.tryPassRandom());
			assertNotEquals(GameData.seat1Character, GameData.seat2Character);
		}
	}
}
