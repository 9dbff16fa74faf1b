/*
 * Sends configuration and restart commands to the service processor through the DCCommSession
 * given to the constructor. Each method builds a request with CommandFormatter, sends it through
 * the session's base sendCommand and checks the reply with CommandFormatter.validate. Getters
 * unpack a fixed-size payload and turn CmdInvalidException into CmdUnsupportedException. Restart
 * prefers the no-failover restart command when the session reports it as supported. forceFailover
 * depends on call order: it sets the failover-disabled interval to zero, then sends the plain
 * restart.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.GeneralConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class GeneralConfigProvider implements GeneralConfigProviderInterface
{
    /**
     * Shared by every method and not checked by the constructor, so a null session makes each call
     * fail with a NullPointerException.
     */
    protected DCCommSession comm = null;
    
    public GeneralConfigProvider(DCCommSession _comm)
    {
        this.comm = _comm;
    }

    public boolean restartMP() throws SPException //implements GeneralConfigProviderInterface)
    {
        // Uses the no-failover restart when the session's supported-command list contains it, and
        // otherwise falls back to the plain restart command.
        if (comm.getSupportedCommands().isSupportedCommand(Commands.SPC_SP_RESTART_NO_FAILOVER))
            return sendRestartMPCommand(Commands.SPC_SP_RESTART_NO_FAILOVER);
        else
            return sendRestartMPCommand(Commands.SPC_SP_RESTART);
    }
    
    /**
     * Resets to Default Configuration (all settings are set to their default values)
     * @exception SPException
     * @see com.ibm.sysmgt.lib.libconfig.GeneralConfigProviderInterface#resetToDefaultConfig()
     */
    public void resetToDefaultConfig() throws SPException //implements GeneralConfigProviderInterface)
    {
        ASMLog.verbose.println("LIB - DC.CFG GeneralConfigProvider::resetToDefaultConfig() Entered. ");
        
        try {
            // Sent with an empty payload; a reply that fails validation throws from validate
            // rather than being ignored.
            byte[] responsePacket = comm.getBase().sendCommand(CommandFormatter.format(true, Commands.SPC_SP_RESET_CONFIG, new byte[] {}));
            CommandFormatter.validate(responsePacket);
        } catch(SPCommException spce) {
            // A communication failure during the reset is logged at info level and not rethrown,
            // so the caller cannot tell it from success.
            ASMLog.info.println("LIB - DC.CFG GeneralConfigProvider::resetToDefaultConfig() Caught " + spce + ", treating it like success. ");
        }
    }
    
    public int getFailoverDisabledInterval() throws SPException
    {
        try
        {
        	byte[] cmd = comm.getBase().sendCommand( CommandFormatter.format(Commands.MM_DISABLE_FAILOVER) ); 
        	// If validate returns false instead of throwing, control skips the block and ends in
        	// the CmdFailedException at the end of the method.
        	if (CommandFormatter.validate(cmd))
        	{
        		cmd = CommandFormatter.getData(cmd);
        		// a ushort is two bytes
        		if (2 != cmd.length)
        			throw new DataInvalidException("incorrect bytes for ushort");
        		// The payload must be exactly two bytes, read from offset 0 as an unsigned short,
        		// so the result lies in 0 to 65535.
        		return IntelByteBuffer.ReadUSHORT(cmd, 0);
        	}
        }
        catch (CmdInvalidException cie)
        {
        	ASMLog.info.println("LIB - DC.CFG -- GeneralConfigProvider.getFailoverDisabledInterval() caught CmdInvalidException, treating like unsupported.");
        	// Only CmdInvalidException is mapped to unsupported; other SPExceptions reach the
        	// caller unchanged.
        	throw new CmdUnsupportedException("backlevel SP FW");
        }
        // we really shouldn't get here
        throw new CmdFailedException("Unreachable statement reached.");
    }
    public void setFailoverDisabledInterval(int _interval) throws SPException
    {
        // The interval is passed straight to formatUShort with no range check here.
        byte[] cmd = CommandFormatter.formatUShort(Commands.MM_DISABLE_FAILOVER, _interval);
        cmd = comm.getBase().sendCommand(cmd);
        CommandFormatter.validate(cmd);
    }
    public void forceFailover() throws SPException
    {
        // The interval is cleared before the restart, and the plain restart is used rather than
        // the no-failover variant; the restart's boolean result is discarded.
        this.setFailoverDisabledInterval(0);
        this.sendRestartMPCommand(Commands.SPC_SP_RESTART);
    }
    
    protected boolean sendRestartMPCommand(byte[] cmd) throws SPException
    {	
        String logPrefix = "LIB - DC.CFG GeneralConfigProvider::sendRestartMPCmd()";
        ASMLog.verbose.println(logPrefix + " Entered. ");
        
        // valid types: Commands.SPC_SP_RESTART_NO_FAILOVER or Commands.SPC_SP_RESTART
        
        try {
            // Both exception branches below return true, so this method returns false only when
            // validate itself returns false.
            byte[] responsePacket = comm.getBase().sendCommand(CommandFormatter.format(true, cmd, new byte[]{}));
            return CommandFormatter.validate(responsePacket);
        } 
        catch (CommConnectionException cce)
        {
        	ASMLog.info.println(logPrefix + " Caught " + cce + ", treating it like success. ");        	
        	return true;
        }
        catch(SPCommException spce) {
            ASMLog.error.println(logPrefix + " Caught " + spce + ", treating it like an error. ");
            return true;
        }
    }
    
    public byte getHostOS() throws SPException
    {
        try
        {
        	byte[] cmd = comm.getBase().sendCommand( CommandFormatter.format(Commands.SPC_HOST_OS)); 
        	if (CommandFormatter.validate(cmd))
        	{
        		cmd = CommandFormatter.getData(cmd);
        		// The host OS reply must carry exactly one byte, which is returned as is.
        		if (1 != cmd.length)
        			throw new DataInvalidException("incorrect bytes for Host O/S");
        		return cmd[0];
        	}
        }
        catch (CmdInvalidException cie)
        {
        	ASMLog.info.println("LIB - DC.CFG -- GeneralConfigProvider.getHostOS() caught CmdInvalidException, treating like unsupported.");
        	throw new CmdUnsupportedException("backlevel SP FW");
        }
        // we really shouldn't get here
        throw new CmdFailedException("Unreachable statement reached.");
    }
    public void setHostOS(byte hostOS) throws SPException
    {
        try
        {
        	byte[] data = new byte[1];
        	data[0]= hostOS;
        	// The single hostOS byte is the whole payload of the set request.
        	byte[] cmd = CommandFormatter.format(true, Commands.SPC_HOST_OS, data);
        	cmd = comm.getBase().sendCommand(cmd);
        	CommandFormatter.validate(cmd);
        }
        catch (CmdInvalidException cie)
        {
        	ASMLog.info.println("LIB - DC.CFG -- GeneralConfigProvider.setHostOS() caught CmdInvalidException, treating like unsupported.");
        	throw new CmdUnsupportedException("backlevel SP FW");
        }
    }
}
