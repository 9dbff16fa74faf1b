/*
 * Parses Hawk's blade descriptor reply (command byte 84, which is 54h) into its fixed-size fields
 * by moving a running offset through the byte array in table order. The constructor performs the
 * parse, and each getter then returns the stored value; the byte-array getters return the parsed
 * arrays themselves. Type and length are checked first. Any read past the end of the array becomes
 * a CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * This class is a more granular form of the blade descriptor
 * 
 * <pre>
 * Sent Msg: (response from Hawk), Cmd = 54h
 *-----------------------------------------------
 * NUMBER     Contents
 *-----------------------------------------------
 * 1          Length (75 or 76)
 * 1          Command
 * 16         UUID
 * 12         FRU
 * 12         Serial Number
 * 4          Manufacturer ID
 * 1          Slot Number
 * 1          Blade Revision
 * 1          Blade Width
 * 1          Power Permission
 * 16         System Name (ASCIIZ terminated)
 * 8          Capabilities
 * 1          Power State (0:PowerOff 1:PowerOn)
 * 1          Spare
 * </pre>
 * 
 */
public class MsgBladeDescriptorResponse extends HawkCmd {

	protected byte[] 	uuid, fru, serialNumber, manufacturerId;
	protected byte 		slotNumber, bladeRevision, bladeWidth, powerPermission;
	protected String 	systemName;
	protected byte[] 	capabilities;
	protected byte		powerState, spare1;

	public static final int MAX_UUID_LENGTH = 16;
	public static final int MAX_FRU_LENGTH = 12;
	public static final int MAX_SERIAL_NUMBER_LENGTH = 12;
	public static final int MAX_MANUFACTURER_ID_LENGTH = 4;
	public static final int MAX_SYSTEM_NAME_LENGTH = 16;
	public static final int MAX_CAPABILITIES_LENGTH = 8;
	/**
	 * Matches the sum of all fields after the length byte: 1 + 16 + 12 + 12 + 4 + 4 + 16 + 8 + 1 +
	 * 1 = 75.
	 */
	public static final int TOTAL_EXPECTED_CMD_LENGTH = 75;
	
	public static final byte POWER_STATE_OFF = (byte)0x00;
	public static final byte POWER_STATE_ON = (byte)0x01;

	public MsgBladeDescriptorResponse(byte[] cmdBytes) throws CmdInvalidException {
		getCmdFromBytes(cmdBytes);
		setResponseType((byte) 0);
	}

	public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {
		try {
			if(null == cmdBytes || 0 == cmdBytes.length) { 
				throw new CmdInvalidException("MsgBladeDescriptorResponse:getCmdFromBytes()  Byte Array is null or empty.");
			}
			if(84 != cmdBytes[1]) { 
				throw new CmdInvalidException("MsgBladeDescriptorResponse:getCmdFromBytes()  Invalid Hawk Command Type");
			}
			// the length byte may be 75 or 76
			if(75 != cmdBytes[0]
			   && 76 != cmdBytes[0]) {
				throw new CmdInvalidException("MsgBladeDescriptorResponse:getCmdFromBytes()  Invalid Hawk Command Length");
			}

			// Each field advances offset by its width, so the fields land at UUID 2-17, FRU 18-29,
			// serial 30-41, manufacturer 42-45, slot through power permission 46-49, system name
			// 50-65, capabilities 66-73, power state 74 and spare 75. Reordering or resizing any
			// field shifts every field after it.
			int offset = 0;

			setCmdLength(cmdBytes[offset]);
			offset++;

			setCmdType(cmdBytes[offset]);
			offset++;

			uuid = new byte[MAX_UUID_LENGTH];
			System.arraycopy(cmdBytes, offset, uuid, 0, MAX_UUID_LENGTH);
			offset += MAX_UUID_LENGTH;

			fru = new byte[MAX_FRU_LENGTH];
			System.arraycopy(cmdBytes, offset, fru, 0, MAX_FRU_LENGTH);
			offset += MAX_FRU_LENGTH;

			serialNumber = new byte[MAX_SERIAL_NUMBER_LENGTH];
			System.arraycopy(cmdBytes, offset, serialNumber, 0, MAX_SERIAL_NUMBER_LENGTH);
			offset += MAX_SERIAL_NUMBER_LENGTH;

			manufacturerId = new byte[MAX_MANUFACTURER_ID_LENGTH];
			System.arraycopy(cmdBytes, offset, manufacturerId, 0, MAX_MANUFACTURER_ID_LENGTH);
			offset += MAX_MANUFACTURER_ID_LENGTH;

			slotNumber = cmdBytes[offset];
			offset++;
			bladeRevision = cmdBytes[offset];
			offset++;
			bladeWidth = cmdBytes[offset];
			offset++;
			powerPermission = cmdBytes[offset];
			offset++;

			// The name is read from the 16 bytes at offset 50. The offset still advances by the
			// full 16, so later fields stay aligned whatever the string's length.
			systemName = IntelByteBuffer.ReadASCIIZ(cmdBytes, offset, MAX_SYSTEM_NAME_LENGTH);
			offset += MAX_SYSTEM_NAME_LENGTH;

			capabilities = new byte[MAX_CAPABILITIES_LENGTH];
			System.arraycopy(cmdBytes, offset, capabilities, 0, MAX_CAPABILITIES_LENGTH);
			offset += MAX_CAPABILITIES_LENGTH;

			powerState = cmdBytes[offset];
			offset++;
			
			// Spare sits at index 75, so the array needs 76 elements. A length byte of 76 is
			// accepted, but nothing past index 75 is read.
			spare1 = cmdBytes[offset];
		} 
		catch(ArrayIndexOutOfBoundsException oobe) {
			// Index errors become a CmdInvalidException with no message or log entry. The
			// validation exceptions thrown above pass through unchanged via the second catch.
			throw new CmdInvalidException();
		}
		catch(CmdInvalidException cie) {
			throw cie;
		}
	}

	public void printCmd() {
		ASMLog.verbose.println("Cmd Length:       "+getCmdLength());
		ASMLog.verbose.println("Cmd Type ID:      "+getCmdType());
		ASMLog.verbose.println("UUID:             "+getSystemUUID());
		ASMLog.verbose.println("FRU:              "+getFRU());
		ASMLog.verbose.println("Serial Number:    "+getSerialNumber());
		ASMLog.verbose.println("Manufacturer ID:  "+getManufacturerID());
		ASMLog.verbose.println("Slot Number:      "+getBladeSlotNumber());
		ASMLog.verbose.println("Blade Revision:   "+getBladeRevision());
		ASMLog.verbose.println("Blade Width:      "+getBladeWidth());
		ASMLog.verbose.println("Power Permission: "+getPowerPermission());
		ASMLog.verbose.println("System Name:      "+getSystemName());
		ASMLog.verbose.println("Capabilities:     "+getCapabilites());
		ASMLog.verbose.println("Power State:      "+getPowerState());
		ASMLog.verbose.println("Spare 1:          "+getSpare1());
	}

	/**
	 * Returns the parsed array, not a copy, so a caller that changes it also changes what later
	 * getters and printCmd see.
	 */
	public byte[] getSystemUUID() {
		return uuid;
	}

	public byte[] getFRU() {
		return fru;
	}

	public byte[] getSerialNumber() {
		return serialNumber;
	}

	public byte[] getManufacturerID() {
		return manufacturerId;
	}

	public byte getBladeSlotNumber() {
		return slotNumber;
	}

	public byte getBladeRevision() {
		return bladeRevision;
	}

	public byte getBladeWidth() {
		return bladeWidth;
	}

	public String getSystemName() {
		return systemName;
	}

	public byte[] getCapabilites() {
		return capabilities;
	}

	public byte getPowerPermission() {
		return powerPermission;
	}
	
	/**
	 * Per the table, 0 means off and 1 means on, matching POWER_STATE_OFF and POWER_STATE_ON. Any
	 * other byte is returned unchanged.
	 */
	public byte getPowerState() {
		return powerState;
	}
	
	public byte getSpare1() {
		return spare1;
	}
	
	

}
