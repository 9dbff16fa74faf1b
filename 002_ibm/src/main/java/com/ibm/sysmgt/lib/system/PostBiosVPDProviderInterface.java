/*
 * Supplies POST/BIOS vital product data, either whole as a PostBiosVPD through either of two
 * getters or as its separate fields. Every method is declared to throw SPException.
 */
package com.ibm.sysmgt.lib.system;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.GregorianCalendar;

public interface PostBiosVPDProviderInterface {
	public PostBiosVPD getVPD()						throws SPException;
	public PostBiosVPD getPostBiosVPD()				throws SPException;
	public String serialNumber()					throws SPException;
	public String buildID()							throws SPException;
	public String filename()						throws SPException;
	public String machineModel()					throws SPException;
	public GregorianCalendar date()					throws SPException;
	public int revision()							throws SPException;
}
