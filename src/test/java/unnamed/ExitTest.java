/*
 * Selects menu item 8, confirms with fire then the left soft key, and waits up to 3 seconds for
 * MainLet.instance to become null.
 */
package unnamed;

import static org.junit.Assert.*;

import cat.platform.j2me.MainLet;

import org.junit.Test;

public class ExitTest {
	@Test
	public void yesEndsTheMidletThroughTheCanvasLoop() {
		Game.bootToMenu();
		Game.menuTo(8);
		Game.press(Game.FIRE);
		Game.press(Game.SOFT_LEFT);
		Game.waitFor(() -> MainLet.instance == null, 3000);
	}
}
