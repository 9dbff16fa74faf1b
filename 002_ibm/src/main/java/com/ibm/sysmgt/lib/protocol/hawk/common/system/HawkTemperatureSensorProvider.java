/*
 * Builds and caches TemperatureSensor objects for a Hawk service processor, keyed by a string of
 * sensor type, location byte and slot index. Readings come from the alert temperature response and
 * thresholds from a temperature threshold response, both fetched through the session's command
 * helper; the threshold response is kept and refetched only when missing or forced. Location-wide
 * queries count the expected sensors and request each slot. Single-sensor queries go through
 * getTempSensorHelper, which creates and caches a sensor on first use and refreshes its reading
 * later. Which positions exist is decided by getTempSensorIndex.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.system.health.TemperatureSensor;
import com.ibm.sysmgt.lib.system.health.TemperatureSensorProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

import java.util.Hashtable;
import java.util.Vector;

public class HawkTemperatureSensorProvider implements
		TemperatureSensorProviderInterface {
	
	/**
	 * Indexes for sensor array in cmd
	 */
	public static final int CPU_SENSOR_INDEX = 0;
	public static final int DASD_SENSOR_INDEX = 1;
	public static final int CPU_AREA_SENSOR_INDEX = 2;
	public static final int PCI_AREA_SENSOR_INDEX = 3;
	public static final int DASD_LOW_SENSOR_INDEX = 4;
	public static final int DASD_HIGH_SENSOR_INDEX = 5;
	public static final int AMBIENT_SENSOR_INDEX = 6;
	/**
	 * INDEX_FIRST_VALID is the lower bound checked before a threshold lookup; the negative values
	 * are what getTempSensorIndex gives for a sensor read without thresholds (-2) or not supported
	 * (-1).
	 */
	public static final int INDEX_FIRST_VALID = 0;
	public static final int INDEX_UNSUPPORTED = -1;
	public static final int INDEX_NO_THRESHOLDS = -2;
	

	/**
	 * Used only for the CPU and DASD backplane counts taken from system information.
	 */
	protected HawkCommSession hcSession = null;
	
	// cached sensors
	protected Hashtable tempSensorCache = null;
	
	// Command and response objects, populated if non-null
	protected HawkCmdHelper cmdHelper;
	/**
	 * Null until a threshold fetch succeeds; updateTempThresholds(false) fills it lazily and
	 * leaves an existing value alone.
	 */
	protected MsgTemperatureThresholdResponse tempThreshMsg = null;
	
	public HawkTemperatureSensorProvider(HawkCommSession session){
		
		this.hcSession = session;
		try{
			this.cmdHelper = session.cmdHelper;
			// An SPException here is swallowed so construction still succeeds; tempThreshMsg then
			// stays null and the next updateTempThresholds(false) call retries the fetch.
			updateTempThresholds(false);
		}
		catch(SPException spe){
		}
		this.tempSensorCache = new Hashtable();
	}	

	/*
	 *  Convenience methods
	 */
	
	public Vector getTemperatureSensors() throws SPException {
		// Concatenates the per-location lists in the order CPU (2), PS (3), DASD backplane (4),
		// planar (1), ambient (5); sensors that cannot be read are left out rather than failing
		// the whole call.
		Vector sensorList = new Vector();	
		
		sensorList.addAll(getTempSensorsForLocation((byte) 2));
		// Location 3 has no case in getNumTempsExpected, so this adds an empty list.
		sensorList.addAll(getTempSensorsForLocation((byte) 3));
		sensorList.addAll(getTempSensorsForLocation((byte) 4));
		sensorList.addAll(getTempSensorsForLocation((byte) 1));
		sensorList.addAll(getTempSensorsForLocation((byte) 5));

		return sensorList;
	}
	
	public Vector getTemperatureSensors(byte location) throws SPException {		
		return getTempSensorsForLocation(location);
	}
	
	public TemperatureSensor getTemperatureSensor(int slot, byte location)
	throws SPException {
		// Slot-based lookup: type is fixed at 0 and slot becomes the index, unlike the overload
		// below that takes a type and uses index 0; the argument order (int, byte) versus (byte,
		// int) picks which one runs.
		return getTempSensorHelper
		(0,location,slot);
	}

	public TemperatureSensor getTemperatureSensor(byte location, int type)
	throws SPException {
		return getTempSensorHelper
		(type,location,0);
	}
	

	/*
	 *  CPU Area Temperature Sensors
	 */
	
	public java.util.Vector getCPUTemperatureSensors() throws SPException {
		return getTempSensorsForLocation
		((byte) 2);
	}

	public TemperatureSensor getCPUTemperatureSensor(int slot)
			throws SPException {
		return getTempSensorHelper(0,
				(byte) 2, slot);
	}

	/*
	 *  PS Area Temperature Sensors
	 */	
	
	public java.util.Vector getPSTemperatureSensors() throws SPException {
		return getTempSensorsForLocation
		((byte) 3);
	}

	public TemperatureSensor getPSTemperatureSensor(int slot)
			throws SPException {
		return getTempSensorHelper(0,
				(byte) 3, slot);
	}

	/*
	 *  DASD Area Temperature Sensors
	 */
	
	public java.util.Vector getDASDTemperatureSensors() throws SPException {
		return getTempSensorsForLocation
		((byte) 4);
	}

	public TemperatureSensor getDASDTemperatureSensor(int slot)
	throws SPException {
		return getTempSensorHelper(0,
				(byte) 4, slot);
	}

	
	/*
	 *  Ambient system Temperature Sensors
	 */	
	
	public TemperatureSensor getSystemAmbientTemperatureSensor()
			throws SPException {
		// Uses type 7 and index 0, so it is cached under a different key from the type 0, slot 1
		// entry that getTempSensorsForLocation builds for location 5; both read the same ambient
		// value.
		return getTempSensorHelper(
		7, 
		(byte) 5, 0);
	}	

	
	/*
	 *  Planar has more sensors
	 */
	
	public java.util.Vector getPlanarTemperatureSensors() throws SPException {
		return getTempSensorsForLocation
		((byte) 1);
	}

	public TemperatureSensor getCenterTemperatureSensor() throws SPException {
		// Planar sensors are keyed by type with index 0; getReading has no case for location 1, so
		// these lookups throw ComponentNotInstalledException before anything is cached.
		return getTempSensorHelper
		(1,
		 (byte) 1, 0);
	}

	public TemperatureSensor getMgmtHwTemperatureSensor() throws SPException {
		return getTempSensorHelper(2
				, (byte) 1, 0);
	}

	
	public TemperatureSensor getIOAreaTemperatureSensor() throws SPException {
		return getTempSensorHelper(
		5, 
		(byte) 1, 0);
	}

	public TemperatureSensor getCPUAreaTemperatureSensor() throws SPException {
		return getTempSensorHelper(3
				, (byte) 1, 0);
	}

	public TemperatureSensor getPCIAreaTemperatureSensor() throws SPException {
		return getTempSensorHelper(4
				, (byte) 1, 0);
	}

	public TemperatureSensor getMemoryAreaTemperatureSensor()
			throws SPException {
		return getTempSensorHelper(6
				, (byte) 1, 0);
	}
	

	public double getCurrentReading(TemperatureSensor sensor)
	throws SPException{
		// Goes through the cache, so an uncached sensor is built and stored first; either way
		// getReading runs again for the returned value.
		TemperatureSensor ts = refreshReadingHelper(sensor);
		return ts.getLastReading();
		
	}

	public double getCurrentReading(byte location, int type, int slot)
	throws SPException{
		TemperatureSensor ts = refreshReadingHelper(type, location, slot);
		
		return ts.getLastReading();
	}
	

	public TemperatureThresholds getThresholds(TemperatureSensor sensor)
	throws SPException{
		// Thresholds are looked up from the sensor's type, location and index, not taken from the
		// thresholds stored in the sensor object.
		return getThresholdsHelper(sensor.getSensorType(),
				sensor.getSensorLocation(), sensor.getIndex());
	}

	public TemperatureThresholds getThresholds(byte location, int type,
			int slot) throws SPException{
		return getThresholdsHelper(type,location, slot);
	}
	
	/* *************************************************************************
	 * Implementation specific methods
	 */
	
	public Vector refreshReadings(Vector tempSensors)throws SPException
	{
		Vector retval = new Vector();
		// A sensor whose refresh throws SPException is dropped, so the result can be shorter than
		// the input and its positions need not match the input's.
		for(int i=0; i < tempSensors.size(); i++){
			try{ 
				retval.addElement(refreshReadingHelper((TemperatureSensor)tempSensors.elementAt(i)));
			}catch(SPException spe){ 
			}
		}
		return retval;
	}
	

	
	protected void updateTempThresholds(boolean force) throws SPException{
		
		// With force false an existing response is reused; passing true always refetches it.
		if(	(this.tempThreshMsg == null) || (true==force) ){			
			tempThreshMsg = cmdHelper.getMsgTemperatureThresholdResponse();
		}
	}
	
	protected TemperatureThresholds getThresholdFromCmd(int type, 
			byte location, int index)
	throws CmdUnsupportedException{
		boolean success = false;
		TemperatureThresholds response = null;
		
		// Location selects the threshold position; for planar (1) the sensor type picks the area,
		// and any location or type without a case leaves success false.
		switch(location){
			case 2: // CPU
				if(getTempSensorIndex(CPU_SENSOR_INDEX) >= INDEX_FIRST_VALID){
					try{
						response = tempThreshMsg.getThreshold(
								getTempSensorIndex(CPU_SENSOR_INDEX));
						success = true;
					}catch(SPException spe){	
					}
				}
				break;
			case 4: // DASD backplane
				if(getTempSensorIndex(DASD_SENSOR_INDEX) >= 
					INDEX_FIRST_VALID	){
					try{
						response = tempThreshMsg.getThreshold(
								getTempSensorIndex(DASD_SENSOR_INDEX));
						success = true;					
					}catch(SPException spe){	
					}
				}else if(getTempSensorIndex(DASD_HIGH_SENSOR_INDEX) >=
					INDEX_FIRST_VALID){
					try{
						response = tempThreshMsg.getThreshold(
								getTempSensorIndex(DASD_HIGH_SENSOR_INDEX));
						success = true;					
					}catch(SPException spe){	
					}				
				}
				break;
			case 1: // planar
				switch(type){
				case 3: // CPU area
					if(getTempSensorIndex(CPU_AREA_SENSOR_INDEX) >= INDEX_FIRST_VALID){
						try{
							response = tempThreshMsg.getThreshold(
									getTempSensorIndex(CPU_AREA_SENSOR_INDEX));
							success = true;
						}catch(SPException spe){	
						}
					}
					break;
				case 4: // PCI area
					if(getTempSensorIndex(PCI_AREA_SENSOR_INDEX) >= 
						INDEX_FIRST_VALID){
						try{
							response = tempThreshMsg.getThreshold
							(getTempSensorIndex(PCI_AREA_SENSOR_INDEX));
							success = true;	
						}catch(SPException spe){	
						}
					}
					break;
				}
				break;
			case 5: // system ambient
				// getTempSensorIndex returns INDEX_NO_THRESHOLDS (-2) for the ambient position,
				// which fails this >= 0 check, so an ambient threshold request ends in
				// CmdUnsupportedException.
				if(getTempSensorIndex(AMBIENT_SENSOR_INDEX) >= INDEX_FIRST_VALID){
					try{
						response = tempThreshMsg.getThreshold(
								getTempSensorIndex(AMBIENT_SENSOR_INDEX));
						success = true;
					}catch(SPException spe){	
					}
				}
				break;
			default:
		}
		// SPExceptions from getThreshold are swallowed above and end up here as well, reported as
		// a missing sensor.
		if(!success){
			ASMLog.error.println(("TemperatureSensorProvider" +
				".getThresholdFromCmd(" + 
				makeKey(type,location, index) + "): Could not " +
				"find the requested sensor/threshold"));
			throw new CmdUnsupportedException
				("Sensor/threshold with key: " 
				+ makeKey(type,location, index)
				+ " does not exist in the system");		
		}

		return response;
	}
	
	
	/**
	 * Get vector of sensors for location with slot beginning with 1
	 */
	protected Vector getTempSensorsForLocation(byte location) throws SPException
	{
		// Slots are numbered from 1, matching getReading, which subtracts 1 to address the
		// response arrays; for example numTemps 2 requests slots 1 and 2.
		int numTemps = getNumTempsExpected(location);
		Vector sensorList = new Vector(numTemps);
		int slot;
		for( int i=0; i < numTemps; i++){
			slot = i + 1; // index starts at 1
			try{
			
			sensorList.addElement(getTempSensorHelper(
					0
					,location,slot));
			}catch(SPException spe){
				// Must ignore the exception so that we can get as 
				// many sensors as possible
				ASMLog.info.println(("TemperatureSensorProvider." +
						"getTempSensorsForLocation(): Could not get sensor for " +
						"location " + location + 
						" at index " + slot));
			}
		}
		// Shrinks capacity to the sensors actually found, which can be fewer than numTemps.
		sensorList.trimToSize();
		return sensorList;
	}
	
	
	
	protected TemperatureSensor getTempSensorHelper(int type, byte location, int index)
	throws SPException
	{
		double 	currentReading; 
		TemperatureThresholds thresholds = null;
		TemperatureSensor retVal = (TemperatureSensor)
		this.tempSensorCache.get(makeKey(type,location,index));
	
		// Not cached yet: read the sensor and its thresholds
		if(null == retVal){
			// getReading runs first and throws for a missing sensor, so nothing is cached for it;
			// a threshold failure is only logged and replaced by default TemperatureThresholds.
			currentReading = getReading(type, location, index);
			try{
				thresholds = getThresholdsHelper(type,location,index);
			}catch(SPException spe){
				ASMLog.verbose.println("TemperatureSensorProvider.getTempSensorHelper(): Caught Exception! : " + spe);
			}
			if(null == thresholds)
				thresholds = new TemperatureThresholds();
			retVal = new TemperatureSensor(type,location,
					index,thresholds,currentReading,
					(byte) 1);
			this.tempSensorCache.put(makeKey(type,location,index),retVal);
		}
		// Regotten from cache
		else{
			ASMLog.verbose.println("TemperatureSensorProvider.getTempSensorHelper(): retreived TemperatureSensor with key " +
					makeKey(type,location,index) + " from cache!");
			// A cache hit still takes a new reading, since refreshReadingHelper calls getReading.
			retVal = refreshReadingHelper(retVal);
		}
		
		return retVal;
	}
	
	
	
	
	protected TemperatureThresholds getThresholdsHelper(int type, byte location, int index)
	throws SPException
	{
		TemperatureThresholds retThresh = null;
		// Loads the threshold response before getThresholdFromCmd dereferences it.
		updateTempThresholds(false);
		retThresh = getThresholdFromCmd(type,location, index);
		// getThresholdFromCmd already throws for an unknown sensor; this covers a found position
		// whose getThreshold result is null.
		if(null == retThresh)
			throw new ComponentNotInstalledException
				("Threshold with key: " 
						+ makeKey(type,location, index)
						+ " does not exist in the system");
		return retThresh;
	}

	
	protected TemperatureSensor refreshReadingHelper(TemperatureSensor sensor)
	throws SPException{
		return 
		refreshReadingHelper(sensor.getSensorType(), sensor.getSensorLocation(), 
		sensor.getIndex());
	}
	
	protected TemperatureSensor refreshReadingHelper(int type, byte location, int index)
	throws SPException
	{
		TemperatureSensor retVal = (TemperatureSensor)
		this.tempSensorCache.get(makeKey(type,location,index));
		
		// Retrieve the requested sensor normally
		if(null == retVal){
			// Missing from the cache: delegate to getTempSensorHelper, which reads and stores a
			// new sensor.
			retVal = getTempSensorHelper(type,location,index);
		}
		// Retrieved from cache, just refresh reading
		else{
			retVal.setCurrentReading(getReading(type, location, index));
			this.tempSensorCache.put(makeKey(type, location, index),retVal);
			ASMLog.verbose.println("TemperatureSensorProvider.refreshReadingHelper(): retreived and refreshed TemperatureSensor with key " +
					makeKey(type,location,index) + " from cache!");
		}
		return retVal;
		
	}

	protected double getReading(int type, byte location, int index) throws SPException
	{
		boolean success = false;
		byte response = -1;
		// Each reading asks the command helper for the alert temperature response; CPU and DASD
		// slots are turned into 0-based array positions.
		AlertTemperatureResponse cmdAtr = cmdHelper.getAlertTemperatureResponse();
		
		switch(location){
		case 2: // CPU
			// Slot 1 reads position 0; slot 0 becomes -1 and, like a slot past the end, raises
			// ArrayIndexOutOfBoundsException, which is treated as an absent sensor.
			try{response = cmdAtr.getCPUTemp(index -1); success = true;}
			catch(ArrayIndexOutOfBoundsException aioob){}
			break;
		case 4: // DASD backplane
			try{
				response = cmdAtr.getDASDTemp(index -1);
				success = true;
			}catch(ArrayIndexOutOfBoundsException aioobe){}
			break;
		case 5: // system ambient
			// Ambient ignores type and index and is present unless its position is
			// INDEX_UNSUPPORTED; it maps to -2, so it counts as present.
			if(INDEX_UNSUPPORTED != getTempSensorIndex(AMBIENT_SENSOR_INDEX)){
				response = cmdAtr.getAmbientTemp();
				success = true;
			}
			break;
		default:
		}
		if(!success)
		{
			ASMLog.error.println(("TemperatureSensorProvider" +
				".getReading(" + 
				makeKey(type,location, index) + "): Could not " +
				"find the requested sensor"));
			throw new ComponentNotInstalledException
				("Sensor with key: " 
				+ makeKey(type,location, index)
				+ " does not exist in the system");
		}
		// The byte is signed, so readings widen to values from -128 to 127.
		return (double)response;
	}

	protected int getNumTempsExpected(byte location) throws SPException
	{
		int retVal = 0;
		// An SPException from this threshold fetch aborts the count.
		updateTempThresholds(false);
		switch(location){
			case 2: // CPU
				retVal = hcSession.system_information.getNumCPUs();
				break;
			case 4: // DASD backplane
				retVal = hcSession.system_information.getNumDASDBackplanes();
				break;
			case 5: // system ambient
				// Ambient yields 1 because its position maps to -2, not -1.
				if(INDEX_UNSUPPORTED != getTempSensorIndex(AMBIENT_SENSOR_INDEX))
				{
					retVal = 1;
				}
				break;
			case 1: // planar
				// CPU area and PCI area positions both map to INDEX_UNSUPPORTED, so planar counts
				// 0 and getPlanarTemperatureSensors returns an empty list.
				if(INDEX_UNSUPPORTED != getTempSensorIndex(CPU_AREA_SENSOR_INDEX))
				{
					retVal++;
				}
				if(INDEX_UNSUPPORTED != getTempSensorIndex(PCI_AREA_SENSOR_INDEX))
				{
					retVal++;
				}				
				break;
			// Location 3 and any other unlisted location expect no sensors.
			default:
		}
		return retVal;
	}
	
	/**
	 * Verifies that there exists a supported temperature at the location
	 * requested
	 * @param index the location of the temperature
	 * @return index of requested temperature if it exists; -2 if it exists
	 * without thresholds; -1 if it is unsupported
	 */
	static protected int getTempSensorIndex(int index)
	{
		// Only CPU and DASD map to their own positions; ambient maps to INDEX_NO_THRESHOLDS, and
		// every other position, including CPU area, PCI area and both DASD limits, maps to
		// INDEX_UNSUPPORTED.
		int retval = INDEX_UNSUPPORTED;
		switch(index){
			case CPU_SENSOR_INDEX:
				retval = CPU_SENSOR_INDEX;
				break;
			case AMBIENT_SENSOR_INDEX:
				retval = INDEX_NO_THRESHOLDS;
				break;
			case DASD_SENSOR_INDEX:
				retval = DASD_SENSOR_INDEX;
				break;
			default:
		}
		return retval;
	}
	
	
	static protected String makeKey(TemperatureSensor sensor){
		return makeKey(
		sensor.getSensorType(),
		sensor.getSensorLocation(),
		sensor.getIndex());
	}
	
	static protected String makeKey(int type, byte location, int index){
		// Example: type 0, location 2, index 1 gives "type:0::location:2::index:1"; the same
		// triple always gives the same key, which the sensor cache relies on.
		StringBuffer key = new StringBuffer();
		key.append("type:");
		key.append(type);
		key.append("::location:");
		key.append(location);
		key.append("::index:");
		key.append(index);		
		return key.toString();
	}

	public static TemperatureSensor normalizeSensor(TemperatureSensor sensor)
	{				
		// Returns the argument unchanged; no field of the sensor is touched.
		return sensor;
	}
	
}
