package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

/**
* <code>AlertSelftestResponse</code> represents the response to an Alert Self Test Request
* 
*/
public class AlertSelftestResponse extends HawkCmd
{
	
	////////////////////////
	//  Class Data Members
	////////////////////////
	
	/** bit-field of self-test status */
	protected int selfTestByte;
	
	/** number of bits indicating a failure */
	protected int failedBitsOn = 0; // shared bits Flash Error, Rom Error and Ram Error

	
	////////////////////////
	//  Constants
	////////////////////////
	
	/**  Bit Map for self-test status/reason - if bit is set, failure is indicated.*/ 
	public static final int SELF_TEST_STATUS_FLASH_ERROR		      = 0;
	/**
	 * Bits 0 to 2 are the only failure bits; getCmdFromBytes masks with 0x07 so that only
	 * FLASH_ERROR, ROM_ERROR and RAM_ERROR are counted.
	 */
	public static final int SELF_TEST_STATUS_ROM_ERROR                = 1;
	public static final int SELF_TEST_STATUS_RAM_ERROR                = 2;
	/**
	 * Bits 3 to 5 report the reason for the self test, not a failure, so they never make
	 * failedSelfTest() return true.
	 */
	public static final int SELF_TEST_REASON_WATCHDOG                 = 3;
	public static final int SELF_TEST_REASON_SOFTWARE_REBOOT          = 4;
	public static final int SELF_TEST_REASON_SOFTWARE_SELFTEST        = 5;
	public static final int SELF_TEST_FLASH_BYPASS_LOW                = 6;
	public static final int SELF_TEST_FLASH_BYPASS_HIGH               = 7;
	
	
	///////////////////////////
	//  Constructor(s)
	///////////////////////////
	
	/**
	 * Creates a new <code>AlertSelftestResponse</code> instance based on the provided byte-array.
	 * 
	 * @param cmdBytes  HAWK command (alert self-test response) to use as basis for the new instance
	 * 
	 * @exception CmdInvalidException  provided byte-array does not represent a valid hawk command
	 */
	public AlertSelftestResponse( byte[] cmdBytes ) throws CmdInvalidException 
	{
		super();
		
		//Parse the Command Bytes
		getCmdFromBytes( cmdBytes );
		//Response Specific
		setResponseType( (byte)0 );
	}
	
	///////////////////
	//  Class Methods
	///////////////////
	
	/**
	 * Generates a <code>AlertSelftestResponse</code> based on the passed byte-array.
	 * 
	 * @param cmdBytes  byte-array to base new instance on
	 * 
	 * @exception CmdInvalidException  provided byte-array does not represent a valid hawk command
	 */
	public void getCmdFromBytes( byte[] cmdBytes ) throws CmdInvalidException 
	{		
		try 
		{
			if( (cmdBytes == null) || (cmdBytes.length == 0) )
			{
				throw new CmdInvalidException(this.toString() +":getCmdFromBytes()  Byte Array is null or empty.");
			}
			
			//Check Type ID
			byte type_id = (byte)0xA0;
			// The type byte is read before the length check, so a one-byte array is only caught by
			// the ArrayIndexOutOfBoundsException handler below.
			if( (type_id) != cmdBytes[1] )
			{
				throw new CmdInvalidException( this.toString() +":getCmdFromBytes()  Invalid Hawk Command Type");
			}
			
			// Check Length - valid commands are in range 2 <= x <= 3 
			if( (2 != cmdBytes[0]) && (3 != cmdBytes[0]) )
			{
				throw new CmdInvalidException( this.toString()  +":getCmdFromBytes()  Invalid Hawk Command Length" );
			}
			
			// Set the Command Length field
			this.setCmdLength( cmdBytes[0] );
			//Set the Command Type
			this.setCmdType( cmdBytes[1] );
				
			// Analyze the Data
    		this.selfTestByte = cmdBytes[2]&0xFF;
    		
    		// Check for failure (if any of the non-reason bits are on)
    		this.failedBitsOn  = UtilityFormatter.getNumSetBits( (byte)(cmdBytes[2]&0x07) ); // Bitmask: will only get first 3-bits (discard reason bits)
		}
		catch( ArrayIndexOutOfBoundsException oobe ) 
		{
        	// A short array, such as a length of 2 with no data byte, ends up here as an invalid
        	// command.
        	throw new CmdInvalidException();
		}
		catch( CmdInvalidException cie ) 
		{
			// This rethrows so the caller receives the detailed message built above.
			throw cie;
		}
        catch( NullPointerException npe ) 
        {
        	ASMLog.error.println("AlertSelftestResponse: getCmdFromBytes() caught exception "+npe);
        	throw new CmdInvalidException();
        }
	}


	/**
     * Returns the <code> selfTestByte</code> data bitfield.
     *
     * @return <code>selfTestByte</code>.
     */
	public int getSelfTestStatus() 
	{
		return selfTestByte;
	}

	/**
	 * Returns TRUE if any of the self-tests indicate a failure.
	 * @return TRUE if self-test failed
	 */
	public boolean failedSelfTest()
	{
		// failure is indicated when any of the non-reason bits are ON
		if( failedBitsOn > 0 ) 
		{
			return true;
		}
		return false;
	}

	/**
	 *  Dump the contents of the Hawk command to the verbose log.
	 */
	public void printCmd( ) 
	{	
		ASMLog.verbose.println("Cmd Length:  "+Integer.toHexString( this.getCmdLength() ) );
		ASMLog.verbose.println("Cmd Type ID: "+Integer.toHexString( this.getCmdType() ) );
		ASMLog.verbose.println("AlertSelftestResponse::selfTestByte="+Integer.toHexString( this.getSelfTestStatus() ));
	}
	
}
