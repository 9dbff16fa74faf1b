/*
 * Holds POST/BIOS vital product data: build ID, serial number, machine model, date, file name and
 * a numeric revision, plus a display version and a validity flag. The full constructor fills every
 * field and derives the version from the revision. The no-argument form leaves everything empty so
 * that the setters can fill it.
 */
package com.ibm.sysmgt.lib.system;

import java.util.GregorianCalendar;

public class PostBiosVPD {
	
	protected String buildID;
	protected String serialNumber;
	protected String machineModel;
	protected GregorianCalendar date;
	protected String filename;
	protected int revision;
	protected String version;
	/**
	 * No getter exists for this flag, so it is visible only through toString.
	 */
	protected boolean bValid;
	
	/**
	 * The version is built only here, as "1." + revision/10 + "." + revision%10. For example,
	 * revision 23 gives "1.2.3" and revision 5 gives "1.0.5".
	 */
	public PostBiosVPD(String _buildID, String _serialNumber, String _machineModel, GregorianCalendar _date, String _filename, int _revision, boolean _bValid) {
		StringBuffer vbuf;
		
		buildID = _buildID;
		serialNumber = _serialNumber;
		machineModel = _machineModel;
		date = _date;
		filename = _filename;
		revision = _revision;
		bValid = _bValid;
		
		vbuf = new StringBuffer();
		vbuf.append("1." + revision/10 + "." + revision%10);
		version = vbuf.toString();
	}
	/**
	 * Leaves the version null and the flag false.
	 */
	public PostBiosVPD() {
		buildID = null;
		serialNumber = null;
		machineModel = null;
		date = null;
		filename = null;
		revision = 0;
		version = null;
		
		bValid = false;
	}
	public String serialNumber() {
		return serialNumber;
	}
	public String buildID() {
		return buildID;
	}
	public String filename() {
		return filename;
	}
	public String machineModel() {
		return machineModel;
	}
	public GregorianCalendar date() {
		return date;
	}
	public int revision() {
		return revision;
	}
	public String version() {
		return version;
	}
	public void buildID(String _buildID) {
		buildID = _buildID;
	}
	public void serialNumber(String _serialNumber) {
		serialNumber = _serialNumber;
	} 
	public void machineModel(String _machineModel) {
		machineModel = _machineModel;
	} 
	public void revision(int _revision) {
		revision = _revision;
	} 
	public void filename(String _filename) {
		filename = _filename;
	} 
	public void date(GregorianCalendar _date) {
		date = _date;
	} 

	/**
	 * Writes the eight values, comma-separated, in declaration order; any null string field prints
	 * as "null". A null date prints "00/00/00"; otherwise the output holds the calendar's own
	 * toString dump, not a formatted date.
	 */
	public String toString() {
		StringBuffer						sbuf;
		
		sbuf = new StringBuffer();
		sbuf.append(buildID + ",");
		sbuf.append(serialNumber + ",");
		sbuf.append(machineModel + ",");
		if (date == null) {
			sbuf.append("00/00/00,");
		} else {
			sbuf.append(date.toString() + ",");
		}
		sbuf.append(filename + ",");
		sbuf.append(revision + ",");
		sbuf.append(version + ",");
		sbuf.append(bValid);
		return sbuf.toString();
	}
}
