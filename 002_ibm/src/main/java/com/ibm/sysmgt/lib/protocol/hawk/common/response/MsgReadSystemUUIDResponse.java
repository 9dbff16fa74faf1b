/*
 * Parses a Hawk response that carries a 16-byte system UUID. The constructor runs getCmdFromBytes,
 * which checks the type byte at index 1 and the length byte at index 0, records both through the
 * HawkCmd setters, and copies the UUID from offset 2. The response type is set to 0 only after
 * parsing succeeds. Every rejected array reaches the caller as a CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class MsgReadSystemUUIDResponse extends HawkCmd {

    protected byte[] uuid;

    public static final int MAX_UUID_LENGTH = 16;

    //////////////////////////////////////////////////////////////////////////////////////////
    // MsgReadSystemUUIDResponse
    //
    // Constructor which takes a byte array of data
    // and parses it according to the format 
    //////////////////////////////////////////////////////////////////////////////////////////

    public MsgReadSystemUUIDResponse(byte[] cmdBytes)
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
                throw new CmdInvalidException("MsgReadSystemUUIDResponse.getCmdFromBytes()  Byte Array is null or empty.");
            }
            else if (19 != cmdBytes[1]){
                throw new CmdInvalidException("MsgReadSystemUUIDResponse.getCmdFromBytes()  Invalid Hawk Command Type");
            }
            else if ( (17 != cmdBytes[0]) &&
                      (18 != cmdBytes[0]) ) {
                throw new CmdInvalidException("MsgReadSystemUUIDResponse.getCmdFromBytes()  Invalid Hawk Command Length");
            }
            else
            {
                // Set the Cmd Length and Cmd Type ID (these defined in HawkCmd)
                setCmdLength(cmdBytes[0]);
                setCmdType(cmdBytes[1]);

                uuid = new byte[MAX_UUID_LENGTH];
                // The UUID occupies bytes 2 through 17, so the array must hold at least 18 bytes.
                // The length byte is checked only for 17 or 18 and is not compared with the
                // array's real size.
                System.arraycopy(cmdBytes,2,uuid,0,MAX_UUID_LENGTH);
            }
        }
        catch (java.lang.ArrayIndexOutOfBoundsException oobe){
            // A one-byte array fails at the type check. The out-of-bounds read ends up here and
            // becomes a CmdInvalidException with no message.
            throw new CmdInvalidException();
        }
        catch (CmdInvalidException cie){
            // Rethrown as is, so the specific validation messages built above reach the caller.
            throw cie;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // getSystemUUID
    //////////////////////////////////////////////////////////////////////////////////////////
    public byte[] getSystemUUID(){
        // Returns the field itself, so a caller that writes into the array changes this response's
        // UUID. After a successful constructor it always holds 16 bytes.
        return uuid;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // printCmd
    //////////////////////////////////////////////////////////////////////////////////////////
    public void printCmd(){
        ASMLog.verbose.println( "Cmd Length:  " + getCmdLength());
        ASMLog.verbose.println( "Cmd Type ID: " + getCmdType());
        ASMLog.verbose.println( "System UUID: " + getSystemUUID());
    }
}
