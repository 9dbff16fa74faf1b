package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.comm.dotcommand.DCMgmtHWStatusFormatter;
import com.ibm.util.debug.ASMLog;

/** Class to encapsulate management HW status set
  * Format of status set is as follows:
  * byte 0 - management HW family definition
  * byte 1 - overall pass fail/status byte
  * byte 2 - length byte of the remaining bytes for this family
  * byte 3 - remaining bytes are defined according to hardware type
  *
  * Currently DEFINED CUSTOM FORMATS are:
   * COMM_STATUS_OPEN
   * COMM_STATUS_NO_SHARED_LIB
   * COMM_STATUS_NO_HARDWARE
*/
public abstract class MgmtHWStatusFormatter
{


   public static final int RESPONSE_SET_MIN_LENGTH = 3;
   public static final int HW_STATUS_SET_OFFSET_FAMILY = 0;
   public static final int HW_STATUS_SET_OFFSET_STATUS = 1;
   public static final int HW_STATUS_SET_OFFSET_LENGTH = 2;
   public static final byte NUM_SP_UNKNOWN = (byte)0x7F;
   public static final byte COMM_STATUS_UNKNOWN = 0;
   public static final byte COMM_STATUS_OPEN = 1;
   public static final byte COMM_STATUS_NO_SHARED_LIB = 2;
   public static final byte COMM_STATUS_NO_HARDWARE = 3;
   public static final byte COMM_STATUS_TIMEOUT = 4;
   public static final byte COMM_STATUS_DEVICE_DRIVER = 5;
   protected byte[] status = null;
   protected int start = 0;
   protected int length = 0;
   protected int family = CommSession.MGMT_HW_FAMILY_UNKNOWN;
   protected boolean bFound = false;

  /** Creates a formatter for the given HW family within the status set. */
   public MgmtHWStatusFormatter(byte[] _status, byte _family) {
     status = _status;
     family = _family;
     ASMLog.verbose.print("MgmtHWStatusFormatter created with bytes = ");
     for (int i=0; i < status.length; i++) {
         ASMLog.verbose.print(status[i] + ", ");
     }
     ASMLog.verbose.println();
      // Parse through data to find registered family
     initialize();
   }

   /**
    * Initializes the MgmtHWStatusFormatter
    * by finding the given family type (e.g. dot command) and length of the associate status
    */
   protected void initialize() {
      // Each block occupies RESPONSE_SET_MIN_LENGTH plus its length byte; e.g. a length byte of 2
      // at offset 0 moves the next block to offset 5.
      while (!bFound && start < status.length) {
         // An array that ends inside a header, or a length byte that overshoots the array, causes
         // ArrayIndexOutOfBoundsException here or below.
         if (family == (int)status[HW_STATUS_SET_OFFSET_FAMILY+start]) {
            bFound = true;
         }
         else { // begin next mgmt HW family status in array
            // A negative length byte can move start backward, and the loop may then fail to end.
            start = start + (RESPONSE_SET_MIN_LENGTH + (int)status[HW_STATUS_SET_OFFSET_LENGTH+start]);
         }
      }
      if (bFound) {
         // The length excludes the three header bytes.
         length = (int)status[HW_STATUS_SET_OFFSET_LENGTH+start];
      }
   }

   /** @return true if the family status specified was found */
   public boolean getFound() {
      return bFound;
   }
   /** @return the management HW family for this status */
   public byte getFamily() {
      if (bFound) {
         return status[HW_STATUS_SET_OFFSET_FAMILY + start];
      }
      else
         return (byte)0x00;
   }
   /** @return the overall status for this management HW family */
   public byte getOverallStatus() {
      if (bFound) {
         return status[HW_STATUS_SET_OFFSET_STATUS + start];
      }
      else
         return (byte)0x00;
   }
   /** @return the number of sub-instances for this management HW family */
   public abstract int getCount();
   /** @return an item's status relative to the index provided */
   public abstract byte getCommStatus(int index);

   /** @return the given status byte array, modified in place with the status provided */
   public static byte[] setOverallStatus(byte[] oldStatus, byte overallStatus) {
      // This always writes byte 1 of the array, i.e. the first block's status, not the block a
      // formatter instance located.
      oldStatus[HW_STATUS_SET_OFFSET_STATUS] = overallStatus;
      return oldStatus;
   }

   /*****************************************************************************
    * @param status an array of status information that may be of the OLD format
    *               as returned from the native getMgmtHWSummaryStatus() or of the
    *               NEW format as defined within this class.
    * @return the status bytes in the <b>NEW</b> format.
    */
   public static byte[] convertToNewFormat(byte[] status) {
       ASMLog.verbose.println("MgmtHWStatusFormatter.convertToNewFormat() Enter");
       // The old format is recognized only as a single dot command block whose length byte covers
       // everything after the header; any other input is returned unchanged.
       if (status[0] == 1 && status[MgmtHWStatusFormatter.HW_STATUS_SET_OFFSET_LENGTH] == status.length-3) {
          // check whether it has already been updated to the newer format...
          if (status.length > MgmtHWStatusFormatter.RESPONSE_SET_MIN_LENGTH && status[MgmtHWStatusFormatter.RESPONSE_SET_MIN_LENGTH] == status.length - MgmtHWStatusFormatter.RESPONSE_SET_MIN_LENGTH - 1) {
             return status; // it has been updated
          }
          ASMLog.verbose.print("MgmtHWStatusFormatter.convertToNewFormat() updating to new format..Currently: ");
          for (int i=0; i < status.length; i++) {
              ASMLog.verbose.print(status[i] + ", ");
          }
          ASMLog.verbose.println();
          // remaining bytes after the dot command status byte
          byte[] individual = null;
          // With a zero length, individual stays null and the DC formatter gets no per-instance
          // bytes.
          if (status[MgmtHWStatusFormatter.HW_STATUS_SET_OFFSET_LENGTH] > 0) {
              individual = new byte[status[MgmtHWStatusFormatter.HW_STATUS_SET_OFFSET_LENGTH]];
              System.arraycopy(status, MgmtHWStatusFormatter.RESPONSE_SET_MIN_LENGTH, individual, 0, status[MgmtHWStatusFormatter.HW_STATUS_SET_OFFSET_LENGTH]);
          }
          return DCMgmtHWStatusFormatter.getDCMgmtHWStatus(status[MgmtHWStatusFormatter.HW_STATUS_SET_OFFSET_STATUS], individual);
       }
       return status;
    }
}
