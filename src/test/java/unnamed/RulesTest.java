/*
 * Checks the rules under the card scene directly on PokerGame, HandPattern, CardHintFinder and
 * Score, without keys or frames. It covers pattern recognition, comparing plays, hints, the prop
 * deals, who wins a hand, settling money and passing a story level. play() builds plays from face
 * numbers, dealt() counts a deal by rank and run() looks for runs in it, and handEnds() sets up a
 * finished hand for the winner and money checks.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The card rules and the money rules the game scene rests on. */
public class RulesTest {
	@BeforeClass
	public static void start() {
		Table.start();
		for (int i = 0; i < 3; i++) {
			DouDizhuScene.bubbles[i] = new BidTip(0, 0, true);
		}
	}

	/** A play of these faces (1 = A .. 13 = K, 14 and 15 the jokers). */
	private static HandPattern play(int... faces) {
		Vector cards = new Vector();
		for (int i = 0; i < faces.length; i++) {
			// insertCardSorted keeps the play in the game's order, and suit i % 4 makes up to four
			// equal faces distinct cards.
			PokerGame.insertCardSorted(cards, new Card(0, i % 4, faces[i]));
		}
		return new HandPattern(cards);
	}

	@Test
	public void everyPatternIsRecognisedAndOthersAreNot() {
		int[][] plays = { { 15, 14 }, { 7, 7, 7, 7 }, { 9 }, { 9, 9 }, { 3, 3, 4, 4, 5, 5 }, { 9, 9, 9 },
				{ 9, 9, 9, 4 }, { 9, 9, 9, 4, 4 }, { 3, 3, 3, 4, 4, 4, 8, 9 },
				{ 3, 3, 3, 4, 4, 4, 8, 8, 9, 9 }, { 3, 3, 3, 4, 4, 4 }, { 6, 6, 6, 6, 4, 9 },
				{ 6, 6, 6, 6, 4, 4, 9, 9 }, { 3, 4, 5, 6, 7 } };
		// Pattern codes in order: 1 rocket, 2 bomb, 3 single, 4 pair, 5 pair straight, 6 triple, 7
		// triple with one, 8 triple with a pair, 9 two triples with two singles, 10 two triples
		// with two pairs, 11 two triples alone, 12 four with two singles, 13 four with two pairs,
		// 14 straight.
		int[] types = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
		for (int i = 0; i < plays.length; i++) {
			assertEquals("play " + i, types[i], play(plays[i]).patternType);
		}
		assertEquals(0, play(3, 5).patternType);
		assertEquals("a straight stops below the 2", 0, play(1, 2, 3, 4, 5).patternType);
		// Two pairs are not a pair straight; the pair straight recognised above has three.
		assertEquals(0, play(3, 3, 4, 4).patternType);
	}

	@Test
	public void combosCompareByRocketBombTypeAndCount() {
		HandPattern rocket = play(15, 14), bomb7 = play(7, 7, 7, 7), bomb9 = play(9, 9, 9, 9);
		assertEquals(1, PokerGame.compareCombos(rocket, bomb9));
		assertEquals(-1, PokerGame.compareCombos(bomb9, rocket));
		assertEquals(1, PokerGame.compareCombos(bomb7, play(2, 2)));
		assertEquals(-1, PokerGame.compareCombos(play(2, 2), bomb7));
		assertEquals(1, PokerGame.compareCombos(bomb9, bomb7));
		assertEquals(1, PokerGame.compareCombos(play(2), play(1)));
		assertEquals(-1, PokerGame.compareCombos(play(13), play(1)));
		assertEquals(0, PokerGame.compareCombos(play(13), play(13)));
		assertEquals("different types", -1, PokerGame.compareCombos(play(13, 13), play(3)));
		assertEquals("different counts", -1, PokerGame.compareCombos(play(4, 5, 6, 7, 8, 9), play(3, 4, 5, 6, 7)));
	}

	@Test
	public void hintsOfferHeldCardsThatBeatTheLastPlay() {
		for (int round = 0; round < 20; round++) {
			PokerGame.shuffleDeck();
			PokerGame.dealByType(0, -1);
			while (!PokerGame.deckEmpty || PokerGame.hands[0].size() == 0) {
				PokerGame.advanceTurn();
			}
			PokerGame.landlordSeat = round % 3;
			HandPattern last = play(5, 5);
			PokerGame.currentPlays[2] = last;
			PokerGame.lastPlayer = 2;
			// Hints are checked only when one exists, since a hand may hold nothing that beats a
			// pair of 5s.
			HandPattern answer = CardHintFinder.suggest(1);
			if (answer != null && answer.patternType != 0) {
				assertTrue(PokerGame.hands[1].containsAll(answer.tiles));
				assertEquals(1, PokerGame.compareCombos(answer, last));
			}
			Vector hint = new Vector();
			CardHintFinder.findHint(hint, 0);
			if (hint.size() > 0) {
				assertTrue(PokerGame.hands[0].containsAll(hint));
				assertEquals(1, PokerGame.compareCombos(new HandPattern(hint), last));
			}
		}
		// a longer pair straight, none of whose windows beats, gives no answer
		PokerGame.landlordSeat = 0;
		PokerGame.hands[0] = play(13, 13).tiles;
		PokerGame.hands[1] = play(3, 3, 4, 4, 5, 5, 6, 6).tiles;
		// Windows of three pairs in 3 to 6 are 3-5 and 4-6, both below 9-J.
		PokerGame.currentPlays[0] = play(9, 9, 10, 10, 11, 11);
		PokerGame.lastPlayer = 0;
		assertNull(CardHintFinder.suggest(1));
	}

	/** The ranks of seat 0's dealt cards, counted (3..K = 1..11, A = 12, 2 = 13, jokers 14, 15). */
	private static int[] dealt(int type) {
		PokerGame.shuffleDeck();
		PokerGame.dealByType(0, type);
		do {
			PokerGame.advanceTurn();
		} while (!PokerGame.deckEmpty);
		int[] count = new int[16];
		for (int i = 0; i < PokerGame.hands[0].size(); i++) {
			count[((Card) PokerGame.hands[0].elementAt(i)).rank]++;
		}
		// Seat 0 gets 17 cards whatever set was planted.
		assertEquals(17, PokerGame.hands[0].size());
		return count;
	}

	/**
	 * True when some window of length consecutive ranks, starting between from and to, has at
	 * least times copies of each rank. For two triples, to = 11 keeps the window at or below rank
	 * 12, the A, so the 2 never joins a run.
	 */
	private static boolean run(int[] count, int length, int times, int from, int to) {
		for (int start = from; start <= to; start++) {
			boolean ok = true;
			for (int r = start; r < start + length; r++) {
				ok &= count[r] >= times;
			}
			if (ok) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void eachPropDealsItsSet() {
		// Prop types 0 to 4 each plant their set in seat 0's shuffled hand; the run bounds stop at
		// the A, as run() needs.
		assertTrue("four of a kind", run(dealt(0), 1, 4, 1, 13));
		int[] rocket = dealt(1);
		assertTrue(rocket[14] == 1 && rocket[15] == 1);
		assertTrue("two consecutive triples", run(dealt(2), 2, 3, 1, 11));
		int[] straight = dealt(3);
		assertTrue("a straight and a pair of 2s", run(straight, 5, 1, 1, 8) && straight[13] >= 2);
		int[] pairs = dealt(4);
		assertTrue("a pair straight and a pair of As", run(pairs, 3, 2, 1, 10) && pairs[12] >= 2);
	}

	/** Seat 0 lands the hand when it has no cards left; the landlord is the given seat. */
	private static void handEnds(int landlord, int emptySeat) {
		// Every seat gets one card, then one seat is emptied; isGameOver reads the hands and
		// landlord to mark winners before the stake is reset to multiplier 1.
		for (int i = 0; i < 3; i++) {
			PokerGame.hands[i] = new Vector();
			PokerGame.hands[i].addElement(new Card(0, 0, 3));
		}
		PokerGame.hands[emptySeat].removeAllElements();
		PokerGame.landlordSeat = landlord;
		PokerGame.isGameOver();
		Score.reset();
		Score.multiplier = 1;
	}

	@Test
	public void winnersAreTheLandlordAloneOrBothPeasants() {
		// The landlord going out wins alone; a peasant going out wins for both peasants.
		handEnds(1, 1);
		assertTrue(Score.isWinner(1));
		assertFalse(Score.isWinner(0) || Score.isWinner(2));
		handEnds(1, 2);
		assertTrue(Score.isWinner(0) && Score.isWinner(2));
		assertFalse(Score.isWinner(1));
		// With a card back in every hand, isGameOver finds nobody out and clears the winners.
		for (int i = 0; i < 3; i++) {
			PokerGame.hands[i].addElement(new Card(0, 0, 3));
		}
		PokerGame.isGameOver();
		assertFalse("nobody out, nobody wins", Score.isWinner(0) || Score.isWinner(1) || Score.isWinner(2));
	}

	@Test
	public void settleMovesTheStakeAndSparesABrokeLoser() {
		handEnds(0, 0);
		Score.setCoins(10, 10, 10);
		// At multiplier 1 the winning landlord gets 1 unit from each peasant: 10 becomes 12, and
		// each peasant's 10 becomes 9.
		Score.tickCoins();
		Score.settle(false);
		assertEquals("the landlord takes twice", 12 * 4000, Score.getCoins(0));
		assertEquals(9 * 4000, Score.getCoins(1));

		handEnds(1, 0);
		// Landlord seat 1 loses while broke: it pays nothing and has nothing pending, yet seat 0
		// still rises from 10 to 11.
		Score.setCoins(10, 0, 10);
		Score.tickCoins();
		Score.settle(false);
		assertEquals("a broke landlord pays nothing", 0, Score.getCoins(1));
		assertEquals(11 * 4000, Score.getCoins(0));
		assertEquals(0, Score.getPending(1));
	}

	@Test
	public void settleStopsAtTheMoneyCap() {
		handEnds(0, 0);
		Score.setCoins(0, 10, 10);
		// setCoin sets a raw amount, not units; at 99999999, the cap, a win leaves it unchanged.
		Score.setCoin(0, 99999999);
		Score.tickCoins();
		Score.settle(false);
		assertEquals(99999999, Score.getCoins(0));
	}

	@Test
	public void aStoryLevelPassesOnlyWhenAnOpponentIsBrokeAndThePlayerIsNot() {
		GameScreen.unlocked[0] = false;
		Score.level = 0;
		GameData.resetDefaults();
		Score.setCoins(10, 10, 10);
		// With every seat holding money, the level does not pass.
		assertFalse(Score.tryPass());
		Score.setCoins(0, 0, 10);
		// A broke player fails the level even though seat 1 is broke too.
		assertFalse(Score.tryPass());
		Score.setCoins(10, 10, 0);
		// Seat 2 broke: level becomes 1, and seat 2 takes character 2 and that character's
		// storyCoins in units.
		assertTrue(Score.tryPass());
		assertEquals(1, Score.level);
		assertEquals(2, GameData.seat2Character);
		assertEquals(GameData.storyCoins[2] * 4000, Score.getCoins(2));
		Score.setCoins(10, 0, 0);
		// Both opponents broke at level 1: each opponent seat gets a new character, 4 and 3.
		assertTrue(Score.tryPass());
		assertEquals(2, Score.level);
		assertEquals(4, GameData.seat1Character);
		assertEquals(3, GameData.seat2Character);
	}
}
