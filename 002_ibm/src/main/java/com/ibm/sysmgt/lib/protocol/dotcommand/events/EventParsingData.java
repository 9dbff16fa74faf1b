package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.util.StringHelper;

import java.util.Enumeration;
import java.util.Vector;

/**
 * How to decode the events of one firmware event code (range): the event key for a condition
 * and the details to take from the event data. Held in an EventParsingTreeNode under the first
 * code of the range, read from EventParsingData.xml by EventParsingDataParser.
 */
public class EventParsingData {
    /**
     * Last 4-byte event code of the range; it may differ from the first code in the last byte only.
     */
    protected byte[] to;
    /**
     * Event condition this key applies to, or -1 for any condition.
     */
    protected int condition;
    /**
     * Event key given to the ASMEvent.
     */
    protected String key;
    /**
     * EventDetails: with a value, or with offset, byte count and adjust into the event data.
     */
    protected Vector details;

    /**
     * The arguments are stored as given; the parser passes the same to array to every entry of a
     * code, and details must not be null because eventDetails() reads it.
     */
    public EventParsingData(byte[] _to, int _condition, String _key, Vector _details) {
        to = _to;
        condition = _condition;
        key = _key;
        details = _details;
    }

    public byte[] to() {
        return to;
    }

    public int condition() {
        return condition;
    }

    public String key() {
        return key;
    }

    public Enumeration eventDetails() {
        // Enumerates the stored Vector itself, so changes to it show through.
        return details.elements();
    }

    public String toString() {
        // Gives, for example, "EventParsingData: KEY, -1, 0x01020304, [...]".
        return new StringBuffer("EventParsingData: ")
            .append(key)
            .append(", ")
            .append(condition)
            .append(", ")
            .append(StringHelper.fromByteArray(to))
            .append(", ")
            .append(details).toString();
    }
}
