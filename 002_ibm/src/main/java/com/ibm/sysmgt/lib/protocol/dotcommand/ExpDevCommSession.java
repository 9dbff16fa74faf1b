package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDevice;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDeviceBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * This is the implementation of the CommSession class for an
 * expansion device reached through the DotCommand interface of
 * its parent Service Processor.
 */
public class ExpDevCommSession extends DCCommSession
{
    public ExpDevCommSession(ExpansionDeviceBase _base)
    {
        super(_base);
    }

    //initializes the supported commands from the parent's supported commands
    protected void initSupportedCommands() throws SPException
    {
        try
        {
            SPCmdBase parentBase = ((ExpansionDeviceBase)provider).getUnderlyingBase();
            SupportedCommands parentSupported = SupportedCommands.getSupportedCommands(parentBase);
            ASMLog.verbose.println("ExpDevCommSession.initSupportedCommands() got parent's supported cmds");
            int i = ((ExpansionDeviceBase)provider).getExpansionDevice().getDotCommandIndex();
            ASMLog.verbose.println("ExpDevCommSession.initSupportedCommands() got index from ExpansionDevice");
            //make our desired prefix, copies all but the last byte of query and adds in index
            byte[] expDevPrefix = new byte[Commands.SPC_EXP_DEV_QUERY_UNIT_X.length];
            // Only the final byte differs from the query-unit command; it is replaced by this
            // device's DotCommand index, so the prefix selects just this device's entries.
            System.arraycopy(Commands.SPC_EXP_DEV_QUERY_UNIT_X, 0, expDevPrefix, 0, expDevPrefix.length -1);
            expDevPrefix[expDevPrefix.length-1] = (byte)i;
            // The subset is taken from the parent's table, so the device never reports a command
            // that its parent does not report.
            supported = SupportedCommands.getSupportedCommandsSubset(parentSupported, expDevPrefix);
            ASMLog.verbose.println("ExpDevCommSession.initSupportedCommands() got its supported cmds");
        }
        catch(SPException spe)
        {
            // On failure an empty command set is still installed, so later lookups see a valid
            // object while the exception still reaches the caller.
            supported = new SupportedCommands();
            throw spe;//rethrow so user knows we failed (but we give them a valid object)
        }
        // Skipped when an exception is rethrown, so the initialized flag stays false after a
        // failure.
        bSupportedCommandsInitialized = true;
    }

    //initializes the UUID
    protected void initUUID()
    {
        try
        {
            ExpansionDevice dev = ((ExpansionDeviceBase)provider).getExpansionDevice();
            uuid = dev.getUUID();
            ASMLog.info.println("ExpDevCommSession::initUUID()  Got a UUID of "+
                IntelByteBuffer.BytesToString(uuid));
        }
        catch(SPException spe)
        {
            ASMLog.warning.println("ExpDevCommSession::initUUID()  Failed to get the UUID with exception "+spe);
            // A failed read leaves the UUID null, and the initialized flag is still set, so no
            // retry is made.
            uuid = null;
        }
        bUUIDInitialized = true;
    }

    /**
     * Determine if the SP has a specific capability based on the capabilities
     * bitmap.  The method accepts the capability index and returns a simple
     * boolean as an answer.
     * @return capability true if the capability is supported, false if it is not
     */
    public boolean hasCapability(short index) throws SPException
    {
        boolean retVal= false;
        // Any valid index returns false, so this device reports no capabilities; only an invalid
        // index throws.
        if (!Capabilities.isValidCapBit(index))
            throw new DataInvalidException("Requested capability index is invalid! : index="+index);
        return retVal;
    }

    public byte getCurrentLoginPermissions() throws SPException
    {
        // Login permissions come from the parent's session, since the device is reached through
        // its parent.
        SPCmdBase parentBase = ((ExpansionDeviceBase)provider).getUnderlyingBase();
        CommSession parentSession = CommSession.getSessionForCommProvider(parentBase);
        return parentSession.getCurrentLoginPermissions();
    }

    /**
     * Connected SP type is us!
     */
    public static final byte SP_TYPE_DMC = 9;
    /**
     * Always reports the DMC type, whatever device is behind the session.
     */
    public int getConnectedSPType() {return SP_TYPE_DMC;}

}
