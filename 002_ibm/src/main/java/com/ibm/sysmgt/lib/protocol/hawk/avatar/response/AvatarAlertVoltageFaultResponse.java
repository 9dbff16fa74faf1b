package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageFaultResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;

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
public class AvatarAlertVoltageFaultResponse extends AlertVoltageFaultResponse{
      
    public AvatarAlertVoltageFaultResponse(byte[] cmdBytes) throws CmdInvalidException {
        // Constructor for Hawk commands
        super(cmdBytes);
    } // end AvatarAlertVoltageFaultResponse()

	/**
	 * Same cumulative threshold scheme as the SMI alert: every label up to the highest threshold
	 * reached is listed, separated by commas, and severity is set for each.
	 */
	public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException {
        HawkAlertDescriptor desc = new HawkAlertDescriptor();
        ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");
		
		// Zero yields only the normal string, with no severity set.
		if ( 0x00 == rawData ) {
			desc.setDescriptorString(logEntryResource.getString("VOLT_FAULT_NORMAL"));
			return desc;
		}

		StringBuffer retVal = new StringBuffer();
		// Allocated but never passed, because these strings take no parameters.
		Object[] formatParams = new Object[1];


        if (rawData >= 0x01) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_EMERGENCY_POWER"));
            if (rawData > 0x01) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x02) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_5V_A"));
            if (rawData > 0x02) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x04) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_A"));
            if (rawData > 0x04) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x08) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_B"));
            if (rawData > 0x08) {
                retVal.append(", ");
            } 
        }

        if (rawData >= 0x10) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_C"));
            if (rawData > 0x10) {
                retVal.append(", ");
            }
        }

        if (rawData >= 0x20) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_D"));
            if (rawData > 0x20) {
                retVal.append(", ");
            }
        }

        if (rawData >= 0x40) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_E"));
            if (rawData > 0x40) {
                retVal.append(", ");
            }
        }

        // (byte) 0x80 is -128, so this matches any non-zero rawData of -128 or more, as long as
        // rawData is a signed byte or a wider signed type.
        if (rawData >= (byte) 0x80) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_NON_REDUNDANT"));
        }

            
        desc.setDescriptorString(retVal.toString());
        return desc;
	} // end getAlertDescriptor()

} // end AvatarAlertVoltageFaultResponse
