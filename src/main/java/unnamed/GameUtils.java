/*
 * Loads, caches and draws images and splits and wraps text for a MIDP game, and also supplies
 * random numbers, resource streams and a hit test. Images go through loadImage or loadImageSized,
 * which share one reference-counted cache; releaseImage undoes one load. The cache is only used
 * while FontHolder.cacheEnabled is set, and it should not change between a load and its release.
 * Paths ending in ".png" are read with Image.createImage when unsized; other unsized paths and
 * every sized path go to PngImageLoader.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameUtils {
    private static Random random = new Random();
    /**
     * Three parallel vectors form the image cache: index i of cachedImages, cacheRefCounts and
     * cacheKeys describes one entry, so every add or remove must touch all three at the same index
     * or the keys and images fall out of step.
     */
    private static Vector cachedImages = new Vector();
    private static Vector cacheRefCounts = new Vector();
    private static Vector cacheKeys = new Vector();

    public static int randomNonNegative() {
        // The unsigned shift clears the sign bit, so the result is always 0 to 2147483647, with
        // none of the Integer.MIN_VALUE trouble that Math.abs has.
        return random.nextInt() >>> 1;
    }

    public static int randomDigit(int seed) {
        return (random.nextInt() >>> 1) % 10;
    }

    public static int randomBelowNine(int a, int b) {
        return randomNonNegative() % 9;
    }

    public static String[] splitString(String inputString, String delimiter) {
        Vector<String> stringVector = new Vector<String>();
        int partStart = 0;

        String[] stringArr;
        // Each delimiter found closes the piece that began at partStart; the search resumes just
        // past the delimiter. For "a,,b" with "," the pieces are "a", "" and, after the loop, "b".
        for (int startIdx = inputString.indexOf(delimiter); startIdx < inputString.length() && startIdx != -1; startIdx = inputString.indexOf(delimiter, startIdx + delimiter.length())) {
            stringVector.addElement(inputString.substring(partStart, startIdx));
            partStart = startIdx + delimiter.length();
        }
        // The text after the last delimiter is always added, so an input with no delimiter gives
        // one element and a trailing delimiter gives a final empty string.
        stringVector.addElement(inputString.substring(partStart));
        stringArr = new String[stringVector.size()];

        for (int nextIdx = 0; nextIdx < stringVector.size(); ++nextIdx) {
            stringArr[nextIdx] = stringVector.elementAt(nextIdx);
        }

        return stringArr;
    }

    /**
     * Wraps by single characters, not words: a character that would push the line past
     * maxLineWidth starts a new line. The result always holds at least one string, so empty text
     * gives {""}. If the first character alone is wider than maxLineWidth, an empty first line is
     * emitted.
     */
    public static String[] wrapText(Font font, String text, int maxLineWidth) {
        Vector<String> lines = new Vector<String>();
        StringBuffer currentLine = new StringBuffer();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String tempLine = currentLine.toString() + text.charAt(i);

            if (font.stringWidth(tempLine) > maxLineWidth) {
                lines.addElement(currentLine.toString());
                currentLine.delete(0, currentLine.toString().length());
                currentLine.append(c);
            } else {
                currentLine.append(c);
            }
        }
        lines.addElement(currentLine.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void drawImageRegion(Graphics g, Image image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
        // Draws with anchor 0, which MIDP treats as top-left, so destX and destY are the region's
        // top-left corner.
        g.drawRegion(image, srcX, srcY, width, height, transform, destX, destY, 0);
    }

    /**
     * Draws the width by height area at (srcX, srcY) of the image at (destX, destY) by clipping
     * and shifting the whole image. For srcX 32, srcY 0, destX 10, destY 5, the image is drawn at
     * (-22, 5), so the clip exposes only columns 32 to 32+width-1.
     */
    public static void drawImageClipped(Graphics g, Image image, int srcX, int srcY, int width, int height, int destX, int destY, int anchor) {
        int clipRegion[] = new int[4];
        clipRegion[0] = g.getClipX();
        clipRegion[1] = g.getClipY();
        clipRegion[2] = g.getClipWidth();
        clipRegion[3] = g.getClipHeight();
        // clipRect intersects with the current clip, so a saved clip is needed to restore the full
        // area afterwards.
        g.clipRect(destX, destY, width, height);
        g.drawImage(image, destX - srcX, destY - srcY, 0);
        g.setClip(clipRegion[0], clipRegion[1], clipRegion[2], clipRegion[3]);
    }

    public static Image loadImage(String path) {
        System.out.println("加载:" + path);
        Image image;
        // With caching on, a path already cached returns the stored Image and raises its count by
        // one; a new path loads once and starts at count 1, so each loadImage call needs one
        // matching releaseImage.
        if (FontHolder.cacheEnabled) {
            for (int cacheIndex = 0; cacheIndex < cacheKeys.size(); cacheIndex++) {
                if (path.equals(cacheKeys.elementAt(cacheIndex).toString())) {
                    Integer refCount = (Integer) cacheRefCounts.elementAt(cacheIndex);
                    cacheRefCounts.setElementAt(new Integer(refCount.intValue() + 1), cacheIndex);
                    return (Image) cachedImages.elementAt(cacheIndex);
                }
            }
            image = loadImageFile(path);
            cachedImages.addElement(image);
            cacheKeys.addElement(path);
            cacheRefCounts.addElement(new Integer(1));
            return image;
        } else {
            return loadImageFile(path);
        }
    }

    /**
     * Shares the cache with loadImage and is keyed by path alone, so a path already cached returns
     * the stored image whatever targetSize is asked for.
     */
    public static Image loadImageSized(String path, int targetSize) {
        System.out.println("加载:" + path);
        Image image;
        if (FontHolder.cacheEnabled) {
            for (int cacheIndex = 0; cacheIndex < cacheKeys.size(); cacheIndex++) {
                if (path.equals(cacheKeys.elementAt(cacheIndex).toString())) {
                    Integer refCount = (Integer) cacheRefCounts.elementAt(cacheIndex);
                    cacheRefCounts.setElementAt(new Integer(refCount.intValue() + 1), cacheIndex);
                    return (Image) cachedImages.elementAt(cacheIndex);
                }
            }
            image = loadImageFileSized(path, targetSize);
            cachedImages.addElement(image);
            cacheKeys.addElement(path);
            cacheRefCounts.addElement(new Integer(1));
            return image;
        } else {
            return loadImageFileSized(path, targetSize);
        }
    }

    /**
     * Lowers the count of the entry for path; at count 1 the entry is dropped from all three
     * vectors together. A path that is not cached, or caching turned off, does nothing.
     */
    public static void releaseImage(String path) {
        if (FontHolder.cacheEnabled) {
            System.out.println("清除:" + path);
            for (int cacheIndex = 0; cacheIndex < cacheKeys.size(); cacheIndex++) {
                if (path.equals(cacheKeys.elementAt(cacheIndex).toString())) {
                    Integer refCount = (Integer) cacheRefCounts.elementAt(cacheIndex);
                    if (refCount.intValue() > 1) {
                        cacheRefCounts.setElementAt(new Integer(refCount.intValue() - 1), cacheIndex);
                    } else {
                        cacheRefCounts.removeElementAt(cacheIndex);
                        cachedImages.removeElementAt(cacheIndex);
                        cacheKeys.removeElementAt(cacheIndex);
                    }
                }
            }
        }
    }

    private static Image loadImageFileSized(String path, int targetSize) {
        if (path.endsWith(".png")) {
            // The name is cut at the first ".png" before being passed to PngImageLoader with the
            // size.
            path = path.substring(0, path.indexOf(".png"));
        }
        return PngImageLoader.loadImage(path, targetSize);
    }

    private static Image loadImageFile(String path) {
        try {
            // Only names ending in ".png" use the platform decoder; any other name goes to
            // PngImageLoader. An IOException is logged and gives null.
            return path.endsWith(".png") ? Image.createImage(path) : PngImageLoader.loadImage(path);
        } catch (IOException e) {
            ErrorLog.log(e);
            if (FontHolder.debug) {
                System.out.println("error loading[png] " + path);
            }

            return null;
        }
    }

    public static DataInputStream openDataStream(String path) {
        // path.getClass() is String's class, so a name without a leading "/" resolves against the
        // java/lang package. A missing resource gives a null stream, which DataInputStream
        // accepts; the failure shows only on the first read.
        InputStream stream = path.getClass().getResourceAsStream(path);
        return new DataInputStream(stream);
    }

    /**
     * rect is {left, top, right, bottom} and all four edges count as inside: with rect {0, 0, 10,
     * 10}, the points (10, 10) and (0, 5) are inside and (11, 5) is not.
     */
    public static boolean isPointInRect(Point point, int[] rect) {
        if (point.x >= rect[0] && point.x <= rect[2] && point.y >= rect[1] && point.y <= rect[3]) {
            return true;
        }
        return false;
    }
}
