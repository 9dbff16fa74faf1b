package com.ibm.util;

/**
 *   CopyInData builds a BigInt from 8 or 32 bit units that a subclass
 *   reads from its source; the counterpart of CopyOutData.
 */
abstract class CopyInData {


    /**
     *    Called for each unit, in source order; returns the unit as an unsigned value.
     */
    abstract long getValue();


    void copyData(boolean bigEndian, boolean unsigned, int shift, int length, BigInt value){

        long[] units = new long[length];   // least significant unit first
        for (int i = 0; i < length; i++){
            // Big-endian sources deliver the most significant unit first, so they are stored
            // reversed.
            units[bigEndian ? length - 1 - i : i] = getValue();
        }
        long unitMask = (1L << shift) - 1;
        long finalMask = 0;
        // signed data is negative when the top bit of its most significant unit is set
        if (!unsigned && length > 0 && ((units[length - 1] >>> (shift - 1)) & 1) != 0){
            finalMask = unitMask;
        }
        // Each digit holds 31 bits, rounded up: 13 bytes are 104 bits, which need 4 digits.
        int[] digits = new int[(length * shift + 30) / 31];
        long work = 0x00L;
        int bits = 0;
        int len = 0;
        for (int i = 0; i < length; i++){
            // A negative value has each unit inverted. Example: byte 0xFF becomes 0, and adding
            // one below gives magnitude 1, so the value is -1.
            work |= (units[i] ^ finalMask) << bits;
            bits += shift;
            // At most 30 leftover bits plus a 32-bit unit fit in the 64-bit work.
            while (bits >= 31){
                digits[len++] = (int)work & Integer.MAX_VALUE;
                work >>>= 31;
                bits -= 31;
            }
        }
        if (bits > 0){
            digits[len++] = (int)work;
        }
        // Top zero digits are dropped; an all-zero input ends with length 0 and shares the data of
        // ZERO.
        while (len > 0 && digits[len - 1] == 0){
            --len;
        }
        value.data = (len == 0) ? BigInt.ZERO.data : digits;
        // start holds the digit count; for negative values the top bit is set as well.
        value.start = len;
        if (finalMask != 0){
            // the units held the complement of the magnitude less one
            BigInt magnitude = value.add(BigInt.ONE);
            value.data = magnitude.data;
            value.start = magnitude.start | Integer.MIN_VALUE;
        }
    }
}
