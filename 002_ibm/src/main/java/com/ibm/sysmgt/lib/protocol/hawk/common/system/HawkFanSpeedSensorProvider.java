/*
 * Builds FanSpeedSensor objects for the fans of a Hawk system and keeps them in a cache keyed by
 * location and slot. Every reading goes through getCurrentReading(byte, int). That method
 * validates the location, takes the cached sensor or creates one, and reads the RPM through
 * getfanSpeedReading. Only on success does it store the reading and put the sensor back in the
 * cache. The list and single-sensor lookups call it for that side effect, then return the cached
 * object. Only location 1 is accepted, and thresholds are unsupported.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse;
import com.ibm.sysmgt.lib.system.health.FanSpeedSensor;
import com.ibm.sysmgt.lib.system.health.FanSpeedSensorProviderInterface;
import com.ibm.sysmgt.lib.system.health.FanSpeedThresholds;
import com.ibm.util.debug.ASMLog;

import java.util.Hashtable;
import java.util.Vector;

public class HawkFanSpeedSensorProvider
	implements FanSpeedSensorProviderInterface {


	protected HawkCommSession		session = null;
	protected HawkCmdHelper			cmdHelper = null;
	protected int			pMaxFan = 0;
	/**
	 * Maps makeKey strings such as "location:1::index:2" to the FanSpeedSensor for that fan. The
	 * same object is reused and updated on each reading.
	 */
	protected Hashtable		    fanSpeedSensorCache= null;

	public HawkFanSpeedSensorProvider(HawkCommSession _session) {
		session = _session;
		cmdHelper = session.cmdHelper;
		fanSpeedSensorCache= new Hashtable();
	}

	public Vector getFanSpeedSensors() throws SPException {
		Vector fss = null;
		try {
			// Any SPException, including zero fans reported as unsupported, becomes an empty
			// Vector here, so callers never get an SPException from this method.
			fss = getFanSpeeds();
		}
		catch (SPException spE) {
			ASMLog.error.println("FanSpeedSensorProvider::fanSpeedSensorse() failed with SP exception = "+spE);
			fss = new Vector();
		}
		return fss;
	}

	public FanSpeedSensor getFanSpeedSensor(int slot) throws SPException {

		try {
		byte location = 1;
		// The returned value is ignored. The call is made so the sensor is created or updated in
		// the cache before it is fetched below.
		getCurrentReading(location, slot);

		FanSpeedSensor fs= (FanSpeedSensor)fanSpeedSensorCache.get(makeKey(location, slot));
		return fs;
	    }catch (SPCommException comE) {
	    	ASMLog.error.println("FanSpeedSensorProvider::getFanSpeedSensor() for fan "+slot+" failed with Communication exception = "+comE);
	    	throw comE;
	    }
	    catch (SPCmdException cmdE) {
	    	ASMLog.error.println("FanSpeedSensorProvider::getFanSpeedSensor() for fan "+slot+" failed with command exception = "+cmdE);
	       throw cmdE;
	    }
	}

	public FanSpeedThresholds getThresholds(FanSpeedSensor sensor) throws SPException {
		throw new CmdUnsupportedException("Fan Speed thresholds unknown");
	}

	public FanSpeedThresholds getThresholds(byte location, int slot) throws SPException {
		throw new CmdUnsupportedException("Fan Speed thresholds unknown");
	}


	public double getCurrentReading(FanSpeedSensor sensor)  throws SPException {
		int index = sensor.getIndex();
		byte location= sensor.getSensorLocation();

		// The new reading is stored on the cached sensor for this location and slot. That is the
		// passed object only if the sensor came from the cache.
		double  results = -99.99;
		try{
			results = getCurrentReading(location, index);
		}catch(SPException spe){
		    	ASMLog.error.println("FanSpeedSensorProvider.getCurrentReading(FanSpeedSensor sensor)-sensor:"+sensor+" failed with exception = "+spe);
			throw spe;
		}
		return results;
	}

	public double getCurrentReading(byte location, int slot) throws SPException {
		double fanSpeed  = -99.99;
		// A bad location is rejected before the cache is touched, so it never creates a cache
		// entry.
		if (location != 1) {
			throw new DataInvalidException("Invalid location");
		}
		FanSpeedSensor fs= (FanSpeedSensor)fanSpeedSensorCache.get(makeKey(location, slot));
		if (fs == null)
	    	{
		// A new sensor gets unit code 1 and is cached only after a successful reading, so a failed
		// first read leaves nothing in the cache.
		fs = new FanSpeedSensor(location, slot);
		fs.setUnitsOfMeasure((byte) 1);

		}else{
		   ASMLog.verbose.println("\n VoltageSensorProvider.getCurrentReading(byte location,  int slot)-location: "+location+" slot: "+slot+" retrieved Sensor from cache ! ");
                }
		try {
	    	switch(location){
            	case 1:
	    	{
			fanSpeed = getfanSpeedReading(slot);
	    		break;
	    	}
	    	default:{
	    		ASMLog.error.println("FanSpeedSensorProvider.getCurrentReading(byte location, int slot)-invalide input(location) : "+location);
	    		throw new DataInvalidException("Invalid location");
	    	}
	    	}//end switch stmt

	    	}catch(SPCommException exc){
			ASMLog.error.println("VoltageSensorProvider.getCurrentReading(byte location,  int slot)-location:"+location+"slot: "+slot+" failed with communication exception = "+exc);
			throw exc;
		}catch(SPException spe){
			ASMLog.error.println("VoltageSensorProvider.getCurrentReading(byte location,  int slot)-location:"+location+"slot: "+slot+" failed with exception = "+spe);
			throw spe;
			}

			//set the current reading to sensor
			fs.setCurrentReading(fanSpeed);
			//put the sensor back in the cache
			fanSpeedSensorCache.put(makeKey(location, slot), fs);
			return fanSpeed;
	}


	public Vector refreshReadings(Vector fanSensors)   throws SPException {
		double result= -99.99;
		// Each sensor is re-read on its own; a failure is logged, the loop goes on, and that
		// sensor keeps its previous reading. The same Vector is returned, and readings land on the
		// cached objects, which are the ones in the list when it came from getFanSpeedSensors.
		for (int i=0; i<fanSensors.size(); i++) {
		FanSpeedSensor fs = (FanSpeedSensor)fanSensors.get(i);
		try{
			int slot = fs.getIndex();
			byte location = fs.getSensorLocation();
			result = getCurrentReading(location, slot);
		}catch(IndexOutOfBoundsException indeX){
			ASMLog.error.println("FanSpeedSensorProvider.refreshReadings: IndexOutBoundsException-index: "+indeX);
		}catch(SPException spe){
			ASMLog.error.println("FanSpeedSensorProvider.refreshReadings: SPException"+spe);
		}//end catch stmt
		}//end for
		return fanSensors;
	}


	protected int getnumberOfFansPossible() throws SPException {
	    // The count comes from the session's system information, which must already be present.
	    return (session.system_information.getNumFans());
	}

	 protected boolean[] getfansInstalled() throws SPException {
	int numFans = getnumberOfFansPossible();

	if (numFans <= 0) {
	    throw new CmdUnsupportedException();
	}

	try {
	    AlertFanInformationResponse faninfo_response =
		cmdHelper.getAlertFanInformationResponse();

	    // A fan is installed only if its bit is set in both the expected and installed masks.
	    int fans_installed = faninfo_response.getFansExpected() &
			faninfo_response.getFansInstalled();

	    return (UtilityFormatter.convertIntToBooleanArray(fans_installed, numFans));
	}
	catch (SPException spe) {
	    ASMLog.error.println("Hawk:FanSpeedSensorProvider:getfansInstalled() caught exception: "
		    + spe);
	    throw spe;
	}
    }

	  protected Vector getFanSpeeds() throws SPException {

		Vector fss = new Vector();

		int numFans = getnumberOfFansPossible();
	// Zero or fewer fans is thrown as unsupported, which getFanSpeedSensors turns into an empty
	// list.
	if (numFans <= 0) {
	    	ASMLog.info.println("FanSpeedSensorProvider::getFanSpeeds() no fans found "+numFans+" fans.");

	    	throw new CmdUnsupportedException();
	}else{
		ASMLog.info.println("FanSpeedSensorProvider::getFanSpeeds() found "+numFans+" fans.");
		}

	    	int i= 0;
		try {
				// Slots run from 1 to numFans. A not-installed fan is caught inside the loop and
				// skipped. A communication or command error ends the loop, and the sensors
				// gathered so far are returned. For example, with three fans and fan 2 not
				// installed, the list holds slots 1 and 3.
				for (; i<numFans; i++) {
			try{
				byte location =  1;
				int slot     = i+1; // index starts at 1
				getCurrentReading(location,slot);

				FanSpeedSensor fs= (FanSpeedSensor)fanSpeedSensorCache.get(makeKey(location, slot));
				if ( fs != null) {
							fss.addElement(fs);
				}else{
				ASMLog.error.println("FanSpeedSensorProvider:: getFanSpeeds()- FanSpeedSensor failed for the index given-index:"+slot);
				}
			   }catch(ComponentNotInstalledException inst){
			   	ASMLog.error.println("FanSpeedSensorProvider:: getFanSpeeds()- Fan is notinstalled for the index given-index:"+(i+1));
			    }
			 	}//end for
	}
	catch (SPCommException comE) {
           ASMLog.error.println("FanSpeedSensorProvider::getFanSpeeds() failed with exception = "+comE);
	}
	catch (SPCmdException cmdE) {
	    ASMLog.error.println("FanSpeedSensorProvider::getFanSpeeds() failed with exception = "+cmdE);
	}
	catch(ComponentNotInstalledException cniE){
		ASMLog.error.println("FanProvider::getFanSpeeds()  failed with fan not installed Exception = "+cniE);
			}


	 	return fss;
	}

    	protected double getfanSpeedReading(int index) throws SPException {
	    // index starts at 1
	    int numFans = getnumberOfFansPossible();
	    // Index is 1-based. An out-of-range or not-installed fan raises
	    // ComponentNotInstalledException, which getFanSpeeds uses to skip that slot.
	    if ((index < 1) || (index > numFans)) {
		ASMLog.error.println("FanProvider: getFanSpeedReading("+index+") index starts at 1.");
		throw new ComponentNotInstalledException();
		}

	    // This first check needs the fan both expected and installed. The response is then fetched
	    // again, and the installed bit is checked on that copy before the RPM at index-1 is
	    // returned.
	    boolean[] installedFans = getfansInstalled();
	    if (! installedFans[index-1]) {
		throw new ComponentNotInstalledException();
	    }

	    try {


	    	AlertFanInformationResponse faninfo_response =
		cmdHelper.getAlertFanInformationResponse();

	    boolean[] installedFansFromResponse =
                   UtilityFormatter.convertIntToBooleanArray(faninfo_response.getFansInstalled(), numFans);


        	 if (! installedFansFromResponse[index-1]) {

		throw new ComponentNotInstalledException();

            	}else{
                	return faninfo_response.getFanRPMs(index-1);
		    	}
			}
	    catch (SPCommException comE) {
                ASMLog.error.println("FanProvider::getFanSpeedReading() for fan "+index+" failed with exception = "+comE);
		throw comE;
            }
            catch (SPCmdException cmdE) {
            	ASMLog.error.println("FanProvider::getFanSpeedReading() for fan "+index+" failed with exception = "+cmdE);
                throw cmdE;
            }
	}


	/**
	 * The byte location is appended as a number, so location 1 and index 3 give
	 * "location:1::index:3". The separators keep each location and slot pair's key distinct.
	 */
	protected String makeKey(byte location, int index){
        StringBuffer key= new StringBuffer();
        key.append("location:");
        key.append(location);
        key.append("::index:");
        key.append(index);
	return key.toString();
    	}

}
