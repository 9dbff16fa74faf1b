package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventListener;
import com.ibm.sysmgt.lib.events.ASMEventProviderInterface;
import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Receives the ASM IP alerts that service processors send to UDP port 13991 (as SendASMEvents
 * builds them), decodes them with ASMIPEventFormatter and casts them to the listeners.
 */
public class ASMIPEventFactory implements ASMEventProviderInterface, Runnable {
    /**
     * Created lazily; getInstance() is synchronized so only one factory binds the port.
     */
    protected static ASMIPEventFactory instance = null;
    /**
     *     ASMEventCaster for events coming into this factory.
     */
    protected ASMEventCaster eventCaster;
    /**
     *     Socket the alerts arrive on.
     */
    protected DatagramSocket socket;

    protected ASMIPEventFactory() {
        eventCaster = new ASMEventCaster(null);
        try {
            // If the port is already bound, no socket or thread exists, and listeners added later
            // never receive events.
            socket = new DatagramSocket(SendASMEvents.ASM_EVENT_PORT);
            // The thread starts inside the constructor, before getInstance() has stored the
            // instance.
            new Thread(this).start();
        }
        catch (IOException e) {
            ASMLog.error.println("ASMIPEventFactory() can't receive events: " + e);
        }
    }

    public static synchronized ASMIPEventFactory getInstance() {
        if (null == instance) {
            instance = new ASMIPEventFactory();
        }
        return instance;
    }

    /**
     * Waits for alerts: each datagram is the network header of SendASMEvents, whose last four
     * bytes hold the length of the alert entry that follows.
     */
    public void run() {
        // The alert length is read with IntelByteBuffer from the header's last four bytes, and the
        // alert starts right after the header.
        int headerLen = SendASMEvents.ASM_EVT_HEADER_BYTE.length;
        while (true) {
            // a fresh buffer each time, so a short datagram can't reuse the last one's bytes
            byte[] buf = new byte[65536];
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                byte[] alert = IntelByteBuffer.ReadCHARArray(buf, headerLen,
                        IntelByteBuffer.ReadLONG(buf, headerLen - 4));
                ASMEvent evt = ASMIPEventFormatter.instance().parseEvent(alert);
                evt.setSenderAddress(p.getAddress());
                eventCaster.getEventQueue().enqueue(new ASMEventQueueElement(evt, eventCaster, evt.getSourceUUID()));
            }
            catch (IOException e) {
                ASMLog.error.println("ASMIPEventFactory.run() Caught " + e + ". Exiting.");
                return;
            }
            catch (Exception e) {
                ASMLog.error.println("ASMIPEventFactory.run() Caught " + e + " from " + p.getAddress());
            }
        }
    }

    public void addASMEventListener(ASMEventListener _listener) {
        eventCaster.addASMEventListener(_listener);
    }

    public void removeASMEventListener(ASMEventListener _listener) {
        eventCaster.removeASMEventListener(_listener);
    }
}
