/*
 * Wraps a generic IPMI response to the Storage Get SDR Repository Info command and decodes its
 * 14-byte payload on demand. getInstance checks the NetFn and command codes, checks the length
 * only when the completion code is zero, builds the object and then runs the completion-code hook.
 * Each getter reads its field once from responseData at responseOffset plus a fixed offset and
 * caches it, with -1 meaning not yet read. All seven flag methods share one cached
 * operation-support byte, and toString gathers every value through these getters except the two
 * timestamps.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class GetSDRReposInfoResponse extends IPMIResponse
{
	//Data fields:
	protected static final int LENGTH_DATA=14;

/**
 * Offsets are relative to responseOffset, and the fields add up to 1+2+2+4+4+1 = 14 bytes, which
 * is why LENGTH_DATA is 14 and the operation-support byte at offset 13 is the last one.
 */
protected static final int SDR_VERSION_OFFSET=0; //1 byte field
protected static final int RECORD_COUNT_OFFSET=1; //2 bytes field
protected static final int FREE_SPACE_AVAIL_OFFSET=3; //2 bytes field
protected static final int MOSTRECENT_ADD_TS_OFFSET=5; //4 bytes field end with 5+4-1=8
protected static final int MOSTRECENT_DEL_TS_OFFSET=9; //4 bytes field end with 9+4-1=12
protected static final int OPERATION_SUPPORT_OFFSET=13; //1 byte field

	//Cached field values:
	protected int sdrVersion=-1;
	/**
	 * A -1 means the field has not been read yet; a field that itself decodes to -1 is simply read
	 * again on each call, giving the same result.
	 */
	protected int recordCount=-1;
	protected int freeSpace=-1;
	protected long mostRecentAddTime=-1;
	protected long mostRecentDelTime=-1;

/**
 * Holds the byte sign-extended to int, so bytes 0x80 and above become negative, but every flag
 * test masks within the low eight bits, so the answers are unaffected.
 */
protected int operationSupport=-1;

	public static GetSDRReposInfoResponse getInstance(IPMIResponse genericResp) throws SPException
	{
		//Storage response NetFn (0x0B), Get SDR Repository Info command (0x20)
		if (!(genericResp.getNetFn() == 11 && genericResp.getCmd() == 32))
			throw new CmdMismatchException();
		//Validate the response length ONLY if the completion code is successful. If the completion code is a failure, a spec obedient BMC may not return any SDRReposInfo (just a single completion code byte).
		if (genericResp.getCompletionCode() == 0 && genericResp.getResponseLength() != LENGTH_DATA)
			throw new CmdInvalidException("GetSDRReposInfoResponse() invalid response length=" + genericResp.getResponseLength() + " expected:" + LENGTH_DATA);
		GetSDRReposInfoResponse resp = new GetSDRReposInfoResponse(genericResp);
		// Any SPException thrown by the completion-code hook leaves getInstance without returning
		// the built object.
		resp.cmdSpecificCompletionCodeToException();
		return resp;
	}

	protected GetSDRReposInfoResponse(IPMIResponse resp)
	{
		super(resp);
		// Prints the whole payload, responseLen bytes from responseOffset, through ASMLog.verbose
		// for every constructed response.
		ASMLog.verbose.println("GetSDRReposInfoResponse.GetSDRReposInfoResponse() SDRReposInfo=" + IntelByteBuffer.BytesToString(responseData, responseOffset, responseLen));
	}

	public int getRecordCount()
	{
		if (recordCount==-1)
			recordCount=IntelByteBuffer.ReadSHORT(responseData, responseOffset+RECORD_COUNT_OFFSET);
		return recordCount;
	}

	public int getFreeSpace()
	{
		if (freeSpace==-1)
			freeSpace=IntelByteBuffer.ReadSHORT(responseData, responseOffset+FREE_SPACE_AVAIL_OFFSET);
		return freeSpace;
	}

	public long getMostRecentAddTime()
	{
		if (mostRecentAddTime==-1)
			mostRecentAddTime=IntelByteBuffer.ReadLONG(responseData, responseOffset+MOSTRECENT_ADD_TS_OFFSET);
		return mostRecentAddTime;
	}

	public long getMostRecentDelTime()
	{
		if (mostRecentDelTime==-1)
			mostRecentDelTime=IntelByteBuffer.ReadLONG(responseData, responseOffset+MOSTRECENT_DEL_TS_OFFSET);
		return mostRecentDelTime;
	}

/**
 * Checks the overflow flag in the operation support byte.
 * @return Overflow Flag setted or not
 */
	public boolean isOverflowFlagSet()
	{
		// Example: an operation-support byte of 0xA2 is cached as -94; -94 & 0x80 gives 0x80, so
		// the overflow flag is set, and the same cached value makes isNonModalUpdateSupported
		// (0x20) and isReserveSupported (0x02) return true.
		if (operationSupport == -1)
			operationSupport = responseData[responseOffset+OPERATION_SUPPORT_OFFSET];
		return ((operationSupport & 0x80) == 0x80);
	}
	

	public boolean isModalUpdateSupported()
	{
		if (operationSupport == -1)
			operationSupport = responseData[responseOffset+OPERATION_SUPPORT_OFFSET];
		return ((operationSupport & 0x40) == 0x40);
	}

	public boolean isNonModalUpdateSupported()
	{
		if (operationSupport == -1)
			operationSupport = responseData[responseOffset+OPERATION_SUPPORT_OFFSET];
		return ((operationSupport & 0x20) == 0x20);
	}

	public boolean isDeleteSupported()
	{
		if (operationSupport == -1)
			operationSupport = responseData[responseOffset+OPERATION_SUPPORT_OFFSET];
		return ((operationSupport & 0x8) == 0x8);
	}

	public boolean isPartialAddSupported()
	{
		if (operationSupport == -1)
			operationSupport = responseData[responseOffset+OPERATION_SUPPORT_OFFSET];
		return ((operationSupport & 0x4) == 0x4);
	}

	public boolean isReserveSupported()
	{
		if (operationSupport == -1)
			operationSupport = responseData[responseOffset+OPERATION_SUPPORT_OFFSET];
		return ((operationSupport & 0x2) == 0x2);
	}

	public boolean isGetAllocInfoSupported()
	{
		if (operationSupport == -1)
			operationSupport = responseData[responseOffset+OPERATION_SUPPORT_OFFSET];
		return ((operationSupport & 0x1) == 0x1);
	}

	public int getSDRVersion()
	{
		// The byte is sign-extended, so a version byte of 0x80 or above comes back negative;
		// toString casts it back to byte before printing it.
		if (sdrVersion == -1)
			sdrVersion=responseData[responseOffset+SDR_VERSION_OFFSET];
		return sdrVersion;
	}

public String toString() {
    StringBuffer buf = new StringBuffer( "SDRReposInfo:" );
    buf.append("SDRVer=").append( (byte)getSDRVersion() );
    buf.append("\n");
    buf.append("RecordCount=").append( getRecordCount() );
    buf.append("\n");
    buf.append("FreeSpaceAvailable=").append( getFreeSpace() );
    buf.append("\n");
    // Timestamps are printed as their four raw bytes through BytesToString rather than through the
    // caching getters, so this leaves mostRecentAddTime and mostRecentDelTime unread.
    buf.append("MostRecentAddTime=").append( IntelByteBuffer.BytesToString(responseData,responseOffset+MOSTRECENT_ADD_TS_OFFSET, 4) );
    buf.append("\n");
    buf.append("MostRecentDelTime=").append( IntelByteBuffer.BytesToString(responseData,responseOffset+MOSTRECENT_DEL_TS_OFFSET, 4) );
    buf.append("\n");
    buf.append("is Overflow Flag set=").append(isOverflowFlagSet());
    buf.append("\n");
    buf.append("is Modal Update Supported=").append(isModalUpdateSupported());
    buf.append("\n");
    buf.append("is NonModal Update Supported=").append(isNonModalUpdateSupported());
    buf.append("\n");
    buf.append("is Delete SDR Supported=").append(isDeleteSupported());
    buf.append("\n");
    buf.append("is Partial Add SDR Supported=").append(isPartialAddSupported());
    buf.append("\n");
    buf.append("is Reserve Supported=").append(isReserveSupported());
    buf.append("\n");
    buf.append("is Get SDR Alloc Info Supported=").append(isGetAllocInfoSupported());
    return buf.toString();
}
}
