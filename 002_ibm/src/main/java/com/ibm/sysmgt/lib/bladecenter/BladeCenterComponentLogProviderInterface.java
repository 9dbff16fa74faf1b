/*
 * Declares access to two per-component logs, the component log and the component activity log.
 * Each can be read in the same five ways: filling a Vector, filling it up to iMaxEntries,
 * returning an array, returning an array capped at iMaxEntries, or filling a caller-supplied
 * array. The reads may throw SPException, while the two reset methods declare no checked
 * exception.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterComponentActivityLogEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterComponentLogEntry;

import java.util.Vector;

public interface BladeCenterComponentLogProviderInterface
{
	public int getComponentLogEntries( Vector vEntries )
	throws SPException;

	public int getComponentLogEntries( Vector vEntries, int iMaxEntries )
	throws SPException;

	public BladeCenterComponentLogEntry[] getComponentLogEntries()
	throws SPException;

	public BladeCenterComponentLogEntry[] getComponentLogEntries( int iMaxEntries )
	throws SPException;

	public int getComponentLogEntries( BladeCenterComponentLogEntry[] bclee )
	throws SPException;

	public void resetComponentLog();

	public int getComponentActivityLogEntries( Vector vEntries )
	throws SPException;

	public int getComponentActivityLogEntries( Vector vEntries, int iMaxEntries )
	throws SPException;

	public BladeCenterComponentActivityLogEntry[] getComponentActivityLogEntries()
	throws SPException;

	public BladeCenterComponentActivityLogEntry[] getComponentActivityLogEntries( int iMaxEntries )
	throws SPException;

	public int getComponentActivityLogEntries( BladeCenterComponentActivityLogEntry[] bclee )
	throws SPException;


	public void resetComponentActivityLog();
}
