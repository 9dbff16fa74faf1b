package com.ibm.sysmgt.lib.events.polling;

import com.ibm.util.debug.ASMLog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the polling thread.  It contains a dynamic
 * list of PollingEventGenerator objects.  Each generator is responsible
 * for polling for a particular class of ASMEvents and for enqueueing
 * the events it generates.
 * <p>
 * The nature of the polling is strictly time-based.
 * <p>
 * Generators that report they should no longer poll are removed from
 * the list by the polling thread.
 **/
public class ASMEventPoller implements Runnable {

    //--------------------------------------------------------------------------
    //
    //  Instance Data
    //
    //--------------------------------------------------------------------------

    //
    // Worker thread for polling for system events.
    //
    protected Thread t = null;

    //
    // Generators are responsible for polling for classes of system events.
    // These are maintained in a Vector, so every generator can poll for
    // whatever event it wants independently of other event generators.
    //
    protected Vector generators = new Vector();

    //
    // Polling interval in milliseconds.
    //
    public static int EVENT_POLLING_INTERVAL=30000;

    //
    // Number of milliseconds to wait for the event poller to exit before
    // giving up.
    //
    public static int POLLING_THREAD_EXIT_TIMEOUT=30000;

    //
    // Flag to force exit from the Thread's run() method.
    //
    protected volatile boolean bContinue = true;

    /**
     * Polling interval in milliseconds, fixed at construction; run() sleeps this long between polls.
     */
    protected final int pollingInterval;
    //--------------------------------------------------------------------------
    //
    //  Public API
    //
    //--------------------------------------------------------------------------

    //
    // Factory Methods
    //
    public static ASMEventPoller instance( int _pollingInterval ) {
        ASMLog.info.println("ASMEventPoller.instance() Creating a polling instance with an interval of " + _pollingInterval );
        return new ASMEventPoller(_pollingInterval);
    }
    public static ASMEventPoller instance() {
        ASMLog.info.println("ASMEventPoller.instance() Creating a polling instance with an interval of " + EVENT_POLLING_INTERVAL );
        return new ASMEventPoller(EVENT_POLLING_INTERVAL);
    }

    /**
     * The thread starts inside the constructor, so run() may begin before a caller adds any
     * generators; an empty list just means each poll does nothing.
     */
    protected ASMEventPoller(int _pollingInterval) {
	super();
	this.pollingInterval = _pollingInterval;
        //
        // Instantiate the thread and start it.
        //
        t = new Thread( this );
        t.start();
    }

    /**
     * Guarded by the same lock run() holds while polling, so an add waits until the current poll
     * pass has finished.
     */
    public void addPollingEventGenerator( PollingEventGenerator peg ) {
        synchronized (generators) {
            generators.add( peg );
        }
    }

    public boolean removePollingEventGenerator( PollingEventGenerator peg ) {
        boolean bRemoved;
        synchronized (generators) {
            bRemoved = generators.remove( peg );
        }
        return bRemoved;
    }


    /**
     * We override this in order to sleep for the appropriate polling
     * interval and then wake up to poll for events.
     **/
    public void run() {
        ASMLog.info.println("ASMEventPoller::run() entered. ");
        while (bContinue) {
            try {
                Thread t = this.t;
	        // The sleep comes before the first poll, so no generator is tested until one full
	        // interval after start.
	        Thread.sleep(pollingInterval);
                // Generators are tested while the lock is held, so a slow test() blocks add and
                // remove calls until the pass completes.
                synchronized (generators) {
	            Enumeration e = generators.elements();
                    while (e.hasMoreElements()) {
                        PollingEventGenerator generator =
                                (PollingEventGenerator) e.nextElement();
                        if (generator.shouldPoll()) {
                            generator.test();
                        } else {
                            // Removing from the Vector during its own Enumeration shifts the later
                            // elements down, so the generator right after a removed one is skipped
                            // until the next pass.
                            removePollingEventGenerator( generator );
                            ASMLog.info.println("ASMEventPoller.run() removed " + generator );
                        }
                    }
                }
            } catch (InterruptedException ie) {
		// this is expected when caller interupts the Thread
            }
       }
       ASMLog.info.println("ASMEventPoller::run()  Exiting.  ");
    }

    /**
     * Clearing the flag before interrupting makes the woken thread leave the loop rather than
     * sleep again.
     */
    public synchronized void shutdown() {
        ASMLog.info.println("ASMEventPoller::shutdown()  Invoked. ");
        bContinue = false;
        t.interrupt();
        try {
            // Waits at most POLLING_THREAD_EXIT_TIMEOUT ms; if a generator's test() runs longer,
            // shutdown returns while the thread is still alive.
            t.join(POLLING_THREAD_EXIT_TIMEOUT);
        } catch (InterruptedException ie) {
            ASMLog.warning.println("ASMEventPoller::shutdown() Caught " + ie + " waiting for our polling thread to exit. ");
        }
    }
}
