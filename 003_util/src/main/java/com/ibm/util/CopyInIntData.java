/*
 * Supplies ints from an array, starting at a given index, to copyData as unsigned 32-bit units for
 * building a BigInt.
 */
package com.ibm.util;

class CopyInIntData extends CopyInData {
    
    int [] data;
    int index;
    
    
    @Override
    long getValue() {
	return data[index++] & 0xFFFFFFFFL;
    }
    
    void copyIntData(boolean bigEndian, boolean unsigned, int[] data, int index, int len, BigInt value) {
	this.data = data;
	this.index = index;
	copyData(bigEndian, unsigned, 32, len, value);
	
    }
    
}
