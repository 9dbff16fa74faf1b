package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.ReservationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;

import java.io.PrintStream;

/**
 * This class encapsulates what is returned from the server when an IPMI command
 * is sent.
 */
public class IPMIResponse extends IPMIMessage
{
	protected static final byte VERSION = 0x01;
	protected byte[] responseData = null;
	protected int responseOffset = 0;
	protected int responseLen = 0;
	protected byte completionCode = 0;
	
	/**
	 * Creates an Response with the given data and completion code
	 */
	public static IPMIResponse getInstance(byte _rsAddr, byte _netFN, byte _lun, byte _cmd, byte _completionCode, 
		byte[] _respData, int _respOffset, int _respLen)
	{
		IPMIResponse resp = new IPMIResponse(_rsAddr, _netFN, _lun, _cmd, _completionCode);
		resp.setResponseData(_respData, _respOffset, _respLen);
		return resp;
	}
	
	public static IPMIResponse getInstance(byte _rsAddr, byte _mungedNetFNLun, byte _cmd, byte _completionCode, 
		byte[] _respData, int _respOffset, int _respLen)
	{
		IPMIResponse resp = new IPMIResponse(_rsAddr, _mungedNetFNLun, _cmd, _completionCode);
		resp.setResponseData(_respData, _respOffset, _respLen);
		return resp;
	}
	
	protected IPMIResponse(byte _rsAddr, byte _netFN, byte _lun, byte _cmd, byte _completionCode)
	{
		super(_rsAddr, _netFN, _lun, _cmd);
		this.completionCode = _completionCode;
	}
	
	protected IPMIResponse(byte _rsAddr, byte _mungedNetFNLun, byte _cmd, byte _completionCode)
	{
		// Splits the combined byte: the upper six bits are netFN and the lower two are the LUN.
		this(_rsAddr, getNetFNFromMunged(_mungedNetFNLun), getLunFromMunged(_mungedNetFNLun), _cmd, _completionCode);
	}

	protected IPMIResponse(IPMIResponse _resp) {
		this(_resp.getRsAddr(), _resp.getNetFn(), _resp.getLUN(), _resp.getCmd(), _resp.getCompletionCode());
		setResponseData(_resp.responseData, _resp.responseOffset, _resp.responseLen);
	}

	public byte getCompletionCode()
	{
		return completionCode;
	}

	public int getResponseLength()
	{
		return responseLen;
	}
	
	public void setResponseData(byte[] _buf, int _offset, int _len)
	{
		responseData = _buf;
		responseOffset = _offset;
		responseLen = _len;
	}
	public byte[] getResponseData()
	{
		byte[] bytes = null;
		// A zero length returns null, not an empty array; the result is always a copy.
		if (responseLen > 0) {
			bytes = new byte[responseLen];
			System.arraycopy(responseData, responseOffset, bytes, 0, responseLen);
		}
		return bytes;
	}

	/**
	 * Maps the completion code of this response to an exception, using
	 * the common mapping of completionCodeToException().
	 * @throws SPException - an exception class representing the equivalent
	 *   SMHLP completion code.
	 */
	public void cmdSpecificCompletionCodeToException()
		throws SPException
	{
		completionCodeToException(getCompletionCode());
	}
	
	public static void completionCodeToException(byte code)
		throws SPException
	{
		// The codes are compared as signed bytes, so 0xC1 shows up as -63. Any nonzero code that
		// is not listed becomes CmdFailedException, which reports the code as unsigned.
		switch (code)
		{
			case 0:   // Command Completed Normally 
				break;
			case -63: // (0xC1) Command invalid 
				throw new CmdUnsupportedException("Invalid cmd");
			case -64: // (0xC0) Node Busy
				throw new CmdDeviceNotAvailableException("node busy");
			case -59: // (0xC5) Reservation Canceled or Invalid  
				throw new ReservationInvalidException("reservation cancelled or invalid");
			case -55: // (0xC9) Parameter out of range 
				throw new DataInvalidException("parameter outside range");
			case -52: // (0xCC) Invalid Input
				throw new DataInvalidException("invalid input field");
			case -51: // (0xCD) Illegal Parm 
				throw new DataInvalidException("illegal parm");
			case -53: // (0xCB) Request-specified Data not present
				throw new ComponentNotInstalledException("not present");
			case -56: // (0xC8) Length exceeded
				throw new DataLengthMiscompareException("length exceeded");
			case -57: // (0xC7) Invalid Length
				throw new DataLengthMiscompareException("length invalid");
			case -43: // (0xD5) Command not available in current State
				throw new CmdUnsupportedException("command unsupported in current state");
			default:  // Unmapped
				throw new CmdFailedException("unmapped completion code " + (code&0xff));
		}
	}

	public static byte getNetFNFromMunged(byte munged)
	{
	    String logPrefix = "LIB - IPMI.COMM -- IPMIResponse.getNetFNFromMunged()";
		// For example, 0x1D gives netFN 0x07, and getLunFromMunged gives LUN 1.
		byte netfn = (byte)((munged & 0xFC) >>> 2);
		return netfn;
	}
	
	public static byte getLunFromMunged(byte munged)
	{
	    String logPrefix = "LIB - IPMI.COMM -- IPMIResponse.getLunFromMunged()";
		byte lun = (byte)(munged & 3);
		return lun;
	}
	
	/**
	 * Saves an IPMIResponse to a byte array
	 * @return the saved IPMIResponse.
	 */
	public static final byte[] save(IPMIResponse resp)
	{
		return resp.save();
	}

	/**
	 * Uses the same 9-byte header as IPMIRequest.save, but byte 2 holds the combined netFN/LUN and
	 * byte 4 holds the completion code.
	 */
	public static final byte[] save(byte rsAddr, byte netFNLun, byte cmd, byte compCode, 
		byte[] respData, int offset, int len)
	{
		int bufSize = 9 + len;
		byte[] buf = new byte[bufSize];

		buf[0] = VERSION;
		buf[1] = rsAddr;
		buf[2] = netFNLun;
		buf[3] = cmd;
		buf[4] = compCode;
		IntelByteBuffer.WriteULONG(buf, len, 5);
		System.arraycopy(respData, offset, buf, 9, len);
		return buf;
	}

	/**
	 * Restore an IPMIResponse from a saved byte array
	 * @param buf The saved byte array
	 * @return the restored IPMIResponse
	 */
	public static final IPMIResponse restore(byte[] buf)
	{
		if (buf[0] != VERSION)
			return null;
		
		// Byte 2 goes through the munged constructor, which matches what save wrote.
		IPMIResponse resp = new IPMIResponse(
			buf[1], 
			buf[2], 
			buf[3], 
			buf[4]);
		int tlen = (int) IntelByteBuffer.ReadULONG(buf, 5);
		resp.setResponseData(buf, 9, tlen);
		return resp;
	}
	
	public final byte[] save()
	{
		return IPMIResponse.save(getRsAddr(), getMungedNetFNLun(), getCmd(), 
			getCompletionCode(), responseData, responseOffset, responseLen);
	}

	public void printOn(PrintStream out)
	{
	    String logPrefix = "LIB - IPMI.COMM -- IPMIResponse";
		printOn(out, logPrefix);
	}

	protected void printOn(PrintStream out, String logPrefix)
	{
		super.printOn(out, logPrefix);
		out.println(logPrefix + "\tCompletion code = " + (completionCode));
	}
	
}
