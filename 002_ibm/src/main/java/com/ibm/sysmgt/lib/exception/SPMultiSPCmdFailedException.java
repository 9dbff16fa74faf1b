package com.ibm.sysmgt.lib.exception;

import com.ibm.sysmgt.lib.protocol.dotcommand.partition.MultiNodePartitionFormatter;

/**
 * Carries one overall status byte plus parallel per-CEC status and ID arrays; index i of each
 * array describes the same CEC.
 */
public class SPMultiSPCmdFailedException extends SPException {
    ///////////////////////////////////////////////////////////////////////////
    //  
    //  Members
    //  
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Overall status byte
     */
    private byte overallStatus = (byte) 0x80;
    
    /**
     * Status code for each SP
     */
    private byte[] status = null;
    
    /**
     * CEC ID for each SP
     */
    private byte[] id = null;
    
    
    ///////////////////////////////////////////////////////////////////////////
    //  
    //  Constructs
    //  
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructs a SPMultiSPCmdFailedException with a detail message.
     *
     * @param   statusCode the status code
     */
     public SPMultiSPCmdFailedException(byte statusCode) {
         // The per-CEC arrays end up empty, so statusCount() returns 0.
         this(statusCode, null, null);
     }
     
     /**
      * Constructs a SPMultiSPCmdFailedException with a detail status code.
      *
      * @param   statusCode the status code
      * @param   statusCodes status codes
      * @param   cecIDs cec IDs
      */
     public SPMultiSPCmdFailedException(byte statusCode, byte[] statusCodes, byte[] cecIDs) {
         // The detail message is the text the formatter gives for the overall status code.
         super(getStatusCodeString(statusCode));
         
         // The arrays must both be present and the same length; otherwise both are replaced with
         // empty arrays so the pairing by index always holds. For example, 3 status codes with 2
         // IDs gives a count of 0.
         if ( statusCodes == null || cecIDs == null || statusCodes.length != cecIDs.length ) {
             // assume no CEC reports status
             status = new byte[0];
             id = new byte[0];
         } else {
             // cec status codes
             status = new byte[statusCodes.length];
             // Copied so later changes to the caller's array do not alter this exception.
             System.arraycopy(statusCodes, 0, status, 0, statusCodes.length);
             
             // cec IDs
             id = new byte[cecIDs.length];
             System.arraycopy(cecIDs, 0, id, 0, cecIDs.length);
         }
         
         // Overwrites the 0x80 field default; that default is never seen once a constructor has
         // run.
         overallStatus = statusCode;
     }
     
     ///////////////////////////////////////////////////////////////////////////
     //  
     //  Operations
     //  
     ///////////////////////////////////////////////////////////////////////////

     /**
      * Returns the status code
      * 
      * @return status code
      */
     public byte getStatus() {
         return overallStatus;
     }
     
     /**
      * Returns a copy of the status codes of all CECs.
      *
      * @return status codes
      */
      public byte[] getAllStatus() {
          // Returns a copy, so callers cannot change the stored codes; the copy is empty when no
          // CEC reported.
          byte[] statusCodes = new byte[status.length];
          System.arraycopy(status, 0, statusCodes, 0, status.length);
          return statusCodes;
      }
    
      public byte[] getAllIDs() {
          // Returns a copy whose length always equals getAllStatus().length.
          byte[] cecIDs = new byte[id.length];
          System.arraycopy(id, 0, cecIDs, 0, id.length);
          return cecIDs;
      }
      
      /** 
       * Return  the number of cec in this  result (which may  or
       * may not indicate an error).
       * @return the number of cec represented in this result
       */
      public int statusCount() {
          // Counts per-CEC entries, not failures; it is 0 when the arrays were missing or of
          // unequal length.
          return status.length;
      }
      
      /**
       * Translates the multi-sp status code to
       * a string suitable for display to the user.
       */
      public static String getStatusCodeString(byte statusCode) {
          // Static so the constructor can call it before super() completes.
          return MultiNodePartitionFormatter.getStatusCodeString(statusCode);
      }
    
}
