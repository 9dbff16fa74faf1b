package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Implementation of the EventForwarding library interface for
 * SPs that support the dot command protocol.
 */
public class EventForwardingConfigProvider implements EventForwardingConfigProviderInterface {
    /**
     * Must be a DCCommSession; the constructor casts without checking, so any other session type
     * throws ClassCastException.
     */
    protected DCCommSession session;
    protected int entryNum = 0;
    protected byte[] supportedStrategies = null;
    protected static final byte[] SUPPORTED_STRATEGIES_RANGER =
        {
            0, 1, 2, 4, 3
        };
    protected static final byte[] SUPPORTED_STRATEGIES_WISEMAN =
        {
            0, 1, 2, 4, 3
        };
    protected static final byte[] SUPPORTED_STRATEGIES_MANAGEMENT_MODULE =
        {
            4, 5, 8
        };
    protected static final byte[] SUPPORTED_STRATEGIES_FALCON =
        {
            0, 1, 2, 4, 6, 5, 7, 3
        };
    // maximum number of entries that we report.
    protected static final int MAX_NUM_EVENT_FORWARDING_ENTRIES = 12;

    /**
     * Constructs an EventForwardingConfigProvider for the specified session.
     */
    public EventForwardingConfigProvider(CommSession commSession) {
        session = (DCCommSession)commSession;

        try {
            // entryNum bounds every bulk getter and getStrategyEntry, so it must be set before any
            // of them run. A failed query leaves 0, which makes those calls return arrays holding
            // only the unused slot 0 and makes getStrategyEntry reject every index.
            entryNum =
                session.getSupportedCommands().getNumberChildEntries(Commands.SPC_DIALOUT_BASE);
        } catch (SPException e) {
            entryNum = 0;
        }
    }

    /**
     * Get the supported dial out strategies
     *
     * @return byte[] array of strategies. If there are no supported strategies,
     * the array will be of size 0.
     */
    public byte[] getSupportedStrategies() throws com.ibm.sysmgt.lib.exception.SPException {
        // The result is computed once per provider and cached. Later changes in SP type or
        // capabilities on the same session are not picked up. The cache is only set after a
        // successful switch, so an unknown SP type throws again on every call.
        if (null == supportedStrategies) {
            byte[] tmp = null;
            int count = 0;
            int spType = session.getConnectedSPType();

            switch (spType) {
                case 1 :
                    tmp = SUPPORTED_STRATEGIES_RANGER;
                    count = tmp.length;
                    break;
                case 2 :          // fall through
                case 3 :
                    tmp = SUPPORTED_STRATEGIES_WISEMAN;
                    count = tmp.length;
                    break;
                case 4 :          // fall through
                case 5 :
                    tmp = SUPPORTED_STRATEGIES_FALCON;
                    count = tmp.length;
                    break;
                case 6 :          // fall through
                case 9 :
                    tmp = SUPPORTED_STRATEGIES_MANAGEMENT_MODULE;
                    count = tmp.length;
                    break;
                case 7 :          // fall through
                case 8 :
                case 10 :
                    // Nine slots is enough for every capability combination below: at most 5 + 3 =
                    // 8 values are written.
                    tmp = new byte[9];
                    count = 0;

                    // Strategy order is significant for these types. The last element written must
                    // be the one that may be replaced by 8 further down, so keep 3 last inside the
                    // capability 0 block.
                    if (session.hasCapability(Capabilities.CAP_BIT_PPP)) {
                        tmp[count++] = 0;
                        tmp[count++] = 1;
                        tmp[count++] = 2;
                        tmp[count++] = 6;
                        tmp[count++] = 7;
                    }

                    if (session.hasCapability(Capabilities.CAP_BIT_ETHERNET)) {
                        tmp[count++] = 5;

                        // Strategy 4 is only added when capability 0 is also present, because this
                        // check is nested inside that block.
                        if (session.hasCapability(Capabilities.CAP_BIT_SNMP_ALERTS)) {
                            tmp[count++] = 4;
                        }

                        tmp[count++] = 3;
                    }
                    break;
                default :
                    // Nothing is cached on this path, so supportedStrategies stays null.
                    throw new com.ibm.sysmgt.lib.exception.DataInvalidException("Unknown sp type. ");
            }

            // Trim array off to correct length
            supportedStrategies = new byte[count];
            // Copy only the filled prefix. For types 7, 8 and 10 the scratch array has 9 slots but
            // may hold 0 to 8 values, and callers rely on the array length being the number of
            // strategies.
            System.arraycopy(tmp, 0, supportedStrategies, 0, count);

            // replace the last strategy with 8 when the comprehensive director event command is supported
            if ((5 == spType || 4 == spType || 8 == spType || 10 == spType || 7 == spType) && session.getSupportedCommands().isSupportedCommand(Commands.SPC_EVENT_DIRECTOR_COMPREHENSIVE)
                && count > 0 && 3 == supportedStrategies[count-1]) {
                // Overwrite only the final slot, and only when it holds 3: for the fixed tables of
                // types 4 and 5 it always does, and for types 7, 8 and 10 whenever capability 0 is
                // present. With {0, 1, 2, 4, 6, 5, 7, 3} the result becomes {0, 1, 2, 4, 6, 5, 7, 8}.
                supportedStrategies[supportedStrategies.length-1] = 8;
            }
        }

        return supportedStrategies;
    }

    /**
     * Indicates whether the specified event forwarding strategy is supported.
     *
     * @return true if so, false if not
     */
    protected boolean isSupportedStrategy(byte strategy) {
        boolean bSupported = false;

        try {
            // Any SPException, including an unknown SP type, makes every strategy count as
            // unsupported.
            byte[] tmp = getSupportedStrategies();

            for (int i = 0; i < tmp.length; i++) {
                if (tmp[i] == strategy) {
                    bSupported = true;

                    break;
                }
            }
        } catch (SPException spe) {
        }
        return bSupported;
    }

    /**
     * Get the event forwarding entry table indices that can be changed
     *
     * @exception Exception
     */
    public int[] getChangeableIndices() throws SPException {
        int[] retVals;

        // Always reports indices 1 to 12, independent of entryNum read from the SP.
        retVals = new int[MAX_NUM_EVENT_FORWARDING_ENTRIES];

        for (int i = 0; i < MAX_NUM_EVENT_FORWARDING_ENTRIES; i++) {
            retVals[i] = i + 1;
        }

        return retVals;
    }

    /**
     * Get the valid event forwarding entry table indices
     *
     *
     * @exception Exception
     */
    public boolean[] getValidEntryTable() throws SPException {
        // Arrays returned by the bulk getters are 1-based: slot 0 is allocated but never filled.
        // For example, entryNum = 3 gives length 4, with entries at indices 1 to 3.
        boolean[] validEntries = new boolean[entryNum + 1];

        for (int i = 1; i < validEntries.length; i++) {
            // get each entry
            byte[] cmd = EventForwardingConfigFormatter.getDialOutEntryStatusCmd(i);

            cmd = session.getBase().sendCommand(cmd);

            byte valid = EventForwardingConfigFormatter.getDialOutEntryStatusFromCmd(cmd);

            // Any nonzero status, including disabled (1), counts as valid.
            if (valid == 0) {
                validEntries[i] = false;
            } else {
                validEntries[i] = true;
            }
        }

        return validEntries;
    }

    /**
     * Get the event forwarding entry table as an array
     *
     *
     * @exception Exception
     */
    public EventForwardingEntry[] getStrategyEntryTable() throws SPException {
        Vector entryVector = new Vector();

        for (int i = 0; i < entryNum; i++) {
            EventForwardingEntry entry = null;

            // get each entry
            byte[] cmd = EventForwardingConfigFormatter.getDialOutEntryCmd
                             (i + 1);

            cmd = session.getBase().sendCommand(cmd);
            entry = EventForwardingConfigFormatter.getDialOutEntryFromCmd(cmd);
            // A status of -1 marks an entry the formatter could not use; such entries are left
            // out, so the returned array can be shorter than entryNum and is not positional. Use
            // getEntryId on each element rather than its array index.
            if (entry.getStatus() != -1) {
                // Entry ids are 1-based, hence i + 1 for the zero-based loop counter.
                entry = getStrategyEntryExtensions(entry, (i + 1));
                entryVector.add(entry);
            }
        }

        EventForwardingEntry entries[] =
            new EventForwardingEntry[entryVector.size()];

        for (int i = 0; i < entries.length; i++) {
            entries[i] = (EventForwardingEntry)entryVector.elementAt(i);
        }

        return entries;
    }

    // fill in the strategy related fields of an entry
    private EventForwardingEntry getStrategyEntryExtensions(EventForwardingEntry entry, int index)
            throws SPException {

    	ASMLog.verbose.println("EventForwardingConfigProvider.getStrategyEntryExtensions()");
    	
        // The id is stamped before any optional queries so the entry stays addressable by
        // updateTableEntry even when no extension command is supported.
        entry.setEntryId(index);		// set the id into the record

        // get the strategy for use below
        byte strategy = entry.getStrategy();

        ASMLog.verbose.println("dial-out strategy for index "+ index +" = "+ strategy);
        
        byte[] cmd = null;

        // The code treats strategies 5 and 7 as email entries and 6 and 7 as PPP entries, so a
        // strategy 7 entry takes both branches.
        if ((strategy == 5) || (strategy == 7)) {
        	ASMLog.verbose.println("This is an email entry.");
            cmd = EventForwardingConfigFormatter.getDialOutEntryEmailAddressCmd(index);

            // Each optional field is only queried when the SP lists the matching dot command. When
            // it does not, the field keeps whatever the formatter parsed from the base entry.
            if (session.getSupportedCommands().isSupportedCommand(
                        CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
                cmd = session.getBase().sendCommand(cmd);

                String s = EventForwardingConfigFormatter
                               .getDialOutEntryEmailAddressFromCmd(cmd);
                ASMLog.verbose.println("Setting email address = "+s);
                
                // A bad address from the SP is logged and dropped instead of failing the whole
                // table read.
                try {
                    entry.setEmailAddress(s);
                } catch (DataInvalidException die) {
                	ASMLog.verbose.println("Detected an invalid email address.");
                }
            }
        }

        if ((strategy == 7) || (strategy == 6)) {
        	ASMLog.verbose.println("This is a PPP entry.");
            cmd = EventForwardingConfigFormatter.getDialOutEntryPPPLoginIdCmd(
                          index);

            if (session.getSupportedCommands().isSupportedCommand(
                        CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
                cmd = session.getBase().sendCommand(cmd);

                String s = EventForwardingConfigFormatter
                               .getDialOutEntryPPPLoginIdFromCmd(cmd);
                ASMLog.verbose.println("Setting PPP Login = "+s);
                try {
                    entry.setPPPLoginId(s);
                } catch (DataInvalidException die) {
                	ASMLog.verbose.println("Detected an invalid PPP Login ID.");
                }
            }

            cmd = EventForwardingConfigFormatter.getDialOutEntryPPPPasswordCmd(
                          index);

            if (session.getSupportedCommands().isSupportedCommand(
                        CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
                cmd = session.getBase().sendCommand(cmd);

                
                String s = EventForwardingConfigFormatter
                               .getDialOutEntryPPPPasswordFromCmd(cmd);
                ASMLog.verbose.println("Setting PPP Password.");
                try {
                    entry.setPPPPassword(s);
                } catch (DataInvalidException die) {
                	ASMLog.verbose.println("Detected an invalid PPP Password.");
                }
            }
        }

        // The critical-events flag is read for every strategy, but only on SPs that support the
        // command.
        cmd = EventForwardingConfigFormatter.getDialOutSelectiveAlertCmd(
                      index);

        if (session.getSupportedCommands().isSupportedCommand(
                    CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
            ASMLog.verbose.println("Getting critical events flag.");
        	cmd = session.getBase().sendCommand(cmd);

            boolean alert = EventForwardingConfigFormatter
                                .getDialOutSelectiveAlertFromCmd(cmd);

            entry.setCriticalEventsOnly(alert);
        }

        ASMLog.verbose.println("EventForwardingConfigProvider.getStrategyEntryExtensions() is returning.");
        return entry;
    }

    /**
     * Sets the entries in the event forwarding entry table
     *
     * @param table an array of EventForwardingEntry objects. Entries that
     * are null are skipped.
     *
     * @return <code> true </code> if successful, <code> false </code> if not.
     *
     * @exception SPException
     */
    public boolean setStrategyEntryTable(EventForwardingEntry[] table)
           throws SPException {
        // A null table throws NullPointerException. Null elements are skipped, and entries are
        // written in array order.
        for (int i = 0; i < table.length; i++) {
            EventForwardingEntry entry = table[i];

            if (entry != null) {
                updateTableEntry(entry);
            }
        }

        // Always true: a failure surfaces only as an SPException from updateTableEntry.
        return true;
    }

    /**
     * Retrieves an entry in the event forwarding table
     *
     * @param index Entry # (1 based index) in the table
     *
     * @exception SPException
     * @exception DataInvalidException if index < 1 or > the number of entries
     */
    public EventForwardingEntry getStrategyEntry(int index)
           throws SPException, IndexOutOfBoundsException {
    	ASMLog.verbose.println("EventForwardingConfigProvider.getStrategyEntry(" + index +")");
        // Valid indices are 1 to entryNum inclusive. DataInvalidException is thrown here, not
        // IndexOutOfBoundsException.
        if ((index > entryNum) || (index <= 0)) {
            throw new com.ibm.sysmgt.lib.exception.DataInvalidException();
        }

        EventForwardingEntry retVal;
        byte[] cmd = EventForwardingConfigFormatter.getDialOutEntryCmd(index);

        cmd = session.getBase().sendCommand(cmd);

        retVal = EventForwardingConfigFormatter.getDialOutEntryFromCmd(cmd);
        // Unlike getStrategyEntryTable, an entry with status -1 is still returned, just without
        // its id or extension fields.
        if (retVal.getStatus() != -1) {
            retVal.setEntryId(index);
            retVal = getStrategyEntryExtensions(retVal, index);
        }
        ASMLog.verbose.println("EventForwardingConfigProvider.getStrategyEntry(" + index +") is returning");
        return retVal;
    }

    /**
     * Update an event forwarding table entry. This method provides a one-stop
     * update of the entry.
     *
     * @param entry The entry to set.
     *
     * @return <code> true </code> if successful, <code> false </code> if not.
     */
    public boolean updateTableEntry(EventForwardingEntry entry)
           throws SPException {
        byte[] cmd;
        // The entry id must be a 1-based SP index, as set by getStrategyEntry or
        // getStrategyEntryTable; it is passed to the formatter unchecked.
        int index = entry.getEntryId();

        // Status
        cmd = EventForwardingConfigFormatter.getDialOutEntryStatusCmd(
                index, entry.getStatus());
        cmd = session.getBase().sendCommand(cmd);

	    // grab the strategy
        byte connectionType = entry.getStrategy();

        // Phone Number
        if ((connectionType == 0)
                || (connectionType == 1)
                || (connectionType == 2)
                || (connectionType == 7)
                || (connectionType == 6)) {
	        cmd =
	            EventForwardingConfigFormatter.getDialOutEntryPhoneNumberCmd
	                (index, entry.getPhoneNumber());
	        cmd = session.getBase().sendCommand(cmd);
		}

        // IP Address
        if ((connectionType == 3)
                || (connectionType == 8))
        {
	        cmd =
	            EventForwardingConfigFormatter.getDialOutEntryIPAddressCmd
	                (index, entry.getIPAddress());
	        cmd = session.getBase().sendCommand(cmd);
        }
        // description
        cmd = EventForwardingConfigFormatter.getDialOutEntryDescriptionCmd(
                index, entry.getDescription());
        cmd = session.getBase().sendCommand(cmd);

        // Login ID and password are only written for strategy 2, and the pager PIN only for
        // strategy 1.
        if (connectionType == 2)
        {
	        // Login ID / Password
	        cmd = EventForwardingConfigFormatter.getDialOutEntryLoginIdCmd(
                index, entry.getLoginId());
	        cmd = session.getBase().sendCommand(cmd);
	        cmd = EventForwardingConfigFormatter.getDialOutEntryLoginPasswordCmd(
	                index, entry.getLoginPassword());
	        cmd = session.getBase().sendCommand(cmd);
        }
        // Pager Pin
        if (connectionType == 1)
        {
	        cmd = EventForwardingConfigFormatter.getDialOutEntryPagerPINCmd(
	                index, entry.getPagerPin());
	        cmd = session.getBase().sendCommand(cmd);
        }
        cmd = EventForwardingConfigFormatter.getDialOutEntryDescriptionCmd(
                index, entry.getDescription());
        cmd = session.getBase().sendCommand(cmd);

        // strategy
        cmd = EventForwardingConfigFormatter.getDialOutEntryStrategyCmd(
                index, connectionType);
        cmd = session.getBase().sendCommand(cmd);

        // email address
        if ((connectionType == 5) || (connectionType == 7))
        {
            cmd = EventForwardingConfigFormatter.getDialOutEntryEmailAddressCmd(index,
						entry.getEmailAddress());
            cmd = session.getBase().sendCommand(cmd);
        }

        // PPP Login & PPP Password
        if ((connectionType == 7)
                || (connectionType == 6)) {
	        cmd = EventForwardingConfigFormatter.getDialOutEntryPPPLoginIdCmd(
	                index, entry.getPPPLoginId());
	        cmd = session.getBase().sendCommand(cmd);

	        cmd = EventForwardingConfigFormatter.getDialOutEntryPPPPasswordCmd(
	                index, entry.getPPPPassword());
	        cmd = session.getBase().sendCommand(cmd);
		}
        // critical events only flag
        cmd = EventForwardingConfigFormatter.getDialOutEntrySelectiveAlertCmd(
                    index, entry.hasCriticalEventsOnly());
        cmd = session.getBase().sendCommand(cmd);

        // Replies to individual writes are not validated, so true only means no SPException was
        // thrown. A failure partway leaves the entry partially updated.
        return true;
    }

    /**
     * Clears an entry on the SP
     *
     * @param index number of the entry to delete
     *
     * @return true if successful, false if not.
     *
     * @exception SPException
     */
    public boolean deleteTableEntry(int index) throws SPException {
        // The result of setInvalid is ignored, so this reports success even when the status
        // command is unsupported.
        setInvalid(index);
        return true;
    }

    /**
     * Get the status of the entries.
     *
     * @return <code> array </code> array of statuses indexed by entry #,
     * starting with 1 for SP series.
     *
     * @exception Exception
     */
    public byte[] getStatus() throws SPException {
        // Index 0 stays 0 and is not an entry status.
        byte[] status = new byte[entryNum + 1];

        for (int i = 1; i < status.length; i++) {
            status[i] = getStatus(i);
        }

        return status;
    }

    /**
     * Get the status of an entry
     *
     * @param index Entry # (1 based index) in the table.
     *
     * @return <code> status </code>
     *
     * @exception Exception
     */
    public byte getStatus(int index) throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryStatusCmd(index);

        cmd = session.getBase().sendCommand(cmd);
        return EventForwardingConfigFormatter.getDialOutEntryStatusFromCmd(
            cmd);
    }

    /**
     * Sets the status of multiple entries. Entries with status -1 are skipped.
     *
     * @return array of flags indexed by entry #, starting with 1.
     *
     * @exception SPException
     */
    public boolean[] setStatus(byte[] status) throws SPException {
        // The input array is 1-based like the getters' output, so callers should pass slot 0 as a
        // placeholder.
        boolean rc[] = new boolean[status.length];

        for (int i = 1; i < status.length; i++) {
            rc[i] = false;

            // Entries given -1 are skipped and report false; index 0 is never written, and the
            // result array is the same length as the input.
            if (status[i] != -1) {
                rc[i] = setStatus(i, status[i]);
            }
        }

        return rc;
    }

    /**
     * Sets the status of an entry
     *
     * @return true if successful, false if not.
     *
     * @exception SPException
     */
    public boolean setStatus(int index, byte status) throws SPException {
        byte[] cmd = EventForwardingConfigFormatter.getDialOutEntryStatusCmd(
                index, status);

        cmd = session.getBase().sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * Enables or disables an entry
     *
     * @param index number of the entry to enable
     * @param flag true to enable, false to disable
     *
     * @exception SPException
     *
     * @see setInvalid
     */
    public boolean setEnabled(int index, boolean flag) throws SPException {
        // Status 2 enables and 1 disables. setInvalid writes 0 instead.
        byte status = 1;
        if (flag) {
            status = 2;
        }
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryStatusCmd(
                    index, status);

        cmd = session.getBase().sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * Get the set of "Critical Events Only" flags for entries
     *
     * @return <code> array </code> array of flags indexed by entry #
     *
     * @exception Exception
     */
    public boolean[] hasCriticalEventsOnly() throws SPException {
        boolean[] state = new boolean[entryNum + 1];

        for (int i = 1; i < state.length; i++) {
            state[i] = hasCriticalEventsOnly(i);
        }

        return state;
    }

    /**
     * Get the "Critical Events Only" flag for an entry
     *
     * @param index the entry to enquire about
     *
     * @return true if only critical events are forwarded for the entry
     *
     * @exception CmdUnsupportedException if the SP does not support the command
     */
    public boolean hasCriticalEventsOnly(int index) throws SPException {
        byte[] cmd = EventForwardingConfigFormatter.getDialOutSelectiveAlertCmd(
                index);

        // This getter refuses unsupported SPs with an exception, whereas
        // getStrategyEntryExtensions silently skips the field.
        if (!session.getSupportedCommands().isSupportedCommand(
                    CommandFormatter.getDotCmdFromSLIMPkt(cmd))) {
            throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException();
        }

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter.getDialOutSelectiveAlertFromCmd(
            cmd);
    }

    /**
     * Set the "Critical Events Only" flag for many entries
     *
     * @return <code> value </code> true if successful, false if not.
     *
     * @exception Exception
     */
    public boolean[] setCriticalEventsOnly(boolean[] criticalEventsOnly, boolean[] mask)
           throws SPException {
        boolean[] rc = new boolean[criticalEventsOnly.length];

        // mask must be at least as long as criticalEventsOnly, otherwise
        // ArrayIndexOutOfBoundsException is thrown. Unmasked entries report false.
        for (int i = 1; i < criticalEventsOnly.length; i++) {
            rc[i] = false;

            if (mask[i]) {
                rc[i] = setCriticalEventsOnly(i, criticalEventsOnly[i]);
            }
        }

        return rc;
    }

    /**
     * Set the "Critical Events Only" flag for an entry
     *
     * @param index entry to change
     *
     * @return <code> value </code> true if successful, false if not.
     *
     * @exception Exception
     */
    public boolean setCriticalEventsOnly(int index, boolean criticalEventsOnly)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntrySelectiveAlertCmd(
                index, criticalEventsOnly);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    /**
     * Get the connection strategies by entry
     *
     * @return array of strategies by entry
     *
     * @exception Exception
     */
    public byte[] getStrategy() throws SPException {
        byte[] strategy = new byte[entryNum + 1];

        for (int i = 1; i < strategy.length; i++) {
            strategy[i] = getStrategy(i);
        }

        return strategy;
    }

    /**
     * Get the connection strategy for an entry
     *
     * @param index the entry to enquire about
     *
     * @return strategy
     *
     * @exception Exception
     */
    public byte getStrategy(int index) throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryStrategyCmd(index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter.getDialOutEntryStrategyFromCmd(
            cmd);
    }

    /**
     * Set the connection strategies by entry
     *
     * @return <code> value </code> true if successful, false if not.
     *
     * @exception Exception
     */
    public boolean[] setStrategy(byte[] strategy) throws SPException {
        boolean[] rc = new boolean[strategy.length];

        for (int i = 1; i < strategy.length; i++) {
            rc[i] = false;

            if (strategy[i] != -1) {
                rc[i] = setStrategy(i, strategy[i]);
            }
        }

        return rc;
    }

    /**
     * Set the connection strategy for this entry
     *
     * @return <code> value </code> true if successful, false if not.
     *
     * @exception Exception
     */
    public boolean setStrategy(int index, byte strategy) throws SPException {
        // The static check is called for its side effects only; its return value is not used here.
        EventForwardingEntry.isValidStrategy(strategy);

        // isSupportedStrategy turns an SPException into false, so a session failure shows up here
        // as CmdUnsupportedException.
        if (!isSupportedStrategy(strategy)) {
            throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException(
                "Unsupported event strategy on this SP.");
        }

        byte[] cmd = EventForwardingConfigFormatter.getDialOutEntryStrategyCmd(
                index, strategy);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    /**
     * Set the phone numbers in multiple entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setPhoneNumber(String[] phoneNumber) throws SPException {
        boolean[] rc = new boolean[phoneNumber.length];

        for (int i = 1; i < phoneNumber.length; i++) {
            rc[i] = false;

            // The strategy is read from the SP for every index, including those with a null
            // number, so this costs one command per entry even when nothing is written.
            byte connectionType = getStrategy(i);

            if ((phoneNumber[i] != null)
                    && ((connectionType == 0)
                            || (connectionType == 1)
                            || (connectionType == 2)
                            || (connectionType == 7)
                            || (connectionType == 6))) {
                rc[i] = setPhoneNumber(i, phoneNumber[i]);
            }
        }

        return rc;
    }

    /**
     * Set the phone number in an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setPhoneNumber(int index, String strNumber)
           throws SPException {

        // grab the connection type for checking relevant capabilities
        byte connectionType = getStrategy(index);

        // An empty number is allowed for any strategy so that setInvalid can clear the field. A
        // null string throws NullPointerException here.
        if (strNumber.length() != 0) {
            if ((connectionType != 0) &&
                    (connectionType != 1) &&
                    (connectionType != 2) &&
                    (connectionType != 7) &&
                    (connectionType != 6)) {
                 throw new com.ibm.sysmgt.lib.exception.DataInvalidException(
                     "Cannot set phone number for connection type "
                         + connectionType);
            }
        }
        
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryPhoneNumberCmd(index,
                    strNumber);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    /**
     * Get the e-mail address in multiple entries
     *
     * @return array of strings indexed by entry
     *
     * @exception SPException
     */
    public String[] getEmailAddress() throws SPException {
        String[] addresses = new String[entryNum + 1];

        for (int i = 1; i < addresses.length; i++) {
            addresses[i] = getEmailAddress(i);
        }

        return addresses;
    }

    /**
     * Get the e-mail address for an entry
     *
     * @return e-mail address string
     *
     * @exception SPException
     */
    public String getEmailAddress(int index)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryEmailAddressCmd(index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter
                   .getDialOutEntryEmailAddressFromCmd(cmd);
    }

    /**
     * Set the e-mail address in multiple entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setEmailAddress(String[] emailAddress) throws SPException {
        boolean[] rc = new boolean[emailAddress.length];

        for (int i = 1; i < emailAddress.length; i++) {
            rc[i] = false;

            // Null elements mean "leave unchanged" and report false; empty strings are written and
            // clear the field.
            if (emailAddress[i] != null) {
                rc[i] = setEmailAddress(i, emailAddress[i]);
            }
        }

        return rc;
    }

    /**
     * Set the email address for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setEmailAddress(int index, String emailAddress)
           throws SPException {
        return CommandFormatter.validate(
            session.getBase().sendCommand(
                EventForwardingConfigFormatter
                    .getDialOutEntryEmailAddressCmd(index, emailAddress)));
    }

    /**
     * Get the PPP Login Ids for many entries
     *
     * @return array of strings indexed by entry
     *
     * @exception SPException
     */
    public String[] getPPPLoginId() throws SPException {
        String[] loginIDs = new String[entryNum + 1];

        for (int i = 1; i < loginIDs.length; i++) {
            loginIDs[i] = getPPPLoginId(i);
        }

        return loginIDs;
    }

    /**
     * Get the PPP Login Id for an entry
     *
     * @return string login ID
     *
     * @exception SPException
     */
    public String getPPPLoginId(int index)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryPPPLoginIdCmd(index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter
                   .getDialOutEntryPPPLoginIdFromCmd(cmd);
    }

    /**
     * Set the PPP Login Ids in many entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setPPPLoginId(String[] userids) throws SPException {
        boolean[] rc = new boolean[userids.length];

        for (int i = 1; i < userids.length; i++) {
            rc[i] = false;

            if (userids[i] != null) {
                rc[i] = setPPPLoginId(i, userids[i]);
            }
        }

        return rc;
    }

    /**
     * Set the PPP login Id for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setPPPLoginId(int index, String userid)
           throws SPException {
        return CommandFormatter.validate(
            session.getBase().sendCommand(
                EventForwardingConfigFormatter
                    .getDialOutEntryPPPLoginIdCmd(index, userid)));
    }

    /**
     * Get the IP Addresses in many entries
     *
     * @return array byte arrays of IP addresses indexed by entry
     *
     * @exception SPException
     */
    public byte[][] getIPAddress() throws SPException {
        // Slot 0 stays null; only indices 1 to entryNum are filled.
        byte[][] addresses = new byte[entryNum + 1][];

        for (int i = 1; i < addresses.length; i++) {
            addresses[i] = getIPAddress(i);
        }

        return addresses;
    }

    /**
     * Get the IP Address for an entry
     *
     * @return IP address bytes
     *
     * @exception SPException
     */
    public byte[] getIPAddress(int index)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryIPAddressCmd(index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter
                   .getDialOutEntryIPAddressFromCmd(cmd);
    }

    /**
     * Set the IP addresses in many entries
     *
     * @param ipAddress array of IP address byte arrays
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setIPAddress(byte[][] ipAddress) throws SPException {
        boolean[] rc = new boolean[ipAddress.length];

        for (int i = 1; i < ipAddress.length; i++) {
            rc[i] = false;

            // A strategy read is done for each index before the null check, just as in
            // setPhoneNumber.
            byte connectionType = getStrategy(i);

            if ((ipAddress[i] != null)
                    && ((connectionType == 3)
                        || (connectionType == 8))) {
                rc[i] = setIPAddress(i, ipAddress[i]);
            }
        }

        return rc;
    }

    /**
     * Set the IP addresses in many entries
     *
     * @param ipAddress array of IPaddress strings
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setIPAddress(String[] ipAddress) throws SPException {
        boolean[] rc = new boolean[ipAddress.length];

        for (int i = 1; i < ipAddress.length; i++) {
            rc[i] = false;

            byte connectionType = getStrategy(i);

            if ((ipAddress[i] != null)
                    && ((connectionType == 3)
                        || (connectionType == 8))) {
                rc[i] = setIPAddress(i, ipAddress[i]);
            }
        }

        return rc;
    }

    /** Set the IP address of an entry
     *
     * @param ipAddress the bytes to set as the IP address
     * @param index the entry to change
     *
     * @exception SPException
     */
    public boolean setIPAddress(int index, byte[] ipAddress)
           throws SPException {

        // grab the connection type for checking relevant capabilities
        byte connectionType = getStrategy(index);

        // An empty address bypasses the strategy check so the field can always be cleared; a null
        // array throws NullPointerException.
        if (ipAddress.length != 0) {
            if ((connectionType != 3)
                    && (connectionType != 8)) {
                throw new com.ibm.sysmgt.lib.exception.DataInvalidException(
                    "Cannot set ip address for connection type "
                        + connectionType);
            }
        }

        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryIPAddressCmd(
                index, ipAddress);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    /** Set the IP address of an entry
     *
     * @param ipAddress the string to set as the IP address
     * @param index the entry to change
     *
     * @exception SPException
     */
    public boolean setIPAddress(int index, String ipAddress)
           throws SPException {

        // grab the connection type for checking relevant capabilities
        byte connectionType = getStrategy(index);

        // As with the byte form, an empty string skips the strategy check, and null throws
        // NullPointerException.
        if (ipAddress.length() != 0) {
            if ((connectionType != 3)
                    && (connectionType != 8)) {
                throw new com.ibm.sysmgt.lib.exception.DataInvalidException(
                    "Cannot set ip address for connection type "
                        + connectionType);
            }
        }

        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryIPAddressCmd(
                index, ipAddress);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    /**
     * Get the PPP Passwords for many entries
     *
     * @return array of strings indexed by entry
     *
     * @exception SPException
     */
    public String[] getPPPPassword() throws SPException {
        String[] passwords = new String[entryNum + 1];

        for (int i = 1; i < passwords.length; i++) {
            passwords[i] = getPPPPassword(i);
        }

        return passwords;
    }

    /**
     * Get the PPP Password for an entry
     *
     * @return string password
     *
     * @exception SPException
     */
    public String getPPPPassword(int index)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryPPPPasswordCmd(
                index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter
                   .getDialOutEntryPPPPasswordFromCmd(cmd);
    }

    /**
     * Set the PPP passwords in many entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setPPPPassword(String[] password) throws SPException {
        boolean[] rc = new boolean[password.length];

        for (int i = 1; i < password.length; i++) {
            rc[i] = false;

            if (password[i] != null) {
                rc[i] = setPPPPassword(i, password[i]);
            }
        }

        return rc;
    }

    /**
     * Set the PPP password for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setPPPPassword(int index, String password)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryPPPPasswordCmd(
                index, password);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    /**
     * Get the Login Ids for many entries
     *
     * @return array of strings indexed by entry
     *
     * @exception SPException
     */
    public String[] getLoginId() throws SPException {
        String[] loginIDs = new String[entryNum + 1];

        for (int i = 1; i < loginIDs.length; i++) {
            loginIDs[i] = getLoginId(i);
        }

        return loginIDs;
    }

    /**
     * Get the Login Id for an entry
     *
     * @return string login ID
     *
     * @exception SPException
     */
    public String getLoginId(int index)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryLoginIdCmd(index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter.getDialOutEntryLoginIdFromCmd(
            cmd);
    }

    /**
     * Set the Login Ids in many entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setLoginId(String[] loginIds) throws SPException {
        boolean[] rc = new boolean[loginIds.length];

        for (int i = 1; i < loginIds.length; i++) {
            rc[i] = false;

            if (loginIds[i] != null) {
                rc[i] = setLoginId(i, loginIds[i]);
            }
        }

        return rc;
    }

    /**
     * Set the Login Id for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setLoginId(int index, String loginId)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryLoginIdCmd(
                index, loginId);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    /**
     * Get the descriptions for many entries
     *
     * @return array of strings indexed by entry
     *
     * @exception SPException
     */
    public String[] getDescription() throws SPException {
        String[] descriptions = new String[entryNum + 1];

        for (int i = 1; i < descriptions.length; i++) {
            descriptions[i] = getDescription(i);
        }

        return descriptions;
    }

    /**
     * Get the description for an entry
     *
     * @return string description
     *
     * @exception SPException
     */
    public String getDescription(int index)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryDescriptionCmd(
                index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter
                   .getDialOutEntryDescriptionFromCmd(cmd);
    }

    /**
     * Set the descriptions in many entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setDescription(String[] description) throws SPException {
        boolean[] rc = new boolean[description.length];

        for (int i = 1; i < description.length; i++) {
            rc[i] = false;

            if (description[i] != null) {
                rc[i] = setDescription(i, description[i]);
            }
        }

        return rc;
    }

    /**
     * Set the description for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setDescription(int index, String description)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryDescriptionCmd(
                index, description);

        cmd = session.getBase().sendCommand(cmd);

        return CommandFormatter.validate(cmd);
    }

    // ----------------------------------------------------
    /**
     * Get the Pager Pins for many entries
     *
     * @return array of int arrays indexed by entry
     *
     * @exception SPException
     */
    public int[][] getPagerPin() throws SPException {
        // Slot 0 stays null; only indices 1 to entryNum are filled.
        int[][] pins = new int[entryNum + 1][];

        for (int i = 1; i < pins.length; i++) {
            pins[i] = getPagerPin(i);
        }

        return pins;
    }

    /**
     * Get the Pager Pin for an entry
     *
     * @return int array for the Pager Pin
     *
     * @exception SPException
     */
    public int[] getPagerPin(int index)
           throws SPException {
        byte[] cmd =
            EventForwardingConfigFormatter.getDialOutEntryPagerPINCmd(index);

        cmd = session.getBase().sendCommand(cmd);

        return EventForwardingConfigFormatter
                   .getDialOutEntryPagerPINFromCmd(cmd);
    }

    /**
     * Set the Pager Pins in many entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setPagerPin(String[] pagerPins) throws SPException {
        boolean[] rc = new boolean[pagerPins.length];

        for (int i = 1; i < pagerPins.length; i++) {
            rc[i] = false;

            if (pagerPins[i] != null) {
                rc[i] = setPagerPin(i, pagerPins[i]);
            }
        }

        return rc;
    }

    /**
     * Set the Pager pins in many entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setPagerPin(int[][] pagerPins) throws SPException {
        boolean[] rc = new boolean[pagerPins.length];

        for (int i = 1; i < pagerPins.length; i++) {
            rc[i] = false;

            if (pagerPins[i] != null) {
                rc[i] = setPagerPin(i, pagerPins[i]);
            }
        }

        return rc;
    }

    /**
     * Set the Pager pin for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setPagerPin(int index, int[] pagerPin)
           throws SPException {
        return CommandFormatter.validate(
            session.getBase().sendCommand(
                EventForwardingConfigFormatter.getDialOutEntryPagerPINCmd(
                    index, pagerPin)));
    }

    /**
     * Set the Pager Pin for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setPagerPin(int index, String pagerPin)
           throws SPException {
        return CommandFormatter.validate(
            session.getBase().sendCommand(
                EventForwardingConfigFormatter.getDialOutEntryPagerPINCmd(
                    index, pagerPin)));
    }

    //-------------------------------------
    /**
     * Set the Login Passwords in many entries
     *
     * @return array of true or false indicating if the field was set.
     *
     * @exception SPException
     */
    public boolean[] setLoginPassword(String[] loginPasswords)
           throws SPException {
        boolean[] rc = new boolean[loginPasswords.length];

        for (int i = 1; i < loginPasswords.length; i++) {
            rc[i] = false;

            if (loginPasswords[i] != null) {
                rc[i] = setLoginPassword(i, loginPasswords[i]);
            }
        }

        return rc;
    }

    /**
     * Set the Login password for an entry
     *
     * @return true if the field was set, false if not.
     *
     * @exception SPException
     */
    public boolean setLoginPassword(int index, String loginPassword)
           throws SPException {
        return CommandFormatter.validate(
            session.getBase().sendCommand(
                EventForwardingConfigFormatter
                    .getDialOutEntryLoginPasswordCmd(index, loginPassword)));
    }

    //-------------------------------------
    /**
     * Set many entries as enabled or disabled
     *
     * @param enabled flags indicating whether entries are enabled
     *
     * @return <code> array </code> array of flags indexed by entry #
     *
     * @exception SPException
     */
    public boolean[] setEnabled(boolean[] enabled) throws SPException {
        boolean[] rc = new boolean[enabled.length];

        // Every index from 1 is written; there is no skip value as in setStatus.
        for (int i = 1; i < enabled.length; i++) {
            rc[i] = setEnabled(i, enabled[i]);
        }

        return rc;
    }

    /**
     * Set an entry to "invalid"
     *
     * @param index number of the entry to set invalid
     *
     * @return true if successful, false if not.
     *
     * @exception SPException
     */
    public boolean setInvalid(int index) throws SPException {

		// Clearing follows a fixed order: status is set to 0 first, and if that command is
		// unsupported the remaining fields are left untouched.
		boolean retval = true;

        try {
            retval = setStatus(index, (byte) 0);
        } catch (CmdUnsupportedException cue) {
        	ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setStatus not supported!");
        	return false;
        }

        // Each field clear is attempted independently. An unsupported command is logged and
        // skipped, but any other SPException aborts the remaining clears.
        try {
        	setDescription(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setDescription not supported!");
        }

        try {
        	setEmailAddress(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setEmailAddress not supported!");
        }

        try {
        	// An empty string passes the strategy check in setIPAddress, so this clears the
        	// address whatever the entry's strategy is.
        	setIPAddress(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setIPAddress not supported!");
        }

        try {
	        setLoginId(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setLoginId not supported!");
        }

        try {
        	setLoginPassword(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setLoginPassword not supported!");
        }

        try {
        	setPagerPin(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setPagerPin not supported!");
        }
        
        try {
        	// An empty string likewise passes the strategy check in setPhoneNumber.
        	setPhoneNumber(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setPhoneNumber not supported!");
        }

        try {
        	setPPPLoginId(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setPPPLoginId not supported!");
        }

        try {
        	setPPPPassword(index, "");
        } catch (CmdUnsupportedException cue) {
			ASMLog.info.println("EventForwardingConfigProvider.setInvalid(): setPPPPassword not supported!");
        }
        
        // Reflects only the status write; results of the field clears are discarded.
        return retval;
    }
}
