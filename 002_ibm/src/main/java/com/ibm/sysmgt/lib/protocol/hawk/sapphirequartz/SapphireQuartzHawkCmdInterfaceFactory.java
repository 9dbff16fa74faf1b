package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.TimeProviderInterface;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDASDProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkTimeProvider;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.sysmgt.lib.system.component.CPUProviderInterface;
import com.ibm.sysmgt.lib.system.component.DASDProviderInterface;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

/**
 * Factory that builds the Sapphire/Quartz providers and puts a SapphireQuartzCmdHelper on the
 * session.
 */
public class SapphireQuartzHawkCmdInterfaceFactory extends HawkCmdInterfaceFactory
{
/**
 * Creates an instance of the SapphireQuartzHawkCmdInterfaceFactory
 * from a HawkCmdBase.
 *
 * @param _comm The HawkCmdBase reference to use.
 */
public SapphireQuartzHawkCmdInterfaceFactory(HawkCmdBase _comm)
{
	// The helper must be replaced after super() so that the providers this factory creates cast
	// cmdHelper responses to the Sapphire/Quartz response types.
	super(_comm);
	((HawkCommSession)session).cmdHelper = new SapphireQuartzCmdHelper((HawkCommSession)session);
}
/**
 * Creates an instance of the SapphireQuartzHawkCmdInterfaceFactory
 * from an existing HawkCommSession.
 *
 * @param _session The HawkCommSession to use.
 */
public SapphireQuartzHawkCmdInterfaceFactory(HawkCommSession _session)
{
	super(_session);
	((HawkCommSession)session).cmdHelper = new SapphireQuartzCmdHelper(_session);
}
/**
 * Creates a HashMap for Alert Responses
 *
 * @return Returns the created HashMap
 */
protected HashMap getAlertHashMap() {
    HashMap map = new HashMap();

    try{
    	// Alert byte codes are mapped to the response classes used to parse incoming alerts.
    	map.put(new Byte((byte) -94),
    		Class.forName("com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzAlertFanInformationResponse"));

    	map.put(new Byte((byte) -92),
        	Class.forName("com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzAlertTemperatureResponse"));

    	map.put(new Byte((byte) -82),
            	Class.forName("com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzAlertSMIResponse"));

    	// The voltage fault class depends on the SP type connected at the moment this map is
    	// built.
    	int connectedSPType = this.session.getConnectedSPType();
    	HawkCommSession hawkSession = (HawkCommSession) this.session;
    	// SP type 129 uses the Sapphire voltage fault alert, all others the Quartz one
    	if(connectedSPType == 129)
    		map.put(new Byte((byte) -89),
    				Class.forName("com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireAlertVoltageFaultResponse"));
    	else
    		map.put(new Byte((byte) -89),
   				Class.forName("com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.QuartzAlertVoltageFaultResponse"));
    } catch (ClassNotFoundException cnfe) {
    	// One missing class drops that entry and every entry after it; the map is returned partly
    	// filled.
    	ASMLog.error.println("SapphireQuartzHawkCmdInterfaceFactory.getAlertHashMap()  failed to input alert/class mappings: "+cnfe.toString());
    }
    return map;
  }
/**
 * Obtains an FanProvider for this command interface.
 *
 * @return Returns a FanProvider.
 */
public FanProviderInterface getFanProvider(boolean bUnique){return new SapphireQuartzFanProvider(session);}
/**
 * Obtains a CPUProvider for this command interface.
 *
 * @return Returns a CPUProvider.
 */
public CPUProviderInterface getCPUProvider(boolean bUnique) {return new SapphireQuartzCPUProvider(session);}
/**
 * Obtains a TimeProvider for this command interface.
 *
 * @return Returns a TimeProvider.
 */
public TimeProviderInterface getTimeProvider(boolean bUnique) {return new HawkTimeProvider((HawkCommSession)session);}
/**
 * Obtains a DASDTemperatureProvider for this command interface.
 *
 * @return Returns a DASDTemperatureProvider.
 */
public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique) {return new SapphireQuartzDASDTemperatureProvider(session);}
/**
 * Obtains a CPUTemperatureProvider for this command interface.
 *
 * @return Returns a CPUTemperatureProvider.
 */
public CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique) { return new SapphireQuartzCPUTemperatureProvider(session);}
/**
 * Obtains a SystemBoardVoltageProvider for this command interface.
 *
 * @return Returns a SystemBoardVoltageProvider.
 */
public SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(boolean bUnique) {return new SapphireQuartzSystemBoardVoltageProvider(session);}
/**
 * Obtains a DASDProvider for this command interface.
 *
 * @return Returns a DASDProvider.
 */
public DASDProviderInterface getDASDProvider(boolean bUnique) { return new HawkDASDProvider(session);}
/**
 * Obtains a SystemTemperatureProvider for this command interface.
 *
 * @return Returns a SystemTemperatureProvider.
 */
public SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique) { return new SapphireQuartzSystemTemperatureProvider(session);}
/**
 * Obtains a SystemIdentifierInterface for this command interface.
 *
 * @return Returns a SystemIdentifierInterface
 */
public SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException{
	// System identification is not available on this platform; callers always get
	// CmdUnsupportedException.
	throw new CmdUnsupportedException();
}
}
