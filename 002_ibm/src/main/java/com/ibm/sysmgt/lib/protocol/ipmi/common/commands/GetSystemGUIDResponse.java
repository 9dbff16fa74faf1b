package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This is the response to a <code>GetSystemGUIDRequest</code>.
 */
public class GetSystemGUIDResponse
extends IPMIResponse
{
	protected static final int LENGTH_DATA = 16;

	protected byte[] guid = null;

	/** This is the offset of the GUID, which is always at the beginning. */
	protected static final int OFFSET_GUID = 0;

	/**
	 * This <code>getInstance()</code> should be used instead of one of the
	 * constructors that relies on <code>IPMIResponse</code> if it is necessary
	 * to instantiate an <code>IPMIResponse</code> object as <code>byte[]</code>.
	 * It also throws an exception if the instance of <code>IPMIResponse</code>
	 * is not the right type of <code>IPMIResponse</code>, or if the response
	 * length is wrong.
	 *
	 * @param genericResp an <code>IPMIResponse</code> object that is to be
	 * converted to an <code>GetSystemGUIDResponse</code> object
	 *
	 * @returns   an <code>GetSystemGUIDResponse</code> object
	 */
	public static GetSystemGUIDResponse getInstance(IPMIResponse genericResp)
	throws SPException
	{
		// Make sure the supplied response is the right type. Ignore LUN.
		if ((genericResp.getNetFn() != 7)
			|| (genericResp.getCmd() != 55))
		{
			throw new CmdMismatchException();
		}

		// Check for proper response data length
		if (genericResp.getCompletionCode() == 0)
        {
            // A successful GUID response must be exactly 16 bytes.
            if (genericResp.getResponseLength() != LENGTH_DATA)
            {
                throw new CmdInvalidException(
                    "GetSystemGUIDResponse() invalid response length");
            }    
        }
    
		GetSystemGUIDResponse resp = new GetSystemGUIDResponse(genericResp);

		// allows the receiver to throw an error if there's cmd-specific codes
		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}


	public GetSystemGUIDResponse(IPMIResponse resp)
	{
		super(resp);
	}

	public byte[] getGUID()
	{
		// Copied once on the first call and cached; callers share the same array.
		if (guid == null)
		{
			guid = new byte[16];
			System.arraycopy(responseData, responseOffset + OFFSET_GUID,
							 guid, 0, 16);
		}
		return guid;
	}
}
