package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

import java.io.FilenameFilter;

/**
 * Provide concrete factory to provide interface into Ranger
 * firmware update framework.
 */
public class RangerFirmwareFactory extends CompressedFirmwareFactory {

    /**
     * Constructor - what chipset is this factory for.
     * @param _session used to get chipset details.
     */
    public RangerFirmwareFactory(DCCommSession _session) {
        super(_session);
    }
    
    /**
     * Return a file filter object for the target update type
     */
    public FilenameFilter getFileFilter(int type) {
        // Returns a new Ranger filter for each call; types other than main or boot ROM give a
        // filter that accepts nothing.
        return new RangerFilenameFilter(session, type);
    }
}
