/*
 * Decodes a fan status reply (type byte 0xA2) into a speed value, expected, installed and failed
 * fan bitmasks, and one RPM reading per expected fan, then builds an alert text from the masks.
 * The constructor runs getCmdFromBytes, which sizes the RPM array from the number of bits set in
 * the expected byte before filling it from two-byte pairs starting at byte 6. getAlertDescriptor
 * reports missing fans, then failed fans, or a normal message, listing fan numbers from 1.
 * printCmd logs the masks and RPMs.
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

public class AlertFanInformationResponse extends HawkCmd
{
	///////////////////////////////////////////////////////////////////////////
	//		Data
	///////////////////////////////////////////////////////////////////////////
	protected int fanSpeed											= 0;
	protected int fansExpected										= 0;
	protected int fansInstalled										= 0;
	protected int fansFailed										= 0;	
	/**
	 * One entry per expected fan, indexed 0 to maxNumFans-1 in reading order rather than by bit
	 * position.
	 */
	protected int fanRpms[]											= null;
	/**
	 * Number of set bits in the expected byte; it sizes fanRpms and bounds both loops in printCmd.
	 */
	protected int maxNumFans;
	
	///////////////////////////////////////////////////////////////////////////
    //		Constructor
    ///////////////////////////////////////////////////////////////////////////
    public AlertFanInformationResponse(byte[] cmdBytes)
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
			else if ((byte) 0xA2 != cmdBytes[1])
			{
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
			}

			else
			{			
				//////////////////////////////////////////////////////
				// Set the all values
				//////////////////////////////////////////////////////
				setCmdLength(cmdBytes[0]);
				setCmdType(cmdBytes[1]);
				
				setFanSpeed((int)cmdBytes[2]);
	
				// An expected byte of 0x07 gives 3 fans, so RPM bytes 6 through 11 must be
				// present.
				maxNumFans = UtilityFormatter.getNumSetBits(cmdBytes[3]);			
	
				fansExpected = 0x000000FF & cmdBytes[3];
				fansInstalled = 0x000000FF & cmdBytes[4];
				fansFailed = 0x000000FF & cmdBytes[5];
				
				// Read the RPM value of each fan
				fanRpms = new int[maxNumFans];
	
				for(int j=0;j<maxNumFans;j++)
				{
					// Fan j uses bytes 6+2j and 7+2j, so fan 1 reads bytes 8 and 9; a reply too
					// short for these throws and is rejected by the catch below.
					setFanRPMs(UtilityFormatter.convertShortToUnsignedInt(
						UtilityFormatter.convertBytesToShort(cmdBytes[6+2*j], cmdBytes[6+2*j+1])),j);
				}//end of j
			}			
		}
		catch(ArrayIndexOutOfBoundsException oobe)
		{
			// A reply shorter than its header or RPM section ends here.
			ASMLog.error.println("AlertFanInformationResponse: getCmdFromBytes() caught exception " + oobe);
			throw new CmdInvalidException();
		}
		catch(NullPointerException npe)
		{
			ASMLog.error.println("AlertFanInformationResponse: getCmdFromBytes() caught exception " + npe);			
			throw new CmdInvalidException();			
		}
    }

	///////////////////////////////////////////////////////////////////////////
    //		Methods for getting the values
    ///////////////////////////////////////////////////////////////////////////
	public int getFanSpeed()
	{
		return fanSpeed;
	}
	protected void setFanSpeed(int fanSpeed)
	{
		this.fanSpeed = fanSpeed;
	}

	public int getFansExpected()
	{
		return fansExpected;
	}
	protected void setFansExpected(int fansExpected)
	{
		this.fansExpected = fansExpected;
	}

	public int getFansInstalled()
	{
		return fansInstalled;
	}
	protected void setFansInstalled(int fansInstalled)
	{
		this.fansInstalled = fansInstalled;
	}
	
	public int getFansFailed()
	{
		return fansFailed;
	}
	protected void setFansFailed(int fansFailed)
	{
		this.fansFailed = fansFailed;
	}
	public int[] getFanRPMs()
    {
        return fanRpms;
    }

    /**
     * Returns -1 for an index outside 0..maxNumFans-1 instead of throwing.
     */
    public int getFanRPMs(int index)
    {
        try
        {
            return fanRpms[index];
        }
        catch(ArrayIndexOutOfBoundsException oobe)
        {
            return -1;
        }
    }
    /**
     * An index outside the array is logged and the value is dropped, leaving the array unchanged.
     */
    protected void setFanRPMs(int fanRpms,int index)
    {
        try
        {
            this.fanRpms[index] = fanRpms;
        }
        catch(ArrayIndexOutOfBoundsException oobe)
        {
            ASMLog.error.println("AlertFanInformationRequest: setFanRPMs() caught exception " + oobe);            
        }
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
		Object[] formatParams = new Object[1];
		ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");
		boolean isDescriptorReturnable = false;

		// Missing fans are reported whenever an expected slot has no fan installed.
		if ((fansExpected & ~fansInstalled) != 0)
		{
			// These local arrays shadow the fields, so this.fansInstalled and this.fansExpected
			// select the stored masks.
			boolean[] fansInstalled = UtilityFormatter.convertIntToBooleanArray(this.fansInstalled, 8);
			boolean[] fansExpected = UtilityFormatter.convertIntToBooleanArray(this.fansExpected, 8);
			int uninstalledCount = 0;
			int i;
			for (i = 0; i < fansInstalled.length; i++)
			{
				if (!fansInstalled[i] && fansExpected[i])
				{
					++uninstalledCount;

					if (uninstalledCount > 1)
					{ 
						logEntryParams.append(", ");
					}
					
					// Fan numbers are 1-based: if entries 1 and 2 are expected but not installed,
					// the list reads 2, 3 and the multiple-fans message is chosen.
					logEntryParams.append(i + 1);					
				}
			}
			
			// The single placeholder holds the fan list; the missing-fan text has no group number.
			formatParams[0] = logEntryParams.toString();

			if ( uninstalledCount > 1)				
			{
				desc.setSeverity((byte) 0x45);
				retVal.append( MessageFormat.format(logEntryResource.getString("MULTIPLE_FANS_MISSING"), formatParams) );				
			}
			else
			{
				desc.setSeverity((byte) 0x45);
				retVal.append( MessageFormat.format(logEntryResource.getString("SINGLE_FAN_MISSING"), formatParams) );				
			}
			
			retVal.append(" ");
			isDescriptorReturnable = true;
		}
				    
		if (0 != fansFailed)
		{
			int i;
			boolean[] fansFailed = UtilityFormatter.convertIntToBooleanArray(this.fansFailed, 8);
			int failedCount = 0;
											
			// A fresh buffer and fresh parameters keep the missing-fan list built above out of the
			// failure message.
			logEntryParams = new StringBuffer();
			formatParams = new Object[1];

			for (i = 0; i < fansFailed.length; i++)
			{
				if (fansFailed[i])
				{
					++failedCount;

					if (failedCount > 1)
					{ 
						logEntryParams.append(", ");
					}
					
					logEntryParams.append(i + 1);
				}
			}

			formatParams[0] = logEntryParams.toString();				
			if (failedCount > 1)				
			{					
				// Same severity value as the missing-fan messages.
				desc.setSeverity((byte) 0x45);
				retVal.append( MessageFormat.format(logEntryResource.getString("MULTIPLE_FAN_FAILURE"), formatParams) );				
			}
			else
			{
				desc.setSeverity((byte) 0x45);
				retVal.append( MessageFormat.format(logEntryResource.getString("SINGLE_FAN_FAILURE"), formatParams) );				
			}
			
			isDescriptorReturnable = true;
		}
		
		// True exactly when neither block above ran, so the normal text never mixes with fault
		// messages.
		if ((fansExpected & ~fansInstalled) == 0 &&
			0 == fansFailed)
		{
			desc.setSeverity((byte) 0x49);			
			retVal.append(logEntryResource.getString("FANS_NORMAL"));
			isDescriptorReturnable = true;
		}
		
		// The three conditions above cover every combination of the two tests, so the flag is
		// always true here and this throw is not reached.
		if (!isDescriptorReturnable)
		{
			throw new IllegalStateException("AlertFanInformationResponse.getAlertDescriptor(): Unreachable alert state");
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
		ASMLog.verbose.println("Fan Speed:     " + getFanSpeed());
		
		// Only the first maxNumFans entries of each mask are converted, so the table has one row
		// per expected fan, not eight.
		boolean[] bExpected = UtilityFormatter.convertIntToBooleanArray(getFansExpected(), maxNumFans);
		boolean[] bInstalled = UtilityFormatter.convertIntToBooleanArray(getFansInstalled(), maxNumFans);
		boolean[] bFailed = UtilityFormatter.convertIntToBooleanArray(getFansFailed(), maxNumFans);
				
		ASMLog.verbose.println("\tFan x\tExp.\tInst.\tFail");
		
		for (int i=0; i < maxNumFans; i++)
		{
			ASMLog.verbose.println("\tFan " + i + "\t" + bExpected[i] +  "\t" + bInstalled[i] +  "\t" + bFailed[i]);
		}
		for (int i=0; i<maxNumFans;i++)
		{
			// Uses the bounds-checked getter, so an index without a reading prints -1 instead of
			// throwing.
			ASMLog.verbose.println("Fan " + i + " RPM: " + getFanRPMs(i));		
		}

    }
}
