/*
 * Builds and caches temperature sensor objects by querying four provider interfaces obtained from
 * an SPInterfaceFactory: cpu, dasd, power supply and a system-wide one for planar areas, ambient
 * and BEM. A sensor is addressed by a location code (1 planar, 2 cpu, 3 power supply, 4 dasd, 5
 * system ambient, 6 bem), a type that picks the area on the planar, and a 1-based slot for cpu,
 * power supply and dasd. The bulk path getTemperatureSensors reads whole reading arrays from the
 * cpu, power supply and dasd providers, then asks for each planar, ambient and BEM sensor one at a
 * time, dropping any that fail. Single lookups go through getTempSensorHelper, which reads a value
 * via getReading, gets limits via getThresholdsHelper and caches the sensor; later lookups and
 * refreshes update that cached object in place. Both caches are Hashtables keyed by strings from
 * makeKey, and nothing here removes an entry.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class TemperatureSensorProvider {

    /**
     * The constructor has package access; providers are fetched once with the argument false and
     * reused for every query, and both caches start empty, so the first lookup of any sensor or
     * threshold reaches its provider.
     */
    TemperatureSensorProvider(SPInterfaceFactory spFactory){
        factory = spFactory;
        cpuTempProvider = factory.getCPUTemperatureProvider(false);
        dasdTempProvider = factory.getDASDTemperatureProvider(false);
        psTempProvider = factory.getPowerSupplyTemperatureProvider(false);
        sysTempProvider = factory.getSystemTemperatureProvider(false);
        
        tempSensorCache = new Hashtable();
        tempThreshCache = new Hashtable();
    }
    
    
    /**
     * A failure in one source drops only that source's entries: the cpu, power supply and dasd
     * builders catch their own SPException, and each remaining sensor has its own try. Result
     * order is cpus, power supplies, dasds, then memory area, center card, cpu area, io area,
     * management hardware, pci area, ambient and BEM.
     */
    public Collection getTemperatureSensors() throws SPException {
        //  at least do cpus and ps and dasds.
        Collection sensorList = new ArrayList();
        //---- Get Temperature for CPUs
        sensorList = getTempSensorsForCPU(sensorList);
        //----  Get Temperature for Power Supplies
        sensorList = getTempSensorsForPS(sensorList);
        // ---- Get Temperature for DASD
        sensorList = getTempSensorsForDASD(sensorList); 
        //----- Get Temperature for the remaining system sensors
        try {
            // CmdUnsupportedException is handled ahead of SPException so an area the system does
            // not offer is logged only when verbose logging is on, while other failures are logged
            // as warnings; either way nothing is added and the next area is tried.
            sensorList.add(getMemoryAreaTemperatureSensor()); 
        } catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled())
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() Memory Area is unsupported.");
        } catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        } 
        try {
            sensorList.add(getCenterTemperatureSensor()); 
        } catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled())
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() Center Card is unsupported.");
        }  catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        } 
        try {
            sensorList.add(getCPUAreaTemperatureSensor()); 
        } catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled())
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors()CPU Area is unsupported.");
        }  catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        } 
        try {
            sensorList.add(getIOAreaTemperatureSensor()); 
        } catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled())
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() IO Area is unsupported.");
        }  catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        } 
        try {
            sensorList.add(getMgmtHwTemperatureSensor()); 
        }  catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled())
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() mgmt hw is unsupported.");
        } catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        }
        try {
            sensorList.add(getPCIAreaTemperatureSensor()); 
        }  catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled())
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors()PCI area is unsupported.");
        } catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        }
        try {
        	sensorList.add(getSystemAmbientTemperatureSensor()); 
        } catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled())
                ASMLog.verbose.println("LIB - SYS.HEALTH -- "+
                "TemperatureSensorProvider.getTemperatureSensors() ambient is unsupported.");
        }     
        catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        }
        try {
            sensorList.add(getBEMTemperatureSensor()); 
        } catch (CmdUnsupportedException cue){
            if (ASMLog.getVerboseEnabled()){
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() " +
                "BEM is unsupported.");
                // Unlike the other areas, an unsupported BEM also prints its stack trace to the
                // verbose log.
                cue.printStackTrace(ASMLog.verbose);
            }
        } catch (SPException spe){
            if (ASMLog.getWarningEnabled())
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTemperatureSensors() caught " + spe);
            if (ASMLog.getVerboseEnabled())
                spe.printStackTrace(ASMLog.verbose);
        }
        return sensorList;
    }
    
    public Collection getTemperatureSensors(byte location) throws SPException {
    	return getTempSensorsForLocation(location);
    }
    
    /**
     * Type is 0 here, the form the cpu, power supply and dasd builders cache under; for location
     * 2, slot 3 the lookup uses key type:3::location:2::index:0.
     */
    public TemperatureSensor getTemperatureSensor(int slot, byte location) throws SPException{
    	return getTempSensorHelper(0, location, slot);
    }
    
    /**
     * Slot is fixed at 0, which suits the planar, ambient and BEM locations, where getReading does
     * not use the slot.
     */
    public TemperatureSensor getTemperatureSensor(byte location, int type) throws SPException{
    	return getTempSensorHelper(type, location, 0);
    }
    
    public Collection getCPUTemperatureSensors() throws SPException{
    	// Passing null makes the builder start a new list; this rereads every cpu and replaces
    	// their cache entries with new objects, so sensors returned by an earlier call are no
    	// longer the ones later refreshes update.
    	return getTempSensorsForCPU(null);
    }
    
    public TemperatureSensor getCPUTemperatureSensor(int slot) throws SPException{
    	return getTempSensorHelper(0, (byte) 2, slot);
    }
    
    public Collection getPSTemperatureSensors() throws SPException{
    	return getTempSensorsForPS(null);
    }
    
    public TemperatureSensor getPSTemperatureSensor(int slot) throws SPException{
    	// Power supply sensors built through this path get empty thresholds, since
    	// getThresholdsHelper has no power supply query.
    	return getTempSensorHelper(0, (byte) 3, slot);
    }
    
    public Collection getDASDTemperatureSensors() throws SPException{
    	return getTempSensorsForDASD(null);
    }
    
    public TemperatureSensor getDASDTemperatureSensor(int slot) throws SPException{
    	return getTempSensorHelper(0, (byte) 4, slot);
    }
    
    public TemperatureSensor getSystemAmbientTemperatureSensor() throws SPException{
    	// Type 7 goes only into the sensor and its cache key, type:7::location:5::index:0;
    	// getReading and getThresholdsHelper ignore type for location 5.
    	return getTempSensorHelper(7, (byte) 5, 0);
    }
    
    public Collection getPlanarTemperatureSensors() throws SPException{
    	return getTempSensorsForLocation((byte) 1);
    }
    
    /**
     * Planar sensors use location 1 and slot 0 and differ by type: 1 center card, 2 service
     * processor (used by getMgmtHwTemperatureSensor), 3 cpu area, 4 pci area, 5 io area, 6 memory
     * area, matching the inner switches of getReading and getThresholdsHelper.
     */
    public TemperatureSensor getCenterTemperatureSensor() throws SPException {
    	return getTempSensorHelper(1, 
    			(byte) 1, 0);
    }
    public TemperatureSensor getMgmtHwTemperatureSensor() throws SPException{
    	return getTempSensorHelper(2, 
    			(byte) 1, 0);
    }
    public TemperatureSensor getIOAreaTemperatureSensor() throws SPException{
    	return getTempSensorHelper(5, 
    			(byte) 1, 0);
    }
    public TemperatureSensor getCPUAreaTemperatureSensor() throws SPException{
    	return getTempSensorHelper(3, 
    			(byte) 1, 0);
    }
    public TemperatureSensor getPCIAreaTemperatureSensor() throws SPException{
    	return getTempSensorHelper(4, 
    			(byte) 1, 0);
    }
    public TemperatureSensor getMemoryAreaTemperatureSensor() throws SPException {
    	return getTempSensorHelper(6, 
    			(byte) 1, 0);
    }
    public TemperatureSensor getBEMTemperatureSensor() throws SPException{
    	// makeKey maps every type at location 6 to 0, so with slot 0 any BEM lookup lands on
    	// type:0::location:6::index:0.
    	return getTempSensorHelper(0, (byte) 6, 0);
    }
    
    /**
     * Refreshes through the cache using the sensor's type, location and index, so the value
     * returned is the new reading even when the passed object is not the cached instance and is
     * therefore not itself updated.
     */
    public double getCurrentReading(TemperatureSensor sensor) throws SPException {
    	return refreshReadingHelper(sensor).getLastReading();
    }
    
    /**
     * Parameter order here is location, type, slot; a key never seen before builds and caches a
     * full sensor, thresholds included, before the reading is returned.
     */
    public double getCurrentReading(byte location, int type, int slot)
            throws SPException {
    	return refreshReadingHelper(type, location, slot).getLastReading();
    }
    
    public TemperatureThresholds getThresholds(TemperatureSensor sensor) throws SPException {
    	// Thresholds are not read from the sensor object; the first call for a key queries the
    	// provider and caches the answer, including an empty one after a failure.
    	return getThresholdsHelper(sensor.getSensorType(), 
    			sensor.getSensorLocation(), sensor.getIndex());
    }
    public TemperatureThresholds getThresholds(byte location, int type, int slot) throws SPException{
    	return getThresholdsHelper(type, location, slot);
    }
    
    /**
     * Returns the cached instances, in input order, with fresh readings; a sensor whose refresh
     * throws SPException is left out, so three sensors with one failing read give a collection of
     * two.
     */
    public Collection refreshReadings(Collection tempSensors) throws SPException{
        Collection retval = new java.util.ArrayList();
        
        TemperatureSensor t = null;
        Iterator i = tempSensors.iterator();
        while (i.hasNext()){
            try {
                // A non-TemperatureSensor element throws ClassCastException, which is not caught
                // here.
                t = (TemperatureSensor)i.next();
                retval.add(refreshReadingHelper(t));
                t = null;
            } catch (SPException spe){}
        }//while
        return retval;
    }
    
    /**
     * get specified non-cpu, non-ps, non-dasd temperatures.
     * @param location the location of the sensors
     * @throws SPException
     * @return Collection of TemperatureSensor objects corresponding to the temperatures at the specified location.
     */
    protected Collection getTempSensorsForLocation(byte location) throws SPException {
        int numTemps = 0;
        Collection sensorList = new ArrayList(numTemps);
        for (int i = 0; i < numTemps; i++) {
            // Slots are 1-based, matching the numbering of the cpu, power supply and dasd
            // builders.
            int slot = i + 1;
            
            try {
                // A failing slot is logged at info level and skipped rather than ending the loop.
                sensorList.add(getTempSensorHelper(0, location, slot));
            }  catch (SPException spe){
                ASMLog.info.println("TemperatureSensorProvider.getTempSensorsForLocation(): " +
                    "Could not get sensor for location " + location + " at index " + (slot));
            }
        }
        return sensorList;
    }
    
    /** 
     * add the appropriate number of cpus to an array list of temperature sensors.
     * @param sensors collection of sensors to add to.
     * @return the expanded collection. 
     */
    protected Collection getTempSensorsForCPU(Collection sensors) {
        // A null argument starts a fresh list, which is how getCPUTemperatureSensors gets a list
        // of cpus only.
        if (null == sensors) 
            sensors = new ArrayList();
        
        //---- Get current temperatures
        try {
            // One call returns every cpu's reading and its length sets how many cpus are
            // considered; an SPException from any provider call below ends the method with an
            // error log and returns the list without further cpus.
            double[] currentReadings = cpuTempProvider.cpuCurrentTemperatures();
            TemperatureThresholds[] thresholds = null; // should be the same length as the other array but let's make sure.
            try {
                thresholds = cpuTempProvider.cpuTemperatureThresholds();
            } catch (CmdUnsupportedException cue){
                ASMLog.warning.println("TemperatureSensorProvider.getTempSensorsForCPU(): failed to find thresholds");
                // An empty array forces the length mismatch below, so thresholds are then fetched
                // one at a time, unless there are no readings either.
                thresholds = new TemperatureThresholds[0];
            }
            //----- Create our TemperatureSensors now that we have the music.
            TemperatureSensor retVal = null;
            // thresholds[i] is read for every reading in the loop below, so the array is rebuilt
            // at the readings' length whenever the two differ.
            if (currentReadings.length != thresholds.length) {
                thresholds = new TemperatureThresholds[currentReadings.length];
                TemperatureThresholds emptyThreshold = new TemperatureThresholds();
                for (int i = 0; i < thresholds.length; i++) {
                    try {
                        thresholds[i] = cpuTempProvider.cpuTemperatureThresholds((byte)1);
                    } catch (CmdUnsupportedException cue){
                        ASMLog.warning.println("TemperatureSensorProvider.getTempSensorsForCPU(): failed to find threshold for CPU " + i);
                        // The same empty TemperatureThresholds object is shared by every cpu whose
                        // query is unsupported.
                        thresholds[i] = emptyThreshold;
                    }
                }
            }
            // A reading equal to this provider-supplied value means no reading: that cpu gets no
            // sensor and no cache entry while later cpus keep their slot, so readings {40,
            // unknown, 45} give sensors for slots 1 and 3.
            double unknown = cpuTempProvider.getCPUDefaultTemperatureValue();
            
            for (int i = 0; i < currentReadings.length; i++) {
                if (unknown != currentReadings[i]){
                    // makeKey turns (0, 2, i+1) into type i+1, index 0, the same key
                    // getCPUTemperatureSensor(i+1) looks up, and the put replaces any sensor
                    // cached earlier for that cpu.
                    retVal = normalizeSensor(new TemperatureSensor(0, (byte) 2, i+1, thresholds[i], currentReadings[i], (byte) 1));
                    sensors.add(retVal);
                    tempSensorCache.put(makeKey(0, (byte) 2, i+1), retVal);
                } else {
                    ASMLog.verbose.println("TemperatureSensorProvider.getTempSensorsForCPU()  unknown reading for cpu " + (i+1));
                }
            }//for
        } catch (SPException spe) {
            ASMLog.error.println("LIB - SYS.HEALTH -- TemperatureSensorProvider.getTempSensorsForCPU() failed " + spe);
        }
        return sensors;
    }
    
    /**
     * add the appropriate number of DASDs to an array list of temperature sensors.
     * @param sensors collection of sensors to add to.
     * @return the expanded collection. 
     */
    protected Collection getTempSensorsForDASD(Collection sensors) {
        if (null == sensors) 
            sensors = new ArrayList();
        
        //---- Get current temperatures
        try {
            double[] currentReading = dasdTempProvider.dasdCurrentTemperatures(); 
            TemperatureThresholds thresholds = null;
            try {
                // One thresholds object is shared by every dasd sensor built here, unlike the
                // per-cpu array.
                thresholds = dasdTempProvider.dasdTemperatureThresholds(); 
            } catch (CmdUnsupportedException cue){
                ASMLog.warning.println("TemperatureSensorProvider.getTempSensorsForDASD(): failed to find thresholds");
                // Only an unsupported query falls back to empty thresholds; any other SPException
                // from it ends the method through the outer catch.
                thresholds = new TemperatureThresholds();
            }
            //----- Create our TemperatureSensors now that we have the music.
            TemperatureSensor retVal = null;
            int length = currentReading.length;
            double defaultValue = dasdTempProvider.getDASDDefaultTemperatureValue();
            
            for (int i = 0; i < length; i++) {
                // Dasds reading the provider's default value are skipped without a log entry, and
                // the rest keep their 1-based slot numbers.
                if (defaultValue != currentReading[i]) {
                    retVal = normalizeSensor(new TemperatureSensor(0, (byte) 4, 
                            i + 1, thresholds, currentReading[i], (byte) 1));
                    sensors.add(retVal);
                    // For the second dasd the key is type:2::location:4::index:0, replacing any
                    // earlier entry for it.
                    tempSensorCache.put(makeKey(0, (byte) 4, i+1), retVal);
                }
            }//for
            
        } catch (SPException spe) {
            ASMLog.error.println("LIB - SYS.HEALTH -- TemperatureSensorProvider.getTempSensorsForDASD() failed " + spe);
        }
        return sensors;
    }
    
    /**
     * add the appropriate number of power supplies to an array list of temperature sensors.
     * @param sensors collection of sensors to add to.
     * @return the expanded collection. 
     */
    protected Collection getTempSensorsForPS(Collection sensors) {
        if (null == sensors) 
            sensors = new ArrayList();
        
        try {
            // Power supplies get no threshold query here, so every sensor shares this one empty
            // object, the same result getThresholdsHelper gives for location 3.
            TemperatureThresholds emptyThreshold = new TemperatureThresholds();
            
            double[] currentReading = psTempProvider.psCurrentTemperatures();
            //----- Create our TemperatureSensors now that we have the music.
            TemperatureSensor retVal = null;
            int length = currentReading.length;
            double defaultValue = psTempProvider.getPSDefaultTemperatureValue();
            
            for (int i = 0; i < length; i++) {
                if (defaultValue != currentReading[i]) {
                    retVal = normalizeSensor(new TemperatureSensor(0, (byte) 3, 
                           i + 1, emptyThreshold, currentReading[i], (byte) 1));
                    sensors.add(retVal);
                    // Same skip and cache rules as the dasd builder: default-valued readings get
                    // no sensor, and each put replaces the earlier object for that slot.
                    tempSensorCache.put(makeKey(0, (byte) 3, i + 1), retVal);
                }
            }
        } catch (SPException spe) {
            ASMLog.error.println("LIB - SYS.HEALTH -- TemperatureSensorProvider.getTempSensorsForPS() failed " + spe);
        }
        return sensors;
    }
    
    /* in the end, all of the sensors temperature values and threshold values are determined by the above methods. 
     * upon request for a particular sensor, then, the sensor should be cached.
     * upon subsequent request for the same sensor, the sensor should be returned from the cache after the appropriate fields are updated.
     * 
     */
    
    protected TemperatureSensor getTempSensorHelper(int type, byte location, int index) throws SPException{
    
        if (ASMLog.getVerboseEnabled()) {
            StringBuffer sb = 
                new StringBuffer("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTempSensorHelper() type = ");
            sb.append(type);             
            sb.append(", location = ");
            sb.append(location);             
            sb.append(", index = ");
            sb.append(index);
               
            ASMLog.verbose.println(sb);
        }
        
        // For cpu, power supply and dasd, makeKey collapses (0, location, slot) to (slot,
        // location, 0), which is the form the bulk builders store, so a sensor they built is found
        // here.
        TemperatureSensor retVal = (TemperatureSensor)tempSensorCache.get(makeKey(type,location,index));

        if (null == retVal) {
            // The reading is taken before thresholds, so a read failure such as
            // DataInvalidException for an unknown location or planar type propagates before
            // anything is cached.
            double currentReading = getReading(type,location,index);
            TemperatureThresholds thresholds = null;
            try {
                // A threshold failure falls back to an empty object, so a sensor can be cached
                // with a reading but no limits.
                thresholds = getThresholdsHelper(type,location,index);
            } catch (SPException spe) {
                ASMLog.verbose.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getTempSensorHelper(): Caught Exception! : " + spe);
                thresholds = new TemperatureThresholds();
            }
            // The sensor keeps the caller's type, location and index rather than the collapsed key
            // values, so later refreshes from it rebuild the same key.
            retVal = normalizeSensor(new TemperatureSensor(type, location, index, thresholds, currentReading, (byte) 1));
            tempSensorCache.put(makeKey(type, location, index), retVal);
        } else {
            ASMLog.verbose.println("TemperatureSensorProvider.getTempSensorHelper(): " +
                    "retreived TemperatureSensor with key " + makeKey(type, location, index) + " from cache!");
            // refreshReadingHelper finds this same entry and updates the object in place, so the
            // returned sensor is the one earlier callers already hold.
            retVal = refreshReadingHelper(retVal);
        }
        return retVal;
    }
    
    protected TemperatureThresholds getThresholdsHelper(int type,
            byte location, int index) throws SPException{
        // Threshold lookups are cached apart from sensors but under the same makeKey strings.
        TemperatureThresholds retVal = (TemperatureThresholds)tempThreshCache.get(makeKey(type,location,index));
        
        if (null == retVal) {
            // Starting from an empty object means power supply, unknown locations or types, and
            // provider failures all end up as empty thresholds.
            retVal = new TemperatureThresholds();
            TemperatureThresholds newVal = null;
            // Narrowing to a byte wraps an index above 127, so 200 becomes -56.
            byte slot = (byte)index;
            try {
                switch (location) {
                case 1: // planar
                    switch (type) {
                        case 1:
                            retVal = sysTempProvider.centerCardTemperatureThresholds();
                            break;
                        case 6:
                            retVal = sysTempProvider.memAreaTemperatureThresholds();
                            break;
                        case 2:
                            retVal = sysTempProvider.serviceProcessorTemperatureThresholds();
                            break;
                        case 3:
                            retVal = sysTempProvider.cpuAreaTemperatureThresholds();
                            break;
                        case 5:
                            retVal = sysTempProvider.ioAreaTemperatureThresholds();
                            break;
                        case 4:
                            retVal = sysTempProvider.pciAreaTemperatureThresholds();
                            break;
                        default:
                            ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                                    "TemperatureSensorProvider.getThresholdsHelper(): " +
                                    "unrecognized planar temperature type");
                            break;
                    } // end of switch for type;
                break;
                case 2: // cpu
                    retVal = cpuTempProvider.cpuTemperatureThresholds(slot); 
                break;
                case 3: // power supply
                    ASMLog.error.println("TemperatureSensorProvider.getThresholdsHelper(): " +
                            "Location Power Supply");
                break;// no such thing as ps thresholds.
                case 4: // dasd
                    retVal = dasdTempProvider.dasdTemperatureThresholds(slot); 
                break;
                case 5: // system ambient
                     retVal = sysTempProvider.systemAmbientTemperatureThresholds();
                break;
                case 6: // bem
                    retVal = sysTempProvider.BEMTemperatureThresholds();
                break;
                default:
                    ASMLog.error.println("LIB - SYS.HEALTH -- " +
                    "TemperatureSensorProvider.getThresholdsHelper(): " +
                    "unrecognized location");
                } // end of switch for location
            } catch (SPException spe) {
                ASMLog.warning.println("LIB - SYS.HEALTH -- " +
                "TemperatureSensorProvider.getThresholdsHelper() caught " 
                + spe);
                spe.printStackTrace(ASMLog.warning);
            }
            // A failed provider call leaves the empty default in retVal, and it is cached like a
            // real answer, so later calls for that key return empty thresholds without asking the
            // provider again.
            tempThreshCache.put(makeKey(type,location,index), retVal);
        } //end of null == retVal chk.
        
        return retVal;
    }
    
    /**
     * The object returned is the cached one, which may not be the sensor passed in.
     */
    protected TemperatureSensor refreshReadingHelper(TemperatureSensor sensor) throws SPException{
       return refreshReadingHelper(sensor.getSensorType(), sensor.getSensorLocation(), sensor.getIndex());
    }
    
    protected TemperatureSensor refreshReadingHelper(int type, byte location, int index) 
    	throws SPException{

        // On a miss this defers to getTempSensorHelper, which misses too and builds the sensor; on
        // a hit getTempSensorHelper is not called, so the two methods do not recurse into each
        // other.
        TemperatureSensor retVal = (TemperatureSensor)tempSensorCache.get(makeKey(type,location,index));
        if (null == retVal) {
            retVal = getTempSensorHelper(type,location,index);
        } else {
            // Thresholds are not re-queried here; only the reading is replaced.
            retVal.setCurrentReading(getReading(type,location,index));
            tempSensorCache.put(makeKey(type,location,index), retVal); // refresh cache.
            ASMLog.verbose.println("TemperatureSensorProvider.refreshReadingHelper(): " +
                    "retreived and refreshed TemperatureSensor with key " + makeKey(type, location, index) + " from cache!");
        }
        return retVal;
    }
    
    protected double getReading(int type, byte location, int index) throws SPException{
        byte[] cmd = null;
        // Same byte narrowing as in getThresholdsHelper: slot 300 is passed to the provider as 44.
        byte slot = (byte)index;
        byte[] temp = null;
        switch (location) {
        case 1: // planar
            // Every branch of this inner switch returns or throws, so control never falls through
            // into the cpu case.
            switch (type) {
                case 1:
                return sysTempProvider.centerCardTemperature();  // thats easy. 
                case 6:
                return sysTempProvider.memAreaTemperature();
                case 2:
                return sysTempProvider.serviceProcessorTemperature();
                case 3:
                return sysTempProvider.cpuAreaTemperature();
                case 5:
                return sysTempProvider.ioAreaTemperature();
                case 4:
                return sysTempProvider.pciAreaTemperature();  
                default:
                throw new DataInvalidException("query for unsupported area");
            } // end of switch for type;
            case 2: // cpu
              return cpuTempProvider.cpuCurrentTemperatures(slot);            
            case 3: // power supply
              return psTempProvider.psCurrentTemperatures(slot);
            case 4: // dasd
                return dasdTempProvider.dasdCurrentTemperatures(slot); 
            // Ambient and BEM each read one system value and ignore type and slot.
            case 5: // system ambient
                 return sysTempProvider.systemAmbientTemperature();
            case 6: // bem
           
              return sysTempProvider.BEMTemperature();
            default:
                // Locations outside 1 to 6 throw rather than return a value, so
                // getTempSensorHelper caches nothing for them.
                throw new DataInvalidException("query for unsupported location");
        } 
    }
    
    

    /**
     * make a key based on the type, location and slot.
     * @param sensor the sensor to make the key from
     * @return the key built from the sensor's type, location and index.
     */
    protected static String makeKey(TemperatureSensor sensor) {
        return makeKey(sensor.getSensorType(), sensor.getSensorLocation(), sensor.getIndex());
    }
    
    /**
     * In some cases the type/index relationship is irregular (i.e. planar)
     *    so we're simply storing temps by type. 
     *    So to generate a key allow for this case.
     * @param type the type(kind) of the sensor
     * @param location the location of the sensor
     * @param index the slot in which the sensor rests.
     * @return a string "key" that can be used to identify the sensor in a hash or a cache.
     */
    protected static String makeKey(int type, byte location, int index) {
       
        // Examples: (0, 2, 3) gives type:3::location:2::index:0, (6, 1, 0) stays
        // type:6::location:1::index:0, and (9, 6, 4) gives type:0::location:6::index:0.
        int keyType = indexToType(type, location, index);
        // When type already equals the mapped value the index is kept, so (3, 2, 3) keeps index 3
        // and yields a different key from (0, 2, 3).
        if (type != keyType) {
            index = 0;
            type = keyType;
        }
        StringBuffer key = new StringBuffer();
        // The field labels and separators keep fields apart, so type 1 index 12 and type 11 index
        // 2 cannot produce the same string.
        key.append("type:");key.append(type); key.append("::");
        key.append("location:");key.append(location); key.append("::");
        key.append("index:");key.append(index); 
        return key.toString();
    }
    
    /**
     * Maps a sensor to the type used in its cache key: planar and system sensors keep
     * their type, cpu, power supply and dasd sensors use their index, anything else uses 0.
     */
    protected static int indexToType(int type, byte location, int index) {
        int retval = type;
        switch (location) {
            case 1: // planar
                // as is
                break;
            case 2: // cpu
            case 3: // power supply
            case 4: // dasd
                retval = index;
                break;
            case 5: // system ambient
                // as is
                break;
            default: 
                // This covers BEM (location 6) and any unrecognized location, so all of them key
                // on type 0.
                retval = 0;
        }
        return retval;
    }
    
    /**
     * No-op; returns the sensor unchanged.
     * @param sensor the sensor to normalize
     * @return the same sensor
     */
    public static TemperatureSensor normalizeSensor(TemperatureSensor sensor){
        
        if (ASMLog.getVerboseEnabled())
            ASMLog.verbose.println("LIB - SYS.HEALTH -- TemperatureSensorProvider.normalizeSensor() no-op version.");
        
        // Callers cache and return this method's result rather than its argument, so a version
        // returning a different object would change what the caches hold.
        return sensor;
    }
    
    /**
     * Maps makeKey strings to TemperatureSensor objects; filled by the bulk builders, which
     * replace entries with new objects, and by getTempSensorHelper.
     */
    private final Hashtable tempSensorCache;
    /**
     * Maps makeKey strings to TemperatureThresholds; only getThresholdsHelper reads or writes it,
     * so thresholds attached by the bulk builders are not stored here.
     */
    private final Hashtable tempThreshCache;
    
    /**
     * Used in the shown code only by the constructor, to obtain the four providers below.
     */
    protected SPInterfaceFactory factory;    
    
    protected CPUTemperatureProviderInterface cpuTempProvider; // init'ed in cstr.
    protected DASDTemperatureProviderInterface dasdTempProvider; // init'ed in cstr.
    protected PowerSupplyTemperatureProviderInterface psTempProvider; // init'ed in cstr.
    protected SystemTemperatureProviderInterface sysTempProvider; // init'ed in cstr.
    
}
