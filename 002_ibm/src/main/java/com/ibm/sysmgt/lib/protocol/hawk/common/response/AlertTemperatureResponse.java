package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.debug.ASMLog;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
* <code>AlertTemperatureResponse</code> represents the response to an Alert Temperature Sensor Request
* 
*/
public class AlertTemperatureResponse extends HawkCmd
{
	////////////////////////
	//  Class Data Members
	////////////////////////
	/** Warning bit-field.  There will be one byte per area*/
	protected int areaWarning[];
	
	/** Graceful Shutdown bit-field.  There will be one byte per area*/
	protected int areaSoftShutdown[];
	
	/** Critical (unrecoverable) bit-field.  There will be one byte per area*/
	protected int areaHardShutdown[];
	
	/** Thermal Trip/Proc_Hot bit-field */
	protected int cpuThermalTrip;
	
	/** Ambient temperature reading */
	protected byte ambientTemp;

	/** Array containing the DASD temperature readings */
	protected byte[] dasdTemps;
	
	/** Array containing the processor temperature readings */
	protected byte[] cpuTemps;



	////////////////////////
	//  Constants
	////////////////////////
	
	/** Sensor bit positions within an area bit-field */
	public static final int AREA1_CPU1  = 1;
	/**
	 * These are bit positions, and they also index SENSOR_MAP. Bit 0 is unused, which is why
	 * SENSOR_MAP[0] is empty.
	 */
	public static final int AREA1_CPU2  = 2;
	public static final int AREA1_DASD1 = 3;
	
	
	/** Number of DASD sensors reported */
	public static final int MAX_NUM_DASD_SENSORS = 0x01;
	    
	 
	/** Number of CPU temperatures reported */
	public static final int MAX_NUM_CPUS = 0x02;
	                        
	/** Number of valid bits presented in 1 Byte */
	public static final int BITMASK_LENGTH = 0x04;
	
	/** Maximum number of areas used to report sensor values */                      
	public static final int MAX_NUM_AREAS = 1;
	
	/** Position of the first temperature byte in the response bytes array */
	public static final int CMD_BYTE_START_INDEX = 7;
	
	/**Constants locating the CPU Thermal Trip bits in the ThermalTrip byte*/
	public static final int THERMALTRIP_CPU1 = 0;
	/**
	 * Bits 2 and 3 are unused. TRIP_MAP holds empty strings at those indexes, and bits 6 and 7 are
	 * never looked at.
	 */
	public static final int THERMALTRIP_CPU2 = 1;
	
	/**Constants locating the CPU Proc_Hot bits in the ThermalTrip byte*/
	public static final int PROCHOT_CPU1 = 4;
	public static final int PROCHOT_CPU2 = 5;
	
	/** Mapping from bitfield to Sensor */
	protected static final String[] SENSOR_MAP = { "", "CPU 1", "CPU 2",  "DASD 1" };

	/** Mapping from bitfield to CPU */
	protected static final String[] TRIP_MAP = { "CPU 1", "CPU 2", "",  "", "CPU 1", "CPU 2" };
	
	///////////////////////////
	//  Constructor(s)
	///////////////////////////
	/**
	 * Creates a new <code>AlertTemperatureResponse</code> instance based on the provided byte-array.
	 * 
	 * @param cmdBytes  HAWK command (alert temperature sensor response) to use as basis for the new instance
	 * 
	 * @exception CmdInvalidException  provided byte-array does not represent a valid hawk command
	 */
	public AlertTemperatureResponse( byte[] cmdBytes ) throws CmdInvalidException 
	{
		super();
		//Parse the Command Bytes
		getCmdFromBytes( cmdBytes );
		//Response Specific
		setResponseType( (byte)0 );
	}
	
	///////////////////
	//  Class Methods
	///////////////////
	/**
	 * Generates a <code>AlertTemperatureResponse</code> instance based on the passed byte-array.
	 * 
	 * @param cmdBytes  byte-array to base new instance on
	 * 
	 * @exception CmdInvalidException  provided byte-array does not represent a valid hawk command
	 */
	public void getCmdFromBytes( byte[] cmdBytes ) throws CmdInvalidException 
	{
		try 
		{
			//*** Validate Raw Response ***
			if( (cmdBytes == null) || (cmdBytes.length == 0) ) 
			{
				throw new CmdInvalidException(this.toString() +":getCmdFromBytes()  Byte Array is null or empty.");
			}
			
			//Check Type ID
			byte type_id = (byte)0xA4;
			// Bytes 0 and 1 are read outside any catch for ArrayIndexOutOfBoundsException, so a
			// one-byte array makes that exception escape unchanged.
			if( (type_id) != cmdBytes[1] )
			{
				throw new CmdInvalidException( this.toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
			}
			
			//Check Length - valid commands are in range 9 <= x <= 10 
			if( (9 != cmdBytes[0]) &&
				(10 != cmdBytes[0]) ) 
			{
				throw new CmdInvalidException( this.toString()  +":getCmdFromBytes()  Invalid Hawk Command Length" );
			}
			
			if( cmdBytes.length < (CMD_BYTE_START_INDEX + MAX_NUM_CPUS + MAX_NUM_DASD_SENSORS) )
			{
				throw new CmdInvalidException( this.toString()  +":getCmdFromBytes()  Byte Array is too short for the temperature data." );
			}
				
			//Set the Command Length field
			this.setCmdLength( cmdBytes[0] );
			//Set the Command Type
			this.setCmdType( cmdBytes[1] );
			
			//*** Analyze the Data ***
			//Create instances of the data structures
			areaWarning = new int[MAX_NUM_AREAS]; 
			// The arrays are created again on every parse, so values from an earlier parse never
			// remain.
			areaSoftShutdown = new int[MAX_NUM_AREAS];
			areaHardShutdown = new int[MAX_NUM_AREAS];
			dasdTemps = new byte[MAX_NUM_DASD_SENSORS];
    		cpuTemps = new byte[MAX_NUM_CPUS];
    		
			this.areaWarning[0] = cmdBytes[2]&0xFF;
			this.areaSoftShutdown[0] = cmdBytes[3]&0xFF;
			this.areaHardShutdown[0] = cmdBytes[4]&0xFF;
			this.cpuThermalTrip = cmdBytes[5]&0xFF;
    		this.ambientTemp = cmdBytes[6];
    		// The layout is: warning bits at byte 2, soft shutdown at 3, hard shutdown at 4,
    		// trip/prochot at 5, ambient at 6, CPU temperatures at 7 and 8, and the DASD
    		// temperature at 9. Reading byte 9 needs an array of at least 10 bytes.
    		int cmd_byte_index = CMD_BYTE_START_INDEX;
    		
    		//Parse the CPU Temp. fields
    		for( int  i=0; i<MAX_NUM_CPUS; ++i ) 
    		{
    			// Temperatures are kept as signed bytes, so a reading above 127 appears as a
    			// negative value.
    			this.cpuTemps[i] = cmdBytes[cmd_byte_index];
    			cmd_byte_index++;
    		}
    		//Parse the DASD Temp. fields
    		for( int  j=0; j<MAX_NUM_DASD_SENSORS; ++j ) 
    		{
    			this.dasdTemps[j] = cmdBytes[cmd_byte_index];
    			cmd_byte_index++;
    		}
		} 
		catch( SPException spe ) 
		{
			// Only SPException is translated here. Index and null errors are not caught in this
			// method.
			throw new CmdInvalidException( spe.toString() );
		}
	}


	/**
     * Returns the <code> Warning Area</code> data bitfield for the given area.
     *
     * @param index  zero-based index into this array (0 = AREA1)
     * @return <code>areaWarning[index]</code>.
     */
	public int getAreaWarning( int index ) 
	{
		// The index must be below MAX_NUM_AREAS, which is 1, and the method throws if it is called
		// before a parse.
		return areaWarning[index];
	}

	/**
     * Sets the <code>Warning Area</code> data bitfield for the given area.
     *
     * @param index          zero-based index into this array (0 = AREA1)
     * @param _areaWarning   bitfield representing the warning status for the given area
     * 
     */
	private void setAreaWarning( int index, int _areaWarning ) 
	{
		this.areaWarning[index] = _areaWarning;
	}

	/**
     * Returns the <code>Soft Shutdown Area</code> data bitfield for the given area.
     *
     * @param index  zero-based index into this array (0 = AREA1)
     * @return <code>areaSoftShutdown[index]</code>.
     */
	public int getAreaSoftShutdown( int index ) 
	{
		return areaSoftShutdown[index];
	}

	/**
     * Sets the <code>Soft Shutdown Area</code> data bitfield for the given area.
     *
     * @param index      zero-based index into this array (0 = AREA1)
     * @param _areaSoftShutdown bitfield representing the soft-shutdown status for the given area
     */
	private void setAreaSoftShutdown( int index, int _areaSoftShutdown ) 
	{
		this.areaSoftShutdown[index] = _areaSoftShutdown;
	}

	/**
     * Returns the <code>Hard Shutdown Area</code> data bitfield for the given area.
     *
     * @param index  zero-based index into this array (0 = AREA1)
     * @return <code>areaHardShutdown[index]</code>.
     */
	public int getAreaHardShutdown( int index ) 
	{
		return areaHardShutdown[index];
	}

	/**
     * Sets the <code>Hard Shutdown Area</code> data bitfield for the given area.
     *
     * @param index      zero-based index into this array (0 = AREA1)
     * @param _areaHardShutdown  bitfield representing the hard-shutdown status for the given area
     * 
     */
	private void setAreaHardShutdown( int index, int _areaHardShutdown ) 
	{
		this.areaHardShutdown[index] = _areaHardShutdown;
	}

	
	/**
     * Returns the CPU <code> Thermal Trip Processor Hot</code> data bitfield.
     *
     * @return <code>cpuThermalTrip</code>.
     */
	public int getThermalTripProcHot() 
	{
		return cpuThermalTrip;
	}

	/**
     * Sets the CPU <code>Thermal Trip Processor Hot</code> data bitfield.
     *
     * @param _thermal      bitfield representing the CPU thermal trip statuses                      
     * 
     */
	private void setThermalTripProcHot( int _thermal ) 
	{
		this.cpuThermalTrip = _thermal;
	}

	/**
     * Returns the Ambient temperature.
     *
     * @return <code>ambientTemp</code>.
     */
	public byte getAmbientTemp() 
	{
		return ambientTemp;
	}

	/**
     * Sets the <code>Ambient Temp</code>.
     *
     * @param temp   ambient temperature
     * 
     */
	private void setAmbientTemp( byte temp ) 
	{
		this.ambientTemp = temp;
	}
	
	/**
     * Returns the DASD temperature for the given sensor.
     *
     * @param index  zero-based sensor index
     * @return <code>dasdTemps[index]</code>.
     */
	public byte getDASDTemp( int index ) 
	{
		return this.dasdTemps[index];
	}

	/**
     * Sets the DASD temperature for the given sensor.
     *
     * @param temp    DASD temperature
     * @param index   zero-based sensor index
     * 
     */
	private void setDASDTemp( byte temp, int index ) 
	{
		this.dasdTemps[index] = temp;
	}

	/**
     * Returns the <code>CPU Temp</code> value for the given CPU.
     *
     * @param index  zero-based CPU index
     * @return <code>cpuTemps[index]</code>.
     */
	public byte getCPUTemp( int index ) {
		return this.cpuTemps[index];
	}

	/**
     * Sets the CPU temp. value for the given CPU.
     *
     * @param  temp      CPU temperature
     * @param  index     zero-based CPU index
     * 
     */
	private void setCPUTemp( byte temp, int index ) 
	{
		this.cpuTemps[index] = temp;
	}
	
	
	
	
	
	/** Sensor names of this response's own class, indexed as SENSOR_MAP is; subclasses return their SENSOR_MAP */
	protected String[] getSensorMap()
	{
		return SENSOR_MAP;
	}

	/** Thermal trip names of this response's own class; subclasses return their TRIP_MAP */
	protected String[] getTripMap()
	{
		return TRIP_MAP;
	}

	/**
     * Collects the sensors reported in each warning, shutdown and thermal trip bit-field
     * and generates the Alert Descriptor with the matching severity.
     *
     * @return <code>HawkAlertDescriptor</code> representing the AlertTemperatureResponse.
     */
	public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException 
	{		
		HawkAlertDescriptor desc = new HawkAlertDescriptor();

		Object[] formatParams = new Object[1];
		ResourceBundle logEntryResource = ResourceBundle.getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");
		    	
		// Determine if abnormal temperature exists
		boolean bOverTemp = false;

		// Given thermal condition (if any), get text for proper severity
		if( this.cpuThermalTrip == 0 ) 
		{
			// When the thermal-trip byte is zero, any nonzero area bit-field is still enough to
			// treat the reading as abnormal. The area arrays have the parsing class's MAX_NUM_AREAS.
			for( int i=0; i<areaWarning.length; ++i ) 
			{
				if( this.areaHardShutdown[i] != 0 || 
					this.areaSoftShutdown[i] != 0 || 
					this.areaWarning[i] != 0 ) 
				{
					bOverTemp = true;
					break;
				}
			}
		}
		else 
		{
			bOverTemp = true;
		}

		if( bOverTemp == true ) 
		{
			StringBuffer retVal = new StringBuffer();

			// Warnings
			int numWarn = 0;
			StringBuffer warnParams = new StringBuffer();

			for( int i=0; i<areaWarning.length; ++i ) 
			{
				if( this.areaWarning[i] != 0 ) 
				{
					boolean[] b_warn = UtilityFormatter.convertIntToBooleanArray(this.areaWarning[i],8);
					// This works out the number of sensor bits to check in area i. With four map
					// entries, 4/8 is 0, so area 0 checks 4 % 8 = 4 bits, and bit 4 and above are
					// ignored.
					int length = (getSensorMap().length / 8 > i ? 8 : getSensorMap().length % 8);
					for( int j=0; j<length; ++j ) 
					{
						if( b_warn[j] == true ) 
						{
							numWarn += 1;
							if( numWarn > 1 ) 
							{
								warnParams.append(", ");
							}
							// Index i*8+j turns an area and a bit into a position in SENSOR_MAP.
							warnParams.append(getSensorMap()[i*8+j]);
						}
					}
				} //end if( thermal reading exists
			}

			if( numWarn > 0 ) 
			{
				formatParams[0] = warnParams.toString();
				// Severities are applied in order: warnings, then soft shutdown, then hard
				// shutdown, then trip. The last condition present sets the final severity.
				desc.setSeverity( (byte)87 );
				retVal.append( MessageFormat.format(logEntryResource.getString("TEMP_WARNING_THRESHOLD"), formatParams) );
				retVal.append(" ");
		
			}
				

			// Soft Shutdowns
			int numSS = 0;
			StringBuffer ssParams = new StringBuffer();

			for( int i=0; i<areaWarning.length; ++i ) 
			{
				if( this.areaSoftShutdown[i] != 0 ) 
				{
					boolean[] b_ss = UtilityFormatter.convertIntToBooleanArray(this.areaSoftShutdown[i],8);
					int length = (getSensorMap().length / 8 > i ? 8 : getSensorMap().length % 8);
					for( int j=0; j<length; ++j ) 
					{
						if( b_ss[j] == true ) 
						{
							numSS += 1;
							if( numSS > 1 ) 
							{
								ssParams.append(", ");
							}
							ssParams.append(getSensorMap()[i*8+j]);
						}
					}
				}
			}
				
			if( numSS > 0 ) 
			{
				// formatParams is shared and overwritten here, which is safe only because each
				// message is formatted right away.
				formatParams[0] = ssParams.toString();
				desc.setSeverity( (byte)69 );
				retVal.append( MessageFormat.format(logEntryResource.getString("TEMP_REC_POWER_OFF"), formatParams) );
				retVal.append(" ");
			}

			// Hard Shutdowns
			int numHS = 0;
			StringBuffer hsParams = new StringBuffer();

			for( int i=0; i<areaWarning.length; ++i ) 
			{
				if( this.areaHardShutdown[i] != 0 ) 
				{
					boolean[] b_hs = UtilityFormatter.convertIntToBooleanArray(this.areaHardShutdown[i],8);
					int length = (getSensorMap().length / 8 > i ? 8 : getSensorMap().length % 8);
					for( int j=0; j<length; ++j ) 
					{
						if( b_hs[j] == true ) 
						{
							numHS += 1;
							if( numHS > 1 ) 
							{
								hsParams.append(", ");
							}
							hsParams.append(getSensorMap()[i*8+j]);
						}
					}
				}
			}
			
			if( numHS > 0 )
			{
				formatParams[0] = hsParams.toString();
				desc.setSeverity( (byte)69 );
				retVal.append( MessageFormat.format(logEntryResource.getString("TEMP_AUTO_POWER_OFF"), formatParams) );
				retVal.append(" ");
					
			}

			// Thermal Trips
			StringBuffer tripParams = new StringBuffer();
					
			if( this.cpuThermalTrip != 0 ) 
			{
				boolean[] b_tt = UtilityFormatter.convertIntToBooleanArray(this.cpuThermalTrip,8);
				int tripped = 0;

				// One bit is looked at per entry in the class's TRIP_MAP.
				for( int i=0; i<(getTripMap().length); ++i ) 
				{
					if( b_tt[i] == true ) 
					{
						tripped += 1;
						if( tripped > 1 ) 
						{
							tripParams.append(", ");
						}
						tripParams.append( getTripMap()[i] );
					}
				}
			
				// The trip message is added last and gets no trailing space.
				formatParams[0] = tripParams.toString();
				desc.setSeverity( (byte)69 );
				retVal.append( MessageFormat.format(logEntryResource.getString("TEMP_THERMAL_TRIP"), formatParams) );
			}
			
			//Set the descriptor string to the log entry
			desc.setDescriptorString(retVal.toString());
		}
		else 
		{
			// The severity is left at the descriptor's default when all temperatures are normal.
			desc.setDescriptorString(logEntryResource.getString("TEMPERATURES_NORMAL"));
		}

		return desc;
	}

	/**
	 *  Dump the contents of the Hawk command to the verbose log.
	 */
	public void printCmd( ) 
	{	
		ASMLog.verbose.println("Cmd Length:    "+this._cmd_length );
		ASMLog.verbose.println("Cmd Type ID:   "+this._cmd_type );
		
		// This must be called after a successful parse, because the arrays are null until then.
		// Bit indexes 1 to 3 follow the AREA1_* constants.
		boolean b_warn[] = UtilityFormatter.convertIntToBooleanArray(this.areaWarning[0],8);
		boolean b_ss[] = UtilityFormatter.convertIntToBooleanArray(this.areaSoftShutdown[0],8);
		boolean b_hs[] = UtilityFormatter.convertIntToBooleanArray(this.areaHardShutdown[0],8);

		ASMLog.verbose.println("\tTemp.\tWarn\tSS\tHS");
		ASMLog.verbose.println("\tDASD1\t"+b_warn[3]+"\t"+b_ss[3]+"\t"+b_hs[3]);
		ASMLog.verbose.println("\tCPU1 \t"+b_warn[1]+"\t"+b_ss[1]+"\t"+b_hs[1]);
		ASMLog.verbose.println("\tCPU2 \t"+b_warn[2]+"\t"+b_ss[2]+"\t"+b_hs[2]);
		
		boolean[] b_tt = UtilityFormatter.convertIntToBooleanArray(this.cpuThermalTrip,8);
		ASMLog.verbose.println("CPU1 TT: "+b_tt[0]+"   ProcHot: "+b_tt[4]);
		ASMLog.verbose.println("CPU2 TT: "+b_tt[1]+"   ProcHot: "+b_tt[5]);
			
		ASMLog.verbose.println("Ambient Temp: "+this.ambientTemp);
		ASMLog.verbose.println("DASD 1 Temp:  "+this.dasdTemps[0]);
		ASMLog.verbose.println("CPU 1 Temp:   "+this.cpuTemps[0]);
		ASMLog.verbose.println("CPU 2 Temp:   "+this.cpuTemps[1]);
	}
	
}
