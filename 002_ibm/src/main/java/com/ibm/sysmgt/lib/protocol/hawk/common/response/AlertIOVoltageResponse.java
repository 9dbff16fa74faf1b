package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/** 
 * A class for a convenient representation of the voltage failure(s) reported by Hawk.
 *
 * Command size, status byte, and monVoltage data are parsed from
 * the array of bytes read from the Hawk.
 */
public class AlertIOVoltageResponse extends AlertVoltageResponse {

    /**
     * Accepts a byte array and returns an <code>AlertIOVoltageResponse</code> object that represents that array
     *
     * @param cmdBytes the byte array to be converted to a HawkCmd response object
     * @throws CmdInvalidException if the array cannot be converted to a valid HawkCmd object 
     */
    public AlertIOVoltageResponse(byte[] cmdBytes) throws CmdInvalidException {
        super(cmdBytes);
    }

    /**
     * Converts a byte array to a HawkCmd object.
     *
     * @param cmdBytes - byte Array to be converted to a HawkCmd Object
     * @throws CmdInvalidException if the byte array cannot be converted to a valid HawkCmd object
     */
    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {
        try {
            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);
            // The length counts the type byte, the 2-byte voltage index and 2 bytes per reading, so
            // a length of 9 gives (9-3)/2 = 3 voltages; a spare byte (length 10) adds no reading.
            numVoltages = (getCmdLength() - 3) / 2; // ALERT_IO_VOLTAGE_FAILURE uses 2 bytes per voltage.

            // the voltage index is a 2-byte value starting at position 2
            voltageIndex = (0x0000FFFF & (int)IntelByteBuffer.ReadSHORT(cmdBytes, 2));  
            voltages = new double[numVoltages];

            // Start at 4th byte, which is the first voltage reading.
            // Each voltage reading takes 2 bytes.
            int voltageValue = 0;
            for (int i = 0; i < numVoltages; i++) {
                // Readings start at byte 4, right after the 2-byte voltage index. Each raw value
                // is in hundredths of a volt, so 1250 becomes 12.5.
                voltageValue = UtilityFormatter.convertBytesToShort(cmdBytes[(4 + i * 2)], cmdBytes[(4 + i * 2 + 1)]);
                voltages[i] = voltageValue / 100.0;
            }
        } catch (Exception e) {
            // A short or malformed array is logged and reported as an invalid command.
            ASMLog.error.println("AlertIOVoltageResponse: getCmdFromBytes() caught exception " + e);
            throw new CmdInvalidException();
        }

    }


    /**
     * Prints the Hawk command in human readable form.
     */
    public void printCmd() {
        int i;
        ASMLog.verbose.println("Cmd Length:    " + getCmdLength());
        ASMLog.verbose.println("Cmd Type ID:   " + getCmdType());
        boolean[] bVoltIndex = UtilityFormatter.convertIntToBooleanArray(getVoltageIndex(), numVoltages);
        ASMLog.verbose.println("\tVolt. x\tOut of Regulation?");
        for (i = 0; i < numVoltages; i++) {
            ASMLog.verbose.println("\tVolt. " + i + "\t" + bVoltIndex[i]);
        }
        for (i = 0; i < numVoltages; i++) {
            ASMLog.verbose.println("Voltage " + i + ": " + voltages[i]);
        }
    }
}
