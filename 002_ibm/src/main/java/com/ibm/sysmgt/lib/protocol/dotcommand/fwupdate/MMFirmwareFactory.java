package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

import java.io.FilenameFilter;

/**
 * Provide concrete factory to provide interface into MM
 * firmware update framework.
 */
public class MMFirmwareFactory extends EagleFirmwareFactory {

    /**
     * Constructor - what chipset is this factory for.
     * @param _session used to get chipset details.
     */
    public MMFirmwareFactory(DCCommSession _session) {
        super(_session);
    }
    
    /**
     * Return a file filter object for the target update type
     */
    public FilenameFilter getFileFilter(int type) {
        // A new filter is built on every call, bound to this factory's session.
        return new MMFilenameFilter(session, type);
    }
}
