/*
 * Builds a one-data-byte request of type 0xF0 that carries POWER_ON or POWER_OFF;
 * flattenCommandData stores that byte and returns the array through getCmdData().
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgPowerOnOffRequest
    extends HawkCmd
{
   public static final byte  POWER_OFF = 0;
   public static final byte  POWER_ON  = 1;

    /**
     * Starts as 0xff, which is -1 as a byte, until the constructor replaces it through
     * setPowerRequest.
     */
    protected	byte		powerRequest = (byte) 0xff;


/**
 * Public Constructor
 *
 * @param powerRequest POWER_ON or POWER_OFF
 */
    public MsgPowerOnOffRequest(byte powerRequest)
        {
        super();

        setCmdLength((byte) 0x2);
        setCmdType((byte) 0xF0);
        // The parameter shares the field's name, so the setter is what stores it in the field.
        setPowerRequest(powerRequest);
        setResponseType((byte) 1);
        setIsReadFlag(false);
        }

/**
 * Flatten command
 *
 */
    public byte[] flattenCommandData()
    	{
    	_cmd_data = new byte[1];
    	
    	_cmd_data[0] = getPowerRequest();
        
        return getCmdData();
    	}

	public void setPowerRequest(byte aPowerRequest)
		{
		powerRequest = aPowerRequest;
		}

	public byte getPowerRequest()
		{
		return powerRequest;
		}

}
