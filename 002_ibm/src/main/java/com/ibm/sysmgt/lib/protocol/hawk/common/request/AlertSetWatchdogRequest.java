/*
 * Extends the watchdog request with an interval: the parent constructor stores the ID, then this
 * one raises length to 4 and response type to 4, and flattenCommandData emits three bytes, the ID
 * followed by the interval as two bytes.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

public class AlertSetWatchdogRequest
    extends AlertResetWatchdogRequest
{
    protected    int interval;

/**
 * Constructor
 *
 * @param watchdog_id - type of watchdog
 * @param watchdog_interval - watchdog interval
 */
    public AlertSetWatchdogRequest(byte watchdog_id, int watchdog_interval)
        {
        super(watchdog_id);

        setCmdLength((byte) 4);
        setCmdType((byte)0xAD);
        setInterval(watchdog_interval);
        setResponseType((byte) 4);
        setIsReadFlag(true);
        }

/**
 * Flatten command data
 *
 */
    public byte[] flattenCommandData()
        {
        byte[]    highlow;

        try
            {
            // set command data field
            _cmd_data = new byte[3];

            _cmd_data[0] = getWatchdogID();
            // The int is cast to short, keeping only the low 16 bits: an interval of 70000 is sent
            // as 4464, and 40000 becomes -25536.
            highlow      = UtilityFormatter.convertShortToBytes((short) getInterval());
            // The two bytes are copied in the order convertShortToBytes returns them.
            _cmd_data[1] = highlow[0];
            _cmd_data[2] = highlow[1];
            }
        catch (ArrayIndexOutOfBoundsException oobe)
            {
            ASMLog.error.println("AlertSetWatchdogRequest:" +
                                   "flattenCommandData() caught exception " +
                                   oobe);
            }

        return _cmd_data;
        }

    public int getInterval()
        {
        return interval;
        }

    public void setInterval(int watchdog_interval)
        {
        interval = watchdog_interval;
        }
}
