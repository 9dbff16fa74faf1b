/*
 * Asks the service processor, over the command channel taken from a DCCommSession, whether it is
 * primary, secondary or standalone, and reads its partition state and partition mode. The three
 * role queries share query, which prints the request, sends it with SPCmdBase.sendCommand, prints
 * the reply and lets MultiNodePartitionFormatter reduce it to a boolean. The state and mode reads
 * follow the same steps but parse a byte. Every call is its own send and reply, with nothing
 * cached between calls.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.partition.MultiSPQueryProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

public class MultiSPQueryProvider
   implements MultiSPQueryProviderInterface
   {
//################################################################################################################################
//Private:
//################################################################################################################################
//================================================================================================================================
//member data:
  private SPCmdBase    spComm;
//================================================================================================================================
//constructor:
  public MultiSPQueryProvider (DCCommSession session)
   {
    // The base channel is fetched once and shared by every query this instance sends.
    this.spComm   = session.getBase ();
   }
//================================================================================================================================
//Public:
//================================================================================================================================
//primary query:
  public boolean primary ()
    throws SPException
   {
    // The role queries differ only in the command bytes, so each passes a formatter-built command
    // to query and returns its answer.
    return query (MultiNodePartitionFormatter.getQuerySPisPrimaryCmd ());
   }
//--------------------------------------------------------------------------------------------------------------------------------
//secondary query:
  public boolean secondary()
    throws SPException
   {
    return query (MultiNodePartitionFormatter.getQuerySPisSecondaryCmd ());
   }
//--------------------------------------------------------------------------------------------------------------------------------
//standalone query:
  public boolean standalone ()
    throws SPException
   {
    return query (MultiNodePartitionFormatter.getQuerySPisStandaloneCmd ());
   }
//--------------------------------------------------------------------------------------------------------------------------------
//query:
  protected boolean query (byte[] cmd)
    throws SPException
   {
    // Being protected, query lets a subclass send further yes or no commands through the same
    // print, send and parse sequence.
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    // cmd is reassigned to the reply, so the print below shows the response and the parser never
    // sees the request.
    cmd = spComm.sendCommand (cmd); 
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    return MultiNodePartitionFormatter.getQuerySPResultFromCmd (cmd);
   }
//================================================================================================================================
//query partition state:
  public byte getPartitionState()
    throws SPException
   {
    byte[] cmd = MultiNodePartitionFormatter.getQuerySPPartitionStateCmd ();
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    cmd = spComm.sendCommand (cmd); 
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    // Returns the state byte the formatter extracts from the reply, with no further interpretation
    // here.
    return MultiNodePartitionFormatter.getPartitionStateFromCmd (cmd);
   }
//--------------------------------------------------------------------------------------------------------------------------------
//query partition mode:
  public byte getPartitionMode()
    throws SPException
   {
    byte[] cmd = MultiNodePartitionFormatter.getQuerySPPartitionModeCmd ();
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    cmd = spComm.sendCommand (cmd); 
    CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
    // Same steps as getPartitionState, using the mode command and the mode parser.
    return MultiNodePartitionFormatter.getPartitionModeFromCmd (cmd);
   }
//================================================================================================================================
}
