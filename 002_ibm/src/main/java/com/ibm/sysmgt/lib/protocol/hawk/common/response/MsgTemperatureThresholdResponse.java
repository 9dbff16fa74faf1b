/*
 * Decodes a Hawk temperature-threshold response into an array of TemperatureThresholds, one per
 * four-byte group after the header. The constructor runs getCmdFromBytes, which checks only the
 * type byte, requiring -32 at index 1. It derives the entry count from the length byte and fills
 * each entry's warning-reset, warning, soft-shutdown and hard-shutdown values, and the response
 * type is set to 0 afterwards. getThreshold(int) bounds-checks against that count, and printCmd
 * walks the entries through it.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

public class MsgTemperatureThresholdResponse extends HawkCmd {

    /**
     * Built in getCmdFromBytes, so its size always equals maxNumThresholds.
     */
    protected TemperatureThresholds[] tempThresholds;
    protected int maxNumThresholds;
    /**
     * Usable as the index argument of getThreshold(int). When fewer than two entries are parsed,
     * DASD_THRESHOLD fails that method's bounds check.
     */
    public static final int CPU_THRESHOLD=0;
    public static final int DASD_THRESHOLD=1;

    //////////////////////////////////////////////////////////////////////////////////////////
    // MsgTemperatureThresholdResponse
    //
    // Constructor which takes a byte array of data
    // and parses it according to the format 
    //////////////////////////////////////////////////////////////////////////////////////////

    public MsgTemperatureThresholdResponse(byte[] cmdBytes)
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
            else if (-32 != cmdBytes[1]){
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            else
            {
                // Set the Cmd Length and Cmd Type ID (these defined in HawkCmd)
                setCmdLength(cmdBytes[0]);
                setCmdType(cmdBytes[1]);

                // Integer division drops leftover bytes: a length byte of 9 gives 2 entries from
                // bytes 2 to 9, and 10 also gives 2. The length byte is not otherwise validated
                // here.
                maxNumThresholds = cmdBytes[0]/4;
                tempThresholds = new TemperatureThresholds[getMaxNumThresholds()];
                for (int i=0; i<getMaxNumThresholds(); i++){
                    tempThresholds[i]= new TemperatureThresholds();
                    // Entry i starts at index i*4+2, and each byte is sign-extended, so a value of
                    // 0x80 or above is negative. An array shorter than the length byte implies
                    // throws ArrayIndexOutOfBoundsException, which this method does not catch.
                    tempThresholds[i].warningReset((int)cmdBytes[i*4 + 2]);
                    tempThresholds[i].warning((int)cmdBytes[i*4 + 3]);
                    tempThresholds[i].softShutdown((int)cmdBytes[i*4 + 4]);
                    tempThresholds[i].hardShutdown((int)cmdBytes[i*4 + 5]);
                }
            }
        }
        catch(SPException spe){
            // Whatever reaches this catch as an SPException is logged and replaced with a
            // CmdInvalidException without a message.
            ASMLog.error.println("MsgTemperatureThresholdResponse: getCmdFromBytes() caught exception " + spe);
            throw new CmdInvalidException();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////
    //  getThreshold
    //
    // Returns array of temperature thresholds for all sensors
    //
    ////////////////////////////////////////////////////////////////////////////////////////////
    public TemperatureThresholds[] getThreshold(){
        return tempThresholds;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////
    //  getThreshold
    //
    // For a particular threshold, return its thresholds
    // @param index number of temperature sensor to get thresholds for
    //
    ////////////////////////////////////////////////////////////////////////////////////////////
    public TemperatureThresholds getThreshold(int index)
    throws SPException {
        // Rejects negative indices and any index at or past the parsed count, so a response with
        // zero entries rejects every index.
        if ( (index <0) || (index >= getMaxNumThresholds()) ) {
                throw new DataInvalidException("Invalid index " + index + ".");
        }
        return tempThresholds[index];
    }
    ////////////////////////////////////////////////////////////////////////////////////////////
    //  getMaxNumThresholds
    // 
    // This returns the maximum number of threshold structures to expect in the reponse
    ////////////////////////////////////////////////////////////////////////////////////////////
    public int getMaxNumThresholds(){
        return maxNumThresholds;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // printCmd
    //////////////////////////////////////////////////////////////////////////////////////////
    public void printCmd(){
        ASMLog.verbose.println( "Cmd Length:     " + getCmdLength());
        ASMLog.verbose.println( "Cmd Type ID:    " + getCmdType());
        // The try is required because getThreshold(int) declares SPException. With i kept below
        // getMaxNumThresholds() the bounds check passes, and any SPException is dropped silently.
        try{
            for(int i=0;i<getMaxNumThresholds();i++){
                ASMLog.verbose.println("Threshold " + i);
                // "Hysteresis" is the label printed for the warningReset value.
                ASMLog.verbose.println("\tHysteresis: " + getThreshold(i).warningReset());
                ASMLog.verbose.println("\tWarning:    " + getThreshold(i).warning());
                ASMLog.verbose.println("\tS.Shutdown: " + getThreshold(i).softShutdown());
                ASMLog.verbose.println("\tH.Shutdown: " + getThreshold(i).hardShutdown());
            }
        }
        catch(SPException spe){}
    }
}
