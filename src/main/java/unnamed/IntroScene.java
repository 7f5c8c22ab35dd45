package unnamed;

import javax.microedition.lcdui.Graphics;

/** The empty scene GameScreen holds until its constructor sets the menu. */
public final class IntroScene implements GameScene {
	/**
	 * Every method does nothing, so calls made before the menu is set have no effect.
	 */
	public final void paint(Graphics g) {}

	public final void pause() {}

	public final void dismiss() {}

	public final void update() {}

	public final void pointerDown(int x, int y) {}
}
