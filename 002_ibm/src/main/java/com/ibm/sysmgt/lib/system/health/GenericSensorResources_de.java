/*
 * Supplies the German display text for generic hardware sensors (labels, status values and units)
 * as a ListResourceBundle. ResourceBundle.getBundle returns it when the base name is this class
 * name without the _de suffix and the requested locale is German, such as de or de_DE. Each lookup
 * reaches the table below through getContents. The keys are the same identifiers the sibling
 * language bundles use, and only the values change per language.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 *
 * The German generic sensor resource bundle
 *
 */
public class GenericSensorResources_de extends ListResourceBundle
   {
      /**
       * Each row pairs a key with its German value. ListResourceBundle copies the rows into a hash
       * map the first time any key is requested, so a repeated key keeps its last value, and a
       * null key or value throws NullPointerException at that moment. Values containing {0} and
       * {1} are patterns with positional arguments; formatted with java.text.MessageFormat,
       * LBL_VOLT_PS with arguments 2 and 12 becomes Netzteil 2 12 Volt. Umlauts are written as
       * Unicode escapes, so the source stays plain ASCII.
       */
      private static final Object[][] contents =
      {
         { "LBL_FAN", "L\u00fcfter {0}" },
         
         { "LBL_VOLT_SENSOR", "{0} Spannungssensor" },
         { "LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} Spannungssensor" },
         { "LBL_PS", "Netzteil {0}" },
         { "LBL_PS_REDUNDANCY", "Redundantes Subsystem f\u00fcr Netzanschluss" },
         { "LBL_TEMP_AMBIENT", "Umgebungstemperatur" },
         { "LBL_POWER_STATE", "Stromversorgungsstatus" },
         { "LBL_VOLT_VRM", "VRM {0}" },
         { "LBL_VOLT_PS", "Netzteil {0} {1} Volt" },
         { "LBL_TEMP_CPU", "Temperatur von CPU {0} " },
         { "LBL_TEMP_MGMT_PROC", "Serviceprozessortemperatur" },
         { "LBL_TEMP_MEM_AREA", "Hauptspeicherbereichstemperatur" },
         { "LBL_TEMP_CPU_AREA", "CPU-Bereichstemperatur" },
         { "LBL_TEMP_IO_AREA", "E/A-Bereichstemperatur" },
         { "LBL_TEMP_PCI_AREA", "PCI-Bereichstemperatur" },
         { "LBL_TEMP_PS", "Temperatur von Netzteil {0}" },
         { "LBL_TEMP_CENTER_CARD", "Temperatur der mittleren Karte" },
         { "LBL_TEMP_BEM", "Temperatur des Blade-Erweiterungsmoduls" },
         { "LBL_TEMP_DASD", "DASD-Temperatursensor {0}" },
         { "LBL_VOLT_UNKNOWN", "Spannung unbekannt" },
         { "LBL_TEMP_UNKNOWN", "Temperatur unbekannt" },
         
         {"VOLT_ALT_IO_STANDBY", "E/A-Standby" },
         { "VOLT_ALT_AUX", "Externe Einheit" },
         { "VOLT_ALT_PCI", "PCI" },
         { "VOLT_ALT_REMOTE", "Fern" },
         { "VOLT_ALT_IO", "E/A" },
         { "VOLT_ALT_ALTERNATE", "Alternieren" },
         
         { "VAL_PRES_PRESENT", "Vorhanden" },
         { "VAL_PRES_NOTPRESENT", "Nicht vorhanden" },
         { "VAL_REDUNDANCY_NONREDUNDANT", "Nicht redundant" },
         { "VAL_REDUNDANCY_REDUNDANT", "Redundant" },
         { "VAL_STAT_NORMAL", "Normal" },
         { "VAL_STAT_UNDER_LOW_SOFT","Unterer Schwellenwert f\u00fcr sanftes Herunterfahren unterschritten, aktuelle Messung = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_WARNING", "Unterer Schwellenwert f\u00fcr Warnungen unterschritten, aktuelle Messung = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_HARD", "Unterer Schwellenwert f\u00fcr hartes Herunterfahren unterschritten, aktuelle Messung = {0} {1} " },
         { "VAL_STAT_OVER_HIGH_SOFT", "Oberer Schwellenwert f\u00fcr sanftes Herunterfahren \u00fcberschritten, aktuelle Messung = {0} {1}" },
         { "VAL_STAT_OVER_HIGH_HARD", "Oberer Schwellenwert f\u00fcr hartes Herunterfahren \u00fcberschritten, aktuelle Messung = {0} {1}" },
         { "VAL_STAT_OVER_HIGH_WARNING", "Oberer Schwellenwert f\u00fcr Warnungen \u00fcberschritten, aktuelle Messung = {0} {1}" },
         { "VAL_STAT_UNKNOWN", "Unbekannt" },
         { "VAL_STAT_OFFLINE", "Offline/Unbekannt" },
         { "VAL_STAT_SPEED", "Aktuelle Geschwindigkeit = {0} {1}" },
         { "VAL_STAT_STOPPED", "Ausgeschaltet" },
         { "VAL_STAT_FAILED", "Fehlgeschlagen" },
         { "VAL_STAT_NORMAL_WITH_READING", "Normal, aktuelle Messung = {0} {1} " },
         { "VAL_STAT_UNKNOWN_WITH_READING", "Aktuelle Messung = {0} {1}" },
         { "VAL_EXP_NOTEXPECTED", "Nicht erwartet" },
         { "VAL_EXP_EXPECTED", "Erwartet" },
         
         { "UNIT_PERCENT", "% von maximal" },
         { "UNIT_RPM", "UPM" },
         { "UNIT_MILLIVOLTS", "Millivolt" },
         { "UNIT_VOLTS", "Volt" },
         { "UNIT_CELCIUS", "Grad Celsius" },
         { "UNIT_FAHRENHEIT", "Grad Fahrenheit" },
         { "UNIT_UNKNOWN", "Einheit unbekannt" }
      };
      
      /**
       * getBundle creates the bundle reflectively, which requires a public constructor that takes
       * no arguments.
       */
      public GenericSensorResources_de()
      {
         // There is nothing to initialise, because the table is static and is read lazily by the
         // superclass.
         super();
      }

      /**
       *
       * Cover for the list resource bundle get contents method.
       *
       */
      public Object[][] getContents()
      {
         // Returns the static table itself, so every instance shares one array. A key not found
         // here is looked up in the parent bundle that getBundle attaches, and
         // MissingResourceException is thrown if no bundle in that chain has it.
         return contents;
      }
   }
