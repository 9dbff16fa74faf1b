package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDASDTemperatureProvider;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

/**
 * Provider for Avatar DASD Temperature
 */
public class AvatarDASDTemperatureProvider extends HawkDASDTemperatureProvider
{
/**
 * Constructor for AvatarDASDTemperatureProvider
 * @param session a CommSession
 */
public AvatarDASDTemperatureProvider(CommSession session)
    {
    // The number of DASD slots is fixed by initDASDProviderInfo, not read from hardware.
    super(session);
    }

protected void initDASDProviderInfo()
    {
    // Avatar always reports exactly two DASD temperature slots.
    maxNumDASDs = 2;
    }



/**
 * dasdCurrentTemperatures
 * @return array of temperature values
 * @throws SPException if hardware command failed
 */
public double[] dasdCurrentTemperatures() throws SPException
{        
    AvatarAlertTemperatureResponse temp_response = 
        (AvatarAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
    
    double[] temp_array = new double[maxNumDASDs];
    for (int i=0; i< maxNumDASDs; i++)
        {
        // Raw readings are copied without masking, so a negative byte stays negative.
        temp_array[i] = temp_response.getDASDTemp(i);
        }
    return temp_array;
}

/**
 * Retrieves the status of the two DASDs, whose alert bits are 4 and 5 of area 1 (see
 * AvatarAlertTemperatureResponse), not the one DASD bit the base class reads.
 * @return 1 for a DASD in any alert state, else 0
 * @throws SPException if hardware command failed
 */
public int[] getDASDStatus() throws SPException
{
    AvatarAlertTemperatureResponse atr =
        (AvatarAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
    int statusBitmask = atr.getAreaHardShutdown(0) | atr.getAreaSoftShutdown(0) | atr.getAreaWarning(0);
    int[] status = new int[maxNumDASDs];
    for (int i=0; i< maxNumDASDs; i++)
        {
        status[i] = (statusBitmask >> (AvatarAlertTemperatureResponse.AREA1_DASD1 + i)) & 1;
        }
    return status;
}

/**
 * dasdTemperatureThresholds returns thresholds within the temperature threshold response
 * @param index int
 * @return TemperatureThreshold if hardware command success
 * @throws SPException if hardware command failed
 */
public TemperatureThresholds dasdTemperatureThresholds(int index) throws SPException
{
    // Only index 1 is valid; both DASDs share one threshold set.
    if(index != 1)
    {
        throw new DataInvalidException("Invalid DASD number.");
    }
    // Slot 3 of the threshold response holds the DASD thresholds.
    AvatarMsgTemperatureThresholdResponse thresholds_cmd = 
        (AvatarMsgTemperatureThresholdResponse)session.cmdHelper.getMsgTemperatureThresholdResponse();
    // 3, dasd
    return thresholds_cmd.getThreshold(3); 
}

}
