package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/** 
 *   This class instantiates a "chassis identify" request object
 *   that can be written to the socket (IPMIComm).  The optional
 *   constructor argument is the control for the duration of
 *   the effect; without it no data is sent.  The IPMI Message is then
 *   filled with the corresponding chassis identify command.
 */
public class ChassisIdentifyRequest extends IPMIRequest 
{
  
    /**
     * Length is 0 or 1 and decides whether the timeout byte is sent at all.
     */
    protected final int length;
    protected byte timeout;
  
    public ChassisIdentifyRequest()
    {
        super((byte) 0,
            (byte) 0,
            (byte) 4);
        // Unused when length is 0, since fillInData writes nothing then.
        timeout = 0;
        length=0;
    }
  
    public ChassisIdentifyRequest(byte _timeout)
    {
        super((byte) 0,
            (byte) 0,
            (byte) 4);
        
        length = 1;  
        timeout = _timeout;
    }
    
    /////
    /////  Abstract functions from IPMIRequest 
    /////
    
    
    public void fillInData(byte[] data, int offset)
    { 
        // The no-argument form sends no data, which is distinct from sending a zero timeout.
        if(length ==1)
            data[offset +0] = timeout;
    }

    public int getDataLength() 
    {
        return length;
    }
      

}
