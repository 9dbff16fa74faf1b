package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.sysmgt.lib.system.component.CPUProviderInterface;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

/**
 * Avatar command interface factory.
 * Avatar specific classes here are provided
 * for classes defered to the class through
 * this interface.
 * This class is used to access installation 
 * information specific to the Avatar platform or family.
 *
 */
public class AvatarHawkCmdInterfaceFactory extends HawkCmdInterfaceFactory
{
/**
 * Constructor
 * @param _session a CommSession
 */
public AvatarHawkCmdInterfaceFactory(HawkCommSession _session)
{
    // The session's command helper is replaced with the Avatar helper so responses are parsed with
    // Avatar response classes.
    super(_session);
    ((HawkCommSession)session).cmdHelper = new AvatarCmdHelper(_session);
}

/**
 * getAlertHashMap returns the hashmap for alerts
 * @return a HashMap for alerts
 */
protected HashMap getAlertHashMap() {
    // Maps each alert command code byte to the Avatar class that parses its response.
    HashMap map = new HashMap();

    // A single missing class stops the remaining puts, leaving a partial map and an error log.
    try {
    // alert command code -> Avatar response class
    map.put( new Byte((byte) -94), 
            Class.forName("com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertFanInformationResponse")  );
    map.put( new Byte((byte) -92), 
            Class.forName("com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertTemperatureResponse")  );
    map.put( new Byte((byte) -90), 
            Class.forName("com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertVoltageResponse")  );
    map.put( new Byte((byte) -82), 
            Class.forName("com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertSMIResponse")  );
    map.put( new Byte((byte) -89), 
            Class.forName("com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertVoltageFaultResponse")  );
    }
    catch(ClassNotFoundException cnfe) {
        ASMLog.error.println("AvatarHawkCmdInterfaceFactory.getAlertHashMap()  failed to input alert/class mappings: "+cnfe.toString()); 
    }
    
    
    return map;
}

/**
 * getCPUProvider returns AvatarCPUProvider
 * @param bUnique is it unique - ignored
 * @return an AvatarCPUProvider
 */
public CPUProviderInterface getCPUProvider(boolean bUnique) {
    // A new provider is created on every call, whatever the value of bUnique.
    return new AvatarCPUProvider(session);

}

/**
 * getCPUTemperatureProvider 
 * @param bUnique is ignored
 * @return an AvatarCPUTemperatureProvider
 */
public CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique) {
    return new AvatarCPUTemperatureProvider(session);
}

/**
 * getDASDTemperatureProvider
 * @param bUnique is ignored
 * @return an AvatarDASDTemperatureProvider
 */
public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique) {
    return new AvatarDASDTemperatureProvider(session);
}

/**
 * getFanProvider
 * @param bUnique is ignored
 * @return AvatarFanProvider
 */
public FanProviderInterface getFanProvider(boolean bUnique) {
    return new AvatarFanProvider(session);
}

/**
 * getSystemBoardVoltageProvider 
 * @param bUnique is ignored
 * @return an AvatarSystemBoardVoltageProvider
 */
public SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(boolean bUnique) {
    return new AvatarSystemBoardVoltageProvider(session);
}

/**
 * getSystemTemperatureProvider
 * @param bUnique is ignored
 * @return an AvatarSystemTemperatureProvider
 */
public SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique) {
    return new AvatarSystemTemperatureProvider(session);
}

    /**
     * Avatar provides no system identifier, so this always throws.
     */
    public SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException {
    throw new CmdUnsupportedException();
    }
}
