package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * Formats .Command Interface requests for Fuel Gauge commands
 * 
 */

public class FuelGaugeFormatter extends CommandFormatter {
    /**
     * Byte index in the status data. Each set bit in that byte counts as one power supply.
     */
    public static final int POWER_SUPPLY_STATUS_AVAILABLE_OFFSET = 0x00;

    /**
     * Example: a failed-byte value of 0x05 has two bits set, so two supplies are reported as
     * failed.
     */
    public static final int POWER_SUPPLY_STATUS_FAILED_OFFSET = 0x01;

    /**
     * Get the command data for request value of SPC_POWER_SUPPLY_STATUS_FG from
     * Fuel Gauge
     * 
     * @return Fuel Gauge SPC_POWER_SUPPLY_STATUS_FG command
     */
    public static byte[] getPowerSupplyStatusCmd() throws SPException {
        return format(Commands.SPC_POWER_SUPPLY_STATUS_FG);
    }

    /**
     * Get the number of available power supplies from the power supply status
     * data.
     * 
     * @param statusData
     *            byte array holding status
     * @return number of available power supplies
     */
    public static int getNumberAvailablePSFromPowerSupplyStatusData(byte[] statusData) {
        // The available and failed counts come from two separate bytes, so the data must hold at
        // least 2 bytes or this indexing throws.
        return numberOfBitsTurnedOn(statusData[POWER_SUPPLY_STATUS_AVAILABLE_OFFSET]);
    }

    /**
     * Get the number of failed power supplies from the power supply status
     * data.
     * 
     * @param statusData
     *            byte array holding status
     * @return number of failed power supplies
     */
    public static int getNumberFailedPSFromPowerSupplyStatusData(byte[] statusData) {
        return numberOfBitsTurnedOn(statusData[POWER_SUPPLY_STATUS_FAILED_OFFSET]);
    }

    /**
     * Get the power supply status as a byte array from the command received
     * from the Fuel Gauge.
     * 
     * @param cmd
     *            Command received from the Fuel Gauge.
     * @return byte array holding the power supply status data
     */
    public static byte[] getPowerSupplyStatusFromCmd(byte[] cmd) throws SPException {
        // The reply is checked to be for this command before it is validated. A reply for a
        // different command is rejected with CmdMismatchException.
        if (!sameCommand(Commands.SPC_POWER_SUPPLY_STATUS_FG, cmd)) {
            throw new CmdMismatchException("not an SPC_POWER_SUPPLY_STATUS_FG cmd");
        }
        // The else branch logs a stack trace and returns null. Callers must handle null if
        // validate can return false rather than throw.
        if (validate(cmd)) {
            return getData(cmd);
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return null;// make compiler happy.
        }
    }

    /**
     * Get SPC_VOLT_FAULT_STATUS_FG cmd to send to fuel gauge when requesting
     * voltage fault status
     * 
     * @return Fuel Gauge SPC_VOLT_FAULT_STATUS_FG command
     */
    public static byte[] getVoltageFaultStatusCmd() throws SPException {
        return format(Commands.SPC_VOLT_FAULT_STATUS_FG);
    }

    /**
     * Get the voltage fault status as a byte from the command received from
     * the Fuel Gauge.
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return byte voltage fault status
     */
    public static byte getVoltageFaultStatusFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_VOLT_FAULT_STATUS_FG, cmd)) {
            throw new CmdMismatchException("not an SPC_VOLT_FAULT_STATUS_FG cmd");
        }

        if (validate(cmd)) {
            byte data[] = getData(cmd);
            // Only the first data byte is returned; any other bytes are ignored.
            return data[0];
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return (byte) 0;// make compiler happy.
        }
    }

    /**
     * Get SPC_MAX_CURRENT_FG cmd to send to fuel gauge when requesting max
     * current status
     * 
     * @param doClear
     *            passed as the write flag of the command
     * @return Fuel Gauge SPC_MAX_CURRENT_FG command
     */
    public static byte[] getMaximumCurrentStatusCmd(boolean doClear) throws SPException {
        // Sends an empty data payload. doClear is passed as the write flag of the command.
        byte[] noData = new byte[0];
        return format(doClear, Commands.SPC_MAX_CURRENT_FG, noData);
    }

    /**
     * Get the maximum current status as an array of doubles from the command
     * received from the Fuel Gauge. The raw byte value is divided by 100.0 for
     * each value.
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return double array of the first three current values
     */
    public static double[] getMaximumCurrentStatusFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_MAX_CURRENT_FG, cmd)) {
            throw new CmdMismatchException("not an SPC_MAX_CURRENT_FG cmd");
        }
        if (validate(cmd)) {
            byte data[] = getData(cmd);
            double result[] = new double[3];
            // The byte is read unsigned, so raw values above 0x7F stay positive.
            // Example: 0x96 gives 150, which becomes 1.50.
            int intTemp = data[0] & 0xFF;

            // Scaled by 100, so a raw value of 25 gives 0.25. The data must hold at least 3 bytes.
            result[0] = intTemp / 100.0;
            intTemp = data[1] & 0xFF;
            result[1] = intTemp / 100.0;
            intTemp = data[2] & 0xFF;
            result[2] = intTemp / 100.0;
            return result;
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return null;// make compiler happy.
        }
    }

    /**
     * Get command to send to fuel gauge when requesting the status of the the
     * average current status
     * 
     * @return Fuel Gauge SPC_AVG_CURRENT_FG command
     */
    public static byte[] getAverageCurrentStatusCmd() throws SPException {
        return format(Commands.SPC_AVG_CURRENT_FG);
    }

    /**
     * Get the average current status as an array of doubles from the command
     * received from the Fuel Gauge. The raw byte value is divided by 100.0 for
     * each value.
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return double array of the first three current values
     */
    public static double[] getAverageCurrentStatusFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_AVG_CURRENT_FG, cmd)) {
            throw new CmdMismatchException("not an SPC_AVG_CURRENT_FG cmd");
        }
        if (validate(cmd)) {
            byte data[] = getData(cmd);
            double result[] = new double[3];
            // Same unsigned, divide-by-100 decoding as the maximum-current reply. A raw value of
            // 0x80 gives 1.28.
            int intTemp = data[0] & 0xFF;

            result[0] = intTemp / 100.0;
            intTemp = data[1] & 0xFF;
            result[1] = intTemp / 100.0;
            intTemp = data[2] & 0xFF;
            result[2] = intTemp / 100.0;
            return result;
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return null;// make compiler happy.
        }
    }

    /**
     * Get the command to send to fuel gauge when requesting the status of the
     * system's redundancy
     * 
     * @return Fuel Gauge SPC_REDUNDANCY_STATUS_FG command
     */
    public static byte[] getRedundancyStatusCmd() throws SPException {
        return format(Commands.SPC_REDUNDANCY_STATUS_FG);
    }

    /**
     * Get the redundancy status of the system from Fuel Gauge
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return true if the redundancy bit (0x80) is set
     */
    public static boolean getRedundancyStatusFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_REDUNDANCY_STATUS_FG, cmd)) {
            throw new CmdMismatchException("not an SPC_REDUNDANCY_STATUS_FG cmd");
        }
        if (validate(cmd)) {
            byte data[] = getData(cmd);
            ASMLog.verbose.println("FuelGaugeFormatter.getRedundancyStatusFromCmd() got 0x" + Integer.toHexString(data[0]));
            // Only bit 7 is tested. Because the byte is widened with its sign, masking with 0x80
            // still gives 0x80 or 0, so the comparison with 0 works.
            if ((data[0] & 0x80) > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return false;// make compiler happy.
        }
    }

    /**
     * Get the command to send to fuel gauge when requesting the low fuel
     * threshold.
     * 
     * @return Fuel Gauge SPC_LOW_FUEL_THRESHOLD command
     */
    public static byte[] getLowFuelThresholdCmd() {
        return format(Commands.SPC_LOW_FUEL_THRESHOLD);
    }

    /**
     * Get the low fuel threshold status of the system from Fuel Gauge
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return int value of low fuel threshold status
     */
    public static int getLowFuelThresholdFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_LOW_FUEL_THRESHOLD, cmd)) {
            throw new CmdMismatchException("not an SPC_LOW_FUEL_THRESHOLD cmd");
        }
        if (validate(cmd)) {
            // Read unsigned, so the result is in the range 0 to 255, like the current
            // values.
            return IntelByteBuffer.ReadUCHAR(getData(cmd), 0);
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return 0;
        }
    }

    /**
     * Fuel Gauge system power supply capacity
     * 
     * @return Fuel Gauge SPC_SYSTEM_PS_CAPACITY command
     */
    public static byte[] getPowerSupplyCapacityCmd() {
        return format(Commands.SPC_SYSTEM_PS_CAPACITY);
    }

    /**
     * Get the power supply capacity of the system from Fuel Gauge
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return int value of the power supply capacity
     */
    public static int getPowerSupplyCapacityFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_SYSTEM_PS_CAPACITY, cmd)) {
            throw new CmdMismatchException("not an SPC_SYSTEM_PS_CAPACITY cmd ");
        }
        if (validate(cmd)) {
            return IntelByteBuffer.ReadUCHAR(getData(cmd), 0);
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return 0;
        }
    }

    /**
     * Fuel Gauge required power supply count
     * 
     * @return Fuel Gauge SPC_REQUIRED_PS_COUNT command
     */
    public static byte[] getPowerSupplyRequiredCmd() {
        return format(Commands.SPC_REQUIRED_PS_COUNT);
    }

    /**
     * Get the required power supply count of the system from Fuel Gauge
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return int value equal to the number of required power supplies
     */
    public static int getPowerSupplyRequiredFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_REQUIRED_PS_COUNT, cmd)) {
            // Checks for SPC_REQUIRED_PS_COUNT although the message text names the capacity
            // command.
            throw new CmdMismatchException("not an SPC_SYSTEM_PS_CAPACITY cmd ");
        }
        if (validate(cmd)) {
            return IntelByteBuffer.ReadUCHAR(getData(cmd), 0);
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return 0;
        }
    }

    /**
     * Fuel Gauge system available power
     * 
     * @return Fuel Gauge SPC_MAX_AVAILABLE_POWER command
     */
    public static byte[] getMaxAvailablePowerCmd() {
        return format(Commands.SPC_MAX_AVAILABLE_POWER);
    }

    /**
     * Get the maximum available power of the system from Fuel Gauge
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return int value equal to available power.
     */
    public static int getMaxAvailablePowerFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_MAX_AVAILABLE_POWER, cmd)) {
            throw new CmdMismatchException("not an SPC_MAX_AVAILABLE_POWER cmd");
        }
        if (validate(cmd)) {
            // Reads two bytes as an unsigned 16-bit value (range 0 to 65535), with byte order set
            // by IntelByteBuffer.
            return IntelByteBuffer.ReadUSHORT(getData(cmd), 0);
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return 0;
        }
    }

    /**
     * Fuel Gauge system in low fuel
     * 
     * @return Fuel Gauge SPC_LOW_FUEL_STATUS command
     */
    public static byte[] getInLowFuelStateCmd() {
        return format(Commands.SPC_LOW_FUEL_STATUS);
    }

    /**
     * Get if system is in low fuel state
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return boolean indicating if system is in low fuel state. True if in
     *         low fuel state.
     */
    public static boolean getInLowFuelStateFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_LOW_FUEL_STATUS, cmd)) {
            throw new CmdMismatchException("not an SPC_LOW_FUEL_STATUS cmd");
        }
        if (validate(cmd)) {
            byte data[] = getData(cmd);
            ASMLog.verbose.println("FuelGaugeFormatter.getInLowFuelStateFromCmd() got 0x" + Integer.toHexString(data[0]));
            // Same bit-7 test as the redundancy status reply.
            if ((data[0] & 0x80) > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return false;// make compiler happy.
        }
    }

    /**
     * Fuel Gauge system in over current state
     * 
     * @return Fuel Gauge SPC_OVERCURRENT_STATUS command
     */
    public static byte[] getInOverCurrentStateCmd() {
        return format(Commands.SPC_OVERCURRENT_STATUS);
    }

    /**
     * Get if system is in over current state
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return boolean indicating if system is in over current state. True if
     *         in over current state.
     */
    public static boolean getInOverCurrentStateFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_OVERCURRENT_STATUS, cmd)) {
            throw new CmdMismatchException("not an SPC_OVERCURRENT_STATUS cmd");
        }

        if (validate(cmd)) {
            byte data[] = getData(cmd);
            ASMLog.verbose.println("FuelGaugeFormatter.getInOverCurrentStateFromCmd() got 0x" + Integer.toHexString(data[0]));
            if ((data[0] & 0x80) > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return false;// make compiler happy.
        }
    }

    /**
     * Fuel Gauge status of redundant power supply.
     * 
     * @return Fuel Gauge SPC_RPS_ACTIVE command
     */
    public static byte[] getRedundantPowerSupplyStatus() {
        return format(Commands.SPC_RPS_ACTIVE);
    }

    /**
     * Get redundant power supply status
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return boolean true if redundant power supply status is good
     */
    public static boolean getRedundantPowerSupplyStatusFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_RPS_ACTIVE, cmd)) {
            throw new CmdMismatchException("Not an SPC_RPS_ACTIVE cmd. ");
        }

        if (validate(cmd)) {
            // Decoding of the boolean is left to getBooleanDataFromSLIM in the base class.
            return getBooleanDataFromSLIM(cmd);
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return false;// make compiler happy.
        }
    }

    /**
     * Fuel Gauge status of redundancy monitoring feature. Determines if
     * redundancy monitoring is enabled or disabled.
     * 
     * @return Fuel Gauge SPC_R_POWER_MONITOR command
     */
    public static byte[] getMonitorRedundancyCmd() {
        return format(Commands.SPC_R_POWER_MONITOR);
    }

    /**
     * Get command for setting redundancy monitoring feature. If enabled is true the
     * feature will be enabled.
     * @param enabled -- boolean to enable/disable redundancy monitoring
     * 
     * @return Fuel Gauge SPC_R_POWER_MONITOR command
     */
    public static byte[] getMonitorRedundancyCmd(boolean enabled) {
        // The flag is inverted on the wire: enabling monitoring sends false.
        // getMonitorRedundancyFromCmd inverts it back, so the two must change together.
        return format(Commands.SPC_R_POWER_MONITOR, !enabled);
    }

    /**
     * Get redundancy monitoring
     * 
     * @param cmd
     *            Command received from the Fuel Gauge
     * @return boolean true if redundancy monitoring is enabled.
     */
    public static boolean getMonitorRedundancyFromCmd(byte[] cmd) throws SPException {
        if (!sameCommand(Commands.SPC_R_POWER_MONITOR, cmd)) {
            throw new CmdMismatchException("not an SPC_R_POWER_MONITOR cmd");
        }

        if (validate(cmd)) {
            // Inverted to match the setter: a stored false means monitoring is enabled.
            return !getBooleanDataFromSLIM(cmd);
        } else {
            ASMLog.error.println("Unreachable return reached. ");
            Exception e = new Exception();
            e.printStackTrace(ASMLog.error);
            return false;// make compiler happy.
        }
    }

}
