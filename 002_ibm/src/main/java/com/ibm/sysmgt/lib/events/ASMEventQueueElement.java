/*
 * Queue entry that delivers one event to an ASMEventCaster when it is dequeued. A raw buffer is
 * parsed through InbandEventFormatter only at that point and then given its UUID. A prebuilt event
 * gets its UUID at construction. In both cases deQueued ends with broadcastEvent.
 */
package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.InbandEventFormatter;
import com.ibm.util.QueueElement;

public class ASMEventQueueElement implements QueueElement {
  byte[] eventBuf;
  byte[] tempUUID = null;
  ASMEvent event = null;
  ASMEventCaster eventCaster;

  public ASMEventQueueElement(byte[] _eventBuf, ASMEventCaster _eventCaster, byte [] _uuid)
  {
    eventBuf = _eventBuf;
    tempUUID = _uuid;
    eventCaster = _eventCaster;
  }

  public ASMEventQueueElement (ASMEvent _event, ASMEventCaster _eventCaster, byte [] _uuid)
  {
    event = _event;
    // The caller's event object is changed here, before it is queued.
    event.setUUID(_uuid);
    eventCaster = _eventCaster;
  }

  public void deQueued()
  {
    // The null check tells the two construction paths apart, so a raw buffer is parsed only once.
    if (event == null)
    {
      event = InbandEventFormatter.instance().parseEvent(eventBuf);
      event.setUUID(tempUUID);
    }
    eventCaster.broadcastEvent(event);
  }

}
