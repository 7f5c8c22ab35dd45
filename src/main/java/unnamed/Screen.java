package unnamed;

import cat.platform.j2me.MainLet;

import java.util.Vector;

/**
 * Screen size and the input of the current frame. A key pressed since the last clearInput is seen
 * by the next update, until it clears the input again, so each press acts once and none is lost
 * while an update runs. Keys: arrows or 2/8/4/6 move, fire and 5 confirm, -6 and -7 are the soft
 * keys.
 */
public final class Screen {
	public static int width = 240;
	public static int height = 320;
	public static int canvasWidth = 240;
	public static int canvasHeight = 320;
	public static int lineHeight = FontHolder.fontHeight;
	public static Vector sprites = new Vector();
	public static boolean soundOn = false;
	// the pointer holds the left (0) or right (1) soft-key corner
	public static boolean[] pressed = new boolean[2];

	private static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8, FIRE = 16, KEY5 = 32,
			LEFT_SOFT = 64, RIGHT_SOFT = 128;
	private static int keys;
	private static int arrived;

	/** Acts as a press of the key. */
	public static void sendCommand(int key) {
		// Arrow codes and the digit characters map to the same bits. Any other key is ignored, and
		// repeats before the next clearInput count once.
		switch (key) {
		case -1: case '2': arrived |= UP; break;
		case -2: case '8': arrived |= DOWN; break;
		case -3: case '4': arrived |= LEFT; break;
		case -4: case '6': arrived |= RIGHT; break;
		case -5: arrived |= FIRE; break;
		case '5': arrived |= KEY5; break;
		case -6: arrived |= LEFT_SOFT; break;
		case -7: arrived |= RIGHT_SOFT; break;
		}
	}

	static void pointerAt(int x, int y) {
		// The bottom corners are 70 by 70 pixels. Only clearPointer resets them; clearInput does
		// not.
		boolean bottom = y >= canvasHeight - 70;
		pressed[0] = bottom && x < 70;
		pressed[1] = bottom && x >= canvasWidth - 70;
	}

	/** Input from before the canvas was hidden or shown again is dropped. */
	public static void refresh() {
		keys = arrived = 0;
	}

	public static void flushScreen() {
		refresh();
		clearPointer();
	}

	/** The canvas is on the display again. */
	public static boolean isReady() {
		return MainLet.instance.canvas.isShown();
	}

	public static void clearPointer() {
		pressed[0] = pressed[1] = false;
	}

	public static void clearInput() {
		// A press made during update N is seen by update N + 1 and dropped by the clearInput that
		// follows it.
		keys = arrived;
		arrived = 0;
	}

	public static boolean isUpPressed() { return (keys & UP) != 0; }

	public static boolean isDownPressed() { return (keys & DOWN) != 0; }

	public static boolean isLeftPressed() { return (keys & LEFT) != 0; }

	public static boolean isRightPressed() { return (keys & RIGHT) != 0; }

	public static boolean isFirePressed() { return (keys & FIRE) != 0; }

	public static boolean isKey5Pressed() { return (keys & KEY5) != 0; }

	public static boolean isLeftSoftKeyPressed() { return (keys & LEFT_SOFT) != 0; }

	public static boolean isRightSoftKeyPressed() { return (keys & RIGHT_SOFT) != 0; }
}
