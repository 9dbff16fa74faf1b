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
	 * Each step adds one label when that bit of rawData is set, as in the SMI alert. The labels of
	 * all set bits are listed in bit order, separated by commas, and severity is set for each.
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
		int value = rawData & 0xFF;


        if ((value & 0x01) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_EMERGENCY_POWER"));
            if (value > 0x01) {
                retVal.append(", ");
            } 
        }

        if ((value & 0x02) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_5V_A"));
            if (value > 0x03) {
                retVal.append(", ");
            } 
        }

        if ((value & 0x04) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_A"));
            if (value > 0x07) {
                retVal.append(", ");
            } 
        }

        if ((value & 0x08) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_B"));
            if (value > 0x0F) {
                retVal.append(", ");
            } 
        }

        if ((value & 0x10) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_C"));
            if (value > 0x1F) {
                retVal.append(", ");
            }
        }

        if ((value & 0x20) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_D"));
            if (value > 0x3F) {
                retVal.append(", ");
            }
        }

        if ((value & 0x40) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_12V_E"));
            if (value > 0x7F) {
                retVal.append(", ");
            }
        }

        // value holds rawData as an unsigned byte, so this matches only when bit 0x80 is set.
        if ((value & 0x80) != 0) {
            desc.setSeverity((byte) 69);
            retVal.append(logEntryResource.getString("VOLT_FAULT_NON_REDUNDANT"));
        }

            
        desc.setDescriptorString(retVal.toString());
        return desc;
	} // end getAlertDescriptor()

} // end AvatarAlertVoltageFaultResponse
