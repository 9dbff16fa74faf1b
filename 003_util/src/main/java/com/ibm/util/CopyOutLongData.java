package com.ibm.util;

/**
 *  CopyOutLongData copies a BigInt to a target that is an array of Long data
 *
 */
class CopyOutLongData extends CopyOutData {

    long[] data;
    int position;
    int highFirst; // 1 when the high half of each long is written first, else 0

    @Override
    void getValue(int allocSize){
        if (data == null)
            data = new long[allocSize];
    }

    @Override
    void getValue(long data, long finalMask) {
        // finalMask is 0 or -1; an even position starts a new long, an odd one fills its other half
        int value = position & 1;
        if(value == 0) {
            this.data[position / 2] = (data & 0xFFFFFFFFL) << (32 * highFirst) ^ finalMask;
        } else{
            this.data[position / 2] ^= (data & 0xFFFFFFFFL)  << (32 * (highFirst ^ 1));
        }
        ++position;
    }

    long[] CopyOutputLongData(long[] data, int position, boolean bigEndian, boolean unsigned, BigInt from) {
        highFirst = (bigEndian) ? 1 : 0;
        this.data = data;
        this.position = position << 1;  // two halves per long
        copyOutputData(bigEndian, unsigned, 64, from);
        return this.data;
    }

 }
