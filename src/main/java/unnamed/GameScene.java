package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A scene of GameScreen. dismiss runs on entry, pause when it is left.
 */
public interface GameScene {
	void paint(Graphics g);

	void pause();

	/**
	 * The entry point: DouDizhuScene sets up its table and first hand here.
	 */
	void dismiss();

	void update();

	void pointerDown(int x, int y);
}
