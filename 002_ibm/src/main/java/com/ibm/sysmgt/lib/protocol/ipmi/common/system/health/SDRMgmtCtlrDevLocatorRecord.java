package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

/**
 * The Class SDRMgmtCtlrDevLocatorRecord.
 */
public class SDRMgmtCtlrDevLocatorRecord extends SDRRecord {
    
    /**
     * The Constructor.
     * 
     * @param record
     *            the record
     */
    public SDRMgmtCtlrDevLocatorRecord(byte[] record) {
        // Stores the raw buffer only; this class decodes no fields of its own.
        super (record) ;
    }
   //TODO ipmi:implement SDRMgmtCtlrDevLocatorRecord
}
