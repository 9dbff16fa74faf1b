/*
 * Wraps a log entry's raw error data as an information-category chip-kill event from the driver
 * source, and keeps the entry itself.
 */
package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.system.log.LogEntry;

public class ChipKillEvent extends ASMEvent {

  LogEntry logEntry;

  public ChipKillEvent(LogEntry _logEntry)
  {
    super(_logEntry.getRawErrorData(),
      ASMEvent.EVT_CATEGORY_INFORMATION,
      ASMEvent.EVT_TYPE_INFO_CHIPKILL,
      ASMEvent.EVT_SOURCE_DRIVER
    );

    logEntry = _logEntry;
  }

}
