/*
 * Builds a request whose single data byte is a watchdog ID: the byte constructor sets length 2,
 * type 0xAD and response type 3, and flattenCommandData writes the stored ID into a fresh one-byte
 * array. AlertSetWatchdogRequest extends it and reuses that ID setup.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class AlertResetWatchdogRequest
    extends HawkCmd
{
    /**
     * Plain int constants, so passing one to the byte constructor needs a cast, for example (byte)
     * WATCHDOG_ID_OS.
     */
    public static final int WATCHDOG_ID_POST = 0x00;
    public static final int WATCHDOG_ID_OS   = 0x01;
    public static final int WATCHDOG_ID_APPLICATION_CALLBACK = 0x02;

    protected    byte    watchdogId;
    
/**
 * Constructor
 */

    public AlertResetWatchdogRequest()
        {
        // Sets no command fields, so length, type, response type and ID keep whatever HawkCmd and
        // the field defaults give them.
        super();
        }

/**
 * Public Constructor
 *
 * @param watchdog_id  - type of alert watchdog
 */
    public AlertResetWatchdogRequest(byte watchdog_id)
        {
        super();

        setCmdLength((byte) 2);
        setCmdType((byte) 0xAD);
        setWatchdogID(watchdog_id);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }

/**
 * Flatten command data fields
 *
 */
    public byte[] flattenCommandData()
        {
        try
            {
            _cmd_data    = new byte [1];
            _cmd_data[0] = getWatchdogID();
            }
        catch (ArrayIndexOutOfBoundsException oobe)
            {
            // On such an exception the error is logged and _cmd_data is returned as it stands.
            ASMLog.error.println("AlertResetWatchdogRequest:" +
                                   "flattenCommandData() caught exception " +
                                   oobe);
            }

        return _cmd_data;
        }

    public byte getWatchdogID()
        {
        return watchdogId;
        }

    public void setWatchdogID(byte watchdog_id)
        {
        watchdogId = watchdog_id;
        }
}
