/*
 * Splits a 16-bit CPU id from the low bits upward into four-bit stepping, model and family fields
 * and a two-bit type from bits 12-13. For example, 0x1234 gives type 1, family 2, model 3 and
 * stepping 4.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

public class CPUIDDetails {
	protected byte steppingLevel, model, family, type;

	public CPUIDDetails(short details) {
		steppingLevel = (byte)(details & 0x0000000F);
		details >>= 4;
		model = (byte)(details & 0x0000000F);
		details >>= 4;
		family = (byte)(details & 0x0000000F);
		details >>= 4;
		type = (byte)(details & 0x00000003);
	}

	public byte getSteppingLevel() {
		return steppingLevel;
	}

	public byte getModel() {
		return model;
	}

	public byte getFamily() {
		return family;
	}

	public byte getType() {
		return type;
	}
}
