package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.event.EventTriggerProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * Enables, disables and lists out-of-band alert events. Each event number maps through mapEvent to
 * one command, and a session's supported-command list decides which events are available.
 */
public class OOBEventTrigger implements EventTriggerProviderInterface
{

    ////////////////////////////////////////////////////////////////
    // Instance Variables
    ////////////////////////////////////////////////////////////////
    protected DCCommSession session;    

    /** cached list of the possible events that are supported
    */
    protected byte[] supportedMask = null;  

    /** a list of the possible events we can trigger the service processor
    */
    public static byte[] eventList = { 2, 3, 4, 5, 6, 7, 8, 10, 11, 51, 12, 13, 15, 29, 16, 17, 18, 19, 20, 21, 22, 23, 52, 48, 44, 45, 46, 47,50 };

    /** a list of critical events, enabled as a group by trigger 1
    */
    protected static byte[] criticalEvents = { 8, 3, 2, 4, 6, 5, 7, 44, 45 };
    /** a list of non-critical events, enabled as a group by trigger 9
    */
    protected static byte[] nonCriticalEvents = { 13, 12, 11, 51, 10, 29, 47, 46 };
    /** a list of system events, enabled as a group by trigger 27
    */
    protected static byte[] systemEvents = { 16, 17, 18, 19, 20, 21, 22, 23, 15, 52, 48, 50 };

    public OOBEventTrigger(DCCommSession session)
    {
        this.session = session;
    }
       
////////////////////////////////////////////////////////////////
// METHOD: getSupportedEvents
///////////////////////////////////////////////////////////////
    /** @return the possible events that are supported
        @exception SPException
    */
    public byte[] getSupportedEvents()  throws SPException
    {
        // Only the first call queries the session. Later calls return the same array object, so
        // callers that modify it change the cache.
        if (null == supportedMask)
            initSupportedMask();
        return supportedMask;
    }
////////////////////////////////////////////////////////////////
// METHOD: getEnabledEvents
///////////////////////////////////////////////////////////////
    /** @return the supported events that are enabled or not.
        @param  enabled, if true then we'll return all supported events that 
                are enabled, if false then we'll return all supported events
                that are not enabled 
                returns an empty array if none exist
        @exception SPException
    */
    public byte[] getEnabledEvents(boolean enabled)  throws SPException
    {
        // Called for its side effect of filling supportedMask before the loops below read it.
        getSupportedEvents();
        boolean[] include = new boolean[supportedMask.length];
        int count = 0;
        
        for (int i=0; i<supportedMask.length; ++i)
        {
            // Sends one query per supported event. An event whose query fails reads as disabled,
            // so it lands in the disabled list.
            if (isEventEnabled(supportedMask[i]) == enabled)
            {
                include[i] = true;
                ++count;
            }   else
                    include[i] = false;
        }
        // Two passes let the result be sized exactly. For example, with 5 supported events of
        // which 2 match, the result has length 2, and it is empty when none match.
        byte[] maskArray = new byte[count];
        count = 0;
        for (int i=0; i<supportedMask.length; ++i)
        {
            if (include[i])
                maskArray[count++] = supportedMask[i];
        }
        return maskArray;
    }
    ////////////////////////////////////////////////////////////////
    // METHOD: getPossibleEvents
    ///////////////////////////////////////////////////////////////
    /** @return the events that can be triggered
        @exception SPException been thrown if there's an error
                with the service processor 
    */
    public byte[] getPossibleEvents()  throws SPException
    {
        return eventList;
    }

////////////////////////////////////////////////////////////////
// METHOD: enableEvent
///////////////////////////////////////////////////////////////
    /** @param trigger, one of the available events 
        @exception SPException, been throw if the event is not 
                supported or any possible errors occured while 
                requesting a service processor to enable an event.
        @return true if enabling the event is successful
    */
    public boolean enableEvent(byte trigger)   throws SPException
    {
        return setEnabledEvents(true, new byte[] { trigger });
    }

////////////////////////////////////////////////////////////////
// METHOD: disableEvent
///////////////////////////////////////////////////////////////
    /** @param trigger, one of the available events 
        @exception SPException, been throw if the event is not 
                supported or any possible errors occured while 
                requesting a service processor to disable an event.
        @return true if disabling the event is successful
    */
    public boolean disableEvent(byte trigger)   throws SPException
    {
        return setEnabledEvents(false, new byte[] { trigger });
    }

////////////////////////////////////////////////////////////////
// METHOD: setEnabledEvents
///////////////////////////////////////////////////////////////
    /** enables or disables an array of events.
        @param  enabled, if true we will enable the passed in event items, if false we'll disable them.
        @param  triggers, array of the events; the group values select a whole group of events.
        @exception SPException, been thrown
    */
    public boolean setEnabledEvents(boolean enabled, byte[] triggers)   throws SPException
    {
        // Values 1, 9, 27 and 28 are group selectors and are not events themselves. The groups
        // skip unsupported members through preCheck. Any other value goes through setEnabledEvent,
        // which throws if that event is unsupported, so events earlier in the array stay changed.
        for (int i=0; i<triggers.length; ++i)
        {
            if (triggers[i] == 1)       // all critical events
                setEnabledEvents(enabled, criticalEvents, true);
            else if (triggers[i] == 9)  // all non-critical events
                setEnabledEvents(enabled, nonCriticalEvents, true);     
            else if (triggers[i] == 27) // all system events
                setEnabledEvents(enabled, systemEvents, true);
            else if (triggers[i] == 28) // all supported events
                setEnabledEvents(enabled, getSupportedEvents());
            else 
                setEnabledEvent(enabled, triggers[i]);
        }
        return true;
    }
    /** 
        @param  enabled, if true we will enable the passed in event items, if false we'll disable them.
        @param  triggers, array of the events.
        @param  preCheck, if true unsupported events are skipped.
        @exception SPException, been thrown if setting an event fails
        @return true
    */
    protected boolean setEnabledEvents(boolean enabled, byte[] triggers, boolean preCheck)  throws SPException
    {
        for (int i=0; i<triggers.length; ++i)
        {
            // Without preCheck, an unsupported event throws DataInvalidException and stops the
            // loop partway through.
            if (preCheck)
            {
                if (isEventSupported(triggers[i]))
                    setEnabledEvent(enabled, triggers[i]);
            }
            else
                setEnabledEvent(enabled, triggers[i]);
        }   
        return true;
    }

////////////////////////////////////////////////////////////////
// METHOD: isEventSupported
///////////////////////////////////////////////////////////////
    /** determines if an event is supported 
             @param  eventType, the event to be checked.
             @return true if event is supported, false otherwise   
        */
    public boolean isEventSupported(byte eventType) throws DataInvalidException
    {
        // An unknown event number counts as unsupported instead of an error, although
        // DataInvalidException is still declared.
        try
        {           
            byte[] command = mapEvent(eventType);
            return  session.getSupportedCommands().isSupportedCommand(command);
        }   catch (DataInvalidException die) 
        {
        }
        return false;
    }

////////////////////////////////////////////////////////////////
// METHOD: setEnabledEvent
///////////////////////////////////////////////////////////////
    /** disable/enable an event.
        @param  eventType, the event to be enabled.
        @param  enabled, enable or disable the passed in event.
        @exception SPException if it fails for any reason.
        @return true success, false failed.
    */
    public boolean setEnabledEvent(boolean enabled, byte eventType)  throws SPException
    {
        // Checking support before sending keeps unsupported or unmapped events from reaching the
        // service processor.
        if (!isEventSupported(eventType))
            throw new DataInvalidException("Event is not supported");
        // The same mapped command is formatted with the enable flag to set the state, and without
        // it in isEventEnabled to query the state.
        return CommandFormatter.validate(session.getBase().sendCommand(CommandFormatter.format(mapEvent(eventType), enabled)));
    }

////////////////////////////////////////////////////////////////
// METHOD: mapEvent
///////////////////////////////////////////////////////////////
    /** @param eventType, the event to be mapped.
        @return the command for the event
        @exception DataInvalidException if an unknown event type is passed in.
    */
    protected byte[] mapEvent(byte eventType) throws DataInvalidException
    {
        // Event 51 appears in eventList and nonCriticalEvents but has no case here, so it always
        // maps to unsupported and group operations skip it.
        switch (eventType)
        {
            // critical
            case 2:
                return Commands.SPC_ALERT_CRIT_TEMP;
            case 3:
                return Commands.SPC_ALERT_CRIT_VOLT;
            case 4:
                return Commands.SPC_ALERT_CRIT_TAMPER;
            case 5:
                return Commands.SPC_ALERT_CRIT_MULTI_FAN;
            case 7:
                return Commands.SPC_ALERT_CRIT_HARDDRIVE;
            case 6:
                return Commands.SPC_ALERT_CRIT_POWER;
            case 8:
                return Commands.SPC_ALERT_CRIT_VRM;
                
            // non critical
            case 11:
                return Commands.SPC_ALERT_NONCRIT_FAN;                  
            case 10:
                return Commands.SPC_ALERT_NONCRIT_RPS;
            case 12:
                return Commands.SPC_ALERT_NONCRIT_TEMP;
            case 13:
                return Commands.SPC_ALERT_NONCRIT_VOLT;
            case 29:
                return Commands.SPC_ALERT_NONCRIT_SECONDARY;

            // system
            case 21:
                return Commands.SPC_ALERT_SYSTEM_POWER_ON;
            case 20:
                return Commands.SPC_ALERT_SYSTEM_POWER_OFF;
            case 19:
                return Commands.SPC_ALERT_SYSTEM_APP;
            case 16:
                return Commands.SPC_ALERT_SYSTEM_WATCHDOG_POST;
            case 17:
                return Commands.SPC_ALERT_SYSTEM_WATCHDOG_OS;
            case 18:
                return Commands.SPC_ALERT_SYSTEM_WATCHDOG_LOADER;
            case 22:
                return Commands.SPC_ALERT_SYSTEM_BOOT_FAILURE;
            case 23:
                return Commands.SPC_ALERT_SYSTEM_PFA;           
             case 15:
                return Commands.SPC_ALERT_SYSTEM_SYSTEM_LOG75;
             case 52:
                return Commands.SPC_ALERT_SYSTEM_PARTITION_CONFIG;
             case 48:   
                return Commands.SPC_ALERT_SYSTEM_SYSTEM_INVENTORY;
             case 44:  
                return Commands.SPC_ALERT_CRIT_MULTIPLE_SWITCH;
             case 45:
                return Commands.SPC_ALERT_CRIT_INCOMPATIBLE_HW_CFG;         
             case 46:
                return Commands.SPC_ALERT_NONCRIT_REDUNDANT_MODULE;
             case 47:
                return Commands.SPC_ALERT_NONCRIT_KVM_USB_SWITCHING;
             case 50:
                return Commands.SPC_ALERT_SYSTEM_NETWORK_STACK;                 
                 
        }
        ASMLog.info.println("mapEvent didn't find command for event=" + eventType);
        throw new DataInvalidException(eventType + " is not a valid ASMEvent.EVT_TYPE enum. "); 
    }
    /**
     * Builds supportedMask from eventList, keeping only the events whose commands the session
     * supports. An event that has no mapping is logged and left out.
     */
    protected void initSupportedMask()  throws SPException
    {
        byte[] b = getPossibleEvents();
        boolean[] isSupported = new boolean[b.length];
        int count = 0;
        for (int i=0; i<b.length; ++i)
        {
            try
            {
                if (isEventSupported(b[i]))
                {
                    ++count;
                    isSupported[i] = true;
                }   else
                    isSupported[i] = false;
            }   catch (DataInvalidException die) 
            {
                ASMLog.error.println("OOBEventTrigger.initSupportedMask()  possible event list is corrupted.");
                ASMLog.error.println(die.toString());
                isSupported[i] = false;
            }
        }
        supportedMask = new byte[count];
        count = 0;
        for (int i=0; i<b.length; ++i)
        {
            if (isSupported[i]) 
                supportedMask[count++] = b[i];
        }
    }   
    /**
     * Any SPException, including an unknown event or a failed query, is reported as disabled
     * instead of being thrown.
     */
    private boolean isEventEnabled(byte event)
    {
        try
        {
            byte[] cmd = CommandFormatter.format(mapEvent(event));
            cmd = session.getBase().sendCommand(cmd);
            return CommandFormatter.getBooleanDataFromSLIM(cmd);
        } catch (SPException spe) 
        {
            ASMLog.info.println("OOBEventTrigger::isEventEnabled()  caught " + spe);
            return false;
        }
    }   
}
