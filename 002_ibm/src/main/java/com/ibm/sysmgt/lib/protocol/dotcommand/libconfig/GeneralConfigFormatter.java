package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;

/**
* This class provides some methods for creating packets with commandID's
* that pertain to the more obscure portions of the ISMP protocol.
*
*/
public class GeneralConfigFormatter extends CommandFormatter {

	/**
	 * Provides a command to tell the MP to restart itself.
	 * @return array of bytes for the restart command
	 */
    public static byte[] getRestartMPCmd()
    {
        // The empty data array makes this a set command rather than a query; the restart needs no
        // parameters.
        return format(true, Commands.SPC_SP_RESTART, new byte[]{}); 
    }
}
