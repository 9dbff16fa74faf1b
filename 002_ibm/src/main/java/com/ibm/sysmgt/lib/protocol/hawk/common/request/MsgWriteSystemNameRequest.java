package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class MsgWriteSystemNameRequest extends HawkCmd {

  /**
   * System name to write.
   */
  protected String sysName;

  /**
   * Constant used for array allocation.
   */
  public final static int MAX_SYSTEM_NAME_LENGTH = 16;

  /**
   * Constructor.
   *
   * @param systemName name of system to write in the system
   */
  public MsgWriteSystemNameRequest(String systemName){
    // The length is 17, one type byte plus 16 name bytes.
    setCmdLength( (byte) (MAX_SYSTEM_NAME_LENGTH + 1)  );
    setCmdType( (byte) 0x12);
    setSystemName(systemName);
    setResponseType( (byte) 1);
    setIsReadFlag( false);
  }

  /**
   * Assemble flattened data for command.
   *
   * @return the raw data for the command
   */
  public byte[] flattenCommandData() {
    String name = this.sysName;
    // The name is cut to 15 characters so the terminator written by WriteASCIIZ still fits in 16
    // bytes. A null name throws NullPointerException here.
    if (name.length() > MAX_SYSTEM_NAME_LENGTH - 1) {
      name = name.substring( 0, MAX_SYSTEM_NAME_LENGTH - 1); // max name is 15 characters plus terminator
    }
    _cmd_data = new byte[MAX_SYSTEM_NAME_LENGTH];

    int off = IntelByteBuffer.WriteASCIIZ( _cmd_data, name, 0 );

    // Bytes after the returned offset are zeroed up to the full 16.
    for( ;off < MAX_SYSTEM_NAME_LENGTH; off++ )
      _cmd_data[off] = 0;

    return _cmd_data;
  }

  /**
   * Set the system name.
   * <P>
   * This is the name that will be written to ASM
   * on setting of this value.
   *
   * @param sys_name <code>String</code> to set the system name to.
   */
  protected void setSystemName(String sys_name) {
    // Null is not replaced here, unlike the numeric ID request.
    this.sysName = sys_name;
  }

  /**
   * Get the system name.
   * <P>
   * This is the system name to be written to ASM.
   *
   * @return the system name to write to ASM
   */
  public String getSystemName() {
    return this.sysName;
  }

  /**
   *Pretty prints this data. Mainly used for testing.
   */
  public void printCmd() {

    ASMLog.verbose.println("Cmd Length:  " + getCmdLength() );
    ASMLog.verbose.println("Cmd Type ID: " + getCmdType() );
    ASMLog.verbose.println("System Name: " + getSystemName() );

  }

} // end of class MsgWriteSystemNameRequest
