/*
 * Full-screen canvas that runs the frame loop and passes painting and input to the current Scene,
 * which setScene must supply before run or any event. run calls update and then a repaint that
 * completes before timing, repeating until quit sets a static flag and the app exits. When the
 * canvas is hidden while GameScreen.selectionOpen holds, the scene is paused and a black resume
 * prompt replaces painting. The next key press, key release, pointer press or drag then clears
 * that state instead of reaching the scene.
 */
package unnamed;

import cat.platform.j2me.MainLet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements GamePlatform,
		Runnable {

	private int mode;
	private boolean paused;
	private Scene scene;
	private static long tickCounter = 0;
	private static boolean quit;

	public GameCanvas() {
		setFullScreenMode(true);
		mode = 0;
	}

	public final void hideNotify() {
		super.hideNotify();
		if (GameScreen.selectionOpen) {
			scene.pause();
			paused = true;
		}
		Screen.refresh();
	}

	protected final void showNotify() {
		super.showNotify();
		Screen.refresh();
	}

	public final void paint(Graphics g) {
		// Mode 1 replaces all drawing with a fixed centred message; the constructor sets mode 0.
		if (mode == 1) {
			g.setColor(0);
			g.fillRect(0, 0, Screen.width, Screen.height);
			g.setColor(0xffffff);
			g.drawString(
					"请使用手机或Kemulator模拟器测试游戏！",
					Screen.width >> 1,
					Screen.height >> 1,
					Graphics.HCENTER | Graphics.BASELINE);
			return;
		}
		if (paused) {
			g.setClip(0, 0, Screen.width, Screen.height);
			g.setColor(0);
			g.fillRect(0, 0, Screen.width, Screen.height);
			g.setColor(0xffffff);
			// The x is (width - text width) >> 1, since subtraction binds first: a 240-wide screen
			// and 96 pixels of text put it at 72.
			g.drawString("按任意键继续", Screen.width
					- FontHolder.font.stringWidth("按任意键继续") >> 1,
					Screen.height >> 1, 0);
			return;
		}
		scene.paint(g);
	}

	public final void setScene(Scene scene) {
		this.scene = scene;
	}

	protected final void keyPressed(int key) {
		if (paused) {
			scene.dismiss();
			paused = false;
			return;
		}
		scene.keyDown(key);
	}

	protected final void keyReleased(int key) {
		if (paused) {
			paused = false;
			return;
		}
		scene.keyUp(key);
	}

	protected final void pointerPressed(int x, int y) {
		if (paused) {
			scene.dismiss();
			paused = false;
			return;
		}
		scene.pointerDown(x, y);
	}

	/**
	 * Releases reach the scene even while paused, and they do not clear the pause.
	 */
	protected final void pointerReleased(int x, int y) {
		scene.pointerUp(x, y);
	}

	protected final void pointerDragged(int x, int y) {
		if (paused) {
			scene.dismiss();
			paused = false;
			return;
		}
		scene.pointerDrag(x, y);
	}

	/**
	 * Loops until quit() is called, then exits the app. Each frame runs update, repaint and
	 * serviceRepaints in order, so painting finishes before timing is measured.
	 */
	public final void run() {
		long lastTime;
		long frameTime = lastTime = System.currentTimeMillis() - 1L;

		while (!quit) {
			tickCounter += 1000L;

			long startTime = System.currentTimeMillis() - 1L;

			scene.update();
			repaint();
			serviceRepaints();

			long delta = System.currentTimeMillis() - startTime;

			// with a frame limit, sleep for the rest of the frame time
			if (FontHolder.limitFrames) {
				// For example, with a frameDelay of 50, a 20 ms frame sleeps for 30 ms; a frame of
				// 50 ms or more only yields.
				if (delta >= FontHolder.frameDelay) {
					Thread.yield();
				} else {
					try {
						Thread.sleep(FontHolder.frameDelay - delta);
					} catch (InterruptedException ex) {
					}
				}
			} else {
				try {
					Thread.sleep(1L);
				} catch (InterruptedException ex) {
				}
			}

			lastTime = System.currentTimeMillis();
			frameTime = System.currentTimeMillis();
		}

		MainLet.quitApp();
	}

	public final void quit() {
		quit = true;
	}
}
