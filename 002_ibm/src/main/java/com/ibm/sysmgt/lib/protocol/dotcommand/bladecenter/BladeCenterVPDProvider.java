package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeCenterVPDProviderInterface;
import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSysInterconnectFactory;
import com.ibm.sysmgt.lib.comm.dotcommand.DeviceTableEntry;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkRS485Base;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRS485Base;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkVPDReader;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd.IPMIVPDReader;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPD;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPDParser;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

/**
 * Reads vital product data from a BladeCenter service processor over a dot-command session. Switch
 * module, management module, power supply, midplane and front panel data is read in 256 byte
 * portions. Blade data is read over the RS-485 bus through a Hawk or IPMI reader.
 */
public class BladeCenterVPDProvider implements BladeCenterVPDProviderInterface
{
	// for debugging raw data
	public static boolean	DEBUG_DUMP_VPD	= false;

	/**************************************************************************
	 * Class constructor.<BR>
	 *
	 * @param _session  DC session to use for accessing the service processor.
	 *
	 **************************************************************************/
	public BladeCenterVPDProvider(DCCommSession _session)
	{
		// The session is used for every read, for the supported command table and for building the
		// RS-485 factory.
		this.session = _session;
	}

	/**************************************************************************
	 * Retrieves the VPD for a BladeCenter switch module.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about a specified switch module.<BR>
	 *
	 * @param index  Index of the switch module. This is a 1 based ordinal
	 *               that specifies which switch module the VPD will be read
	 *               from. So the valid range is [1, n] where n is the number
	 *               of swich modules installed.
	 *
	 * @return VPD for the specified switch module.<BR>
	 *
	 * @throws DataInvalidException if the index does not fit in the valid range.
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD getSwitchModuleVPD(int index) throws SPException
	{
		String logPrefix = "LIB - DC.BC -- BladeCenterVPDProvider.getSwitchModuleVPD()";

		// first check to see if we're past the max number of switches
		int numModules = this.session.getSupportedCommands().getNumberChildEntries(Commands.SM_VPD_BASE);
		// A count of zero means the command table lists no switch VPD children, so this is
		// reported as unsupported rather than as a bad index.
		if (numModules == 0)
			throw new CmdUnsupportedException("No switch modules are installed");
		else if ((index < 1) || (index > numModules))
			throw new DataInvalidException();

		// get the cmd & set the index in it
		byte[] rawCmd = new byte[Commands.SM_VPD_BASE.length + 1];
		System.arraycopy(Commands.SM_VPD_BASE, 0, rawCmd, 0, Commands.SM_VPD_BASE.length);
		// The 1-based index goes in the byte after the base command. The cast keeps only the low 8
		// bits, which is enough because the index has already been checked against the module
		// count.
		rawCmd[rawCmd.length - 1] = (byte) index;

		// call the method to read VPD data (passing the raw command)
		byte[] rawBlob = this.readRawBlock(rawCmd);

		// parse the VPD blob and return
		return ModuleVPDParser.getModuleVPD(rawBlob);

	}

	/**************************************************************************
	 * Retrieves the VPD for all the switch modules in the BladeCenter.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about all switch modules in the BladeCenter.<BR>
	 *
	 * @return VPD for the all switch modules.<BR>
	 *
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD[] getSwitchModuleVPD() throws SPException
	{
		// see how many switch modules we have
		int numModules = this.session.getSupportedCommands().getNumberChildEntries(Commands.SM_VPD_BASE);
		if (numModules == 0)
			throw new CmdUnsupportedException("No switch modules are installed");

		// read each switch module's VPD
		ModuleVPD[] vpd = new ModuleVPD[numModules];
		// Slot i + 1 is written to entry i, so the array stays in 1-based module order.
		for (int i = 0; i < numModules; ++i)
		{
			try
			{
				vpd[i] = this.getSwitchModuleVPD(i + 1);
			}
			catch (SPException spe)
			{
				// problem reading switch module VPD
				ASMLog.info.println(
					"LIB - DC.BC -- BladeCenterVPDProvider.getSwitchModuleVPD() Caught " + spe);
				// A module that fails to read leaves a null entry, so callers must expect nulls
				// mixed with real VPD.
				vpd[i] = null;
			}
		}

		// return all the VPD that was collected
		return vpd;
	}

	/**************************************************************************
	 * Retrieves the VPD for a BladeCenter management module.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about a specified management module.<BR>
	 *
	 * @param index  Index of the management module. This is a 1 based
	 *               ordinal that specifies which management module the
	 *               VPD will be read from. So the valid range is [1, n]
	 *               where n is the number of management modules installed.
	 *
	 * @return VPD for the specified management module.<BR>
	 *
	 * @throws DataInvalidException if the index does not fit in the valid range.
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD getManagementModuleVPD(int index) throws SPException
	{
		// first check to see if we support this many managment modules
		if (index != 1)
			throw new DataInvalidException();

		// get the cmd & set the index in it
		byte[] rawCmd = Commands.SPC_STAT_VPD_SYSSLOT_ONE;
		// This writes into the shared command array itself, not into a copy. Because only index 1
		// gets past the check above, the byte written is always 1.
		rawCmd[rawCmd.length - 1] = (byte) index;

		// call the method to read VPD data (passing the raw command)
		byte[] rawBlob = this.readRawBlock(rawCmd);

		// parse the VPD blob and return
		return ModuleVPDParser.getModuleVPD(rawBlob);
	}

	/**************************************************************************
	 * Retrieves the VPD for all BladeCenter management modules.<BR>
	 *
	 * @return VPD for all the BladeCenter management modules.<BR>
	 *
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 *
	 * @see com.ibm.sysmgt.lib.bladecenter.BladeCenterVPDProviderInterface#getManagementModuleVPD()
	 **************************************************************************/
	public ModuleVPD[] getManagementModuleVPD() throws SPException
	{
		// array for the VPD
		ModuleVPD[] vpd = new ModuleVPD[1];

		try
		{
			// Management module 1 is the only one that can be read; any failure leaves a
			// one-element array holding null.
			vpd[0] = this.getManagementModuleVPD(1);
		}
		catch (SPException spe)
		{
			// problem reading management module VPD
			ASMLog.info.println(
				"LIB - DC.BC -- BladeCenterVPDProvider.getSwitchModuleVPD() Caught " + spe);
			vpd[0] = null;
		}

		// return all the VPD that was collected
		return vpd;
	}

	/**************************************************************************
	 * Retrieves the BladeCenter chassis VPD.<BR>
	 *
	 * @return BladeCenter chassis VPD<BR>
	 *
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD getChassisVPD() throws SPException
	{
		// Always throws, whatever the hardware.
		throw new CmdUnsupportedException("Don't know how to get the chassis VPD.");
	}

	/**************************************************************************
	 * Retrieves the BladeCenter midplane VPD.<BR>
	 *
	 * @return BladeCenter midplane VPD<BR>
	 *
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD getMidplaneVPD() throws SPException
	{
		String logPrefix = "LIB - DC.BC -- BladeCenterVPDProvider.getPowerSupplyVPD()";
		ASMLog.verbose.println(logPrefix + " Entered.");

		// The midplane command is sent with no index appended.
		return ModuleVPDParser.getModuleVPD(
			this.readRawBlock(Commands.SPC_STAT_VPD_MIDPLANE));
	}

	/**************************************************************************
	 * Retrieves VPD for all BladeCenter power supplies.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about all the BladeCenter power supplies<BR>
	 *
	 * @return VPD for the power supplies in the BladeCenter.<BR>
	 *
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD[] getPowerSupplyVPD() throws SPException
	{
		String logPrefix = "LIB - DC.BC -- BladeCenterVPDProvider.getPowerSupplyVPD()";
		ASMLog.verbose.println(logPrefix + " Entered.");

		// see how many power supplies we have
		int numModules = this.session.getSupportedCommands().getNumberChildEntries(Commands.SPC_STAT_VPD_PS_BASE);
		if (numModules == 0)
			throw new CmdUnsupportedException("No power supplies are installed");

		// read each power supplies VPD
		ModuleVPD[] vpd = new ModuleVPD[numModules];
		for (int i = 0; i < numModules; ++i)
		{
			try
			{
				// The index is checked again inside the single-supply call. An out-of-range or
				// failing supply is logged and left null.
				vpd[i] = this.getPowerSupplyVPD(i + 1);
			}
			catch (SPException spe)
			{
				// problem reading power supply VPD
				ASMLog.warning.println(logPrefix + " caught " + spe);
				vpd[i] = null;
			}
		}

		// return all the VPD that was collected
		return vpd;
	}

	/**************************************************************************
	 * Retrieves VPD for a BladeCenter power supply.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about a specified power supply.<BR>
	 *
	 * @param index  Index of the power supply. This is a 1 based ordinal that
	 *               specifies which power supply will be read from. So the
	 *               valid range is [1, n] where n is the number of power
	 *               supplies installed.
	 *
	 * @return VPD for the specified power supply.<BR>
	 *
	 * @throws DataInvalidException if the index does not fit in the valid range.
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD getPowerSupplyVPD(int index) throws SPException
	{
		// first check to see if we're past the max number of power supplies
		int numModules = this.session.getSupportedCommands().getNumberChildEntries(Commands.SPC_STAT_VPD_PS_BASE);
		if (numModules == 0)
			throw new CmdUnsupportedException("No power supplies are installed");
		else if ((index < 1) || (index > numModules))
			throw new DataInvalidException();

		// get the cmd & set the index in it
		byte[] rawCmd = Commands.SPC_STAT_VPD_PS_BASE_ONE;
		// This writes the index into the shared command array, so the last byte holds whichever
		// supply was read most recently.
		rawCmd[rawCmd.length - 1] = (byte) index;

		// call the method to read VPD data (passing the raw command)
		byte[] rawBlob = this.readRawBlock(rawCmd);

		// parse the VPD blob and return
		return ModuleVPDParser.getModuleVPD(rawBlob);
	}

	/**************************************************************************
	 * Retrieves the VPD for a BladeCenter front panel.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about the front panel.<BR>
	 *
	 * @return VPD for the front panel.<BR>
	 *
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD getFrontPanelVPD() throws SPException
	{
		// call the method to read VPD data (passing the raw command)
		byte[] rawBlob = this.readRawBlock(Commands.SPC_STAT_VPD_FRONTPANEL);

		// parse the VPD blob and return
		return ModuleVPDParser.getModuleVPD(rawBlob);
	}

	/**************************************************************************
	 * Retrieves the VPD for a BladeCenter processor blade.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about a processor blade through the RS485 bus.<BR>
	 *
	 * @param 	slot	Slot number of the processor blade.
	 *
	 * @return 	VPD for the blade inserted in the specified slot.<BR>
	 *
	 * @throws DestinationInvalidException if no blade is found in the slot.
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD getProcessorBladeVPD(int slot) throws SPException
	{
		DeviceTableEntry[] deviceList = null;
		// retrieve (or obtain) the device list for the RS-485 bus
		if (null == this.rs485Factory)
			this.rs485Factory = new DCSysInterconnectFactory(this.session);
		// The factory is kept across calls and only created when none exists yet. The bulk blade
		// read replaces it with a fresh one first.
		deviceList = this.rs485Factory.getBusMembers(false);

		if (null == deviceList)
		{
			ASMLog.warning.println(
				"LIB - BC.DC -- BladeCenterVPDProvider::getProcessorBladeVPD(" + slot + ") device list is empty");
			throw new DestinationInvalidException("unable to find any blades");
		}

		// find out which SP (device list index) we want to communicate with
		int spIndex = -1;
		for (int i = 0; i < deviceList.length; i++)
		{
			// The first device-table entry whose slot matches is used; later duplicates for the
			// same slot are ignored.
			if (deviceList[i].getSlotNumber() == slot)
			{
				spIndex = i;
				break;
			}
		}

		// the desired slot was found in the device list
		byte[] rawVPDBlob = null;
		if (spIndex != -1)
		{

			// Only SP types 4 and 7 get past the check below, so the default case of the switch
			// cannot be reached.
			int spType = deviceList[spIndex].getSPType();
			// the only SPs that we are interested in talking to are HAWK (4)
			// or IPMI (7)
			if ((spType == 4) || (spType == 7))
			{
				// get the base manufacturer specific class through the factory
				try
				{
					// The interconnect base is held in a field only while the read runs. Each exit
					// path clears it again.
					this.rs485Base = this.rs485Factory.getSysInterconnectBaseForSlot(slot);

					// do the actual VPD read through the platform specific
					// VPDReader, based on the SP type
					switch (spType)
					{
						case 4 : // HAWK service processor
							// HawkVPDReader constructor wants a CommSession as
							// opposed to a raw RS485Base. We'll make one.
							HawkVPDReader hawkVPDReader =
								new HawkVPDReader(new HawkCommSession((HawkRS485Base) rs485Base));

							// The blade read starts at 0x10 and is limited to the number of bytes
							// the parser uses, the same limit readRawBlock applies.
							rawVPDBlob =
								hawkVPDReader.readTotalVPDBlock(
									(byte) 0x10,
									ModuleVPDParser.LENGTH_PARSED_BYTES);
							break;

						case 7 : // IPMI service processor
							// IPMIVPDReader constructor wants a CommSession as
							// opposed to a raw RS485Base. We'll make one.
							IPMIVPDReader ipmiVPDReader =
								new IPMIVPDReader(new IPMICommSession((IPMIRS485Base) rs485Base));
							rawVPDBlob =
								ipmiVPDReader.readIBMFormatVPDBlock(
									(byte) 0x10,
									ModuleVPDParser.LENGTH_PARSED_BYTES);
							break;
                        default:
                            throw new RuntimeException("reached unreachable statement");
					}

					// null out the rs485Base so that we don't hold on to it
					this.rs485Base = null;
				}
				catch (DestinationInvalidException die)
				{
					ASMLog.verbose.println(
						"LIB - BC.DC -- BladeCenterVPDProvider::getProcessorBladeVPD(" + slot + ") invalid slot.");
					// null out the rs485Base so that we don't hold on to it
					this.rs485Base = null;
					// The invalid-slot error is rethrown unchanged, so callers can tell an empty
					// slot from other failures.
					throw die;
				}
				catch (SPException spe)
				{
					// null out the rs485Base so that we don't hold on to it
					this.rs485Base = null;
					ASMLog.verbose.println(
						"LIB - BC.DC -- BladeCenterVPDProvider::getProcessorBladeVPD() caught exception " + spe);
					// Both the log message and the stack trace go to the verbose log.
					spe.printStackTrace(ASMLog.verbose);
					throw spe;
				}
			}
			else
				// invalid SP type (not Hawk or IPMI)
				throw new CmdUnsupportedException("unsupported SP type");
		}
		else
		{
			// desired SP was not found in the device list; that particular
			// slot does not have a blade in it
			ASMLog.verbose.println(
				"LIB - BC.DC -- BladeCenterVPDProvider::getProcessorBladeVPD("
					+ slot
					+ ") unable to find a blade in the specified slot");
			// A slot that is missing from the bus list is reported the same way as an empty slot.
			throw new DestinationInvalidException("unable to find a blade in the specified slot");
		}

		// parse the VPD blob and return
		return ModuleVPDParser.getModuleVPD(rawVPDBlob);
	}

	/**************************************************************************
	 * Retrieves VPD for all BladeCenter processor blades.<BR>
	 * This method communicates with the service processor to get VPD
	 * information about all the BladeCenter processor blades<BR>
	 *
	 * @return VPD for the processor blades in the BladeCenter.<BR>
	 *
	 * @throws CmdUnsupportedException if the target service processor or
	 *                                 firmware does not support the method.
	 * @throws SPException if an exception occurs while obtaining the VPD from
	 *                     the service processor or while parsing the VPD.
	 **************************************************************************/
	public ModuleVPD[] getProcessorBladeVPD() throws SPException
	{
		// obtain a fresh DC factory
		this.rs485Factory = new DCSysInterconnectFactory(this.session);

		// see how many devices are on the RS-485 bus
		DeviceTableEntry[] deviceList = this.rs485Factory.getBusMembers(false);
		// A null list and an empty list are both treated as having no blades installed.
		if (null == deviceList || deviceList.length == 0)
			throw new CmdUnsupportedException("No processor blades are installed");

		// get VPD for each device (catch any exceptions)
		ModuleVPD[] vpdList = new ModuleVPD[deviceList.length];
		for (int index = 0; index < deviceList.length; index++)
		{
			try
			{
				// Each entry is read by its slot number, not its list position, so vpdList follows
				// bus order. Failures are silent and leave null.
				vpdList[index] = this.getProcessorBladeVPD(deviceList[index].getSlotNumber());
			}
			catch (SPException spe)
			{
				// problem reading processor blade VPD
				vpdList[index] = null;
			}
		}

		// null-out the rs-485 factory so that we don't hold on to it
		this.rs485Factory = null;

		// return all the VPD that was collected
		return vpdList;
	}

	/**************************************************************************
	 * Reads VPD data from the service processor.<BR>
	 * This is an internal method that reads the raw VPD data (in blob form)
	 * assuming the data begins with a USHORT length value.<BR>
	 *
	 * @param 	rawCmd	The raw command to be sent to the SP to read the VPD
	 *					data.  This is a general method that accomodates
	 * 					different classes of BladeCenter devices (switch
	 *					module vs. middle plane for instance).
	 * @return 	The raw VPD data
	 *
	 * @throws CmdFailedException if there was a problem getting the VPD data
	 *                            from the service processor.<BR>
	 * @throws SPException if there was a problem communication with the service
	 *                     processor.<BR>
	 **************************************************************************/
	protected byte[] readRawBlock(byte[] rawCmd) throws SPException
	{
		String logPrefix = "LIB - DC.BC -- BladeCenterVPDProvider.readRawBlock()";

		// set the initial offset and length for the first raw read request
		int INITIAL_READ_LENGTH = 256;
		// Read plan for a 600 byte parsed limit: the first read covers 0..255. The USHORT length
		// prefix plus 2 gives the total size, which is then capped at LENGTH_PARSED_BYTES. Later
		// reads cover 256..511 and then 88 bytes from 512.
		int offset = 0;
		int length = INITIAL_READ_LENGTH;

		// never read more than the parser will use, even if the size of the
		// VPD data seems to indicate otherwise
		try
		{
			// send read request to read the 1st 256 bytes
			byte[] rawBytes = this.readRawPortion(rawCmd, offset, length);

			// determine how much data is actually to be read
			int rawDataLength = IntelByteBuffer.ReadUSHORT(rawBytes, 0) + 2;

			// if we are seeing more data than will end up being in the parsed
			// section, print a message and adjust the read length to ensure
			// that we only parse what we will be able to parse
			if (rawDataLength > ModuleVPDParser.LENGTH_PARSED_BYTES)
			{
				// The cap means a long VPD area is cut short rather than read in full, so nothing
				// past the parsed region is ever read.
				rawDataLength = ModuleVPDParser.LENGTH_PARSED_BYTES;
				ASMLog.verbose.println(
					logPrefix + " reading all parsed bytes, length = " + rawDataLength);
			}
			else
				ASMLog.verbose.println(
					logPrefix + " found max read length = " + rawDataLength);

			// buffer for the full length of the data
			byte[] fullRawBytes = new byte[rawDataLength];

			// copy the first portion into the full buffer
			System.arraycopy(rawBytes, 0, fullRawBytes, offset, Math.min(length, rawDataLength));

			// send read requests for the rest of the raw data
			offset = INITIAL_READ_LENGTH;
			// The first portion copies at most 256 bytes into fullRawBytes. If the device returns
			// fewer bytes, the copy goes out of bounds and is reported
			// as bad VPD data.
			while (offset < rawDataLength)
			{

				if ((rawDataLength - offset) < INITIAL_READ_LENGTH)
					length = rawDataLength - offset;
				else
					length = INITIAL_READ_LENGTH;
				rawBytes = this.readRawPortion(rawCmd, offset, length);
				// The device must return at least `length` bytes. A shorter reply triggers the
				// bounds exception that is caught below.
				System.arraycopy(rawBytes, 0, fullRawBytes, offset, length);
				offset += length;
			}

			// return the raw blob
			return fullRawBytes;
		}
		catch (ArrayIndexOutOfBoundsException oobe)
		{
			// something went wrong
			ASMLog.error.println(logPrefix + " caught " + oobe);
			// Out-of-bounds errors come from a short or malformed reply. They are turned into a
			// command failure here.
			oobe.printStackTrace(ASMLog.verbose);

			// throw an exception
			throw new CmdFailedException("BladeCenterVPDProvider got back bad vpd data");
		}
	}

	/**************************************************************************
	 * Reads a portion of VPD data from the service processor.<BR>
	 * This is an internal method that reads a raw portion of VPD data
	 *
	 * @param 	rawCmd	The raw command to be sent to the SP to read the VPD
	 *					data.  This is a general method that accomodates
	 * 					different classes of BladeCenter devices (switch
	 *					module vs. middle plane for instance).
	 *
	 * @param   offset  The starting offset to read from
	 * @param   length  The number of bytes to read
	 * @return 	The raw bytes
	 *
	 * @throws CmdFailedException if there was a problem getting the VPD data
	 *                            from the service processor.<BR>
	 * @throws SPException if there was a problem communication with the service
	 *                     processor.<BR>
	 **************************************************************************/
	protected byte[] readRawPortion(byte[] rawCmd, int offset, int length) throws SPException
	{
		String logPrefix = "LIB - DC.BC -- BladeCenterVPDProvider.readRawPortion()";

		// initialize the data area
		byte[] rawData = new byte[4];

		// write the offset and length into the correct buffer locations
		IntelByteBuffer.WriteUSHORT(rawData, offset, 0);
		// The payload is 4 bytes: offset at byte 0 and length at byte 2, both little-endian
		// USHORT. Each value must fit in 16 bits.
		IntelByteBuffer.WriteUSHORT(rawData, length, 2);

		// format the command with data
		byte[] rawCmdWithData = CommandFormatter.format(false, rawCmd, rawData);

		if (DEBUG_DUMP_VPD)
		{
			ASMLog.verbose.println(
				"------------------------------- Raw command to send ------------------------- ");
			Dump.dump(ASMLog.verbose, "", rawCmdWithData);
		}

		// The reply replaces the request buffer. The debug dumps before and after show each one.
		rawCmdWithData = this.session.getBase().sendCommand(rawCmdWithData);

		if (DEBUG_DUMP_VPD)
		{
			ASMLog.verbose.println(
				"------------------------------- Raw command response ------------------------- ");
			Dump.dump(ASMLog.verbose, "", rawCmdWithData);
		}

		// see if command was successful
		if (CommandFormatter.validate(rawCmdWithData))
		{
			// strip off the RC and return the data
			return CommandFormatter.getData(rawCmdWithData);
		}

		// this should be unreachable
		CmdFailedException cfe =
			new CmdFailedException(logPrefix + " unreachable statement reached.");
		// When validate returns false, this throws a command failure so the method never returns
		// without data.
		cfe.printStackTrace(ASMLog.verbose);
		throw cfe;
	}

	// Member data
	protected DCCommSession			session			= null;
	protected DCSysInterconnectFactory	rs485Factory	= null;
	protected CommProvider		rs485Base		= null;

	/**
	 * Sends the blade health command for the slot, finds the blade's SP type on the RS-485 bus,
	 * and then pulls out daughter card or expansion card types. appendageType 1 means daughter
	 * card and 2 means expansion card.
	 */
	public byte[] getBladeAppendageInfo(int slotNumber, int appendageType)
	throws SPException
	{
		String logPrefix =
			"LIB - DC.BC -- BladeCenterVPDProvider.getBladeAppendageInfo()";
		// get the blade health info from the service processor, it details
		// what daughter cards are supported
		byte[] rawCmd =
			BladeCenterCommandFormatter.getBladeHealthCmd(slotNumber);

			if (DEBUG_DUMP_VPD)
			{
				ASMLog.verbose.println(
					"------------------------------- Raw command to send ------------------------- ");
				Dump.dump(ASMLog.verbose, "", rawCmd);
			}

			// The health reply replaces the command buffer; the card-type helpers parse that
			// reply.
			rawCmd = this.session.getBase().sendCommand(rawCmd);

			if (DEBUG_DUMP_VPD)
			{
				ASMLog.verbose.println(
					"------------------------------- Raw command response ------------------------- ");
				Dump.dump(ASMLog.verbose, "", rawCmd);
			}

		// find out what type of blade it is; we need this information so we
		// can accurately determine how much information to retrieve
		this.rs485Factory = new DCSysInterconnectFactory(this.session);
		DeviceTableEntry[] deviceList =
			this.rs485Factory.getBusMembers(false);

        if (null == deviceList || deviceList.length == 0)
            throw new CmdUnsupportedException("No processor blades are installed");

        // A slot that is not in the device table throws a command failure here, before any array
        // is indexed.
        int slotIndex = getIndexForSlot(deviceList, slotNumber);
        int bladeSPType = deviceList[slotIndex].getSPType();

		ASMLog.verbose.println(logPrefix + "  we're getting info about blade type: " + bladeSPType);

		// we have all the parameters.  Let's go get what we came for.
		switch (appendageType)
		{
			case 1 : // daughter card
				return getDaughterCardInfo(rawCmd, bladeSPType);

			case 2 : // expansion card
				return getExpansionCardInfo(rawCmd, bladeSPType);

			default :
				throw new DataInvalidException(
					"Invalid blade appendage type: " + appendageType);
		}

	}

	/**
	 * Returns the position of the first entry for the slot in the list. Throws if no entry
	 * matches.
	 */
	protected int getIndexForSlot(DeviceTableEntry[] entryList, int slot)
	throws CmdFailedException
	{

		for (int i = 0; i < entryList.length; i++)
		{
			if (entryList[i].getSlotNumber() == slot)
				return i;
		}
		throw new CmdFailedException("No device in table for slot #" + slot);
	}

	protected byte[] getDaughterCardInfo(byte[] bladeHealthCmd, int bladeSPType)
	throws SPException
	{
		String logPrefix =
			"LIB - DC.BC -- BladeCenterVPDProvider.getDaughterCardInfo()";
		// setup the array to store the daughter card info
		byte[] dcInfo;
		// SP type 0x8a has two daughter card positions; 0x88 and every other type have one.
		switch (bladeSPType)
		{
			case 0x88 :
				dcInfo = new byte[1];
				break;
			case 0x8a :
				dcInfo = new byte[2];
				break;
			default :
				dcInfo = new byte[1];
				break;
		}

        // Every branch above allocates at least one byte, so this check never throws as the code
        // stands.
        if (dcInfo.length == 0)
        {
            ASMLog.error.println(logPrefix +
                "  can't determine the number of daughter cards " +
                "present for blade type: " + bladeSPType);

            throw new CmdFailedException(
                "Can't determine the number of daughter cards supported.");
        }

		// go get each daughter card's info.
		int i = 1;
		while (i <= dcInfo.length)
		{
			try
			{
				// Daughter card numbers are 1-based while the array is 0-based. If the health
				// reply has no such card, the whole call fails instead of returning a partial
				// array.
				dcInfo[i - 1] =
					BladeCenterCommandFormatter.getDaughterCardTypeFromCmd(
						bladeHealthCmd,
						i);
                i++;
			}
			catch (CmdInvalidException die)
			{
                ASMLog.error.println(logPrefix +
                    "  Mismatch in daughter card number " +
                    "(array size=" + dcInfo.length +
                    ") and index (" + i + ")");

                throw new CmdFailedException(
                    "Unable to determine number of daughter cards supported.");
			}
		}

		return dcInfo;
	}

	protected byte[] getExpansionCardInfo(byte[] bladeHealthCmd, int bladeSPType)
	throws SPException
	{
		String logPrefix =
			"LIB - DC.BC -- BladeCenterVPDProvider.getExpansionCardInfo()";
		// setup the array to store the expansion card info
		byte[] expInfo;
        int expIndex = 0;

		switch (bladeSPType)
		{
			case 0x88 :
				expInfo = new byte[1];
				break;
			case 0x8a :
				expInfo = new byte[2];
                // For SP type 0x8a the first byte is a fixed 2 and the parsed expansion type goes
                // in the second byte. Other types return just the parsed type.
                expInfo[expIndex++] = 2;
				break;
			default :
				expInfo = new byte[1];
				break;
		}

        if (expInfo.length == 0)
        {
            ASMLog.error.println(logPrefix +
                "  can't determine the number of daughter cards " +
                "present for blade type: " + bladeSPType);

            throw new CmdFailedException(
                "Can't determine the number of expansion cards supported.");
        }

        expInfo[expIndex++] = BladeCenterCommandFormatter.getExpansionCardTypeFromCmd(bladeHealthCmd);

		return expInfo;
	}

	public byte[] getBladeAppendageInfo(
		int bladeSlot,
		int appType,
		int slotOffset)
	throws SPException
	{
		// slotOffset is ignored; this overload returns the same result as the two-argument form.
		return this.getBladeAppendageInfo(bladeSlot, appType);
	}

	public ModuleVPD getBladeAppendageVPD(
		int bladeSlot,
		int appType,
		int slotOffset,
		int appendageOffset)
    	throws SPException {
		// Always returns null.
		return null;
	}

	public ModuleVPD[] getBladeAppendageVPD(
		int bladeSlot,
		int appType,
		int slotOffset)
    	throws SPException {
		// Always returns null.
		return null;
	}
}
