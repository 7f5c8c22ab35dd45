/*
 * Loads the shared card art and draws one card from cells cut out of those images. loadImages must
 * run before any draw, because it sets the static images and cell sizes that every draw reads.
 * Each Card holds its suit, its face, a strength rank derived from the face and a selected flag
 * that lifts the card when drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Card {

	private static Image bigSuitImage;
	private static Image smallSuitImage;
	private static Image rankImage;
	private static Image backImage;
	private static Image jokerImage;
	private static int bigSuitWidth;
	private static int bigSuitHeight;
	private static int smallSuitWidth;
	private static int smallSuitHeight;

	private static int rankWidth;
	private static int rankHeight;
	public static int backWidth;
	private static int backHeight;
	private static int jokerWidth;
	private static int jokerHeight;

	private static String[] suitNames = new String[] { "黑桃", "红桃", "梅花", "方片" };
	private static String[] rankNames = new String[] { "0", "A", "2", "3", "4", "5",
			"6", "7", "8", "9", "10", "J", "Q", "K", "小", "大" };
	public int suit;
	public int rank;
	public int face;
	public boolean selected;

	public static void loadImages() {
		bigSuitImage = GameUtils.loadImage("/bighuase");
		// Each strip is cut into equal cells: four suits here, 13 rank columns in two rows, three
		// backs and two jokers below.
		bigSuitWidth = bigSuitImage.getWidth() >> 2;
		bigSuitHeight = bigSuitImage.getHeight();
		smallSuitImage = GameUtils.loadImage("/smallhuase");
		smallSuitWidth = smallSuitImage.getWidth() >> 2;
		smallSuitHeight = smallSuitImage.getHeight();
		rankImage = GameUtils.loadImage("/cardzi");
		rankWidth = rankImage.getWidth() / 13;
		rankHeight = rankImage.getHeight() >> 1;
		backImage = GameUtils.loadImage("/cardback");
		backWidth = backImage.getWidth() / 3;
		backHeight = backImage.getHeight();
		jokerImage = GameUtils.loadImage("/joker");
		jokerWidth = jokerImage.getWidth() / 2;
		jokerHeight = jokerImage.getHeight();
	}

	/**
	 * Rank orders the faces by strength. For example, 3 through K give 1..11, A gives 12, 2 gives
	 * 13, and the jokers keep 14 and 15. Other faces leave rank at 0.
	 */
	public Card(int i, int suitIndex, int face) {

		selected = false;
		suit = suitIndex;
		this.face = face;
		if (face >= 3 && face <= 13) {
			this.rank = face - 2;
			return;
		}
		if (face >= 1 && face <= 2) {
			this.rank = face + 11;
			return;
		}
		if (face >= 14 && face <= 15) {
			this.rank = face;
			return;
		}
	}

	public final void draw(Graphics g, int x, int y, int code, boolean flag) {
		// A selected card is drawn 5 pixels higher only when the caller passes flag as true.
		if (selected && flag) {
			y -= 5;
		}
		Card.drawBack(g, x, y, code);
		if (rank >= 14) {
			int y0 = y + 3;
			int x0 = x + 2;
			g.setClip(x0, y0, jokerWidth, jokerHeight);
			// Rank 15 draws the left joker cell, and 14 draws the right one.
			g.drawImage(jokerImage, rank == 15 ? x0 : x0 - jokerWidth, y0, 0);
		} else {
			int y0 = y + 3;
			int x0 = x + 1;
			g.setClip(x0, y0, rankWidth, rankHeight);
			// even suits use the upper row of rank glyphs, odd suits the lower row
			g.drawImage(rankImage, x0 - (face - 1) * rankWidth, (suit & 1) == 0 ? y0
					: y0 - rankHeight, 0);
			y0 = y + 3 + rankHeight + 2;
			x0 = x + 2;
			g.setClip(x0, y0, smallSuitWidth, smallSuitHeight);
			g.drawImage(smallSuitImage, x0 - suit * smallSuitWidth, y0, 0);
			// Centres the big suit across the back, since the subtraction binds before the shift.
			// A 40-wide back and a 20-wide suit give an offset of 10, and the suit sits 5 pixels
			// above the bottom edge.
			x0 = x + (backWidth - bigSuitWidth >> 1);
			y0 = y + backHeight - bigSuitHeight - 5;
			g.setClip(x0, y0, bigSuitWidth, bigSuitHeight);
			g.drawImage(bigSuitImage, x0 - suit * bigSuitWidth, y0, 0);
		}
	}

	/**
	 * Draws back cell code by clipping to one cell and shifting the strip left by code cells. For
	 * example, code 2 with 30-wide cells draws the strip at x - 60. The clip is left narrowed for
	 * the caller.
	 */
	public static void drawBack(Graphics g, int x, int y, int code) {
		g.setClip(x, y, backWidth, backHeight);
		g.drawImage(backImage, x - code * backWidth, y, 0);
	}
}
