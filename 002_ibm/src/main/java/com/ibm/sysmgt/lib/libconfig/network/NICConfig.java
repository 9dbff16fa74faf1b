package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;

import java.util.StringTokenizer;

public class NICConfig
{
	// Line types
	public static final byte LINE_TYPE_TOKENRING = (byte)0x02;
	public static final String LINE_TYPE_STR_TOKENRING = "TR";
	public static final byte LINE_TYPE_ETHERNET = (byte)0x01;
	public static final String LINE_TYPE_STR_ETHERNET = "ENET";
	// Data Rates, these are combinations of data rates and the line types
	public static final byte DATA_RATE_TOKEN_RING_4M = (byte)0x01;
	public static final String DATA_RATE_STR_4M = "4M";
	public static final byte DATA_RATE_TOKEN_RING_16M = (byte)0x02;
	public static final String DATA_RATE_STR_16M = "16M";
	public static final byte DATA_RATE_ETHERNET_10M = (byte)0x03;
	public static final String DATA_RATE_STR_10M = "10M";
	public static final byte DATA_RATE_ETHERNET_100M = (byte)0x04;
	public static final String DATA_RATE_STR_100M = "100M";
	public static final byte DATA_RATE_AUTO = (byte)0x05;
	public static final String DATA_RATE_STR_AUTO = "AUTO";

	// Duplex modes
	public static final byte DUPLEX_MODE_FULL = (byte)0x01;
	public static final String DUPLEX_MODE_STR_FULL = "FULL";
	public static final byte DUPLEX_MODE_HALF = (byte)0x02;
	public static final String DUPLEX_MODE_STR_HALF = "HALF";
	public static final byte DUPLEX_MODE_AUTO = (byte)0x03;
	public static final String DUPLEX_MODE_STR_AUTO = "AUTO";

	// Hardware MAC address
	public static final byte[] MAC_ADDRESS_HARDWARE = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	// Fields
	protected byte lineType = LINE_TYPE_ETHERNET;
	protected byte dataRate = DATA_RATE_AUTO;
	protected byte duplexMode = DUPLEX_MODE_AUTO;
	protected boolean bEnabled = false;
	protected byte[] adminMAC = MAC_ADDRESS_HARDWARE;
	protected byte[] burnedMAC = MAC_ADDRESS_HARDWARE;
	protected boolean bDisableRouteBytes = false;
	protected int mtu = 0;	

	// Static Methods

	/** 
	  * Returns the line type flag for a string type.  Either "TR" or 
	  * "ENET".
	  */
	public static byte getLineTypeFlagForString(String lineType) throws DataInvalidException, CmdUnsupportedException
	{
		byte flag;
		if((LINE_TYPE_STR_ETHERNET).equals(lineType))
		{
			flag = LINE_TYPE_ETHERNET;
		}
		else if ((LINE_TYPE_STR_TOKENRING).equals(lineType))
		{
			flag = LINE_TYPE_TOKENRING;
		}
		else
		{
			// A null input also lands here, because equals is called on the constant, not on the
			// argument.
			throw new DataInvalidException("\"" + lineType + "\" is not a valid line type enum ");
		}
		return flag;
	}


	public static String getLineTypeStringForFlag(byte lineType) throws DataInvalidException, CmdUnsupportedException
	{
		String enumStr = null;
		if(LINE_TYPE_ETHERNET == lineType)
		{
			enumStr = LINE_TYPE_STR_ETHERNET;
		}
		else if( LINE_TYPE_TOKENRING == lineType)
		{
			enumStr = LINE_TYPE_STR_TOKENRING;
		}
		else
		{
			throw new DataInvalidException(lineType + " is not a valid line type flag. ");
		}
		return enumStr;
	}

	
	public static byte getDataRateFlagForString(String dataRate) throws DataInvalidException, CmdUnsupportedException
	{
		byte flag;
		if(DATA_RATE_STR_100M.equals(dataRate))
		{
			flag = DATA_RATE_ETHERNET_100M;
		}
		else if(DATA_RATE_STR_10M.equals(dataRate))
		{
			flag = DATA_RATE_ETHERNET_10M;
		}
		else if(DATA_RATE_STR_AUTO.equals(dataRate))
		{
			flag = DATA_RATE_AUTO;
		}
		else if(DATA_RATE_STR_16M.equals(dataRate))
		{
			flag = DATA_RATE_TOKEN_RING_16M;
		}
		else if(DATA_RATE_STR_4M.equals(dataRate))
		{
			flag = DATA_RATE_TOKEN_RING_4M;
		}
		else
		{
			throw new DataInvalidException("\"" + dataRate + "\" is not a valid data rate enum. ");
		}

		return flag;		
	}


	public static String getDataRateStringForFlag(byte dataRate)throws DataInvalidException, CmdUnsupportedException
	{
		String enumStr = null;
		if(DATA_RATE_AUTO == dataRate)
		{
			enumStr = DATA_RATE_STR_AUTO;
		}
		else if(DATA_RATE_ETHERNET_100M == dataRate)
		{
			enumStr = DATA_RATE_STR_100M;
		}
		else if(DATA_RATE_ETHERNET_10M == dataRate)
		{
			enumStr = DATA_RATE_STR_10M;
		}
		else if(DATA_RATE_TOKEN_RING_16M == dataRate)
		{
			enumStr = DATA_RATE_STR_16M;
		}
		else if(DATA_RATE_TOKEN_RING_4M == dataRate)
		{
			enumStr = DATA_RATE_STR_4M;
		}
		else
		{
			throw new DataInvalidException(dataRate + " is not a valid data rate enum byte. ");
		}
		return enumStr;
	}


	public static byte getDuplexModeFlagForString(String duplexMode) throws DataInvalidException, CmdUnsupportedException
	{
		byte flag;
		if(DUPLEX_MODE_STR_AUTO.equals(duplexMode))
		{
			flag = DUPLEX_MODE_AUTO;
		}
		else if(DUPLEX_MODE_STR_FULL.equals(duplexMode))
		{
			flag = DUPLEX_MODE_FULL;
		}
		else if(DUPLEX_MODE_STR_HALF.equals(duplexMode))
		{
			flag = DUPLEX_MODE_HALF;
		}
		else
		{
			throw new DataInvalidException("\"" + duplexMode + "\" is not a valid duplex mode enum. ");
		}
		return flag;
	}


	public static String getDuplexModeStringForFlag(byte duplexMode) throws DataInvalidException, CmdUnsupportedException
	{
		String enumStr = null;
		if(DUPLEX_MODE_AUTO == duplexMode)
		{
			enumStr = DUPLEX_MODE_STR_AUTO;
		}
		else if(DUPLEX_MODE_HALF == duplexMode)
		{
			enumStr = DUPLEX_MODE_STR_HALF;
		}
		else if(DUPLEX_MODE_FULL == duplexMode)
		{
			enumStr = DUPLEX_MODE_STR_FULL;
		}
		else
		{
			throw new DataInvalidException(duplexMode + " is not a valid duplex mode enum byte. ");
		}
		return enumStr;
	}

	public static byte[] getMACAddressForString(String addr) throws DataInvalidException, CmdUnsupportedException
	{
		// Appending a space keeps a single token with no separator from being lost. The tokens are
		// hex octets split on whitespace, so "00 1A 2B 3C 4D 5E" gives six bytes.
		addr += " ";	// Guarantee a hit when searching for tokens when no space is given.
	    StringTokenizer token = new StringTokenizer(addr);
	    byte[] mac = new byte[6];

	    int i=0;
	    // Tokens past the sixth are ignored with no error.
	    while (token.hasMoreTokens() && i<6)
	    {
		String digit = token.nextToken();

		try
		{
			// The cast keeps only the low 8 bits, so "1FF" is stored as 0xFF with no error.
			mac[i++] = (byte)Integer.parseInt(digit, 16);
		}
		catch (NumberFormatException nfe)
		{
					throw new DataInvalidException("Caught "+nfe);
		}
	    }
	    // Fewer than six tokens throws, so "00 11" is rejected.
	    if (i!=6)
	    {
		throw new DataInvalidException("not enough digits");
	    }

	    return (mac);
	}
	
	
	// Methods

	public void lineType(byte _lineType) throws DataInvalidException, CmdUnsupportedException
	{
		switch (_lineType)
		{
			case LINE_TYPE_ETHERNET:
			// Only the two known line types are accepted; anything else throws and leaves the
			// field unchanged.
			case LINE_TYPE_TOKENRING:
		
				lineType = _lineType;
				break;

			default:
			
				throw new DataInvalidException();
	
		}
	
	}


	public byte lineType() throws CmdUnsupportedException
	{
		
		return lineType;
	}


	public void duplexMode(byte _duplexMode) throws DataInvalidException, CmdUnsupportedException
	{
		switch (_duplexMode)
		{
			case DUPLEX_MODE_AUTO:
			case DUPLEX_MODE_FULL:
			case DUPLEX_MODE_HALF:		
	
				duplexMode = _duplexMode;
				break;
	
			default:
			
				throw new DataInvalidException();
	
		}
	
	}


	public byte duplexMode() throws CmdUnsupportedException
	{
		
		return duplexMode;
	
	}


	public void bEnabled(boolean _bEnabled) throws CmdUnsupportedException
	{
		
		bEnabled = _bEnabled;
	
	}


	public boolean bEnabled() throws CmdUnsupportedException
	{
		
		return bEnabled;
	
	}

	/** 
	  * Sets the data rate.  MUST have a valid line type set, or you will receive an exception.
	 */
	public void dataRate(byte _dataRate) throws DataInvalidException, CmdUnsupportedException
	{
		switch (_dataRate)
		{
			case DATA_RATE_ETHERNET_10M:
			case DATA_RATE_ETHERNET_100M:

				if (LINE_TYPE_ETHERNET == lineType)
				{
					dataRate = _dataRate;
					// This break is inside the if; the else branch throws, so the case never falls
					// through into the token ring checks.
					break;
				}
				else
				{
					throw new DataInvalidException();
				}

			case DATA_RATE_TOKEN_RING_16M:
			case DATA_RATE_TOKEN_RING_4M:

				if (LINE_TYPE_TOKENRING == lineType)
				{
					dataRate = _dataRate;
					break;
				}
				else
				{
					throw new DataInvalidException();
				}

			case DATA_RATE_AUTO:
		
				// AUTO is accepted for either line type.
				dataRate = _dataRate;
				break;
			
			default:
			
				throw new DataInvalidException();
	
		}

	}


	public byte dataRate() throws CmdUnsupportedException
	{
		return dataRate;
	}


	public void adminMAC(byte[] adminMAC) throws DataInvalidException, CmdUnsupportedException
	{
		// A null array throws NullPointerException here rather than DataInvalidException, unlike
		// burnedMAC.
		if (adminMAC.length != 6)
		{
			throw new DataInvalidException();
		}

		// Keeps the caller's array by reference.
		this.adminMAC = adminMAC;
	}

	
	public byte[] adminMAC() throws CmdUnsupportedException
	{
		return adminMAC;	
	}

	/** 
	  * Sets the burned MAC address. <br>
	  * This is applicable for Ethernet and Token ring adapters. <br>
	 */
	public void burnedMAC(byte[] burnedMAC) throws DataInvalidException, CmdUnsupportedException
	{
		if (null == burnedMAC)
		{
			throw new DataInvalidException("Not a 6 byte array. ");
		}
		else
		{
			if (burnedMAC.length != 6)
			{
				throw new DataInvalidException("Not a 6 byte array. ");
			}
		}
				
		this.burnedMAC = burnedMAC;
	}

	public byte[] burnedMAC() throws CmdUnsupportedException
	{
		return burnedMAC;	
	}

	/** 
	  * This method is only applicable for Token ring adapters.  If you attempt to set this on an Ethernet adapter
	  * you will receive a DataInvalidException. <br>
	  *
	  * Disables routing bytes, <code>true</code>, or enables them, <code>false</code>.
	  */
	public void bDisableRouteBytes(boolean _bDisableRouteBytes) throws DataInvalidException, CmdUnsupportedException
	{
		// Only allowed on token ring, so the line type must be set to token ring first.
		if (LINE_TYPE_TOKENRING != lineType)
		{
			throw new DataInvalidException("Routing bytes option is only applicable for Token ring. ");
		}

		bDisableRouteBytes = _bDisableRouteBytes;
	}
	
	/** 
	  * This method is only applicable for Token ring adapters.  If you attempt to get this on an Ethernet adapter
	  * you will receive a DataInvalidException. <br>
	  *
	  * Disables routing bytes, <code>true</code> or enables them, <code>false</code>.
	  */
	public boolean bDisableRouteBytes() throws DataInvalidException, CmdUnsupportedException
	{
		if (LINE_TYPE_TOKENRING != lineType)
		{
			throw new DataInvalidException("Routing bytes option is only applicable for Token ring. ");
		}

		return bDisableRouteBytes;
	}

	/** 
	  * This method is only applicable for Token ring adapters.  If you attempt to set this on an Ethernet adapter
	  * you will receive a DataInvalidException. <br>
	  *
	  * Enables routing bytes, <code>true</code> or disables them, <code>false</code>.
	  */
	public void setRoutingBytesEnabled(boolean enable) throws DataInvalidException, CmdUnsupportedException
	{
		if (LINE_TYPE_TOKENRING != lineType)
		{
			throw new DataInvalidException("Routing bytes option is only applicable for Token ring. ");
		}

		// Stored inverted: enabling routing bytes clears bDisableRouteBytes.
		bDisableRouteBytes = !enable;		
	}
	
	/** 
	  * Enables routing bytes, <code>true</code> or disables them, <code>false</code>.
	  */
	public boolean getRoutingBytesEnabled() throws CmdUnsupportedException
	{
		// Unlike the other routing byte accessors, this getter has no line type check, so on
		// Ethernet it reports true from the default false flag.
		return !bDisableRouteBytes;
	}

	/**
	 * Get the max transmission unit (mtu) with the nic.
	 * @return Max mtu for the NIC.
	 */
	public int getMTU() throws CmdUnsupportedException
	{
		return mtu;
	}
	
	/**
	 * Set the max transmission unit (mtu) with the nic.
	 * @param _mtu mtu value to be used with the nic.
	 */
	public void setMTU(final int _mtu) throws CmdUnsupportedException
	{
		// The MTU is not range checked; 0 is the default.
		mtu = _mtu;
	}	


}
