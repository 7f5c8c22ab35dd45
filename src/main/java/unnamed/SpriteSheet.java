/*
 * Loads a sprite sheet from one binary resource and keeps its images, draw items, frames and
 * actions in public arrays, plus a growable list of AnimPlayer observers. The constructor may
 * first read a per-image byte table from a "link" path. readResources then reads images, draw
 * items, frames and actions in that order, passing the sheet itself so that later records can look
 * up earlier ones, as Action does with frames. release drops the images through GameUtils when
 * FontHolder.cacheEnabled is set.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {

    public SpriteSheet( String path, boolean zip ) {
        this.linked = false;
        this.path = path;
        // For a path containing "link", the table is read from the path as given. The six
        // characters starting at "link" are then cut out to get the sheet's own path, so
        // "/linkABx.bin" becomes "/x.bin".
        if( path.indexOf("link") != -1 ) {
            this.linked = true;
            DataInputStream dis = GameUtils.openDataStream(path);
            try{
                // A signed count byte followed by one byte per image. readResources passes each
                // byte to loadImageSized for the image with the same index.
                this.linkBytes = new byte[ dis.readByte() ];
                for( int i = 0; i < this.linkBytes.length; i++ ) {
                    this.linkBytes[i] = dis.readByte();
                }
            }catch( IOException e ) {
                ErrorLog.log(e);
            }
            try{
                dis.close();
            }catch( IOException e ) {
                ErrorLog.log(e);
            }
            path = path.substring(0, path.indexOf("link")) + path.substring(path.indexOf("link") + 6);
        }
        readResources( GameUtils.openDataStream(path), zip );
        // Caps the cache at the sprite count: 40 sprites give 40 slots, while 300 keep the default
        // 128.
        this.cacheSize = this.sprites.length < this.cacheSize ? this.sprites.length : this.cacheSize;
        this.spriteCache = new DrawItem[this.cacheSize];
    }

    private static Image loadImage(String imageName) {
        System.out.println("player name=" + imageName);
        return GameUtils.loadImage("/" + imageName);

    }

    /**
     * Appends while fewer than capacity observers have been added. Once full, it reuses the first
     * slot cleared by removeObserver; otherwise it doubles capacity and puts the new observer at
     * the old length. For example, 16 full slots grow to 32, with the new observer at index 16 and
     * observerCount at 17.
     */
    public final void addObserver(AnimPlayer obsAnim) {
        if(observerCount != this.capacity) {
            observers[observerCount++] = obsAnim;
        } else {
            int i = 0;
            do {
                if(i >= this.observers.length)
                    break;
                if(this.observers[i] == null) {
                    this.observers[i] = obsAnim;
                    return;
                }
                i++;
            } while(true);
            this.capacity <<= 1;
            AnimPlayer anim[] = new AnimPlayer[this.capacity];
            System.arraycopy(this.observers, 0, anim, 0, this.observers.length);
            this.observers = anim;
            this.observers[this.capacity >> 1] = obsAnim;
            this.observerCount++;
        }
    }

    /**
     * Nulls the first slot whose entry equals obsAnim and leaves observerCount as it is;
     * addObserver later refills such gaps.
     */
    public final void removeObserver(AnimPlayer obsAnim) {
        for(int i = 0; i < this.observers.length; i++) {
            if(this.observers[i] != null && this.observers[i].equals(obsAnim)) {
                this.observers[i] = null;
                return;
            }
        }
    }

    /**
     * Counts are a signed byte for images and shorts for the rest. An exception stops reading and
     * leaves later arrays null or partly filled, and the stream is closed either way.
     */
    private void readResources( DataInputStream dis, boolean zip ) {
        try{
            byte imageCount = dis.readByte();
            this.images = new Image[imageCount];
            this.imageNames = new String[imageCount];
            for( int i = 0; i < imageCount; i++ ) {
                this.imageNames[i] = dis.readUTF();
                // With zip set, names get ".png" appended and load through loadImage. Without zip,
                // linked sheets use loadImageSized with linkBytes and others use loadImage.
                if( zip )
                    this.imageNames[i] = this.imageNames[i] + ".png";
                Image image;
                if( !zip && linked ) {
                    String name = this.imageNames[i];
                    System.out.println("player name=" + name);
                    image = GameUtils.loadImageSized("/" + name, linkBytes[i]);
                } else {
                    image = loadImage(this.imageNames[i]);
                }
                this.images[i] = image;
            }

            short drawItemCount = dis.readShort();
            this.sprites = new DrawItem[drawItemCount];
            for( int i = 0; i < drawItemCount; i++ ) {
                this.sprites[i] = new DrawItem();
                this.sprites[i].load( i, dis, this );
            }

            short frameCount = dis.readShort();
            this.frames = new Frame[frameCount];
            for( int i = 0; i < frameCount; i++ ) {
                this.frames[i] = new Frame();
                this.frames[i].load( i, dis, this );
            }

            short actionCount = dis.readShort();
            this.actions = new Action[actionCount];
            for( int i = 0; i < actionCount; i++ ) {
                this.actions[i] = new Action();
                this.actions[i].read( i, dis, this );
            }
        }catch( Exception e ) {
            ErrorLog.log(e);
        }
        try{
            dis.close();
        }catch( IOException e ) {
            ErrorLog.log(e);
        }
    }

    public final void release() {
        // Releases each image under the same "/"-prefixed name it was loaded with; images is null
        // afterwards.
        if( FontHolder.cacheEnabled ) {
            for( int i = 0; i < imageNames.length; i++ ) {
                GameUtils.releaseImage("/" + imageNames[i]);
                images[i] = null;
            }
            images = null;
        }
    }

    public final String toString() {
        return "frames=" + (frames != null ? "" + frames.length : "null") + " action=" + (actions != null ? "" + actions.length : "null");
    }


    private int cacheSize;
    private int capacity;
    private AnimPlayer[] observers;
    private int observerCount;

    public DrawItem[] sprites;

    public Frame[] frames;

    public Action[] actions;

    public Image[] images;

    private String[] imageNames;

    private DrawItem[] spriteCache;

    private static Vector imageCache = new Vector();

    private static Vector frameCache = new Vector();

    private static Vector sceneCache = new Vector();

    private byte[] linkBytes = null;
    private boolean linked;

    public String path;

    {
        this.cacheSize = 128;
        this.capacity = 16;
        this.observers = new AnimPlayer[this.capacity];
        this.observerCount = 0;
    }

}
