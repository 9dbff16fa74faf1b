/*
 * Reads two logs, the component log and the component activity log. Readers either fill a caller's
 * Vector or array and return an int, or return an array, optionally limited by a count. Each log
 * can also be reset.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Vector;

public interface ComponentLogProvider {

	public int getComponentLogEntries(Vector entries) throws SPException;
	public int getComponentLogEntries(Vector entries, int count) throws SPException;
	public ComponentLogEntry[] getComponentLogEntries() throws SPException;
	public ComponentLogEntry[] getComponentLogEntries(int count) throws SPException;
	/**
	 * Same entry type as the other readers; it has no activity-log counterpart.
	 */
	public ComponentLogEntry[] getTenComponentLogEntries() throws SPException;
	
	public int getComponentLogEntries(ComponentLogEntry[] entries) throws SPException;
	
	/**
	 * Unlike the readers, neither reset method declares SPException; this one returns a boolean,
	 * while the activity-log reset returns nothing.
	 */
	public boolean resetComponentLog();

	public int getComponentActivityLogEntries(Vector entries) throws SPException;
	public int getComponentActivityLogEntries(Vector entries, int count) throws SPException;
	
	public ComponentActivityLogEntry[] getComponentActivityLogEntries() throws SPException;
	public ComponentActivityLogEntry[] getComponentActivityLogEntries(int count) throws SPException;
	public int getComponentActivityLogEntries(ComponentActivityLogEntry[] entries)  throws SPException;
	public void resetComponentActivityLog();
}
