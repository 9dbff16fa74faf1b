/*
 * Maps a generic event-forwarding table onto a service processor's IPMI alerting setup, reading
 * and writing Event Filters, Alert Policy Table entries and LAN alert destinations on one LAN
 * channel through the session's provider. Public methods check an index against
 * getChangeableIndices, then work through lazily filled caches. Counts start at -1 and arrays at
 * null; each is loaded on first use by Get requests and afterwards kept current only by the three
 * write methods, never reread. Entries treated as ours carry policy number 1 on the alerting
 * channel, each tied to an event filter that forwards everything and to a destination selector
 * holding its IP address. Nothing is synchronized and caches are never cleared, so changes made
 * outside this instance to cached tables are not seen.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingEntry;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetNetworkConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetNetworkConfigResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetPEFConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetPEFConfigResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetNetworkConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetNetworkConfigResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetPEFConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetPEFConfigResponse;
import com.ibm.util.IPFormatter;
import com.ibm.util.debug.ASMLog;

import java.util.Arrays;
import java.util.Vector;

public class EventForwardingConfigProvider implements
		EventForwardingConfigProviderInterface {
	/**
	 * The only strategy code handed back by getSupportedStrategies; every entry built here carries
	 * the same value 8.
	 */
	protected static final byte[] supportedStrategies = { (byte) 8 };

	/**
	 * Policy number written into our event filter and every Alert Policy Table entry we create;
	 * entries with this number are treated as ours.
	 */
	protected static final int OUR_ALERT_POLICY_NUM = 1;

	// variables for talking with the SP
	protected IPMICommSession session;

	// our caches
	protected int numFilters = -1;

	/**
	 * Event filters read from the SP, indexed by filter number minus one; null until
	 * getEventFilters loads them.
	 */
	protected EventFilter[] filters = null;

	protected EventFilter ourFilter = null; // the Event Filter that forwards

	// everything; we use the first one we
	// find
	protected int numAlertPolicyEntries = -1;

	/**
	 * Alert Policy Table entries indexed by entry number minus one; null until
	 * getAlertPolicyEntries loads the whole table.
	 */
	protected AlertPolicyEntry[] alertPolicyEntries = null;

	/**
	 * Destination slots on the channel, counting the extra selector found by probing in
	 * getNumOfDestinations; -1 until read.
	 */
	protected int numDestinations = -1;

	/**
	 * Indexed directly by destination selector and sized numDestinations; counts entries of all
	 * policies and channels, and write(AlertPolicyEntry) keeps it current once built.
	 */
	protected int[] destSelectorUsage = null; // keeps a count of how many

	// Policy Entries use each
	// destination
	protected byte[][] destIPAddresses = (byte[][]) null;

	/**
	 * The session supplies both the request provider and the LAN channel number; nothing is read
	 * from the SP until a method needs it.
	 */
	public EventForwardingConfigProvider(IPMICommSession _session) {
		session = _session;
	}

	public byte[] getSupportedStrategies() throws SPException {
		// Returns the shared static array itself, so a caller that changes it changes what later
		// callers see.
		return supportedStrategies;
	}

	/**
	 * Returns the entry numbers callers may use: 1 up to min(numDestinations - 1,
	 * numAlertPolicyEntries), in ascending order, which the binarySearch checks elsewhere rely on.
	 * Example: 5 destination slots and 15 policy entries give {1, 2, 3, 4}. An empty array means
	 * alerting is off on the channel or no filter has config type 0.
	 */
	public int[] getChangeableIndices() throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.getChangeableIndices() ";
		ASMLog.verbose.println(logPrefix + "entered");

		int i = 0;
		// if alerting isn't supported, return an empty array
		if (!this.isAlertingSupported(thisChannel())) {
			return (new int[0]);
		}

		// if no Event Filter slots, return an empty array
		this.getEventFilters();

		// Any filter with config type 0 counts as a usable slot, whether or not it is already
		// ours; updateTableEntry may later overwrite one of them.
		boolean foundFilterSlot = false;
		for (i = 0; i < this.numFilters; i++) {
			if (this.filters[i].getConfigType() == 0) {
				foundFilterSlot = true;
				break;
			}
		}

		if (!foundFilterSlot) {
			return (new int[0]);
		}

		// destination 0 is unsupported
		this.getNumOfDestinations(thisChannel());
		// One fewer than the slot count because selector 0 is never assigned; with numDestinations
		// of 1 this is 0 and no index is returned.
		int numChangeableDestinations = numDestinations - 1;

		// how many Alert Policy Entries can we use?
		this.getNumOfAlertPolicyEntries();
		// Each usable entry needs its own destination, so the smaller of the two limits applies.
		int numChangeable = Math.min(numChangeableDestinations,
				numAlertPolicyEntries);
		int[] retVals = new int[numChangeable];

		// so far, all slots are changeable and we'll return an array of every
		// slot index
		for (i = 0; i < numChangeable; i++) {
			retVals[i] = i + 1;
		}

		ASMLog.verbose.print(logPrefix + "changeableIndices = (");
		for (i = 0; i < retVals.length; i++) {
			ASMLog.verbose.print(" " + retVals[i]);
		}
		ASMLog.verbose.print(" )");
		ASMLog.verbose.println();

		return retVals;
	}

	/**
	 * Builds one EventForwardingEntry per Alert Policy Table entry that is ours, in entry-number
	 * order. It applies the same alerting and changeable-slot checks as getChangeableIndices and
	 * also requires our event filter to exist.
	 */
	public EventForwardingEntry[] getStrategyEntryTable() throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.getStrategyEntryTable() ";
		ASMLog.verbose.println(logPrefix + "entered");

		int i = 0;

		// if alerting isn't supported, return an empty array
		if (!this.isAlertingSupported(this.thisChannel())) {
			ASMLog.warning
					.println(logPrefix + "alerting is not supported on this channel");
			return (new EventForwardingEntry[0]);
		}

		// Calling this also loads the filter, destination-count and alert-policy-count caches used
		// below.
		int[] changeableIndices = this.getChangeableIndices();

		// if there are no changeable indices, we don't need to bother... there
		// are no Alert Policy Entries we can use
		if (changeableIndices.length < 1) {
			ASMLog.warning
					.println(logPrefix + "no changeable indices");
			return (new EventForwardingEntry[0]);
		}

		// if our Event Filter isn't found, return an empty array
		this.getOurEventFilter();

		if (ourFilter == null) {
			ASMLog.warning.println(logPrefix
					+ "our event filter was not found");
			return (new EventForwardingEntry[0]);
		}

		// loop through our cached Alert Policy Entries and find those that match
		// our Policy Number and our LAN Channel
		this.getAlertPolicyEntries();

		Vector<AlertPolicyEntry> ourAlertPolicyEntries = new Vector<AlertPolicyEntry>(
				numAlertPolicyEntries);
		// Entries match on policy number and channel only; their destination and enabled flag are
		// read below.
		for (i = 0; i < this.numAlertPolicyEntries; i++) {
			if ((this.alertPolicyEntries[i].getPolicyNumber() == OUR_ALERT_POLICY_NUM)
					&& (this.alertPolicyEntries[i].getChannelNumber() == thisChannel())) {

				// i + 1 turns the array index into an entry number; changeableIndices is
				// ascending, so binarySearch is valid. Example: with indices {1, 2, 3, 4}, array
				// index 5 is entry 6, is not found, and the entry is cleared.
				if (Arrays.binarySearch(changeableIndices, i + 1) > -1) {
					// add the alert policy entry if it's in a slot we're allowed
					// to use
					ASMLog.verbose.println(logPrefix + "will return " +
							this.alertPolicyEntries[i]);
					ourAlertPolicyEntries.add(this.alertPolicyEntries[i]);
				} else {
					ASMLog.warning.println(logPrefix
							+ this.alertPolicyEntries[i]
							+ " matched our policy number and LAN channel, but isn't changeable");
					// (if the matching entry is in an unchangeable slot we'll
					// just clear it)
					try {
						// Clearing writes an empty entry over slot i + 1 and replaces the cached
						// entry; a failed delete is only logged and the loop goes on.
						this.deleteAlertPolicyEntry(i + 1);
					} catch (SPException spx) {
						ASMLog
								.warning
								.println(logPrefix
										+ "caught exception trying to delete unchangeable alert policy table entry that matched ours");
						spx.printStackTrace(ASMLog.warning);
					}
				}
			}
		}

		// we've now found all the matching alert policy entries... go through
		// each and fill out a strategy entry
		EventForwardingEntry[] strategyEntryTable = new EventForwardingEntry[ourAlertPolicyEntries
				.size()];
		for (i = 0; i < ourAlertPolicyEntries.size(); i++) {
			AlertPolicyEntry entry = ourAlertPolicyEntries
					.elementAt(i);

			// attempt to fill out a strategy entry using this entry
			strategyEntryTable[i] = new EventForwardingEntry();
			// Strategy and the non-editable description are fixed for every entry this provider
			// returns.
			strategyEntryTable[i].setStrategy((byte) 8);
			strategyEntryTable[i].setDescriptionEditable(false);
			strategyEntryTable[i].setEntryId(entry.getEntryNumber());

			// The address is read fresh from the SP for each entry rather than from
			// destIPAddresses, and any SPException from it aborts the whole table.
			byte[] destIP = getDestIPAddress(thisChannel(), entry
					.getDestinationSelector());
			strategyEntryTable[i].setIPAddress(IPFormatter
					.getStringForRawAddress(destIP));

			// Status follows the convention used throughout: 2 for an enabled entry, 1 for a
			// disabled one, and 0 only from getStrategyEntry for a slot that isn't ours.
			if (entry.isEnabled()) {
				strategyEntryTable[i].setStatus((byte) 2);
			} else {
				strategyEntryTable[i].setStatus((byte) 1);
			}
		}

		return strategyEntryTable;
	}

	/**
	 * Null slots are skipped. Processing stops at the first entry updateTableEntry rejects,
	 * leaving the entries before it already written to the SP; exceptions propagate the same way.
	 */
	public boolean setStrategyEntryTable(EventForwardingEntry[] table)
			throws SPException {
		for (int i = 0; i < table.length; i++) {
			if (table[i] != null) {
				if (updateTableEntry(table[i]) == false) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Describes a single slot; unlike getStrategyEntryTable it returns an entry even when the slot
	 * isn't ours, with status 0 and no IP address set.
	 */
	public EventForwardingEntry getStrategyEntry(int index)
			throws SPException, IndexOutOfBoundsException {
		String logPrefix = "LIB - EventForwardingConfigProvider.getStrategyEntry() ";
		ASMLog.verbose.println(logPrefix + "entered");

		// Only changeable entry numbers are accepted; any other index, including 0, ends in
		// IndexOutOfBoundsException before the SP is asked for the entry.
		if (Arrays.binarySearch(getChangeableIndices(), index) < 0) {
			throw new IndexOutOfBoundsException();
		}

		EventForwardingEntry strategyEntry = new EventForwardingEntry();
		strategyEntry.setEntryId(index);
		strategyEntry.setDescriptionEditable(false);
		strategyEntry.setStrategy((byte) 8);

		// Reads just this one entry from the SP unless the full table is already cached.
		AlertPolicyEntry entry = this.getAlertPolicyEntry(index);
		if ((entry.getPolicyNumber() == OUR_ALERT_POLICY_NUM)
				&& (entry.getChannelNumber() == thisChannel())) {
			if (entry.isEnabled()) {
				strategyEntry.setStatus((byte) 2);
			} else {
				strategyEntry.setStatus((byte) 1);
			}

			byte[] destIP = getDestIPAddress(thisChannel(), entry
					.getDestinationSelector());
			strategyEntry.setIPAddress(IPFormatter
					.getStringForRawAddress(destIP));
		} else {
			ASMLog
					.warning
					.println(logPrefix
							+ "did not match our alert policy number and LAN channel");
			strategyEntry.setStatus((byte) 0);
		}
		return strategyEntry;
	}

	/**
	 * Writes one entry to the SP in three stages. First it makes sure our match-all event filter
	 * exists, then that a destination selector holds the entry's IP address, then it rewrites the
	 * Alert Policy Table entry if any field it controls differs. Returns false only when no event
	 * filter slot can be used; other failures throw.
	 */
	public boolean updateTableEntry(EventForwardingEntry entry)
			throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.updateTableEntry() ";
		ASMLog.verbose.println(logPrefix + "entered");

		int i = 0;

		// determine if this is a changeable entry by checking the indices
		int entryid = entry.getEntryId();
		// Rejects ids outside getChangeableIndices; the call also loads the counts and filter
		// cache used below.
		if ((Arrays.binarySearch(getChangeableIndices(), entryid)) < 0) {
			throw new DataInvalidException("can't change that entry");
		}

		// if we have no Event Filter that's forwarding the Policy Num, first
		// try to write it to an unused Event Filter
		this.getOurEventFilter();

		if (ourFilter == null) {
			// we haven't found an Event Filter of our own,
			// try to find an unused one
			boolean wroteFilter = false;
			// Each filter with config type 0 replaces backup, so after the loop it holds the last
			// such filter; one whose actions mask is 0 is taken at once instead.
			int backup = -1; // will keep an index where we can overwrite a
			// filter to forward our alerts
			for (i = 0; i < numFilters; i++) {
				if (filters[i].getConfigType() == 0) {
					backup = i;
					if (filters[i].getActionsMask() == 0) {
						// Filter numbers are 1-based, so array index i is written as filter i + 1;
						// this also sets ourFilter.
						writeOurEventFilter(i + 1);
						wroteFilter = true;
						break;
					}
				}
			}
			if (!wroteFilter) {
				// none of the filters are disabled, overwriting one
				ASMLog
						.verbose
						.println(logPrefix
								+ "no unused event filters... overwriting one");
				if (backup > -1) {
					writeOurEventFilter(backup + 1);
					wroteFilter = true;
				} else {
					if (ASMLog.getWarningEnabled()) {
						StringBuffer sb = new StringBuffer(logPrefix);
						sb
								.append("failed to find an Event Filter slot we could use");
						ASMLog.warning.println(sb.toString());
					}
					return false;
				}
			}

			// since we've overwritten the Event Filter ID, any Alert Policy
			// Entry
			// that may have existed is pointing at the wrong Event Filter;
			// just delete them all so we can set up one with our new Event
			// Filter
			this.getAlertPolicyEntries();
			// Deletes every entry carrying our policy number on any channel, except the slot being
			// updated, which is rewritten below.
			for (i = 0; i < this.numAlertPolicyEntries; i++) {
				if ((this.alertPolicyEntries[i].getPolicyNumber() == OUR_ALERT_POLICY_NUM)

						&& (entryid != (i + 1))) {
					try {
						this.deleteAlertPolicyEntry(i + 1);
					} catch (SPException spx) {
						ASMLog
								.warning
								.println(logPrefix
										+ "caught exception trying to delete no-longer-valid alert policy table entry");
						spx.printStackTrace(ASMLog.warning);
					}
				}
			}
		}

		// Parsed form of the requested address, compared byte for byte with the SP's destination
		// addresses.
		byte[] newIPAddress = IPFormatter.stringToByteArray(entry
				.getIPAddress());

		byte destSelect = (byte) 0; // index of the Destination that we will use
		boolean bDestChanged = false;
		// (byte) 255 is -1 as a signed byte, so the noLongerUsed > 0 test below stays false until
		// a real selector is stored.
		byte noLongerUsed = (byte) 255; // keeps track of a destination selector
		// that is no longer being used (for
		// when we can re-use that slot)
		this.getAlertPolicyEntries();
		// Starts from the selector the slot already uses; entryid was validated, so entryid - 1
		// lies within the cached table.
		destSelect = this.alertPolicyEntries[entryid - 1]
				.getDestinationSelector();

		// An entry on another channel, or one with selector 0, always needs a destination assigned
		// on this channel.
		if (this.alertPolicyEntries[entryid - 1].getChannelNumber() != thisChannel()) {
			// the alert channel is not the one we're setting the destination on
			bDestChanged = true;
		} else {
			if (destSelect > 0) {
				// currently has an assigned destination
				byte[] oldIPAddress = getDestIPAddress(thisChannel(),
						destSelect);
				if (!Arrays.equals(newIPAddress, oldIPAddress)) {
					bDestChanged = true;

					// is this old record only being used by us?
					this.getDestSelectorUsage(thisChannel());
					// If this slot is the selector's only user, that selector can be rewritten
					// with the new address instead of taking another. Example: usage[3] == 1 means
					// only this entry points at selector 3.
					if (this.destSelectorUsage[destSelect] == 1) {
						noLongerUsed = destSelect;
					}
				}
			} else {
				bDestChanged = true;
			}
		}

		// the destination only needs to be written if it has changed

		if (bDestChanged) {
			ASMLog.verbose.println(logPrefix
					+ "determined the destination address has changed");

			// find the record, if one exists
			destSelect = (byte) 0; // don't assign destination 0
			// Loads every destination's address once; later destination writes keep this cache
			// current.
			getDestIPAddresses(thisChannel());

			// check if the address we want is already in use
			for (i = 1; i < this.numDestinations; i++) {
				if (Arrays.equals(this.destIPAddresses[i], newIPAddress)) {
					destSelect = (byte) i;
					ASMLog.verbose.println(logPrefix
							+ "will use existing destination, number "
							+ destSelect);
				}
			}

			if (destSelect == 0) {
				// need to assign an unused slot for this new destination
				ASMLog.verbose.println(logPrefix
						+ "needs to write a new destination");

				if (noLongerUsed > 0) {
					destSelect = noLongerUsed;
					ASMLog
							.verbose
							.println(logPrefix
									+ "will reuse destination selector of this Alert Policy Entry");
				} else {
					this.getDestSelectorUsage(thisChannel());

					// First selector with no users in any policy; 0 is skipped, so destSelect
					// stays 0 when none is free.
					for (i = 1; i < this.destSelectorUsage.length; i++) {
						if (this.destSelectorUsage[i] == 0) {
							destSelect = (byte) i;
							break;
						}
					}
					ASMLog
							.verbose
							.println(logPrefix
									+ "will use previously unused destination selector "
									+ destSelect);
				}

				if (destSelect == 0) {
					// all destination selectors are in use; claim one that is
					// used only by entries of other policies

					// keep track of how many Policy Entries use each
					// destination
					byte[] reusableDest = new byte[this.numDestinations];
					for (i = 0; i < this.numDestinations; i++) {
						reusableDest[i] = (byte) 0;
					}

					for (i = 0; i < this.alertPolicyEntries.length; i++) {
						// skip entries that belong to our own policy
						if (this.alertPolicyEntries[i].getPolicyNumber() == OUR_ALERT_POLICY_NUM) {
							continue;
						}

						byte d = this.alertPolicyEntries[i]
								.getDestinationSelector();
						reusableDest[d]++;

						// Example: usage[2] is 2 and both users belong to other policies; the
						// second one raises reusableDest[2] to 2, the counts match, and selector 2
						// is claimed.
						if ((d != 0) && (this.destSelectorUsage[d] == reusableDest[d])) {
							// this is a destination selector that is reusable
							// by us because only other policies use it
							destSelect = d;
							ASMLog
									.verbose
									.println(logPrefix
											+ "will claim new destination selector "
											+ destSelect);
							break;
						}
					}

					if (destSelect > 0) {
						// the destination was previously being used by
						// another entry and we need to delete the Policy
						// table entry that was using it
						for (i = 0; i < this.alertPolicyEntries.length; i++) {
							if (this.alertPolicyEntries[i]
									.getDestinationSelector() == destSelect) {
								try {
									deleteAlertPolicyEntry(i + 1);
								} catch (SPException spx) {
									ASMLog
											.warning
											.println(logPrefix
													+ "caught exception trying to delete alert policy table entry we're claiming");
									spx.printStackTrace(ASMLog.warning);
								}
							}
						}
					} else {
						// Every selector is used by at least one of our entries, so none can be
						// freed.
						throw new DataInvalidException(
								"already assigned max number of destinations for this channel");
					}
				}

				LANAlertDestinationAddress destAddress = new LANAlertDestinationAddress();
				destAddress.setChannelNumber(thisChannel());
				destAddress.setDestSelector(destSelect);
				destAddress.setFormat((byte) 0);

				// the MAC address is left zeroed
				byte[] newMACAddress = { (byte) 0x00, (byte) 0x00, (byte) 0x00,
						(byte) 0x00, (byte) 0x00, (byte) 0x00 };

				// The address field is the IP bytes followed by six zero MAC bytes; a 4-byte IPv4
				// address gives 10 bytes.
				byte[] addrBytes = new byte[newIPAddress.length
						+ newMACAddress.length];
				System.arraycopy(newIPAddress, 0, addrBytes, 0,
						newIPAddress.length);
				System.arraycopy(newMACAddress, 0, addrBytes,
						newIPAddress.length, newMACAddress.length);
				destAddress.setAddress(addrBytes);

				// The destination is written before the Alert Policy Table entry, so the entry
				// written below refers to a selector that already holds the new address; this also
				// updates destIPAddresses at that selector.
				this.write(destAddress);
				ASMLog.verbose.println(logPrefix
						+ "wrote new LAN Alert Destination Address");
				ASMLog.verbose.println(destAddress);
			}
		} else {
			ASMLog.verbose.println(logPrefix
					+ "determined the destination address has not changed");
		}

		// update the Alert Policy Entry if it has changed

		if (((this.alertPolicyEntries[entryid - 1].getPolicyNumber() == OUR_ALERT_POLICY_NUM)
				&& (this.alertPolicyEntries[entryid - 1].isEnabled() == entry
						.isEnabled())
				&& (this.alertPolicyEntries[entryid - 1].getDestinationSelector() == destSelect)
				&& (this.alertPolicyEntries[entryid - 1].getChannelNumber() == thisChannel())
				&& (this.alertPolicyEntries[entryid - 1].getPolicy() == 0)
				&& (!this.alertPolicyEntries[entryid - 1]
						.alertStringIsEventSpecific()) && (this.alertPolicyEntries[entryid - 1]
				.getAlertStringSetSelector() == 0))) {
			// all the fields which we care about are unchanged
			ASMLog.verbose.println(logPrefix
					+ "determined the alert policy entry has not changed");
		} else {
			// Reached when any field this method controls differs from the cached entry, such as a
			// foreign policy number or a new selector; the whole entry is rewritten rather than
			// patched.
			AlertPolicyEntry alertPolicyEntry = new AlertPolicyEntry();
			alertPolicyEntry.setEntryNumber(entryid);
			alertPolicyEntry.setPolicyNumber(OUR_ALERT_POLICY_NUM);
			alertPolicyEntry.setEnabled(entry.isEnabled());
			alertPolicyEntry.setPolicy((byte) 0);
			alertPolicyEntry.setChannelNumber(thisChannel());
			alertPolicyEntry.setDestinationSelector(destSelect);
			alertPolicyEntry.setAlertStringEventSpecific(false);
			alertPolicyEntry.setAlertStringSetSelector((byte) 0);

			// write also replaces the cached entry and moves one usage count from the old selector
			// to the new one.
			this.write(alertPolicyEntry);
			ASMLog.verbose.println(logPrefix + "wrote new Alert Policy Entry");
			ASMLog.verbose.println(alertPolicyEntry);
		}

		return true;

	}

	/**
	 * Clears a changeable slot. An id outside getChangeableIndices throws DataInvalidException,
	 * while an SP failure during the write is logged and reported as false. The destination
	 * address and event filter are left in place.
	 */
	public boolean deleteTableEntry(int index) throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.deleteTableEntry() ";
		ASMLog.verbose.println(logPrefix + "entered");

		// determine if this is a changeable entry by checking the indices
		if ((Arrays.binarySearch(getChangeableIndices(), index)) < 0) {
			throw new DataInvalidException("can't change that entry");
		}

		try {
			this.deleteAlertPolicyEntry(index);
		} catch (SPException spx) {
			ASMLog
					.warning
					.println(logPrefix
							+ "caught exception trying to delete no-longer-valid alert policy table entry");
			spx.printStackTrace(ASMLog.warning);
			return false;
		}

		return true;
	}

	public byte[] getIPAddress(int index) throws SPException {
		// Converts the string from getStrategyEntry back to bytes, so it inherits that method's
		// index check.
		return IPFormatter.stringToByteArray(getStrategyEntry(index)
				.getIPAddress());
	}

	public boolean setIPAddress(int index, byte[] ipAddress)
			throws SPException {
		ASMLog.verbose.println("LIB - EventForwardingConfigProvider.setIPAddress(int, byte[]) entered");
		// Formats the bytes as a string and reuses the string overload, so both paths end in
		// updateTableEntry.
		return setIPAddress(index, IPFormatter.getStringForRawAddress(ipAddress));
	}

	public boolean setIPAddress(int index, String ipAddress)
			throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.setIPAddress(int, String) ";
		ASMLog.verbose.println(logPrefix + "entered");

		EventForwardingEntry entry = null;

		entry = getStrategyEntry(index);
		// A slot that isn't ours comes back with status 0; it is set to 1, the value used for a
		// disabled entry, before being written as ours.
		if (entry.getStatus() == 0) {
			entry.setStatus((byte) 1);
		}
		entry.setIPAddress(ipAddress);
		return updateTableEntry(entry);
	}

	public boolean setEnabled(int index, boolean flag)
			throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.setEnabled(int, boolean) ";
		ASMLog.verbose.println(logPrefix + "entered");

		EventForwardingEntry entry = getStrategyEntry(index);
		// Uses the same 2 and 1 status values that getStrategyEntry produces for enabled and
		// disabled entries.
		if (flag) {
			entry.setStatus((byte) 2);
		} else {
			entry.setStatus((byte) 1);
		}
		return updateTableEntry(entry);
	}

	public byte getStatus(int index) throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.getStatus(int) ";
		ASMLog.verbose.println(logPrefix + "entered");

		// Returns 2, 1 or 0 as getStrategyEntry sets it, after the same changeable-index check.
		return getStrategyEntry(index).getStatus();
	}

	public boolean hasCriticalEventsOnly(int index)
			throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.hasCriticalEventsOnly(int) ";
		ASMLog.verbose.println(logPrefix + "entered");

		// This class never sets the flag, so the value is whatever EventForwardingEntry holds by
		// default.
		return getStrategyEntry(index).hasCriticalEventsOnly();
	}

	public byte getStrategy(int index) throws SPException {
		String logPrefix = "LIB - EventForwardingConfigProvider.getStrategy(int) ";
		ASMLog.verbose.println(logPrefix + "entered");

		// Always 8 for a changeable index, since getStrategyEntry sets it.
		return getStrategyEntry(index).getStrategy();
	}

	///// CACHE INFRASTRUCTURE /////

	protected int getNumOfEventFilters() throws SPException {
		// -1 marks the count as unread; the request built with 5 returns the filter count, which
		// is then kept for the life of the instance.
		if (numFilters == -1) {
			GetPEFConfigRequest pefreq = new GetPEFConfigRequest((byte) 5);
			IPMIResponse tResp = session.getProvider().sendRequest(pefreq);
			GetPEFConfigResponse pefresp = GetPEFConfigResponse
					.getInstance(tResp);
			numFilters = pefresp.getNumOfEventFilters();
		}
		return numFilters;
	}

	/**
	 * Reads every filter with one batched call, one request per 1-based filter number; per-request
	 * failures come back in the parallel exceptions array and are checked here in order.
	 */
	protected EventFilter[] getEventFilters() throws SPException {
		if (filters == null) {
			int i = 0;
			this.getNumOfEventFilters();
			filters = new EventFilter[numFilters];

			// prepare a Request array for retrieving the Event Filters
			GetPEFConfigRequest[] pefreqs = new GetPEFConfigRequest[numFilters];
			for (i = 0; i < numFilters; i++) {
				pefreqs[i] = new GetPEFConfigRequest((byte) 6,
						(byte) (i + 1), (byte) 0);
			}

			// send the requests and read the responses
			SPException[] exceptions = new SPException[numFilters];
			IPMIResponse[] tResps = session.getProvider().sendRequest(pefreqs, exceptions);

			ASMLog.verbose.println("********** EVENT FILTERS (begin) **********");
			for (i = 0; i < numFilters; i++) {
				// The first failed entry is logged when warnings are on and then thrown; later
				// responses are not examined.
				if (exceptions[i] != null) {
					if (ASMLog.getWarningEnabled()) {
						StringBuffer sb = new StringBuffer(
								"reading Event Filter Table Entry #");
						sb.append(i + 1);
						sb.append(" generated exception");
						ASMLog.warning.println(sb.toString());
						exceptions[i].printStackTrace(ASMLog.warning);
					}
					throw exceptions[i];
				}

				GetPEFConfigResponse pefresp = GetPEFConfigResponse
						.getInstance(tResps[i]);
				filters[i] = pefresp.getEventFilter();
				ASMLog.verbose.println(filters[i]);
			}
			ASMLog.verbose.println("********** EVENT FILTERS (end) **********");
		}
		return filters;
	}

	protected EventFilter getOurEventFilter() throws SPException {
		// we retrieve the complete array of Event Filters because there is no
		// "get by policy number" command
		if (ourFilter == null) {
			this.getEventFilters();

			int i = 0;
			// Our filter is the first with config type 0, our policy number, bit 0 of the actions
			// mask set and a match-all condition. While none exists ourFilter stays null, so each
			// call scans the cached filters again.
			for (i = 0; i < numFilters; i++) {
				if (filters[i].getConfigType() == 0) {
					if (filters[i].getAlertPolicyNumber() == OUR_ALERT_POLICY_NUM) {
						if ((filters[i].getActionsMask() & 1)
								> 0) {
							if (filters[i].matchesAll()) {
								ourFilter = filters[i];
								ASMLog.verbose.println("our filter --> " +
										ourFilter);
								break;
							}
						}
					}
				}
			}
		}
		return ourFilter;
	}

	/**
	 * index is a 1-based filter number. Requires the filter cache to be loaded, because
	 * write(EventFilter) stores the new filter at index - 1.
	 */
	protected void writeOurEventFilter(int index)
			throws SPException {
		EventFilter newFilter = new EventFilter();
		newFilter.setFilterNumber(index);
		newFilter.setEnabled(true);
		newFilter.setConfigType((byte) 0);
		newFilter.setActionsMask((byte) 1);
		newFilter.setAlertPolicyNumber(OUR_ALERT_POLICY_NUM);
		EventFilter.makeFilterMatchAll(newFilter);
		this.write(newFilter);
		// Recorded as ours right away, so later calls to getOurEventFilter return it without
		// rescanning.
		ourFilter = newFilter;
		ASMLog.verbose.println("wrote our Event Filter");
		ASMLog.verbose.println(newFilter);
	}

	protected int getNumOfAlertPolicyEntries() throws SPException {
		// Read once with the request built from 8; later calls return the cached count.
		if (numAlertPolicyEntries == -1) {
			GetPEFConfigRequest pefreq = new GetPEFConfigRequest((byte) 8);
			IPMIResponse tResp = session.getProvider().sendRequest(pefreq);
			GetPEFConfigResponse pefresp = GetPEFConfigResponse
					.getInstance(tResp);
			numAlertPolicyEntries = pefresp.getNumOfAlertPolicyEntries();
			ASMLog.verbose.println("read numAlertPolicyEntries=" +
					numAlertPolicyEntries);
		}
		return numAlertPolicyEntries;
	}

	/**
	 * Indices above the table size throw IndexOutOfBoundsException. An entry read from the SP here
	 * isn't stored in alertPolicyEntries, so a later full-table load reads it again.
	 */
	protected AlertPolicyEntry getAlertPolicyEntry(int index)
			throws SPException {
		// read the single entry from the SP unless the table is already cached
		if (getNumOfAlertPolicyEntries() < index) {
			throw new IndexOutOfBoundsException(Integer.toString(index));
		}
		if (alertPolicyEntries == null) {
			int i = 0;
			GetPEFConfigRequest pefreq = new GetPEFConfigRequest((byte) 9,
					(byte) index, (byte) 0);

			IPMIResponse tResp = session.getProvider().sendRequest(pefreq);
			GetPEFConfigResponse pefresp = GetPEFConfigResponse
					.getInstance(tResp);
			AlertPolicyEntry entry = pefresp.getAlertPolicyEntry();
			ASMLog.verbose.println(entry);
			return entry;
		} else {
			return alertPolicyEntries[index - 1];
		}
	}

	/**
	 * Same batched pattern as getEventFilters, using 1-based entry numbers; the count is loaded
	 * first to size both arrays.
	 */
	protected AlertPolicyEntry[] getAlertPolicyEntries() throws SPException {
		if (alertPolicyEntries == null) {
			int i = 0;
			this.getNumOfAlertPolicyEntries();
			alertPolicyEntries = new AlertPolicyEntry[numAlertPolicyEntries];

			// prepare a Request array for retrieving the Alert Policy Entries
			GetPEFConfigRequest[] pefreqs = new GetPEFConfigRequest[numAlertPolicyEntries];
			for (i = 0; i < numAlertPolicyEntries; i++) {
				pefreqs[i] = new GetPEFConfigRequest((byte) 9, (byte) (i + 1),
						(byte) 0);
			}

			// send the requests and read the responses
			SPException[] exceptions = new SPException[numAlertPolicyEntries];
			IPMIResponse[] tResps = session.getProvider().sendRequest(pefreqs, exceptions);

			ASMLog.verbose
					.println("********** ALERT POLICY ENTRIES (begin) **********");
			for (i = 0; i < numAlertPolicyEntries; i++) {
				if (exceptions[i] != null) {
					if (ASMLog.getWarningEnabled()) {
						StringBuffer sb = new StringBuffer(
								"reading Alert Policy Table Entry #");
						sb.append(i + 1);
						sb.append(" generated exception");
						ASMLog.warning.println(sb.toString());
						exceptions[i].printStackTrace(ASMLog.warning);
					}
					throw exceptions[i];
				}
				GetPEFConfigResponse pefresp = GetPEFConfigResponse
						.getInstance(tResps[i]);
				alertPolicyEntries[i] = pefresp.getAlertPolicyEntry();
				ASMLog.verbose.println(alertPolicyEntries[i]);
			}
			ASMLog.verbose
					.println("********** ALERT POLICY ENTRIES (end) **********");
		}
		return alertPolicyEntries;
	}

	/**
	 * Deleting writes a fresh AlertPolicyEntry carrying only the entry number, every other field
	 * as the default constructor leaves it; write then updates the caches.
	 */
	protected void deleteAlertPolicyEntry(int index) throws SPException {
		// create an empty entry with this entry number
		AlertPolicyEntry entry = new AlertPolicyEntry();
		entry.setEntryNumber(index);
		this.write(entry);
		ASMLog.verbose.println("deleted Alert Policy Entry " + index);
	}

	/**
	 * The count is probed rather than trusted: the reported count n is checked by reading selector
	 * n, and a successful read means selectors 0 to n exist. Example: a report of 4 with selector
	 * 4 readable gives 5 slots, numbered 0 to 4.
	 */
	protected int getNumOfDestinations(int channelNum) throws SPException {
		// The count is cached for whichever channel is asked first; later calls with another
		// channelNum return the same value.
		if (numDestinations == -1) {
			GetNetworkConfigRequest netreq = new GetNetworkConfigRequest(
					(byte) channelNum,
					(byte) 17);
			IPMIResponse tResp = session.getProvider().sendRequest(netreq);
			GetNetworkConfigResponse netresp = GetNetworkConfigResponse
					.getInstance(tResp);

			// we'll try to get address for the additional volatile destination
			// 0
			int num = netresp.getNumOfDestinations();
			ASMLog.verbose.println("read numDestinations=" + num);
			try {
				// Any SPException from the probe is taken to mean selector n doesn't exist, and
				// the reported count stands.
				this.getDestIPAddress(channelNum, (byte) (num));
				// this is a valid call, so there's an extra one on the channel
				num++;
			} catch (SPException spx) {
				// no extra destination on this channel
			}
			ASMLog.verbose
					.println("numDestinations including volatile dest 0 = "
							+ num);
			numDestinations = num;
		}
		return numDestinations;
	}

	// a channel without any destinations doesn't support alerting
	protected boolean isAlertingSupported(int channelNum)
			throws SPException {
		// Loads the destination count as a side effect; callers such as getChangeableIndices then
		// read it from the field.
		return ((this.getNumOfDestinations(channelNum)) != 0);
	}

	/**
	 * Builds counts per selector from the whole Alert Policy Table, across every policy and
	 * channel. Example: selectors 1, 1, 0 and 3 with 4 slots give usage {1, 2, 0, 1}.
	 */
	protected int[] getDestSelectorUsage(int channelNum) throws SPException {
		if (destSelectorUsage == null) {
			int i = 0;
			this.getNumOfDestinations(channelNum);
			destSelectorUsage = new int[numDestinations];
			for (i = 0; i < numDestinations; i++) {
				destSelectorUsage[i] = 0;
			}
			this.getAlertPolicyEntries();
			for (i = 0; i < numAlertPolicyEntries; i++) {
				destSelectorUsage[this.alertPolicyEntries[i]
						.getDestinationSelector()]++;
			}
		}

		return destSelectorUsage;
	}

	/**
	 * Always asks the SP, bypassing destIPAddresses; getNumOfDestinations also uses it as a probe,
	 * treating an SPException as a missing selector.
	 */
	protected byte[] getDestIPAddress(int channelNum, byte destSelector)
			throws SPException {
		GetNetworkConfigRequest netreq = new GetNetworkConfigRequest(
				(byte) channelNum,
				(byte) 19,
				destSelector, (byte) 0);
		IPMIResponse tResp = session.getProvider().sendRequest(netreq);
		GetNetworkConfigResponse netresp = GetNetworkConfigResponse
				.getInstance(tResp);

		return netresp.getDestinationAddress().getIPAddress();
	}

	/**
	 * Reads selectors 0 through numDestinations - 1 in one batch, so the array is indexed directly
	 * by selector, selector 0 included.
	 */
	protected byte[][] getDestIPAddresses(int channelNum) throws SPException {
		if (destIPAddresses == null) {
			int i = 0;
			this.getNumOfDestinations(channelNum);
			destIPAddresses = new byte[numDestinations][];

			// prepare an array of requests for getting all the destinations
			GetNetworkConfigRequest[] netreqs = new GetNetworkConfigRequest[numDestinations];
			for (i = 0; i < numDestinations; i++) {
				netreqs[i] = new GetNetworkConfigRequest((byte) channelNum,
						(byte) 19,
						(byte) i, (byte) 0);
			}

			// send the requests and read the responses
			SPException[] exceptions = new SPException[numDestinations];
			IPMIResponse[] tResps = session.getProvider().sendRequest(netreqs, exceptions);

			ASMLog.verbose
					.println("********** LAN ALERT DESTINATIONS (begin) **********");
			for (i = 0; i < numDestinations; i++) {
				if (exceptions[i] != null) {
					if (ASMLog.getWarningEnabled()) {
						StringBuffer sb = new StringBuffer(
								"reading Destination #");
						sb.append(i);
						sb.append(" Addresses generated exception");
						ASMLog.warning.println(sb.toString());
						exceptions[i].printStackTrace(ASMLog.warning);
					}
					throw exceptions[i];
				}
				GetNetworkConfigResponse netresp = GetNetworkConfigResponse
						.getInstance(tResps[i]);
				LANAlertDestinationAddress lanDestAddress = netresp
						.getDestinationAddress();
				lanDestAddress.setChannelNumber(channelNum); // add this channel
				// number
				destIPAddresses[i] = lanDestAddress.getIPAddress();
				ASMLog.verbose.println(lanDestAddress);
			}
			ASMLog.verbose
					.println("********** LAN ALERT DESTINATIONS (end) **********");
		}
		return destIPAddresses;
	}

	/**
	 * Requires the filter cache to be loaded. The response is parsed before the cache line, so the
	 * cached filter changes only if sending and parsing finish without an exception.
	 */
	protected void write(EventFilter newFilter) throws SPException {
		ASMLog.verbose.println("about to write Event Filter " +
				newFilter.getFilterNumber());
		SetPEFConfigRequest pefreq = new SetPEFConfigRequest(newFilter);

		IPMIResponse tResp = session.getProvider().sendRequest(pefreq);

		SetPEFConfigResponse.getInstance(tResp);

		// update the cache
		filters[newFilter.getFilterNumber() - 1] = newFilter;
	}

	protected void write(AlertPolicyEntry entry) throws SPException {
		// Captures the slot's old selector while the cache still holds the old entry. It is needed
		// only when usage counts are cached, and building them loads the entry table too.
		byte oldDestSelect = (byte) 255;

		if (destSelectorUsage != null) {
			oldDestSelect = alertPolicyEntries[entry.getEntryNumber() - 1]
					.getDestinationSelector();
		}

		ASMLog.verbose.println("about to write Alert Policy Entry " +
				entry.getEntryNumber());
		SetPEFConfigRequest pefreq = new SetPEFConfigRequest(entry);

		IPMIResponse tResp = session.getProvider().sendRequest(pefreq);

		SetPEFConfigResponse.getInstance(tResp);

		// update the cache
		if (alertPolicyEntries != null) {
			alertPolicyEntries[entry.getEntryNumber() - 1] = entry;
		}
		// if the destination usage is already cached,
		// just change the selector's usage count
		if (destSelectorUsage != null) {
			// Moves one count from the old selector to the new. Example: entry 3 switching from
			// selector 2 to 4 lowers usage[2] and raises usage[4] by one each.
			destSelectorUsage[oldDestSelect]--;
			destSelectorUsage[entry.getDestinationSelector()]++;
		}
	}

	protected void write(LANAlertDestinationAddress destAddress)
			throws SPException {
		// Requires destIPAddresses to be loaded; updateTableEntry calls getDestIPAddresses before
		// any destination write.
		SetNetworkConfigRequest netreq = new SetNetworkConfigRequest(
				destAddress);

		IPMIResponse tResp = session.getProvider().sendRequest(netreq);

		SetNetworkConfigResponse.getInstance(tResp);

		// keep the cache updated
		destIPAddresses[destAddress.getDestSelector()] = destAddress
				.getIPAddress();
	}

	// LAN channel used for alerting
	private int thisChannel() throws SPException {
		// Asks the session for the LAN channel at index 1 on every call; -1 means none is
		// available and becomes DestinationInvalidException, which propagates out of any public
		// method that reaches it.
		byte channel = session.getLanChannelNumber(1);
		if (channel == -1) {
			throw new DestinationInvalidException("no valid channel at index 1");
		}
		return (int) channel;
	}

	// unsupported methods of the interface
	public boolean[] getValidEntryTable() throws SPException {
		throw new CmdUnsupportedException();
	}

	public byte[] getStatus() throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setStatus(byte[] status) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setStatus(int index, byte status) throws SPException {
		// Status changes go through setEnabled(int, boolean) instead, which writes the same 1 and
		// 2 values.
		throw new CmdUnsupportedException();
	}

	public byte[] getStrategy() throws SPException {
		// Only the per-index getStrategy(int) is implemented.
		throw new CmdUnsupportedException();
	}

	public byte[][] getIPAddress() throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setIPAddress(byte[][] ipAddress) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setIPAddress(String[] ipAddress) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setEnabled(boolean[] enabled) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] hasCriticalEventsOnly() throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setCriticalEventsOnly(boolean[] criticalEventsOnly,
			boolean[] mask) throws SPException {
		// hasCriticalEventsOnly(int) answers per index, but the flag cannot be changed through
		// this provider.
		throw new CmdUnsupportedException();
	}

	public boolean setCriticalEventsOnly(int index, boolean criticalEventsOnly)
			throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setStrategy(byte[] strategy) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setStrategy(int index, byte strategy) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setPhoneNumber(String[] phoneNumber) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setPhoneNumber(int index, String strNumber)
			throws SPException {
		throw new CmdUnsupportedException();
	}

	public String[] getEmailAddress() throws SPException {
		throw new CmdUnsupportedException();
	}

	public String getEmailAddress(int index) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setEmailAddress(String[] emailAddress) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setEmailAddress(int index, String emailAddress)
			throws SPException {
		throw new CmdUnsupportedException();
	}

	public String[] getPPPLoginId() throws SPException {
		throw new CmdUnsupportedException();
	}

	public String getPPPLoginId(int index) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setPPPLoginId(String[] userids) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setPPPLoginId(int index, String userid) throws SPException {
		throw new CmdUnsupportedException();
	}

	public String[] getPPPPassword() throws SPException {
		throw new CmdUnsupportedException();
	}

	public String getPPPPassword(int index) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setPPPPassword(String[] password) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setPPPPassword(int index, String password)
			throws SPException {
		throw new CmdUnsupportedException();
	}

	public String[] getLoginId() throws SPException {
		throw new CmdUnsupportedException();
	}

	public String getLoginId(int index) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setLoginId(String[] loginIds) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setLoginId(int index, String loginId) throws SPException {
		throw new CmdUnsupportedException();
	}

	public String[] getDescription() throws SPException {
		throw new CmdUnsupportedException();
	}

	public String getDescription(int index) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setDescription(String[] description) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setDescription(int index, String description)
			throws SPException {
		throw new CmdUnsupportedException();
	}

	public int[][] getPagerPin() throws SPException {
		throw new CmdUnsupportedException();
	}

	public int[] getPagerPin(int index) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setPagerPin(String[] pagerPins) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setPagerPin(int[][] pagerPins) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setPagerPin(int index, int[] pagerPin) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setPagerPin(int index, String pagerPin) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean[] setLoginPassword(String[] loginPasswords)
			throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setLoginPassword(int index, String loginPassword)
			throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setInvalid(int index) throws SPException {
		// Slots are cleared through deleteTableEntry instead.
		throw new CmdUnsupportedException();
	}
}
