package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

/**
 * Parses a voltage list: a CPU monitor count at offset 2, then 2-byte readings from offset 3, each
 * scaled to volts by dividing by 100.
 */
public class MsgVoltageListResponse extends HawkCmd {

    protected int numCpuMonitors;
    protected double[] voltageList;
    protected int maxNumVoltages;

    /**
     * Index of the reading that printCmd labels as CPU core when any CPU monitors are reported.
     */
    public static final int CPU_CORE_INDEX_1=6;

    //////////////////////////////////////////////////////////////////////////////////////////
    // MsgVoltageListResponse
    //
    // Constructor which takes a byte array of data
    // and parses it according to the format 
    //////////////////////////////////////////////////////////////////////////////////////////

    public MsgVoltageListResponse(byte[] cmdBytes)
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
            else if (-23 != cmdBytes[1]){
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            else
            {
                // Set the Cmd Length and Cmd Type ID (these defined in HawkCmd)
                setCmdLength(cmdBytes[0]);
                setCmdType(cmdBytes[1]);

                // Determine the number of entries in the voltage list.  This is done
                // by taking the command length, subtracting the cmd type byte and
                // the CPU monitor count byte, then dividing by 2
                // since we're assuming that the byte list is a multiple of 2 long.

                maxNumVoltages = (_cmd_length - 2)/2;

                numCpuMonitors = cmdBytes[2];

                // fill up array of voltages with readings, scaled down by 100
                voltageList = new double[maxNumVoltages];
                for(int i=0;i<maxNumVoltages;i++){
                    // The byte order and sign handling are whatever convertBytesToShort does. For
                    // example, a raw value of 330 becomes 3.3.
                    voltageList[i]=(double)(UtilityFormatter.convertBytesToShort(cmdBytes[i*2+3],
                                    cmdBytes[i*2+4] ))/100 ;
                }                               
            }
        }
        catch (java.lang.NullPointerException npe){
            ASMLog.error.println("MsgVoltageListResponse: getCmdFromBytes() caught exception " + npe);
            throw new CmdInvalidException();
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////
    //   getNumCPUMonitors
    //
    //  Returns the number of CPU voltage monitors available
    ///////////////////////////////////////////////////////////////////////////////////////////
    public int getNumCPUMonitors(){
        return numCpuMonitors;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////
    //  getVoltageList
    //
    //  Returns array of voltage readings
    ////////////////////////////////////////////////////////////////////////////////////////////
    public double[] getVoltageList(){
        return voltageList;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////
    //  getVoltageList
    //
    //  Returns the voltage of the index specified
    ////////////////////////////////////////////////////////////////////////////////////////////
    public double getVoltageList(int index){
        // There is no bounds check, so a bad index throws ArrayIndexOutOfBoundsException.
        return voltageList[index];
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    // printCmd
    //////////////////////////////////////////////////////////////////////////////////////////
    public void printCmd(){
        ASMLog.verbose.println( "Cmd Length:     " + getCmdLength());
        ASMLog.verbose.println( "Cmd Type ID:    " + getCmdType());
        ASMLog.verbose.println( "Num CPU Voltage Monitors: " + getNumCPUMonitors());
        for(int i=0;i<maxNumVoltages;i++){
            ASMLog.verbose.print( "Voltage " + i + ": " + getVoltageList(i));
            if((getNumCPUMonitors() > 0) && (i==CPU_CORE_INDEX_1)){
                ASMLog.verbose.print(" (CPU Core)\n");
            }
            else{
                ASMLog.verbose.print(" \n");
            }
        }
    }
}
