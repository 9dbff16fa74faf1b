/*
 * Collects hardware health data for fans, power supplies, temperatures and voltages from providers
 * obtained through an SPInterfaceFactory, and turns each reading into a GenericSensor described by
 * a label key, a value key and insertion values. getSensors first asks the system statistics
 * provider whether the system is powered on. If it is, getSensors fills one collection through the
 * four group methods in a fixed order; if not, it returns a single power-state sensor marked
 * offline. Each group method maps its typed sensors through an overloaded buildLabel/buildValue
 * pair. The value builders compare the last reading against the available thresholds to choose a
 * status key. Unit and qualifier text is resolved through the SensorStringMapper while each sensor
 * is being built.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Class to implement the SensorProviderInterface.
 *
 */
public class SensorProvider implements SensorProviderInterface {

    /**
     * Base name of the resource bundle that defaultMapper is built from; the KEY_ constants below
     * are looked up in it.
     */
    public static final String COMMON_SENSOR_BUNDLENAME = "com.ibm.sysmgt.lib.system.health"
            + ".GenericSensorResources";

    /**
     * A single static mapper created once per class load; the one-argument constructor assigns
     * this same instance, so every provider built that way shares it.
     */
    protected static final SensorStringMapper defaultMapper = new SensorStringMapper(
            COMMON_SENSOR_BUNDLENAME);

    /**
     * Prefix for every log line written by this class; methods append their own name to it, for
     * example ".getFanSensors()".
     */
    public static final String logPrefix = "LIB - SYS.HEALTH -- SensorProvider";

    /**
     * Label keys start here: they name the sensor being shown, and the builders pair some of them
     * with insertion values such as a fan complex number, CPU index or voltage.
     */
    public static final String KEY_LBL_FAN = "LBL_FAN";

    public static final String KEY_LBL_PS = "LBL_PS";

    public static final String KEY_LBL_PS_REDUNDANCY = "LBL_PS_REDUNDANCY";

    public static final String KEY_LBL_POWER_STATE = "LBL_POWER_STATE";

    public static final String KEY_LBL_TEMP_UNKNOWN = "LBL_TEMP_UNKNOWN";

    public static final String KEY_LBL_TEMP_AMBIENT = "LBL_TEMP_AMBIENT";

    public static final String KEY_LBL_TEMP_PS = "LBL_TEMP_PS";

    public static final String KEY_LBL_TEMP_CPU = "LBL_TEMP_CPU";

    public static final String KEY_LBL_TEMP_DASD = "LBL_TEMP_DASD";

    public static final String KEY_LBL_TEMP_BEM = "LBL_TEMP_BEM";

    public static final String KEY_LBL_TEMP_IO_AREA = "LBL_TEMP_IO_AREA";

    public static final String KEY_LBL_TEMP_PCI_AREA = "LBL_TEMP_PCI_AREA";

    public static final String KEY_LBL_TEMP_MEM_AREA = "LBL_TEMP_MEM_AREA";

    public static final String KEY_LBL_TEMP_CPU_AREA = "LBL_TEMP_CPU_AREA";

    public static final String KEY_LBL_TEMP_MGMT_PROC = "LBL_TEMP_MGMT_PROC";

    public static final String KEY_LBL_TEMP_CENTER_CARD = "LBL_TEMP_CENTER_CARD";

    /**
     * The voltage label keys that follow are chosen by buildLabel(VoltageSensor) from the sensor
     * location, and for planar sensors also from the sensor type.
     */
    public static final String KEY_LBL_VOLT_UNKNOWN = "LBL_VOLT_UNKNOWN";

    public static final String KEY_LBL_VOLT_PS = "LBL_VOLT_PS";

    public static final String KEY_LBL_VOLT_SENSOR = "LBL_VOLT_SENSOR";

    public static final String KEY_LBL_VOLT_SENSOR_ALTERNATE = "LBL_VOLT_SENSOR_ALTERNATE";

    public static final String KEY_LBL_VOLT_SYSTEM_BATTERY = "LBL_VOLT_SYSTEM_BATTERY";

    public static final String KEY_LBL_VOLT_TERMINATOR = "LBL_VOLT_TERMINATOR";

    public static final String KEY_LBL_VOLT_VRM = "LBL_VOLT_VRM";

    /**
     * Value keys start here. The *_WITH_READING keys and the threshold keys are set with a
     * two-element insertion array of reading and unit text, while KEY_VAL_STAT_UNKNOWN is set with
     * no insertion values.
     */
    public static final String KEY_VAL_STAT_UNKNOWN_WITH_READING = "VAL_STAT_UNKNOWN_WITH_READING";

    public static final String KEY_VAL_STAT_UNKNOWN = "VAL_STAT_UNKNOWN";

    public static final String KEY_VAL_STAT_SPEED = "VAL_STAT_SPEED";

    public static final String KEY_VAL_STAT_OFFLINE = "VAL_STAT_OFFLINE";

    public static final String KEY_VAL_STAT_STOPPED = "VAL_STAT_STOPPED";

    public static final String KEY_VAL_STAT_FAILED = "VAL_STAT_FAILED";

    public static final String KEY_VAL_STAT_NORMAL = "VAL_STAT_NORMAL";

    public static final String KEY_VAL_STAT_NORMAL_WITH_READING = "VAL_STAT_NORMAL_WITH_READING";

    /**
     * The OVER and UNDER keys form three levels per direction (warning, soft shutdown, hard
     * shutdown); the value builders move toward the more severe level only when the reading has
     * passed the level before it.
     */
    public static final String KEY_VAL_STAT_OVER_HIGH_HARD = "VAL_STAT_OVER_HIGH_HARD";

    public static final String KEY_VAL_STAT_UNDER_LOW_HARD = "VAL_STAT_UNDER_LOW_HARD";

    public static final String KEY_VAL_STAT_OVER_HIGH_SOFT = "VAL_STAT_OVER_HIGH_SOFT";

    public static final String KEY_VAL_STAT_UNDER_LOW_SOFT = "VAL_STAT_UNDER_LOW_SOFT";

    public static final String KEY_VAL_STAT_OVER_HIGH_WARNING = "VAL_STAT_OVER_HIGH_WARNING";

    public static final String KEY_VAL_STAT_UNDER_LOW_WARNING = "VAL_STAT_UNDER_LOW_WARNING";

    /**
     * Presence, redundancy and expectation keys take no reading; getPSSensors uses the presence
     * and redundancy keys without value insertion values.
     */
    public static final String KEY_VAL_PRES_PRESENT = "VAL_PRES_PRESENT";

    public static final String KEY_VAL_PRES_NOTPRESENT = "VAL_PRES_NOTPRESENT";

    public static final String KEY_VAL_REDUNDANCY_REDUNDANT = "VAL_REDUNDANCY_REDUNDANT";

    public static final String KEY_VAL_REDUNDANCY_NONREDUNDANT = "VAL_REDUNDANCY_NONREDUNDANT";

    public static final String KEY_VAL_EXP_EXPECTED = "VAL_EXP_EXPECTED";

    public static final String KEY_VAL_EXP_NOTEXPECTED = "VAL_EXP_NOTEXPECTED";

    // The following are used when building strings for Voltage Sensors.
    public static final String KEY_VOLT_ALT_AUX = "VOLT_ALT_AUX";

    /**
     * Each of these qualifier keys is resolved to text at label-build time and passed as the
     * second insertion value of KEY_LBL_VOLT_SENSOR_ALTERNATE.
     */
    public static final String KEY_VOLT_ALT_PCI = "VOLT_ALT_PCI";

    public static final String KEY_VOLT_ALT_REMOTE = "VOLT_ALT_REMOTE";

    public static final String KEY_VOLT_ALT_ALTERNATE = "VOLT_ALT_ALTERNATE";

    public static final String KEY_VOLT_ALT_IO_STANDBY = "VOLT_ALT_IO_STANDBY";

    public static final String KEY_VOLT_ALT_IO = "VOLT_ALT_IO";

    /**
     * Unit keys are turned into text through the mapper and placed as the second insertion value
     * next to the numeric reading; KEY_UNIT_UNKNOWN is used when a sensor reports a unit code the
     * builders do not handle.
     */
    public static final String KEY_UNIT_CELCIUS = "UNIT_CELCIUS";

    public static final String KEY_UNIT_FAHRENHEIT = "UNIT_FAHRENHEIT";

    public static final String KEY_UNIT_RPM = "UNIT_RPM";

    public static final String KEY_UNIT_PERCENT = "UNIT_PERCENT";

    public static final String KEY_UNIT_VOLTS = "UNIT_VOLTS";

    public static final String KEY_UNIT_MILLIVOLTS = "UNIT_MILLIVOLTS";

    public static final String KEY_UNIT_UNKNOWN = "UNIT_UNKNOWN";

    /**
     * Source of every hardware provider this class queries; each group method builds or fetches
     * its provider from it on each call, so nothing is cached between calls to getSensors.
     */
    protected final SPInterfaceFactory factory;

    /**
     * Resolves unit and qualifier keys during building and backs getStringForKey and
     * getStringForKeyAndValues.
     */
    protected final SensorStringMapper mapper;

    protected final String strAux = null;

    protected final String strPCI = null;

    protected final String strRemote = null;

    /**
     * Uses the shared defaultMapper, so label and value keys resolve against
     * COMMON_SENSOR_BUNDLENAME.
     */
    public SensorProvider(SPInterfaceFactory _factory) {
        this.factory = _factory;
        this.mapper = SensorProvider.defaultMapper;
    }

    /**
     * Lets a caller supply a different mapper; the builders then resolve unit and qualifier text
     * through it, and the two lookup methods below delegate to it as well.
     */
    public SensorProvider(SPInterfaceFactory _factory, SensorStringMapper _mapper) {
        this.factory = _factory;
        this.mapper = _mapper;
    }

    /**
     * Returns a new collection on every call. While powered on it holds fan, power supply,
     * temperature and voltage sensors in that order; while powered off it holds exactly one
     * power-state sensor.
     */
    public Collection getSensors() {
        ASMLog.verbose.println(SensorProvider.logPrefix + ".getSensors() entered.");
        Collection sensors = new ArrayList();

        // Fetched with a false argument, as are the other providers in this class.
        SystemStatisticsProviderInterface sysStatProv = factory.getSystemStatisticsProvider(false);
        // Defaults to true so that a failed power query still leads to a full sensor scan rather
        // than an offline report.
        boolean bSystemPoweredOn = true;
        try {
            // An SPException here is swallowed on purpose, which leaves bSystemPoweredOn at true.
            bSystemPoweredOn = sysStatProv.powerOn();
        } catch (SPException spx) {}

        if (bSystemPoweredOn) {
            // Each group method adds to the collection it is given and returns that same
            // collection, so reassigning it keeps a single list; the order of these calls is the
            // order of the sensors in the result.
            sensors = getFanSensors(sensors);
            sensors = getPSSensors(sensors);
            sensors = getTemperatureSensors(sensors);
            sensors = getVoltageSensors(sensors);
        }
        // The system is powered off.
        else {

            // The power-off path does no hardware reads beyond the power query; the value key is
            // set with no insertion values, since none are needed.
            GenericSensor sensor = new GenericSensor(this);
            sensor.setSensorLabelKey(SensorProvider.KEY_LBL_POWER_STATE);
            sensor.setSensorValueKey(SensorProvider.KEY_VAL_STAT_OFFLINE);
            sensors.add(sensor);
        }
        // Logs the count for both branches, so a powered-off system logs a count of 1.
        ASMLog.verbose.println(SensorProvider.logPrefix + ".getSensors() number of sensors found = "
                + sensors.size());

        return sensors;
    }

    /**
     * Delegates to the mapper this instance was built with.
     */
    public String getStringForKey(String key) {
        return mapper.getStringForKey(key);
    }

    /**
     * Fills the key's pattern with the given values through the mapper, for example a fan label
     * key with the complex number as its argument.
     */
    public String getStringForKeyAndValues(String _key, Object[] _insertionValues) {
        return mapper.getFormattedStringForKey(_key, _insertionValues);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Fan Sensors
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a Collection of GenericSensor objects for each fan in the system
     * @param fanSensors the Collection to add the Fan sensors to.
     * @return the Collection of fan-related GenericSensor objects.
     */
    protected Collection getFanSensors(Collection fanSensors) {
        // This local variable hides the static logPrefix field inside this method and holds the
        // prefix with the method name added.
        String logPrefix = SensorProvider.logPrefix + ".getFanSensors()";
        ASMLog.verbose.println(logPrefix);
        // A new FanSensorProvider is made on each call; the collection passed in must not be null,
        // because fan sensors are added to it without a null check.
        FanSensorProvider provider = new FanSensorProvider(factory);

        FanSpeedSensor fs = null;
        // Every element is cast to FanSpeedSensor below, so the provider must return only that
        // type or a ClassCastException escapes.
        Collection c = provider.getFanSensors(null);
        Iterator i = c.iterator();
        while (i.hasNext()) {
            fs = (FanSpeedSensor) i.next();
            // Each fan adds exactly one GenericSensor, even when its value could not be read,
            // because the mapping result is added regardless of the builder outcome.
            fanSensors.add(mapFanSpeedSensorToGeneric(fs));
        }
        return fanSensors;
    }

    protected GenericSensor mapFanSpeedSensorToGeneric(FanSpeedSensor fs) {
        // The boolean results of buildLabel and buildValue are ignored here; a sensor whose status
        // could not be read is still returned, carrying KEY_VAL_STAT_UNKNOWN.
        GenericSensor gs = new GenericSensor(this, mapper);
        buildLabel(fs, gs);
        buildValue(fs, gs);
        return gs;
    }

    /**
     * Always succeeds; the label is KEY_LBL_FAN with the fan complex number boxed as its only
     * insertion value, for example complex 2 gives the argument Integer 2.
     */
    protected static boolean buildLabel(FanSpeedSensor fs, GenericSensor gs) {
        String labelKey = SensorProvider.KEY_LBL_FAN;
        Object[] insertionValues = { new Integer(fs.getFanComplexNumber())};
        gs.setSensorLabelKey(labelKey);
        gs.setLabelInsertionValues(insertionValues);
        return true;
    }

    /**
     * Picks the value key from the raw status code. Three specific codes map to not-present,
     * offline and stopped with no insertion values; any other code is treated as running and
     * reports the speed with its unit. Returns false only when the sensor throws
     * DataInvalidException.
     */
    protected boolean buildValue(FanSpeedSensor fs, GenericSensor gs) {

        String valueKey = null;
        Object[] insertionValues = null;
        boolean rc = true;
        try {
            // The status read is inside the try block, so an invalid status, as well as an invalid
            // reading in the default branch, ends in KEY_VAL_STAT_UNKNOWN.
            switch (fs.getSensorStatus()) {
                case 512 :
                    valueKey = SensorProvider.KEY_VAL_PRES_NOTPRESENT;
                    break;

                case 65536 :
                    valueKey = SensorProvider.KEY_VAL_STAT_OFFLINE;
                    break;

                case 131072 :
                    valueKey = SensorProvider.KEY_VAL_STAT_STOPPED;
                    break;

                default :
                    // Example: unit code 1 with a last reading of 3200 gives the insertion values
                    // {3200.0, RPM text}, and unit code 2 with 75 gives {75.0, percent text}.
                    valueKey = SensorProvider.KEY_VAL_STAT_SPEED;
                    String units = null;
                    // 1 = RPM, 2 = percentage of full speed
                    if (1 == fs.getUnitsOfMeasure()) {
                        units = mapper.getStringForKey(SensorProvider.KEY_UNIT_RPM);
                    } else if (2 == fs.getUnitsOfMeasure()) {
                        units = mapper.getStringForKey(SensorProvider.KEY_UNIT_PERCENT);
                    } else {
                        units = mapper.getStringForKey(SensorProvider.KEY_UNIT_UNKNOWN);
                    }
                    insertionValues = new Object[] { new Double(fs.getLastReading()), units};
                    break;
            }
        } catch (DataInvalidException die) {
            // insertionValues is still null at this point unless the failure came after it was
            // assigned; the array is built in the last statement before the break, so on this path
            // it stays null.
            valueKey = SensorProvider.KEY_VAL_STAT_UNKNOWN;
            rc = false;
        }

        // Both setters run on every path, so the GenericSensor never keeps values from a previous
        // use.
        gs.setSensorValueKey(valueKey);
        gs.setValueInsertionValues(insertionValues);
        return rc;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Power Supply Sensors
    ////////////////////////////////////////////////////////////////////////////

    protected Collection getPSSensors(Collection psSensors) {
        // Hides the static logPrefix field, as in the other group methods.
        String logPrefix = SensorProvider.logPrefix + ".getPSSensors()";
        ASMLog.verbose.println(logPrefix);
        // Unlike getFanSensors, a null collection is replaced with a new list here, so this method
        // can be called on its own.
        if (null == psSensors) {
            psSensors = new ArrayList();
        }
        // The same fuel gauge provider answers both the per-supply queries and the redundancy
        // query below.
        FuelGaugeProviderInterface fuelGaugeProv = factory.getFuelGaugeProvider(false);
        String valueKey = null;
        GenericSensor sensor = null;
        try {
            boolean[] bInstalled = fuelGaugeProv.getPSInstalled();
            boolean[] bFailed = fuelGaugeProv.getPSFailed();
            Object[] insertionValues = null;

            // Only indexes covered by both arrays are reported. For example, installed {true,
            // true, false} and failed {false, true} give length 2: supply 1 is normal, supply 2 is
            // failed, and the third installed flag is ignored.
            int length = Math.min(bInstalled.length, bFailed.length);
            for (int i = 0; i < length; i++) {
                // Supplies are numbered from 1 in the label, so array index 0 is shown as supply
                // 1.
                insertionValues = new Object[] { new Integer(i + 1)};
                // A failed flag matters only for an installed supply; a supply that is not
                // installed reports not-present whatever its failed flag says.
                if (bInstalled[i]) {
                    if (bFailed[i]) {
                        valueKey = SensorProvider.KEY_VAL_STAT_FAILED;
                    } else {
                        valueKey = SensorProvider.KEY_VAL_STAT_NORMAL;
                    }
                } else {
                    valueKey = SensorProvider.KEY_VAL_PRES_NOTPRESENT;
                }
                sensor = new GenericSensor(this);
                sensor.setSensorLabelKey(SensorProvider.KEY_LBL_PS);
                sensor.setLabelInsertionValues(insertionValues);
                sensor.setSensorValueKey(valueKey);
                psSensors.add(sensor);
            }

        } catch (CmdUnsupportedException cue) {
            ASMLog.info.println(logPrefix + " power supply status is unsupported.");
        } catch (SPException spe) {
            ASMLog.warning.println(logPrefix + " failed to get Power Supply sensors. " + spe);
        }

        // The redundancy query is in a separate try block, so it is still attempted when the
        // per-supply query failed, and it adds at most one sensor after the per-supply ones.
        try {
            // valueKey is overwritten here, so whatever the loop left in it does not carry over
            // into the redundancy sensor.
            if (fuelGaugeProv.rRedundancyStatus())
                valueKey = SensorProvider.KEY_VAL_REDUNDANCY_REDUNDANT;
            else
                valueKey = SensorProvider.KEY_VAL_REDUNDANCY_NONREDUNDANT;

            sensor = new GenericSensor(this, mapper);
            sensor.setSensorLabelKey(SensorProvider.KEY_LBL_PS_REDUNDANCY);
            sensor.setSensorValueKey(valueKey);
            psSensors.add(sensor);
        } catch (CmdUnsupportedException cue) {
            ASMLog.info.println(logPrefix + " power supply redundancy status is unsupported.");
        } catch (SPException spe) {
            ASMLog.warning.println(logPrefix
                    + " failed to get Power Supply redundancy sensors. " + spe);
        }

        return psSensors;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Temperature Sensors
    ////////////////////////////////////////////////////////////////////////////

    protected Collection getTemperatureSensors(Collection sensors) {
        // Local prefix text reused for this method's error log.
        String logPrefix = SensorProvider.logPrefix + ".getPSSensors()";
        if (null == sensors) {
            sensors = new ArrayList();
        }
        try {
            // Building the provider and reading its sensors are both inside the try block; an
            // SPException from either one stops the group, but temperature sensors already added
            // are kept and the voltage group still runs afterward.
            TemperatureSensorProvider provider = new TemperatureSensorProvider(factory);
            TemperatureSensor ts = null;
            Collection c = provider.getTemperatureSensors();
            Iterator i = c.iterator();
            while (i.hasNext()) {
                ts = (TemperatureSensor) i.next();
                // Each element is cast to TemperatureSensor, so the provider's collection must
                // contain only that type.
                sensors.add(mapTemperatureSensorToGeneric(ts));
            }
        } catch (SPException spe) {
            ASMLog.error.println(logPrefix + " caught " + spe);
        }

        return sensors;
    }

    protected GenericSensor mapTemperatureSensorToGeneric(TemperatureSensor ts) {
        // As with fans, the builders' results are ignored, so every temperature sensor returned by
        // the provider becomes exactly one GenericSensor.
        GenericSensor gs = new GenericSensor(this, mapper);
        buildLabel(ts, gs);
        buildValue(ts, gs);
        return gs;
    }

    /**
     * Chooses the label from the sensor location, and for location 1 also from the sensor type.
     * Locations 2 to 4 carry the sensor index as their only insertion value; the others carry
     * none. Returns false only for an unrecognized location, which gets the unknown-temperature
     * label.
     */
    protected boolean buildLabel(TemperatureSensor ts, GenericSensor gs) {
        String labelKey = null;
        Object[] insertionValues = null;
        boolean rc = true;

        switch (ts.getSensorLocation()) {
            // planar
            case 1 :
                // A planar type outside 1 to 6 logs a warning but leaves labelKey null and rc
                // true, so the GenericSensor gets a null label key.
                switch (ts.getSensorType()) {
                    case 1 :
                        labelKey = SensorProvider.KEY_LBL_TEMP_CENTER_CARD;
                        break;
                    case 2 :
                        labelKey = SensorProvider.KEY_LBL_TEMP_MGMT_PROC;
                        break;
                    case 3 :
                        labelKey = SensorProvider.KEY_LBL_TEMP_CPU_AREA;
                        break;
                    case 4 :
                        labelKey = SensorProvider.KEY_LBL_TEMP_PCI_AREA;
                        break;
                    case 5 :
                        labelKey = SensorProvider.KEY_LBL_TEMP_IO_AREA;
                        break;
                    case 6 :
                        labelKey = SensorProvider.KEY_LBL_TEMP_MEM_AREA;
                        break;
                    default :
                        ASMLog.warning.println(SensorProvider.logPrefix
                                + ".buildLabel(): unrecognized planar " + "temperature type");
                        break;
                }
                break;

            case 2 :
                labelKey = SensorProvider.KEY_LBL_TEMP_CPU;
                // Example: a CPU sensor with index 2 gives KEY_LBL_TEMP_CPU with the insertion
                // value Integer 2; the index is boxed as Integer here but as Double in the voltage
                // labels.
                insertionValues = new Object[] { new Integer(ts.getIndex())};
                break;

            case 3 :
                labelKey = SensorProvider.KEY_LBL_TEMP_PS;
                insertionValues = new Object[] { new Integer(ts.getIndex())};
                break;

            case 4 :
                labelKey = SensorProvider.KEY_LBL_TEMP_DASD;
                insertionValues = new Object[] { new Integer(ts.getIndex())};
                break;

            case 5 :
                labelKey = SensorProvider.KEY_LBL_TEMP_AMBIENT;
                break;

            case 6 :
                labelKey = SensorProvider.KEY_LBL_TEMP_BEM;
                break;

            default :
                ASMLog.error.println("SensorProvider.buildLabel() unknown location. ");
                labelKey = SensorProvider.KEY_LBL_TEMP_UNKNOWN;
                rc = false;
                break;
        }

        // The label is set before buildValue runs, because buildValue reads gs.getSensorLabel()
        // when it writes its log messages.
        gs.setSensorLabelKey(labelKey);
        gs.setLabelInsertionValues(insertionValues);

        return rc;
    }

    /**
     * Picks a value key from the last reading and the high thresholds only; low thresholds are not
     * checked for temperatures. Returns false only when the reading is invalid. Without usable
     * thresholds it reports the reading as unknown-with-reading; otherwise it reports normal or
     * the most severe high level that was reached.
     */
    protected boolean buildValue(TemperatureSensor ts, GenericSensor gs) {

        // Get the last reading into the temp (in Celcius or Fahrenheit)
        double lastReading;
        try {
            lastReading = ts.getLastReading();
        } catch (DataInvalidException spe) {
            // The message is built only when warning logging is on, which avoids building the
            // label string for nothing.
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer(SensorProvider.logPrefix
                        + ".buildValue(Temp) no current reading for ");
                sb.append(gs.getSensorLabel());
                ASMLog.warning.println(sb.toString());
            }
            // if there is no current reading, don't try to find a threshold
            // value.
            gs.setSensorValueKey(SensorProvider.KEY_VAL_STAT_UNKNOWN);
            gs.setValueInsertionValues(null);
            return false;
        }

        // Construct the list of insertion values for threshold sentences.
        // 1 = Celcius, 2 = Fahrenheit
        String unitKey = SensorProvider.KEY_UNIT_UNKNOWN;
        // Any unit code other than 1 or 2 falls through to KEY_UNIT_UNKNOWN, but the reading is
        // still reported.
        if (1 == ts.getUnitsOfMeasure()) {
            unitKey = SensorProvider.KEY_UNIT_CELCIUS;
        } else if (2 == ts.getUnitsOfMeasure()) {
            unitKey = SensorProvider.KEY_UNIT_FAHRENHEIT;
        }

        // The same two-element array of reading and unit text serves every later outcome,
        // including the unknown-with-reading and threshold keys.
        Object[] insertionValues = new Object[] { new Double(lastReading),
                mapper.getStringForKey(unitKey)};

        // Get the thresholds if they're available.
        TemperatureThresholds thresholds = (TemperatureThresholds) ts.getThresholds();
        if (thresholds == null) {
            if (ASMLog.getInfoEnabled()) {
                StringBuffer sb = new StringBuffer(SensorProvider.logPrefix
                        + ".buildValue(Temp) no thresholds found for ");
                sb.append(gs.getSensorLabel());
                sb.append(" = ");
                sb.append(lastReading);
                ASMLog.info.println(sb.toString());
            }
            // Null thresholds still keep the reading visible; the key changes to
            // unknown-with-reading and the method returns true.
            gs.setSensorValueKey(SensorProvider.KEY_VAL_STAT_UNKNOWN_WITH_READING);
            gs.setValueInsertionValues(insertionValues);
            return true;
        }

        String valueKey = SensorProvider.KEY_VAL_STAT_NORMAL_WITH_READING;
        boolean bAtLeastOneThreshold = false;
        // Each threshold getter can throw SPException on its own. A failure leaves valueKey
        // unchanged and, if no threshold has been read yet, lets the next level be tried.
        try {
            if (lastReading >= thresholds.getHighWarning())
                valueKey = SensorProvider.KEY_VAL_STAT_OVER_HIGH_WARNING;
            // Set only when the getter did not throw, whether or not the reading passed the
            // threshold.
            bAtLeastOneThreshold = true;
        } catch (SPException spe) {
            ASMLog.verbose.println("SensorProvider.buildValue(Temp) couldn't read warning threshold");
        }

        // The soft level is checked only if the warning threshold could not be read, or the
        // reading has already passed it. Example with warning 40, soft 50, hard 60: a reading of
        // 35 stays normal and stops here, while 55 becomes over-warning and then over-soft.
        if (!bAtLeastOneThreshold || valueKey == SensorProvider.KEY_VAL_STAT_OVER_HIGH_WARNING) {
            try {
                if (lastReading >= thresholds.getHighSoftShutdown())
                    valueKey = SensorProvider.KEY_VAL_STAT_OVER_HIGH_SOFT;
                bAtLeastOneThreshold = true;
            } catch (SPException spe) {
                ASMLog.verbose.println("SensorProvider.buildValue(Temp) couldn't read soft shutdown threshold");
            }
        }

        // The hard level follows the same rule, one step up. Continuing the example, 55 is below
        // the hard threshold of 60 and stays over-soft, while 65 becomes over-hard. The == test
        // compares references and works because valueKey is only ever assigned these same
        // constants.
        if (!bAtLeastOneThreshold || valueKey == SensorProvider.KEY_VAL_STAT_OVER_HIGH_SOFT) {
            try {
                if (lastReading >= thresholds.getHighHardShutdown())
                    valueKey = SensorProvider.KEY_VAL_STAT_OVER_HIGH_HARD;
                bAtLeastOneThreshold = true;
            } catch (SPException spe) {
                ASMLog.verbose.println("SensorProvider.buildValue(Temp) couldn't read hard shutdown threshold");
            }
        }

        // Reached with the flag still false only when every getter that was tried threw. The
        // result is then unknown-with-reading rather than a normal status that no threshold
        // supports.
        if (!bAtLeastOneThreshold) {
            if (ASMLog.getInfoEnabled()) {
                StringBuffer sb = new StringBuffer(SensorProvider.logPrefix
                        + ".buildValue(Temp) no thresholds found for ");
                sb.append(gs.getSensorLabel());
                sb.append(" = ");
                sb.append(lastReading);
                ASMLog.info.println(sb.toString());
            }
            valueKey = SensorProvider.KEY_VAL_STAT_UNKNOWN_WITH_READING;
        }

        // Every path that has a reading ends here or at the null-threshold return, and both set
        // the reading and unit as insertion values and return true.
        gs.setSensorValueKey(valueKey);
        gs.setValueInsertionValues(insertionValues);
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Voltage Sensors
    ////////////////////////////////////////////////////////////////////////////

    protected Collection getVoltageSensors(Collection sensors) {
        // Local prefix text reused for this method's error log.
        String logPrefix = SensorProvider.logPrefix + ".getPSSensors()";
        if (null == sensors) {
            sensors = new ArrayList();
        }
        try {
            // As with temperatures, one SPException stops the voltage group but keeps the sensors
            // already added; getSensors calls this group last.
            VoltageSensorProvider provider = new VoltageSensorProvider(factory);
            VoltageSensor ts = null;
            Collection c = provider.getVoltageSensors();
            Iterator i = c.iterator();
            while (i.hasNext()) {
                // The variable is named ts but holds a VoltageSensor; each element must be of that
                // type or the cast fails.
                ts = (VoltageSensor) i.next();
                sensors.add(mapVoltageSensorToGeneric(ts));
            }
        } catch (SPException spe) {
            ASMLog.error.println(logPrefix + " caught " + spe);
        }

        return sensors;
    }

    protected GenericSensor mapVoltageSensorToGeneric(VoltageSensor vs) {
        // The builders' results are ignored, so each voltage sensor from the provider adds one
        // GenericSensor, even when its label or reading is unknown.
        GenericSensor gs = new GenericSensor(this, mapper);
        buildLabel(vs, gs);
        buildValue(vs, gs);
        return gs;
    }

    /**
     * Chooses the label from location 1, 2 or 3. Planar sensors map each type from 0 to 40 to a
     * plain voltage label or to an alternate label with a qualifier; VRM sensors show their index;
     * power supply sensors show their index and nominal voltage. Returns false for an unknown
     * location or an unknown power supply type.
     */
    protected boolean buildLabel(VoltageSensor vs, GenericSensor gs) {
        String labelKey = null;
        Object[] insertionValues = null;
        boolean rc = true;

        switch (vs.getSensorLocation()) {
            // planar
            case 1 :
                switch (vs.getSensorType()) {
                    case 0 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        // Plain planar labels take one insertion value, the nominal voltage
                        // constant from VoltageSensor; several types share the same voltage, for
                        // example types 2, 16 and 17 all produce the 12V label.
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_5V};
                        break;

                    case 1 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_3_3V};
                        break;

                    case 2 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_12V};
                        break;

                    case 3 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_NEG12V};
                        break;

                    case 4 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_NEG5V};
                        break;

                    case 5 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_2_5V};
                        break;

                    case 6 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_5V};
                        break;

                    case 7 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_8V};
                        break;

                    case 8 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        // Alternate labels take two insertion values: the nominal voltage and the
                        // qualifier text looked up through the mapper at build time. Example: type
                        // 8 gives {5V constant, PCI qualifier text}.
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_PCI)};
                        break;

                    case 9 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_AUX)};
                        break;

                    case 10 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_3_3V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_PCI)};
                        break;

                    case 11 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_3_3V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_AUX)};
                        break;

                    case 12 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_25V};
                        break;

                    case 13 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_12V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_AUX)};
                        break;

                    case 14 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_2_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_AUX)};
                        break;

                    case 15 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_3V};
                        break;

                    case 16 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_12V};
                        break;

                    case 17 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_12V};
                        break;

                    case 18 :
                        // Battery and terminator labels leave insertionValues null, so their
                        // pattern gets no arguments.
                        labelKey = SensorProvider.KEY_LBL_VOLT_SYSTEM_BATTERY;
                        break;

                    case 19 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_TERMINATOR;
                        break;

                    case 20 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_AUX)};
                        break;

                    case 21 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_AUX)};
                        break;

                    case 22 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_8V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_AUX)};
                        break;

                    case 23 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_18V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_REMOTE)};
                        break;

                    case 24 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_12V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_REMOTE)};
                        break;

                    case 25 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_REMOTE)};
                        break;

                    case 26 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_3_3V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_REMOTE)};
                        break;

                    case 27 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_2_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_REMOTE)};
                        break;

                    case 28 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_8V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_REMOTE)};
                        break;

                    case 29 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_2V};
                        break;

                    case 30 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_12V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO)};
                        break;

                    case 31 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO)};
                        break;

                    case 32 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_3_3V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO)};
                        break;

                    case 33 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_2_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO)};
                        break;

                    case 34 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_8V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO)};
                        break;

                    case 35 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO)};
                        break;

                    case 36 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_NEG5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO)};
                        break;

                    case 37 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_12V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO_STANDBY)};
                        break;

                    case 38 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_3_3V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO_STANDBY)};
                        break;

                    case 39 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_2_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_IO_STANDBY)};
                        break;

                    case 40 :
                        labelKey = SensorProvider.KEY_LBL_VOLT_SENSOR_ALTERNATE;
                        insertionValues = new Object[] { VoltageSensor.VOLTAGE_VALUE_1_5V,
                                mapper.getStringForKey(SensorProvider.KEY_VOLT_ALT_REMOTE)};
                        break;

                    default :
                        // An unknown planar type still gets a label key, but with null insertion
                        // values, and rc stays true; the location, type and index are logged only
                        // when warning logging is on.
                        labelKey = SensorProvider.KEY_LBL_VOLT_UNKNOWN;
                        if (ASMLog.getWarningEnabled()) {
                            StringBuffer sb = new StringBuffer(
                                    SensorProvider.logPrefix
                                            + ".buildLabel() unknown voltage = ");
                            sb.append("location: ");
                            sb.append(vs.getSensorLocation());
                            sb.append(", type: ");
                            sb.append(vs.getSensorType());
                            sb.append(", index: ");
                            sb.append(vs.getIndex());
                            ASMLog.warning.println(sb.toString());
                        }
                        break;
                }
                break;

            // VRM
            case 2 :
                labelKey = SensorProvider.KEY_LBL_VOLT_VRM;
                // The VRM index is boxed as a Double, so the label pattern receives a
                // floating-point value rather than an Integer.
                insertionValues = new Object[] { new Double(vs.getIndex())};
                break;

            // power supply
            case 3 :
                labelKey = SensorProvider.KEY_LBL_VOLT_PS;
                // The second slot is left null and then filled by the type switch below, so every
                // branch of that switch must assign it.
                insertionValues = new Object[] { new Double(vs.getIndex()), null};

                switch (vs.getSensorType()) {
                    case 0 :
                        insertionValues[1] = VoltageSensor.VOLTAGE_VALUE_5V;
                        break;

                    case 1 :
                        // Power supply type 1 maps to VOLTAGE_VALUE_3V, while planar type 1 maps
                        // to VOLTAGE_VALUE_3_3V; the two switches use different tables.
                        insertionValues[1] = VoltageSensor.VOLTAGE_VALUE_3V;
                        break;

                    case 2 :
                        insertionValues[1] = VoltageSensor.VOLTAGE_VALUE_12V;
                        break;

                    case 3 :
                        insertionValues[1] = VoltageSensor.VOLTAGE_VALUE_NEG12V;
                        break;

                    case 4 :
                        insertionValues[1] = VoltageSensor.VOLTAGE_VALUE_NEG5V;
                        break;

                    case 5 :
                        insertionValues[1] = VoltageSensor.VOLTAGE_VALUE_2_5V;
                        break;

                    default :
                        // An unknown power supply type still fills the second slot, with Double 0,
                        // so the label pattern receives two arguments, and rc becomes false.
                        insertionValues[1] = new Double(0);
                        ASMLog.error.println(SensorProvider.logPrefix
                                + ".buildLabel() unknown power suppy voltage = "
                                + vs.getSensorType());
                        rc = false;
                        break;
                }
                break;

            default :
                ASMLog.error.println(SensorProvider.logPrefix
                        + ".buildLabel() found unknown voltage location = "
                        + vs.getSensorLocation());
                // An unknown location gets KEY_LBL_VOLT_UNKNOWN with no insertion values.
                labelKey = SensorProvider.KEY_LBL_VOLT_UNKNOWN;
                rc = false;
                break;
        }

        // As with temperatures, the label is set before buildValue, whose log messages use
        // vs.toString() here rather than the label.
        gs.setSensorLabelKey(labelKey);
        gs.setLabelInsertionValues(insertionValues);

        return rc;
    }

    /**
     * Checks high thresholds from warning up to hard shutdown and returns as soon as any high
     * level is reached. Only a normal result goes on to check low thresholds, from warning down to
     * hard shutdown. Returns false only when the reading is invalid.
     */
    protected boolean buildValue(VoltageSensor vs, GenericSensor gs) {

        // Get the last reading into the voltage (in mV or V)
        double lastReading;
        try {
            lastReading = vs.getLastReading();
        } catch (DataInvalidException spe) {
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer(SensorProvider.logPrefix
                        + ".buildValue(Volt) no current reading for voltage = ");
                sb.append(vs.toString());
                ASMLog.warning.println(sb.toString());
            }
            // If there's no current reading, don't try to find a threshold
            // reading
            gs.setSensorValueKey(SensorProvider.KEY_VAL_STAT_UNKNOWN);
            gs.setValueInsertionValues(null);
            return false;
        }
        ASMLog.verbose.println("SensorProvider.buildValue(Volt) entered, last reading = " + lastReading);

        // Construct the list of insertion values for threshold strings.
        // 2 = millivolts, 1 = volts
        String unitKey = SensorProvider.KEY_UNIT_UNKNOWN;
        // The unit codes are swapped compared with temperatures: 2 means millivolts and 1 means
        // volts; any other code falls back to KEY_UNIT_UNKNOWN.
        if (2 == vs.getUnitsOfMeasure()) {
            unitKey = SensorProvider.KEY_UNIT_MILLIVOLTS;
        } else if (1 == vs.getUnitsOfMeasure()) {
            unitKey = SensorProvider.KEY_UNIT_VOLTS;
        }
        // This array is attached to every outcome below that has a reading, so the value text
        // always shows the reading and its unit.
        Object[] insertionValues = new Object[] { new Double(lastReading),
                mapper.getStringForKey(unitKey)};

        // Get the thresholds if they're available.
        Thresholds thresholds = vs.getThresholds();
        if (thresholds == null) {
            if (ASMLog.getInfoEnabled()) {
                StringBuffer sb = new StringBuffer(SensorProvider.logPrefix
                        + ".buildValue(Volt) no thresholds found for voltage = ");
                sb.append(vs.toString());
                ASMLog.info.println(sb.toString());
            }
            gs.setSensorValueKey(SensorProvider.KEY_VAL_STAT_UNKNOWN_WITH_READING);
            // As in the temperature path, the reading and unit are set as insertion values, since
            // the value key expects a reading.
            gs.setValueInsertionValues(insertionValues);
            return true;
        }

        // Starts as normal; every step after this only ever moves the key to a more severe level,
        // so the final key is the most severe level that was reached.
        String valueKey = SensorProvider.KEY_VAL_STAT_NORMAL_WITH_READING;
        // -99.99 marks a threshold that could not be read
        double threshValue = -99.99;

        // Becomes true as soon as any single getter succeeds, across both the high and the low
        // checks.
        boolean bAtLeastOneThreshold = false;

        // please note that the look-up order of the thresholds is significent
        // (greatest to least in this case).

        try {
            // If this getter throws, threshValue keeps the -99.99 marker, so the comparison below
            // is skipped and the soft level is still tried.
            threshValue = thresholds.getHighWarning();
            bAtLeastOneThreshold = true;
        } catch (SPException spx) {
            ASMLog.verbose.println("SensorProvider.buildValue(Volt) couldn't read high warning " + "threshold");
        }

        // Comparing against the marker stops a failed read from counting as a real threshold of
        // -99.99.
        if (-99.99 != threshValue && lastReading >= threshValue) {
            ASMLog.verbose.println("SensorProvider.buildValue(Volt) reading >= high warning threshold="
                    + threshValue);
            valueKey = SensorProvider.KEY_VAL_STAT_OVER_HIGH_WARNING;
        }

        // The soft level is looked up only if the warning threshold was unreadable or already
        // passed. Example with high warning 13, soft 14, hard 15: a reading of 12 stops here as
        // normal, while 14.2 moves to over-warning and continues.
        if (-99.99 == threshValue
                || (lastReading >= threshValue)) {
            // The marker is reset before each lookup, so a failed soft read is not confused with
            // the warning value left in threshValue.
            threshValue = -99.99;
            try {
                threshValue = thresholds.getHighSoftShutdown();
                bAtLeastOneThreshold = true;
            } catch (SPException spx) {
                ASMLog.verbose.println("SensorProvider.buildValue(Volt) couldn't read high soft "
                        + "shutdown threshold");
            }

            if (-99.99 != threshValue && lastReading >= threshValue) {
                ASMLog.verbose
                        .println("SensorProvider.buildValue(Volt) reading >= high soft shutdown threshold="
                                + threshValue);
                // Continuing the example, 14.2 is at least the soft threshold of 14 and becomes
                // over-soft; the hard check then runs, but 14.2 is below 15, so over-soft is kept.
                valueKey = SensorProvider.KEY_VAL_STAT_OVER_HIGH_SOFT;
            }
        }

        // The hard level is looked up only if the soft threshold was unreadable or passed, or if
        // the soft lookup never ran because the warning value was unreadable; in that last case
        // threshValue is still the marker.
        if (-99.99 == threshValue
                || (lastReading >= threshValue)) {
            threshValue = -99.99;
            try {
                threshValue = thresholds.getHighHardShutdown();
                bAtLeastOneThreshold = true;
            } catch (SPException spx) {
                ASMLog.verbose.println("SensorProvider.buildValue(Volt) couldn't read high hard "
                        + "shutdown threshold");
            }

            if (-99.99 != threshValue && lastReading >= threshValue) {
                ASMLog.verbose
                        .println("SensorProvider.buildValue(Volt) reading >= high hard shutdown threshold="
                                + threshValue);
                valueKey = SensorProvider.KEY_VAL_STAT_OVER_HIGH_HARD;
            }
        }

        // Any high result returns here, so a sensor over a high level is never checked against its
        // low thresholds. The != test compares references, which works because valueKey holds only
        // these constants.
        if (valueKey != SensorProvider.KEY_VAL_STAT_NORMAL_WITH_READING) {
            gs.setSensorValueKey(valueKey);
            gs.setValueInsertionValues(insertionValues);
            return true;
        }
        // Reset so that the high threshold left in threshValue is not used by the low checks.
        threshValue = -99.99;
        try {
            threshValue = thresholds.getLowWarning();
            bAtLeastOneThreshold = true;
        } catch (SPException spx) {
            ASMLog.verbose.println("SensorProvider.buildValue(Volt) couldn't read low warning " + "threshold");
        }

        // Low checks use <=, mirroring the >= of the high checks. Example with low warning 11.4,
        // soft 11, hard 10.5: a reading of 11 passes the warning level and becomes under-warning.
        if (-99.99 != threshValue && lastReading <= threshValue) {
            ASMLog.verbose.println("SensorProvider.buildValue(Volt) reading <= low warning threshold="
                    + threshValue);
            valueKey = SensorProvider.KEY_VAL_STAT_UNDER_LOW_WARNING;
        }

        // The same step-down rule as the high chain: the next low level is tried only when this
        // one was unreadable or passed. Continuing the example, 11 <= 11 makes it under-soft.
        if (-99.99 == threshValue
                || (lastReading <= threshValue)) {
            threshValue = -99.99;
            try {
                threshValue = thresholds.getLowSoftShutdown();
                bAtLeastOneThreshold = true;
            } catch (SPException spx) {
                ASMLog.verbose.println("SensorProvider.buildValue(Volt) couldn't read low soft "
                        + "shutdown threshold");
            }

            if (-99.99 != threshValue && lastReading <= threshValue) {
                ASMLog.verbose
                        .println("SensorProvider.buildValue(Volt) reading <= low soft shutdown threshold="
                                + threshValue);
                valueKey = SensorProvider.KEY_VAL_STAT_UNDER_LOW_SOFT;
            }
        }

        // The hard level is tried last; in the example 11 is above 10.5, so the result stays
        // under-soft.
        if (-99.99 == threshValue
                || (lastReading <= threshValue)) {
            threshValue = -99.99;
            try {
                threshValue = thresholds.getLowHardShutdown();
                bAtLeastOneThreshold = true;
            } catch (SPException spx) {
                ASMLog.verbose.println("SensorProvider.buildValue(Volt) couldn't read low hard shutdown"
                        + " threshold");
            }

            if (-99.99 != threshValue && lastReading <= threshValue) {
                ASMLog.verbose
                        .println("SensorProvider.buildValue(Volt) reading <= low hard shutdown threshold="
                                + threshValue);
                valueKey = SensorProvider.KEY_VAL_STAT_UNDER_LOW_HARD;
            }
        }

        // Still false only if every getter that was tried threw. A reading that passed the high
        // warning but could not be compared with any other level has already returned, so this
        // covers only the normal case.
        if (!bAtLeastOneThreshold) {
            if (ASMLog.getInfoEnabled()) {
                StringBuffer sb = new StringBuffer(SensorProvider.logPrefix
                        + ".buildValue(Volt) no thresholds found for voltage = ");
                sb.append(vs.toString());
                ASMLog.info.println(sb.toString());
            }
            valueKey = SensorProvider.KEY_VAL_STAT_UNKNOWN_WITH_READING;
        }

        // Reached with normal, a low-level key or unknown-with-reading, each set with the reading
        // and unit as insertion values.
        gs.setSensorValueKey(valueKey);
        gs.setValueInsertionValues(insertionValues);

        return true;
    }

}
