/*
 * Builds an indexed PNG in memory from two resources. name.p holds a mode byte, a palette entry
 * count, the bit depth and the palette bytes. name.i holds the width, height, a transparency flag
 * and the image data. buildImage writes the fixed signature, the header, palette, optional
 * transparency, data and end chunks in that order, computing the header, palette and data
 * checksums with Crc32. It then decodes the bytes with Image.createImage. When the first byte of
 * name.p cannot be read, name.i is decoded directly as an image resource instead.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class PngImageLoader {

    /**
     * Written unchanged at the start of every rebuilt image.
     */
    private static byte[] pngSignature = {-119, 80, 78, 71, 13, 10, 26, 10};
    private static byte[] ihdrTag = {0, 0, 0, 13, 73, 72, 68, 82};
    private byte[] imageWidth;
    private byte[] imageHeight;
    private byte bitDepth;
    private int paletteMode;
    private int paletteEntries;
    /**
     * Written right after bitDepth to finish the header fields.
     */
    private static byte[] ihdrTail = {3, 0, 0, 0};
    private int ihdrCrc;
    private int paletteLength;
    private byte[] paletteTag = {80, 76, 84, 69};
    private byte[] paletteData;
    private int paletteCrc;
    private boolean hasTransparency;
    /**
     * Written as a whole, checksum included, only when the .i file's flag is set.
     */
    private byte[] trnsChunk = {0, 0, 0, 1, 116, 82, 78, 83, 0, 64, -26, -40, 102};
    private int idatLength;
    private byte[] idatTag = {73, 68, 65, 84};
    private byte[] idatData;
    private int idatCrc;
    /**
     * Fixed closing chunk, written last.
     */
    private static byte[] iendChunk = {0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    /**
     * Returns null after logging when buildImage throws IOException.
     */
    protected static Image loadImage(String name) {
        try {
            return new PngImageLoader().buildImage(name + ".p", name + ".i");
        } catch (IOException ex) {
            if (FontHolder.debug) {
                System.out.println("error loading " + name);
            }
            ErrorLog.log(ex);
            return null;
        }
    }

    /**
     * Builds from name.p and name.i exactly as the one-argument form does.
     */
    protected static Image loadImage(String name, int fileSize) {
        try {
            return new PngImageLoader().buildImage(name + ".p", name + ".i");
        } catch (IOException ex) {
            if (FontHolder.debug) {
                System.out.println("error loading " + name);
            }
            ErrorLog.log(ex);
            return null;
        }
    }

    // Rebuilds a complete PNG from the stored palette and pixel data files
    private Image buildImage(final String headerName, final String dataName) throws IOException {
        Image image = null;
        this.readHeaders(headerName, 0, dataName);
        // -1 comes from readHeaders when the first header byte cannot be read, or when that byte
        // itself is -1.
        if (paletteMode == -1) {
            image = Image.createImage(dataName);
        } else {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final DataOutputStream dos = new DataOutputStream(baos);
            dos.write(pngSignature);
            dos.write(ihdrTag);
            dos.write(imageWidth);
            dos.write(imageHeight);
            dos.writeByte(bitDepth);
            dos.write(ihdrTail);
            // Checksum input is the last four bytes of ihdrTag plus width, height, bit depth and
            // ihdrTail, so 4 + 4 + 4 + 1 + 4 = 17 bytes.
            final byte[] ihdrData = new byte[17];
            System.arraycopy(ihdrTag, 4, ihdrData, 0, 4);
            System.arraycopy(imageWidth, 0, ihdrData, 4, 4);
            System.arraycopy(imageHeight, 0, ihdrData, 8, 4);
            ihdrData[12] = bitDepth;
            System.arraycopy(ihdrTail, 0, ihdrData, 13, 4);
            ihdrCrc = Crc32.crc32(ihdrData, 0, ihdrData.length);
            dos.writeInt(ihdrCrc);
            // The length goes before the tag, and the checksum covers only the tag plus palette
            // bytes.
            dos.writeInt(paletteLength);
            dos.write(paletteTag);
            dos.write(paletteData);
            final byte[] tmpData = new byte[paletteData.length + 4];
            System.arraycopy(paletteTag, 0, tmpData, 0, 4);
            System.arraycopy(paletteData, 0, tmpData, 4, paletteData.length);
            paletteCrc = Crc32.crc32(tmpData, 0, tmpData.length);
            dos.writeInt(paletteCrc);
            if (hasTransparency) {
                dos.write(trnsChunk);
            }
            // The data checksum likewise covers idatTag plus idatData but not the length.
            dos.writeInt(idatLength);
            dos.write(idatTag);
            dos.write(idatData);
            final byte[] data = new byte[idatData.length + 4];
            System.arraycopy(idatTag, 0, data, 0, 4);
            System.arraycopy(idatData, 0, data, 4, idatData.length);
            idatCrc = Crc32.crc32(data, 0, data.length);
            dos.writeInt(idatCrc);
            dos.write(iendChunk);
            dos.flush();
            final byte[] rawPng = baos.toByteArray();
            image = Image.createImage(rawPng, 0, rawPng.length);
        }
        return image;
    }

    private void readHeaders(final String headerName, final int fileSize, final String dataName) throws IOException {
        final DataInputStream headerStream = GameUtils.openDataStream(headerName);
        try {
            // Any failure here, for example an empty .p stream, marks the image for direct
            // decoding and skips the rest.
            paletteMode = headerStream.readByte();
        } catch (Exception ex) {
            paletteMode = -1;
            return;
        }
        paletteEntries = headerStream.readUnsignedByte();
        // A count byte of 0 stands for 256 entries; e.g. 16 entries give paletteLength 48.
        paletteEntries = ((paletteEntries == 0) ? 256 : paletteEntries);
        bitDepth = headerStream.readByte();
        paletteLength = paletteEntries * 3;
        headerStream.skip(0L);
        paletteData = new byte[paletteLength];
        headerStream.read(paletteData);
        headerStream.close();
        final DataInputStream dataStream = GameUtils.openDataStream(dataName);
        // The .i stream is width (4), height (4) and the flag (1) before the data, so the data
        // length is the available count minus 9. For example, 1009 available bytes leave 1000.
        idatLength = dataStream.available() - 9;
        imageWidth = new byte[4];
        dataStream.read(imageWidth);
        imageHeight = new byte[4];
        dataStream.read(imageHeight);
        hasTransparency = dataStream.readBoolean();
        idatData = new byte[idatLength];
        dataStream.read(idatData);
        dataStream.close();
    }

}
