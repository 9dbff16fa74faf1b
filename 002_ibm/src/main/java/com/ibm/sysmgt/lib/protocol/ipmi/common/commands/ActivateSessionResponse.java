package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.CommResourceException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.DisplayMappings;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.PrintStream;

/**
 * Activate Session response; a successful response carries exactly 10 data bytes.
 */
public class ActivateSessionResponse extends IPMIResponse{
	// completion codes
	public static final byte COMPL_CODE_SESSION_SLOT							= (byte)0x81;
	public static final byte COMPL_CODE_USER_SLOT								= (byte)0x82;
	public static final byte COMPL_CODE_PRIVILEGE_SLOT							= (byte)0x83;
	public static final byte COMPL_CODE_SEQ_NUM									= (byte)0x84;
	public static final byte COMPL_CODE_SESSION_ID								= (byte)0x85;
	public static final byte COMPL_CODE_PRIVILEGE_EXCEEDED						= (byte)0x86;
	
	// data length
	protected static final int LENGTH_DATA										= 10;
	
	// data offsets
	protected static final int OFFSET_AUTH_TYPE									= 0;
	protected static final int OFFSET_SESSION_ID								= 1;
	protected static final int OFFSET_OUTBOUND_SEQ								= 5;
	protected static final int OFFSET_MAX_PRIVILEGE								= 9;
	
	/**
	 * Gets an instance of ActivateSessionResponse from a generic IPMI response
	 * 
	 * @param genericResp - generic IPMI response
	 * @return an ActivateSessionResponse instance
	 * @throws SPException if errors or exceptions occur
	 */
	public static ActivateSessionResponse getInstance(IPMIResponse genericResp) throws SPException{
		// Responses come back on netFn 7, the request netFn 6 plus one, so the match uses 7 while
		// the request uses 6.
		if(genericResp.getNetFn() == 7 && genericResp.getCmd() == 58){
			// The length is checked only on success, because an error response may carry no data
			// and is turned into an exception below.
			if(genericResp.getCompletionCode() == 0 && genericResp.getResponseLength() != LENGTH_DATA)
				throw new CmdInvalidException("ActivateSessionResponse() invalid response length");
			
			ActivateSessionResponse resp = new ActivateSessionResponse(genericResp);
			// Completion codes are mapped before the response is returned, so callers only ever
			// receive a successful response.
			resp.cmdSpecificCompletionCodeToException();
			return resp;
		}else
			throw new CmdMismatchException();
	}

	public void cmdSpecificCompletionCodeToException() throws SPException {
		// The command-specific codes 0x81 to 0x86 are checked first, so they raise their own
		// exceptions before the generic mapping sees them.
		completionCodeToException(getCompletionCode());
		super.cmdSpecificCompletionCodeToException();
	}
	
	/**
	 * Maps the activate session command completion codes to exceptions.
	 * 
	 * @param completionCode - completion code of the response
	 * @throws CommResourceException - if no session, username or privilege level slot is available
	 * @throws CommConnectionException - if the sequence number, session id or requested privilege level is invalid
	 */
	public static void completionCodeToException(byte completionCode) throws SPException {
				
		// Codes outside 0x81 to 0x86 fall through without throwing and are left to the generic
		// mapping.
		switch(completionCode){
		case COMPL_CODE_SESSION_SLOT:	//(byte)0x81
			ASMLog.warning.println("LIB - IPMI -- ActivateSessionResponse.completionCodeToException() no more sessions available.");
			throw new CommResourceException("no sessions avaialable");
		case COMPL_CODE_USER_SLOT:	//(byte)0x82
			ASMLog.warning.println("LIB - IPMI -- ActivateSessionResponse.completionCodeToException() no slots for this username");
			throw new CommResourceException("slot for username");
		case COMPL_CODE_PRIVILEGE_SLOT:	//(byte)0x83
		    ASMLog.warning.println("LIB - IPMI -- ActivateSessionResponse.completionCodeToException() no more slots for this privilege level");
			throw new CommResourceException("no more slots for privilege level");
		case COMPL_CODE_SEQ_NUM:	//(byte)0x84 
			ASMLog.warning.println("LIB - IPMI -- ActivateSessionResponse.completionCodeToException() seq num out of range. ");
			throw new CommConnectionException("seq num out of range");
		case COMPL_CODE_SESSION_ID:	//(byte)0x85 
			ASMLog.warning.println("LIB - IPMI -- ActivateSessionResponse.completionCodeToException() invalid session id");
			throw new CommConnectionException("bad session id");
		case COMPL_CODE_PRIVILEGE_EXCEEDED:	//(byte)0x86
			ASMLog.warning.println("LIB - IPMI -- ActivateSessionResponse.completionCodeToException() privilege level requested exceeds user/channel limits");
			throw new CommConnectionException("privilege level requested exceeds user/channel limits");
		}
	}
	
	/**
	 * Copy constructor
	 * 
	 * @param resp - a generic IPMI response
	 */
	public ActivateSessionResponse(IPMIResponse resp){
		super(resp);
	}
	
	/**
	 * Get the session ID.
	 * 
	 * @return session ID.
	 */
	public int getSessionID(){
		// The session ID is read as 4 little-endian bytes, from offset 1 to offset 4.
		return IntelByteBuffer.ReadLONG(responseData, responseOffset + OFFSET_SESSION_ID);
	}
	
	/**
	 * Get the initial outbound sequence number.
	 * 
	 * @return initial outbound sequence number.
	 */
	public int getOutboundSeqNum(){
		// Read as a signed int, so a sequence number above 0x7FFFFFFF comes back negative.
		return IntelByteBuffer.ReadLONG(responseData, responseOffset + OFFSET_OUTBOUND_SEQ);
	}
	
	/**
	 * Get the authentication type.
	 * 
	 * @return authentication type.
	 */
	public byte getAuthenticationType(){
		return responseData[responseOffset + OFFSET_AUTH_TYPE];
	}
	
	/**
	 * Get the maximum privilege level allowed with this session.
	 * 
	 * @return maximum privilege level.
	 */
	public byte getMaxPrivilegeLevel(){
		return responseData[responseOffset + OFFSET_MAX_PRIVILEGE];
	}
		
	/**
	 * Prints the information in this object.
	 * 
	 * @param out - stream to print this object to.
	 */
	public void printOn(PrintStream out){
		super.printOn(out);
		
		out.println("\tAuthentication Type = " + DisplayMappings.DBG_getDisplayStringForAuthenticationType(getAuthenticationType()));
		out.println("\tPrivilege level = " + DisplayMappings.DBG_getDisplayStringForPrivilegeLevel(getMaxPrivilegeLevel()));
		out.println("\tSession id = " + getSessionID());
		out.println("\tInitial outbound seq num. = " + getOutboundSeqNum());		
	}
			
}
