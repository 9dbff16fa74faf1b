package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

/**
 * The Class SDREntityAssocRecord.
 */
public class SDREntityAssocRecord extends SDRRecord {
    
    //
    // Offset constants within the record Data
    //
    //@formatter:off 
    protected static final int EA_KEY_FIELD_OFFSET = 5 ;
    /**
     * The key field spans five bytes starting where the containing entity id sits, so offsets 5
     * through 9 are the key.
     */
    protected static final int EA_KEY_FIELD_LENGTH = 5 ;
    
    /**
     * Offsets index recordBuf from its start, so the five header bytes come first and the record
     * body begins at 5.
     */
    protected static final int EA_CONTAINING_ENTITY_ID_OFFSET = 5;
    protected static final int EA_CONTAINING_ENTITY_INST_OFFSET = 6;
    protected static final int EA_ENTITY_ASSOC_FLAGS_OFFSET = 7;
    // entity association flags MASK values
    protected static final byte ENTITIES_SPECIFIED_AS_LIST_MASK = (byte) 0x80 ;
    protected static final byte LINKED_ASSOC_RECORDS_EXIST_MASK = (byte) 0x40 ;
    protected static final byte CONTAINER_PRESENCE_SENSOR_MASK =  (byte) 0x20 ;
    /**
     * Contained entities are stored as id/instance byte pairs at 8/9, 10/11, 12/13 and 14/15.
     */
    protected static final int EA_CONTAINED_ENTITY1_ID_OFFSET = 8;
    protected static final int EA_CONTAINED_ENTITY1_INST_OFFSET = 9 ;
    protected static final int EA_CONTAINED_ENTITY2_ID_OFFSET = 10 ;
    protected static final int EA_CONTAINED_ENTITY2_INST_OFFSET = 11 ;
    protected static final int EA_CONTAINED_ENTITY3_ID_OFFSET = 12 ;
    protected static final int EA_CONTAINED_ENTITY3_INST_OFFSET = 13 ;
    protected static final int EA_CONTAINED_ENTITY4_ID_OFFSET = 14 ;
    protected static final int EA_CONTAINED_ENTITY4_INST_OFFSET = 15 ;
  //@formatter:on
    
  /**
   * The Constructor.
   * 
   * @param record
   *          the record
   */
    public SDREntityAssocRecord(byte[] record) {
        // Only stores the buffer through the superclass; no length or record type check is made
        // here, so short buffers fail later on access.
        super (record) ;   
    }

    /**
     * Gets the container entity id.
     * 
     * @return the container entity id
     */
    public int getContainerEntityId() {
        // Masking with 0xFF turns the signed Java byte into its unsigned 0 to 255 value, so 0x90
        // reads as 144 rather than -112.
        int entityId = (recordBuf[EA_CONTAINING_ENTITY_ID_OFFSET]) & 0x00FF ;
        return entityId ;
    }
    /**
     * Gets the container entity inst.
     * 
     * @return the container entity inst
     */
    public int getContainerEntityInst() {
        int entityInst = (recordBuf[EA_CONTAINING_ENTITY_INST_OFFSET]) & 0x00FF ;
        return entityInst ;
    }
    /**
     * Checks if is entities specified as list.
     * 
     * @return true, if is entities specified as list
     */
    public boolean isEntitiesSpecifiedAsList() {
        // Masking with ~0x7F keeps only bit 7, so the result equals the mask exactly when that bit
        // is set.
        boolean entitiesAsList = ((recordBuf[EA_ENTITY_ASSOC_FLAGS_OFFSET] & (~0x7F)) == ENTITIES_SPECIFIED_AS_LIST_MASK) ? true : false ;
        return entitiesAsList ;
    }
    /**
     * Do linked records exist.
     * 
     * @return true, if successful
     */
    public boolean doLinkedRecordsExist() {
        // The flag is true only when bit 6 of the flags byte is set; other bits are ignored.
        boolean doLinkedRecordsExist = ((recordBuf[EA_ENTITY_ASSOC_FLAGS_OFFSET] & LINKED_ASSOC_RECORDS_EXIST_MASK) == LINKED_ASSOC_RECORDS_EXIST_MASK) ? true : false ;
        return doLinkedRecordsExist ;
    }
    /**
     * Checks if is presence sensor always present.
     * 
     * @return true, if is presence sensor always present
     */
    public boolean isPresenceSensorAlwaysPresent() {
        // The flag is true only when bit 5 of the flags byte is set.
        boolean presenceSensorAlwaysPresent = ((recordBuf[EA_ENTITY_ASSOC_FLAGS_OFFSET] & CONTAINER_PRESENCE_SENSOR_MASK) == CONTAINER_PRESENCE_SENSOR_MASK) ? true : false ;
        return presenceSensorAlwaysPresent ;
    }
    /**
     * Gets the contained entity id.
     * 
     * @param entityNumber
     *            the entity number
     * @return the contained entity id
     */
    public int getContainedEntityId(int entityNumber) {
        // No bound check: entityNumber 0 or below, or beyond what recordBuf holds, throws
        // ArrayIndexOutOfBoundsException, and 5 already reads past offset 15.
        int offset = (entityNumber-1) * 2 ;  // n'th entity is at offset 8 for n=1, 10 for n=2, etc.
        int containedEntityId = (recordBuf[EA_CONTAINED_ENTITY1_ID_OFFSET + offset ]) & 0x00FF ;
        return containedEntityId ;     
    }
    /**
     * Gets the contained entity inst.
     * 
     * @param entityNumber
     *            the entity number
     * @return the contained entity inst
     */
    public int getContainedEntityInst(int entityNumber) {
        // Same pair stride as the id, one byte later; entityNumber 2 reads offset 11.
        int offset = (entityNumber-1) * 2 ;
        int containedEntityInst = (recordBuf[EA_CONTAINED_ENTITY1_INST_OFFSET + offset]) & 0x00FF ;
        return containedEntityInst ;
    }
}
