package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.UninitializedLogException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.LogEntryFilter;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Reads the service processor log newest-first in batches; firstRead records whether a LIFO walk
 * is under way.
 */
public class SystemLogProvider
	implements SystemLogProviderInterface
{
	private SPCmdBase spComm;
	private DCCommSession session;
	private SPClock clock;
	private boolean firstRead = false;
	private LogEntryFilter filter = null;


	// maximum log entries to return on a bulkSend
	protected static final int MAX_MULTI_SEND = 35;

	/**
		Initial count of zero recursion iterations for {@link #logEntriesHelper(Vector, int, boolean, boolean, int) logEntriesHelper}
		for any call to {@link #logEntriesHelper(Vector, int, boolean, boolean) logEntriesHelper}.
		(Does not include the first itteration.)
		@see #logEntriesHelper(Vector, int, boolean, boolean)
		@see #logEntriesHelper(Vector, int, boolean, boolean, int)
	*/
	private static final int RECURSION_COUNT_START = 0;

	/**
		Constructor

		@param _spComm Service processor connection; a dot command session is built from it.
	**/
	public SystemLogProvider(SPCmdBase _spComm)
	{
		session = new DCCommSession(_spComm);
		spComm = _spComm;
		clock = new SPClock(_spComm);
	}

	/**
		Constructor
		@param _session Dot Command session
	*/
	public SystemLogProvider(DCCommSession _session)
	{
		session = _session;
		spComm = session.getBase();
		clock = new SPClock(spComm);
	}

	public int rLogEntries(Vector entries)
		throws
			SPException
	{
		return logEntriesHelper(entries, MAX_MULTI_SEND, true, true);
	}

	protected int logEntriesHelper(Vector entries, int numSends, boolean readFirst, boolean readAll)
		throws
			SPException
	{
		return logEntriesHelper(entries, numSends, readFirst, readAll, RECURSION_COUNT_START);
	}

	/**
		Helper for {@link #rLogEntries(Vector) rLogEntries} & {@link #rNextLogEntries(Vector) rNextLogEntries}
		@param entries the vector to contain all the newly found log entries
		@param numSends the number of log entries to retreive
		@param readFirst whether to start at the most recent entry (true) or continue from the last read (false)
		@param readAll Whether or not to...
			read ALL entries between the starting point & the end of the log.
		@param recursionCounter Parameter to pass the recursion interation number
			from a parent call to a child call.
			Do NOT call this method directly with this parameter: use the
			other versions of {@link #logEntriesHelper(Vector, int, boolean, boolean) logEntriesHelper}  instead.
			@see #RECURSION_COUNT_START
	**/
	private int logEntriesHelper(Vector entries, int numSends, boolean readFirst, boolean readAll, int recursionCounter)
		throws
			SPException
	{
		ASMLog.verbose.println("LIB - SYS -- SystemLogProvider.logEntriesHelper: "
				+"Entering recursion number "+recursionCounter
				+" oflogEntriesHelper for "+numSends+" entries");

		// init the value to be returned
		int retVal = 0;

		// init the send & failure arrays
		SPCommException[] failures = new SPCommException[numSends];
		byte[][] allSends = new byte[numSends][];

		int i,
		 	n;
		byte[] cmd = null;
		SPLogEntry logEntry = null;

		// Only the first command of a fresh read asks for the newest entry; all later ones, here
		// and in recursive calls, ask for the next entry.
		if (readFirst)
		{
			// The LIFO nature of POST/SEL logs allows us to get the most
			// recent entry first
			cmd = SystemLogFormatter.getPOSTReadEntry(true);
			// But continue after the first entry
			allSends[0] = cmd;
			cmd = SystemLogFormatter.getPOSTReadEntry(false);
			for (i=1; i<numSends; ++i)
			{
				allSends[i] = cmd;
			}
			firstRead = true;
		}
		else
		{
			cmd = SystemLogFormatter.getPOSTReadEntry(false);
			// init the send array
			for (i=0; i<numSends; ++i)
			{
				allSends[i] = cmd;
			}
		}
		// The bulk send puts each reply back into allSends in place, and a per-slot exception into
		// failures.
		spComm.sendCommand(allSends, failures);
		// Examine the responses
		n = 0;
		for (i=0; i<allSends.length; ++i)
		{
			// A failed slot is logged and skipped, so one bad reply does not end the batch.
			if (null == failures[i])
			{
				logEntry = SystemLogFormatter.getPOSTReadEntry(allSends[i], clock);
				if (null != logEntry)
				{
					// Entries rejected by the filter still use up a request but are not counted in
					// n, which makes a further batch more likely.
					if ((filter == null) || filter.entryMatches(logEntry))
					{
						entries.addElement(logEntry);
						n++;
					}
				}
				else if (null == logEntry)
				{
					// We've found a 0-length logEntry, and thus the end of the log

					// Note where we found the end of the log
					ASMLog.verbose.println("LIB - SYS -- SystemLogProvider.logEntriesHelper: "
							+"Found last log entry during iteration number "
							+i+" of recursion "+recursionCounter
							+" of logEntriesHelper!");
					// Reaching the end resets firstRead, so rNextLogEntries throws until a new
					// read from the newest entry starts.
					firstRead = false;
					break;
				}
			}
			else
			{
				ASMLog.warning.println("LIB - SYS -- Bulk sendcommand caught SPCommException: "+failures[i]);
			}
		}



		//
		// Read more entries if necessary...
		//

		// ...IF the last logEntry & EITHER of the following hold true:
		//
		if (
			// 1) still un-filled requests left &... // <-- AND!
			//    ...still more entries available
			(
				// ...the end of the log hasn't been reached
				// IF:
				//    last logEntry != null 
				//    AND
				//    still un-filled requests left
				// THEN:
				//    CALL AGAIN!
				(null != logEntry)
				// AND still un-filled requests left
				&&
				(
					(
						// IF still un-filled requests left? YES:
						(numSends != n)
					)
					// CALL AGAIN!
				)
			)
			||
			// 2) if the read was to continue until the end & the end wasn't reached
			(
				// IF last logEntry != null
				// AND readAll && else readNext
				(null != logEntry)
				&& readAll
			)
		)
		{
			if (readAll == false)
			{
				// Partial reads ask only for the shortfall; e.g. 10 requested with 7 kept asks for
				// 3 more.
				int findUntilRequested = numSends - n;
				retVal = n + logEntriesHelper(entries, findUntilRequested, false, false, recursionCounter+1);
			}
			else
			{
				// Full reads keep fetching batches of numSends until an empty reply marks the end
				// of the log, so stack depth grows with log size.
				retVal = n + logEntriesHelper(entries, numSends, false, true, recursionCounter+1);
			}
		}
		else 
		{
			retVal = n;
		}
		ASMLog.verbose.println("LIB - SYS -- SystemLogProvider.logEntriesHelper: found "+n
				+" log entries during recursion "
				+recursionCounter);
		if (RECURSION_COUNT_START == recursionCounter)
		{
			ASMLog.verbose.println("LIB - SYS -- SystemLogProvider.logEntriesHelper: returning "
					+retVal+" total log entries");
		}
		return retVal;
	}

	public LogEntry[] getLogEntries()
		throws
			SPException
	{
		Vector entryVector = new Vector();

		int count = rLogEntries(entryVector);
		// The count returned matches the entries added to the vector because the caller supplies a
		// new, empty vector.
		SPLogEntry[] entries = new SPLogEntry[count];
		for (int i=0; i<count; i++)
		{
			entries[i] = (SPLogEntry)entryVector.elementAt(i);
		}
		return entries;
	}

	public int rLogEntries(Vector entries, int count)
		throws
			SPException
	{
		return logEntriesHelper(entries, count, true, false);
	}

	public int rNextLogEntries(Vector entries, int count)
		throws
			SPException
	{
		if (!firstRead)
		{
			throw new UninitializedLogException();
		}

		return logEntriesHelper(entries, count, false, false);
	}

	public LogEntry getLogEntry()
		throws
			SPException
	{
		Vector entryVector = new Vector();
		SPLogEntry entry = null;

		rLogEntries(entryVector, 1);
		if (entryVector.size() > 0)
		{
			entry = (SPLogEntry)entryVector.elementAt(0);
		}
		return entry;
	}

	public LogEntry getNextLogEntry()
		throws
			SPException
	{
		Vector entryVector = new Vector();
		SPLogEntry entry = null;
		// Forces firstRead so a single next-entry read works even with no earlier read from the
		// newest entry.
		firstRead = true;
		rNextLogEntries(entryVector, 1);
		if (entryVector.size() > 0)
		{
			entry = (SPLogEntry)entryVector.elementAt(0);
		}
		return entry;
	}

	public int rNextLogEntries(Vector entries)
		throws
			SPException
	{
		if (!firstRead)
		{
			throw new UninitializedLogException();
		}
		return logEntriesHelper(entries, MAX_MULTI_SEND, false, true);
	}

	public boolean clearLog()
		throws
			SPException
	{
		byte cmd[] = SystemLogFormatter.getClearLogCmd();
		cmd = spComm.sendCommand(cmd);
		return SystemLogFormatter.validate(cmd);
	}

	/**
		Set which log entry types this log provider will return
	*/
	public void setFilter(LogEntryFilter _filter)
	{
		filter = _filter;
	}

	/**
		Get the currently enabled log entry types for this log provider
	*/
	public LogEntryFilter getFilter()
	{
		return filter;
	}

	/**
		Turns off log filtering.
	*/
	public void clearFilter()
	{
		filter = null;
	}
	
	/**
		Gets whether or not the SP event log is monitored for being full.
	*/
	public boolean getMonitorEventLog()
		throws
			SPException
	{	
		try
		{
			byte[] cmd = CommandFormatter.format(Commands.SPC_DISABLE_LOG_FULL_NOTICE);
			cmd = session.getBase().sendCommand(cmd);
			if (!CommandFormatter.validate(cmd)) return false;
			byte[] data = CommandFormatter.getData(cmd);
			// 0x03 means the full-log notice is disabled; any other value counts as monitoring on.
			if (data[0] != 0x03)
				return true;
			else
				return false;
		}
		catch (SPException spe)
		{
			ASMLog.info.println("SystemLogProvider::getMonitorEventLog()  caught "+spe);
			return false;
		}
	}
	
	/**
		Set whether or not to monitor the SP event log for being full.
		@param enabled if true, will monitor the SP event log (and alert if full)
	*/
	public void setMonitorEventLog(boolean enabled)
		throws
			SPException
	{
		ASMLog.verbose.println("LIB - SYS -- SystemLogProvider::setMonitorEventLog being asked to set to  "+enabled);
		byte data[] = new byte[1];
		if (enabled)
		{
			data[0] = 0x00;
		}
		else
		{
			// Writes 0x03 to disable the notice and 0x00 to enable it, matching the check in
			// getMonitorEventLog.
			data[0] = 0x03;
		}
		if (!CommandFormatter.validate(session.getBase().sendCommand(CommandFormatter.format(Commands.SPC_DISABLE_LOG_FULL_NOTICE, data, 1))))
		{
			throw new CmdFailedException();
		}
	}
}
