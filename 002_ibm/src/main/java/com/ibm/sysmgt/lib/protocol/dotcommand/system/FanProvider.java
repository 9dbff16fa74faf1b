package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * Provides an abstract object to access Fan information.
 * 
 */
public class FanProvider implements FanProviderInterface {
    /**
     * Sends every fan query built here; shared with any subclass, so it must be set before any fan
     * method runs.
     */
    protected SPCmdBase spComm;

    /**
     * Null makes every fan query throw CmdUnsupportedException, through the check in
     * numberOfFansPossible.
     */
    protected SupportedCommands cmds;

    /**
     * Cached possible-fan count; 0 means not read yet. The fan-list methods lower it when a later
     * fan's command turns out unsupported.
     */
    private int pMaxFan = 0;

    private static int UNKNOWN_RESULT = -1;

    /**
     * Default Constructor that creates an instance of FanProvider.
     * 
     * @param session
     *            Session providing the command base and supported command data.
     */
    public FanProvider(DCCommSession session) {
        spComm = session.getBase();
        cmds = session.getSupportedCommands();
    }

    /**
     * Gets the number of fans that could be installed on the system. This
     * differs from the actual number installed.
     * 
     * @return Number of fans that could be installed on the system.
     */
    public int numberOfFansPossible() throws SPException {
        if (cmds == null) {
            throw new CmdUnsupportedException();
        }

        // A child-entry count of 0 leaves the cache at 0, so the count is read again on every call
        // until it is nonzero.
        if (pMaxFan == 0) {
            if (!cmds.isSupportedSubCommand(Commands.SPC_FAN_BASE)) {
                ASMLog.error.println("FanProvider.numberOfFansPossible(): Fans cannot be read.");
                throw new CmdUnsupportedException();
            }

            // The count of child entries under the fan base command is taken as the number of fan
            // slots. With 6 entries, fans 1 to 6 are valid.
            pMaxFan = cmds.getNumberChildEntries(Commands.SPC_FAN_BASE);
        }

        return pMaxFan;
    }

    /**
     * Gets the current fan speed in percentage (100=Full Speed) of the most
     * recent reading for each fan.
     * 
     * @return Array containing current fan speed percentage for each fan, -1
     *         for fans not installed. Fan #1 value will be in array element 0
     */
    public int[] fanSpeedPercentage() throws SPException {
        // Reading the count can lower pMaxFan if it has not been read yet; after that,
        // fansInstalled inside each per-fan call can lower it mid-loop.
        int numFans = numberOfFansPossible();
        if (numFans <= 0) {
            throw new CmdUnsupportedException();
        }

        ASMLog.info.println("FanProvider::fanSpeedPercentage() found " + numFans + " fans.");

        // Index 0 holds fan 1. If the possible-fan count shrinks while this loop runs, later slots
        // fail the range check, which throws ComponentNotInstalledException, and they are recorded
        // as -1.
        int[] fanArray = new int[numFans];
        try {
            for (int i = 0; i < numFans; i++) {
                try {
                    fanArray[i] = fanSpeedPercentage(i + 1); // fan# starts at
                                                             // 1
                } catch (ComponentNotInstalledException inst) {
                    // A fan that is not installed gives -1 instead of stopping the loop, so one
                    // empty slot does not lose the readings of the other fans.
                    fanArray[i] = -1;
                }
            }
        } catch (SPCommException comE) {
            ASMLog.error.println("FanProvider::fanSpeedPercentage() failed with exception = " + comE);
            throw comE;
        } catch (SPCmdException cmdE) {
            ASMLog.error.println("FanProvider::fanSpeedPercentage() failed with exception = " + cmdE);
            throw cmdE;
        }

        return fanArray;
    }

    /**
     * Gets the current percentage fan speed of specified fan
     * 
     * @param num
     *            fan number starting with 1
     * @return percentage speed (Full speed=100)
     */
    public int fanSpeedPercentage(int num) throws SPException {
        /* Check if index is valid */
        if (num < 1 || num > numberOfFansPossible()) {
            ASMLog.error.println("FanProvider: fanSpeedPercentage(" + num + ") index starts at 1.");
            throw new ComponentNotInstalledException();
        }

        /* Check if fan is installed */
        boolean[] installedFans = fansInstalled();
        // Calls fansInstalled, which sends one query per fan, so reading one fan costs N+1
        // commands and the full-array method costs about N*(N+1). It can also shrink the array,
        // so its length is checked here as well.
        if (num > installedFans.length || !installedFans[num - 1]) {
            throw new ComponentNotInstalledException();
        }

        try {
            // num is passed as an int here, while the installed and running loops pass a byte
            // cast.
            byte[] cmd = ComponentFormatter.getFanCmd(num);
            cmd = spComm.sendCommand(cmd);
            return ComponentFormatter.getFanSpeedPercentFromCmd(cmd, num);
        } catch (SPCommException comE) {
            ASMLog.error.println("FanProvider::fanSpeedPercentage() for fan " + num + " failed with exception = " + comE);
            throw comE;
        } catch (SPCmdException cmdE) {
            ASMLog.error.println("FanProvider::fanSpeedPercentage() for fan " + num + " failed with exception = " + cmdE);
            throw cmdE;
        }

    }

    /**
     * Always throws CmdUnsupportedException; this session type gives no RPM readings.
     */
    public int[] fanSpeedRPM() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int fanSpeedRPM(int i) throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Gets a boolean array telling for each fan whether it is installed. If
     * the command becomes unsupported after the first fan, the possible fan
     * count is reduced to the fans read so far.
     * 
     * @return true for each fan that is installed
     */
    public boolean[] fansInstalled() throws SPException {
        int numFans = numberOfFansPossible();
        if (numFans <= 0) {
            throw new CmdUnsupportedException();
        }

        boolean[] results = new boolean[numFans];
        int i = 0;

        try {
            // The bound calls numberOfFansPossible on each pass instead of using numFans. pMaxFan
            // is only changed in the catch blocks, so the bound stays equal to numFans for the
            // whole loop.
            for (i = 0; i < numberOfFansPossible(); i++) {
                // Fan numbers on the wire start at 1. The byte cast wraps past 127, so fan numbers
                // must stay at or below 127.
                byte[] cmd = ComponentFormatter.getFanCmd((byte) (i + 1));
                cmd = spComm.sendCommand(cmd);
                results[i] = ComponentFormatter.getFanInstalledFromCmd(cmd, (byte) (i + 1));
            }
        } catch (CmdUnsupportedException e) {
            // i is the index of the fan whose command failed. At 0 no fan was ever readable, so
            // the failure is passed on.
            if (i == 0) {
                ASMLog.error.println("FanProvider::fansInstalled() failed with exception = " + e);
                throw e;
            } else {
                ASMLog.info.println("FanProvider::fansInstalled() - Adjusting possible fan count");
                // Trims to the fans read so far. Example: a failure at i = 3 returns 3 entries
                // (fans 1 to 3) and sets pMaxFan to 3 for every later call.
                boolean update[] = new boolean[i];
                System.arraycopy(results, 0, update, 0, i);
                pMaxFan = i;
                return (update);
            }
        } catch (SPCommException comE) {
            ASMLog.error.println("FanProvider::fansInstalled() failed with exception = " + comE);
            throw comE;
        } catch (SPCmdException cmdE) {
            ASMLog.error.println("FanProvider::fansInstalled() failed with exception = " + cmdE);
            throw cmdE;
        }

        return results;
    }

    /**
     * Gets a boolean array telling for each fan whether it is running. If the
     * command becomes unsupported after the first fan, the possible fan count
     * is reduced to the fans read so far.
     * 
     * @return true for each fan that is running
     */
    public boolean[] fansRunning() throws SPException {
        int numFans = numberOfFansPossible();
        if (numFans <= 0) {
            throw new CmdUnsupportedException();
        }

        boolean[] results = new boolean[numFans];
        int i = 0;

        try {
            // Same loop and shrink rule as fansInstalled: the bound is rechecked on each pass, and
            // a CmdUnsupportedException after the first fan cuts the result.
            for (i = 0; i < numberOfFansPossible(); i++) {
                byte[] cmd = ComponentFormatter.getFanCmd((byte) (i + 1));
                cmd = spComm.sendCommand(cmd);
                results[i] = ComponentFormatter.getFanRunningFromCmd(cmd, (byte) (i + 1));
            }
        } catch (CmdUnsupportedException e) {
            if (i == 0) {
                ASMLog.error.println("FanProvider::fansRunning() failed with exception = " + e);
                throw e;
            } else {
                ASMLog.info.println("FanProvider::fansRunning() - Adjusting possible fan count");
                // A failure at fan i+1 keeps fans 1 to i and lowers the possible count, which also
                // affects later fansInstalled and fanSpeedPercentage calls.
                boolean update[] = new boolean[i];
                System.arraycopy(results, 0, update, 0, i);
                pMaxFan = i;
                return (update);
            }
        } catch (SPCommException comE) {
            ASMLog.error.println("FanProvider::fansRunning() failed with exception = " + comE);
            throw comE;
        } catch (SPCmdException cmdE) {
            ASMLog.error.println("FanProvider::fansRunning() failed with exception = " + cmdE);
            throw cmdE;
        }

        return results;
    }

    /**
     * Always throws CmdUnsupportedException; the expected-fan list is not offered here.
     */
    public boolean[] fansExpected() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int getDefaultFanSpeedValue() {
        // Returns -1, the same marker fanSpeedPercentage() uses for a fan that is not installed.
        return (UNKNOWN_RESULT);
    }
}
