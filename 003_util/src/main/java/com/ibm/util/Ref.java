package com.ibm.util;

/**
 *  Holds a byte array.
 */
class Ref {
    
    byte[] data;

    Ref(byte[] data) {
	this.data = data;
    }

    /**
     *  Creates a new byte array of the given length.
     */
    Ref(int Length) {
	data = new byte[Length];
    }

}
