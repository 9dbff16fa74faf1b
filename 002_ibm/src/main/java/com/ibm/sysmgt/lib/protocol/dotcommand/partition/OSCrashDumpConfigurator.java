/*
 * Builds a six-byte payload from a network address and a port, sends it to the service processor
 * as one transfer command over the session's base connection, and checks the reply. The instance
 * keeps only the session given to its constructor.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.partition.OSCrashDumpInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class OSCrashDumpConfigurator implements OSCrashDumpInterface{
    protected DCCommSession session;
    
    public OSCrashDumpConfigurator(DCCommSession _session) {
        session = _session;
        ASMLog.info.println("OSCrashDumpConfigurator::constructor");
    }
    
    
    public void setSocketInfo(byte[] ipaddress, short port) throws SPException {
        ASMLog.info.println("OSCrashDumpConfigurator::setSocketInfo" + " entered port number = " + port);
        // 4 address bytes followed by the port
        byte[] data = new byte[6];
        // Copies only the first four bytes of ipaddress; a shorter array throws
        // ArrayIndexOutOfBoundsException and any bytes past index 3 are ignored.
        for ( int i=0; i < 4; i++ ) {
        	data[i] = ipaddress[i];
        }
        // The port fills bytes 4 and 5, the last two of the payload.
        IntelByteBuffer.WriteUSHORT(data, port, 4);
        byte[] cmd = CommandFormatter.format(true, Commands.SM_XFER_PORT_IPADDRESS_INFO, data );
        cmd = session.getBase().sendCommand(cmd);
        // The reply is checked here and nothing is returned.
        CommandFormatter.validate(cmd);
    }

}
