/*
 * Runs one three-seat card game in shared static state: building and shuffling a 54-card deck,
 * splitting it into seats, moving cards into hands, choosing plays and detecting the end. A round
 * runs shuffleDeck, then dealByType, which leaves three cards in deck. advanceTurn is called
 * repeatedly until deckEmpty, and dealBottomCards gives those last three cards to one seat. Plays
 * then go through tryPlay, which takes the move from CardHintFinder.suggest and records it in
 * currentPlays, hands, sentCards and allPlayed. isGameOver and isLandlordWin read the hands. Hands
 * are kept sorted from high to low by insertCardSorted, and hasStrongHand and scoreHighCards rely
 * on that order.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class PokerGame {
	private static Random random = new Random();
	private static Vector deck = new Vector(54);
	/**
	 * Per seat, cards assigned by dealByType but not yet moved into hands by advanceTurn.
	 */
	private static Vector[] cardsToDeal = new Vector[3];
	public static Vector[] hands = new Vector[3];
	private static Vector tempCards = new Vector();
	public static Vector[] sentCards = new Vector[3];
	public static Vector allPlayed = new Vector();
	public static Vector bottomCards = new Vector(3);
	/**
	 * -1 until set elsewhere; shuffleDeck resets it.
	 */
	public static int landlordSeat = -1;
	/**
	 * Seat whose play currently stands; tryPlay reads it before overwriting it.
	 */
	public static int lastPlayer = 0;
	public static HandPattern[] currentPlays = new HandPattern[3];
	public static int bombCount = 0;
	private static boolean[] skipFlags = new boolean[3];
	public static boolean[] playedThisRound = new boolean[3];
	public static int firstPlayer = 0;
	public static int currentSeat = 0;
	public static boolean deckEmpty = false;
	/**
	 * Plays made per seat since the last shuffleDeck, counted in tryPlay.
	 */
	private static int[] playCounts;
	public static boolean landlordFinished;
	public static boolean peasantFinished;

	static {
		String[] patternNames = new String[]{"不是", "火箭", "炸弹", "单牌",
				"对", "对子顺", "三个", "三代一", "三代二",
				"三飞机一", "三飞机二", "三顺", "四代一", "四代二", "单顺"};
		playCounts = new int[3];
		landlordFinished = false;
		peasantFinished = false;
	}

	public static void shuffleDeck() {
		// Resets per-round state before building a fresh deck, so no cards, plays or bomb count
		// carry over from the previous round.
		for (int i = 0; i < playCounts.length; ++i) {
			playCounts[i] = 0;
		}
		landlordSeat = -1;
		bombCount = 0;
		bottomCards.removeAllElements();
		for (int i = 0; i < 3; ++i) {
			currentPlays[i] = null;
		}
		deck.removeAllElements();
		for (int times = 0; times < 1; ++times) {
			Card temp;
			// 4 values of the second argument times face values 1 to 13 gives 52 cards, plus the
			// two special cards with 14 and 15, for 54.
			for (int s = 0; s < 4; ++s) {
				for (int f = 0; f < 13; ++f) {
					temp = new Card(0, s, f + 1);
					deck.addElement(temp);
				}
			}
			temp = new Card(0, 1, 14);
			deck.addElement(temp);
			temp = new Card(0, 0, 15);
			deck.addElement(temp);
		}
		for (int times = 0; times < 2; ++times) {
			// Two passes, each swapping every position i with a random position n in 0..53
			// (randomInRange(0, 53)); when i equals n, the swap is skipped.
			for (int i = 0; i < 54; ++i) {
				int n = randomInRange(0, deck.size() - 1);
				Card card1 = (Card) deck.elementAt(i);
				Card card2 = (Card) deck.elementAt(n);
				if (card1 != card2) {
					deck.setElementAt(card2, i);
					deck.setElementAt(card1, n);
				}
			}
		}
		// abs of nextInt % 3 lies in 0..2, so any seat can start.
		firstPlayer = Math.abs(random.nextInt() % 3);
		System.out.println("faBegin" + firstPlayer);
	}

	/**
	 * Leaves every per-seat vector null, so dealByType must run before any method that reads
	 * hands, cardsToDeal or sentCards.
	 */
	public static void clearHands() {
		for (int i = 0; i < 3; ++i) {
			cardsToDeal[i] = null;
			hands[i] = null;
			sentCards[i] = null;
		}
	}

	/**
	 * Types 0-4 and 9 first put a fixed set of cards into cardsToDeal[0]; any other type deals
	 * only at random. totalCards counts what is left in the deck.
	 */
	public static void dealByType(int seat, int type) {
		int totalCards = 54;
		for (int i = 0; i < 3; ++i) {
			cardsToDeal[i] = new Vector();
			hands[i] = new Vector();
			sentCards[i] = new Vector();
		}
		allPlayed.removeAllElements();
		tempCards.removeAllElements();
		Card temp;
		int j;
		int k;
		int i;
		// Preset cards always go to seat 0. Case 0 gives four cards of one random face value
		// 1..13. Cases 1 and 9 take the two rank-14/15 cards. Case 2 gives three each of two
		// consecutive ranks. Case 3 gives one each of five consecutive ranks plus two of rank 13.
		// Case 4 gives pairs of three consecutive ranks plus two of rank 12.
		switch (type) {
			case 0:
				int pick = Math.abs(random.nextInt() % 13) + 1;
				for (i = 0; i < 4; ++i) {
					for (j = 0; j < deck.size(); ++j) {
						temp = (Card) deck.elementAt(j);
						if (temp.face == pick) {
							insertCardSorted(cardsToDeal[0], temp);
							deck.removeElement(temp);
							--totalCards;
							break;
						}
					}
				}
				break;

			case 1:
				Vector kings = new Vector();
				j = 0;
				for (k = 0; k < deck.size(); ++k) {
					Card card = (Card) deck.elementAt(k);
					if (card.rank == 14 || card.rank == 15) {
						insertCardSorted(cardsToDeal[0], card);
						kings.addElement(card);
						--totalCards;
						++j;
						if (j == 2) {
							break;
						}
					}
				}
				for (k = 0; k < kings.size(); ++k) {
					deck.removeElement(kings.elementAt(k));
				}
				kings.removeAllElements();
				break;

			case 2:
				// pick lies in 1..11, so the second rank, pick + 1, is at most 12.
				pick = Math.abs(random.nextInt() % 11) + 1;
				for (i = 0; i < 2; ++i) {
					for (j = 0; j < 3; ++j) {
						for (k = 0; k < deck.size(); ++k) {
							temp = (Card) deck.elementAt(k);
							if (temp.rank == pick) {
								insertCardSorted(cardsToDeal[0], temp);
								deck.removeElement(temp);
								--totalCards;
								break;
							}
						}
					}
					++pick;
				}
				break;

			case 3:
				// pick lies in 1..8, so the five-rank run ends at most at rank 12.
				pick = Math.abs(random.nextInt() % 8) + 1;
				for (i = 0; i < 5; ++i) {
					for (j = 0; j < deck.size(); ++j) {
						temp = (Card) deck.elementAt(j);
						if (temp.rank == pick) {
							insertCardSorted(cardsToDeal[0], temp);
							deck.removeElement(temp);
							--totalCards;
							break;
						}
					}
					++pick;
				}
				for (i = 0; i < 2; ++i) {
					for (j = 0; j < deck.size(); ++j) {
						temp = (Card) deck.elementAt(j);
						if (temp.rank == 13) {
							insertCardSorted(cardsToDeal[0], temp);
							deck.removeElement(temp);
							--totalCards;
							break;
						}
					}
				}
				break;

			case 4:
				// pick lies in 1..10, so the three pairs end at most at rank 12.
				pick = Math.abs(random.nextInt() % 10) + 1;
				for (i = 0; i < 3; ++i) {
					for (j = 0; j < 2; ++j) {
						for (k = 0; k < deck.size(); ++k) {
							temp = (Card) deck.elementAt(k);
							if (temp.rank == pick) {
								insertCardSorted(cardsToDeal[0], temp);
								deck.removeElement(temp);
								--totalCards;
								break;
							}
						}
					}
					++pick;
				}
				for (i = 0; i < 2; ++i) {
					for (j = 0; j < deck.size(); ++j) {
						temp = (Card) deck.elementAt(j);
						if (temp.rank == 12) {
							insertCardSorted(cardsToDeal[0], temp);
							deck.removeElement(temp);
							--totalCards;
							break;
						}
					}
				}
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			default:
				break;

			case 9:
				kings = new Vector();
				j = 0;
				for (k = 0; k < deck.size(); ++k) {
					Card card = (Card) deck.elementAt(k);
					if (card.rank == 14 || card.rank == 15) {
						insertCardSorted(cardsToDeal[0], card);
						kings.addElement(card);
						--totalCards;
						++j;
						if (j == 2) {
							break;
						}
					}
				}
				for (k = 0; k < kings.size(); ++k) {
					deck.removeElement(kings.elementAt(k));
				}
				kings.removeAllElements();
				pick = Math.abs(random.nextInt() % 13) + 1;
				for (i = 0; i < 4; ++i) {
					for (j = 0; j < deck.size(); ++j) {
						temp = (Card) deck.elementAt(j);
						if (temp.face == pick) {
							insertCardSorted(cardsToDeal[0], temp);
							deck.removeElement(temp);
							--totalCards;
						}
					}
				}
				pick++;
				for (i = 0; i < 4; ++i) {
					for (j = 0; j < deck.size(); ++j) {
						temp = (Card) deck.elementAt(j);
						if (temp.face == pick) {
							insertCardSorted(cardsToDeal[0], temp);
							deck.removeElement(temp);
							--totalCards;
							break;
						}
					}
				}
		}
		// Deals all but three of the remaining cards, each to a random seat still under 17. For
		// type 0: 54 - 4 = 50 remain, 47 are dealt, seat 0 holds 4 of its 17, the seats hold 51 in
		// total, and exactly three stay in deck for dealBottomCards.
		for (i = 0; i < totalCards - 3; ++i) {
			temp = (Card) deck.elementAt(Math.abs(random.nextInt() % deck.size()));
			do {
				j = Math.abs(random.nextInt() % 3);
			} while (cardsToDeal[j].size() >= 17);
			insertCardSorted(cardsToDeal[j], temp);
			deck.removeElement(temp);
		}

	}

	/**
	 * Moves one random card from the current seat's cards to deal into its hand and passes
	 * the turn. They must not be empty, or the % 0 throws ArithmeticException.
	 */
	public static void advanceTurn() {
		Card temp = (Card) cardsToDeal[currentSeat].elementAt(Math.abs(random.nextInt() % cardsToDeal[currentSeat].size()));
		insertCardSorted(hands[currentSeat], temp);
		cardsToDeal[currentSeat].removeElement(temp);
		currentSeat = (currentSeat + 1) % 3;
		// Set only when all three seats have nothing left to deal; seat 2 wraps to seat 0.
		deckEmpty = true;
		for (int i = 0; i < 3; ++i) {
			if (cardsToDeal[i].size() != 0) {
				deckEmpty = false;
			}
		}
	}

	/**
	 * Scores a hand and returns true when the score exceeds 6; otherwise it sets skipFlags[seat]
	 * and returns false. Leading cards of rank 13 or more add 2 each, and the scan stops at the
	 * first lower card because hands are sorted high first. Patterns from CardHintFinder.copyList
	 * add 8 for type 1, 6 for type 2 and 2 for type 5 or any type 7 and above. Example: two such
	 * cards (4) plus one type 2 pattern (6) gives 10, so true.
	 */
	public static boolean hasStrongHand(int seat) {
		int i;
		Card temp;
		int highCards = 0;
		int score = 0;
		int highRank = 13;
		for (i = 0; i < hands[seat].size(); ++i) {
			temp = (Card) hands[seat].elementAt(i);
			if (temp.rank >= highRank) {
				++highCards;
				continue;
			}
			break;
		}
		if (highCards > 0) {
			score += highCards << 1;
		}

		Vector hints = CardHintFinder.copyList(hands[seat]);
		for (i = 0; i < hints.size(); ++i) {
			HandPattern pattern = (HandPattern) hints.elementAt(i);
			if (pattern.patternType == 1) {
				score += 8;
			} else if (pattern.patternType == 2) {
				score += 6;
			} else if (pattern.patternType == 5) {
				score += 2;
			} else if (pattern.patternType >= 7) {
				score += 2;
			}
		}

		// Runs at most once: a score of 6 or less returns false on the first pass, anything higher
		// breaks out to return true.
		for (i = 0; i < 3; ++i) {
			if (score > 6) {
				break;
			}
			skipFlags[seat] = true;
			return false;
		}
		return true;
	}

	public static void dealBottomCards(int seat) {
		// Copies the last three deck cards into the seat's hand and into bottomCards without
		// removing them from deck; after dealByType those are the only three left.
		for (int i = deck.size() - 3; i < deck.size(); ++i) {
			insertCardSorted(hands[seat], (Card) deck.elementAt(i));
			bottomCards.addElement(deck.elementAt(i));
		}
	}

	/**
	 * Keeps cards in descending order: rank first, then suit. The new card goes before the first
	 * card it beats, so it lands after any equal card. Example: into ranks [13, 9, 5], rank 9 suit
	 * 2 goes before a rank 9 suit 1 card, at index 1.
	 */
	public static void insertCardSorted(Vector cards, Card card) {
		if (cards.size() == 0) {
			cards.addElement(card);
		} else {
			int i;
			Card temp;
			for (i = 0; i < cards.size(); ++i) {
				temp = (Card) cards.elementAt(i);
				// higher rank first, then higher suit
				if ((card.rank > temp.rank ? 1 : card.rank < temp.rank ? -1
						: card.suit > temp.suit ? 1 : card.suit < temp.suit ? -1 : 0) > 0) {
					break;
				}
			}
			cards.insertElementAt(card, i);
		}

	}

	/**
	 * Keeps plays in descending getCode order; a new play goes before the first one with a lower
	 * code, after any equal ones.
	 */
	public static void insertPlaySorted(Vector plays, HandPattern hand) {
		if (plays.size() == 0) {
			plays.addElement(hand);
		} else {
			int i;
			HandPattern temp;
			for (i = 0; i < plays.size(); ++i) {
				temp = (HandPattern) plays.elementAt(i);
				if (temp.getCode() - hand.getCode() < 0) {
					break;
				}
			}
			plays.insertElementAt(hand, i);
		}

	}

	/**
	 * Returns 1 when a beats b, -1 otherwise and 0 on an exact tie. A type 1 a wins before b is
	 * looked at. Two type 2 plays compare tileCount, then value. Type 2 beats every other type
	 * except 1. Plays of the same other type need equal tileCount and then compare value;
	 * different types give -1. Example: a type 3 value 10 against a type 3 value 9 gives 1.
	 */
	public static int compareCombos(HandPattern a, HandPattern b) {
		if (a.patternType == 1) {
			return 1;
		} else if (b.patternType == 1) {
			return -1;
		} else {
			if (a.patternType == 2 && b.patternType == 2) {
				if (a.tileCount > b.tileCount) {
					return 1;
				} else if (a.tileCount < b.tileCount) {
					return -1;
				} else {
					if (a.value > b.value) {
						return 1;
					} else {
						return a.value < b.value ? -1 : 0;
					}
				}
			} else if (a.patternType == 2) {
				return 1;
			} else if (b.patternType == 2) {
				return -1;
			} else if (a.patternType == b.patternType) {
				if (a.tileCount != b.tileCount) {
					return -1;
				} else {
					if (a.value > b.value) {
						return 1;
					} else {
						return a.value < b.value ? -1 : 0;
					}
				}
			} else {
				return -1;
			}
		}
	}

	public static boolean tryPlay(int seat) {
		boolean played = true;
		HandPattern suggestion = CardHintFinder.suggest(seat);
		currentPlays[seat] = null;
		// The play came back round to its own seat, so a new lead begins and every earlier play
		// and round flag is cleared.
		if (lastPlayer == seat) {
			int i;
			for (i = 0; i < currentPlays.length; ++i) {
				currentPlays[i] = null;
			}
			for (i = 0; i < playedThisRound.length; ++i) {
				playedThisRound[i] = false;
			}
		}
		DouDizhuScene.bubbles[seat].bidFromText(null, 0);
		if (suggestion != null && suggestion.patternType != 0) {
			++playCounts[seat];
			currentPlays[seat] = suggestion;
			for (int i = 0; i < currentPlays[seat].tiles.size(); ++i) {
				for (int j = 0; j < hands[seat].size(); ++j) {
					// Cards are removed by identity, since the suggestion's tiles are the same
					// Card objects held in the hand.
					if (hands[seat].elementAt(j) == currentPlays[seat].tiles.elementAt(i)) {
						hands[seat].removeElementAt(j);
						break;
					}
				}
				//地主出来的随意
				if (lastPlayer == landlordSeat) {
					// lastPlayer still names the previous player here. After the landlord's play,
					// each played card is always recorded in sentCards and allPlayed. After anyone
					// else's play, recording happens only if that play was not type 3 or 4 above
					// value 9, nor type 6, 7 or 8 above value 7. Example: after a type 3 value 10
					// play by a non-landlord, the cards leave the hand but are not recorded.
					insertCardSorted(sentCards[seat], (Card) currentPlays[seat].tiles.elementAt(i));
					insertCardSorted(allPlayed, (Card) currentPlays[seat].tiles.elementAt(i));
					System.out.println("判定地主出牌直接管 ===" + lastPlayer);
				} else if ((currentPlays[lastPlayer].patternType != 3 || currentPlays[lastPlayer].value <= 9)
						&& (currentPlays[lastPlayer].patternType != 4 || currentPlays[lastPlayer].value <= 9)
						&& (currentPlays[lastPlayer].patternType != 6 || currentPlays[lastPlayer].value <= 7)
						&& (currentPlays[lastPlayer].patternType != 7 || currentPlays[lastPlayer].value <= 7)
						&& (currentPlays[lastPlayer].patternType != 8 || currentPlays[lastPlayer].value <= 7)) {
					insertCardSorted(sentCards[seat], (Card) currentPlays[seat].tiles.elementAt(i));
					insertCardSorted(allPlayed, (Card) currentPlays[seat].tiles.elementAt(i));
					System.out.println("出了这里之外 还有个地方控制出牌~~~~~~");
				}
			}
			// lastPlayer == seat is evaluated before lastPlayer is updated, so it tells BidTip
			// whether this play leads the round.
			DouDizhuScene.bubbles[seat].applyBid(BidTip.convertCode(suggestion.patternType, lastPlayer == seat), 30);
			lastPlayer = seat;
			// Type 1 or type 2 plays raise bombCount and double the Score speed by a left shift.
			if (suggestion.patternType == 2 || suggestion.patternType == 1) {
				++bombCount;
				Score.setSpeed(Score.getSpeed() << 1);
			}
		} else {
			played = false;
		}
		// Set whether the seat played or passed.
		playedThisRound[seat] = true;
		System.out.println("看下这个值是多少====" + played);
		return played;
	}

	/**
	 * Marks which side has an empty hand; a seat at landlordSeat sets landlordFinished and any
	 * other seat sets peasantFinished. Both flags are reset first, so they reflect only this call.
	 */
	public static boolean isGameOver() {
		landlordFinished = false;
		peasantFinished = false;

		for (int i = 0; i < 3; ++i) {
			if (hands[i].size() == 0) {
				if (i == landlordSeat) {
					landlordFinished = true;
				} else {
					peasantFinished = true;
				}
			}
		}

		return landlordFinished || peasantFinished;
	}

	public static boolean isLandlordWin() {
		landlordFinished = false;
		peasantFinished = false;

		for (int i = 0; i < 3; ++i) {
			if (hands[i].size() == 0) {
				if (i == landlordSeat) {
					landlordFinished = true;
				} else {
					peasantFinished = true;
				}
			}
		}
		// Answers for seat 0's side: true if seat 0 is landlord and the landlord emptied its hand,
		// or if seat 0 is not landlord and a non-landlord seat emptied its hand. Example:
		// landlordSeat 2 and seat 1 empty gives true.
		if (landlordSeat == 0 && landlordFinished) {
			return true;
		} else {
			return (peasantFinished && landlordSeat != 0);
		}
	}

	/**
	 * start is not read; the result lies in 0..end. end 0 gives 0 and a negative end gives -1.
	 * Example: end 53 gives abs(nextInt % 54), so 0 to 53.
	 */
	public static int randomInRange(int start, int end) {
		if (end == 0) {
			return 0;
		} else if (end < 0) {
			return -1;
		} else {
			try {
				return Math.abs(random.nextInt() % (end + 1));
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
	}

	/**
	 * Sums 2, 3 and 4 for ranks 13, 14 and 15, scanning from the front and stopping at the first
	 * card below 13, which relies on the sorted hand; startRank is not read. Example: ranks [15,
	 * 13, 13, 10] give 4 + 2 + 2 = 8.
	 */
	public static int scoreHighCards(int playerIndex, int startRank) {
		int score = 0;

		Card card;
		for (int i = 0; i < hands[playerIndex].size(); ++i) {
			card = (Card) hands[playerIndex].elementAt(i);
			if (card.rank < 13) {
				break;
			}

			if (card.rank == 13) {
				score += 2;
			} else if (card.rank == 14) {
				score += 3;
			} else if (card.rank == 15) {
				score += 4;
			}
		}

		return score;
	}
}
