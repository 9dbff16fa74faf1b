/*
 * Each request to the redundant SP gets Commands.MM_REDUNDANT_TARGET_PREFIX, is sent through the
 * parent session's base, and has the same prefix stripped from its reply before being returned.
 * The object starts in the open state and its logon, logoff and reset hooks do nothing, so the
 * underlying base's connection is left as it is. The timeout and connection-stack calls cast that
 * base to DotCmdBase, so it must be one or a ClassCastException follows.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.CommResourceException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 *  Class:
 *     public class RedundantSPBase extends DotCmdBase
 *  Overview:
 *     Decorates the .COMMAND base of an already open session by sending
 *     commands with the redundant target prefix to the redundant SP.
 *     Connection state, timeouts and buffer size are those of the
 *     underlying base.
 *
 *     See also:
 *     com.ibm.sysmgt.lib.comm.dotcommand.RedundantSPSession.
 */

public class RedundantSPBase extends DotCmdBase
{
    /**
     * Written ahead of every error message this class logs.
     */
    protected String logPrefix = "LIB - COMM.DC -- RedundantSPBase";
    protected final SPCmdBase spbase;
    final DCCommSession session;

    /**
     * Throws CommResourceException unless the parent session lists MM_DISABLE_FAILOVER as
     * supported; the base is taken only after that check passes.
     */
    public RedundantSPBase ( DCCommSession _session ) throws CommResourceException
    {
    	super( ConnectionStateOpen.getInstance() );
    	session = _session;
        if ( !session.getSupportedCommands().isSupportedCommand ( Commands.MM_DISABLE_FAILOVER ) )
            throw new CommResourceException ( "Redundant SP is not supported" );
        spbase = session.getBase();
    }

    public SPCmdBase getUnderlyingBase()
    {
        return spbase;
    }

    public int[] getConnectionStack()
    {
        // Puts 0x1000 in front of the underlying stack, so an underlying stack of {512} becomes
        // {0x1000, 512}.
        int underlying[] = (( DotCmdBase ) spbase).getConnectionStack();
        int prop = 0x1000;
        int stack[] = new int[underlying.length + 1];
        stack[0] = prop;
        for ( int i = 0; i < underlying.length; i++ )
            stack[i + 1] = underlying[i];

        return stack;
    }

    /**
     * No work is done here, and the underlying base's connection is not touched.
     */
    public void stateLogon() throws SPException
    {
    }

    public void stateLogoff() throws SPException
    {
    }

    public void stateResetConnection()
    {
    }

    public byte[] stateSendCommand ( byte[] cmd ) throws SPCommException
    {
        // The prefix wraps the request before the underlying base's sendCommand, and the reply
        // must carry the same prefix to be unwrapped.
        byte dotcmd[] = CommandFormatter.addDotCmdPrefix ( cmd,
          Commands.MM_REDUNDANT_TARGET_PREFIX );
        dotcmd = spbase.sendCommand ( dotcmd );
        try
        {
            cmd = CommandFormatter.removeDotCmdPrefix ( dotcmd,
              Commands.MM_REDUNDANT_TARGET_PREFIX );
        } catch ( DataInvalidException dix )
        {
            // If the reply has no prefix, the error is logged and reported to the caller.
            ASMLog.error.println ( logPrefix +
              ".stateSendCommand() removing prefix caught:" + dix );
            throw new CommFailedException ( "Reply without redundant target prefix: " + dix );
        }
        return cmd;
    }

    public void stateSendCommand ( byte cmd[][], SPCommException exc[] )
    {
        byte dotcmd[][] = new byte[cmd.length][];
        int i = 0;
        for ( i = 0; i < cmd.length; i++ )
            dotcmd[i] = CommandFormatter.addDotCmdPrefix ( cmd[i],
              Commands.MM_REDUNDANT_TARGET_PREFIX );

        // exc must have at least cmd.length entries, since the loop below indexes it with the same
        // i.
        spbase.sendCommand ( dotcmd, exc );
        for ( i = 0; i < dotcmd.length; i++ )
            try
            {
                // Replies overwrite cmd in place; an entry whose prefix cannot be removed keeps
                // the request bytes and gets an exception in exc.
                cmd[i] = CommandFormatter.removeDotCmdPrefix ( dotcmd[i],
                  Commands.MM_REDUNDANT_TARGET_PREFIX );
            } catch ( DataInvalidException dix )
            {
                ASMLog.error.println ( logPrefix +
                  ".stateSendCommand() removing prefix caught:" + dix );
                // An exception already recorded for this entry by the underlying send is kept
                // rather than replaced.
                if ( exc[i] == null )
                    exc[i] = new CommFailedException ( "Reply without redundant target prefix: " + dix );
            }
    }

    /**
     * RS-485 commands go to the underlying base unchanged, without the redundant target prefix.
     */
    public byte[] stateSendRS485Command ( byte cmd[] ) throws SPCommException
    {
        return spbase.sendRS485Command ( cmd );
    }

    public byte getManagementHardwareFamily()
    {
        return spbase.getManagementHardwareFamily();
    }

    public boolean setTimeout ( int _timeout )
    {
        return (( DotCmdBase ) spbase).setTimeout ( _timeout );
    }

    public int getTimeout()
    {
        return (( DotCmdBase ) spbase).getTimeout();
    }

    public int bufferSize()
    {
        return spbase.bufferSize();
    }

}
