/*
 * Builds component log and component activity log read requests and decodes their replies into
 * entry and activity-entry objects. Each reply is validated, its data section taken, and fixed
 * offsets applied: the entry starts at data byte 0 and, in an activity reply, the event starts at
 * byte 48. Numbers are read in network byte order and text as fixed-width ASCII. An empty data
 * section raises NoMoreDataException, which gives a read-next sequence its stopping point.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BladeCenterComponentLogFormatter extends CommandFormatter
{
///////////////////////////////////////////////////////////////////////
// Component log entry layout
///////////////////////////////////////////////////////////////////////
	protected static final int COMPLOG_RECORDSEQUENCE_OFFSET = 0x00;
	protected static final int COMPLOG_RECORDSEQUENCE_LENGTH = 2;
	protected static final int COMPLOG_NEXTTRACK_OFFSET = COMPLOG_RECORDSEQUENCE_OFFSET+COMPLOG_RECORDSEQUENCE_LENGTH;	// 2
	protected static final int COMPLOG_NEXTTRACK_LENGTH = 2;
	protected static final int COMPLOG_LASTEVENT_OFFSET = COMPLOG_NEXTTRACK_OFFSET+COMPLOG_NEXTTRACK_LENGTH;	// 4
	protected static final int COMPLOG_LASTEVENT_LENGTH = 2;
	protected static final int COMPLOG_RESERVED_OFFSET = COMPLOG_LASTEVENT_OFFSET+COMPLOG_LASTEVENT_LENGTH;	// 6
	protected static final int COMPLOG_RESERVED_LENGTH = 2;
	protected static final int COMPLOG_SLOT_OFFSET = COMPLOG_RESERVED_OFFSET+COMPLOG_RESERVED_LENGTH;
	protected static final int COMPLOG_TYPECODE_OFFSET = COMPLOG_SLOT_OFFSET+1;
	protected static final int COMPLOG_SISTRACK_OFFSET = COMPLOG_TYPECODE_OFFSET+1;	// 10
	protected static final int COMPLOG_SISTRACK_LENGTH = 2;
	protected static final int COMPLOG_FRU_OFFSET = COMPLOG_SISTRACK_OFFSET+COMPLOG_SISTRACK_LENGTH;	// 12
	protected static final int COMPLOG_FRU_LENGTH = 12;
	protected static final int COMPLOG_SERIALNUMBER_OFFSET = COMPLOG_FRU_OFFSET+COMPLOG_FRU_LENGTH;	// 24
	protected static final int COMPLOG_SERIALNUMBER_LENGTH = 12;
	/**
	 * Fixed at 32, so the manufacturer ID takes bytes 32-35; the machine type at 36-42 and the
	 * hardware revision at 43 are derived from it.
	 */
	protected static final int COMPLOG_MANUFACTURERID_OFFSET = 32;
	protected static final int COMPLOG_MANUFACTURERID_LENGTH = 4;
	protected static final int COMPLOG_MACHTYPE_OFFSET = COMPLOG_MANUFACTURERID_OFFSET+COMPLOG_MANUFACTURERID_LENGTH;	// 36
	protected static final int COMPLOG_MACHTYPE_LENGTH = 7;
	protected static final int COMPLOG_HWREVISION_OFFSET = COMPLOG_MACHTYPE_OFFSET+COMPLOG_MACHTYPE_LENGTH; // 43
	
///////////////////////////////////////////////////////////////////////
// Component activity log event layout
///////////////////////////////////////////////////////////////////////
	protected static final int COMPEVT_TRACK_OFFSET = 0x00;
	protected static final int COMPEVT_TRACK_LENGTH = 2;
	protected static final int COMPEVT_NEXTEVENT_OFFSET = COMPEVT_TRACK_OFFSET + COMPEVT_TRACK_LENGTH; // 2
	protected static final int COMPEVT_NEXTEVENT_LENGTH = 2;
	protected static final int COMPEVT_ACTION_OFFSET = COMPEVT_NEXTEVENT_OFFSET + COMPEVT_NEXTEVENT_LENGTH; // 4
	protected static final int COMPEVT_ACTION_LENGTH = 1;
	protected static final int COMPEVT_SLOT_OFFSET = COMPEVT_ACTION_OFFSET + COMPEVT_ACTION_LENGTH; // 5
	protected static final int COMPEVT_SLOT_LENGTH = 1;
	protected static final int COMPEVT_SISTRACK_OFFSET = COMPEVT_SLOT_OFFSET + COMPEVT_SLOT_LENGTH; // 6
	protected static final int COMPEVT_SISTRACK_LENGTH = 2;

	/**
	 * The seconds count spans event bytes 8-11, directly after the sister track field at 6-7.
	 */
	protected static final int COMPEVT_TIMESTAMP_OFFSET = 8;
	protected static final int COMPEVT_TIMESTAMP_LENGTH = 4;

	/**
	 * Start of the event in an activity reply's data; the entry ends at byte 43, bytes 44-47 are
	 * not read, and the event timestamp ends at byte 59 (48 + 8 + 4 - 1).
	 */
	protected static final int COMPACT_EVENT_OFFSET = 48;
	protected static final int COMPACT_ENTRY_OFFSET = 0;

	public static byte[] getComponentLogReadCmd()
	{
		return CommandFormatter.format(Commands.MM_STAT_VPD_READ_LOG);
	}
	
	/**
	 * Same command as getComponentLogReadCmd, but built through the four-argument format with
	 * leading byte 0x03 and no data.
	 */
	public static byte[] getComponentLogReadNextCmd()
	{
		return CommandFormatter.format((byte)0x03, Commands.MM_STAT_VPD_READ_LOG, new byte[0], 0);
	}
	
	public static BladeCenterComponentLogEntry getComponentLogEntryFromCmd(byte[] result)
		throws SPException
	{
        // If validate returns false, an error and a stack trace are logged and null is returned,
        // so callers must check for null.
        if (CommandFormatter.validate(result))
        {
			byte[] data = CommandFormatter.getData(result);
			// An empty data section is reported as NoMoreDataException instead of an entry.
			if (data.length == 0)
				throw new NoMoreDataException();
				
			return getComponentLogEntryFromData(data, COMPACT_ENTRY_OFFSET);
        } else
        {
			ASMLog.error.println("UNREACHABLE STATEMENT!");
			new Exception().printStackTrace(ASMLog.error);
			return null;
        }
	}

	public static byte[] getComponentActivityLogReadCmd()
	{
		// The two activity log requests differ only in the leading byte, 0x02 here and 0x03 for
		// read-next; neither sends data.
		return CommandFormatter.format((byte)0x02, Commands.MM_STAT_VPD_READ_ACT_LOG, new byte[0], 0);
	}
	
	public static byte[] getComponentActivityLogReadNextCmd()
	{
		return CommandFormatter.format((byte)0x03, Commands.MM_STAT_VPD_READ_ACT_LOG, new byte[0], 0);
	}

	/**
     * Parses the component activity log entry, including the event data.
     */
	public static BladeCenterComponentActivityLogEntry getComponentActivityLogEntryFromCmd(byte[] result)
		throws SPException
	{
        if (CommandFormatter.validate(result))
        {
			byte[] data = CommandFormatter.getData(result);
			if (data.length == 0)
				throw new NoMoreDataException();
				
			BladeCenterComponentLogEntry entry = getComponentLogEntryFromData(data, COMPACT_ENTRY_OFFSET);
			// The event is read from the same data starting at byte 48; a reply shorter than 54
			// bytes throws ArrayIndexOutOfBoundsException no later than the direct slot read at 48
			// + 5 = 53.
			BladeCenterComponentLogEvent event = getComponentLogEventFromData(data, COMPACT_EVENT_OFFSET);
			return new BladeCenterComponentActivityLogEntry(entry, event);
        } else
        {
			ASMLog.error.println("UNREACHABLE STATEMENT!");
			new Exception().printStackTrace(ASMLog.error);
			return null;
        }
	}

	protected static BladeCenterComponentLogEvent getComponentLogEventFromData(byte[] data, int offset)
		throws SPException
	{
		int _track = NetworkByteOrder.ReadUSHORT(data, offset + COMPEVT_TRACK_OFFSET);
		int _next = NetworkByteOrder.ReadUSHORT(data, offset + COMPEVT_NEXTEVENT_OFFSET);
		byte _action = data[offset + COMPEVT_ACTION_OFFSET];
		byte _slot = data[offset + COMPEVT_SLOT_OFFSET];
		int _sisTrack = NetworkByteOrder.ReadUSHORT(data, offset + COMPEVT_SISTRACK_OFFSET);
		// Passes the event's base offset, not the timestamp offset; the method adds 8 itself.
		Calendar _timeStamp = convertLogEventTimeToCalendar(data, offset);
		return new BladeCenterComponentLogEvent(
			_timeStamp,
			_action,
			_slot,
			_track,
			_next, 
			_sisTrack);
	}
	
	public static Calendar convertLogEventTimeToCalendar(byte[] data, int offset)
	{
		Calendar result = Calendar.getInstance();
		// seconds since the blade epoch
		long timeStamp = NetworkByteOrder.ReadULONG(data, offset + COMPEVT_TIMESTAMP_OFFSET);
		// Seconds are scaled to milliseconds and added to the blade epoch; for example 3600 gives
		// the epoch plus 3,600,000 ms. The product fits in a long for any 32-bit count.
		long eTime = (timeStamp * 1000) + BladeCenterLogEntry.BLADE_EPOCH.getTime();
		// The daylight test uses this unadjusted instant; in a zone with one-hour savings, a
		// daylight-time stamp moves back 3,600,000 ms.
		Date dateStamp = new Date(eTime);
		// In daylight time the zone's daylight saving amount is subtracted.
		if (TimeZone.getDefault().inDaylightTime(dateStamp))
			dateStamp = new Date(eTime - TimeZone.getDefault().getDSTSavings());
		result.setTime(dateStamp);
		return result;
	}
	
	/**
	 *  Get Slot information from Component Log Entry
	 */
	protected static byte getSlotFromComponentLogEntry(byte[] data, int offset)
		throws SPException
	{
		byte temp = data[ COMPLOG_SLOT_OFFSET + offset ];
		// slot is held above the low 3 bits
		temp = (byte)(temp >> 3);
		return temp;
	}

	protected static BladeCenterComponentLogEntry getComponentLogEntryFromData(byte[] data, int offset)
		throws SPException
	{
		int _recSeq = NetworkByteOrder.ReadUSHORT(data, offset + COMPLOG_RECORDSEQUENCE_OFFSET);
		int _nextTrack = NetworkByteOrder.ReadUSHORT(data, offset + COMPLOG_NEXTTRACK_OFFSET);
		int _lastEvent = NetworkByteOrder.ReadUSHORT(data, offset + COMPLOG_LASTEVENT_OFFSET);
		byte[] _reserved = new byte[2];
		// Stored raw with its low three bits; getSlotFromComponentLogEntry gives the shifted
		// value.
		byte _slot = data[ offset + COMPLOG_SLOT_OFFSET ];	
		byte _typeCode = data[ offset + COMPLOG_TYPECODE_OFFSET ];
		int _sisTrack = NetworkByteOrder.ReadUSHORT(data, offset + COMPLOG_SISTRACK_OFFSET);
		String _fruNumber = null;
		String _serialNumber = null;
		String _manufactureId = null;
		String _machType = null;
		// Byte 43 is read with a direct index, so fewer than 44 bytes past offset throws
		// ArrayIndexOutOfBoundsException here if no earlier read has failed.
		byte _hwRev = data[ offset + COMPLOG_HWREVISION_OFFSET ];
		System.arraycopy(data, offset + COMPLOG_RESERVED_OFFSET, _reserved, 0, 2);
		try
		{
			// Each text field is a fixed-width ASCII slice with no trimming, so padding or NUL
			// bytes stay in the string.
			_fruNumber = new String(data, offset + COMPLOG_FRU_OFFSET, COMPLOG_FRU_LENGTH, "ASCII");
			_serialNumber = new String(data, offset + COMPLOG_SERIALNUMBER_OFFSET, COMPLOG_SERIALNUMBER_LENGTH, "ASCII");
			_manufactureId = new String(data, offset + COMPLOG_MANUFACTURERID_OFFSET, COMPLOG_MANUFACTURERID_LENGTH, "ASCII");
			_machType = new String(data, offset + COMPLOG_MACHTYPE_OFFSET, COMPLOG_MACHTYPE_LENGTH, "ASCII");
		} catch (UnsupportedEncodingException uee)
		{
			// The failure is only logged, and the entry is still built with null strings.
			ASMLog.warning.println("ComponentLogFormatter.getComponentLogEntryFromCmd() Caught " + uee);
		}
		
		return new BladeCenterComponentLogEntry(_fruNumber, _serialNumber, _manufactureId, _slot, _reserved, 
			_recSeq, _nextTrack, _lastEvent, _typeCode, _sisTrack, _machType, _hwRev);
	}
}
