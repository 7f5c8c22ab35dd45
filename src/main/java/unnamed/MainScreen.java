/*
 * Runs the front end before the card game starts: boot logos, a music prompt, an intro animation,
 * a seven-item main menu, and the help, about, options, exit and game-over screens. The static
 * screenId is one state shared by update, paint and pointerDown. update reads keys and moves
 * between states. paint draws the current state and also advances the logo timer, the intro sprite
 * and the scrolling background. Resources are loaded lazily or by loadMenuResources, and
 * releaseResources frees them before startLoader hands control to a LoaderThread.
 */
package unnamed;

import cat.platform.j2me.MainLet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class MainScreen implements GameScene
{

	/**
	 * Set to 0 by menu items 2 and 4 and to 1 by item 3 once the bonus mode is unlocked; it is
	 * static, so whichever item ran last decides the value.
	 */
	public static int gameMode = 0;
	private Image[] logoImages;

	public static GameScreen host;
	/**
	 * State id for every method here: 0 logos, 1 intro, 2 to 8 the menu with the selected item, 9
	 * to 16 sub-screens, 99 and 111 confirmations.
	 */
	public static int screenId;
	private AnimPlayer mainSprite = null;
	private AnimPlayer overlaySprite = null;
	private AnimPlayer menuSprite = null;
	private static Image tileImage = null;
	private Image menuCursorImage = null;
	public static String extraHelpText = "";
	private static int logoCount = 1;
	private int selectedButton;
	private AnimPlayer handSprite;
	private Image soundImage = null;
	private int optionIndex;
	private Image skipImage;
	private static int scrollX = 0;
	private static int scrollY = 0;
	private static String[] aboutLines;
	/**
	 * topMargin is static, so it already holds 10 when this instance field is set; the about text
	 * starts one line above the bottom edge.
	 */
	private int aboutScrollY = Screen.height - topMargin - FontHolder.fontHeight;
	private int scrollSpeed = 2;
	private static String[] helpLines;
	private static int textMarginX = 25;
	private static int topMargin = 10;
	public static int tickCount = 0;
	private int helpPage;
	private static int helpPageCount;
	private int logoFrameTick;
	private int logoIndex;
	/**
	 * A logo stays up for logoFrameDelay + 1 paints, because the tick counts 0 through 60 before
	 * it resets.
	 */
	private static int logoFrameDelay = 60;
	private String musicPrompt = "是否开启音乐？";
	private LayoutRect menuRect;
	/**
	 * Two 70-pixel squares at the bottom-left and bottom-right corners, matching where the
	 * soft-key labels are drawn. They are sized from the canvas when the object is built.
	 */
	private int[][] buttonRects = {
		{0, Screen.canvasHeight - 70, 70, Screen.canvasHeight}, {Screen.canvasWidth - 70, Screen.canvasHeight - 70, Screen.canvasWidth, Screen.canvasHeight}};

	
	
	public MainScreen(GameScreen host)
	{
		MainScreen.host = host;
		// extraHelpText is appended here once, so it must be set before construction to show up in
		// the help.
		helpLines = buildHelpLines();
		aboutLines = buildAboutLines();
	}
	

	public final void pause(){ }

	/**
	 * Entry: at boot the logos start (screenId 0); back from the game the menu is loaded again,
	 * and the two game-over screens keep their id.
	 */
	public final void dismiss()
	{
		// At boot screenId is 0 and the logo sequence in paint is left to run. Otherwise
		// loadMenuResources resets screenId to 2 or 4, so the two game-over ids are saved and put
		// back.
		if (screenId != 0)
		{
			int back = screenId;
			loadMenuResources();
			if (back == 13 || back == 15)
			{
				screenId = back;
			}
		}
	}

	/**
	 * When true, the continue item (4) is skipped while moving through the menu.
	 */
	private static boolean noSaveData;
	
	
	
	private static String[] buildHelpLines()
	{
		// Entries are separated by '|', and each one is wrapped to the screen width less both text
		// margins.
		var lines = GameUtils.splitString("按4键、6键可以进行选择，按2键挑出你要出的牌，按5键出牌或调出菜单，左软键提示，右软键过牌。|单牌：单独一张牌|对子：两张一样的|顺子：五张以上的连牌|双顺：三对或更多的连续对牌（如： 334455 、 7788991010JJ ）。|三顺：二个或更多的连续三张牌（如： 333444 、 555666777888 ）。|飞机：三顺＋同数量的对牌。 如： 444555+7799 或 333444555+7799JJ |四带二：四张牌＋两手牌。（注意：四带二不是炸弹）。| 如： 5555 ＋ 3 ＋ 8 或 4444 ＋ 55 ＋ 77 。| 炸弹：四张同数值牌（如四个 7 ）。|火箭：即双王（大王和小王），最大的牌。| 剧情模式：按剧情顺序选择对手，当玩家钱输光，则游戏失败。每次退出自动存档。 |休闲模式：随机更换对手，可一直玩下去，钱输光，则游戏失败，每次退出自动存档。 |"+extraHelpText,"|");
		var list = new Vector<String>();
		for(int i=0; i<lines.length; i++)
		{
			var sLines = GameUtils.wrapText(FontHolder.font, lines[i], Screen.width - (textMarginX << 1));
			for(int j=0; j<sLines.length; j++)
			{
				list.addElement(sLines[j]);
			}
		}
		var result = new String[list.size()];
		list.copyInto(result);
		// Rows below the top margin that fit one font height each, less two for the title and the
		// page indicator. For example, height 320 and font 16 give (320 - 20 - 16) / 16 = 17 rows,
		// so 15 lines per page.
		int rows = (Screen.height - (topMargin << 1) - FontHolder.fontHeight) / FontHolder.fontHeight;
		int linesPerPage = rows - 2;
		// Ceiling division: 40 lines at 15 per page gives 2 full pages plus a remainder of 10, so
		// 3 pages.
		helpPageCount = result.length / linesPerPage + ((result.length % linesPerPage==0)?0:1);
		return result;
	}

	private static String[] buildAboutLines()
	{
		String str="游戏版本：|V1.0|服务提供商：|星河工作室|客服电话：|000-00000000|客服EMAIL：|service@studio.example|星河工作室是致力于手机AAA质量游戏的开发和运营，在游戏中向用户提供更多情感和吸引力，为手机用户提供全新的娱乐互动生活方式。";
		var lines = GameUtils.splitString(str, "|");
		var list = new Vector<String>();
		for(int i=0; i<lines.length; i++)
		{
			var sLines = GameUtils.wrapText(FontHolder.font, lines[i], Screen.width - (textMarginX << 1));
			for(int j=0; j<sLines.length; j++)
			{
				list.addElement(sLines[j]);
			}
		}
		var result = new String[list.size()];
		list.copyInto(result);
		return result;
	}
	
	
	
	private void loadLogoImages()
	{
		Vector<Image> images = new Vector<Image>();
		// Probes /logo0.png upward, stopping at the first missing file after the first one;
		// createImage throws IOException for a missing resource, so img stays null.
		for(int i=0; i<99; i++)
		{
			Image img = null;
			try
			{
				img = Image.createImage("/logo"+i+".png");
			}
			catch (IOException e)
			{
				// a missing logo is handled below
			}
			if(img == null)
			{
				if(i != 0)
				{
					break;
				}
				// Without a first logo the sequence is bypassed for the music prompt, but the loop
				// still probes /logo1.png.
				screenId = 14;
			}
			else
			{
				images.addElement(img);
			}
		}
		logoCount = images.size();
		logoImages = new Image[logoCount];
		images.copyInto(logoImages);
		images.removeAllElements();
	}
	
	
	
	public final void update()
	{
		switch(screenId)
		{
			case 0:
				break;
			case 1:
			{
				// The intro sprite is advanced in paint, not here; this only reacts once it
				// reports finished or once the skip key is pressed.
				if (mainSprite.finished)
				{
					releaseMainSprite();
					loadMenuResources();
				}
				if (Screen.isRightSoftKeyPressed())
				{
					releaseMainSprite();
					loadMenuResources();
				}
				break;
			}
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			{
				// While in the menu the sprite loops: once finished it is switched to state 4 and
				// played again.
				mainSprite.update();
				if (mainSprite.finished)
				{
					mainSprite.setState(4);
					mainSprite.play(-1);
				}
				if (Screen.isLeftPressed() || Screen.isUpPressed())
				{
					// Moving left from item 2 reaches 1 and wraps to 8. With no save, 5 to 4
					// becomes 3 and 3 to 4 becomes 5.
					screenId--;
					if (screenId == 4 && noSaveData)
					{
						screenId--;
					}
					if (screenId < 2)
					{
						screenId = 8;
					}
				}
				else if (Screen.isRightPressed() || Screen.isDownPressed())
				{
					screenId++;
					if (screenId == 4 && noSaveData)
					{
						screenId++;
					}
					if (screenId > 8)
					{
						screenId = 2;
					}
				}
				else if (Screen.isFirePressed() || Screen.isKey5Pressed())
				{
					switch (screenId)
					{
						case 2:
						{
							gameMode = 0;
							DouDizhuScene.teachingMode = true;
							// A new game resets the game data; items are reset unless the first
							// unlock flag is set, then saved, so the item store always starts from
							// a known state.
							GameData.resetDefaults();
							if (!GameScreen.unlocked[0])
							{
								PropStore.reset();
							}
							else
							{
								DouDizhuScene.loadItems();
							}
							DouDizhuScene.saveItems();
							DouDizhuScene.loadCounter();
							startLoader();
							break;
						}
						case 3:
						{
							if (!GameScreen.bonusUnlocked)
							{
								host.startLevel(4);
								break;
							}
							// gameMode 1 marks this mode, while continue (4) sets 0.
							gameMode = 1;
							DouDizhuScene.loadCounter();
							// When a backup exists, it resumes. Otherwise a fresh game starts with
							// two random seat characters.
							if (DouDizhuScene.loadBackup())
							{
								DouDizhuScene.teachingMode = false;
								if (!GameScreen.unlocked[0])
								{
									PropStore.reset();
								}
								else
								{
									DouDizhuScene.loadItems();
								}
								startLoader();
								break;
							}
							else
							{
								DouDizhuScene.teachingMode = true;
								GameData.resetDefaults();
								if (!GameScreen.unlocked[0])
								{
									PropStore.reset();
								}
								else
								{
									DouDizhuScene.loadItems();
								}
								DouDizhuScene.saveItems();
								GameData.seat1Character = GameUtils.randomBelowNine(0, 8);
								GameData.seat2Character = GameUtils.randomBelowNine(0, 8);
								// Only seat1Character is drawn again, until it no longer equals
								// seat2Character.
								while (GameData.seat1Character == GameData.seat2Character)
								{
									GameData.seat1Character = GameUtils.randomBelowNine(0, 8);
								}
								startLoader();
							}
							break;
						}
						case 4:
						{
							gameMode = 0;
							DouDizhuScene.teachingMode = false;
							// Continue loads the saved items, state and counter before the loader
							// starts.
							DouDizhuScene.loadItems();
							DouDizhuScene.loadState();
							DouDizhuScene.loadCounter();
							startLoader();
							break;
						}
						case 5:
							screenId = 16;
							break;
						case 6:
							screenId = 10;
							// Help switches the music to "teach" only when sound is on; leaving
							// help switches it back to "open".
							if (Screen.soundOn)
							{
								host.pause();
								host.playMusic("teach");
							}
							break;
						case 7:
							screenId = 11;
							break;
						case 8:
							screenId = 12;
							break;
					}
					// end switch
				}
				else if (Screen.isRightSoftKeyPressed())
				{

				}
				break;
			}
			case 9:
			{
				if (Screen.isLeftPressed() || Screen.isUpPressed())
				{
					selectedButton = 0;
				}
				else if (Screen.isRightPressed() || Screen.isDownPressed())
				{
					selectedButton = 1;
				}
				else if (Screen.isFirePressed() || Screen.isLeftSoftKeyPressed())
				{
					// The button index selects an entry of Screen.pressed; a true entry releases
					// resources, otherwise the loader starts.
					if (Screen.pressed[selectedButton])
					{
						releaseResources();
					}
					else
					{
						startLoader();
					}
				}
				else if (Screen.isRightSoftKeyPressed())
				{
					screenId = 4;
				}
				break;
			}
			case 10:
			{
				if (Screen.isUpPressed() || Screen.isLeftPressed())
				{
					// The page is clamped to 0 through helpPageCount - 1, with no wrapping.
					if (helpPage > 0)
					{
						helpPage--;
					}
				}
				else if (Screen.isDownPressed() || Screen.isRightPressed())
				{
					if (helpPage < helpPageCount - 1)
					{
						helpPage++;
					}
				}
				else
				{
					if (Screen.isFirePressed() || Screen.isLeftSoftKeyPressed() || Screen.isRightSoftKeyPressed())
					{
						// The page resets so that help reopens on its first page, and the menu
						// returns to the help item.
						helpPage = 0;
						screenId = 6;
						if (Screen.soundOn)
						{
							host.pause();
							host.playMusic("open");
						}
					}
				}
				break;
			}
			case 11:
			{
				if (Screen.isLeftSoftKeyPressed() || Screen.isRightSoftKeyPressed())
				{
					screenId = 7;
					// The scroll position and speed are reset so the about text restarts from the
					// bottom next time.
					aboutScrollY = Screen.height - topMargin - FontHolder.fontHeight;
					scrollSpeed = 2;
				}
				break;
			}
			case 12:
			{
				if (Screen.isLeftSoftKeyPressed())
				{
					GameScreen.instance.exitGame();
				}
				else if (Screen.isRightSoftKeyPressed())
				{
					screenId = 8;
				}
				break;
			}
			case 13:
			{
				if (Screen.isLeftSoftKeyPressed())
				{
					screenId = 2;
				}
				else if (Screen.isRightSoftKeyPressed())
				{
					GameScreen.instance.exitGame();
				}
				break;
			}
			case 14:
			{
				if (Screen.isFirePressed() || Screen.isLeftSoftKeyPressed())
				{
					// Both answers build the background and start the intro animation (screenId
					// 1); they differ only in the sound setting.
					Screen.soundOn = true;
					host.playMusic("open");
					initBackground();
					mainSprite.setAnimation(0 , 1);
					screenId = 1;
				}
				else if (Screen.isRightSoftKeyPressed())
				{
					Screen.soundOn = false;
					host.pause();
					initBackground();
					mainSprite.setAnimation(0 , 1);
					screenId = 1;
				}
				break;
			}
			case 15:
			{
				if (Screen.isLeftSoftKeyPressed())
				{
					screenId = 2;
				}
				else if (Screen.isRightSoftKeyPressed())
				{
					GameScreen.instance.exitGame();
				}
				break;
			}
			case 16:
			{
				if (Screen.isLeftSoftKeyPressed())
				{
					switch (optionIndex)
					{
						case 0:
							// Turning sound on while it is already on does nothing, so the music
							// is not restarted.
							if (!Screen.soundOn)
							{
								host.playMusic("open");
								Screen.soundOn = true;
							}
							break;
						case 1:
							host.pause();
							Screen.soundOn = false;
							break;
					}
				}
				else if (Screen.isRightSoftKeyPressed())
				{
					// Leaving options returns to the first menu item, not to the options item.
					screenId = 2;
				}
				else if (Screen.isUpPressed())
				{
					optionIndex = 0;
				}
				else if (Screen.isDownPressed())
				{
					optionIndex = 1;
				}
				break;
			}
			case 99:
			{
				if (Screen.isLeftSoftKeyPressed())
				{
					try
					{
						host.pause();
						// Opens the address stored in the GameCenterUrl application property, then
						// exits. A failure is printed and the screen stays as it is.
						MainLet.instance.platformRequest(MainLet.instance.getAppProperty("GameCenterUrl"));
						GameScreen.instance.exitGame();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				if (Screen.isRightSoftKeyPressed())
				{
					screenId = 2;
				}
				break;
			}
			case 111:
			{
				if (Screen.isFirePressed() || Screen.isKey5Pressed())
				{}
				else if (Screen.isRightSoftKeyPressed())
				{
					screenId = 2;
				}
				break;
			}
		}

		// Input is cleared after every update, so each press acts once.
		Screen.clearInput();
	}
	
	
	
	private void startLoader()
	{
		// Menu sprites and images are freed first, and the transition goes from 0 toward 100 while
		// the LoaderThread runs.
		releaseResources();
		GameScreen.transitionProgress = 0;
		GameScreen.transitionTarget = 100;
		new LoaderThread(this).start();
	}

	public final void paint(Graphics g)
	{
		int itemWidth;
		int itemHeight;
		int imgH;
		int barX;
		int barY;
		int centerX;
		int offset;
		int y;
		int rows;
		int linesPerPage;
		int start;
		int count;
		String drawStr;
		switch(screenId)
		{
			case 0:
			{
				// Logos load on the first paint, since they need nothing else to be ready.
				if(logoImages==null)
				{
					loadLogoImages();
				}
				// a missing first logo has switched the load to the music prompt
				if(screenId!=0)
				{
					break;
				}
				g.setColor(0xFFFFFF);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.drawImage(logoImages[logoIndex], Screen.width>>1, Screen.height>>1, Graphics.HCENTER|Graphics.VCENTER);
				if(logoFrameTick<logoFrameDelay)
				{
					logoFrameTick++;
				}
				else
				{
					logoFrameTick = 0;
					if(logoIndex < logoCount-1)
					{
						// drop the logo that has been shown
						logoImages[logoIndex] = null;
						logoIndex++;
					}
					else
					{
						logoImages = null;
						screenId = 14;
						initBackground();
					}
				}
				break;
			}
			case 1:
			{
				if (tileImage == null)
				{
					initBackground();
				}
				drawTiledBackground(g, 0, 0, Screen.width, Screen.height);
				mainSprite.draw(g, Screen.width / 2, Screen.height / 2);
				// The intro animation advances once per paint, which is what update waits on
				// through finished.
				mainSprite.update();
				
				g.setClip(0, 0, Screen.width, Screen.height);
				g.setColor(0xFFFFFF);
				// The skip image is a strip three frames wide; the clip shows only its first
				// third, 4 pixels from the bottom-right corner.
				int imgW=skipImage.getWidth()/3;
				imgH=skipImage.getHeight();
				barX=Screen.width-imgW-4;
				barY=Screen.height-imgH-4;
				
				g.setClip(barX, barY, imgW, imgH);
				g.drawImage(skipImage, barX, barY, 0);
				break;
			}
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				// Any exception from the three menu sprites or the layout lookup is swallowed, so
				// a bad frame does not stop the cursor from being drawn.
				try
				{
					mainSprite.draw(g, Screen.width / 2, Screen.height / 2);
					overlaySprite.draw(g, Screen.width / 2, Screen.height / 2);
					menuRect = menuSprite.getLayout(54).getFrame(1);
					menuSprite.draw(g, Screen.width / 2 + menuRect.x, Screen.height / 2 + menuRect.y);
				}
				catch (Exception e)
				{
				}
				if (menuCursorImage == null)
				{
					try
					{
						menuCursorImage = GameUtils.loadImage("/caidanxuanxiang");
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					// the strip holds seven items; shift it so the selected one sits in the frame
					itemWidth = menuCursorImage.getWidth() / 7;
					itemHeight = menuCursorImage.getHeight();
					centerX = Screen.width >> 1;
					y = Screen.height >> 1;
					menuRect = menuSprite.getLayout(54).getFrame(0);
					g.setClip(menuRect.x + centerX, menuRect.y + y, menuRect.width - 10, menuRect.height);
					// Example: screenId 5 gives offset 3, so the strip is drawn three item widths
					// to the left and its fourth item falls inside the clip.
					offset = screenId - 2;
					g.drawImage(menuCursorImage, centerX - offset * itemWidth + menuRect.x, y + menuRect.y, 0);
				}
				g.setClip(0, 0, Screen.width, Screen.height);
				break;
			case 9:
				g.setColor(0xFFFFFF);
				g.drawString("我没有画这个界面！", Screen.width >> 1, Screen.height >> 1, Graphics.HCENTER | Graphics.BOTTOM);
				break;
			case 10:
				drawTiledBackground(g, 0, 0, Screen.width, Screen.height);
				TextRenderer.drawOutlinedText(g, "返回", Screen.width - FontHolder.font.stringWidth("返回") - 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				g.setFont(FontHolder.font);
				g.setColor(0xFFFFFF);
				TextRenderer.drawOutlinedText(g, "帮助", (Screen.width - FontHolder.font.stringWidth("返回")) >> 1, topMargin, 0, 0, -1);
				rows = (Screen.height - (topMargin << 1) - FontHolder.fontHeight) / FontHolder.fontHeight;
				linesPerPage = rows - 2;
				// Page p shows lines p * linesPerPage up to (p + 1) * linesPerPage - 1. Row 0
				// under topMargin is left for the title, hence the +1.
				start = helpPage * linesPerPage;
				count = helpLines.length;
				while(start < count && start < (helpPage+1)*linesPerPage)
				{
					TextRenderer.drawOutlinedText(g, helpLines[start], textMarginX, topMargin+(start-helpPage*linesPerPage+1)*FontHolder.fontHeight, 0, 0, -1);
					start++;
				}
				// page indicator
				TextRenderer.drawOutlinedText(g, "←" + (helpPage+1) + "/" + helpPageCount + "→", 
				(Screen.width - FontHolder.font.stringWidth(helpPage + "←←/" + (helpPageCount-1)))>>1, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				break;
			case 11:
				drawAbout(g);
				break;
			case 12:
				g.setColor(0xFFFFFF);
				drawTiledBackground(g, 0, 0, Screen.width, Screen.height);
				drawStr = "是否退出游戏?";
				TextRenderer.drawOutlinedText(g, drawStr, (Screen.width - FontHolder.font.stringWidth(drawStr)) >> 1, (Screen.height - FontHolder.fontHeight) >> 1, 0, 0, -1);
				drawStr = "是";
				TextRenderer.drawOutlinedText(g, drawStr, 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				TextRenderer.drawOutlinedText(g, "否", Screen.width - FontHolder.font.stringWidth("否") - 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				break;
			case 13:
			{
				g.setColor(0x000000);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.setColor(0xFFFFFF);
				TextRenderer.drawText(g, "游戏结束！", Screen.width >> 1, Screen.height >> 1, Graphics.HCENTER | Graphics.BOTTOM);
				TextRenderer.drawText(g, "返回菜单", 0, Screen.height, Graphics.BOTTOM | Graphics.LEFT);
				TextRenderer.drawText(g, "退出游戏", Screen.width, Screen.height, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			}
			case 14:
				g.setColor(0x000000);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.setColor(0xFFFFFF);
				g.drawString(musicPrompt, Screen.width >> 1, Screen.height >> 1, Graphics.HCENTER | Graphics.BASELINE);
				g.drawString("是", 0, Screen.height, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("否", Screen.width, Screen.height, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 15:
			{
				g.setColor(0x000000);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.setColor(0xFFFFFF);
				TextRenderer.drawText(g, "游戏结束", Screen.width / 2, Screen.height / 2, Graphics.HCENTER | Graphics.BOTTOM);
				TextRenderer.drawText(g, "返回菜单", 0, Screen.height, Graphics.BOTTOM | Graphics.LEFT);
				TextRenderer.drawText(g, "退出游戏", Screen.width, Screen.height, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			}
			case 16:
				if (handSprite == null)
				{
					handSprite = new AnimPlayer("/shouzhi.bin");
				}
				if (soundImage == null)
				{
					try
					{
						soundImage = GameUtils.loadImage("/shengyin");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				drawTiledBackground(g, 0, 0, Screen.width, Screen.height);
				int imgW=soundImage.getWidth()/2;
				imgH=soundImage.getHeight();
				// Subtraction binds tighter than the shift, so this centres a half-width image:
				// (width - imgW) / 2.
				barX=Screen.width-imgW>>1;
				// The image holds two options side by side. Row i is clipped to one half and
				// shifted left by i * imgW, showing half i at y 85 + 40i.
				for(int i=0; i<2; i++)
				{
					g.setClip(barX, 85+i*40, imgW, imgH);
					g.drawImage(soundImage, barX-i*imgW, 85+i*40, 0);
				}
				// The clip is widened well past the screen so that the hand sprite and the labels
				// are not cut off.
				g.setClip(-Screen.width, -Screen.height, Screen.width<<1, Screen.height<<1);
				if (handSprite != null)
				{
					handSprite.setAnimation(0, false);
					handSprite.update();
					// The pointer sits 10 pixels left of the options, at the row of optionIndex
					// plus 7.
					handSprite.draw(g, barX-10, 85+optionIndex*40+7);
				}
				TextRenderer.drawOutlinedText(g, "确定", 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				TextRenderer.drawOutlinedText(g, "返回", Screen.width - FontHolder.font.stringWidth("确定") - 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				break;
			case 99:
				g.setColor(0x000000);
				g.fillRect(0, 0, Screen.width, Screen.height);
				g.setColor(0xFFFFFF);
				g.drawString("进行联网操作将", Screen.width/2, Screen.height/2-50, Graphics.HCENTER|Graphics.BOTTOM);
				g.drawString("自动关闭游戏程", Screen.width/2, Screen.height/2-50+Screen.lineHeight, Graphics.HCENTER|Graphics.BOTTOM);
				g.drawString("序，是否继续?", Screen.width/2, Screen.height/2-50+(Screen.lineHeight<<1), Graphics.HCENTER|Graphics.BOTTOM);
				g.drawString("是", 0, Screen.height, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("否", Screen.width, Screen.height, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 111:
				g.setColor(16777215);
				drawTiledBackground(g, 0, 0, Screen.width, Screen.height);
				drawStr = "此操作导致游戏退出";
				TextRenderer.drawOutlinedText(g, drawStr, (Screen.width - FontHolder.font.stringWidth(drawStr)) >> 1, (Screen.height - FontHolder.fontHeight) >> 1, 0, 0, -1);
				TextRenderer.drawOutlinedText(g, "确定", 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				TextRenderer.drawOutlinedText(g, "返回", Screen.width - FontHolder.font.stringWidth("返回") - 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
				break;
		}
	}

	private void initBackground()
	{
		if (mainSprite == null)
		{
			mainSprite = new AnimPlayer("/kaichang.bin");
		}
		// The skip and tile images are reloaded on every call, while the intro sprite is built
		// only once; the scroll restarts at 0.
		skipImage=GameUtils.loadImage("/tiaoguojixu");
		tileImage = GameUtils.loadImage("/beijing");
		scrollX = 0;
		scrollY = 0;
	}



	public final void loadMenuResources()
	{
		if (menuCursorImage == null)
		{
			menuCursorImage = GameUtils.loadImage("/caidanxuanxiang");
		}
		// State is loaded before the record store is checked. The menu then opens on continue (4)
		// if a record exists, or on the first item otherwise.
		DouDizhuScene.loadState();
		noSaveData = hasNoSaveRecord();
		if (!noSaveData)
		{
			screenId = 4;
		}
		else
		{
			screenId = 2;
		}
		// The three sprites come from the same animation file, each with its own animation. They
		// are built only when null, so repeated calls reuse them.
		if (mainSprite == null)
		{
			mainSprite = new AnimPlayer("/kaichang.bin");
			mainSprite.setState(1);
			mainSprite.play(1);
		}
		if (menuSprite == null)
		{
			menuSprite = new AnimPlayer("/kaichang.bin");
			menuSprite.setAnimation(3, 1);
		}
		if (overlaySprite == null)
		{
			overlaySprite = new AnimPlayer("/kaichang.bin");
			overlaySprite.setAnimation(2, 1);
		}
	}

	private void releaseMainSprite()
	{
		if (mainSprite != null)
		{
			mainSprite.release();
			mainSprite = null;
		}
	}
	
	
	
	public static void drawTiledBackground(Graphics g, int x, int y, int w, int h)
	{
		g.setClip(x, y, w, h);
		int tw = tileImage.getWidth();
		int th = tileImage.getHeight();
		// Two extra columns and rows, drawn starting one tile up and left, keep the area covered
		// while the offset runs from 0 to tile size - 1. For example, width 240 and tile width 50
		// give 6 columns from -50 + scrollX.
		int cols = w / tw + 2;
		int rows = h / th + 2;
		for(int i=0; i<cols; i++)
		{
			for(int j=0; j<rows; j++)
			{
				g.drawImage(tileImage, x+i*tw+scrollX-tw, y+j*th+scrollY-th, 0);
			}
		}
		// The offset is static and moves 1 pixel per call, wrapping at the tile size, so every
		// screen that draws the background advances the same scroll. The clip is left set to the
		// given area.
		scrollX = ++scrollX % tw;
		scrollY = ++scrollY % th;
	}

	private void drawAbout(Graphics g)
	{
		drawTiledBackground(g, 0, 0, Screen.width, Screen.height);
		TextRenderer.drawOutlinedText(g, "返回", Screen.width - FontHolder.font.stringWidth("返回") - 4, Screen.height - FontHolder.fontHeight - 4, 0, 0, -1);
		// The text rises scrollSpeed pixels per paint. Once the whole block is above the top, it
		// restarts from the bottom edge.
		aboutScrollY -= scrollSpeed;
		if(aboutScrollY < -FontHolder.fontHeight*aboutLines.length)
		{
			aboutScrollY = Screen.height;
		}
		g.setColor(0xFFFFFF);
		TextRenderer.drawOutlinedText(g, "关于", Screen.width >> 1, topMargin, 0, 0, -1);
		// Clipped between the title row and the bottom label so that scrolling lines do not cover
		// either.
		g.setClip(0, topMargin+FontHolder.fontHeight, Screen.width, Screen.height-(FontHolder.fontHeight<<1)-(topMargin<<1));
		int y = aboutScrollY;
		for(int i=0; i<aboutLines.length; i++)
		{
			// Only lines fully inside the screen are drawn, and the loop stops at the first line
			// below it.
			if(y>0 && y<Screen.height-FontHolder.fontHeight)
			{
				TextRenderer.drawOutlinedText(g, aboutLines[i], textMarginX, y, 0, 0, -1);
			}
			else if(y>Screen.height-FontHolder.fontHeight)
			{
				break;
			}
			y += FontHolder.fontHeight;
		}
		g.setClip(0, 0, Screen.width, Screen.height);
	}
	

	public final void releaseResources()
	{
		logoImages = null;
		// releaseMainSprite already nulls mainSprite, so the next check finds nothing to release.
		releaseMainSprite();
		GameUtils.releaseImage("/caidanxuanxiang");
		menuCursorImage = null;
		if (mainSprite != null)
		{
			mainSprite.release();
			mainSprite = null;
		}
		if (overlaySprite != null)
		{
			overlaySprite.release();
			overlaySprite = null;
		}
		if (menuSprite != null)
		{
			menuSprite.release();
			menuSprite = null;
		}
		// A garbage collection is requested right after the references are dropped, to free memory
		// before the next scene loads.
		System.gc();
	}

	public final void pointerDown(int x, int y)
	{
		switch(screenId)
		{
			case 0:
				break;
			case 1:
				// Touches are turned into commands: -7 for the bottom-right square during the
				// intro, and -6 or -7 for the two corners of the music prompt.
				if(GameUtils.isPointInRect(new Point(x, y), buttonRects[1]))
				{
					Screen.sendCommand(-7);
				}
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				break;
			case 7:
				break;
			case 8:
				break;
			case 9:
				break;
			case 10:
				break;
			case 11:
				break;
			case 12:
				break;
			case 13:
				break;
			case 14:
				if(GameUtils.isPointInRect(new Point(x, y), buttonRects[0]))
				{
					Screen.sendCommand(-6);
				}
				if(GameUtils.isPointInRect(new Point(x, y), buttonRects[1]))
				{
					Screen.sendCommand(-7);
				}
				break;
			case 99:
				break;
			case 111:
				break;
		}
	}

	private static boolean hasNoSaveRecord()
	{
		try
		{
			// The store is created if it does not exist, so an empty, newly created store counts
			// as no save.
			RecordStore recordStore = RecordStore.openRecordStore("DouDizhu", true);
			int count = recordStore.getNumRecords();
			recordStore.closeRecordStore();
			if (count != 0)
			{
				return false;
			}
		}
		catch (RecordStoreFullException e2)
		{
			// Every record-store failure returns false and is treated as if a save exists, which
			// keeps the continue item reachable.
			e2.printStackTrace();
			return false;
		}
		catch (RecordStoreNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
