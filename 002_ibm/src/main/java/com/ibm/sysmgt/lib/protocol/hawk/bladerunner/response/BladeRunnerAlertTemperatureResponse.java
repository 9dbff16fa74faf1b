/*
 * Decodes a 0xA4 alert temperature response from a raw byte array into the fields inherited from
 * AlertTemperatureResponse, and adds a BEM temperature of its own. getCmdFromBytes checks the
 * length and type, then reads fixed offsets: length, type, a composite warning bit field, a
 * composite hard-shutdown bit field, CPU thermal-trip bits, the ambient temperature, two CPU
 * temperatures and the BEM temperature. getBEMTemp and printCmd only read what that decode stored,
 * so their output means something only after it has succeeded.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.util.debug.ASMLog;

public class BladeRunnerAlertTemperatureResponse
extends AlertTemperatureResponse
{
    // constants
    public static final double UNKNOWN_DBL              = -99.99;
    /**
     * With zero sensors, the decode leaves dasdTemps as an empty array rather than null.
     */
    public static final int MAX_NUM_DASD_SENSORS        = 0;

    // area warning/trip indexes
    public static final int AREA1_CPU1 = 1;
    /**
     * These indexes match the boolean array elements printCmd reads from the composite warning and
     * hard-shutdown fields: element 1 for CPU1, 2 for CPU2 and 3 for the BEM.
     */
    public static final int AREA1_CPU2 = 2;
    public static final int AREA1_BEM = 3;
    
    // BEM temperature 
    protected byte bemTemp;
    
    // constants for byte array elements
    public static final int CMD_BYTE_START_INDEX     = 6;
    // constructor
    public BladeRunnerAlertTemperatureResponse(byte[] cmdBytes)
    throws CmdInvalidException
    {
        super(cmdBytes);
    }
    
    // generate command from bytes
    public void getCmdFromBytes(byte[] cmdBytes)
    throws CmdInvalidException
    {
        try {
            
            // validate byte array
            if (cmdBytes == null || cmdBytes.length == 0)
                throw new CmdInvalidException("Byte Array is null or empty.");
            // Offsets 6 and 7 hold the CPU temperatures and offset 8 the BEM temperature, so at
            // least 9 bytes are needed; an 8-byte array fails here instead of with an index error.
            if (cmdBytes.length < CMD_BYTE_START_INDEX + 3)
                throw new CmdInvalidException("Byte Array is too short for the temperature data.");
            
            // validate command
            if ((byte) 0xA4 != cmdBytes[1])
                throw new CmdInvalidException("Invalid Hawk Command Type");
            
            // initialize members
            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);

            // Initialize class members: a single composite area, two CPUs, no DASD sensors
            areaWarning = new int[1];
            areaSoftShutdown = new int[1];
            areaHardShutdown = new int[1];
            cpuTemps = new byte[2];
            dasdTemps = new byte[MAX_NUM_DASD_SENSORS];
            
            // set members
                // warnings... only one area (composite of all areas)
            areaWarning[0] =
                cmdBytes[2] & 0xFF;
            // No soft-shutdown field is read from the bytes; the single entry is set to zero.
            areaSoftShutdown[0] = 0;
                // hard shutdowns are also composite of all areas
            areaHardShutdown[0] =
                cmdBytes[3] & 0xFF;
                // CPU and ambient temps
            cpuThermalTrip = cmdBytes[4] & 0xFF;
            // The bit fields above are masked with 0xFF, so a byte of 0x86 is stored as 134 rather
            // than -122; the ambient and component temperatures stay signed bytes.
            ambientTemp = cmdBytes[5];

            // Copies bytes 6 and 7 into the two CPU slots, which leaves cmd_index at 8 for the BEM
            // byte.
            int cmd_index = CMD_BYTE_START_INDEX;
            for (int i = 0; i < 2; i++) {
                cpuTemps[i] = cmdBytes[cmd_index];
                cmd_index++;
            }
            bemTemp = cmdBytes[cmd_index];
            
        } catch (SPException spe) {
            ASMLog.error.println("BladeRunnerAlertTemperatureResponse.getCmdFromBytes() "
                                 + "caught exception " + spe);
            // The logged exception's text is dropped, so the caller gets a CmdInvalidException
            // with no message.
            throw new CmdInvalidException();
        }
    }
    
    public byte getBEMTemp()
    {
        ASMLog.verbose.println("BladeRunnerAlertTemperatureResponse("
                               + hashCode()
                               + ").getBEMTemp() returning " + bemTemp);
        return bemTemp;
    }
    
    // print command
    public void printCmd() {
        
        ASMLog.verbose.println("Cmd Length:    " + _cmd_length);
        ASMLog.verbose.println("Cmd Type ID:   " + _cmd_type);
                
        boolean[] b_warn = UtilityFormatter.convertIntToBooleanArray(areaWarning[0], 8);
        boolean[] b_ss = UtilityFormatter.convertIntToBooleanArray(areaSoftShutdown[0], 8);
        boolean[] b_hs = UtilityFormatter.convertIntToBooleanArray(areaHardShutdown[0], 8);

        ASMLog.verbose.println("\tTemp.\tWarn\tSS\tHS");
            ASMLog.verbose.println("\tCPU1 \t" + b_warn[1] + "\t" + b_ss[1] + "\t" + b_hs[1]);
            ASMLog.verbose.println("\tCPU2 \t" + b_warn[2] + "\t" + b_ss[2] + "\t" + b_hs[2]);
            ASMLog.verbose.println("\tBEM  \t" + b_warn[3] + "\t" + b_ss[3] + "\t" + b_hs[3]);

        // print CPU and Ambient thermal info
        boolean[] b_tt = UtilityFormatter.convertIntToBooleanArray(cpuThermalTrip, 8);

        // Thermal-trip bits: elements 0 and 1 are the CPU trip flags, and elements 4 and 5 are
        // their ProcHot flags.
        ASMLog.verbose.println("CPU1 TT: " + b_tt[0] + "   ProcHot: " + b_tt[4]);
        ASMLog.verbose.println("CPU2 TT: " + b_tt[1] + "   ProcHot: " + b_tt[5]);
        ASMLog.verbose.println("Ambient Temp: " + ambientTemp + "");
            
        ASMLog.verbose.println("CPU 1 Temp:   " + cpuTemps[0]);
        ASMLog.verbose.println("CPU 2 Temp:   " + cpuTemps[1]);

        ASMLog.verbose.println("BEM Temp:     " + bemTemp);
    }
    
}
