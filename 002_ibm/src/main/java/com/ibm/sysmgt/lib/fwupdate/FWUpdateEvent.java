/*
 * Immutable firmware-update progress event made of an int type from the EVT_TYPE_ constants and an
 * int status from the EVT_STATUS_ constants, both fixed in a constructor. Subclasses add their own
 * payload and pass a fixed type to the two-argument constructor.
 */
package com.ibm.sysmgt.lib.fwupdate;

public class FWUpdateEvent {
    /**
     * Progress information
     */
    public static final int EVT_TYPE_WORKING = 0;
    public static final int EVT_TYPE_CMP_IMAGE_SEND = 1;
    public static final int EVT_TYPE_CMP_FLASH_INITIATE = 2;
    public static final int EVT_TYPE_CMP_FLASH_PREPARE = 3;
    public static final int EVT_TYPE_SP_RESTART = 4;
    public static final int EVT_TYPE_SP_FLASH_ERASE = 5;
    public static final int EVT_TYPE_FLASH_CHECKSUM = 6;
    public static final int EVT_TYPE_END = 7;

    /**
     * Status
     */
    public static final int EVT_STATUS_PREOPERATION = 65538;
    /**
     * Status codes start at 65536, so none of them equals any type code shown, which run from 0 to
     * 13.
     */
    public static final int EVT_STATUS_POSTOP_SUCCESS = 65536;
    public static final int EVT_STATUS_POSTOP_FAILED = 65537;
    public static final int EVT_STATUS_UNKNOWN = 65539;
    public static final int EVT_STATUS_ONGOING = 65540;
    
    /**
     * START is 8, numbered after END (7), so comparing type values numerically does not put START
     * before END.
     */
    public static final int EVT_TYPE_START = 8;
    
    // New event types for Eagle Flash
    public static final int EVT_TYPE_EAGLE_REQUEST_PERMISSION = 9;
    public static final int EVT_TYPE_EAGLE_REQUEST_BUFFER = 10;
    public static final int EVT_TYPE_EAGLE_WRITE_BYTES = 11;
    public static final int EVT_TYPE_EAGLE_BEGIN_FLASH = 12;
    public static final int EVT_TYPE_EAGLE_POLL_FOR_STATUS = 13;
    
    /**
     * Type of the progress event.
     */
    protected final int type;
    
    /**
     * Status of the progress event.
     */
    protected final int status;
    
    /**
     * The type-only form defaults the status to EVT_STATUS_PREOPERATION.
     */
    public FWUpdateEvent(int _type) {
        this.type = _type;
        this.status = EVT_STATUS_PREOPERATION;
    }
    
    public FWUpdateEvent(int _type, int _status) {
        this.type = _type;
        this.status = _status;
    }
    
    public int getType() {
        return this.type;
    }
    
    public int getStatus() {
        return this.status;
    }

}
