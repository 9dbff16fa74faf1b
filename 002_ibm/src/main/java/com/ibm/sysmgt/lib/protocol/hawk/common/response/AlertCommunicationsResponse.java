/*
 * Decodes a communication alert reply into error detail flags, an I2C device bitmask, a failing
 * command id and a count of failed devices. The constructor runs getCmdFromBytes and only then
 * sets response type 0, so a reply that fails a check never yields an object. The checks run in
 * order: a non-empty array, type byte 0xAC at index 1, a length byte of 4 or 5 at index 0, then
 * the completion flag 0x40 in byte 2. The fields are set only after every check passes, and errors
 * from a short array surface as CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

public class AlertCommunicationsResponse extends HawkCmd
{
	///////////////////////////////////////////////////////////////////////////
    //		Data
    ///////////////////////////////////////////////////////////////////////////	
	protected int errorDetails                                              = 0;
	/**
	 * Device bitmask from byte 3, held as 0..255; each set bit counts as one failed device.
	 */
	protected int i2cDevice									 				= 0;
	protected int errorCmdId												= 0;
	/**
	 * Derived from i2cDevice by counting its set bits, so 0x05 gives 2; it is never read from the
	 * bytes directly.
	 */
	protected int numFailedDevices											= 0;
		
	/**
	 * Bit flags tested against error details byte 2, and several can be set at once: 0xC1 carries
	 * COMMAND_COMPLETED, I2C_SLAVE_ERROR and TIMEOUT_EXCEEDED.
	 */
	public final static int ERROR_DETAILS_TIMEOUT_EXCEEDED					= 0x1;
	public final static int ERROR_DETAILS_CHECKSUM							= 0x2;
	public final static int ERROR_DETAILS_UNIDENTIFIED_COMMAND				= 0x4;
	public final static int ERROR_DETAILS_UNREASONABLE_LENGTH				= 0x8;
	public final static int ERROR_DETAILS_COMMAND_COMPLETED 				= 0x40;
	public final static int ERROR_DETAILS_I2C_SLAVE_ERROR					= 0x80;

	/**
	 * Plain numbered values 0 to 3, not single-bit flags like the ones above.
	 */
	public final static int I2C_TEST_STATUS_LEDS							= 0x0;
	public final static int I2C_TEST_STATUS_POWER							= 0x1;
	public final static int I2C_TEST_STATUS_DASD							= 0x2;
	public final static int I2C_TEST_STATUS_PROCESSOR						= 0x3;

	///////////////////////////////////////////////////////////////////////////
    //		Constructor
    ///////////////////////////////////////////////////////////////////////////
    public AlertCommunicationsResponse(byte[] cmdBytes)
    	throws CmdInvalidException
    {
        super();
		// Parsing comes first, so a bad reply throws out of the constructor before the response
		// type is set.
		getCmdFromBytes(cmdBytes);		
		setResponseType((byte) 0x0);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //		Get the cmd data from the passed in byte array
    ///////////////////////////////////////////////////////////////////////////
	public void getCmdFromBytes(byte[] cmdBytes)
		throws CmdInvalidException        
	{    	    
		try
		{
			// A one-element array passes this test, but reading index 1 then throws
			// ArrayIndexOutOfBoundsException, which the catch below turns into
			// CmdInvalidException.
			if ( (cmdBytes == null) || (cmdBytes.length == 0) )
			{
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
			}
			else if ((byte) 0xAC != cmdBytes[1])
			{
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
			}
			else if ( (0x4 != cmdBytes[0]) && (0x5 != cmdBytes[0]) )
			{
				// Only length values 4 and 5 are accepted, and this rejection happens before any
				// field is changed.
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
			}
			
			//////////////////////////////////////////////////////
			// Check for special error condition
			//////////////////////////////////////////////////////
			else if ( 0 == (ERROR_DETAILS_COMMAND_COMPLETED & cmdBytes[2]) )
			{
				// Byte 2 must carry the 0x40 completion flag: 0x41 passes, while 0x01 throws here
				// and leaves every field unchanged.
				throw new CmdInvalidException("Command did not complete");
			}
	    	
			//////////////////////////////////////////////////////
			// Set the all values
			//////////////////////////////////////////////////////
	    	setCmdLength(cmdBytes[0]);
	    	setCmdType(cmdBytes[1]);
	    	
	    	setErrorDetails(cmdBytes[2]);			
	    	// Masking keeps both values unsigned, so a raw byte 0x80 becomes 128 rather than -128.
	    	i2cDevice = 0xFF & cmdBytes[3];
	    	errorCmdId = 0xFF & cmdBytes[4];
	    	
	    	// This must follow the i2cDevice assignment, because the count is taken from it.
	    	setNumFailedDevices( UtilityFormatter.getNumSetBits(i2cDevice) );
		}
		catch(NullPointerException npe)
		{
			ASMLog.error.println("AlertDASDResponse: getCmdFromBytes() caught exception " + npe);
			throw new CmdInvalidException();			
		}
		catch(ArrayIndexOutOfBoundsException oobe)
		{			
			throw new CmdInvalidException();			
		}
	}   
    
	///////////////////////////////////////////////////////////////////////////
    //		Methods for getting the values
    ///////////////////////////////////////////////////////////////////////////
	public int getErrorDetails()
	{
		return errorDetails;
	}
	private void setErrorDetails(byte errorDetails)
	{
		// Masked to 0..255, so a raw 0xC0 is stored as 0xC0, not sign-extended.
		this.errorDetails = 0xFF & errorDetails;
	}

	public int getI2CDevice()
	{
		return i2cDevice;
	}
	private void setI2CDevice(byte i2cDevice)
	{
		this.i2cDevice = i2cDevice;
	}

	public int getErrorCommandID()
	{
		return errorCmdId;
	}
	private void setErrorCommandID(byte errorCmdId)
	{
		this.errorCmdId = errorCmdId;
	}

	public int getNumFailedDevices()
	{
		return numFailedDevices;
	}
	private void setNumFailedDevices(int numFailedDevices)
	{
		this.numFailedDevices = numFailedDevices;
	}
	
	/**
	 * True when at least one device bit was set in byte 3, e.g. any nonzero i2cDevice.
	 */
	public boolean failedI2CTest()
	{
		if ( numFailedDevices > 0 )
		{
			return true;			
		}
		else
		{
			return false;
		}
	}
    ///////////////////////////////////////////////////////////////////////////
    //		Used for Debug
    ///////////////////////////////////////////////////////////////////////////
    public void printCmd()
    {
    	ASMLog.verbose.println("Cmd Length:         " + getCmdLength());
    	ASMLog.verbose.println("Cmd Type ID:        " + getCmdType());
    	
    	ASMLog.verbose.println("Error details:      " + getErrorDetails());
		ASMLog.verbose.println("Device:             " + getI2CDevice());
		ASMLog.verbose.println("Error Cmd ID:       " + getErrorCommandID());		
		ASMLog.verbose.println("Num Failed Devices: " + numFailedDevices);		
    }
}
