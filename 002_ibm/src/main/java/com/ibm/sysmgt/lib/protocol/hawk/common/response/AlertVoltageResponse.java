/*
 * Parses a Hawk voltage alert (command byte -90, which is A6h as a signed byte) into an
 * out-of-regulation bitmask, a VRM fault bitmask and a list of voltages in volts. The constructor
 * runs getCmdFromBytes, which fills every field, so the getters and printCmd depend on that parse
 * having succeeded. Voltages follow the two mask bytes as two-byte pairs starting at offset 4, and
 * their count comes from the length byte. Null, empty, short or mistyped input ends in
 * CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

public class AlertVoltageResponse extends HawkCmd {

	protected int voltageIndex;
	protected int vrmError;

	protected double[] voltages;
	protected int numVoltages;

	public static final int VRM_ERROR_CPU_1_VRM = 0;
	public static final int VRM_ERROR_CPU_2_VRM = 1;
	public static final String[] VRM_MAP = { "CPU 1", "CPU 2", "CPU 3", "CPU 4", "Planar", "Memory" };

	public AlertVoltageResponse(byte[] cmdBytes) throws CmdInvalidException {
		getCmdFromBytes(cmdBytes);
		setResponseType((byte) 0);
	}

	public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {
		try {
			if(cmdBytes == null || cmdBytes.length == 0)
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
			// Reading index 1 on a one-byte array throws ArrayIndexOutOfBoundsException, which is
			// reported as an invalid command below.
			if(-90 != cmdBytes[1])
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");

			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);

			// Byte 0 counts the type byte, the two mask bytes and the voltage pairs, so a length
			// of 7 gives (7 - 3) / 2 = 2 voltages at offsets 4-5 and 6-7, while lengths 3 and 4
			// give zero.
			numVoltages = (getCmdLength() - 3)/2;

			// Masking with 0xFF keeps both bitmasks in 0..255 instead of sign-extending bytes of
			// 80h and above.
			voltageIndex =  0x000000FF & cmdBytes[2];
			vrmError = 0x000000FF & cmdBytes[3];

			voltages = new double[numVoltages];
			for(int i=0; i< numVoltages; i ++) {
				int tempInt = UtilityFormatter.convertBytesToShort(
						cmdBytes[4 + (i*2)],
						cmdBytes[4 + (i*2)+1]);


				// eg. 2.00 V is 200, so divide by 100
				setVoltage(i, (tempInt/100.0));
			}
		} 
		catch(NullPointerException npe) {
			ASMLog.error.println("AlertVoltageResponse: getCmdFromBytes() caught exception "+npe);
			throw new CmdInvalidException();
		}
		catch(ArrayIndexOutOfBoundsException aioobe) {
			ASMLog.error.println("AlertVoltageResponse: getCmdFromBytes() caught exception "+aioobe);
			throw new CmdInvalidException();
		}
	}

	public int getVoltageIndex() {
		return voltageIndex;
	}

	protected void setVoltageIndex(int voltageIndex) {
		this.voltageIndex = voltageIndex;
	}

	public int getVRMError() {
		return vrmError;
	}

	protected void setVRMError(int vrmError) {
		this.vrmError = vrmError;
	}

	public int getNumVoltages() {
		return numVoltages;
	}

	protected void setNumVoltages(int numVoltages) {
		this.numVoltages = numVoltages;
	}

	/**
	 * Returns the parsed array itself, so changes made by a caller show up in getVoltage and
	 * printCmd.
	 */
	public double[] getAllVoltages() {
		return voltages;
	}

	public double getVoltage(int index) {
		return voltages[index];
	}

	protected void setVoltage(int index, double voltage) {
		voltages[index] = voltage;
	}

	public void printCmd() {
		ASMLog.verbose.println("Cmd Length:    " + getCmdLength());
		ASMLog.verbose.println("Cmd Type ID:   " + getCmdType());

		// get what voltage indicies are out of regulation
		boolean[] b_voltindex = UtilityFormatter.convertIntToBooleanArray(getVoltageIndex(), numVoltages);
		// Bit i of the voltage mask, as expanded above, marks voltage i. The VRM mask below is
		// always expanded to all 8 bits, whatever numVoltages is.
		ASMLog.verbose.println("\tVolt. x\tOut of Regulation?");
		for(int i=0; i< numVoltages; i++) 
			ASMLog.verbose.println("\tVolt. "+i+"\t"+b_voltindex[i]);

		// get what VRM's have faulted
		boolean[] b_vrm = UtilityFormatter.convertIntToBooleanArray(getVRMError(), 8);
		ASMLog.verbose.println("\nVRM. x:\tVRM Fault?");
		for(int i=0; i<8; i++) 
			ASMLog.verbose.println("\tVRM "+i+":\t"+b_vrm[i]);

		// print the voltages
		for(int i=0; i< numVoltages; i++)
			ASMLog.verbose.println("Voltage " + i + ": " + voltages[i]);

	}

}
