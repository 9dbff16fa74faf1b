package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.comm.dotcommand.DCSysInterconnectFactory;
import com.ibm.sysmgt.lib.comm.dotcommand.DeviceTableEntry;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 *    Base class for obtaining a system interconnect
 */
public abstract class SysInterconnectFactory {

   // type definitions used by DeviceTableEntry
   public static final int RANGER_MASK = 0x01;
   public static final int WISEMAN_MASK = 0x02;
   public static final int WISEMANOPT_MASK = 0x04;
   public static final int FALCON_MASK = 0x08;
   public static final int FALCONOPT_MASK = 0x10;
   public static final int HAWK_MASK = 0x20;
   public static final int ASF_MASK = 0x40;

// Flags for enumerating targets.
   public static final int RS485_RANGER_TARGETS = 7; // 1 + 2 + 4;
   public static final int RS485_WISEMAN_TARGETS = 7;
   public static final int RS485_WISEMANOPT_TARGETS = 7; // 1 + 2 + 4;
   public static final int RS485_FALCON_TARGETS = 63; //1 + 2 + 4 + 8 + 16 + 32;
   public static final int RS485_FALCONOPT_TARGETS = 63;//1 + 2 + 4 + 8 + 16 + 32;
   public static final int RS485_MGMTMODULE_TARGETS = 32;

   protected DeviceTableEntry[] devices = null;

   public static SysInterconnectFactory getSysInterconnectFactoryForCommProvider( CommProvider provider )
      throws SPException {
   
      // Only dot command providers have an interconnect factory; a null provider throws
      // NullPointerException.
      if ( CommSession.MGMT_HW_FAMILY_DOT_CMD == provider.getManagementHardwareFamily() ) {
   
         return new DCSysInterconnectFactory( (SPCmdBase)provider );
   
      } else {
         // we must have an invalid hardware type or we missed one
         throw new DataInvalidException( "Invalid hardware type" );
   
      }
   }

   public static SysInterconnectFactory getSysInterconnectFactoryForCommSession( CommSession session )
      throws SPException {
   
      if ( CommSession.MGMT_HW_FAMILY_DOT_CMD == session.getCommProvider().getManagementHardwareFamily() ) {
   
         // The cast assumes every dot command family session is a DCCommSession; a
         // RedundantSPSession from CommSession's factory would fail this cast unless it is one.
         return new DCSysInterconnectFactory( (DCCommSession)session );
   
      } else {
         // we must have an invalid hardware type or we missed one
         throw new DataInvalidException( "Invalid hardware type" );
   
      }
   }

   /**
    * Equivalent to getBusMembers(false).
    * @return an array of DeviceTableEntry objects that represent the devices
    * managed via this factory
    * @see SysInterconnectFactory#getBusMembers(boolean)
    */
   public DeviceTableEntry[] getBusMembers() throws SPException {
      // By default, redundant entries are left out.
      return getBusMembers(false);
   }

   /**
    * @return an array of DeviceTableEntry objects that represent the devices
    * managed via this factory
    */
   public abstract DeviceTableEntry[] getBusMembers(boolean incRedundant) throws SPException;

   /**
    * @return a comm provider for the specified member of the IBus
    */
   public abstract CommProvider getSysInterconnectBaseForIndex(
         int deviceIndex ) throws SPException;

   /**
    * @return a comm provider for the system specified by the given id
    */
   public abstract CommProvider getSysInterconnectBaseForUUID(
         String deviceId ) throws SPException;

   /**
    * @return a comm provider for the given slot number
    */
   public abstract CommProvider getSysInterconnectBaseForSlot(
         int slotNumber ) throws SPException;

   /**
    * Indicates whether a gateway of the given hardware family and subtype can be used
    * to manage a target of the given hardware family and subtype via the RS485 bus.
    *
    * @param targetHwFamily management hardware family of the target
    * @param targetSubtype subtype of the target
    * @param gatewayHwFamily management hardware family of the gateway
    * @param gatewaySubtype subtype of the gateway
    * @return true if the gateway can reach the target
    */
   public static boolean isValidGateway(byte targetHwFamily, int targetSubtype,
                                      byte gatewayHwFamily, int gatewaySubtype)
   {

   // The log prefix names a different class than the one it is in, so search logs for that text.
   String logPrefix = "LIB - COMM -- SysInterconnectManager.isValidGateway(): ";

   // Only a dot command SP can act as an RS485 gateway; other families are rejected before any
   // mask work.
   if (gatewayHwFamily != CommSession.MGMT_HW_FAMILY_DOT_CMD) {
      // control points must be dot command
      ASMLog.info.println(logPrefix + "RS485 gateway must be dot command based");
      return false;
   }

    // The gateway code represents the mask of targets that can be addressed. Default is 0
   int gatewayTargets = 0;
   // The subtype numbers match CommSession's SP_TYPE constants for 1 through 6; 7 through 10
   // appear only here.
   if (gatewaySubtype == 1) {        // Ranger
      gatewayTargets = RS485_RANGER_TARGETS;
   }
   else if (gatewaySubtype == 3) {   // Wiseman
      gatewayTargets = RS485_WISEMAN_TARGETS;
   }
   else if (gatewaySubtype == 2) {   // Wiseman option
      gatewayTargets = RS485_WISEMANOPT_TARGETS;
   }
   else if (gatewaySubtype == 4) {   // Falcon
      gatewayTargets = RS485_FALCON_TARGETS;
   }
   else if (gatewaySubtype == 5) {   // Falcon option
      gatewayTargets = RS485_FALCONOPT_TARGETS;
   }
   else if (gatewaySubtype == 6 || gatewaySubtype == 9) {
      // The management module mask, 32, equals HAWK_MASK, so these gateways reach only Hawk
      // targets.
      gatewayTargets = RS485_MGMTMODULE_TARGETS;
   }
   else if (gatewaySubtype == 7 || gatewaySubtype == 10) {
      gatewayTargets = RS485_FALCON_TARGETS;
   }
   else if (gatewaySubtype == 8) {
      gatewayTargets = RS485_FALCON_TARGETS;
   }
   else {
      ASMLog.warning.println(logPrefix + " unknown dot command subtype");
      return false;  // don't do any processing
   }


    // default of 0
   int targetMask = 0;
   // A target with any other family, or an unlisted dot command subtype such as 6 or 9, keeps mask
   // 0 and is always rejected.
   if (targetHwFamily == CommSession.MGMT_HW_FAMILY_HAWK) {
      targetMask = HAWK_MASK;
   }
   else if (targetHwFamily == CommSession.MGMT_HW_FAMILY_DOT_CMD) {
      if (targetSubtype == 1) {
         targetMask = RANGER_MASK;  // Ranger targets must be 1
      }
      else if (targetSubtype == 3) {
         targetMask = WISEMAN_MASK; // Wiseman targets must be 2
      }
      else if (targetSubtype == 2) {
         targetMask = WISEMANOPT_MASK;
      }
      else if (targetSubtype == 4) {
         targetMask = FALCON_MASK;
      }
      else if (targetSubtype == 5) {
         targetMask = FALCONOPT_MASK;
      }
      else if (targetSubtype == 7) {
         targetMask = FALCON_MASK;
      }
      else if (targetSubtype == 10) {
          targetMask = FALCON_MASK;
       }
      else if (targetSubtype == 8) {
         targetMask = FALCONOPT_MASK;
      }
   }

   // Example: a Ranger gateway (7) and a Wiseman target (2) give 7 & 2 = 2, so it is valid; a Hawk
   // target (32) gives 0, so it is not.
   if ((gatewayTargets & targetMask) != 0) {
      ASMLog.verbose.println(logPrefix + ": RS485 gateway/target are valid.");
      return true;
   }
   else {
      ASMLog.warning.println(logPrefix + ": RS485 target is not valid.");
      return false;
   }
}
}
