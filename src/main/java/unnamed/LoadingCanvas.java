/*
 * Shows a white screen with centred text while a polling thread drives a GameScreen2 through
 * static state. The constructor stores the screens and stage and sets state to 1. start2 then
 * launches run, which repaints every 100 ms and, while state is 1, builds and shows GameScreen2
 * once. GameScreen2 reports back through onPayResult, which sets state to 2. run then copies
 * payCode into payResult, sets state to 0, restores the return screen and exits.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class LoadingCanvas extends Canvas
    implements Runnable {

    private Display display;
    private Displayable returnScreen;
    private int width;
    private int height;
    /**
     * Static, so it is shared by all instances. It is -1 before any construction, 1 while waiting,
     * 2 once a result has arrived and 0 after run has finished.
     */
    private static byte state = -1;
    private static String playerName = "";
    private static int variant = 0;
    private int payCode;
    /**
     * Read by other code: -1 means no result yet, 2 means onPayResult got true and 0 means it got
     * false.
     */
    public static int payResult = -1;
    private static int stage;
    private MIDlet midlet;
    private GameScreen2 gameScreen;

    public final void start2() {
        Thread thread;
        (thread = new Thread(this)).start();
    }

    public final void run() {
        do
        {
            repaint();
            if(state == 1) {
                // Pads stage to two digits. For example, stage 5 gives "05" and stage 12 stays
                // "12".
                String s = (new StringBuffer()).append(stage).append("").toString();
                if(s.length() < 2)
                    s = (new StringBuffer()).append("0").append(s).toString();
                String s3 = null;
                s3 = "108";
                // Once the screen is built, later passes skip this block.
                if(gameScreen == null) {
                    try {
                        gameScreen = new GameScreen2(midlet, this, ShopData.channelCode, ShopData.regionCode, s, s3, variant, ShopData.itemTitles[stage], playerName, ShopData.servicePhone);
                    } catch(Exception e) {
                        System.out.println((new StringBuffer()).append("err : ").append(e).toString());
                        e.printStackTrace();
                    }
                    gameScreen.setCallback(this);
                    Display.getDisplay(midlet).setCurrent(gameScreen);
                }
            } else if(state == 2) {
                // Returning ends the polling thread. Because state is left at 0, a later loop
                // would only repaint, so another round needs a fresh constructor call before
                // start2.
                payResult = payCode;
                state = 0;
                display.setCurrent(returnScreen);
                return;
            }
            try {
                Thread.sleep(100L);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } while(true);
    }

    public final void onPayResult(boolean flag) {
        if(flag) {
            System.out.println("callback-----\u652F\u4ED8\u6210\u529F");
            payCode = 2;
            payResult = 2;
            state = 2;
        } else {
            payCode = 0;
            payResult = 0;
            state = 2;
            System.out.println("callback-----\u672A\u5B8C\u6210\u652F\u4ED8");
        }
    }

    protected final void paint(Graphics g) {
        width = getWidth();
        height = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        g.setColor(0);
        // Anchor 33 is Graphics.HCENTER | Graphics.BOTTOM, so the bottom centre of the text sits
        // at the middle of the screen.
        g.drawString("\u52A0\u8F7D\u4E2D...", width / 2, height / 2, 33);
    }

    protected final void keyPressed(int i) {
    }

    protected final void keyReleased(int i) {
    }

    public LoadingCanvas(MIDlet midlet1, Display display1, Displayable displayable, int i, int j, String s) {
        Font.getFont(0, 0, 8);
        gameScreen = null;
        setFullScreenMode(true);
        display = display1;
        returnScreen = displayable;
        width = getWidth();
        height = getHeight();
        midlet = midlet1;
        // payResult is static, so it is reset here to hide the previous round's result until run
        // publishes the new one.
        payResult = -1;
        playerName = s;
        variant = j;
        stage = i;
        payCode = 0;
        state = 1;
    }
}
