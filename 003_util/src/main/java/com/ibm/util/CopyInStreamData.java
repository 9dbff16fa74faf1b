package com.ibm.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a BigInt in from an InputStream, a byte at a time.
 * An IOException raised by the stream, or an EOFException at its end, is kept and thrown once the copy is done.
 */
class CopyInStreamData extends CopyInData {
    
    InputStream Input;
    IOException Exception;
    
    @Override
    long getValue(){
        if (Exception == null){
            try {
                int value = Input.read();
                if (value >= 0) return value;
                Exception = new EOFException();
            }
            catch (IOException Reason) {
                Exception = Reason;
            }
        }
        return 0x00L;
    }
    
    void copyStreamData(boolean bigEndian, boolean unsigned, InputStream input, int length, BigInt value) throws IOException {
        Input = input;
        copyData(bigEndian, unsigned, 8, length, value);
        if (Exception != null) throw Exception;
       
        
    }
 
}
