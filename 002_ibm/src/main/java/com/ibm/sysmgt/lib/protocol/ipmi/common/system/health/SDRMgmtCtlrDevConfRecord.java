package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

/**
 * The Class SDRMgmtCtlrDevConfRecord.
 * TODO implement SDRMgmtCtlrDevConfRecord
 * 
 */
public class SDRMgmtCtlrDevConfRecord extends SDRRecord {
    
    /**
     * The Constructor.
     * 
     * @param record
     *            the record
     */
    public SDRMgmtCtlrDevConfRecord(byte[] record) {
        // Keeps the raw record through the superclass; no fields of this type are decoded.
        super (record) ;
    }

}
