package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDevice;
import com.ibm.sysmgt.lib.exception.ResultFormatException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

/**
 * ExpansionDeviceFormatter translates raw expansion device
 * query commands and command results to and from proprietary format.
 */
public class ExpansionDeviceFormatter extends CommandFormatter
{
	protected static final int DEVICE_QUERY_BUS_RSP_LEN                 = 2;
	protected static final int DEVICE_QUERY_UNIT_RSP_LEN                = 21;

	protected static final int DEVICE_QUERY_RESPONSE_OFFSET_TYPE        =  0;
	protected static final int DEVICE_QUERY_RESPONSE_OFFSET_ADDRESS     =  1;
	protected static final int DEVICE_QUERY_RESPONSE_OFFSET_STATE       =  2;
	protected static final int DEVICE_QUERY_RESPONSE_OFFSET_DOT_CMD_NUMBER    =  3;
	protected static final int DEVICE_QUERY_RESPONSE_OFFSET_UUID        =  4;

	/**
	 * Get the formatted command string used for querying
	 * the expansion devices.
	 *
	 * @return byte[] the formatted command
	 */
	public static byte[] getExpansionDeviceQueryCmd()
	{
		return format(Commands.SPC_EXP_DEV_QUERY_BUS);
	}

	/**
	 * Gets a list of ExpansionDevice from the
	 * results of the "Query Expansion Devices" DotCommand.
	 * @param rspData byte[] containing the raw result data
	 * @throws SPException if the command result is not well-formed
	 * @return ExpansionDevice[] one device for each bit set in the mask
	 */
	public static ExpansionDevice[] getExpansionDevicesFromCmd(byte[] rspData) throws SPException
	{
		// Bit i of the 16-bit mask stands for the device with DotCommand index i+1; for example a
		// mask of 0x0005 gives indexes 1 and 3.
		int deviceMask = getExpansionDeviceMaskFromCmd(rspData);

		// max values, will shrink before finish
		int mask = 0x01;
		// Sixteen slots cover every bit of the mask; the array is cut down to the number found
		// below.
		ExpansionDevice[] temp = new ExpansionDevice[16];

		int deviceCount = 0;
		for (int i=0; i<16; i++) {
			if ((mask & deviceMask) == mask) 
            {
                ASMLog.verbose.println("ExpansionDeviceFormatter::getExpansionDevicesFromCmd() found device at iteration: "+i);
				ExpansionDevice tempDevice = new ExpansionDevice();
				// Indexes are 1-based, so bit 0 becomes index 1.
				tempDevice.setDotCommandIndex((byte) (i + 1));
				temp[deviceCount++] =  tempDevice;

			}
			mask = mask << 1;
		}

		// copy and return expansion devices
		ExpansionDevice[] devices = new ExpansionDevice[deviceCount];
		// With a zero mask this returns an empty array, never null.
		System.arraycopy(temp, 0, devices, 0, deviceCount);
		return devices;
	}

	/**
	 * Returns a the total number of expandion devices
	 * from the results of the "Query Expansion Devices" DotCommand.
	 *
	 * @param rspData byte[] containing the raw result data
	 *
	 * @throws SPException  if the command result was not well formed
	 * @return int the number of expansion devices found
	 */
	public static int getExpansionDeviceCountFromCmd(byte[] rspData) throws SPException
	{
		int deviceMask = getExpansionDeviceMaskFromCmd(rspData);

		int count = 0;
		// The unsigned shift lets the loop end even if the top bit is set.
		while (deviceMask != 0) {
			if (0 != (deviceMask & 0x01)) count++;
			deviceMask = deviceMask >>> 1;
		}
		return count;
	}

	/**
	 * Returns the number of expansion device enclosures related
	 * to the results of the "Query Expansion Devices" DotCommand.
	 *
	 * @param rspData byte[] containing the raw result data
	 *
	 * @throws SPException  if the command result was not well formed
	 * @return int the number of expansion device enclosures found
	 */
	public static int getExpansionDeviceEnclosureCountFromCmd(byte[] rspData)
		throws SPException
	{
		int deviceMask = getExpansionDeviceMaskFromCmd(rspData);

		int count = 0;
		while (deviceMask != 0) {
			// Each pair of bits counts as one enclosure, whether one or both of its bits are set;
			// for example 0x0007 gives 2.
			if (0 != (deviceMask & 0x03)) count++;
			deviceMask = deviceMask >>> 2;
		}
		return count;
	}

	/**
	 * Returns the bitmask of expansion devices related
	 * to the results of the "Query Expansion Devices" DotCommand.
	 *
	 * @param rspData byte[] containing the raw result data
	 * @throws SPException  if the command result was not well formed
	 * @return int the devices found as a bitfield
	 */
	public static int getExpansionDeviceMaskFromCmd(byte[] rspData) throws SPException
	{
		CommandFormatter.validate(rspData);
		// Any response whose data is not exactly two bytes is rejected.
		if (CommandFormatter.getDataLength(rspData) != DEVICE_QUERY_BUS_RSP_LEN)
			throw new ResultFormatException("unexpected response data length");

		int offset = CommandFormatter.getDataOffset(rspData);
		// The first data byte is the high half; masking with 0xFF stops sign extension, so 0xFF
		// 0x01 gives 65281.
		int high = (0xFF & rspData[offset]) << 8;
		int low  = (0xFF & rspData[offset+1]);
		return high + low;
	}

	/**
	 * Get the formatted command for querying expansion devices.
	 * @param unit int the index of the expansion device
	 * @return byte[] the formatted command string
	 */
	public static byte[] getExpansionDeviceInfoCmd(int unit)
	{
		byte[] cmd = new byte[Commands.SPC_EXP_DEV_QUERY_UNIT_X.length];
		// Same layout as the query-unit command with its last byte replaced by the unit; values
		// over 255 are truncated by the cast.
		System.arraycopy(Commands.SPC_EXP_DEV_QUERY_UNIT_X, 0, cmd, 0, cmd.length-1);
		cmd[cmd.length-1] = (byte) unit;
		return CommandFormatter.format(cmd);
	}

	/**
	 * Get an ExpansionDevice from the result of the
	 * "Query Expansion Device" DotCommand.
	 *
	 * @param result byte[] containing the raw result data
	 * @throws SPException if the command result is not well-formed
	 * @return ExpansionDevice the detailed information of the device
	 */
	public static ExpansionDevice getExpansionDeviceInfoFromCmd(byte[] result) throws SPException
	{
		return getExpansionDeviceInfoFromCmd(result, new ExpansionDevice());
	}
	/**
	 * Load an ExpansionDevice from the results of the
	 * "Query Expansion Device" DotCommand.
	 */
	public static ExpansionDevice getExpansionDeviceInfoFromCmd(byte[] result, ExpansionDevice device) throws SPException
	{
		CommandFormatter.validate(result);
		// The 21 data bytes are type, address, state, DotCommand number and a 16-byte UUID
		// starting at offset 4.
		if (CommandFormatter.getDataLength(result) != DEVICE_QUERY_UNIT_RSP_LEN)
			throw new ResultFormatException("unexpected response data length");
		int offset = CommandFormatter.getDataOffset(result);

		// type code 1 and 2 map to the two enclosure sides, anything else is unknown
		byte typeCode = result[offset + DEVICE_QUERY_RESPONSE_OFFSET_TYPE];
		// Type 1 maps to side 1 and type 2 to side 16; any other type gives side 0.
		if (0x01==typeCode)
			device.setSide((byte) 1);
		else if (0x02==typeCode)
			device.setSide((byte) 16);
		else
			device.setSide((byte) 0);

		device.setBusAddress(result[offset + DEVICE_QUERY_RESPONSE_OFFSET_ADDRESS]);
		// The index from the reply overwrites any index already set on the device passed in.
		device.setDotCommandIndex(result[offset + DEVICE_QUERY_RESPONSE_OFFSET_DOT_CMD_NUMBER]);
		device.setState(result[offset + DEVICE_QUERY_RESPONSE_OFFSET_STATE]);

		byte[] _uuid = new byte[16];
		System.arraycopy(result, offset+DEVICE_QUERY_RESPONSE_OFFSET_UUID, _uuid, 0, 16);
		device.setUUID(_uuid);

		return device;
	}

	/**
	 * Translate a power command for all expansion devices.
	 *
	 * @param newState the new power state
	 * @return byte[] the raw data
	 */
	public static byte[] getExpansionDevicePowerCmd(byte newState)
	{
		byte data[] = new byte[1];
		data[0] = newState;
		return CommandFormatter.format(Commands.SPC_EXP_DEV_POWER_ALL_UNITS, data, 1);
	}

	/**
	 * Translate a expansion device type response into readable
	 * device types.
	 *
	 * @param rspData byte[] containt the raw data
	 * @return byte[] the type codes of the expansion devices
	 */
	public static byte[] getExpansionDeviceEnclosureSide(byte[] rspData) throws SPException
	{
		CommandFormatter.validate(rspData);
		int offset = CommandFormatter.getDataOffset(rspData);
		// Only validate is checked here, not length, so a short response raises
		// ArrayIndexOutOfBoundsException.
		byte[] typeCode = new byte[4];
		typeCode[0] = rspData[offset  +  7];
		typeCode[1] = rspData[offset  + 44];
		typeCode[2] = rspData[offset  + 81];
		typeCode[3] = rspData[offset  + 118];
		return typeCode;
	}


	/**
	 * Extract the expansion device information bytes from
	 * a response.
	 *
	 * @param rspData byte[] containt the raw data
	 * @return byte[] bytes 3 and 4 of the response data
	 */
	public static byte[] getExpansionDeviceInformation(byte[] rspData)	throws SPException
	{
		CommandFormatter.validate(rspData);
		int offset = CommandFormatter.getDataOffset(rspData);
		byte[] returnCode = new byte[2];
		returnCode[0] = rspData[offset  +  3];
		returnCode[1] = rspData[offset  +  4];
		return returnCode;
	}
}
