package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Response for the IPMI command read IBM format VPD.
 */
public class BCReadIBMFormatVPDResponse extends IPMIResponse {
	
	// Response format
	protected static final int OFFSET_IANA      			= 0;
	protected static final int OFFSET_VPD					= 3;

	/**
	 * COnstructor to create an instance of the ReadIBMFormatVPD response.
	 * @param genericResponse the response from the management processor
	 * @return the ReadIBMFormatVPD result
	 * @throws SPException if there is a problem communicating with the SP
	 */
	public static BCReadIBMFormatVPDResponse getInstance(IPMIResponse genericResponse) throws SPException {
		String logPrefix = "LIB - IPMI.CMDS - BCReadIBMFormatVPDResponse.getInstance()"; 
		// This is the response netFn 47, which pairs with request netFn 46.
		if(genericResponse.getNetFn() != 47 || genericResponse.getCmd() != 10){
			
			throw new CmdMismatchException();
		
		}else{
			
	    	BCReadIBMFormatVPDResponse resp = new BCReadIBMFormatVPDResponse(genericResponse);
	    	
	    	//check for a completion code
	    	resp.cmdSpecificCompletionCodeToException();
	    	
			return resp;
		}
	}

	/**
	 * Protected constructor. 
	 * @param response the backing data that is wrapped
	 */
	protected BCReadIBMFormatVPDResponse(IPMIResponse response){
		super(response);
	}

	/**
	 * Gets the unformatted VPD.
	 * @return the VPD
	 */
	public byte[] getVPD(){
		// The VPD is everything after the 3-byte IANA echo, so its length is responseLen minus 3;
		// a response shorter than 3 bytes gives a negative size and throws.
		byte[] buf = new byte[responseLen - OFFSET_VPD];
		
		System.arraycopy(responseData, responseOffset + OFFSET_VPD, buf, 0, buf.length);
		
		return buf;
	}
}
