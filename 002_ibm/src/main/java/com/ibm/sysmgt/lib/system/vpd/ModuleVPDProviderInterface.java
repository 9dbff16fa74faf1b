/*
 * Contract for sources of module data. Chassis, midplane and front panel each give one ModuleVPD,
 * and power supplies give an array.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.SPException;

public interface ModuleVPDProviderInterface
{
  public ModuleVPD        getChassisVPD( ) throws SPException;


  public ModuleVPD        getMidplaneVPD( ) throws SPException;


  public ModuleVPD[]      getPowerSupplyVPD( ) throws SPException;
  public ModuleVPD        getFrontPanelVPD( ) throws SPException;
}
