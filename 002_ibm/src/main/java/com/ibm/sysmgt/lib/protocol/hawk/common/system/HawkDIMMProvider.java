/*
 * Implements the DIMM provider interface over a Hawk session, but only the DIMM count is answered,
 * read from the session's system information. Every other query, array or indexed, throws
 * CmdUnsupportedException without contacting the system, so callers must be ready to catch that
 * exception for everything except maxDIMM.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.component.DIMMProviderInterface;

//
// Only the DIMM count is available here; all other DIMM queries
// are reported as unsupported.
//
public class HawkDIMMProvider 
    implements DIMMProviderInterface {

    protected HawkCmdBase       base;
    protected HawkCommSession         session;


    /**
     * Class constructor
     */
    public HawkDIMMProvider(CommSession _session) {
        // The casts require a HawkCommSession whose comm provider is a HawkCmdBase. Any other
        // session type fails here with a ClassCastException.
        session = (HawkCommSession) _session;
        base = (HawkCmdBase) session.getCommProvider();
    }

    public int maxDIMM() throws SPException {
        // If the session holds no system information yet, the count is reported as a failed
        // command rather than as a null pointer error.
        if (session.system_information == null) {
            throw new CmdFailedException();
        }
        return (session.system_information.getNumDIMMs());
    }

    public boolean[] installedDIMM() throws SPException {
        // Per-slot installation state is not available here, so this fails instead of returning an
        // all-false array.
        throw new CmdUnsupportedException();
    }

    /**
     * No memory total is derived from maxDIMM; callers get the unsupported exception.
     */
    public int memoryInstalled() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int[] DIMMType() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * The indexed variants throw regardless of index, so an out-of-range index gives the same
     * exception as a valid one.
     */
    public int DIMMType(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public int[] DIMMConfiguration() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int DIMMConfiguration(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public int[] DIMMSize() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int DIMMSize(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public int[] DIMMFrequency() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int DIMMFrequency(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public int[] DIMMManufacturerID() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int DIMMManufacturerID(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public int[] DIMMManufacturerLocation() throws SPException {
        throw new CmdUnsupportedException();
    }

    public int DIMMManufacturerLocation(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public String[] DIMMPartNumber() throws SPException {
        throw new CmdUnsupportedException();
    }

    public String DIMMPartNumber(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public String[] DIMMSerialNumber() throws SPException {
        throw new CmdUnsupportedException();
    }

    public String DIMMSerialNumber(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

    public String[] DIMMRevision() throws SPException {
        throw new CmdUnsupportedException();
    }

    public String DIMMRevision(int index) throws SPException {
        throw new CmdUnsupportedException();
    }

}
