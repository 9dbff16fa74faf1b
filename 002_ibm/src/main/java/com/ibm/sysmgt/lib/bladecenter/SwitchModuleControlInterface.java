/*
 * Declares control operations on a switch module chosen by an int switchId. It pairs get and set
 * methods for power, memory diagnostics, configuration access on other ports and external ports.
 * It also offers reboot, reset to the default configuration, a capabilities query and the list of
 * management interfaces, and every method may throw SPException.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

public interface SwitchModuleControlInterface {
	//control power
	public boolean getSwitchPoweredOn(int switchId) throws SPException;
	public boolean setSwitchPoweredOn(int switchId, boolean poweredOn) throws SPException;
	//control reboot
	public boolean rebootSwitchModule(int switchId) throws SPException;
	//control reset config
	public boolean resetSwitchToDefaultConfiguration(int switchId) throws SPException;
	//control enable mem diags
	public boolean getMemoryDiagnosticsEnabled(int switchId) throws SPException;
	public boolean setMemoryDiagnosticsEnabled(int switchId, boolean enabled) throws SPException;
	//configuration access on other ports
	public boolean getConfigurationOpenOnOtherPorts(int switchId) throws SPException;
	public boolean setConfigurationOpenOnOtherPorts(int switchId, boolean enabled) throws SPException;
	//control enable external ports
	public boolean getExternalPortsEnabled(int switchId) throws SPException;
	/**
	 * getCapabilities returns a SwitchModuleCapabilities, whose getCapability(int) reads one bit
	 * by index, such as CAP_BIT_CONTROL_ENABLE_EXT_PORTS at 17.
	 */
	public boolean setExternalPortsEnabled(int switchId, boolean enabled) throws SPException;
	
	//capabilities
	public SwitchModuleCapabilities getCapabilities(int switchId) throws SPException;
	
	//management interfaces
	public SwitchModuleMgmtInterface[] getManagementInterfaces(int switchId) throws SPException;
}
