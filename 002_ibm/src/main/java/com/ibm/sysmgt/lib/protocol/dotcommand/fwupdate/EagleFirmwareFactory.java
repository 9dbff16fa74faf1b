package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateFactory;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Eagle generation specific factory for firmware update filename filters
 * and providers.
 *
 */
public class EagleFirmwareFactory extends FWUpdateFactory {

    /** Session object for use during firmware update */
    protected DCCommSession session = null;

    public EagleFirmwareFactory(DCCommSession _session) {
        session = _session;
    }

    /**
     * Creates a fileFilter for filtering files looking for a target type update.
     *
     * @param type
     *            The target type to check for.
     * @return FilenameFilter object to be used to search for specific update type.
     */
    public FilenameFilter getFileFilter(int type) {
        // A new filter is built on each call, and all of them share the factory's session.
        return new EagleFilenameFilter(session, type);
    }

    /**
     * Eagle-specific method of building the appropriate provider for the file
     * passed in.
     *
     * @param file File object pointing to the file to flash.
     * @return FWUpdateProvider object
     * @throws FileNotFoundException
     * @throws IOException
     * @throws SPException
     */
    public FWUpdateProvider getProvider(File file) throws FileNotFoundException,
    IOException, SPException {
        // Building EagleFirmwareUpdate runs initialize(), so this can throw an I/O or SP error
        // before the provider exists.
        return new EagleFileProvider(session, new EagleFirmwareUpdate(file));
    }
}
