package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * One frame of a sprite sheet: draw items placed at offsets. Record layout: a short count, then
 * for each item its index in the sheet's items, x and y as shorts and a flip byte.
 */
public final class Frame {
	private DrawItem[] items;
	private short[] offsets;
	private byte[] flips;

	public final void load(int index, DataInputStream dis, SpriteSheet sheet) {
		try {
			// Items refer to sheet.sprites, so the sheet's sprites must be loaded before its
			// frames. A read failure is logged and load returns.
			short count = dis.readShort();
			items = new DrawItem[count];
			// x and y are interleaved: item i uses 2i and 2i + 1.
			offsets = new short[count << 1];
			flips = new byte[count];
			for (int i = 0; i < count; i++) {
				items[i] = sheet.sprites[dis.readShort()];
				offsets[i << 1] = dis.readShort();
				offsets[(i << 1) + 1] = dis.readShort();
				flips[i] = dis.readByte();
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	public final void draw(Graphics g, int x, int y) {
		for (int i = 0; i < items.length; i++) {
			items[i].draw(g, x + offsets[i << 1], y + offsets[(i << 1) + 1], flips[i]);
		}
	}

	/** The place and size of item i of this frame. */
	public final LayoutRect getFrame(int i) {
		// The place is relative to the point the frame is drawn at; the size is the item's source
		// size.
		LayoutRect rect = new LayoutRect();
		rect.x = offsets[i << 1];
		rect.y = offsets[(i << 1) + 1];
		rect.width = items[i].srcWidth;
		rect.height = items[i].srcHeight;
		return rect;
	}
}
