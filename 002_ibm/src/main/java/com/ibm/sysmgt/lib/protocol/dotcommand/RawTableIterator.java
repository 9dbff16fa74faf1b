package com.ibm.sysmgt.lib.protocol.dotcommand;

import java.util.NoSuchElementException;

/**
 * This class is used for a quick read through the raw command
 * table and is not intended to be used externally.
 */
class RawTableIterator
{
    ///current index
    protected int index = 0;
    //table we are working on
    protected byte[] raw = null;

    ///constructor, arg is the table we will be traversing
    RawTableIterator(byte[] _raw)
    {
        raw = _raw;
    }

    ///gets the next entry and moves forward one
    byte[] getNextEntry() throws NoSuchElementException
    {
        byte[] entry = null;
        try
        {
            //byte 0 is length
            byte length = raw[index];
            // The high bits of the length byte are masked off, so only the length bits count.
            length &= SupportedCommands.SEQUENCE_LENGTH_MASK;
            //length excludes the length byte itself, will be zero if at eof
            if (0==length) throw new NoSuchElementException();
            // One is added so the copied entry includes its own length byte; the next entry starts
            // right after it.
            length++;
            entry = new byte[length];
            System.arraycopy(raw, index, entry, 0, length);
            index += length;
        }
        catch(ArrayIndexOutOfBoundsException aioobe)
        {
            // Running past the table's end is reported the same way as a zero length, so callers
            // see one end condition.
            throw new NoSuchElementException();
        }
        return entry;
    }

    ///resets to beginning
    void reset()
    {
        index = 0;
    }

}
