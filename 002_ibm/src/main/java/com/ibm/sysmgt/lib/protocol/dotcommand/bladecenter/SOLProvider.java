/*
 * Reads and sets Serial Over LAN settings through a dot-command session. Each getter builds a
 * request with SOLFormatter, sends it with session.getBase().sendCommand, and decodes the reply
 * with the matching SOLFormatter parser. Each setter sends its request and returns
 * CommandFormatter.validate on the reply. Some setters check their input first and throw
 * DataInvalidException without sending anything. The whole-chassis getters ask the factory for the
 * slot count and call the per-slot method for slots 1 to n, so the factory and session set in the
 * constructor must not be null before any call.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory;
import com.ibm.sysmgt.lib.bladecenter.SOLProviderInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

/**
 * The SOL (Serial Over Lan) provider controls SOL related objects.
 *
 * <p>
 * <b>Includes:</b><br>
 *
 * <ul>
 *   <li>
 *      {@link SOLProviderInterface}
 *    </li>
 * </ul>
 * </p>
 */
public class SOLProvider implements SOLProviderInterface {

	/** the dc comm session */
	protected DCCommSession			   session = null; //the dc comm session

	/** the bladecenter factory */
	protected BladeCenterFactory       factory = null; //the bladecenter factory

	/**
	 * Creates a new instance of SOLProvider
	 *
	 * @param _factory the bladecenter factory
	 * @param _session the dc comm session
	 */
	public SOLProvider(BladeCenterFactory _factory, DCCommSession _session) {
		// The factory is used only by the whole-chassis getters to learn the slot count; every
		// other method needs only the session.
		factory = _factory;
		session = _session;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getGlobalEnabled() throws SPException {

		byte[] cmd = SOLFormatter.getGlobalEnableCmd();
		// The reply replaces the request in the same variable. The parser below reads only that
		// reply.
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getGlobalEnableFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setGlobalEnabled(boolean enabled) throws SPException {

		byte[] cmd = SOLFormatter.getGlobalEnableCmd(enabled);
		cmd = session.getBase().sendCommand(cmd);
		// The boolean comes from validating the reply; the setting is not read back.
		return CommandFormatter.validate(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getAccumulateTimeOut() throws SPException {

		byte[] cmd = SOLFormatter.getAccumulateTimeOutCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getAccumulateTimeOutFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getSendThreshold() throws SPException {

		byte[] cmd = SOLFormatter.getSendThresholdCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getSendThresholdFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setVLANID(int vlanId) throws SPException {

		byte[] cmd = SOLFormatter.getVLANIDCmd(vlanId);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}
	/**
	 * {@inheritDoc}
	 */
	public int getVLANID() throws SPException {

		byte[] cmd = SOLFormatter.getVLANIDCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getVLANIDFromCmd(cmd);
	}
	/**
	 * {@inheritDoc}
	 */
	public int getRetryCount() throws SPException {

		byte[] cmd = SOLFormatter.getRetryCountCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getRetryCountFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setAccumulateTimeOut(int timeOut) throws SPException {

		// Accepts multiples of 5 from 5 to 1275. For example, 25 is sent, 27 is rejected because
		// 27 % 5 is 2, and 0 is rejected as below the minimum.
		if ((timeOut < 5) || (timeOut > 1275) || ((timeOut % 5) != 0)) {
			throw new DataInvalidException("Valid data is from 5 to 255 in increments of 5");
        }
		byte[] cmd = SOLFormatter.getAccumulateTimeOutCmd(timeOut);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getRetryInterval() throws SPException {

		byte[] cmd = SOLFormatter.getRetryIntervalCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getRetryIntervalFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setSendThreshold(int sendThresh) throws SPException {

        if ((sendThresh < 1) || (sendThresh > 251)) {
			throw new DataInvalidException("Valid data is from 1 to 251");
        }
		// The cast keeps the low eight bits, so a threshold of 200 becomes the byte value -56 with
		// bit pattern 0xC8. The range check above keeps every accepted value within 8 bits.
		byte[] cmd = SOLFormatter.getSendThresholdCmd((byte) sendThresh);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean[] getBladeEnabled() throws SPException {

        // The slot count is fetched on every call and is not cached. A count of zero or less fails
        // the call before any blade is queried.
        int numSlots = factory.getMaxNumBladesInChassis(false);
		if (numSlots <= 0) {
	        throw new CmdFailedException("Unable to initialize the number of blade slots in chassis.");
		}
		boolean[] enableList = new boolean[numSlots];
		// Array index i holds slot i+1, because slot numbers start at 1.
		for (int i=0; i<numSlots; i++) {
            try {
			    enableList[i] = getBladeEnabled(i+1);
            } catch (CmdUnsupportedException cue) {
                enableList[i] = false;
            }
		}
		return enableList;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setRetryCount(int retryCount) throws SPException {

     	// The request carries the count as one byte; 0 to 7 are the only values sent.
     	if ((retryCount < 0) || (retryCount > 7)) {
			throw new DataInvalidException("Valid data is from 0 to 7");
        }
		byte[] cmd = SOLFormatter.getRetryCountCmd((byte) retryCount);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setBladeEnabled(int slotNum, boolean enabled) throws SPException {

		byte[] cmd = SOLFormatter.getBladeEnableCmd(slotNum, enabled);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean setRetryInterval(int retryInterval) throws SPException {

		// Accepts multiples of 10 from 0 to 2550. For example, 30 is sent and 35 is rejected.
		if ((retryInterval < 0) || (retryInterval > 2550) || ((retryInterval % 10) != 0)) {
			throw new DataInvalidException("Valid data is from 0 to 250 in increments of 10");
        }
		byte[] cmd = SOLFormatter.getRetryIntervalCmd(retryInterval);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getBladeEnabled(int slotNum) throws SPException {

		// Each call makes two round trips: first a support query, then the enable query. The
		// CmdUnsupportedException thrown here is what the all-slots variant turns into false.
		if (false == getBladeSOLSupported(slotNum)) {
	        throw new CmdUnsupportedException("Blade " + slotNum + " does not support SOL.");
        }
		byte[] cmd = SOLFormatter.getBladeEnableCmd(slotNum);
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getBladeEnableFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public byte[][] getBladeIPAddress() throws SPException {

        int numSlots = factory.getMaxNumBladesInChassis(false);
		if (numSlots <= 0) {
 	        throw new CmdFailedException("Unable to initialize the number of blade slots in chassis.");
		}
		// Each inner array is whatever getBladeIPAddress(int) returns for that slot. There is no
		// per-slot catch, so one failing slot fails the whole list.
		byte[][] ipList = new byte[numSlots][];
		for (int i=0; i<numSlots; i++) {
			ipList[i] = getBladeIPAddress(i+1);
		}
		return ipList;
	}

	/**
	 * {@inheritDoc}
	 */
	public int[] getBladeSessionStatus() throws SPException {

        int numSlots = factory.getMaxNumBladesInChassis(false);
		if (numSlots <= 0) {
            throw new CmdFailedException("Unable to initialize the number of blade slots in chassis.");
		}
		int[] statusList = new int[numSlots];
		// Status codes are returned as the parser gives them, with entry i for slot i+1; one
		// failing slot aborts the loop.
		for (int i=0; i<numSlots; i++) {
			statusList[i] = getBladeSessionStatus(i+1);
		}
		return statusList;
	}

	/**
	 * {@inheritDoc}
	 */
	public byte[] getBladeIPAddressRange() throws SPException {

		byte[] cmd = SOLFormatter.getBladeIPRangeCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getBladeIPRangeFromCmd(cmd);
	}

    /**
       <i>Gets a blade IP address by slot number.</i><br>
       @param slotNum the blade slot number
       @return byte array with the IP address
       @throws SPException
    */
	public byte[] getBladeIPAddress(int slotNum) throws SPException {

		byte[] cmd = SOLFormatter.getBladeIPCmd(slotNum);
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getBladeIPFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getBladeSessionStatus(int slotNum) throws SPException {

		byte[] cmd = SOLFormatter.getBladeSessionStatusCmd(slotNum);
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getBladeSessionStatusFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setBladeIPAddressRange(byte[] IPAddr) throws SPException {

		// The address must be exactly four bytes. A null or wrong-length array is rejected before
		// the octet check below reads index 3.
		if ((IPAddr == null) || (IPAddr.length != 4)) {
		 	throw new DataInvalidException("Invalid IP address byte array");
        }
		// Only the byte at index 3 is range-checked, and it must read between 1 and 241. For
		// example, a value of 200 passes and 0 is rejected.
		if ((IntelByteBuffer.ReadUCHAR(IPAddr, 3) < 1) || (IntelByteBuffer.ReadUCHAR(IPAddr, 3) > 241)) {
			throw new DataInvalidException("Valid data is from 0 to 250 in increments of 10");
        }
		byte[] cmd = SOLFormatter.getBladeIPRangeCmd(IPAddr);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getBladeSOLSupported(int slotNum) throws SPException {

		// A false result here is what makes getBladeEnabled(int) refuse the slot.
		byte[] cmd = SOLFormatter.getBladeSOLSupportCmd(slotNum);
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getBladeSOLSupportFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getEscapeSequence() throws SPException {

		byte[] cmd = SOLFormatter.getEscapeSequenceCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getEscapeSequenceFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setEscapeSequence(String escSequence) throws SPException {

		byte[] cmd = SOLFormatter.getEscapeSequenceCmd(escSequence);
		// The encoded request bytes are logged at verbose level before sending, so the exact bytes
		// built from the sequence can be checked.
		ASMLog.verbose.println("cmd bytes = " + StringHelper.fromByteArray(cmd));
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getBladeResetSequence() throws SPException {

		byte[] cmd = SOLFormatter.getBladeResetSequenceCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SOLFormatter.getBladeResetSequenceFromCmd(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean setBladeResetSequence(String resetSequence) throws SPException {

		// The reset sequence goes to the formatter unchecked, unlike the numeric setters, so any
		// check on it happens outside this method.
		byte[] cmd = SOLFormatter.getBladeResetSequenceCmd(resetSequence);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}
}
