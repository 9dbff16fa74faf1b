package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.exception.SPCommException;

/**
 * Represents an IBM Service Processor (Hardware Management Device)  containing
 * an interface for command/response communication.
 *
 */
public interface SPCmdBase extends com.ibm.sysmgt.lib.comm.CommProvider
{

   /**
    * Writes a command to a service processor and returns the response.
    * This version of the sendCommand method is used to send commands synchronously.
    */
   byte[] sendCommand ( byte[] cmd ) throws SPCommException ;
   
   /**
    * Performs a series of command sends and receives.
    */
   void sendCommand( byte[][] cmds, SPCommException[] spExceptions );

   /**
    * Executes a local RS485 command
    */
   public byte[] sendRS485Command ( byte[] cmd ) throws SPCommException;

   /**
    * @return The maximum number of bytes this device can send/receive
    */
   public int bufferSize();
   
}
