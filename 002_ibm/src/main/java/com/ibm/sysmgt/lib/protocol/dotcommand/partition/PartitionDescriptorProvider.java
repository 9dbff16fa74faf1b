package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.SPMultiSPCmdFailedException;
import com.ibm.sysmgt.lib.partition.MultiSPRouteTable;
import com.ibm.sysmgt.lib.partition.PartitionDescriptorProviderInterface;
import com.ibm.sysmgt.lib.partition.PartitionableComplexInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.UUID;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

/*
    Encapsulates the read, write & delete of partition descriptors.
 */
public class PartitionDescriptorProvider implements PartitionDescriptorProviderInterface {

	private SPCmdBase spComm;
	private byte bufferID;
	DCCommSession session;

	/**
	 * Constructor
	 * @param bufferID Buffer ID to use for operations.
	 * @param session  Dot command session.
	 */
	public PartitionDescriptorProvider(byte bufferID, DCCommSession session) {
		this.bufferID = bufferID;
		this.spComm = session.getBase();
		this.session = session;
	}

    /**
     * Throws SPException if the session cannot report its machine type model; callers other than
     * isHermes see that exception directly.
     */
    private String getMachineType() throws SPException {
		return session.getMachineTypeModel().getType();
    }

	/**
	 * Any SPException while reading the machine type is swallowed and treated as "not Hermes", so
	 * read() then falls back to the generic descriptor parser.
	 */
	private boolean isHermes() {
		boolean isHermes = false;
		try {
			String machineType = getMachineType();
			// Only the XS_8872 and XS_8874 machine types select the Hermes descriptor layout.
			if (machineType.equals(MachineTypeModel.XS_8872) || machineType.equals(MachineTypeModel.XS_8874)) isHermes = true;
		} catch (SPException spe) {
		}

		return isHermes;
	}

	/**
	 * Read partition descriptor form the firmware.
	 * @return  partition descriptor
	 * @throws SPMultiSPCmdFailedException  Thrown if command failure occurs across any SP.
	 * @throws SPException  Thrown on communication failure or misuse.
	 */
	public PartitionDescriptor read() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;

		cmd = MultiNodePartitionFormatter.getPartitionDescriptorCmd(bufferID);
        CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		Dump.dump(ASMLog.verbose,"read cmd",cmd,cmd.length);

		// The response replaces the request in cmd, so later logging and parsing work on the reply
		// bytes.
		cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		// Only the data offset plus data length of the reply is dumped, not the whole buffer.
		Dump.dump(ASMLog.verbose,"read rsp",cmd,CommandFormatter.getDataLength(cmd) +CommandFormatter.getDataOffset(cmd));

		PartitionDescriptor pd = null;
		int crc16 = 0;
		// The descriptor body is parsed differently for Hermes, but the CRC16 is read from the
		// same place in both layouts.
		if(isHermes()) {
			ASMLog.verbose.println("PartitionDescriptorProvider - get hermes pd");
			pd = MultiNodePartitionFormatter.getHermesPartitionDescriptorFromCmd(cmd);
			crc16 = MultiNodePartitionFormatter.getPartitionDescriptorCRC16FromCmd(cmd);
		} else {
			pd = MultiNodePartitionFormatter.getPartitionDescriptorFromCmd(cmd);
			crc16 = MultiNodePartitionFormatter.getPartitionDescriptorCRC16FromCmd(cmd);
		}

		// The CRC16 is narrowed to a short, so only its low 16 bits are kept on the descriptor.
		pd.setCRC16((short)crc16);
		return pd;
	}

	/**
	 * Write a partition descriptor to the firmware.
	 *
	 * @param partitionableComplexInterface complex to write
	 * @param partitionUUID                 partition to write
	 * @param primaryChassisUUID            chassis within the partition to write to
	 *
	 * @return  true on success
	 * @throws SPMultiSPCmdFailedException  Thrown if failure occurs across SP boundries.
	 * @throws SPException  Thrown on system errors or misuse.
	 */
	public boolean write(PartitionableComplexInterface partitionableComplexInterface, UUID partitionUUID, UUID primaryChassisUUID)
		throws SPMultiSPCmdFailedException, SPException {

		// All three lookups are checked before any command is sent, so a missing chassis,
		// descriptor or route table fails with DataInvalidException and leaves the firmware
		// untouched.
		Byte cecID = partitionableComplexInterface.findFirst(primaryChassisUUID);
		if( null == cecID ) {
			throw new DataInvalidException("Unable to find a componentID for the 'primary' chassis UUID: " + primaryChassisUUID + ".");
		}
		byte[] pd = partitionableComplexInterface.toPDArray(partitionUUID);
		if( null == pd  ) {
			throw new DataInvalidException("Unable to form PD.");
		}
		MultiSPRouteTable routeTable = partitionableComplexInterface.getRouteTable( partitionUUID, primaryChassisUUID );
		if( null == routeTable ) {
			throw new DataInvalidException("Unable to form route table.");
		}
		
		//set route table
		byte[] cmdRouteTable = null;
		// An empty route table sends no routing command and goes straight to setting the CEC ID.
		if( routeTable.size() > 0 ) {
			cmdRouteTable = MultiNodePartitionFormatter.getRoutingDescriptorCmd(bufferID, routeTable);

			//send to base
			CommandFormatter.printCmdOn(ASMLog.verbose,cmdRouteTable);
			Dump.dump(ASMLog.verbose,"setRouteTable cmd",cmdRouteTable,cmdRouteTable.length);

			cmdRouteTable = spComm.sendCommand(cmdRouteTable);
			CommandFormatter.printCmdOn(ASMLog.verbose,cmdRouteTable);
			Dump.dump(ASMLog.verbose,"setRouteTable rsp",cmdRouteTable,CommandFormatter.getDataLength(cmdRouteTable) + CommandFormatter.getDataOffset(cmdRouteTable));
  
			// The returned status is discarded; only an exception raised while parsing the reply
			// stops the write here.
			MultiNodePartitionFormatter.getRoutingDescriptorStatusFromCmd(cmdRouteTable);
		}

		byte[] cmdSPNodeID = null;	

		// Order matters: route table, then CEC ID, then the descriptor itself, each a separate
		// exchange on the same buffer ID.
		cmdSPNodeID = MultiNodePartitionFormatter.getCECIDCmd(bufferID, cecID.byteValue() );

		//send to base!
		CommandFormatter.printCmdOn(ASMLog.verbose,cmdSPNodeID);
		cmdSPNodeID = spComm.sendCommand(cmdSPNodeID);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmdSPNodeID);

		MultiNodePartitionFormatter.getCECIDStatusFromCmd(cmdSPNodeID);

		byte[] cmdPD = null;
		cmdPD = MultiNodePartitionFormatter.getPartitionDescriptorCmd(bufferID, pd);

		CommandFormatter.printCmdOn(ASMLog.verbose,cmdPD);
		Dump.dump(ASMLog.verbose,"write cmd",cmdPD,cmdPD.length);
		// The CRC16 is taken from the outgoing command, not the reply, and is stored on the
		// complex before the send, so it is set even if the write later fails.
		int crc16 = MultiNodePartitionFormatter.getPartitionDescriptorCRC16FromCmd(cmdPD);

		partitionableComplexInterface.setCRC16((short)crc16);
		
        //send to base!
        cmdPD = spComm.sendCommand(cmdPD);

        CommandFormatter.printCmdOn(ASMLog.verbose,cmdPD);
  		Dump.dump(ASMLog.verbose,"write rsp",cmdPD,CommandFormatter.getDataLength(cmdPD) + CommandFormatter.getDataOffset(cmdPD));

		return MultiNodePartitionFormatter.getPartitionDescriptorStatusFromCmd(cmdPD);
	}

	/**
	 * Write a partition descriptor to the firmware.
	 * @param pd  partition descriptor
	 * @return  true on success
	 * @throws SPMultiSPCmdFailedException  Thrown if failure occurs across SP boundries.
	 * @throws SPException  Thrown on system errors or misuse.
	 */
	public boolean write(byte[] pd) throws SPMultiSPCmdFailedException, SPException {
		// Sends the caller's raw descriptor bytes as they are, with no route table or CEC ID step
		// and no CRC recorded.
		byte[] cmd = null;
		
		cmd = MultiNodePartitionFormatter.getPartitionDescriptorCmd(bufferID, pd);
        CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		Dump.dump(ASMLog.verbose,"write cmd",cmd,cmd.length);
		
        //send to base!
        cmd = spComm.sendCommand(cmd);

        CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
  		Dump.dump(ASMLog.verbose,"write rsp",cmd,CommandFormatter.getDataLength(cmd) + CommandFormatter.getDataOffset(cmd));

		return MultiNodePartitionFormatter.getPartitionDescriptorStatusFromCmd(cmd);
	}

	/**
	 * Delete the currently defined partition descriptor.
	 * @return  true on success
	 * @throws SPMultiSPCmdFailedException  Thrown if failure occured across SP boundries.
	 * @throws SPException  Thrown on system errors or misuse.
	 */
	public boolean delete() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;

		cmd = MultiNodePartitionFormatter.getPartitionDescriptorDeleteCmd(bufferID);
        CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		Dump.dump(ASMLog.verbose,"delete cmd",cmd,cmd.length);
		
        //send to base!
        cmd = spComm.sendCommand(cmd);

        CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
  		Dump.dump(ASMLog.verbose,"delete rsp",cmd,CommandFormatter.getDataLength(cmd) +CommandFormatter.getDataOffset(cmd));

		return MultiNodePartitionFormatter.getPartitionDescriptorDeleteStatusFromCmd(cmd);
	}

}
