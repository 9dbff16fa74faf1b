/*
 * Callback that receives firmware-update progress events, including the subclasses of
 * FWUpdateEvent.
 */
package com.ibm.sysmgt.lib.fwupdate;

public interface FWUpdateObserver {
    void receiveEvent(FWUpdateEvent event);
}
