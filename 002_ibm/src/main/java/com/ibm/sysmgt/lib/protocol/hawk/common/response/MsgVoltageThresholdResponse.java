package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.debug.ASMLog;

/**
 * Parses voltage thresholds as 4-byte records from offset 2: a 2-byte high warning, then a 2-byte
 * low warning, each divided by 100.
 */
public class MsgVoltageThresholdResponse extends HawkCmd {

    protected VoltageThresholds[] voltageThresholds;
    protected int maxNumVoltages;

    //////////////////////////////////////////////////////////////////////////////////////////
    // MsgVoltageThresholdResponse
    //
    // Constructor which takes a byte array of data
    // and parses it according to the format 
    //////////////////////////////////////////////////////////////////////////////////////////

    public MsgVoltageThresholdResponse(byte[] cmdBytes)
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
            else if (-22 != cmdBytes[1]){
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            else
            {
                // Set the Cmd Length and Cmd Type ID (these defined in HawkCmd)
                setCmdLength(cmdBytes[0]);
                setCmdType(cmdBytes[1]);

                // Determine the number of entries in the threshold list.  This is done
                // by taking the command length, subtracting the cmd type byte,
                // then dividing by 4
                // since we're assuming that the byte list is a multiple of 4 long.

                maxNumVoltages = (_cmd_length - 1)/4;

                // fill up array of thresholds with readings, scaled down by 100

                voltageThresholds = new VoltageThresholds[maxNumVoltages];
                for(int i=0;i<maxNumVoltages;i++){
                    voltageThresholds[i] = new VoltageThresholds();     
                    // The high value is read first and the low second, so swapping these reverses
                    // the warnings.
                    int tempHighInt = UtilityFormatter.convertBytesToShort(cmdBytes[i*4+2],
                                      cmdBytes[i*4+3] );
                    int tempLowInt = UtilityFormatter.convertBytesToShort(cmdBytes[i*4+4],
                                     cmdBytes[i*4+5] );
                    voltageThresholds[i].highWarning((double)tempHighInt / 100);
                    voltageThresholds[i].lowWarning((double)tempLowInt / 100);
                }                               
                                                                                
            }
        }
        catch(java.lang.NullPointerException npe){
            ASMLog.error.println("MsgVoltageThresholdResponse: getCmdFromBytes() caught exception " + npe);
            throw new CmdInvalidException();
        }
        catch(java.lang.ArrayIndexOutOfBoundsException aioobe){
            ASMLog.error.println("MsgVoltageThresholdResponse: getCmdFromBytes() caught exception " + aioobe);
            throw new CmdInvalidException();
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////
    //   getThreshold
    //
    //  Returns the array of voltage thresholds
    ///////////////////////////////////////////////////////////////////////////////////////////
    public VoltageThresholds[] getThreshold(){
        return voltageThresholds;
    }
    ///////////////////////////////////////////////////////////////////////////////////////////
    //   getThreshold(int index)
    //
    //  Return the voltage threshold at the specified index
    //  If there is no threshold array, then return empty thresholds
    ///////////////////////////////////////////////////////////////////////////////////////////
    public VoltageThresholds getThreshold(int index){
        VoltageThresholds thresholds = null;
        try{
            // A null array gives empty thresholds, but an out-of-range index still throws an index
            // error.
            thresholds = voltageThresholds[index];
        }
        catch(java.lang.NullPointerException npe){
            thresholds = new VoltageThresholds();
            ASMLog.warning.println("LIB - HAWK.SYS -- MsgVoltageThresholdResponse.getThreshold() caught " + npe);
        }
        return thresholds;
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // printCmd
    //////////////////////////////////////////////////////////////////////////////////////////
    public void printCmd(){
        ASMLog.verbose.println( "Cmd Length:     " + getCmdLength());
        ASMLog.verbose.println( "Cmd Type ID:    " + getCmdType());
        try{
            for(int i=0;i<maxNumVoltages;i++){
                ASMLog.verbose.println( "Voltage " + i );
                ASMLog.verbose.println( "\tUnder Voltage: " + getThreshold(i).lowWarning());
                ASMLog.verbose.println( "\tOver Voltage:  " + getThreshold(i).highWarning());
            }
        }
        catch(java.lang.NullPointerException npe){
            ASMLog.error.println("MsgVoltageThresholdResponse caught null pointer exception in printCmd()");
        }
    }
}
