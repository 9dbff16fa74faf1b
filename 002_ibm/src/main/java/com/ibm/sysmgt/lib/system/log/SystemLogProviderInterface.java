package com.ibm.sysmgt.lib.system.log;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Vector;

/**
 * Reads a system log through a current position and an optional LogEntryFilter. The "Next" methods
 * continue from where the last read stopped, so mixing them with the first-read methods changes
 * what the later calls return. A count of -1 means no limit. The filter applies to every read that
 * follows, until clearFilter is called. clearLog also resets the read position. Some reads return
 * the total number of entries in the log, others only the number appended to the vector, so check
 * which one a caller relies on before using the result. Log monitoring is a separate flag
 * controlled by get/setMonitorEventLog.
 */
public interface SystemLogProviderInterface
{
    /**
     * Reads log entries appending them to the passed in vector
     *
     * @param entries    Vector that reads will be appended to
     *
     * @return number of entries in the log
     */
    public 
    int
    rLogEntries(Vector entries) throws SPException;

    /**
     * Reads ALL log entries that match any filtering and returns an array of 
     * entries in the log
     *
     * @return array of the matching log entries
     */
    public
    LogEntry[]
    getLogEntries() throws SPException;

    /**
     * Reads the FIRST log entries that matches any filtering and returns it
     *
     * @return the log entry found, null if no entries match any filter
     */
    public
    LogEntry
    getLogEntry() throws SPException;

    /**
     * Reads a given number of log entries appending them to the passed in 
     * vector
     *
     * @param entries    Vector that reads will be appended to
     *
     * @param count      Maximum number of entries to read. A value of -1
     *                   means read all entries.
     *
     * @return number of entries actually added to the vector
     */
    public 
    int
    rLogEntries(Vector entries, int count) throws SPException;

    /**
     * Reads a given number of additional log entries appending them to the 
     * passed in vector from the last reads current position
     *
     * @param entries    Vector that reads will be appended to
     *
     * @param count      Maximum number of entries to read. A value of -1
     *                   means read all entries.
     *
     * @return number of entries actually added to the vector
     */
    public 
    int
    rNextLogEntries(Vector entries, int count) throws SPException;

    /**
     * Reads the next log entries that matches any filtering
     *
     * @return the log entry found, null if no more entries match any filter
     */
    public
    LogEntry
    getNextLogEntry() throws SPException;

    /**
     * Reads ALL next log entries that match any filtering and appends them
     * to the passed in vector
     *
     * @param entries    Vector that reads will be appended to
     *
     * @return number of entries in the log
     */
    public
    int
    rNextLogEntries(Vector entries) throws SPException;

    /**
     * Clears any entries in the log, and resets the ability to read it   
     *
     * @return boolean result of operation
     */
    public
    boolean 
    clearLog() throws SPException;
    
    /**
     * Set any filtering for log entries that will be read
     *
     * @param filter LogEntryFilter that defines the filter
     */
    public void 
    setFilter(LogEntryFilter filter);
    
    /**
     * Get any filtering for log entries that will be read
     *
     * @return LogEntryFilter that defines the filter
     */
    public LogEntryFilter 
    getFilter();
    
    /**
     * Clear any filtering for log entries that will be read
     */
    public void 
    clearFilter();

	/**
	 * Method getMonitorEventLog.
	 * <P>
	 * Gets the system event log monitoring flag value
	 * @return the value of the system event log monitoring flag
	 */
	public boolean getMonitorEventLog()
	throws SPException;
	
	/**
	 * Method setMonitorEventLog.
	 * <P>
	 * Sets the system event log monitoring flag value.
	 * @param monitor the value of the system event log monitoring flag
	 */
	public void setMonitorEventLog(boolean monitor)
	throws SPException;	 
}
