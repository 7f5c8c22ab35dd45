/*
 * Shows a bid or call tip as an animation at a fixed point for a set number of frames. A tip is
 * picked either by text, matched against the sixteen bidTexts, or by index through applyBid, which
 * adds 16 on the back side to choose the animation. displayFrames, set on each pick, decides
 * whether draw keeps updating and drawing it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BidTip {

	/**
	 * Maps a code and a side to a tip index, where -1 means no tip and applyBid ignores it. For
	 * example, code 5 gives 11 on the front side and 5 on the back.
	 */
	public static int convertCode(int code, boolean frontSide) {
		switch (code) {
		case 0:
			return -1;
		case 1:
			return frontSide ? -1 : 5;
		case 2:
			return frontSide ? -1 : 5;
		case 3:
			return frontSide ? 0 : 8;
		case 4:
			return frontSide ? 1 : 9;
		case 5:
			return frontSide ? 11 : 5;
		case 6:
			return frontSide ? 2 : 10;
		case 7:
			return frontSide ? 3 : 5;
		case 8:
			return frontSide ? 3 : 5;
		case 9:
			return frontSide ? -1 : 5;
		case 10:
			return frontSide ? -1 : 5;
		case 11:
			return frontSide ? 11 : 5;
		case 12:
			return frontSide ? 4 : 5;
		case 13:
			return frontSide ? 4 : 5;
		case 14:
			return frontSide ? -1 : 5;
		default:
			break;
		}
		return -1;
	}

	private static String[] bidTexts = new String[] { "一张", "一对", "三张", "三带", "四带",
			"小意思", "过", "不要", "跟一张", "跟一对", "跟三张", "顺子", "叫地主", "不叫", "抢地主",
			"不抢" };
	private int x;
	private int y;

	private AnimPlayer anim = null;

	private int bidCode = 0;

	private boolean frontSide = true;

	public BidTip(int x, int y, boolean flag) {
		this.x = x;
		this.y = y;
		frontSide = flag;
		// Zero keeps the tip hidden until one is picked.
		displayFrames = 0;
		if (anim == null) {
			anim = new AnimPlayer("/duihuatishi.bin");
		}
	}

	public final void release() {
		anim.release();
		anim = null;
	}

	public final void bidFromText(String code, int frame) {
		displayFrames = frame;
		if (code == null) {
			return;
		}

		for (int i = 0; i < 16; i++) {
			if (code.compareTo(bidTexts[i]) == 0) {
				applyBid(i, displayFrames); // forward message
				break;
			}
		}
	}

	public final void applyBid(int code, int frame) {
		if (code == -1) {
			return;
		}
		bidCode = code;
		if (!frontSide) {
			bidCode += 16;
		}
		displayFrames = frame;
		anim.setAnimation(bidCode, true);
	}

	// -1 shows the tip indefinitely, a positive value counts down per drawn frame
	private int displayFrames;

	public final void draw(Graphics g) {
		if (displayFrames == -1 || displayFrames > 0) {
			anim.update();
			anim.draw(g, x, y);
			if (displayFrames > 0) {
				displayFrames--;
			}
		}
	}
}
