package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.system.vpd.FirmwareVPDBlob;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * This is the definition of the FirmwareVPD.  It is the object that contains
 * information about a piece of firmware on the system.  It includes the
 * build id, file name, date, revision and version of the firmware.
 */
public class FirmwareVPD
{
	/**
	 * Convert this FirmwareVPD object into a FirmwareVPDBlob.
	 * @param fw - The FirmwareVPD object to be converted to a FirmwareVPDBlob.
	 * @param type - The type of the firmware for this vpd entry (POST/BMC/MNGT)
	 *               Since at the time this is called, it is known which type
	 *               of firmware this is we'll set that value.
	 */
	public static FirmwareVPDBlob convertFirmwareVPDToFirmwareVPDBlob(FirmwareVPD fw, Integer type)
	{
		HashMap map = new HashMap();
		Object o = null;

		map.put("KEY_FW_TYPE", type);
		map.put("KEY_IMAGE_BUILD_ID", fw.buildID);
		map.put("KEY_IMAGE_TIMESTAMP", fw.cal);
		map.put("KEY_IMAGE_FILENAME", fw.filename);
		map.put("KEY_IMAGE_VERSION", fw.version);
		map.put("KEY_IMAGE_REVISION", new Integer(fw.revision));
		return new FirmwareVPDBlob(map);
	}

	/**
	 * Revision byte is read as two decimal digits after "1."; e.g. 23 gives "1.2.3" and 105 gives
	 * "1.10.5". Negative bytes give an empty string.
	 */
	public static String convertRevisionToVersion(byte rev)
	{
		if (rev < 0)
			return "";
		StringBuffer vbuf = new StringBuffer("1.");
		vbuf.append(rev / 10);
		vbuf.append(".");
		vbuf.append(rev % 10);
		return vbuf.toString();
	}

	/**
	 * Expects at least 32 bytes: build ID at 0, file name at 10, flag byte at 22, date text at 23
	 * in "MM?DD?YY" form, revision at 31.
	 */
	public FirmwareVPD(byte[] data)
	{
		rawDeviceSpecific = data;
		buildID = IntelByteBuffer.ReadASCIIZ(data, 0, 7);
		filename = IntelByteBuffer.ReadASCIIZ(data, 10, 12);
		dateString = IntelByteBuffer.ReadASCIIZ(data, 23, 8);
		String monthString = IntelByteBuffer.ReadASCIIZ(data, 23, 2);
		String dayString = IntelByteBuffer.ReadASCIIZ(data, 26, 2);
		String yearString = IntelByteBuffer.ReadASCIIZ(data, 29, 2);
		cal = null;
		try
		{
			// Calendar months are zero based, so the parsed month is lowered by one. A month or
			// day out of range is not rejected here.
			int month = Integer.parseInt(monthString) - 1;
			int day = Integer.parseInt(dayString);
			int year = Integer.parseInt(yearString);

			// two-digit year: below 90 is taken as 20xx, otherwise 19xx
			if (year < 90)
				year += 2000;
			else
				year += 1900;

			cal = new java.util.GregorianCalendar(year, month, day);
		}
		catch(NumberFormatException nfe)
		{
			ASMLog.error.println("FirmwareVPD: error parsing date: " +
				dateString);
			cal = null;
		}
        revision = data[31];

		valid = true;
		// A zero byte at offset 22 marks the entry as not valid; any other value counts as valid.
		if (data[22] == 0)
			valid = false;
		version = convertRevisionToVersion(revision);
	}

	public String buildID() { return buildID; }
	public String filename() { return filename; }
	public boolean valid() { return valid; }
	public GregorianCalendar date() { return cal; }
	public byte revision()  { return revision; }
	public String version()  { return version; }
    public byte[] rawDeviceSpecific() { return rawDeviceSpecific; }

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(buildID);
		buf.append(",");
		buf.append(filename);
		buf.append(",");
		buf.append(valid);
		buf.append(",");
		buf.append(dateString);
		buf.append(",");
		buf.append(revision);
		buf.append(",");
		buf.append(version);
		return buf.toString();
	}

	/**
	 * Returns null only if the ASCII charset is not supported by the runtime.
	 */
	protected String encode(byte[] data, int offset, int length)
	{
		String str;
		try
		{
			byte[] strBytes = new byte[length];
			System.arraycopy(data, offset, strBytes, 0, length);
			str = new String(strBytes, "ASCII");
			return str;
		}
		catch(UnsupportedEncodingException enc)
		{
			return null;
		}
	}

	// data
	String buildID;
	String filename;
	boolean valid;
	String dateString;
	GregorianCalendar cal;
	byte revision;
	String version;
	byte[] rawDeviceSpecific;
}
