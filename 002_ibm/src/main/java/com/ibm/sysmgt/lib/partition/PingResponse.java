/*
 * Holds the UUID bytes and cable ID from one ping reply; the array is kept and returned as passed,
 * and each read of the cable ID is logged.
 */
package com.ibm.sysmgt.lib.partition;

import com.ibm.util.debug.ASMLog;

public class PingResponse {
    protected byte [] respondingUUID;
    protected int respondingCableID;

    public PingResponse (byte [] _respondingUUID, int _respondingCableID) {
        this.respondingCableID = _respondingCableID;
        this.respondingUUID = _respondingUUID;
    }

    public byte[] getRespondingUUID() {
        return respondingUUID;
    }

    public int getRespondingCableId () {
		ASMLog.info.println("getRespondingCableId::returning"+respondingCableID);
        return respondingCableID;
    }
}
