/*
 * Parses a temperature alert response from the Hawk and logs its contents. getCmdFromBytes checks
 * the type and length bytes, then reads each field in order into the inherited fields: one area's
 * warning, soft-shutdown and hard-shutdown bitmasks, the CPU thermal-trip mask, the ambient
 * temperature, two CPU temperatures and three DASD temperatures. The index constants tie the bits
 * in those masks to the names in SENSOR_MAP. printCmd reads the arrays that getCmdFromBytes
 * allocates, so it must only run after a successful parse.
 */
package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.util.debug.ASMLog;

public class SapphireQuartzAlertTemperatureResponse extends AlertTemperatureResponse
{	

  /**
   * Sensor indexes 1 to 5 pick the SENSOR_MAP name and the entry printCmd reads from each area
   * bitmask. Index 0 is unused, which is why SENSOR_MAP starts with an empty string.
   */
  public static final int AREA1_CPU1 	= 1;
  public static final int AREA1_CPU2 	= 2;
  public static final int AREA1_DASD1 = 3;
  public static final int AREA1_DASD2 = 4;
  public static final int AREA1_DASD3 = 5;
  
  public static final int THERMALTRIP_CPU1 = 1;
  public static final int THERMALTRIP_CPU2 = 2;
  
  /**
   * Sizes of the temperature and area arrays. MAX_NUM_AREAS is 1, so each area array holds a
   * single mask taken from bytes 2 to 4.
   */
  public static final int MAX_NUM_DASD_SENSORS = 3;
  public static final int MAX_NUM_CPUS				 = 2;
  
  public static final int BITMASK_LENGTH 			 = 6;
  public static final int MAX_NUM_AREAS   		 = 1;
  
  // maps a sensor index to a sensor name
  protected static final String SENSOR_MAP[] = {
    "",
    "CPU 1",
    "CPU 2",
    "DASD 1",
    "DASD 2",
    "DASD 3"
  };
  
  // maps a sensor index to a trip name
  protected static final String TRIP_MAP[] = SENSOR_MAP;

  /**
   * Both getters return the same array, because TRIP_MAP is assigned SENSOR_MAP.
   */
  protected String[] getSensorMap() { return SENSOR_MAP; }
  protected String[] getTripMap() { return TRIP_MAP; }
  
  public SapphireQuartzAlertTemperatureResponse(byte[] cmdBytes) throws CmdInvalidException
  {
    super(cmdBytes);
  }
  
  public void getCmdFromBytes(byte [] cmdBytes) throws CmdInvalidException {

    try {
      if ((null == cmdBytes) || (0 == cmdBytes.length)) {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
      }

      // The type byte is compared as a signed Java byte. The length byte must then be 0xB or 0xC.
      if (-92 != cmdBytes[1])  {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
      }

      if ((0xB != cmdBytes[0]) && (0xC != cmdBytes[0]))  {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
      }

      setCmdLength(cmdBytes[0]);
      setCmdType(cmdBytes[1]);

      areaWarning = new int[MAX_NUM_AREAS];
      areaSoftShutdown 	= new int[MAX_NUM_AREAS];
      areaHardShutdown	= new int[MAX_NUM_AREAS];
      dasdTemps 	= new byte[MAX_NUM_DASD_SENSORS];
      cpuTemps	 	= new byte[MAX_NUM_CPUS];

      // Fields are read in a fixed order. Bytes 2 to 4 are the area masks, 5 is the trip mask, 6
      // is ambient, 7 and 8 are the CPU temperatures and 9 to 11 are the DASD temperatures, so the
      // last byte read is at index 11.
      int cmdByteIndex = 2;

      // Masking with 0xff keeps each bitmask unsigned, so byte -128 is stored as 128. Temperatures
      // stay signed bytes.
      areaWarning[0]    = (0xff) & cmdBytes[cmdByteIndex++];
      areaSoftShutdown[0]  = (0xff) & cmdBytes[cmdByteIndex++];
      areaHardShutdown[0]  = (0xff) & cmdBytes[cmdByteIndex++];

      cpuThermalTrip = (0xff) & cmdBytes[cmdByteIndex++];

      // Get Ambient Temperature
      ambientTemp = cmdBytes[cmdByteIndex++];

      for (int i = 0; i < MAX_NUM_CPUS; i++)
      {
        cpuTemps[i] = cmdBytes[cmdByteIndex++];
      }

      for (int i = 0; i < MAX_NUM_DASD_SENSORS; i++)
      {
        dasdTemps[i] = cmdBytes[cmdByteIndex++];
      }

    }
    catch (Exception e) {
      // Any exception, including the CmdInvalidException thrown above or an index error from a
      // short array, is logged and then rethrown as a new CmdInvalidException that carries its
      // text.
      ASMLog.error.println("AlertTemperatureResponse: getCmdFromBytes() caught exception " + e);
      throw new CmdInvalidException(e.toString());
    }
  }
  
  public void printCmd()
  {  
    ASMLog.verbose.println("Cmd Length:    " + _cmd_length);
    ASMLog.verbose.println("Cmd Type ID:   " + _cmd_type);


    boolean[] bWarn                 = UtilityFormatter.convertIntToBooleanArray(areaWarning[0],8);
    boolean[] bSS                   = UtilityFormatter.convertIntToBooleanArray(areaSoftShutdown[0],8);
    boolean[] bHS                   = UtilityFormatter.convertIntToBooleanArray(areaHardShutdown[0],8);

    ASMLog.verbose.println("\tDASD1\t" + bWarn[AREA1_DASD1] + "\t" + bSS[AREA1_DASD1] + "\t" + bHS[AREA1_DASD1]);
    ASMLog.verbose.println("\tDASD2\t" + bWarn[AREA1_DASD2] + "\t" + bSS[AREA1_DASD2] + "\t" + bHS[AREA1_DASD2]);
    ASMLog.verbose.println("\tDASD3\t" + bWarn[AREA1_DASD3] + "\t" + bSS[AREA1_DASD3] + "\t" + bHS[AREA1_DASD3]);
    ASMLog.verbose.println("\tCPU1 \t" + bWarn[AREA1_CPU1] + "\t" + bSS[AREA1_CPU1] + "\t" + bHS[AREA1_CPU1]);
    ASMLog.verbose.println("\tCPU2 \t" + bWarn[AREA1_CPU2] + "\t" + bSS[AREA1_CPU2] + "\t" + bHS[AREA1_CPU2]);

    boolean bTT[] = UtilityFormatter.convertIntToBooleanArray(cpuThermalTrip,8);
    ASMLog.verbose.println("CPU1 TT: " + bTT[THERMALTRIP_CPU1]);
    ASMLog.verbose.println("CPU2 TT: " + bTT[THERMALTRIP_CPU2]);

    // Print out the ambient temp
    ASMLog.verbose.println("Ambient Temp: " + ambientTemp);

    // Subtracting the first sensor constant turns a sensor index into a zero-based array slot. For
    // example, DASD 2 is 4 - 3 = 1.
    ASMLog.verbose.println("DASD 1 Temp:  " + dasdTemps[AREA1_DASD1-AREA1_DASD1]);
    ASMLog.verbose.println("DASD 2 Temp:  " + dasdTemps[AREA1_DASD2-AREA1_DASD1]);
    ASMLog.verbose.println("DASD 3 Temp:  " + dasdTemps[AREA1_DASD3-AREA1_DASD1]);

    ASMLog.verbose.println("CPU 1 Temp:   " + cpuTemps[AREA1_CPU1-AREA1_CPU1]);
    ASMLog.verbose.println("CPU 2 Temp:   " + cpuTemps[AREA1_CPU2-AREA1_CPU1]);
    
  }
}
