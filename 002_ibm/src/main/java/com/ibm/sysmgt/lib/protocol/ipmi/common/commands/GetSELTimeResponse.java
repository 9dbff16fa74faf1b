package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * Holds a four-byte little-endian SEL time. The flag timeset is used instead of a sentinel because
 * every 32-bit value is valid.
 */
public class GetSELTimeResponse extends IPMIResponse {

	// bytes 1-4 is unsigned long

	//Cached field values :
	protected long time = 0L;
	protected boolean timeset = false;
	
	protected static final int OFFSET_TIME = 0;

	protected static final int LENGTH_DATA = 4;

	public static GetSELTimeResponse getInstance(IPMIResponse genericResp)  throws SPException {
		String logPrefix = "LIB - IPMI - RespGetSystemGUID.getInstance()";
		//Storage response NetFn (0x0B), Get SEL Time command (0x48)
		if (!((genericResp.getNetFn() == 11) && (genericResp.getCmd() == 72))) {
			throw new CmdMismatchException();
		}
		//Validate the response length ONLY if the completion code is successful. If the completion code is a failure, a spec obedient BMC may not return any SEL time (just a single completion code byte).
		if (genericResp.getCompletionCode() == 0 && genericResp.getResponseLength() != LENGTH_DATA) {
			throw new CmdInvalidException("GetSELTimeResponse() invalid response length");
		}
		GetSELTimeResponse resp = new GetSELTimeResponse(genericResp);
		resp.cmdSpecificCompletionCodeToException();
		
		return resp;
	}

	public GetSELTimeResponse(IPMIResponse resp) {
		super(resp);
		timeset = false;
	}

	public long getTime() {
	    String logPrefix = "LIB - IPMI - GetSELTimeResponse.getTime() ";
		if( !timeset )
		{
		  // Read unsigned, so values of 0x80000000 and above stay positive in the long.
		  time = IntelByteBuffer.ReadULONG(responseData, responseOffset + OFFSET_TIME);
		  ASMLog.verbose.println( logPrefix + "responseData="+IntelByteBuffer.BytesToString( responseData, responseOffset, LENGTH_DATA) + "rettime = "+Long.toHexString(time) );
		  timeset = true;
		}
		return time;
	}
}
