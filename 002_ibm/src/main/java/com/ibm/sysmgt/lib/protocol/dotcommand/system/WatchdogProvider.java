/*
 * Reads and writes the service processor's watchdog timers for POST, the operating system and the
 * loader, plus the power-off delay, each through one dot command sent over the session's base
 * connection. Every public method first runs the matching support check, which returns true or
 * throws CmdUnsupportedException, so a trailing return of 0 or false is reached only when a reply
 * fails validation without throwing. POST and loader timers are held on the processor as a
 * one-byte count of fixed intervals: the Timer methods scale by the interval, and the Intervals
 * methods move the raw count. The OS timer byte and the 16-bit power-off delay are sent unscaled.
 * The min and max methods compute their limits locally and send no watchdog command.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.WatchdogProviderInterface;
import com.ibm.util.IntelByteBuffer;

public class WatchdogProvider implements WatchdogProviderInterface
{
    /**
     * Upper limits of the unsigned 16-bit and 8-bit fields that replies are read as. The max
     * methods report these, scaled by the interval for POST and loader.
     */
    protected static final int USHORT_MAX_VALUE = 65535;
    protected static final int BYTE_MAX_VALUE   = 255;

    /**
     * Length of one POST interval. The POST Timer methods multiply or divide the interval count by
     * it, and the seven-interval minimum works out to 210 in the same unit.
     */
    protected static int POST_WATCHDOG_INTERVAL       = 30;
    protected static int POST_WATCHOG_MINIMUM_INTERVALS = 7;
    /**
     * Floor that setOSWatchdogTimer applies to a small nonzero request, and the value
     * getMinOSTimer reports.
     */
    protected static int OS_WATCHDOG_MINIMUM          = 10;
    /**
     * Loader intervals use the same scale of 30 with a one-interval minimum, so the reported
     * loader range is 30 to 7650.
     */
    protected static int LOADER_WATCHDOG_INTERVAL     = 30;
    protected static int LOADER_WATCHDOG_MINIMUM_INTERVALS = 1;
    /**
     * Reported by getMinPowerOffDelay only. setPowerOffDelay sends the requested value as given.
     */
    protected static int POWER_OFF_DELAY_MINIMUM      = 30;

    /**
     * Supplies both the supported-command table used by the checks and the base connection that
     * every command is sent through.
     */
    protected DCCommSession session = null;

    public WatchdogProvider( DCCommSession _session )
    {
        session = _session;
    }

    public int getPOSTWatchdogTimer()
        throws SPException
    {
        // Scales the stored count back up, so a count of 3 reads as 90.
        return POST_WATCHDOG_INTERVAL*getPOSTWatchdogIntervals();
    }

    public boolean setPOSTWatchdogTimer( int duration )
        throws SPException
    {
        // Integer division truncates, so a request of 100 stores 3 intervals and reads back as 90.
        // Any request under 30 stores 0.
        duration /= POST_WATCHDOG_INTERVAL;
        return setPOSTWatchdogIntervals(duration);
    }

    public int getPOSTWatchdogIntervals()
        throws SPException
    {
        // The support check and validate either return true or throw, so the final return of 0 is
        // not reached.
        if( isPOSTSupported() ){
            byte[] cmd = session.getBase().sendCommand(CommandFormatter.format(Commands.SPC_WATCHDOG_POST));
            if( CommandFormatter.validate( cmd ) )
                return IntelByteBuffer.ReadUCHAR( CommandFormatter.getData(cmd), 0 );
        }
        return 0;
    }

    public boolean setPOSTWatchdogIntervals( int count )
        throws SPException
    {
        if( isPOSTSupported() ){
            // Sends the raw count with the POST command. No minimum or range check is applied on
            // this path.
            return CommandFormatter.validate( session.getBase().sendCommand(CommandFormatter.formatUChar(Commands.SPC_WATCHDOG_POST, count)) );
        }
        return false;
    }

    public int getOSWatchdogTimer()
        throws SPException
    {
        if( isOSSupported() ){
            byte[] cmd = session.getBase().sendCommand(CommandFormatter.format(Commands.SPC_WATCHDOG_OS));
            if( CommandFormatter.validate( cmd ) )
                return IntelByteBuffer.ReadUCHAR( CommandFormatter.getData(cmd), 0 );
        }
        return 0;
    }

    public boolean setOSWatchdogTimer( int _duration )
        throws SPException
    {
        if( isOSSupported() ){
            int duration = _duration;
            // Example: 5 is sent as 10. Zero and any negative value skip this branch and are sent
            // unchanged.
            if( duration > 0  &&  duration < OS_WATCHDOG_MINIMUM ){
                // Raise a nonzero duration below the minimum to the minimum.
                duration = OS_WATCHDOG_MINIMUM;
            }
            return CommandFormatter.validate( session.getBase().sendCommand(CommandFormatter.formatUChar(Commands.SPC_WATCHDOG_OS, duration)) );
        }
        return false;
    }

    public int getLoaderWatchdogTimer()
        throws SPException
    {
        return LOADER_WATCHDOG_INTERVAL*getLoaderWatchdogIntervals();
    }

    public boolean setLoaderWatchdogTimer( int duration )
        throws SPException
    {
        // Truncates the same way as the POST setter: 75 becomes 2 intervals and reads back as 60.
        duration /= LOADER_WATCHDOG_INTERVAL;
        return setLoaderWatchdogIntervals( duration );
    }

    public int getLoaderWatchdogIntervals()
        throws SPException
    {
        if( isLoaderSupported() ){
            byte[] cmd = session.getBase().sendCommand(CommandFormatter.format(Commands.SPC_WATCHDOG_LOADER));
            if( CommandFormatter.validate( cmd ) )
                return IntelByteBuffer.ReadUCHAR( CommandFormatter.getData(cmd), 0 );
        }
        return 0;
    }

    public boolean setLoaderWatchdogIntervals( int count )
        throws SPException
    {
        if( isLoaderSupported() ){
            return CommandFormatter.validate( session.getBase().sendCommand(CommandFormatter.formatUChar(Commands.SPC_WATCHDOG_LOADER, count)) );
        }
        return false;
    }

    public int getPowerOffDelay()
        throws SPException
    {
        if( isPowerOffDelaySupported() ){
            byte[] cmd = session.getBase().sendCommand(CommandFormatter.format(Commands.SPC_POWER_OFF_DELAY));
            if( CommandFormatter.validate( cmd ) )
                return IntelByteBuffer.ReadUSHORT( CommandFormatter.getData(cmd), 0 );
        }
        return 0;
    }

    public boolean setPowerOffDelay( int duration )
        throws SPException
    {
        if( isPowerOffDelaySupported() ){
            return CommandFormatter.validate( session.getBase().sendCommand(CommandFormatter.formatUShort(Commands.SPC_POWER_OFF_DELAY, duration)) );
        }
        return false;
    }

    public int getMaxPOSTTimer()
        throws SPException
    {
        // 30 times 255 gives 7650, the largest duration the one-byte interval count can represent.
        if( isPOSTSupported() )
            return POST_WATCHDOG_INTERVAL*BYTE_MAX_VALUE;
        return 0;
    }

    public int getMinPOSTTimer()
        throws SPException
    {
        if( isPOSTSupported() )
            return POST_WATCHDOG_INTERVAL*POST_WATCHOG_MINIMUM_INTERVALS;
        return 0;
    }

    public int getMaxOSTimer()
        throws SPException
    {
        if( isOSSupported() )
            return BYTE_MAX_VALUE;
        return 0;
    }

    public int getMinOSTimer()
        throws SPException
    {
        if( isOSSupported() )
            return OS_WATCHDOG_MINIMUM;
        return 0;
    }

    public int getMaxLoaderTimer()
        throws SPException
    {
        if( isLoaderSupported() )
            return BYTE_MAX_VALUE*LOADER_WATCHDOG_INTERVAL;
        return 0;
    }

    public int getMinLoaderTimer()
        throws SPException
    {
        if( isLoaderSupported() )
            return LOADER_WATCHDOG_INTERVAL*LOADER_WATCHDOG_MINIMUM_INTERVALS;
        return 0;
    }

    public int getMaxPowerOffDelay()
        throws SPException
    {
        if( isPowerOffDelaySupported() )
            return USHORT_MAX_VALUE;
        return 0;
    }

    public int getMinPowerOffDelay()
        throws SPException
    {
        if( isPowerOffDelaySupported() )
            return POWER_OFF_DELAY_MINIMUM;
        return 0;
    }


    /**
     * Returns true or throws, never false. The if tests in callers therefore act as guards that
     * abort with CmdUnsupportedException rather than as real branches.
     */
    protected boolean isPOSTSupported()
        throws CmdUnsupportedException
    {
        if( session.getSupportedCommands().isSupportedCommand( Commands.SPC_WATCHDOG_POST ) )
            return true;
        else
            throw new CmdUnsupportedException();
    }

    protected boolean isOSSupported()
        throws CmdUnsupportedException
    {
        if( session.getSupportedCommands().isSupportedCommand( Commands.SPC_WATCHDOG_OS ) )
            return true;
        else
            throw new CmdUnsupportedException();
    }

    protected boolean isLoaderSupported()
        throws CmdUnsupportedException
    {
        if( session.getSupportedCommands().isSupportedCommand( Commands.SPC_WATCHDOG_LOADER ) )
            return true;
        else
            throw new CmdUnsupportedException();
    }

    protected boolean isPowerOffDelaySupported()
        throws CmdUnsupportedException
    {
        if( session.getSupportedCommands().isSupportedCommand( Commands.SPC_POWER_OFF_DELAY ) )
            return true;
        else
            throw new CmdUnsupportedException();
    }
}
