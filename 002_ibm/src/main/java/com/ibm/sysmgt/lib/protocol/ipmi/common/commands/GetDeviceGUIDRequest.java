package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * This is the common class that represents GetDeviceGUID command request
 * which will be used to retrieve the current GUID of the server.
 *
 * All the common attributes of this common request will be added here.
 * A IPMI specific attribute if any must be added in the specific layer
 *
 */
public class GetDeviceGUIDRequest extends IPMIRequest
{
   //==========================================================================
   //-- Constructor
   //==========================================================================
   public GetDeviceGUIDRequest()
   {
      // The request carries no data bytes, so the base class defaults for data length and filling
      // are used.
      super ((byte) 6, (byte) 0, (byte) 8);
   }
}
