package com.ibm.util;

/**
 *  CopyInLongData copies a BigInt from a data source that is an array of Long data
 */
class CopyInLongData extends CopyInData {
    
    long[] longArray;
    int position;
    int highFirst;  // 1 when the high half of each long is read first, else 0
    
    
    @Override
    long getValue(){
        long value = (longArray[position / 2] >>> (32 * (1 & position ^ highFirst))) & 0xFFFFFFFFL;
        ++position;
        return value;
    }
        
    void CopyLongData(boolean bigEndian, boolean unsigned, long[] longArray, int position, int length, BigInt value) {
        this.longArray = longArray;
        highFirst = bigEndian ? 1 : 0;
        this.position = position << 1;  // two halves per long
        copyData(bigEndian, unsigned, 32, length << 1, value);
    }
    
}
