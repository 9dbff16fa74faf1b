package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkTemperatureSensorProvider;
import com.ibm.util.debug.ASMLog;

/**
 * This class implements HawkTemperatureSensorProvider for Avatar platforms.
 */
public class AvatarTemperatureSensorProvider extends HawkTemperatureSensorProvider
{
    /** 
     * Constructor.
     * @param session HawkCommSession
     */
    public AvatarTemperatureSensorProvider(HawkCommSession session)
    {
        super(session);
    }
    
    /** 
     * Low level temperature polling routine.  This method queries
     * the response to an alert temperature command to get the
     * value of the sensor.
     * @param type int
     * @param location byte
     * @param index int
     * @return double temperature reading.
     * @throws SPException if hardware command failed
     */
    protected double getReading(int type, byte location, int index) 
    throws SPException
    {
        // Stays null when the helper's response is not the Avatar type; area readings then fail.
        AvatarAlertTemperatureResponse cmdAvatar = null;
        boolean success = false;
        // This placeholder is returned only if a case sets success without assigning a reading.
        byte response = (byte)(0xff);
        
        // The area temperatures are only available from the Avatar response.
        AlertTemperatureResponse cmdAtr = cmdHelper.getAlertTemperatureResponse();
        
        if (cmdAtr instanceof AvatarAlertTemperatureResponse)
            cmdAvatar = (AvatarAlertTemperatureResponse)cmdAtr;
        
        // Reaching the end with success still false raises ComponentNotInstalledException.
        switch(location) {
        case 1: // general thermal area
          switch(type) {
            case 3: // CPU area
              if (cmdAvatar != null) {
                response = cmdAvatar.getProcessorAreaTemp();
                success = true;
              }
              break;
            case 4: // PCI area
              if (cmdAvatar != null) {
                response = cmdAvatar.getPCIAreaTemp();
                success = true;
              }
              break;
          };
          break;
        case 2: // CPU
          try{
              // Sensor indexes start at 1 and response indexes start at 0; out-of-range indexes
              // are caught and reported as missing sensors.
              response = cmdAtr.getCPUTemp(index - 1);
              success = true;
          } catch (ArrayIndexOutOfBoundsException e) {
          }
          break;
        case 4: // DASD
          try{
              response = cmdAtr.getDASDTemp(index - 1);
              success = true;
          } catch (ArrayIndexOutOfBoundsException e) {
          }
          break;
        case 5: // ambient
          // getTempSensorIndex(6) returns -2, never -1, so ambient always counts as present.
          if (getTempSensorIndex(6) != -1)
          {
            response = cmdAtr.getAmbientTemp();
            success = true; 
          }
          break;
        }
        
        if(! success )
        {
            ASMLog.error.println("TemperatureSensorProvider.getReading("+makeKey(type, location, index)+"): Could not find the requested sensor");
            throw new ComponentNotInstalledException("Sensor with key: "+ makeKey(type, location, index) +" does not exist in the system");
        }
        return response;
    }

    /** 
     * Helper method to retrieve the temperature array index for a
     * given thermal order.
     * @param thermalOrder int thermal order.
     * @return -1 if not found, else the temperature array index
     */
    protected static int getTempSensorIndex(int thermalOrder)
    {
        // Thermal orders map to array indexes; -1 means the sensor does not exist.
        switch (thermalOrder)
        {
            /* Scalars */
            case 0:
                return 2;
            case 1:
                return 3;

            /* Arrays */
            case 2:
                return 0;
            case 3:
                return 1;

            /* Scalars */
            case 6:
                return -2;
            default:
                return -1;
        }
    }
}
