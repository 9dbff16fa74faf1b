package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class MsgWriteNumericIDRequest extends HawkCmd {

  /**
   * Numeric ID to write.
   */
  protected String numericId;

  /**
   * Constant used for array allocation.
   */
  public final static int MAX_NUMERIC_ID_LENGTH = 16;

  /**
   * Constructor.
   *
   * @param numericID numeric ID to write in the system (can be null)
   */
  public MsgWriteNumericIDRequest(String numericID){
    // The length is 17, one type byte plus 16 data bytes.
    setCmdLength( (byte) (MAX_NUMERIC_ID_LENGTH + 1)  );
    setCmdType( (byte) 0x16);
    setNumericID(numericID);
    setResponseType( (byte) 1);
    setIsReadFlag(false);
  }

  /**
   * Assemble flattened data for command.
   *
   * @return the raw data for the command
   */
  public byte[] flattenCommandData() {
    String num_id = getNumericID();
    // getBytes uses the platform default charset, so non-ASCII IDs may take more bytes than
    // characters.
    byte[] string_bytes = num_id.getBytes();
    // An empty ID still sends one zero byte, and the rest is zero padded anyway.
    if (string_bytes.length == 0) {
      string_bytes = new byte[1];
      string_bytes[0] = (byte)0x00;
    }
    _cmd_data = new byte[MAX_NUMERIC_ID_LENGTH];
    // Longer IDs are cut to 16 bytes.
    System.arraycopy(string_bytes, 0, _cmd_data, 0, Math.min(string_bytes.length, MAX_NUMERIC_ID_LENGTH));
    for (int i = string_bytes.length; i < MAX_NUMERIC_ID_LENGTH; i++) {
      _cmd_data[i] = (byte)0x00;
    }
    // The last byte is always forced to zero, so at most 15 ID bytes reach the device.
    _cmd_data[_cmd_data.length - 1] = 0; /* argh! have to NULL terminate the msg! */
    return _cmd_data;
  }

  /**
   * Set the numeric ID.
   * <P>
   * This is the numeric ID that will be written to ASM
   * on setting of this value.
   *
   * @param numeric_id <code>String</code> to set the numeric ID to.
   */
  protected void setNumericID(String numeric_id) {
    // Null is stored as an empty string so that flattening never dereferences null.
    if (null == numeric_id)
      this.numericId = new String("");
    else
      this.numericId = numeric_id;
  }

  /**
   * Get the numeric ID.
   * <P>
   * This is the numeric ID to be written to ASM.
   *
   * @return the numeric ID to write to ASM
   */
  public String getNumericID() {
    return this.numericId;
  }

  /**
   *Pretty prints this data. Mainly used for testing.
   */
  public void printCmd() {

    ASMLog.verbose.println("Cmd Length:  " + getCmdLength() );
    ASMLog.verbose.println("Cmd Type ID: " + getCmdType() );
    ASMLog.verbose.println("Numeric ID:  " + getNumericID() );

  }

} // end of class MsgWriteNumericIDRequest
