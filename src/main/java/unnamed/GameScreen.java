/*
 * Central canvas that owns the menu and game scenes and forwards per-frame update, paint and
 * pointer input to whichever scene is current. Over the scene it paints screen shake, a flash, a
 * loading animation and four transition effects. It also manages MIDI music and persists unlock
 * flags in the record store "zbyz". startLevel opens a purchase screen and sets pendingReward.
 * From then on, each update polls LoadingCanvas.payResult until a handled result grants or skips
 * the reward and reopens selection. setGameState swaps scenes, calls the new scene's dismiss and
 * optionally starts an effect, which paint then advances one frame at a time.
 */
package unnamed;

import cat.platform.j2me.MainLet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends BaseCanvas {

    public static GameScreen instance;
    public GameScene menuState;
    public GameScene gameState;
    private MidiPlayer musicPlayer;
    private Vector states = new Vector();

    /**
     * Starting scene only: the constructor replaces it with menuState at once, so it becomes
     * previousState without being paused.
     */
    private GameScene currentState = new IntroScene();

    private GameScene previousState;

    // screen shake
    public static int shakeFrames = 0;
    /**
     * Vertical shake offset, stepping by 5 per frame through -5, 0, 5, 0, -5 while shakeFrames
     * counts down.
     */
    private int shakeOffsetY;
    private int shakeOffsetX;
    private boolean shakeDown = true;
    private boolean shakeReversed = true;

    /**
     * Frames left in which paint fills the screen with color 0 over the scene, counted down once
     * per frame.
     */
    private static int flashFrames = 0;

    // loading animation progress
    public static int transitionProgress = 100;

    /**
     * paint advances transitionProgress by one per frame only while it is below this target.
     * update and pointer input are skipped in that window, and the target resets to 0 once
     * progress reaches 100.
     */
    public static int transitionTarget = 0;

    /**
     * Created on first use and kept for every later loading animation.
     */
    private static AnimPlayer splashAnimation = null;

    /**
     * Last track given to the one-argument playMusic, replayed when dismiss resumes sound.
     */
    private String musicName;
    // tiles of the shattering screen effect
    private Rect[][] fragments;
    /**
     * Full-screen snapshot taken by startEffect(3); each tile draws only its own square of it.
     */
    private Image fragmentImage;
    /**
     * Tile side in pixels, also used to map a tile's column and row back to its square in the
     * snapshot.
     */
    private int fragmentSize = 24;

    // transition effect state
    private boolean effectActive;
    /**
     * Square side for effect 0, shrinking from 40 to 0 in steps of 2.
     */
    private int effectSize;
    /**
     * Sweep in degrees per sector for effects 100 and 1, kept between 0 and 72.
     */
    private int effectRadius;
    /**
     * Must be 100, 1, 3 or 0; for any other value no case in paint clears effectActive.
     */
    private int effectType;

    private static int cellGap = 2;
    private static int framePadding = 5;
    private static int maxFrames = 25;

    private static int screenWidth = Screen.width;

    /**
     * Computed once at class load from FontHolder.cellSize, so that value must be set before this
     * class is first used; e.g. a cell size of 16 gives 16*2 + (5<<1) = 42.
     */
    private static int boardMargin = FontHolder.cellSize * cellGap + (framePadding
            << 1);
    private static int spareCounter = 0;
    /**
     * Screen height less boardMargin, fixed at class load like the fields above.
     */
    private static int boardHeight = Screen.height - boardMargin;

    private GamePlatform canvas;
    /**
     * Set by pause; while set, update only waits for Screen.isReady and then resumes through
     * dismiss.
     */
    private boolean paused;

    // persisted in the "zbyz" record store
    public static boolean unlocked[] = new boolean[8];
    /**
     * Saved as the first boolean of the record, before the eight unlocked flags; reward 4 sets it
     * and reward 0 sets unlocked[0].
     */
    public static boolean bonusUnlocked = false;

    /**
     * Looked up by rewardIndex for rewards 2 and 3, together with cardTypeNames.
     */
    public static String[] bonusNames = new String[]{"\u5168\u90e8\u5267\u60c5\u5df2\u5f00\u542f", "\u83b7\u5f97150\u4e07\u91d1\u94b1",
        "\u83b7\u5f97\u4e8c\u5341\u4e2a", "\u83b7\u5f97\u4e94\u5341\u4e2a", "\u6ca1\u7528\u52302",
        "\u6ca1\u7528\u52303"
    };
    /**
     * Indexed by DouDizhuScene.menuSelection, the same index that chooses which item count grows.
     */
    public static String[] cardTypeNames = new String[]{"\u70b8\u5f39\u724c\u578b", "\u706b\u7bad\u724c\u578b", "\u98de\u673a\u724c\u578b",
        "\u987a\u5b50\u724c\u578b", "\u53cc\u987a\u724c\u578b"};

    /**
     * Cleared while a purchase screen is open, and set again once update has handled its result.
     */
    public static boolean selectionOpen = true;
    /**
     * Set by startLevel; while set, update polls LoadingCanvas.payResult every frame.
     */
    private static boolean pendingReward = false;
    /**
     * Reward to grant, taken from the level passed to startLevel, which also indexes ShopData.
     */
    public static int rewardIndex;
    private LoadingCanvas rewardScreen;

    /**
     * Registers instance first, builds both scenes and switches to the menu with no effect. It
     * then loads the saved unlock flags.
     */
    public GameScreen() {
        instance = this;
        menuState = new MainScreen(this);
        gameState = new DouDizhuScene(this);
        states.addElement(menuState);
        states.addElement(gameState);
        setGameState(menuState, -1, false, true, false);
        loadProgress();
    }

    /**
     * Clears the whole screen, then either shows only the loading animation or paints the current
     * scene followed by the flash and transition overlays.
     */
    public final void paint(final Graphics graphics) {
        graphics.setFont(FontHolder.font);
        graphics.setColor(-16777216);
        graphics.fillRect(0, 0, Screen.width, Screen.height);
        // While progress is below 100 the scene is not painted. If progress has already reached
        // the target, the frame stays blank until a higher target is set.
        if (transitionProgress < 100) {
            if (transitionProgress < transitionTarget) {
                if (splashAnimation == null) {
                    splashAnimation = new AnimPlayer("/zairu.bin");
                }
                // One step per painted frame, so going from 0 to a target of 100 takes 100 frames.
                ++transitionProgress;
                splashAnimation.update();
                splashAnimation.draw(graphics, 30, 30);
                if (transitionProgress == 100) {
                    transitionTarget = 0;
                }
            }
            return;
        }
        // Starting from 0 the offset runs -5, 0, 5, 0, -5, ..., turning around whenever it crosses
        // zero.
        if (shakeFrames > 0) {
            --shakeFrames;
            if (shakeDown) {
                shakeOffsetY -= 5;
                if (shakeOffsetY < 0) {
                    shakeDown = false;
                    shakeReversed = !shakeReversed;
                }
            } else {
                shakeOffsetY += 5;
                if (shakeOffsetY > 0) {
                    shakeDown = true;
                }
            }

            // The translation is undone right after the scene, so the overlays below are drawn
            // unshifted.
            graphics.translate(shakeOffsetX, shakeOffsetY);
            currentState.paint(graphics);
            graphics.translate(-shakeOffsetX, -shakeOffsetY);
        } else {
            currentState.paint(graphics);
        }
        if (currentState instanceof DouDizhuScene) {
            int index = 0;
            while (index < Screen.sprites.size()) {
                Screen.sprites.elementAt(index);
                ++index;
            }
        }
        if (flashFrames > 0) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, Screen.width, Screen.height);
            --flashFrames;
        }
        if (effectActive) {
            // Resets the clip so the effect covers the full screen whatever clip the scene left
            // behind.
            graphics.setClip(0, 0, Screen.width, Screen.height);
            
            switch (effectType) {
                // Closing wipe: five 640-pixel sectors centred on the screen start at 90, 162,
                // 234, 306 and 378 degrees, each growing 3 degrees per frame. After 24 frames each
                // spans 72, the five together cover 360, and the next frame ends the effect.
                case 100: {
                    if (effectRadius < 72) {
                        effectRadius += 3;
                    } else {
                        effectActive = false;
                    }
                    graphics.setColor(-16777216);
                    int arcX = (Screen.width - 640) >> 1;
                    int arcY = (Screen.height - 640) >> 1;
                    int i = 0;
                    while (i < 5) {
                        graphics.fillArc(arcX, arcY, 640, 640, 90 + i * 72, effectRadius);
                        ++i;
                    }
                    break;
                }
                // Opening wipe: sector i ends at 162 + i*72 and starts at 162 - radius, so it
                // shrinks toward that edge. For example, radius 36 draws 126 to 162 for the first
                // sector.
                case 1: {
                    if (effectRadius > 0) {
                        effectRadius -= 3;
                    } else {
                        effectActive = false;
                    }
                    graphics.setColor(-16777216);
                    int arcX = (Screen.width - 640) >> 1;
                    int arcY = (Screen.height - 640) >> 1;
                    int i = 0;
                    while (i < 5) {
                        graphics.fillArc(arcX, arcY, 640, 640, 162 - effectRadius + i * 72, effectRadius);
                        ++i;
                    }
                    break;
                }
                // Each tile is clipped to its own square and drawn with the snapshot shifted. The
                // tile keeps showing the area it started on while it moves.
                case 3: {
                    int minTop = Integer.MAX_VALUE;
                    int i = 0;
                    while (i < fragments.length) {
                        int j = 0;
                        while (j < fragments[i].length) {
                            graphics.setClip(fragments[i][j].left, fragments[i][j].top, fragmentSize, fragmentSize);
                            // Subtracting size*i and size*j lines the snapshot up so the tile's
                            // original square lands at its current position.
                            graphics.drawImage(fragmentImage, fragments[i][j].left - fragmentSize * i, fragments[i][j].top - fragmentSize * j, Graphics.TOP | Graphics.LEFT);
                            // left and top hold the position, right and bottom the per-frame
                            // velocity. Raising the vertical velocity by 1 each frame pulls a tile
                            // that started at -5 upward ever more slowly until it falls.
                            fragments[i][j].left += fragments[i][j].right;
                            fragments[i][j].top += fragments[i][j].bottom;
                            ++fragments[i][j].bottom;
                            minTop = Math.min(fragments[i][j].top, minTop);
                            ++j;
                        }
                        ++i;
                    }
                    // every tile has fallen below the screen
                    if (minTop > Screen.height) {
                        // Releases the snapshot and all tiles once the effect is done.
                        effectActive = false;
                        fragmentImage = null;
                        int column = 0;
                        while (column < fragments.length) {
                            int row = 0;
                            while (row < fragments[column].length) {
                                fragments[column][row] = null;
                                ++row;
                            }
                            ++column;
                        }
                    }
                    break;
                }
                // Each 40-pixel grid cell holds a square that shrinks 2 pixels per frame over 20
                // frames. The extra column and row cover partial cells at the right and bottom
                // edges.
                case 0: {
                    if (effectSize > 0) {
                        effectSize -= 2;
                    } else {
                        effectActive = false;
                    }
                    graphics.setColor(-16777216);
                    int i = 0;
                    while (i < Screen.width / 40 + 1) {
                        int j = 0;
                        while (j < Screen.height / 40 + 1) {
                            // Shift binds looser than minus, so the offset is (40 - size) >> 1,
                            // which centres the square; e.g. size 30 gives offset 5.
                            graphics.fillRect(i * 40 + (40 - effectSize >> 1), j * 40 + (40 - effectSize >> 1), effectSize, effectSize);
                            ++j;
                        }
                        ++i;
                    }
                    break;
                }
            }
        }
    }

    /**
     * The old scene becomes previousState and is paused only when clearPrevious is set. The new
     * scene's dismiss runs on every switch whatever initState is. An effect of -1 cancels any
     * running effect.
     */
    public final void setGameState(final GameScene state, final int effect, final boolean clearPrevious, final boolean initState,
            final boolean reserved) {
        if (FontHolder.debug) {
            System.out.print("====SimpleGame.setGameState from" + currentState + " ");
        }
        previousState = currentState;
        currentState = state;
        if (FontHolder.debug) {
            System.out.println("====to " + currentState);
        }
         
        if (clearPrevious) {
            if (FontHolder.debug) {
                System.out.println("====" + previousState + " clear");
            }
            previousState.pause();
        }
        
        System.out.println("\u8fdb\u6765\u4e86\u6ca1\u6709 ===" + true);
        if (true) {
            if (FontHolder.debug) {
                System.out.println("====" + currentState + " init");
            }
            currentState.dismiss();
        }
        if (effect != -1) {
            startEffect(effect);
        } else {
            effectActive = false;
        }
        Screen.flushScreen();
        // Ends any loading animation so paint shows the new scene again.
        transitionProgress = 100;
    }

    /**
     * Does nothing when no player exists; otherwise stops, closes and drops it.
     */
    public final void stopMusic() {
        if (musicPlayer != null) {
            musicPlayer.stopPlayback();
            musicPlayer.close(); 
            musicPlayer = null;
        }
    }

    /**
     * Releases any current player before starting the new one. It records the name so dismiss can
     * start it again.
     */
    public final void playMusic(final String name) {
        musicName = name;
        if (musicPlayer != null) {
            musicPlayer.stopPlayback();
            musicPlayer.close();
            musicPlayer = null;
        }

        musicPlayer = MidiPlayer.play(name);
        if (FontHolder.debug) {
            System.out.println("play");
        }
    }

    /**
     * Replaces the player reference without stopping or closing a current one and leaves musicName
     * unchanged. A later dismiss therefore replays the last one-argument track.
     */
    public final void playMusic(final String name, final String fallbackName) {

        musicPlayer = MidiPlayer.playWithIntro(name, fallbackName);
        if (FontHolder.debug) {
            System.out.println("play");
        }
    }
    
    /**
     * Sets the starting value for the chosen effect and marks it active; paint then moves it
     * forward one frame per call.
     */
    public final void startEffect(final int type) {
        effectType = type;
        switch (type) {
            case 100: {
                // Sectors start empty and grow toward full coverage.
                effectRadius = 0;
                break;
            }
            case 1: {
                // Sectors start full and shrink away.
                effectRadius = 72;
                break;
            }
            case 3: {
                // One tile per whole 24-pixel square; e.g. a 240 by 320 screen gives 10 columns
                // and 13 rows.
                fragments = new Rect[Screen.width / fragmentSize][Screen.height / fragmentSize];
                int i = 0;
                while (i < fragments.length) {
                    int j = 0;
                    while (j < fragments[i].length) {
                        fragments[i][j] = new Rect();
                        fragments[i][j].left = fragmentSize * i;
                        fragments[i][j].top = fragmentSize * j;
                        // Starting velocities fall in -5..4, since the random value is never
                        // negative.
                        fragments[i][j].right = GameUtils.randomNonNegative() % 10 - 5;
                        fragments[i][j].bottom = GameUtils.randomNonNegative() % 10 - 5;
                        ++j;
                    }
                    ++i;
                }
                // snapshot of the current screen, split into the tiles
                fragmentImage = Image.createImage(Screen.width, Screen.height);
                // Drawn by paint itself, so the snapshot holds what paint would show at this
                // moment.
                paint(fragmentImage.getGraphics());
                break;
            }
            case 0: {
                // Squares start as full 40-pixel cells and shrink.
                effectSize = 40;
                break;
            }
        }
        effectActive = true;
    }

    public final void update() {
    	if (pendingReward) {
	    	// For results 0, 1, 3 and 4 nothing is granted. Reward 0 clears DouDizhuScene.inDialog
	    	// and calls saveGame(false), and reward 1 moves the scene to state 17. Results 2 and 5
	    	// grant and persist the reward. Any other value leaves pendingReward set, so the check
	    	// repeats next frame.
	    	switch (LoadingCanvas.payResult) {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
	    		switch (rewardIndex) {
                            case 0:
                                DouDizhuScene.inDialog = false;
                                DouDizhuScene.saveGame(false);
                                break;
                            case 1:
                                DouDizhuScene.setState(17);
                                break;
	    		}
                                
                        pendingReward = false;
                        rewardScreen = null;
			selectionOpen = true;
			break;
                    case 2:
                    case 5:
	    		switch (rewardIndex) {
	    			case 0: {
	    				// Reward 0 sets the first unlock flag and adds 500000 to Score.coins[0];
	    				// rewards 1 and 4 add 1000000.
	    				unlocked[0] = true;
	    				Score.coins[0] += 500000;
	    				DouDizhuScene.saveStateRecord();
	    				break;
	    			}
	    			case 1: {
	    				Score.coins[0] += 1000000;
	    				DouDizhuScene.saveStateRecord();
	    				break;
	    			}
	    			case 2: {
	    				// Rewards 2 and 3 add 20 or 50 of the item picked by
	    				// DouDizhuScene.menuSelection, then save the items through saveItems.
	    				PropStore.addCount(DouDizhuScene.menuSelection, 20);
	    				String message = bonusNames[rewardIndex] + cardTypeNames[DouDizhuScene.menuSelection];
	    				DouDizhuScene.saveItems();
	    				break;
	    			}
	    			case 3: {
	    				PropStore.addCount(DouDizhuScene.menuSelection, 50);
	    				String message = bonusNames[rewardIndex] + cardTypeNames[DouDizhuScene.menuSelection];
	    				DouDizhuScene.saveItems();
	    				break;
	    			}
	    			case 4: {
	    				Score.coins[0] += 1000000;
	    				bonusUnlocked = true;
	    				DouDizhuScene.saveStateRecord();
	    				break;
	    			}
	    		}
	    		
                    	// Only the unlock flags go to the record store here; coins and items were
                    	// saved by the scene calls above.
                    	saveProgress();
	    		pendingReward = false;
	    		rewardScreen = null;
	    		selectionOpen = true;
	    		break;
	    	default:
	    	}
    	}
    	// While paused nothing else runs. Once Screen reports ready, dismiss starts a new player
    	// and clears the flag.
    	if (paused) {
            if (Screen.isReady()) {
                    dismiss();
                    Screen.flushScreen();
            }
            return;
    	} 
    		
        // When progress is at or above the target but below 100, neither branch runs and the scene
        // stays frozen until progress reaches 100.
        if (transitionProgress < transitionTarget) {
                return;
        } else if (transitionProgress >= 100) {
            // The scene does not advance while a transition effect is playing.
            if (!effectActive) {
                currentState.update();
            }
        }
    }

    /**
     * Needs bind to have run first, since canvas is set only there.
     */
    public final void exitGame() {
        canvas.quit();
    }

    public final void bind(final GamePlatform canvas) {
        this.canvas = canvas;
    }

    /**
     * Does nothing before bind. Otherwise it requests a repaint and waits until pending repaints
     * are serviced.
     */
    public final void repaintCanvas() {
        if (canvas != null) {
            canvas.repaint();
            canvas.serviceRepaints();
        }
    }

    /**
     * Stops music without closing it. On resume, dismiss replaces the player with a new one for
     * musicName.
     */
    public final void pause() {
        if (Screen.soundOn && musicPlayer != null) {
            musicPlayer.stopPlayback();
        }
        paused = true;
    }

    public final void dismiss() {
        if (Screen.soundOn) {
            if (musicPlayer != null) {
                musicPlayer.stopPlayback();
                musicPlayer.close();
                musicPlayer = null;
            }

            musicPlayer = MidiPlayer.play(musicName);
            if (FontHolder.debug) {
                System.out.println("play");
            }
        }
        paused = false;
    }

    /**
     * Input is ignored while the loading animation is still advancing; otherwise it goes to the
     * current scene.
     */
    public final void pointerDown(final int x, final int y) {
        super.pointerDown(x, y);
        if (transitionProgress < transitionTarget) {
            return;
        }
        
            currentState.pointerDown(x, y);
            return;
    }

    public final void pointerUp(final int x, final int y) {
        super.pointerUp(x, y);
        if (transitionProgress < transitionTarget) {
            return;
        }
        // Clears the shared pointer state; the current scene gets no pointer-up call.
        Screen.clearPointer();
    }

    public final void pointerDrag(final int x, final int y) {
        super.pointerDrag(x, y);
        if (transitionProgress < transitionTarget) {
            return;
        }
    }

    public final void keyDown(final int keyCode) {
        super.keyDown(keyCode);
    }

    public final void keyUp(final int keyCode) {
        super.keyUp(keyCode);
    }

    /**
     * Opens a purchase screen for the given shop index and keeps selectionOpen false until update
     * has handled LoadingCanvas.payResult.
     */
    public final void startLevel(int level) {
    	rewardIndex = level;
        pendingReward = true;
        selectionOpen = false;
        rewardScreen = new LoadingCanvas(MainLet.instance, MainLet.instance.display, MainLet.instance.canvas, level, ShopData.prices[level], ShopData.itemDescriptions[level]);
        rewardScreen.start2();
    }
    
	/**
	 * Writes the bonus flag and then the eight unlocked flags, nine booleans in all. A store with
	 * no records gets this as record 1 through addRecord, and later saves overwrite record 1.
	 * Failures are printed and ignored.
	 */
	private static void saveProgress() {
    	try {
	        RecordStore recordStore = RecordStore.openRecordStore("zbyz", true);
	        
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteOutputStream);
            
	        dataStream.writeBoolean(bonusUnlocked);

	        for (int i = 0; i < unlocked.length; i++) {
	        	dataStream.writeBoolean(unlocked[i]);
	        }
	
	        byte[] bytes = byteOutputStream.toByteArray();
	
	        if (recordStore.getNumRecords() == 0) {
	        	recordStore.addRecord(bytes, 0, bytes.length);
	        } else {
	        	recordStore.setRecord(1, bytes, 0, bytes.length);
	        }
	        
	        dataStream.close();
	        byteOutputStream.close();
	        recordStore.closeRecordStore();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Reads the layout written by saveProgress in the same order, creating the store if absent.
     * With no record, the unlocked flags are cleared and bonusUnlocked keeps its current value. A
     * failing read stops there, keeps the values read so far and prints the error.
     */
    private static void loadProgress() {
    	try {
		 	ByteArrayInputStream byteInputStream = null;
		 	
	        RecordStore recordStore = RecordStore.openRecordStore("zbyz", true);
	        
	        DataInputStream dataStream = null;
	        if (recordStore.getNumRecords() == 0) {
	        	for (int i = 0; i < unlocked.length; i++) {
	        		unlocked[i] = false;
	        	}
	        } else {
			 	byte[] bytes = new byte[recordStore.getRecordSize(1)];
			 	recordStore.getRecord(1, bytes, 0);
			 	byteInputStream = new ByteArrayInputStream(bytes);
			 	dataStream = new DataInputStream(byteInputStream);
	
			 	bonusUnlocked = dataStream.readBoolean();
			 	
			 	for (int i = 0; i < unlocked.length; i++) {
			 		unlocked[i] = dataStream.readBoolean();
			 	}
			
			 	dataStream.close();
			 	byteInputStream.close();
	        }
    		recordStore.closeRecordStore();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
