/*
 * Splits a BigInt, read as 31-bit digits, into units of shift bits and passes them to a subclass.
 * The subclass first gets the unit count through getValue(int), then the units, most significant
 * first when bigEndian is set.
 */
package com.ibm.util;

/**
 *   CopyOutData splits a BigInt into 8, 32 or 64 bit units and hands them
 *   to a subclass, which stores them.
 */
abstract class CopyOutData {
    
    
    /**
     *    Called once with the number of units the value needs.
     */
    abstract void getValue(int allocLength);
    /**
     *    Called for each unit; finalMask is 0 or -1 and is XORed into the stored unit.
     */
    abstract void getValue(long data, long finalMask);
   
    
    void copyOutputData(boolean bigEndian, boolean unsigned, int shift, BigInt from){
        
        int fromLength = from.lengthInBits();
        // A zero value still yields one unit, 0.
        if (fromLength == 0){
            getValue(1);
            getValue(0, 0);
            return;
        }
        long finalMask;
        if (unsigned == true){
            finalMask = 0;
        } else {
            // The two's complement of -n is the inverted bits of n-1. So for -5 the digits of -4
            // are emitted and each unit is XORed with -1.
            if (from.isNegative()) {
                from = from.add(BigInt.ONE);
                finalMask = -1;
            } else {
                finalMask = 0;
            }
            // One extra bit holds the sign, so 127 signed needs 8 bits, one byte.
            fromLength = from.lengthInBits()+1;
        }
        // Rounds up: 40 bits in 32-bit units gives 2.
        int allocLength = (fromLength + shift - 1) / shift;
        getValue(allocLength);
        long work = 0x00L;
        int firstBlank = 0;
        int len = from.lengthInDigits();
        if (bigEndian){   //  BigEndian code
            // fl0 is the top digit that reaches the output, and firstBlank counts the unemitted
            // bits in work. For 2 units of 32, fl0 is 2 and firstBlank starts at -29.
            int fl0 = ((allocLength * shift) - 1)/31;
            firstBlank = allocLength * shift - (fl0+1) * 31;
            int fl1 = shift;
            // A 64-bit unit goes out as two 32-bit halves, so the bits held in work fit in a long.
            if (shift > 32){
                fl1 = shift/2;
                allocLength = allocLength * 2;
            }
            while (allocLength > 0){
                work <<= 31;
                if (fl0 >= 0 && fl0 < len){
                    work |= from.data[fl0];
                }
                --fl0;
                firstBlank += 31;
                while (firstBlank >= fl1){
                    // Emits the top fl1 of the pending bits; the shown subclasses drop the higher
                    // bits left in work.
                    getValue((work>>(firstBlank-fl1)), finalMask);
                    firstBlank = firstBlank - fl1;
                    --allocLength;
                }
            }
        } else {  //  LittleEndian code
            int fl1 = shift;
            if (shift > 32){
                fl1 = shift/2;
                allocLength = allocLength * 2;
            }
            firstBlank = 0;
            int nextLen = 0;
            while (allocLength > 0){
                if (nextLen < len){
                    work |= ((long)from.data[nextLen++]) << firstBlank;
                }
                firstBlank = firstBlank + 31;
                // Stopping at allocLength leaves spare high bits of the last digit unemitted.
                while ((firstBlank >= fl1) && (allocLength > 0)){
                    getValue(work, finalMask);
                    work = work >>> fl1;
                    firstBlank = firstBlank - fl1;
                    --allocLength;
                }
            }
        }
    }
}
