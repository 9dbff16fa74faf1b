/*
 * Identifies a logged component by FRU number, serial number, manufacturer ID and slot, and also
 * keeps a reserved byte array.
 */
package com.ibm.sysmgt.lib.system.component;

public class ComponentLogEntry {
	
	protected String fruNumber;
	protected String serialNumber;
	protected String manufacturerId;
	protected byte slot;
	/**
	 * Stored by reference from the constructor; no getter or setter exposes it.
	 */
	protected byte[] reserved;

	/**
	 * As a signed Java byte, 0xff equals -1, so compare against this constant rather than against
	 * 255.
	 */
	public static final byte						UNKNOWN_SLOT = (byte) 0xff;
	
	/**
	 * Leaves the strings null and the slot 0. It does not set UNKNOWN_SLOT, so callers must set
	 * that slot value explicitly.
	 */
	public ComponentLogEntry() {
	}
	
	public ComponentLogEntry(String _fruNumber, String _serialNumber, String _manufacturerId, byte _slot, byte[] _reserved) {
		fruNumber = _fruNumber;
		serialNumber = _serialNumber;
		manufacturerId = _manufacturerId;
		slot = _slot;
		reserved = _reserved;
	}
	public String getFruNumber() {
		return fruNumber;
	}
	public void setFruNumber(String _fruNumber) {
		fruNumber = _fruNumber;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String _serialNumber) {
		serialNumber = _serialNumber;
	}
	public String getManufacturerId() {
		return manufacturerId;
	}
	public void setManufacturerId(String _manufacturerId) {
		manufacturerId = _manufacturerId;
	}
	public byte getSlot() {
		return slot;
	}
	public void setSlot(byte _slot) {
		slot = _slot;
	}
}
