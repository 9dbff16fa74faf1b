/*
 * Reads and changes which on-board controller alert triggers are enabled, by sending dot commands
 * over the given session. Each event code from the fixed list is mapped to a command. That command
 * is either sent as a query, whose reply is read as a boolean, or sent with a one-byte enable
 * flag. The supported subset is worked out on the first request by checking each mapped command
 * against the session's supported-command table, and is then kept in supportedMask.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.event.EventTriggerProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * 
 * A class to provide in-band trigger of alerts. 
 * 
 */
public class InbandEventTrigger implements EventTriggerProviderInterface {

    protected DCCommSession session;
    
    // represents the event triggers supported for this system. Built on the
    // first request
    protected byte[] supportedMask = null;

    // represents the list of valid on-board controller events
    public static final byte[] eventList = { 2, 3, 4, 5, 6, 7, 10, 11, 14, 15, 20, 23, 24 };

    public static final int listLength = eventList.length;

    public InbandEventTrigger(DCCommSession session) {
        this.session = session;
    }

    public byte[] getSupportedEvents() throws SPException {
        if (null == supportedMask)
            initSupportedMask();
        return supportedMask;
    }

    public byte[] getEnabledEvents(boolean enabled) throws SPException {
        // The array has the full list length, and matches are packed at the front with the unused
        // slots left 0; if only 2 and 7 match, the result is {2, 7, 0, 0, ...} of length 13.
        byte[] maskArray = new byte[listLength];

        int count = 0;
        for (int i = 0; i < listLength; i++) {
            // Each check sends a query to the controller, and a failed query counts as disabled,
            // so with enabled false that event is still listed.
            if (isEventEnabled(eventList[i]) == enabled) {
                maskArray[count++] = eventList[i];
            }
        }

        return maskArray;
    }

    public boolean enableEvent(byte trigger) throws SPException {
        return setEnabledEvents(true, new byte[] {trigger});
    }

    public boolean disableEvent(byte trigger) throws SPException {
        return setEnabledEvents(false, new byte[] {trigger});
    }

    public boolean setEnabledEvents(boolean enabled, byte[] triggers) throws SPException {
        // The single data byte is 1 to enable and 0 to disable, and the same byte goes with every
        // trigger.
        byte[] value = { (enabled) ? (byte) 1 : (byte) 0 };
        for (int i = 0; i < triggers.length; i++) {
            byte[] dot = mapEvent(triggers[i]);
            byte[] cmd = CommandFormatter.format(true, dot, value, value.length);
            // send the command
            try {
                session.getBase().sendCommand(cmd);
            } catch (Exception e) {
                // Stops at the first failed send: triggers earlier in the array have already been
                // changed, and later ones are not sent.
                return false;
            }
        }
        return true;
    }

    public byte[] getPossibleEvents() throws SPException {
    	// Returns the static array itself, so a caller that writes into it changes eventList for
    	// every instance.
    	return eventList;
    }

    private boolean isEventSupported(byte event) {
        // A code that mapEvent does not know yields a null command before the lookup.
        return session.getSupportedCommands().isSupportedCommand(mapEvent(event));
    }

    private boolean isEventEnabled(byte event) {
        
        try {
        	byte[] cmd = CommandFormatter.format(mapEvent(event));
            cmd = session.getBase().sendCommand(cmd);
            // Any reply is turned into a boolean here; only an SPException is caught, and it is
            // logged and treated as disabled.
            return CommandFormatter.getBooleanDataFromSLIM(cmd);
        } catch (SPException spe) {
            ASMLog.info.println("InbandEventTrigger::isEventEnabled()  Caught " + spe);
            return false;
        }
    }

    // do the work to determine what events are supported
    protected void initSupportedMask() {

        boolean[] isSupported = new boolean[listLength];

        // loop through event list and determine which are supported
        int count = 0;
        for (int i = 0; i < listLength; i++) {
            if (isEventSupported(eventList[i])) {
                count++;
                isSupported[i] = true;
            } else {
                isSupported[i] = false;
            }
        }

        // A first pass counts the supported events so this array has exactly that length, and a
        // second pass fills it in list order.
        supportedMask = new byte[count];

        // put the supported events into an array of length = number supported
        count = 0;
        for (int i = 0; i < listLength; i++) {
            if (isSupported[i])
                supportedMask[count++] = eventList[i];
        }
    }

    protected byte[] mapEvent(byte event) {
        switch(event) {
            case(2) : return Commands.SPC_EVENT_TEMP;
            case(3) : return Commands.SPC_EVENT_VOLT;
            case(4) : return Commands.SPC_EVENT_SYSTEM_TAMPER;
            // Codes 5 and 11 both map to the fan-failure command.
            case(5) : 
            case(11) : return Commands.SPC_EVENT_FAN_FAILURE;
            case(6) : return Commands.SPC_EVENT_PS_FAILURE;
            case(7) : return Commands.SPC_EVENT_DASD_FAILURE;
            case(10) : return Commands.SPC_EVENT_REDUNDANT_PS;
            case(14) : return Commands.SPC_EVENT_ERRORLOG_FULL;
            case(15) : return Commands.SPC_EVENT_ERRORLOG_75FULL;
            case(20) : return Commands.SPC_EVENT_POWER_DOWN;
            case(23) : return Commands.SPC_EVENT_PHA;
            case(24) : return Commands.SPC_EVENT_REMOTE_LOGIN;
        }
        // Any code not handled above gives null.
        return null;
    }
}
