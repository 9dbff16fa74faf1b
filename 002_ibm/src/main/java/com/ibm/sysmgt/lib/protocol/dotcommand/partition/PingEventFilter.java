/*
 * Turns incoming platform events into ping responses. Only events whose key matches the topology
 * provider's ping key are used: the filter builds a PingResponse from the event's source UUID and
 * a cable ID byte in its detail data, then wakes the provider. The provider clears pingResponse
 * before each ping and reads it after waking or timing out.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventListener;
import com.ibm.sysmgt.lib.partition.PingResponse;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/*
  filter for ping events
*/

class PingEventFilter implements ASMEventListener {

   public static final short CABLE_ID_OFFSET = 60;
   PingResponse pingResponse = null;
   /**
    * The provider waiting for the response, woken when it arrives.
    */
   TopologyDiscoveryProvider provider = null;

	public void eventOccurred(ASMEvent _event) {
       ASMLog.info.println("PingEventFilter :: Got eventOccurred notification for complex Discovery ping (RIO_PING)");

       if (_event.eventKey().equals(TopologyDiscoveryProvider.EVENT_KEY)) {
           ASMLog.info.println("eventOccurred::create new instance of pingResponse");
           byte [] sourceUUID = _event.getSourceUUID();
           byte [] EventData = _event.detailData();
           // The byte is sign-extended into the int, so cable IDs above 127 come out negative.
           int cableID = EventData[CABLE_ID_OFFSET];
           pingResponse = new PingResponse(sourceUUID, cableID);
           ASMLog.info.println("eventOccurred for pingRIO reporting the folowing:");
           ASMLog.info.println("UUID  = " + IntelByteBuffer.BytesToString(pingResponse.getRespondingUUID()));
           ASMLog.info.println("cableID =" + pingResponse.getRespondingCableId());
           // pingResponse is set before the notify, so the woken waiter finds it; with no provider
           // set, nobody is woken.
           if (provider != null) provider.receivePingResponse();
       } else {
           ASMLog.info.println("PingEventFilter :: _event.eventKey()WAS NOT EQUAL TO TopologyDiscoveryProvider.EVENT_KEY");
       }
   }
}
