package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

/*
 * Entity Associations SDR record class.
 */
public class SDRDevRelEntityAssocRecord extends SDRRecord {

    /**
     * Keeps the raw record bytes; no type check is made on them.
     */
    public SDRDevRelEntityAssocRecord(byte[] record)
    {
        super(record);        
    }
}
