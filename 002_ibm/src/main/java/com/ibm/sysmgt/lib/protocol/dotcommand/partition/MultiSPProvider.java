/*
 * Sends CEC ID read and write commands and a delete-local-active-partition-configuration command
 * to a service processor over the command channel taken from a DCCommSession. Each method builds
 * its request with MultiNodePartitionFormatter, sends it through SPCmdBase.sendCommand and parses
 * the reply with the matching formatter method. The read and write carry the bufferID fixed at
 * construction. Requests and replies go to the verbose log, except in the delete path, which logs
 * only when sending fails.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.SPMultiSPCmdFailedException;
import com.ibm.sysmgt.lib.partition.MultiSPProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

public class MultiSPProvider
   implements MultiSPProviderInterface
   {
//################################################################################################################################
//Private:
//################################################################################################################################
//================================================================================================================================
//member data:
//--------------------------------------------------------------------------------------------------------------------------------
    private byte         bufferID;
    private SPCmdBase    spComm;
//================================================================================================================================
//constructor:
    public MultiSPProvider (byte bufferID, DCCommSession session)
    {
     // bufferID goes into every CEC ID command this instance builds; the session's base channel is
     // fetched once here and reused by all calls.
     this.bufferID = bufferID;
     this.spComm   = session.getBase ();
    }
//################################################################################################################################
//Public:
//================================================================================================================================
//CEC ID:
  public byte rID ()
    throws SPMultiSPCmdFailedException, SPException
   {
    byte[] cmd = MultiNodePartitionFormatter.getCECIDCmd(bufferID); 
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    // The reply replaces the request in cmd, so the second print and the parser both see the
    // response bytes.
    cmd = spComm.sendCommand (cmd);
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    return MultiNodePartitionFormatter.getCECIDFromCmd(cmd);
   }
//................................................................................................................................
  public boolean wID (byte cecID)
    throws SPMultiSPCmdFailedException, SPException
   {
    byte[] cmd = MultiNodePartitionFormatter.getCECIDCmd(bufferID,cecID);
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    cmd = spComm.sendCommand (cmd);
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    // Returns the formatter's reading of the reply status for the write, not the ID itself.
    return MultiNodePartitionFormatter.getCECIDStatusFromCmd(cmd);
   }


//----------------------------------------------------------------------------------------------------------------------------------
//delete local active partition configuration:
  public boolean deleteLocalActivePartitionConfiguration()
    throws SPMultiSPCmdFailedException, SPException
   {
    boolean success = false;
    byte[] cmd      = MultiNodePartitionFormatter.getDeleteLocalActivePartitionConfigurationCmd ();
    //---
    try
    {
     // No verbose logging on this normal path; the reply goes straight to the status parser below.
     cmd = spComm.sendCommand (cmd);
    }
    catch (SPException spe)
    {
     // sendCommand threw before returning, so cmd still holds the request bytes; these are printed
     // and dumped for as many bytes as their data offset plus data length, then the exception is
     // rethrown unchanged.
     CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
     Dump.dump(ASMLog.verbose,"deleteLocalActivePartitionConfiguration rsp",cmd,CommandFormatter.getDataLength(cmd) + CommandFormatter.getDataOffset(cmd));
     throw spe;
    }
    //---
    success = MultiNodePartitionFormatter.getdeleteLocalActivePartitionConfigStatusFromCmd(cmd);
    return success;
   }
//================================================================================================================================
}
