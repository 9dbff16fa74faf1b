package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.util.QueueException;
import com.ibm.util.SelfProcessingQueue;
import com.ibm.util.debug.ASMLog;

/**
 * This class is a generic asynchronous event waiter thread container for an ASM event source. It hosts a thread which waits
 * for events from the event source and queues each received event for broadcasting. This continues until some other thread
 * stops this thread by invoking the stop() method.
 */

public class ASMEventWaiter implements Runnable, SPCommClient {

    /**
     * Written by stop() from another thread and read by run() without synchronization.
     */
    protected boolean bContinue = true;
    protected  Thread thread;
    protected  ASMEventBase base;
    protected  SelfProcessingQueue eventQueue;
    protected  ASMEventCaster eventCaster;
    byte [] uuid = null;
    /**
     * Class constructor; starts the waiter thread.
     */
    public ASMEventWaiter (ASMEventBase _base, ASMEventCaster _eventCaster, byte [] _uuid)
    {
        base = _base;
        eventCaster = _eventCaster;
        eventQueue = eventCaster.getEventQueue();
        uuid = _uuid;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * waits on the event source and queues each received event for broadcasting
     */
    public void run()
    {
        ASMLog.info.println ("EventWaiter::run() entered!");

        // Registered before the loop and removed after it, so the source knows about this client
        // only while the thread runs.
        base.addClient(this);

        while(bContinue) {
            // A fresh buffer on each pass, since the enqueued element keeps a reference to it
            // until it is processed.
            byte [] event = new byte [base.bufferSize()];
            ASMLog.verbose.println ("EventWaiter::run()  waiting for events.");
            try{
                if ( base.waitForEvent(event) ) {
                    ASMLog.info.println ("EventWaiter::run() event received.");
                    eventQueue.enqueue(new ASMEventQueueElement(event, eventCaster, uuid));
                }
            } catch (QueueException qe)  {
              ASMLog.error.println ("ASMEventWaiter::run()  Caught " + qe + " and that's no good. We'll continue anyways. ");
            } catch (Exception e) {
              ASMLog.error.println ("ASMEventWaiter::run()  Caught " + e + " and that's no good. Exiting.");
              bContinue = false;
            }
        }
        base.removeClient (this);
        ASMLog.info.println ("EventWaiter::run() exiting! ");
    }


    /**
     * stops the event waiter thread, pulling it out of the event source's waitForEvent().
     */
    public void stop()
    {
        ASMLog.info.println ("EventWaiter::stop() called. Stopping...");
        bContinue = false;
        // Clearing the flag alone would leave the thread blocked in waitForEvent; cancelling wakes
        // it so it sees the flag.
        base.cancelWaitForEvent();
    }

}
