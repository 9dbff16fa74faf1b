/*
 * Builds dot-command requests and decodes replies for power-supply, VRM and planar voltage
 * readings and for eight kinds of voltage threshold, all as static methods on top of the inherited
 * CommandFormatter helpers. Each get...Cmd method chains addExt onto a base command with one or
 * two index bytes and formats the result. Its get...FromCmd partner rebuilds the same unformatted
 * command and rejects a reply that is not for it with CmdMismatchException. Otherwise it reads a
 * signed 16-bit value from the reply data and divides it by 100. Request and parse must be given
 * the same indexes, or the mismatch check fails.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class VoltageFormatter extends CommandFormatter {
	/**
	 * Starting result of the parsers; it is not returned for a reply that does not validate, since
	 * validate throws. The field is public and not final, so any code can change the marker for
	 * every parser.
	 */
	public static double UNKNOWN_DBL = -99.99;

	 public static byte[] getPSVoltageCmd(int psIndex, int vIndex) throws DataInvalidException {
	      // Both indexes are narrowed to a byte, so only their low eight bits are sent; for
	      // example, psIndex 257 becomes 1.
	      byte[] cmd = addExt (Commands.SPC_VOLT_PS_BASE, (byte)psIndex);
	      return format(addExt (cmd, (byte)vIndex));
	   }
	   // the reading is in hundredths of a volt and is converted to volts.
	   public static double getPSVoltageFromCmd(byte[] cmd, int psIndex, int vIndex) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_VOLT_PS_BASE, (byte)psIndex);
	      dotCmd = addExt (dotCmd, (byte)vIndex);
	      // The reply is compared with the unformatted command rebuilt from the same indexes, so a
	      // reply for another supply or rail is rejected before any data is read.
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a PS Voltage cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         // The value is read as signed, so negative rails decode: a raw -1200 gives -12.0
	         // volts, and 330 gives 3.3.
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getVRMVoltageCmd(int vIndex) throws DataInvalidException {
	      return format(addExt (Commands.SPC_VOLT_VRM_BASE, (byte)vIndex));
	   }
	   // the reading is in hundredths of a volt and is converted to volts;
	   // a zero reading means the device is not available.
	   public static double getVRMVoltageFromCmd(byte[] cmd, int vIndex) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_VOLT_VRM_BASE, (byte)vIndex);
	      // Only one index byte follows the VRM base, unlike the power-supply command, which takes
	      // two.
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a VRM Voltage cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         int intTemp = IntelByteBuffer.ReadSHORT(getData(cmd), 0);
	         if (0 == intTemp) {
	            // The verbose flag is checked before the log message is built; the exception below
	            // is thrown whether or not anything is logged.
	            if (ASMLog.getVerboseEnabled())
	               ASMLog.verbose.println("LIB - DC.SYS -- VoltageFormatter.getVRMVoltageFromCmd() received 0 as VRM voltage reading.");
	            throw new CmdDeviceNotAvailableException("vrm voltage = 0");
	         }
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   /*
	    * Voltage thresholds
	    */
	   public static byte[] getHighHardVoltageThreshCmd(byte index) throws DataInvalidException {
	      // The second extension byte selects the threshold kind: 1 high hard, 2 high soft, 3 high
	      // warning and 4 high warning reset, with 5 to 8 the matching low thresholds, as the
	      // method names pair them.
	      byte[] cmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      cmd = addExt (cmd, (byte)1);
	      return format(cmd);
	   }
	   public static double getHighHardVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // This must use the same kind byte as getHighHardVoltageThreshCmd; changing one without
	      // the other makes every reply fail the check.
	      dotCmd = addExt (dotCmd, (byte)1);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a High Hard Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         // Thresholds use the same signed hundredths encoding as the readings, so 1250 decodes
	         // to 12.5 and -500 to -5.0.
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getLowHardVoltageThreshCmd(byte index) throws DataInvalidException {
	      byte[] cmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // Kind byte 5 is the low counterpart of kind 1.
	      cmd = addExt (cmd, (byte)5);
	      return format(cmd);
	   }
	   public static double getLowHardVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // This kind byte must stay 5 to match getLowHardVoltageThreshCmd.
	      dotCmd = addExt (dotCmd, (byte)5);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a Low Hard Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getHighSoftVoltageThreshCmd(byte index) throws DataInvalidException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // Kind byte 2 selects the high soft threshold.
	      dotCmd = addExt (dotCmd, (byte)2);
	      return format(dotCmd);
	   }
	   public static double getHighSoftVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      dotCmd = addExt (dotCmd, (byte)2);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a High Soft Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getLowSoftVoltageThreshCmd(byte index) throws DataInvalidException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // Kind byte 6 is the low counterpart of kind 2.
	      dotCmd = addExt (dotCmd, (byte)6);
	      return format(dotCmd);
	   }
	   public static double getLowSoftVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      dotCmd = addExt (dotCmd, (byte)6);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a Low Soft Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getHighWarnVoltageThreshCmd(byte index) throws DataInvalidException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // Kind byte 3 selects the high warning threshold.
	      dotCmd = addExt (dotCmd, (byte)3);
	      return format(dotCmd);
	   }
	   public static double getHighWarnVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      dotCmd = addExt (dotCmd, (byte)3);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a High Warn Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getLowWarnVoltageThreshCmd(byte index) throws DataInvalidException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // Kind byte 7 is the low counterpart of kind 3.
	      dotCmd = addExt (dotCmd, (byte)7);
	      return format(dotCmd);
	   }
	   public static double getLowWarnVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      dotCmd = addExt (dotCmd, (byte)7);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a Low Warn Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getHighResetVoltageThreshCmd(byte index) throws DataInvalidException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // Kind byte 4 selects the high warning-reset threshold.
	      dotCmd = addExt (dotCmd, (byte)4);
	      return format(dotCmd);
	   }
	   public static double getHighResetVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      dotCmd = addExt (dotCmd, (byte)4);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a High Warning Reset Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   public static byte[] getLowResetVoltageThreshCmd(byte index) throws DataInvalidException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      // Kind byte 8 is the low counterpart of kind 4, the last of the eight threshold kinds.
	      dotCmd = addExt (dotCmd, (byte)8);
	      return format(dotCmd);
	   }
	   public static double getLowResetVoltageThreshFromCmd(byte[] cmd, byte index) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_STAT_THRSH_VOLT_BASE, index);
	      dotCmd = addExt (dotCmd, (byte)8);
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a Low Warning Reset Voltage Threshold cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
	   /*
	    * System voltages (planar voltages)
	    */
	   public static byte[] getSysVoltageCmd(byte vIndex) throws DataInvalidException {
	      // Planar readings take a single index byte after their own base command.
	      return format(addExt (Commands.SPC_VOLT_PLANAR_BASE, vIndex));
	   }
	   // the reading is in hundredths of a volt and is converted to volts.
	   public static double getSysVoltageFromCmd(byte[] cmd, byte vIndex) throws SPCmdException {
	      byte[] dotCmd = addExt (Commands.SPC_VOLT_PLANAR_BASE, vIndex);
	      // A reply for a different planar index, or for a power-supply or VRM command, fails this
	      // check.
	      if (!sameCommand(dotCmd, cmd)) {
	         throw new CmdMismatchException("Not a System Voltage cmd");
	      }
	      double results = UNKNOWN_DBL;
	      if (validate(cmd)) {
	         byte[] data = getData(cmd);
	         int intTemp = IntelByteBuffer.ReadSHORT(data, 0);
	         // As with the other readings, 500 decodes to 5.0 volts, and a negative raw value
	         // gives a negative voltage.
	         results = intTemp/100.0;  // voltage is actually a hundredth of a volt
	      }
	      return results;
	   }
}
