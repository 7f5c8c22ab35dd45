package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Plays one action of a sprite sheet read from a ".bin" file. Each update counts one tick; a frame
 * stays for its delay in ticks. play(n) runs the action n times, -1 for ever; finished is set
 * when the last run ends, and the last frame stays.
 */
public final class AnimPlayer {
	/**
	 * The sheet is created here and must be let go through release, which also drops the observer
	 * added below.
	 */
	private SpriteSheet sheet;
	private int action;
	private int frame;
	private int tick;
	private int loops = -1;
	public boolean finished;

	public AnimPlayer(String binPath) {
		sheet = new SpriteSheet(binPath, false);
		sheet.addObserver(this);
	}

	/** Selects an action and starts it from its first frame. */
	public final void setState(int action) {
		this.action = action;
		frame = 0;
		tick = 0;
		finished = false;
	}

	public final void play(int times) {
		loops = times;
		frame = 0;
		tick = 0;
		finished = false;
	}

	public final void setAnimation(int action, int times) {
		setState(action);
		play(times);
	}

	/** Loops the action; it starts again only when restart is set or the action changes. */
	public final void setAnimation(int action, boolean restart) {
		if (restart || action != this.action) {
			setAnimation(action, -1);
		}
	}

	public final void update() {
		Action a = sheet.actions[action];
		// An action with no frames counts as finished at once, and draw shows nothing for it.
		if (finished || a.frames.length == 0) {
			finished = true;
			return;
		}
		// A frame lasts frameDelays[frame] updates; a delay of 0 or 1 moves on at every update.
		if (++tick < a.frameDelays[frame]) {
			return;
		}
		tick = 0;
		if (++frame < a.frames.length) {
			return;
		}
		// -1 never runs out. With play(2) the first end leaves loops at 1 and starts over; the
		// second end stops on the last frame.
		if (loops == -1 || --loops > 0) {
			frame = 0;
		} else {
			frame = a.frames.length - 1;
			finished = true;
		}
	}

	public final void draw(Graphics g, int x, int y) {
		Action a = sheet.actions[action];
		if (a.frames.length > 0) {
			a.frames[frame].draw(g, x, y);
		}
	}

	public final Frame getLayout(int index) {
		return sheet.frames[index];
	}

	public final void release() {
		sheet.removeObserver(this);
		sheet.release();
	}
}
