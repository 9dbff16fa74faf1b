package com.ibm.sysmgt.lib.system.health;

/**
 * A sensor on the system board, a VRM slot or a power supply, described by an integer type, a byte
 * location and a slot. The constants below are the shared vocabulary for those values, and the
 * providers in this package build instances from them.
 */
public class VoltageSensor extends Sensor {  


	/**
	 * Constructs a <code>VoltageSensor</code> object with the specified
	 * location, type, slot, thresholds, and current reading.
	 * Units of measurement default to volts.
	 * 
	 * @param _location - 1 = System board, 2 = VRMs, 3 = power supply
	 * @param _type - type of voltage sensor <br>
	 * 0 = 5V <br>
	 * 1 = 3.3V <br>
	 * 2 = 12V <br>
	 * 3 = -12V <br>
	 * 4 = -5V <br>
	 * 5 = 2.5V <br>
	 * 6 = 1.5V <br>
	 * 7 = 1.8V <br>
	 * 8 = 5V PCI <br>
	 * 9 = 5V AUX <br> 
	 * 10 = 3.3V PCI <br>
	 * 11 = 3.3V AUX <br>
	 * 12 = 1.25V <br>
	 * 13 = 12V AUX <br>
	 * 14 = 2.5V AUX <br>
	 * 15 = 1.3V <br>
	 * 16 = 12V B <br>
	 * 17 = 12V C <br>
	 * 18 = system battery <br>
	 * 19 = terminator <br>
	 * 20 = 1.0V Aux <br>
	 * 21 = 1.5V Aux <br>
	 * 22 = 1.8V Aux <br>
	 * 23 = 18V Remote <br>
	 * 24 = 12V Remote <br>
	 * 25 = 5V Remote <br>
	 * 26 = 3.3V Remote <br>
	 * 27 = 2.5V Remote <br>
	 * 28 = 1.8V Remote <br>
	 * 29 = +1.2V (DMI board) <br>
	 * 30 = +12VIO (DMI board) <br>
	 * 31 = +5VIO (DMI board) <br> 
	 * 32 = +3.3VIO (DMI board) <br> 
	 * 33 = +2.5VIO (DMI board) <br> 
	 * 34 = +1.8VIO (DMI board) <br>
	 * 35 = +1.5VIO (DMI board) <br>
	 * 36 = -5VIO (DMI board) <br>
	 * 37 = +12VIO Stby (DMI board) <br>
	 * 38 = +3.3VIO Stby (DMI board) <br>
	 * 39 = +2.5VIO Stby (DMI board) <br>
	 * 
	 * @param _slot - 1..n for VRMs, else 0
	 * @param _thresholds - current thresholds 
	 * @param _currentReading - current reading
	 */
	public VoltageSensor(int _type, byte _location, int _slot, VoltageThresholds _thresholds,
		    double _currentReading) {
	  
		// Forwards the default unit, which is VOLTAGE_SENSOR_UNITS_VOLTS, so this overload behaves
		// the same as passing volts explicitly.
		super(_type, _location, _slot, _thresholds, _currentReading, VOLTAGE_SENSOR_UNITS_DEFAULT); 
	}
	
	/**
	 * Constructs a <code>VoltageSensor</code> object with the specified 
	 * location, type, slot, thresholds, current reading, and units of measurement.
	 * 
	 * @param _location - 1 = System board, 2 = VRMs, 3 = power supply
	 * @param _type - type of voltage sensor 
	 * 0 = 5V <br>
	 * 1 = 3.3V <br>
	 * 2 = 12V <br>
	 * 3 = -12V <br>
	 * 4 = -5V <br>
	 * 5 = 2.5V <br>
	 * 6 = 1.5V <br>
	 * 7 = 1.8V <br>
	 * 8 = 5V PCI <br>
	 * 9 = 5V AUX <br> 
	 * 10 = 3.3V PCI <br>
	 * 11 = 3.3V AUX <br>
	 * 12 = 1.25V <br>
	 * 13 = 12V AUX <br>
	 * 14 = 2.5V AUX <br>
	 * 15 = 1.3V <br>
	 * 16 = 12V B <br>
	 * 17 = 12V C <br>
	 * 18 = system battery <br>
	 * 19 = terminator <br>
	 * 20 = 1.0V Aux <br>
	 * 21 = 1.5V Aux <br>
	 * 22 = 1.8V Aux <br>
	 * 23 = 18V Remote <br>
	 * 24 = 12V Remote <br>
	 * 25 = 5V Remote <br>
	 * 26 = 3.3V Remote <br>
	 * 27 = 2.5V Remote <br>
	 * 28 = 1.8V Remote <br>
	 * 29 = +1.2V (DMI board) <br>
	 * 30 = +12VIO (DMI board) <br>
	 * 31 = +5VIO (DMI board) <br> 
	 * 32 = +3.3VIO (DMI board) <br> 
	 * 33 = +2.5VIO (DMI board) <br> 
	 * 34 = +1.8VIO (DMI board) <br>
	 * 35 = +1.5VIO (DMI board) <br>
	 * 36 = -5VIO (DMI board) <br>
	 * 37 = +12VIO Stby (DMI board) <br>
	 * 38 = +3.3VIO Stby (DMI board) <br>
	 * 39 = +2.5VIO Stby (DMI board) <br>
	 * @param _slot - 1..n for VRMs, else 0
	 * @param _thresholds - current thresholds
	 * @param _currentReading - current reading
	 * @param _unitsOfMeasure - units of measurement
	 * <br>1 = volts
	 * <br>2 = millivolts
	 */
	public VoltageSensor(int _type, byte _location, int _slot, VoltageThresholds _thresholds,
		    double _currentReading, byte _unitsOfMeasure) {
	  
		// The unit byte is passed through unchecked. Any value other than 1 (volts) or 2
		// (millivolts) reaches the superclass as given.
		super(_type, _location, _slot, _thresholds, _currentReading, _unitsOfMeasure); 
	}
		
	/**
	 * Constructs a <code>VoltageSensor</code> object with the specified 
	 * location, type, and slot.  Units of measurement default to volts.
	 * 
	 * @param _location - 1 = System board, 2 = VRMs, 3 = power supply
	 * @param _type - type of voltage sensor <br>
	 * 0 = 5V <br>
	 * 1 = 3.3V <br>
	 * 2 = 12V <br>
	 * 3 = -12V <br>
	 * 4 = -5V <br>
	 * 5 = 2.5V <br>
	 * 6 = 1.5V <br>
	 * 7 = 1.8V <br>
	 * 8 = 5V PCI <br>
	 * 9 = 5V AUX <br> 
	 * 10 = 3.3V PCI <br>
	 * 11 = 3.3V AUX <br>
	 * 12 = 1.25V <br>
	 * 13 = 12V AUX <br>
	 * 14 = 2.5V AUX <br>
	 * 15 = 1.3V <br>
	 * 16 = 12V B <br>
	 * 17 = 12V C <br>
	 * 18 = system battery <br>
	 * 19 = terminator <br>
	 * 20 = 1.0V Aux <br>
	 * 21 = 1.5V Aux <br>
	 * 22 = 1.8V Aux <br>
	 * 23 = 18V Remote <br>
	 * 24 = 12V Remote <br>
	 * 25 = 5V Remote <br>
	 * 26 = 3.3V Remote <br>
	 * 27 = 2.5V Remote <br>
	 * 28 = 1.8V Remote <br>
	 * 29 = +1.2V (DMI board) <br>
	 * 30 = +12VIO (DMI board) <br>
	 * 31 = +5VIO (DMI board) <br> 
	 * 32 = +3.3VIO (DMI board) <br> 
	 * 33 = +2.5VIO (DMI board) <br> 
	 * 34 = +1.8VIO (DMI board) <br>
	 * 35 = +1.5VIO (DMI board) <br>
	 * 36 = -5VIO (DMI board) <br>
	 * 37 = +12VIO Stby (DMI board) <br>
	 * 38 = +3.3VIO Stby (DMI board) <br>
	 * 39 = +2.5VIO Stby (DMI board) <br>
	 * 
	 * @param _slot - 1..n for VRMs, else 0
	 */
	public VoltageSensor(int _type, byte _location, int _slot ) {
		// This form carries no thresholds or reading, so whatever defaults Sensor applies for
		// those remain in place.
		super(_type, _location, _slot);
		
		// The unit is set after the super call, so it overrides whatever unit Sensor assigned for
		// this constructor form.
		this.unitsOfMeasure = VOLTAGE_SENSOR_UNITS_VOLTS; 
	}
	
	// possible voltage sensor locations
	public static final byte VOLTAGE_SENSOR_LOCATION_SYSTEM_BOARD = 1;
	/**
	 * Location 2 is the only one where the slot is 1..n. Other locations use slot 0.
	 */
	public static final byte VOLTAGE_SENSOR_LOCATION_VRM = 2;
	public static final byte VOLTAGE_SENSOR_LOCATION_POWER_SUPPLY = 3;
    
    // 0=+5V, 1=+3.3V, 2=+12V, 3=-12V, 4=-5V, 5=2.5V, 6=1.5V, 7=1.8V, 8=5PCI, 9=5AUX, 10=3PCI, 11=3.3AUX, 12=1.25V, 13=12VAUX  
	public static final int VOLTAGE_SENSOR_TYPE_5V = 0;
    /**
     * The type numbers double as array positions. The system board provider uses the reading index
     * as the type, so these values must line up with the order of the readings from the board
     * provider.
     */
    public static final int VOLTAGE_SENSOR_TYPE_3_3V = 1;
    public static final int VOLTAGE_SENSOR_TYPE_12V = 2;
    public static final int VOLTAGE_SENSOR_TYPE_NEG12V = 3;
    public static final int VOLTAGE_SENSOR_TYPE_NEG5V = 4;
    
    /**
     * Types 5 through 7 are also types 5 through 7 in the constructor javadoc list. Renumbering
     * any of them changes which reading a type refers to.
     */
    public static final int VOLTAGE_SENSOR_TYPE_2_5V = 5;
    public static final int VOLTAGE_SENSOR_TYPE_1_5V = 6;
    public static final int VOLTAGE_SENSOR_TYPE_1_8V = 7;
    
    public static final int VOLTAGE_SENSOR_TYPE_5V_PCI = 8;
    public static final int VOLTAGE_SENSOR_TYPE_5V_AUX = 9;
    
    public static final int VOLTAGE_SENSOR_TYPE_3_3V_PCI = 10;
    public static final int VOLTAGE_SENSOR_TYPE_3_3V_AUX = 11;
    
    public static final int VOLTAGE_SENSOR_TYPE_1_25V = 12;
    public static final int VOLTAGE_SENSOR_TYPE_12V_AUX = 13;
    public static final int VOLTAGE_SENSOR_TYPE_2_5V_AUX = 14;
    public static final int VOLTAGE_SENSOR_TYPE_1_3V = 15;
    public static final int VOLTAGE_SENSOR_TYPE_12V_B = 16;
    public static final int VOLTAGE_SENSOR_TYPE_12V_C = 17;
    public static final int VOLTAGE_SENSOR_TYPE_SYSTEM_BATTERY = 18;
    public static final int VOLTAGE_SENSOR_TYPE_TERMINATOR = 19;
	/**
	 * Types 20 and above follow the same index scheme. VoltageStatusProvider keys its event codes
	 * on these positions up to 39.
	 */
	public static final int VOLTAGE_SENSOR_TYPE_1V_AUX = 20;
	public static final int VOLTAGE_SENSOR_TYPE_1_5V_AUX = 21;
	public static final int VOLTAGE_SENSOR_TYPE_1_8V_AUX = 22;
    public static final int VOLTAGE_SENSOR_TYPE_18V_REMOTE = 23;
    public static final int VOLTAGE_SENSOR_TYPE_12V_REMOTE = 24;
    public static final int VOLTAGE_SENSOR_TYPE_5V_REMOTE = 25;
    public static final int VOLTAGE_SENSOR_TYPE_3_3V_REMOTE = 26;
    public static final int VOLTAGE_SENSOR_TYPE_2_5V_REMOTE = 27;
    public static final int VOLTAGE_SENSOR_TYPE_1_8V_REMOTE = 28;
	public static final int VOLTAGE_SENSOR_TYPE_POS1_2V = 29;
	public static final int VOLTAGE_SENSOR_TYPE_POS12V_IO = 30;
	public static final int VOLTAGE_SENSOR_TYPE_POS5V_IO = 31;
	public static final int VOLTAGE_SENSOR_TYPE_POS3_3V_IO = 32;
	public static final int VOLTAGE_SENSOR_TYPE_POS2_5V_IO = 33;
	public static final int VOLTAGE_SENSOR_TYPE_POS1_8V_IO = 34;
	public static final int VOLTAGE_SENSOR_TYPE_POS1_5V_IO = 35;
	public static final int VOLTAGE_SENSOR_TYPE_NEG5V_IO = 36;
	public static final int VOLTAGE_SENSOR_TYPE_POS12V_IO_STANDBY = 37;
	public static final int VOLTAGE_SENSOR_TYPE_POS3_3V_IO_STANDBY = 38;
	public static final int VOLTAGE_SENSOR_TYPE_POS2_5V_IO_STANDBY = 39;
	/**
	 * Type 40 falls outside the constructor javadoc list and outside the status code mapping,
	 * which stops at 39.
	 */
	public static final int VOLTAGE_SENSOR_TYPE_1_5V_REMOTE = 40;
    
    // power supply voltage readings
    public static final int VOLTAGE_SENSOR_PS_5V = 0;
    /**
     * Power supply types are the index into one supply's reading row, so these share numbers 0 to
     * 5 with the general types but cover fewer rails.
     */
    public static final int VOLTAGE_SENSOR_PS_3V = 1;
    public static final int VOLTAGE_SENSOR_PS_12V = 2;
    public static final int VOLTAGE_SENSOR_PS_NEG12V = 3;
    public static final int VOLTAGE_SENSOR_PS_NEG5V = 4;
    public static final int VOLTAGE_SENSOR_PS_2_5V = 5;
    
    // units of measurement
    public static final byte VOLTAGE_SENSOR_UNITS_VOLTS = 0x01;
    /**
     * Units are bytes so they can go straight into the Sensor constructor.
     */
    public static final byte VOLTAGE_SENSOR_UNITS_MILLIVOLTS = 0x02;
    public static final byte VOLTAGE_SENSOR_UNITS_DEFAULT = VOLTAGE_SENSOR_UNITS_VOLTS;
    
    /**
     * These are nominal rail values as boxed Doubles, so callers can compare them or use them as
     * keys without boxing.
     */
    public static final Double VOLTAGE_VALUE_5V = new Double(5);
    public static final Double VOLTAGE_VALUE_3V = new Double(3);
    public static final Double VOLTAGE_VALUE_3_3V = new Double(3.3);
    public static final Double VOLTAGE_VALUE_12V = new Double(12);
    public static final Double VOLTAGE_VALUE_NEG12V = new Double(-12);
    public static final Double VOLTAGE_VALUE_NEG5V = new Double(-5);
    public static final Double VOLTAGE_VALUE_2_5V = new Double(2.5);
    // some new seen values
    public static final Double VOLTAGE_VALUE_1V = new Double(1);
    public static final Double VOLTAGE_VALUE_1_5V = new Double(1.5);
    public static final Double VOLTAGE_VALUE_1_8V = new Double(1.8);
    public static final Double VOLTAGE_VALUE_1_25V = new Double(1.25);
    public static final Double VOLTAGE_VALUE_1_3V = new Double(1.3);
    public static final Double VOLTAGE_VALUE_18V = new Double(18);
    public static final Double VOLTAGE_VALUE_1_2V = new Double(1.2);
    public static final Double VOLTAGE_VALUE_NEG1_5V = new Double(-1.5);
}
