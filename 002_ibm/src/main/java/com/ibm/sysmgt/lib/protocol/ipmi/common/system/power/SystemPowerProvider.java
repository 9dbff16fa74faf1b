/*
 * Drives host power over IPMI by building a ChassisControlRequest with a one-byte control value
 * and sending it through the session's provider. The power-off, power-on and
 * power-off-with-shutdown paths differ only in that value and in whether the request is dumped for
 * debugging. Each of these returns true only after the response's command-specific completion code
 * has been checked without an exception. The time-based operations throw CmdUnsupportedException
 * without contacting the device.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.power;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIMessage;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ChassisControlRequest;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;

public class SystemPowerProvider implements SystemPowerProviderInterface
{
    /**
     * Shared by the three power commands; every request goes out through this session's provider.
     */
    protected final IPMICommSession session;
    
    protected final static String logPrefix = "LIB - SYS.IPMI -- SystemPowerProvider";

    /**
     * Constructor.
     */
    public SystemPowerProvider(IPMICommSession _session)
    {
        session = _session;
    }

    public boolean wSPPowerOffNow()
        throws SPException
    {
        ASMLog.verbose.println(logPrefix + ".wSPPowerOffNow() entered.");

        // chassis control: power down
        ChassisControlRequest req = new ChassisControlRequest((byte) 0);

        // Dumps the request only when the IPMI debug flag is on; the power-on path skips this
        // dump.
        if (IPMIMessage.DEBUG_DUMP) {
            req.printOn(ASMLog.verbose);
        }

        IPMIResponse resp = session.getProvider().sendRequest(req);
        // Turns an error completion code into an SPException, so the true below is reached only
        // when the device accepted the command.
        resp.cmdSpecificCompletionCodeToException();
        return true;
    }

    public boolean wSPPowerOnNow()
        throws SPException
    {
        ASMLog.verbose.println(logPrefix + ".wSPPowerOnNow() entered.");

        // chassis control: power up
        ChassisControlRequest req = new ChassisControlRequest((byte) 1);
        IPMIResponse resp = session.getProvider().sendRequest(req);
        resp.cmdSpecificCompletionCodeToException();
        return true;
    }

    public boolean wSPPowerOffWithShutdown()
        throws SPException
    {
        ASMLog.verbose.println(logPrefix + ".wSPPowerOffWithShutdown() entered.");

        // create a new ChassisControlRequest
        ChassisControlRequest req = new ChassisControlRequest((byte) 5);

        if (IPMIMessage.DEBUG_DUMP) {
            req.printOn(ASMLog.verbose);
        }

        IPMIResponse resp = session.getProvider().sendRequest(req);
        resp.cmdSpecificCompletionCodeToException();
        return true;
    }

    // WE DON'T SUPPORT TIME OPERATIONS W/ IPMI
    
    public Calendar rSPPowerOnTime()
        throws SPException
    {
        throw new CmdUnsupportedException("no IPMI equivalent");
    }

    public int rSPPowerOffDelay()
        throws SPException
    {
        throw new CmdUnsupportedException("no IPMI equivalent");
    }

    public boolean wSPPowerOnWithDelay(int numberOfMinutes)
        throws SPException
    {
        // The minute count is ignored and no request is sent.
        throw new CmdUnsupportedException("no IPMI equivalent");
    }

    public boolean wSPPowerOnTime(Calendar c)
        throws SPException
    {
        throw new CmdUnsupportedException("no IPMI equivalent");
    }

    public boolean wSPPowerOnDate(Calendar c)
        throws SPException
    {
        throw new CmdUnsupportedException("no IPMI equivalent");
    }

    public boolean clearSPPowerOnTime()
        throws SPException
    {
        throw new CmdUnsupportedException("no IPMI equivalent");
    }
    
    /**
     * Like the other timed operations, fails at once without sending anything.
     */
    public boolean wSPPowerOnHoldCPU()
    throws SPException
    {
        throw new CmdUnsupportedException("no IPMI equivalent");
    }

} // End class
