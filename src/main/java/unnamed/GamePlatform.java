package unnamed;

/**游戏平台的接口设计*/
public interface GamePlatform {
	//退出
	void quit();
	//绘制
	void repaint();
	//强制绘制
	void serviceRepaints();
}
