/*
 * Event of type EVT_TYPE_EAGLE_POLL_FOR_STATUS that carries a completion percentage. The
 * status-only constructor leaves percentComplete at 0.
 */
package com.ibm.sysmgt.lib.fwupdate;

public class PollForStatusEvent extends FWUpdateEvent {
    protected int percentComplete = 0;

    public PollForStatusEvent(int _status) {
        super(FWUpdateEvent.EVT_TYPE_EAGLE_POLL_FOR_STATUS, _status);
    }

    public PollForStatusEvent(int _status, int _percentComplete) {
        super(FWUpdateEvent.EVT_TYPE_EAGLE_POLL_FOR_STATUS, _status);
        percentComplete = _percentComplete;
    }

    public int getPercentComplete() {
        return percentComplete;
    }
}
