/*
 * Reads the POST/BIOS vital product data from the service processor on first request and caches it
 * as a PostBiosVPD that every accessor then serves. createVPD rejects option cards, sends the VPD
 * command, unpacks fields at fixed offsets in the reply and turns the two-digit month, day and
 * year text into a calendar. Nothing in the class clears vpd, so after one successful read the
 * device is not queried again.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.PostBiosVPD;
import com.ibm.sysmgt.lib.system.PostBiosVPDProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.GregorianCalendar;

public class PostBiosVPDProvider implements PostBiosVPDProviderInterface {

	protected PostBiosVPD vpd = null;
	protected SPCmdBase spComm;

	protected void createVPD()
	throws SPException {
		// Uses the following format for log entries:  CLASS.METHOD
		String logPrefix = "LIB - DC.SYS -- PostBiosVPDProvider.createVPD()";
		byte [] cmd = null;
		String buildString;
		String serialString;
		String machString;
		String monthString;
		String dayString;
		String yearString;
		String fileString;

		ASMLog.verbose.println(logPrefix);

		//
		// Don't do this stuff if it is an option card (capability 99)
		//
		CommSession session = CommSession.getSessionForCommProvider(spComm);

		// Option cards fail before any command is sent; vpd stays null, so every later accessor
		// call tries again and throws again.
		if (session.hasCapability(Capabilities.CAP_BIT_OPTION)) {
			throw new CmdUnsupportedException("PostBiosVPD unsupported on Option cards");
		}

		cmd = SystemStatisticsFormatter.getPostBIOSVPDCmd();
		cmd = spComm.sendCommand(cmd);
		cmd = SystemStatisticsFormatter.getPostBIOSVPDFromCmd(cmd);

		// Each field is zero-terminated ASCII with a maximum length at a fixed offset; for example
		// the build ID is up to 9 bytes starting at offset 13.
		buildString = IntelByteBuffer.ReadASCIIZ(cmd, 13, 9);
		serialString = IntelByteBuffer.ReadASCIIZ(cmd, 22, 7);
		machString = IntelByteBuffer.ReadASCIIZ(cmd, 40, 7);
		monthString = IntelByteBuffer.ReadASCIIZ(cmd, 48, 2);
		dayString = IntelByteBuffer.ReadASCIIZ(cmd, 51, 2);
		yearString = IntelByteBuffer.ReadASCIIZ(cmd, 54, 2);

		GregorianCalendar cal = null;
		
		try {
		    // Calendar months are zero-based, so a month field of "03" becomes 2.
		    int month = Integer.parseInt(monthString)-1;
		    int day = Integer.parseInt(dayString);
		    int year = Integer.parseInt(yearString);

		    // Two-digit years pivot at 90: "05" becomes 2005 and "97" becomes 1997.
		    if(year < 90) year += 2000;
		    else year += 1900;
		    cal = new GregorianCalendar(year,month,day);
		}
		catch(NumberFormatException nfe) {
			// A non-numeric date field is logged and rethrown as DataInvalidException carrying the
			// raw month/day/year text; vpd is not assigned.
			StringBuffer dateString = new StringBuffer();
			dateString.append(monthString);
			dateString.append("/");
			dateString.append(dayString);
			dateString.append("/");
			dateString.append(yearString);
			if (ASMLog.getErrorEnabled()) {
				StringBuffer logMsg = new StringBuffer(logPrefix);
				logMsg.append(": error parsing date: ");
				logMsg.append(dateString.toString());
				ASMLog.error.println(logMsg.toString());
			}
			StringBuffer exceptionMsg = new StringBuffer(nfe.toString());
			exceptionMsg.append(": date is ");
			exceptionMsg.append(dateString.toString());
			throw new DataInvalidException(exceptionMsg.toString());
		}

		fileString = IntelByteBuffer.ReadASCIIZ(cmd, 56, 12);
		// The revision is one unsigned byte, so it lies in the range 0 to 255.
		int revision = IntelByteBuffer.ReadUCHAR(cmd, 68);

		boolean valid = true;

		// A zero byte at offset 47 marks the record as not valid, but the record is still built
		// and cached.
		if (cmd[47] == 0)
			valid = false;

		vpd = new PostBiosVPD(buildString, serialString, machString, cal, fileString, revision, valid);
	}

	// ------------------------------------------------------------
	//
	// Constructors
	//
	// ------------------------------------------------------------

	public PostBiosVPDProvider(DCCommSession session) {
		spComm = session.getBase();
	}

	// ------------------------------------------------------------
	//
	// Public Methods
	//
	// ------------------------------------------------------------

	public PostBiosVPD getVPD()
	throws SPException {
		return getPostBiosVPD();
	}

	public PostBiosVPD getPostBiosVPD()
	throws SPException {
	
		// The first call sends the command; later calls return the cached object.
		if ( null == vpd) {
			createVPD();
		}
		return vpd;

	}

	public String serialNumber()
	throws SPException {

		if ( null == vpd) {
			createVPD();
		}

		return vpd.serialNumber();

	}

	public String buildID()
	throws SPException {

		if ( null == vpd) {
			createVPD();
		}

		return vpd.buildID();

	}

	public String filename()
	throws SPException {

		if ( null == vpd) {
			createVPD();
		}

		return vpd.filename();

	}

	public String machineModel()
	throws SPException {

		if ( null == vpd) {
			createVPD();
		}

		return vpd.machineModel();

	}

	public GregorianCalendar date()
	throws SPException {

		if ( null == vpd) {
			createVPD();
		}

		return vpd.date();

	}

	public int revision()
	throws SPException {

		if ( null == vpd) {
			createVPD();
		}

		return vpd.revision();

	}

}
