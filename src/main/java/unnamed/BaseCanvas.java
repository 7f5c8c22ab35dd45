package unnamed;

/**
 * The part of a Scene that turns the canvas's input into Screen's state.
 */
public abstract class BaseCanvas implements Scene {
	public void keyDown(int key) {
		// Keys become presses that the next update sees; releases are ignored.
		Screen.sendCommand(key);
	}

	public void keyUp(int key) {}

	public void pointerDown(int x, int y) {
		Screen.pointerAt(x, y);
	}

	public void pointerUp(int x, int y) {}

	public void pointerDrag(int x, int y) {
		Screen.pointerAt(x, y);
	}
}
