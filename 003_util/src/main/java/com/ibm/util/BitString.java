package com.ibm.util;

/**
 *  A string of bits cut from a byte array.
 *  Bit positions in an array count from bit 0 of its first byte when
 *  little-endian, and from bit 0 of its last byte when big-endian.
 */
public class BitString {

    private byte[] bits;    // bit i is bit (i % 8) of bits[i / 8]
    private int length;

    private static int byteIndex(byte[] data, int pos, boolean bigEndian) {
	// Example: in a 4-byte array, bit position 10 is in byte 1 little-endian and in byte 2
	// big-endian.
	return bigEndian ? data.length - 1 - (pos >> 3) : pos >> 3;
    }

    /**
     *  Copies numBits bits of data starting at bit position offset.
     */
    public BitString(byte[] data, int offset, int numBits, boolean bigEndian) {
	length = numBits;
	// Rounds up, so 9 bits take 2 bytes.
	bits = new byte[(numBits + 7) / 8];
	for (int i = 0; i < numBits; i++) {
	    int pos = offset + i;
	    // Within a byte, pos & 7 counts from the least significant bit in both byte orders.
	    if ((data[byteIndex(data, pos, bigEndian)] & (1 << (pos & 7))) != 0)
		bits[i >> 3] |= 1 << (i & 7);
	}
    }

    /**
     *  Returns the number of bits.
     */
    public int length() {
	return length;
    }

    /**
     *  Writes the bits into data starting at bit position offset; other bits are kept.
     */
    public void writeTo(byte[] data, int offset, boolean bigEndian) {
	for (int i = 0; i < length; i++) {
	    int pos = offset + i;
	    int at = byteIndex(data, pos, bigEndian);
	    if ((bits[i >> 3] & (1 << (i & 7))) != 0)
		data[at] |= 1 << (pos & 7);
	    else
		data[at] &= ~(1 << (pos & 7));
	}
    }

}
