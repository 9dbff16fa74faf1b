package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;

/**
 * <p>
 * NOTE: Since this response is inherited from the common Alert command, 
 * only the
 * rawdata and parseddata are valid, and those fields should be
 * accessed through the superclass methods.
 * </p>
 * 
 */
public class AvatarAlertVoltageResponse extends AlertVoltageResponse{
      /**
       * Index constants for the VRM error entries: four CPU VRMs and then the planar and memory
       * VRMs, numbered 0 to 5.
       */
      public static final int VRM_ERROR_CPU_1_VRM		= 0x00;
      public static final int VRM_ERROR_CPU_2_VRM		= 0x01;
      public static final int VRM_ERROR_CPU_3_VRM		= 0x02;
      public static final int VRM_ERROR_CPU_4_VRM		= 0x03;
      public static final int VRM_ERROR_PLANAR_VRM  	= 0x04;
      public static final int VRM_ERROR_MEMORY_VRM  	= 0x05;
      
    public AvatarAlertVoltageResponse(byte[] cmdBytes) throws CmdInvalidException {
        // Constructor for Hawk commands
        super(cmdBytes);
    } // end AvatarAlertVoltageResponse()

} // end AvatarAlertVoltageResponse
