/*
 * Sends the crash dump type and auto-reboot choice to the service processor in one transfer
 * command over the session's base connection, then checks the reply.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.partition.OSCrashPreferenceInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

public class OSCrashPreferenceConfigurator implements OSCrashPreferenceInterface{
    protected DCCommSession session;
    
    /**
	 * Creates a new instance of the OSCrashPreferenceConfigurator.
	 * @param _session - A <code>DCCommSession</code> object that provides communication capabilities.
	 * @see com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession
	 */
    public OSCrashPreferenceConfigurator(DCCommSession _session) {
        session = _session;
        
    }
    
    
    public void setCrashInfo(byte dump_type, byte autoReboot) throws SPException {
        // The payload is ten bytes but only the first two are set; Java zero-fills the other
        // eight.
        byte[] data = new byte[10];
        data[0] = dump_type;
        data[1] = autoReboot;
        byte[] cmd = CommandFormatter.format(true, Commands.SM_XFER_OS_CRASH_PREFERENCE_INFO, data );
        cmd = session.getBase().sendCommand(cmd);
        // The reply is checked here; the method returns nothing to report the outcome.
        CommandFormatter.validate(cmd);
    }
      
}
