/*
 * Implements the DNS configuration provider interface with no working operation. Each getter and
 * setter throws CmdUnsupportedException without looking at its arguments, so callers get the same
 * failure for any index, address or hostname. No state is kept.
 */
package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.DNSConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.DNSPair;

public class EmptyProvider2 implements DNSConfigProviderInterface
{
	/**
	 * The session is accepted and discarded, so instances hold no state and differ only by
	 * identity.
	 */
	public EmptyProvider2(CommSession _session)
	{
	}

	public boolean getEnabled() throws SPException
	{
		// Thrown before any argument is examined, so a null array or an out-of-range index fails
		// the same way as a valid call.
		throw new CmdUnsupportedException();
	}

	public boolean setEnabled(boolean bEnabled) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public byte[] getDNSServerAddr(int index) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public byte[][] getDNSServerAddr() throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public boolean setDNSServerAddr(byte[] addr, int index) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	/**
	 * Both argument orders of setDNSServerAddr, and the String-address form, fail identically.
	 */
	public boolean setDNSServerAddr(int index, byte[] addr) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public byte[][] getIPAddr() throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public boolean setDNSServerAddr(int index, String addr) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public byte[] getIPAddr(int index) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public int getNumberPairSupported() throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public DNSPair[] getDNSPairs() throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public boolean setDNSPair(int index, DNSPair pair) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public String[] getHostname() throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public String getHostname(int index) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public boolean setIPAddr(byte[][] _ipAddr) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public boolean setIPAddr(int index, byte[] _ipAddr) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public boolean setHostname(String[] _hostname) throws SPException
	{
		throw new CmdUnsupportedException();
	}

	public boolean setHostname(int index, String _hostname) throws SPException
	{
		throw new CmdUnsupportedException();
	}
}
