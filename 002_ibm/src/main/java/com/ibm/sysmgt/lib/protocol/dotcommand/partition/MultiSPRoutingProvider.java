package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.SPMultiSPCmdFailedException;
import com.ibm.sysmgt.lib.partition.MultiSPRouteTable;
import com.ibm.sysmgt.lib.partition.MultiSPRoutingProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

/**
 * Reads, sets and deletes this node's routing table.
 * This implementation communicates by means of routing descriptor commands through a fixed buffer.
 * 
 */
public class MultiSPRoutingProvider implements MultiSPRoutingProviderInterface {
	private SPCmdBase spComm;
	private byte bufferID;
	private byte[] cmdRsp;		// cached response of the last routing table read
	
	/**
	* Creates a new instance of MultiSPRoutingProvider.
	* 
	* @param bufferID The buffer ID to use in the routing descriptor commands.
	* 
	* @param session The communications session object used to communicate with this MultiSPRoutingProvider object.
	* 
	* @see DCCommSession
	*/	
	public MultiSPRoutingProvider(byte bufferID, DCCommSession session) {
		// The buffer ID is fixed for the object's lifetime; every read, set and delete command is
		// built against this same buffer.
		this.bufferID = bufferID;
		spComm = session.getBase();
		// A null response means no routing table is cached, so the next getRouteTable call reads
		// it from the service processor.
		cmdRsp = null;
	}

    /**
     * Command to read the routing table for this node.
     */
	private boolean rRoutingTable() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = MultiNodePartitionFormatter.getRoutingDescriptorCmd(bufferID);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		Dump.dump(ASMLog.verbose, "rRoutingTable cmd", cmd, cmd.length);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		// Dumps only the meaningful part of the response: the data offset plus the data length,
		// e.g. offset 8 plus 40 data bytes dumps 48.
		Dump.dump(ASMLog.verbose, "rRoutingTable rsp", cmd, CommandFormatter.getDataLength(cmd) + CommandFormatter.getDataOffset(cmd));
		boolean passed = MultiNodePartitionFormatter.getRoutingDescriptorStatusFromCmd(cmd);
		// The response is cached only after its status passed, so later getRouteTable calls reuse
		// it without another round trip and a failed reply is read again.
		cmdRsp = cmd;
		return passed;
	}

    /**
     * Get the MultiSPRouteTable object representing this node's routing table.
     * 
     * @return A MultiSPRouteTable object representing this node's routing table.
     * 
     * @see MultiSPRouteTable
     * 
     * @throws SPMultiSPCmdFailedException If the command fails for some reason.
     * 
     * @throws SPException If a general error occurs.
     */    
	public MultiSPRouteTable getRouteTable() throws SPMultiSPCmdFailedException, SPException {
		// The first call reads the table. Later calls return a table parsed from the same cached
		// response until a set or delete clears it.
		if (cmdRsp == null) {
			rRoutingTable();
		}
		return MultiNodePartitionFormatter.getRoutingDescriptorRouteTableFromCmd(cmdRsp);
	}

    /**
     * Set this node's route table using the given MultiSPRouteTable object.
     * 
     * @param routeTable The MultiSPRouteTable object representing this node's new routing table.
     * 
     * @see MultiSPRouteTable
     * 
     * @return true if the operation completed successfully.  false otherwise.     
     * 
     * @throws SPMultiSPCmdFailedException If the command fails for some reason.
     * 
     * @throws SPException If a general error occurs.
     */    
	public boolean setRouteTable(MultiSPRouteTable routeTable) throws SPMultiSPCmdFailedException, SPException {
		// The cache is cleared before sending, so the next get rereads the table even if this
		// command throws or fails.
		cmdRsp = null;
		byte[] cmd = MultiNodePartitionFormatter.getRoutingDescriptorCmd(bufferID, routeTable);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		Dump.dump(ASMLog.verbose, "setRouteTable cmd", cmd, cmd.length);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		Dump.dump(ASMLog.verbose, "setRouteTable rsp", cmd, CommandFormatter.getDataLength(cmd) + CommandFormatter.getDataOffset(cmd));
		return MultiNodePartitionFormatter.getRoutingDescriptorStatusFromCmd(cmd);
	}

    /**
     * Delete this node's routing table.
     * 
     * @return true if the operation completed successfully.  false otherwise.
     */    
	public boolean deleteRouteTable() throws SPMultiSPCmdFailedException, SPException {
		// The cache is cleared first for the same reason as in setRouteTable; the next read
		// reflects the node's state after the delete.
		cmdRsp = null;
		byte[] cmd = MultiNodePartitionFormatter.getRoutingDescriptorDeleteCmd(bufferID);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		return MultiNodePartitionFormatter.getRoutingDescriptorDeleteStatusFromCmd(cmd);
	}

}
