package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertVPDReadRequest;
import com.ibm.util.debug.ASMLog;

/**
* <code>AlertVPDResponse</code> represents the response to an Alert VPD Info Request (AlertVPDReadRequest)
* 
*/
public class AlertVPDResponse extends AlertVPDReadRequest
{
	
	////////////////////////
	//  Class Data Members
	////////////////////////
	
	/** array of VPD byte data */
	protected byte[] data;
	
	
	/** Milliseconds to wait before failing on an offset mismatch */
	protected int retryDelay = 2500;
	
	/** Request this response answers; used to check the returned offset */
	protected AlertVPDReadRequest request = null;

	
	//////////////////////
	//  Constructor Methods
	//////////////////////
	
	/**
		* Constructor for the AlertVPDResponse object
		*
		* @param cmdBytes The raw response bytes as returned from the service processor
		* @exception CmdInvalidException If the raw response bytes are invalid
		*/
	public AlertVPDResponse( byte[] cmdBytes ) throws CmdInvalidException 
	{
		// The offset check is skipped here because request stays null.
		super();
		//Parse the Command Bytes.
		getCmdFromBytes(cmdBytes);
		
		setResponseType( (byte)0 );        
	}
	
	public AlertVPDResponse( byte[] cmdBytes, AlertVPDReadRequest req) throws CmdInvalidException 
	{
		super();
		// request has to be set before parsing, since getCmdFromBytes compares against it.
		request = req;
		//Parse the Command Bytes.
		getCmdFromBytes(cmdBytes);
		
		setResponseType( (byte)0 );        
	}
	
	///////////////////
	//  Class Methods
	///////////////////
	/**
		* Generates a <code>AlertVPDResponse</code> based on the passed byte-array.
		*
		* @param cmdBytes A byte-array representing a Hawk command
		* @exception CmdInvalidException If the raw response bytes are invalid
		*/
	public void getCmdFromBytes( byte[] cmdBytes ) throws CmdInvalidException
	{
		try 
		{
			if( (cmdBytes == null) || (cmdBytes.length == 0) )
			{
				throw new CmdInvalidException(this.toString() +":getCmdFromBytes()  Byte Array is null or empty.");
			}
			
			//Check Type ID.
			byte type_id = (byte)0xA8;
			
			if( (type_id) != cmdBytes[1] )
			{
				throw new CmdInvalidException( this.toString() +":getCmdFromBytes()  Invalid Hawk Command Type");
			}
			
			//Set the Command Length field.
			this.setCmdLength( cmdBytes[0] );
			//Set the Command Type.
			this.setCmdType( cmdBytes[1] );
			
			//Set the deviceId.
			this.deviceId = cmdBytes[2];
			
			//Set the offset value.
			this.setVPDOffset( cmdBytes[3], cmdBytes[4] );
			
			//Check that the returned offset equals the offset in the request object.
			if ((request != null) && (this.offset != request.getVPDOffset()))
			{
				try
				{
					synchronized( this )
					{
						// The thread waits up to retryDelay milliseconds and then always throws;
						// the wait only slows down the failure. The monitor is needed for wait().
						this.wait( retryDelay );
					}
				}
				catch (InterruptedException ie)
				{}
				
				// This exception is thrown regardless of whether the wait was interrupted.
				throw new CmdInvalidException ("Response offset doesn't match request offset");
			}
			
			// There is no length check. The data length is the command length minus 4. For
			// example, a length of 12 gives 8 bytes taken from indexes 5 to 12. If the length is
			// below 4, the negative array size throws NegativeArraySizeException, which is not
			// caught.
			this.data = new byte[ (this._cmd_length -4) ]; 
			for( int i=0; i<this.data.length; ++i ) 
			{
			    this.data[i] = cmdBytes[5+i];
			}
		}
		catch( ArrayIndexOutOfBoundsException oob ) 
		{
			ASMLog.error.println("AlertVPDResponse: getCmdFromBytes() caught exception "+oob);
			oob.printStackTrace(ASMLog.error);
			throw new CmdInvalidException( "AlertVPDResponse: getCmdFromBytes() caught exception "+oob );         	
		}
		catch( NullPointerException npe ) 
		{
			ASMLog.error.println("AlertVPDResponse: getCmdFromBytes() caught exception "+npe);
			npe.printStackTrace(ASMLog.error);
			throw new CmdInvalidException( "AlertVPDResponse: getCmdFromBytes() caught exception "+npe );         	
		}
	}
	
	
	/**
		* Returns the <code>VPDData</code> data.
		*
		* @return <code>data</code>.
		*/
	public byte[] getVPDData() {
		return this.data;
	}
	
	
	/**
		*  Dump the contents of the Hawk command to the verbose log.
		*/
	public void printCmd( ) 
	{
		ASMLog.verbose.println("Cmd Length:    "+this.getCmdLength() );
		ASMLog.verbose.println("Cmd Type ID:   "+this.getCmdType() );
		ASMLog.verbose.println("Device ID:     "+this.deviceId);
		ASMLog.verbose.println("Offset:        "+this.offset );
		ASMLog.verbose.println("VPD Data:      ");
		// This throws if data is null, which can only happen when parsing did not complete.
		for( int i=0; i<this.data.length; ++i ) 
		{
			ASMLog.verbose.println("\t"+this.data[i]+"  ("+i+")");
		}
	}
	
}
