package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

/**
 * Provides for functionality to properly access the 27.1 command.  This class
 * assumes it is being used in context of a valid, already logged in DC session.
 * 
 */
class RS485CommandFormatter extends CommandFormatter
{
    
    /**
     * Makes up the 27.1 command for the first read.
     * @return an array containing the bytes of a formatted 27.1 read command.
     */
    static final byte[] get27_1ReadCommand()
    {
        return CommandFormatter.format(Commands.SPC_RS485_EXTENDED_SP_ACCESS);
    }

    /**
     * Formats the command for the read next portion of the 27.1 command.  This will have 
     * a subcommand of 3.
     * @return a byte array ready to send to an SP to read the next set of data from 27.1
     */
    static final byte[] get27_1ReadNextCommand()
    {
        // Subcommand 3 reads the next block after the first 27.1 read; the request carries no
        // data.
        return CommandFormatter.format((byte)3, Commands.SPC_RS485_EXTENDED_SP_ACCESS, new byte[0], 0);
    }

    /**
     * Returns the data returned by the 27.1 read ( 1st, second, etc. ) commands.
     * @param result The data returned from the call.
     * @return the data bytes of the response.
     * @throws SPException if the result fails validation.
     */
    static final byte[] get27_1ResultsFromCommand(byte[] result) throws SPException
    {
        if(validate(result)) {
            return getData(result);
        } 
        else {
            ASMLog.error.println("LIB - COMM.DC -- RS485CommandFormatter.get27_1ResultsFromCmd() "
                                  +"validation of 27.1 read results failed");
            throw new CmdFailedException("unreachable statement reached");
        }
    }
}
