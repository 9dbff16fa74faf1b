/*
 * Adds capability numbers 196, 197 and 198 to the Hawk base set through the inherited
 * setCapability call.
 */
package com.ibm.sysmgt.lib.protocol.hawk.capabilities;

public class LaurelBladeCapabilities extends HawkCapabilities {
	protected void initExtendedCapabilities() {
		super.setCapability((short)197);
		super.setCapability((short)196);
		super.setCapability((short)198);			
	}		
}
