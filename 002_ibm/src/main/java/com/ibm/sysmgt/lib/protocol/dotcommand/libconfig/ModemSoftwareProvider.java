package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.serial.ModemSoftwareProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;

/**
 * Implementation of ModemSoftwareProviderInterface
 */
public class ModemSoftwareProvider
    implements ModemSoftwareProviderInterface
{
    protected SupportedCommands supportedCommands;
    protected SPCmdBase base;
    
    protected boolean unsupportedCapability = false;

    /**
     * The session is always cast to DCCommSession, so any other CommSession type fails here with
     * ClassCastException.
     */
    public ModemSoftwareProvider(CommSession session) {
        // If the capability check itself fails, the modem software is treated as unsupported
        // rather than letting construction fail.
        try {
            // capability 35 marks the modem software as unsupported
            if( session.hasCapability(Capabilities.CAP_BIT_PPP) )
                unsupportedCapability = true;
        }
        catch(SPException exc) {
            unsupportedCapability = true;
        }
        DCCommSession dcSession = (DCCommSession)session;
        supportedCommands = dcSession.getSupportedCommands();
        base = dcSession.getBase();
    }

    /**
     * Returns true if Dial-in is enabled
     * <p>
         * <b><i>Example:</i></b>
         * <br> ModemSoftwareProviderInterface modemSoftware = new ModemSoftwareProvider(dcCommSession);
         * <br> try {
         * <br> &nbsp; &nbsp; if ( modemSoftware.isDialinEnabled( ) ) {
         * <br> &nbsp; &nbsp; &nbsp; &nbsp; return true;
         * <br> &nbsp; &nbsp; &nbsp; &nbsp; } else {
         * <br> &nbsp; &nbsp; &nbsp; &nbsp; return false;
         * <br> &nbsp; &nbsp; &nbsp; &nbsp; }
         * <br> }
         * <br> catch(SPException spe) {
         * <br> &nbsp; &nbsp; return false;
         * <br> }
    * @return <b>true</b> if Dial-in is enabled
    * @exception SPException thrown by {@link ModemSoftwareFormatter ModemSoftwareFormatter}
    */
    public boolean isDialinEnabled()
        throws SPException
    {
        // Every public method checks this flag first, so no command is sent once the capability is
        // reported or the check failed.
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");
            
        byte[] cmd = ModemSoftwareFormatter.getEnableDialinCmd();
        // The reply replaces the request in cmd; the parser then checks that it is the same
        // command before reading data.
        cmd = base.sendCommand(cmd);
        return ModemSoftwareFormatter.getEnableDialinFromCmd(cmd);
    }

    /**
    * Enables or disables the service processor attatched modem for dial-in access
    * @param dialinEnabled <b>true</b> to enable otherwise dialin is disabled
    * @return <b>true</b> if the set was successful
    * @exception SPException thrown by {@link ModemSoftwareFormatter ModemSoftwareFormatter}
    */
    public boolean setDialinEnabled(boolean dialinEnabled)
        throws SPException
    {
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");

        byte[] cmd = ModemSoftwareFormatter.getEnableDialinCmd(dialinEnabled);
        cmd = base.sendCommand(cmd);
        // Set methods report success through validate on the reply and read no data back.
        return CommandFormatter.validate(cmd);
    }

    /**
    * Returns true if the shared port is owned by the service processor upon reboot
    *
    * @return <b>true</b> if the shared port is owned by the service processor upon reboot
    * @exception SPException thrown by {@link ModemSoftwareFormatter ModemSoftwareFormatter}
    */
    public boolean isOwnedBySPOnBoot()
        throws SPException
    {
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");
            
        byte[] cmd = ModemSoftwareFormatter.getOwnedBySPOnBootCmd();
        cmd = base.sendCommand(cmd);
        return ModemSoftwareFormatter.getOwnedBySPOnBootFromCmd(cmd);
    }

    /**
    * Sets whether the shared port is owned by the Service Processor upon system reset
    *
    * @param ownSharedPort <b>true</b> if the service processor should own the shared port
    * @return <b>true</b> if the set was successful
    * @exception SPException thrown by {@link com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.ModemSoftwareFormatter ModemSoftwareFormatter}
    */
    public boolean setOwnedBySPOnBoot(boolean ownSharedPort)
        throws SPException
    {
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");
        byte[] cmd = ModemSoftwareFormatter.getOwnedBySPOnBootCmd(ownSharedPort);
        cmd = base.sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
    * Returns the tamper detection time period for the dial-in sessions
    *
    * @return <b>int</b> the dial-in tamper delay
    * @exception SPException thrown by {@link com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.ModemSoftwareFormatter ModemSoftwareFormatter}
    */
    public int getDialinTamperDelay()
        throws SPException
    {
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");
            
        byte[] cmd = ModemSoftwareFormatter.getDialinTamperDelayCmd();
        cmd = base.sendCommand(cmd);
        return ModemSoftwareFormatter.getDialinTamperDelayFromCmd(cmd);
    }

    /**
    *  Sets the tamper detection time period for the dial-in sessions. 
    *
    *  @param delay the dial-in tamper delay
    *  @return <b>true</b> if command succeeds
    *  @exception SPException throws subclass
    */
    public boolean setDialinTamperDelay(int delay)
        throws SPException
    {
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");
            
        byte[] cmd = ModemSoftwareFormatter.getDialinTamperDelayCmd(delay);
        cmd = base.sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
    * Indicates whether the shared port is active 
    *
    * @return <b>true</b> if the shared port is active 
    * @exception SPException
    */
    public boolean getPortOneSessionOn()
        throws SPException
    {
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");
            
        // Only this read also consults the supported-command table; setPortOneSessionOn does not,
        // so a set may be sent where the read is refused.
        if( !supportedCommands.isSupportedCommand(Commands.SPC_DIAL_SP_COM_ENABLE) )
            throw new CmdUnsupportedException("Not supported via SupportedCommand table");

        byte[] cmd = ModemSoftwareFormatter.getPortOneSessionOnCmd();
        cmd = base.sendCommand(cmd);
        return ModemSoftwareFormatter.getPortOneSessionOnFromCmd(cmd);
    }
    
    /**
    * Sets whether the shared serial port should be active
    *
    * @param  bOn if the shared serial port should be on
    * @return <b>true</b> if the set was successful
    * @exception SPException
    */
    public boolean setPortOneSessionOn(boolean bOn)
        throws SPException
    {
        if( unsupportedCapability )
            throw new CmdUnsupportedException("No support for modem software");

        // Same sequence as the other setters, written as one expression.
        return CommandFormatter.validate(base.sendCommand(ModemSoftwareFormatter.getPortOneSessionOnCmd(bOn)));
    }

}
