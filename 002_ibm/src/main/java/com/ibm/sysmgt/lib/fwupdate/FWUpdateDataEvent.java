/*
 * Progress event that also carries a byte count, fixed at construction together with type and
 * status.
 */
package com.ibm.sysmgt.lib.fwupdate;

public class FWUpdateDataEvent extends FWUpdateEvent {
    protected final int byteCount;
    
    public FWUpdateDataEvent(int _type, int _status, int _byteCount) {
        super(_type, _status);
        this.byteCount = _byteCount;
    }
    
    public int getByteCount() {
        return this.byteCount;
    }
}
