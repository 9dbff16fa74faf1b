/*
 * Builds the one-byte Get Sensor Reading request. The constructor fixes netFn 4, LUN 0 and command
 * 45, and fillInData writes the stored sensor number at the first byte of the data area that
 * getDataLength sizes.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class GetSensorReadingRequest extends IPMIRequest
{
    
    protected static final int SENSOR_NUMBER_OFFSET = 0;
    protected static final int LENGTH_DATA = 1;


    
    protected byte number;
    
    public GetSensorReadingRequest (byte sensorNumber)
    {
        // sensor/event netFn, BMC LUN, Get Sensor Reading
        super ((byte) 4,
               (byte) 0,
               (byte) 45);
        this.number = sensorNumber;
    }
    
    public int getDataLength()
    {
        return LENGTH_DATA;
    }
    
    public void fillInData (byte[] data, int offset)
    {
        data[offset + SENSOR_NUMBER_OFFSET] = number;
    }
}
