/*
 * Declares the voltage-sensor contract for system-board and VRM readings. Fixed OFFSET_ indices
 * name each board rail, and VOLT_STR holds a display label at each of those indices. The methods
 * return thresholds, current readings and a support flag for each rail, either one rail at a time
 * by index or name, or all rails as an array. Every reading and threshold method declares
 * SPException, while the two default-value getters do not. Several rails share one offset, so an
 * index identifies a label slot rather than a single constant name.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * <code>SystemBoardVoltageProviderInterface</code> is a interface which supports
 * Service Processor managers so that they can access voltage specific sensor
 * data.
 * @see com.ibm.sysmgt.lib.system.health.VoltageThresholds
 * <!-- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -->
 */

public interface SystemBoardVoltageProviderInterface
{

   /**
    * Offsets run from 0 to 40 with no gaps, and each one matches the position of its label in
    * VOLT_STR; for example, VOLT_STR[OFFSET_POS5V_AUX] is VOLT_STR[9], which is "5V Aux".
    */
   public static final int OFFSET_POS5V = 0;
   public static final int OFFSET_POS3V = 1;
   /**
    * Alias of OFFSET_POS3V: both name slot 1, whose label is "3.3V", so the two constants cannot
    * be told apart by value.
    */
   public static final int OFFSET_POS3_3V = 1;
   public static final int OFFSET_POS12V = 2;
   /**
    * Negative rails keep their own slots and their labels carry an N prefix, so OFFSET_NEG12V (3)
    * maps to "N12V".
    */
   public static final int OFFSET_NEG12V = 3;
   public static final int OFFSET_NEG5V = 4;
   public static final int OFFSET_POS2_5V = 5;
   public static final int OFFSET_POS1_5V = 6;
   public static final int OFFSET_POS1_8V = 7;
   public static final int OFFSET_POS5V_PCI = 8;
   public static final int OFFSET_POS5V_AUX = 9;
   public static final int OFFSET_POS3V_PCI = 10;
   /**
    * OFFSET_POS3V_PCI and OFFSET_POS3_3V_PCI both equal 10, and the AUX pair below both equal 11,
    * using the same aliasing as slot 1.
    */
   public static final int OFFSET_POS3_3V_PCI = 10;
   public static final int OFFSET_POS3V_AUX = 11;
   public static final int OFFSET_POS3_3V_AUX = 11;
   public static final int OFFSET_POS1_25V = 12;
   public static final int OFFSET_POS12V_AUX = 13;
   public static final int OFFSET_POS2_5V_AUX = 14;
   public static final int OFFSET_POS1_3V = 15;
   public static final int OFFSET_POS12V_B = 16;
   public static final int OFFSET_POS12V_C = 17;
   public static final int OFFSET_SYSTEM_BATTERY_VOLT = 18;
   public static final int OFFSET_TERMINATOR_VOLT = 19;
   public static final int OFFSET_POS1V_AUX = 20;
   public static final int OFFSET_POS1_5V_AUX = 21;
   public static final int OFFSET_POS1_8V_AUX = 22;
   public static final int OFFSET_POS18V_REMOTE = 23;
   public static final int OFFSET_POS12V_REMOTE = 24;
   public static final int OFFSET_POS5V_REMOTE = 25;
   public static final int OFFSET_POS3_3V_REMOTE = 26;
   public static final int OFFSET_POS2_5V_REMOTE = 27;
   public static final int OFFSET_POS1_8V_REMOTE = 28;
   public static final int OFFSET_POS1_2V = 29;
   public static final int OFFSET_POS12V_IO = 30;
   public static final int OFFSET_POS5V_IO = 31;
   public static final int OFFSET_POS3_3V_IO = 32;
   public static final int OFFSET_POS2_5V_IO = 33;
   public static final int OFFSET_POS1_8V_IO = 34;
   public static final int OFFSET_POS1_5V_IO = 35;
   public static final int OFFSET_NEG5V_IO = 36;
   public static final int OFFSET_POS12V_IO_STANDBY = 37;
   public static final int OFFSET_POS3_3V_IO_STANDBY = 38;
   public static final int OFFSET_POS2_5V_IO_STANDBY = 39;
   public static final int OFFSET_POS1_5V_REMOTE = 40;

   /**
    * Holds 41 labels, one for each offset from 0 to 40, and the trailing comments give each
    * label's index. A label's position is its offset, so a new rail needs both a label appended
    * here and a matching OFFSET_ constant.
    */
   public static final String[] VOLT_STR = {
      "5V",                    // 0
      "3.3V",                  // 1
      "12V",                   // 2
      "N12V",                  // 3
      "N5V",                   // 4
      "2.5V",                  // 5
      "1.5V",                  // 6
      "1.8V",                  // 7
      "5V PCI",                // 8
      "5V Aux",                // 9
      "3.3V PCI",              // 10
      "3.3V Aux",              // 11
      "1.25V",                 // 12
      "12V Aux",               // 13
      "2.5V Aux",              // 14
      "1.3V",                  // 15
      "12V B",                 // 16
      "12V C",                 // 17
      "System Battery Voltage",// 18
      "Terminator Voltage",    // 19
      "1V Aux",                // 20
      "1.5V Aux",              // 21
      "1.8V Aux",              // 22
      "18V Remote",            // 23
      "12V Remote",            // 24
      "5V Remote",             // 25
      "3.3V Remote",           // 26
      "2.5V Remote",           // 27
      "1.8V Remote",           // 28
      "1.2V",                  // 29
      "12V IO",                // 30
      "5V IO",                 // 31
      "3.3V IO",               // 32
      "2.5V IO",               // 33
      "1.8V IO",               // 34
      "1.5V IO",               // 35
      "N5V IO",                // 36
      "12V IO Standby",        // 37
      "3.3V IO Standby",       // 38
      "2.5V IO Standby",       // 39
      "1.5V Remote"            // 40
   };

   /**
    * Thresholds come in three overloads: one rail by offset, one rail by name, or all rails as an
    * array. The current-voltage overloads below follow the same pattern.
    */
   public VoltageThresholds sbVoltageThresholds( int index ) throws SPException;
   public VoltageThresholds sbVoltageThresholds( String name ) throws SPException;
   public VoltageThresholds[] sbVoltageThresholds() throws SPException;
   public double sbCurrentVoltage( int index ) throws SPException;
   public double sbCurrentVoltage( String name ) throws SPException;
   public double[] sbCurrentVoltage() throws SPException;
   /**
    * Returns one boolean per rail as an array only; unlike readings and thresholds, it has no
    * single-rail form.
    */
   public boolean[] sbVoltageSupported() throws SPException;

   /**
    * VRM readings are available only by index or as a whole array, with no name-based form and no
    * thresholds method.
    */
   public double vrmCurrentVoltage( int index ) throws SPException;
   public double[] vrmCurrentVoltage() throws SPException;

   /**
    * Each returns a single double, takes no argument, and is not tied to any offset by this
    * interface.
    */
   public double getSBDefaultVoltageValue();
   public double getVRMDefaultVoltageValue();
}
