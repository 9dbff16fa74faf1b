package com.ibm.sysmgt.lib.fwupdate;

/**
 * Observers must be added before startUpdate, or they miss the earlier events.
 */
public interface FWUpdateProvider {

    /**
     * Add an observer for information related to the progress of the
     * firmware update.
     */
    public boolean addObserver(FWUpdateObserver observer);

    /**
     * Remove an observer previously added with addObserver.
     */
    public boolean removeObserver(FWUpdateObserver observer);

    /**
     * Start the update process.  All interested parties should have been
     * registered via addObserver() before calling this.
     */
    public void startUpdate();
}
