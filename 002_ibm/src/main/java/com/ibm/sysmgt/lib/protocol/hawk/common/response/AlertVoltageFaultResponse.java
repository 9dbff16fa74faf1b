package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.debug.ASMLog;

import java.util.ResourceBundle;

/**
* <code>AlertVoltageFaultResponse</code> represents the response to an Alert Voltage Fault Request
*
*/
public class AlertVoltageFaultResponse extends HawkCmd
{

	////////////////////////
	//  Class Data Members
	////////////////////////

	/** raw voltage fault data byte */
	protected byte rawData;


	///////////////////////////
	//  Constructor(s)
	///////////////////////////
	public AlertVoltageFaultResponse( byte[] cmdBytes ) throws CmdInvalidException
	{
		super();

		// Parse the Command Bytes.
		getCmdFromBytes( cmdBytes );
		//Response Specific
		setResponseType( (byte)0 );
	}

	/**
	 * Generates a <code>AlertVoltageFaultResponse</code> based on the passed byte-array.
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
				throw new CmdInvalidException(this.toString() +
					":getCmdFromBytes()  Byte Array is null or empty.");
			}

			// Check Type ID.
			byte type_id = (byte)0xA7;

			// The type byte is checked before the length byte.
			if( (type_id) != cmdBytes[1])
			{
				throw new CmdInvalidException( this.toString() +
					":getCmdFromBytes()  Invalid Hawk Command Type");
			}

			//Check Length - valid commands are in range 2 <= x <= 3
			if( (2       != cmdBytes[0])
			    && (3      != cmdBytes[0]) )
			{
				throw new CmdInvalidException( this.toString() +
					":getCmdFromBytes()  Invalid Hawk Command Length" );
			}

			// Set the Command Length field.
			this.setCmdLength( cmdBytes[0] );

			//Set the Command Type.
			this.setCmdType( cmdBytes[1] );

			//Set the data bytes.
			this.rawData = cmdBytes[2];
		}
		catch( NullPointerException npe )
		{
			throw new CmdInvalidException();
		}
	}


	/**
	 *  Dump the contents of this Hawk command to the Verbose stream
	 */
	public void printCmd( )
	{
		try
		{
			ASMLog.verbose.println("Alert Voltage Fault: "+this.getAlertDescriptor());
		}
		catch (CmdUnsupportedException cue)
		{
			ASMLog.error.println( "Alert Voltage Fault: UNSUPPORTED");
		}
	}

	/**
	 * Retrieve a HawkAlertDescriptor that identifies the fault according to the raw data.
	 *
	 * @return HawkAlertDescriptor
	 */
	public HawkAlertDescriptor getAlertDescriptor( ) throws CmdUnsupportedException
	{
		HawkAlertDescriptor desc = new HawkAlertDescriptor();
		ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");

		// No fault reported
		if (0 == rawData)
		{
			desc.setDescriptorString(logEntryResource.getString("VOLT_FAULT_NORMAL"));
			return desc;
		}

		// Determine Alert Descriptor
		StringBuffer retVal = new StringBuffer();
		Object[] formatParams = new Object[1];

		// Alert indicates emergency power in use.
		if ((rawData & 0x01) != 0)
		{
			desc.setSeverity( (byte)69 );
			retVal.append(logEntryResource.getString("VOLT_FAULT_EMERGENCY_POWER"));

			if ((rawData & 0x82) != 0)
				retVal.append(", ");
		}

		// Alert indicates over current.
		if ((rawData & 0x02) != 0)
		{
			desc.setSeverity( (byte)69 );
			retVal.append(logEntryResource.getString("VOLT_FAULT_OVER_CURRENT"));

			if ((rawData & 0x80) != 0)
				retVal.append(", ");

		}

		// Alert indicates non-redundant power
		if ((rawData & 0x80) != 0)
		{
			desc.setSeverity( (byte)69 );
			retVal.append(logEntryResource.getString("VOLT_FAULT_NON_REDUNDANT"));
		}

		// The separators above are added only when a later fault bit is also set.
		desc.setDescriptorString(retVal.toString());
		return desc;

	}
}
