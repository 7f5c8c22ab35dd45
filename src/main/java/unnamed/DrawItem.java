/*
 * Holds one drawing primitive read from a binary stream and replays it on a Graphics. load reads a
 * type byte and then just the fields that type needs, taking any image from the SpriteSheet by
 * index, and draw switches on the same type. Types 0 to 10 are an image region, line, rectangle,
 * filled rectangle, triangle outline, filled triangle, arc, filled arc, round rectangle, filled
 * round rectangle and text; other types draw nothing.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DrawItem {
	/**
	 * Type 0 uses these four fields as the source cell within the image. The shape types reuse
	 * them as offsets, sizes or absolute end points, as draw shows.
	 */
	public short srcX;

	public short srcY;

	public short srcWidth;

	public short srcHeight;

	protected byte imageIndex;

	protected Image image;

	private Image[] imageCache = new Image[8];
	private SpriteSheet sheet;
	private int type;
	/**
	 * Type 0 reads no colour, so draw sets -1 for it, which is white because setColor ignores the
	 * high byte.
	 */
	private int color = -1;
	private int index;
	private int arcOrPointX;
	private int arcOrPointY;
	private String text;

	private int textFlags;

	public final void draw(Graphics g, int x, int y, byte flipMode) {// has transform!
		g.setColor(color);
		Image img = null;
		switch (type) {
		case 0:
			img = image;
			short sx = srcX;
			short sy = srcY;
			short sw = srcWidth;
			short sh = srcHeight;

			// Mode 0 takes the plain clipped copy; any other mode goes through the region draw
			// with that transform.
			if (flipMode == 0) {
				GameUtils.drawImageClipped(g, img, sx, sy, sw, sh, x, y, 0);
			} else {
				GameUtils.drawImageRegion(g, img, sx, sy, sw, sh, flipMode, x,
						y, 0);
			}
			break;
		case 1:
			// The second end point is srcWidth, srcHeight as given, not offset by x and y. In type
			// 4, only the first corner is offset.
			g.drawLine(x, y, srcWidth, srcHeight);
			break;
		case 2:
			g.drawRect(x, y, srcWidth, srcHeight);
			break;
		case 3:
			g.fillRect(x, y, srcWidth, srcHeight);
			break;
		case 4:
			g.drawLine(x + srcX, y + srcY, srcWidth, srcHeight);
			g.drawLine(arcOrPointX, arcOrPointY, srcWidth, srcHeight);
			g.drawLine(x + srcX, y + srcY, arcOrPointX, arcOrPointY);
			break;
		case 5:
			g.fillTriangle(x + srcX, y + srcY, srcWidth, srcHeight, arcOrPointX, arcOrPointY);
			break;

		case 6:
			// For the arc types the last two values are the start angle and the arc angle. For the
			// round rectangles they are the corner arc width and height.
			g.drawArc(x, y, srcWidth, srcHeight, arcOrPointX, arcOrPointY);
			break;
		case 7:
			g.fillArc(x, y, srcWidth, srcHeight, arcOrPointX, arcOrPointY);
			break;
		case 8:
			g.drawRoundRect(x, y, srcWidth, srcHeight, arcOrPointX, arcOrPointY);
			break;
		case 9:
			g.fillRoundRect(x, y, srcWidth, srcHeight, arcOrPointX, arcOrPointY);
			break;
		case 10:
			TextRenderer.drawText(g, text, x, y, textFlags);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads must follow the stream layout for each type in order. An I/O error, or an image index
	 * outside sheet.images, is logged and leaves the item partly set.
	 */
	protected final void load(int index, DataInputStream dis, SpriteSheet imgGroup) {
		sheet = imgGroup;
		try {
			this.index = index;
			type = dis.readByte();
			switch (type) {
			case 0:
				srcX = dis.readShort();
				srcY = dis.readShort();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				imageIndex = dis.readByte();
				image = sheet.images[imageIndex];
				return;
			case 1:
				color = dis.readInt();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				return;
			case 2:
				color = dis.readInt();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				return;
			case 3:
				color = dis.readInt();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				return;
			case 4:
				color = dis.readInt();
				srcX = dis.readShort();
				srcY = dis.readShort();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				arcOrPointX = dis.readShort();
				arcOrPointY = dis.readShort();
				return;
			case 5:
				color = dis.readInt();
				srcX = dis.readShort();
				srcY = dis.readShort();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				arcOrPointX = dis.readShort();
				arcOrPointY = dis.readShort();
				return;
			case 6:
				color = dis.readInt();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				arcOrPointX = dis.readShort();
				arcOrPointY = dis.readShort();
				return;
			case 7:
				color = dis.readInt();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				arcOrPointX = dis.readShort();
				arcOrPointY = dis.readShort();
				return;
			case 8:
				color = dis.readInt();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				arcOrPointX = dis.readShort();
				arcOrPointY = dis.readShort();
				return;
			case 9:
				color = dis.readInt();
				srcWidth = dis.readShort();
				srcHeight = dis.readShort();
				arcOrPointX = dis.readShort();
				arcOrPointY = dis.readShort();
				return;
			case 10:
				color = dis.readInt();
				text = dis.readUTF();
				textFlags = dis.readInt();
				return;
			default:
				return;
			}
		} catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}
}
