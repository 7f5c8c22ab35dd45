/*
 * Checks the building blocks of the game with its loop parked by Game.freeze, so the test thread
 * alone reads and writes the statics. Covered are the input latch, string splitting and wrapping,
 * the counted image cache, PNG rebuilding and its CRC, animation timing, the intro-then-loop
 * music, and saving to the record store.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** The parts the menu and the game rest on, with the game loop parked. */
public class PartsTest {
	@BeforeClass
	public static void start() {
		Game.boot();
		Game.freeze();
	}

	@Test
	public void aKeyIsSeenByOneUpdateOnly() {
		// flushScreen drops any key left pending; a sent key shows only after clearInput, the step
		// an update takes.
		Screen.flushScreen();
		Screen.sendCommand('4');
		assertFalse("not before the next update", Screen.isLeftPressed());
		Screen.clearInput();
		assertTrue(Screen.isLeftPressed());
		assertFalse(Screen.isRightPressed() || Screen.isUpPressed() || Screen.isFirePressed());
		Screen.sendCommand(-5);
		// The next clearInput replaces the held key, so fire is seen and left is not.
		Screen.clearInput();
		assertTrue(Screen.isFirePressed());
		assertFalse("fire is not the 5 key", Screen.isKey5Pressed());
		assertFalse(Screen.isLeftPressed());
		Screen.sendCommand(-7);
		// A key flushed before clearInput is never seen.
		Screen.flushScreen();
		Screen.clearInput();
		assertFalse(Screen.isRightSoftKeyPressed());
	}

	@Test
	public void splitKeepsEmptyPartsAndWrapBreaksAtTheWidth() {
		// Empty pieces survive, including the one after a trailing separator; with no separator
		// the whole string is the only piece.
		assertArrayEquals(new String[] { "a", "", "b", "" }, GameUtils.splitString("a||b|", "|"));
		assertArrayEquals(new String[] { "abc" }, GameUtils.splitString("abc", "|"));
		// A width of exactly three glyphs makes the wrap break after every third one, and the last
		// line takes the one left over.
		int w = FontHolder.font.stringWidth("一二三");
		String[] lines = GameUtils.wrapText(FontHolder.font, "一二三四五六七", w);
		assertArrayEquals(new String[] { "一二三", "四五六", "七" }, lines);
	}

	@Test
	public void cachedImagesAreCountedUntilTheLastRelease() {
		// Each load adds a reference and each release removes one. The count is 2 after two loads,
		// 1 after a release and 2 after the third load. Two more releases bring it to 0, so the
		// next load makes a new image, and the last release puts the count back to 0.
		Image a = GameUtils.loadImage("/joker");
		assertSame(a, GameUtils.loadImage("/joker"));
		GameUtils.releaseImage("/joker");
		assertSame("one reference is left", a, GameUtils.loadImage("/joker"));
		GameUtils.releaseImage("/joker");
		GameUtils.releaseImage("/joker");
		assertNotSame(a, GameUtils.loadImage("/joker"));
		GameUtils.releaseImage("/joker");
	}

	@Test
	public void pngIsRebuiltFromPaletteAndDataFiles() {
		// A 2 by 2 image rebuilt from separate palette and data files, read back row by row as
		// red, blue, blue, red.
		Image img = PngImageLoader.loadImage("/twocolour");
		assertEquals(2, img.getWidth());
		int[] px = new int[4];
		img.getRGB(px, 0, 2, 0, 0, 2, 2);
		assertArrayEquals(new int[] { 0xffff0000, 0xff0000ff, 0xff0000ff, 0xffff0000 }, px);
		assertEquals("no palette byte: the data file is the whole PNG", 96,
				PngImageLoader.loadImage("/cardback").getWidth());
		// 0xCBF43926 is the standard CRC-32 check value of "123456789"; offset 2 and length 9 skip
		// the "--".
		assertEquals("the chunk CRC of the range asked", 0xCBF43926, Crc32.crc32("--123456789".getBytes(), 2, 9));
	}

	@Test
	public void animationRunsItsTimesThenStaysFinished() {
		AnimPlayer intro = new AnimPlayer("/kaichang.bin");
		// Played once, the animation takes 60 updates: it is still running after 59 and finished
		// on the 60th.
		intro.setAnimation(0, 1);
		for (int i = 0; i < 59; i++) {
			intro.update();
		}
		assertFalse(intro.finished);
		intro.update();
		assertTrue(intro.finished);
		// A count of -1 loops, so 200 updates never finish it.
		intro.play(-1);
		for (int i = 0; i < 200; i++) {
			intro.update();
		}
		assertFalse("-1 loops for ever", intro.finished);
		LayoutRect cursor = intro.getLayout(54).getFrame(0);
		assertEquals(-40, cursor.x);
		assertEquals(30, cursor.y);
		assertEquals(90, cursor.width);
		assertEquals(24, cursor.height);
		intro.release();
	}

	@Test
	public void introThenLoopClosesWhatItReplacesAndEndsWhenStopped() throws Exception {
		// MidiPlayer.state reads 2 while the intro plays, and 0 once the loop has taken over or
		// the music is stopped.
		GameScreen.instance.playMusic("open", "teach");
		Game.waitFor(() -> MidiPlayer.state == 2, 3000);
		Player intro = (Player) Game.field(Game.field(GameScreen.instance, GameScreen.class, "musicPlayer"),
				MidiPlayer.class, "player");
		intro.stop(); // as at the intro's end
		Game.waitFor(() -> MidiPlayer.state == 0, 3000);
		assertTrue(Game.musicPlaying());
		assertEquals("the intro is closed", Player.CLOSED, intro.getState());
		GameScreen.instance.stopMusic();

		GameScreen.instance.playMusic("open", "teach");
		Game.waitFor(() -> MidiPlayer.state == 2, 3000);
		// Stopping during the intro must also keep the loop from starting.
		GameScreen.instance.stopMusic();
		Game.waitFor(() -> MidiPlayer.state == 0, 3000);
		assertNotEquals("no loop starts after the stop", Player.STARTED, MidiPlayer.loopPlayer.getState());
	}

	@Test
	public void unlockFlagsSurviveInZbyz() throws Exception {
		// saveProgress and loadProgress are private, so they are called by reflection on null, as
		// statics.
		java.lang.reflect.Method save = GameScreen.class.getDeclaredMethod("saveProgress");
		java.lang.reflect.Method load = GameScreen.class.getDeclaredMethod("loadProgress");
		save.setAccessible(true);
		load.setAccessible(true);
		GameScreen.unlocked[0] = true;
		GameScreen.bonusUnlocked = true;
		save.invoke(null);
		GameScreen.unlocked[0] = false;
		GameScreen.bonusUnlocked = false;
		load.invoke(null);
		assertTrue(GameScreen.unlocked[0]);
		assertTrue(GameScreen.bonusUnlocked);
		// The flags are set back to false and saved, so the record store does not carry the unlock
		// into later tests that load it.
		GameScreen.unlocked[0] = false;
		GameScreen.bonusUnlocked = false;
		save.invoke(null);
	}

	@Test
	public void sceneSavesRoundTripThroughRms() {
		Score.level = 3;
		Score.setCoins(10, 20, 30);
		GameData.seat1Character = 4;
		GameData.seat2Character = 5;
		// Saves the level, coins and both characters, then clears them all so that only loadState
		// can bring them back.
		DouDizhuScene.saveStateRecord();
		assertTrue(DouDizhuScene.hasSaved);
		Score.level = 0;
		Score.setCoins(0, 0, 0);
		GameData.resetDefaults();
		DouDizhuScene.loadState();
		assertEquals(3, Score.level);
		// 20 units read back as 80000.
		assertEquals(20 * 4000, Score.getCoins(1));
		assertEquals(4, GameData.seat1Character);
		assertEquals(5, GameData.seat2Character);

		PropStore.reset();
		PropStore.setCount(2, 7);
		DouDizhuScene.saveItems();
		PropStore.reset();
		DouDizhuScene.loadItems();
		assertEquals(7, PropStore.getCount(2));

		assertFalse("no casual backup yet", DouDizhuScene.loadBackup());
		// The backup is written with gameMode set to 1 and saveGame(true); loadBackup restores
		// seat 0's 10 units, and loadCounter restores the hand-type count of 4.
		DouDizhuScene.handTypeCounts[2] = 4;
		MainScreen.gameMode = 1;
		DouDizhuScene.saveGame(true);
		MainScreen.gameMode = 0;
		DouDizhuScene.handTypeCounts = new int[15];
		Score.setCoins(0, 0, 0);
		assertTrue(DouDizhuScene.loadBackup());
		assertEquals(10 * 4000, Score.getCoins(0));
		DouDizhuScene.loadCounter();
		assertEquals(4, DouDizhuScene.handTypeCounts[2]);
	}
}
