/*
 * Reads one action from a binary stream: a skipped byte, a short frame count, then for each frame
 * a short index into the sheet's already-loaded frames and a short delay.
 */
package unnamed;

import java.io.DataInputStream;

public final class Action {


    public int index;

    public Frame[] frames;

    public short[] frameDelays;

    public final void read( int index, DataInputStream dis, SpriteSheet sr ) {
        try{
            this.index = index;
            dis.readByte();
            short frameCount = dis.readShort();
            this.frames = new Frame[frameCount];
            this.frameDelays = new short[frameCount];
            for( int i = 0; i < frameCount; i++ ) {
                this.frames[i] = sr.frames[ dis.readShort() ];
                this.frameDelays[i] = dis.readShort();
            }
        }catch( Exception e ) {
            ErrorLog.log(e);
        }
    }

}
