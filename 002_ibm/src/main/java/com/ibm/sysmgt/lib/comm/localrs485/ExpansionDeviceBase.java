/*
 * Presents one expansion device, reached through an existing command base, as a dot-command
 * connection of its own. Static factories query the session: one query command lists the devices,
 * and a per-index info command fills in each one. The UUID-based factories keep only the devices
 * whose UUID matches and place them in a two-slot array by side. An instance adds a fixed prefix
 * to every command it sends (the unit query command with the device index as its last byte) and
 * strips that prefix from each reply. Transport, timeout and buffer size all come from the
 * underlying base, and logon and logoff do nothing there.
 */
package com.ibm.sysmgt.lib.comm.localrs485;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.dotcommand.ConnectionStateClosed;
import com.ibm.sysmgt.lib.comm.dotcommand.DotCmdBase;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.ExpansionDeviceFormatter;
import com.ibm.util.UUID;
import com.ibm.util.debug.ASMLog;

import java.sql.Timestamp;

public class ExpansionDeviceBase extends DotCmdBase {
    public static final int MAXIMUM_EXPANSION_DEVICE_COUNT = 16;
    
    protected SPCmdBase spbase = null;
    protected byte index = 0x01;
    /**
     * Built in the constructor. Every command sent through this instance is wrapped with it and
     * every reply is checked and stripped against it.
     */
    protected byte[] prefix = null;
    
    protected ExpansionDevice expDevice = null;
    
    protected String logPrefix = null;
    
    /**
     * Either returns a base whose device is already populated or throws
     * DestinationInvalidException. The exception comes either when the session does not list the
     * per-index query command as supported, or when the info query fails, in which case the
     * SPException is folded into the message. It never returns null.
     */
    public static ExpansionDeviceBase getExpansionDeviceBase(DCCommSession session, byte _index) 
        throws DestinationInvalidException {
        String logPrefix = "LIB - COMM.EXP -- ExpansionDeviceBase.getExpansionDeviceBase(index=" + _index + ")";
        byte[] cmd = null;
        ExpansionDeviceBase expDevBase = null;
        ExpansionDevice dev = null;
        
        // verify the session supports the query command for this index
        cmd = new byte[Commands.SPC_EXP_DEV_QUERY_UNIT_X.length];
        // Copies all but the last byte of the template and then writes the index into the last
        // byte. For a template of n bytes and index 3, the result is the first n-1 template bytes
        // followed by 3. The constructor builds its prefix the same way.
        System.arraycopy(Commands.SPC_EXP_DEV_QUERY_UNIT_X, 0, cmd, 0, cmd.length - 1);
        cmd[cmd.length - 1] = _index;
        
        if (session.getSupportedCommands().isSupportedCommand(cmd)) {
            ASMLog.info.println(logPrefix + " creating new ExpansionDeviceBase with index " + _index);
            expDevBase = new ExpansionDeviceBase(session.getBase(), _index);
            
            // 21.x - query expansion device info
            dev = new ExpansionDevice();
            dev.setDotCommandIndex(_index);
            try {
                populateExpansionDevice(session.getBase(), dev);
            } catch (SPException spx) {
                throw new DestinationInvalidException(logPrefix + " couldn't talk to that expansion device index: " +
                                                      spx);
            }
            
            expDevBase.setExpansionDevice(dev);
        } else {
            ASMLog.warning.println(logPrefix + " ExpansionDeviceBase not created: " + 
                                   CommandFormatter.getDisplayStringDotCmd(cmd) + " command not supported");
            throw new DestinationInvalidException("no expansion device with that index");
        }
        
        return expDevBase;
    }
    
    /**
     * Maps SIDE_A to slot 0 and SIDE_B to slot 1 of the array from getExpansionDeviceBases.
     * SIDE_NONE and SIDE_ALL are rejected. The chosen slot can still be null, because the array is
     * only refused when both slots are empty.
     */
    public static ExpansionDeviceBase getExpansionDeviceBase(DCCommSession session, UUID uuid, byte side)
        throws SPException {
        String logPrefix = "LIB - COMM.EXP -- ExpansionDeviceBase.getExpansionDeviceBase(side=" + side + ")";
        ExpansionDeviceBase[] expDevs = null;
        
        ASMLog.verbose.println(logPrefix);
        
        // query to see what exists
        expDevs = getExpansionDeviceBases(session, uuid);
        
        if (side == ExpansionDevice.SIDE_A) {
            return expDevs[0];
        }
        if (side == ExpansionDevice.SIDE_B) {
            return expDevs[1];
        }
            
        throw new DestinationInvalidException("specified invalid side for expansion device");
    }
    
    /**
     * Accepts only one or two listed devices. Each device whose UUID matches gets its own base,
     * which goes in slot 0 for SIDE_A or slot 1 for SIDE_B. A matching device with any other side
     * is logged and dropped. If both devices report the same side, the second one overwrites the
     * first. The method throws when neither slot ends up filled.
     */
    public static ExpansionDeviceBase[] getExpansionDeviceBases(DCCommSession session, UUID uuid)
        throws SPException {
        String logPrefix = "LIB - ExpansionDeviceBase.getExpansionDeviceBase(uuid)";
        ExpansionDeviceBase expDevBase = null;
        ExpansionDevice[] expDevs = getExpansionDevices(session);
        ExpansionDeviceBase retBases[] = new ExpansionDeviceBase[2];
        
        retBases[0] = null;
        retBases[1] = null;
        
        // validate uuid
        if (expDevs.length == 1) {
            // The device UUID was filled by populateExpansionDevice inside getExpansionDevices. A
            // device whose info query failed there keeps whatever UUID it already had.
            if (uuid.valueEquals(expDevs[0].getUUID())) {
                expDevBase = new ExpansionDeviceBase(session.getBase(), expDevs[0].getDotCommandIndex());
                expDevBase.setExpansionDevice(expDevs[0]);
                
                if (expDevs[0].getSide() == ExpansionDevice.SIDE_A) {
                    retBases[0] = expDevBase;
                } else if (expDevs[0].getSide() == ExpansionDevice.SIDE_B) {
                    retBases[1] = expDevBase;
                } else {
                    ASMLog.error.println(logPrefix + " UUID matches, but no devices are attached");
                }
            } else {
                ASMLog.warning.println(logPrefix + " UUID does not match");
            }
        } else if (expDevs.length == 2) {
            if (uuid.valueEquals(expDevs[0].getUUID())) {
                expDevBase = new ExpansionDeviceBase(session.getBase(), expDevs[0].getDotCommandIndex());
                expDevBase.setExpansionDevice(expDevs[0]);
                
                if (expDevs[0].getSide() == ExpansionDevice.SIDE_A) {
                    retBases[0] = expDevBase;
                } else if (expDevs[0].getSide() == ExpansionDevice.SIDE_B) {
                    retBases[1] = expDevBase;
                } else {
                    ASMLog.error.println(logPrefix + " UUID matches, but no device 0 is not attached");
                }
            } else {
                ASMLog.error.println(logPrefix + " UUID for device 0 does not match");
            }
            
            if (uuid.valueEquals(expDevs[1].getUUID())) {
                expDevBase = new ExpansionDeviceBase(session.getBase(), expDevs[1].getDotCommandIndex());
                expDevBase.setExpansionDevice(expDevs[1]);
                
                if (expDevs[1].getSide() == ExpansionDevice.SIDE_A) {
                    retBases[0] = expDevBase;
                } else if (expDevs[1].getSide() == ExpansionDevice.SIDE_B) {
                    retBases[1] = expDevBase;
                } else {
                    ASMLog.error.println(logPrefix + " UUID matches, but no device 1 is not attached");
                }
            } else {
                ASMLog.error.println(logPrefix + " UUID for device 1 does not match");
            }
        } else {
            // Any count other than 1 or 2 lands here, including zero devices, even though the
            // message speaks only of more than two.
            ASMLog.warning.println(logPrefix + " Found more than 2 devices (this is unsupported)");
            throw new DestinationInvalidException("unsupported number of expansion devices");
        }
        
        if ((null == retBases[0]) && (null == retBases[1])) {
            throw new DestinationInvalidException("specified invalid side for expansion device");
        }
        
        return retBases;
    }
    
    /**
     * One query command gives the device list, with index and side already set by the formatter.
     * Each device then gets its own info query. A failing info query is only logged, so the
     * returned array always has one entry per parsed device, some possibly only partly filled.
     */
    public static ExpansionDevice[] getExpansionDevices(DCCommSession session)
        throws SPException {
        String logPrefix = "LIB - ExpansionDeviceBase.getExpansionDeviceBase(session)";
        byte[] cmd = null;
        ExpansionDevice[] devices = null;
        
        // 21.# - query expansion device(s)
        cmd = ExpansionDeviceFormatter.getExpansionDeviceQueryCmd();
        cmd = session.getBase().sendCommand(cmd);
        
        devices = ExpansionDeviceFormatter.getExpansionDevicesFromCmd(cmd);
        ASMLog.verbose.println(logPrefix + " Found " + devices.length + " for session");
        
        // 21.x - query devices to get the uuid's (enclosure ports and index are already populated from
        // expansion device query interface command)
        for(int i=0;i<devices.length;i++){
            try{
                populateExpansionDevice(session.getBase(), devices[i]);
            } catch (SPException spe) {
                ASMLog.warning.println("ExpansionDeviceBase.getExpansionDevices() Caught " + spe +
                                       " while querying device: " + i);
            }
        }

        return devices;
    }
    
    /**
     * Sends the info command for the device's own dot-command index through the given base, and
     * the formatter writes the reply into the device in place. Errors from sending are passed on
     * to the caller.
     */
    protected static void populateExpansionDevice(SPCmdBase _spbase, ExpansionDevice device)
        throws SPException {
        String logPrefix = "LIB - ExpansionDeviceBase.populateExpansionDevice";
        byte[] cmd = null;
        byte[] result = null;
        
        cmd = ExpansionDeviceFormatter.getExpansionDeviceInfoCmd(device.getDotCommandIndex());
        result = _spbase.sendCommand(cmd);
        
        ExpansionDeviceFormatter.getExpansionDeviceInfoFromCmd(result, device);
        ASMLog.verbose.println("populated ExpansionDevice with info from 21.x command results at " + getCurrentTime());
    }
    
    /**
     * Sends a fresh query on each call, with no caching, so calling this and
     * getExpansionDeviceEnclosureCount costs two round trips.
     */
    public static int getExpansionDeviceCount(DCCommSession session)
        throws SPException {
        byte[] rsp = session.getBase().sendCommand(ExpansionDeviceFormatter.getExpansionDeviceQueryCmd());
        
        return ExpansionDeviceFormatter.getExpansionDeviceCountFromCmd(rsp);
    }
    
     public static int getExpansionDeviceEnclosureCount(DCCommSession session)
        throws SPException {
        byte[] rsp = session.getBase().sendCommand(ExpansionDeviceFormatter.getExpansionDeviceQueryCmd());
        
        return ExpansionDeviceFormatter.getExpansionDeviceEnclosureCountFromCmd(rsp);
    }
    
    /**
     * Sends a single power command that carries newState for all expansion devices. The reply is
     * thrown away, and only a send failure reaches the caller.
     */
    public static void powerAllExpDevs(SPCmdBase _spbase, byte newState)
        throws SPException {
        byte[] cmd = ExpansionDeviceFormatter.getExpansionDevicePowerCmd(newState);
        
        _spbase.sendCommand(cmd);
    }
    
    /**
     * Starts in the closed connection state given to the superclass. The prefix matches the
     * command that getExpansionDeviceBase checks for support, so traffic is addressed to this
     * index.
     */
    protected ExpansionDeviceBase(SPCmdBase _spbase, byte _index) {
        super(ConnectionStateClosed.getInstance());
        
        spbase = _spbase;
        index = _index;
        logPrefix = "LIB - COMM.EXP -- ExpansionDeviceBase(" + index + ")";
        
        // set up prefix
        prefix = new byte[Commands.SPC_EXP_DEV_QUERY_UNIT_X.length];
        System.arraycopy(Commands.SPC_EXP_DEV_QUERY_UNIT_X, 0, prefix, 0,
                         (Commands.SPC_EXP_DEV_QUERY_UNIT_X.length - 1));
        prefix[prefix.length-1] = _index;
    }
    
    /**
     * Returns null if setExpansionDevice was never called. The factories here always call it
     * before returning.
     */
    public ExpansionDevice getExpansionDevice()
        throws SPException {
        
        return expDevice;
    }
    
    /**
     * A null device is logged but still stored. sendRS485DMCCommand then refuses to run with
     * CommSessionStateException.
     */
    protected void setExpansionDevice(ExpansionDevice _expDevice) {
        if (null == _expDevice) {
            ASMLog.error.println(logPrefix + ".setExpansionDevice() received null input.");
        }
        
        expDevice = _expDevice;
    }
    
    public SPCmdBase getUnderlyingBase() {
        return spbase;
    }
    
    /**
     * Shifts the underlying stack up by one and puts 2048 in front. For example, an underlying {a,
     * b} becomes {2048, a, b}. The cast means the underlying base must be a DotCmdBase, or a
     * ClassCastException is thrown.
     */
    public int[] getConnectionStack() {
        int[] underlying = ((DotCmdBase) spbase).getConnectionStack();
        int prop = 2048;
        int[] stack = new int[underlying.length + 1];
        
        for (int i = 0; i < underlying.length; i++) {
            stack[i + 1] = underlying[i];
        }
        stack[0] = prop;
        
        return stack;
    }
    
    public void stateLogon()
        throws SPException {
        
        // partition off of underlying base is already logged in
    }
    
    public void stateLogoff()
        throws SPException {
        ASMLog.verbose.println(logPrefix + ".stateLogoff() no-op");
    }
    
    /**
     * Sends the formatted blue-light command through this instance's own sendCommand, so it
     * travels with the device prefix. Any SPException is swallowed and the result stays false.
     */
    public boolean stateTestConnection() {
        boolean passed = false;
        byte[] cmd = null;
        
        ASMLog.verbose.println(logPrefix + ".stateTestConnection entered.");
        
        cmd = CommandFormatter.format(Commands.SPC_BLUELIGHT_CMD);
        
        try {
            cmd = sendCommand(cmd);
            // validate return
            passed = CommandFormatter.validate(cmd);
            if (passed) {
                ASMLog.verbose.println(logPrefix + ".stateTestConnection passed");
            }
        } catch (SPException spx) {
            // can eat this exception
        }
        
        if (!passed) {
            ASMLog.verbose.println(logPrefix + ".stateTestConnection() Failed");
        }
        
        return passed;
    }
    
    /**
     * Reset just calls stateLogoff, which in this class only writes a log line.
     */
    public void stateResetConnection() {
        
        try {
            stateLogoff();
        } catch (SPException spx) {
            ASMLog.warning.println("ExpansionDeviceBase.stateResetConnection() Caught " + spx);
        }
    }
    
    /**
     * If stripping the prefix fails, the error is logged and an SPCommException is thrown.
     */
    public byte[] stateSendCommand(byte[] cmd)
        throws SPCommException {
        byte[] dotcmd = null;
        
        // Failures from the underlying sendCommand pass through unchanged. Only a failed prefix
        // removal is turned into CommFailedException.
        dotcmd = CommandFormatter.addDotCmdPrefix(cmd, prefix);

        dotcmd = spbase.sendCommand(dotcmd);

        try {
            cmd = CommandFormatter.removeDotCmdPrefix(dotcmd, prefix);
        } catch (DataInvalidException dix) {
            ASMLog.error.println(logPrefix + ".stateSendCommand() removing prefix caught:" + dix);
            throw new CommFailedException(logPrefix + ".stateSendCommand() removing prefix caught:" + dix);
        }
        
        return cmd;
    }
    
    /**
     * Batch form: each slot in cmd is replaced in place by its reply with the prefix removed.
     * Per-command errors come back through exc from the underlying base; a slot whose prefix can't
     * be removed keeps its request bytes and gets an exception recorded in exc.
     */
    public void stateSendCommand(byte[][] cmd, SPCommException[] exc) {
        byte[][] dotcmd = new byte[cmd.length][];
        int i = 0;
        
        // Every command is wrapped before anything is sent, so the underlying base gets the whole
        // batch in a single call.
        for (i = 0; i < cmd.length; i++) {
            dotcmd[i] = CommandFormatter.addDotCmdPrefix(cmd[i], prefix);
        }
        
        spbase.sendCommand(dotcmd, exc);
        
        for (i = 0; i < dotcmd.length; i++) {
            try {
                cmd[i] = CommandFormatter.removeDotCmdPrefix(dotcmd[i], prefix);
            } catch (DataInvalidException dix) {
                ASMLog.error.println(logPrefix + ".stateSendCommand() removing prefix caught:" + dix);
                // An error already reported by the underlying base for this slot is kept. A prefix
                // failure only fills a slot that has no error yet.
                if (null == exc[i]) {
                    exc[i] = new CommFailedException(logPrefix + ".stateSendCommand() removing prefix caught:" + dix);
                }
            }
        }
    }
    
    public byte[] stateSendRS485Command(byte[] cmd)
        throws SPCommException {
        // doesn't perform any processing -- pass directly to dest
        // no change to connection state
        
        return spbase.sendRS485Command(cmd);
    }
    
    public byte getManagementHardwareFamily() {
        return 4;
    }
    
    /**
     * Timeout is read from and written to the underlying base, so a change here affects every
     * other user of that base. It needs spbase to be a DotCmdBase.
     */
    public boolean setTimeout(int _timeout) {        
        return ((DotCmdBase) spbase).setTimeout(_timeout);
    }
    
    public int getTimeout() {
        return ((DotCmdBase) spbase).getTimeout();
    }
    
    public int bufferSize() {
        return spbase.bufferSize();
    }
    
    /**
     * Puts the device bus address in front of the payload. For address 5 and cmd {x, y}, it sends
     * {5, x, y} as an RS-485-to-DMC command. The command goes straight to the underlying base, so
     * no index prefix is added.
     */
    public byte[] sendRS485DMCCommand(byte[] cmd)
        throws SPException {
        byte[] rs485Cmd = null;
        byte[] dotCmd = null;
        
        ASMLog.verbose.println(logPrefix + ".sendRS485DMCCommand() entered.");

        if (null == expDevice) {
            throw new CommSessionStateException("can't use sendRS485DMCCommand() until logged in");
        }

        rs485Cmd = new byte[cmd.length + 1];
        // set the bus address as the first byte
        rs485Cmd[0] = expDevice.getBusAddress();
        System.arraycopy(cmd, 0, rs485Cmd, 1, cmd.length);

        dotCmd = CommandFormatter.format(Commands.SPC_RS485_TO_DMC, rs485Cmd, rs485Cmd.length);
        
        return spbase.sendCommand(dotCmd);
    }
    
    /**
     * Gives the current time in Timestamp's string form, used only for log messages.
     */
    protected static String getCurrentTime() {
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        return ts.toString();
        
    }
    
    /**
     * Both public send methods go directly to the stateSendCommand variants, which add and strip
     * the prefix.
     */
    public byte[] sendCommand(byte[] cmd)
        throws SPCommException {
        return stateSendCommand(cmd);
    }

    public void sendCommand(byte[][] cmd, SPCommException[] exc) {
        stateSendCommand(cmd, exc);
    }
    
    public void logoff()
        throws SPException {
        stateLogoff();
    }

    public boolean testConnection() {
        return stateTestConnection();
    }
        
    /**
     * Sends the partition get-UUID command with two zero argument bytes and lets the formatter
     * pull the side bytes from the reply. The preset four-byte array is replaced by that result.
     * Only the first byte is read, for logging: 1 is logged as side A, 2 as side B, and anything
     * else as none.
     */
    public static byte[] getExpansionDeviceAttachmentSide(DCCommSession session) throws SPException {
        byte[] cmd1 = null;
        byte[] rsp = null;
        byte[] side = new byte[4];
       
        cmd1 = CommandFormatter.format(false, Commands.SPC_PART_GETUUID, new byte[] {0x00,0x00});
        
        rsp = session.getBase().sendCommand(cmd1);
        side = ExpansionDeviceFormatter.getExpansionDeviceEnclosureSide(rsp);
        if (side[0] == 1) {
            ASMLog.info.println("getExpansionDeviceAttachmentSide [0] got SIDE_A");
        } else if (side[0] == 2) {
           ASMLog.info.println("getExpansionDeviceAttachmentSide [0] got SIDE_B");
        } else {
            ASMLog.info.println("getExpansionDeviceAttachmentSide got[0] SIDE_NONE");
        }
        
        return side;        
    }
   
   /**
    * Sends the alert-cables command with four fixed argument bytes and returns what the formatter
    * extracts from the reply. The two log lines read entries 0 and 1, so a shorter result throws
    * ArrayIndexOutOfBoundsException.
    */
   public static byte[] getExpansionDeviceInfo(DCCommSession session) throws SPException {
       byte[] cmd1 = null;
       byte[] rsp = null;
       byte[] expDeviceInfo = new byte[2];
       
       cmd1 = CommandFormatter.format(true, Commands.SPC_DMC_ALERT_CABLES, new byte[] {0x02,0x02,(byte)0xcd,(byte)0x33});
       
       rsp = session.getBase().sendCommand(cmd1);
       expDeviceInfo = ExpansionDeviceFormatter.getExpansionDeviceInformation(rsp);
       ASMLog.info.println("getExpansionDeviceInfo [0] " + expDeviceInfo[0]);
       ASMLog.info.println("getExpansionDeviceInfo [1] " + expDeviceInfo[1]);
              
       return expDeviceInfo;
   }   
    
}
