package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertSMIResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** 
 * <p>
 * NOTE: Since this response is inherited from the common Alert command, 
 * only the
 * rawdata and parseddata are valid, and those fields should be
 * accessed through the superclass methods.
 * </p>
 * 
 */
public class AvatarAlertSMIResponse extends AlertSMIResponse{
      
    public AvatarAlertSMIResponse(byte[] cmdBytes) throws CmdInvalidException {
        // Constructor for Hawk commands
        super(cmdBytes);
    } // end AvatarAlertSMIResponse()

	/**
	 * Each step adds one label when that bit of rawData is set.
	 * The labels of all set bits are listed in bit order, separated by commas.
	 */
	public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException {
        HawkAlertDescriptor desc = new HawkAlertDescriptor();
        ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");

		// Zero returns only the normal string and leaves the severity unset.
		if ( 0 == rawData ) {
			desc.setDescriptorString(logEntryResource.getString("SMI_NORMAL"));
			return desc;
		}
		StringBuffer retVal = new StringBuffer();
		Object[] formatParams = new Object[1];

        // The parameter is the CPU number put into the message, so bits 0x01, 0x02, 0x04 and 0x08
        // map to CPUs 1 to 4.
        if ((rawData & 0x01) != 0) {
            formatParams[0] = new Integer(0x01);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            // A separator is added only when a higher bit is also set, so the list never
            // ends with a comma.
            if ((rawData & 0xFF) > 0x01) {
                retVal.append(", ");
            } 
        }

        if ((rawData & 0x02) != 0) {
            formatParams[0] = new Integer(0x02);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            if ((rawData & 0xFF) > 0x03) {
                retVal.append(", ");
            } 
        }

        if ((rawData & 0x04) != 0) {
            formatParams[0] = new Integer(0x03);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            if ((rawData & 0xFF) > 0x07) {
                retVal.append(", ");
            } 
        }

        if ((rawData & 0x08) != 0) {
            formatParams[0] = new Integer(0x04);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            if ((rawData & 0xFF) > 0x0F) {
                retVal.append(", ");
            } 
        }

        if ((rawData & 0x10) != 0) {
            // The PCI messages use 0 to 2 as their parameter for bits 0x10, 0x20 and 0x40.
            formatParams[0] = new Integer(0x00);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if ((rawData & 0xFF) > 0x1F) {
                retVal.append(", ");
            }
        }

        if ((rawData & 0x20) != 0) {
            formatParams[0] = new Integer(0x01);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if ((rawData & 0xFF) > 0x3F) {
                retVal.append(", ");
            }
        }

        if ((rawData & 0x40) != 0) {
            formatParams[0] = new Integer(0x02);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if ((rawData & 0xFF) > 0x7F) {
                retVal.append(", ");
            }
        }

        // This step is taken only when bit 0x80 of rawData is set. Unlike
        // the other steps, it sets no severity.
        if ((rawData & 0x80) != 0) {
            retVal.append(logEntryResource.getString("SMI_RTC_REQUEST"));
        }

            
        desc.setDescriptorString(retVal.toString());
        return desc;
	} // end getAlertDescriptor()

} // end AvatarAlertSMIResponse
