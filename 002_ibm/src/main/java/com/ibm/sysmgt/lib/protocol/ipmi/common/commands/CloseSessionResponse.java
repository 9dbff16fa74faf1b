package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

/** 
 * This command accepts an IPMI response
 * and converts it to a  Close Session Response.
 */

public class CloseSessionResponse extends IPMIResponse
{
  public static final byte COMPL_CODE_INVALID_SESSION_ID	= (byte)0x87;
    
	protected CloseSessionResponse( IPMIResponse resp )
	{
		super( resp );
	}
	
    //// Factory Method:
    
  /**
   * Factory method to create a CloseSessionResponse generic 
   * IPMIResponse object, making sure header fields
   * are correct.
   * 
   * @param genericResp generic IPMIResponse
   * @return CloseSessionResponse
   * @throws CmdMismatchException if the generic parameter contains response to a DIFFERENT command
   * @throws SPException  exception upon some failure completion code (defined by SP)
   */
    public static CloseSessionResponse getInstance(IPMIResponse genericResp)
    throws SPException
    {
    	// Net function 7 with command 60 is the response pair for the close session request sent
    	// with net function 6.
    	if ( (genericResp.getNetFn() == 7) &&
    		 (genericResp.getCmd() == 60)
    	   )
    	{
    		CloseSessionResponse resp = new CloseSessionResponse( genericResp );
    		resp.cmdSpecificCompletionCodeToException();
    		return resp;
    	}
    	else
    	{
    		throw new CmdMismatchException();
    	}	
    }
    
    
    
    /**
     * Converts the built-in completion code to exceptions.
     * @throws com.ibm.sysmgt.lib.exception.SPException when invalid session ID
     */
    public void cmdSpecificCompletionCodeToException()
    	throws SPException
    {
    	// The specific 0x87 mapping runs before the generic one, so an invalid session raises
    	// DataInvalidException.
    	completionCodeToException( getCompletionCode() );
    	super.cmdSpecificCompletionCodeToException();  	
    }  
    
   
    /**
     * Converts the given completion code to exceptions while logging
     * the exception.
     */
    public static void completionCodeToException(byte code)
    	throws SPException
    { 	
    	// Codes other than 0x87 return without throwing, which leaves them to the superclass
    	// mapping.
    	switch ( code )
    	{
    		case COMPL_CODE_INVALID_SESSION_ID: 
    			ASMLog.warning.println("LIB - IPMI -- " +
    				"CloseSessionResponse.completionCodeToException() " +
    				"invalid session id");
    			throw
    				new DataInvalidException("session id");    		
    	     
    	 }
    	
    }  // ends completionCodeToException
     
    
   
}
