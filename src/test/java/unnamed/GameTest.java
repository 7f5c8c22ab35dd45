/*
 * Checks the card-table scene one job at a time. Each test enters the scene through Table, then
 * either steps frames and presses keys or sets hands, turns and bids directly, and asserts on the
 * statics of DouDizhuScene, PokerGame, Score and GameData. Every test shares those statics, so the
 * @Before method puts back the level, unlock flag, characters, coins and purchase answer before
 * each one. Coins are set in units and read back at 4000 per unit, so setCoins(40, 45, 75) reads
 * 160000 for seat 0 until a hand settles.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The jobs of the game scene, frame by frame through GameScreen as the canvas drives it. */
public class GameTest {
	/**
	 * Without this reset, a passed level, an unlock or changed coins would carry from one test
	 * into the next through the shared statics.
	 */
	@Before
	public void unlockedNothing() {
		Table.start();
		GameScreen.unlocked[0] = false;
		Score.level = 0;
		GameData.resetDefaults();
		Score.setCoins(40, 45, 75);
		// The purchase tests below all expect the prompt to come back unpaid.
		GameScreen2.answerPaid(false);
	}

	@Test
	public void newStoryGameTellsTheStoryThenDealsSeventeenEach() {
		Table.enter(0, true);
		// Pages hold wrapped lines, so the first line of the first page is a prefix of the story
		// text, not the whole of it.
		String[] first = (String[]) DouDizhuScene.pages.elementAt(0);
		assertTrue(GameData.tournamentStoryText[0].startsWith(first[0]));
		int pages = DouDizhuScene.pages.size();
		assertTrue("story, two profiles and the rules", pages >= 4);
		// One frame with the pages up must deal nothing; dealing waits until they are closed.
		Table.frame();
		assertEquals("nothing is dealt under the pages", 0, PokerGame.hands[0].size());
		Table.closePages();
		// Frame budgets bound the deal: the first card within 3 frames of closing the pages, and
		// the whole deal within 60.
		Table.until(() -> PokerGame.hands[0].size() == 1, 3);
		Table.until(() -> PokerGame.deckEmpty, 60);
		for (int seat = 0; seat < 3; seat++) {
			assertEquals(17, PokerGame.hands[seat].size());
		}
		// Right after the deal the bottom pile reads empty; the bidding test finds three cards
		// there once a landlord is chosen.
		assertEquals(0, PokerGame.bottomCards.size());
		assertEquals(160000, Score.getCoins(0));
	}

	@Test
	public void biddingMakesTheHighestBidderLandlordWithTheBottomCards() {
		Table.enter(0, false);
		// Capped at 2000 passes; the message shows state, dialog and scene so a stall shows where
		// it stopped.
		for (int i = 0; DouDizhuScene.state != DouDizhuScene.PLAYING; i++) {
			assertTrue("state " + DouDizhuScene.state + " inDialog " + DouDizhuScene.inDialog + " scene " + Game.scene(), i < 2000);
			if (DouDizhuScene.pages.size() > 0) {
				Table.closePages();
			} else if (DouDizhuScene.state == DouDizhuScene.BIDDING && DouDizhuScene.bidder == 0) {
				// Seat 0 bids by moving the choice left and confirming; the checks below hold for
				// whichever seat ends up landlord.
				Table.press(Game.LEFT);
				Table.press(Game.FIRE);
			} else {
				Table.frame();
			}
		}
		int landlord = PokerGame.landlordSeat;
		assertEquals(DouDizhuScene.highBid, Score.multiplier);
		// The landlord holds the 17 dealt cards plus the 3 bottom cards.
		assertEquals(20, PokerGame.hands[landlord].size());
		assertEquals(17, PokerGame.hands[(landlord + 1) % 3].size());
		assertEquals(3, PokerGame.bottomCards.size());
		assertTrue(PokerGame.hands[landlord].containsAll(PokerGame.bottomCards));
		assertEquals(landlord, PokerGame.lastPlayer);
		assertEquals(landlord, DouDizhuScene.turn);
	}

	@Test
	public void aThreeEndsTheBiddingAndNobodyBiddingDealsAgain() {
		Table.enter(0, false);
		Table.until(() -> DouDizhuScene.state == DouDizhuScene.BIDDING, 60);
		// Setting bidder picks the seat whose bid the next bid() call makes, so the test need not
		// wait for the computer seats; a bid of 3 ends bidding at once.
		DouDizhuScene.bidder = 1;
		DouDizhuScene.bid(3);
		assertEquals(DouDizhuScene.PLAYING, DouDizhuScene.state);
		assertEquals(1, PokerGame.landlordSeat);
		assertEquals(3, Score.multiplier);

		Table.enter(0, false);
		Table.until(() -> DouDizhuScene.state == DouDizhuScene.BIDDING, 60);
		// Bids run in seat order 2, 0, 1: seat 2 bids 1, seat 0 bids 2 and seat 1 passes, so seat
		// 0 holds the high bid after one round and the multiplier is 2.
		DouDizhuScene.bidder = 2;
		DouDizhuScene.bid(1);
		DouDizhuScene.bid(2);
		DouDizhuScene.bid(0);
		assertEquals("the highest bid after one round", 0, PokerGame.landlordSeat);
		assertEquals(2, Score.multiplier);

		Table.enter(0, false);
		Table.until(() -> DouDizhuScene.state == DouDizhuScene.BIDDING, 60);
		// After three passes there is no landlord, and the scene returns to DEALING with seat 0's
		// hand emptied for a new deal.
		DouDizhuScene.bid(0);
		DouDizhuScene.bid(0);
		DouDizhuScene.bid(0);
		assertEquals(DouDizhuScene.DEALING, DouDizhuScene.state);
		assertEquals(-1, PokerGame.landlordSeat);
		assertEquals(0, PokerGame.hands[0].size());
	}

	@Test
	public void playerPlaysOnlyPatternsThatBeatTheLastPlayAndPassesOnlyWhenFollowing() {
		Table.enter(0, false);
		// Short hands keep each play easy to follow; seat 0 must beat seat 2's single K.
		Table.hand(0, 3, 5, 9, 9, 13, 1);
		Table.hand(1, 4, 6, 7);
		Table.hand(2, 8, 10, 11);
		Table.inPlay(0, 0, 2);
		PokerGame.currentPlays[2] = new HandPattern(single(13));
		Vector hand = PokerGame.hands[0];
		// the hand reads A K 9 9 5 3
		Table.raise(0, 5);
		Table.press(Game.FIRE);
		assertEquals("A and 3 are no pattern", 6, hand.size());
		Table.raise(0, 5, 1);
		Table.press(Game.FIRE);
		assertEquals("K does not beat K", 6, hand.size());
		// A refused play leaves nothing in seat 0's current play.
		assertNull(PokerGame.currentPlays[0]);
		Table.raise(1, 0);
		Table.press(Game.FIRE);
		assertEquals(5, hand.size());
		// Type 3 is a single in RulesTest's table; after the play the turn moves on to seat 1.
		assertEquals(3, PokerGame.currentPlays[0].patternType);
		assertEquals(0, PokerGame.lastPlayer);
		assertEquals(1, DouDizhuScene.turn);

		Table.inPlay(0, 0, 0);
		// SOFT_RIGHT is a pass. It is refused while seat 0 leads, so the turn stays. It is
		// accepted when following seat 1's 2, which clears seat 0's play.
		Table.press(Game.SOFT_RIGHT);
		assertEquals("no pass when leading", 0, DouDizhuScene.turn);
		Table.inPlay(0, 0, 1);
		PokerGame.currentPlays[1] = new HandPattern(single(2));
		Table.press(Game.SOFT_RIGHT);
		assertEquals(1, DouDizhuScene.turn);
		assertNull(PokerGame.currentPlays[0]);
	}

	/** One card of this face, as a play. */
	private static Vector single(int face) {
		Vector v = new Vector();
		v.addElement(new Card(0, 3, face));
		return v;
	}

	@Test
	public void hintRaisesABeatingPlayAndAgainStepsToTheNext() {
		Table.enter(0, false);
		Vector hand = Table.hand(0, 13, 1, 2, 4);
		Table.hand(1, 4, 6, 7);
		Table.hand(2, 8, 10, 11);
		Table.inPlay(0, 0, 2);
		PokerGame.currentPlays[2] = new HandPattern(single(12));
		Table.press(Game.SOFT_LEFT);
		Vector first = raised(hand);
		assertEquals(1, first.size());
		// Against a single Q, which is rank 10 in the scene's count, a beating single is K, A or 2
		// (ranks 11, 12 and 13), so rank > 10 accepts any of them.
		assertTrue(((Card) first.elementAt(0)).rank > 10);
		// A second hint moves the lift to a different beating card instead of repeating the first.
		Table.press(Game.SOFT_LEFT);
		Vector second = raised(hand);
		assertEquals(1, second.size());
		assertNotSame(first.elementAt(0), second.elementAt(0));
		// FIRE plays the hinted card, leaving 3 of the 4.
		Table.press(Game.FIRE);
		assertEquals(3, hand.size());
	}

	/**
	 * Collects the lifted cards in hand order.
	 */
	private static Vector raised(Vector hand) {
		Vector v = new Vector();
		for (int i = 0; i < hand.size(); i++) {
			if (((Card) hand.elementAt(i)).selected) {
				v.addElement(hand.elementAt(i));
			}
		}
		return v;
	}

	@Test
	public void anOpponentsBombDoublesTheStakeShakesTheTableAndEndsTheHand() {
		Table.enter(0, false);
		Table.hand(0, 3, 4, 5);
		Table.hand(1, 7, 7, 7, 7);
		Table.hand(2, 8, 10, 11);
		Table.inPlay(0, 1, 1);
		Score.setCoins(40, 45, 75);
		// Cleared first, so a positive count afterwards can only come from this bomb.
		GameScreen.shakeFrames = 0;
		// Seat 1's whole hand is the four 7s, so playing them empties its hand and ends the hand
		// at once.
		Table.until(() -> PokerGame.currentPlays[1] != null, 30);
		assertEquals(2, PokerGame.currentPlays[1].patternType);
		// Speed 2 is the doubled stake the bomb brings.
		assertEquals(2, Score.getSpeed());
		assertTrue(GameScreen.shakeFrames > 0);
		assertEquals(DouDizhuScene.RESULT, DouDizhuScene.state);
		// the peasants win: at multiplier 1 and speed 2 each gets 2, the landlord pays 4
		assertEquals(36 * 4000, Score.getCoins(0));
		assertEquals(47 * 4000, Score.getCoins(1));
		assertEquals(77 * 4000, Score.getCoins(2));
		Table.press(Game.FIRE);
		assertEquals("a key deals the next hand", DouDizhuScene.DEALING, DouDizhuScene.state);
	}

	@Test
	public void passingALockedStoryLevelOpensThePurchaseAndUnpaidSavesAndLeaves() {
		Table.enter(0, false);
		// Seat 1 starts with 1 unit and ends the hand broke, which passes the story level while
		// the unlock is off.
		Table.winWithTheLastCard(40, 1, 75);
		assertEquals(DouDizhuScene.RESULT, DouDizhuScene.state);
		assertTrue(DouDizhuScene.passed);
		assertEquals(1, Score.level);
		// seat1Character is the broke seat's replacement, as in RulesTest, where a broke seat 2
		// brings character 2.
		assertEquals("the broke seat's next opponent", 2, GameData.seat1Character);
		Table.press(Game.FIRE);
		// With the level locked, FIRE at the result opens the purchase, and the unpaid answer
		// returns to the menu.
		Table.answerPurchase();
		assertSame(GameScreen.instance.menuState, Game.scene());
		Score.level = 0;
		DouDizhuScene.loadState();
		assertEquals("saved at the level it stops at", 1, Score.level);

		Table.enter(0, false);
		// Entering again lands in the purchase dialog instead of play, and the unpaid answer
		// leaves once more.
		assertTrue("continuing does not go past it", DouDizhuScene.inDialog);
		Table.answerPurchase();
		assertSame(GameScreen.instance.menuState, Game.scene());
	}

	@Test
	public void theNewOpponentIsIntroducedAndTheLastLevelEndsTheStory() {
		// With the unlock set, passing a level goes on to the next chapter instead of the
		// purchase.
		GameScreen.unlocked[0] = true;
		Table.enter(0, false);
		Score.level = 2;
		GameData.seat1Character = 3;
		GameData.seat2Character = 2;
		// Seat 2 is the broke seat here, so seat2Character moves from 2 to the next character, 4.
		Table.winWithTheLastCard(40, 45, 1);
		assertEquals(3, Score.level);
		assertEquals(4, GameData.seat2Character);
		Table.press(Game.FIRE);
		// Only the first three characters are compared, since page lines are wrapped pieces of the
		// chapter text.
		assertEquals(GameData.storyChapters[4].substring(0, 3),
				((String[]) DouDizhuScene.pages.elementAt(0))[0].substring(0, 3));

		// From level 6 a pass lands on the last index of defaultPairs, and FIRE then ends the
		// story on screen 15 with the menu scene current.
		Score.level = 6;
		Table.winWithTheLastCard(40, 1, 1);
		assertEquals(GameData.defaultPairs.length - 1, Score.level);
		Table.press(Game.FIRE);
		assertEquals(15, MainScreen.screenId);
		assertSame(GameScreen.instance.menuState, Game.scene());
	}

	@Test
	public void noMoneyOffersThePurchaseAndUnpaidEndsTheGame() {
		Table.enter(0, false);
		// Seat 1 plays its only card and ends the hand; seat 0 starts with 1 unit and is found at
		// 0 afterwards, which brings NO_MONEY.
		Table.hand(0, 3, 4);
		Table.hand(1, 7);
		Table.hand(2, 8, 10, 11);
		Table.inPlay(1, 1, 1);
		Score.setCoins(1, 45, 75);
		Table.until(() -> DouDizhuScene.state != DouDizhuScene.PLAYING, 30);
		assertEquals(DouDizhuScene.NO_MONEY, DouDizhuScene.state);
		assertEquals(0, Score.getCoins(0));
		Table.press(Game.FIRE);
		Table.answerPurchase();
		Table.frame();
		// Screen 13 is where this unpaid path and the back key in state -11 both lead.
		assertEquals(13, MainScreen.screenId);
		assertSame(GameScreen.instance.menuState, Game.scene());
		Table.until(() -> !(Boolean) Game.field(GameScreen.instance, GameScreen.class, "effectActive"), 40);
		Table.press(Game.SOFT_LEFT);
		assertEquals("back to the menu", 2, MainScreen.screenId);
	}

	@Test
	public void backAtNoMoneyEndsTheGame() {
		Table.enter(0, false);
		DouDizhuScene.setState(-11);
		Table.press(Game.SOFT_RIGHT);
		assertEquals(13, MainScreen.screenId);
	}

	@Test
	public void theStoryIsSavedAfterEachHandAndContinueResumesIt() {
		Table.enter(0, false);
		Table.winWithTheLastCard(40, 45, 75);
		assertEquals(DouDizhuScene.RESULT, DouDizhuScene.state);
		int money = Score.getCoins(0);
		// Seat 0 gained 2 units and seat 1 lost 1 (44 below); the reload must bring these values
		// back over the zeros set next.
		assertEquals(42 * 4000, money);
		Score.setCoins(0, 0, 0);
		GameData.resetDefaults();
		DouDizhuScene.loadState();
		Table.enter(0, false);
		assertEquals(money, Score.getCoins(0));
		assertEquals(44 * 4000, Score.getCoins(1));
		assertEquals(0, Score.level);
		assertEquals("no story when continuing", 0, DouDizhuScene.pages.size());
	}

	@Test
	public void teachingTipsShowOnceEachAtTheirMoments() {
		Table.enter(0, true);
		Table.closePages();
		// Runs frames until seat 0's own turn to bid, where tip 0 shows.
		while (DouDizhuScene.state != DouDizhuScene.BIDDING || DouDizhuScene.bidder != 0) {
			Table.frame();
			// && binds tighter than ||, so the scene starts over when play has begun, or when a
			// new deal has begun after bids; either way seat 0's bid was missed.
			if (DouDizhuScene.state == DouDizhuScene.PLAYING || DouDizhuScene.state == DouDizhuScene.DEALING
					&& DouDizhuScene.bidsMade > 0) {
				Table.enter(0, true);
				Table.closePages();
				// the game clears it only when the deal ends
				DouDizhuScene.bidsMade = 0;
			}
		}
		Table.frame();
		assertTip(0);
		Table.closePages();
		Table.hand(0, 3, 4, 5);
		Table.hand(1, 7, 8);
		Table.hand(2, 8, 10, 11);
		Table.inPlay(0, 2, 2);
		PokerGame.currentPlays[2] = null;
		// Handing the turn to seat 2 with no play on the table lets the computer seats play round
		// to seat 0, where tips 1, 2 and 4 appear together.
		DouDizhuScene.turn = 2;
		Table.until(() -> DouDizhuScene.turn == 0, 40);
		assertTip(1, 2, 4);
		Table.closePages();
		Table.press(Game.FIRE);
		// Tip 3 comes on the first FIRE; the last FIRE shows that it does not come again.
		assertTip(3);
		Table.closePages();
		Table.press(Game.SOFT_RIGHT);
		assertEquals(DouDizhuScene.PLAYING, DouDizhuScene.state);
		Table.press(Game.FIRE);
		assertEquals("tip 3 only once", 0, DouDizhuScene.pages.size());
	}

	/** The pages on top are these tips, in order. */
	private static void assertTip(int... tips) {
		Vector pages = DouDizhuScene.pages;
		int page = 0;
		for (int tip : tips) {
			String line = ((String[]) pages.elementAt(page))[0];
			assertTrue(tip + ": " + line, GameData.tipTexts[tip].startsWith(line));
			page += GameUtils.wrapText(FontHolder.font, GameData.tipTexts[tip], Screen.width - 40).length
					/ ((Screen.height - 100) / FontHolder.fontHeight) + 1;
		}
		assertEquals(page, pages.size());
	}
}
