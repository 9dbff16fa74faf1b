package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.component.ComponentActivityLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogProvider;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Utility class to query the contents of the component log stored in the ASM. This class talks to an ASM over a
 * DCCommSession.
 * 
 */
public class DCComponentLogProvider implements ComponentLogProvider {
	/**
	 * Variable to store the number of hardware component log entries the ASM will return per hardware component log read
	 * command.
	 */
	public static final int DEFAULT_ENTRIES_PER_READ = 10;

	/**
	 * Variable to store if this is the first entry being read from the hardware component log.
	 */
	protected boolean bFirstEntryCompLog = true;

	/**
	 * Variable to store if this is the first entry being read from the hardware component activity log.
	 */
	protected boolean bFirstEntryCompActLog = true;

	/**
	 * Variable to store a proxy connection to the server.
	 */
	protected DCCommSession session = null;

	/**
	 * Variable to store the number of entries this concrete class should try to read at once.
	 */
	protected int entriesPerRead = 0;

	/**
	 * Constructs a Component log provider for the specified server
	 * 
	 * @param _session
	 *            The server that this class will communicate with.
	 */

	public DCComponentLogProvider(DCCommSession _session) {
		session = _session;
		entriesPerRead = DEFAULT_ENTRIES_PER_READ;
	}

	/**
	 * Constructs a Component log provider for the specified server
	 * 
	 * @param _session
	 *            The server that this class will communicate with.
	 * @param _entriesPerRead
	 *            Number of Entries this concrete class should try to read at once.
	 */

	public DCComponentLogProvider(DCCommSession _session, int _entriesPerRead) {
		session = _session;
		entriesPerRead = _entriesPerRead;
	}

	/**
	 * Method to query this systems component log.
	 * 
	 * @return The number of component log entries read.
	 * @param entries
	 *            ComponentLogEntries Array passed in by reference. Method will populate this array with component log
	 *            entries.
	 * @exception SPException
	 *                If the communication to the hardware fails.
	 */
	public int getComponentLogEntries(ComponentLogEntry[] entries)
			throws com.ibm.sysmgt.lib.exception.SPException {
		int total = 0;
		int numRead = 0;
		// The array length limits the read. If the log has not been started yet, slot 0 takes the
		// first entry, so the array must have at least one element.
		int space = entries.length;
		int count = entriesPerRead;

		if (bFirstEntryCompLog) {
			entries[0] = getFirstComponentLogEntry();
			space--;
			total++;
		}

		do {
			// The last batch is shrunk to the space that remains. For example, with 25 slots, 10
			// per read and a first entry already taken, the batches are 10, 10 and 4.
			if (space < entriesPerRead)
				count = space;

			numRead = getComponentLogEntriesHelper(entries, total, count);
			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));

		return total;
	}

	/**
	 * Method to query this systems component log.
	 * 
	 * @param entries
	 *            returns the component log entries.
	 * @exception SPException
	 *                If the communication to the hardware fails.
	 * @return The number of component log entries read.
	 */
	public int getComponentLogEntries(Vector entries)
			throws com.ibm.sysmgt.lib.exception.SPException {
		int total = 0;

		if (bFirstEntryCompLog) {
			entries.add(getFirstComponentLogEntry());
			total++;
		}

		// One buffer is reused for every batch; entries are copied out of it before the next read
		// overwrites it.
		ComponentLogEntry[] temp = new ComponentLogEntry[entriesPerRead];
		int numRead = 0;

		do {
			numRead = getComponentLogEntriesHelper(temp, 0, entriesPerRead);

			for (int i = 0; i < numRead; i++) {
				entries.add(temp[i]);
			}
			total += numRead;
		} while (numRead == entriesPerRead);

		return total;
	}

	/**
	 * Method to query this systems component log.
	 * 
	 * @param entries
	 *            Vector which will have the ComponentLogEntries added to it.
	 * @param space
	 *            The number of entries to add to the vector.
	 * @return The number of component log entries read.
	 * @exception SPException
	 *                If the communication to the hardware fails.
	 */
	public int getComponentLogEntries(Vector entries, int space)
			throws com.ibm.sysmgt.lib.exception.SPException {
		int total = 0;
		int numRead = 0;
		int count = entriesPerRead;

		// The first entry counts against the requested space. If space is 1, the loop below still
		// runs once with a count of 0.
		if (bFirstEntryCompLog) {
			entries.add(getFirstComponentLogEntry());
			space--;
			total++;
		}
		do {
			if (space < entriesPerRead)
				count = space;

			// The buffer is sized entriesPerRead, and it is never smaller than count because count
			// is capped at entriesPerRead.
			ComponentLogEntry[] temp = new ComponentLogEntry[entriesPerRead];
			numRead = getComponentLogEntriesHelper(temp, 0, count);

			for (int i = 0; i < numRead; i++) {
				entries.add(temp[i]);
			}
			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));
		return total;
	}

	/**
	 * Reads the remaining entries of the component log.
	 */
	public ComponentLogEntry[] getComponentLogEntries()
			throws com.ibm.sysmgt.lib.exception.SPException {
		Vector entries = new Vector();
		int numRead = getComponentLogEntries(entries);
		ComponentLogEntry[] temp = new ComponentLogEntry[numRead];

		for (int i = 0; i < numRead; i++) {
			temp[i] = (ComponentLogEntry) entries.elementAt(i);
		}
		return temp;
	}

	/**
	 * Reads up to ten entries of the component log.
	 */
	public ComponentLogEntry[] getTenComponentLogEntries()
			throws com.ibm.sysmgt.lib.exception.SPException {
		return getComponentLogEntries(10);
	}

	/**
	 * Reads up to count entries of the component log.
	 */
	public ComponentLogEntry[] getComponentLogEntries(int count)
			throws com.ibm.sysmgt.lib.exception.SPException {
		Vector entries = new Vector();
		int numRead = getComponentLogEntries(entries, count);
		ComponentLogEntry[] temp = new ComponentLogEntry[numRead];

		for (int i = 0; i < numRead; i++) {
			temp[i] = (ComponentLogEntry) entries.elementAt(i);
		}
		return temp;
	}

	/**
	 * Restarts reading the component log from its first entry.
	 */
	public boolean resetComponentLog() {
		// The next read will send the initial read command again instead of read-next.
		bFirstEntryCompLog = true;
		return true;
	}

	/**
	 * Method to query this systems component activity log.
	 * 
	 * @return The number of component activity log entries read.
	 * @param entries
	 *            An array of activity log entries passed in by reference. This method will populate this array with
	 *            activity log entries.
	 * @exception SPException
	 */
	public int getComponentActivityLogEntries(ComponentActivityLogEntry[] entries)
			throws com.ibm.sysmgt.lib.exception.SPException {
		int total = 0;
		int numRead = 0;
		int space = entries.length;
		int count = entriesPerRead;

		// The same paging scheme as the component log, tracked with a separate first-entry flag so
		// the two logs page independently.
		if (bFirstEntryCompActLog) {
			entries[0] = getFirstComponentActivityLogEntry();
			space--;
			total++;
		}

		do {
			if (space < entriesPerRead)
				count = space;

			numRead = getComponentActivityLogEntriesHelper(entries, total,
					count);

			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));

		return total;
	}

	/**
	 * Method to query this systems component activity log.
	 * 
	 * @param entries
	 *            returns the component activity log entries.
	 * @exception SPException
	 * @return The number of component activity log entries read.
	 */
	public int getComponentActivityLogEntries(Vector entries)
			throws com.ibm.sysmgt.lib.exception.SPException {
		int total = 0;

		if (bFirstEntryCompActLog) {
			entries.add(getFirstComponentActivityLogEntry());
			total++;
		}

		ComponentActivityLogEntry[] temp = new ComponentActivityLogEntry[entriesPerRead];
		int numRead = 0;

		do {
			numRead = getComponentActivityLogEntriesHelper(temp, 0,
					entriesPerRead);

			for (int i = 0; i < numRead; i++) {
				entries.add(temp[i]);
			}
			total += numRead;
		} while (numRead == entriesPerRead);

		return total;
	}

	/**
	 * Method to query this systems component activity log.
	 * 
	 * @param entries
	 *            Vector which will have the ComponentActivityLogEntries added to it.
	 * @param space
	 *            The number of entries to add to the vector.
	 * @exception SPException
	 */
	public int getComponentActivityLogEntries(Vector entries, int space)
			throws com.ibm.sysmgt.lib.exception.SPException {
		int total = 0;
		int numRead = 0;
		int count = entriesPerRead;

		if (bFirstEntryCompActLog) {
			entries.add(getFirstComponentActivityLogEntry());
			space--;
			total++;
		}

		do {
			if (space < entriesPerRead)
				count = space;

			ComponentActivityLogEntry[] temp = new ComponentActivityLogEntry[entriesPerRead];
			numRead = getComponentActivityLogEntriesHelper(temp, 0, count);

			for (int i = 0; i < numRead; i++) {
				entries.add(temp[i]);
			}
			space -= numRead;
			total += numRead;
		} while ((numRead >= count) && (space > 0));
		return total;
	}

	/**
	 * Method to query this systems component activity log.
	 * 
	 * @return An array of component activity log entries.
	 * @exception SPException
	 */
	public ComponentActivityLogEntry[] getComponentActivityLogEntries()
			throws SPException {
		Vector entries = new Vector();
		int numRead = getComponentActivityLogEntries(entries);

		ComponentActivityLogEntry[] temp = new ComponentActivityLogEntry[numRead];

		for (int i = 0; i < numRead; i++) {
			temp[i] = (ComponentActivityLogEntry) entries.elementAt(i);
		}
		return temp;
	}

	/**
	 * Method to query this systems component activity log.
	 * 
	 * @exception SPException
	 * @return An array of component activity log entries.
	 */
	public ComponentActivityLogEntry[] getComponentActivityLogEntries(int count)
			throws SPException {
		Vector entries = new Vector();
		int numRead = getComponentActivityLogEntries(entries, count);
		ComponentActivityLogEntry[] temp = new ComponentActivityLogEntry[numRead];

		for (int i = 0; i < numRead; i++) {
			temp[i] = (ComponentActivityLogEntry) entries.elementAt(i);
		}
		return temp;
	}

	/**
	 * Method to reset the pointer to the Activity Log.
	 */
	public void resetComponentActivityLog() {
		bFirstEntryCompActLog = true;
	}

	/**
	 * Helper method to query this systems component log.
	 * 
	 * @return The number of component log entries read.
	 * @param entries
	 *            ComponentLogEntries Array passed in by reference. Method will populate this array with component log
	 *            entries.
	 * @param offset
	 *            Number of entries at the front of the array to ignore.
	 * @param count
	 *            Max number of entries to read.
	 * @exception SPException
	 *                If the communication to the hardware fails.
	 */
	protected int getComponentLogEntriesHelper(ComponentLogEntry[] entries,
			int offset, int count) throws com.ibm.sysmgt.lib.exception.SPException {
		byte[] tmp = ComponentLogFormatter.getComponentLogReadNextCmd();
		// All slots share the same read-next command; the batched send replaces each slot with its
		// response and records errors in exc.
		byte[][] cmd = new byte[count][];
		for (int i = 0; i < count; i++) {
			cmd[i] = tmp;
		}

		SPCommException[] exc = new SPCommException[count];
		session.getBase().sendCommand(cmd, exc);

		int i = 0;
		while (i < count) {
			// A communication error at or before the first missing entry is thrown as is, and the
			// entries already parsed in this batch are lost.
			if (null != exc[i]) {
				throw exc[i];
			}
			try {
				entries[i + offset] = ComponentLogFormatter
						.getComponentLogEntryFromCmd(cmd[i]);
				i++;
			} catch (NoMoreDataException nmde) {
				ASMLog.info.println("DCComponentLogProvider."
						+ "getComponentLogEntries() Caught: " + nmde);
				break;
			}
		}

		return i;
	}

	/**
	 * Method to get the first ComponentLogEntry.
	 * 
	 * @return A component log entry.
	 * @exception SPException
	 *                If the communication to the hardware fails.
	 * @exception NoMoreDataException
	 *                If there are no more entries in the component log.
	 */
	protected ComponentLogEntry getFirstComponentLogEntry()
			throws com.ibm.sysmgt.lib.exception.SPException {
		ComponentLogEntry entry = ComponentLogFormatter
				.getComponentLogEntryFromCmd(session.getBase().sendCommand(
						ComponentLogFormatter.getComponentLogReadCmd()));
		// The flag is cleared only after a successful read, so a failed first read is retried on
		// the next call.
		bFirstEntryCompLog = false;
		return entry;
	}

	/**
	 * Helper method to query this systems component activity log.
	 * 
	 * @return The number of component activity log entries read.
	 * @param entries
	 *            An array of activity log entries passed in by reference. This method will populate this array with
	 *            activity log entries.
	 * @param offset
	 *            Offset for the number of entires to ignore
	 * @param count
	 *            Max number of entries to read.
	 * @exception SPException
	 */
	protected int getComponentActivityLogEntriesHelper(
			ComponentActivityLogEntry[] entries, int offset, int count)
			throws com.ibm.sysmgt.lib.exception.SPException {
		byte[] tmp = ComponentLogFormatter
				.getComponentActivityLogReadNextCmd();
		byte[][] cmd = new byte[count][];
		for (int i = 0; i < count; i++) {
			cmd[i] = tmp;
		}

		SPCommException[] exc = new SPCommException[count];
		session.getBase().sendCommand(cmd, exc);

		int i = 0;
		while (i < count) {
			if (null != exc[i]) {
				throw exc[i];
			}
			try {
				entries[i + offset] = ComponentLogFormatter
						.getComponentActivityLogEntryFromCmd(cmd[i]);
				i++;
			} catch (NoMoreDataException nmde) {
				ASMLog.info.println("DCComponentActivityLogProvider."
						+ "getComponentActivityLogEntries() Caught: " + nmde);
				break;
			}
		}

		return i;
	}

	/**
	 * Method to get the first ComponentActivityLogEntry.
	 * 
	 * @return A component activity log entry.
	 * @exception SPException
	 */
	protected ComponentActivityLogEntry getFirstComponentActivityLogEntry()
			throws com.ibm.sysmgt.lib.exception.SPException {
		ComponentActivityLogEntry entry = ComponentLogFormatter
				.getComponentActivityLogEntryFromCmd(session.getBase()
						.sendCommand(
								ComponentLogFormatter
										.getComponentActivityLogReadCmd()));
		bFirstEntryCompActLog = false;
		return entry;
	}

}
