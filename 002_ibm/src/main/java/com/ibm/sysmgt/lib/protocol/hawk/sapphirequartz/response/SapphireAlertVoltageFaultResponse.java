package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageFaultResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;

import java.util.ResourceBundle;

/**
 * Voltage-fault alert for Sapphire. It follows the same pattern as the Quartz class, with three
 * more per-rail texts.
 */
public class SapphireAlertVoltageFaultResponse extends AlertVoltageFaultResponse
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
	public SapphireAlertVoltageFaultResponse(byte[] cmdBytes) throws CmdInvalidException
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

  	// Keys are looked up in the shared H8AlertResponseStrings bundle. A missing key throws
  	// MissingResourceException.
  	ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");

  	// Zero returns the normal-state text with default severity and no list.
  	if (0 == rawData)
  	{
   	   desc.setDescriptorString(logEntryResource.getString("VOLT_FAULT_NORMAL"));
    	 return desc;
  	}

  	StringBuffer retVal = new StringBuffer();

   	Object [] formatParams = new Object[1];

  	// Branches run in a fixed order: 12V A, 5V A, 12V B, non-redundant, over-spec. The appended
  	// text follows that order. Each branch sets severity 69.
  	if ((rawData & 0x01) != 0) /* 00000001 */
  	{
    	desc.setSeverity((byte) 69);
    	retVal.append(logEntryResource.getString("VOLT_FAULT_12V_A"));
    	// The separator is added only when a later handled bit is set. It keeps the ", "
    	// between entries.
    	if ((rawData & 0xC6) != 0)
      	 retVal.append(", ");
  	}

  	if ((rawData & 0x02) != 0) /* 00000010 */
  	{
    	desc.setSeverity((byte) 69);
    	retVal.append(logEntryResource.getString("VOLT_FAULT_5V_A"));
    	if ((rawData & 0xC4) != 0)
      	 retVal.append(", ");
  	}

  	if ((rawData & 0x04) != 0) /* 00000100 */
  	{
    	desc.setSeverity((byte) 69);
    	retVal.append(logEntryResource.getString("VOLT_FAULT_12V_B"));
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
		
  	// Final branch, so no trailing separator is appended.
  	if ((rawData & 0x80) != 0) /* 10000000 */
  	{
     	desc.setSeverity((byte) 69);
    	retVal.append(logEntryResource.getString("VOLT_FAULT_OVERSPEC"));
  	}

  	desc.setDescriptorString(retVal.toString());
  	return desc;
	}
}
