package unnamed;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import static org.junit.Assert.assertTrue;

/**
 * Runs the game scene frame by frame from the test thread: the canvas loop is parked, and each
 * frame is GameScreen's own update and paint, with keys fed in as the canvas feeds them.
 */
final class Table {
	private static Graphics screen;

	/** Enters the game scene as the menu's loader does, after the menu set the mode. */
	static void enter(int gameMode, boolean fresh) {
		start();
		MainScreen.gameMode = gameMode;
		DouDizhuScene.teachingMode = fresh;
		if (fresh) {
			GameData.resetDefaults();
			PropStore.reset();
		}
		// Passing the current gameState re-enters the scene without switching to another one.
		GameScreen.instance.setGameState(GameScreen.instance.gameState, -1, true, true, false);
	}

	/** Boots the MIDlet once and parks its loop. */
	static void start() {
		// Booting happens once per test run; later calls only reuse the parked loop.
		if (screen == null) {
			Game.boot();
			// past the logos, where the menu has loaded the background the scene tiles
			Game.waitFor(() -> MainScreen.screenId == 14, 10000);
			Game.freeze();
			Card.loadImages();
			// An offscreen image gives paint a Graphics to draw into without the canvas.
			screen = Image.createImage(Screen.width, Screen.height).getGraphics();
		}
	}

	static void frame() {
		GameScreen.instance.update();
		GameScreen.instance.paint(screen);
	}

	/** One press, seen by the update after the one that takes it in. */
	static void press(int key) {
		GameScreen.instance.keyDown(key);
		frame();
		frame();
	}

	static void closePages() {
		while (DouDizhuScene.pages.size() > 0) {
			press(Game.FIRE);
		}
	}

	static void until(BooleanSupplier condition, int frames) {
		// The condition is checked before each frame, so it fails once frames frames have run
		// without it.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("not reached in " + frames + " frames", i < frames);
			frame();
		}
	}

	/** Gives a seat these faces (1 = A .. 13 = K, 14 and 15 the jokers), sorted as dealt. */
	static Vector hand(int seat, int... faces) {
		Vector cards = new Vector();
		for (int i = 0; i < faces.length; i++) {
			PokerGame.insertCardSorted(cards, new Card(0, i % 4, faces[i]));
		}
		PokerGame.hands[seat] = cards;
		return cards;
	}

	/**
	 * Sets a hand in play: seat 0 the landlord at the bid's multiplier, the given seat to move and
	 * lastPlayer the seat whose play stands.
	 */
	static void inPlay(int landlord, int turn, int lastPlayer) {
		for (int i = 0; i < 3; i++) {
			PokerGame.currentPlays[i] = null;
			PokerGame.sentCards[i] = new Vector();
			// Bid bubbles are cleared, so no earlier bid shows over the new hand.
			DouDizhuScene.bubbles[i].bidFromText(null, 0);
		}
		PokerGame.allPlayed.removeAllElements();
		PokerGame.landlordSeat = landlord;
		PokerGame.lastPlayer = lastPlayer;
		Score.reset();
		// The multiplier is set after Score.reset, so each opponent's payment in a hand is exactly
		// one unit.
		Score.multiplier = 1;
		DouDizhuScene.pages.removeAllElements();
		DouDizhuScene.turn = turn;
		DouDizhuScene.cursor = 0;
		DouDizhuScene.state = DouDizhuScene.PLAYING;
	}

	/** Answers the stand-in's purchase screen and runs the frame that applies the result. */
	static void answerPurchase() {
		Game.waitFor(() -> Game.current() instanceof GameScreen2, 3000);
		((GameScreen2) Game.current()).keyPressed(Game.FIRE);
		// -1 means the purchase has not been answered yet.
		Game.waitFor(() -> LoadingCanvas.payResult != -1, 3000);
		// the canvas shown again drops the input, so no key of the test may be pending then
		Game.waitFor(() -> cat.platform.j2me.MainLet.instance.canvas.isShown(), 3000);
		Game.sleep(200);
		frame();
	}

	/** The player, landlord with one card left, plays it and wins the hand; money as given. */
	static void winWithTheLastCard(int coins0, int coins1, int coins2) {
		hand(0, 3);
		hand(1, 7, 8);
		hand(2, 8, 10, 11);
		inPlay(0, 0, 0);
		Score.setCoins(coins0, coins1, coins2);
		raise(0);
		press(Game.FIRE);
	}

	/** Raises the cards at these places of the player's hand with the cursor and up. */
	static void raise(int... places) {
		for (int place : places) {
			while (DouDizhuScene.cursor != place) {
				press(Game.RIGHT);
			}
			press(Game.UP);
		}
	}
}
