/*
 * Builds a Get Session Info request (netFn 6, LUN 0, command 61) in one of three modes: this
 * session, by handle or by session ID. Each public constructor chains to the protected one, which
 * records the mode in queryType. A handle or session ID is then kept in its own field.
 * getDataLength takes the data size from the mode alone: 1, 2 or 5 bytes.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.debug.ASMLog;

public class GetSessionInfoRequest extends IPMIRequest
{
    protected static final byte QUERY_BY_HANDLE = (byte)0xfe;
    protected static final byte QUERY_BY_ID = (byte)0xff;
    protected static final byte QUERY_THIS_SESSION = (byte)0x00;

    protected byte handle;
    protected int sessionID;


    protected static final int LENGTH_BY_HANDLE = 2;
    protected static final int LENGTH_BY_ID = 5;
    protected static final int LENGTH_THIS = 1;


    protected byte queryType = QUERY_THIS_SESSION;

    public GetSessionInfoRequest()
    {
		this(QUERY_THIS_SESSION);
    }
    
    public GetSessionInfoRequest (byte _reserved, byte _handle)
    {
		// Setting the mode must come first, because a chained this() call has to open the
		// constructor. The handle is assigned after it.
		this(QUERY_BY_HANDLE);
		handle = _handle;
    }
    
    public GetSessionInfoRequest (byte _reserved, int _sessionID)
    {
		this(QUERY_BY_ID);
		sessionID = _sessionID;
    }

    protected GetSessionInfoRequest(byte _queryType)
    {
		// application netFn, BMC LUN, Get Session Info
		super((byte) 6,
			  (byte) 0, (byte) 61);

		queryType = _queryType;
    }

    public void fillInData (byte[] data, int offset)
    {
    }
    
    public int getDataLength()
    {
		switch (queryType)
		{
		case QUERY_BY_HANDLE:
			return LENGTH_BY_HANDLE;
		case QUERY_BY_ID:
			return LENGTH_BY_ID;
		case QUERY_THIS_SESSION:
			return LENGTH_THIS;
		// This branch can only be reached through the protected constructor with a value other
		// than the three constants. It logs a warning and reports 0 data bytes.
		default:
			// only reachable if an unknown query type was passed in
			ASMLog.warning.println("LIB - IPMI.COMM -- "
								+ "GetSessionInfoRequest.getDataLength() "
								+ "invalid query type = " + queryType);
			return 0;
		}
    }

}
