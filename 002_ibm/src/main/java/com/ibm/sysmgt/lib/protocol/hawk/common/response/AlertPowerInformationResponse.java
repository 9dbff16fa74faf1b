package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.debug.ASMLog;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**    
 *   A class for generic representation of the power supply status'
 *   and readings reported by Hawk.  All power supply monitoring
 *   information and specific status per individual supply are included.
 *
 *   Command size, power supply bit flags and status bytes
 *   are parsed from the array of bytes read from the Hawk.
  *
  */
public class AlertPowerInformationResponse extends HawkCmd {

    protected int psExpected;
    protected int psPresent;
    protected int psGood;
    protected int psEpow;

    // Individual power supply status registers, one per expected power supply.
    protected byte[] psStatusRegisters;
    protected int maxNumPs;

    /**
     * Accepts a byte array and returns an <code>AlertPowerInformationResponse</code> object that represents that array
     *
     * @param cmdBytes the byte array to be converted to a HawkCmd response object
     * @throws CmdInvalidException if the array cannot be converted to a valid HawkCmd object 
     */
    public AlertPowerInformationResponse(byte[] cmdBytes) throws CmdInvalidException {
        getCmdFromBytes(cmdBytes);
        setResponseType((byte) 0);
    }

    /**
     * Converts a byte array to a HawkCmd object.
     *
     * @param cmdBytes - Byte Array to be converted to a HawkCmd Object
     * @throws CmdInvalidException if the byte array cannot be converted to a valid HawkCmd object
     */
    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {

        try {

            // Only null and empty arrays are checked explicitly; any other short array fails later
            // with an index exception, which is reported as a CmdInvalidException.
            if (null == cmdBytes || 0 == cmdBytes.length) {
                throw new CmdInvalidException(this.toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
            } else if (-93 != cmdBytes[1]) { //invalid HawkCmd 
                throw new CmdInvalidException(this.toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            // Lengths 6 to 9 are accepted, which allows up to 4 trailing status registers after
            // the 6 header and flag bytes.
            if (6 != cmdBytes[0] && 7 != cmdBytes[0] && 8 != cmdBytes[0] && 9 != (int)cmdBytes[0]) {
                throw new CmdInvalidException(this.toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
            }

            // Read Header
            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);

            // Read status and data fields.
            maxNumPs = UtilityFormatter.getNumSetBits(cmdBytes[2]);
            psExpected = (0x000000FF & (int)cmdBytes[2]);
            psPresent = (0x000000FF & (int)cmdBytes[3]);
            psGood = (0x000000FF & (int)cmdBytes[4]);
            psEpow = (0x000000FF & (int)cmdBytes[5]);
            psStatusRegisters = new byte[maxNumPs];
            // If the expected mask has more bits set than the length provides, this loop reads
            // past the end of the array.
            for (int j = 0; j < maxNumPs; j++) {
                psStatusRegisters[j] = cmdBytes[6 + j];
            }

        } catch (NullPointerException npe) {
            ASMLog.error.println("AlertPowerInformationResponse: getCmdFromBytes() caught exception " + npe);
            throw new CmdInvalidException(); //using default message
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            ASMLog.error.println("AlertPowerInformationResponse: getCmdFromBytes() caught exception " + aioobe);
            throw new CmdInvalidException(); //using default message
        }

    }

    /**
     * Indicates the expected power supplies found.
     *
     * @return int the bit mask of expected power supplies
     */
    public int getPSExpected() {
        return psExpected;
    }

    /**
     * Method to be used internally only.
     *
     * @param psExpected  an int specifying the expected power supplies
     */
    private void setPSExpected(int psExpected) {
        this.psExpected = psExpected;
    }

    /**
     * Indicates the power supplies actually present.
     *
     * @return int the power supplies prsent in the last test performed
     */
    public int getPSPresent() {
        return psPresent;
    }

    /**
     * Method to be used internally only.
     *
     * @param psPresent the power supplies present in the last test performed
     */
    private void setPSPresent(int psPresent) {
        this.psPresent = psPresent;
    }

    /**
     * Indicates the power supply status.
     *
     * @return int the status of power supplies
     */
    public int getPSGood() {
        return psGood;
    }

    /**
     * Method to be used internally only.
     *
     * @param psGood the status of power supplies
     */
    private void setPSGood(int psGood) {
        this.psGood = psGood;
    }

    /**
     * Indicates the power supply EPOW (raw data).
     *
     * @return int  EPOW status for the power supplies
     */
    public int getPSEPOW() {
        return psEpow;
    }

    /**
     * Method to be used internally only.
     *
     * @param psEpow EPOW status of power supplies
     */
    private void setPSEPOW(int psEpow) {
        this.psEpow = psEpow;
    }

    /**
     *
     * Indicates an individual power supply status byte for the given index.
     */
    public byte getPSStatusRegister(int index) {
        return psStatusRegisters[index];
    }

    /**
     * Method to be used internally only.
     *
     * @param index Power Supply Status specifying index to be set.
     */
    private void setPSStatusRegister(byte status, int index) {
        psStatusRegisters[index] = status;
    }

    /**
     * Returns an alert descriptor for this alert object that contains a
     * severity and a descriptor string.
     *
     * @return HawkAlertDescriptor the severity/descriptor alert object for this alert message
     * @exception CmdUnsupportedException when the command is not supported by the system
     */
    public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException {
        // Severity is set to the same value (69) on every problem path, so the descriptor keeps
        // the default severity only when all supplies are normal.
        HawkAlertDescriptor desc = new HawkAlertDescriptor();
        StringBuffer retVal = new StringBuffer();
        StringBuffer logEntryParams = new StringBuffer();
        Object[] formatParams = new Object[1];
        
        // Throws MissingResourceException if the bundle is absent; that exception is not a
        // CmdUnsupportedException.
        ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");

        boolean[] psExpected = UtilityFormatter.convertIntToBooleanArray(this.psExpected,8);
        // Bit arrays hold all 8 bits, so the reported supply numbers are the 1-based bit positions.
        boolean[] psInstalled = UtilityFormatter.convertIntToBooleanArray(psPresent,8);
        boolean[] psGood = UtilityFormatter.convertIntToBooleanArray(this.psGood,8);
        boolean[] psEPOW = UtilityFormatter.convertIntToBooleanArray(psEpow,8);

        // Normal means every expected supply is present and every present supply is good.
        if((this.psExpected & ~this.psPresent) == 0 &&
           (this.psPresent & ~this.psGood) == 0){
            retVal.append(logEntryResource.getString("POWER_SUPPLY_NORMAL"));                   
        } else {
            // Lists every expected supply slot whose present bit is clear, written 1-based and
            // comma-separated, for example "2, 3".
            if((this.psExpected & ~this.psPresent) != 0){
                int uninstalledCount = 0;
                for(int i=0;i<psInstalled.length;i++){
                    if(psExpected[i] && !psInstalled[i]){
                        uninstalledCount++;
                        if(uninstalledCount > 1)
                            logEntryParams.append(", ");
                        logEntryParams.append(i + 1);
                    }
                }
                formatParams[0] = logEntryParams.toString();
                if(1 < uninstalledCount){
                    desc.setSeverity((byte) 69);
                    retVal.append(MessageFormat.format(logEntryResource.getString("MULTIPLE_PS_MISSING"),formatParams));
                } else {
                    desc.setSeverity((byte) 69);
                    retVal.append(MessageFormat.format(logEntryResource.getString("SINGLE_PS_MISSING"),formatParams));
                }
                retVal.append(" ");
            }

            // Compares good against present, so a supply that is missing is reported only as
            // missing and not also as failed.
            if((this.psPresent & ~this.psGood) != 0){
                int failedCount = 0;
                // The buffers are rebuilt so the missing-supply list does not carry over into this
                // message.
                logEntryParams = new StringBuffer();
                formatParams = new Object[1];
        
                for(int i=0;i<psGood.length;i++){
                    if(psInstalled[i] && !psGood[i]){
                        failedCount++;
                        if(failedCount > 1)
                            logEntryParams.append(", ");
                        logEntryParams.append(i + 1);
                    }
                }

                formatParams[0] = logEntryParams.toString();
                if(1 < failedCount){
                    desc.setSeverity((byte) 69);
                    retVal.append(MessageFormat.format(logEntryResource.getString("MULTIPLE_PS_FAILURE"),formatParams));
                } else {
                    desc.setSeverity((byte) 69);
                    retVal.append(MessageFormat.format(logEntryResource.getString("SINGLE_PS_FAILURE"),formatParams));
                }
                retVal.append(" ");
            }

            // Lists every supply whose EPOW bit is set.
            if(psEpow != 0){
                int epowCount = 0;
                logEntryParams = new StringBuffer();
                formatParams = new Object[1];

                for(int i=0;i<psEPOW.length;i++){
                    if(psEPOW[i]){
                        epowCount++;
                        if(epowCount > 1)
                            logEntryParams.append(", ");
                        logEntryParams.append(i + 1);
                    }
                }

                formatParams[0] = logEntryParams.toString();
                if(1 < epowCount){
                    desc.setSeverity((byte) 69);
                    retVal.append(MessageFormat.format(logEntryResource.getString("MULTIPLE_PS_NO_POWER"),formatParams));
                } else {
                    desc.setSeverity((byte) 69);
                    retVal.append(MessageFormat.format(logEntryResource.getString("SINGLE_PS_NO_POWER"),formatParams));
                }
            }

        }

        desc.setDescriptorString(retVal.toString());
        
        return desc;
    }

        




    /**
     * Prints the Hawk command in human readable form.
     */
    public void printCmd() {
        ASMLog.verbose.println("Cmd Length:    " + getCmdLength());
        ASMLog.verbose.println("Cmd Type ID:   " + getCmdType());
        // Convert bytes to bits
        boolean[] b_expected = UtilityFormatter.convertIntToBooleanArray(getPSExpected(), maxNumPs);
        boolean[] b_present = UtilityFormatter.convertIntToBooleanArray(getPSPresent(), maxNumPs);
        boolean[] b_good = UtilityFormatter.convertIntToBooleanArray(getPSGood(), maxNumPs);
        boolean[] b_epow = UtilityFormatter.convertIntToBooleanArray(getPSEPOW(), maxNumPs);
        // Print flags
        ASMLog.verbose.println("\tPS x\tExp.\tPres.\tGood\tEPOW");
        // Indexes here are 0-based, unlike the 1-based numbers in the alert descriptor.
        for (int i = 0; i < maxNumPs; i++) {
            ASMLog.verbose.println("\tPS " + i + "\t" + b_expected[i] + "\t" + b_present[i] + "\t" + b_good[i] + "\t" + b_epow[i]);
        }
        // Print register status
        for (int i = 0; i < maxNumPs; i++) {
            ASMLog.verbose.println("PS " + i + " Status: " + getPSStatusRegister(i));
        }
    }


}
