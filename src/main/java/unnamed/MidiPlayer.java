/*
 * Plays MIDI music from resources, either one file looped forever or an intro followed by a loop.
 * play builds and starts a looping player at once. playWithIntro resets the shared static state to
 * 0 and hands the work to a PlayerLoader thread, which fills player and loopPlayer. stopPlayback
 * and close set stopped, which that loader checks after each step.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class MidiPlayer {
	volatile Player player;
	public static Player loopPlayer = null;
	// set by stopPlayback and close: a loader still at work then closes its players and ends
	boolean stopped;

	private MidiPlayer(String midi) {

		loopPlayer = null;
		String midiFile = "/" + midi + ".mid";

		// Errors are logged, leaving player null or not started.
		InputStream is = getClass().getResourceAsStream(midiFile);
		try {
			player = Manager.createPlayer(is, "audio/midi");
			player.realize();

			player.setLoopCount(-1);
			player.prefetch();
			player.start();
		} catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}

	private MidiPlayer(String loopName, String introName) {
		state = 0;
		new PlayerLoader(this, loopName, introName).start();
	}

	public static MidiPlayer playWithIntro(String loopName, String introName) {
		return new MidiPlayer(loopName, introName);
	}

	public static MidiPlayer play(String name) {
		return new MidiPlayer(name);
	}

	public final synchronized void stopPlayback() {
		stopped = true;
		if (player == null) {
			return;
		}
		if (player.getState() == Player.STARTED) {
			try {
				player.stop();
			} catch (MediaException ex) {
				ErrorLog.log(ex);
			}
		}
	}

	public final synchronized void close() {
		stopped = true;
		if (player == null) {
			return;
		}
		player.close();
		player = null;
	}

	static int state;
}
