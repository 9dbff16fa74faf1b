package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;

/**
 * Parses a Get SEL Entry reply: a two-byte next record ID followed by a 16-byte raw SEL record, 18
 * bytes in total when successful.
 */
public class GetSELEntryResponse extends IPMIResponse
{
	//Data fields:
	protected static final int LENGTH_DATA=18;
	protected static final int RECORD_ID_OFFSET=0; //2 bytes field

	protected static final int RECORD_DATA_OFFSET=RECORD_ID_OFFSET+2; //16 bytes field
			//bytes 3-18 is 16 bytes raw SEL record
	
	//Cached field values:
	protected byte[] record=null;
	protected GetSELEntryResponse(IPMIResponse resp) { super(resp); }

	public static GetSELEntryResponse getInstance(IPMIResponse genericResp)  throws SPException {
		//Storage response NetFn (0x0B), Get SEL Entry command (0x43)
		if (!((genericResp.getNetFn() == 11) && (genericResp.getCmd() == 67)))
				throw new CmdMismatchException();
		//Validate the response length ONLY if the completion code is successful. If the completion code is a failure, a spec obedient BMC may not return any SEL entry (just a single completion code byte).
		if (genericResp.getCompletionCode() == 0 && genericResp.getResponseLength() != LENGTH_DATA)
			throw new CmdInvalidException("GetSELEntryResponse() invalid response length");
		GetSELEntryResponse resp = new GetSELEntryResponse(genericResp);
		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}

	/**
	 * Read unsigned, so the result is always between 0 and 65535.
	 */
	public int getNextEntryId() {
		return IntelByteBuffer.ReadUSHORT(responseData, responseOffset+RECORD_ID_OFFSET);
		}
	

	public byte[] getEntry() {
			if (record == null)	{
				// For a validated reply the size is 18 - 2 = 16. The array is built once and
				// shared with callers.
				int size = getResponseLength()-RECORD_DATA_OFFSET;
				record = new byte[size];
				System.arraycopy(responseData, responseOffset+RECORD_DATA_OFFSET, record, 0, size);
			}
			return record;
		}

}
