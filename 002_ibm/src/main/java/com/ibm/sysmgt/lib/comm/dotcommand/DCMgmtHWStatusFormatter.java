package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.MgmtHWStatusFormatter;
import com.ibm.util.debug.ASMLog;

// status layout:
// byte 0 -- node type
// byte 1 -- overall status
// byte 2 -- status length plus one
// byte 3 -- number of SPs
// byte 4 -- one status byte per SP
public class DCMgmtHWStatusFormatter
	extends MgmtHWStatusFormatter {

	// how many bytes are stored for each SP
	protected static final int SP_DATA_LENGTH = 1;

// ----------------------------------

	public static final int RESPONSE_SET_MIN_LENGTH = 4;
	/**
	 * The count is at byte 3, and byte 2 (length plus one) sits just before it, at COUNT - 1.
	 */
	public static final int HW_STATUS_SET_OFFSET_COUNT = 3;

	public DCMgmtHWStatusFormatter (byte[] _status) {
		super (_status, (byte)SP_DATA_LENGTH);
	}

	// where start is the offset and count is the number of bytes
	public int getCount () {
		int index = start + HW_STATUS_SET_OFFSET_COUNT;
		// The value is a signed byte, so counts above 127 read as negative.
		return status[index];
	}

// ----------------------------------

	// where start is the offset and count is the number of bytes
	public byte getCommStatus (int _spIndex) {

// 1 byte node type
// 1 byte overall
// 1 byte length
// 1 byte count
// 1 * numSPs

		int index = start + 1 + 1 + 1 + 1 + (_spIndex * SP_DATA_LENGTH);
		// The SP statuses start 4 bytes past start, for example SP 2 at start + 6.
		return status[index];
	}

// ----------------------------------

	public static byte[] getDefaultResponse () {
		// An empty report: node type 1, overall status 0, length byte 1 (no SP bytes plus one),
		// and a count of 0.
		byte[] status = new byte[RESPONSE_SET_MIN_LENGTH];
		status[0] = 1;
		status[1] = 0;
		status[2] = 1;
		status[3] = 0; // number of SPs
		return status;
	}

	public static byte[] getDCMgmtHWStatus (byte _overallStatus, byte[] _spStatuses) {

		// need to inspect the input.
		int numSPs = 0;
		if (null != _spStatuses) {
			// A null array gives zero SPs.
			numSPs = _spStatuses.length / SP_DATA_LENGTH;
		}

// 1 byte node type
// 1 byte overall
// 1 byte length
// 1 byte count
// 1 * numSPs

		byte[] status = new byte[RESPONSE_SET_MIN_LENGTH + (numSPs * SP_DATA_LENGTH)];
		status[0] = 1;
		status[1] = _overallStatus;
		// The length byte is the SP byte count plus one, for example 3 SPs give 4.
		status[2] = (byte)(1 + (numSPs * SP_DATA_LENGTH));
		status[3] = (byte)numSPs;

		if (0 != numSPs) {
			// Copies the whole input; with SP_DATA_LENGTH of 1 this equals numSPs bytes.
			System.arraycopy (_spStatuses, 0, status, RESPONSE_SET_MIN_LENGTH, _spStatuses.length);
		}
		return status;
	}

	public static void setSPStatus (byte[] _status, int _spIndex, byte _spStatus) {
		// This works on a raw array at offset 0, not on start; it does no bounds check.
		_status[RESPONSE_SET_MIN_LENGTH + _spIndex] = _spStatus;
	}

	public static byte readSPStatus (byte[] _status, int _spIndex) {
		return _status[RESPONSE_SET_MIN_LENGTH + _spIndex];
	}

	public static byte[] addSPStatus (byte[] _oldStatus, byte _spStatus) {
		String prefix = "DCMgmtHWStatusFormatter.addSPStatus() ";
		// A short or truncated array is replaced by the default empty report, which drops its
		// contents.
		if (_oldStatus.length < RESPONSE_SET_MIN_LENGTH) {
			ASMLog.verbose.println (prefix + " need to create new default response.");
			_oldStatus = getDefaultResponse();
		}

		byte[] newStatus = new byte[_oldStatus.length + SP_DATA_LENGTH];
		ASMLog.verbose.println (prefix + " Old Status array length = " + _oldStatus.length);

		ASMLog.verbose.println (prefix + " new status array length = " + newStatus.length);
		System.arraycopy (_oldStatus, 0, newStatus, 0, _oldStatus.length);
		// bump byte 2 to reflect the added status.
		newStatus[HW_STATUS_SET_OFFSET_COUNT - 1]++;
		// bump byte[3] -- the number of nodes
		byte spCount = newStatus[3];
		// Byte arithmetic wraps past 127.
		newStatus[3] = (byte)(spCount + 1);
		// add onto the end...
		int index = RESPONSE_SET_MIN_LENGTH + (spCount * SP_DATA_LENGTH);
		newStatus[index] = _spStatus;
		return newStatus;
	}


}
