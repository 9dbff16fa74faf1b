/*
 * Supplies the Spanish display text for generic hardware sensors as a ListResourceBundle, chosen
 * by ResourceBundle.getBundle for es locales. The superclass pulls key/value pairs from
 * getContents on first use and serves them by key. Spanish word order often places placeholders at
 * the end of a label where English places them at the start. Because placeholders are numbered,
 * callers still pass the same arguments in the same order, and only the pattern decides where each
 * one appears.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 *
 * The Spanish generic sensor resource bundle
 *
 */
public class GenericSensorResources_es extends ListResourceBundle
   {
      /**
       * Keys are identical to the other language bundles, and each value is the Spanish text for
       * that key. For example, LBL_FAN formatted with 3 gives Ventilador 3, and
       * LBL_VOLT_SENSOR_ALTERNATE puts {0} and {1} after the words where the English pattern puts
       * them before. Accented letters such as the o in alimentacion appear as Unicode escapes, so
       * the file stays ASCII. ListResourceBundle builds its map from these rows lazily, and a
       * duplicated key keeps the later row's value.
       */
      private static final Object[][] contents =
      {
         {"LBL_FAN", "Ventilador {0}" },
         
         { "LBL_VOLT_SENSOR", "Sensor de voltaje {0}" },
         { "LBL_VOLT_SENSOR_ALTERNATE", "Sensor de voltaje {0} {1}" },
         { "LBL_PS", "Fuente de alimentaci\u00f3n {0}" },
         { "LBL_PS_REDUNDANCY","Redundancia de subsistema de alimentaci\u00f3n" },
         { "LBL_TEMP_AMBIENT", "Temperatura ambiente" },
         { "LBL_POWER_STATE", "Estado de alimentaci\u00f3n" },
         { "LBL_VOLT_VRM", "VRM {0}" },
         { "LBL_VOLT_PS", "Voltios de fuente de alimentaci\u00f3n {0} {1}" },
         { "LBL_TEMP_CPU", "Temperatura de CPU {0}" },
         { "LBL_TEMP_MGMT_PROC", "Temperatura de procesador de servicio" },
         { "LBL_TEMP_MEM_AREA", "Temperatura de \u00e1rea de memoria" },
         { "LBL_TEMP_CPU_AREA", "Temperatura de \u00e1rea de CPU" },
         { "LBL_TEMP_IO_AREA", "Temperatura de \u00e1rea de E/S" },
         { "LBL_TEMP_PCI_AREA", "Temperatura de \u00e1rea de PCI" },
         { "LBL_TEMP_PS", "Temperatura de fuente de alimentaci\u00f3n {0}" },
         { "LBL_TEMP_CENTER_CARD", "Temperatura de tarjeta central" },
         { "LBL_TEMP_BEM", "Temperatura del M\u00f3dulo de expansi\u00f3n Blade" },
         { "LBL_TEMP_DASD", "Sensor de temperatura de DASD {0}" },
         { "LBL_VOLT_UNKNOWN", "Voltaje desconocido" },
         { "LBL_TEMP_UNKNOWN", "Temperatura desconocida" },
       
         { "VOLT_ALT_IO_STANDBY", "En espera de E/S" },
         { "VOLT_ALT_AUX", "Auxiliar" },
         { "VOLT_ALT_PCI", "PCI" },
         { "VOLT_ALT_REMOTE", "Remoto" },
         {"VOLT_ALT_IO", "E/S" },
         { "VOLT_ALT_ALTERNATE", "Alternativo" },
        
         { "VAL_PRES_PRESENT", "Presente" },
         { "VAL_PRES_NOTPRESENT", "No presente" },
         { "VAL_REDUNDANCY_NONREDUNDANT", "No redundante" },
         { "VAL_REDUNDANCY_REDUNDANT", "Redundante" },
         { "VAL_STAT_NORMAL", "Normal" },
         {"VAL_STAT_UNDER_LOW_SOFT", "Por debajo del umbral inferior de conclusi\u00f3n programada, lectura actual = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_WARNING", "Por debajo del umbral inferior de aviso, lectura actual = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_HARD", "Por debajo del umbral inferior de conclusi\u00f3n forzada, lectura actual = {0} {1} " },
         { "VAL_STAT_OVER_HIGH_SOFT", "Por encima del umbral superior de conclusi\u00f3n programada, lectura actual = {0} {1}" },
         { "VAL_STAT_OVER_HIGH_HARD", "Por encima del umbral superior de conclusi\u00f3n forzada, lectura actual = {0} {1}" },
         {"VAL_STAT_OVER_HIGH_WARNING", "Por encima del umbral superior de aviso, lectura actual = {0} {1}" },
         { "VAL_STAT_UNKNOWN", "Desconocido" },
         { "VAL_STAT_OFFLINE", "Fuera de l\u00ednea/Desconocido" },
         { "VAL_STAT_SPEED", "Velocidad actual = {0} {1}" },
         { "VAL_STAT_STOPPED", "Detenido" },
         { "VAL_STAT_FAILED", "An\u00f3malo" },
         { "VAL_STAT_NORMAL_WITH_READING", "Lectura actual, normal = {0} {1} " },
         { "VAL_STAT_UNKNOWN_WITH_READING", "Lectura actual = {0} {1}" },
         { "VAL_EXP_NOTEXPECTED", "No esperado" },
         { "VAL_EXP_EXPECTED", "Esperado" },
         
         { "UNIT_PERCENT", "% de m\u00e1x" },
         { "UNIT_RPM", "RPM" },
         { "UNIT_MILLIVOLTS", "Milivoltios" },
         { "UNIT_VOLTS", "Voltios" },
         { "UNIT_CELCIUS", "grados Celsius" },
         { "UNIT_FAHRENHEIT", "grados Fahrenheit" },
         { "UNIT_UNKNOWN", "Unidades desconocidas" }
      };

      /**
       * Must stay public with no parameters, because getBundle creates the instance reflectively.
       */
      public GenericSensorResources_es()
      {
         // Only the superclass constructor runs, because the content lives in the static table.
         super();
      }

      /**
       *
       * Cover for the list resource bundle get contents method.
       *
       */
      public Object[][] getContents()
      {
         // Returns the same static array on every call, with no copy. A key missing from it falls
         // through to the parent bundle in the getBundle chain, and if none has the key,
         // MissingResourceException is thrown.
         return contents;
      }
   }
