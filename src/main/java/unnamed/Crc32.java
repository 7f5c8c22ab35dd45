/*
 * Computes a table-driven CRC over data[offset .. offset+length). The 256-entry lookup table is
 * built on the first call and reused after that. The register starts as all ones and is inverted
 * on return.
 */
package unnamed;

final class Crc32 {

    private static int[] crcTable;

    static int crc32(final byte[] data, final int offset, final int length) {
        int crc = -1;
        if (Crc32.crcTable == null) {
            Crc32.crcTable = new int[256];
            int i = 0;
            while (i < 256) {
                int entry = i;
                int bit = 0;
                while (bit < 8) {
                    if ((entry & 1) == 1) {
                        entry = -306674912 ^ entry >>> 1;
                    } else {
                        entry >>>= 1;
                    }
                    ++bit;
                }
                Crc32.crcTable[i] = entry;
                ++i;
            }
        }
        int i = offset;
        while (i < offset + length) {
            // Each byte is XORed into the low eight bits of the register to pick a table entry,
            // while the register shifts right by one byte.
            crc = Crc32.crcTable[(data[i] ^ crc) & 255] ^ crc >>> 8;
            ++i;
        }
        return crc ^ -1;
    }
}
