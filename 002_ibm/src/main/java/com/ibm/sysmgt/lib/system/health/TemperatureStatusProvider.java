/*
 * Turns temperature readings and thresholds from providers obtained through the factory into
 * MonitoredEntityStatus entries, each a condition of 0 or 1 plus a four-byte code, appended to the
 * caller's Vector. addStatus runs six steps in fixed order. Each step catches its own SPException,
 * logs it and adds nothing, so one failing provider does not stop the later ones. CPU, DASD and
 * PCI entries come from comparing a reading against soft shutdown and then warning thresholds,
 * where -99.99 marks an unknown value. The ambient, center card and management processor steps
 * start from a status value the provider reports.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Gathers and consolidates temperature information from
 * all temperature providers into a set of warnings and predictive failure
 * analysis status.
 */
public class TemperatureStatusProvider implements StatusProvider
{
	/**
	 * Codes come in pairs per area. The CUTOFF code is used only when the reading is at or above
	 * the soft shutdown threshold. The PFA code covers both warning and normal states, and only
	 * the condition number tells those apart.
	 */
	protected static final byte[] SYS_AMBIENT_PFA_CODE =
		new byte[]{(byte)0x00, (byte)0x01, (byte)0xD5, (byte)0x00};

	protected static final byte[] SYS_AMBIENT_CUTOFF_CODE =
		new byte[]{(byte)0x00, (byte)0x01, (byte)0xC4, (byte)0x80};

	protected static final byte[] MANAGEMENT_HW_PFA_CODE =
		new byte[]{(byte)0x00, (byte)0x01, (byte)0xD4, (byte)0x00};

	protected static final byte[] MANAGEMENT_HW_CUTOFF_CODE =
		new byte[]{(byte)0x00, (byte)0x01, (byte)0xC5, (byte)0x00};

	protected static final byte[] PCI_AREA_PFA_CODE =
		new byte[]{(byte)0x06, (byte)0x01, (byte)0xC4, (byte)0x01};

	protected static final byte[] PCI_AREA_CUTOFF_CODE =
		new byte[]{(byte)0x06, (byte)0x01, (byte)0xC4, (byte)0x81};

	protected static final byte[] CENTERCARD_PFA_CODE =
		new byte[]{(byte)0x06, (byte)0x01, (byte)0xD5, (byte)0x00};

	protected static final byte[] CENTERCARD_CUTOFF_CODE =
		new byte[]{(byte)0x06, (byte)0x01, (byte)0xC4, (byte)0x80};

	/**
	 * Set once by the constructor and used by every add method. A null factory makes addStatus
	 * throw NullPointerException at the first provider lookup.
	 */
	protected SPInterfaceFactory factory = null;

	public TemperatureStatusProvider( SPInterfaceFactory _factory )
	{
		factory = _factory;
	}

	/**
	 * Gathers all temperature status into passed vector.
	 */
	public void addStatus(Vector status)
	{
		// This call order is the order in which entries appear in the Vector.
		addCPUTemperatureStatus(status);

		addDASDTemperatureStatus(status);

		addSystemAmbientTemperatureStatus(status);

		addCenterCardTemperatureStatus(status);

		addManagementProcessorTemperatureStatus(status);

		addPCIAreaTemperatureStatus(status);
	}

	/**
	 * Gathers all CPU temperature status into passed vector.
	 */
	protected void addCPUTemperatureStatus( Vector status )
	{
		// A provider is requested from the factory on every call rather than cached.
		CPUTemperatureProviderInterface provider = factory.getCPUTemperatureProvider(true);

		double[] cpuTemps = null;
		TemperatureThresholds[] cpuThresh = null;
		int numTemps=0;

		try
		{
			cpuTemps = provider.cpuCurrentTemperatures();
			cpuThresh = provider.cpuTemperatureThresholds();

			// If the two arrays differ in length, one threshold set is fetched per reading
			// instead, so the loop below can index both arrays with the same i.
			if (cpuTemps.length != cpuThresh.length)
			{
				cpuThresh = new TemperatureThresholds[cpuTemps.length];
				for (int i=0; i<cpuTemps.length; i++)
				{
					// The fallback queries with argument 1 on every pass, so all CPUs then share
					// identical thresholds.
					cpuThresh[i] = provider.cpuTemperatureThresholds(1);
				}
			}

		}
		catch (SPException spe)
		{
			ASMLog.error.println("LIB - SYS -- TemperatureStatusProvider.addCPUTemperatureStatus() failed to query status: "+spe);
			// Returns without adding any CPU entries when either query fails.
			return;
		}

		numTemps = cpuTemps.length;

		// Slots are handled one at a time. A slot with invalid data is logged and skipped while
		// the rest are still added, so Vector positions stop matching slot numbers after a skip.
		for (int i=0; i<numTemps; i++)
		{
			try {
				status.addElement(getCPUTempStatusForSlot(i, cpuTemps[i], cpuThresh[i]));
			}
			catch (DataInvalidException die)
			{
				ASMLog.warning.println("LIB - SYS -- TemperatureStatusProvider.addCPUTemperatureStatus(): status invalid for CPU "+i+": "+die);
			}
		}
	}

	/**
	 * Gathers the individual slot's temperature status
	 */
	protected MonitoredEntityStatus getCPUTempStatusForSlot(int slotNum, double temp, TemperatureThresholds thresh)
		throws DataInvalidException
	{
		byte[] code=null;
		int condition=0;

		// An exact comparison with -99.99, the same value TemperatureThresholds uses as
		// UNKNOWN_THRESHOLD.
		if (temp==-99.99)
			throw new DataInvalidException("TemperatureStatusProvider.getCPUTempStatusForSlot: Temperature invalid");

		// Rejects the slot only when both thresholds are unknown. One known threshold is enough to
		// classify it.
		if ((thresh.softShutdown()==-99.99)&&(thresh.warning()==-99.99))
			throw new DataInvalidException("TemperatureStatusProvider.getCPUTempStatusForSlot: Thresholds invalid");

		// Soft shutdown is checked before warning, so a reading above both gets the cutoff code.
		// Example: soft shutdown 90, warning 80, slot 2. A reading of 95 gives condition 1 with
		// last byte 0x81+2=0x83. A reading of 85 gives condition 1 with last byte 0x03. The cast
		// keeps only the low eight bits of the sum.
		if ((thresh.softShutdown()!=-99.99) && (temp>=thresh.softShutdown()))
		{
			condition = 1;
			code = new byte[] { (byte)0x04, (byte)0x21, (byte)0xC4, (byte)(0x81+slotNum) };
		}
		else if ((thresh.warning()!=-99.99) && (temp>=thresh.warning()))
		{
			condition = 1;
			code = new byte[] { (byte)0x04, (byte)0x21, (byte)0xD5, (byte)(slotNum+1) };
		}
		else
		{
			// Uses the same code as the warning branch, so only condition 0 marks the normal
			// state.
			condition = 0;
			code = new byte[] { (byte)0x04, (byte)0x21, (byte)0xD5, (byte)(slotNum+1) };
		}

		return(new MonitoredEntityStatus(condition, code));
	}

	/**
	 * Consolidates all DASD temperature status into passed vector.
	 */
	protected void addDASDTemperatureStatus(Vector status)
	{
		DASDTemperatureProviderInterface provider = factory.getDASDTemperatureProvider(true);

		double[] dasdTemps = null;
		// One thresholds object serves every DASD slot, unlike the per-CPU array.
		TemperatureThresholds dasdThresh = null;
		int numTemps=0;

		try
		{
			dasdTemps = provider.dasdCurrentTemperatures();
			dasdThresh = provider.dasdTemperatureThresholds();
		}
		catch (SPException spe)
		{
			ASMLog.error.println("LIB - SYS -- TemperatureStatusProvider.addDASDTemperatureStatus() failed to query status: "+spe);
			return;
		}

		numTemps = dasdTemps.length;

		for (int i=0; i<numTemps; i++)
		{
			try
			{
				// Each slot is wrapped separately, so one bad reading drops only that slot's
				// entry.
				status.addElement(getDASDTempStatusForSlot(i, dasdTemps[i], dasdThresh));
			}
			catch (DataInvalidException die)
			{
				ASMLog.warning.println("LIB - SYS -- TemperatureStatusProvider.addDASDTemperatureStatus(): status invalid for dasd "+i+": "+die);
			}
		}
	}

	/**
	 * Builds the temperature status for an individual dasd slot
	 */
	protected MonitoredEntityStatus getDASDTempStatusForSlot(int slotNum, double temp, TemperatureThresholds thresh)
		throws DataInvalidException
	{
		byte[] code=null;
		int condition=0;

		if (temp==-99.99)
			throw new DataInvalidException("TemperatureStatusProvider.getDASDTempStatusForSlot: Temperature invalid");

		if ((thresh.softShutdown()==-99.99)&&(thresh.warning()==-99.99))
			throw new DataInvalidException("TemperatureStatusProvider.getDASDTempStatusForSlot: Thresholds invalid");

		if ((thresh.softShutdown()!=-99.99) && (temp>=thresh.softShutdown()))
		{
			condition = 1;
			code = new byte[] { (byte)0x06, (byte)0x81, (byte)0xC4, (byte)(0x81+slotNum) };
		}
		else if ((thresh.warning()!=-99.99) && (temp>=thresh.warning()))
		{
			condition = 1;
			// Slot 0 has its own warning and normal code. Any other slot n uses last byte n+1, so
			// slot 2 gives 0x03, or 0x83 if at soft shutdown.
			if (0 == slotNum)
				code = new byte[] { (byte)0x06, (byte)0x81, (byte)0xD4, (byte)0x81 };
			else
				code = new byte[] { (byte)0x06, (byte)0x81, (byte)0xC4, (byte)(slotNum+1) };
		}
		else
		{
			condition = 0;
			if (0 == slotNum)
				code = new byte[] { (byte)0x06, (byte)0x81, (byte)0xD4, (byte)0x81 };
			else
				code = new byte[] { (byte)0x06, (byte)0x81, (byte)0xC4, (byte)(slotNum+1) };
		}

		return(new MonitoredEntityStatus(condition, code));
	}

	protected void addSystemAmbientTemperatureStatus(Vector status)
	{
        SystemTemperatureProviderInterface provider = factory.getSystemTemperatureProvider(true);

		try
		{
			// Status 0 adds condition 0 with the PFA code. Status 1 adds condition 1 and reads the
			// temperature to choose between cutoff and PFA codes. Any other value adds nothing.
			switch(provider.getSystemAmbientTemperatureStatus())
			{
				case 0:
				{
					status.addElement(new MonitoredEntityStatus(0, SYS_AMBIENT_PFA_CODE));
				}
				break;

				case 1:
				{
					byte[] code = null;

					if (provider.systemAmbientTemperature() >= provider.systemAmbientTemperatureThresholds().softShutdown())
					{
						code = SYS_AMBIENT_CUTOFF_CODE;
					}
					else
					{
						code = SYS_AMBIENT_PFA_CODE;
					}

					status.addElement(new MonitoredEntityStatus(1, code));

				}
				break;

				default:
				break;
			}
		}
		catch (SPException spe)
		{
			// Logged at warning level, not error as in the CPU and DASD steps. No entry is added.
			ASMLog.warning.println("LIB - SYS -- TemperatureStatusProvider.addSystemAmbientTemperatureStatus() failed to query status: "+spe);
		}
	}

	/**
	 * Adds software predictive failure analysis status for the center card.
	 */
	protected void addCenterCardTemperatureStatus(Vector status)
	{
		SystemTemperatureProviderInterface provider = factory.getSystemTemperatureProvider(true);

		try
		{
			// Follows the same status-value pattern as the ambient step, using center card
			// readings and codes.
			switch(provider.getCenterCardTemperatureStatus())
			{
				case 0:
				{
					status.addElement(new MonitoredEntityStatus(0, CENTERCARD_PFA_CODE));
				}
				break;

				case 1:
				{
					byte[] code = null;

					if (provider.centerCardTemperature() >= provider.centerCardTemperatureThresholds().softShutdown())
					{
						code = CENTERCARD_CUTOFF_CODE;
					}
					else
					{
						code = CENTERCARD_PFA_CODE;
					}

					status.addElement(new MonitoredEntityStatus(1, code));

				}
				break;

				default:
				break;
			}
		}
		catch (SPException spe)
		{
			ASMLog.warning.println("LIB - SYS -- TemperatureStatusProvider.addCenterCardTemperatureStatus() failed to query status: "+spe);
		}
	}

	/**
	 * Adds software predictive failure analysis status for the management processor.
	 */
	protected void addManagementProcessorTemperatureStatus(Vector status)
	{
		SystemTemperatureProviderInterface provider = factory.getSystemTemperatureProvider(true);

		try
		{
			// Uses the service processor status, reading and thresholds, and reports them with the
			// management hardware codes.
			switch(provider.getServiceProcessorTemperatureStatus())
			{
				case 0:
				{
					status.addElement(new MonitoredEntityStatus(0, MANAGEMENT_HW_PFA_CODE));
				}
				break;

				case 1:
				{
					byte[] code = null;

					if (provider.serviceProcessorTemperature() >= provider.serviceProcessorTemperatureThresholds().softShutdown())
					{
						code = MANAGEMENT_HW_CUTOFF_CODE;
					}
					else
					{
						code = MANAGEMENT_HW_PFA_CODE;
					}

					status.addElement(new MonitoredEntityStatus(1, code));

				}
				break;

				default:
				break;
			}
		}
		catch (SPException spe)
		{
			ASMLog.warning.println("LIB - SYS -- TemperatureStatusProvider.addManagementProcessorTemperatureStatus() failed to query status: "+spe);
		}
	}

	/**
	 * Adds software predictive failure analysis status for the PCI area.
	 */
	protected void addPCIAreaTemperatureStatus(Vector status)
	{
		SystemTemperatureProviderInterface provider = factory.getSystemTemperatureProvider(true);

		byte[] code=null;
		int condition=0;

		try
		{
			// The PCI area has no provider status value, so the condition is computed here from
			// the reading and both thresholds.
			double temp = provider.pciAreaTemperature();
			double softShutdown = provider.pciAreaTemperatureThresholds().softShutdown();
			double warning = provider.pciAreaTemperatureThresholds().warning();

			// Stricter than the CPU and DASD check. Any one unknown value means no PCI entry is
			// added at all.
			if ((temp==-99.99)||(softShutdown==-99.99)||(warning==-99.99))
			{ // Bail on messed up data
				return;
			}

			// Example: soft shutdown 70, warning 60. A reading of 72 gives condition 1 with the
			// cutoff code, 65 gives condition 1 with the PFA code, and 50 gives condition 0 with
			// the PFA code.
			if (temp>=softShutdown)
			{
				condition = 1;
				code = PCI_AREA_CUTOFF_CODE;
			}
			else if (temp>=warning)
			{
				condition = 1;
				code = PCI_AREA_PFA_CODE;
			}
			else
			{
				condition = 0;
				code = PCI_AREA_PFA_CODE;
			}

			status.addElement(new MonitoredEntityStatus(condition, code));
		}
		catch (SPException spe)
		{
			ASMLog.warning.println("LIB - SYS -- TemperatureStatusProvider.addPCIAreaTemperatureStatus() failed to query status: "+spe);
		}
	}

	/**
	 * Adds software predictive failure analysis status for the I/O area.
	 */
	protected void addIOAreaTemperatureStatus(Vector status)
	{
	}

	/**
	 * Adds software predictive failure analysis status for the power supply.
	 */
	protected void addPowerSupplyTemperatureStatus(Vector status)
	{
	}
}
