/*
 * Supplies the default English strings for sensor labels, status values and units as a
 * ListResourceBundle, so lookups go through the standard ResourceBundle mechanism by key. Entries
 * whose text contains {0} and {1} take insertion arguments, such as a sensor index or a reading
 * and its unit; the rest are used as plain text.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

public class GenericSensorResources extends ListResourceBundle
{
    /**
     * ResourceBundle.getBundle creates bundle classes through a public no-argument constructor, so
     * this must stay public.
     */
    public GenericSensorResources() {}

    /**
     * Keys fall into prefixes: LBL_ for sensor labels, VAL_ for value and status text, UNIT_ for
     * unit names and VOLT_ALT_ for voltage source names. Lookup is by key, so entry order does not
     * matter and new entries can go anywhere. Formatted with java.text.MessageFormat, LBL_FAN with
     * argument 3 yields "Fan 3".
     */
    private static final java.lang.Object[][] contents = {
        { "VOLT_ALT_AUX", "Auxiliary" },
        { "VAL_STAT_NORMAL", "Normal" },
        { "VOLT_ALT_IO_STANDBY", "IO Standby" },
        { "VAL_STAT_UNDER_LOW_SOFT",
            "Under low soft shutdown threshold, current reading = {0} {1}" },
        { "UNIT_RPM", "RPM" },
        { "VAL_STAT_UNKNOWN", "Unknown" },
        { "LBL_TEMP_CPU_AREA", "CPU area temperature" },
        { "LBL_POWER_STATE", "Power state" },
        { "LBL_TEMP_IO_AREA", "IO area temperature" },
        { "VAL_STAT_UNDER_LOW_WARNING",
            "Under low warning threshold, current reading = {0} {1}" },
        { "VAL_STAT_OFFLINE", "Offline/Unknown" },
        { "LBL_FAN", "Fan {0}" },
        { "LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} Voltage sensor" },
        { "LBL_TEMP_PS", "Power supply {0} temperature" },
        { "VAL_REDUNDANCY_REDUNDANT", "Redundant" },
        { "VOLT_ALT_PCI", "PCI" },
        { "LBL_PS", "Power supply {0}" },
        { "VAL_PRES_NOTPRESENT", "Not present" },
        { "VAL_REDUNDANCY_NONREDUNDANT", "Not redundant" },
        { "LBL_VOLT_PS", "Power supply {0} {1} volts" },
        { "VAL_STAT_UNDER_LOW_HARD",
            "Under low hard shutdown threshold, current reading = {0} {1} " },
        { "VAL_STAT_OVER_HIGH_SOFT",
            "Over high soft shutdown threshold, current reading = {0} {1}" },
        { "UNIT_MILLIVOLTS", "Millivolts" },
        { "LBL_TEMP_CENTER_CARD", "Center card temperature" },
        { "UNIT_VOLTS", "Volts" },
        { "LBL_VOLT_VRM", "VRM {0}" },
        { "LBL_TEMP_BEM", "Blade Expansion Module temperature" },
        { "UNIT_CELCIUS", "degrees Celsius" },
        { "VOLT_ALT_REMOTE", "Remote" },
        { "VAL_EXP_EXPECTED", "Expected" },
        { "VAL_STAT_UNKNOWN_WITH_READING", "Current reading = {0} {1}" },
        { "VAL_STAT_OVER_HIGH_WARNING",
            "Over high warning threshold, current reading = {0} {1}" },
        { "VOLT_ALT_IO", "IO" },
        { "VAL_STAT_NORMAL_WITH_READING",
            "Normal, current reading = {0} {1} " },
        { "VAL_EXP_NOTEXPECTED", "Not expected" },
        { "UNIT_PERCENT", "% of max" },
        { "LBL_TEMP_AMBIENT", "Ambient temperature" },
        { "VAL_STAT_OVER_HIGH_HARD",
            "Over high hard shutdown threshold, current reading = {0} {1}" },
        { "LBL_TEMP_MEM_AREA", "Memory area temperature" },
        { "VAL_STAT_STOPPED", "Stopped" },
        { "VAL_PRES_PRESENT", "Present" },
        { "UNIT_UNKNOWN", "Units unknown" },
        { "LBL_PS_REDUNDANCY", "Power subsystem redundancy" },
        { "LBL_TEMP_CPU", "CPU {0} temperature " },
        { "LBL_VOLT_UNKNOWN", "Unknown voltage" },
        { "LBL_TEMP_UNKNOWN", "Unknown temperature" },
        { "VAL_STAT_FAILED", "Failed" },
        { "VOLT_ALT_ALTERNATE", "Alternate" },
        { "LBL_VOLT_SENSOR", "{0} Voltage sensor" },
        { "LBL_TEMP_PCI_AREA", "PCI area temperature" },
        { "VAL_STAT_SPEED", "Current Speed = {0} {1}" },
        { "LBL_TEMP_MGMT_PROC", "Service processor temperature" },
        { "LBL_TEMP_DASD", "DASD temperature sensor {0}" },
        { "UNIT_FAHRENHEIT", "degrees Fahrenheit" }
    };

    /**
     * Returns the shared static array itself, not a copy; ListResourceBundle builds its key table
     * from it, and a null key or value in it would make that loading fail with
     * NullPointerException.
     */
    public java.lang.Object[][] getContents()
    {
        return contents;
    }
}
