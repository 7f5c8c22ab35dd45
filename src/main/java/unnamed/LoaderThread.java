package unnamed;

/**
 * Loads the game scene's images while GameScreen plays "/zairu.bin", then switches to the game
 * scene once the loading animation has run.
 */
public final class LoaderThread extends Thread {
	// the menu that starts the load has released its own sprites already
	public LoaderThread(MainScreen menu) {
	}

	public final void run() {
		// Images load first, on this thread, while the animation plays.
		Card.loadImages();
		while (GameScreen.transitionProgress < GameScreen.transitionTarget) {
			try {
				// Polls once per frame delay; an interrupt just polls again.
				Thread.sleep(FontHolder.frameDelay);
			} catch (InterruptedException e) {
			}
		}
		GameScreen host = MainScreen.host;
		// effect 0: black squares shrink away from the new scene
		host.setGameState(host.gameState, 0, true, true, false);
	}
}
