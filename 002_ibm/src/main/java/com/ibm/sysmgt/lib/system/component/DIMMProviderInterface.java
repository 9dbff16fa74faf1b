/*
 * Describes memory modules: the DIMM slot count, which slots hold a DIMM, and the total memory
 * installed. It also gives each DIMM's type, configuration, size, frequency, manufacturer ID and
 * location, part number, serial number and revision. Every per-DIMM property comes in two forms: a
 * whole array, or a single entry by index.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.SPException;

public interface DIMMProviderInterface {
	/**
	 * Type codes are not contiguous (2, 4, 7, 8), and 0 covers both an unknown type and an empty
	 * slot, so test against these constants rather than a range.
	 */
	public static final int DIMM_TYPE_EDO = 2;
	public static final int DIMM_TYPE_SDRAM = 4;
	public static final int DIMM_TYPE_DDR = 7;
	public static final int DIMM_TYPE_DDRII = 8;
	public static final int DIMM_TYPE_UNKNOWN_OR_NOTINSTALLED = 0;
	
	/**
	 * Configuration codes run 0 to 3; 3 means unknown, which is distinct from the type code 0.
	 */
	public static final int DIMM_CONFIGTYPE_NONPARITY = 0;
	public static final int DIMM_CONFIGTYPE_PARITY = 1;
	public static final int DIMM_CONFIGTYPE_ECC = 2;
	public static final int DIMM_CONFIGTYPE_UNKNOWN = 3;
	
	public int maxDIMM() throws SPException;
 	public boolean[] installedDIMM() throws SPException;
 	public int memoryInstalled() throws SPException;
	/**
	 * Each array-returning method has an index overload that returns one element of the same
	 * property.
	 */
	public int[] DIMMType() throws SPException;
	public int DIMMType(int index) throws SPException;
	public int[] DIMMConfiguration() throws SPException;	
	public int DIMMConfiguration(int index) throws SPException;
	public int[] DIMMSize() throws SPException;
	public int DIMMSize(int index) throws SPException;
	public int[] DIMMFrequency() throws SPException;
	public int DIMMFrequency(int index) throws SPException;
	public int[] DIMMManufacturerID() throws SPException;
	public int DIMMManufacturerID(int index) throws SPException;
	public int[] DIMMManufacturerLocation() throws SPException;
	public int DIMMManufacturerLocation(int index) throws SPException;
	public String[] DIMMPartNumber() throws SPException;
	public String DIMMPartNumber(int index) throws SPException;
	public String[] DIMMSerialNumber() throws SPException;
	public String DIMMSerialNumber(int index) throws SPException;
	public String[] DIMMRevision() throws SPException;
	public String DIMMRevision(int index) throws SPException;
}
