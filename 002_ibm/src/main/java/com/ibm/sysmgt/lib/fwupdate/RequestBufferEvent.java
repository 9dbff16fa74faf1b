/*
 * Event of type EVT_TYPE_EAGLE_REQUEST_BUFFER that adds a buffer size, set once alongside the
 * status.
 */
package com.ibm.sysmgt.lib.fwupdate;

public class RequestBufferEvent extends FWUpdateEvent {
    protected int bufferSize = 0;

    public RequestBufferEvent(int _status, int _bufferSize) {
        super(FWUpdateEvent.EVT_TYPE_EAGLE_REQUEST_BUFFER, _status);
        bufferSize = _bufferSize;
    }
    
    public int getBufferSize() {
        return this.bufferSize;
    }
}
