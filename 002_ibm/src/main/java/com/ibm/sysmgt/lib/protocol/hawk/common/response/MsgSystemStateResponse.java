/*
 * Decodes a Hawk system-state response, whose single payload byte becomes an int state value. The
 * constructor runs getCmdFromBytes, which checks the type byte at index 1 against -13 and the
 * length byte at index 0 against 2 or 3. It stores both through the HawkCmd setters and then reads
 * the state from index 2. The response type is set to 0 afterwards, and validation failures and
 * short arrays both end as CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class MsgSystemStateResponse extends HawkCmd {

    protected int systemState;

    //////////////////////////////////////////////////////////////////////////////////////////
    // MsgSystemStateResponse
    //
    // Constructor which takes a byte array of data
    // and parses it according to the format 
    //////////////////////////////////////////////////////////////////////////////////////////

    public MsgSystemStateResponse(byte[] cmdBytes)
    throws CmdInvalidException{

        getCmdFromBytes(cmdBytes);

        setResponseType((byte) 0);

    }
    //////////////////////////////////////////////////////////////////////////////////////////
    //    Method to fill this class with the contents of the cmdBytes passed in
    /////////////////////////////////////////////////////////////////////////////////////////
    public void getCmdFromBytes(byte[] cmdBytes)
    throws com.ibm.sysmgt.lib.exception.CmdInvalidException {
        try{
            if ( cmdBytes == null || cmdBytes.length == 0){
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
            }
            else if (-13 != cmdBytes[1]){
                // -13 is how Java's signed byte holds the wire value 0xF3, so the comparison works
                // without masking.
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            else if ( (2 != cmdBytes[0]) &&
                      (3 != cmdBytes[0]) ){
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
            }
            else
            {
                // Set the Cmd Length and Cmd Type ID (these defined in HawkCmd)
                setCmdLength(cmdBytes[0]);
                setCmdType(cmdBytes[1]);

                // The cast sign-extends, so a state byte of 0x80 or above gives a negative int;
                // for example, 0xFF becomes -1. At least three bytes are needed to reach this
                // read.
                systemState  = (int)cmdBytes[2];
            }
        }
        catch (java.lang.NullPointerException npe){
            ASMLog.error.println("MsgSystemStateResponse: getCmdFromBytes() caught exception " + npe);
            // The exception is logged to ASMLog.error and then replaced with a message-less
            // CmdInvalidException. The explicit validation throws above are not caught here and
            // keep their messages.
            throw new CmdInvalidException();
        }
        catch (java.lang.ArrayIndexOutOfBoundsException aioobe){
            ASMLog.error.println("MsgSystemStateResponse: getCmdFromBytes() caught exception " + aioobe);
            // Covers arrays too short for index 1 or 2, for example a two-byte array that passes
            // both checks.
            throw new CmdInvalidException();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // getSystemState
    //
    // This returns the system state
    //////////////////////////////////////////////////////////////////////////////////////////
    public int getSystemState(){
        return systemState;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // printCmd
    //////////////////////////////////////////////////////////////////////////////////////////
    public void printCmd(){
        ASMLog.verbose.println( "Cmd Length:     " + getCmdLength());
        ASMLog.verbose.println( "Cmd Type ID:    " + getCmdType());
        ASMLog.verbose.println( "System State:   " + getSystemState());
    }
}
