package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

/**
 * The Class SDROEMRecord.
 */
public class SDROEMRecord extends SDRRecord {
    
  /**
   * The Constructor.
   * 
   * @param record
   *          the record
   */
    public SDROEMRecord(byte[] record) {
        // Holds the raw record only; it adds no field accessors.
        super (record) ;   
    }

   //TODO implement SDROEMRecord
}
