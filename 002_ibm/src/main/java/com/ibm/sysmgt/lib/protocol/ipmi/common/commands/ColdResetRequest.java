package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/** 
 *   This class instantiates a "Cold Reset" request object
 *   that can be written to the socket (IPMIComm).  It has no
 *   data field.
 */
public class ColdResetRequest extends IPMIRequest
{

    public ColdResetRequest()
    {
	    // Net function 6 with command 2, and no data is sent.
	    super((byte)0x06,(byte)0,(byte)0x02);
  }


}  //  end class ColdResetRequest
