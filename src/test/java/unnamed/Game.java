package unnamed;

import static org.junit.Assert.assertTrue;

import cat.platform.j2me.MainLet;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/** Boots the real MIDlet in MicroEmulator's Headless host, in this JVM, and presses its keys. */
final class Game {
	/**
	 * Negative key codes as the emulated canvas gets them for the arrows, fire and the two soft
	 * keys.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static void boot() {
		// Boots once per JVM, so later test classes reuse the running MIDlet and its statics.
		if (MainLet.instance == null) {
			Headless.main(new String[] { "--usesystemclassloader", "cat.platform.j2me.MainLet" });
			// The canvas is waited for too, since press calls it directly.
			waitFor(() -> MainLet.instance != null && MainLet.instance.canvas != null, 10000);
		}
	}

	/** Boots and answers the music prompt with no, then skips the intro to the menu. */
	static void bootToMenu() {
		boot();
		// Screen 14 is the music prompt; the right soft key answers no.
		waitFor(() -> MainScreen.screenId == 14, 10000);
		press(SOFT_RIGHT);
		// The intro on screen 1 is skipped with the same key, landing on any menu item from 2 to
		// 8.
		waitFor(() -> MainScreen.screenId == 1, 3000);
		press(SOFT_RIGHT);
		waitFor(() -> MainScreen.screenId >= 2 && MainScreen.screenId <= 8, 3000);
	}

	/** A key press and release on the canvas, then a few frames for the loop to take it. */
	static void press(int key) {
		MainLet.instance.canvas.keyPressed(key);
		MainLet.instance.canvas.keyReleased(key);
		// taken once it has been seen by an update and cleared
		waitFor(() -> (Integer) field(null, Screen.class, "arrived") == 0
				&& (Integer) field(null, Screen.class, "keys") == 0, 5000);
		// a pause that stops the music for a new one drops the input when it ends
		waitFor(() -> !(Boolean) field(GameScreen.instance, GameScreen.class, "paused"), 5000);
		// One more frame so the key's effect is applied before the caller asserts.
		sleep(FontHolder.frameDelay);
	}

	static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			// The condition is checked before the deadline, so one already true never fails; a
			// false one fails the test instead of hanging.
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Rethrown unchecked so no caller needs a throws clause.
			throw new RuntimeException(e);
		}
	}

	static Object current() {
		return Display.getDisplay(MainLet.instance).getCurrent();
	}

	/**
	 * Reads a private field; a null owner reads a static one.
	 */
	static Object field(Object owner, Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Parks the game loop inside update, so the test thread alone drives the game's statics. */
	static void freeze() {
		final boolean[] entered = new boolean[1];
		GameScreen.instance.setGameState(new GameScene() {
			public void update() {
				entered[0] = true;
				// Never returns, so the loop thread stays inside this update for good.
				sleep(Long.MAX_VALUE);
			}

			public void paint(javax.microedition.lcdui.Graphics g) {}

			public void pause() {}

			public void dismiss() {}

			public void pointerDown(int x, int y) {}
		}, -1, false, true, false);
		waitFor(() -> entered[0], 3000);
	}

	/** The music GameScreen holds: its name, and whether its player is started. */
	static String music() {
		return (String) field(GameScreen.instance, GameScreen.class, "musicName");
	}

	static boolean musicPlaying() {
		Object midi = field(GameScreen.instance, GameScreen.class, "musicPlayer");
		if (midi == null) {
			return false;
		}
		// MidiPlayer keeps its Player in the field named player.
		javax.microedition.media.Player p = (javax.microedition.media.Player) field(midi, MidiPlayer.class, "player");
		return p != null && p.getState() == javax.microedition.media.Player.STARTED;
	}

	/** Steps right through the menu until the item is selected. */
	static void menuTo(int id) {
		// At most eight steps, enough to go once round the menu; the assert below fails if the
		// item is never reached.
		for (int i = 0; i < 8 && MainScreen.screenId != id; i++) {
			press(RIGHT);
		}
		org.junit.Assert.assertEquals(id, MainScreen.screenId);
	}

	static GameScene scene() {
		return (GameScene) field(GameScreen.instance, GameScreen.class, "currentState");
	}
}
