package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.util.IntelByteBuffer;

import java.util.Calendar;

/**
 * Builds the byte commands for host power control and the scheduled power-on time; every method is
 * static and returns a fresh frame from CommandFormatter.
 */
public class SystemPowerFormatter extends CommandFormatter
{
    
    /**
     * Fixed payload sent in place of a clock-encoded date to clear the scheduled power-on time. It
     * is a mutable static array passed straight to format, so changing its contents changes every
     * later clear command.
     */
    protected static byte[] CLEAR_POWER_ON_TIME = { (byte) 0x5a, (byte) 0x01, (byte) 0x01, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
    
    
    //  get power status of the main server.
    public static byte[] getSPPowerStatus()
    {
        return format(Commands.SPC_POWER_STATUS);
    }
    
    // get power-off delay. 
    public static byte[] getSPPowerOffDelay()
    {
        return format(Commands.SPC_POWER_OFF_DELAY);
    }
    
    // set power-off delay.
    public static byte[] getSPPowerOffDelay(int seconds)
    {
        // The delay travels as a two-byte little-endian unsigned short, so only 0 to 65535 seconds
        // fit on the wire.
        byte[] dataBytes = new byte[2];
        IntelByteBuffer.WriteUSHORT(dataBytes, seconds, 0);
        return format(true, Commands.SPC_POWER_OFF_DELAY, dataBytes);
    }
    
    // shut down OS and then power off main server.
    public static byte[] getSPPowerOffWithOSShutdown()
    {
        byte[] noData = new byte[0];
        return format(true, Commands.SPC_POWER_OFF_GRACEFULL, noData);
    }
    
    // power off the main server immediately.
    public static byte[] getSPPowerOffImmediately()
    {
        byte[] noData = new byte[0];
        return format(true, Commands.SPC_POWER_OFF_NOW, noData);
    }
    
    // power on main server and hold cpu.
    public static byte[] getSPPowerOnHoldCPU()
    {
        byte[] noData = new byte[0];
        return format(true, Commands.SPC_POWER_ON_HOLD_CPU, noData);
    }
    
    // power on main server immediately.
    public static byte[] getSPPowerOnNow()
    {
        byte[] noData = new byte[0];
        return format(true, Commands.SPC_POWER_ON_NOW, noData);
    }
    
    // get the scheduled power-on time of the main server.
    public static byte[] getSPPowerOnTime()
    {
        return format(Commands.SPC_POWER_ON_TIME);
    }
    
    // set the scheduled power-on time of the main server.
    public static byte[] getSPPowerOnTime(Calendar dateTime, SPClock clock)
    {
        // The date is encoded by the given SPClock, so the byte layout follows that clock's
        // format, not this class.
        return CommandFormatter.format(true, Commands.SPC_POWER_ON_TIME, clock.getBytes(dateTime));
    }
    
    // clear the scheduled power-on time.
    public static byte[] getClearPowerOnTimeCmd()
    {
    	return CommandFormatter.format(true, Commands.SPC_POWER_ON_TIME, CLEAR_POWER_ON_TIME);
    }
    
}
