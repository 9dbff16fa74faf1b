package com.ibm.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  Code to copy a BigInt to an OutputStream, a byte at a time.
 */
class CopyOutStreamData extends CopyOutData {

    OutputStream Output;
    IOException Exception; // first exception raised by the stream
    int allocLength;

    
    @Override
    void getValue (int allocSize){
        allocLength = allocSize;
    }

    
    @Override
    void getValue(long data, long finalMask){
        if(Exception != null) return;
        try {
            Output.write((int)((data ^ finalMask) & 0x000000FF));
        } catch (IOException Reason){
            Exception = Reason;
        }
        
    }

    /**
     *  Writes the BigInt to the stream.
     *  @param output The stream to write to.
     *  @param from The value to write.
     *  @return The number of bytes written.
     *  @exception IOException if the stream failed.
     */
    int CopyOutputStreamData(OutputStream output, boolean bigEndian, boolean unsigned, BigInt from) throws IOException {
        Output = output;     
        copyOutputData(bigEndian, unsigned, 8, from); // 8 bit units
        if (Exception != null) throw Exception;
        return allocLength;
    }
   
}
