package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

/**
 * The Class SDRGenericDevLocatorRecord.
 */
public class SDRGenericDevLocatorRecord extends SDRRecord {
    
    /**
     * The Constructor.
     * 
     * @param record
     *            the record
     */
    public SDRGenericDevLocatorRecord(byte[] record) {
        // Stores the raw record and adds no accessors for this record type.
        super (record) ;
    }
   //TODO ipmi:implement SDRGenericDevLocatorRecord
}
