package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.component.ComponentActivityLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogProvider;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

public class ManagementModuleComponentLogProvider implements ComponentLogProvider
{  
	/**
	 * This is the batch size used by the one-argument constructor.
	 */
	public static final int DEFAULT_ENTRIES_PER_READ = 10;

	/**
	 * When set, the next component-log read starts with the first entry instead of read-next. Each
	 * log keeps its own flag, so resetting one does not affect the other.
	 */
	protected boolean bFirstEntryCompLog = true;
	protected boolean bFirstEntryCompActLog = true;

	protected DCCommSession session = null;	
	protected int entriesPerRead = 0; // Number of entries to read per command.
 
	public ManagementModuleComponentLogProvider(DCCommSession _session)
	{
		session = _session;
		entriesPerRead = DEFAULT_ENTRIES_PER_READ;
	}

	public ManagementModuleComponentLogProvider(DCCommSession _session, int _entriesPerRead)
	{
		session = _session;
		entriesPerRead = _entriesPerRead;
	}

	//------------------------------------------------------------
	//-+- ComponentLogProvider Interface
	//------------------------------------------------------------

	/**
	 *
	 * Return all BladeCenterComponentLogEntries that are available up to amount
	 * specified by <pre>space</pre> and adds them to <pre>entries</pre>. If
	 * <pre>space</pre> is larger than the number of entries collected, then
	 * all entries will be in <pre>entries</pre>.
	 *
	 * @param entries will hold all the available entries.
	 * @param space is the maximum number of entries to add to
	 *		  <pre>entries</pre>.
	 *
	 * @return the number of entries returned in <pre>entries</pre>.
	 *
	 */
	public int getComponentLogEntries(Vector entries, int space) throws SPException
	{
		//
		// Setup
		//

		int total = 0, numRead = 0;
		// count is lowered to space only for the final, partial batch. For example, with space 25
		// and batches of 10, the first entry leaves 24, then the batches read 10, 10 and 4, and
		// the call returns 25.
		int count = this.entriesPerRead;
		BladeCenterComponentLogEntry[] temp;

		//
		// Reset Check
		//

	 	if(bFirstEntryCompLog) 
		{
	 		// The first entry counts against space. With space 1, the loop then runs once with
	 		// count 0, which sends no commands and exits.
	 		entries.add(getFirstComponentLogEntry());
			space--; total++;
		}

		//
		// Main Loop
		//

		do
		{
			// Determine the number of entries to read.
		  	if(space < this.entriesPerRead)
				count = space;

			// Get entries
			temp = new BladeCenterComponentLogEntry[this.entriesPerRead];
			// The loop stops when a batch comes back short, meaning the log is exhausted, or when
			// space reaches zero.
			numRead = getComponentLogEntriesHelper(temp, 0, count);
		  
			// Add entries to Vector
			for(int i = 0; i < numRead ; i++)
				entries.add(temp[i]);

			// Update loop counters
			space -= numRead;
			// The returned total includes the first entry when one was read here.
			total += numRead;
		} while(numRead >= count && space > 0);

		return total;
	} 

	/**
	 *
	 * Adds all available component log entries to <pre>entries</pre>. The first
	 * time this method is called after the provider has been created, or after
	 * resetComponentLog has been called, reading starts with the first entry
	 * of the log.
	 *
	 * @param entries will hold all the available entries.
	 *
	 * @return the number of entries returned in <pre>entries</pre>.
	 *
	 */
	public int getComponentLogEntries(Vector entries) throws SPException
	{
		//
		// Setup
		//

		int total = 0, numRead = 0;

		//
		// Reset Check
		//

	 	if(bFirstEntryCompLog) 
		{
	 		entries.add(getFirstComponentLogEntry());
			total++;
		}

		//
		// Main Loop
		//

		BladeCenterComponentLogEntry[] temp = new BladeCenterComponentLogEntry[entriesPerRead];

		// The only exit is a short batch. For example, with batches of 10 and 23 remaining
		// entries, the loop reads 10, 10 and 3, then stops. When the remaining count is an exact
		// multiple, one extra batch returns 0.
		do
		{
			// Get entries
			numRead = getComponentLogEntriesHelper(temp, 0, entriesPerRead);
		  
			// Add entries to Vector
			for(int i = 0; i < numRead ; i++)
				entries.add(temp[i]);

			// Update loop counters
			total += numRead;
		} while(numRead == entriesPerRead);

		return total;
	} 

	/**
	 *
	 * Returns a maximum of <pre>count</pre> component log entries.
	 * If there are more entries available than <pre>count</pre> then only
	 * <pre>count</pre> entries will be returned.
	 *
	 * @param count is the maximum number of entries to return.
	 *
	 * @return a ComponentLogEntry array up to <pre>count</pre> in length.
	 *
	 */
	public ComponentLogEntry[] getComponentLogEntries(int count) throws SPException 
	{
		//
		// Setup
		//
	
		Vector entries = new Vector();

		//
		// Get Entries
		//

		int numRead = getComponentLogEntries(entries, count);

	  	//
		// Return entries
		//

		BladeCenterComponentLogEntry[] temp = new BladeCenterComponentLogEntry[numRead];
		// The number of entries added to the Vector equals numRead, so the array is filled
		// exactly.
		for(int i = 0; i < numRead; i++)
		    temp[i] = (BladeCenterComponentLogEntry)entries.elementAt(i);
		return temp;
	}

	/**
	 * Reset the Log Reader so that the next read starts again with the first entry.
	 *
	 * Only a flag is set here; the first entry is read on the next call that
	 * reads component log entries.
	 *
	 * @return always true.
	 */
	public boolean resetComponentLog()
	{
		// XXX actually perform reset.

		bFirstEntryCompLog = true;

		return true;
	} 

	/**
	 * Returns all available component log entries.
	 *
	 * @return all the component log entries currently available.
	 *
	 */
	public ComponentLogEntry[] getComponentLogEntries() throws SPException
	{
		//
		// Get Entries
		//

		Vector entries = new Vector();
		// This reads until the log is exhausted, with no upper limit.
		int numRead = getComponentLogEntries(entries);

	  	//
		// Return entries
		//

		BladeCenterComponentLogEntry[] temp = new BladeCenterComponentLogEntry[numRead];
		for(int i = 0; i < numRead; i++)
		    temp[i] = (BladeCenterComponentLogEntry)entries.elementAt(i);
		return temp;
	}

	/**
	 * Fill in entries from the component log until either the oldest entry
	 * is reached or the user's array is filled. 
	 * 
	 * @param entries is the list to be filled.
	 *
	 * @return the number of entries that was actually there.
	 */
	public int getComponentLogEntries(ComponentLogEntry[] entries) throws SPException
	{
		//
		// Setup
		//

		int total = 0, numRead = 0;
		// The array length is the only bound, and entries are written from index 0 in log order.
		int space = entries.length;
		int count = this.entriesPerRead;

		//
		// Reset Check
		//

	 	if(bFirstEntryCompLog) 
		{
	 		// Slot 0 is taken by the first entry, so batched reads start at offset 1.
	 		entries[0] = getFirstComponentLogEntry();
			space--; total++;
		}

		//
		// Main Loop
		//

		do
		{
			// Determine the number of entries to read.
		  	if(space < this.entriesPerRead)
				count = space;

			// Get entries
			numRead = getComponentLogEntriesHelper(entries, total, count);
		  
			// Update loop counters
			space -= numRead;
			// total doubles as the write offset for the next batch.
			total += numRead;
		} while(numRead >= count && space > 0);

		return total;
	} 

	/**
	 *
	 * Adds all available ComponentActivityLogEntries to <pre>entries</pre>.
	 *
	 * @param entries will hold all the available entries.
	 *
	 * @return the number of entries returned in <pre>entries</pre>.
	 *
	 */
	public int getComponentActivityLogEntries(Vector entries) throws SPException
	{
		//
		// Setup
		//

		int total = 0, numRead = 0;

		//
		// Reset Check
		//

	 	if(bFirstEntryCompActLog) 
		{
	 		// The activity log tracks its own first-entry flag, so it restarts independently of
	 		// the component log.
	 		entries.add(getFirstComponentActivityLogEntry());
			total++;
		}

		//
		// Main Loop
		//

		BladeCenterComponentActivityLogEntry[] temp;

		// This loop keeps reading until a batch returns fewer than entriesPerRead entries.
		do
		{
			// Get entries
			temp = new BladeCenterComponentActivityLogEntry[entriesPerRead];
			numRead = getComponentActivityLogEntriesHelper(temp, 0, entriesPerRead);
		  
			// Add entries to Vector
			for(int i = 0; i < numRead ; i++)
				entries.add(temp[i]);

			// Update loop counters
			total += numRead;
		} while(numRead == entriesPerRead);

		return total;
	} 

    	public ComponentActivityLogEntry[] getComponentActivityLogEntries() throws SPException
	{
		//
		// Get Entries
		//

		Vector entries = new Vector();
		int numRead = getComponentActivityLogEntries(entries);

	  	//
		// Return entries
		//

		BladeCenterComponentActivityLogEntry[] temp = new BladeCenterComponentActivityLogEntry[numRead];
		for(int i = 0; i < numRead; i++)
		    temp[i] = (BladeCenterComponentActivityLogEntry)entries.elementAt(i);
		return temp;
	}

	/**
	 * This only marks the next activity-log read to start over. No command is sent here.
	 */
	public void resetComponentActivityLog()
	{
		// XXX actually perform reset.

		bFirstEntryCompActLog = true;
	} 

	/**
	 *
	 * Return at most <pre>space</pre> ComponentActivityLogEntries and adds
	 *  them to <pre>entries</pre>. If <pre>space</pre> is larger than the 
	 * number of entries collected, then all entries will be in <pre>
	 * entries</pre>.
	 *
	 * @param entries will hold the entries.
	 * @param space is the maximum number of entries to add to
	 *		  <pre>entries</pre>.
	 *
	 * @return the number of entries returned in <pre>entries</pre>.
	 *
	 */
	public int getComponentActivityLogEntries(Vector entries, int space) throws SPException
	{
		//
		// Setup
		//

		int total = 0, numRead = 0;
		// This is lowered to space for the final batch, so no more than space entries are added.
		int count = this.entriesPerRead;
		BladeCenterComponentActivityLogEntry[] temp;

		//
		// Reset Check
		//

	 	if(bFirstEntryCompActLog) 
		{
	 		// The first entry uses up one unit of space.
	 		entries.add(getFirstComponentActivityLogEntry());
			space--; total++;
		}

		//
		// Main Loop
		//

		do
		{
			// Determine the number of entries to read.
		  	if(space < this.entriesPerRead)
				count = space;

			// Get entries
			temp = new BladeCenterComponentActivityLogEntry[this.entriesPerRead];
			// The temp buffer always has entriesPerRead slots, but only count of them are filled.
			numRead = getComponentActivityLogEntriesHelper(temp, 0, count);
		  
			// Add entries to Vector
			for(int i = 0; i < numRead ; i++)
				entries.add(temp[i]);

			// Update loop counters
			space -= numRead;
			total += numRead;
		} while(numRead >= count && space > 0);

		return total;
	} 

	/**
	 *
	 * Fill in entries from the component activity log until either the
	 * oldest entry is reached or the array is filled.
	 *
	 * @param entries is the array to be filled.
	 *
	 * @return the number of entries returned in <pre>entries</pre>.
	 *
	 */
	public int getComponentActivityLogEntries(ComponentActivityLogEntry[] entries) throws SPException
	{
		//
		// Setup
		//

		int total = 0, numRead = 0;
		// The array length limits how many entries are read in total.
		int space = entries.length;
		int count = this.entriesPerRead;

		//
		// Reset Check
		//

	 	if(bFirstEntryCompActLog) 
		{
	 		// Slot 0 is taken by the first entry, and later batches start at offset total.
	 		entries[0] = getFirstComponentActivityLogEntry();
			space--; total++;
		}

		//
		// Main Loop
		//

		do
		{
			// Determine the number of entries to read.
		  	if(space < this.entriesPerRead)
				count = space;

			// Get entries
			numRead = getComponentActivityLogEntriesHelper(entries, total, count);
		  
			// Update loop counters
			space -= numRead;
			// total is also the offset used by the next batch.
			total += numRead;
		} while(numRead >= count && space > 0);

		return total;
	} 

	/**
	 * Returns a maximum of <pre>count</pre> ComponentActivityLogEntries.
	 * If there are more entries available than <pre>count</pre> then only
	 * <pre>count</pre> entries will be returned.
	 *
	 * @param count is the maximum number of entries to return.
	 *
	 * @return a ComponentActivityLogEntry array up to <pre>count</pre> 
	 *         in length.
	 *
	 */
	public ComponentActivityLogEntry[] getComponentActivityLogEntries(int count) throws SPException 
	{
		//
		// Setup
		//
	
		Vector entries = new Vector();

		//
		// Get Entries
		//

		int numRead = getComponentActivityLogEntries(entries, count);

	  	//
		// Return entries
		//

		BladeCenterComponentActivityLogEntry[] temp = 
			new BladeCenterComponentActivityLogEntry[numRead];
		for(int i = 0; i < numRead; i++)
		    temp[i] = (BladeCenterComponentActivityLogEntry)entries.elementAt(i);
		return temp;
	}

	/**
	 *
	 * Return up to ten ComponentLogEntries.
	 *
	 * @return ten entries or as many as the component will return.
	 *
	 */
	public ComponentLogEntry[] getTenComponentLogEntries() throws SPException
	{
		// The first entry, when it is read, is one of the ten.
		return this.getComponentLogEntries(10);	
	}
 
	/**
	 * Reads up to <pre>count</pre> next component log entries into
	 * <pre>entries</pre>, starting at <pre>offset</pre>.
	 *
	 * @return the number of entries read.
	 */
	protected int getComponentLogEntriesHelper(ComponentLogEntry[] entries, int offset, int count) throws SPException
	{
		//
		// Build Commands
		//

		byte[] tmp = BladeCenterComponentLogFormatter.getComponentLogReadNextCmd();
		// Every slot holds the same read-next command, so one batch asks for count consecutive
		// entries. On return each slot holds that command's response.
		byte[][] cmd = new byte[count][];
		int i;
		for(i = 0; i < count; i++)
			cmd[i] = tmp;

		// All commands are sent in one batch.

		// This sends all the commands and receives the responses in cmd, in
		// the same order as the commands.
		// If exc[i] is null, then the command sent was successful.
		// If exc[i] is not null, then the command sent was not successful.

		SPCommException[] exc = new SPCommException[count];

		// One round trip carries the whole batch, so entriesPerRead sets how many commands are in
		// flight at once.
		session.getBase().sendCommand(cmd, exc);

		//
		// Process Commands
		//

		for(i = 0; i < count; i++)
		{
			// An exception occured.
			if(null != exc[i]) throw exc[i];
		
			// Exceptions are checked in response order. A failure at index i is thrown only after
			// entries 0 to i-1 have already been stored in the array.
			try
			{
				// Entries land after those already written by earlier batches, so offset plus i
				// never overwrites the first entry or a previous batch.
				entries[i + offset] = BladeCenterComponentLogFormatter.getComponentLogEntryFromCmd(cmd[i]);
			}
			catch(NoMoreDataException nmde)
			{
				ASMLog.info.println(new StringBuffer().append("ManagementModuleComponentLogProvider.getComponentLogEntries() Caught: ").append(nmde).toString());
				// A missing entry ends the batch. Slots from i onward are left as they were, and
				// the responses still queued after it are not examined.
				break;
			}
		}

		// When no NoMoreDataException occurs this equals count. A shorter result is how the
		// callers' loops learn that the log has run out.
		return i;
	}

	/**
	 * Reads the first entry of the log. 
	 *
	 * @return the first entry in the log currently still available.
	 *
	 */
	protected BladeCenterComponentLogEntry getFirstComponentLogEntry() throws SPException
	{
		// This uses the read command rather than read-next, which is what restarts the log from
		// its first entry.
		BladeCenterComponentLogEntry entry = BladeCenterComponentLogFormatter.getComponentLogEntryFromCmd(session.getBase().sendCommand(
			BladeCenterComponentLogFormatter.getComponentLogReadCmd()));

		// The flag is cleared only after the read and parse have succeeded. If either throws, the
		// flag stays set and the next call retries the first-entry read.
		bFirstEntryCompLog = false;
		return entry;
	}

	/**
	 * Reads up to <pre>count</pre> next component activity log entries into
	 * <pre>entries</pre>, starting at <pre>offset</pre>.
	 *
	 * @return the number of entries read.
	 */
	protected int getComponentActivityLogEntriesHelper(
		ComponentActivityLogEntry[] entries, 
		int offset, 
		int count) throws SPException
	{
		//
		// Build Commands
		//

		byte[] tmp = BladeCenterComponentLogFormatter.getComponentActivityLogReadNextCmd();
		byte[][] cmd = new byte[count][];
		int i;
		for(i = 0; i < count; i++)
			cmd[i] = tmp;

		//
		// All commands are sent in one batch.
		//

		// This sends all the commands and receives the responses in cmd,
		// in the same order as the commands.
		// If exc[i] is null, then the command sent was successful.
		// If exc[i] is not null, then the command sent was not successful.
		SPCommException[] exc = new SPCommException[count];
		session.getBase().sendCommand(cmd, exc);

		//
		// Process Commands
		//

		for(i = 0; i < count; i++)
		{
			// An exception occured. 
			if(null != exc[i]) throw exc[i];
		
			try
			{
			// This offset keeps each batch after the entries already filled by earlier batches.
			entries[i + offset] = BladeCenterComponentLogFormatter.
				getComponentActivityLogEntryFromCmd(cmd[i]);
			}
			catch(NoMoreDataException nmde)
			{
				ASMLog.info.println(new StringBuffer().
					append("BladeCenterComponentActivityLogProvider.getComponentActivityLogEntries() Caught: ").
					append(nmde).toString());
				// The remaining slots are left untouched, and i becomes the count of entries
				// actually read.
				break;
			}
		}

		// This is less than count only when the log ran out, which stops the callers' loops.
		return i;
	}

	/**
	 * Reads the first entry of the activity log. 
	 *
	 * @return the first entry in the log currently still available.
	 *
	 */
	protected BladeCenterComponentActivityLogEntry getFirstComponentActivityLogEntry() throws SPException
	{
		// This uses the activity log's read command, not read-next, so reading restarts at the
		// first entry.
		BladeCenterComponentActivityLogEntry entry = BladeCenterComponentLogFormatter.
			getComponentActivityLogEntryFromCmd(session.getBase().sendCommand(
				BladeCenterComponentLogFormatter.getComponentActivityLogReadCmd()));

		// The flag is cleared only after success, so a failed read is retried on the next call.
		bFirstEntryCompActLog = false;

		return entry;
	}
}
