/*
 * Extends Capabilities with a fixed Hawk set of bit positions in the inherited capBits, which
 * initCapBits sets after the superclass constructor has run in both constructors.
 */
package com.ibm.sysmgt.lib.protocol.hawk.capabilities;

import com.ibm.sysmgt.lib.comm.Capabilities;

public class HawkCapabilities extends Capabilities {
	/**
	 * Default Constructor.
	 */
	public HawkCapabilities() {
		super();
		initCapBits();
	}

	public HawkCapabilities(Capabilities rhs) {
		super(rhs);
		initCapBits();
	}
	
	/**
	 * This method is overridable and called from the constructors, so an override runs before any
	 * subclass field initializers; bits are only ever set here, never cleared.
	 */
	protected void initCapBits() {
		capBits.set(6);
		capBits.set(41);
		capBits.set(42);
		capBits.set(45);
		capBits.set(53);
		capBits.set(59);
		capBits.set(64);
		capBits.set(68);

		capBits.set(128);
		capBits.set(129);
		capBits.set(130);
		capBits.set(131);
		capBits.set(132);
		capBits.set(133);
		capBits.set(134);
		capBits.set(135);
		capBits.set(136);
		capBits.set(137);
		capBits.set(138);
		capBits.set(139);
		capBits.set(140);
	}
}
