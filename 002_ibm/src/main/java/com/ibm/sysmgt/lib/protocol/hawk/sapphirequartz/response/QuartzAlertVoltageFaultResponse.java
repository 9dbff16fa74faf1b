package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageFaultResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;

import java.util.ResourceBundle;

/**
 * Voltage-fault alert for Quartz; turns the base class's rawData into a descriptor built from
 * bundle strings.
 */
public class QuartzAlertVoltageFaultResponse extends AlertVoltageFaultResponse
{
	/**
	 ************************************************************************************************************ 
	 * Constructor to read in the raw command bytes and cast them into this object
	 * 
	 * @param cmdBytes raw command to parse
	 * 
	 * @throws CmdInvalidException if the parameters are invalid
	 ************************************************************************************************************ 
	 */
	public QuartzAlertVoltageFaultResponse(byte[] cmdBytes) throws CmdInvalidException
	{
		super(cmdBytes);
	}
		
	/* 
	 *************************************************************************************************************
	 * Retrieve the alert descriptor for this alert
	 *  
	 * @return An object containing information describing this alert
	 * 
	 * @throws CmdUnsupportedException if the alert is not supported
	*************************************************************************************************************
	 */
	public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException
	{
		  HawkAlertDescriptor desc = new HawkAlertDescriptor();

		  // All text comes from the shared H8AlertResponseStrings bundle, so each key used here
		  // must exist there or getString throws MissingResourceException.
		  ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");

		  // Zero means no fault: return the normal text at once, with the descriptor's default
		  // severity.
		  if (0 == rawData)
		  {
	   	   desc.setDescriptorString(logEntryResource.getString("VOLT_FAULT_NORMAL"));
		     return desc;
		  }

		  StringBuffer retVal = new StringBuffer();

		  Object [] formatParams = new Object[1];
		
		  // Each matching branch sets severity 69 and appends its text. A ", " goes in only when
		  // a higher bit tested below is also set, so texts read as a comma-separated list.
		  if ((rawData & 0x01) != 0) /* 00000001 */
		  {
		    desc.setSeverity((byte) 69);
		    retVal.append(logEntryResource.getString("VOLT_FAULT_240V_AMPS"));
		    if ((rawData & 0xC0) != 0)
		      retVal.append(", ");
		  }
		
		  if ((rawData & 0x40) != 0) /* 01000000 */
		  {
		    desc.setSeverity((byte) 69);
		    retVal.append(logEntryResource.getString("VOLT_FAULT_NON_REDUNDANT"));
		    if ((rawData & 0x80) != 0)
		      retVal.append(", ");
		  }
		
		  // This is the last branch, so it appends no separator after its text.
		  if ((rawData & 0x80) != 0) /* 10000000 */
		  {
	   	  desc.setSeverity((byte) 69);
		    retVal.append(logEntryResource.getString("VOLT_FAULT_OVERSPEC"));
		  }

		  desc.setDescriptorString(retVal.toString());
		  return desc;
	}
}
