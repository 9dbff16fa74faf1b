/*
 * Reads temperatures, warning status and threshold sets for several sensors by sending dot-command
 * requests through the shared SPCmdBase and decoding the replies. Single readings pair a
 * TemperatureFormatter request builder with its matching reply parser around one sendCommand call.
 * Status methods combine a warning-threshold read with a fresh temperature read. Threshold methods
 * hand a four-row command table to getThresholds, which sends the rows as one batch and decodes
 * each reply with getValueFromTemperatureReadCmd. PCI-area thresholds and both BEM methods throw
 * CmdUnsupportedException without sending anything.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class SystemTemperatureProvider implements SystemTemperatureProviderInterface {
   /**
    * Every request goes through this one communication object, which is set once in the
    * constructor and never replaced.
    */
   private final SPCmdBase spComm;
   public SystemTemperatureProvider(SPCmdBase _spComm) {
      spComm = _spComm;
   }
   // get the temperatures for the ambient sensor
   public double systemAmbientTemperature() throws SPException {
      byte[] cmd = TemperatureFormatter.getAmbientTempCmd();
      // The request array is replaced by the reply, which the parser paired with the builder above
      // then decodes.
      cmd = spComm.sendCommand(cmd);
      return TemperatureFormatter.getAmbientTempFromCmd(cmd);
   }
   public TemperatureThresholds systemAmbientTemperatureThresholds() throws SPException {
      return getThresholds(Commands.SPC_STAT_THRSH_TEMP_AMBIENT_THRES);
   }
   public int getSystemAmbientTemperatureStatus() throws SPException {
      // if we get an exception here, then the status is unknown. return -1.
      try {
         // The warning threshold is read first, then the current temperature, so each status check
         // costs two round trips.
         byte[] statusCmd = TemperatureFormatter.getAmbientTempWarnThreshCmd();
         statusCmd = spComm.sendCommand(statusCmd);
         double thresh = TemperatureFormatter.getAmbientTempWarnThreshFromCmd(statusCmd);
         double current = systemAmbientTemperature();
         // Returns 0 only when the reading is positive and at most the warning threshold; a zero
         // or negative reading, or one above the threshold, gives 1. Example: with threshold 40.0,
         // a reading of 38.5 gives 0, while 41.0 or 0.0 gives 1.
         return (0.0 < current && current <= thresh) ? 0 : 1;
      } catch (SPException spe) {
         ASMLog.warning.println(this + ".getSystemAmbientTemperatureStatus() caught " + spe);
         return -1;
      }
   }
   // get the temperatures for the center card sensor
   public double centerCardTemperature() throws SPException {
      byte[] cmd = TemperatureFormatter.getCenterTempCmd();
      cmd = spComm.sendCommand(cmd);
      return TemperatureFormatter.getCenterTempFromCmd(cmd);
   }
   public TemperatureThresholds centerCardTemperatureThresholds() throws SPException {
      return getThresholds(Commands.SPC_STAT_THRSH_TEMP_CNTR_THRES);
   }
   public int getCenterCardTemperatureStatus() throws SPException {
      // if we get an exception here, then the status is unknown. return -1.
      try {
         byte[] statusCmd = TemperatureFormatter.getCenterTempWarnThreshCmd();
         statusCmd = spComm.sendCommand(statusCmd);
         double thresh = TemperatureFormatter.getCenterTempWarnThreshFromCmd(statusCmd);
         double current = centerCardTemperature();
         // Same rule as the ambient status: 0 means within (0, threshold], and 1 means anything
         // else.
         return (0.0 < current && current <= thresh) ? 0 : 1;
      } catch (SPException spe) {
         ASMLog.warning.println(this + "getCenterCardTemperatureStatus() Caught +" + spe);
         return -1;
      }
   }
   // get the temperatures for the service processor sensor
   public double serviceProcessorTemperature() throws SPException {
      byte[] cmd = TemperatureFormatter.getSPTempCmd();
      cmd = spComm.sendCommand(cmd);
      return TemperatureFormatter.getSPTempFromCmd(cmd);
   }
   public TemperatureThresholds serviceProcessorTemperatureThresholds() throws SPException {
      return getThresholds(Commands.SPC_STAT_THRSH_TEMP_ASM_THRES);
   }
   public int getServiceProcessorTemperatureStatus() throws SPException {
      // if we get an exception here, then the status is unknown. return -1.
      try {
         byte[] statusCmd = TemperatureFormatter.getSPTempWarnThreshCmd();
         statusCmd = spComm.sendCommand(statusCmd);
         double thresh = TemperatureFormatter.getSPTempWarnThreshFromCmd(statusCmd);
         double current = serviceProcessorTemperature();
         // Same rule as the ambient status, applied to the service processor sensor.
         return (0.0 < current && current <= thresh) ? 0 : 1;
      } catch (SPException spe) {
         ASMLog.warning.println(this + "getServiceProcessorTemperatureStatus() Caught +" + spe);
         return -1;
      }
   }
   // get the various area temperature sensors
   public double cpuAreaTemperature() throws SPException {
      byte[] cmd = TemperatureFormatter.getCPUAreaTemperatureCmd();
      cmd = spComm.sendCommand(cmd);
      return TemperatureFormatter.getCPUAreaTemperatureFromCmd(cmd);
   }
   public TemperatureThresholds cpuAreaTemperatureThresholds() throws SPException {
      return getThresholds(Commands.SPC_STAT_THRSH_TEMP_CPUAREA_THRES);
   }
   public double pciAreaTemperature() throws SPException {
      byte[] cmd = TemperatureFormatter.getPCIAreaTemperatureCmd();
      cmd = spComm.sendCommand(cmd);
      return TemperatureFormatter.getPCIAreaTemperatureFromCmd(cmd);
   }
   public TemperatureThresholds pciAreaTemperatureThresholds() throws SPException {
      // PCI-area thresholds have no command table, so callers get CmdUnsupportedException even
      // though pciAreaTemperature still reads.
      throw new CmdUnsupportedException();
   }
   public double ioAreaTemperature() throws SPException {
      byte[] cmd = TemperatureFormatter.getIOAreaTemperatureCmd();
      cmd = spComm.sendCommand(cmd);
      return TemperatureFormatter.getIOAreaTemperatureFromCmd(cmd);
   }
   public TemperatureThresholds ioAreaTemperatureThresholds() throws SPException {
      return getThresholds(Commands.SPC_STAT_THRSH_TEMP_IOAREA_THRES);
   }
   public double memAreaTemperature() throws SPException {
      byte[] cmd = TemperatureFormatter.getMemAreaTemperatureCmd();
      cmd = spComm.sendCommand(cmd);
      return TemperatureFormatter.getMemAreaTemperatureFromCmd(cmd);
   }
   public TemperatureThresholds memAreaTemperatureThresholds() throws SPException {
      return getThresholds(Commands.SPC_STAT_THRSH_TEMP_MEMAREA_THRES);
   }
   public double BEMTemperature() throws SPException {
      throw new CmdUnsupportedException();
   }
   public TemperatureThresholds BEMTemperatureThresholds() throws SPException {
      throw new CmdUnsupportedException();
   }

   @Override
   public String toString() {
      // This name prefixes the warnings logged by the status methods.
      return new String("SystemTemperatureProvider");
   }
   /**
    * justCmds must hold at least four rows, in the order hard shutdown, soft shutdown, warning,
    * warning reset. Each row is formatted, all four are sent in one batch, and each entry of cmds
    * is then decoded as a reply.
    */
   protected TemperatureThresholds getThresholds(byte[][] justCmds) throws SPException {
      byte[][] cmds = new byte[4][];
      for (int i = 3; i >= 0; i--) {
         cmds[i] = CommandFormatter.format(justCmds[i]);
      }
      // Holds one slot per command; a non-null slot after the send marks that command as failed.
      SPCommException[] exc = new SPCommException[4];
      spComm.sendCommand(cmds, exc);
      // Scanning from index 3 down means the highest-index failure is rethrown when several
      // failed. No threshold is parsed once any failure exists.
      for (int i = 3; i >= 0; i--) {
         if (null != exc[i]) {
            if (ASMLog.getWarningEnabled()) {
               StringBuffer sb = new StringBuffer("LIB - DC.SYS -- this.getThresholds exception ");
               sb.append(i);
               sb.append(" is non-null.");
               ASMLog.warning.println(sb);
            }
            throw exc[i];
         }
      }
      TemperatureThresholds thresholds = new TemperatureThresholds();
      // Cleared by any threshold that decodes, so the unsupported error below is raised only when
      // all four are unsupported.
      boolean  allThresholdsUnsupported = true;

      try {
        thresholds.setHighHardShutdown(
              getValueFromTemperatureReadCmd(cmds[0]));
        allThresholdsUnsupported = false;
      } catch (CmdUnsupportedException cue){
         ASMLog.warning.println("SystemTemperatureProvider.getThresholds(): System Hard Shutdown Threshold unsupported.");
         // -99.99 marks an unsupported threshold so the other thresholds can still be returned.
         thresholds.setHighHardShutdown(-99.99);
      }

      try {
        thresholds.setHighSoftShutdown (
              getValueFromTemperatureReadCmd(cmds[1]) );
        allThresholdsUnsupported = false;

      } catch (CmdUnsupportedException cue){
         ASMLog.warning.println("SystemTemperatureProvider.getThresholds(): System Soft Shutdown Threshold unsupported.");
         thresholds.setHighSoftShutdown(-99.99);
      }

      try {
        thresholds.setHighWarning (
              getValueFromTemperatureReadCmd(cmds[2]) );
        allThresholdsUnsupported = false;

      } catch (CmdUnsupportedException cue){
         ASMLog.warning.println("SystemTemperatureProvider.getThresholds(): System Warning Threshold unsupported.");
         thresholds.setHighWarning(-99.99);
      }

      try {
        thresholds.setHighWarningReset (
              getValueFromTemperatureReadCmd(cmds[3]) );
        allThresholdsUnsupported = false;

      } catch (CmdUnsupportedException cue){
         ASMLog.warning.println("SystemTemperatureProvider.getThresholds(): System Warning Reset Threshold unsupported.");
         thresholds.setHighWarningReset(-99.99);
      }

      // A result made only of -99.99 markers is never returned; the caller gets
      // CmdUnsupportedException instead.
      if (allThresholdsUnsupported) {
         ASMLog.error.println("SystemTemperatureProvider.getThresholds(): ALL System temperature thresholds unsupported.");
         throw new CmdUnsupportedException(
               "No System temperature threshold supported");
      }

      return thresholds;
   }

   /**
    * Utility method to read a value from a temperature command response,
    * stored as an unsigned integer in hundredths.
    **/
   public static double getValueFromTemperatureReadCmd(byte[] result)
         throws SPCmdException, DataInvalidException {
      if (CommandFormatter.validate(result)) {
         // Reads an unsigned 16-bit value at data offset 0, so results range from 0.00 to 655.35;
         // for example, a raw 2550 gives 25.5.
         int val = IntelByteBuffer.ReadUSHORT(CommandFormatter.getData(result),
               0);
         return (((double) val) / 100.0);
      }
      // Reached only when validate returns false rather than throwing.
      throw new CmdFailedException("unreachable");
   }
}
