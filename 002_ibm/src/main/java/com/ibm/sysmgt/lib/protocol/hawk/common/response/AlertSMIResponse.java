package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.debug.ASMLog;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**    
 * Represents a response to an ALERT_SMI command from the Hawk.
 *
 */
public class AlertSMIResponse extends HawkCmd{

    protected byte rawData;
    
    /**
     * Accepts a byte array and returns an <code>AlertSMIResponse</code> object that represents that array
     *
     * @param  cmdBytes  the byte array to be converted to a HawkCmd response object
     * @exception  CmdInvalidException  if the array cannot be converted to a valid HawkCmd object 
     */
    public AlertSMIResponse(byte[] cmdBytes) throws CmdInvalidException{
        getCmdFromBytes(cmdBytes);
        setResponseType((byte) 0);
    }

    /**
     * Converts a byte array to a HawkCmd object.
     *
     * @param cmdBytes - The byte array to be converted to a HawkCmd Object
     * @throws CmdInvalidException if the byte array cannot be converted to a valid HawkCmd object
     */
    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException{

        try{
            
            if(null == cmdBytes || 0 == cmdBytes.length ){
                throw new CmdInvalidException(this.toString()+":getCmdFromBytes()  Byte Array is null or empty.");
            } else if(-82 != cmdBytes[1]) { //invalid HawkCmd
                throw new CmdInvalidException(this.toString()+":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            // A length of 2 is accepted, but byte 2 is still read, so a 2-byte array is reported
            // as an invalid command.
            if (2 != cmdBytes[0] && 3 != cmdBytes[0]) {
                throw new CmdInvalidException(this.toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
            }

            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);
            rawData = cmdBytes[2];   
 
        } catch(NullPointerException npe) {
            throw new CmdInvalidException(); //using default message
        } catch(ArrayIndexOutOfBoundsException aioobe) {
            throw new CmdInvalidException(); //using default message
        }
    
    }


      /**
       * Prints the alert descriptor of this firmware reported command,
       * or an error message if it cannot be built.
       */
    public void printCmd(){
        try{
            ASMLog.verbose.println("Alert SMI String: " + this.getAlertDescriptor());
        }catch(CmdUnsupportedException cue)
        {
            ASMLog.error.println("Cannot display ALERT_SMI String: " + cue);
        }
        
    }
    
    /**
     * Returns a human readable descriptor and severity string.
     *
     * @return HawkAlertDescriptor the severity/descriptor alert object for this alert message
     * @exception CmdUnsupportedException when the command is not supported by the system
     */
    public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException{
        HawkAlertDescriptor desc = new HawkAlertDescriptor();
        ResourceBundle logEntryResource;
        logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");
        // A zero byte means no SMI source and returns the default severity.
        if(0 == rawData)
        {
            desc.setDescriptorString(logEntryResource.getString("SMI_NORMAL"));
            return desc;
        }
       

        StringBuffer retVal = new StringBuffer();
        Object[] formatParams = new Object[1];

        // Each SMI source is a single bit of the byte, so for example 3
        // reports CPU 1 and CPU 2, and 17 reports CPU 1 and PCI 0.
        if((rawData & 0x01) != 0)
        {
            formatParams[0] = new Integer(1);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_ERROR"),formatParams));
            if ((rawData & 0xB2) != 0) {
                retVal.append(", ");
            }
        }
        if((rawData & 0x02) != 0)
        {
            formatParams[0] = new Integer(2);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_CPU_ERROR"),formatParams));
            if ((rawData & 0xB0) != 0) {
                retVal.append(", ");
            }
        }
        if((rawData & 0x10) != 0)
        {
            formatParams[0] = new Integer(0);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if ((rawData & 0xA0) != 0) {
                retVal.append(", ");
            }
        }
        if((rawData & 0x20) != 0)
        {
            formatParams[0] = new Integer(1);
            desc.setSeverity((byte) 69);
            retVal.append(MessageFormat.format(logEntryResource.getString("SMI_PCI_ERROR"),formatParams));
            if ((rawData & 0x80) != 0) {
                retVal.append(", ");
            }
        }
        // The high bit of the byte requests an RTC update and appends the RTC text.
        if((rawData & 0x80) != 0)
        {
            retVal.append(logEntryResource.getString("SMI_RTC_REQUEST"));
        }
        
        
        desc.setDescriptorString(retVal.toString());
        return desc;
    }

}
