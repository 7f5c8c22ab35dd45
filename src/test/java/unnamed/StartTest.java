package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The boot as a new user sees it: logos, the music prompt, the intro ending by itself. */
public class StartTest {
	@Test
	public void promptThenIntroEndsAtTheMenuByItself() {
		Game.boot();
		assertEquals(0, MainScreen.screenId);
		Game.waitFor(() -> MainScreen.screenId == 14, 10000);
		// Declining the music prompt turns sound off; the intro then reaches screen 2 unaided.
		Game.press(Game.SOFT_RIGHT);
		assertFalse(Screen.soundOn);
		assertEquals(1, MainScreen.screenId);
		Game.waitFor(() -> MainScreen.screenId == 2, 10000);
	}
}
