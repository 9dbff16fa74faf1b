package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.ReadingUnavailableException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.DisplayMappings;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSensorReadingRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSensorReadingResponse;
import com.ibm.sysmgt.lib.system.health.GenericSensor;
import com.ibm.sysmgt.lib.system.health.SensorProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.Unsigned;
import com.ibm.util.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
* Implements Sensor values reporting from the SDR repository.
*/
 
public class IPMISensorProvider implements SensorProviderInterface {
    /**
     * Built once in the constructor and reused for every refresh of the sensor list.
     */
    protected SDRProvider sdrProvider = null;
    protected IPMICommSession session = null;
    
    protected Locale sensorLocale = null;
    
    /**
     * Keyed by GenericSensor.getUniqueSensorIdentifier; values are GenericSensor objects handed
     * out by getSensors().
     */
    protected Hashtable sensorCache = null;
    /**
     * Keyed by sensor number masked to 0..255 as an Integer; values are the SDRSensorIdentity
     * records that last failed to read.
     */
    protected Hashtable unreadSensorCache = null;
    
    protected IPMISensorStringMapper sensorMapper = null;
    
    /**
     * Guards the first getSensors() call; afterwards sensors are refreshed, not rebuilt from the
     * full SDR list.
     */
    protected boolean isInitialized = false;

    
    /** Constructor */
    public IPMISensorProvider(IPMICommSession session, Locale locale) throws SPException
    {
        //create the sensor cache
        sensorCache = new Hashtable();
        //cache of SDRs that wouldn't create GenericSensor objects b/c of ReadingUnavailableException
        unreadSensorCache = new Hashtable();
        
        this.session = session;
        
        sdrProvider = new SDRProvider(session);
        sensorLocale = locale;
        sensorMapper = new IPMISensorStringMapper(sensorLocale);
    
    }
    
    /** Constructor which uses default locale */
    public IPMISensorProvider(IPMICommSession session) throws SPException   {
        this(session, Locale.getDefault());
    }
    
    /**
     * Creates the sensors on the first call and refreshes them afterwards.
     */
    public Collection getSensors() 
    {
        if (!this.isInitialized) {
            this.createAndCacheSensors();
            this.isInitialized = true;
        } else {
            this.updateCachedSensors();
        }
        
        // Returns a live view of the cache values, so a later getSensors() call changes what an
        // earlier caller sees.
        return this.sensorCache.values();//return all the cached sensors
    }
    
    public String getStringForKey(String key) {
        return this.sensorMapper.getStringForKey(key);
    }

    public String getStringForKeyAndValues(String _key, Object[] _insertionValues) {
        return this.sensorMapper.getFormattedStringForKey(_key, _insertionValues);
    }
    
    protected void createAndCacheSensors() {
        ASMLog.verbose.println("Creating and caching sensors");
        Vector sdrRecords = null;
        
        sdrRecords = this.sdrProvider.getAllSDRSensorIdentities();
        
        Iterator itr = sdrRecords.iterator();
        while (itr.hasNext()) {
            SDRSensorIdentity next = (SDRSensorIdentity)itr.next();
            ASMLog.verbose.println("IPMISensorProvider.createAndCacheSensors() trying sensor "+next.getSensorNumber());
            try {
                GenericSensor sensor = this.mapSDRSensorRecordToGenericSensor(next);
                this.sensorCache.put(GenericSensor.getUniqueSensorIdentifier(sensor), sensor);
            } catch (ReadingUnavailableException rux) {
                // The & 0xff keeps negative byte sensor numbers as 0..255, e.g. 0xC8 stays 200
                // rather than -56, matching the removal key used later.
                this.unreadSensorCache.put(new Integer(next.getSensorNumber() & 0xff), next);//cache the sdr record
            }
        }
    }
    
    protected void updateCachedSensors() {
        ASMLog.verbose.println("Updating cached sensors");
        //go through each sensor in the cache and update accordingly
        Enumeration sensors = this.sensorCache.elements();
        
        // The loop writes to and removes from sensorCache while enumerating it; Hashtable
        // enumerations from elements() do not fail fast on that.
        while (sensors.hasMoreElements()) {
            GenericSensor sensor = (GenericSensor)sensors.nextElement();
            
            int num = sensor.getSensorNumber();
            
            // Rereads the SDR by number so each refresh uses current record contents rather than
            // the ones from creation.
            SDRSensorIdentity next = this.sdrProvider.getSDRSensorIdentity(num);//updates information for that sensor number
            try {
                sensor = this.mapSDRSensorRecordToGenericSensor(next);
                
                //dump old sensor and replace with new one
                this.sensorCache.put(GenericSensor.getUniqueSensorIdentifier(sensor), sensor);
            } catch (ReadingUnavailableException rux) {
                //old sensor moved to the unread cache until it can be read again
                this.sensorCache.remove(GenericSensor.getUniqueSensorIdentifier(sensor));
                // A sensor that stops reading moves into the unread cache and is retried in the
                // second loop of this same call.
                this.unreadSensorCache.put(new Integer(next.getSensorNumber() & 0xff), next);    
            }
        }
        
        //go through each unread sensor and try to read it again
        Enumeration unreadSensors = this.unreadSensorCache.elements();
        
        // Also holds sensors just moved here by the first loop, so a sensor that failed once may
        // be read twice in one refresh.
        while (unreadSensors.hasMoreElements()) {
            SDRSensorIdentity next = (SDRSensorIdentity)unreadSensors.nextElement();
            
            try {
                GenericSensor sensor = this.mapSDRSensorRecordToGenericSensor(next);
                
                //move sensor out of unread sensor cache and into sensor cache
                this.sensorCache.put(GenericSensor.getUniqueSensorIdentifier(sensor), sensor);
                this.unreadSensorCache.remove(new Integer(next.getSensorNumber() & 0xff));
            } catch (ReadingUnavailableException rux) {
                ASMLog.verbose.println("IPMISensorProvider.updateCachedSensors() still unable to read sensor "+next.getSensorNumber());
            }
        }
    }
    
    protected GenericSensor mapSDRSensorRecordToGenericSensor(SDRSensorIdentity record) throws ReadingUnavailableException  {
        // Unsigned.toInt turns the byte sensor number into 0..255 so the number stored on the
        // sensor matches the cache keys.
        GenericSensor sensor = new GenericSensor(this, Unsigned.toInt(record.getSensorNumber()), this.sensorMapper);
        
        sensor.setSensorLabelKey(this.generateLabelKey(record));
        
        //label insertion values
        sensor.setLabelInsertionValues(this.generateLabelInsertionValues(record));
        
        sensor.setSensorValueKey(this.generateValueKey(record));
        
        //value insertion values
        sensor.setValueInsertionValues(this.generateValueInsertionValues(record));

        return sensor;
    }
    
    protected String generateLabelKey(SDRSensorIdentity record) {
        //need to parse the label name into a label key
        String retval = null;
        
        // The label key is the raw SDR ID string, read up to the stated length or a terminating
        // zero, whichever comes first.
        retval = IntelByteBuffer.ReadASCIIZ(record.getStringId(), 0, record.getStringIdLength());
        
        return retval;
    }
    
    /**
     * Throws ReadingUnavailableException when the sensor is absent, its scanning is off, or its
     * reading is unavailable; callers use that to move the record to the unread cache.
     */
    protected String generateValueKey(SDRSensorIdentity record) throws ReadingUnavailableException {
        String retval = null;
        
        IPMIResponse tResp = null;
        GetSensorReadingResponse resp = null;
        
        GetSensorReadingRequest req = new GetSensorReadingRequest(record.getSensorNumber());
        
        try {
            tResp = this.session.getProvider().sendRequest(req);
            resp = GetSensorReadingResponse.getInstance(tResp);
        } catch (ComponentNotInstalledException cnix) {
            ASMLog.verbose.println("IPMISensorProvider.generateValueKey() got \"requested sensor/data/record not present\" for sdr = "+record.toString());
            // A "not present" completion parks the sensor in the unread cache instead of reporting
            // a state.
            throw new ReadingUnavailableException("requested sensor, data, or record not present");
        } catch (SPException spx) {
            /*
             * in general processing error cmpl code or unknown exception
             */
            ASMLog.warning.println("IPMISensorProvider.generateValueKey() caught for sdr = "+record.toString());
            spx.printStackTrace(ASMLog.warning);
            // Other send or completion errors still produce a sensor, with an unknown state,
            // rather than parking it.
            return "STATE_UNKNOWN";
        }
        
        //check to make sure scanning enabled
        if (!resp.isSensorScanningEnabled()) {
            ASMLog.warning.println("IPMISensorProvider.generateValueKey() found sensor scanning disabled for sensor "+record.getSensorNumber());
            throw new ReadingUnavailableException("sensor scanning disabled");
        }
        //check to make sure value/state available
        if (!resp.isReadingStateAvailable()) {
            ASMLog.warning.println("IPMISensorProvider.generateValueKey() couldn't read value/state for sensor "+record.getSensorNumber());
            throw new ReadingUnavailableException("reading/state unavailable");
        }
        
        // Event/reading type 1 is the threshold class; every other type is decoded as a discrete
        // state bitmask.
        switch (record.getEventReadingType()) {
            case 1: //threshold sensor
                retval = this.getThresholdValueKey(record, resp);
                break;
            default:
                retval = this.getDiscreteValueKey(record, resp);
                break;
        }
        
        return retval;
    }
    
    protected String getThresholdValueKey(SDRSensorIdentity record, GetSensorReadingResponse resp) {
        String retval = null;
        
        if (ASMLog.getVerboseEnabled())
        {
            StringBuffer sb = new StringBuffer("IPMISensorProvider.getThresholdValueKey() processing ");
            sb.append(record.toString()).append(" with ");
            sb.append("sensor reading = ").append(resp.getSensorReading()).append(" (currently ignored)");
            sb.append(" and theshold status = ");
            
            byte threshStatus = resp.getThresholdStatus();
            // Prints the status byte as two hex digits, e.g. 0x05 becomes "05" instead of "5".
            sb.append("0x").append(Integer.toHexString((threshStatus & 0xF0) >> 4));
            sb.append(Integer.toHexString(threshStatus & 0xF));
            
            ASMLog.verbose.println(sb.toString());
        }
        
        
        // Upper states are tested before lower ones, and on each side the most severe state first, so
        // the first match wins when several bits are set.
        if (resp.isReadingNormal()) 
            retval = "STATE_NOMINAL";
        else if (resp.atOrAboveUpperNonRecoverable()) 
            retval = "STATE_UPPER_NON_RECOVERABLE";
        else if (resp.atOrAboveUpperCritical()) 
            retval = "STATE_UPPER_CRITICAL";
        else if (resp.atOrAboveUpperNonCritical())
            retval = "STATE_UPPER_NON_CRITICAL";
        else if (resp.atOrBelowLowerNonRecoverable()) 
            retval = "STATE_LOWER_NON_RECOVERABLE";
        else if (resp.atOrBelowLowerCritical()) 
            retval = "STATE_LOWER_CRITICAL";
        else if (resp.atOrBelowLowerNonCritical()) 
            retval = "STATE_LOWER_NON_CRITICAL";
        else
            retval = "STATE_UNKNOWN";
            
        return retval;
    }
    
    protected String getDiscreteValueKey(SDRSensorIdentity record, GetSensorReadingResponse resp) {
        String retval = null;
        
        //get the 16 bit sensor offset status bitmask
        short discreteStatus = resp.getDiscreteStatus(); 

        //convert to boolean array of sensor offset status
        boolean statusMask[] = UtilityFormatter.convertIntToBooleanArray(discreteStatus, 16);

        //get the 16 bit discrete readings bitmask
        short discreteRdMask = record.getDiscreteReadingMask();

        //convert to a boolean array of possible reading bitmask
        boolean possibleMask[] = UtilityFormatter.convertIntToBooleanArray(discreteRdMask, 16);
        
        if (ASMLog.getVerboseEnabled())
        {
            StringBuffer sb = new StringBuffer("IPMISensorProvider.getDiscreteValueKey() processing ");
            sb.append(record.toString()).append(" with ");
            sb.append("sensor reading = ").append(resp.getSensorReading()).append(" (currently ignored)");
            sb.append(" and sensor-specific offset bits = ");
            
            for (int bit=15; bit>=0; bit--) {
                if (statusMask[bit]) sb.append("1");
                else sb.append("0");
            }
            
            ASMLog.verbose.println(sb.toString());
            
            sb = new StringBuffer("IPMISensorProvider.getDiscreteValueKey() possible readings mask = ");
            for (int bit=15; bit>=0; bit--) {
                if (possibleMask[bit]) sb.append("1");
                else sb.append("0");
            }
            ASMLog.verbose.println(sb.toString());
        }
        
        //get the sensor type and event/reading type
        int sensorType = record.getSensorType() & 0xff;
        int evtReadingType = record.getEventReadingType() & 0xff;
        
        //get the mfg ID so we can figure out event/reading names if required
        int mfg = -1;
        try {
            mfg = this.session.getDeviceIDInfo().getManufacturerID();
        } catch (SPException spx) {
            /*
             * ignore spe and just dont try to look up mfg specific data
             */
            ASMLog.warning.println("IPMISensorProvider.getDiscreteValueKey() failed to get mfg IANA");
        }
        
        /*
         * check presence-type sensors whose presence bit is supported but not set
         */
        if ((evtReadingType == 0x6F) || 
            ((mfg == 2) &&
             ((evtReadingType == 0x70) || (evtReadingType == 0x71)))) 
        {
            // Each case reports absence only when the sensor declares its presence bit possible
            // but does not assert it.
            if ((mfg == 2 &&
                 sensorType == 0xC1 && 
                 possibleMask[0] && !statusMask[0]) || //OEM sensor
                (sensorType == 0x07 && 
                 possibleMask[7] && !statusMask[7]) || //processor
                (sensorType == 0x08 &&
                possibleMask[0] && !statusMask[0]) || //power supply
                (sensorType == 0x0C &&
                possibleMask[6] && !statusMask[6]) || //memory
                (sensorType == 0x29 &&
                possibleMask[2] && !statusMask[2] )) //battery
            {
              //if presence bit not indicating presence
              ASMLog.verbose.println("IPMISensorProvider.getDiscreteValueKey() presence bit available but not set, so init status NOT_PRESENT");
              retval = "NOT_PRESENT";
            }
        }
            
        
        
        //loop until encounter first set status bit and create event reading value string key using sensor type, event/reading type, and bit offset
        for (int i=0; i<15; i++) {
            if (statusMask[i]) {
                retval = DisplayMappings.getEventReadingValueStringKey(mfg, sensorType, evtReadingType, (byte)i);
                break;
            }
        }
        
        // No asserted offset and no absence finding yields a normal state.
        if (retval == null) {
            retval = "STATE_NORMAL";
            ASMLog.verbose.println("IPMISensorProvider.getDiscreteValueKey() assuming normal");
        }
        return retval;
    }
    
    protected Object[] generateLabelInsertionValues(SDRSensorIdentity record) {
        Object[] retval = null;
        
        // Always null: no label insertion values are supplied.
        return retval;
    }
    
    protected Object[] generateValueInsertionValues(SDRSensorIdentity record) {
        Object[] retval = null;
        
        // Always null: no value insertion values are supplied.
        return retval;
    }
}
