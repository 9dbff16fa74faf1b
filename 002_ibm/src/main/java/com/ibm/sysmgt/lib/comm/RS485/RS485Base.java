/*
 * Tunnels commands to a downstream SP on an RS485 bus by wrapping the session's own base layer,
 * which it gets from the parent session. getBusMembers reads the bus device table once and caches
 * it in primaryDevices. startSession picks one entry and sends the access write. sendUserid then
 * gets a two-byte key, and sendPassword uses that key to open the link. The int connectionState is
 * the only gate: sendCommand works only after that sequence has reached the open state, and it
 * forwards through the parent's sendRS485Command. closeSession and resetSession move the state
 * back so a new session can start.
 */
package com.ibm.sysmgt.lib.comm.RS485;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommAlreadyOpenException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.comm.RemoteFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class RS485Base implements SPCmdBase
{
  
  /* ********************** PUBLIC METHODS ************************** */
  public RS485Base(DCCommSession _parentSession)
  {
    parentSession = _parentSession;
    // The parent base is taken once here, and every later command from this layer goes through
    // this same object.
    parentBase = parentSession.getBase();
  }
      
  /* ***********8 SPCmdBase Interface **************************** */
  
  /**
   * Return the buffer size of the lower layer.
   */
  public int bufferSize()
   { 
      // This layer sets no limit of its own and reports whatever the parent base reports.
      return parentBase.bufferSize();
   }
 
  /**
   * No-op; always succeeds.
   */  
  public boolean addClient(SPCommClient _client)
  {
    // No login happens here; the downstream login is done only by startSession, sendUserid and
    // sendPassword.
    return true;
  }
  
  /**
   * No-op; always succeeds.
   */  
  public boolean removeClient(SPCommClient _client )
  {
    return true;
  }
  
  /**
   * This layer's property followed by the stack of the lower layers.
   */
  public int[] getConnectionStack()
  {
    // Puts this layer's value in front of the parent's stack; for example, an underlying {257}
    // gives {1025, 257}.
    int []underlying = parentBase.getConnectionStack();
    int layerProp = 1025;
    int []tmp = new int[ underlying.length+1];
    tmp[0] = layerProp;
    
    for( int ii=0; ii< underlying.length; ii++)
    {
      tmp[ii+1] = underlying[ii];
    }
    
    return tmp;
  }
  
  public void logon() 
           throws SPException
  {
    
  }
  
  public void logoff() throws SPException
  {
    
  }
 
  public boolean testConnection()
  {
    return true;
  }
  
  public byte getManagementHardwareFamily()
  {
    return 0x01;
  }
    
  /**
   * errors must be at least as long as commands; slots for commands that succeed are left
   * untouched, and responses are discarded.
   */
  public void sendCommand(byte[][] commands, SPCommException [] errors)
  {
    for(int i=0;i< commands.length;i++)
    {
      try{
        sendCommand( commands[i] );
      }catch(SPCommException spce){
        errors[i] = spce;
      }
    }
  }

  public byte[] sendCommand(byte[] cmd)
	 throws SPCommException
  {
    // Only the open state, reached through sendPassword, lets traffic pass; any other state throws
    // CommSessionStateException(3).
    if( CONNECTION_STATE_OPEN == connectionState )
    {
      // Base portion will invoke call to sendRS485Command()
      // This allows generic call to parent that distinguishes MGGD traffic
      // from RS485 traffic. This will look like the SP initiated the call to
      // to the remote device, which in many ways it did.
      return parentBase.sendRS485Command(cmd);
    }
    else
    {
      ASMLog.warning.println("RS485Base.sendCommand() BAS STATE");
      throw new CommSessionStateException(3);
    }
  } 
  
  public byte[] sendRS485Command( byte[] cmd )
                       throws SPCommException
   {
    // This layer can't act as the transport for another RS485 layer, so the direct call always
    // throws.
    ASMLog.error.println("RS485Base.sendRS485Command() cannot send directly to RS485 bus.");
    throw new CommAlreadyOpenException();
   }
    
 /* ********************* RS485 SPECIFIC COMMANDS ******************************************** */


  public void startSession(int relativeDeviceIndex) 
                   throws SPException
  {
    boolean bFound = false;
    
    // The device table must have been loaded by getBusMembers first; resetSession clears it again.
    if( null == primaryDevices )
    {
      ASMLog.error.println("RS485Base::startSession() no devices to search");
      throw new CommSessionStateException("Do not have a list of primary devices to search. ");
    }
    
    // A session may start only from the unopened or closed state, so a second startSession without
    // closeSession is refused.
    if( ! ((CONNECTION_STATE_UNOPENED == connectionState) || (CONNECTION_STATE_CLOSED == connectionState)) )
    {
      ASMLog.error.println("RS485Base::startSession() already opened");
      throw new CommSessionStateException(1);
    }

    try
    {
      // An index outside the table, negative ones included, is turned into DataInvalidException
      // before anything is sent.
      targetEntry = primaryDevices[relativeDeviceIndex];
    }
    catch(ArrayIndexOutOfBoundsException aioobe)
    {
      ASMLog.error.println("RS485Base::startSession(); "+relativeDeviceIndex+" is not a valid index for the Device Table. ");
      throw new DataInvalidException("RS485Base::startSession(); "+relativeDeviceIndex+" is not a valid index for the Device Table. ");
    }
    
    try
    {
      sendLogin();
      // The state advances only if sendLogin returns; on failure the target is cleared and the
      // state stays unopened or closed.
      connectionState = CONNECTION_STATE_LOGGEDIN;
    }
    catch( SPException spe )
    {
      ASMLog.error.println("RS485Base::startSession() Caught SPException = "+spe);
      targetEntry = null;
      throw spe;
    }
  }
  
  public void startSession(DeviceTableEntry target)
                   throws SPException
  {
    boolean bFound = false;
    
    if( null == primaryDevices )
    {
      throw new CommSessionStateException("Do not have a list of primary devices to search. ");
    }
    
    if( ! ((CONNECTION_STATE_UNOPENED == connectionState) || (CONNECTION_STATE_CLOSED == connectionState)) )
    {
      throw new CommSessionStateException(1);
    }    

    // Matching is by value through isSameEntry, and the caller's own object, not the table
    // element, becomes the target.
    for(int ii=0; ii< primaryDevices.length;ii++)
    {
      if( primaryDevices[ii].isSameEntry(target) )
      {
        bFound = true;
        break;
      }
    }

    if( ! bFound )
    {
      throw new DataInvalidException("Not a matching entry. ");
    }
    
    targetEntry = target; 
    
    try{
      sendLogin();
      connectionState = CONNECTION_STATE_LOGGEDIN;
    }catch( SPException spe ){
      ASMLog.error.println("RS485Base::startSession() Caught SPException = "+spe);
      targetEntry =  null;	    
      throw spe;
    }
  }
  
  public void sendUserid( String userid ) 
               throws SPException
  {
    // This step must follow a successful startSession.
    if(CONNECTION_STATE_LOGGEDIN != connectionState )
    {
      ASMLog.error.println("RS485Base.sendUserid: Not logged in yet.");
      throw new CommSessionStateException("Not logged into a downstream SP yet.",0);
    }

    try{
      byte[] result = null;
      result = RemoteFormatter.getSendUserID( userid );
      result = parentBase.sendRS485Command( result );	    
      
      // format the password key for later use.
      if( ! com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter.validate(result) )
      {
        ASMLog.error.println("RS485Base.sendUserid: Invalid command");
        throw new CmdInvalidException();
      }
      pwKey = new byte[2];
      // The first two data bytes of the reply are kept as the password key that sendPassword needs
      // next.
      result = com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter.getData(result);	    
      pwKey[0] = result[0];
      pwKey[1] = result[1];

    }catch( SPException spe ){
      ASMLog.error.println("RS485Base::sendUserid() caught "+spe);
      // Any failure drops the state to unopened, so the caller must call startSession again, not
      // just retry the user ID.
      connectionState = CONNECTION_STATE_UNOPENED;
      throw spe;
    }

    connectionState = CONNECTION_STATE_USERID;
  }
  
  public void sendPassword(String password) 
               throws SPException
  {
    if( CONNECTION_STATE_USERID != connectionState )
    {
      throw new CommSessionStateException("Not in the state where the password is required. ");
    }
    
    // The key saved by sendUserid masks the password. On a rejected reply the state stays at the
    // user-ID step, so sendPassword may be called again with the same key.
    if( RemoteFormatter.validatePasswordResponse(parentBase.sendRS485Command(RemoteFormatter.getSendPassword(password,pwKey))) )
    {
      connectionState = CONNECTION_STATE_OPEN;
    }
    else
    {
      // the login failed. Allow the User to try again, and again, and ...
      ASMLog.error.println("RS485Base.sendPassword: password send failed.");
    }
  }
  public void closeSession()
         throws SPException
  {
    // The state is set to closed before the logoff is sent, so even if the send throws, a new
    // startSession is allowed.
    connectionState = CONNECTION_STATE_CLOSED;
    parentBase.sendRS485Command( RemoteFormatter.getLogoff() );
  }
  
  public void resetSession()
         throws SPException
  {
    // The cached table, target and key are cleared. closeSession then overwrites this state with
    // closed, and getBusMembers must run again before the next startSession.
    connectionState = CONNECTION_STATE_UNOPENED;
    primaryDevices = null;
    targetEntry = null;
    pwKey = null;
    closeSession();
  }
  
  public DeviceTableEntry[] getBusMembers()
         throws SPException
  {
    // if we've already cached this value, return it
    if( null != primaryDevices )
    {
      // The cached array itself is returned, so callers share the instance that startSession
      // searches.
      return primaryDevices;
    }
    
    // verify that this device supports this hardware bus command
    if( !this.parentSession.getSupportedCommands().isSupportedCommand(Commands.SPC_RS485_PRIMARY_SP_ACCESS) )
    {
      throw new CmdUnsupportedException("This SP does not support RS485 communications. ");
    }

    // create a 0x27 cmd. Send it. Validate it.
    // hopefully this will be the raw data wrt the 27 read.
    byte []result = parentBase.sendCommand( CommandFormatter.format(Commands.SPC_RS485_PRIMARY_SP_ACCESS) );
    // The read form of the access command returns the device table in its data section.
    com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter.printCmdOn( ASMLog.verbose, result );
    if(CommandFormatter.validate(result))
    {
      primaryDevices = parseLegacy27Read(com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter.getData(result));
      return primaryDevices;
    }
    else
    {
      // send OR validity issue
      throw new RuntimeException("something went wrong with the 27 read and/or the validate()");
    }
  }
  
  
  /**
   * Layout is one unsigned count byte, then three NUL-terminated strings per device. For example,
   * count 1 followed by "A\0B\0C\0" reads name at offset 1, fru at 3 and serial at 5, ending at
   * offset 7.
   */
  protected static DeviceTableEntry[] parseLegacy27Read( byte[] raw )
  {
    // 1 byte numbers of elements
    int numberDevices = com.ibm.util.IntelByteBuffer.ReadUCHAR(raw, 0);
    DeviceTableEntry[] table = new DeviceTableEntry[numberDevices];
    int offset=1;
    String name=null;
    String fru=null;
    String serialNumber=null;
    
    // for each entry, three elements.
    for(int ii=0;ii<numberDevices;ii++){
      name = com.ibm.util.IntelByteBuffer.ReadASCIIZ(raw, offset);
      // Each step moves past the string plus its terminator, assuming one byte per character.
      offset += (name.length()+1);

      fru = com.ibm.util.IntelByteBuffer.ReadASCIIZ(raw,offset);
      offset += (1+fru.length());

      serialNumber = com.ibm.util.IntelByteBuffer.ReadASCIIZ(raw, offset);
      offset += (1+serialNumber.length());
      
      table[ii] = new DeviceTableEntry(name,fru,serialNumber);
    }	
    return table;
  }
  
  
  protected void sendLogin()
          throws SPException
  {
    // The write form (flag true) of the same access command carries the flattened target entry and
    // selects which device later traffic reaches.
    CommandFormatter.validate( parentBase.sendCommand( CommandFormatter.format(true,Commands.SPC_RS485_PRIMARY_SP_ACCESS,flattenDeviceEntryToLoginParm(targetEntry)) ) );

    // short pause after the 27 write
    try{
      // A 100 ms pause follows the write before further traffic; an interrupt is only logged, and
      // the login still counts as sent.
      Thread.sleep( 100 );
    }catch(InterruptedException ie){
      ASMLog.warning.println("RS485Base::startSession() Interrupted while sleeping after sending 27 write. ");
    }
  }
  
  /** Infrastructure for parameter flatening */
  protected static byte[] flattenDeviceEntryToLoginParm( DeviceTableEntry entry )
  {
    // convert the target to a non-length prefixed representation as an external
    // agent might think it's ready to go.
    byte[] flat = new byte[
      entry.getName().length() +1 +
      entry.getFru().length() +1 +
      entry.getSerialNumber().length() +1
    ];

    // For name "AB", fru "C" and serial "DE", the buffer is 8 bytes and the strings start at
    // offsets 0, 3 and 5; string length is used as the byte count.
    int offset = 0;
    com.ibm.util.IntelByteBuffer.WriteASCIIZ(flat, entry.getName(), offset);
    offset += entry.getName().length()+1;
    com.ibm.util.IntelByteBuffer.WriteASCIIZ(flat, entry.getFru(), offset);
    offset += entry.getFru().length()+1;
    com.ibm.util.IntelByteBuffer.WriteASCIIZ(flat, entry.getSerialNumber(), offset);

    return flat;
  }

   
    
  /* ******************* INSTANCE/MEMBER VARS *************************** */
  /* Properties of the session and attached devices */
  protected DCCommSession parentSession;
  protected SPCmdBase parentBase;
  
     
  /* State of the session */
  protected boolean bConnected = false;
  protected boolean bLoggedIn = false;
  /**
   * States move from unopened (0) through logged in (1), user ID (2) and open (4), and
   * closeSession moves to closed (5).
   */
  protected static int	CONNECTION_STATE_UNOPENED=0;
  protected static int CONNECTION_STATE_LOGGEDIN=1;
  protected static int	CONNECTION_STATE_USERID=2;
  protected static int	CONNECTION_STATE_PASSWORD=3;
  protected static int	CONNECTION_STATE_OPEN=4;
  protected static int	CONNECTION_STATE_CLOSED=5;
       
  /**
   * Every session starts unopened, which startSession accepts.
   */
  protected int connectionState = CONNECTION_STATE_UNOPENED;
  
  /* pass around 2 bytes, the password key */
  protected byte[] pwKey=null;	// the password "cipher" key. 2 bytes.
  
  /* Used by this port to exchange device information with adapters */
  protected DeviceTableEntry[] primaryDevices = null;
  /**
   * Set by startSession and cleared when sendLogin fails or on resetSession.
   */
  protected DeviceTableEntry targetEntry = null;  
    
}
