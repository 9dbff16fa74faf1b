package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeCenterComponentLogProviderInterface;
import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Reads the component log and component activity log from the SP in batches of entriesPerRead
 * commands. Each log keeps its own first-entry flag: the first read of a pass uses the plain read
 * command and every later read uses the read-next command.
 */
public class BladeCenterComponentLogProvider implements BladeCenterComponentLogProviderInterface
{
	public static final int		DEFAULT_ENTRIES_PER_READ	= 10;

	/**
	 * True until getFirstComponentLogEntry succeeds; resetComponentLog sets it back so the next
	 * read starts over at the first entry.
	 */
	protected boolean			bFirstEntryCompLog			= true;
	/**
	 * Same role as bFirstEntryCompLog, but for the activity log; resetComponentActivityLog sets it
	 * back.
	 */
	protected boolean			bFirstEntryCompActLog		= true;
	protected DCCommSession		session						= null;

	/**
	 * Upper bound on commands sent in one batch, and the size of the scratch arrays.
	 */
	protected int				entriesPerRead				= 0;


	public BladeCenterComponentLogProvider(DCCommSession _session)
	{
		this.session = _session;
		entriesPerRead = DEFAULT_ENTRIES_PER_READ;
	}	// BladeCenterComponentLogProvider()


    /**
     * _entriesPerRead is stored unchecked; zero would make the unbounded reads loop forever,
     * because a helper that returns 0 always equals 0.
     */
    public BladeCenterComponentLogProvider(DCCommSession _session, int _entriesPerRead)
    {
		this.session = _session;
		entriesPerRead = _entriesPerRead;
	}	// BladeCenterComponentLogProvider()


	/**
	 * Fills a Vector with entries read from the SP.
	 *
	 * @param entries the Vector to load with entries.
	 * @param space    the number of entries to be read.
	 * @return total the number of entries read.
	 * @throws SPCommException        if a transport error occurs.
	 */
	public int getComponentLogEntries(Vector entries, int space) throws SPException
	{
		int total = 0;
		int numRead = 0;
		int count = entriesPerRead;

		// The first entry costs one slot of space. If space was 1, the loop still runs once with
		// count 0, sends an empty batch and stops.
		if (bFirstEntryCompLog)
		{
			entries.add(getFirstComponentLogEntry());

			space--;
			total++;
		}	// if first entry

		do
		{
			// Caps the last batch to the room left. For example, space 23 with 10 per read gives
			// batches of 10, 10 and 3.
			if (space < entriesPerRead)
			{
				count = space;
			}	// if count is less than cmd buffer

			BladeCenterComponentLogEntry[] temp = new BladeCenterComponentLogEntry[entriesPerRead];
			numRead = getComponentLogEntriesHelper(temp, 0, count);

			for (int i = 0; i < numRead; i++)
			{
				entries.add(temp[i]);
			}	// for

			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));

		return total;
	}	// getComponentLogEntries()


	/**
	 * Fills a Vector with entries read from the SP.
	 *
	 * @param entries the Vector to load with entries.
	 * @return total the number of entries read.
	 * @throws SPCommException        if a transport error occurs.
	 */
	public int getComponentLogEntries(Vector entries) throws SPException
	{
		int total = 0;

		if (bFirstEntryCompLog)
		{
			entries.add(getFirstComponentLogEntry());

			total++;
		}	// if first entry

		// One scratch array is reused for every batch, because each batch is copied into the
		// Vector before the next one fills it.
		BladeCenterComponentLogEntry temp[] = new BladeCenterComponentLogEntry[entriesPerRead];
		int numRead = 0;

		do
		{
			numRead = getComponentLogEntriesHelper(temp, 0, entriesPerRead);

			for (int i = 0; i < numRead; i++)
			{
				entries.add(temp[i]);
			}	// for

			total += numRead;
		} while (numRead == entriesPerRead);

		return total;
	}	// getComponentLogEntries()


	/**
	 * Reads up to count entries from the SP.
	 *
	 * @param count the number of entries to be read.
	 * @return the entries read.
	 * @throws SPCommException if any errors...
	 */
	public BladeCenterComponentLogEntry[] getComponentLogEntries(int count) throws SPException
	{
		Vector entries = new Vector();
		int numRead = getComponentLogEntries(entries, count);
		BladeCenterComponentLogEntry temp[] = new BladeCenterComponentLogEntry[numRead];

		for (int i = 0; i < numRead; i++)
		{
			temp[i] = (BladeCenterComponentLogEntry	) entries.elementAt(i);
		}	// for

		return temp;
	}	// getComponentLogEntries()


	/**
	 * Only the component log flag is reset; the activity log keeps its own position.
	 */
	public void resetComponentLog(){
		bFirstEntryCompLog = true;
	}


	/**
	 * Same as other getComponentLogEntries, only returns an array of entries instead of put'n in a Vector.
	 *
	 * @return the entries read
	 */
	public BladeCenterComponentLogEntry[] getComponentLogEntries() throws SPException
	{
		Vector entries = new Vector();
		int numRead = getComponentLogEntries(entries);
		BladeCenterComponentLogEntry temp[] = new BladeCenterComponentLogEntry[numRead];

		for (int i = 0; i < numRead; i++)
		{
			temp[i] = (BladeCenterComponentLogEntry)entries.elementAt(i);
		}	// for

		return temp;
	}	// getComponentLogEntries()


	/**
	 * Same as other getComponentLogEntries, only fills an array of entries instead of puttin in a Vector
	 *
	 * @param entries the array to load entries into.
	 * @return total the number of entries read
	 * @throws SPCommException        if a transport error occurs.
	 */
	public int getComponentLogEntries(BladeCenterComponentLogEntry entries[]) throws SPException
	{
		int total = 0;
		int numRead = 0;
		// The array length is the limit. An empty array fails on entries[0] when the first-entry
		// read is still pending.
		int space = entries.length;
		int count = entriesPerRead;

		if (bFirstEntryCompLog)
		{
			entries[0] = getFirstComponentLogEntry();

			space--;
			total++;
		}	// if first entry

		do
		{
			if (space < entriesPerRead)
			{
				count = space;
			}	// if count is less than cmd buffer

			// Writes straight into the caller's array at the current total, so no copy is needed.
			numRead = getComponentLogEntriesHelper(entries, total, count);

			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));

		return total;
	}	// getComponentLogEntries()


	/**
	 * Fills a Vector with entries read from the SP.
	 *
	 * @param entries the Vector to load with entries.
	 * @return total the number of entries read.
	 * @throws SPCommException        if a transport error occurs.
	 */
	public int getComponentActivityLogEntries(Vector entries) throws SPException
	{
		int total = 0;

		if (bFirstEntryCompActLog)
		{
			entries.add(getFirstComponentActivityLogEntry());

			total++;
		}	// if first entry

		BladeCenterComponentActivityLogEntry temp[] = new BladeCenterComponentActivityLogEntry[entriesPerRead];
		int numRead = 0;

		do
		{
			numRead = getComponentActivityLogEntriesHelper(temp, 0, entriesPerRead);

			for (int i = 0; i < numRead; i++)
			{
				entries.add(temp[i]);
			}	// for

			total += numRead;
		} while (numRead == entriesPerRead);

		return total;
	}	// getComponentActivityLogEntries()


	/**
	 * Reads all activity entries from the SP.
	 *
	 * @return the entries read.
	 * @throws SPCommException        if a transport error occurs.
	 */
	public BladeCenterComponentActivityLogEntry[] getComponentActivityLogEntries() throws SPException
	{
		Vector entries = new Vector();
		int numRead = getComponentActivityLogEntries(entries);
		BladeCenterComponentActivityLogEntry temp[] = new BladeCenterComponentActivityLogEntry[numRead];

		for (int i = 0; i < numRead; i++)
		{
			temp[i] = (BladeCenterComponentActivityLogEntry) entries.elementAt(i);
		}	// for

		return temp;
	}	// getComponentActivityLogEntries()


	public void resetComponentActivityLog()
	{
		this.bFirstEntryCompActLog = true;
	}	// resetComponentActivityLog()


	/**
	 * Fills a Vector with entries read from the SP.
	 *
	 * @param entries the Vector to return entries in.
	 * @param space   the number of entries to be read.
	 * @return total the number of entries read.
	 * @throws SPCommException if any errors...
	 */
	public int getComponentActivityLogEntries(Vector entries, int space) throws SPException
	{
		int total = 0;
		int numRead = 0;
		int count = entriesPerRead;

		if (bFirstEntryCompActLog)
		{
			entries.add(getFirstComponentActivityLogEntry());

			space--;
			total++;
		}	// if first entry

		do
		{
			if (space < entriesPerRead)
			{
				count = space;
			}	// if count is less than cmd buffer

			BladeCenterComponentActivityLogEntry[] temp = new BladeCenterComponentActivityLogEntry[entriesPerRead];
			numRead = getComponentActivityLogEntriesHelper(temp, 0, count);

			for (int i = 0; i < numRead; i++)
			{
				entries.add(temp[i]);
			}	// for

			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));

		return total;
	}	// getComponentActivityLogEntries()


	/**
	 * Same as other getComponentActivityLogEntries, only fills an array of entries instead of puttin in a Vector
	 *
	 * @param entries the array to load entries into.
	 * @return total the number of entries read
	 * @throws SPCommException        if a transport error occurs.
	 */
	public int getComponentActivityLogEntries(BladeCenterComponentActivityLogEntry entries[]) throws SPException
	{
		int total = 0;
		int numRead = 0;
		int space = entries.length;
		int count = entriesPerRead;

		if (bFirstEntryCompActLog)
		{
			entries[0] = getFirstComponentActivityLogEntry();

			space--;
			total++;
		}	// if first entry

		do
		{
			if (space < entriesPerRead)
			{
				count = space;
			}	// if count is less than cmd buffer

			numRead = getComponentActivityLogEntriesHelper(entries, total, count);

			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));

		return total;
	}	// getComponentActivityLogEntries()


	/**
	 * Reads up to count activity entries from the SP.
	 *
	 * @param count the number of entries to be read.
	 * @return the entries read.
	 * @throws SPCommException if any errors...
	 */
	public BladeCenterComponentActivityLogEntry[] getComponentActivityLogEntries(int count) throws SPException
	{
		Vector entries = new Vector();
		int numRead = getComponentActivityLogEntries(entries, count);
		BladeCenterComponentActivityLogEntry temp[] = new BladeCenterComponentActivityLogEntry[numRead];

		for (int i = 0; i < numRead; i++)
		{
			temp[i] = (BladeCenterComponentActivityLogEntry) entries.elementAt(i);
		}	// for

		return temp;
	}	// getComponentActivityLogEntries()


	/**
	 * Sends count read-next commands as one batch and parses the replies in order into entries,
	 * starting at offset. Returns how many were parsed: count, or the index of the first reply
	 * that signals the end of the log.
	 */
	protected int getComponentLogEntriesHelper(BladeCenterComponentLogEntry entries[], int offset, int count) throws SPException
	{
		byte[] tmp = BladeCenterComponentLogFormatter.getComponentLogReadNextCmd();

		// copy list of read commands
		byte[][] cmd = new byte[count][];
		int i = 0;

		for (i = 0; i < count; i++)
		{
			// Every slot points at the same command array; sendCommand(cmd, exc) presumably swaps
			// in a reply per slot, which the parse loop below reads.
			cmd[i] = tmp;
		}	// for

		SPCommException[] exc = new SPCommException[count];

		//Use the batch capability
		session.getBase().sendCommand(cmd, exc);

		for (i = 0; i < count; ++i)
		{
			// Any transport failure aborts the whole batch, even when earlier entries in it have
			// already been stored.
			if (null != exc[i])
			{
				// Entry read failed, throw it.
				throw exc[i];
			}	// if

			try
			{
				entries[i + offset] = BladeCenterComponentLogFormatter.getComponentLogEntryFromCmd(cmd[i]);
			}	// try
    		catch (NoMoreDataException nmde)
    		{
				// This will indicate we're done
				ASMLog.info.println("BladeCenterComponentLogProvider.getComponentLogEntries() Caught: " + nmde);
				// Leaves i at the number of entries stored, which the method returns.
				break;
			}	// catch
		}	// for

		return i;
	}	// getComponentLogEntriesHelper()


	/**
	 * Uses the plain read command, not read-next; the flag clears only after the parse succeeds,
	 * so a failed attempt is retried on the next call.
	 */
	protected BladeCenterComponentLogEntry getFirstComponentLogEntry() throws SPException
	{
		byte[] cmd = BladeCenterComponentLogFormatter.getComponentLogReadCmd();
		cmd = session.getBase().sendCommand(cmd);
		BladeCenterComponentLogEntry entry = BladeCenterComponentLogFormatter.getComponentLogEntryFromCmd(cmd);
		bFirstEntryCompLog = false;
		return entry;
	}	// getFirstComponentLogEntry()


	/**
	 * Activity log counterpart of getComponentLogEntriesHelper, with the same batching, exception
	 * and return rules.
	 */
	protected int getComponentActivityLogEntriesHelper(BladeCenterComponentActivityLogEntry[] entries, int offset, int count) throws SPException
	{
		byte[] tmp = BladeCenterComponentLogFormatter.getComponentActivityLogReadNextCmd();
		byte[][] cmd = new byte[count][];
		int i = 0;

		for (i = 0; i < count; i++)
		{
			cmd[i] = tmp;
		}	// for

		SPCommException[] exc = new SPCommException[count];

		//Use the batch capability
		session.getBase().sendCommand(cmd, exc);

		for (i = 0; i < count; ++i)
		{
			if (null != exc[i])
			{
				// Entry read failed, throw it.
				throw exc[i];
			}	// if

			try
			{
				entries[i + offset] = BladeCenterComponentLogFormatter.getComponentActivityLogEntryFromCmd(cmd[i]);
			}	// try
			catch (NoMoreDataException nmde)
			{
				// This will indicate we're done
				ASMLog.info.println("BladeCenterComponentActivityLogProvider.getComponentActivityLogEntries() Caught: " + nmde);
				break;
			}	// catch
		}	// for

		return i;
	}	// getComponentActivityLogEntriesHelper()


	protected BladeCenterComponentActivityLogEntry getFirstComponentActivityLogEntry() throws SPException
	{
		byte cmd[] = BladeCenterComponentLogFormatter.getComponentActivityLogReadCmd();
		cmd = session.getBase().sendCommand(cmd);
		BladeCenterComponentActivityLogEntry entry = BladeCenterComponentLogFormatter.getComponentActivityLogEntryFromCmd(cmd);
		bFirstEntryCompActLog = false;

		return entry;
	}	// getFirstComponentActivityLogEntry()
}
