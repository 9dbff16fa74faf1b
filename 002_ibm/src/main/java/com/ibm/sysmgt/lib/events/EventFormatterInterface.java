package com.ibm.sysmgt.lib.events;

/**
 * This interfaces defines the basics of a plugin formatter.
 */
public interface EventFormatterInterface {

    /**
     * This method needs to be implemented to return the specific event decoding for the
     * type of formatter.  This acts like a generic interface for decoding an event
     * without needing to know how all the formatters actually work.
     * @param evt the event to be processed
     */
    public ASMEvent parseEvent(byte[] evt);

}
