/*
 * Polls the service processor's error log and queues a ChipKillEvent for each entry whose error
 * data contains a fixed marker string. shouldPoll checks once whether the log-read command is
 * supported, and the poller drops this generator when it returns false. test reads the first log
 * entry and, when its time is later than the one seen on the previous poll, reads further entries
 * (limited to the window from the previous check to now after the first pass) and enqueues matches
 * on the queue inherited from EventGenerator. lastLogCheck is the state carried from one poll to
 * the next.
 */
package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.sysmgt.lib.events.ChipKillEvent;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemLogProvider;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.LogEntryFilter;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.util.SelfProcessingQueue;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

public class ChipKillEventGenerator extends EventGenerator {

    SystemLogProviderInterface logProvider = null;

    byte[] uuid;

    DCCommSession session = null;

    /**
     * Time of the first entry read on the last poll that found a newer one; null until then, which
     * makes the first pass read without a date filter.
     */
    Calendar lastLogCheck = null;

    SelfProcessingQueue eventQueue;

    /**
     * Makes the supported-command query run only on the first shouldPoll call; later calls return
     * the cached bContinue.
     */
    protected boolean bChecked = false;

    public ChipKillEventGenerator(DCCommSession session,
            ASMEventCaster _eventCaster) {
        super(_eventCaster);
        this.session = session;
        logProvider = new SystemLogProvider(this.session.getBase());
        try {
            // If the session cannot report a UUID it stays null, and events are still queued with
            // the null.
            uuid = session.getUUID();
        } catch (CmdUnsupportedException cue) {
            //
            // Not quite certain an Event can be sent if we can't provide
            // an ASMS UUID.
            //
            uuid = null;
        }
    }

    public boolean shouldPoll() {
        if (!bChecked) {
            ASMLog.info.println("ChipkillEventGenerator.shouldPoll()"
                    + "  First time through. ");
            bChecked = true;

            bContinue = session.getSupportedCommands()
                    .isSupportedCommand(Commands.SPC_ERROR_LOG_READ);
            ASMLog.info.println("ChipkillEventGenerator.shouldPoll() "
                    + "Returning " + bContinue);
        }
        return bContinue;
    }

    public void test() {
        int count = 0;
        Vector entries = new Vector();
        // Cleared so the single-entry read is not limited by the date window set on the previous
        // poll.
        logProvider.clearFilter();
        try {
            count = logProvider.rLogEntries(entries, 1);
            if (count == 0) {
                //
                // No log entries yet; check again on the next poll.
                //
                return;
            }

            LogEntry entry = (LogEntry) entries.elementAt(0);
            Calendar entryTime = entry.getTime();
            // Example: with lastLogCheck at 10:00 and the entry stamped 10:05 the block runs and
            // lastLogCheck becomes 10:05; an entry stamped exactly 10:00 is skipped because
            // after() is strict.
            if (lastLogCheck == null || entryTime.after(lastLogCheck)) {
                //
                // There is a new log entry have been added since our last
                // check.
                //
                LogEntryFilter filter;
                // The start date is the previous check time, so the window covers entries logged
                // since then.
                if (lastLogCheck != null) {
                    filter = new LogEntryFilter();
                    filter.setStartDate(lastLogCheck);
                    filter.setEndDate(Calendar.getInstance());
                    logProvider.setFilter(filter);
                }
                lastLogCheck = entryTime;

                // The further entries are added to the same Vector, so the entry already read is
                // scanned as well.
                count += logProvider.rNextLogEntries(entries);

                Enumeration e = entries.elements();
                while (e.hasMoreElements()) {
                    entry = (LogEntry) e.nextElement();
                    String msg = entry.getErrorData();
                    if (msg.indexOf("00151700") > -1) {
                        //
                        // Found one.
                        //
                        eventQ.enqueue(new ASMEventQueueElement(
                                new ChipKillEvent(
                                        entry),
                                        eventCaster,
                                        uuid));
                    }
                }
            }

        } catch (SPException spe) {
            // Both catches log and return, so one failed poll does not stop the polling thread.
            ASMLog.warning
                    .println("ChipKillEventGenerator::test()  Caught " + spe);
        } catch (Exception e) {
            ASMLog.error.println("ChipKillEventGenerator::test()  Caught " + e);
        }
    }
}
