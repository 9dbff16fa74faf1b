/*
 * Reads and writes the settings of one network interface on a service processor by exchanging dot
 * commands over a DCCommSession. Each single-field getter or setter asks NetworkInterfaceFormatter
 * to build a command for the stored interface index, sends it through the session's base
 * connection, and then either parses the reply into a value or passes it to
 * CommandFormatter.validate. getNICConfig gathers those getters into a NICConfig and tolerates
 * fields the device does not support. setNICConfig writes a NICConfig back through the setters in
 * one of two ways: setPossible stops at the first failure, while setAll attempts every field and
 * reports failure at the end.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.NICConfig;
import com.ibm.sysmgt.lib.libconfig.network.NetworkInterfaceProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * Holds only the session and the interface index given at construction, so one instance always
 * talks to the same interface over the same connection.
 */
public class NetworkInterfaceProvider implements NetworkInterfaceProviderInterface
{
    ////////////////////////////////////////////////////////////////
    // Instance Variable(s)
    ////////////////////////////////////////////////////////////////
    protected DCCommSession session = null;
    /**
     * Interface number placed into every command built by NetworkInterfaceFormatter, so all
     * getters and setters address the same interface.
     */
    protected int index = 0;

  
    ////////////////////////////////////////////////////////////////
    // Public Method(s)
    ////////////////////////////////////////////////////////////////

    public NetworkInterfaceProvider(DCCommSession _session, int _index)
    {
        session = _session;
        index = _index;
    }
    

        ////////////////////////////////////////////////////////////////
        // METHOD: getNICConfig
        ////////////////////////////////////////////////////////////////
        /** gets the nic config data into a new NICConfig
             @return the filled NICConfig object.
             @exception SPException
         */
        public NICConfig getNICConfig()  throws SPException
        {
            // Convenience overload that starts from a fresh NICConfig, so fields the device
            // reports as unsupported keep whatever defaults NICConfig gives them.
            return getNICConfig(new NICConfig());
        }

        /**
         * Fills the caller's config in place and returns that same object, so a partly filled
         * config can be passed in and only the fields read successfully are overwritten.
         */
        public NICConfig getNICConfig(NICConfig config) throws SPException
        {
            String func = "NetworkInterfaceProvider.getNICConfig()";
            ASMLog.verbose.println(func + " entered.");
            // The enabled state is read outside any try block, so any failure here, including an
            // unsupported command, propagates and no other field is queried.
            config.bEnabled(this.getInterfaceEnabled());
            ASMLog.verbose.println(func + " queried enabled. ");
            // Each optional field sits in its own try block, so an unsupported command only skips
            // that field. Any other SPException still propagates and leaves the remaining fields
            // unread.
            try 
            {
                config.lineType(this.getLineType());
                ASMLog.verbose.println(func + " queried linetype. ");
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.info.println(func + " line type is unsupported. ");
            }
            try 
            {
                config.setRoutingBytesEnabled(this.getRoutingBytesEnabled());
                ASMLog.verbose.println(func + " queried routing bytes enabled. ");
            }   catch (CmdUnsupportedException cue) 
            {
                // An invalid routing-bytes reply falls into the empty handler below, which leaves
                // the field unchanged and logs nothing, unlike the unsupported case.
                ASMLog.info.println(func + "  Routing bytes are not supported. ");
            }   catch (DataInvalidException die) 
            {
            }
            try 
            {
                config.dataRate(this.getDataRate());
                ASMLog.verbose.println(func + " queried data rate. ");
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.info.println(func + " data rate is not supported. ");
            }
            try
            {
                config.adminMAC(this.getAdminMACAddress());
                ASMLog.verbose.println(func + " queried mac address. ");
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.info.println(func + " Administrator MAC address is not supported. ");
            }
            try
            {
                config.duplexMode(this.getDuplexMode());
                ASMLog.verbose.println(func + " queried duplex mode. ");
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.info.println(func + " duplex mode is not supported. ");
            }
            try
            {
                config.setMTU(this.getMTU());
                ASMLog.verbose.println(func + " queried MTU. ");
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.info.println(func + " MTU is not supported. ");
            }
            try
            {
                config.burnedMAC(this.getBurnedMACAddress());
                ASMLog.verbose.println(func + " queried hardware mac address. ");
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.info.println(func + " hardware MAC is not supported. ");
            }
            ASMLog.verbose.println(func + " returning. ");
            return config;
        }
        ////////////////////////////////////////////////////////////////
        // METHOD: setNICConfig
        ////////////////////////////////////////////////////////////////
        /** attempts to set the nic config data.
             @return true on success, an exception otherwise.
             @param config, the config to set,
             @param bForce, 
                    if true every field is attempted and any failure is reported at the end, otherwise the fields are set in order and the first failure is thrown
             @exception SPException
         */
        public boolean setNICConfig(NICConfig config, boolean bForce) throws SPException
        {
            // With bForce true, setAll tries every field and throws a single CmdFailedException at
            // the end. Otherwise setPossible throws the first exception and does not attempt the
            // later fields.
            if (bForce)
                return setAll(config);
            return setPossible(config);
        }

        /**
         * Writes the fields in a fixed order: line type, admin MAC, data rate, duplex mode,
         * routing bytes, MTU, and finally the enabled state. Any exception from a setter ends the
         * method at once, and the writes already sent are not rolled back, so the device can be
         * left partly configured.
         */
        protected boolean setPossible(NICConfig config) throws SPException
        {
            String func = "NetworkInterfaceProvider.setPossible()";
            ASMLog.verbose.println(func + " entered.");
            boolean bSuccess = true;
            bSuccess = this.setLineType(config.lineType());
            ASMLog.verbose.println(func + " updated line type to " + config.lineType());
            bSuccess = this.setAdminMACAddress(config.adminMAC());
            ASMLog.verbose.println(func + " updated mac address to " + config.adminMAC());
            bSuccess = this.setDataRate(config.dataRate());
            ASMLog.verbose.println(func + " updated data rate to " + config.dataRate());
            bSuccess = this.setDuplexMode(config.duplexMode());
            ASMLog.verbose.println(func + " updated duplex mode to " + config.duplexMode());
            bSuccess = this.setRoutingBytesEnabled(config.getRoutingBytesEnabled());    
            ASMLog.verbose.println(func + " updated routing bytes enabled to " + !config.bDisableRouteBytes());
            bSuccess = this.setMTU(config.getMTU());
            ASMLog.verbose.println(func + " updated MTU to " + config.getMTU());
            // The enabled state is written last, so the interface only takes its requested state
            // once every other setting has been accepted.
            bSuccess = this.setInterfaceEnabled(config.bEnabled());
            ASMLog.verbose.println(func + " updated interface enabled to " + config.bEnabled());
            ASMLog.verbose.println(func + " returning true. ");
            return true;
        }
        /**
         * Disables the interface, tries every write, and then applies the requested enabled state.
         * Each write's failure is logged and recorded in bFailed instead of stopping the run. For
         * example, if only the MTU write fails, every other field is still written and the method
         * then throws CmdFailedException.
         */
        protected boolean setAll(NICConfig config) throws SPException
        {
            String func = "NetworkInterfaceProvider.setAll()";
            ASMLog.verbose.println(func + " entered.");
            boolean bFailed = false;
            // disable the interface while the settings are written
            try 
            {
                // A failure to disable is recorded, but the remaining writes are still attempted
                // while the interface stays in its current state.
                this.setInterfaceEnabled(false);    
            }   
            catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to disable interface " + spe);                
                bFailed = true;
            }
           
            try
            {
                // CmdUnsupportedException is caught ahead of the general SPException handler, so
                // an unsupported line type is only logged and does not count as a failure.
                this.setLineType(config.lineType());
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.verbose.println(func + " setting routing bytes is not supported.");
            }   catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to write the line type " + spe);                
                bFailed = true;
            }
            
            // attempt to set the mac address
            try
            {
                this.setAdminMACAddress(config.adminMAC());
            }   catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to write the mac address " + spe);                
                bFailed = true;
            }
            try
            {   
                this.setDataRate(config.dataRate());
            }   catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to write the data rate " + spe);
                bFailed = true;
            }
            try 
            {
                this.setDuplexMode(config.duplexMode());
            }   catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to write the duplex mode " + spe);
                bFailed = true;
            }
            try
            {
                // As with the line type, an unsupported routing-bytes command does not set
                // bFailed. Every other error from this write does.
                this.setRoutingBytesEnabled(config.getRoutingBytesEnabled());
            }   catch (CmdUnsupportedException cue) 
            {
                ASMLog.verbose.println(func + " setting routing bytes is not supported.");
            } catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to write routing bytes enabled(disabled).  " + spe);
                bFailed = true;
            }
            try 
            {
                this.setMTU(config.getMTU());
            }   catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to write the MTU. " + spe);
                bFailed = true;

            }
            try
            {
                // finally set the interface to the requested enabled(disabled) state
                this.setInterfaceEnabled(config.bEnabled());
            }   catch (SPException spe) 
            {
                ASMLog.warning.println(func + " failed to write interface enabled(disabled) " + spe);
                bFailed = true;
            }
            // Any recorded failure becomes one CmdFailedException named after this method. The
            // individual causes appear only in the warning log.
            if (bFailed)
                throw new CmdFailedException(func);
            ASMLog.verbose.print(func +"returning true. ");             
            return true;
        }

        /** sets the duplex mode 
            @return true or an exception if fails.
        */
        public boolean setDuplexMode(byte mode) throws SPException
        {
            // Every setter follows the same pattern: build the set command for the stored index,
            // send it, and let CommandFormatter.validate judge the reply.
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getDuplexModeCmd(index, mode)));
        }

        /**
         * String overload: the textual mode goes straight to the formatter, which is responsible
         * for turning it into a command.
         */
        public boolean setDuplexMode(String mode) throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getDuplexModeCmd(index, mode)));
        }
        
        /** sets the administration mac address 
            @return true on success, exception otherwise.
        */
        public boolean setAdminMACAddress(byte[] address)  throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getAdminMACAddressCmd(index, address)));
        }

        /**
         * String overload that gives the MAC address in text form instead of raw bytes.
         */
        public boolean setAdminMACAddress(String mac) throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getAdminMACAddressCmd(index, mac)));
        }

        /** sets the line type
            @return true or an exception if fails.
         */
        public boolean setLineType(byte lineType)  throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getLineTypeCmd(index, lineType)));
        }

        public boolean setLineType(String lineType) throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getLineTypeCmd(index, lineType)));
        }
        
        /** sets the data rate 
            @return true or an exception if fails.
         */

        public boolean setDataRate(byte dataRate)   throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getDataRateCmd(index, dataRate)));
        }

        public boolean setDataRate(String dataRate)   throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getDataRateCmd(index, dataRate)));
        }
        
        /** sets the interface enable 
            @return true or an exception if fails.
         */    
        public boolean setInterfaceEnabled(boolean bEnabled)    throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getInterfaceEnabledCmd(index, bEnabled)));
        }
        /** sets the routing bytes enabled to true or false 
            @return true or an exception if fails.
         */    
        public boolean setRoutingBytesEnabled(boolean bEnabled)   throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getRoutingBytesEnabledCmd(index, bEnabled)));
        }
        /**get the duplex mode.
         */
        public byte getDuplexMode() throws SPException
        {
            // Every getter sends the query form of the command, which takes no value argument, and
            // decodes the reply with the matching FromCmd parser in NetworkInterfaceFormatter.
            return NetworkInterfaceFormatter.getDuplexModeFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getDuplexModeCmd(index)));
        }
        /**get the Administrator MAC address of the interface.  
            @return the mac address 
    
        */
        public byte[] getAdminMACAddress()      throws SPException
        {
            return NetworkInterfaceFormatter.getAdminMACAddressFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getAdminMACAddressCmd(index)));                          
        }
        /**get the burned MAC address of the interface.  
            @return the mac address. 
        */
        public byte[] getBurnedMACAddress()     throws SPException
        {
            // The burned MAC address has a getter but no setter, and setNICConfig never writes it.
            // It is only read into NICConfig.
            return NetworkInterfaceFormatter.getBurnedMACAddressFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getBurnedMACAddressCmd(index)));                          
        }
        /**get the current line type. 
         */
        public byte getLineType()                throws SPException
        {
            return NetworkInterfaceFormatter.getLineTypeFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getLineTypeCmd(index)));
        }
        /**get the current data rate. 
         */
        public byte getDataRate()               throws SPException
        {
            return NetworkInterfaceFormatter.getDataRateFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getDataRateCmd(index)));
        }
        /**get the interface state(enabled or disabled) 
         */
        public boolean getInterfaceEnabled()    throws SPException
        {
            return NetworkInterfaceFormatter.getInterfaceEnabledFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getInterfaceEnabledCmd(index)));
        }
        /**get if routing bytes enabled 
            @return true if enabled, false if disabled
        */
        public boolean getRoutingBytesEnabled() throws SPException
        {
            return NetworkInterfaceFormatter.getRoutingBytesEnabledFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getRoutingBytesEnabledCmd(index)));
        }
        /**get the standard size (in bytes) of the largest packet that an interface can send or receive.  
            @return the size of the packet  
        */
        public int getMTU()         throws SPException
        {
            // The MTU is the only field exchanged as an int. The other fields are bytes, booleans,
            // or MAC byte arrays.
            return NetworkInterfaceFormatter.getMTUFromCmd(session.getBase().sendCommand(NetworkInterfaceFormatter.getMTUCmd(index)));
        }
        /** sets the standard size (in bytes) of the largest packet that an interface can send or receive.  
            @return true or an exception if fails.
        */
        public boolean setMTU(int mtu)      throws SPException
        {
            return CommandFormatter.validate(session.getBase().sendCommand(NetworkInterfaceFormatter.getMTUCmd(index, mtu)));
        }

      
}
