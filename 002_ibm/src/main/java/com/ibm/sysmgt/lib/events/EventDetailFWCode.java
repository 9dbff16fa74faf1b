package com.ibm.sysmgt.lib.events;

import com.ibm.util.StringHelper;

/**
 * This defines the object to hold a firmware code from an Event detail object.
 */
public class EventDetailFWCode extends EventDetail
{
    /*
     * Members
     */
    public static final String KEY_FIRMWARE_CODE = "fw_code";
    /**
     * Names the Java type of the value, which is always the String built from the firmware bytes.
     */
    public static final String TYPE_FIRMWARE_CODE = "java.lang.String";


    /**
     * Create an EventDetailFWCode with the firmware code data.
     * @param code a raw byte array with the firmware code data
     */
    public EventDetailFWCode(byte[] code) {
        // The byte array is converted once here; the detail keeps only the resulting String.
        super(KEY_FIRMWARE_CODE, TYPE_FIRMWARE_CODE, StringHelper.fromByteArray(code));
    }



    /**
     * Returns a human readable string for this object.
     * 
     * @return a String value
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer("EventDetailFWCode: ");
        sb.append(this.key);
        sb.append(", ");
        sb.append(this.type);
        sb.append(", ");
        // Assumes value is not null; if the conversion returned null this call would throw
        // NullPointerException.
        sb.append(this.value.toString());
        return sb.toString();
    }


}
