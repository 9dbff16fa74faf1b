package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;

/**
 * Requests a challenge for the given user and authentication type. The body is 17 bytes: 1 type
 * byte, then a 16-byte user-name field.
 */
public class GetSessionChallengeRequest extends IPMIRequest
{
	/** The value in which the password is to be authenticated. */
	protected byte authenticationType = 0;

	/** The username to authenticate. */
	protected String userName = "";


	protected static final int LENGTH_DATA = 17;

	protected static final int OFFSET_AUTH_TYPE = 0;
	protected static final int OFFSET_USERNAME = 1;



	public GetSessionChallengeRequest()
	{
		// application netFn, BMC LUN, Get Session Challenge
		super((byte) 6, 
			  (byte) 0,
			  (byte) 57);
	}

	/**
	 * @param _authenticationType	the value in which the password is to be authenticated.
	 * @param _userName				the username to log in with.
	 */
	public GetSessionChallengeRequest(byte _authenticationType, String _userName)
	throws DataInvalidException
	{
		this();

		authenticationType = _authenticationType;
		// The name is cut to 16 characters by setUserName so it fits the 16 bytes after the type byte.
		setUserName(_userName);
	}

	protected void setUserName(String _userName)
	{
		// Cut to 16 characters so the name fits the 16-byte field after the type byte.
		if (16 < _userName.length())
		{
			userName = _userName.substring(0, 16);
		} else
		{
			userName = _userName;
		}
	}

	public void fillInData (byte[] data, int offset)
	{
		data[offset + OFFSET_AUTH_TYPE] = authenticationType;
		IntelByteBuffer.WriteASCIIZ(data, userName, offset + OFFSET_USERNAME);
	}

	public int getDataLength()
	{
		return LENGTH_DATA;
	}
}
