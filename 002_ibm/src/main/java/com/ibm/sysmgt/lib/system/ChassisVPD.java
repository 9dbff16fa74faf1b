package com.ibm.sysmgt.lib.system;

/**
 * Value object holding a chassis machine model and serial number; both fields may be null and are
 * stored as given.
 */
public class ChassisVPD {
	
	protected String machineModel;
	protected String serialNumber;
	/**
	 * Constructor that initilizes the values for the chassis vpd.
	 * @param _machineModel machine model
	 * @param _serialNumber serial number
	 */
	public ChassisVPD(String _machineModel, String _serialNumber) {
		machineModel = _machineModel;
		serialNumber = _serialNumber;
	}
	/**
	 * Constructor
	 */
	public ChassisVPD() {
		machineModel = null;
		serialNumber = null;
	}
	/**
	 * <b>Summary:</b>
	 * <br>получить info of machine model
	 * @return machine model
	 */
	public String machineModel() {
		return machineModel;
	}
	/**
	 * <b>Summary:</b>
	 * <br>получить serial number
	 * @return serial number
	 */
	public String serialNumber() {
		return serialNumber;
	}
	/**
	 * <b>Summary:</b>
	 * <br>установить machine model
	 * @param _machineModel new machine model
	 */
	public void machineModel(String _machineModel) {
		machineModel = _machineModel;
	}
	/**
	 * <b>Summary:</b>
	 * <br>установить serial number
	 * @param _serialNumber new serial number
	 */
	public void serialNumber(String _serialNumber) {
		serialNumber = _serialNumber;
	}
	
	public String toString() {
		StringBuffer						sbuf;
		
		sbuf = new StringBuffer();
		// A null field is rendered as the text "null", so a default instance prints "null,null".
		sbuf.append(machineModel + ",");
		sbuf.append(serialNumber);
		return sbuf.toString();
	}
}
