package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Alert Immediate response, which carries no data bytes on success.
 */
public class AlertImmediateResponse extends IPMIResponse{
	
	//data length	
	protected static final int LENGTH_DATA										= 0;

	/**
	 * Gets and instance of an AlertImmediate response from a generic IPMIResponse
	 * 
	 * @param genericResp - a generic IPMI response
	 * @return an instance of an AlertImmediate response
	 * @throws SPException if errors occur or an exception response is received
	 */
	public static AlertImmediateResponse getInstance(IPMIResponse genericResp) throws SPException{
		String logPrefix = "LIB - IPMI - AlertImmediateResponse.getInstance()";
		
        // This is the response netFn 5, which is the request netFn 4 plus one.
        if(genericResp.getNetFn() == 5 && genericResp.getCmd() == 22){
			
			if(genericResp.getCompletionCode() == 0 && genericResp.getResponseLength() != LENGTH_DATA)
				throw new CmdInvalidException("AlertImmediateResponse() invalid response length");
			
			AlertImmediateResponse resp = new AlertImmediateResponse(genericResp);
			resp.cmdSpecificCompletionCodeToException();
			return resp;

		}else
			throw new CmdMismatchException();		
	}

	/**
	 * Copy constructor
	 * 
	 * @param resp - a generic IPMI response
	 */
	AlertImmediateResponse(IPMIResponse resp){
		super(resp);
	}
}
