/*
 * Supplies the English display text for generic hardware sensors as a ListResourceBundle, picked
 * by ResourceBundle.getBundle for locales such as en or en_US. getContents hands the static
 * key/value table to the superclass, which answers getString by key. The keys match those in the
 * German, Spanish and French bundles, so code that looks up a key gets its wording in whichever of
 * these languages is selected.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 *
 * The English generic sensor resource bundle
 *
 */
public class GenericSensorResources_en extends ListResourceBundle
   {
      /**
       * Values with {0} and {1} are MessageFormat-style patterns whose arguments are filled in by
       * index. For example, VAL_STAT_OVER_HIGH_WARNING formatted with 45 and the value of
       * UNIT_CELCIUS reads Over high warning threshold, current reading = 45 degrees Celsius. A
       * few values, such as LBL_TEMP_CPU and VAL_STAT_NORMAL_WITH_READING, end in a space, and
       * lookups return them exactly as written, including that space.
       */
      private static final Object[][] contents =
      {
         { "LBL_FAN", "Fan {0}" },
         
         { "LBL_VOLT_SENSOR", "{0} Voltage sensor" },
         { "LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} Voltage sensor" },
         { "LBL_PS", "Power supply {0}" },
         { "LBL_PS_REDUNDANCY", "Power subsystem redundancy" },
         { "LBL_TEMP_AMBIENT", "Ambient temperature" },
         { "LBL_POWER_STATE", "Power state" },
         { "LBL_VOLT_VRM", "VRM {0}" },
         { "LBL_VOLT_PS", "Power supply {0} {1} volts" },
         { "LBL_TEMP_CPU", "CPU {0} temperature " },
         { "LBL_TEMP_MGMT_PROC", "Service processor temperature" },
         { "LBL_TEMP_MEM_AREA", "Memory area temperature" },
         { "LBL_TEMP_CPU_AREA", "CPU area temperature" },
         { "LBL_TEMP_IO_AREA", "IO area temperature" },
         { "LBL_TEMP_PCI_AREA", "PCI area temperature" },
         { "LBL_TEMP_PS", "Power supply {0} temperature" },
         { "LBL_TEMP_CENTER_CARD", "Center card temperature" },
         { "LBL_TEMP_BEM", "Blade Expansion Module temperature" },
         { "LBL_TEMP_DASD", "DASD temperature sensor {0}" },
         { "LBL_VOLT_UNKNOWN", "Unknown voltage" },
         { "LBL_TEMP_UNKNOWN", "Unknown temperature" },
         
         {"VOLT_ALT_IO_STANDBY", "IO Standby" },
         { "VOLT_ALT_AUX", "Auxiliary" },
         { "VOLT_ALT_PCI", "PCI" },
         { "VOLT_ALT_REMOTE", "Remote" },
         { "VOLT_ALT_IO", "IO" },
         { "VOLT_ALT_ALTERNATE", "Alternate" },
         
         { "VAL_PRES_PRESENT", "Present" },
         { "VAL_PRES_NOTPRESENT", "Not present" },
         { "VAL_REDUNDANCY_NONREDUNDANT", "Not redundant" },
         { "VAL_REDUNDANCY_REDUNDANT", "Redundant" },
         { "VAL_STAT_NORMAL", "Normal" },
         { "VAL_STAT_UNDER_LOW_SOFT", "Under low soft shutdown threshold, current reading = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_WARNING", "Under low warning threshold, current reading = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_HARD", "Under low hard shutdown threshold, current reading = {0} {1} " },
         { "VAL_STAT_OVER_HIGH_SOFT", "Over high soft shutdown threshold, current reading = {0} {1}" },
         { "VAL_STAT_OVER_HIGH_HARD", "Over high hard shutdown threshold, current reading = {0} {1}" },
         { "VAL_STAT_OVER_HIGH_WARNING", "Over high warning threshold, current reading = {0} {1}" },
         { "VAL_STAT_UNKNOWN", "Unknown" },
         { "VAL_STAT_OFFLINE", "Offline/Unknown" },
         { "VAL_STAT_SPEED", "Current Speed = {0} {1}" },
         { "VAL_STAT_STOPPED", "Stopped" },
         { "VAL_STAT_FAILED", "Failed" },
         { "VAL_STAT_NORMAL_WITH_READING", "Normal, current reading = {0} {1} " },
         { "VAL_STAT_UNKNOWN_WITH_READING", "Current reading = {0} {1}" },
         { "VAL_EXP_NOTEXPECTED", "Not expected" },
         { "VAL_EXP_EXPECTED", "Expected" },
         
         { "UNIT_PERCENT", "% of max" },
         { "UNIT_RPM", "RPM" },
         { "UNIT_MILLIVOLTS", "Millivolts" },
         { "UNIT_VOLTS", "Volts" },
         { "UNIT_CELCIUS", "degrees Celsius" },
         { "UNIT_FAHRENHEIT", "degrees Fahrenheit" },
         { "UNIT_UNKNOWN", "Units unknown" }
      };

      /**
       * A public no-argument constructor is required, because getBundle instantiates bundle
       * classes by reflection.
       */
      public GenericSensorResources_en()
      {
         // No state needs setting up, since the superclass reads the static table only on first
         // lookup.
         super();
      }

      /**
       *
       * Cover for the list resource bundle get contents method.
       *
       */
      public Object[][] getContents()
      {
         // Hands back the shared static array without copying it. ListResourceBundle reads it once
         // into its lookup map, so later calls on the same instance do not rebuild anything.
         return contents;
      }
   }
