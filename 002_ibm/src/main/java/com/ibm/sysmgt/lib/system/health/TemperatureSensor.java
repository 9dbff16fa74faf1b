/*
 * Specializes Sensor for temperature: every constructor delegates to a Sensor constructor and sets
 * the unit of measure, which is Celsius unless a units byte is passed. There are two separate type
 * schemes, string keys for the two-argument constructor and int codes for the others, used
 * alongside byte location codes.
 */
package com.ibm.sysmgt.lib.system.health;

/**
 * <code>TemperatureSensor</code> represents a temperature sensor on
 * the system as a whole. Units default to be Celsius. 
 */

public class TemperatureSensor extends Sensor {

  public static final String TEMP_SENSOR_TYPE_CENTER_CARD="center.card";
  public static final String TEMP_SENSOR_TYPE_CPU="cpu";
  public static final String TEMP_SENSOR_TYPE_DASD="dasd";
  public static final String TEMP_SENSOR_TYPE_MANAGEMENT_PROC="mp";
  public static final String TEMP_SENSOR_TYPE_SYSTEM_AMBIENT="system.ambient";

  public static final byte TEMP_SENSOR_LOCATION_PLANAR       = 1;
  public static final byte TEMP_SENSOR_LOCATION_CPU          = 2;
  public static final byte TEMP_SENSOR_LOCATION_POWER_SUPPLY = 3;
  public static final byte TEMP_SENSOR_LOCATION_DASD         = 4;
  public static final byte TEMP_SENSOR_LOCATION_AMBIENT      = 5;
  public static final byte TEMP_SENSOR_LOCATION_BEM          = 6;

  /**
   * The int type codes start at 1, and the constructors without a type argument pass 0, which
   * matches none of these codes.
   */
  public static final int TEMP_SENSOR_TYPE_CENTER = 1;
  public static final int TEMP_SENSOR_TYPE_MGMT_PROC = 2;
  public static final int TEMP_SENSOR_TYPE_CPU_AREA = 3;
  public static final int TEMP_SENSOR_TYPE_PCI_AREA = 4;
  public static final int TEMP_SENSOR_TYPE_IO_AREA = 5;
  public static final int TEMP_SENSOR_TYPE_MEM_AREA = 6;
  public static final int TEMP_SENSOR_TYPE_SYSTEM = 7;

  public static final byte TEMP_SENSOR_UNITS_CELSIUS        = 1;
  public static final byte TEMP_SENSOR_UNITS_FAHRENHEIT     = 2;

  public static final byte TEMP_SENSOR_UNITS_DEFAULT = TEMP_SENSOR_UNITS_CELSIUS;

  /**
   * The Sensor constructor called here takes no units, so unitsOfMeasure is assigned after it
   * returns, giving TEMP_SENSOR_UNITS_DEFAULT (1, Celsius).
   */
  public TemperatureSensor( String _type, int _index ) {
    super( _type, _index );
    unitsOfMeasure = TEMP_SENSOR_UNITS_DEFAULT;
  }

  public TemperatureSensor( int type, byte location, int index,
                            TemperatureThresholds thresholds, double currentReading ) {
    super( type, location, index, thresholds, currentReading, TEMP_SENSOR_UNITS_DEFAULT );
  }

  /**
   * Java chooses between this and the (int type, byte location, ...) form by argument types and
   * does not narrow int literals, so new TemperatureSensor(TEMP_SENSOR_LOCATION_CPU, 2, t, r)
   * matches only this constructor, giving type 0 and index 2.
   */
  public TemperatureSensor( byte location, int index,
			    TemperatureThresholds thresholds, double currentReading ) {
    super( 0, location, index, thresholds, currentReading, TEMP_SENSOR_UNITS_DEFAULT );
  }

  /**
   * Sets the index to 0; a call with an int type followed by a byte location constant resolves
   * here.
   */
  public TemperatureSensor( int type, byte location,
			    TemperatureThresholds thresholds, double currentReading ) {
    super( type, location, 0, thresholds, currentReading, TEMP_SENSOR_UNITS_DEFAULT );
  }


  /**
   * The units byte is passed to Sensor as given, with no check in this class that it is 1 or 2.
   */
  public TemperatureSensor( int type, byte location, int index,
                            TemperatureThresholds thresholds, double currentReading,
                            byte units ) {
    super( type, location, index, thresholds, currentReading, units );
  }

  public TemperatureSensor( byte location, int index,
			    TemperatureThresholds thresholds, double currentReading,
			    byte units ) {
    super( 0, location, index, thresholds, currentReading, units );
  }

  public TemperatureSensor( int type, byte location,
			    TemperatureThresholds thresholds, double currentReading,
			    byte units ) {
    super( type, location, 0, thresholds, currentReading, units );
  }

  public TemperatureSensor( int type, byte location, int index ) {
    super( type, location, index );
    unitsOfMeasure = TEMP_SENSOR_UNITS_DEFAULT;
  }

  /**
   * Same as the three-argument form above, but with the type fixed at 0 before unitsOfMeasure is
   * set to the Celsius default.
   */
  public TemperatureSensor( byte location, int index ) {
    super( 0, location, index );
    unitsOfMeasure = TEMP_SENSOR_UNITS_DEFAULT;
  }

}
