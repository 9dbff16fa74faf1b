package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

/*
 * BMC Message channel Info type SDR record class.
 */
public class SDRBMCMsgChanInfoRecord extends SDRRecord {

    /**
     * Keeps the raw record bytes; no type check is made on them.
     */
    public SDRBMCMsgChanInfoRecord(byte[] record)
    {
        super(record);        
    }
}
