/*
 * Contract for DNS settings: an enable flag, DNS server addresses by index, and a table of address
 * and hostname entries that can be read or written as DNSPair objects or as separate arrays of
 * addresses and hostnames. Every method declares SPException.
 */
package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.SPException;

public interface DNSConfigProviderInterface
{
	public boolean getEnabled() throws SPException;
	public boolean setEnabled(boolean enabled) throws SPException;
	public byte[] getDNSServerAddr(int index) throws SPException;
	public byte[][] getDNSServerAddr() throws SPException;
	public boolean setDNSServerAddr(byte[] addr, int index) throws SPException;
	/**
	 * The three setter overloads differ in argument order and in taking the address as bytes or as
	 * a String.
	 */
	public boolean setDNSServerAddr(int index, byte[] addr) throws SPException;
	public boolean setDNSServerAddr(int index, String addr) throws SPException;
	public int getNumberPairSupported() throws SPException;
	public DNSPair[] getDNSPairs() throws SPException;
	public boolean setDNSPair(int index, DNSPair pair) throws SPException;
	public byte[][] getIPAddr() throws SPException ;
	public byte[] getIPAddr(int index) throws SPException ;
	public boolean setIPAddr(byte[][] ipAddrs) throws SPException;
	public boolean setIPAddr(int index, byte[] ipAddr) throws SPException;
	public String[] getHostname() throws SPException;
	public String getHostname(int index) throws SPException;
	public boolean setHostname(String[] hostnames) throws SPException;
	public boolean setHostname(int index, String hostname) throws SPException;

}
