/*
 * Holds a type code with present, start and end slot bytes, and any value not known is set to
 * 0xff.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

class BladeDescriptorRecord
{
	public static final byte SLOT_UNKNOWN = (byte)0xff;

	byte typeCode;
	byte presentSlot;
	byte startSlot;
	byte endSlot;

	BladeDescriptorRecord(byte _typeCode, byte _presentSlot, byte _startSlot, byte _endSlot)
	{
		typeCode 		= _typeCode;
		presentSlot = _presentSlot;
		startSlot 	= _startSlot;
		endSlot 		= _endSlot;
	}

	BladeDescriptorRecord()
	{
		this.typeCode 		= SLOT_UNKNOWN;
		this.presentSlot 	= SLOT_UNKNOWN;
		this.startSlot 		= SLOT_UNKNOWN;
		this.endSlot 			= SLOT_UNKNOWN;
	}

	/**
	 * Single-slot form: present, start and end all take the given slot while the type code stays
	 * unknown, so slot 3 gives 3, 3, 3.
	 */
	BladeDescriptorRecord(byte slot) // constructor for a single slot
	{
		this(SLOT_UNKNOWN, slot, slot, slot);
	}
}
