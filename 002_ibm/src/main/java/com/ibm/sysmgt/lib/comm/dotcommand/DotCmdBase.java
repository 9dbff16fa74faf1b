/*
 * Abstract command base whose public send, logon, logoff, test and reset methods hand each call,
 * along with this object, to the current ConnectionState. Subclasses supply the state-prefixed
 * hooks that do the real transport work. A static block sets the default response timeout once,
 * when the class loads, and each instance copies it into timeout. The state object can be swapped
 * at run time through setConnectionState.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.SPProperties;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.SvcProcIdFormatter;
import com.ibm.util.debug.ASMLog;

/**
 * This class is the general wrapper for a service processor command base.
 * It provides the basic functionality for a command base, but delegates
 * all essential work to its ConnectionState.
 * 
 */
public abstract class DotCmdBase implements SPCmdBase
{
    public static final int TIMEOUT_INFINITE = 0;  // infinite timeout if used.
    /**
     * 15000 ms, the same value activeDefaultTimeout keeps when the property is absent or
     * unreadable.
     */
    public static final int TIMEOUT_DEFAULT = 15000;

    // Data about the default timeout, gets loaded from properties
    protected static int activeDefaultTimeout = 15000;  // Default if resource load fails

    protected static final int BUFFER_MULTIPLIER = 1024;
    protected static final int BUFFER_SIZE_DEFAULT = 4096;

    static {
        // Runs once at class load. A missing property leaves 15000. A non-numeric value such as
        // "abc" makes parseInt throw, which the catch logs, again leaving 15000. A value of
        // "30000" gives a 30 second default.
        try {
            String    respTO = SPProperties.getProperty("dc.ip.inactivity.timeout");
            if(respTO != null)
                activeDefaultTimeout = Integer.parseInt(respTO);            
            ASMLog.verbose.println("LIB - COMM.DC -- DotCmdBase.<static> ResponseTimeout(ms) "+activeDefaultTimeout);
        }
        catch(Exception e) {
            ASMLog.error.println("LIB - COMM.DC -- DotCmdBase.<static> Failed to load response timeout "+e);
        }
    }

    /**
     * Copied from the static default when each instance is created; subclasses report it through
     * their own getTimeout.
     */
    protected int timeout = activeDefaultTimeout;           // amount of time to wait for response
	protected ConnectionState connectionState = null;  // class responsible for actual state
    protected int bufferSize = 0;

 
    /////////////////////////
    //
    /////////////////////////

    protected DotCmdBase(ConnectionState _connectionState)
    {
        connectionState = _connectionState;
    }

    ////////////////////////////////////
    // Command Base Interface Methods
    //

    public byte[] sendCommand(byte cmd[]) throws SPCommException
    {
        // Passes this so the state object knows which base the command belongs to.
        return getConnectionState().sendCommand(this, cmd);
    }

    public void sendCommand(byte cmd[][], SPCommException exc[])
    {
        // Batch form: responses and failures come back through the two arrays rather than a return
        // value or exception.
        getConnectionState().sendCommand(this, cmd, exc);
    }

    public byte[] sendRS485Command(byte[] cmd) throws SPCommException
    {
        return getConnectionState().sendRS485Command(this, cmd);
    }

    public void logon() throws SPException
    {
        getConnectionState().logon(this);
    }

    public void logoff() throws SPException
    {
        getConnectionState().logoff(this);
    }

    public boolean testConnection()
    {
        try {
            // Any SPException from the state is turned into false, so callers only ever see a
            // boolean.
            return getConnectionState().testConnection(this);
        }
        catch(SPException spe) {
            return false;
        }
    }

    public void resetConnection()
    {
        getConnectionState().resetConnection(this);
    }

    abstract public void stateLogon() throws SPException;

    abstract public void stateLogoff() throws SPException;

    public boolean stateTestConnection()
    {
        final String logPrefix = "LIB - COMM.DC -- DotCmdBase.stateTestConnection()";
        ASMLog.verbose.println(logPrefix+" enter.");
        // Sends the SP id text command through the normal sendCommand path and treats a reply that
        // passes validation as a live connection. An exception or a failed validation gives false.
        byte[] cmd = SvcProcIdFormatter.getSPIdTextCmd();
        try {
            // The command buffer is reused to hold the response.
            cmd = sendCommand(cmd);
            if(SvcProcIdFormatter.validate(cmd)) {
                ASMLog.verbose.println(logPrefix+" Passed");
                return true;
            }
        }
        catch(SPException spe) {
            // Fall through to return false.
        }
        ASMLog.verbose.println(logPrefix+" Failed");
        return false;
    }

    abstract public void stateResetConnection();
    
    abstract public byte[] stateSendCommand(byte cmd[]) throws SPCommException;

    public void stateSendCommand(byte cmd[][], SPCommException exc[])
    {
        // Each slot is replaced by its response in place, and a failure stores the exception in
        // the matching exc slot without stopping the loop. If the second of three commands fails,
        // cmd[0] and cmd[2] hold responses, cmd[1] still holds its request, and exc[1] is set. exc
        // must be at least as long as cmd for any index that fails.
        for(int i = 0; i < cmd.length; i++) {
            try {
                cmd[i] = stateSendCommand(cmd[i]);
            }
            catch(SPCommException spce) {
                exc[i] = spce;
            }
        }
    }

    abstract public byte[] stateSendRS485Command(byte cmd[]) throws SPCommException;

    public void setRS485SessionActive() throws SPCommException
    {
        getConnectionState().setRS485SessionActive(this);
    }

    /**
     * Empty hook; subclasses that need work when an RS485 session starts override it.
     */
    public void stateSetRS485SessionActive()
    {
    }

    public void setRS485SessionInactive() throws SPCommException
    {
        getConnectionState().setRS485SessionInactive(this);
    }

    public void stateSetRS485SessionInactive()
    {
    }

    //////////////////////////////////////////////
    // State Manager
    //

    public ConnectionState getConnectionState()
    {
        return connectionState;
    }

    /**
     * Replaces the current connection state.
     * 
     * @param _connectionState the new connection state
     * @return the previous connection state
     */
    public ConnectionState setConnectionState(ConnectionState _connectionState)
    {
        // The old state is returned so the caller can restore it later.
        ConnectionState temp = getConnectionState();
        connectionState = _connectionState;
        return temp;
    }

    /**
     * Accepts every client and keeps no record of it.
     */
    public boolean addClient(SPCommClient _client)
    {
        // Base classes don't have to do anything.
        return true;
    }

    public boolean removeClient(SPCommClient _client)
    {
        return true;
    }


    //////////////////////////
    // Simple Accessors
    //

    abstract public boolean setTimeout(int timeout);

    abstract public int getTimeout();

    abstract public int bufferSize();

    public byte getManagementHardwareFamily ()
    {
        return 1;
    }
}
