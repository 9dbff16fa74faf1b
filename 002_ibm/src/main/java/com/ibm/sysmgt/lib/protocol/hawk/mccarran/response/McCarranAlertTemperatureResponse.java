/*
 * Parses an alert temperature packet from its first 11 bytes: length, a type that must be -92, an
 * area warning mask, an area hard-shutdown mask, a CPU thermal-trip/prochot mask, the ambient
 * temperature, four CPU temperatures and one more temperature stored as bemTemp. The constants
 * name bit positions in those masks, and the two string tables label the same positions. printCmd
 * logs the parsed fields and depends on getCmdFromBytes having filled them.
 */
package com.ibm.sysmgt.lib.protocol.hawk.mccarran.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

/**
 * This class is responsible for performing the translation of the 
 * Alert Temperature Response
 */

public class McCarranAlertTemperatureResponse extends BladeRunnerAlertTemperatureResponse
{
    //used to indicate Not a Number (for all temps in the bytes)
    public static final double UNKNOWN_DBL = -99.99;

    /**
     * Bit positions in cpuThermalTrip: bits 0 to 3 are thermal trips for CPUs 1 to 4 and bits 4 to
     * 7 are prochot, in the same order as TRIP_MAP.
     */
    public static final int THERMALTRIP_CPU1 = 0;
    public static final int THERMALTRIP_CPU2 = 1;
    public static final int THERMALTRIP_CPU3 = 2;
    public static final int THERMALTRIP_CPU4 = 3;
    public static final int PROCHOT_CPU1 = 4;
    public static final int PROCHOT_CPU2 = 5;
    public static final int PROCHOT_CPU3 = 6;
    public static final int PROCHOT_CPU4 = 7;

    /**
     * Bit positions in the area warning and shutdown masks; position 0 has no sensor, which
     * matches SENSOR_MAP's empty first entry.
     */
    public static final int AREA1_CPU1 = 1;
    public static final int AREA1_CPU2 = 2;
    public static final int AREA1_CPU3 = 3;
    public static final int AREA1_CPU4 = 4;
    public static final int AREA1_BEM  = 5;

    // 0 if no sensor, 1-5 cpu 1-4 and bem
    protected static final String[] SENSOR_MAP = 
	{
	    // 0		1     		2    		3			4			5
	    "", "CPU 1", "CPU 2",  "CPU 3", "CPU 4", "DASD 1"
	};

    // 0-3 is cpu1-4 thermaltrip  4-7 is cpu1-4 prochot
    protected static final String[] TRIP_MAP = 
	{
	    "CPU 1", "CPU 2",  "CPU 3", "CPU 4",
	    "CPU 1", "CPU 2",  "CPU 3", "CPU 4"
	};

    /**
     * These return the shared static arrays, not copies, so a caller that writes into them changes
     * them for every instance.
     */
    protected String[] getSensorMap() { return SENSOR_MAP; }
    protected String[] getTripMap() { return TRIP_MAP; }

    //public variables
    public static final int MAX_NUM_CPUS = 4;   


	public McCarranAlertTemperatureResponse(byte[] cmdBytes)
		throws CmdInvalidException
	{
		super(cmdBytes);
	}

    public void getCmdFromBytes(byte[] cmdBytes)
		throws CmdInvalidException
    {
		try
		{
			// A null array, or one too short for the 11 bytes read below, takes this branch before
			// indexing.
			if(((cmdBytes == null)) || (cmdBytes.length < 11) ||
			   (cmdBytes[1] != -92))
			{
			    throw new CmdInvalidException("Not valid command for McCarranAlertTemperatureResponse.");
			}
			// Byte 0 holds the length and byte 1 the type.
			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);
	
			// One area mask and four CPU slots; dasdTemps is left empty and soft shutdown is fixed
			// at 0 because this packet reports neither.
			this.areaWarning = new int[1];
			this.areaSoftShutdown = new int[1];
			this.areaHardShutdown = new int[1];
			this.cpuTemps = new byte[4];
			this.dasdTemps = new byte[0];
	
			this.areaWarning[0] = 0xFF & cmdBytes[2];
			this.areaSoftShutdown[0] = 0x0;  // no soft shutdown reported
			this.areaHardShutdown [0] = 0xFF & cmdBytes[3];
			this.cpuThermalTrip = 0xFF & cmdBytes[4];
	
			// Ambient is kept as a signed byte, unlike the masks, which are widened with 0xFF so
			// they range from 0 to 255.
			this.ambientTemp = cmdBytes[5];
	
			// Bytes 6 to 9 are the CPU 1 to 4 temperatures and byte 10 is bemTemp, the last byte
			// the length check requires.
			int cmdByteIndex = 6;
			for(int i=0; i < 4; i++)
			{
			    this.cpuTemps[i] = cmdBytes[cmdByteIndex];
			    cmdByteIndex++;
			}
	
			this.bemTemp = cmdBytes[cmdByteIndex];
		}
		catch (SPException spe)
		{
		    // The caught exception is only logged; the rethrown CmdInvalidException carries no
		    // message or cause.
		    ASMLog.error.println("McCarranAlertTemperatureResponse.getCmdFromBytes() caught " + spe);
		    throw new CmdInvalidException();		    
		}
    }
    
    /**
     * Decodes each mask into 8 flags and prints positions 1 to 5 of the area masks and 0 to 7 of
     * the trip mask. Any exception, such as null arrays when called before parsing, is swallowed,
     * so output may stop partway with no error.
     */
    public void printCmd()
    {
		try
		{
		    ASMLog.verbose.println("Cmd Length:    " + this._cmd_length);
		    ASMLog.verbose.println("Cmd Type ID:   " + this._cmd_type);
	
		 	boolean[] bWarn = UtilityFormatter.convertIntToBooleanArray(areaWarning[0],8);           
	     	boolean[] bSS   = UtilityFormatter.convertIntToBooleanArray(areaSoftShutdown[0],8);
	     	boolean[] bHS   = UtilityFormatter.convertIntToBooleanArray(areaHardShutdown[0],8);
	     	
	     	ASMLog.verbose.println("\tTemp.\tWarn\tSS\tHS");	 		
		    ASMLog.verbose.println("\tCPU1 \t" + bWarn[1] +"\t" + bSS[1] + "\t" +  bHS[1]);
		    ASMLog.verbose.println("\tCPU2 \t" + bWarn[2] +"\t" + bSS[2] + "\t" +  bHS[2]);
		    ASMLog.verbose.println("\tCPU3 \t" + bWarn[3] +"\t" + bSS[3] + "\t" +  bHS[3]);
		    ASMLog.verbose.println("\tCPU4 \t" + bWarn[4] +"\t" + bSS[4] + "\t" +  bHS[4]);
		    ASMLog.verbose.println("\tBEM  \t" + bWarn[5] +"\t" + bSS[5] + "\t" +  bHS[5]);
	      
		    boolean[] bTT = UtilityFormatter.convertIntToBooleanArray(cpuThermalTrip,8);
	
		    ASMLog.verbose.println("CPU1 TT: " + bTT[0] + "   ProcHot: "+bTT[PROCHOT_CPU1]);
		    ASMLog.verbose.println("CPU2 TT: " + bTT[1] + "   ProcHot: "+bTT[PROCHOT_CPU2]);
		    ASMLog.verbose.println("CPU3 TT: " + bTT[2] + "   ProcHot: "+bTT[PROCHOT_CPU3]);
		    ASMLog.verbose.println("CPU4 TT: " + bTT[3] + "   ProcHot: "+bTT[PROCHOT_CPU4]);
	
		    ASMLog.verbose.println("Ambient Temp: " + ambientTemp);
		    ASMLog.verbose.println("CPU 1 Temp:   " + cpuTemps[0]);
		    ASMLog.verbose.println("CPU 2 Temp:   " + cpuTemps[1]);
		    ASMLog.verbose.println("CPU 3 Temp:   " + cpuTemps[2]);
		    ASMLog.verbose.println("CPU 4 Temp:   " + cpuTemps[3]);
	
		    ASMLog.verbose.println("BEM Temp:     " + bemTemp);
		}
		catch (Exception e)
		{		    
		}
    }

}
