/*
 * Adapts NICConfig to an Ethernet-only adapter: both line-type accessors and all four routing-byte
 * accessors are overridden to throw CmdUnsupportedException instead of reading or writing the
 * fields. Data rate, duplex, enable flag, MAC and MTU accessors are inherited unchanged.
 */
package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;

public class FalconNICConfig extends NICConfig
{


	// ******************************************
	// Methods
	// ******************************************
	public boolean bDisableRouteBytes() throws DataInvalidException, CmdUnsupportedException
	{
		throw new CmdUnsupportedException("bDisabledRouteBytes()  Falcon doesn't support Token ring, so no routing bytes.");
	
	}


	/**
	 * Since this throws, the inherited lineType field keeps its Ethernet default, so the inherited
	 * dataRate setter rejects the 4M and 16M token ring rates with DataInvalidException.
	 */
	public void lineType(byte _lineType) throws DataInvalidException, CmdUnsupportedException
	{
		throw new CmdUnsupportedException("lineType()  Falcon only supports ethernet. ");
	}


	public byte lineType() throws CmdUnsupportedException
	{
		throw new CmdUnsupportedException("lineType() Falcon only supports ethernet. ");
	}


	public void bDisableRouteBytes(boolean _bDisableRouteBytes) throws DataInvalidException, CmdUnsupportedException

	{
		throw new CmdUnsupportedException("bDisabledRouteBytes()  Falcon doesn't support Token ring, so no routing bytes.");
	}

	public void setRoutingBytesEnabled(boolean enable) throws DataInvalidException, CmdUnsupportedException
	{
		throw new CmdUnsupportedException("setRoutingBytesEnabled()  Falcon doesn't support Token ring, so no routing bytes.");
	}

	
	public boolean getRoutingBytesEnabled() throws CmdUnsupportedException
	{
		throw new CmdUnsupportedException("getRoutingBytesEnabled()  Falcon doesn't support Token ring, so no routing bytes.");
	}






}
