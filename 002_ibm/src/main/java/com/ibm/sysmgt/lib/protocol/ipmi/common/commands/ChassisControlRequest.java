package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/** 
 *   This class instantiates a "chassis control" request object
 *   that can be written to the socket (IPMIComm).  It is
 *   constructed with an "option".  On data being sent, the option
 *   is put in the data.  The IPMI Message header is filled in with
 *   the corresponding chassis control commands.
 */
public class ChassisControlRequest extends IPMIRequest
{

    ////
    //// Constants:
    public static final byte POWER_OPT_HARDSHUTDOWN = 0;
    /**
     * The option values are sent unchecked; any byte passed to the constructor goes into the data.
     */
    public static final byte POWER_OPT_ON = 1;
    public static final byte POWER_OPT_CYCLE = 2;
    public static final byte POWER_OPT_HARDRESET = 3;
    public static final byte POWER_OPT_NMI = 4;
    public static final byte POWER_OPT_SOFTSHUTDOWN = 5;
    
    //
    //////
    //// protected Data:

    //// Length of data in request message
    protected static final int LENGTH_DATA = 1;

    //// protected offsets into the request message
    //// where fields are placed:
    protected static final int OFFSET_OPTION = 0;

    //
    /////
    ///// Instance data:
    /////

    //// the option
    protected final byte option;


    //
    /////
    ///// constructor
    /////

    public ChassisControlRequest(byte _option)
    {
        // Net function 0 with command 2; the single option byte is the whole data part.
        super(
            (byte) 0,
            (byte) 0,
            (byte) 2);

        option = _option;
    }


    /////
    ///// Abstract functions from IPMIRequest
    /////


    public int getDataLength()
    {
        return LENGTH_DATA;
    }

    public void fillInData(byte[] data, int offset)
    {
        // Exactly one byte is written, matching LENGTH_DATA.
        data[offset + OFFSET_OPTION] = option;
    }


}
