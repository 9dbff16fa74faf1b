/*
 * Adds capability numbers 196 and 198 to the Hawk base set through the inherited setCapability.
 */
package com.ibm.sysmgt.lib.protocol.hawk.capabilities;

public class PBladeCapabilities extends HawkCapabilities {
	protected void initExtendedCapabilities() {
		super.setCapability((short)196);
		super.setCapability((short)198);		
	}		
}
