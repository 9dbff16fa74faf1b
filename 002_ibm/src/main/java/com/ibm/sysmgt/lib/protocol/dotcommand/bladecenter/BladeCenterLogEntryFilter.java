package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.system.log.LogEntryFilter;

/**
 * The filter the BladeCenter log providers take. A BladeCenterLogEntry is a LogEntry whose type is
 * its severity ('W', 'E' or 'I') and whose time is its timestamp, so the LogEntryFilter criteria
 * apply to it unchanged.
 */
public class BladeCenterLogEntryFilter extends LogEntryFilter
{
}
