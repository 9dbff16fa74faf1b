package com.ibm.sysmgt.lib.protocol.ipmi.common.system.boot;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIMessage;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ChassisControlRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSysBootOptionsRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSysBootOptionsResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetSysBootOptionsRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetSysBootOptionsResponse;
import com.ibm.sysmgt.lib.system.boot.SystemBootProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * System Boot Provider for IPMI systems.<p>
 * Used to get and set System Boot data
 *   
 */
public class SystemBootProvider
    implements SystemBootProviderInterface {
    
    //private vars used for all funcs
    protected final IPMICommSession session;
    
    protected static final String logPrefix = "LIB - SYS.IPMI -- SystemBootProvider";

    /**
    * Constructor for the SystemBootProvider
    * 
    * @param _session The IPMI IPMICommSession used to connect to the entity
    *        from which this info is retrieved.
    */
    public SystemBootProvider(IPMICommSession _session)
    {
        //get the interface used for ipmi commands
        session=_session;
        ASMLog.verbose.println(logPrefix+".SystemBootProvider() "+getClass().getName());
    }

    /**
    * Reboot the OS with shutdown. Not supported for IPMI
    * @return never returns normally
    * @throws SPException always, as a CmdUnsupportedException
    */
    public boolean wSPRebootWithShutdown() throws SPException {
        throw new CmdUnsupportedException("Not an IPMI command");
    }

    /**
    * Resets the system through an IPMI chassis control request.
    * @return true on success
    * @throws SPException on error
    */
    public boolean wSPRebootNow() throws SPException {
        ASMLog.verbose.println(logPrefix+".wSPRebootNow() entered.");
        //create and send the request to reset the chassis
        ChassisControlRequest req = new ChassisControlRequest((byte) 3);
        if (IPMIMessage.DEBUG_DUMP)
            req.printOn(ASMLog.verbose);
            
        // Sending is synchronous, so any failure surfaces here or in the completion-code check
        // before this method returns true.
        IPMIResponse resp = session.getProvider().sendRequest(req);
        
        //throw exception on cc error
        resp.cmdSpecificCompletionCodeToException();
        
        //return true 
        return true;    
    }     
    
    /**
    * Checks to see if PXE boot is enabled.
    * 
    * @return a boolean indicating if PXE is enabled.
    * @throws SPException if an error occurs trying to retrieve the
    *         PXE enablemnet.
    */
    public boolean getPXEBootFlag() throws SPException
    {
        ASMLog.verbose.println(logPrefix+".getPXEBootFlag() entered.");

        //Get Boot Options 
        GetSysBootOptionsRequest request = new GetSysBootOptionsRequest(
            (byte) 5);
        
        // Parameter 5 of Get System Boot Options is the boot flags parameter, which holds both the
        // valid bit and the force-PXE device selector.
        IPMIResponse genericResponse = 
            session.getProvider().sendRequest(request);
            
        GetSysBootOptionsResponse response = 
            GetSysBootOptionsResponse.getInstance(genericResponse);
        // Converts a non-zero completion code into an SPException, so the flag tests below only
        // run on a successful reply.
        response.cmdSpecificCompletionCodeToException();

        // Force PXE alone is not enough; the BMC ignores the boot flags unless the valid bit is
        // also set, so both must hold to report true.
        if(response.isForcePXEBootSet())
        {
            ASMLog.verbose.println(logPrefix+".getPXEBootFlag() found Force PXE boot flag set");
            if(response.isBootFlagValidSet())
            {
                ASMLog.verbose.println(logPrefix+".getPXEBootFlag() found valid bit set... returning true");
                return true;
            }
            else
            {
                ASMLog.verbose.println(logPrefix+".getPXEBootFlag() found valid bit not set... returning false");
                return false;
            }
        }
        else
        {
            ASMLog.verbose.println(logPrefix+".getPXEBootFlag() found Force PXE boot flag not set... returning false");
            return false;    
        }
    }
    
    /**
    * Sets the PXE Enable flag.
    * 
    * @param pxeBoot force an PXE boot after the next power cycle
    * @return a boolean indicating if flag set was successful.
    * @throws SPException if an error occurs trying to set the
    *         PXE enablemnet.
    */
    public boolean setPXEBootFlag(boolean pxeBoot) throws SPException{
        ASMLog.verbose.println(logPrefix+".setPXEBootFlag() entered.");
        
        // Only the enabling path writes parameter 3 first; clearing PXE leaves the
        // valid-bit-clearing mask as it was.
        if (pxeBoot) {
            ASMLog.verbose.println(logPrefix+".setPXEBootFlag() Setting Boot Flag Valid Bit Clearing Flags");
            // Set the boot flag valid bit clearing flags first
            byte[] data = new byte[1];
            // Parameter 3 is the boot info acknowledge/valid-bit clearing mask; 0x1F sets the low
            // five bits so the valid bit is not cleared automatically by those events before the
            // forced boot happens.
            data[0] = 0x1F; // 00011111
            
            SetSysBootOptionsRequest request = new SetSysBootOptionsRequest(
                (byte) 3, data);
            
            IPMIResponse genericResponse = 
                session.getProvider().sendRequest(request);
                
            SetSysBootOptionsResponse response = 
                SetSysBootOptionsResponse.getInstance(genericResponse);
            
            response.cmdSpecificCompletionCodeToException();
        }
        
        ASMLog.verbose.println(logPrefix+".setPXEBootFlag() Setting Force PXE Boot flag");
        // Parameter 5 data is five bytes; all must be supplied even though only the first two
        // carry values here.
        byte[] data2 = new byte[5];
        // 0x80 sets the boot flag valid bit in byte 0; it is written on both paths, so disabling
        // still writes a valid entry whose device selector is "no override".
        data2[0] = (byte) 0x80; // 10000000
        
        if (pxeBoot) {
            // 0x04 in byte 1 selects force PXE as the boot device; 0x00 requests no override.
            data2[1] = (byte) 0x04; // 00000100
        } else {
            data2[1] = (byte) 0x00; // 00000000
        }
        
        data2[2] = (byte) 0x00;
        data2[3] = (byte) 0x00;
        data2[4] = (byte) 0x00;
        
        SetSysBootOptionsRequest request2 = new SetSysBootOptionsRequest(
            (byte) 5, data2);
        
        IPMIResponse genericResponse2 = 
            session.getProvider().sendRequest(request2);
            
        SetSysBootOptionsResponse response2 = 
            SetSysBootOptionsResponse.getInstance(genericResponse2);
        // Both requests must succeed; an error on either throws, so true is only returned when
        // every write was accepted.
        response2.cmdSpecificCompletionCodeToException();
        ASMLog.verbose.println(logPrefix+".setPXEBootFlag() exiting returning true");
        return true;
    }
}
