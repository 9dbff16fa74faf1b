package com.ibm.sysmgt.lib.fwupdate;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.CompressedFirmwareFactory;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.EagleFirmwareFactory;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.MMFirmwareFactory;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.RangerFirmwareFactory;
import com.ibm.util.debug.ASMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * An abstraction for creating FW Update objects.
 *
 */
public abstract class FWUpdateFactory {

    /**
     * Return a suitable FWUpdateFactory for the given CommSession
     * @param session An open CommSession
     */
    public static FWUpdateFactory getFactoryForCommSession(CommSession session) throws CmdUnsupportedException {
        // Both the family and the SP type are plain ints; any value not listed here throws
        // CmdUnsupportedException.
        switch (session.getCommProvider().getManagementHardwareFamily()) {
            // Ranger Family
            case 1:
                // Every factory casts the session to DCCommSession, so a Ranger-family session of
                // another class fails with ClassCastException.
                switch (session.getConnectedSPType()) {
                    case 1:
                        ASMLog.verbose.println("FWUpdateFactory.getFactoryForCommSession(): returning RangerFirmwareFactory");
                        return new RangerFirmwareFactory((DCCommSession)session);
                    // Types 2 and 3 share one factory.
                    case 2:
                    case 3:
                        ASMLog.verbose.println("FWUpdateFactory.getFactoryForCommSession(): returning CompressedFirmwareFactory");
                        return new CompressedFirmwareFactory((DCCommSession)session);
                    // Type 6 falls between these values but goes to MMFirmwareFactory below.
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                        ASMLog.verbose.println("FWUpdateFactory.getFactoryForCommSession(): returning EagleFirmwareFactory");
                        return new EagleFirmwareFactory((DCCommSession)session);
                    case 6:
                        ASMLog.verbose.println("FWUpdateFactory.getFactoryForCommSession(): returning MMFirmwareFactory");
                        return new MMFirmwareFactory((DCCommSession)session);
                    default:
                        throw new CmdUnsupportedException("Unsupported SP Type");
                }
            // Hawk Family
            case 2:
                // This family is recognised but flashing it is always refused.
                throw new CmdUnsupportedException("Hawk Firmware Flash Unsupported");
            default:
                throw new CmdUnsupportedException("Unknown Management Hardware Family");
        }
    }

    /**
     * Return a FilenameFilter suitable for filtering files of the correct type for the SP/CMP in this FWUpdateFactory
     * @param _type The file type you wish to filter for.
     */
    public abstract FilenameFilter getFileFilter(int _type);
            
    /**
     * Get a FWUpdateProvider for the given file.
     * @param file The file to provide FWUpdateProvider services for.
     * @throws IOException if the file cannot be read
     * @throws SPException if the given file is not a valid flash image for this CMP
     */
    public abstract FWUpdateProvider getProvider(File file) throws FileNotFoundException, IOException, SPException;
}
