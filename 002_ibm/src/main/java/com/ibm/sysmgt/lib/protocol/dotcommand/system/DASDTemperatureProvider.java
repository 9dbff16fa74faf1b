package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

/**
 * Query DASD temperature information.
 * 
 */
public class DASDTemperatureProvider implements
		DASDTemperatureProviderInterface {

	/**
	 * The current DCCommSession to the system.
	 */
	protected DCCommSession session;

	/**
	 * Number of DASDs the system has, cached here.
	 */
	private int numDasds = 0;

	/**
	 * Constructs a new DASDTemperatureProvider that uses the specified session.
	 * 
	 * @param _session
	 *            The communication element.
	 */
	public DASDTemperatureProvider(DCCommSession _session) {
		session = _session;
	}

	/**
	 * Returns one reading per DASD, in DASD order; the array is empty when the system reports zero
	 * DASDs. A DASD that is not available gets the default value -99.99 rather than failing the
	 * whole query, but any other SPException aborts the call.
	 */
	public double[] dasdCurrentTemperatures()
			throws com.ibm.sysmgt.lib.exception.SPException {
		int dasdIdx = 0;
		int dasdIdxMax = getNumDASDTemps();
		double[] temps = new double[dasdIdxMax];
		// Index 0 of the result holds DASD 1: the device numbers sent to the hardware are 1-based
		// while the array is 0-based, so the two counters advance together.
		byte dasdNum = 1;

		while (dasdIdx < dasdIdxMax) {
			byte[] cmd = null;
			double temp = 0.0;

			try {
				cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempCmd(dasdNum);
				cmd = session.getBase().sendCommand(cmd);
				temp = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempFromCmd(cmd, dasdNum);
			} catch (CmdDeviceNotAvailableException dna) {
				temp = getDASDDefaultTemperatureValue();
			}
			temps[dasdIdx++] = temp;
			dasdNum++;
		}
		return temps;
	}

	public double dasdCurrentTemperatures(int dasdNum)
			throws com.ibm.sysmgt.lib.exception.SPException {
		// DASD numbers are 1-based; 0 or anything above the reported count is rejected before any
		// command is sent.
		if ((dasdNum < 1) || (dasdNum > getNumDASDTemps())) {
			throw new ComponentNotInstalledException("Invalid DASD number.");
		}

		double temp = 0.0;

		try {
			// The number is narrowed to a byte for the command, which is only lossless because the
			// range check above keeps it between 1 and the DASD count.
			byte dasd = (byte) dasdNum;
			byte[] cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempCmd(dasd);
			cmd = session.getBase().sendCommand(cmd);
			temp = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempFromCmd(cmd, dasd);
		} catch (CmdDeviceNotAvailableException dna) {
			temp = getDASDDefaultTemperatureValue();
		}
		return temp;
	}

	public com.ibm.sysmgt.lib.system.health.TemperatureThresholds[] getAllDASDTemperatureThresholds()
			throws com.ibm.sysmgt.lib.exception.SPException {
		int max = getNumDASDTemps();
		com.ibm.sysmgt.lib.system.health.TemperatureThresholds[] thresholds = new com.ibm.sysmgt.lib.system.health.TemperatureThresholds[max];

		for (int i = 0; i < max; i++) {
			try {
				// DASD indices are 1-based
				thresholds[i] = dasdTemperatureThresholds(i + 1);
			} catch (CmdUnsupportedException cue) {
				// A DASD whose thresholds are unsupported gets a default TemperatureThresholds
				// object, so the array always has one non-null entry per DASD; other SPExceptions
				// still propagate.
				thresholds[i] = new TemperatureThresholds();
			}
		}
		return thresholds;
	}

	public com.ibm.sysmgt.lib.system.health.TemperatureThresholds dasdTemperatureThresholds(
			int index) throws com.ibm.sysmgt.lib.exception.SPException {
		// Throws DataInvalidException for an index outside 1..count, so the fallback below is
		// reached only for valid indexes.
		validateDASDBackplaneThresholdIndex(index);

		try {
			return getDASDBackplaneThresholdsHelper(index);
		}

		catch (CmdUnsupportedException cue) {
			// Only DASD 1 can fall back to the older unindexed query, because that query reports a
			// single set of thresholds; for any other index the unsupported error is rethrown.
			if (1 == index) {
				return getDASDBackplaneThresholdsHelper();
			}
			throw cue;
		}

	}

	/**
	 * This is the getter for temperature thresholds for DASD temperature sensors. This method is for backward
	 * compatibility with users of this API that do not take the index for the DASD temperature.
	 * 
	 * NOTE: this method uses the 1st temperature, if there is more than one DASD temp probe, and will throw an
	 * exception if this cannot be located.
	 */
	public com.ibm.sysmgt.lib.system.health.TemperatureThresholds dasdTemperatureThresholds()
			throws com.ibm.sysmgt.lib.exception.SPException {
		try {
			return getDASDBackplaneThresholdsHelper(1);
		} catch (CmdUnsupportedException cue) {
			ASMLog.verbose
					.println("TemperatureProvider.dasdTemperatureThresholds() caught "
							+ cue);
			return getDASDBackplaneThresholdsHelper();
		}
	}

	/**
	 * This method provides the functionality to query DASD thresholds, using the new method. If the new way of
	 * querying DASD thresholds fails, this method throws and exception. This allows the old way of querying DASD
	 * thresholds to be called for old ASMs, and the new way used otherwise which is necessary if there are multiple
	 * DASDs.
	 * 
	 * It queries each of the thresholds returning -99.99 if the threshold is unsupported, to allow the caller to
	 * distinguish between various levels of thresholds supported. If all thresholds are unsupported, this method
	 * eventually throws a CmdUnsupportedException.
	 * 
	 * NOTE: if this fails there is a very good chance that the caller should retry the query (gracefully) using the
	 * original method.
	 */
	protected com.ibm.sysmgt.lib.system.health.TemperatureThresholds getDASDBackplaneThresholdsHelper(
			int index) throws com.ibm.sysmgt.lib.exception.SPException {
		ASMLog.verbose
				.println("TemperatureProvider.getDASDBackplaneThresholdsHelper("
						+ index + ") Entered. ");

		// This command is built first only so its dot command can be checked against the session's
		// supported commands; it is rebuilt before it is actually sent.
		byte[] cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
				.getDASDTempHardThreshCmd(index);

		double thresh = -99.99;
		com.ibm.sysmgt.lib.system.health.TemperatureThresholds threshold = new com.ibm.sysmgt.lib.system.health.TemperatureThresholds();
		// Each threshold is queried independently, and this flag becomes false as soon as any one
		// succeeds. An unsupported threshold is left at -99.99 so callers can tell which ones the
		// hardware provides.
		boolean allThresholdsUnsupported = true;

		// Check to see that the new way to query DASD temperatures is supported
		// on this ASM
		if (session
				.getSupportedCommands()
				.isSupportedCommand(
						com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter
								.getDotCmdFromSLIMPkt(cmd))) {
			try {
				// Get the Hard Shutdown Threshold
				cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempHardThreshCmd(index);
				cmd = session.getBase().sendCommand(cmd);
				thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempHardThreshFromCmd(cmd, index);
				threshold.hardShutdown(thresh);
				allThresholdsUnsupported = false;
			} catch (CmdUnsupportedException cue) {
				ASMLog.warning
						.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(int): DASD Hard Shutdown Threshold unsupported.");
				threshold.hardShutdown(-99.99);
			}

			try {
				// Get the Soft Shutdown Threshold
				cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempSoftThreshCmd(index);
				cmd = session.getBase().sendCommand(cmd);
				thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempSoftThreshFromCmd(cmd, index);
				threshold.softShutdown(thresh);
				allThresholdsUnsupported = false;
			} catch (CmdUnsupportedException cue) {
				ASMLog.warning
						.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(int): DASD Soft Shutdown Threshold unsupported.");
				threshold.softShutdown(-99.99);
			}

			try {
				// Get the Warning Threshold
				cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempWarnThreshCmd(index);
				cmd = session.getBase().sendCommand(cmd);
				thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempWarnThreshFromCmd(cmd, index);
				threshold.warning(thresh);
				allThresholdsUnsupported = false;
			} catch (CmdUnsupportedException cue) {
				ASMLog.warning
						.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(int): DASD Warning Threshold unsupported.");
				threshold.warning(-99.99);
			}

			try {
				// Get the Warning Reset Threshold
				cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempResetThreshCmd(index);
				cmd = session.getBase().sendCommand(cmd);
				thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
						.getDASDTempResetThreshFromCmd(cmd, index);
				threshold.warningReset(thresh);
				allThresholdsUnsupported = false;
			} catch (CmdUnsupportedException cue) {
				ASMLog.warning
						.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(int): DASD Warning Reset Threshold unsupported.");
				threshold.warningReset(-99.99);
			}

			// If ALL of the thresholds were unsupported, throw an exception
			if (allThresholdsUnsupported) {
				ASMLog.error
						.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(int): ALL DASD thresholds unsupported.");
				throw new CmdUnsupportedException("No DASD threshold supported");
			}

			ASMLog.verbose
					.println("TemperatureProvider.getDASDBackplaneThresholdsHelper(int), got all of the thresholds. ");
			return threshold;

		} else {
			ASMLog.verbose
					.println("TemperatureProvider.getDASDBackplaneThresholdsHelper(int) new way is notsupported.");
			throw new CmdUnsupportedException(
					"New way to query DASD temperatures is not supported.");
		}
	}

	/**
	 * This method is for backward compatibility. it queries each of the thresholds returning -99.99 if the threshold
	 * is unsupported, to allow the caller to distinguish between various levels of thresholds supported. If all
	 * thresholds are unsupported, this method eventually throws a CmdUnsupportedException.
	 */
	protected com.ibm.sysmgt.lib.system.health.TemperatureThresholds getDASDBackplaneThresholdsHelper()
			throws com.ibm.sysmgt.lib.exception.SPException {
		ASMLog.verbose
				.println("TemperatureProvider.getDASDBackplaneThresholdsHelper() Entered. ");

		// Mirrors the indexed helper, but sends the unindexed threshold commands and does not
		// check the supported-command list first.
		com.ibm.sysmgt.lib.system.health.TemperatureThresholds threshold = new com.ibm.sysmgt.lib.system.health.TemperatureThresholds();
		byte[] cmd = null;
		double thresh = -99.99;
		boolean allThresholdsUnsupported = true;

		try {
			// Get the Hard Shutdown Threshold
			cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempHardThreshCmd();
			cmd = session.getBase().sendCommand(cmd);
			thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempHardThreshFromCmd(cmd);
			threshold.hardShutdown(thresh);
			allThresholdsUnsupported = false;
		} catch (CmdUnsupportedException cue) {
			ASMLog.warning
					.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(): DASD Hard Shutdown Threshold unsupported.");
			threshold.hardShutdown(-99.99);
		}

		try {
			// Get the Soft Shutdown Threshold
			cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempSoftThreshCmd();
			cmd = session.getBase().sendCommand(cmd);
			thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempSoftThreshFromCmd(cmd);
			threshold.softShutdown(thresh);
			allThresholdsUnsupported = false;
		} catch (CmdUnsupportedException cue) {
			ASMLog.warning
					.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(): DASD Soft Shutdown Threshold unsupported.");
			threshold.softShutdown(-99.99);
		}

		try {
			// Get the Warning Threshold
			cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempWarnThreshCmd();
			cmd = session.getBase().sendCommand(cmd);
			thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempWarnThreshFromCmd(cmd);
			threshold.warning(thresh);
			allThresholdsUnsupported = false;
		} catch (CmdUnsupportedException cue) {
			ASMLog.warning
					.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(): DASD Warning Threshold unsupported.");
			threshold.warning(-99.99);
		}

		try {
			// Get the Warning Reset Threshold
			cmd = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempResetThreshCmd();
			cmd = session.getBase().sendCommand(cmd);
			thresh = com.ibm.sysmgt.lib.protocol.dotcommand.system.TemperatureFormatter
					.getDASDTempResetThreshFromCmd(cmd);
			threshold.warningReset(thresh);
			allThresholdsUnsupported = false;
		} catch (CmdUnsupportedException cue) {
			ASMLog.warning
					.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(): DASD Warning Reset Threshold unsupported.");
			threshold.warningReset(-99.99);
		}

		// If ALL of the thresholds were unsupported, throw an exception
		if (allThresholdsUnsupported) {
			ASMLog.error
					.println("DASDTemperatureProvider.getDASDBackplaneThresholdsHelper(): ALL DASD thresholds unsupported.");
			throw new CmdUnsupportedException("No DASD threshold supported");
		}

		return threshold;
	}

	public int[] getDASDStatus() throws com.ibm.sysmgt.lib.exception.SPException {
		int max = getNumDASDTemps();
		// A DASD whose status cannot be determined is recorded as -1 instead of failing the whole
		// array.
		int[] status = new int[max];
		for (int i = 0; i < max; i++) {
			try {
				status[i] = getDASDStatus(i + 1);
			} catch (com.ibm.sysmgt.lib.exception.SPException spe) {
				status[i] = -1;
			}
		}
		return status;
	}

	/**
	 * Returns 0 if the temperature is within the warning threshold, -1 if it is unavailable and 1 otherwise.
	 */
	public int getDASDStatus(int index)
			throws com.ibm.sysmgt.lib.exception.SPException {
		try {
			com.ibm.sysmgt.lib.system.health.TemperatureThresholds threshold = dasdTemperatureThresholds(index);
			double current = dasdCurrentTemperatures(index);
			// A reading counts as normal only if it is above zero and at or below the warning
			// threshold. With a warning of 55.0, a reading of 40.0 gives 0 and 60.0 gives 1.
			if ((0.0 < current) && (current <= threshold.warning())) {
				return 0;
			}
			// The -99.99 default marks an unavailable sensor, so it is reported as -1 rather than
			// as over the threshold.
			if (getDASDDefaultTemperatureValue() == current) {
				return -1;
			}
			return 1;
		} catch (com.ibm.sysmgt.lib.exception.SPException spe) {
			ASMLog.warning.println(this + ".getDASDStatus(" + index
					+ ") caught " + spe);
			return -1;
		}
	}

	public double getDASDDefaultTemperatureValue() {
		return -99.99;
	}

	public double getDASDDefaultThresholdValue() {
		return -99.99;
	}

	/**
	 * This method will query the server to see how many DASDs it has. These DASDs may not all be online or available.
	 */

	protected int getNumDASDTemps()
			throws com.ibm.sysmgt.lib.exception.CmdUnsupportedException {
		// Zero means the count has not been fetched yet, so a system that really reports zero
		// DASDs is queried again on every call.
		if (0 != numDasds) {
			return numDasds;
		}

		// With no supported-command list the DASD count cannot be determined, so the call fails
		// with CmdUnsupportedException.
		if (session.getSupportedCommands() == null) {
			ASMLog.error
					.println("TemperatureProvider.getNumDASDTemps(): Unsupported command.");
			throw new CmdUnsupportedException();
		}

		if (session
				.getSupportedCommands()
				.isSupportedSubCommand(
						com.ibm.sysmgt.lib.protocol.dotcommand.Commands.SPC_TEMP_DASD_BASE)) {
			// The number of DASDs is taken as the number of child entries under the DASD
			// temperature base command.
			numDasds = session
					.getSupportedCommands()
					.getNumberChildEntries(
							com.ibm.sysmgt.lib.protocol.dotcommand.Commands.SPC_TEMP_DASD_BASE);
			return numDasds;
		}
		ASMLog.error
				.println("TemperatureProvider.getNumDASDTemps(): Unsupported command.");
		throw new CmdUnsupportedException();
	}

	/**
	 * Validate that this index is within the range of possible indicies.
	 * 
	 * @param index
	 *            Index to attempt to read.
	 * @throws DataInvalidException
	 *             index is invalid.
	 * @throws CmdUnsupportedException
	 *             the number of DASDs could not be determined.
	 */
	protected void validateDASDBackplaneThresholdIndex(int index)
			throws CmdUnsupportedException, DataInvalidException {
		if ((1 <= index) && (index <= getNumDASDTemps())) {
			return;
		}

		throw new DataInvalidException(index + " is out of range. ");
	}
}
