/*
 * Builds VoltageSensor objects from hardware readings supplied by two providers that the factory
 * hands over at construction: the system-board provider gives the board and VRM readings, and the
 * power-supply provider gives the per-supply readings. getVoltageSensors passes one collection
 * through the three helpers in turn, so each appends to it. The location overload runs one helper
 * and passes it null, so that helper makes a fresh list. Each helper catches SPException and logs
 * it, so a failing group adds no entries instead of failing the whole call. The threshold,
 * single-reading and refresh methods all throw one shared CmdUnsupportedException.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Collection;

public class VoltageSensorProvider {
	
    private final Collection voltageSensors = new ArrayList(); 
    
    protected final SPInterfaceFactory factory;
    protected final PowerSupplyVoltageProviderInterface psVoltProvider;
    protected final SystemBoardVoltageProviderInterface sbVoltProvider;
    
    // as an implementation for all interfaces that are not defined here
    protected static final CmdUnsupportedException notImplementedException = 
        new CmdUnsupportedException();
    
    
    /**
     * The factory must be assigned first because the next two lines read it through the field.
     * Both providers are requested with the argument false, and the other methods use them without
     * a null check.
     */
    public VoltageSensorProvider(com.ibm.sysmgt.lib.SPInterfaceFactory _factory) {
        this.factory = _factory;
        this.sbVoltProvider = factory.getSystemBoardVoltageProvider(false);
        this.psVoltProvider = factory.getPowerSupplyVoltageProvider(false);
    }
    
	
	  /**
	   * @return a collection of <code>VoltageSensor</code> objects representing
	   * the system's voltage sensors.
	   */
	  public Collection getVoltageSensors() throws SPException {
		  // The helpers append to the collection they are given and return it, so the result holds
		  // board sensors first, then VRM sensors, then power-supply sensors.
		  Collection c = new ArrayList();
		  
		  c = getSBVoltageSensors(c);  // 1 = System Board
		  c = getVRMVoltageSensors(c); // 2 = VRMs
	      c = getPSVoltageSensors(c);  // 3 = Power Supplies
	      
	      return c;
	  }
	  
	  /**
	   * @param location - 1 = System board, 2 = VRMs, 3 = power supply
	   * @return a collection of <code>VoltageSensor</code> objects for voltage
	   * sensors at the specified location.
	   */
	  public Collection getVoltageSensors(byte location) throws SPException {

	      // This local hides the field of the same name, and its first ArrayList is replaced by
	      // whatever the chosen helper returns.
	      Collection voltageSensors = new ArrayList();
	      switch(location) {
	          case 1 : { // 1 = System board
	              voltageSensors = getSBVoltageSensors(null);
	              break;
	          }
	          case 2 : { // 2 = VRMs
	              voltageSensors = getVRMVoltageSensors(null);
	              break;
	          }
	          case 3 : { // 3 = Power Supplies
	              voltageSensors = getPSVoltageSensors(null);
	              break;
	          }
	          // Any location other than 1, 2 or 3 (for example 0 or 4) is logged and rejected with
	          // DataInvalidException, whereas a helper failure only produces an empty collection.
	          default : {
                  ASMLog.error.println(
                      "VoltageSensorProvider.getVoltageSensors(byte location)-"
                          + "invalide input(location) : " + location);
                  throw new DataInvalidException("Invalid location");
	          }
	      }
	      return voltageSensors;
	  }	
    
	  /**
	   * @param location - 1 = System board, 2 = VRMs, 3 = power supply
	   * @param type - type of voltage sensor from list above
	   * <br> 0 = 5V
	   * <br> 1 = 3.3V
	   * @param slot - 1..n for VRMs, else 0
	   * @return an <code>VoltageThresholds</code> object describing the current  
	   * thresholds.
	   */
	  public VoltageThresholds getThresholds(byte location, int type, int slot) throws SPException {
		  // The same exception instance is thrown on every call, so its stack trace is the one
		  // recorded when the static field was created.
		  throw notImplementedException;
	  }
	  
	  /**
	   * @param _voltageSensor
	   * @return the current voltage
	   */
	  public double getCurrentReading(VoltageSensor _voltageSensor) throws SPException {
		  throw notImplementedException;
	  }

	  /**
	   * @param location - 1 = System board, 2 = VRMs, 3 = power supply
	   * @param type - type of voltage sensor from list above
	   * <br> 0 = 5V
	   * <br> 1 = 3.3V
	   * <br> 2 = 12V
	   * <br> 3 = -12V
	   * @param slot - 1..n for VRMs, else 0
	   * @return the current voltage
	   */
	  public double getCurrentReading(byte location, int type, int slot) throws SPException {
		  throw notImplementedException;
	  }
	  
	  /**
	   * @param voltageSensors
	   * @return new/refreshed voltageSensors
	   */
	  public Collection refreshReadings(Collection voltageSensors) throws SPException {
		  throw notImplementedException;
	  }
	  
  /**
   * Walks a two-dimensional array of readings with rows for supplies and columns for voltages. The
   * column index becomes the sensor type (matching the VOLTAGE_SENSOR_PS_* values), and the
   * 1-based supply number becomes the slot. Example: row 1, column 2, flagged available, gives a
   * sensor with type 2, location 3 and slot 2 holding currentReadings[1][2].
   */
  protected Collection getPSVoltageSensors(Collection psSensors) {
	  if (null == psSensors) {
		  psSensors = new ArrayList();
	  }
      
	  try {
          double[][] currentReadings = psVoltProvider.psCurrentVoltage();
          double results = -99.99;
          byte location = VoltageSensor.VOLTAGE_SENSOR_LOCATION_POWER_SUPPLY;
          // Every power-supply sensor built in one call shares this single VoltageThresholds
          // instance, so changing it through one sensor changes it for all of them.
          VoltageThresholds defaultThresholds = new VoltageThresholds();
          boolean[] bAvailable = null;
          
		  int numPS = currentReadings.length;
		  int numVoltages = 0;
          
		  VoltageSensor vs = null;
	      for (int i = 0; i < numPS ; i++) {
	          try {
	              // The availability query uses the 1-based supply number, and its flags are
	              // indexed by the same column index j as the readings.
	              bAvailable = psVoltProvider.psVoltageAvailable(i + 1);	              
	              // A null row means the supply reported nothing, and the supply is skipped
	              // without adding sensors.
	              if (null != currentReadings[i]) {
	                  numVoltages = currentReadings[i].length;
	                  for (int j = 0; j < numVoltages; j++) {
	                      if (bAvailable[j]) {
	                          results = currentReadings[i][j];
	                          vs = 
	                            new VoltageSensor(j, 
	                                    location, i + 1, defaultThresholds, results, VoltageSensor.VOLTAGE_SENSOR_UNITS_VOLTS);
	                          psSensors.add(vs);
	                      } // if we are available to query..
	                  } // for voltages..
	              }// if it's not null
	          } catch (SPException spe) {
                ASMLog.info.println("LIB - SYS.HEALTH -- "
                  + "VoltageSensorProvider.getPSVoltageSensors() " 
                  + "failed to query available for PS = " + i);
	          }
	      } // for each ps
          
        } catch (CmdUnsupportedException cue) {
            if (ASMLog.getInfoEnabled()) {
                ASMLog.info.println("LIB - SYS.HEALTH -- "
                                   + "VoltageSensorProvider.getPSVoltageSensors() "
                                   + "none supported.");
            }       
        } catch (SPException spe) {
            if (ASMLog.getWarningEnabled()) {
                ASMLog.warning.println("LIB - SYS.HEALTH -- "
                                       + "VoltageSensorProvider.getPSVoltageSensors() "
                                       + "caught " + spe);
            }             
        }
        return psSensors;
	  }

  /**
   * Reads three parallel per-position arrays: supported flags, readings and thresholds. Each
   * supported position i becomes a sensor whose type is i and whose slot is 0. Example: flags
   * [true, false, true] produce sensors of type 0 and type 2.
   */
  protected Collection getSBVoltageSensors(Collection sbSensors) {
	  if (null == sbSensors) {
		  sbSensors = new ArrayList();
	  }
        
	  try {
          double results = -99.99;
          byte location = VoltageSensor.VOLTAGE_SENSOR_LOCATION_SYSTEM_BOARD;
          boolean[] bSupported = sbVoltProvider.sbVoltageSupported();            
          double[] currentReadings = sbVoltProvider.sbCurrentVoltage(); 
          VoltageThresholds[] allThresholds = null;
          // A missing thresholds command does not stop the method. The fallback array has the same
          // length as the readings but holds only null entries, so the sensors are still built,
          // each with null thresholds.
          try {
              allThresholds = sbVoltProvider.sbVoltageThresholds();
          } catch (CmdUnsupportedException cue) {
              ASMLog.warning.println(
                  "VoltageSensorProvider.getSBVoltageSensors(): "
                      + "failed to find thresholds");
              allThresholds = new VoltageThresholds[currentReadings.length];
          }
          int length = currentReadings.length;
          VoltageSensor vs = null;
          // The loop length comes from the readings, and the supported flags and thresholds are
          // indexed at the same position.
          for (int i = 0; i < length; i++) {
              if (bSupported[i]) {
                  vs = new VoltageSensor(i, location, 0, allThresholds[i], 
                		  				 currentReadings[i], VoltageSensor.VOLTAGE_SENSOR_UNITS_VOLTS);
                  sbSensors.add(vs);
              }
          }
        } catch (CmdUnsupportedException cue) {
            if (ASMLog.getInfoEnabled()) {
                ASMLog.info.println("LIB - SYS.HEALTH -- "
                  + "VoltageSensorProvider.getSBVoltageSensors() "
                  + "none supported.");
            }
        } catch (SPException spe) {
            if (ASMLog.getWarningEnabled()) {
                ASMLog.warning.println("LIB - SYS.HEALTH -- "
                  + "VoltageSensorProvider.getSBVoltageSensors() "
                  + "caught " + spe);
            }             
        }
    return sbSensors;
  }

  /**
   * Every VRM reading that is not exactly equal to the provider's default value becomes a sensor
   * of type 0 at the VRM location, with slot i + 1. Example: readings [1.3, default, 1.5] give
   * sensors in slots 1 and 3. Every sensor shares one VoltageThresholds instance.
   */
  protected Collection getVRMVoltageSensors(Collection vrmSensors) {
	  if (null == vrmSensors) {
		  vrmSensors = new ArrayList();
	  }
      
    try {
      double results = -99.99;
      double[] currentReadings = sbVoltProvider.vrmCurrentVoltage();
      int length = currentReadings.length;
      VoltageSensor vs = null;
      double badValue = sbVoltProvider.getVRMDefaultVoltageValue();
      VoltageThresholds defaultThresholds = new VoltageThresholds();
      
      for (int i = 0; i < length; i++) {
        // This is an exact double comparison, so only a value identical to the provider's default
        // is dropped.
        if (badValue != currentReadings[i]) {
            vs = new VoltageSensor(VoltageSensor.VOLTAGE_SENSOR_TYPE_5V,
		                           VoltageSensor.VOLTAGE_SENSOR_LOCATION_VRM, (i + 1),
		                           defaultThresholds, currentReadings[i], 
		                           VoltageSensor.VOLTAGE_SENSOR_UNITS_VOLTS);
            vrmSensors.add(vs);
        }
      }
    } catch (CmdUnsupportedException cue) {
        if (ASMLog.getInfoEnabled()) {
            ASMLog.info.println("LIB - SYS.HEALTH -- "
              + "VoltageSensorProvider.getVRMVoltageSensors() "
              + "none supported.");
        }         
    } catch (SPException spe) {
        if (ASMLog.getWarningEnabled()) {
            ASMLog.warning.println("LIB - SYS.HEALTH -- "
                + "VoltageSensorProvider.getVRMVoltageSensors() "
                + "caught " + spe);
        }         
    }
    return vrmSensors;
  }   
  
}
