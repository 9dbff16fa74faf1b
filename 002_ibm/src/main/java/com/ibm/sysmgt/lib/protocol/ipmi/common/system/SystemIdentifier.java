/*
 * Controls a chassis identify LED over an IPMI session. getBlueLightState reads it with an LED
 * test command, and setBlueLightState writes it with an LED request command. Both rely on the
 * manufacturer and product ids from the session's device id info. The constructor tries to load
 * these, and each method reloads them on first use if that load failed. Both methods then reject
 * any manufacturer id other than 2 and three listed product ids before sending a command, and send
 * errors propagate as SPException.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.LEDRequestRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.LEDRequestResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.LEDTestRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.LEDTestResponse;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.util.debug.ASMLog;

/**
 * public class SystemIdentifier<br>
 * <br>
* @see com.ibm.sysmgt.lib.system.SystemIdentifierInterface
*/
public class SystemIdentifier implements SystemIdentifierInterface {

	protected final IPMICommSession session;

	/**
	 * The value -1 marks the device id info as not yet read. It stays -1 if the constructor's read
	 * fails, so the LED methods retry the read later.
	 */
	protected int mfgID = -1;
	protected int productID = 0;

	public SystemIdentifier(IPMICommSession _session){
		session = _session;

		// A failure here is only logged, so construction still succeeds. Both LED methods repeat
		// this read while mfgID is -1 and throw CmdFailedException if it fails again.
		try { 
			final GetDeviceIDResponse devIDResp = session.getDeviceIDInfo();
			mfgID = devIDResp.getManufacturerID();
			productID = devIDResp.getProductID();
		}
		catch (SPException spe) {
			ASMLog.warning.println("LIB - IPMI.PROV -- SystemIdentifier() failed to read device id info");
			spe.printStackTrace(ASMLog.warning);
		}


	}

	public int getBlueLightState() throws SPException {

		final String logPrefix = "LIB - IPMI.PROV -- SystemIdentifier.getblueLightState()";

		if (ASMLog.getVerboseEnabled())
			ASMLog.verbose.println(logPrefix + " entered");

		/**
		  read the device id info, only once
		 */
		if (mfgID == -1) {
			try { 
				final GetDeviceIDResponse devIDResp = session.getDeviceIDInfo();
				mfgID = devIDResp.getManufacturerID();
				productID = devIDResp.getProductID();
			}
			catch (SPException spe) {
				ASMLog.warning.println(logPrefix + " failed to read device id info");
				spe.printStackTrace(ASMLog.verbose);
				throw new CmdFailedException("failed to read device id info");
			}
		}

		/**
		  IBM only
		 */
		if (mfgID != 2) {
			ASMLog.verbose.println(logPrefix + " mfg is not IBM: " + mfgID);
			throw new CmdUnsupportedException("Command not supported for mfg id="+mfgID);
		}

		/**
		  not supported on these 3 products
		 */
		if ((productID == 34869) || (productID == 34888) || (productID == 31081)) { 
			ASMLog.verbose.println(logPrefix + " not supported for product id="+productID);
			throw new CmdUnsupportedException("Command not supported for product id="+productID);
		}

		/**
		  send the request
		 */
		LEDTestRequest bluelReq = new LEDTestRequest();
		IPMIResponse tResp = session.getProvider().sendRequest(bluelReq);
		LEDTestResponse resp = LEDTestResponse.getInstance(tResp);
		// The LED test response is queried with the arguments 2 and 1. A true result maps to 1 and
		// anything else to 0, so this method only ever returns 0 or 1.
		if (resp.ledIsOn(2, 1)) {
			ASMLog.verbose.println(logPrefix + " LED is reporting on");
			return 1;
		} else {
			ASMLog.verbose.println(logPrefix + " LED is reporting off");
			return 0;
		}
	}

	public boolean setBlueLightState(int state) throws SPException {

		final String logPrefix = "LIB - IPMI.PROV -- SystemIdentifier.setBlueLightState()";

		if (ASMLog.getVerboseEnabled())
			ASMLog.verbose.println(logPrefix + " entered");

		/**
		  read the device id info, only once
		 */
		if (mfgID == -1) {
			try { 
				final GetDeviceIDResponse devIDResp = session.getDeviceIDInfo();
				mfgID = devIDResp.getManufacturerID();
				productID = devIDResp.getProductID();
			}
			catch (SPException spe) {
				ASMLog.warning.println(logPrefix + " failed to read device id info");
				spe.printStackTrace(ASMLog.verbose);
				throw new CmdFailedException("failed to read device id info");
			}
		}

		/**
		  IBM only
		 */
		if (mfgID != 2) {
			ASMLog.verbose.println(logPrefix + " mfg is not IBM:" + mfgID);
			throw new CmdUnsupportedException("Command not supported for mfg id="+mfgID);
		}

		/**
		  not supported on these 3 products
		 */
		if ((productID == 34869) || (productID == 34888) || (productID == 31081)) { 
			ASMLog.verbose.println(logPrefix + " not supported for product id="+productID);
			throw new CmdUnsupportedException("Command not supported for product id="+productID);
		}

		/**
		  convert to legal values
		 */
		byte tState = 0;
		// Maps the caller's state to the request byte: 0 stays 0, 1 stays 1, and 2 becomes -128,
		// the byte 0x80 with only the high bit set. Any other value, such as 3 or -1, throws
		// DataInvalidException before anything is sent.
		switch (state) {
			case 0:
				tState = 0;
				break;
			case 1:
				tState = 1;
				break;
			case 2:
				tState = -128;
				break;
			default:
				ASMLog.verbose.println(logPrefix + " invalid input state" + state);
				throw new DataInvalidException("unknown or invalid bluelight state");
		}

		/**
		  send the request
		 */
		LEDRequestRequest req = new LEDRequestRequest(tState);
		IPMIResponse tResp = session.getProvider().sendRequest(req);
		// getInstance is called only for its checks on the reply; its result is discarded, and
		// true is returned whenever no exception was thrown.
		LEDRequestResponse.getInstance(tResp);

		return true;
	}
}
