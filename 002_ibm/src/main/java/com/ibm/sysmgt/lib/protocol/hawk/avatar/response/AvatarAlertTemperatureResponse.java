/*
 * Decodes an alert temperature response into per-area threshold bit maps, a CPU thermal-trip map
 * and signed temperature readings, and logs them for debugging. getCmdFromBytes checks the type
 * and length bytes, makes fresh arrays sized by the MAX_NUM constants, and fills them from fixed
 * byte positions 2 to 17. printCmd reads those arrays and fields back. Bit indices for area 2
 * restart at 0, so a bit index means something only together with its area.
 */
package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.util.debug.ASMLog;

/** 
 * Avatar Alert Temperature Response Class
 * 
 * <p>
 * This class defines a format and any basic functionality for a Alert
 * Temperature Response Command
 * </p>
 *
 */

public class AvatarAlertTemperatureResponse extends AlertTemperatureResponse{
// 8 bits are used for every area (6 sensors for CPU and DASD in area 1,
// 3 sensors for ambient, CPU area and PCI area in area 2)

    public static final int AREA1_CPU1                   = 0x00;
    public static final int AREA1_CPU2                   = 0x01;
    public static final int AREA1_CPU3                   = 0x02;
    public static final int AREA1_CPU4                   = 0x03;
    public static final int AREA1_DASD1                  = 0x04;
    public static final int AREA1_DASD2                  = 0x05;
    public static final int AREA2_AMBIENT                = 0x00;
    public static final int AREA2_CPU_AREA               = 0x01;
    public static final int AREA2_PCI_AREA               = 0x02;

    /**
     * These sizes fix the lengths of the arrays built in getCmdFromBytes, and the parse writes
     * exactly as many entries as each array holds.
     */
    public static final int MAX_NUM_DASD_SENSORS		= 2;
    public static final int MAX_NUM_CPUS				= 4;
    public static final int MAX_NUM_AREAS				= 2;
    // ... end sensor constants

    public static final int THERMALTRIP_CPU1 = 0x00;
    public static final int THERMALTRIP_CPU2 = 0x01;
    public static final int THERMALTRIP_CPU3 = 0x02;
    public static final int THERMALTRIP_CPU4 = 0x03;
	/** Sensor Map for Temperature Sensors. Contains Sensor Names for Area1 and Area2 respectively.
	 *	It should be indexable from 0 to 10 respectively.
	 */
    protected static final String[] SENSOR_MAP = {
		"CPU 1", "CPU 2", "CPU 3", "CPU 4",
		"DASD 1", "DASD 2", "", "",
		"Ambient", "CPU Area", "PCI Area"
	};
	protected static final String[] TRIP_MAP = {"CPU 1", "CPU 2", 
												"CPU 3", "CPU 4"};

	/**
	 * The array puts area 1 bits at indices 0-7, with 6 and 7 left as empty labels. Area 2 bit b
	 * sits at index 8 + b, so bit 1 maps to "CPU Area".
	 */
	protected String[] getSensorMap() { return SENSOR_MAP; }
	protected String[] getTripMap() { return TRIP_MAP; }

	/**
	 * Processor and PCI area readings, held as signed bytes from positions 10 and 11.
	 */
	protected byte procAreaTemp;
	protected byte pciAreaTemp;
/**
 * Constructor for AvatarAlertTemperatureResponse class. 
 * Parses the command array
 * 
 * @param cmdBytes byte Array containing Command
 * 
 */
	public AvatarAlertTemperatureResponse(byte[] cmdBytes) throws CmdInvalidException{

        super(cmdBytes);

    }


	public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException{

		try{
    		if((cmdBytes == null)||(cmdBytes.length == 0))
    			throw new CmdInvalidException(this.toString() 
        				+ ":getCmdFromBytes()  Byte Array is null or empty.");

        	if(( (byte) 0xA4 != cmdBytes[1])) 
        			throw new CmdInvalidException(this.toString() 
        				+ ":getCmdFromBytes()  Invalid Hawk Command Type");

        	// Only length bytes 17 or 18 pass, but positions up to 17 are read, so the array needs
        	// at least 18 bytes. A shorter array throws an index error, which the handler below
        	// turns into CmdInvalidException.
        	if((0x11 != cmdBytes[0]) && (0x12 != cmdBytes[0])) 
    			throw new CmdInvalidException(this.toString() 
    					+ ":getCmdFromBytes()  Invalid Hawk Command Length");

        	setCmdLength(cmdBytes[0]);
        	setCmdType(cmdBytes[1]);

    		// New arrays are made on every parse, so values from an earlier call are not kept.
    		areaWarning = new int[AvatarAlertTemperatureResponse.MAX_NUM_AREAS];
    		areaSoftShutdown = new int[AvatarAlertTemperatureResponse.MAX_NUM_AREAS];
    		areaHardShutdown = new int[AvatarAlertTemperatureResponse.MAX_NUM_AREAS];
    		dasdTemps = new byte[AvatarAlertTemperatureResponse.MAX_NUM_DASD_SENSORS];
    		cpuTemps = new byte[AvatarAlertTemperatureResponse.MAX_NUM_CPUS];

        	// Masking with 0xff turns each bit map into a value from 0 to 255 rather than a
        	// negative int; a byte of 0x85 gives 133, not -123.
        	areaWarning[0] = (0xff&cmdBytes[2]);
    		areaWarning[1] = (0xff&cmdBytes[3]);
      		areaSoftShutdown[0] = (0xff&cmdBytes[4]);
    		areaSoftShutdown[1] = (0xff&cmdBytes[5]);
    		areaHardShutdown[0] = (0xff&cmdBytes[6]);
    		areaHardShutdown[1] = (0xff&cmdBytes[7]);
  		    cpuThermalTrip = 0xff&cmdBytes[8];
    		// Temperatures are stored without masking, so a byte above 0x7F reads as negative.
    		ambientTemp = cmdBytes[9];
    		procAreaTemp = cmdBytes[10];
    		pciAreaTemp = cmdBytes[11];
    		cpuTemps[0] = cmdBytes[12];
    		cpuTemps[1] = cmdBytes[13];
    		cpuTemps[2] = cmdBytes[14];
    		cpuTemps[3] = cmdBytes[15];
    		dasdTemps[0] = cmdBytes[16];
    		dasdTemps[1] = cmdBytes[17];
    	} catch (Exception e) {
    		ASMLog.error.println("AvatarAlertTemperatureResponse: getCmdFromBytes() caught exception " + e);
    		throw new CmdInvalidException(e.toString());

    	}
   	}

	public byte getProcessorAreaTemp()
	{
		return procAreaTemp;
	}

	private void setProcessorAreaTemp( byte temp ) {
		procAreaTemp = temp;
	}

	public byte getPCIAreaTemp()
	{
		return pciAreaTemp;
	}

	private void setPCIAreaTemp( byte temp ) {
		pciAreaTemp = temp;
	}

	/**
	 * Logs, at verbose level, the arrays and fields that getCmdFromBytes fills.
	 */
	public void printCmd(){
	    //****************
	    //PRINTS CMD FOR DEBUG
	    //****************
	    ASMLog.verbose.println("Cmd Length:    "+_cmd_length);
	    ASMLog.verbose.println("Cmd Type ID:   "+_cmd_type);

		// Entries 0 to 5 of each area 1 map print in the order AREA1_CPU1 to AREA1_DASD2; entries
		// 6 and 7 are not shown.
		boolean[] bWarn = UtilityFormatter.convertIntToBooleanArray( areaWarning[0], 8);
		boolean[] bSS = UtilityFormatter.convertIntToBooleanArray( areaSoftShutdown[0],8);
		boolean[] bHS = UtilityFormatter.convertIntToBooleanArray( areaHardShutdown[0],8);
		ASMLog.verbose.println("\tTemp.\tWarn\tSS\tHS");
		ASMLog.verbose.println("\tCPU1 \t" + bWarn[0] + "\t" + bSS[0] + "\t" + bHS[0]);
		ASMLog.verbose.println("\tCPU2 \t" + bWarn[1] + "\t" + bSS[1] + "\t" + bHS[1]);
		ASMLog.verbose.println("\tCPU3 \t" + bWarn[2] + "\t" + bSS[2] + "\t" + bHS[2]);
		ASMLog.verbose.println("\tCPU4 \t" + bWarn[3] + "\t" + bSS[3] + "\t" + bHS[3]);
		ASMLog.verbose.println("\tDASD1\t" + bWarn[4] + "\t" + bSS[4] + "\t" + bHS[4]);
		ASMLog.verbose.println("\tDASD2\t" + bWarn[5] + "\t" + bSS[5] + "\t" + bHS[5]);

		// Area 2 uses only entries 0 to 2, matching AREA2_AMBIENT to AREA2_PCI_AREA.
		bWarn = UtilityFormatter.convertIntToBooleanArray( areaWarning[1],8);
		bSS = UtilityFormatter.convertIntToBooleanArray( areaSoftShutdown[1],8);
		bHS = UtilityFormatter.convertIntToBooleanArray( areaHardShutdown[1],8);
		ASMLog.verbose.println("\tTemp.  \tWarn\tSS\tHS");
		ASMLog.verbose.println("\tAmbient\t" + bWarn[0] + "\t" + bSS[0] + "\t" + bHS[0]);
		ASMLog.verbose.println("\tCPUArea\t" + bWarn[1] + "\t" + bSS[1] + "\t" + bHS[1]);
		ASMLog.verbose.println("\tPCIArea\t" + bWarn[2] + "\t" + bSS[2] + "\t" + bHS[2]);

		// Only the four low trip entries print, one for each THERMALTRIP constant.
		boolean bTT[] = UtilityFormatter.convertIntToBooleanArray( cpuThermalTrip, 8);
	    ASMLog.verbose.println("CPU1 TT: "+bTT[0]);
	    ASMLog.verbose.println("CPU2 TT: "+bTT[1]);
	    ASMLog.verbose.println("CPU3 TT: "+bTT[2]);
	    ASMLog.verbose.println("CPU4 TT: "+bTT[3]);

		ASMLog.verbose.println("Ambient Temp:  "+ambientTemp);
	    ASMLog.verbose.println("ProcArea Temp: "+procAreaTemp);
	    ASMLog.verbose.println("PCIArea Temp:  "+pciAreaTemp);
	    ASMLog.verbose.println("CPU 1 Temp:    "+cpuTemps[0]);
	    ASMLog.verbose.println("CPU 2 Temp:    "+cpuTemps[1]);
	    ASMLog.verbose.println("CPU 3 Temp:    "+cpuTemps[2]);
	    ASMLog.verbose.println("CPU 4 Temp:    "+cpuTemps[3]);
	    ASMLog.verbose.println("DASD 1 Temp:   "+dasdTemps[0]);
	    ASMLog.verbose.println("DASD 2 Temp:   "+dasdTemps[1]);
	}	    
}
