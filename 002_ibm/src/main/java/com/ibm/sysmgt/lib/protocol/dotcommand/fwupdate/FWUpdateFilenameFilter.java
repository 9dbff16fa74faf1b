package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Base class for firmware update file filters, used to find files that need to
 * be flashed.
 *
 * @see FilenameFilter
 */
public abstract class FWUpdateFilenameFilter implements FilenameFilter {

    /** Internally maintained session reference */
    protected DCCommSession session = null;

    /** Internally maintained target type */
    protected int type = 0;

    /** File extension of update binary files */
    protected String fileExtension = null;

    /** Type-specific key used as part of filenames */
    protected String targetKey = null;

    /**
     * Subclasses must set fileExtension and targetKey in their own constructors, because accept()
     * uses both.
     */
    public FWUpdateFilenameFilter(DCCommSession _session, int _type) {
        session = _session;
        type = _type;
    }

    /**
     * Checks for filename containing target key at offset 4 and ending with
     * correct file extension.
     *
     * @see FilenameFilter.accept(File, String)
     *
     * @param directory
     *            Directory being search
     * @param filename
     *            Target filename
     * @return boolean indicating whether filename matches
     */
    public boolean accept(File directory, String filename) {
        ASMLog.verbose.println("FWUpdateFilenameFilter.accept() filename = \""
                + filename + "\"");
        /**
         * Case-insensitive match of the two-character target key at offset 4
         * and of the file extension.
         */
        boolean bMatches = filename.regionMatches(true,4,
                targetKey, 0, 2) &&
            filename.toUpperCase().endsWith(fileExtension.toUpperCase());
        return bMatches;
    }
}
