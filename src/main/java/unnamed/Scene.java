/*
 * Callbacks a canvas forwards to the current screen: lifecycle, painting, per-frame update and key
 * and pointer input.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Scene {
	void bind(GamePlatform p);

	void pause();

	void dismiss();

	void paint(Graphics g);

	void update();

	void keyDown(int key);

	void keyUp(int key);

	void pointerDown(int x, int y);

	void pointerUp(int x, int y);

	void pointerDrag(int x, int y);
}
