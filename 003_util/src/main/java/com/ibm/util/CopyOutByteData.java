package com.ibm.util;

/**
 *  CopyOutByteData copies a BigInt to a target data storage that is an array of byte data
 *
 */
class CopyOutByteData extends CopyOutData {

    byte[] data;
    int index;


    @Override
    void getValue(int allocLength){
        // A new array is made only when the caller passed none. A given array is written from
        // index.
        if (data == null) data = new byte[allocLength];
    }

    @Override
    void getValue(long data, long finalMask) {
        // XOR with finalMask inverts the unit for negative values; the cast keeps its low 8 bits.
        this.data[index++] = (byte)(data ^ finalMask);
    }

    byte[] CopyByteData(byte[] data, int index, boolean bigEndian, boolean unsigned, BigInt from) {
        this.data = data;
        this.index = index;
        copyOutputData(bigEndian, unsigned, 8, from);
        return this.data;
    }

}
