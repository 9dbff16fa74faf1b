package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This event factory handles any OOB events.
 */
public class OOBEventFactory extends ASMEventFactory
{

    /**
     * Return a list of masks that this factory can generate events for.
     * @return the list of masks
     */
    public byte[] supportedMasks()
    {
        //TO-DO:  Figure out how to get this from the SP
        return null;
    }

    /**
     * Return a list of of masks that are enabled on this system.  This
     * list must be a subset of the supported masks.
     * @return the list of masks
     */
    public byte[] enabledMasks() throws SPException
    {
        //TO-DO:  Figure out how to get this from the SP
        return null;
    }

    /**
     * Return the list of masks that are possible
     * @return the list of possible masks
     */
    public byte[] possibleMasks()
    {
        //TO-DO:  Figure out how to get this from the SP
        return null;
    }
    
    /**
     * This method quickly parses the raw buffer from a notification event and returns
     * the type of the event.
     * @param evt the array of event data to parse
     * @return the event type
     */
    public byte parseType(byte[] evt)
    {
        //TO-DO:  Pull this from the formatter
        return 0;
    }

    /**
     * This method takes the raw buffer from a notification event and returns an
     * ASMEvent object representing the data in the event.
     * @param evt the array of event data to parse
     * @return the parsed event
     */
    public ASMEvent parseEvent(byte[] evt)
    {
        //TO-DO:  pull this from the formatter
        return null;
    }
}
