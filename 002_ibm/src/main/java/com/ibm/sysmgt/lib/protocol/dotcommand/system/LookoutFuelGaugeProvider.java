package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

/**
 *	This is an implementation for Lookout systems
 */
public class LookoutFuelGaugeProvider extends FuelGaugeProvider {

	/**
	 * Remaps the status to a two-byte form: bit 0 stays bit 0 and bit 2 moves to bit 1, for
	 * example 0x05 becomes 0x03. The capacity byte is dropped and any other bits are discarded.
	 */
	public byte [] rPowerSupplyStatus()
	throws SPException {

		byte [] psStatus = super.rPowerSupplyStatus();

		//Legacy PS byte works same on Lookout
		byte [] psStatusUpdate = new byte [] {0x00,0x00};

		//Lookouts PS have the second supply bit shifted +1
		if ((psStatus[0]&0x01) == 0x01) psStatusUpdate[0] |= 0x01;
		if ((psStatus[1]&0x01) == 0x01) psStatusUpdate[1] |= 0x01;

		if ((psStatus[0]&0x04) == 0x04) psStatusUpdate[0] |= 0x02;
		if ((psStatus[1]&0x04) == 0x04) psStatusUpdate[1] |= 0x02;

		return psStatusUpdate;

	}

	// ------------------------------------------------------------
	//
	// Constructors
	//
	// ------------------------------------------------------------

	public LookoutFuelGaugeProvider(SPCmdBase _spComm) {
		super(_spComm);
	}

    public LookoutFuelGaugeProvider(DCCommSession _session) {
        super(_session);
    }

}
