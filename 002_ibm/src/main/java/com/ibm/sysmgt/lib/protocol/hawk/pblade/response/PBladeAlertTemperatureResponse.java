/*
 * Parses the PBlade alert-temperature reply into the inherited BladeRunner fields and logs it. The
 * reply carries one warning mask, one hard-shutdown mask, a CPU thermal-trip byte, the ambient
 * temperature and two CPU temperatures. The soft-shutdown, DASD and BEM values are set to zero or
 * left empty. printCmd reads back the fields the parse fills, so it depends on a successful parse.
 */
package com.ibm.sysmgt.lib.protocol.hawk.pblade.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

/**
 * This class provides information about blade temperature data.
 */
public class PBladeAlertTemperatureResponse
    extends BladeRunnerAlertTemperatureResponse {

    public static final double UNKNOWN_DBL = -99.99;

    /**
     * Mapping of CPU1 and CPU2 into the areaWarning, areaSoftShutdown,
     * and areaHardShutdown temperatures in the areaWarning[] array.
     **/
    protected static final String[] SENSOR_MAP = {
        "", "CPU 1", "CPU 2", ""};

    /**
     * A single empty label, since the trip bits are printed by position in printCmd rather than by
     * name.
     */
    protected static final String[] TRIP_MAP = {
        ""};

    /**
     * Positions 1 and 2 of SENSOR_MAP line up with flags 1 and 2, which printCmd reads from the
     * warning and shutdown masks as CPU1 and CPU2.
     */
    protected String[] getSensorMap() { return SENSOR_MAP; }
    protected String[] getTripMap() { return TRIP_MAP; }

    /**
     * Construct a blade temperature alert response from a byte array.
     *
     * @param cmdBytes
     * @throws CmdInvalidException
     */
    public PBladeAlertTemperatureResponse(byte[] cmdBytes)
        throws CmdInvalidException {

        super(cmdBytes);

    }

    /**
     * Parse a byte array into a PBladeAlertTemperatureResponse object.
     *
     * @param cmdBytes
     * @throws CmdInvalidException
     */
    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {

        try {
            // Eight bytes are needed because indexes 0 to 7 are all read: length, type, warning,
            // hard shutdown, trip, ambient and two CPU temperatures.
            if (cmdBytes != null && cmdBytes.length >= 8) {
                // Only type -92 is accepted. A null or short array or any other type throws
                // CmdInvalidException.
                if (cmdBytes[1] == -92) {
                    setCmdLength(cmdBytes[0]);
                    setCmdType(cmdBytes[1]);

                    // Each array is sized to this reply: one mask per kind, two CPU readings and
                    // no DASD readings.
                    areaWarning = new int[1];
                    areaSoftShutdown = new int[1];
                    areaHardShutdown = new int[1];
                    cpuTemps = new byte[2];
                    dasdTemps = new byte[0];

                    // Masking with 0xff keeps the bitmask unsigned, so byte 0x80 becomes 128
                    // rather than -128.
                    areaWarning[0] = 0xff & cmdBytes[2];
                    // This reply has no soft-shutdown byte, so the mask is 0, with no flags set.
                    areaSoftShutdown[0] = 0;
                    areaHardShutdown[0] = 0xff & cmdBytes[3];

                    cpuThermalTrip = 0xff & cmdBytes[4];

                    // The temperatures are kept as signed bytes, unlike the masks, so a raw byte
                    // above 127 reads as negative.
                    ambientTemp = cmdBytes[5];

                    // The two CPU temperatures sit at bytes 6 and 7.
                    int cmdByteIndex = 6;
                    for (int i = 0; i < 2; i++) {
                        cpuTemps[i] = cmdBytes[cmdByteIndex];
                        cmdByteIndex++;
                    }
                    bemTemp = 0;
                } else {
                    throw new CmdInvalidException
                        ("Not valid command for " +
                         "PBladeAlertTemperatureResponse.");
                }
            } else {
                throw new CmdInvalidException
                    ("Not valid command for " +
                     "PBladeAlertTemperatureResponse.");
            }
        } catch (SPException spe) {
            ASMLog.error.println
                ("PBladeAlertTemperatureResponse: getCmdFromBytes() caught exception "
                 + spe);
            throw new CmdInvalidException();
        }
    }


    /**
     * Print a PBladeAlertTemperatureResponse object.
     *
     */
    public void printCmd() {

        try {
            ASMLog.verbose.println("Cmd Length:    " +
                                   _cmd_length);
            ASMLog.verbose.println("Cmd Type ID:   " + _cmd_type);
            // Each mask is expanded to 8 flags, and flags 1 and 2 are shown as CPU1 and CPU2. The
            // soft-shutdown column is always false because its mask is 0.
            boolean bWarn[] =
                UtilityFormatter.convertIntToBooleanArray(areaWarning[0], 8);
            boolean bSS[] =
                UtilityFormatter.convertIntToBooleanArray(areaSoftShutdown[0],
                                                          8);
            boolean bHS[] =
                UtilityFormatter.convertIntToBooleanArray(areaHardShutdown[0],
                                                          8);
            ASMLog.verbose.println("\tTemp.\tWarn\tSS\tHS");

            ASMLog.verbose.println("\tCPU1 \t" +
                                   bWarn[1] + "\t" + bSS[1] + "\t" + bHS[1] );
            ASMLog.verbose.println("\tCPU2 \t" +
                                   bWarn[2] + "\t" + bSS[2] + "\t" + bHS[2] );
            // Within the trip byte, flags 0 and 1 are read as each CPU's thermal trip and flags 4
            // and 5 as its ProcHot.
            boolean bTT[] =
                UtilityFormatter.convertIntToBooleanArray(cpuThermalTrip, 8);
            ASMLog.verbose.println("CPU1 TT: " + bTT[0] + "   ProcHot: " +
                                   bTT[4]);
            ASMLog.verbose.println("CPU2 TT: " + bTT[1] + "   ProcHot: " +
                                   bTT[5]);
            ASMLog.verbose.println("Ambient Temp: " +
                                   ambientTemp);
            ASMLog.verbose.println("CPU 1 Temp:   " +
                                   cpuTemps[0]);
            ASMLog.verbose.println("CPU 2 Temp:   " +
                                   cpuTemps[1]);
        } catch (Exception e) {}
    }

}
