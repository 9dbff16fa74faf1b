/*
 * Wraps IPMI requests in RS485 dot-commands that the parent session's base forwards to a BMC, and
 * turns the replies into IPMIResponse objects. The constructor settles the addressing mode and a
 * byte prefix once, through prepSendCommand. Each send lays out the prefix, six header bytes and
 * the request data, picks the dot-command for the mode, and sends it while holding the parent
 * base's lock. Replies are validated, then read at the same header offsets shifted by the prefix
 * length. The connection stack and buffer size are both derived from the parent base.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.dotcommand.DeviceTableEntry;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.io.UnsupportedEncodingException;

/**
 * This class sends IPMI commands over RS485.
 */
public class IPMIRS485Base extends AbstractIPMIBase
{
	/**
	 * Addressing modes; the mode picks both the dot-command that carries the frame and the prefix
	 * placed ahead of it.
	 */
	public static final byte SEND_BY_UNKNOWN                 = 0;
	public static final byte SEND_BY_UUID                    = 1;
	public static final byte SEND_BY_BOXSN                   = 2;
	public static final byte SEND_BY_SLOT                    = 3;

	/**
	 * Offsets count from the end of the prefix. Requests and responses share the first six, but a
	 * response holds the completion code at 6, where request data would start, and its data at 7.
	 */
	public static final int IPMI_RS485_OFFSET_BMC_ADDRESS             = 0; 
	public static final int IPMI_RS485_OFFSET_BMC_CHANNEL             = 1; 
	public static final int IPMI_RS485_OFFSET_LUN                     = 2; 
	public static final int IPMI_RS485_OFFSET_NET_FUNCTION            = 3; 
	public static final int IPMI_RS485_OFFSET_COMMAND                 = 4; 
	public static final int IPMI_RS485_OFFSET_DATA_LENGTH             = 5; 
	public static final int IPMI_RS485_OFFSET_REQUEST_DATA            = 6; 
	public static final int IPMI_RS485_OFFSET_RESPONSE_COMPLETION_CODE= 6; 
	public static final int IPMI_RS485_OFFSET_RESPONSE_DATA           = 7; 

	/**
	 * The channel byte is written as zero on every request.
	 */
	public static final byte IPMI_RS485_VALUE_BMC_CHANNEL               = 0; 

	protected DCCommSession parentSession;
	/**
	 * Taken from the parent session; sendRequest sends through it and also locks on it.
	 */
	protected SPCmdBase parentBase;
	
	/** The table entry for the device we are targetting */
	protected DeviceTableEntry targetEntry = null;
	/** This is one of SEND_BY_UNKNOWN, SEND_BY_UUID, SEND_BY_BOXSN, SEND_BY_SLOT */
	protected byte sendMethod              = 0;
	/** This is data that goes in front of the request data.  It is based upon the sendMethod field. */ 
	protected byte[] dataPrefix            = null;
	

	/**
	 * Constructor that takes the target DeviceTableEntry and the send method.
	 */
	public IPMIRS485Base(DCCommSession _parentSession, 
	                     DeviceTableEntry _targetEntry,
	                     byte _sendMethod)
	{
		ASMLog.verbose.println("DTS -- IPMIRS485Base constructor entered.");
		parentSession = _parentSession;
		targetEntry   = _targetEntry;
		sendMethod    = _sendMethod;
		parentBase    = parentSession.getBase();

		// Must run here, because sendRequest reads dataPrefix.length and relies on a non-null
		// prefix.
		prepSendCommand();
	}

	/**
	 * Sends a series of IPMI requests one after another.
	 * @param req the array of requests that should be sent.
	 * @param exc the array of exceptions that occurred during processing,
	 *   one for each request.
	 * @return the array of responses, one response for each request.
	 */
	public IPMIResponse[] sendRequest(IPMIRequest[] req, SPException[] exc) 
	{
	    String logPrefix = "LIB - IPMI.COMM -- LANBase.sendRequest(IPMIRequest[])";
		ASMLog.verbose.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand(IPMIRequest[]) entered");

		// exc must be at least as long as req. A failed request leaves a null response in its slot
		// and stores its exception at the same index; successful ones leave exc untouched.
		IPMIResponse[] respArray = new IPMIResponse[req.length];
		for (int i = 0; i < req.length; ++i)
		{
			try
			{
				respArray[i] = sendRequest(req[i]);
			}
			catch (SPException e)
			{
				exc[i] = e;
			}
		}
		return respArray;
	}

	/**
	 * This is the 'foundation' function that actually does the 
	 * sending of the IPMI command.
	 */
	public IPMIResponse sendRequest(IPMIRequest req)
		throws SPException
	{
		ASMLog.verbose.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() entered");

		byte dcresult[] = null;
		byte rs485Cmd[] = null;

		// For example, a slot prefix of 3 bytes and 2 data bytes give 3 + 6 + 2 = 11 bytes.
		byte[] bytesToSend = new byte[dataPrefix.length + 6 + req.getDataLength()];
		// after the prefix come six bytes: bmc address, channel, LUN,
		//   net function, command and data length
		
		// copy the prefix bytes in front of the six header bytes
		System.arraycopy(dataPrefix, 0, bytesToSend, 0, dataPrefix.length);
		bytesToSend[dataPrefix.length + 0] = req.getRsAddr();
		bytesToSend[dataPrefix.length + 1] = IPMI_RS485_VALUE_BMC_CHANNEL;
		bytesToSend[dataPrefix.length + 2] = req.getLUN();
		bytesToSend[dataPrefix.length + 3] = req.getNetFn();
		bytesToSend[dataPrefix.length + 4] = req.getCmd();
		// Only the low 8 bits of the data length fit in this byte.
		bytesToSend[dataPrefix.length + 5] = (byte)req.getDataLength();

		req.fillInData(bytesToSend, dataPrefix.length + 6);



		// The mode was fixed at construction, and SEND_BY_UNKNOWN at this point means neither a
		// slot nor a UUID was usable, so the send is refused.
		switch (sendMethod)
		{
			case SEND_BY_UUID :
			{
				ASMLog.verbose.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() SEND_BY_UUID");
				rs485Cmd = CommandFormatter.format( true, Commands.SPC_RS485_BY_UUID_CMD, bytesToSend );
				break;
			}

			case SEND_BY_BOXSN :
			{
				ASMLog.verbose.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() SEND_BY_BOXSN");
				rs485Cmd = CommandFormatter.format( true, Commands.SPC_RS485_BY_BOXSN_CMD, bytesToSend );
				break;
			}
			
			case SEND_BY_SLOT :
			{
				ASMLog.verbose.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() SEND_BY_SLOT");
				rs485Cmd = CommandFormatter.format( true, Commands.SPC_RS485_BY_SLOT_CMD, bytesToSend );
				break;
			}

			default :
			{
				if (ASMLog.getErrorEnabled())
					ASMLog.error.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() no method configured.");
				throw new DestinationInvalidException("Data necessary for this RS485 connection was not found in the DeviceTable");
			}
		}

		if (DEBUG_DUMP_DATA)
		{
			ASMLog.verbose.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() about to send");
			Dump.dump(ASMLog.verbose, "LIB - COMM.IPMI -- IPMIRS485Base.sendCommand()", rs485Cmd); 
		}

		IPMIResponse instance;
		// Holding the base's lock keeps this send and the reading of its reply together against
		// other threads that lock the same base.
		synchronized (parentBase)
		{
			dcresult = parentBase.sendCommand(rs485Cmd);
			// The data is extracted before validation, but it is used only if validate succeeds.
			byte[] resultData = CommandFormatter.getData( dcresult );

			if (DEBUG_DUMP_DATA)
			{
				ASMLog.verbose.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() got back:");
				Dump.dump(ASMLog.verbose, "LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() ", dcresult, Math.min(dcresult.length, 400)); 
			}

			try
			{
				// A failed gateway status is rethrown as CommFailedException with the original
				// text.
				CommandFormatter.validate( dcresult );
			}
			catch (SPException spx)
			{
				if (ASMLog.getErrorEnabled())
					ASMLog.error.println("LIB - COMM.IPMI -- IPMIRS485Base.sendCommand() Gateway did not successfully communicate with BMC");
				throw new CommFailedException(spx.toString());
			}
		
			try
			{
				// The reply echoes the header at the request offsets, shifted by the prefix. Its
				// length byte counts the completion code too, so the data is one byte shorter.
				// Example: with a 33-byte UUID prefix the length byte is at 38, the code at 39 and
				// the data at 40; a length of 5 yields 4 data bytes. The length byte is read as
				// signed.
				instance = IPMIResponse.getInstance(resultData[IPMI_RS485_OFFSET_BMC_ADDRESS + dataPrefix.length],
					resultData[IPMI_RS485_OFFSET_NET_FUNCTION + dataPrefix.length],
					resultData[IPMI_RS485_OFFSET_LUN + dataPrefix.length],
					resultData[IPMI_RS485_OFFSET_COMMAND + dataPrefix.length],
					resultData[IPMI_RS485_OFFSET_RESPONSE_COMPLETION_CODE + dataPrefix.length], 
					IntelByteBuffer.ReadCHARArray(
						resultData, 
						IPMI_RS485_OFFSET_RESPONSE_DATA + dataPrefix.length, 
						resultData[IPMI_RS485_OFFSET_DATA_LENGTH + dataPrefix.length] - 1),
					0,
					resultData[IPMI_RS485_OFFSET_DATA_LENGTH + dataPrefix.length] - 1);
			}
			catch (ArrayIndexOutOfBoundsException oobe)
			{
				// A reply shorter than its header or stated length shows up as an index error and
				// is rethrown as a communication failure.
				ASMLog.error.println("IPMIRS485Base.sendCommand() caught exception: " + oobe.toString());
				ASMLog.verbose.println("IPMIRS485BaseresultData.sendCommand() dataPrefix.length = " + dataPrefix.length + "         resultData.length = " + resultData.length );
				throw new CommFailedException("IPMIRS485 connection went bad.  See error log for details.  " + oobe.toString());
			}
		}
		return instance;
	}

	protected void prepSendCommand()
	{
		// An unknown mode is resolved from the table entry: a slot other than -1 wins, then a
		// non-null UUID; otherwise the mode stays unknown.
		if (sendMethod == SEND_BY_UNKNOWN)
		{
			int slot = targetEntry.getSlotNumber();
			if (ASMLog.getVerboseEnabled())
			{
				StringBuffer sb = new StringBuffer("LIB - COMM.IPMI -- IPMIRS485Base.prepSendCommand() slot = ");
				sb.append(slot);
				ASMLog.verbose.println(sb.toString());
			}

			if (slot != -1)
			{
				sendMethod = SEND_BY_SLOT;
				if (ASMLog.getVerboseEnabled())
				{
					StringBuffer sb = new StringBuffer("LIB - COMM.IPMI -- IPMIRS485Base.prepSendCommand() send by slot, slot = ");
					sb.append(slot);
					ASMLog.verbose.println(sb.toString());
				}
			}
			else
			{
				String uuid = targetEntry.getUUID();
				if (uuid != null)
				{
					sendMethod = SEND_BY_UUID;
					if (ASMLog.getVerboseEnabled())
					{
						StringBuffer sb = new StringBuffer("LIB - COMM.IPMI -- IPMIRS485Base.prepSendCommand() send by uuid. ");
						ASMLog.verbose.println(sb.toString());
					}
				}
			}
		}

		if (sendMethod == SEND_BY_SLOT)
		{
			int slot = targetEntry.getSlotNumber();
			dataPrefix = new byte[3];
			// The slot is sent as two ASCII decimal digits and a zero byte, so slot 7 gives
			// '0','7',0 and slot 12 gives '1','2',0. forDigit returns the null character for
			// values outside 0 to 9, so only slots 0 to 99 encode as two digits.
			dataPrefix[0] = (byte)Character.forDigit(slot/10, 10);
			dataPrefix[1] = (byte)Character.forDigit(slot%10, 10);
			dataPrefix[2] = 0;
			return;
		}
		else if (sendMethod == SEND_BY_UUID)
		{
			String uuid = targetEntry.getUUID();
			if (null != uuid)
			{
				dataPrefix = new byte[33];
				try
				{
					// The first 32 ASCII bytes of the UUID are copied and followed by a zero byte.
					// A UUID shorter than 32 characters makes arraycopy throw here.
					System.arraycopy(uuid.getBytes("ASCII"), 0, dataPrefix, 0, 32);
					dataPrefix[32] = 0;
					return;
				}
				catch (UnsupportedEncodingException uex)
				{
					// If the encoding is unavailable, the mode falls back to unknown, which leaves
					// an empty prefix, and every later send is refused.
					sendMethod = SEND_BY_UNKNOWN;
				}
			}
			else // uuid == null
			{
				sendMethod = SEND_BY_UNKNOWN;
				if (ASMLog.getErrorEnabled())
				{
					StringBuffer sb = new StringBuffer("LIB - COMM.IPMI -- IPMIRS485Base.prepSendCommand() selected method is send by UUID ");
					sb.append(" but UUID is null in target device entry. Switching to UNKNOWN.");
					ASMLog.error.println(sb);
				}
			}
		}
		// Any path that did not return early ends with an empty prefix, including SEND_BY_BOXSN,
		// which therefore sends its frame with no prefix.
		dataPrefix = new byte[0];
	}

	public int[] getConnectionStack()
	{
		// 1024 is placed ahead of the parent's entries, so a parent stack of {5} becomes {1024,
		// 5}.
		int[] underlying = parentBase.getConnectionStack();
    	int prop = 1024;
		int stack[] = new int[underlying.length + 1];
    	stack[0] = prop;
    	for (int i = 0; i < underlying.length; ++i)
    	{
    		stack[i+1] = underlying[i];
    	}
    	return stack;
	}

	public int bufferSize()
	{
		// The usable size is the smaller of the IPMI limit and the parent connection's limit.
		int ipmiBufferSize   = super.bufferSize();
		int parentBufferSize = parentBase.bufferSize();
		
		if (ipmiBufferSize > parentBufferSize)
			return parentBufferSize;
		else
			return ipmiBufferSize;
	}
	
	public DeviceTableEntry getDeviceTableEntry() { return targetEntry; }
}
