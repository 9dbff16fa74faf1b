/*
 * Parses a PBlade alert-voltage reply into a voltage count, an out-of-regulation bitmask and the
 * voltage readings, then logs them. Each reading is a 2-byte value in hundredths of a volt,
 * starting at byte 4, and the count comes from the length byte. Parse errors are logged and not
 * rethrown, which can leave the fields partly set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.pblade.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.util.debug.ASMLog;

/**
 * This class provides information about blade voltage data.
 */
public class PBladeAlertVoltageResponse
    extends AlertVoltageResponse {

    /**
     * Construct a blade voltage alert response from a byte array.
     *
     * @param cmdBytes
     * @throws CmdInvalidException
     */
    public PBladeAlertVoltageResponse(byte[] cmdBytes)
        throws CmdInvalidException {

        super(cmdBytes);

    }

    /**
     * Parse a byte array into a PBladeAlertVoltageResponse object.
     *
     * @param cmdBytes
     * @throws CmdInvalidException
     */
    public void getCmdFromBytes(byte[] cmdBytes)
        throws CmdInvalidException {

        try {
            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);
            // # of voltages = n (length - ID - CMDLEN) / (shorts/voltage)
            numVoltages = (getCmdLength() - 1 - 2) / 2;
            // Only byte 2 holds the bitmask, and byte 3 is skipped by the reading loop.
            voltageIndex = 0xff & cmdBytes[2];
            voltages = new double[numVoltages];

            for (int i = 0; i < numVoltages; i++) {
                // Reading i comes from bytes 4+2i and 5+2i; a combined value of 330 is stored as
                // 3.30.
                int tempInt = UtilityFormatter.convertBytesToShort(cmdBytes[4 + i * 2],
                                                                   cmdBytes[4 + i * 2 + 1]);
                setVoltage(i, ((double) tempInt) / 100);
            }

            printCmd();

        } catch (Exception e) {
            ASMLog.error.println(
                "PBladeAlertVoltageResponse: getCmdFromBytes() caught exception "
                + e);
        }
    }

    /**
     * Print a PBladeAlertVoltageResponse object.
     *
     */
    public void printCmd() {
        ASMLog.verbose.println("Cmd Length:    " +
                               getCmdLength());
        ASMLog.verbose.println("Cmd Type ID:   " +
                               getCmdType());
        // Flag i tells whether voltage i is out of regulation; one flag is made for each voltage.
        boolean bVoltIndex[] =
            UtilityFormatter.convertIntToBooleanArray(
            getVoltageIndex(), numVoltages);

        ASMLog.verbose.println("\tVolt. x\tOut of Regulation?");
        for (int i = 0; i < numVoltages; i++) {
            ASMLog.verbose.println("\tVolt. " + i + "\t" +
                                   bVoltIndex[i]);
        }

        for (int i = 0; i < numVoltages; i++) {
            ASMLog.verbose.println("Voltage " + i + ": " +
                                   voltages[i]);
        }
    }
}
