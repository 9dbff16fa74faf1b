package com.ibm.sysmgt.lib.events;

/**
 * This defines the object to be used to hold a detail object from an Event.
 */
public class EventDetail {
    /*
     * Members
     */
    protected String key = null;
    /**
     * The value field is set only by the three-argument constructor; the raw form leaves it null
     * and fills offset, numBytes and adjust instead.
     */
    protected String type = null;
    protected Object value = null;
    protected int offset = 0;
    protected int numBytes = 0;
    /**
     * Added to the raw number to get the real value, for example raw 20 with adjust -10 gives 10;
     * meaningful only for numeric types.
     */
    protected int adjust = 0;


    /**
     * Create an EventDetail with all the data needed to recreate
     * @param _key the short key for the detail object value
     * @param _type the object type name
     * @param _value the value of the detail object
     */
    public EventDetail(String _key, String _type, Object _value) {
        // Offset, numBytes and adjust stay 0 in this form.
        this.key = _key;
        this.type = _type;
        this.value = _value;
    }


    /**
     * Create an EventDetail to hold raw detail object data.  This is used by a formatter to create the item
     * so the actual type and adjust can be set, but the value will come from processing of the
     * whole event in the format parser.
     * @param _key the short key for the detail object value
     * @param _type the object type name
     * @param _offset the starting offset of the data in the event array
     * @param _numBytes the number of bytes in the detail object
     * @param _adjust an value to add to the raw data to get real data (only used for numeric types)
     */
    public EventDetail(String _key, String _type, int _offset, int _numBytes, int _adjust)
    {
            // Value stays null here, which toString uses to choose the raw layout.
            this.key = _key;
            this.type = _type;
            this.offset = _offset;
            this.numBytes = _numBytes;
            this.adjust = _adjust;
    }

    /**
     * Returns the key for the event detail object.
     * @return a key.
     */
    public String key()
    {
            return this.key;
    }

    /**
     * Returns the type for the event detail object.
     * @return a type string
     */
    public String type()
    {
            return this.type;
    }

    /**
     * Returns the array offset for the event detail object.
     * @return offset
     */
    public int offset() {
            return this.offset;
    }

    /**
     * Returns the number of bytes for the event detail object.
     * @return number of bytes
     */
    public int numBytes() {
            return this.numBytes;
    }

    /**
     * Returns the adjust value for the event detail object.
     * @return adjust value
     */
    public int adjust() {
            return this.adjust;
    }

    /**
     * Returns the value for the event detail object.
     * @return a value object
     */
    public Object value() {
            return this.value;
    }
    /**
     * Returns a human readable string for this object.
     * @return a String value
     */
    public String toString() {
            StringBuffer sb = new StringBuffer("EventDetail: ");
            sb.append(this.key);
            sb.append(", ");
            sb.append(this.type);
            sb.append(", ");
            // A null value means the raw form, so the offset, byte count and adjust are printed
            // instead, for example "EventDetail: k, t, 4, 2, 0".
            if (this.value != null) {
                    sb.append(this.value.toString());
            } else {
                    sb.append(this.offset);
                    sb.append(", ");
                    sb.append(this.numBytes);
                    sb.append(", ");
                    sb.append(this.adjust);
            }

            return sb.toString();
    }


}
