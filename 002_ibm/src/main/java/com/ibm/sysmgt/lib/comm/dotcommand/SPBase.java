/*
 * Talks to the SP through the native driver: one static SPDriverBase, created on first use, is
 * shared by every SPBase, and each object passes its own instance index to the native calls. A
 * send copies the request into a buffer of the driver's size and the driver writes the reply into
 * that same buffer. The return code then either becomes an exception through resultsToException
 * or, in the WithoutException variants, is stored in the reply at Offset_DriverStatus. Objects
 * from getSPBaseForInstance start closed and open their instance in stateLogon.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.events.ASMEventBase;
import com.ibm.sysmgt.lib.exception.CommAlreadyOpenException;
import com.ibm.sysmgt.lib.exception.CommBufferException;
import com.ibm.sysmgt.lib.exception.CommResourceException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.CommTimeoutException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class SPBase extends DotCmdBase implements ASMEventBase
{
    private static final byte Status_RS485PassThrough = (byte)0x50;
	private static final int Offset_Status = 4;
	public static final int Offset_DriverStatus = 5;
	protected static final int SPCommunicationsBufferSize = 2048;

	protected int referenceCount = 0;
	protected int instance = 0;

    protected static SPDriverBase base;

    /**
     * A count of zero is reported as DestinationInvalidException, so callers never get 0 back.
     */
    public static int querySPInstanceCount() throws SPCommException
	{
		int numberOfInstances = 0;
		if ( null == base )
			base = new SPDriverBase();
		numberOfInstances = base.nNumberSPInstances();
		if ( 0 == numberOfInstances )
			throw new DestinationInvalidException();
		return numberOfInstances;
	};

	public static SPBase getSPBaseForInstance(int instance) throws SPCommException
	{
		ASMLog.verbose.println ( "SPBase::getSPBaseForInstance( " + instance + " ) entered. " );
		// Valid indexes run from 0 to count minus one: with two instances, 0 and 1 succeed and 2
		// throws.
		if ( (0 <= instance) && ( instance < querySPInstanceCount() ) )
			return new SPBase(instance);
		else
			throw new DestinationInvalidException();
	};

 public SPBase(){
  super(ConnectionStateClosed.getInstance());
  try{
   if (null == base)
    base = new SPDriverBase();
   // Opens instance 0 at once with a 2048-byte buffer. A load failure becomes an unchecked
   // RuntimeException because this constructor declares no exceptions.
   base.nOpenConnection(SPCommunicationsBufferSize, 0);
  }
  catch(SPException spe){
   throw new RuntimeException("Loading JNI dll failed in the deprecated SPBase().  " + spe);
  }
 }

protected SPBase(int _instance){
 super(ConnectionStateClosed.getInstance());
 instance=_instance;
}

public boolean waitForEvent(byte event[]){
 int rc = base.nFilterlessWaitForEvents(event,instance);

 if (0 == rc){
  ASMLog.info.println("SPBase::waitForEvent() Successfully received an event. ");
  return true;
 }else
  ASMLog.info.println("SPBase::waitForEvent()  No event received. ");
  return false;
 }

 public void cancelWaitForEvent(){
  ASMLog.verbose.println("SPBase::cancelWaitForEvent()  entered. ");
  base.nDeregisterForEvents(instance);
 }

 public boolean doGracefulShutdown(){
  return base.nDoGracefulShutdown();
 }

 public int bufferSize(){
  return base.nBufferSize();
 }

 //DotCmdBase methods.
 public boolean setTimeout(int _timeout){
  return false;
 }
 public int getTimeout(){
  return 0;
 }

 public synchronized byte[] stateSendCommand(byte[] cmd) throws SPCommException{
  // The reply is the whole driver-sized buffer, not trimmed to the command's length. A command
  // longer than that buffer makes arraycopy throw IndexOutOfBoundsException.
  byte result[] = new byte[base.nBufferSize()];
  System.arraycopy( cmd, 0, result, 0, cmd.length );

  int rc = base.nSendCommand(result, instance);

  resultsToException(rc);
  return result;
 }

 public synchronized byte[] sendCommandWithoutException(byte[] cmd){
  byte result[] = new byte[base.nBufferSize()];
  System.arraycopy( cmd, 0, result, 0, cmd.length );

  int rc = base.nSendCommand(result, instance);
  // The driver's return code is cast to a byte and written at offset 5, overwriting that byte of
  // the reply, only when the buffer is longer than 5 bytes.
  if (result.length > Offset_DriverStatus)
   result[Offset_DriverStatus] = (byte)rc;
  return result;
 }

 public synchronized byte[] sendRS485CommandWithoutException(byte[] cmd){
  ASMLog.verbose.println("SPBase.sendRS485CommandWithoutException()");
  // The caller's own array is changed: its status byte at offset 4 is set to the pass-through
  // value before copying.
  cmd[Offset_Status] = Status_RS485PassThrough;
  byte result[] = new byte[base.nBufferSize()];
  System.arraycopy( cmd, 0, result, 0, cmd.length );

  int rc = base.nSendCommand(result, instance);
  if (result.length > Offset_DriverStatus)
   result[Offset_DriverStatus] = (byte)rc;
  return result;
 }

 public byte[] stateSendRS485Command(byte cmd[]) throws SPCommException{
  ASMLog.verbose.println("SPBase.stateSendRS485Command: beginning of method.");
  cmd[Offset_Status] = Status_RS485PassThrough;
  return stateSendCommand(cmd);
 }

 public void stateLogon() throws SPCommException{
  int rc = base.nOpenConnection(SPCommunicationsBufferSize, instance);
  try {resultsToException(rc);}
  catch(CommAlreadyOpenException caoe) {
   ASMLog.verbose.println("SPBase.stateLogon() Expect to catch a " + caoe + " and we weren't disappointed. ");
  }
 }
 public void stateLogoff() throws SPException{
  base.nCloseConnection(instance);
 }
 public void stateResetConnection(){
  // Errors from logoff are logged as warnings and not passed on, since this method declares no
  // exceptions.
  try{ logoff(); }catch(SPException spe){
   ASMLog.warning.println("SPBase.stateResetConnection() Caught " + spe);
  }
 }

 public boolean addClient(SPCommClient _client){
  return true;
 }
 public boolean removeClient(SPCommClient _source){
  if ( referenceCount > 0 )
   --referenceCount;
  return true;
 }
 public int[] getConnectionStack(){
  int stack[] = new int[1];
  stack[0] = 512;
  return stack;
 }

 public static void resultsToException(int rc) throws SPCommException
 {
  switch(rc)
  {
   case SPDriverBase.RC_SUCCESS:         return;
   case SPDriverBase.RC_INVALID_HANDLE:  throw new CommResourceException();
   case SPDriverBase.RC_TIMEOUT:         throw new CommTimeoutException();
   case SPDriverBase.RC_OPEN_FAILED:     throw new CommAlreadyOpenException();
   case SPDriverBase.RC_INVALID_BUFFER:  throw new CommBufferException();
   case SPDriverBase.RC_NO_EVENT_BFRS:   throw new CommResourceException();
  }

  // Any code without a case, such as RC_NOT_OPEN (3) or RC_SYSTEM_ERROR (8), ends here as
  // CommSessionStateException.
  throw new CommSessionStateException();
 }
}
