/*
 * Reads the service processor's POST log through the session's command base, sending one command
 * per entry: the first read of a pass uses readPOSTEntry(true), each later read uses
 * readPOSTEntry(false), and reading stops when an empty reply gives a null entry. An optional
 * filter decides which entries are added and counted, but rejected entries still use up reads. The
 * firstRead flag links the counted first read to the rNext methods, which continue that pass and
 * throw UninitializedLogException when no pass is open; reaching the end of the log closes the
 * pass.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeCenterLogProviderInterface;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.UninitializedLogException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;

import java.util.Vector;

public class BladeCenterLogProvider implements BladeCenterLogProviderInterface
{
	private SPCmdBase					spComm;
	protected DCCommSession				session				= null;
	private SPClock						clock				= null;
	private boolean						firstRead			= false; // keeps track of whether or not we've done a first read already - so that 'next' commands will work
	/**
	 * A null filter lets every entry through; it can be set or cleared at any time and applies
	 * from the next read on.
	 */
	private BladeCenterLogEntryFilter	filter				= null;


    public BladeCenterLogProvider(DCCommSession _session)
    {
		this.session = _session;
		this.spComm = session.getBase();
		this.clock = new SPClock(spComm);
	}	// BladeCenterLogProvider()


	public BladeCenterLogEntry[] getLogEntries() throws SPException
	{
		Vector entryVector = new Vector();
		int n = rLogEntries(entryVector);
		BladeCenterLogEntry[] entries = new BladeCenterLogEntry[n];

		for (int i = 0; i < n; i++)
		{
			entries[i] = (BladeCenterLogEntry) entryVector.elementAt(i);
		}	// for i

		return (entries);
	}	// getLogEntries()


	public BladeCenterLogEntry getLogEntry() throws SPException
	{
		Vector entryVector = new Vector();
		BladeCenterLogEntry entry = null;

		rLogEntries(entryVector, 1);

		if (entryVector.size() > 0)
		{
			entry = (BladeCenterLogEntry) entryVector.elementAt(0);
		}	// if entryVector.size() > 0

		return (entry);
	}	// getLogEntry()


	public BladeCenterLogEntry getNextLogEntry() throws SPException
	{
		Vector entryVector = new Vector();
		BladeCenterLogEntry entry = null;

		// Setting the flag here means the check in rNextLogEntries always passes, so this
		// continues a pass even if none was opened.
		firstRead = true;

		rNextLogEntries(entryVector, 1);

		if (entryVector.size() > 0)
		{
			entry = (BladeCenterLogEntry) entryVector.elementAt(0);
		}	// if entryVector.size() > 0

		return (entry);
	}	// getNextLogEntry()


	/**
	 * Unlike the counted form, this neither opens nor closes a pass for the rNext methods.
	 */
	public int rLogEntries(Vector entries) throws SPException
	{
		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry(true);
		cmd = spComm.sendCommand(cmd);
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);
		int n = 0;

		while (logEntry != null)
		{
			if ((filter == null) || filter.entryMatches(logEntry))
			{
				entries.addElement(logEntry);
				n++;
			}	// if we ought to add the entry

			cmd = BladeCenterLogFormatter.readPOSTEntry(false);
			cmd = spComm.sendCommand(cmd);
			logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);
		}	// while logEntry != null

		return (n);
	}	// rLogEntries()


	public int rLogEntries(Vector entries, int count) throws SPException
	{
		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry(true);
		cmd = spComm.sendCommand(cmd);
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);

		// Opens a pass so rNextLogEntries can continue where this read stops.
		firstRead = true;

		int n = 0;

		while ((logEntry != null) && (n < count))
		{
			if ((filter == null) || filter.entryMatches(logEntry))
			{
				entries.addElement(logEntry);
				n++;
			}	// if we ought to add the entry

			// Skipping the read once count is reached leaves the next entry unread for a later
			// rNext call. For example, with count 2 and a filter that rejects the first entry,
			// three reads return two entries and no fourth read is sent.
			if (n < count)
			{
				cmd = BladeCenterLogFormatter.readPOSTEntry(false);
				cmd = spComm.sendCommand(cmd);
				logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);
			}	// if n < count
		}	// while (logEntry != null) && (n < count)

		// The log ran out, so the pass is closed and rNext calls throw until a new first read.
		if (logEntry == null)
		{
			firstRead = false;
		}	// if logEntry == null

		return (n);
	}	// rLogEntries()


	public int rNextLogEntries(Vector entries) throws SPException
	{
		if (!firstRead)
		{
			throw new UninitializedLogException();
		}	// if !firstRead

		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry(false);
		cmd = spComm.sendCommand(cmd);
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);

		int n = 0;

		while (logEntry != null)
		{
			if ((filter == null) || filter.entryMatches(logEntry))
			{
				entries.addElement(logEntry);
				n++;
			}	// if we ought to add the entry

			cmd = BladeCenterLogFormatter.readPOSTEntry(false);
			cmd = spComm.sendCommand(cmd);
			logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);
		}	// while (logEntry != null)

		// The loop only ends on a null entry, so this always closes the pass.
		if (logEntry == null)
		{
			firstRead = false;
		}	// if logEntry == null

		return (n);
	}	// rNextLogEntries()


	public int rNextLogEntries(Vector entries, int count) throws SPException
	{
		if (!firstRead)
		{
			throw new UninitializedLogException();
		}	// if !firstRead

		byte[] cmd = BladeCenterLogFormatter.readPOSTEntry(false);
		cmd = spComm.sendCommand(cmd);
		BladeCenterLogEntry logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);

		int n = 0;

		// With count 0, the read above is still sent and nothing is added.
		while ((logEntry != null) && (n < count))
		{
			if ((filter == null) || filter.entryMatches(logEntry))
			{
				entries.addElement(logEntry);
				n++;
			}	// if we ought to add the entry

			if (n < count)
			{
				cmd = BladeCenterLogFormatter.readPOSTEntry(false);
				cmd = spComm.sendCommand(cmd);
				logEntry = BladeCenterLogFormatter.getPOSTReadEntry(cmd, clock);
			}	// if n < count
		}	// while (logEntry != null) && (n < count)

		if (logEntry == null)
		{
			firstRead = false;
		}	// if logEntry == null

		return (n);
	}	// rNextLogEntries()


	public boolean clearLog() throws SPException
	{
		byte[] cmd = BladeCenterLogFormatter.getClearLogCmd();
		cmd = spComm.sendCommand(cmd);

		// Returns the result of validating the reply; the firstRead flag is left as it was.
		return (CommandFormatter.validate(cmd));
	}	// clearLog()


	public BladeCenterLogEntryFilter getFilter()
	{
		return (filter);
	}	// getFilter()


	public void setFilter(BladeCenterLogEntryFilter _filter)
	{
		filter = _filter;
	}	// setFilter()


	public void clearFilter()
	{
		filter = null;
	}	// clearFilter()
}
