/*
 * Builds and parses the PPP dot-command byte arrays for five settings: the PPP enabled flag, the
 * authentication protocol byte, the client (remote) and server IP addresses, and the subnet mask.
 * Each setting has a no-argument builder for a query, a one-argument builder for a set request,
 * and a FromCmd parser for the reply. Each parser first checks with sameCommand that the reply
 * carries the expected command, and only then calls validate before reading the data. All work is
 * delegated to static CommandFormatter helpers and no state is kept, so the methods can be called
 * in any order.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

public class PPPConfigFormatter extends CommandFormatter
{
    /**
     * Query form: the command code alone, with no data, asking for the current PPP enabled
     * setting.
     */
    public static byte[] getPPPEnabledCmd()
    {
        return CommandFormatter.format( Commands.SPC_PPP_ENABLED );
    }

    /**
     * Set form: the boolean overload of format builds the request carrying the new state.
     */
    public static byte[] getPPPEnabledCmd( boolean enable )
    {
        return CommandFormatter.format( Commands.SPC_PPP_ENABLED, enable );
    }

    /**
     * A reply for another command throws CmdMismatchException before validate runs. If validate
     * returns false, the error is logged and false is returned, so a caller cannot tell a rejected
     * reply from a disabled setting.
     */
    public static boolean getPPPEnabledFromCmd( byte[] cmd)
        throws SPException
    {
        if ( !CommandFormatter.sameCommand( Commands.SPC_PPP_ENABLED, cmd ) )
        {
            throw new CmdMismatchException( "Not an SPC_PPP_ENABLED cmd " );
        }
        if (CommandFormatter.validate(cmd))
        {
            return CommandFormatter.getBooleanDataFromSLIM( cmd );
        }
        else
        {
            ASMLog.error.println("PPPConfigFormatter.getPPPEnabledFromCmd() Unreachable statement reached. ");
            return false;
        }        
    }

    public static byte[] getAuthorizationProtocolCmd()
    {
        return CommandFormatter.format( Commands.SPC_PPP_PPP_AUTH_PROTOCOL );
    }

    /**
     * Set form carrying exactly one data byte, the protocol code. Any byte value is accepted as
     * is, with no range check here.
     */
    public static byte[] getAuthorizationProtocolCmd(byte value)
    {
        return CommandFormatter.format( true, 
                                        Commands.SPC_PPP_PPP_AUTH_PROTOCOL,
                                        new byte[] { value } );
    }

    /**
     * When validate returns false, 0 is returned after logging, which a caller cannot tell apart
     * from a protocol code of 0.
     */
    public static byte getAuthorizationProtocolFromCmd( byte[] cmd)
        throws SPException
    {
        if ( !CommandFormatter.sameCommand( Commands.SPC_PPP_PPP_AUTH_PROTOCOL, cmd ) )
        {
            throw new CmdMismatchException( "not an SPC_PPP_PPP_AUTH_PROTOCOL cmd. " );
        }
        
        if (CommandFormatter.validate(cmd))
        {
            // only the first data byte holds the protocol
            byte value[] = CommandFormatter.getData(cmd);
            return value[0];
        }
        else
        {
            ASMLog.error.println("PPPConfigFormatter.getAuthorizationProtocol() Unreachable statement reached. ");
            return 0;
        }        
    }

    public static byte[] getClientIPAddressCmd()
    {
        return CommandFormatter.format( Commands.SPC_PPP_PPP_REMOTEIP );
    }


    /**
     * Rejects any array that is not exactly 4 bytes, so only IPv4 addresses pass; a 16-byte IPv6
     * address throws DataInvalidException. A null array throws NullPointerException at the length
     * check.
     */
    public static byte[] getClientIPAddressCmd(byte[] address)
        throws DataInvalidException
    {
        if ( address.length != 4 )
        {
            throw new DataInvalidException( "IP Address is incorrectly formed." );
        }
        return CommandFormatter.format( true, 
                                        Commands.SPC_PPP_PPP_REMOTEIP,
                                        address );
    }

    /**
     * Returns the reply's data bytes as getData gives them, with no length check here. When
     * validate returns false it logs and returns null, so callers must handle null.
     */
    public static byte[] getClientIPAddressFromCmd( byte[] cmd )
        throws SPException
    {
        if ( !CommandFormatter.sameCommand( Commands.SPC_PPP_PPP_REMOTEIP, cmd ) )
        {
            throw new CmdMismatchException(  "Not an SPC_PPP_PPP_REMOTEIP cmd" );
        }
        
        if (CommandFormatter.validate(cmd))
        {
            byte[] address = CommandFormatter.getData( cmd );       
            return address;
        }
        else
        {
            ASMLog.error.println("PPPConfigFormatter.getClientIPAddressFromCmd() Unreachable statement reached. ");
            return null;
        }        
    }

    public static byte[] getServerIPAddressCmd()
    {
        return CommandFormatter.format( Commands.SPC_PPP_IPADDR );
    }


    /**
     * Same 4-byte rule as the client address: {192,168,0,1} is accepted, while a 16-byte array
     * throws DataInvalidException before any command is built.
     */
    public static byte[] getServerIPAddressCmd(byte[] address)
        throws DataInvalidException
    {
        if (address.length != 4)
        {
            throw new DataInvalidException( "Incorrectly formed IP address.");
        }
        return CommandFormatter.format( true, 
                                        Commands.SPC_PPP_IPADDR,
                                        address );        
    }

    /**
     * Same shape as the client address parser: mismatch throws, and a reply validate rejects
     * yields null after logging.
     */
    public static byte[] getServerIPAddressFromCmd( byte[] cmd )
        throws SPException
    {
        if ( !CommandFormatter.sameCommand( Commands.SPC_PPP_IPADDR, cmd ) )
        {
            throw new CmdMismatchException( "not an SPC_PPP_IPADDR cmd" );
        }
        
        if (CommandFormatter.validate(cmd))
        {
            byte[] address = CommandFormatter.getData( cmd );           
            return address;
        }
        else
        {
            ASMLog.error.println("PPPConfigFormatter.getServerIPAddressFromCmd() Unreachable statement reached. ");
            return null;
        }        
    }


    public static byte[] getSubnetMaskCmd()
    {
        return CommandFormatter.format( Commands.SPC_PPP_HOST_SUBNETMASK );
    }

    /**
     * Reads the mask bytes from a reply. Like the address parsers, it returns null when validate
     * returns false.
     */
    public static byte[] getSubnetMaskFromCmd(byte[] cmd)
        throws SPException
    {
        if ( !CommandFormatter.sameCommand( Commands.SPC_PPP_HOST_SUBNETMASK, cmd ) )
        {
            throw new CmdMismatchException( "Not an SPC_PPP_HOST_SUBNETMASK command. " );
        }
        
        if (CommandFormatter.validate(cmd))
        {
            return CommandFormatter.getData( cmd );
        }
        else
        {
            ASMLog.error.println("PPPConfigFormatter.getSubnetMaskFromCmd() Unreachable statement reached. ");
            return null;
        }        
    }
    
    /**
     * The mask must be exactly 4 bytes. The message reports the actual length, for example "mask
     * must be 4 bytes, not 16" for a 16-byte value.
     */
    public static byte[] getSubnetMaskCmd(byte[] mask)
        throws DataInvalidException
    {
        if (mask.length != 4)
        {
            throw new DataInvalidException( 
			"mask must be 4 bytes, not " + mask.length );
        }
        return CommandFormatter.format( true,
                                        Commands.SPC_PPP_HOST_SUBNETMASK,
                                        mask );
    }
}
