/*
 * Supplies the thresholds type for fan speed sensors while reporting every threshold as unknown:
 * each of its eight getters and eight setters throws CmdUnsupportedException with the same
 * message. The setters ignore their argument, so nothing is stored and a later getter still
 * throws. Code that reads or writes fan thresholds must catch the exception rather than expect a
 * number.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;

public class FanSpeedThresholds extends Thresholds {
    /**
     * Like every accessor here, this throws on each call without reading any state, so no fallback
     * value such as 0 is ever returned.
     */
    public double getHighHardShutdown() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public double getHighSoftShutdown() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public double getHighWarningReset() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public double getHighWarning() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    /**
     * The low-side accessors behave exactly like the high-side ones; no threshold in this class is
     * supported.
     */
    public double getLowHardShutdown() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public double getLowSoftShutdown() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public double getLowWarningReset() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public double getLowWarning() throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    /**
     * The argument is discarded before throwing, so the setters cannot be used to supply
     * thresholds for a fan.
     */
    public void setHighHardShutdown( double _highHardShutdown )
        throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public void setHighSoftShutdown( double _highSoftShutdown )
        throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public void setHighWarningReset( double _highWarningReset )
        throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public void setHighWarning( double _highWarning ) throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public void setLowHardShutdown( double _lowHardShutdown )
        throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public void setLowSoftShutdown( double _lowSoftShutdown )
        throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public void setLowWarningReset( double _lowWarningReset )
        throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }

    public void setLowWarning( double _lowWarning ) throws SPException {
        throw new CmdUnsupportedException( "Fan Speed thresholds unknown" );
    }
}
