/*
 * Builds an IPMI capability set by marking 20 fixed bit indices through setCapability. Both
 * constructors call initCapBits. The copying constructor calls it only after super(copyFrom), so
 * the fixed bits are applied on top of the copied state.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.capabilities;

import com.ibm.sysmgt.lib.comm.Capabilities;

public class IPMICapabilities extends Capabilities{
	
	public IPMICapabilities(){
		initCapBits();		
	}

	public IPMICapabilities(Capabilities copyFrom){
		super(copyFrom);
		initCapBits();
	}	
	
	public void initCapBits(){
		setCapability((short)0);
		setCapability((short)13);
		setCapability((short)38);
		setCapability((short)39);
		setCapability((short)41);
		setCapability((short)42);
		setCapability((short)53);
		setCapability((short)55);
		setCapability((short)96);
		setCapability((short)100);
		setCapability((short)101);
		setCapability((short)105);
		setCapability((short)111);
		setCapability((short)129);
		setCapability((short)130);
		setCapability((short)132);
		setCapability((short)133);
		setCapability((short)134);
		setCapability((short)139);
		setCapability((short)140);
	}
}
