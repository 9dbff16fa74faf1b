package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.protocol.dotcommand.TimeProvider;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.Date;

/**
 * Dot-command implementation of power control. Each operation builds a command, sends it
 * synchronously through spComm and reports success only through CommandFormatter.validate on the
 * reply.
 */
public class SystemPowerProvider implements SystemPowerProviderInterface{


    private SPCmdBase spComm;
    private DCCommSession session;
    
    private static int INVALID_CMD = -1;

    private SPClock clock;
    
    /**
     * Stays false when the capability query throws, so clearSPPowerOnTime is then refused rather
     * than attempted.
     */
    protected boolean powerOnTimeSupported = false;
    
    /**
     * Provider to get/set power on/off values.
     * 
     * @param _spComm The SPCmdBase that this provider should communicate with
     */
    public SystemPowerProvider(SPCmdBase _spComm)
    {
        spComm = _spComm;
        session = new DCCommSession(spComm);
        clock = new SPClock(spComm);
        // A failed capability query is only logged, so construction still succeeds when the
        // service processor cannot be asked.
        try
        {
            // capability 51: power-on time
            powerOnTimeSupported = session.hasCapability(Capabilities.CAP_BIT_POWER_ON_TIME);
        }
        catch (SPException exc)
        {
            ASMLog.verbose.println("SystemPowerProvider(): Could not determine capability for power_on_time");
        }
    }
    
    /**
     * Read the restart time of the host.
     * @return Calendar time object of the host restart/aka power on
     */
    public Calendar rSPPowerOnTime() throws SPException
    {
        Calendar dateTime = null;
        byte[] cmd = SystemPowerFormatter.getSPPowerOnTime();
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        if (CommandFormatter.validate(cmd))
        {
            // This array is replaced at once by getData, so the reply length, not 7, decides what
            // the clock parses.
            byte[] results = new byte[7];
            results = CommandFormatter.getData(cmd);
            dateTime = clock.getCalendar(results);
        }
        // Never null: validate throws when the reply fails, and getCalendar always returns a
        // Calendar.
        return dateTime;
    }
    
    /**
     * Set the restart time of the host.
     * @param    c  time part of the restart time of the host.
     * @return    true if success
     */
    public boolean wSPPowerOnTime(Calendar c) throws SPException
    {
        // Read the current power-on time and then set the new 
        // power-on with the given values for hour, minute, second, AM/PM
        Calendar currentValue = rSPPowerOnTime();
        // HOUR is the 12-hour field, so AM_PM must be copied too or an afternoon time would be
        // written as morning.
        currentValue.set(Calendar.HOUR,c.get(Calendar.HOUR));
        currentValue.set(Calendar.MINUTE,c.get(Calendar.MINUTE));
        currentValue.set(Calendar.SECOND,c.get(Calendar.SECOND));
        currentValue.set(Calendar.AM_PM,c.get(Calendar.AM_PM));
        byte[] cmd = SystemPowerFormatter.getSPPowerOnTime(currentValue,clock);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * Read the power off delay of the host.
     * @return The power off delay of the host
     */
    public int rSPPowerOffDelay() throws SPException
    {
        int delayTime = 0;
        byte[] cmd = SystemPowerFormatter.getSPPowerOffDelay();
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        if (CommandFormatter.validate(cmd))
        {
            // Overwritten by getData; the first two reply bytes are read as a little-endian
            // unsigned short.
            byte[] results = new byte[2];
            results = CommandFormatter.getData(cmd);
            delayTime = IntelByteBuffer.ReadUSHORT(results, 0);
        }
        // validate throws when the reply fails, so a returned 0 is a real zero-second delay.
        return delayTime;
    }

    /**
     * Write the power off delay of the host.
     * @param seconds - The power off delay of the host
     */
    public boolean wSPPowerOffDelay(int seconds) throws SPException
    {
        byte[] cmd = SystemPowerFormatter.getSPPowerOffDelay(seconds);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        return CommandFormatter.validate(cmd);
    }
    
    /**
     * Power on Main Server and hold CPU.
     */
    public boolean wSPPowerOnHoldCPU() throws SPException
    {
        byte[] cmd = SystemPowerFormatter.getSPPowerOnHoldCPU();
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        return CommandFormatter.validate(cmd);
    }

    
    /**
     * Power off main server with OS shutdown.
     */
    public boolean wSPPowerOffWithShutdown() throws SPException
    {
        byte[] cmd = SystemPowerFormatter.getSPPowerOffWithOSShutdown();
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        return CommandFormatter.validate(cmd);
    }
    
    /**
     * Power off main server immediately.
     */
    public boolean wSPPowerOffNow() throws SPException
    {
        byte[] cmd = SystemPowerFormatter.getSPPowerOffImmediately();
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * Power on main server immediately.
     */
    public boolean wSPPowerOnNow() throws SPException
    {
        boolean result;
        // Unlike the other writes, this command and its reply are not logged.
        byte[] cmd = SystemPowerFormatter.getSPPowerOnNow();
        cmd = spComm.sendCommand(cmd);
        result = CommandFormatter.validate(cmd);
        return result;
    }
    
    /**
     * Power on main server with numberOfMinutes.
     * @param numberOfMinutes  how many minutes to delay powering on.
     */
    public boolean wSPPowerOnWithDelay(int numberOfMinutes) throws SPException
    {
    	ASMLog.verbose.println("SystemPower.wSPPowerOnWithDelay()  Power on delay is " + numberOfMinutes + " minutes. ");
    	TimeProvider time = new TimeProvider(new DCCommSession(spComm));
    	Calendar c = time.getTimeAndDate();
    	ASMLog.verbose.println("SystemPower.wSPPowerOnWithDelay()  Current sp time is " + c);
    	Date d = c.getTime();
    	long milli = d.getTime();
    	// The product is computed in int before widening to long, so it overflows above 35791
    	// minutes; for example, 10 minutes gives 600000 ms.
    	milli += (numberOfMinutes * 60 * 1000);
    	d.setTime(milli);
    	c.setTime(d);
        ASMLog.verbose.println("SystemPower.wSPPowerOnWithDelay() requesting a power on time of " + c);
    	return wSPPowerOnTimeAndDate(c);
       
    }
    
    /**
     * Refuses with CmdUnsupportedException unless the capability check in the constructor
     * succeeded.
     */
    public boolean clearSPPowerOnTime() throws SPException {
    	if(!powerOnTimeSupported) {
    		throw new CmdUnsupportedException("Power-on-time is not supported");
    	}
    	
    	byte[] cmd = SystemPowerFormatter.getClearPowerOnTimeCmd();
    	return CommandFormatter.validate(spComm.sendCommand(cmd));
    	
    }
    
    /**
    * Set the power on date of the host.
    * @param    c  Date to set
    * @return    true if success
    */
    public boolean wSPPowerOnDate(Calendar c) throws SPException
    {
        // Keeps the stored time of day and replaces only year, month and day. rSPPowerOnTime throws
        // when the reply fails validation, so currentValue is never null.
        Calendar currentValue = rSPPowerOnTime();
        currentValue.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
        byte[] cmd = SystemPowerFormatter.getSPPowerOnTime(currentValue,clock);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        cmd = spComm.sendCommand(cmd);
        CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
        return CommandFormatter.validate(cmd);
    }

    
    /**
    * Set the power on time and date of the host.
    * @param    c  Date to set
    * @return    true if success
    */
    public boolean wSPPowerOnTimeAndDate(Calendar c) throws SPException
    {
        // Writes c exactly as given, with no read of the current value first.
        return CommandFormatter.validate(spComm.sendCommand(SystemPowerFormatter.getSPPowerOnTime(c, clock)));
    }
}
