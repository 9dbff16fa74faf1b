/*
 * Answers fan queries for a Hawk system by combining the fan count from the session's system
 * information with a freshly fetched fan alert response. That response supplies the expected,
 * installed and failed bitmasks and the RPM values. Every mask method first asks
 * numberOfFansPossible for the count, treats zero or fewer fans as unsupported, and turns the mask
 * into a boolean array of that length. Percentages are not available. Errors from the response are
 * logged and rethrown unchanged.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * Class used to get fan data from the Hawk system.
 */

public class HawkFanProvider 
    implements FanProviderInterface {

    protected HawkCmdBase       base= null;
    protected HawkCommSession         session= null;
    protected static final int  UNKNOWN_RESULT = -1;


    /**
     * Class constructor
     */
    public HawkFanProvider(CommSession _session) {
        session = (HawkCommSession) _session;
        base = (HawkCmdBase) session.getCommProvider();
    }

    public int numberOfFansPossible() throws SPException {
        if (session.system_information == null) {
            throw new CmdFailedException();
        }
        return (session.system_information.getNumFans());
    }

    public int getDefaultFanSpeedValue() {
        // Returns a fixed -1 for callers that need a placeholder when no speed is known. No method
        // in this class substitutes it itself.
        return (UNKNOWN_RESULT);
    }
    public int[] fanSpeedPercentage() throws SPException {
	throw new CmdUnsupportedException();
    }

    public int fanSpeedPercentage(int index) throws SPException {
	throw new CmdUnsupportedException();
    }

    public boolean[] fansInstalled() throws SPException {
	int numFans = numberOfFansPossible();

	if (numFans <= 0) {
	    throw new CmdUnsupportedException();
	}

	try {
	    AlertFanInformationResponse faninfo_response =
		session.cmdHelper.getAlertFanInformationResponse();

	    // A fan counts as installed only when its bit is set in both the expected and installed
	    // masks, so an installed but unexpected fan reads false.
	    int fans_installed = faninfo_response.getFansExpected() &
			faninfo_response.getFansInstalled();

	    return (UtilityFormatter.convertIntToBooleanArray(fans_installed, numFans));
	}
	catch (SPException spe) {
	    ASMLog.error.println("HawkFanProvider:fansInstalled() caught exception: "
		    + spe);
	    throw spe;
	}
    }

    public boolean[] fansRunning() throws SPException {
	int numFans = numberOfFansPossible();

	if (numFans <= 0) {
	    throw new CmdUnsupportedException();
	}

	try {
	    AlertFanInformationResponse faninfo_response =
		session.cmdHelper.getAlertFanInformationResponse();

	    // XOR with 0xFFFF flips the low 16 failed bits into working bits. For example, failed
	    // 0x0002, installed 0x0007 and expected 0x0003 give 0xFFFD & 0x0007 & 0x0003 = 0x0001, so
	    // one fan is running.
	    int fans_running = (faninfo_response.getFansFailed() ^ 0xFFFF) &
			faninfo_response.getFansInstalled() &
			faninfo_response.getFansExpected();

	    return (UtilityFormatter.convertIntToBooleanArray(fans_running, numFans));
	}
	catch (SPException spe) {
	    ASMLog.error.println("HawkFanProvider:fansRunning() caught exception: "
		    + spe);
	    throw spe;
	}
    }

    public boolean[] fansExpected() throws SPException {

	int numFans = numberOfFansPossible();

	if (numFans <= 0) {
	    throw new CmdUnsupportedException();
	}

	try {
	    AlertFanInformationResponse faninfo_response =
		session.cmdHelper.getAlertFanInformationResponse();

	    // Unlike fansInstalled, this returns the expected mask alone, without masking by
	    // installation.
	    return (UtilityFormatter.convertIntToBooleanArray(faninfo_response.getFansExpected(), numFans));
	}
	catch (SPException spe) {
	    ASMLog.error.println("HawkFanProvider:fansExpected() caught exception: "
		    + spe);
	    throw spe;
	}
    }

    public int[] fanSpeedRPM() throws SPException {
	int numFans = numberOfFansPossible();
	if (numFans <= 0) {
	    throw new CmdUnsupportedException();
	}
	try {
	    AlertFanInformationResponse faninfo_response =
		session.cmdHelper.getAlertFanInformationResponse();
	    // The RPM array is returned as the response gives it. It is not cut to numFans and not
	    // filtered by installation state.
	    return faninfo_response.getFanRPMs();
	}
	catch (SPException spe) {
	    ASMLog.error.println("HawkFanProvider:fanSpeedRPM() caught exception: "
		    + spe);
	    throw spe;
	}
    }

    public int fanSpeedRPM(int index) throws SPException {

	int numFans = numberOfFansPossible();
	if (numFans <= 0) {
	    throw new CmdUnsupportedException();
	}
	// Fans are numbered from 1. This range error is thrown before the try block, so it is not
	// logged, unlike the not-installed case below.
	if ((index < 1) || (index > numFans)) {
	    throw new ComponentNotInstalledException("Invalid fan index (" + 
		    index + ")");
	}

	try {
	    AlertFanInformationResponse faninfo_response =
		session.cmdHelper.getAlertFanInformationResponse();

	    boolean[] installedFans = UtilityFormatter.convertIntToBooleanArray(
		faninfo_response.getFansInstalled(), numFans);

	    // Only the installed mask is consulted here, not the expected mask that fansInstalled also
	    // requires.
	    if (! installedFans[index-1]) {
		throw new ComponentNotInstalledException();
	    }
	    else {
		return faninfo_response.getFanRPMs(index-1);
	    }
	}
	catch (ComponentNotInstalledException cnie) {
	    ASMLog.error.println("HawkFanProvider:fanSpeedRPM() caught exception: "
		    + cnie);
	    throw cnie;
	}
	catch (SPException spe) {
	    ASMLog.error.println("HawkFanProvider:fanSpeedRPM() caught exception: "
		    + spe);
	    throw spe;
	}
    }
}
