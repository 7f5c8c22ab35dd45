/*
 * Runs a three-seat card game as a state machine over shared static data, so every instance and
 * outside caller sees the same table. Each update reads the input gathered since the last frame,
 * acts on the current state and ends with Screen.clearInput, while paint draws that same state. A
 * pending purchase comes first, then any queued text page, and only then the state. Dealing steps
 * PokerGame until the deck is empty, bidding picks the landlord and multiplier, and turns then
 * pass between seats. Settlement checks for a pass, queues replaced opponents and saves single
 * records of ints.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The game scene: deals, bids, plays and settles hands of PokerGame between the player (seat 0)
 * and two opponents (seat 1 on the right, seat 2 on the left), and saves the game in RMS.
 */
public final class DouDizhuScene implements GameScene {
	/**
	 * Static, so the screen given to the last constructed scene serves saveGame, gameOver and buy.
	 */
	public static GameScreen app;
	/**
	 * Created in dismiss and set to null in pause; startHand, bid and the turn code call them
	 * without null checks, so dismiss must run first.
	 */
	public static BidTip[] bubbles = new BidTip[3];
	// plays of the player, counted by HandPattern.patternType
	public static int[] handTypeCounts = new int[15];
	/**
	 * Set true by saveStateRecord; loadState sets it to whether the story record was found.
	 */
	public static boolean hasSaved;
	/**
	 * Raised by buy; while it holds, update does nothing until GameScreen.selectionOpen turns
	 * true.
	 */
	public static boolean inDialog;
	/**
	 * Cursor in the five-prop list, wrapping over 0..4; paint also uses it to pick the description
	 * line.
	 */
	public static int menuSelection;
	public static int moneyTier;
	/**
	 * When set, dismiss starts from level 0 with the intro pages, and showTip lets tips 0 to 4
	 * through.
	 */
	public static boolean teachingMode;

	// state drives update and paint; -11 and 17 are set from Score and GameScreen
	static int state = -1;
	/**
	 * A state of -1 means the scene is not running: paint draws nothing and no case of update's
	 * switch matches.
	 */
	static final int DEALING = 1, BIDDING = 2, PLAYING = 3, RESULT = 4, MENU = 5,
			PROPS = 6, PROP_HINT = 7, NO_MONEY = -11, GAME_OVER = 17;

	// text pages shown over the table, the first one on top; a key closes it
	static Vector pages = new Vector();
	// opponents who joined the table, introduced before the next hand
	private static Vector newcomers = new Vector();
	/**
	 * One flag per tip index 0..5; dismiss replaces the array, so each tip can show again after
	 * the scene is re-entered.
	 */
	private static boolean[] tipShown = new boolean[6];
	/**
	 * Seat to move while PLAYING; nextTurn steps it 0, 1, 2, 0.
	 */
	static int turn;
	/**
	 * Frames left before an opponent bids or plays; set back to OPPONENT_DELAY after every bid and
	 * at each turn.
	 */
	private static int wait;
	/**
	 * Seat whose bid is awaited; it starts at PokerGame.firstPlayer and moves on one seat after
	 * each bid.
	 */
	static int bidder;
	/**
	 * Bids made this round; bidding closes at three bids or at a bid of 3.
	 */
	static int bidsMade;
	/**
	 * Highest bid so far, 0..3; the player's choices shrink to 4 - highBid.
	 */
	static int highBid;
	/**
	 * Seat of the highest bid, -1 while every seat has passed.
	 */
	static int highSeat;
	/**
	 * Per seat, -1 until it bids, then an index into BID_NAMES; paint skips -1.
	 */
	private static int[] bids = new int[3];
	/**
	 * Index among the player's current bid choices, where 0 means pass.
	 */
	private static int bidCursor;
	/**
	 * Index into the player's hand; startTurn clamps it after the hand shrinks.
	 */
	static int cursor;
	private static int menuItem;
	/**
	 * 0 or 1, turned into purchase item 2 or 3.
	 */
	private static int buyChoice;
	/**
	 * Item of the last buy, read when the purchase returns: 0 for levels, 1 after a settlement, 2
	 * and 3 for props.
	 */
	private static int buying;
	/**
	 * True while the verification text stands in place of the purchase choices.
	 */
	private static boolean verifying;
	/**
	 * Result of the last tryPass or tryPassRandom; the RESULT state uses it to detect the final
	 * story level.
	 */
	static boolean passed;
	/**
	 * Holds PokerGame.isLandlordWin() from the end of the hand; the result box picks its first
	 * line from it.
	 */
	private static boolean playerWon;

	/**
	 * Counted in update calls, so an opponent acts on the fifteenth frame of its turn.
	 */
	private static final int OPPONENT_DELAY = 15;
	private static final String[] MENU_ITEMS = { "继续游戏", "道具", "返回主菜单" };
	/**
	 * Indexed by bid value, so 0 is the pass entry.
	 */
	private static final String[] BID_NAMES = { "不叫", "1分", "2分", "3分" };

	public DouDizhuScene(GameScreen screen) {
		app = screen;
	}

	/** Entry from the menu's loader: a fresh game starts its money, then the first hand. */
	public final void dismiss() {
		// Seat 0 sits at the bottom centre, seat 1 near the right edge and seat 2 near the left,
		// matching drawSeats.
		bubbles[0] = new BidTip(Screen.width >> 1, 190, true);
		bubbles[1] = new BidTip(Screen.width - 40, 150, false);
		bubbles[2] = new BidTip(40, 150, true);
		pages.removeAllElements();
		newcomers.removeAllElements();
		tipShown = new boolean[6];
		// Clears any chosen prop before the first deal, which passes the selected prop to
		// dealByType.
		PropStore.setSelectedProp(-1);
		inDialog = false;
		if (teachingMode) {
			Score.loadLevel(0, true);
			if (MainScreen.gameMode == 0) {
				addPages(GameData.tournamentStoryText[0]);
				addPages(GameData.characterProfiles[0]);
				addPages(GameData.characterProfiles[1]);
			}
			addPages(GameData.rulesIntroText);
		}
		// Casual mode queues its tip whether or not teaching mode is on.
		if (MainScreen.gameMode == 1) {
			showTip(5);
		}
		startHand();
	}

	public final void pause() {
		for (int i = 0; i < 3; i++) {
			if (bubbles[i] != null) {
				bubbles[i].release();
				bubbles[i] = null;
			}
		}
		// Stops paint and the state switch until dismiss runs again.
		state = -1;
	}

	/** Wraps a text to the width of the dialog box. */
	private static String[] wrap(String text) {
		// The box draws text from x 20 inside a frame 10 pixels from each edge, leaving width - 40
		// for a line.
		return GameUtils.wrapText(FontHolder.font, text, Screen.width - 40);
	}

	/** Wraps a text into pages of the dialog box. */
	private static void addPages(String text) {
		String[] lines = wrap(text);
		// Lines per page, e.g. a height of 320 and a 20-pixel font give 11, so 25 lines become
		// pages of 11, 11 and 3.
		int perPage = (Screen.height - 100) / FontHolder.fontHeight;
		for (int start = 0; start < lines.length; start += perPage) {
			String[] page = new String[Math.min(perPage, lines.length - start)];
			System.arraycopy(lines, start, page, 0, page.length);
			pages.addElement(page);
		}
	}

	/** Teaching tips show once each; the casual tip (5) shows in any game. */
	private static void showTip(int i) {
		// A tip shows at most once per entry; outside teaching mode only tip 5 gets through.
		if (!tipShown[i] && (teachingMode || i == 5)) {
			tipShown[i] = true;
			addPages(GameData.tipTexts[i]);
		}
	}

	public static void setState(int s) {
		state = s;
	}

	/** Saves the game of the current mode; unless stay is set, the player goes back to the menu. */
	public static void saveGame(boolean stay) {
		// Story games write the "DouDizhu" record and set hasSaved; casual games write only the
		// backup.
		if (MainScreen.gameMode == 0) {
			saveStateRecord();
		} else {
			writeInts("DouDizhuBackup", gameRecord());
		}
		// The play counts are written in both modes.
		writeInts("DouDizhuCounter", handTypeCounts);
		if (!stay) {
			// Sets MainScreen.screenId before handing control to the menu state; gameOver does the
			// same with 13.
			MainScreen.screenId = 2;
			app.setGameState(app.menuState, 1, true, true, false);
		}
	}

	private static void gameOver() {
		MainScreen.screenId = 13;
		app.setGameState(app.menuState, 1, true, true, false);
	}

	private static void buy(int item) {
		// Remembered so update knows how to resume when the purchase returns.
		buying = item;
		inDialog = true;
		app.startLevel(item);
	}

	/** A story game goes past its first level only with the levels bought. */
	private static void startHand() {
		// Opens purchase 0 instead of dealing; when it returns, update calls startHand again,
		// which repeats this check.
		if (MainScreen.gameMode == 0 && Score.level > 0 && !GameScreen.unlocked[0]) {
			buy(0);
			return;
		}
		// Queued chapters go into pages before the deal, so they show before the new hand is
		// played.
		while (newcomers.size() > 0) {
			addPages(GameData.storyChapters[((Integer) newcomers.elementAt(0)).intValue()]);
			newcomers.removeElementAt(0);
		}
		Score.reset();
		PokerGame.shuffleDeck();
		// The chosen prop shapes this deal only, since it is cleared on the next line.
		PokerGame.dealByType(0, PropStore.selectedProp);
		PropStore.setSelectedProp(-1);
		for (int i = 0; i < 3; i++) {
			bids[i] = -1;
			// Clears the previous hand's bubble text.
			bubbles[i].bidFromText(null, 0);
		}
		cursor = 0;
		state = DEALING;
	}

	public final void update() {
		if (inDialog) {
			// back from a purchase; an unpaid level purchase has left the scene already
			if (GameScreen.selectionOpen) {
				inDialog = false;
				// Level purchase: deal again. Money purchase: return to the result and rerun
				// settlement, unless the game ended. Prop purchase: resume play.
				if (buying == 0) {
					startHand();
				} else if (buying == 1 && state != GAME_OVER) {
					state = RESULT;
					afterSettle();
				} else if (buying > 1) {
					state = PLAYING;
				}
			}
		} else if (pages.size() > 0) {
			// While a page is queued, each closing key removes one page and the state waits.
			if (anyKey()) {
				pages.removeElementAt(0);
			}
		} else {
			switch (state) {
			case DEALING:
				// Steps dealing once per frame until the deck is empty, then opens bidding with
				// the first player.
				PokerGame.advanceTurn();
				if (PokerGame.deckEmpty) {
					bidder = PokerGame.firstPlayer;
					bidsMade = 0;
					highBid = 0;
					highSeat = -1;
					bidCursor = 0;
					wait = OPPONENT_DELAY;
					state = BIDDING;
				}
				break;
			case BIDDING:
				updateBidding();
				break;
			case PLAYING:
				updatePlaying();
				break;
			case RESULT:
				if (anyKey()) {
					// Passing the last story level, at the end of GameData.defaultPairs, leaves
					// for screen 15 instead of a new hand.
					if (passed && MainScreen.gameMode == 0
							&& Score.level == GameData.defaultPairs.length - 1) {
						MainScreen.screenId = 15;
						app.setGameState(app.menuState, 1, true, true, false);
					} else {
						startHand();
					}
				}
				break;
			case NO_MONEY:
				// Confirm buys more money as item 1; the right soft key ends the game.
				if (confirmKey()) {
					buy(1);
				} else if (Screen.isRightSoftKeyPressed()) {
					gameOver();
				}
				break;
			case GAME_OVER:
				gameOver();
				break;
			case MENU:
				updateMenu();
				break;
			case PROPS:
				updateProps();
				break;
			case PROP_HINT:
				updatePropHint();
				break;
			}
		}
		// Runs on every path, so presses gathered during this frame become the next frame's keys
		// and each acts once.
		Screen.clearInput();
	}

	/** A key that closes a page or a notice: a confirm key or the right soft key. */
	private static boolean anyKey() {
		return confirmKey() || Screen.isRightSoftKeyPressed();
	}

	/** Fire, 5 or the left soft key. */
	private static boolean confirmKey() {
		return Screen.isFirePressed() || Screen.isKey5Pressed() || Screen.isLeftSoftKeyPressed();
	}

	private static void updateBidding() {
		if (bidder == 0) {
			showTip(0);
			// E.g. highBid 1 gives three choices, pass, 2 and 3; cursor 2 bids highBid + 2 = 3.
			// Left wraps through adding choices - 1.
			int choices = 4 - highBid;
			if (Screen.isLeftPressed()) {
				bidCursor = (bidCursor + choices - 1) % choices;
			} else if (Screen.isRightPressed()) {
				bidCursor = (bidCursor + 1) % choices;
			} else if (Screen.isFirePressed() || Screen.isKey5Pressed()) {
				bid(bidCursor == 0 ? 0 : highBid + bidCursor);
			}
			return;
		}
		if (--wait > 0) {
			return;
		}
		// E.g. a score of 5 gives want 2 and a score of 9 gives 3; an opponent bids min(want, 3)
		// only with a strong hand that beats highBid, else it passes.
		int want = 1 + PokerGame.scoreHighCards(bidder, 0) / 4;
		bid(PokerGame.hasStrongHand(bidder) && Math.min(want, 3) > highBid ? Math.min(want, 3) : 0);
	}

	/** One seat bids 1..3 above the last bid, or passes with 0. */
	static void bid(int value) {
		bids[bidder] = value;
		// The bubble shows either the bid word or the pass word, not the bid's value.
		bubbles[bidder].bidFromText(value > 0 ? "叫地主" : "不叫", -1);
		if (value > 0) {
			highBid = value;
			highSeat = bidder;
		}
		bidsMade++;
		bidder = (bidder + 1) % 3;
		bidCursor = 0;
		wait = OPPONENT_DELAY;
		// The round ends at a bid of 3 or after three bids; when all passed, the hand is dealt
		// again.
		if (highBid == 3 || bidsMade == 3) {
			if (highSeat == -1) {
				startHand();
				return;
			}
			PokerGame.landlordSeat = highSeat;
			// The bid's winner takes the bottom cards, sets the multiplier and, as lastPlayer,
			// leads the first trick.
			PokerGame.dealBottomCards(highSeat);
			Score.multiplier = highBid;
			PokerGame.lastPlayer = highSeat;
			// No plays carry over from the bidding into the first trick.
			for (int i = 0; i < 3; i++) {
				PokerGame.currentPlays[i] = null;
				PokerGame.playedThisRound[i] = false;
				bubbles[i].bidFromText(null, 0);
			}
			CardHintFinder.hintStep = 0;
			turn = highSeat;
			state = PLAYING;
			startTurn();
		}
	}

	/** The seat to move drops its last play; a seat that made the last play leads anew. */
	private static void startTurn() {
		// Each turn restarts the opponent countdown; the rest concerns only the player.
		wait = OPPONENT_DELAY;
		if (turn != 0) {
			return;
		}
		// Takes the player's last play off the table when the turn comes round.
		PokerGame.currentPlays[0] = null;
		showTip(1);
		showTip(2);
		// lastPlayer still 0 means both opponents passed since the player's play, so the table is
		// cleared and the player leads freely.
		if (PokerGame.lastPlayer == 0) {
			for (int i = 0; i < 3; i++) {
				PokerGame.currentPlays[i] = null;
				PokerGame.playedThisRound[i] = false;
			}
		} else {
			showTip(4);
		}
		// Keeps the cursor inside a hand that shrank since the last turn.
		cursor = Math.min(cursor, PokerGame.hands[0].size() - 1);
	}

	private static void updatePlaying() {
		if (turn != 0) {
			if (--wait > 0) {
				return;
			}
			// An opponent either plays through tryPlay or passes with a bubble shown for 30.
			if (PokerGame.tryPlay(turn)) {
				afterPlay(PokerGame.currentPlays[turn]);
			} else {
				bubbles[turn].bidFromText("不要", 30);
				nextTurn();
			}
			return;
		}
		Vector hand = PokerGame.hands[0];
		// When leading, any valid pattern may be played and passing is refused.
		boolean leading = PokerGame.lastPlayer == 0;
		if (Screen.isLeftPressed()) {
			cursor = (cursor + hand.size() - 1) % hand.size();
		} else if (Screen.isRightPressed()) {
			cursor = (cursor + 1) % hand.size();
		} else if (Screen.isUpPressed()) {
			Card card = (Card) hand.elementAt(cursor);
			card.selected = !card.selected;
		} else if (Screen.isLeftSoftKeyPressed()) {
			// The hint replaces the whole selection: a card is raised only if the hint holds it.
			Vector hint = new Vector();
			CardHintFinder.findHint(hint, 0);
			for (int i = 0; i < hand.size(); i++) {
				Card card = (Card) hand.elementAt(i);
				card.selected = hint.contains(card);
			}
		} else if (Screen.isRightSoftKeyPressed() && !leading) {
			clearRaised(hand);
			PokerGame.playedThisRound[0] = true;
			CardHintFinder.hintStep = 0;
			bubbles[0].bidFromText("不要", 30);
			nextTurn();
		} else if (Screen.isFirePressed() || Screen.isKey5Pressed()) {
			Vector raised = new Vector();
			for (int i = 0; i < hand.size(); i++) {
				if (((Card) hand.elementAt(i)).selected) {
					raised.addElement(hand.elementAt(i));
				}
			}
			// Confirm with nothing raised opens the in-game menu instead of playing.
			if (raised.size() == 0) {
				menuItem = 0;
				state = MENU;
				showTip(3);
				return;
			}
			HandPattern play = new HandPattern(raised);
			// A pattern of type 0 is refused, and when following so is one that does not beat the
			// last play; the cards stay raised.
			if (play.patternType == 0 || !leading
					&& PokerGame.compareCombos(play, PokerGame.currentPlays[PokerGame.lastPlayer]) <= 0) {
				return;
			}
			// the bookkeeping of PokerGame.tryPlay, for the player's own choice
			for (int i = 0; i < raised.size(); i++) {
				Card card = (Card) raised.elementAt(i);
				hand.removeElement(card);
				card.selected = false;
				PokerGame.insertCardSorted(PokerGame.sentCards[0], card);
				PokerGame.insertCardSorted(PokerGame.allPlayed, card);
			}
			PokerGame.currentPlays[0] = play;
			PokerGame.playedThisRound[0] = true;
			bubbles[0].applyBid(BidTip.convertCode(play.patternType, leading), 30);
			PokerGame.lastPlayer = 0;
			CardHintFinder.hintStep = 0;
			handTypeCounts[play.patternType]++;
			// Types 1 and 2 count as bombs here: each doubles the speed, e.g. 1 to 2 to 4, and the
			// shown multiplier with it.
			if (play.patternType == 1 || play.patternType == 2) {
				++PokerGame.bombCount;
				Score.setSpeed(Score.getSpeed() << 1);
			}
			afterPlay(play);
		}
	}

	private static void clearRaised(Vector hand) {
		for (int i = 0; i < hand.size(); i++) {
			((Card) hand.elementAt(i)).selected = false;
		}
	}

	/** A bomb or rocket shakes the table; the first seat out ends the hand. */
	private static void afterPlay(HandPattern play) {
		// The same pattern types shake the table for 10 frames.
		if (play.patternType == 1 || play.patternType == 2) {
			GameScreen.shakeFrames = 10;
		}
		// The hand ends when PokerGame reports the game over; otherwise the next seat moves.
		if (PokerGame.isGameOver()) {
			endHand();
		} else {
			nextTurn();
		}
	}

	private static void nextTurn() {
		// Order is player, right, left, then player again.
		turn = (turn + 1) % 3;
		startTurn();
	}

	private static void endHand() {
		// The result is taken before the coins tick and settlement runs.
		playerWon = PokerGame.isLandlordWin();
		Score.tickCoins();
		state = RESULT;
		Score.settle(false);
		// afterSettle runs only if settlement left the state at RESULT; after a money purchase,
		// update calls it instead.
		if (state == RESULT) {
			afterSettle();
		}
	}

	/** A broke opponent is replaced, and the game is saved. */
	private static void afterSettle() {
		// Seat characters from before the pass check; a change afterwards marks a replaced
		// opponent to introduce.
		int seat1 = GameData.seat1Character;
		int seat2 = GameData.seat2Character;
		passed = MainScreen.gameMode == 0 ? Score.tryPass() : Score.tryPassRandom();
		if (passed && GameData.seat1Character != seat1) {
			newcomers.addElement(new Integer(GameData.seat1Character));
		}
		if (passed && GameData.seat2Character != seat2) {
			newcomers.addElement(new Integer(GameData.seat2Character));
		}
		// Saves while staying in the scene.
		saveGame(true);
	}

	private static void updateMenu() {
		if (Screen.isUpPressed()) {
			// Adding 2 modulo 3 moves up one with wrap, e.g. 0 to 2.
			menuItem = (menuItem + 2) % 3;
		} else if (Screen.isDownPressed()) {
			menuItem = (menuItem + 1) % 3;
		} else if (Screen.isRightSoftKeyPressed()) {
			state = PLAYING;
		} else if (confirmKey()) {
			if (menuItem == 0) {
				state = PLAYING;
			} else if (menuItem == 1) {
				state = PROPS;
			} else {
				// The third item saves and returns to the menu.
				saveGame(false);
			}
		}
	}

	private static void updateProps() {
		if (Screen.isUpPressed()) {
			// Adding 4 modulo 5 moves up one with wrap, e.g. 0 to 4.
			menuSelection = (menuSelection + 4) % 5;
		} else if (Screen.isDownPressed()) {
			menuSelection = (menuSelection + 1) % 5;
		} else if (Screen.isRightSoftKeyPressed()) {
			state = MENU;
		} else if (confirmKey()) {
			// A prop with a count left is taken for the next deal and the counts are saved at
			// once; an empty one opens the purchase hint.
			if (PropStore.consumeProp(menuSelection)) {
				PropStore.setSelectedProp(menuSelection);
				saveItems();
				state = PLAYING;
			} else {
				buyChoice = 0;
				verifying = false;
				state = PROP_HINT;
			}
		}
	}

	/** A prop with no count left: buy 20 (item 2) or 50 (item 3) more. */
	private static void updatePropHint() {
		if (verifying) {
			if (anyKey()) {
				state = PROPS;
			}
		} else if (Screen.isLeftPressed() || Screen.isRightPressed()) {
			buyChoice = 1 - buyChoice;
		} else if (Screen.isRightSoftKeyPressed()) {
			state = PROPS;
		} else if (confirmKey()) {
			// Without the unlock, confirm shows the verification text instead of starting the
			// purchase.
			if (!GameScreen.unlocked[0]) {
				verifying = true;
			} else {
				buy(2 + buyChoice);
			}
		}
	}

	/** The bottom-left and bottom-right corners act as the soft keys. */
	public final void pointerDown(int x, int y) {
		// Touches in the bottom 40 pixels within 70 of either side send the codes that Screen maps
		// to the soft keys.
		if (y > Screen.height - 40 && x < 70) {
			Screen.sendCommand(-6);
		} else if (y > Screen.height - 40 && x > Screen.width - 70) {
			Screen.sendCommand(-7);
		}
	}

	public final void paint(Graphics g) {
		if (state == -1) {
			return;
		}
		MainScreen.drawTiledBackground(g, 0, 0, Screen.width, Screen.height);
		// The clip is reset to the whole screen before each group of drawing below.
		g.setClip(0, 0, Screen.width, Screen.height);
		int right = Screen.width - 4;
		int bottom = Screen.height - 4;
		// Bid times speed, e.g. a bid of 3 at speed 2 shows 6.
		text(g, "倍数 " + Score.multiplier * Score.getSpeed(), 4, 4);
		if (MainScreen.gameMode == 0) {
			// Right-aligned to the width of a sample one-digit label.
			text(g, "第" + (Score.level + 1) + "关", right - FontHolder.font.stringWidth("第9关"), 4);
		}
		// the bottom cards, face up once the landlord has taken them
		for (int i = 0; i < PokerGame.bottomCards.size(); i++) {
			// The bottom cards sit 20 pixels apart, starting 30 left of centre, face up once
			// landlordSeat is 0 or more.
			int x = (Screen.width >> 1) - 30 + i * 20;
			if (PokerGame.landlordSeat >= 0) {
				((Card) PokerGame.bottomCards.elementAt(i)).draw(g, x, 4, 0, false);
			} else {
				Card.drawBack(g, x, 4, 1);
			}
		}
		// Seats and hand are drawn only once hands[0] exists.
		if (PokerGame.hands[0] != null) {
			drawSeats(g, right);
			drawHand(g, bottom);
		}
		g.setClip(0, 0, Screen.width, Screen.height);
		for (int i = 0; i < 3; i++) {
			if (bubbles[i] != null) {
				bubbles[i].draw(g);
			}
		}
		g.setClip(0, 0, Screen.width, Screen.height);
		if (state == BIDDING) {
			for (int i = 0; i < 3; i++) {
				if (bids[i] >= 0) {
					// Bid texts: seat 1 near the right, seat 2 at the left, seat 0 at x 100; seat
					// 0 lower.
					text(g, BID_NAMES[bids[i]], i == 1 ? right - 36 : i == 2 ? 4 : 100, i == 0 ? 182 : 124);
				}
			}
			if (bidder == 0) {
				// Choice boxes are 52 pixels apart; the one under bidCursor gets a yellow fill.
				for (int i = 0; i < 4 - highBid; i++) {
					String name = BID_NAMES[i == 0 ? 0 : highBid + i];
					if (i == bidCursor) {
						g.setColor(0xffff00);
						g.fillRect(20 + i * 52, 158, 48, FontHolder.fontHeight + 2);
					}
					text(g, name, 24 + i * 52, 159);
				}
			}
		} else if (state == PLAYING && turn == 0) {
			text(g, "提示", 4, bottom - FontHolder.fontHeight);
			text(g, "过牌", right - FontHolder.font.stringWidth("过牌"), bottom - FontHolder.fontHeight);
		} else if (state == RESULT) {
			box(g, new String[] { playerWon ? "你赢了！" : "你输了！",
					(PokerGame.landlordFinished ? "地主" : "农民") + "获胜", "按键继续" });
		} else if (state == NO_MONEY) {
			box(g, wrap(GameData.insufficientCoinsText));
		} else if (state == MENU) {
			box(g, listLines(MENU_ITEMS, menuItem, 0));
		} else if (state == PROPS) {
			// listLines leaves one empty line after the five props, filled with the selected
			// prop's description.
			String[] names = new String[5];
			for (int i = 0; i < 5; i++) {
				names[i] = PropStore.propNames[i] + " x" + PropStore.getCount(i);
			}
			String[] lines = listLines(names, menuSelection, 1);
			lines[5] = PropStore.propDescriptions[menuSelection][0];
			box(g, lines);
		} else if (state == PROP_HINT) {
			if (verifying) {
				box(g, wrap(GameData.verificationRequiredText));
			} else {
				String[] hint = wrap(GameData.purchaseHintText);
				// Room is left after the two choices and the wrapped hint goes in from index 2.
				String[] lines = listLines(new String[] { "购买20个", "购买50个" }, buyChoice, hint.length);
				System.arraycopy(hint, 0, lines, 2, hint.length);
				box(g, lines);
			}
		}
		if (state == MENU || state == PROPS || state == PROP_HINT || state == NO_MONEY) {
			text(g, "确定", 4, bottom - FontHolder.fontHeight);
			text(g, "返回", right - FontHolder.font.stringWidth("返回"), bottom - FontHolder.fontHeight);
		}
		// Drawn last, so the top page covers everything else.
		if (pages.size() > 0) {
			box(g, (String[]) pages.elementAt(0));
		}
	}

	/** Opponents' backs with their counts, each seat's money, the landlord and last plays. */
	private static void drawSeats(Graphics g, int right) {
		for (int seat = 1; seat < 3; seat++) {
			// Opponent card backs: seat 1 against the right edge, seat 2 at x 4.
			int x = seat == 1 ? right - Card.backWidth : 4;
			Card.drawBack(g, x, 40, 1);
			g.setClip(0, 0, Screen.width, Screen.height);
			text(g, "" + PokerGame.hands[seat].size(), x + 4, 88);
			// Seat 1's coins are right-aligned, seat 2's left-aligned.
			text(g, "" + Score.getCoins(seat), seat == 1 ? right - FontHolder.font.stringWidth("" + Score.getCoins(seat)) : 4, 106);
			if (PokerGame.landlordSeat == seat) {
				text(g, "地主", x, 124);
			}
		}
		text(g, "" + Score.getCoins(0), 4, 200);
		if (PokerGame.landlordSeat == 0) {
			text(g, "地主", 4, 182);
		}
		for (int seat = 0; seat < 3; seat++) {
			HandPattern play = PokerGame.currentPlays[seat];
			if (play == null) {
				continue;
			}
			int n = play.tiles.size();
			// Cards of a play fan out 12 pixels apart; e.g. width 240, card width 40 and three
			// cards centre seat 0's play at x (240 - 40 - 24) / 2 = 88.
			int x = seat == 0 ? (Screen.width - Card.backWidth - (n - 1) * 12) >> 1
					: seat == 1 ? right - Card.backWidth - 44 - (n - 1) * 12 : 48;
			for (int i = 0; i < n; i++) {
				((Card) play.tiles.elementAt(i)).draw(g, x + i * 12, seat == 0 ? 136 : 60, 0, false);
			}
			g.setClip(0, 0, Screen.width, Screen.height);
		}
	}

	/** The player's cards along the bottom; raised ones sit higher, the cursor is framed. */
	private static void drawHand(Graphics g, int bottom) {
		Vector hand = PokerGame.hands[0];
		int n = hand.size();
		if (n == 0) {
			return;
		}
		// Cards fan at most 16 pixels apart, closer to fit, e.g. width 240, card width 40, 17
		// cards: (240 - 8 - 40) / 16 = 12.
		int step = n == 1 ? 0 : Math.min(16, (Screen.width - 8 - Card.backWidth) / (n - 1));
		int x0 = (Screen.width - Card.backWidth - step * (n - 1)) >> 1;
		int y = bottom - FontHolder.fontHeight - 52;
		for (int i = 0; i < n; i++) {
			((Card) hand.elementAt(i)).draw(g, x0 + i * step, y, 0, true);
		}
		g.setClip(0, 0, Screen.width, Screen.height);
		if (state == PLAYING && turn == 0 && cursor < n) {
			// The frame follows a raised card 5 pixels up.
			int cy = ((Card) hand.elementAt(cursor)).selected ? y - 5 : y;
			g.setColor(0xff0000);
			g.drawRect(x0 + cursor * step, cy, Card.backWidth - 1, 43);
		}
	}

	private static void text(Graphics g, String s, int x, int y) {
		TextRenderer.drawOutlinedText(g, s, x, y, 0, 0, -1);
	}

	private static void box(Graphics g, String[] lines) {
		// Height covers all lines plus 8 pixels above and below, centred vertically.
		int h = lines.length * FontHolder.fontHeight + 16;
		int y = (Screen.height - h) >> 1;
		g.setColor(0x202040);
		g.fillRect(10, y, Screen.width - 20, h);
		g.setColor(0xffffff);
		g.drawRect(10, y, Screen.width - 21, h - 1);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], 20, y + 8 + i * FontHolder.fontHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	/** The items with a cursor at the selected one, and room for more lines after them. */
	private static String[] listLines(String[] items, int selected, int more) {
		// The last more entries stay null for the caller to fill.
		String[] lines = new String[items.length + more];
		for (int i = 0; i < items.length; i++) {
			lines[i] = (i == selected ? "> " : "   ") + items[i];
		}
		return lines;
	}

	// Saves: "DouDizhu" holds the story state, the others the props, the counts and the casual
	// backup. Each store keeps one record of ints.

	private static int[] gameRecord() {
		// Six ints: level, three seats' coins, the two opponents' characters; loadGameRecord reads
		// them in the same order.
		return new int[] { Score.level, Score.coins[0], Score.coins[1], Score.coins[2],
				GameData.seat1Character, GameData.seat2Character };
	}

	/** Puts a game record back; false when there was none. */
	private static boolean loadGameRecord(String store) {
		int[] r = readInts(store, 6);
		if (r == null) {
			return false;
		}
		Score.level = r[0];
		Score.setCoin(0, r[1]);
		Score.setCoin(1, r[2]);
		Score.setCoin(2, r[3]);
		GameData.seat1Character = r[4];
		GameData.seat2Character = r[5];
		return true;
	}

	public static void saveStateRecord() {
		writeInts("DouDizhu", gameRecord());
		hasSaved = true;
	}

	public static void loadState() {
		hasSaved = loadGameRecord("DouDizhu");
	}

	public static boolean loadBackup() {
		return loadGameRecord("DouDizhuBackup");
	}

	public static void saveItems() {
		writeInts("DouDizhuItems", PropStore.propCounts);
	}

	public static void loadItems() {
		int[] r = readInts("DouDizhuItems", 5);
		if (r != null) {
			System.arraycopy(r, 0, PropStore.propCounts, 0, 5);
		}
	}

	public static void loadCounter() {
		// The read array replaces handTypeCounts rather than being copied into it.
		int[] r = readInts("DouDizhuCounter", handTypeCounts.length);
		if (r != null) {
			handTypeCounts = r;
		}
	}

	private static void writeInts(String store, int[] values) {
		try {
			// Each value becomes four bytes through DataOutputStream; an empty store gets the
			// record added, otherwise record 1 is overwritten.
			RecordStore rs = RecordStore.openRecordStore(store, true);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < values.length; i++) {
				out.writeInt(values[i]);
			}
			byte[] data = bytes.toByteArray();
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/** The store's ints, or null when it holds no record. */
	private static int[] readInts(String store, int count) {
		try {
			// Opening with create set makes an empty store when none exists, so a missing save
			// reads as null; a record shorter than count ints fails the read and also returns
			// null.
			RecordStore rs = RecordStore.openRecordStore(store, true);
			int[] values = null;
			if (rs.getNumRecords() != 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				values = new int[count];
				for (int i = 0; i < count; i++) {
					values[i] = in.readInt();
				}
			}
			rs.closeRecordStore();
			return values;
		} catch (Exception e) {
			ErrorLog.log(e);
			return null;
		}
	}
}
