/*
 * Wraps the reply to the PEF configuration set command. getInstance checks that a generic IPMI
 * response carries network function 5 and command 18, builds the typed response and turns its
 * completion code into an exception. The three command-specific codes are checked first, and only
 * when none of them matches does the inherited check run.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class SetPEFConfigResponse extends IPMIResponse
{
    private final String logPrefix = "SetPEFConfigResponse: ";
    /**
     * The (byte) casts make these negative byte values, so they compare equal to the byte
     * completion code in the switch.
     */
    public static final byte COMPL_CODE_PARAM_UNSUPPORTED = (byte) 0x80; 
    public static final byte COMPL_CODE_PARAM_IN_PROGRESS = (byte) 0x81; 
    public static final byte COMPL_CODE_PARAM_READ_ONLY = (byte) 0x82; 

    public static SetPEFConfigResponse getInstance(IPMIResponse genericResp) throws SPException
    {
        if (genericResp.getNetFn() == 5 
            && genericResp.getCmd() == 18)
        {
            SetPEFConfigResponse resp = new SetPEFConfigResponse(genericResp);
            resp.cmdSpecificCompletionCodeToException();
            return resp;
        }
        // Any other network function or command means the response belongs to a different request.
        throw new CmdMismatchException();
    }
    
    protected SetPEFConfigResponse(IPMIResponse resp)
    {
        super(resp);
    }

    public void cmdSpecificCompletionCodeToException() throws SPException
    {
        SetPEFConfigResponse.completionCodeToException(getCompletionCode());
        super.cmdSpecificCompletionCodeToException();
    }

    public static void completionCodeToException(byte code)
    throws SPException
    {
        // Codes outside 0x80 to 0x82 fall through the switch and return normally, which leaves
        // them to the caller's next check.
        switch (code)
        {
            case COMPL_CODE_PARAM_UNSUPPORTED:
                ASMLog.warning.println("LIB - IPMI -- SetPEFConfigResponse.completionCodeToException() parameter unsupported");
                throw new CmdUnsupportedException("parameter unsupported");
            case COMPL_CODE_PARAM_IN_PROGRESS:
                ASMLog.warning.println("LIB - IPMI -- SetPEFConfigResponse.completionCodeToException() set already in progress");
                throw new CmdFailedException("set already in progress");
            case COMPL_CODE_PARAM_READ_ONLY:  
                ASMLog.warning.println("LIB - IPMI -- SetPEFConfigResponse.completionCodeToException() attempted to write read-only parameter");
                throw new CmdInvalidException("attemped to write read-only parameter");
        }
    }
}
