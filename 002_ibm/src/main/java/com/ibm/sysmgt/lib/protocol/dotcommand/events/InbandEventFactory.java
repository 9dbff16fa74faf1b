package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.sysmgt.lib.comm.dotcommand.SPBase;
import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventFactory;
import com.ibm.sysmgt.lib.events.ASMEventListener;
import com.ibm.sysmgt.lib.events.ASMEventProviderInterface;
import com.ibm.sysmgt.lib.events.ASMEventWaiter;
import com.ibm.sysmgt.lib.events.polling.ASMEventPoller;
import com.ibm.sysmgt.lib.events.polling.ChipKillEventGenerator;
import com.ibm.sysmgt.lib.events.polling.FuelGaugeProviderEventGenerator;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.InbandEventTrigger;
import com.ibm.util.debug.ASMLog;

/**
 * Head honcho for DCOM event reception.  Event factories are responsible
 * for creating and masking events for a particular eventing mechanism. 
 * 
 */
public class InbandEventFactory extends ASMEventFactory 
    implements ASMEventProviderInterface { 
    /**
     *     SPBase for the factory.
     */
    protected final SPBase base;
    /**
     *     ASMEventCaster for events coming into this factory.
     */
    protected ASMEventCaster eventCaster;
    /**
     *     Trigger for enabling/disabling and retrieving events enabled.
     */
    protected InbandEventTrigger eventTrigger;
    /**
     *     Thread that listens for new events.
     */
    protected ASMEventWaiter eventWaiter;
    /**
     *     Thread that polls for events.
     */
    protected ASMEventPoller eventPoller;

    /**
     * InbandEventFactory <init>
     */
    public InbandEventFactory() {
        // Fields are reset before initFactory() runs so that it always starts from a known empty
        // state; initFactory() fills them in for this factory.
        eventCaster = null;
        eventTrigger = null;
        eventWaiter = null;
        eventPoller = null;
        base = new SPBase();
        initFactory();
    }

    /**
     * InbandEventFactory <init>
     * 
     * @param _base Instance of a communication base.
     */
    public InbandEventFactory(SPBase _base) {
        eventCaster = null;
        eventTrigger = null;
        eventWaiter = null;
        eventPoller = null;
        base = _base;
        initFactory();
    }

    /**
     * Initialize the factory.
     */
    protected void initFactory() {
        byte[] uuid;
        DCCommSession session;

        // A failure in session.init() or getUUID() is only logged; the waiter is still built, with
        // a null uuid in that case, so construction never fails on a communication error.
        session = new DCCommSession(base);
        ASMLog.verbose.println("InbandEventFactory.initFactory() Session = " + session);
        uuid = null;
        try {
            session.init();
            uuid = session.getUUID();
        }
        catch (SPException spe) {
            ASMLog.error.println("InbandEventFactory.initFactory() Caught " + spe);
        }
        ASMLog.verbose.println("InbandEventFactory"
                + ".initFactory() Starting the various eventing threads. ");
        // The poller comes from a shared instance() rather than being built per factory, and
        // shutdown() shuts that shared poller down.
        eventPoller = ASMEventPoller.instance();
        eventCaster = new ASMEventCaster(base);
        eventWaiter = new ASMEventWaiter(base, eventCaster, uuid);
        // Each generator drops out of the poller on its first pass when the SP lacks its commands.
        eventPoller.addPollingEventGenerator(new ChipKillEventGenerator(session, eventCaster));
        eventPoller.addPollingEventGenerator(new FuelGaugeProviderEventGenerator(session, eventCaster));
        // The trigger is created lazily through getEventTrigger(), on its own DCCommSession,
        // separate from the session opened above.
        InbandEventTrigger trigger = getEventTrigger();
        try {
            // The first getSupportedEvents() call confirms the query works before anything is
            // enabled; an SPException here skips enabling and is only logged as a warning.
            trigger.getSupportedEvents();
            ASMLog.verbose
                    .println("InbandEventFactory.initFactory()"
                            + " successfully queried supported events.");
            // Every supported event is enabled, using the same mask that was just queried.
            trigger.setEnabledEvents(true, trigger.getSupportedEvents());
            ASMLog.verbose.println("InbandEventFactory.initFactory()"
                    + " successfully enabled all events.");
        }
        catch (SPException spe) {
            ASMLog
                    .warning
                    .println("InbandEventFactory::InbandEventFactory()"
                            + " caught " + spe
                            + " while enabling event. ");
        }

        ASMLog.verbose.println("InbandEventFactory.initFactory() Exiting.");
    }

    /**
     * Return a byte array whose set bits are all the masks the event system
     * supports.
     * 
     * @throws SPException
     *             If can't read events.
     * @return
     *          The supported masks as a byte array.
     */
    public byte[] supportedMasks() throws SPException {
        // All mask queries go through getEventTrigger(), so they work after releaseEventTrigger()
        // by building a new trigger.
        return getEventTrigger().getSupportedEvents();
    }

    /**
     * Return a byte array whose set bits are all the events the hardware
     * possibly can support.
     * 
     * @throws SPException
     *             If can't read events.
     * @return
     *          The events possibly enabled on the system as a byte array.
     */
    public byte[] possibleMasks() throws SPException {
        return getEventTrigger().getPossibleEvents();
    }

    /**
     * Return a byte array whose set bits are all the events that are currently
     * enabled.
     * 
     * @throws SPException
     *             If can't read events.
     * @return
     *          The currently enabled events as a byte array.
     */
    public byte[] enabledMasks() throws SPException {
        return getEventTrigger().getEnabledEvents(true);
    }

    /**
     * Create and ASMEvent instance with the properties that are in the rawEvent
     * byte array.
     * 
     * @param evt
     *            The raw event as a byte array.
     * @return
     *          The corresponding ASMEvent.
     */
    public ASMEvent parseEvent(byte[] evt) {
        return InbandEventFormatter.instance().parseEvent(evt);
    } 

    /**
     * Return the mask of the given event.
     * 
     * @param evt
     *            The event whose mask is wanted.
     */
    public byte parseType(byte[] evt) {
        // Always returns 0 whatever the input, including null.
        return (byte)0;
    }

    /**
     * Add the given event listener to the ASM event caster hooked to this
     * factory.
     * 
     * @param _listener
     *            The listener to add.
     */
    public void addASMEventListener(ASMEventListener _listener) {
        // eventCaster is set only by initFactory(), so listeners attach to the caster created at
        // construction.
        eventCaster.addASMEventListener(_listener);
    }

    /**
     * Take the given event listener away from the given ASM event caster.
     * 
     * @param _listener
     *            The listener to remove.
     */
    public void removeASMEventListener(ASMEventListener _listener) {
        eventCaster.removeASMEventListener(_listener);
    }

    /**
     * Clean up and exit the factory.
     */
    public void shutdown() {
        // Stops the waiter first, then the poller, then the caster.
        eventWaiter.stop();
        eventPoller.shutdown();
        eventCaster.shutdown();
    }

    /**
     * Retrieve the event trigger object to get this server's events.
     * 
     * @see InbandEventTrigger
     * 
     * @return
     *          An instance of InbandEventTrigger for this server.
     */
    protected synchronized InbandEventTrigger getEventTrigger() {
        // Synchronized so that concurrent callers share one trigger instead of each creating its
        // own.
        if (null == eventTrigger) {
            ASMLog.verbose.println("InbandEventFactory.getEventTrigger()"
                    + " Creating new trigger. ");
            eventTrigger = new InbandEventTrigger(new DCCommSession(base));
        }
        return eventTrigger;
    }

    /**
     * Release reference to the event trigger object, without shutting down.
     */
    public synchronized void releaseEventTrigger() {
        // Only drops the reference; the next getEventTrigger() call opens a fresh session and
        // trigger.
        eventTrigger = null;
    }

    /**
     * 
     * @return
     *          The ASMEventCaster associated with this object.
     */
    public ASMEventCaster getEventCaster() {
        return eventCaster;
    }

    /**
     * 
     * @return
     *          The ASMEventPoller associated with this object.
     */
    public ASMEventPoller getEventPoller() {
        return eventPoller;
    } 
}
