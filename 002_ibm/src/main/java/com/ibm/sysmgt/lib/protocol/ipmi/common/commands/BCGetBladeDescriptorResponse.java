package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Response for the IPMI command GetBladeDescriptor
 */
public class BCGetBladeDescriptorResponse extends IPMIResponse{
	
	// Response format
	protected static final int OFFSET_IANA      			= 0;
	/**
	 * Bytes 6 to 12 hold the build name, so the capability bytes begin at 13.
	 */
	protected static final int OFFSET_BLADE_WIDTH			= 4;
	protected static final int OFFSET_POWER_STATUS			= 5;
	protected static final int OFFSET_BUILD_NAME			= 6;
	protected static final int OFFSET_CAPABILITIES			= 13;
	
	// capability format
	public static final int CAPABILITY_SOL					= 0;
	public static final int CAPABILITY_TAM					= 1;
	public static final int CAPABILITY_KVM					= 2;
	public static final int CAPABILITY_MT					= 3;
	public static final int CAPABILITY_WOL					= 4;
	public static final int CAPABILITY_BMC_RESET			= 5;
	public static final int CAPABILITY_REMOTE_MEDIA			= 6;
	public static final int CAPABILITY_VIDEO_SUPPORT		= 7;
	
	// length
	protected static final int LENGTH_DATA_MIN				= 13;

	/**
	 * COnstructor to create an instance of the GetBladeDescriptor response.
	 * @param genericResponse the response from the management processor
	 * @return the GetBladeDescriptor result
	 * @throws SPException if there is a problem communicating with the SP
	 */
	public static BCGetBladeDescriptorResponse getInstance(IPMIResponse genericResponse) throws SPException {
		String logPrefix = "LIB - IPMI.CMDS - BCGetBladeDescriptorResponse.getInstance()"; 
		// This is the response netFn 47, the request netFn 46 plus one.
		if(genericResponse.getNetFn() != 47 || genericResponse.getCmd() != 0){
			
			throw new CmdMismatchException();
		
		}else{
			
	    	BCGetBladeDescriptorResponse resp = new BCGetBladeDescriptorResponse(genericResponse);
	    	
	    	//check for a completion code
	    	resp.cmdSpecificCompletionCodeToException();
	    	
			//validate the response
			int respLength = genericResponse.getResponseLength();
			// The length is checked after the completion code, so an error response throws its own
			// exception before this length check runs. The minimum of 13 lets the capability bytes
			// be absent entirely.
			if(respLength < LENGTH_DATA_MIN){
				throw new CmdInvalidException("invalid response length: "+respLength);
			}
			
			return resp;
		}
	}

	/**
	 * Protected constructor. 
	 * @param response the backing data that is wrapped
	 */
	protected BCGetBladeDescriptorResponse(IPMIResponse response){
		super(response);
	}
	
	/**
	 * Gets the blade width which is the number of slots the blade occupies.
	 * @return the number of slots
	 */
	public byte getBladeWidth(){
		int offset = responseOffset + OFFSET_BLADE_WIDTH;
		return responseData[offset];
	}
	
	/**
	 * Indicates if the blade supports a given capability.
	 * @param cap the capability to check
	 * @return true if the capability is supported
	 */
	public boolean hasCapability(int cap){
		
		//see which byte we need to check
		int capOffset = OFFSET_CAPABILITIES + cap/8;
		
		//check if response includes this byte
		if(capOffset >= getResponseLength()){
			return false;
		}
		
		//make a bitmask for the capability
		byte capMask = (byte)(1 << (cap % 8));
		
		//finally, check the bit
		return (responseData[responseOffset + capOffset] & capMask) != 0;
	}	
}
