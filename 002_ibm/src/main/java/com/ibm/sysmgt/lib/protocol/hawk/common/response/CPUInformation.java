/*
 * Decodes an eight-byte CPU record into four 16-bit values, each built from a consecutive byte
 * pair by UtilityFormatter: the id word, which CPUIDDetails expands, then core frequency, upper
 * voltage and lower voltage.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

public class CPUInformation {
	protected CPUIDDetails cpuId;
	protected short coreFrequecy;
	protected short upperVoltage;
	protected short lowerVoltage;

	public CPUInformation(byte[] cpuInfo) throws DataInvalidException {
		// Any length other than exactly 8 is rejected with DataInvalidException before any field
		// is set. A null array fails here with NullPointerException.
		if (cpuInfo.length != 8) {
			ASMLog.error.println("LIB -- HAWK CPUInformation.<init> array length = "+cpuInfo.length+"; expecting "+8);
			throw new DataInvalidException("Not enough data for to CPU information");
		}
		cpuId = new CPUIDDetails(UtilityFormatter.convertBytesToShort(cpuInfo[0], cpuInfo[1]));
		coreFrequecy = UtilityFormatter.convertBytesToShort(cpuInfo[2], cpuInfo[3]);
		upperVoltage = UtilityFormatter.convertBytesToShort(cpuInfo[4], cpuInfo[5]);
		lowerVoltage = UtilityFormatter.convertBytesToShort(cpuInfo[6], cpuInfo[7]);
	}
	public CPUIDDetails getCPUIDDetails() {
		return cpuId;
	}
	public short getCoreFrequency() {
		return coreFrequecy;
	}
	public short getUpperVoltage() {
		return upperVoltage;
	}
	public short getLowerVoltage() {
		return lowerVoltage;
	}
}
