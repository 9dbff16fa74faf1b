/*
 * Builds the data for a set system boot options request: one parameter byte followed by the
 * caller's data. The array is kept as given, not copied.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class SetSysBootOptionsRequest extends IPMIRequest
{
    protected static final int OFFSET_PARAMETER = 0;
    protected static final int OFFSET_DATA = 1;
    
    protected final byte parameter;
    protected final byte[] data;
    
    public SetSysBootOptionsRequest(byte parameter, byte[] data)
    {
        super((byte) 0, (byte) 0, (byte) 8);
        this.parameter = parameter;
        this.data = data;
    }

    public int getDataLength()
    {
        return 1 + data.length;
    }


    /**
     * The buffer needs 1 + data.length bytes from offset.
     */
    public void fillInData(byte[] data, int offset)
    {
        data[offset + OFFSET_PARAMETER] = parameter;
        System.arraycopy(this.data, 0, data, offset + OFFSET_DATA, this.data.length);
    }

}
