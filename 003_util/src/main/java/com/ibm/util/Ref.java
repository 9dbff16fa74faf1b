package com.ibm.util;

/**
 *  Holds a byte array.
 */
class Ref {
    
    byte[] byteOfArray;

    Ref(byte[] data) {
	byteOfArray = data;
    }

    /**
     *  Creates a new byte array of the given length.
     */
    Ref(int Length) {
	byteOfArray = new byte[Length];
    }

}
