package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * STAND-IN for the operator's SMS billing screen, which is a paid service and not part of this
 * game. It shows what would be bought and, on any key, answers LoadingCanvas that nothing was
 * paid. Only a test's own call to answerPaid(true) makes it answer paid.
 */
public final class GameScreen2 extends Canvas {
	private static boolean paid = false;
	private final String title;
	private final String description;
	private LoadingCanvas callback;

	public GameScreen2(MIDlet midlet, LoadingCanvas loading, String channelCode, String regionCode,
			String stage, String serviceType, int price, String title, String description,
			String servicePhone) {
		setFullScreenMode(true);
		this.title = title;
		this.description = description;
	}

	/** For tests only. */
	static void answerPaid(boolean answer) {
		paid = answer;
	}

	public final void setCallback(LoadingCanvas callback) {
		this.callback = callback;
	}

	protected final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		String[] lines = GameUtils.wrapText(FontHolder.font, title + "：" + description, getWidth() - 8);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], 4, 4 + i * FontHolder.fontHeight, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString("计费替身：按任意键返回（未支付）", 4, getHeight() - 4, Graphics.BOTTOM | Graphics.LEFT);
	}

	protected final void keyPressed(int key) {
		callback.onPayResult(paid);
	}
}
