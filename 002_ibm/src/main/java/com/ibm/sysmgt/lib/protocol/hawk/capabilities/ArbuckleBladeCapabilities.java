/*
 * Adds capability numbers 197 and 198 to the Hawk base set through the inherited setCapability.
 */
package com.ibm.sysmgt.lib.protocol.hawk.capabilities;

public class ArbuckleBladeCapabilities extends HawkCapabilities {
	protected void initExtendedCapabilities() {
		super.setCapability((short)197);
		super.setCapability((short)198);
	}		
}
