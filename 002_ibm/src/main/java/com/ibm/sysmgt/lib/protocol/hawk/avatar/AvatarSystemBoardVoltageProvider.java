package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarMsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemBoardVoltageProvider;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.util.debug.ASMLog;

/** 
 *  Avatar System Board Voltage Provider.
 */
public class AvatarSystemBoardVoltageProvider extends HawkSystemBoardVoltageProvider
{
/**
 * Constructor.
 * @param session a CommSession
 */
public AvatarSystemBoardVoltageProvider(CommSession session)
    {
    super(session);
    }


/**
 * Constructs the voltage information for the system. 
 *   Retrieves the MsgVoltageListResponseCmd from
 *   the table or sends a getMsgVoltageListResponseCmd
 *   to control and updates the table.
 * @return true if initialized, false if not (and writes message to ASMLog.error)
 */
protected boolean initVoltageList() throws SPException
    {
    // Voltage data cannot be read while the system is off, so the prebuilt exception is thrown.
    if (! isSystemPoweredOn() )
        {
        ASMLog.verbose.println("LIB - H8.SYS -- AvatarSystemBoardVoltageProvider.initVoltageList() system is off, bailing out.");
        throw powerOffUnavailableException;
        }
    
    // The list and offsets are loaded only until initialization has succeeded once.
    if ( initOK == false )
        {
        // Check for null response tables, otherwise if
        // some info is cached such as the voltage list it
        // will be used.
        try {
            // Get info from the classes
            voltList = (AvatarMsgVoltageListResponse)session.cmdHelper.
                        getMsgVoltageListResponse();
            // The offsets map each reading position in the alert response to a slot in VOLT_STR.
            volt_offsets = getOffsetsList();
            
            }
        catch ( SPException spe )
            {
            ASMLog.error.println("AvatarSystemBoardVoltageProvider:initVoltageList() failed to initialize voltage list - caught exception " + spe);
            // Failure is reported by returning false; the callers then raise CmdFailedException.
            return false;
            }
        }
              
    return true;
    }

    
/** 
 * Returns the current voltage readings.
 * @return the current Voltage data in an array.
 */
public double[] sbCurrentVoltage() throws SPException {

    // This call re-checks power state and loads the voltage list on first use.
    initOK = initVoltageList();

    if ( initOK == false )
        throw new CmdFailedException("Provider failed to initialize correctly");
    
    double[] voltages = new double[SystemBoardVoltageProviderInterface.VOLT_STR.length];
    AvatarAlertVoltageResponse cur_voltages;
        
    // Send command and wait for response
    cur_voltages = (AvatarAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();
        
    double default_volt = getSBDefaultVoltageValue();

    // Every slot starts at the default so slots with no sensor still hold a defined value.
    for (int i=0; i<SystemBoardVoltageProviderInterface.VOLT_STR.length; i++)
        voltages[i] = default_volt;
        
    for (int j=0; j<volt_offsets.length; j++)
        {
        // The VRM reading at position 2 is skipped here and returned by vrmCurrentVoltage instead.
        if (isVRMIndex(j) == false)
            voltages[volt_offsets[j]] = cur_voltages.getVoltage(j);
        }
    return voltages;
}


/** 
 * vrmCurrentVoltage - from AVATAR all CPU channel voltages are stored in index 2 of
 *   the list.
 * @return the current voltage data in an array.
 */
public double[] vrmCurrentVoltage() throws SPException {
  
    initOK = initVoltageList();

    if ( initOK == false )
        throw new CmdFailedException("Provider failed to initialize correctly");

    // Sizing comes from the voltage list's CPU monitor count, but only element 0 is filled.
    int numVrms = voltList.getNumCPUMonitors();
    
    AvatarAlertVoltageResponse cur_voltages = (AvatarAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();
    
    // Create a double from index 2 of the AlertVoltageResponse
    double[] results = new double[numVrms];
                
    // Position 2 of the alert response is the single CPU-channel voltage; other elements stay 0.0.
    results[0] = cur_voltages.getVoltage(2);

    return results;
}

/**
 * Only response position 2 counts as a VRM reading.
 */
protected boolean isVRMIndex(int index) {

    switch( index ) {
        case 2:
            return true;                  
    }
    return false;
    }
}
