package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventBase;
import com.ibm.sysmgt.lib.events.ASMEventListener;
import com.ibm.sysmgt.lib.events.ASMEventProviderInterface;
import com.ibm.util.CircularQueue;
import com.ibm.util.SelfProcessingQueue;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * ASMEventCaster manages the listeners of ASM events and broadcasts
 * events to all registered listeners.
 */
public class ASMEventCaster implements ASMEventProviderInterface {
	/** Internal process queue*/
	protected SelfProcessingQueue eventQ;
    /** Number of Messages in the queue*/
	protected static final int QUEUE_DEPTH=20;         // number of messages in the queue
	/** Base Event class*/
	protected ASMEventBase base;     // event base
	/** Vector of Event Listeners*/
	protected Vector listenerSet;                    // listeners vector's set
	/** Event Listener Array*/
	protected ASMEventListener[] listenerArray;
	
	/**
	 * Constructor: create ASMMessage SelfProcessingQueue in <code>eventQ</code>.
	 */
	public ASMEventCaster(ASMEventBase _base) {
		base = _base;
		listenerSet = new Vector();
        // Starts with an empty array so broadcastEvent can run before any listener is added.
        listenerArray = new ASMEventListener[0];
		// Create eventQueue
		eventQ = new SelfProcessingQueue(new CircularQueue(QUEUE_DEPTH));
	}
	//
	// listener interface methods
	//
	
	/**
	 * Add ASMEvent listener. 
	 */
	public void addASMEventListener(ASMEventListener _listener) {
		ASMLog.verbose.println("ASMEventCaster::addASMEventListener()  entered. ");
		synchronized (listenerSet) {
			// A listener is registered at most once, so it receives each event once.
			if (listenerSet.contains(_listener))
				return;
			ASMLog.verbose.println("ASMEventCaster::addASMEventListener()  adding listener");
			listenerSet.addElement(_listener);
            // The array snapshot is rebuilt under the same lock that broadcastEvent holds, so a
            // broadcast never sees a half-updated set.
            listenerArray = new ASMEventListener[listenerSet.size()];
            listenerSet.copyInto(listenerArray);
			ASMLog.verbose.println("ASMEventCaster::addASMEventListener()  successful. ");
		}
	}
	
	/**
	 * remove ASMEvent listener. 
	 */
	public void removeASMEventListener(ASMEventListener _listener) {
		synchronized (listenerSet) {
			if (listenerSet.removeElement(_listener)) {
                listenerArray = new ASMEventListener[listenerSet.size()];
                listenerSet.copyInto(listenerArray);
                ASMLog.verbose.println("ASMEventCaster::addASMEventListener()  successful. ");
			}
		}
	}
	//
	// message handling methods
	//
	
	/**
	 * Get <code>ASMMessage</code> self processing queue.
	 * @return self-processing queue
	 */
	public SelfProcessingQueue getEventQueue() {
		return eventQ;
	}
	
	/**
	 * Pass the event to every registered listener.
	 * @param event <code>ASMEvent</code> object
	 */
	public void broadcastEvent(ASMEvent event) {
		// Publish Event to listeners
		ASMLog.info.println("ASMEventCaster::broadcastEvent() entered!");
		// Listeners run on the caller's thread while the lock is held. Add and remove calls from
		// other threads wait until every listener has returned, and an exception from one listener
		// stops delivery to the rest.
		synchronized (listenerSet) {
            for (int i = 0; i < listenerArray.length; i++) {
                listenerArray[i].eventOccurred(event);
            }
		}
	}
	
	/**
	 * Stop the events queue. Registered listeners are kept.
	 */
	public void shutdown() {
		ASMLog.info.println("ASMEventCaster::shutdown() Invoked. ");
		// Only the queue stops. Listeners stay registered, and broadcastEvent still delivers to
		// them.
		eventQ.stop();
	}

}
