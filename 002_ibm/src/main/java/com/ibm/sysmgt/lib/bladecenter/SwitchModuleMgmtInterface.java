package com.ibm.sysmgt.lib.bladecenter;

/**
 * Holds one management access type for a switch module, with task and subtask ids that only the
 * three-argument constructor sets.
 */
public class SwitchModuleMgmtInterface {
	/** The mgmt interface type. */
	protected int mgmtInterfaceType = SM_MGMT_INTERFACE_TYPE_INVALID;
	
	/** The taskid. */
	protected String taskid = null;
	
	/** The subtaskid. */
	protected String subtaskid = null;

	/** The Constant SM_MGMT_INTERFACE_TYPE_INVALID. */
	public static final int SM_MGMT_INTERFACE_TYPE_INVALID = 0;

	/** The Constant SM_MGMT_INTERFACE_TYPE_TELNET. */
	public static final int SM_MGMT_INTERFACE_TYPE_TELNET = 1;

	/** The Constant SM_MGMT_INTERFACE_TYPE_WEB. */
	public static final int SM_MGMT_INTERFACE_TYPE_WEB = 2;

	/** The Constant SM_MGMT_INTERFACE_TYPE_FTP. */
	public static final int SM_MGMT_INTERFACE_TYPE_FTP = 3;

	/** The Constant SM_MGMT_INTERFACE_TYPE_TFTP. */
	public static final int SM_MGMT_INTERFACE_TYPE_TFTP = 4;

	/** The Constant SM_MGMT_INTERFACE_TYPE_SNMP. */
	public static final int SM_MGMT_INTERFACE_TYPE_SNMP = 5;

	/** The Constant SM_MGMT_INTERFACE_TYPE_TASK. */
	public static final int SM_MGMT_INTERFACE_TYPE_TASK = 6;

	/**
	 * Instantiates a new switch module mgmt interface.
	 * 
	 * @param mgmtInterfaceType
	 *            the mgmt interface type
	 */
	public SwitchModuleMgmtInterface(int mgmtInterfaceType) {
		// Task and subtask ids stay null with this constructor.
		this.mgmtInterfaceType = mgmtInterfaceType;
	}

	/**
	 * Instantiates a new switch module mgmt interface.
	 * 
	 * @param mgmtInterfaceType
	 *            the mgmt interface type
	 * @param taskid
	 *            the taskid
	 * @param subtaskid
	 *            the subtaskid
	 */
	public SwitchModuleMgmtInterface(int mgmtInterfaceType, String taskid,
			String subtaskid) {
		this.mgmtInterfaceType = mgmtInterfaceType;
		this.taskid = taskid;
		this.subtaskid = subtaskid;
	}

	/**
	 * Gets the management interface type.
	 * 
	 * @return the management interface type
	 */
	public int getManagementInterfaceType() {
		// The type is stored unchecked, so values outside 0 to 6 can come back here.
		return this.mgmtInterfaceType;
	}

	/**
	 * Gets the task id.
	 * 
	 * @return the task id
	 */
	public String getTaskId() {
		return this.taskid;
	}

	/**
	 * Gets the subtask id.
	 * 
	 * @return the subtask id
	 */
	public String getSubtaskId() {
		return this.subtaskid;
	}

	/**
	 * Gets the management interface type string.
	 * 
	 * @return the management interface type string
	 */
	public String getManagementInterfaceTypeString() {
		// Both the invalid type 0 and any value outside 1 to 6 give an empty string, so callers
		// cannot tell them apart from the string alone.
		switch (this.mgmtInterfaceType) {
		case SM_MGMT_INTERFACE_TYPE_INVALID:
			return "";
		case SM_MGMT_INTERFACE_TYPE_TELNET:
			return "TELNET";
		case SM_MGMT_INTERFACE_TYPE_WEB:
			return "WEB";
		case SM_MGMT_INTERFACE_TYPE_FTP:
			return "FTP";
		case SM_MGMT_INTERFACE_TYPE_TFTP:
			return "TFTP";
		case SM_MGMT_INTERFACE_TYPE_SNMP:
			return "SNMP";
		case SM_MGMT_INTERFACE_TYPE_TASK:
			return "TASK";
		default:
			return "";
		}
	}
}
