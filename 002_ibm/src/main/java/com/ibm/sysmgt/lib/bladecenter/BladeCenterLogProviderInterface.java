/*
 * Declares reading of the chassis log into a Vector (optionally capped at iMaxEntries), as an
 * array, or one entry at a time, each with a separate Next form. It also declares clearing the log
 * and setting, reading or removing a BladeCenterLogEntryFilter.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterLogEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterLogEntryFilter;

import java.util.Vector;

public interface BladeCenterLogProviderInterface
{
	public int rLogEntries( Vector vEntries )
	throws SPException;
	
	public BladeCenterLogEntry[] getLogEntries()
	throws SPException;
	
	public BladeCenterLogEntry getLogEntry()
	throws SPException;
	
	public int rLogEntries( Vector vEntries, int iMaxEntries )
	throws SPException;

	public int rNextLogEntries( Vector vEntries, int iMaxEntries )
	throws SPException;

	public BladeCenterLogEntry getNextLogEntry()
	throws SPException;

	public int rNextLogEntries( Vector vEntries )
	throws SPException;

	public boolean clearLog()
	throws SPException;

	public void setFilter( BladeCenterLogEntryFilter bcef );
	
	public BladeCenterLogEntryFilter getFilter();

	public void clearFilter();

}
