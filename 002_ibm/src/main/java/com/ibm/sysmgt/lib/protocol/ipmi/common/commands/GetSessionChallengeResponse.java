package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;

/**
 * This is the response to a <code>GetSessionChallengeRequest</code>.
 */
public class GetSessionChallengeResponse extends IPMIResponse
{

	/** The username is invalid. */
	public static final byte COMPL_CODE_INVALID_USERNAME = (byte)0x81;

	/**
     * An empty username was supplied,
     * but null usernames are not enabled.
     */
	public static final byte COMPL_CODE_NULL_USERNAME_DISABLED = (byte)0x82;

	protected static final int LENGTH_DATA = 20;

	/**
	 * This is where an ASMP implementation may choose to save the session id
	 * until authentication is complete.  At that time, the id in use should
	 * be stored with the session.
	 */
	protected int temporarySessionID = -1;

	/** This array holds the challenge string for this session. */
	protected byte[] challengeString = null;

	/** This is the offset relative to responseOffset from which session ID byte 1 is stored. */
	protected static final int OFFSET_SESSION_ID = 0;

	/** This is the offset relative to responseOffset from which the challenge string starts. */
	protected static final int OFFSET_CHALLENGE_STRING = 4;


	/**
	 * This <code>getInstance()</code> should be used instead of one of the
	 * constructors that relies on <code>IPMIResponse</code> if it is necessary
	 * to instantiate an <code>IPMIResponse</code> object as <code>byte[]</code>.
	 * It also throws an exception if the instance of <code>IPMIResponse</code>
	 * is not the right type of <code>IPMIResponse</code>. It also throws an exception
	 * if the completion code is any of the ones described above.
	 */
	public static GetSessionChallengeResponse getInstance(IPMIResponse genericResp)
	throws SPException
	{
		// Make sure the supplied response is the right type. Ignore LUN.
		if ((genericResp.getNetFn() != 7) ||
		    (genericResp.getCmd() != 57))
        {
            throw new CmdMismatchException();
        }
		
		// Check for proper response data length
		if (genericResp.getCompletionCode() == 0)
        {
            // A successful challenge response must be exactly 20 bytes: a 4-byte session ID
            // followed by a 16-byte challenge.
            if (genericResp.getResponseLength() != LENGTH_DATA)
            {
                throw new CmdInvalidException(
                    "GetSessionChallengeResponse() invalid response length");
            }    
        }
 

		GetSessionChallengeResponse resp =
			new GetSessionChallengeResponse(genericResp);

		// allows the receiver to throw an error
		// if there's command-specific codes
		resp.cmdSpecificCompletionCodeToException();

		return resp;
    }

	/**
	 * For ASMP performance reasons this accepts the byte[] and
	 * does not create a copy of it.  For the same reason, it also
	 * does not extract the various fields and store them in object variables.
	 *
	 * To extract the challenge string, use the <code>getChallengeString()</code>
	 * method.  To extract the session ID, use the <code>getSessionID()</code>
	 * method.
	 *
	 * @param resp an <code>IPMIResponse</code> object
	 */
	protected GetSessionChallengeResponse(IPMIResponse resp)
	{
		super(resp);
    }


	/**
	 * Returns an array containing the first 16 bytes of the challenge string.
	 * If the buffer passed to the constructor this method is invoked from
	 * contains some bytes between the challenge string and the checksum,
	 * this method will ignore them.  In other words, it will return only
	 * the first 16 bytes of the challenge string.
	 *
	 * @return a copy of the first 16 bytes of the challenge string
	 */
	public byte[] getChallengeString()
	{
		// Copied once on the first call and cached; later calls return the same array, so changes
		// made by a caller are seen by other callers.
		if (challengeString == null)
		{
    		challengeString = new byte[16];
            System.arraycopy(responseData, responseOffset + OFFSET_CHALLENGE_STRING,
                             challengeString, 0, 16);
		}
		return challengeString;
	}

	/**
	 * Returns the session ID created by the BMC.
	 */
	public int getSessionID()
	{
		// -1 marks "not yet read". If the ID on the wire is 0xFFFFFFFF, it is read again on each
		// call, with the same result.
		if (temporarySessionID == -1)
		{
			// Read little-endian from the first 4 bytes of the data.
			temporarySessionID = IntelByteBuffer.ReadLONG(
				responseData, responseOffset + OFFSET_SESSION_ID);
		}

		return temporarySessionID;
	}


/**
 * The command-specific codes 0x81 and 0x82 are checked before the superclass, so they raise
 * CommAccessException instead of being handled as generic codes.
 */
public void cmdSpecificCompletionCodeToException() throws SPException
{
    byte code = getCompletionCode();

    // first check the command specific codes in case they conflict with 
    // generic codes in the base class
    completionCodeToException(code);
    super.cmdSpecificCompletionCodeToException();
}


public static void completionCodeToException(byte code) throws SPException
{
	if (code == COMPL_CODE_INVALID_USERNAME)
	{
		throw new CommAccessException("invalid username");
	}
	else if (code == COMPL_CODE_NULL_USERNAME_DISABLED)
	{
		throw new CommAccessException("username required");
	}
}
}
