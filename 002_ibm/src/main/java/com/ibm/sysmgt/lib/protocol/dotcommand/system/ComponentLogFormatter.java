package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.system.component.ComponentActivityLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEvent;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * Builds the commands for reading the component logs and parses
 * the entries returned from them.
 */
public class ComponentLogFormatter extends CommandFormatter {

    /**
     * Entry layout in bytes: FRU 0-11, serial 12-23, manufacturer 24-27, slot 28, reserved 29-31.
     * That is 32 bytes in total, which is where COMPACT_EVENT_OFFSET begins.
     */
    protected final static int COMPLOG_FRU_OFFSET = 0;
    protected final static int COMPLOG_FRU_LENGTH = 12;
    protected final static int COMPLOG_SERIALNUMBER_OFFSET = 12;
    protected final static int COMPLOG_SERIALNUMBER_LENGTH = 12;
    protected final static int COMPLOG_MANUFACTURERID_OFFSET = 24;
    protected final static int COMPLOG_MANUFACTURERID_LENGTH = 4;
    protected final static int COMPLOG_SLOT_OFFSET = 28;
    protected final static int COMPLOG_RESERVED_OFFSET = 29;
    protected final static int COMPLOG_RESERVED_LENGTH = 3;
    
    /**
     * Event word masks. The action is in bits 31-30 and the seconds in bits 5-0 of the first word.
     * Hour, minute, month, day, year and slot are in the second word, at offset+4.
     */
    protected final static int COMPEVT_ACTION_MASK = 0xC0000000;
    protected final static int COMPEVT_ACTION_SHIFT = 30;
    protected final static int COMPEVT_SLOT_MASK = 0x0000001F;
    protected final static int COMPEVT_SLOT_SHIFT = 0;
    protected final static int COMPEVT_SECOND_MASK = 0x0000003F;
    protected final static int COMPEVT_SECOND_SHIFT = 0;
    protected final static int COMPEVT_HOUR_MASK = 0xF8000000;
    protected final static int COMPEVT_HOUR_SHIFT = 27;
    protected final static int COMPEVT_MINUTE_MASK = 0x07E00000;
    protected final static int COMPEVT_MINUTE_SHIFT = 21;
    protected final static int COMPEVT_MONTH_MASK = 0x001E0000;
    protected final static int COMPEVT_MONTH_SHIFT = 17;
    protected final static int COMPEVT_DAY_MASK = 0x0001F000;
    protected final static int COMPEVT_DAY_SHIFT = 12;
    protected final static int COMPEVT_YEAR_MASK = 0x00000FE0;
    protected final static int COMPEVT_YEAR_SHIFT = 5;
    /**
     * The reserved event bytes overlap the start of the first event word, because they are copied
     * from offset + 0.
     */
    protected final static int COMPEVT_RESERVED_OFFSET = 0;
    protected final static int COMPEVT_RESERVED_LENGTH = 3;
    
    protected final static int COMPACT_EVENT_OFFSET = 32;
    protected final static int COMPACT_ENTRY_OFFSET = 0;

    /**
     * Returns a Command byte array for reading the Component Log.<br>
     *
     * @return    Command byte array Command data byte array
     *
     */
    public static byte[] getComponentLogReadCmd() {
        byte[] cmd;
        
        cmd = format(Commands.SPC_STAT_VPD_READ_LOG);
        
        return cmd;
    }
    
    /**
     * Returns a Command byte array for reading the next entry of the
     * Component Log.
     *
     * @return    Command byte array Command data byte array
     */
    public static byte[] getComponentLogReadNextCmd() {
        // Sub-command 0x03 asks for the next entry, while the initial read uses the plain command.
        return format((byte) 0x03, 
                Commands.SPC_STAT_VPD_READ_LOG,
                new byte[0], 
                0);
    }
    
    /**
     * <p>
     * Extracts a ComponentLogEntry from the data returned
     * from the firmware.
     * </p>
     *
     * @param result command data byte array
     *
     * @return ComponentLogEntry extracted 
     *
     * @throws SPException
     */
    public static ComponentLogEntry getComponentLogEntryFromCmd(byte[] result) 
        throws SPException
    {
        if (validate(result)) {
            byte[] data = getData(result);
            
            // Empty data marks the end of the log. Callers iterate until NoMoreDataException is
            // thrown.
            if (data.length == 0)
                throw new NoMoreDataException();
            
            return getComponentLogEntryFromData(data, COMPACT_ENTRY_OFFSET);
        }
        else {
            /* this is an unreachable statement, because an
             * exception would be thrown in validate.  but
             * we need a return statement here anyway.    */
            ASMLog.error.println("UNREACHABLE STATEMENT!");
            (new Exception()).printStackTrace(ASMLog.error);
            return null;
        }
    }
    

    /**
     * Returns a Command byte array for reading the Component Activity Log.<br>
     *
     * @return    Command byte array Command data byte array
     *
     */
    public static byte[] getComponentActivityLogReadCmd() {
        return format((byte) 0x02,
                Commands.SPC_STAT_VPD_READ_ACT_LOG,
                new byte[0], 
                0);
    }

    /**
     * Returns a Command byte array for reading the next entry of the
     * Component Activity Log.
     *
     * @return    Command byte array Command data byte array
     */
    public static byte[] getComponentActivityLogReadNextCmd() {
        return format((byte) 0x03, 
                Commands.SPC_STAT_VPD_READ_ACT_LOG,
                new byte[0], 
                0);
    }

    /**
     * <p>
     * Extracts a ComponentActivityLogEntry from the data returned
     * from the firmware.
     * </p>
     *
     * @param result command data byte array
     *
     * @return ComponentActivityLogEntry extracted 
     *
     * @throws SPException
     */
    public static ComponentActivityLogEntry getComponentActivityLogEntryFromCmd(byte[] result) 
        throws SPException
    {
        if (validate(result)) {
            byte[] data = getData(result);
            
            if (data.length == 0)
                throw new NoMoreDataException();
 
            ComponentLogEntry entry = getComponentLogEntryFromData(data, COMPACT_ENTRY_OFFSET);
            // An activity entry is a 32-byte component entry followed by the event, so the data
            // must be at least 40 bytes long.
            ComponentLogEvent event = getComponentLogEventFromData(data, COMPACT_EVENT_OFFSET);
            
            return new ComponentActivityLogEntry(entry, event);
        }
        else {
            /* this is an unreachable statement, because an
             * exception would be thrown in validate.  but
             * we need a return statement here anyway.    */
            ASMLog.error.println("UNREACHABLE STATEMENT!");
            (new Exception()).printStackTrace(ASMLog.error);
            return null;
        }
    }

    /**
     * <p>
     * Extracts a ComponentLogEvent instance from the data returned.  The offset
     * is the place that the log's event occurs in the byte array.
     * </p>
     * 
     * @param data
     * @param offset
     * @return ComponentLogEvent
     * @throws SPException
     */
    protected static ComponentLogEvent getComponentLogEventFromData(byte [] data, int offset) throws SPException {
        Dump.dump(ASMLog.verbose, "LIB - DC.SYS -- ComponentLogFormatter.getComponentLogEventFromData()", data);
        
        Calendar _timeStamp = convertLogEventTimeToCalendar(data, offset);
        byte _action = getActionFromComponentLogEvent(data, offset);
        byte _slot = getSlotFromComponentLogEvent(data, offset);
        byte[] _reserved = new byte[COMPEVT_RESERVED_LENGTH]; 
        System.arraycopy(data, offset + COMPEVT_RESERVED_OFFSET, _reserved, 0, COMPEVT_RESERVED_LENGTH);
        
        return new ComponentLogEvent(_timeStamp, _action, _slot, _reserved);
    }
    
    /**
     * Takes the raw data returned from reading an activity log entry and returns
     * a calendar object representing the timestamp field of the event.
     * 
     * 
     * @param raw
     * @param offset
     * @return
     */
    public static Calendar convertLogEventTimeToCalendar(byte[] raw, int offset) 
            throws DataInvalidException {
        Calendar result = Calendar.getInstance();
        // Bits are masked from the signed int, so the top bits of the hour field are intact. The
        // unsigned shift keeps the hour non-negative.
        int data = (int)NetworkByteOrder.ReadULONG(raw, offset + 4);
        int year;
        int month;
        int day;
        int hour;
        int minutes;
        int seconds;

        // two-digit year: 90-99 map to the 1900s, everything below to the 2000s
        year = (data & COMPEVT_YEAR_MASK);
        year >>>= COMPEVT_YEAR_SHIFT;
        ASMLog.verbose.println("ComponentLogFormatter.convertLogEventTimeToCalendar() year " + 
                "before adjust: " +
                year);
        // A year field holds 7 bits (0-127). Values 100 and above are rejected, 90-99 become 199x
        // and 0-89 become 20xx. For example, 5 becomes 2005.
        if (year > 99) {
            throw new DataInvalidException("invalid year in component log event timestamp");
        } else if (year > 89) {
            year += 1900;
        } else {
            year += 2000;
        }
        result.set(Calendar.YEAR, year);
        ASMLog.verbose.println("ComponentLogFormatter.convertLogEventTimeToCalendar() " + 
                "year after adjust: " + 
                year);

        month = (data & COMPEVT_MONTH_MASK); 
        month >>>= COMPEVT_MONTH_SHIFT;
        // The field stores 1-12. A stored 0 becomes -1, which lenient Calendar rolls back into the
        // previous year.
        month--; // Calendar months are zero-indexed
        result.set(Calendar.MONTH, month);
        ASMLog.verbose.println("ComponentLogFormatter.convertLogEventTimeToCalendar() " + 
                "Month: " + 
                month);
        
        day = (data & COMPEVT_DAY_MASK);
        day >>>= COMPEVT_DAY_SHIFT;
        result.set(Calendar.DAY_OF_MONTH, day);
        ASMLog.verbose.println("ComponentLogFormatter.convertLogEventTimeToCalendar() " + 
                "Day of Month: " + 
                day);
        
        hour = (data & COMPEVT_HOUR_MASK);
        hour >>>= COMPEVT_HOUR_SHIFT; // note: zero-indexed 
        result.set(Calendar.HOUR_OF_DAY, hour);
        ASMLog.verbose.println("ComponentLogFormatter.convertLogEventTimeToCalendar() " + 
                "Hour of Day: " + 
                hour);

        minutes = (data & COMPEVT_MINUTE_MASK);
        minutes >>>= COMPEVT_MINUTE_SHIFT; // note: zero-indexed 
        result.set(Calendar.MINUTE, minutes);
        ASMLog.verbose.println("ComponentLogFormatter.convertLogEventTimeToCalendar() " + 
                "Minutes: " + 
                minutes);
        
        // seconds live in the first word of the event
        data = (int)NetworkByteOrder.ReadULONG(raw, offset);

        seconds = data & COMPEVT_SECOND_MASK;
        seconds >>>= COMPEVT_SECOND_SHIFT;
        result.set(Calendar.SECOND, seconds);
        ASMLog.verbose.println("ComponentLogFormatter.convertLogEventTimeToCalendar() " + 
                "Seconds: " + 
                seconds);

        return result;
    }
    
    /**
     * <p>
     * Extracts the slot of a ComponentLogEntry from the data returned
     * from the firmware.
     * </p>
     *
     * @param data command data byte array
     * @param offset start of the entry in the data
     *
     * @return slot extracted 
     *
     * @throws SPException
     */
    protected static byte getSlotFromComponentLogEntry(byte [] data, int offset) 
        throws SPException
    {
        byte temp;
        
        temp = data[offset + COMPLOG_SLOT_OFFSET];
        // The signed shift keeps the sign, so a slot byte of 0x80 or above gives a negative
        // result.
        temp >>= 3;
        
        return temp;
    }
    
    protected static byte getSlotFromComponentLogEvent(byte [] data, int offset) 
        throws SPException
    {
        int temp;
        
        // The slot is in the low 5 bits of the second event word, so it ranges from 0 to 31.
        temp = (int)NetworkByteOrder.ReadULONG(data, offset + 4);
        temp &= COMPEVT_SLOT_MASK;
        temp >>>= COMPEVT_SLOT_SHIFT;
        
        return (byte)temp;
    }

    protected static byte getActionFromComponentLogEvent(byte [] data, int offset) 
        throws SPException
    {
        int temp;
        
        temp = (int)NetworkByteOrder.ReadULONG(data, offset);
        temp &= COMPEVT_ACTION_MASK;
        // The action is 2 bits wide and ranges from 0 to 3. The unsigned shift avoids sign fill
        // from bit 31.
        temp >>>= COMPEVT_ACTION_SHIFT;
        
        return (byte)temp;
    }
    

    protected static ComponentLogEntry getComponentLogEntryFromData(byte [] data, int offset) 
        throws SPException
    {
        String _fruNumber = null;
        String _serialNumber = null;
        String _manufactureId = null;
        // The entry's slot byte is decoded by getSlotFromComponentLogEntry.
        byte _slot = getSlotFromComponentLogEntry(data, offset);
        byte[] _reserved = new byte[COMPLOG_RESERVED_LENGTH]; 
        System.arraycopy(data, offset + COMPLOG_RESERVED_OFFSET, _reserved, 0, COMPLOG_RESERVED_LENGTH);
             
        try {
            // Fixed-width fields are decoded as ASCII, so any padding bytes are kept. If the
            // charset lookup fails, the fields stay null and an entry with null strings is still
            // built.
            _fruNumber = new String(data, offset + COMPLOG_FRU_OFFSET, COMPLOG_FRU_LENGTH, "ASCII");
            _serialNumber = new String(data, offset + COMPLOG_SERIALNUMBER_OFFSET, COMPLOG_SERIALNUMBER_LENGTH, "ASCII");
            _manufactureId = new String(data, offset + COMPLOG_MANUFACTURERID_OFFSET, COMPLOG_MANUFACTURERID_LENGTH, "ASCII");
        }
        catch(UnsupportedEncodingException uee) {
            ASMLog.warning.println("ComponentLogFormatter.getComponentLogEntryFromCmd() Caught " +
                    uee);
        }
            
        return new ComponentLogEntry(_fruNumber, _serialNumber, _manufactureId, _slot, _reserved);
    }    
}
