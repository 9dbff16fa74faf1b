/*
 * Serves the redundant SP using identity data from the parent session held in the RedundantSPBase:
 * the getters for connected SP type, login permissions, machine type/model and UUID forward to
 * base.session. That is why initMachineTypeModel and initUUID have nothing to do. Supported
 * commands are derived from the parent's supported-command list.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.util.debug.ASMLog;

/**
 *  Class:
 *     public class RedundantSPSession extends DCCommSession
 *  Overview:
 *     Session for commands addressed to the redundant SP.
 *     It is built on a RedundantSPBase, which needs an already open
 *     parent session. Login permissions, machine type/model, UUID and
 *     connected SP type are taken from the parent session.
 *
 *     See also:
 *     com.ibm.sysmgt.lib.comm.dotcommand.RedundantSPBase.
 */

public class RedundantSPSession extends DCCommSession
{
    /**
     * Kept as a RedundantSPBase so that its package-private session field, the parent session, can
     * be reached.
     */
    protected final RedundantSPBase base;

    public RedundantSPSession ( RedundantSPBase _base )
    {
        super ( _base );
        base = _base;
    }

    public synchronized int getConnectedSPType()
    {
        return base.session.getConnectedSPType();
    }

    /**
     * Without MM_REDUNDANT_SLOT in the parent's list, supported becomes a freshly constructed
     * SupportedCommands object. Otherwise it is the subset of the parent's commands selected with
     * the redundant target prefix. The initialized flag is set in both cases, including the
     * fallback.
     */
    protected void initSupportedCommands() throws SPException
    {
        StringBuffer sb = null;
        if ( ASMLog.getVerboseEnabled() )
            ASMLog.verbose.println ( "LIB - COMM.DC -- RedundantSPSession.initSupportedCommands() entered." );
        SupportedCommands parentSupported = base.session.getSupportedCommands();
        if ( !parentSupported.isSupportedCommand ( Commands.MM_REDUNDANT_SLOT ) )
        {
            sb = new StringBuffer();
            ASMLog.error.println ( "LIB - COMM.DC -- RedundantSPSession.initSupportedCommands() parent does not support redundant slot." );
            supported = new SupportedCommands();
        }
        else
        {
            if ( ASMLog.getVerboseEnabled() )
                ASMLog.verbose.println ( "LIB - COMM.DC -- RedundantSPSession.initSupportedCommands() querying subset." );
            supported = SupportedCommands.getSupportedCommandsSubset (
              parentSupported, Commands.MM_REDUNDANT_TARGET_PREFIX );
            if ( ASMLog.getInfoEnabled() )
                ASMLog.info.println ( "LIB - COMM.DC -- RedundantSPSession.initSupportedCommands() successfully querying subset." );
        }
        bSupportedCommandsInitialized = true;
    }

    public byte getCurrentLoginPermissions() throws SPException
    {
        return base.session.getCurrentLoginPermissions();
    }

    public synchronized MachineTypeModel getMachineTypeModel() throws SPException
    {
        return base.session.getMachineTypeModel();
    }

    /**
     * Empty because getMachineTypeModel reads from the parent session, so this session has nothing
     * of its own to load.
     */
    protected void initMachineTypeModel() throws SPException
    {
    }

    public synchronized byte[] getUUID() throws CmdUnsupportedException
    {
        return base.session.getUUID();
    }

    protected void initUUID()
    {
    }
}
