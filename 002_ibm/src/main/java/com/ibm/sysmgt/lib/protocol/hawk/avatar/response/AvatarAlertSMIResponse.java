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
	 * Each step adds one label when rawData is at least that bit's value, not when the bit is set.
	 * So 0x04 also lists the 0x01 and 0x02 entries, and every step up to the highest reached is
	 * listed in order.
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
        if (rawData >= 0x01) {
            formatParams[0] = new Integer(0x01);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            // A separator is added only when a higher threshold will also match, so the list never
            // ends with a comma.
            if (rawData > 0x01) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x02) {
            formatParams[0] = new Integer(0x02);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            if (rawData > 0x02) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x04) {
            formatParams[0] = new Integer(0x03);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            if (rawData > 0x04) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x08) {
            formatParams[0] = new Integer(0x04);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_I_ERROR"),formatParams));
            if (rawData > 0x08) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x10) {
            // The PCI messages use 0 to 2 as their parameter for bits 0x10, 0x20 and 0x40.
            formatParams[0] = new Integer(0x00);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if (rawData > 0x10) {
                retVal.append(", ");
            }
        }

        if (rawData >= 0x20) {
            formatParams[0] = new Integer(0x01);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if (rawData > 0x20) {
                retVal.append(", ");
            }
        }

        if (rawData >= 0x40) {
            formatParams[0] = new Integer(0x02);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if (rawData > 0x40) {
                retVal.append(", ");
            }
        }

        // (byte) 0x80 is -128, so this test holds for every rawData value of -128 or more. Unlike
        // the other steps, it sets no severity.
        if (rawData >= (byte) 0x80) {
            retVal.append(logEntryResource.getString("SMI_RTC_REQUEST"));
        }

            
        desc.setDescriptorString(retVal.toString());
        return desc;
	} // end getAlertDescriptor()

} // end AvatarAlertSMIResponse
