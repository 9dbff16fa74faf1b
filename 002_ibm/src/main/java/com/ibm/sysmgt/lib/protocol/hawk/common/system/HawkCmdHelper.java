package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertDASDRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertFanInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertPowerInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertTemperatureRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertVoltageRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgApplicationRevisionRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgCPUInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgLedControlRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgReadSystemUUIDRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgTemperatureThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageListRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertDASDResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertIOVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertPowerInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgApplicationRevisionResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgIOVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgIOVoltageThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgLedBlinkResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgLedControlResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgReadSystemUUIDResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageThresholdResponse;

/**
 * An instance of this class knows how to send and receive commands using 
 * a particular session, taking care of details such as building the request
 * class, sending the command, receiving the response, constructing the response
 * class and storing it in the session's command table.
 * This knows about the server's communications command hierarchy, but not the system 
 * object/provider hierarchy of the system manager. It therefore does low level caching 
 * of commands but not of composite data.
 */
public class HawkCmdHelper {
	//this cmd helper uses a session and base
	public HawkCommSession session = null;
	/**
	 * Taken from the session at construction, so it always matches the session's communication
	 * provider.
	 */
	public HawkCmdBase base = null;
	
//----------------------------------------------//
	/**
	 * This creates a command helper for the given session, using
	 * the session's communications provider as the command base.
	 * @param hawkSession
	 */
	public HawkCmdHelper(HawkCommSession hawkSession) {
		session = hawkSession;
		base = (HawkCmdBase) hawkSession.getCommProvider();
	}
	
//----------------------------------------------//
	/**
	 * Returns the Fixed Disk Drives
	 * alert message response from the hawk server. 
	 *
	 * @return a {@link AlertDASDResponse} object.
	 */
	public AlertDASDResponse getAlertDASDResponse()
        throws SPException {
		// Each call sends a new request and overwrites the session's stored DASD response; nothing
		// is read from the cache.
		AlertDASDRequest dasd_request = new AlertDASDRequest();
		byte[] response = base.sendCommand(dasd_request);
		AlertDASDResponse dasd_response = new AlertDASDResponse(response);
		// Storing the response lets other code in the session find the latest result of this
		// command.
		session.putCmdIntoTable(dasd_response);
		return dasd_response;
	}
	
//----------------------------------------------//
	/**
	 * Returns the temperatures for the system
	 * alert message response from the hawk server. 
	 *
	 * @return a {@link AlertTemperatureResponse}
	 */
	public AlertTemperatureResponse getAlertTemperatureResponse()
        throws SPException {
			// Temperatures change, so this always queries the server instead of using the cached
			// entry.
			AlertTemperatureRequest request = new AlertTemperatureRequest();
		    byte[] response = base.sendCommand(request);
		    AlertTemperatureResponse responseCmd = new AlertTemperatureResponse(response);
		    session.putCmdIntoTable(responseCmd);
		    return responseCmd;
	}

//----------------------------------------------//
	/**
	 * Returns the temperature thresholds message response,
	 * using the cached response if there is one.
	 *
	 * @return a {@link MsgTemperatureThresholdResponse}
	 */
	public MsgTemperatureThresholdResponse getMsgTemperatureThresholdResponse() 
		throws SPException {
        //check cache
		MsgTemperatureThresholdResponse responseCmd = (MsgTemperatureThresholdResponse)
												session.lastResponseCmds.get(
													new Byte((byte) -32));				
		// A cached threshold response is reused for the life of the session; thresholds are not
		// re-read once stored. The lookup key must match the key putCmdIntoTable uses for this
		// response type.
		if (responseCmd == null)
		{
			// On a cache miss the request is sent and the result stored, so later calls return it
			// without traffic.
			MsgTemperatureThresholdRequest request = new MsgTemperatureThresholdRequest();
		    byte[] response = base.sendCommand(request);
		    responseCmd = new MsgTemperatureThresholdResponse(response);
		    session.putCmdIntoTable(responseCmd);
		}
		return responseCmd;
	}

//----------------------------------------------//
	/**
	 * Returns the fan speeds for the system fans
	 * alert message response from the hawk server. 
	 *
	 * @return a {@link AlertFanInformationResponse}
	 */
	public AlertFanInformationResponse getAlertFanInformationResponse() 
        throws SPException {
		// Fan speeds are read fresh on every call.
		AlertFanInformationRequest faninfo_request = new AlertFanInformationRequest();
	    byte[] response = base.sendCommand(faninfo_request);
	    AlertFanInformationResponse faninfo_response = new AlertFanInformationResponse(response);
	    session.putCmdIntoTable(faninfo_response);
	    return faninfo_response;
	}

//----------------------------------------------//
	/**
	 * Returns information about each of the system power
	 * supplies for the alert power information from the
	 * server.
	 *
	 * @return a {@link AlertPowerInformationResponse}
	 */
	public AlertPowerInformationResponse getAlertPowerInformationResponse() 
		throws SPException {
			// Power supply information is read fresh on every call.
			AlertPowerInformationRequest request = new AlertPowerInformationRequest();
		    byte[] response = base.sendCommand(request);
		    AlertPowerInformationResponse responseCmd = new AlertPowerInformationResponse(response);
		    session.putCmdIntoTable(responseCmd);
		    return responseCmd;
	}

//----------------------------------------------//
	/**
	 * Returns the voltage alert message response
	 * from the hawk server.
	 *
	 * @return a {@link AlertVoltageResponse}
	 */
	public AlertVoltageResponse getAlertVoltageResponse()
        throws SPException {
			// Voltage readings are read fresh on every call.
			AlertVoltageRequest request = new AlertVoltageRequest();
		    byte[] response = base.sendCommand(request);
		    AlertVoltageResponse responseCmd = new AlertVoltageResponse(response);
		    session.putCmdIntoTable(responseCmd);
		    return responseCmd;
	}

//----------------------------------------------//
	/**
	 * Returns the threshold values for the current monitored
	 * voltages from the message voltage threshold response
	 * from the server.
	 *
	 * @return a {@link MsgVoltageThresholdResponse}
	 */
	public MsgVoltageThresholdResponse getMsgVoltageThresholdResponse() 
		throws SPException {
        //check cache
		MsgVoltageThresholdResponse responseCmd = (MsgVoltageThresholdResponse)
												session.lastResponseCmds.get(
													new Byte((byte) -22));				
		// Voltage thresholds are cached like temperature thresholds; the key must match the one
		// putCmdIntoTable stores this response under.
		if (responseCmd == null)
		{
			MsgVoltageThresholdRequest request = new MsgVoltageThresholdRequest();
		    byte[] response = base.sendCommand(request);
		    responseCmd = new MsgVoltageThresholdResponse(response);
		    session.putCmdIntoTable(responseCmd);
		}
		return responseCmd;
	}


//----------------------------------------------//
	/**
	 * Returns information about the CPUs installed on the system
	 * using the CPU information message response.
	 *
	 * @return a {@link MsgCPUInformationResponse}
	 */
	public MsgCPUInformationResponse getMsgCPUInformationResponse() 
		throws SPException {       
        // Not cached: CPU presence and speeds are re-read on every call, and HawkCPUProvider
        // depends on this for every count.
        MsgCPUInformationRequest cpuinfo_request = new MsgCPUInformationRequest();
	    byte[] response = base.sendCommand(cpuinfo_request);
	    MsgCPUInformationResponse cpuinfo_response = new MsgCPUInformationResponse(response);
	    session.putCmdIntoTable(cpuinfo_response);
	    return cpuinfo_response;
	}

//----------------------------------------------//
	/**
	 * Returns the application revision as reported
	 * by the server.
	 *
	 * @return a {@link MsgApplicationRevisionResponse}
	 */
	public MsgApplicationRevisionResponse getMsgApplicationRevisionResponse() 
        throws SPException {
		// Read fresh on every call and stored in the session table.
		MsgApplicationRevisionRequest apprevision_request = new MsgApplicationRevisionRequest();
	    byte[] response = base.sendCommand(apprevision_request);
	    MsgApplicationRevisionResponse apprevision_response = new MsgApplicationRevisionResponse(response);
	    session.putCmdIntoTable(apprevision_response);
	    return apprevision_response;
	}

//----------------------------------------------//
	/**
	 * Returns the Blade Descriptor or Id Message
	 * Response message from the server. This is
	 * not supported and always throws an exception.
	 *
	 * @return a {@link MsgBladeDescriptorResponse}
	 */
	public MsgBladeDescriptorResponse getMsgBladeDescriptorResponse()
        throws SPException {
			// Callers get CmdUnsupportedException rather than a response.
			throw new CmdUnsupportedException();
	}

//----------------------------------------------//
	/**
	 * Returns the system UUID message response
	 * from the server.
	 *
	 * @return a {@link MsgReadSystemUUIDResponse}
	 */
	public MsgReadSystemUUIDResponse getMsgReadSystemUUIDResponse()
        throws SPException {
            // Read fresh on every call and stored in the session table.
            MsgReadSystemUUIDRequest request = new MsgReadSystemUUIDRequest();
            byte[] responseBytes = base.sendCommand(request);
            MsgReadSystemUUIDResponse response = new MsgReadSystemUUIDResponse(responseBytes);                                  
            session.putCmdIntoTable(response);
            return response;
	}

//----------------------------------------------//
	/**
	 * Returns the message voltage list response
	 * from the server, using the cached response
	 * if there is one.
	 *
	 * @return a {@link MsgVoltageListResponse}
	 */
	public MsgVoltageListResponse getMsgVoltageListResponse() 
		throws SPException {
        //check cache
		MsgVoltageListResponse responseCmd = (MsgVoltageListResponse)
												session.lastResponseCmds.get(
													new Byte((byte) -23));				
		// Cached per session, so HawkCPUProvider.maxVRM() only sends this command once.
		if (responseCmd == null)
		{
			MsgVoltageListRequest request = new MsgVoltageListRequest();
		    byte[] response = base.sendCommand(request);
		    responseCmd = new MsgVoltageListResponse(response);
		    session.putCmdIntoTable(responseCmd);
		}
		return responseCmd;

	}

//----------------------------------------------//
	/**
	 * Returns the voltages measured by the I/O Board
	 * Voltage Sensors. This is not supported and
	 * always throws an exception.
	 *
	 * @return a {@link MsgIOVoltageListResponse}
	 */
	public MsgIOVoltageListResponse getMsgIOVoltageListResponse() 
		throws SPException {
		// Not available on this server; always throws.
		throw new CmdUnsupportedException();
	}

//----------------------------------------------//
	/**
	 * Returns the I/O Board Voltage Threshold values.
	 * This is not supported and always throws an exception.
	 *
	 * @return a {@link MsgIOVoltageThresholdResponse}
	 */
	public MsgIOVoltageThresholdResponse getMsgIOVoltageThresholdResponse()
        throws SPException {
			throw new CmdUnsupportedException();
	}

//----------------------------------------------//

	/**
	 * Returns the I/O Board Voltages alert message
	 * from the hawk server. This is not supported and
	 * always throws an exception.
	 *
	 * @return a {@link AlertIOVoltageResponse}
	 */
	public AlertIOVoltageResponse getAlertIOVoltageResponse()
        throws SPException {
		throw new CmdUnsupportedException();
	}

	/**
	 * Returns the led control message response
	 * from the hawk server.
	 *
	 * @return a {@link MsgLedControlResponse}
	 */
	public MsgLedControlResponse getMsgLedControlResponse()
        throws SPException {
	    // The request is built with an empty payload, so this only queries LED state and sets
	    // nothing.
	    byte[] resp_bytes = base.sendCommand(new MsgLedControlRequest(new byte[] {}));
	    MsgLedControlResponse responseCmd = new MsgLedControlResponse(resp_bytes);
	    session.putCmdIntoTable(responseCmd);
	    return responseCmd;
	}
	
	/**
	 * Returns the led blink message response from the hawk server.
	 * This is not supported and always throws an exception.
	 *
	 * @return a {@link MsgLedBlinkResponse}
	 */
	public MsgLedBlinkResponse getMsgLedBlinkResponse()
        throws SPException {
			// Not available on this server; always throws.
			throw new CmdUnsupportedException();
	}
}
