/*
 * Sends RMCP presence pings to one host or to every IPv4 address in an inclusive range, and prints
 * a line for each IPMI pong received. main picks the mode from the argument count. In a range,
 * both ends become 32-bit ints through getIpAddr, each value in turn is turned back into dotted
 * text by ipAddrToString, and that text is passed to sendPing. The conversion helpers are public,
 * static and keep no state, so they can be used apart from the pinging.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.rmcp.ipmi.IPMIPresencePinger;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class RMCPPingTester
{
    public static void main(String[] args)
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "RMCPPingTester::main()";
            //init the Logging class.
            ASMLog.init();

            ASMLog.info.println(logPrefix + " entered.");
            System.out.println(logPrefix + " entered.");

            // One argument is a single host name or address; two are the lower and upper ends of a
            // range; any other count only logs an error and exits with status 0.
            if (args.length == 1)
            {
                sendPing(args[0]);
            }
            else if (args.length == 2)
            {
                pingRange(args[0], args[1]);
            }
            else
            {
                ASMLog.error.println(logPrefix +
                    " invalid number of arguments sent = " + args.length);
                System.out.println(logPrefix +
                    " invalid number of arguments sent = " + args.length);
            }
            ASMLog.info.println(logPrefix + " exiting.");
            System.out.println(logPrefix + " exiting.");

            System.exit(0);
        }

    protected static void pingRange(String lowerString, String upperString)
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "RMCPPingTester.pingRange()";

            try
            {
                // Both ends are parsed before any ping, so a malformed end stops the whole range
                // through the NumberFormatException handler below.
                int addr1 = getIpAddr(lowerString);
                int addr2 = getIpAddr(upperString);

                if (addr2 >= addr1)
                {
                    ASMLog.verbose.println(logPrefix +
                        " Sending to relay address range: " +
                        lowerString + " - " + upperString);
                    String addrstr;
                    for (int addr = addr1; addr <= addr2; addr++)
                    {
                        addrstr = ipAddrToString(addr);
                        sendPing(addrstr);
                    }
                }
            }
            catch (NumberFormatException nfx)
            {
                ASMLog.error.println(logPrefix + " lowerString=\"" + lowerString +
                    "\", upperString=\"" + upperString + "\"");
            }
        }

    protected static void sendPing(String raw)
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "RMCPPingTester.sendPing()";
            InetAddress ipAddr = null;
            try
            {
                // getByName accepts a host name or a literal address. An unknown host is logged
                // and skipped, so a range carries on to the next address.
                ipAddr = InetAddress.getByName(raw);
            }
            catch (UnknownHostException uhe)
            {
                ASMLog.info.println( logPrefix +
                    " Unknown host: " + raw);
                return;
            }

            ASMLog.info.println(logPrefix +
                " sending a ping to " + ipAddr );
            System.out.println("Sending a ping to " + ipAddr);

            // Only a true result prints; when no reply comes, the "Sending" line is the only
            // console output.
            if(IPMIPresencePinger.staticPing(ipAddr, false))
                    System.out.println("IPMI Pong response received...");
        }

      public static int getIpAddr(String ipAddress)
        throws NumberFormatException
        {
            return new Long(getIpAddrAsLong(ipAddress)).intValue();
        }

      public static long getIpAddrAsLong(String ipAddress)
        throws NumberFormatException
        {
            long addr = 0;
            long octet;
            int endofint;

            // The appended dot lets the last octet end at a dot too, so one indexOf finds the end
            // of every octet.
            ipAddress += ".";

            for (int i=3; i>= 0; i--)
            {
                endofint = ipAddress.indexOf(".");

                // 0 means an empty octet, from a leading or doubled dot; -1 means fewer than four
                // octets. Both are rejected.
                if (endofint <= 0)
                {
                    throw new NumberFormatException(
                        "Invalid IP address string - dot not found");
                }

                try
                {
                    octet = Long.parseLong(ipAddress.substring(0, endofint));
                }
                catch (NumberFormatException ex)
                {
                    throw new NumberFormatException(
                        "Invalid IP address string");
                }

                // Verify that octet is in range
                if ((octet < 0) || (octet > 255))
                {
                    throw new NumberFormatException(
                        "Invalid octet value in IP address string");
                }

                addr |= (octet << (i*8));

                ipAddress = ipAddress.substring(endofint + 1);
            }

            ipAddress.trim();
            // After four octets only text left after the appended dot remains. Any dot there means
            // too many octets: "1.2.3.4.5" leaves "5." and "1.2.3.4." leaves ".", and both are
            // rejected.
            endofint = ipAddress.indexOf(".");

            if (endofint >= 0)
            {
                throw new NumberFormatException(
                    "Invalid IP address string - too many octets or dots");
            }

            return addr;
        }

    public static String ipAddrToString(int addr)
        {
            StringBuffer val = new StringBuffer();

            val.append(Integer.toString((addr >>> 24) & 0xFF));
            val.append(".");
            val.append(Integer.toString((addr >>> 16) & 0xFF));
            val.append(".");
            val.append(Integer.toString((addr >>>  8) & 0xFF));
            val.append(".");
            val.append(Integer.toString((addr       ) & 0xFF));

            return val.toString();
        }

    public static String ipAddrToString(long addr)
        {
            // The cast keeps the low 32 bits, so a value from getIpAddrAsLong converts back to the
            // same dotted text.
            return ipAddrToString((int)addr);
        }

}
