/*
 * Decodes a drive status reply (type byte 0xA5) into expected, installed and failed bitmasks for
 * one or two backplanes, and builds an alert text from them. getCmdFromBytes, called from the
 * constructor, keeps each mask twice: as one combined raw value used by the whole-system getters,
 * and as eight-bit values per backplane used by the indexed getters, getAlertDescriptor and
 * printCmd. Each backplane takes three consecutive bytes from index 2: expected, installed,
 * failed. getAlertDescriptor reports missing drives, then failed drives, or a normal message when
 * there are neither, numbering backplanes and drives from 1.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.debug.ASMLog;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class AlertDASDResponse extends HawkCmd
{
	///////////////////////////////////////////////////////////////////////////
    //		Data
    ///////////////////////////////////////////////////////////////////////////	
	protected int [] dasdExpected					 					    = null;
	protected int dasdExpectedRawBitmask							 	    = 0;
	
	protected int [] dasdInstalled										= null;
	protected int dasdInstalledRawBitmask								= 0;
	
	protected int [] dasdFailed											= null;
	protected int dasdFailedRawBitmask									= 0;
	
	/**
	 * Derived from the length field; it sizes the per-backplane arrays and bounds every backplane
	 * loop.
	 */
	protected int maxNumBackplanes;
	/**
	 * Backplane count at which the raw masks become combined two-byte values; any other count
	 * keeps only the first backplane's byte in them.
	 */
	public final static int MAX_NUM_DASD_BP								= 2;
		
	///////////////////////////////////////////////////////////////////////////
    //		Constructor
    ///////////////////////////////////////////////////////////////////////////
    public AlertDASDResponse(byte[] cmdBytes)
    	throws CmdInvalidException
    {
        super();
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
			if ( (cmdBytes == null) || (cmdBytes.length == 0) )
			{
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");				
			}
			else if ((byte) 0xA5 != cmdBytes[1])
			{
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
			}
	    	
			//////////////////////////////////////////////////////
			// Set the all values
			//////////////////////////////////////////////////////
	    	setCmdLength(cmdBytes[0]);
	    	setCmdType(cmdBytes[1]);
	    	
	    	//////////////////////////////////////////////////////
	    	// See if we have 2 backplanes or just 1
	    	//////////////////////////////////////////////////////
	    	maxNumBackplanes = 	(_cmd_length - 2) / 3;
	    	
	    	if (MAX_NUM_DASD_BP == maxNumBackplanes)
	    	{
				// Pairs each field's bytes from both backplanes into one unsigned value (bytes 5
				// and 2 for expected, 6 and 3 for installed, 7 and 4 for failed), so the raw masks
				// cover sixteen drive slots.
				dasdExpectedRawBitmask = UtilityFormatter.convertShortToUnsignedInt( 
					UtilityFormatter.convertBytesToShort(cmdBytes[5], cmdBytes[2]) );
		    	dasdInstalledRawBitmask = UtilityFormatter.convertShortToUnsignedInt( 
					UtilityFormatter.convertBytesToShort(cmdBytes[6], cmdBytes[3]) );
		    	dasdFailedRawBitmask = UtilityFormatter.convertShortToUnsignedInt( 
					UtilityFormatter.convertBytesToShort(cmdBytes[7], cmdBytes[4]) );
	    	}
	    	else
	    	{    	
				// Any count other than two, including zero or three, keeps only the first
				// backplane's bytes in the raw masks.
				dasdExpectedRawBitmask = 0x000000FF & cmdBytes[2];    	
				dasdInstalledRawBitmask = 0x000000FF & cmdBytes[3];    	
				dasdFailedRawBitmask =	0x000000FF & cmdBytes[4];    	
	    	}    	      
        	
        	//////////////////////////////////////////////////////
	    	// We now split this info up by backplane
	    	//////////////////////////////////////////////////////
	    	dasdExpected = new int[ maxNumBackplanes ];
	    	dasdInstalled = new int[ maxNumBackplanes ];
	    	dasdFailed = new int[ maxNumBackplanes ];
	    	
	    	for ( int i=0; i < maxNumBackplanes; i++ )
	    	{
	    		// Backplane i reads bytes 2+3i, 3+3i and 4+3i, each masked to 0..255; for i = 1
	    		// that is bytes 5, 6 and 7.
	    		dasdExpected[i] = 0x000000FF & cmdBytes[ (i*3) + 2];
	    		dasdInstalled[i] = 0x000000FF & cmdBytes[ (i*3) + 3];
	    		dasdFailed[i] = 0x000000FF & cmdBytes[ (i*3) + 4];
	    	}		
		}
		catch(NullPointerException npe)
		{			
			throw new CmdInvalidException();			
		}       
		catch(ArrayIndexOutOfBoundsException oobe)
		{
			// A length byte larger than the array is reported as an invalid command.
			throw new CmdInvalidException();
		}
	}   
    
	///////////////////////////////////////////////////////////////////////////
    //		Methods for getting the values
    ///////////////////////////////////////////////////////////////////////////
	public int getNumExpectedDASDs()
	{
		// Counts set bits across the combined raw mask, that is, over all backplanes together.
		return UtilityFormatter.getNumSetBits(dasdExpectedRawBitmask);
	}
	
	/**
	 * The index must be below maxNumBackplanes; otherwise the array access throws.
	 */
	public int getNumExpectedDASDs(int backplaneNum)
	{
		return UtilityFormatter.getNumSetBits(dasdExpected[backplaneNum]);
	}
		
	public boolean[] getExpectedDASDs()
	{
		// The bit array holds eight bits per backplane, so every bit position is kept.
		return UtilityFormatter.convertIntToBooleanArray(dasdExpectedRawBitmask, 8 * maxNumBackplanes);
	}
	
	public boolean[] getExpectedDASDs(int backplaneNum)
	{
		return UtilityFormatter.convertIntToBooleanArray(dasdExpected[backplaneNum], 8);
	}
	
	public boolean[][] getExpectedDASDsPerBackplane()
	{
		// Each row is then replaced by the eight-entry array from getExpectedDASDs(i), so every
		// row ends with eight entries whatever second size is given here.
		boolean[][] retval = new boolean[ maxNumBackplanes ][ getNumExpectedDASDs() ];
		for (int i=0; i < maxNumBackplanes; i ++)
		{
			retval[i] = getExpectedDASDs(i);
		}
		
		return retval;
	}

	public boolean[] getInstalledDASDs()
	{
		return UtilityFormatter.convertIntToBooleanArray(dasdInstalledRawBitmask, 8 * maxNumBackplanes);
	}
	
	public boolean[] getInstalledDASDs(int backplaneNum)
	{
		return UtilityFormatter.convertIntToBooleanArray(dasdInstalled[backplaneNum], 8);
	}

	public boolean[] getFailedDASDs()
	{
		return UtilityFormatter.convertIntToBooleanArray(dasdFailedRawBitmask, 8 * maxNumBackplanes);
	}
	
	public boolean[] getFailedDASDs(int backplaneNum)
	{
		return UtilityFormatter.convertIntToBooleanArray(dasdFailed[backplaneNum], 8);
	}
	
	///////////////////////////////////////////////////////////////////////////
    //		Return the alert description string
    ///////////////////////////////////////////////////////////////////////////
    public HawkAlertDescriptor getAlertDescriptor()
    	throws CmdUnsupportedException
    {   
        HawkAlertDescriptor desc = new HawkAlertDescriptor();        
       
		StringBuffer retVal = new StringBuffer();                
		StringBuffer logEntryParams = new StringBuffer();				
		Object[] formatParams = new Object[2];
		// getBundle throws MissingResourceException if the bundle cannot be found, before any text
		// is built.
		ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");
		int numMissing = 0;
		int totalMissing = 0;
		int totalFailed = 0;

		//
		// Are any of the DASDs missing??
		//
		for (int i=0; i < maxNumBackplanes; i ++)
		{
			// Only backplanes with an expected drive that is not installed are examined bit
			// by bit.
			if ( (dasdExpected[i] & ~dasdInstalled[i]) != 0 )
			{
				numMissing = 0;
				logEntryParams = new StringBuffer();
				// These local arrays shadow the fields, so this.dasdExpected and
				// this.dasdInstalled name the stored per-backplane bytes.
				boolean dasdExpected[] = UtilityFormatter.convertIntToBooleanArray(
					this.dasdExpected[i],  8);
				boolean dasdInstalled[] = UtilityFormatter.convertIntToBooleanArray(
					this.dasdInstalled[i],  8);

				// List the number of each DASD that is missing
				for (int x=0; x < 8; x++)
				{
					if( dasdExpected[x] && !dasdInstalled[x])				
					{
						// numMissing and logEntryParams are reset per backplane, so each message
						// lists only that backplane's drives and its count.
						++numMissing;
						// totalMissing is never reset and feeds the final normal check.
						++totalMissing;
						
						if (numMissing > 1)
						{ 
							logEntryParams.append(", ");
						}
						
						// Drive numbers are 1-based: if entries 0 and 3 are expected but not
						// installed, the list reads 1, 4 and numMissing 2 selects the
						// multiple-drive message.
						logEntryParams.append(x + 1);	
					}					
				}
																								
				// Placeholder 0 gets the 1-based backplane number and placeholder 1 gets the drive
				// list.
				formatParams[0] = Integer.toString(i + 1);
				formatParams[1] = logEntryParams.toString();
				if (numMissing > 1)				
				{
					// Missing and failed messages all use this severity value; only the normal
					// case below sets a different one.
					desc.setSeverity((byte) 0x45);
					retVal.append( MessageFormat.format(logEntryResource.getString("MULTIPLE_DASD_MISSING"), formatParams) );				
				}
				else
				{
					desc.setSeverity((byte) 0x45);
					retVal.append( MessageFormat.format(logEntryResource.getString("SINGLE_DASD_MISSING"), formatParams) );				
				}
								 
				retVal.append(" ");				
			}
		}
		
		//
		// Are any of the DASDs failed
		//		
		int numFailed = 0;		
		// The failure list and count are restarted for each backplane, as above.
		logEntryParams = new StringBuffer();
		for (int i=0; i < maxNumBackplanes; i ++)
		{			
			// Any set failed bit produces a message, whether or not that drive is marked expected
			// or installed.
			if (this.dasdFailed[i] != 0 )
			{
				numFailed = 0;
				logEntryParams = new StringBuffer();
				boolean dasdFailed[] = UtilityFormatter.convertIntToBooleanArray(
					this.dasdFailed[i],  8);

				// List the number of each DASD that has failed
				for (int x=0; x < 8; x++)
				{
					if( dasdFailed[x])				
					{
						++numFailed;
						// Accumulates across all backplanes for the final normal check.
						++totalFailed;
						if (numFailed > 1)
						{ 
							logEntryParams.append(", ");
						}
						
						logEntryParams.append(x + 1);	
					}
				}

				formatParams[0] = Integer.toString(i + 1);
				formatParams[1] = logEntryParams.toString();				
				if (numFailed > 1)				
				{					
					desc.setSeverity((byte) 0x45);
					retVal.append( MessageFormat.format(logEntryResource.getString("MULTIPLE_DASD_FAILURE"), formatParams) );				
				}
				else
				{
					desc.setSeverity((byte) 0x45);
					retVal.append( MessageFormat.format(logEntryResource.getString("SINGLE_DASD_FAILURE"), formatParams) );				
				}							   				 												
			}
		}
		
		// Both totals are zero only when no backplane had a missing or failed drive, so the normal
		// text appears alone with its own severity.
		if ( (totalMissing == 0) && (totalFailed == 0) )
		{
			desc.setSeverity((byte) 0x49);			
			retVal.append(logEntryResource.getString("DASD_NORMAL"));
		}
		
		desc.setDescriptorString(retVal.toString());
        
        return desc;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //		Used for Debug
    ///////////////////////////////////////////////////////////////////////////
    public void printCmd()
    {
    	ASMLog.verbose.println("Cmd Length:    " + getCmdLength());
    	ASMLog.verbose.println("Cmd Type ID:   " + getCmdType());
    	
    	ASMLog.verbose.println("\tBackplane x\tDASD x\tExp.\tInst.\tFail");
			
		// Print the DASD states of each backplane
		for (int i=0; i < maxNumBackplanes; i ++)
		{
			boolean bExpected[] = UtilityFormatter.convertIntToBooleanArray(
				dasdExpected[i],  8);
				
			boolean bInstalled[] = UtilityFormatter.convertIntToBooleanArray(
				dasdInstalled[i],  8);
				
			boolean bFailed[] = UtilityFormatter.convertIntToBooleanArray(
				dasdFailed[i],  8);				

			for (int x=0; x < 8; x++)
			{
				// Backplane and drive indices here are 0-based, unlike the 1-based numbers in
				// getAlertDescriptor.
				ASMLog.verbose.println("\tBackplane " + i + "\tDASD " + x + "\t" + 
					bExpected[x] + "\t" + bInstalled[x]  + "\t" + bFailed[x]);																	
			}
		}
    }
}
