/*
 * Answers DASD queries for a dot-command session by sending the DASDs-installed SP command and
 * decoding its reply with ComponentFormatter. scsiIDUsed picks one backplane's two-byte bitmask
 * from the reply, while busCount counts the two-byte entries in it. Each call sends a fresh
 * command over the session's base connection and logs both the command and the reply.
 * Communication and command failures are logged and rethrown unchanged, and the other three
 * interface queries always throw CmdUnsupportedException.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.component.DASDProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * Description:
 * DASD Provider for DotCommand
 */
public class DASDProvider implements DASDProviderInterface {

    protected SPCmdBase spComm;
    protected SupportedCommands cmds;
    /**
     * Upper bound of the one-based backplane index that scsiIDUsed accepts.
     */
    private static int NUM_BUSES = 8;
    
    /**
     * @param session
     */
    public DASDProvider(DCCommSession session) {
        this.spComm = session.getBase();
        this.cmds = session.getSupportedCommands();
    }
    
    /* (non-Javadoc)
     * @see DASDProviderInterface#scsiIDUsed(int)
     */
    public boolean[] scsiIDUsed(int index) throws SPException {
        boolean[] result;
        byte[] cmd;
        byte[] response;
        
        // Rejects indexes outside 1..8 before any command is sent, reporting them as a component
        // that is not installed.
        if( index < 1 || index > NUM_BUSES ) {
            ASMLog.error.println("DASDProvider.scsiIDUsed() index(" + index + ") is out of range");
            throw new ComponentNotInstalledException();
        }
        
        try {
            cmd = ComponentFormatter.getDASDsInstalledCmd();
            CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
            response = spComm.sendCommand(cmd);
            CommandFormatter.printCmdOn(ASMLog.verbose, response);
            // The reply's data holds two bytes per backplane, so index 3 reads the pair at offset
            // 4; a bitmask of 5 then marks SCSI IDs 0 and 2 as used among the 16 returned flags.
            result = ComponentFormatter.getDASDsInstalledFromCmd(response, index);
        }
        catch (SPCommException comE) {
            ASMLog.error.println("DASDProvider.scsiIDUsed() failed with exception = " + comE);
            throw comE;
        }
        catch (SPCmdException cmdE) {
            ASMLog.error.println("DASDProvider.scsiIDUsed() failed with exception = " + cmdE);
            throw cmdE;
        }
        return result;
    }

    

    /**
     * Counts backplanes as half the reply's data length, so 6 data bytes give 3, and an odd
     * trailing byte is dropped by integer division.
     */
    public int busCount() throws SPException {
        int result;
        byte[] cmd;
        byte[] response;
        
        try {
            cmd = ComponentFormatter.getDASDBackplanesInstalledCmd();
            CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
            response = spComm.sendCommand(cmd);
            CommandFormatter.printCmdOn(ASMLog.verbose, response);
            // A response that fails validation throws from validate rather than yielding 0 buses.
            result = ComponentFormatter.getDASDBackplanesInstalledFromCmd(response);
        }
        catch (SPCommException comE) {
            ASMLog.error.println("DASDProvider.busCount() failed with exception = " + comE);
            throw comE;
        }
        catch (SPCmdException cmdE) {
            ASMLog.error.println("DASDProvider.busCount() failed with exception = " + cmdE);
            throw cmdE;
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see DASDProviderInterface#dasdsInstalled()
     */
    public boolean[] dasdsInstalled() throws SPException {
        // Not supported by this provider, so callers get CmdUnsupportedException.
        throw new CmdUnsupportedException();
    }

    /* (non-Javadoc)
     * @see DASDProviderInterface#dasdsFailed()
     */
    public boolean[] dasdsFailed() throws SPException {
        throw new CmdUnsupportedException();
    }

    /* (non-Javadoc)
     * @see DASDProviderInterface#dasdsExpected()
     */
    public boolean[] dasdsExpected() throws SPException {
        throw new CmdUnsupportedException();
    }


}
