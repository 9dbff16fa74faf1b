package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.comm.dotcommand.DotCmdBase;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDeviceBase;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.util.debug.ASMLog;

//DMCPassThru Base Command for passTruRS485 Dot Commands
public abstract class DMCPassThruCmd
{ 
  public static byte[] DMCACCESS_DOTCMD = {(byte)0xFF, (byte)0x0E, (byte)0x05};

  protected byte _rs485addr;
  protected byte _cmd_length;
  protected byte _cmd_type;
  protected byte[] _cmd_data;

  public byte[] formatCommandtoBytes()
  {
    byte[] buffer = new byte[4];
    buffer[0] = _rs485addr;
    buffer[1] = _cmd_length;
    buffer[2] = _cmd_type;
    // The fourth byte is the two's-complement negation of the command type, for example type 0x05
    // gives 0xFB. The header is four bytes; _cmd_data is not included here.
    buffer[3] = (byte)(0 - (int)_cmd_type);

    return buffer;
  }
  
  public abstract String toString();
    
  public abstract void getCmdFromBytes(byte[] cmdData) throws CmdInvalidException;

  /**
   * Sends this pass thru command through the session's dot command base.
   * 
   * @param session - on that the pass thru command is executed.
   * @return the response data if the response is valid, otherwise new byte[0].
   * @throws SPCommException - if the command execution failed.
   * @throws SPCmdException - if the command execution failed.
   */
  public byte[] sendSPCommand(DCCommSession session)  
          throws SPCommException, SPCmdException 
  {  
    byte[] spCmdData;
    DotCmdBase spCmdBase = (DotCmdBase)session.getBase();
    // expansion devices send through their underlying base
    if (4 == spCmdBase.getManagementHardwareFamily()){
       ExpansionDeviceBase expDevBase = (ExpansionDeviceBase) spCmdBase;
       spCmdBase = ((DotCmdBase)expDevBase.getUnderlyingBase());
    }
    spCmdData = this.formatCommandtoBytes();
    try {
      byte[] sendCmdArray = CommandFormatter.format(true, DMCACCESS_DOTCMD, spCmdData, spCmdData.length);
      int i = 0;
      for (i = 0; i < sendCmdArray.length; i++) {  
        ASMLog.info.print(Integer.toHexString(sendCmdArray[i]) + " ");
      }
      ASMLog.info.println();
      byte[] returnCmdArray = spCmdBase.sendCommand(sendCmdArray);
      // Only the first 15 response bytes are logged.
      for(i = 0; (i < returnCmdArray.length && i < 15); i++) {
        ASMLog.info.print(Integer.toHexString(returnCmdArray[i]) + " ");
      }
      ASMLog.info.println();
      if (CommandFormatter.validate(returnCmdArray)){
        byte[] receiveData = CommandFormatter.getData(returnCmdArray); 
        // The first two bytes of the response data are dropped. Data shorter than two bytes makes
        // the array length negative and throws NegativeArraySizeException.
        byte[] returnData = new byte[receiveData.length - 2];
        System.arraycopy(receiveData, 2, returnData, 0, returnData.length);
        return returnData;
      }
    } catch(SPCommException communicationException) {
      throw communicationException;
    }catch(SPCmdException commandException) { 
      throw commandException; 
    }
    // Not reached: validate throws when the response fails, and a valid one returns above.
    return new byte[0];
  } 
  
  public void printCmd()
  {  
    //log command header fields
    ASMLog.verbose.println("Cmd Length:  " + getCmdLength());
    ASMLog.verbose.println("Cmd Type ID: " + getCmdType());
  }

  public void setRS485Address(byte rs485addr)
  { 
    this._rs485addr = rs485addr;
  }

  public byte getRS485Address()
  {
    return this._rs485addr;
  }

  public void setCmdType(byte cmd_type)
  {
    this._cmd_type = cmd_type;
  }

  public byte getCmdType()
  {
    return this._cmd_type;
  }

  public void setCmdLength(byte len)
  {
    this._cmd_length = len;
  }

  public byte getCmdLength()
  {
    return this._cmd_length;
  }

  public void setCmdData(byte[] cmd_data)
  {
    // A defensive copy is taken on set, but getCmdData returns the internal array itself.
    this._cmd_data = new byte[cmd_data.length];
    System.arraycopy(cmd_data, 0, this._cmd_data, 0, cmd_data.length);
  }

  public byte[] getCmdData()
  {
    return this._cmd_data;
  } 
}
