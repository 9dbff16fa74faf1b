package com.ibm.util;

/**
 *  CopyInByteData copies a BigInt from a data source that is an array of byte data
 */
class CopyInByteData extends CopyInData {

    byte[] data;
    int index;


    @Override
    long getValue() {
	// Masking with 0xFF gives the byte as an unsigned unit, as copyData expects.
	return data[index++] & 0xFFL;
    }

    void copyByteData(boolean bigEndian, boolean unsigned, byte[] data, int index, int len, BigInt value) {
	this.data = data;
	this.index = index;
	copyData(bigEndian, unsigned, 8, len, value);
    }

}
