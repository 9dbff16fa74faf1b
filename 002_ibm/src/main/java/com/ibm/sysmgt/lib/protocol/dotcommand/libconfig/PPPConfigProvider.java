/*
 * Reads and writes a service processor's PPP settings by sending the dot commands built by
 * PPPConfigFormatter over the session and parsing the replies. The constructor probes the session
 * once for the PPP capability and stores the result. Every public method checks that flag first
 * and throws CmdUnsupportedException before sending anything. Getters send a query and decode the
 * reply through the matching FromCmd parser, while setters send the set request and return
 * validate's boolean on the reply. The String setters turn text into bytes with InetAddress and
 * delegate to the byte-array setters.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.serial.PPPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The <code>PPPConfigProvider</code> manages the PPP configuration through
 * dot commands sent over a <code>DCCommSession</code>.
 */

public class PPPConfigProvider implements PPPConfigProviderInterface
{
    /**
     * Set once in the constructor and used for every send through getBase().sendCommand.
     */
    protected DCCommSession session             = null;
    /**
     * True when the capability is absent or the check itself threw. It is never cleared, so a
     * provider built on an unsupported session rejects every call for its lifetime.
     */
    protected boolean       unsupportedCapability = false;

    /**
     * The capability probe runs before the cast, so a session that is not a DCCommSession is still
     * probed and then throws ClassCastException. An SPException from the probe is treated the same
     * as a missing capability rather than passed on.
     */
    public PPPConfigProvider(CommSession session) 
    {
        try
        {
            // capability 35: PPP support
            if(! session.hasCapability(Capabilities.CAP_BIT_PPP))
            {
                unsupportedCapability = true;
            }    
        }
        catch (SPException exc)
        {
            unsupportedCapability = true;
        }
        this.session = (DCCommSession)session;
    }

    /**
     * Sends the query and lets the formatter's parser decode the reply; a reply for another
     * command surfaces as CmdMismatchException.
     */
    public boolean isPPPEnabled() throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getPPPEnabledCmd( );
        cmd = this.session.getBase().sendCommand(cmd);
        return PPPConfigFormatter.getPPPEnabledFromCmd( cmd );
    }

    /**
     * Returns validate's verdict on the reply. Unlike the getters, the reply is not checked to be
     * for the same command.
     */
    public boolean setPPPEnabled(boolean enabled) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getPPPEnabledCmd( enabled );
        cmd = this.session.getBase().sendCommand(cmd);
        return CommandFormatter.validate( cmd );
    }

    public byte getAuthorizationProtocol() throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getAuthorizationProtocolCmd( );
        cmd = this.session.getBase().sendCommand(cmd);
        return PPPConfigFormatter.getAuthorizationProtocolFromCmd( cmd );
    }

    /**
     * PPPConfigFormatter.validate is the static method inherited from CommandFormatter, so this
     * behaves like the other setters.
     */
    public boolean setAuthorizationProtocol(byte protocol) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getAuthorizationProtocolCmd( protocol );
        cmd = this.session.getBase().sendCommand(cmd);
        return PPPConfigFormatter.validate( cmd );
    }

    public byte[] getClientIPAddress() throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getClientIPAddressCmd();
        cmd = this.session.getBase().sendCommand(cmd);
        return PPPConfigFormatter.getClientIPAddressFromCmd( cmd );
    }

    /**
     * An array of the wrong length throws DataInvalidException from the formatter before any
     * command is sent.
     */
    public boolean setClientIPAddress(byte[] address) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getClientIPAddressCmd( address );
        cmd = this.session.getBase().sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    public boolean setClientIPAddress(String address) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        boolean rc = false;
        try
        {
            InetAddress inetAddress = InetAddress.getByName(address);
            byte[] byteAddress = inetAddress.getAddress();
            rc = setClientIPAddress(byteAddress);
        }
        catch (UnknownHostException e)
        {
            // Text that cannot be parsed or resolved is reported as DataInvalidException carrying
            // the input string.
            throw new DataInvalidException ("Invalid IP address: " + address);
        }
        return rc;
    }

    public byte[] getServerIPAddress() throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getServerIPAddressCmd();
        cmd = this.session.getBase().sendCommand(cmd);
        return PPPConfigFormatter.getServerIPAddressFromCmd( cmd );
    }

    public boolean setServerIPAddress(byte[] address) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd;
        cmd = PPPConfigFormatter.getServerIPAddressCmd( address );
        cmd = this.session.getBase().sendCommand(cmd);
        return CommandFormatter.validate( cmd );
    }

    /**
     * Same conversion as the client address setter. Resolution happens before the 4-byte check, so
     * a bad host name fails here, while an IPv6 result fails in the formatter.
     */
    public boolean setServerIPAddress(String address) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        boolean rc = false;
        try
        {
            InetAddress inetAddress = InetAddress.getByName(address);
            byte[] byteAddress = inetAddress.getAddress();
            rc = setServerIPAddress(byteAddress);
        }
        catch (UnknownHostException e)
        {
            throw new DataInvalidException ("Invalid IP address: " + address);
        }
        return rc;
    }

    /**
     * Query, send and parse, as in the other getters; a null result means the reply failed
     * validate.
     */
    public byte[] getSubnetMask() throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        byte[] cmd = PPPConfigFormatter.getSubnetMaskCmd();
        cmd = this.session.getBase().sendCommand(cmd);
        return PPPConfigFormatter.getSubnetMaskFromCmd( cmd );
    }

    /**
     * Builds, sends and validates in one expression. getSubnetMaskCmd throws DataInvalidException
     * for a mask that is not 4 bytes long, before anything is sent.
     */
    public boolean setSubnetMask(byte[] mask) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        return CommandFormatter.validate(this.session.
                                                  getBase().
                                                  sendCommand(
                                                      PPPConfigFormatter.
                                                          getSubnetMaskCmd(mask)));
    }

    public boolean setSubnetMask(String mask) throws SPException
    {
        if(unsupportedCapability)
            throw new CmdUnsupportedException("No support for PPP");

        try
        {
            InetAddress inetAddress = InetAddress.getByName(mask);
            byte[] byteMask = inetAddress.getAddress();
            return setSubnetMask(byteMask);
        }
        catch (UnknownHostException uhe)
        {
           throw new DataInvalidException ("Invalid Mask: " + mask);
        }
    }
}
