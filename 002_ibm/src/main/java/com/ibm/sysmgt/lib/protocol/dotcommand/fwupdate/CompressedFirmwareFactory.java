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
 * A factory for generating CompressedFileProvider objects.
 */

public class CompressedFirmwareFactory extends FWUpdateFactory{

    /**
     * Session passed to every filter and provider this factory creates.
     */
    protected DCCommSession session = null;

	/**
	 * Constructor
	 * 
	 * @param session
	 *            the session to use to send commands
	 */

	public CompressedFirmwareFactory (DCCommSession session){
		this.session = session;
	}

	/**
	 * The type picks the ROM target the filter matches, as in CompressedFilenameFilter.
	 */
	public FilenameFilter getFileFilter(int type){
		return new CompressedFilenameFilter (session, type);
	}

	/**
	 * Fetch a FWUpdateProvider object for the given update file.
	 * 
	 * @param updateFile
	 *            the firmware update file which is to be put on the remote
	 *            server.
	 */

	public FWUpdateProvider getProvider(File updateFile) throws FileNotFoundException, IOException, SPException {
		// The image is opened and scanned here, so file and SP errors are thrown before a provider
		// exists.
		return new CompressedFileProvider(session, new CompressedFirmwareUpdate(updateFile));
	}

}
