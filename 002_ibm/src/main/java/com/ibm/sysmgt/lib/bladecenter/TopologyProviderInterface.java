/*
 * Describes chassis topology: management modules, blades, switches, power modules and blowers each
 * report a supported count, an installed count and a boolean-per-slot installed array. Management
 * modules add active, redundant and status queries, and blades add assembly and card lookups by
 * byte index. Every method may throw SPException.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Collection;

public interface TopologyProviderInterface {
	//management module stuff
	public int getManagementModuleSupportedCount()
	throws SPException;

	/**
	 * These values are not in ascending order: PRESENT_ACTIVE is 5 and PRESENT_REDUNDANT is 3.
	 * Both share the low bit of MM_PRESENT (1), so (value & MM_PRESENT) != 0 holds for all three
	 * present codes.
	 */
	public static final byte MM_PRESENT_NOT = 0;
	public static final byte MM_PRESENT = 1;
	public static final byte MM_PRESENT_ACTIVE = 5;
	public static final byte MM_PRESENT_REDUNDANT = 3;

	public int getManagementModuleInstalledCount()
	throws SPException;

	public boolean[] getManagementModuleInstalled()
	throws SPException;

	public int getActiveManagementModule()
	throws SPException;

	public int getRedundantManagementModule()
	throws SPException;

	public byte[] getMMStatus() throws SPException;

	//blade stuff
	public int getProcessorModuleSupportedCount()
	throws SPException;

	public int getProcessorModuleInstalledCount()
	throws SPException;

	public boolean[] getProcessorModuleInstalled()
	throws SPException;

	public Collection getBladeAssembly() throws SPException;

	/**
	 * Returns one BladeAssembly, unlike the no-argument overload, which returns a Collection.
	 */
	public BladeAssembly getBladeAssembly(byte bladeIndex) throws SPException;
	
	public AbstractCardInformation getCardInformation(byte bladeIndex) throws SPException;

	//switch stuff
	public int getSwitchModuleSupportedCount()
	throws SPException;

	public int getSwitchModuleInstalledCount()
	throws SPException;

	public boolean[] getSwitchModuleInstalled()
	throws SPException;

	//power stuff
	public int getPowerModuleSupportedCount()
	throws SPException;

	public int getPowerModuleInstalledCount()
	throws SPException;

	public boolean[] getPowerModuleInstalled()
	throws SPException;

	//blower stuff
	public int getBlowerModuleSupportedCount()
	throws SPException;

	public int getBlowerModuleInstalledCount()
	throws SPException;

	public boolean[] getBlowerModuleInstalled()
	throws SPException;
}
