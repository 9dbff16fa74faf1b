/*
 * Answers system statistics queries by sending each request built by SystemStatisticsFormatter
 * through the SPCmdBase taken from the session, then passing the reply to the matching formatter
 * parser. Every public method uses the same send-then-parse steps. Each one logs SPCommException
 * and SPCmdException to the error log and rethrows the same exception object, so callers still see
 * the failure. Other SPException types pass through without being logged.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.util.debug.ASMLog;

public class SystemStatisticsProvider implements SystemStatisticsProviderInterface {

	private SPCmdBase spComm;
	
	public SystemStatisticsProvider(DCCommSession session)
	{
		// Only the base is kept, not the session, so every request goes straight to
		// spComm.sendCommand.
		spComm = session.getBase();
	}
    
	/**
	 * @return true if power is on
	 */
	public boolean powerOn() throws SPException 
    {
        try
        {
        	byte[] cmd = SystemStatisticsFormatter.getPowerStatusCmd();
        	// The reply replaces the request in cmd; the parser then checks that it carries the
        	// power status command code.
        	cmd  = spComm.sendCommand(cmd);
            return SystemStatisticsFormatter.getPowerStatusFromCmd(cmd);
        }
        catch (SPCommException comE)
        {
            ASMLog.error.println("SystemStatisticsProvider.powerOn() failed with exception = "+comE);
            // The same exception object is rethrown after logging, so its type and message reach
            // the caller unchanged.
            throw comE;
        }
        catch (SPCmdException cmdE)
        {
            ASMLog.error.println("SystemStatisticsProvider.powerOn() failed with exception = "+cmdE);
            throw cmdE;
        }
	}
	
	/**
	 * @return the number of server restarts
	 */
    public int restartCount() throws SPException 
    {
        try
        {
        	byte[] cmd = SystemStatisticsFormatter.getRebootCountCmd();
        	cmd  = spComm.sendCommand(cmd);
            // This can return the sentinel -99 if validate returns false, and that value cannot be
            // told apart from a real count.
            return SystemStatisticsFormatter.getRebootCountFromCmd(cmd);
        }
        catch (SPCommException comE)
        {
            ASMLog.error.println("SystemStatisticsProvider.restartCount() failed with exception = "+comE);
            throw comE;
        }
        catch (SPCmdException cmdE)
        {
            ASMLog.error.println("SystemStatisticsProvider.restartCount() failed with exception = "+cmdE);
            throw cmdE;
        }
	}

    /**
     * @return the number of hours the server has been powered on
     */
	public int powerOnHours() throws SPException 
    {
        try
        {
        	// The parser converts the reply's seconds counter to whole hours, dropping any partial
        	// hour.
        	byte[] cmd = SystemStatisticsFormatter.getSystemUptimeCmd();
        	cmd  = spComm.sendCommand(cmd);
            // A reply that fails validation throws from validate rather than returning UNKNOWN_INT.
            return SystemStatisticsFormatter.getUptimeHoursFromCmd(cmd);
        }
        catch (SPCommException comE)
        {
            ASMLog.error.println("SystemStatisticsProvider.powerOnHours() failed with exception = "+comE);
            throw comE;
        }
        catch (SPCmdException cmdE)
        {
            ASMLog.error.println("SystemStatisticsProvider.powerOnHours() failed with exception = "+cmdE);
            throw cmdE;
        }
	}

    /**
     * @return the current state of the server
     */
    public byte currentState() throws SPException 
    {
        try
        {
        	// The state request carries no payload; only the command code is formatted.
        	byte[] cmd = SystemStatisticsFormatter.getSystemStateCmd();
        	cmd  = spComm.sendCommand(cmd);
            // A failed reply throws from validate rather than returning UNKNOWN_BYTE; the raw state
            // byte is not interpreted here.
            return SystemStatisticsFormatter.getSystemStateFromCmd(cmd);
        }
        catch (SPCommException comE)
        {
            ASMLog.error.println("SystemStatisticsProvider.currentState() failed with exception = "+comE);
            throw comE;
        }
        catch (SPCmdException cmdE)
        {
            ASMLog.error.println("SystemStatisticsProvider.currentState() failed with exception = "+cmdE);
            throw cmdE;
        }
	}
}
