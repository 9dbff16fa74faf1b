/*
 * Supplies system temperature values for a Hawk service processor, where only the ambient
 * temperature is available. That value comes from the alert temperature response obtained through
 * the session's command helper. Every threshold, status and area-specific query instead throws the
 * one CmdUnsupportedException created when the provider is built.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

public class HawkSystemTemperatureProvider implements
		SystemTemperatureProviderInterface {
	
	protected HawkCmdBase base = null;
	protected HawkCommSession session = null;
	protected CmdUnsupportedException unsupported;
	
	/**
	 * The session must be a HawkCommSession and its comm provider a HawkCmdBase, or the casts
	 * throw ClassCastException.
	 */
	public HawkSystemTemperatureProvider(CommSession _session){
		this.session = (HawkCommSession)_session;
		this.base = (HawkCmdBase)session.getCommProvider();
		// One exception instance is shared by every unsupported method, so its recorded stack
		// trace is that of this constructor, not of the method that throws it.
		unsupported = new CmdUnsupportedException("Hawk does not support");		
	}
	
	public double systemAmbientTemperature() throws SPException {
		
		// Each call asks the command helper for the alert temperature response and returns its
		// ambient field; this class keeps no copy of the value between calls.
		AlertTemperatureResponse temp = session.cmdHelper.getAlertTemperatureResponse();
		return temp.getAmbientTemp();

	}

	public TemperatureThresholds systemAmbientTemperatureThresholds()
			throws SPException {
		// No thresholds are offered for ambient; the only ambient data this class gives is the
		// value from systemAmbientTemperature.
		throw unsupported;
	}

	public int getSystemAmbientTemperatureStatus() throws SPException {
		throw unsupported;
	}

	public double centerCardTemperature() throws SPException {
		throw unsupported;
	}

	public TemperatureThresholds centerCardTemperatureThresholds()
			throws SPException {
		throw unsupported;
	}

	public int getCenterCardTemperatureStatus() throws SPException {
		throw unsupported;
	}

	public double cpuAreaTemperature() throws SPException {
		throw unsupported;
	}

	public TemperatureThresholds cpuAreaTemperatureThresholds()
			throws SPException {
		throw unsupported;
	}

	public double serviceProcessorTemperature() throws SPException {
		throw unsupported;
	}

	public TemperatureThresholds serviceProcessorTemperatureThresholds()
			throws SPException {
		throw unsupported;
	}

	public int getServiceProcessorTemperatureStatus() throws SPException {
		throw unsupported;
	}

	public double pciAreaTemperature() throws SPException {
		throw unsupported;
	}

	public TemperatureThresholds pciAreaTemperatureThresholds()
			throws SPException {
		throw unsupported;
	}

	public double ioAreaTemperature() throws SPException {
		throw unsupported;
	}

	public TemperatureThresholds ioAreaTemperatureThresholds()
			throws SPException {
		throw unsupported;
	}

	public double memAreaTemperature() throws SPException {
		throw unsupported;
	}

	public TemperatureThresholds memAreaTemperatureThresholds()
			throws SPException {
		throw unsupported;
	}

	public double BEMTemperature() throws SPException {
		throw unsupported;
	}

	public TemperatureThresholds BEMTemperatureThresholds() throws SPException {
		throw unsupported;
	}

}
