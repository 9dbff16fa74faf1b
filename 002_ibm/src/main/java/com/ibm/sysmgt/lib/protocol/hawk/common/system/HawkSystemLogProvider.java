package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.UninitializedLogException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertReadLogRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgClearLogRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgReadNextLogRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertReadLogResponse;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.LogEntryFilter;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;

import java.util.Vector;

/**
 * The class <code>HawkSystemLogProvider</code> implements the
 * class <code>SystemLogProviderInterface</code> to provide the Hawk specific
 * implementation for the system log capability.
 *
 * @see SystemLogProviderInterface
 */
public class HawkSystemLogProvider implements SystemLogProviderInterface
{

    ///////////////////////////////////////////////////////////////////////////////
    //
    // local attributes
    //
    private boolean firstRead = false;
    /**
     * A null filter accepts every entry.
     */
    private LogEntryFilter filter = null;
    /**
     * Caps how many read requests go out in one batched send.
     */
    protected int MAX_BULK_SEND_SIZE = 2;

    private HawkCmdBase base;
    private HawkCommSession session;

    /**
     * Creates a new instance of Hawk System Log provider with default values.
     * @param _session The communication session for this provider.
     */
    public HawkSystemLogProvider(HawkCommSession _session)
    throws CmdUnsupportedException
    {

	// The session is stored without a null check, so a null session fails on the next line.
	session = _session;
	base = (HawkCmdBase)session.getCommProvider();
    }


    /**
     * Read the entries from the log file into an array.
     * @return a <code>LogEntry</code> array
     * containing log entries.
     */
    public LogEntry[] getLogEntries()
    throws SPException
    {
	Vector entryVector = new Vector();
	int count = rLogEntries(entryVector);
	// The vector holds only H8LogEntry objects added by getReadLogResponsesHelper, so the casts
	// below hold.
	H8LogEntry[] entries = new H8LogEntry[count];

	for (int i=0; i<count; i++)
 	    entries[i] = (H8LogEntry)entryVector.elementAt(i);
	return entries;
    }

    /**
     * Read the entries from the log file into a vector.
     * @param v The vector into which the entries should be put.
     * @return total number of entries read
     * containing log entries.
     * @see #setFilter
     */
    public int rLogEntries(Vector v)
    throws SPException
    {
	// Resetting the flag makes the next batch start with a read-first request, so the scan
	// restarts at the top of the log.
	firstRead = false;
	// Reads at most 125 entries; the count is the number of requests, so filtered-out entries
	// still use up the limit.
	rLogEntries(v, 125);
	return v.size();
    }

    /**
     * Read the first log entry from the log file.
     * @return <code>LogEntry</code>
     * containing first log entry
     */
    public LogEntry getLogEntry()
    throws SPException
    {
	Vector entryVector = new Vector();
	H8LogEntry entry = null;
	// Resetting the flag makes the read start with a read-first request at the top of the log.
	firstRead = false;
	rLogEntries(entryVector, 1);
	if (entryVector.size() > 0)
	    entry = (H8LogEntry)entryVector.elementAt(0);

	return entry;
    } // getLogEntry

    /**
     * Clear the filter
     */
    public void clearFilter()
    {
	filter = null;
    }

    /**
     * Read the next n entries from the log file into a vector.
     * @param n The number of entries to read.
     * @param v The vector into which the entries should be put.
     * @return total number of entries read
     * containing log entries.
     */
    public int rNextLogEntries(Vector v, int n)
    throws SPException
    {
	int anonymous_total = 0;

	// Read-next only makes sense once a read-first request has set the device's log position.
	if (firstRead == false) {
	    throw new UninitializedLogException();
	}

	// With firstRead true, every request in the batch is a read-next request.
	anonymous_total = getReadLogResponses(v, n);
	return anonymous_total;

    } // rNextLogEntries(Vector, int)

    /**
     * Read the next entries from the log file into a vector.
     *
     * @param v The vector into which the entries should be put.
     * @return total number of entries read
     * containing log entries.
     */
    public int rNextLogEntries(Vector v)
    throws SPException
    {

	int anonymous_total = 0;

	if (firstRead == false) {
	    throw new UninitializedLogException();
	}

	anonymous_total = getReadLogResponses(v, 125);

	return anonymous_total;
    } // rNextLogEntries(Vector)

    /**
     * Read up to n entries from the log file into a vector.
     * @param entries The vector into which the entries should be put.
     * @param n The number of entries to read.
     * @return total number of entries in the vector
     * @throws SPException if reading the log fails
     */
    public int rLogEntries(Vector entries, int n)
    throws SPException
    {
	return getReadLogResponses(entries, n);
    }

    /**
     * Read the next log entry from the log file.
     * @return <code>LogEntry</code>
     */
    public LogEntry getNextLogEntry()
    throws SPException
    {
	Vector entryVector = new Vector();
	H8LogEntry entry = null;
	// Setting the flag itself skips the uninitialized check, so this always issues read-next
	// requests even if no first read was done.
	this.firstRead = true;

	rNextLogEntries(entryVector, 1);
	if (entryVector.size() > 0)
	    entry = (H8LogEntry)entryVector.elementAt(0);
	return entry;
    }


    /**
     * Clear the contents of the log.
     * @exception SPCmdException
     * @exception SPCommException
     * @return true if no CmdFailedException occurs.
     */
    public boolean clearLog()
    throws SPException
    {

	MsgClearLogRequest request = new MsgClearLogRequest();
	this.base.sendCommand(request);
	return true;

    } // clearLog

    /**
     * Set filter for log related operations.
     * @param _filter The filter to be used.
     * @see #getLogEntries
     * @see #getLogEntry
     * @see #rLogEntries
     */
    public void setFilter(LogEntryFilter _filter)
    {
	filter = _filter;
    } // setFilter(LogEntryFilter)

    /**
     * Get filter being used for filtering system log entries.
     * @return The filter which is currently being used, or null
     * if no filter is being used.
     * @see #getLogEntries
     * @see #getLogEntry
     * @see #rLogEntries
     */
    public LogEntryFilter getFilter()
    {
	return filter;
    } // getFilter()

    // help get the correct server request
    protected HawkCmd getReadLogRequestCommand(boolean isFirst)
    {
	// The first request positions the log at its start; later requests step forward from the
	// current position.
	if(isFirst) {
	    return new AlertReadLogRequest();
	} else {
	    return new MsgReadNextLogRequest();
	}
    } // getReadLogRequestCommand(boolean)

    // help get the correct server response
    protected AlertReadLogResponse getReadLogResponseCommand(byte[] rawBytes)
    throws  CmdInvalidException
    {
	return new AlertReadLogResponse(rawBytes);
    } // getReadLogResponseCommand(byte[])


    // helper function to get the correct amount
    protected int getReadLogResponses(Vector entries, int amount)
    throws SPException
    {
	// Example: amount 125 with a maximum of 2 gives 63 batches of 2, which can request up to 126
	// entries.
	int bulkSendMax = MAX_BULK_SEND_SIZE;
	boolean isMore = true;
	// first, decide how many responses to send at one time
	// this will equal amount < MAX_BULK_SEND_SIZE ? amount : MAX_BULK_SEND_SIZE
	if (amount < bulkSendMax)
	    bulkSendMax = amount;
	// read the number needed
	for (int i = 0; i < amount && isMore == true; i += bulkSendMax) {
	    // send MAX_BULK_SEND_SIZE commands, get the responses
	    // and populate the vector with them
	    isMore = getReadLogResponsesHelper(entries, bulkSendMax);
	}
        return entries.size();
    }


    // helper function, send what we need and capture the response
    // into a vector
    protected boolean getReadLogResponsesHelper(Vector entries, int amount)
    throws SPException
    {
	// Every slot holds the same read-next command object; at most slot 0 is replaced with a
	// read-first request.
	HawkCmd[] cmdList = new HawkCmd[amount];
	SPCommException[] exc = new SPCommException[amount];
	// get the read-next command
	HawkCmd cmd = getReadLogRequestCommand(false);
	// fill up the request array
	for (int i = 0; i < amount; i++) {
	    cmdList[i] = cmd;
	    exc[i]     = null;
	}

	if ( false == firstRead ) {
	    // if this is the first call, adjust accordingly
	    firstRead   = true;
	    cmdList[0] = getReadLogRequestCommand(true);
	}

	// send the command list
	byte[][] result = new byte[amount][];
	// The allocation above is replaced by the array sendCommand returns; exc is filled with one
	// entry per failed request.
	result = this.base.sendCommand(cmdList, exc);

	// parse the job of putting in the responses into the vector
	for (int j = 0; j < (amount); j++) {
	    // if there were no exceptions for the current item, go into it
	    if (exc[j] == null) {
		H8LogEntry entry = new H8LogEntry(getReadLogResponseCommand(result[j]), this.session);

		// if we reach the last entry, we are done
		if (entry.isLastEntry()){
		    firstRead = false;
		    return false;
		}
		// if there is no filter or the entry matches the filter, add it
		if (filter == null || filter.entryMatches(entry))
		    entries.addElement(entry);
	    } else
		// a failed request stops the read with its exception
		throw exc[j];
	}
	return true;
    }

    /**
     * Determine whether events are recorded in the SEL whenever a performance
     * monitor threshold is passed.
     * @return <code>true</code> if events are recorded, otherwise
     * <code>false</code> is returned.
     * @see #setMonitorEventLog
     */
    public boolean getMonitorEventLog()
      throws SPException
      {
      throw new CmdUnsupportedException();
      } // end of getMonitorEventLog()

    /**
     * Specify whether events are recorded in the SEL whenever a performance
     * monitor threshold is passed.
     * @param enabled If <code>true</code> the events are recorded in
     * the SEL
     * @see #getMonitorEventLog
     */
    public void setMonitorEventLog(boolean enabled)
      throws SPException
      {
      throw new CmdUnsupportedException();
      } // end of setMonitorEventLog()

} // HawkSystemLogProvider
