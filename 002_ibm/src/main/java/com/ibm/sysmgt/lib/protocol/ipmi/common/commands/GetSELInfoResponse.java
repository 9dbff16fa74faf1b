/*
 * Wraps a generic IPMI response to the Storage Get SEL Info command and decodes its 14-byte
 * payload lazily. getInstance checks NetFn 11 and command 64, checks the length only when the
 * completion code is zero, then constructs the object, which logs the raw payload, and runs the
 * completion-code hook. Getters read their field once from responseData at responseOffset and
 * cache it, with -1 meaning not yet read. The five flag methods share one cached operation-support
 * byte, and toString prints the timestamps as raw bytes instead of using their getters.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class GetSELInfoResponse extends IPMIResponse
{
  //Data fields:
	protected static final int LENGTH_DATA=14;

  /**
   * The layout matches the SDR repository info payload: 1+2+2+4+4+1 = 14 bytes, with the
   * operation-support byte last at offset 13; the first byte keeps the SDR_VERSION name.
   */
  protected static final int SDR_VERSION_OFFSET=0; //1 byte field
  protected static final int RECORD_COUNT_OFFSET=1; //2 bytes field
  protected static final int FREE_SPACE_AVAIL_OFFSET=3; //2 bytes field
  protected static final int MOSTRECENT_ADD_TS_OFFSET=5; //4 bytes field end with 5+4-1=8
  protected static final int MOSTRECENT_ERASE_TS_OFFSET=9; //4 bytes field end with 9+4-1=12
  protected static final int OPERATION_SUPPORT_OFFSET=13; //1 byte field
	//Cached field values:
  protected int sdrVersion=-1;
  /**
   * A -1 marks a field as not yet read; a field that decodes to -1 is read again on each call with
   * the same result.
   */
  protected int recordCount=-1;
  protected int freeSpace=-1;
  protected long mostRecentAddTime=-1;
  protected long mostRecentEraseTime=-1;

  /**
   * Stored sign-extended from the byte, so values of 0x80 and above are negative, but every flag
   * test masks within the low eight bits.
   */
  protected int operationSupport=-1;

  public static GetSELInfoResponse getInstance(IPMIResponse genericResp) throws SPException
  {
    //Storage response NetFn (0x0B), Get SEL Info command (0x40)
    if (!(genericResp.getNetFn() == 11 && genericResp.getCmd() == 64))
      throw new CmdMismatchException();
    //Validate the response length ONLY if the completion code is successful. If the completion code is a failure, a spec obedient BMC may not return any SELInfo (just a single completion code byte).
    if (genericResp.getCompletionCode() == 0 && genericResp.getResponseLength() != LENGTH_DATA)
      throw new CmdInvalidException("GetSELInfoResponse() invalid response length=" + genericResp.getResponseLength() + " expected:" + LENGTH_DATA);
    GetSELInfoResponse resp = new GetSELInfoResponse(genericResp);
    // Any SPException from the completion-code hook leaves getInstance without returning the
    // object.
    resp.cmdSpecificCompletionCodeToException();
    return resp;
  }

  protected GetSELInfoResponse(IPMIResponse resp)
  {
    super(resp);
    ASMLog.verbose.println("GetSELInfoResponse.GetSELInfoResponse() SELInfo=" + IntelByteBuffer.BytesToString(responseData, responseOffset, responseLen));
  }

	public int getRecordCount() {
		if (recordCount == -1)
			recordCount = IntelByteBuffer.ReadSHORT(responseData, responseOffset + RECORD_COUNT_OFFSET);
		return recordCount;
  }
  
  public int getFreeSpace() {
    if (freeSpace == -1)
      freeSpace = IntelByteBuffer.ReadSHORT(responseData, responseOffset + FREE_SPACE_AVAIL_OFFSET);
    return freeSpace;
  }

  public long getMostRecentAddTime() {
    if (mostRecentAddTime == -1)
      mostRecentAddTime = IntelByteBuffer.ReadLONG(responseData, responseOffset + MOSTRECENT_ADD_TS_OFFSET);
    return mostRecentAddTime;
  }

  public long getMostRecentEraseTime() {
    if (mostRecentEraseTime == -1)
      mostRecentEraseTime = IntelByteBuffer.ReadLONG(responseData, responseOffset + MOSTRECENT_ERASE_TS_OFFSET);
    return mostRecentEraseTime;
  }

  public boolean isOverflowFlagSet() {
    if (operationSupport == -1)
      operationSupport = responseData[responseOffset + OPERATION_SUPPORT_OFFSET];
    // Example: a byte of 0x8B is cached as -117; masking picks out 0x80, 0x8, 0x2 and 0x1, so
    // overflow, delete, reserve and alloc-info report true, while partial add (0x4) reports false.
    return ((operationSupport & 0x80) == 0x80);
  }


  public boolean isDeleteSupported() {
    if (operationSupport == -1)
      operationSupport = responseData[responseOffset + OPERATION_SUPPORT_OFFSET];
    return ((operationSupport & 0x8) == 0x8);
  }

  public boolean isPartialAddSupported() {
    if (operationSupport == -1)
      operationSupport = responseData[responseOffset + OPERATION_SUPPORT_OFFSET];
    return ((operationSupport & 0x4) == 0x4);
  }

  public boolean isReserveSupported() {
    if (operationSupport == -1)
      operationSupport = responseData[responseOffset + OPERATION_SUPPORT_OFFSET];
    return ((operationSupport & 0x2) == 0x2);
  }

  public boolean isGetAllocInfoSupported() {
    if (operationSupport == -1)
      operationSupport = responseData[responseOffset + OPERATION_SUPPORT_OFFSET];
    return ((operationSupport & 0x1) == 0x1);
  }

  public int getSDRVersion() {
    // Sign-extended like the flag byte; toString casts it back to byte so the printed value
    // matches the raw byte.
    if (sdrVersion == -1)
      sdrVersion = responseData[responseOffset + SDR_VERSION_OFFSET];
    return sdrVersion;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer( "SELInfo:" );
    buf.append("SDRVer=").append( (byte)getSDRVersion() );
    buf.append("\n");
    buf.append("RecordCount=").append( getRecordCount() );
    buf.append("\n");
    buf.append("FreeSpaceAvailable=").append( getFreeSpace() );
    buf.append("\n");
    // Prints the four raw timestamp bytes, so this leaves mostRecentAddTime and
    // mostRecentEraseTime uncached.
    buf.append("MostRecentAddTime=").append( IntelByteBuffer.BytesToString(responseData,responseOffset+MOSTRECENT_ADD_TS_OFFSET, 4) );
    buf.append("\n");
    buf.append("MostRecentEraseTime=").append( IntelByteBuffer.BytesToString(responseData,responseOffset+MOSTRECENT_ERASE_TS_OFFSET, 4) );
    buf.append("\n");
    buf.append("is Overflow Flag set=").append(isOverflowFlagSet());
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
