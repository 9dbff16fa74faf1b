/*
 * Holds a CEC descriptor as a fixed 24-byte record and converts between that byte form and its
 * field values. One constructor builds a fresh record from field values by calling each private
 * setter in turn, while the other two copy bytes already received from a stream. Each field has a
 * static accessor that works on any raw array, plus an instance wrapper on the stored copy.
 * isValid checks the header and CEC type before the bytes are used.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.BinaryDisplay;
import com.ibm.util.UUID;
import com.ibm.util.Unsigned;
import com.ibm.util.debug.ASMLog;

public class CECDescriptor implements PDHeader {

	// 24-byte layout: type, length, component ID, logical ID, CEC type,
	// scalability port count, RIO port count, resource count, 16-byte chassis UUID
	private byte[] asBytes;

	/**
	 * Copies the whole array, so any bytes beyond 24 are kept. Such a record still passes isValid,
	 * and toArray returns those extra bytes too.
	 */
	CECDescriptor(byte[] byteStream) {
		this(byteStream, 0, byteStream.length);
	}
	
	/**
	 * Takes its own copy of length bytes starting at offset, so later changes to byteStream do not
	 * reach this descriptor. System.arraycopy throws if the range runs past the end of the source.
	 */
	CECDescriptor(byte[] byteStream, int offset, int length) {
		asBytes = new byte[length];
		System.arraycopy(byteStream, offset, asBytes, 0, length);
	}

	CECDescriptor(UUID chassisUUID, byte componentID, byte logicalID, byte cecType, byte scalabilityPortCount, byte rioPortCount, int resourceCount) {
		// The array is sized before the setters run because each setter refuses to write when the
		// array is too short for its offset.
		asBytes = new byte[24];
		setDescriptorType();
		setDescriptorLength();
		setComponentID(componentID);
		setLogicalID(logicalID);
		// setCECType writes only 1, 2 or 3. Any other value is dropped and byte 4 stays 0.
		setCECType(cecType);
		setScalabilityPortCount(scalabilityPortCount);
		setRIOPortCount(rioPortCount);
		// The int is narrowed to one byte, so counts above 255 wrap: 300 is stored as 44.
		setResourceCount((byte)resourceCount);
		setUUID(chassisUUID);
	}

	/**
	 * Returns a fresh copy so callers cannot alter the stored bytes.
	 */
	byte[] toArray() {
		byte[] cecDescriptor = new byte[asBytes.length];
		System.arraycopy(asBytes, 0, cecDescriptor, 0, asBytes.length);
		return cecDescriptor;
	}
		
	/**
	 * Writes the record into a caller buffer at offset, and if it does not fit, returns false and
	 * writes nothing. For example, a 30-byte buffer at offset 8 needs 32 bytes, so the call fails.
	 */
	boolean toArray(byte[] byteStreamOut, int offset) {
		if(byteStreamOut.length < (offset + asBytes.length)) {
			return false;
		} else {
			System.arraycopy(asBytes, 0, byteStreamOut, offset, asBytes.length);
			return true;
		}
	}

	/**
	 * Only the type, the length and the CEC type are checked; the counts and the UUID may hold any
	 * value. An array shorter than 24 bytes is refused before bytes 0, 1 and 4 are read.
	 */
	private static boolean isValid(byte[] cecDescriptor) {
		
		if(cecDescriptor.length < 24) return false;
		if(-128 != getDescriptorType(cecDescriptor)) return false;
		if(24 != getDescriptorLength(cecDescriptor))   return false;	
		// Type 0 passes here even though setCECType never writes it. A record built from values
		// therefore still validates when its type was refused and byte 4 kept 0.
		switch(getCECType(cecDescriptor)) {
			case 0:
			case 1:
			case 2:
			case 3: {
				break;
			}
			default: {
				ASMLog.verbose.println("CECDescriptor.isValid - CEC Type = " + getCECType(cecDescriptor));
				ASMLog.verbose.println("CECDescriptor.isValid - Bad CEC Type");
				return false;
			}
		}

		return true;
	}

	public boolean isValid() {
		return isValid(this.asBytes);
	}

	private static byte getDescriptorType(byte[] cecDescriptor) {
		return cecDescriptor[0];
	}

	public byte getDescriptorType() {
		return getDescriptorType(this.asBytes);
	}

	private static boolean setDescriptorType(byte[] cecDescriptor, byte type) {
		if(cecDescriptor.length < 1) {
			return false;
		}

		cecDescriptor[0] = type;

		return true;
	}

	private void setDescriptorType() {
		// -128 is the only type value isValid accepts.
		setDescriptorType(this.asBytes, (byte)-128);
	}

	private static int getDescriptorLength(byte[] cecDescriptor) {
		return Unsigned.toInt(cecDescriptor, 1, 1);
	}

	public int getDescriptorLength() {
		return getDescriptorLength(this.asBytes);
	}

	private static boolean setDescriptorLength(byte[] cecDescriptor) {
		if(cecDescriptor.length < 2) {
			return false;
		}

		// The length byte is always the fixed record size, whatever the actual array length.
		cecDescriptor[1] = (byte)24;

		return true;
	
	}

	private void setDescriptorLength() {
		setDescriptorLength(asBytes);
	}

	private static int getComponentID(byte[] cecDescriptor) {
		return Unsigned.toInt(cecDescriptor, 2, 1);
	}
	
	public int getComponentID() {
		return CECDescriptor.getComponentID(this.asBytes);
	}

	private static boolean setComponentID(byte[] cecDescriptor, byte componentID) {
		if(cecDescriptor.length < 3) {
			return false;
		}

		cecDescriptor[2] = componentID;

		return true;
	}

	private boolean setComponentID(byte componentID) {
		return setComponentID(this.asBytes, componentID);
	}

	private static int getLogicalNID(byte[] cecDescriptor) {
		return Unsigned.toInt(cecDescriptor, 3, 1);
	}

	public int getLogicalNID() {
		return CECDescriptor.getLogicalNID(this.asBytes);
	}

	private static boolean setLogicalID(byte[] cecDescriptor, byte logicalID) {
		if(cecDescriptor.length < 4) {
			return false;
		}

		cecDescriptor[3] = logicalID;

		return true;
	}

	private boolean setLogicalID(byte logicalID) {
		return setLogicalID(this.asBytes, logicalID);
	}

	/**
	 * Returned as the raw byte, unlike the counts, so isValid's switch compares against signed
	 * values.
	 */
	private static byte getCECType(byte[] cecDescriptor) {
		return cecDescriptor[4];
	}

	public byte getCECType() {
		return getCECType(this.asBytes);
	}

	private static boolean setCECType(byte[] cecDescriptor, byte cecType) {
		if(cecDescriptor.length < 5) {
			return false;
		}

		switch(cecType) {
			case 1:
			case 2:
			case 3: {
				cecDescriptor[4] = cecType;
				return true;
			}
			default: {
				return false;
			}
		}
	}

	private boolean setCECType(byte cecType) {
		return setCECType(this.asBytes, cecType);
	}

	private static int getScalabilityPortCount(byte[] cecDescriptor) {
		return Unsigned.toInt(cecDescriptor, 5, 1);
	}

	public int getScalabilityPortCount() {
		return getScalabilityPortCount(this.asBytes);
	}

	private static boolean setScalabilityPortCount(byte[] cecDescriptor, byte scalabilityPortCount) {
		if(cecDescriptor.length < 6) {
			return false;
		}

		cecDescriptor[5] = scalabilityPortCount;

		return true;
	}

	private boolean setScalabilityPortCount(byte scalabilityPortCount) {
		return setScalabilityPortCount(this.asBytes, scalabilityPortCount);
	}

	private static int getRIOPortCount(byte[] cecDescriptor) {
		return Unsigned.toInt(cecDescriptor, 6, 1);
	}

	public int getRIOPortCount() {
		return getRIOPortCount(this.asBytes);
	}

	private static boolean setRIOPortCount(byte[] cecDescriptor, byte rioPortCount) {
		if(cecDescriptor.length < 7) {
			return false;
		}

		cecDescriptor[6] = rioPortCount;

		return true;
	}

	private boolean setRIOPortCount(byte rioPortCount) {
		return setRIOPortCount(this.asBytes, rioPortCount);
	}

	private static int getResourceCount(byte[] cecDescriptor) {
		return Unsigned.toInt(cecDescriptor, 7, 1);
	}

	public int getResourceCount() {
		return getResourceCount(this.asBytes);
	}

	private static boolean setResourceCount(byte[] cecDescriptor, byte resourceCount) {
		if(cecDescriptor.length < 8) {
			return false;
		}

		cecDescriptor[7] = resourceCount;

		return true;
	}

	private boolean setResourceCount(byte resourceCount) {
		return setResourceCount(this.asBytes, resourceCount);
	}

	/**
	 * Formats the 16 chassis UUID bytes at offsets 8 through 23 through BinaryDisplay.
	 */
	private static String getUUIDString(byte[] cecDescriptor) {
		return BinaryDisplay.toString(cecDescriptor, 8, 16);
	}

	public String getUUIDString() {
		return getUUIDString(this.asBytes);
	}

	private static boolean setUUID(byte[] cecDescriptor, UUID chassisUUID) {
		// Needs the full 24 bytes because the UUID fills the last 16.
		if(cecDescriptor.length < 24) {
			return false;
		}

		System.arraycopy(chassisUUID.toArray(), 0, cecDescriptor, 8, 16);

		return true;
	}

	private boolean setUUID(UUID chassisUUID) {
		return setUUID(this.asBytes, chassisUUID);
	}
}
