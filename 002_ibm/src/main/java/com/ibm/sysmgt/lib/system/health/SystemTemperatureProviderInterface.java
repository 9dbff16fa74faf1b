/*
 * Declares the temperature-sensor contract: for each monitored area, one method returns the
 * current reading as a double and a companion method returns its TemperatureThresholds. Every
 * method here declares SPException.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * <code>SystemTemperatureProviderInterface</code> is a interface which supports
 * Service Processor managers so that they can access temperature specific
 * sensor data.
 * @see com.ibm.sysmgt.lib.system.health.TemperatureThresholds
 * <!-- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -->
 */

public interface SystemTemperatureProviderInterface
{
  /**
   * Only the ambient, center-card and service-processor areas also have an int status getter; the
   * CPU, PCI, I/O, memory and BEM areas below have only a reading and thresholds.
   */
  public double systemAmbientTemperature() throws SPException;
  public TemperatureThresholds systemAmbientTemperatureThresholds() throws SPException;
  public int getSystemAmbientTemperatureStatus() throws SPException;
  
  public double centerCardTemperature() throws SPException;
  public TemperatureThresholds centerCardTemperatureThresholds() throws SPException;
  public int getCenterCardTemperatureStatus() throws SPException;

  public double serviceProcessorTemperature() throws SPException;
  public TemperatureThresholds serviceProcessorTemperatureThresholds() throws SPException;
  public int getServiceProcessorTemperatureStatus() throws SPException;
  
  public double cpuAreaTemperature() throws SPException;
  public TemperatureThresholds cpuAreaTemperatureThresholds() throws SPException;

  public double pciAreaTemperature() throws SPException;
  public TemperatureThresholds pciAreaTemperatureThresholds() throws SPException;

  public double ioAreaTemperature() throws SPException;
  public TemperatureThresholds ioAreaTemperatureThresholds() throws SPException;

  public double memAreaTemperature() throws SPException;
  public TemperatureThresholds memAreaTemperatureThresholds() throws SPException;
  
  /**
   * The BEM methods begin with capital letters, unlike the rest, so callers must use that exact
   * spelling.
   */
  public double BEMTemperature() throws SPException;
  public TemperatureThresholds BEMTemperatureThresholds() throws SPException;
}
