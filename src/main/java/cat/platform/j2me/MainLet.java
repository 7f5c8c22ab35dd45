/*
 * Starts the game as a MIDP MIDlet: the constructor makes one GameCanvas serve as platform and
 * screen, creates a GameScreen scene, links scene and canvas both ways, runs the canvas on its own
 * thread and shows it, with static methods reaching the single instance.
 */
package cat.platform.j2me;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ErrorLog;
import unnamed.GameCanvas;
import unnamed.GamePlatform;
import unnamed.GameScreen;
import unnamed.Scene;

// MIDP引擎运行平台
public final class MainLet extends MIDlet {
	public static MainLet instance;
	public Scene engine;//引擎主体
	public GameCanvas canvas;//显示画布
	public GamePlatform platform;//游戏平台
	public Display display;//显示

	protected final void destroyApp(boolean unconditional) {} 
	protected final void pauseApp() {		
		canvas.hideNotify();//暂停游戏
	} 
	protected final void startApp() {}

	/*** 引擎构造器 */
	public MainLet() {
		try {
			instance = this;//本身的实例
			canvas = new GameCanvas();
			platform = canvas;
			display = Display.getDisplay(this);//系统显示
			//创建引擎对象
			engine = new GameScreen(); 
			//将画布作为作为引擎与平台的桥梁
			canvas.setScene(engine);
			engine.bind(canvas);
			//异步执行画布的执行体
			new Thread(canvas).start();
			//切换至平台运行
			display.setCurrent(canvas);
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	} 

	/*** 退出应用程序 */
	public static void quitApp() {
		// After this, instance is null, so any later getDisplay or quitApp call throws a
		// NullPointerException.
		instance.notifyDestroyed();
		instance = null;
	} 

	//获取系统显示
	public static Display getDisplay() { return instance.display; }
}
