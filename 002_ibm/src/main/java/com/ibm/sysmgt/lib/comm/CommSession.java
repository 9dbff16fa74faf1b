package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.comm.dotcommand.RedundantSPBase;
import com.ibm.sysmgt.lib.comm.dotcommand.RedundantSPSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommProvider;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDeviceBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.ExpDevCommSession;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;

/**
 * Base class for all communication sessions.
 * Wraps a comm provider and implements common functions
 */
public abstract class CommSession {

   /**
    * Owned by the session for its lifetime; getBase() and the factory methods cast it to a
    * family-specific type, so it must match the family the session was built for.
    */
   protected CommProvider provider;

   protected int connectedSPType = SP_TYPE_UNKNOWN;
   protected byte[] uuid = null;
   protected VPDProviderInterface vpd = null;
   protected MachineTypeModel model = null;
   /**
    * The bXxxInitialized flags are checked by the synchronized getters; initUUID and initVPD are
    * expected to set them, otherwise the init runs again on every call.
    */
   protected boolean bUUIDInitialized = false;
   protected boolean bVPDInitialized = false;
   protected boolean bSupportedCommandsInitialized = false;

   /** Service processor type definitions - returned from getConnectedSPType() */
   public static final int SP_TYPE_UNKNOWN         = 0;
   public static final int SP_TYPE_RANGER          = 1;
   public static final int SP_TYPE_WISEMAN_OPTION  = 2;
   public static final int SP_TYPE_WISEMAN         = 3;
   public static final int SP_TYPE_FALCON          = 4;
   public static final int SP_TYPE_FALCON_OPTION   = 5;
   public static final int SP_TYPE_MANAGEMENT_MODULE = 6;

   /**
     * Definitions added to support new multiple hardware types and naming formats.
     */
   public static final byte MGMT_HW_FAMILY_UNKNOWN      = 0;
   public static final byte MGMT_HW_FAMILY_DOT_CMD      = (byte)1;
   public static final byte MGMT_HW_FAMILY_HAWK         = (byte)2;
   public static final byte MGMT_HW_FAMILY_ASF          = (byte)3;
   public static final byte MGMT_HW_FAMILY_EXP_DEV      = (byte)4;
   public static final byte MGMT_HW_FAMILY_IPMI         = (byte)10;

   /** Constants for current login permissions */
   public static final byte CURRENT_USER_CAN_READ_TO_SP = 0x01;
   public static final byte CURRENT_USER_CAN_WRITE_TO_SP = 0x02;

   protected byte currentSPLoginPermissions = 0;


   /**
    * @param _provider the comm provider wrapped by this CommSession
    */
   public CommSession(CommProvider _provider) {
      provider = _provider;
   }

   /* Performs connection to service processor, and runs tests specific to MGMT_HW_FAMILY */
   public abstract void init() throws SPException;

   /** @return connectedSPType */
   public abstract int getConnectedSPType();

   /** @return machine type/model of connected service processor */
   public abstract MachineTypeModel getMachineTypeModel() throws SPException;

   /** @return machine type of connected service processor */
   public abstract String getMachineType() throws SPException;

   /** Initialize System UUID info */
   protected abstract void initUUID();

   /** Initialize VPD info */
   protected abstract void initVPD();


   /**
    * Throws ClassCastException when the provider is not an SPCmdBase, such as a Hawk or IPMI
    * provider.
    */
   public SPCmdBase getBase() {
      return (SPCmdBase)provider;
   }
   /** @return comm provider associated with this session */
   public CommProvider getCommProvider() {
      return provider;
   }

   /**
    * Returns the System UUID (if available ... might not be supported by the SP)
    * @exception CmdUnsupportedException thrown if uuid is unavailable
    * @return system UUID from current session
    */
   public synchronized byte[] getUUID() throws CmdUnsupportedException {
      // Lazy init under the instance lock, so concurrent callers run initUUID at most once per
      // session when the subclass sets the flag.
      if (!bUUIDInitialized) {
         initUUID();
      }
      // A null uuid after init means the SP cannot report one; callers get an exception rather
      // than null.
      if (null == uuid) {
         throw new CmdUnsupportedException("System UUID is not available. ");
      }
      // The internal array is returned directly, so a caller that modifies it changes the
      // session's cached UUID.
      return uuid;
   }


   /** @return VPD Information for current session */
   public synchronized VPDProviderInterface getVPD() {
      // Unlike getUUID, a missing VPD is not an error here; callers must handle a null return.
      if (!bVPDInitialized) {
         initVPD();
      }
      return vpd;
   }

   /**
    * Get the user permissions for the logged in user.
    * @return the user permissions.
    */
   public abstract byte getCurrentLoginPermissions() throws SPException;

   /**
    * Does the service processor supports this capability.
    * @param capability The capabilities reference.
    * @return true if capable.
    */
   public abstract boolean hasCapability(short capability) throws SPException;


   /**
    * Get the proper instance of the CommSession subtype for the provided CommProvider
    */
   public static CommSession getSessionForCommProvider( CommProvider provider )
      throws SPException {
      // Null is rejected up front so the family switch below never dereferences it.
      if ( null == provider ) {
         throw new CmdUnsupportedException("No session available from null provider"); //$NON-NLS-1$
      }
      switch ( provider.getManagementHardwareFamily() ) {
         case MGMT_HW_FAMILY_DOT_CMD:
            // The redundant check must come before the plain dot command case, since a
            // RedundantSPBase also reports the dot command family.
            if ( provider instanceof RedundantSPBase ) {
               return new RedundantSPSession( ( RedundantSPBase )provider );
            } else {
               return new DCCommSession( (SPCmdBase)provider );
            }
         case MGMT_HW_FAMILY_HAWK:
            return new HawkCommSession( (HawkCmdBase)provider );
         case MGMT_HW_FAMILY_EXP_DEV:
            return new ExpDevCommSession( ( ExpansionDeviceBase )provider );
         case MGMT_HW_FAMILY_IPMI:
            return new IPMICommSession( ( IPMICommProvider )provider );
         // ASF and unknown families have no session type and end up here.
         default:
            throw new CmdUnsupportedException("Management Hardware Family does not allow session"); //$NON-NLS-1$
      }

   }


}
