package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * <p> This Intelligent Platform Management Interface command assigns a name to
 * the specified User ID.</p>
 */
public class SetUserNameRequest
   extends IPMIRequest {
   protected static final int OFFSET_USERID = 0;
   protected static final int OFFSET_USERNAME = 1;

   /**
    * One byte for the user ID followed by a 16-byte name field, 17 bytes in all.
    */
   protected static final int LENGTH_DATA = 1 + 16;

   protected final byte entry;
   protected final byte[] username;

   /**
    * Sets the user name.
    * @param _entry entry to set the username of.
    * @param _username username to set the entry to
    */
   public SetUserNameRequest(byte _entry, byte[] _username) {
      // Builds the request with network function 6 and command 0x45.
      super((byte)6, (byte)0, (byte)0x45);
      entry = _entry;
      // The array is kept as given, not copied; it must hold at least 16 bytes or fillInData
      // fails.
      username = _username;
   }

   /**
    * Gets the data length.
    * @return the data length.
    */
   public int getDataLength() {
      return LENGTH_DATA;
   }

   /**
    * Fills in the data array.
    * @param data the data array to fill in.
    * @param offset offset within data array.
    */
   public void fillInData(byte[] data, int offset) {
      data[offset+OFFSET_USERID] = entry;
      // Exactly 16 bytes are always copied, so a shorter array throws
      // ArrayIndexOutOfBoundsException and bytes past 16 are ignored.
      System.arraycopy(username, 0, data, offset+OFFSET_USERNAME, 16);
   }
}
