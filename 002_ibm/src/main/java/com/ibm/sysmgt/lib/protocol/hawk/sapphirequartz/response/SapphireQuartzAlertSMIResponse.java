package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertSMIResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** 
 * Processes SMI alerts from the hawk device.
 */  
public class SapphireQuartzAlertSMIResponse extends AlertSMIResponse
{  
	/** 
	 * Constructor for an alert SMI Response class.
	 */  
	public SapphireQuartzAlertSMIResponse(byte[] cmdBytes) throws CmdInvalidException
	{
		// Parsing is left to the base class. This class only maps rawData to text.
		super(cmdBytes);
	}
		
	/** 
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

		// All strings come from the shared H8AlertResponseStrings bundle.
		ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");

		// Zero returns the normal SMI text with default severity.
		if (0 == rawData)
		{
			desc.setDescriptorString(logEntryResource.getString("SMI_NORMAL"));
			return desc;
		}

		StringBuffer retVal = new StringBuffer();

		Object [] formatParams = new Object[1];

		// Branches append in a fixed order with ", " between entries. The separator is added only
		// when a later listed bit is also set.
		if ((rawData & 0x01) != 0) /* 00000001 */
		{
			desc.setSeverity((byte) 69);
			retVal.append(logEntryResource.getString("SMI_S_ERROR"));
		    if ((rawData & 0x8E) != 0)
		        retVal.append(", ");
		    }
		
		    if ((rawData & 0x02) != 0) /* 00000010 */
		    {
		      formatParams[0] = new Integer(2);
		      desc.setSeverity((byte) 69);
		      retVal.append(logEntryResource.getString("SMI_P_ERROR"));
		      if ((rawData & 0x8C) != 0)
		        retVal.append(", ");
		    }
		
		    if ((rawData & 0x04) != 0) /* 00000100 */
		    {
		      // formatParams fills the CPU-number placeholder in SMI_CPU_ERROR: 1 here, 2 in the
		      // next branch. The same array is reused.
		      formatParams[0] = new Integer(1);
		      desc.setSeverity((byte) 69);
		      retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_ERROR"),formatParams));
		      if ((rawData & 0x88) != 0)
		        retVal.append(", ");
		    }
		
		    if ((rawData & 0x08) != 0) /* 00001000 */
		    {
		      formatParams[0] = new Integer(2);
		      desc.setSeverity((byte) 69);
		      retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_ERROR"),formatParams));
		      if ((rawData & 0x80) != 0)
		        retVal.append(", ");
		    }
		
		    // The RTC-request text leaves severity unchanged, unlike the error branches.
		    if ((rawData & 0x80) != 0) /* 10000000 */
		    {
		      retVal.append(logEntryResource.getString("SMI_RTC_REQUEST"));
		    }

		    desc.setDescriptorString(retVal.toString());
		    return desc;
		}
	
}
