/*
 * Filename filter that stores a session and a file type, but its accept method ignores both and
 * lets every name through.
 */
package com.ibm.sysmgt.lib.fwupdate;

import com.ibm.sysmgt.lib.comm.CommSession;

import java.io.File;
import java.io.FilenameFilter;

public class FWUpdateFilenameFilter implements FilenameFilter {
    protected CommSession session = null;
    protected int type = 0;
    
    public FWUpdateFilenameFilter(CommSession _session, int _type) {
        this.session = _session;
        this.type = _type;
    }
    
    public boolean accept(File dir, String name) {
        return true;
    }
}
