/*
 * Provides static helpers that pack and unpack bytes, shorts and ints most-significant byte first.
 * They also convert between bit masks and boolean arrays indexed from the lowest bit, count set
 * bits, and print arrays one element per line.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common;

import java.io.PrintStream;

public class UtilityFormatter 
{
	public static short convertBytesToShort(byte msb, byte lsb) {
		int _short = msb;
		_short = (_short << 8) & 0x0000FF00;
		// The mask stops a negative lsb from sign-extending over the high byte; for example, msb
		// 0x12 and lsb 0x80 give 0x1280.
		_short |= (lsb  & 0x000000FF);

		return (short) _short;
	}
    public static int convertShortToUnsignedInt(short unsigned) {
         int unsignedInt;
        
         // Reads the 16 bits as unsigned, so (short)-1 becomes 65535.
         unsignedInt = unsigned & 0x0000FFFF;
        
         return unsignedInt;
    }

    public static byte[] convertShortToBytes(int x) {
         byte[] result = new byte[2];
        
         // Keeps only the low 16 bits of x, high byte first: 0x1234 gives {0x12, 0x34}.
         result[0] = (byte)((x >> 8) & 0xff);    //Msb
         result[1] = (byte)((x & 0xff));    //Lsb
        
         return result;
    }

    public static byte[] convertIntToMSBBytes(int inbound) {
    	byte[] retVal = new byte[4];

        retVal[0] = (byte)((inbound >> 24) & 0xFF);
        retVal[1] = (byte)((inbound >> 16) & 0xFF);
        retVal[2] = (byte)((inbound >> 8) & 0xFF);
        retVal[3] = (byte)(inbound & 0x000000FF);

        return retVal;
    }
    public static boolean[] convertIntToBooleanArray(int bits,int array_size) {
    	boolean[] b_array = new boolean[array_size];
		
		for(int j=0; j<array_size; j++) {
			// Bit j goes to index j, so bits 5 with size 3 gives {true, false, true}. Java masks
			// shift counts to 5 bits, so sizes above 32 repeat the pattern.
			if((bits>>j&1)> 0)
				b_array[j] = true;
			else
				b_array[j] = false;
		}//end for loop.
		
		return b_array;
    }
    
    public static int convertBooleanArrayToInt(boolean[] b_array) {
    	int bits = 0;
    	
		for(int i=0; i<b_array.length; i++) {
			if(b_array[i] == true) {
				// Works as the inverse of convertIntToBooleanArray; entries past index 31 wrap
				// onto the low bits because the shift count is taken mod 32.
				bits |= (0x1 << i);
			}
		}
		
		return bits;
    }    
    
    public static int getNumSetBits(byte bits) {
    	int count = 0;
    	
    	for(int i=0;i<8;i++) {
    		if((bits>>i&1)> 0)
    			count++;
    	}
    
    	return count;
    }
    
    public static int getNumSetBits(int bits) {
    	int count = 0;
    	
    	for(int i=0;i<32;i++) {
    		if((bits>>i&1)> 0)
    			count++;
    	}
    
    	return count;
    }
    
	public static void printBooleanArray(boolean[] array, PrintStream ps) {
    	for(int i=0; i<array.length; i++) {
    		ps.println(array[i]);
    	}
    }
    public static void printIntArray(int[] array, PrintStream ps) {
    	for(int i=0; i<array.length; i++) {
    		ps.println(array[i]);
    	}
    }

    public static void printDoubleArray(double[] array, PrintStream ps) {
    	for(int i=0; i<array.length; i++) {
    		ps.println(array[i]);
    	}
    }    
}
