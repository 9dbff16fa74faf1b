/*
 * Reports the blue identification LED as a three-state code built from two replies, LED control
 * and LED blink, fetched through the session's command helper on each call.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgLedBlinkResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgLedControlResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemIdentifierProvider;

public class BladeRunnerSystemIdentifierProvider extends HawkSystemIdentifierProvider {

    public BladeRunnerSystemIdentifierProvider(CommSession _session) {
        super(_session);
    }


    public int getBlueLightState() throws SPException {
	MsgLedControlResponse control_resp = session.cmdHelper.getMsgLedControlResponse();
	MsgLedBlinkResponse blink_resp = session.cmdHelper.getMsgLedBlinkResponse();

	// Blinking is checked first, so a blinking LED gives 2 even if the control reply also shows it
	// on; 1 means steady on and 0 means off.
	if (blink_resp.isBlueLEDBlinking()) {
	    return 2;
	} else if (control_resp.isLedOn(MsgLedControlResponse.LED_BLUE_IDENTIFICATION)) {
	    return 1;
	} else {
	    return 0;
	}
    }

}
