package com.ibm.util;

/**
 *  CopyOutIntData copies a BigInt to a target data storage that is an array of Int data
 * 
 */
class CopyOutIntData extends CopyOutData {
    
    int[] data;
    int index;
   

    @Override
    void getValue(int allocLength){
        if (data == null) data = new int[allocLength];
    }
    
    @Override
    void getValue(long data, long finalMask) {
        this.data[index++] = (int)(data ^ finalMask);
    }
    
    int[] CopyOutputIntData(int[] data, int index, boolean bigEndian, boolean unsigned, BigInt from) {
        this.data = data;
        this.index = index;
        copyOutputData(bigEndian, unsigned, 32, from);
        return this.data;
    }
    
}
