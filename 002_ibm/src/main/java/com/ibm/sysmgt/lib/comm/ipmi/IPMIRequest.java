package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.util.IntelByteBuffer;

/**
 * Captures the information needed to create an IPMI request.
 */
public class IPMIRequest extends IPMIMessage
{
	protected static final byte VERSION = 0x01;
	protected static int DefaultTimeout = 1000;
	protected static int DefaultRetry = 1;

	protected byte[] requestData = null;
	protected int requestOffset = 0;
	protected int requestLen = 0;
	protected int timeoutValue = DefaultTimeout;
	protected int retryCount = DefaultRetry;

	public IPMIRequest(byte _rsAddr, byte _netFN, byte _lun, byte _cmd)
	{
		super(_rsAddr, _netFN, _lun, _cmd);
	}

	public IPMIRequest(byte _netFN, byte _lun, byte _cmd)
	{
		super(_netFN, _lun, _cmd);
	}

	/**
	 * Copies the request data into the given array, starting at offset.
	 */
	public void fillInData(byte[] data, int offset)
	{
		// With no data set nothing is copied, which matches getDataLength() returning 0.
		if (requestData != null)
			System.arraycopy(requestData, requestOffset, data, offset, requestLen);
	}

	public int getDataLength()
	{
		return requestLen;
	}

	/**
	 * Holds onto a reference to the data array passed in so it can be
	 * used later by fillInData().
	 */
	public void setRequestData(byte[] _buf, int _offset, int _len)
	{
		requestData = _buf;
		requestOffset = _offset;
		requestLen = _len;
	}
	/**
	 * Gets the timeout value associated with this request
	 */
	public int getTimeout()
	{
		return timeoutValue;
	}

	/**
	 * Sets the timeout value associated with this request
	 */
	public void setTimeout(int _timeoutValue)
	{
		timeoutValue = _timeoutValue;
	}

	/**
	 * Gets the retry count associated with this request
	 */
	public int getRetryCount()
	{
		return retryCount;
	}

	/**
	 * Sets the retry count associated with this request
	 */
	public void setRetryCount(int _retryCount)
	{
		retryCount = _retryCount;
	}

	/**
	 * Saves an IPMIRequest to a byte array
	 * @return the saved IPMIRequest.
	 */
	public static final byte[] save(IPMIRequest req)
	{
		return req.save();
	}

	/**
	 * Restore an IPMIRequest from a saved byte array
	 * @param buf The saved byte array
	 * @return the restored IPMIRequest
	 */
	public static final IPMIRequest restore(byte[] buf)
	{
		// Layout: version, rsAddr, netFN, lun, cmd, a 4-byte little-endian length, then the data
		// from offset 9. An unknown version returns null rather than throwing.
		if (buf[0] != VERSION)
			return null;

		IPMIRequest req = new IPMIRequest(
							buf[1],
							buf[2],
							buf[3],
							buf[4]);
		int tlen = (int) IntelByteBuffer.ReadULONG(buf, 5);
		// The restored request points into buf itself instead of taking a copy of it.
		req.setRequestData(buf, 9, tlen);
		return req;
	}

	public final byte[] save()
	{
		// A 9-byte header plus the data, so 3 data bytes give a 12-byte buffer.
		int bufSize = 9 + getDataLength();
		byte[] buf = new byte[bufSize];

		buf[0] = VERSION;
		buf[1] = rsAddr;
		buf[2] = netFN;
		buf[3] = lun;
		buf[4] = cmd;
		IntelByteBuffer.WriteULONG(buf, getDataLength(), 5);
		fillInData(buf, 9);
		return buf;
	}

}
