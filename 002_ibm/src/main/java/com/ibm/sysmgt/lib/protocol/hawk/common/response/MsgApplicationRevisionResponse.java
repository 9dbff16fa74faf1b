/*
 * Parses Hawk's reply to the application firmware revision query (command byte -15, which is F1h
 * as a signed byte) into a one-byte revision number and a build name string. The constructor runs
 * getCmdFromBytes, which checks type and then length before reading any field. The getters and
 * printCmd return what it stored. Index errors from a short array become CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * This class is used to hold the response from Hawk for the Application Firmware revision
 *  
 * Hawk Cmd Description:
 * Recvd Msg: (Hawk Competent Mode)
 * +------+-----------+-------------+
 * |Length| Cmd = F1h |             |
 * |      |           |             |
 * |      |           |             | 
 * |  1   |     1     |      0      |
 * |      |           |             |
 * +------+-----------+-------------+
 *
 * Sent Msg: (response from Hawk)
 * +------+-----------+--------------+-----------+---------------+--+
 * |Length| Cmd = F1h |Revision Num  |BuildName  |               |  |
 * |      |           |              |           |               |  |
 * |      |           |              |           | (8+1 = 9)     |  |
 * |      |           |              |           |               |  |
 * |  11  |     1     |      1       |      9    |      0        |  |
 * |      |           |              |           |               |  |
 * +------+-----------+--------------+-----------+---------------+--+
 *
 * Example:
 * Sent Msg: (response from Hawk)
 * +------+-----------+--------------+-----------+---------------+--+
 * |Length| Cmd = F1h |Revision Num  |BuildName  |               |  |
 * |      |           |        (1)   |           |               |  |
 * |      |           |              |           |               |  |
 * |  11  |     1     |      1       |      9    |      0        |  |
 * |      |           |              |           |               |  |
 * +------+-----------+--------------+-----------+---------------+--+
 * 
 *               length       CmdId        rev#         BuildName
 * 10   FF 0B   F1   01  33 35 30 37 39 38 35  31  00 
 */
public class MsgApplicationRevisionResponse extends HawkCmd {

	protected byte revisionNum;
	protected String buildName;

	public MsgApplicationRevisionResponse(byte[] cmdBytes)  throws CmdInvalidException {
		getCmdFromBytes(cmdBytes);
		setResponseType((byte) 0);
	}

	/**
	 * Every check throws before any setter runs, so a rejected array leaves the fields as they
	 * were before the call.
	 */
	public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {
		try {
			if(cmdBytes == null || cmdBytes.length == 0)
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
			if(-15 != cmdBytes[1])
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
			// A length of 11 covers the type byte, the revision byte and the nine build name
			// bytes. A length of 12 is also accepted, and its extra byte is never read.
			if(11 != cmdBytes[0] && 12 != cmdBytes[0])
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");

			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);
			// The revision is kept as a signed byte, so values of 80h and above read back as
			// negative.
			revisionNum = cmdBytes[2];
			// The build name spans offsets 3 through 11, so the array must hold at least 12
			// elements, because the length byte of 11 does not count itself.
			buildName = IntelByteBuffer.ReadASCIIZ(cmdBytes, 3, 9);

		}  
		catch(NullPointerException npe) {
			ASMLog.error.println("MsgApplicationRevisionResponse: getCmdFromBytes() caught exception "+npe);
			throw new CmdInvalidException();
		}
		catch(ArrayIndexOutOfBoundsException aioobe) {
			ASMLog.error.println("MsgApplicationRevisionResponse: getCmdFromBytes() caught exception "+aioobe);
			throw new CmdInvalidException();
		}
	}

	public byte getRevisionNumber() {
		return revisionNum;
	}

	public String getBuildName() {
		return buildName;
	}

	public void printCmd() {
		ASMLog.verbose.println("Cmd Length:     "+getCmdLength());
		ASMLog.verbose.println("Cmd Type ID:    "+getCmdType());
		ASMLog.verbose.println("Revision Num:   "+getRevisionNumber());
		ASMLog.verbose.println("Build Name:     "+getBuildName());
	}
}
