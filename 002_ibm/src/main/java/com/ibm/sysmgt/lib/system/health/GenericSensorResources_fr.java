/*
 * Supplies the French display text for generic hardware sensors as a ListResourceBundle, found by
 * ResourceBundle.getBundle for fr locales such as fr_FR. The superclass reads the table through
 * getContents the first time a key is asked for and keeps the pairs in its own map. Unlike
 * English, French translates some technical terms here, for example the VRM label and the RPM
 * unit.
 */
package com.ibm.sysmgt.lib.system.health;

import java.util.ListResourceBundle;

/**
 *
 * The French generic sensor resource bundle
 *
 */
public class GenericSensorResources_fr extends ListResourceBundle
   {
      /**
       * Apostrophes are doubled only in values that also contain placeholders, such as
       * LBL_TEMP_PS, LBL_TEMP_CPU and both warning-threshold statuses. MessageFormat treats a
       * single apostrophe as the start of quoted text, and a {0} inside quoted text is printed
       * literally rather than replaced. With that rule, LBL_TEMP_PS formatted with 1 prints
       * l'alimentation 1 with one apostrophe. Values without placeholders, such as
       * LBL_POWER_STATE, keep a single apostrophe. Accented letters are Unicode escapes.
       */
      private static final Object[][] contents =
      {
         { "LBL_FAN", "Ventilateur {0}" },
         { "LBL_VOLT_SENSOR", "{0} Capteur de tension" },
         { "LBL_VOLT_SENSOR_ALTERNATE", "{0} {1} Capteur de tension" },
         { "LBL_PS", "Alimentation {0}" },
         { "LBL_PS_REDUNDANCY", "Redondance du sous-syst\u00E8me d'alimentation" },
         { "LBL_TEMP_AMBIENT", "Temp\u00E9rature ambiante" },
         { "LBL_POWER_STATE", "Etat de l'alimentation" },
         { "LBL_VOLT_VRM","R\u00E9gulateur de tension {0}" },
         { "LBL_VOLT_PS", "Alimentation {0} {1} volts" },
         { "LBL_TEMP_CPU", "Temp\u00E9rature de l''unit\u00E9 centrale {0} " },
         { "LBL_TEMP_MGMT_PROC", "Temp\u00E9rature du processeur de support" },
         { "LBL_TEMP_MEM_AREA", "Temp\u00E9rature de la zone m\u00E9moire" },
         { "LBL_TEMP_CPU_AREA", "Temp\u00E9rature dans la zone de l'unit\u00E9 centrale" },
         { "LBL_TEMP_IO_AREA", "Temp\u00E9rature de la zone des entr\u00E9es-sorties" },
         { "LBL_TEMP_PCI_AREA", "Temp\u00E9rature de la zone PCI" },
         { "LBL_TEMP_PS", "Temp\u00E9rature de l''alimentation {0}" },
         { "LBL_TEMP_CENTER_CARD", "Temp\u00E9rature de la carte centrale" },
         { "LBL_TEMP_BEM", "Temp\u00E9rature du module d'extension lame" },
         { "LBL_TEMP_DASD", "Capteur thermique DASD {0}" },
         { "LBL_VOLT_UNKNOWN", "Tension inconnue" },
         { "LBL_TEMP_UNKNOWN", "Temp\u00E9rature inconnue" },
         
         { "VOLT_ALT_IO_STANDBY", "Veille E/S" },
         { "VOLT_ALT_AUX", "Auxiliaire"},
         { "VOLT_ALT_PCI", "PCI" },
         { "VOLT_ALT_REMOTE", "Distant" },
         { "VOLT_ALT_IO", "ES" },
         { "VOLT_ALT_ALTERNATE", "Altern\u00E9" },
        
         {"VAL_PRES_PRESENT", "Pr\u00E9sent" },
         { "VAL_PRES_NOTPRESENT", "Non pr\u00E9sent" },
         { "VAL_REDUNDANCY_NONREDUNDANT", "Non redondant" },
         { "VAL_REDUNDANCY_REDUNDANT", "Redondant" },
         { "VAL_STAT_NORMAL", "Normal" },
         { "VAL_STAT_UNDER_LOW_SOFT", "Seuil de fermeture graduelle trop bas, lecture en cours = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_WARNING", "Limite inf\u00E9rieure d''avertissement d\u00E9pass\u00E9e, lecture en cours = {0} {1}" },
         { "VAL_STAT_UNDER_LOW_HARD", "Seuil de fermeture forc\u00E9e trop bas, lecture en cours = {0} {1} " },
         { "VAL_STAT_OVER_HIGH_SOFT", "Seuil de fermeture graduelle trop \u00E9lev\u00E9, lecture en cours = {0} {1}" },
         { "VAL_STAT_OVER_HIGH_HARD", "Seuil de fermeture forc\u00E9e trop \u00E9lev\u00E9, lecture en cours = {0} {1}" },
         { "VAL_STAT_OVER_HIGH_WARNING", "Seuil d''avertissement d\u00E9pass\u00E9, lecture en cours = {0} {1}" },
         { "VAL_STAT_UNKNOWN", "Inconnu" },
         { "VAL_STAT_OFFLINE", "Hors ligne/Inconnu" },
         { "VAL_STAT_SPEED", "Vitesse actuelle = {0} {1}" },
         { "VAL_STAT_STOPPED", "Arr\u00EAt\u00E9" },
         { "VAL_STAT_FAILED", "Echec" },
         { "VAL_STAT_NORMAL_WITH_READING", "Lecture en cours, normal = {0} {1} " },
         { "VAL_STAT_UNKNOWN_WITH_READING", "Lecture en cours = {0} {1}" },
         { "VAL_EXP_NOTEXPECTED", "Impr\u00E9vu" },
         { "VAL_EXP_EXPECTED", "Pr\u00E9vu" },
         
         { "UNIT_PERCENT", "% de la valeur maximale" },
         { "UNIT_RPM", "tr/mn" },
         { "UNIT_MILLIVOLTS", "Millivolts" },
         { "UNIT_VOLTS", "Volts" },
         { "UNIT_CELCIUS", "degr\u00E9s Celsius" },
         { "UNIT_FAHRENHEIT", "degr\u00E9s Fahrenheit" },
         { "UNIT_UNKNOWN", "Unit\u00E9s inconnues" }
      };

      /**
       * A public constructor with no arguments is needed, because getBundle creates the bundle by
       * reflection.
       */
      public GenericSensorResources_fr()
      {
         // No setup is needed, because the table is static and the superclass loads it lazily.
         super();
      }

      /**
       *
       * Cover for the list resource bundle get contents method.
       *
       */
      public Object[][] getContents()
      {
         // Gives ListResourceBundle the shared static table itself, with no copy. Lookups for keys
         // absent here continue in the parent bundle, and MissingResourceException is thrown if
         // the whole chain lacks the key.
         return contents;
      }
   }
