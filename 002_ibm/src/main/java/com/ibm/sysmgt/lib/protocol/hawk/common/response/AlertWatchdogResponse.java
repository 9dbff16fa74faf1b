/*
 * Parses the Hawk watchdog alert (command byte -83, which is ADh as a signed byte) into a watchdog
 * id and turns that id into a localized alert description. The constructor checks type and length
 * and then stores the id. getAlertDescriptor and printCmd only read that stored id. Malformed
 * input, including a missing id byte, surfaces as CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertResetWatchdogRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.debug.ASMLog;

import java.util.ResourceBundle;

/**
 * <pre>
 * Response format for the Hawk watchdog alert.
 *
 * +------+-----------+-----------+
 * |Length| Cmd = ADh | Watchdog  |
 * |      |           | Id (byte) |
 * +------+-----------+-----------+
 *
 * The length byte must be 2 or 3.
 * </pre>
 */
public class AlertWatchdogResponse extends AlertResetWatchdogRequest {

    protected byte watchdogId;

    public AlertWatchdogResponse(byte[] cmdBytes) throws CmdInvalidException {
        getCmdFromBytes(cmdBytes);
        setResponseType((byte) 0);
    }

    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {
        try {
            if (null == cmdBytes || 0 == cmdBytes.length) {
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
            }
            if (-83 != cmdBytes[1]) {
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
            }
            // The type check runs before the length check, so a wrong type is reported as such
            // even when the length is also wrong.
            if (2 != cmdBytes[0]
                    && 3 != cmdBytes[0]) {
                throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
            }
            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);
            // Even with a length byte of 2 the id is read from offset 2, so the array needs at
            // least three elements. A shorter array is turned into CmdInvalidException by the
            // catch below.
            watchdogId = cmdBytes[2];
        } catch (NullPointerException npe) {
            ASMLog.error.println("AlertWatchdogResponse: getCmdFromBytes() caught exception " + npe);
            throw new CmdInvalidException();
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            ASMLog.error.println("AlertWatchdogResponse: getCmdFromBytes() caught exception " + aioobe);
            throw new CmdInvalidException();
        }
    }

    public byte getWatchdogID() {
        return watchdogId;
    }

    public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException {
        HawkAlertDescriptor desc = new HawkAlertDescriptor();
        // The bundle is looked up on each call. Ids 0 and 1 select the POST and OS watchdog
        // strings. Any other id, including the negative ones that bytes of 80h and above become,
        // gets the default string. Every branch sets severity 87.
        ResourceBundle logEntryResource = ResourceBundle
                .getBundle("com.ibm.sysmgt.lib.protocol.hawk.common.H8AlertResponseStrings");
        String retVal = new String();
        switch (watchdogId) {
        case 0:
            retVal = logEntryResource.getString("WATCHDOG_POST");
            desc.setSeverity((byte) 87);
            break;
        case 1:
            retVal = logEntryResource.getString("WATCHDOG_OS");
            desc.setSeverity((byte) 87);
            break;
        default:
            retVal = logEntryResource.getString("WATCHDOG_DEFAULT");
            desc.setSeverity((byte) 87);
            break;
        }
        desc.setDescriptorString(retVal);
        return desc;
    }

    public void printCmd() {
        ASMLog.verbose.println("Cmd Length:  " + getCmdLength());
        ASMLog.verbose.println("Cmd Type ID: " + getCmdType());
        ASMLog.verbose.println("Watchdog ID: " + getWatchdogID());
    }

}
