package com.ibm.sysmgt.lib;

/**
 * Contains the status of a single monitored entity, e.g., a fan, a CPU,
 * an event counter, ...
 */
public class MonitoredEntityStatus {
	/**
	 * The constructor does not check the length of code against this value.
	 */
	public static int FAULT_CODE_LENGTH = 4;
	/**
	 * The monitored entity has caused an alert.
	 */
	public static final int CONDITION_ALERT     = 1;
	/**
	 * The monitored entity is not causing an alert.
	 */
	public static final int CONDITION_INACTIVE  = 0;

	protected byte[]   code;
	protected int      condition;

	/**
	 * Constructor
	 * @param _condition Monitored entity's current condition
	 * @param _code Monitored entity's current code
	 */
	public MonitoredEntityStatus(int _condition, byte[] _code) {
		this.condition = _condition;
		// The array is stored as given, and getCode returns the same reference, so a change made
		// through either one shows through the other.
		this.code = _code;
	}

	/**
	 * Returns the condition of this monitored entity.
	 * @return this entity's condition
	 */
	public int getCondition() {
		return this.condition;
	}
	/**
	 * Returns the fault code of this monitored entity.
	 * @return this entity's fault code
	 */
	public byte[] getCode() {
		return this.code;
	}

}
