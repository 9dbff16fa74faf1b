/*
 * Base for IPMI messages; it holds the responder address, network function, LUN and command, and
 * computes the combined netFN/LUN byte when built.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

import java.io.PrintStream;

public abstract class IPMIMessage
{
	protected byte	rsAddr	= 0;
	protected byte	netFN	= 0;
	protected byte	lun	= 0;
	protected byte	cmd	= 0;
	/*
	 * an IPMI message field whose form is the netFN send as the most significant 6 bits and LUN forming the least
	 * significant 2 bits.
	 */
	protected byte	mungedNetFNLun	= 0;

	public static boolean	DEBUG_DUMP	= true;
	public IPMIMessage(byte _rsAddr, byte _netFN, byte _lun, byte _cmd)
	{
		rsAddr = _rsAddr;
		netFN = _netFN;
		lun = _lun;
		cmd = _cmd;
		calculateMungedNetFNLun();
	}
	/**
	 * Uses 0x20 as the responder address.
	 */
	public IPMIMessage(byte _netFN, byte _lun, byte _cmd)
	{
		this((byte) 0x20,_netFN, _lun, _cmd);
	}

	public byte getRsAddr()
	{
		return rsAddr;
	}
	public byte getCmd()
	{
		return cmd;
	}
	public byte getNetFn()
	{
		return netFN;
	}
	public byte getLUN()
	{
		return lun;
	}
	public byte getMungedNetFNLun()
	{
		return mungedNetFNLun;
	}
	/**
	 * Must be called again whenever netFN or lun changes, because the combined byte is not
	 * recomputed when read.
	 */
	protected void calculateMungedNetFNLun()
	{
		mungedNetFNLun = mungeNetFNLun(netFN, lun);
	}
	/**
	 * For netFN 0x06 and LUN 1, 0x06 << 2 gives 0x18, and OR with 1 gives 0x19; a LUN wider than
	 * two bits overwrites netFN bits, and netFN bits above the sixth are lost in the byte cast.
	 */
	public static byte mungeNetFNLun(byte netFN, byte lun)
	{
		byte b = (byte) (netFN << 2);
		b = (byte) (b | lun);
		return b;
	}
	public void printOn(PrintStream out)
	{
		printOn(out, "LIB - IPMI.COMM -- IPMIResponse");
	}
	protected void printOn(PrintStream out, String logPrefix)
	{
		out.println(logPrefix + ":");
		out.println(logPrefix + "\tCmd code = " + cmd);
		out.println(logPrefix + "\tNetFN = " + netFN);
		out.println(logPrefix + "\tLUN = " + lun);
	}
}
