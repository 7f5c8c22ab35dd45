package unnamed;

import javax.microedition.lcdui.Font;

/** The game's font and its run-time settings. */
public final class FontHolder {
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	/**
	 * Read once, when the class loads; assigning another font leaves this value unchanged.
	 */
	public static int fontHeight = font.getHeight();
	public static boolean debug = false;
	// images loaded through GameUtils are shared and counted
	public static boolean cacheEnabled = true;
	/**
	 * Has no effect unless limitFrames is set.
	 */
	public static int cellSize = 16;
	// milliseconds per frame when limitFrames holds
	public static int frameDelay = 50;
	public static boolean limitFrames = true;
}
