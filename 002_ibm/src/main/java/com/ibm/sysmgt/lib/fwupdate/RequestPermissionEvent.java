/*
 * Event of type EVT_TYPE_EAGLE_REQUEST_PERMISSION that adds a target type code, passed in with the
 * status and returned unchanged by getTargetType.
 */
package com.ibm.sysmgt.lib.fwupdate;

public class RequestPermissionEvent extends FWUpdateEvent {
    protected int targetType = 0;

    public RequestPermissionEvent(int _status, int _targetType) {
        super(FWUpdateEvent.EVT_TYPE_EAGLE_REQUEST_PERMISSION, _status);
        this.targetType = _targetType;
    }
    
    public int getTargetType() {
        return this.targetType;
    }
}
