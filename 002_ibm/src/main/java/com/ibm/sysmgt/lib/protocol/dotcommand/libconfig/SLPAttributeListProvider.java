/*
 * Fetches the SLP attribute list from the service processor as ASCII text over a DCCommSession.
 * getSLPAttributeListString first checks the session's supported-command list. It then builds the
 * query with getSLPAttributeListCmd, sends it, and decodes the reply with
 * getSLPAttributeListFromCmd. The two static helpers need no instance and can also be used on
 * their own.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.SLPAttributeListProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

public class SLPAttributeListProvider implements SLPAttributeListProviderInterface
{
    protected final DCCommSession  session;

    /**
     * The session is stored as given and used by every call to getSLPAttributeListString.
     */
    public SLPAttributeListProvider(DCCommSession _session)
    {
        session = _session;
    }

    /**
     * Static and mutable, so setting it affects all instances. Raw replies are dumped only when
     * verbose logging is also enabled.
     */
    public static boolean DEBUG_DUMP = false;

    /**
     * Throws CmdUnsupportedException before sending anything when the session does not list the
     * SLP attributes command.
     */
    public String getSLPAttributeListString()
        throws SPException
    {  
        if (!session.getSupportedCommands().isSupportedCommand( Commands.SPC_SLP_ATTRIBUTES ) )
        {
            throw new CmdUnsupportedException("slp attr list not supported");
        }
        byte[] cmd;
        cmd = getSLPAttributeListCmd();
        cmd = session.getBase().sendCommand(cmd);
        return getSLPAttributeListFromCmd( cmd );     
    }
    
    public static byte[] getSLPAttributeListCmd()
    {           
        return CommandFormatter.format(Commands.SPC_SLP_ATTRIBUTES);
    }
    
    public static String getSLPAttributeListFromCmd( byte[] cmd )
        throws
            SPCmdException,
            SPDataException
        {           
            // The boolean result of validate is discarded here, so a reply it rejects still goes
            // on to the command check and decoding.
            CommandFormatter.validate(cmd);
            
             if ( !CommandFormatter.sameCommand( Commands.SPC_SLP_ATTRIBUTES, cmd ))
             {
                 throw new CmdMismatchException("Not a SLP Attribute List cmd. ");
             }
        
             if( DEBUG_DUMP && ASMLog.getVerboseEnabled() )
             {
                 Dump.dump( ASMLog.verbose, "LIB - DC.CFG -- SLPAttributeListProvider.getSLPAttributeListFromCmd() raw response", cmd, cmd.length );
             }
             
             // An index past the end of the reply while decoding is logged with a dump of the
             // reply when error logging is on. It is then rethrown as DataInvalidException, so
             // callers see an SPDataException rather than a runtime exception.
             try{
             return CommandFormatter.getASCIIDataFromSLIM( cmd );
             }
             catch( java.lang.ArrayIndexOutOfBoundsException aioobe )
             {
                 if( ASMLog.getErrorEnabled() )
                 {
                     StringBuffer sb = new StringBuffer("LIB - DC.CFG -- SLPAttributeListProvider.getSLPAttributeListFromCmd() caught ");
                     sb.append( aioobe );
                     ASMLog.error.println( sb );
                     Dump.dump( ASMLog.error, "LIB - DC.CFG -- SLPAttributeListProvider.getSLPAttributeListFromCmd()", cmd );
                 }
                 throw new DataInvalidException( "bad slp data returned" );
             }
                          
        }
}
