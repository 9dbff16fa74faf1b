package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemTemperatureProvider;

/**
 * Returns temperatures for 3 thermal zones.
 * CPU area, PCI area, System Ambient.
 */
public class AvatarSystemTemperatureProvider extends HawkSystemTemperatureProvider
    {
    
    /**
     * Constructor
     * @param session a CommSession
     */
    public AvatarSystemTemperatureProvider(CommSession session)
        {
        super(session);
        }
    
    /**
     * cpuAreaTemperature reads the processor area temperature.
     * @return temperature reading if device found
     * @throws SPException if hardware command failed 
     */
    public double cpuAreaTemperature() throws SPException {
        // Each call sends a new temperature request; the three readings here are not taken from
        // one snapshot.
        AvatarAlertTemperatureResponse temp = 
            (AvatarAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
        // The byte is widened with sign extension, so raw values above 127 come back negative.
        return ((double)temp.getProcessorAreaTemp());
        }

    /**
     * pciAreaTemperature reads the PCI area temperature.
     * @return temperature reading if device found
     * @throws SPException if hardware command failed
     */
    public double pciAreaTemperature() throws SPException {
        AvatarAlertTemperatureResponse temp = 
            (AvatarAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
        return ((double)temp.getPCIAreaTemp());
        }

    /**
     * systemAmbientTemperature reads the ambient temperature.
     * @return temperature reading if device found
     * @throws SPException if hardware command failed
     */
    public double systemAmbientTemperature() throws SPException {
        AvatarAlertTemperatureResponse temp = 
            (AvatarAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
        return ((double)temp.getAmbientTemp());
        }
    }
