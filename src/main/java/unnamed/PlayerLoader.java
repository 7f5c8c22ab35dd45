package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Drives the static MidiPlayer.state machine. It returns once loopPlayer reaches STARTED and
 * installs it as the owner's player.
 */
final class PlayerLoader extends Thread {
	PlayerLoader(MidiPlayer p, String loopName, String introName) {
		owner = p;
		this.loopName = loopName;
		this.introName = introName;
	}

	// state 0: load the loop file, 1: play the intro once, 2: wait for the intro
	// to end, 3: start the loop file with endless looping
	public final void run() {
		do {
			switch (MidiPlayer.state) {
			case 0:

				String path = "/" + loopName + ".mid";

				InputStream is = getClass().getResourceAsStream(path);
				try {
					owner.player = Manager.createPlayer(is, "audio/midi");
				} catch (Exception ex) {
					ErrorLog.log(ex);
				}
				// If creating the player failed, state stays 0 and the next pass retries.
				if (owner.player != null) {
					MidiPlayer.state = 1;
				}
				break;

			case 1:

				MidiPlayer.loopPlayer = owner.player;
				path = "/" + introName + ".mid";

				is = getClass().getResourceAsStream(path);
				try {

					owner.player = Manager.createPlayer(is, "audio/midi");
					owner.player.prefetch();
					owner.player.start();
				} catch (Exception ex) {
					ErrorLog.log(ex);
				}

				// Throws a NullPointerException if the intro player could not be created.
				System.out.println(owner.player.getState());

				if (owner.player != null && owner.player.getState() == Player.STARTED) {
					MidiPlayer.state = 2;
				} else if (owner.player != MidiPlayer.loopPlayer) {
					// an intro that did not start is closed, and the next pass tries again
					owner.player.close();
					owner.player = MidiPlayer.loopPlayer;
				}
				break;

			// Once the intro is no longer STARTED, it is stopped and the loop begins.
			case 2:
				// read once, as a close on another thread may clear it
				Player intro = owner.player;
				if (intro != null && intro.getState() != Player.STARTED) {
					MidiPlayer.state = 3;
					try {

						intro.stop();
					} catch (IllegalStateException ex2) {

						ex2.printStackTrace();
					} catch (MediaException ex) {

						ex.printStackTrace();
					}
				}
				break;
			case 3:
				path = "/" + loopName + ".mid";
				is = getClass().getResourceAsStream(path);
				try {
					// the loop player made in state 0 is replaced
					if (MidiPlayer.loopPlayer != null) {
						MidiPlayer.loopPlayer.close();
					}
					MidiPlayer.loopPlayer = Manager.createPlayer(is, "audio/midi");
					MidiPlayer.loopPlayer.realize();
					MidiPlayer.loopPlayer.setLoopCount(-1);
					MidiPlayer.loopPlayer.prefetch();
					if (MidiPlayer.loopPlayer != null) {
						MidiPlayer.loopPlayer.start();
					}
					break;

				} catch (Exception ex) {
					ErrorLog.log(ex);

					if (owner.player != null) {
						MidiPlayer.state = 1;
					}
				}
				break;
			default:
				break;
			}
			// This exit is checked after every state step. State is reset to 0 so later loaders
			// start fresh. An owner stopped or closed meanwhile ends the loader with its players
			// closed; otherwise the started loop replaces the intro, which is closed.
			synchronized (owner) {
				if (owner.stopped) {
					if (MidiPlayer.loopPlayer != null) {
						MidiPlayer.loopPlayer.close();
					}
					owner.close();
					MidiPlayer.state = 0;
					return;
				}
				if (MidiPlayer.loopPlayer != null && MidiPlayer.loopPlayer.getState() == Player.STARTED) {
					if (owner.player != null) {
						owner.player.close();
					}
					owner.player = MidiPlayer.loopPlayer;
					MidiPlayer.state = 0;
					return;
				}
			}
		} while (MidiPlayer.loopPlayer != null || MidiPlayer.state != 3);
		MidiPlayer.state = 0;
	}

	private final String loopName;
	private final MidiPlayer owner;
	private final String introName;
}
