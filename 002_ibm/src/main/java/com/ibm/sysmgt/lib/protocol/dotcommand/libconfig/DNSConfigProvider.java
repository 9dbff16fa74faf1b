/*
 * Reads and writes a service processor's DNS settings by sending dot commands over the session's
 * base connection. Each operation builds a command with DNSConfigFormatter, sends it with
 * spComm.sendCommand, and then either parses the reply with the formatter's matching read method
 * or returns CommandFormatter.validate on it as the success flag. Server addresses take indexes 1
 * to 3, and host table pairs take 1 to 4. The bulk getters and setters loop over the per-index
 * methods, and most methods log an SPException before rethrowing it.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.DNSConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.DNSPair;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;

public class DNSConfigProvider implements DNSConfigProviderInterface
{
    /**
     * Connection taken from the session in the constructor; every command this class sends goes
     * through it.
     */
    private SPCmdBase spComm;
    protected boolean isSupported = false;

    /**
     * Returned by getNumberPairSupported; the pair loops below use the literal 4 rather than this
     * constant.
     */
    public static final int MAX_NUMBER_DNS_PAIRS = 4;

    public DNSConfigProvider(DCCommSession session)
    {
        this.spComm = session.getBase();
        // True when the connected SP type is 4 or higher; only the indexed server address get and
        // set check this flag.
        this.isSupported = (session.getConnectedSPType() >= 4);
    }

    public boolean getEnabled() throws SPException
    {
        try
        {
            byte[] cmd = DNSConfigFormatter.getEnabledCmd();
            cmd = spComm.sendCommand(cmd);
            // Throws CmdMismatchException if the reply is not a DNS enabled command.
            return DNSConfigFormatter.getEnabledFromCmd(cmd);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::getEnableStatus() failed with exception = " + spe);
            throw spe;
        }

    }

    public boolean setEnabled(boolean bEnabled) throws SPException
    {
        try
        {
            byte[] cmd = DNSConfigFormatter.getEnabledCmd(bEnabled);
            cmd = spComm.sendCommand(cmd);
            return CommandFormatter.validate(cmd);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::bEnabled() failed with exception = " + spe);
            throw spe;
        }

    }

    public byte[] getDNSServerAddr(int index) throws SPException
    {
        // The range check comes before the support check, so an out-of-range index gives
        // DataInvalidException even when DNS is unsupported.
        if ((index < 1) || (index > 3))
            throw new DataInvalidException();


        if (!isSupported)
        {
            throw new CmdUnsupportedException("DNS is not supported");
        }

        try
        {
            // The formatter's switch is zero-based, so index 1 selects SPC_DNS_IPADDR1 and index 3
            // selects SPC_DNS_IPADDR3.
            byte[] cmd = DNSConfigFormatter.getDNSServerAddrCmd(index - 1);
            cmd = spComm.sendCommand(cmd);
            return DNSConfigFormatter.getDNSServerAddrFromCmd(cmd);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::getDNSServerAddr() failed with exception = " + spe);
            throw spe;
        }

    }

    public byte[][] getDNSServerAddr() throws SPException
    {
        // Passes the zero-based slot numbers 0 to 2 straight to the formatter. Unlike the indexed
        // version, it skips the range and support checks. An exception in any slot propagates and
        // discards the slots already read.
        byte[][] addr = new byte[3][];
        for (int i = 0; i < 3; i++)
        {
            byte[] result = spComm.sendCommand(DNSConfigFormatter.getDNSServerAddrCmd(i));
            addr[i] = DNSConfigFormatter.getDNSServerAddrFromCmd(result);
            ASMLog.verbose
                    .println("DNSConfigProvider.getDNSServerAddr() Successfully queried server address " + i + ".");
        }
        return addr;
    }

    public boolean setDNSServerAddr(byte[] addr, int index) throws SPException
    {
        if ((index < 1) || (index > 3))
            throw new DataInvalidException();

        if (!isSupported)
        {
            throw new CmdUnsupportedException("DNS is not supported");
        }

        try
        {
            // Index 2 becomes formatter slot 1, which is SPC_DNS_IPADDR2; the address bytes are
            // sent as the command's data.
            byte[] cmd = DNSConfigFormatter.getDNSServerAddrCmd(addr, index - 1);
            cmd = spComm.sendCommand(cmd);
            return CommandFormatter.validate(cmd);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::getDNSServerAddr() failed with exception = " + spe);
            throw spe;
        }
    }

    /**
     * Same as the method above with the arguments swapped; the indexes are still 1 to 3.
     */
    public boolean setDNSServerAddr(int index, byte[] addr) throws SPException
    {
        return setDNSServerAddr(addr, index);
    }

    public boolean setDNSServerAddr(int index, String addr) throws SPException
    {
        return setDNSServerAddr(stringToIPAddress(addr), index);
    }

    protected byte[] stringToIPAddress(String ipAddress) throws SPException
    {
        byte[] address = null;
        try
        {
            // getByName accepts a literal address or a host name, and a name may need a lookup.
            // The byte array is 4 long for IPv4 and 16 long for IPv6. Any failure becomes a
            // DataInvalidException that names the input.
            InetAddress inetAddress = InetAddress.getByName(ipAddress);
            address = inetAddress.getAddress();
        } catch (Exception e)
        {
            throw new DataInvalidException("Invalid IP Address: " + ipAddress);
        }
        return address;
    }

    public int getNumberPairSupported() throws SPException
    {
        return MAX_NUMBER_DNS_PAIRS;
    }

    public DNSPair[] getDNSPairs() throws SPException
    {
        try
        {
            DNSPair[] pairs = new DNSPair[4];
            for (int i = 0; i < 4; i++)
            {
                // For each pair the IP address is read before the hostname, and the first
                // exception stops the whole read.
                pairs[i] = new DNSPair(getIPAddr(i + 1), getHostname(i + 1));
            }
            return pairs;
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::getDNSPairs(), while getting IP failed with exception = " + spe);
            throw spe;
        }

    }

    public boolean setDNSPair(int index, DNSPair pair) throws SPException
    {
        if ((index < 1) || (index > 4))
            throw new DataInvalidException();


        try
        {
            // The hostname is set before the IP address. Both run even if the hostname reply fails
            // validation, but an exception from the hostname set means the IP is never sent.
            boolean resultHN = setHostname(index, pair.getHostname());
            boolean resultIP = setIPAddr(index, pair.getIPAddr());

            return (resultHN && resultIP);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::setDNSPair() failed with exception = " + spe);
            throw spe;
        }
    }

    public byte[][] getIPAddr() throws SPException
    {
        try
        {
            byte[][] ip = new byte[4][];
            for (int i = 0; i < 4; i++)
            {
                ip[i] = getIPAddr(i + 1);
            }
            return ip;
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::getIPAddr() failed with exception = " + spe);
            throw spe;
        }
    }

    public byte[] getIPAddr(int index) throws SPException
    {
        try
        {
            // The index is passed unshifted. The formatter appends it and then 2 as extensions to
            // the host table base; for example, index 3 gives base, 3, 2. The read method accepts
            // replies for indexes 1 to 4.
            byte[] cmdIPAddr = DNSConfigFormatter.getDNSPairIPAddrCmd(index);
            cmdIPAddr = spComm.sendCommand(cmdIPAddr);
            return DNSConfigFormatter.getDNSPairIPAddrFromCmd(cmdIPAddr);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::getIPAddr() failed with exception = " + spe);
            throw spe;
        }
    }

    public boolean setIPAddr(byte[][] _ipAddr) throws SPException
    {
        try
        {
            boolean result = true;
            for (int i = 0; i < 4; i++)
            {
                // The && short-circuits, so once a slot returns false the later slots are not
                // sent. For example, if slot 2 fails, slots 3 and 4 are skipped and the result is
                // false. The array needs at least four entries.
                result = result && setIPAddr(i + 1, _ipAddr[i]);
            }
            return result;
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::setIPAddr() failed with exception = " + spe);
            throw spe;
        }
    }

    public boolean setIPAddr(int index, byte[] _ipAddr) throws SPException
    {
        try
        {
            byte[] cmdIPAddr = DNSConfigFormatter.getDNSPairIPAddrCmd(_ipAddr, index);
            cmdIPAddr = spComm.sendCommand(cmdIPAddr);
            return CommandFormatter.validate(cmdIPAddr);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::setIPAddr() failed with exception = " + spe);
            throw spe;
        }
    }

    public String[] getHostname() throws SPException
    {
        try
        {

            String[] hn = new String[4];
            for (int i = 0; i < 4; i++)
            {
                hn[i] = getHostname(i + 1);
            }
            return hn;

        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::getHostname() failed with exception = " + spe);
            throw spe;
        }

    }

    public String getHostname(int index) throws SPException
    {
        // Extension 1 after the index selects the hostname entry. This method has no catch, so
        // failures propagate without being logged here.
        byte[] cmdHostName = DNSConfigFormatter.getDNSPairHostNameCmd(index);
        cmdHostName = spComm.sendCommand(cmdHostName);
        return DNSConfigFormatter.getDNSPairHostNameFromCmd(cmdHostName);
    }

    public boolean setHostname(String[] _hostname) throws SPException
    {
        try
        {
            boolean result = true;
            for (int i = 0; i < 4; i++)
            {
                // Like setIPAddr above, a false result stops the remaining hostname writes, and
                // the array needs at least four entries.
                result = result && setHostname(i + 1, _hostname[i]);
            }
            return result;
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::setHostname() failed with exception = " + spe);
            throw spe;
        }
    }

    public boolean setHostname(int index, String _hostname) throws SPException
    {
        try
        {
            // The formatter returns null if the hostname cannot be encoded, and that null is then
            // passed to sendCommand.
            byte[] cmdHostName = DNSConfigFormatter.getDNSPairHostNameCmd(_hostname, index);
            cmdHostName = spComm.sendCommand(cmdHostName);
            return CommandFormatter.validate(cmdHostName);
        } catch (SPException spe)
        {
            ASMLog.error.println("DNSConfigProvider::setHostname() failed with exception = " + spe);
            throw spe;
        }
    }

}
