package com.ibm.sysmgt.lib.system.power;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Interface FuelGaugeProviderInterface.
 * <P>
 * Provides access to non-managed device related global power attributes and
 * functions
 *
 */
public interface FuelGaugeProviderInterface
{
  // Number of power supplies available within the system
  public int numberOfAvailablePS()
    throws SPException;
    
   // Number of power supplies that have failed within the system
  public int numberOfFailedPS()
    throws SPException;
    
  // Power supply status
  public byte[] rPowerSupplyStatus()
    throws SPException;
    
  /**
   * Returns one flag per power supply slot. PowerSupplyStatusProvider indexes getPSFailed with the
   * same indices, so that array must be at least as long as this one.
   */
  public
  boolean[]
  getPSInstalled()
    throws SPException;

  /**
   * Indexed in parallel with getPSInstalled. A failed flag is only used where the slot is
   * installed.
   */
  public
  boolean[]
  getPSFailed()
      throws SPException;
    
  // Voltage fault status
  public byte rVoltageFaultStatus()
    throws SPException;
    
  // Current status of the maximum current draw
  public double[] rMaximumCurrentStatus()
    throws SPException;
    
   // Write/Reset the maximum current draw status
  public boolean wMaximumCurrentStatus()
    throws SPException;
    
  // Current status of the average current draw
  public double[] rAverageCurrentStatus()
    throws SPException;

  // Power supplies are redundantly attached
  public boolean rRedundancyStatus()
    throws SPException;
    
  // Low fuel threshold
  public int rLowFuelThreshold()
    throws SPException;
    
  // Power supply capacity
  public int rPowerSupplyCapacity()
    throws SPException;

  /**
   * How many supplies the system needs, in contrast with rPowerSupplyCapacity and
   * rMaxPowerPossible.
   */
  public int rPowerSuppliesRequired()
    throws SPException;
    
  // Maximum capacity of all power supplies attached
  public int rMaxPowerPossible()
    throws SPException;

  // Determine whether the system is in a low fuel state
  public boolean rInLowFuelState()
    throws SPException;

  // Determine whether the system is in an over current state
  public boolean rInOverCurrentState()
    throws SPException;

  // Redundant power supply status
  public boolean rRedundantPowerSupplyStatus()
    throws SPException;

  // Read whether redundant power supply checking is currently enabled
  public boolean rMonitorRedundancy()
    throws SPException;
  
  // Enable or disable redundant power supply checking
  public boolean wMonitorRedundancy(boolean enable)
    throws SPException;
}
