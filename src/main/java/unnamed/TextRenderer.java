/*
 * Draws strings on a MIDP Graphics: drawText passes them straight through, and drawOutlinedText
 * adds a one-pixel black outline.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**用于游戏的文字绘制*/
public final class TextRenderer {
	public static void drawText(Graphics g, String s, int x, int y, int layout) {
		g.drawString(s, x, y, layout);
	}

	/**
	 * Draws the text in black at all eight one-pixel offsets, then in white on top, so black shows
	 * only at the edges and the color is left white.
	 */
	public static void drawOutlinedText(Graphics g, String s, int x, int y, int layout, int color1, int color2) {
		//绘制黑色描边
		g.setColor(0x000000);
		g.drawString(s, x - 1, y - 1, layout);//左上
		g.drawString(s, x, y - 1, layout);//上
		g.drawString(s, x + 1, y - 1, layout);//右上
		g.drawString(s, x - 1, y , layout);//左中
		g.drawString(s, x + 1, y , layout);//右中
		g.drawString(s, x - 1, y + 1, layout);//左下
		g.drawString(s, x, y + 1, layout);//下
		g.drawString(s, x + 1, y + 1, layout);//右下
		//绘制白色文字主体
		g.setColor(0xFFFFFF);
		g.drawString(s, x, y, layout);
	}
}
