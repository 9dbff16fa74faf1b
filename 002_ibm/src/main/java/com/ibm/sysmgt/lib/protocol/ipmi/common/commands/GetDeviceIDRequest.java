package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * This is the common class that represents GetDeviceID command request
 * which will be used to retrieve the BMC information.
 *
 * All the common attributes of this common request will be added here.
 * A IPMI specific attribute if any must be added in the specific layer
 */
public class GetDeviceIDRequest extends IPMIRequest
{
   //==========================================================================
   //-- Constructor
   //==========================================================================
   public GetDeviceIDRequest()
   {
      // Sent with no data bytes; the response is parsed by GetDeviceIDResponse.
      super ((byte) 6, (byte) 0, (byte) 1);
   }
}
