/*
 * Decodes one raw log record from the service processor into a LogEntry, reading big-endian fields
 * at fixed offsets: error-data end at 0, source mask at 4, severity and category mask at 8,
 * seconds since BLADE_EPOCH at 12, a 12-byte ASCII serial at 16, a name of up to 16 bytes at 28
 * and a 16-byte UUID at 44. Bytes from 60 hold the message up to the first NUL, and bytes after
 * that NUL, up to the error-data end, become raw error data. Static tables built at class load map
 * single-bit masks, keyed by hex string, to source and nature labels.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class BladeCenterLogEntry extends LogEntry
{
	// Source Types
	public static String	SRC_BLADE		= "BLADE";
	public static String	SRC_SWITCH		= "SWITCH";
	public static String	SRC_EXTERNAL	= "EXTERNAL";
	public static String	SRC_SP			= "SERVPROC";

	public static long		LOG_M2_INFO		= 0x00000001; // informational message
	public static long		LOG_M2_WARN		= 0x00000002; // warning message
	public static long		LOG_M2_ERROR	= 0x00000004; // error message

	/**
	 * Labels are in bit order: index 0 belongs to 0x10 and index 9 to 0x2000, matching the
	 * constants below and the nature table built from them.
	 */
	public static String	natureString[]	= {"AUTH","ENV","SWITCH","ENET","RS","PARTS","BACKUP","STATE","LOCAL","FLASH"};

	public static long		LOG_M2_AUTH		= 0x00000010; // authority
	public static long		LOG_M2_ENV		= 0x00000020; // enviorment
	public static long		LOG_M2_SWITCH	= 0x00000040; // switch
	public static long		LOG_M2_ENET		= 0x00000080; // eNet
	public static long		LOG_M2_RS		= 0x00000100; // remote support
	public static long		LOG_M2_PARTS	= 0x00000200; // parts
	public static long		LOG_M2_BACKUP	= 0x00000400; // backup/restore
	public static long		LOG_M2_STATE	= 0x00000800; // state
	public static long		LOG_M2_LOCAL	= 0x00001000; // local
	public static long		LOG_M2_FLASH	= 0x00002000; // flash

	/**
	 * Keys are lowercase hex strings with no leading zeros, as Long.toHexString produces, so
	 * lookups must format masks the same way.
	 */
	public static HashMap	sources;
	public static HashMap	nature;

	private static Calendar epochCalendar	= Calendar.getInstance();

	static{
		epochCalendar.set(1990, Calendar.JANUARY, 1, 0, 0, 0);
	}	// static

	/**
	 * This runs after the static block above has set the calendar, because static initializers run
	 * in text order, so the epoch is midnight of 1 January 1990 in the JVM's default time zone.
	 */
	public static final Date	BLADE_EPOCH	= epochCalendar.getTime();

	protected long				mask1;
	protected long				mask2;
	protected String			serialNumber	= null;
	protected String			name			= null;
	protected String			uuid			= null;
	protected byte[]			errorData		= null;

	static{
		// Build up the dictionary of known logging sources

		sources = new HashMap();

		long bitMask = 0x00000001;

		// Bits 0 to 13 map to BLADE 1 to BLADE 14; for example, key "1" is BLADE 1 and key "2000"
		// is BLADE 14.
		for (int i = 1; i < 15; i++)
		{
			String key = Long.toHexString(bitMask);
			String value = SRC_BLADE + " " + i;
			sources.put(key, value);
			bitMask = bitMask << 1;
		}	// for i

		// Bits 26 to 29 map to SWITCH 1 to SWITCH 4, with keys "4000000" through "20000000".
		bitMask = 0x04000000;

		for (int i = 1; i < 5; i++)
		{
			String key = Long.toHexString(bitMask);
			String value = SRC_SWITCH + " " + i;
			sources.put(key, value);
			bitMask = bitMask << 1;
		}	// for i

		sources.put(Long.toHexString(0x40000000), SRC_EXTERNAL);
		// This is written as a literal because the int 0x80000000 is negative, and widening it to
		// long gives the hex string "ffffffff80000000".
		sources.put("80000000", SRC_SP);

		// Populate nature list

		nature = new HashMap();

		bitMask = 0x00000010;

		// Keys "10" through "2000" map to natureString entries 0 through 9.
		for (int i = 0; i < 10; i++)
		{
			String key = Long.toHexString(bitMask);
			nature.put(key, natureString[i]);
			bitMask = bitMask << 1;
		}	// for i
	}	// static


	public BladeCenterLogEntry(byte[] cmd, SPClock clock)
	{
		super(cmd);

		// ERROR DATA LENGTH

		this.errorDataLength = NetworkByteOrder.ReadUSHORT(cmd, 0);

		// MASK1

		mask1 = NetworkByteOrder.ReadULONG(cmd, 4);
		String hexMask = Long.toHexString(mask1);
		// Only a mask with exactly one known bit set finds a label; any other value leaves
		// loggingSource null.
		loggingSource = (String) sources.get(Long.toHexString(mask1));

		// MASK2

		mask2 = NetworkByteOrder.ReadULONG(cmd, 8);
		hexMask = Long.toHexString(mask2);

		// TIME

		long timeStamp = NetworkByteOrder.ReadULONG(cmd, 12);
		// Seconds are scaled to milliseconds and added to the epoch, so a stamp of 86400 lands
		// 86,400,000 ms after BLADE_EPOCH.
		long eTime = (timeStamp * 1000L) + BLADE_EPOCH.getTime();
		Date dateStamp = new Date(eTime);

		if (TimeZone.getDefault().inDaylightTime(dateStamp))
		{
			// Subtracts the zone's daylight saving amount, since the entry falls in daylight
			// time.
			dateStamp = new Date(eTime - TimeZone.getDefault().getDSTSavings());
		}	// if

		time = Calendar.getInstance();
		time.setTime(dateStamp);

		// SERIAL NUMBER
		try{
			serialNumber = new String(cmd, 16, 12, "ASCII");
		}
		catch(Exception e){
			ASMLog.warning.println("BladeCenterLogEntry caught exception parsing serial number:");
			e.printStackTrace(ASMLog.warning);

			serialNumber = "";
		}

		// NAME

		int strLength = 0;

		// Counts name bytes from offset 28 until a NUL or 16 bytes, whichever comes first, so
		// "MM01" followed by NUL gives length 4.
		for (int i = 28; (cmd[i] != 0) && (strLength < 16); i++, strLength++);

		try{
			name = new String(cmd,28,strLength,"ASCII");
		}
		catch(Exception e){
			ASMLog.warning.println("BladeCenterLogEntry caught exception parsing name:");
			e.printStackTrace(ASMLog.warning);

			name = "";
		}	// catch

		// UUID

		int pos = 44;

		try{
			uuid = IntelByteBuffer.BytesToBlockSeparatedString(cmd, pos, 16);
		}
		catch(Exception e){
			ASMLog.warning.println("BladeCenterLogEntry caught exception parsing UUID:");
			e.printStackTrace(ASMLog.warning);

			uuid = "";
		}	// catch

		pos += 16;

		// MESSAGE

		int nullTerm = -1;

		// Keeps the first NUL before errorDataLength, so any following bytes are error data.
		for (int i = pos; i < errorDataLength; i++)
		{
			if (cmd[i] == 0)
			{
				nullTerm = i;
				break;
			}	// if null terminator
		}	// for

		// MESSAGE

		int endOfString = nullTerm;

		if (endOfString == -1)
		{
			endOfString = errorDataLength;
		}	// endOfString == -1

		byte[] messageData = new byte[endOfString - pos];
		System.arraycopy(cmd, pos, messageData, 0, endOfString - pos);

		// dataType records whether the message bytes pass the string-data test (2) or not (3); the
		// message is converted to printable form either way.
		if (StringHelper.isStringData(messageData))
		{
			dataType = 2; // string data
		}	// if StringHelper.isStringData(messageData)
		else
		{
			dataType = 3; // binary data
		}	// else

		message = StringHelper.toPrintableString(messageData);

		// ERROR DATA

		if ((nullTerm == -1) || ((nullTerm + 1) < errorDataLength))
		{
			// With an error-data end of 80, a NUL at 70 gives message bytes 60 to 69 and error
			// data 71 to 79. A NUL at 79 leaves errorData null. With no NUL, pos stays 60, so
			// errorData holds the same 20 bytes as the message.
			if (nullTerm > -1)
			{
				pos = nullTerm + 1;
			}	// if

			int length = errorDataLength - pos;

			errorData = new byte[length];
			System.arraycopy(cmd, pos, errorData, 0, length);
		}	// if there is some hex data
	}	// BladeCenterLogEntry()


	public String getSerialNumber()
	{
		return serialNumber;
	}	// getSerialNumber()


	public String getName()
	{
		return name;
	}	// getName()


	public String getUUID()
	{
		return uuid;
	}	// getUUID()


	public byte[] getRawErrorData()
	{
		return errorData;
	}	// getRawErrorData()


	/**
	 * Warning is tested before error, so a mask2 with both bits, such as 0x6, reports 'W'; with
	 * neither bit it reports 'I'.
	 */
	public byte getSeverity()
	{
		if ((mask2 & LOG_M2_WARN) == LOG_M2_WARN)
		{
			return 87; // 'W'
		}	// if
		else if ((mask2 & LOG_M2_ERROR) == LOG_M2_ERROR)
		{
			return 69; // 'E'
		}	// if

		return 73; // 'I'
	}	// getSeverity()


	public String getNature()
	{
		// Clears the three severity bits so only nature bits remain; a single nature bit such as
		// 0x20 yields ENV, while two nature bits or none find no key and return null.
		long mask = mask2 & ~(0x07);

		return (String) this.nature.get(Long.toHexString(mask));
	}	// getNature()


	public String getHexString() throws DataInvalidException
	{
		// Returns null when no error data was kept or it is empty; otherwise returns the printable
		// form of those bytes.
		if ((this.errorData != null) && (this.errorData.length > 0))
		{
			return StringHelper.toPrintableString(this.errorData);
		}	// if

		return null;
	}
}
