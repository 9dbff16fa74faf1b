package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.comm.dotcommand.DCMgmtHWStatusFormatter;
import com.ibm.sysmgt.lib.comm.dotcommand.SPBase;
import com.ibm.sysmgt.lib.comm.dotcommand.SPDriverBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkDriverBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkMgmtHWStatusFormatter;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIBase;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIDriverBase;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIMgmtHWStatusFormatter;
import com.ibm.sysmgt.lib.exception.CommResourceException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * Provides inband access tests.
 */
 
public class InbandAccess {

   /**   INBAND_DRIVER_STATUS_OPEN             = 0x00*/
   public static final int DRIVER_STATUS_OPEN = 0;
   /**   INBAND_DRIVER_STATUS_LIB_NOT_FOUND    = 0x01*/
   public static final int DRIVER_STATUS_LIB_NOT_FOUND = 1;
   /**   INBAND_DRIVER_STATUS_METHOD_NOT_FOUND = 0x02*/
   public static final int DRIVER_STATUS_METHOD_NOT_FOUND = 2;
   /**   INBAND_DRIVER_STATUS_ERROR_OPENING    = 0x03*/
   public static final int DRIVER_STATUS_ERROR_OPENING = 3;

   /**
    * Get a comm session for the given index: a dot command session if a dot command
    * interface is present, otherwise an IPMI session, falling back to a Hawk session.
    * @param servicePointIndex the index for the communications object to be created
    * @return the CommSession corresponding to the specified servicePointIndex
    */
   public static CommSession getCommSessionForIndex( int servicePointIndex ) throws SPException {
      // try to create an instance
      int numberOfInstances = 127;
      // 127 stays as the sentinel when the count query throws, so a missing dot command driver
      // sends the code to the IPMI/Hawk branch.
      try {
         numberOfInstances = SPBase.querySPInstanceCount();
      }
      catch ( DestinationInvalidException die ) {
         ASMLog.info.println( "InbandAccess.getCommSessionForIndex() Got " + die + " while querying number of SP instances." );
      }
      catch ( CommResourceException cre ) {
         ASMLog.info.println( "InbandAccess.getCommSessionForIndex() Caught " + cre + " while connecting to dot command SP." );
      }
      //If dot command interface present
      if (numberOfInstances != 127) {
         SPBase base = SPBase.getSPBaseForInstance(servicePointIndex);
         // Logon happens before the session wraps the base; a logon failure propagates as
         // SPException and no session is returned.
         base.logon();
         ASMLog.verbose.println( "InbandAccess.getCommSessionForIndex() making dotcommand comm session..." );
         return new DCCommSession( base );
      }
      //If no dot command interface, then try IPMI first, followed by the HAWK SP interface
      else {
         // IPMI and Hawk expose only a single SP, so any nonzero index is rejected before a
         // connection is attempted.
         if (0 != servicePointIndex) {
            throw new DestinationInvalidException("Zero is the only valid index for anything but DC SPs");
         }
         CommSession session = null;
         try {
            session = new IPMICommSession(new IPMIBase());
            ASMLog.verbose.println( "InbandAccess.getCommSessionForIndex() made IPMI comm session" );
         }
         catch (SPCommException spce) {
            ASMLog.verbose.println("InbandAccess.getCommSessionForIndex() caught " + spce + " while attempting connection to BMC.");
            spce.printStackTrace(ASMLog.verbose);
         }
         if (session == null) {
             // A Hawk failure is not caught, so when neither controller is present the caller
             // receives the Hawk exception.
             session = new HawkCommSession( new HawkBase() );
             ASMLog.verbose.println( "InbandAccess.getCommSessionForIndex() made hawk comm session" );
         }
         return session;
      }
   }

   /**
    * Test for all supported hardware types
    */
   public static byte[] getMgmtHWSummaryStatus() {
       // Output order is dot command, then Hawk, then IPMI; each block carries its own family and
       // length bytes, so readers can locate a family by scanning.
       byte[] dcStatus = testForDCPresence();
       ASMLog.verbose.print("InbandAccess.getMgmtHWSummaryStatus() DC Status = ");
       for (int i=0; i < dcStatus.length; i++) {
           ASMLog.verbose.print(dcStatus[i] + ", ");
       }
       ASMLog.verbose.println();

       byte[] hawkStatus = testForHawkPresence();
       ASMLog.verbose.print("InbandAccess.getMgmtHWSummaryStatus() Hawk Status = ");
       for (int i=0; i < hawkStatus.length; i++) {
           ASMLog.verbose.print(hawkStatus[i] + ", ");
       }
       ASMLog.verbose.println();

       byte[] ipmiStatus = testForIPMIPresence();
       ASMLog.verbose.print("InbandAccess.getMgmtHWSummaryStatus() IPMI Status = ");
       for (int i=0; i < ipmiStatus.length; i++) {
           ASMLog.verbose.print(ipmiStatus[i] + ", ");
       }
       ASMLog.verbose.println();

       // The blocks are concatenated with no separator; e.g. lengths 5, 3 and 3 give an 11-byte
       // set with Hawk at offset 5 and IPMI at 8.
       byte[] status = new byte[dcStatus.length + hawkStatus.length + ipmiStatus.length];
       System.arraycopy(dcStatus, 0, status, 0, dcStatus.length);
       System.arraycopy(hawkStatus, 0, status, dcStatus.length, hawkStatus.length);
       System.arraycopy(ipmiStatus, 0, status, dcStatus.length + hawkStatus.length, ipmiStatus.length);
       return status;
   }

   /**
    * Constructs the dot command hardware status byte array
    * @return per spec, a byte array containing:
    * <ul>
    *    <li> the hardware family byte (DOT COMMAND )
    *    <li> hw instance status byte (set based on exceptions)
    *    <li> a count byte followed by one byte status value per hardware instance
    * </ul>
    */
   protected static byte[] testForDCPresence() {
      byte[] status = DCMgmtHWStatusFormatter.getDefaultResponse();
      // This stays 127 when the driver is not open, so it is only meaningful on the query path.
      byte spCount = MgmtHWStatusFormatter.NUM_SP_UNKNOWN; // strange value (127) that indicates a driver error
      try {
         // check driver status
         SPDriverBase base = new SPDriverBase();
         if (DRIVER_STATUS_OPEN != base.nDriverStatus()) {// server returned a non-zero value
            status = DCMgmtHWStatusFormatter.setOverallStatus(status, MgmtHWStatusFormatter.COMM_STATUS_DEVICE_DRIVER);
         } else {
         // get the number of instances
            spCount = (byte)SPBase.querySPInstanceCount();
            ASMLog.info.println("InbandAccess.testForDCPresence() Number of instances: " + spCount);
         // if the instance count is unknown, return an appropriate message
            if (spCount == MgmtHWStatusFormatter.NUM_SP_UNKNOWN) {
               status = DCMgmtHWStatusFormatter.setOverallStatus(status, MgmtHWStatusFormatter.COMM_STATUS_NO_HARDWARE);
            } else {
         // the query worked set overall status OK
               status = DCMgmtHWStatusFormatter.setOverallStatus(status, MgmtHWStatusFormatter.COMM_STATUS_OPEN);
         // poll each instance and add its individual hardware status to the array
               for (byte i = 0; i < spCount; i++) {
                  ASMLog.verbose.println("InbandAccess.testForDCPresence() Adding status for instance: " + i);
                  status = DCMgmtHWStatusFormatter.addSPStatus(status, getSPBase(i));
               }
            }
         }
      } catch (CommResourceException crx) {
         // The catch order matters if CommResourceException is a subtype of SPCommException;
         // otherwise the library-missing case would report no hardware.
         status = DCMgmtHWStatusFormatter.setOverallStatus(status, MgmtHWStatusFormatter.COMM_STATUS_NO_SHARED_LIB);
      } catch (SPCommException commX) {
         status = DCMgmtHWStatusFormatter.setOverallStatus(status, MgmtHWStatusFormatter.COMM_STATUS_NO_HARDWARE);
      }
      return status;
   }

   /**
    * Tries to connect to an SP based on the instance index provided.
    * @return a communication status based on successful connection to
    * the numbered (index) SP.
    */
   public static byte getSPBase(int instanceIndex) {
       byte result = MgmtHWStatusFormatter.COMM_STATUS_OPEN;
       try {
           // only the success of the connection matters here
           SPBase.getSPBaseForInstance(instanceIndex);
       } catch (CommResourceException crx) {
          result = MgmtHWStatusFormatter.COMM_STATUS_NO_SHARED_LIB;
          ASMLog.warning.println("InbandAccess.getSPBase() Caught " + crx);
       } catch (SPCommException spce) {
          result = MgmtHWStatusFormatter.COMM_STATUS_NO_HARDWARE;
          ASMLog.warning.println("InbandAccess.getSPBase() Caught " + spce);
       }
       return result;
   }

   /**
    * Tests for the presence of a Hawk SP
    */
   public static byte[] testForHawkPresence() {
      byte[] status = HawkMgmtHWStatusFormatter.getDefaultResponse();
      byte result = HawkMgmtHWStatusFormatter.COMM_STATUS_OPEN;

      try {
         // check driver status
         HawkDriverBase driverBase = HawkDriverBase.getInstance();
         if (DRIVER_STATUS_OPEN != driverBase.nDriverStatus()) {
            result = HawkMgmtHWStatusFormatter.COMM_STATUS_DEVICE_DRIVER;
         } else {
            // The instance is created only to test whether connecting succeeds, and is not kept.
            new HawkBase();
         }
      }
      catch (CommResourceException crx) {
         result =  HawkMgmtHWStatusFormatter.COMM_STATUS_NO_SHARED_LIB;
      }
      catch (SPCommException spce) {
         result = HawkMgmtHWStatusFormatter.COMM_STATUS_NO_HARDWARE;
      }
      // Whichever status was chosen, including OPEN, is written into byte 1 of the default
      // response.
      return HawkMgmtHWStatusFormatter.setOverallStatus(status, result);
   }

   /**
    * Tests for the presence of an IPMI SP
    * @return the IPMI status byte array with its overall status set
    */
   public static byte[] testForIPMIPresence() {
     byte[] status = IPMIMgmtHWStatusFormatter.getDefaultResponse();
     byte result = IPMIMgmtHWStatusFormatter.COMM_STATUS_OPEN;

     try {
        // check driver status
        IPMIDriverBase driverBase = IPMIDriverBase.getInstance();
        if (DRIVER_STATUS_OPEN != driverBase.nDriverStatus()) {
           result = IPMIMgmtHWStatusFormatter.COMM_STATUS_DEVICE_DRIVER;
        } else {
           // As with Hawk, constructing the base is the presence probe; the object is dropped.
           new IPMIBase();
        }
     }
     catch (CommResourceException crx) {
        result =  IPMIMgmtHWStatusFormatter.COMM_STATUS_NO_SHARED_LIB;
     }
     catch (SPCommException spce) {
        result = IPMIMgmtHWStatusFormatter.COMM_STATUS_NO_HARDWARE;
     }
     return IPMIMgmtHWStatusFormatter.setOverallStatus(status, result);
   }



}
