/*
 * Wraps a generic IPMI response to the Storage Get SDR command, whose payload is a two-byte next
 * record ID followed by record bytes of variable length. getInstance checks NetFn 11 and command
 * 35, requires at least three bytes when the completion code is zero, and then runs the
 * completion-code hook. The record bytes are copied once into recordBuf, which getSDRRecordType
 * and getSDRDataRecord share.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.SDRRecord;
import com.ibm.util.IntelByteBuffer;

public class GetSDRResponse extends IPMIResponse {

   /**
    * Two bytes of next record ID plus at least one record byte.
    */
   protected static final int DATA_MIN_LENGTH=2+1;

   protected static final int NEXTRECORD_OFFSET=0;   //2 bytes
   protected static final int RECORD_DATA_OFFSET=2;  //unknown length

   //Data values:
   protected int nextRecord=-1;
   protected byte[] recordBuf = null;

	public static GetSDRResponse getInstance(IPMIResponse genericResp) throws SPException
	{
		String logPrefix = "LIB - IPMI - GetSDRResponse.getInstance()";
		//Storage response NetFn (0x0B), Get SDR command (0x23)
		if (!(genericResp.getNetFn() == 11 && genericResp.getCmd() == 35))
			throw new CmdMismatchException();
		if (genericResp.getCompletionCode() == 0 && genericResp.getResponseLength() < DATA_MIN_LENGTH)
			throw new CmdInvalidException("GetSDRResponse() invalid response length of "+genericResp.getResponseLength() +" instead of a length >= "+ DATA_MIN_LENGTH);
		GetSDRResponse resp = new GetSDRResponse(genericResp);
		resp.cmdSpecificCompletionCodeToException();
		return resp;
	}

	GetSDRResponse(IPMIResponse resp) {
		super(resp);
	}

	
	/** Return the SDR record type
	 * 
	 * @return type value of the sdrRecord
	  */
	
    public int  getSDRRecordType()
    {
      String logPrefix = "LIB - IPMI.PROV -- GetSDRResponse.getSDRRecordType()";
	  if( recordBuf == null )
	  {
		  // Example: a 20-byte payload yields an 18-byte recordBuf holding payload bytes 2-19; the
		  // returned type is masked with 0xff, so a record type byte of 0xC0 gives 192 rather than
		  // -64.
		  recordBuf = new byte[ responseLen -2 ];
		  System.arraycopy( responseData, responseOffset+2, recordBuf, 0, responseLen -2 );
	  }
	  SDRRecord rec = new SDRRecord( recordBuf );
	  return 0xff & rec.getRecordType();
    }  
    
    
    public byte[] getSDRDataRecord(){
        String logPrefix = "LIB - IPMI - GetSDRResponse.getInstance()";
        if( recordBuf == null )
        {
          recordBuf = new byte[ responseLen -2 ];
          System.arraycopy( responseData, responseOffset+2, recordBuf, 0, responseLen -2 );
        }
        // The cached array itself is returned, so changes a caller makes to it are seen by later
        // calls, including getSDRRecordType.
        return recordBuf;
    }
  
    
	public short getNextSDRRecordId(){
		// Unlike the record bytes, the next ID is read again on every call and narrowed to short.
		int nextRecordId = IntelByteBuffer.ReadSHORT(responseData, responseOffset+NEXTRECORD_OFFSET);
		return (short)nextRecordId;
	}
}
