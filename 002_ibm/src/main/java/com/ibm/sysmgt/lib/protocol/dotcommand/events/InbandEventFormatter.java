/*
 * Turns raw inband event byte arrays into typed ASMEvent objects. A single shared formatter,
 * obtained through instance(), runs parseEvent, which tests the event against each three-byte code
 * constant in a fixed order and hands it to the matching parse method. Each parse method pulls
 * fields from the detail bytes returned by CommandFormatter.getData and builds the matching event
 * subclass. When a parse step throws, the method logs a warning, drops the raw array by passing
 * null, and keeps default field values. Codes that match no constant fall back to a plain
 * ASMEvent.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.DASDFailureEvent;
import com.ibm.sysmgt.lib.events.ErrorLog75FullEvent;
import com.ibm.sysmgt.lib.events.ErrorLogFullEvent;
import com.ibm.sysmgt.lib.events.EventFormatterInterface;
import com.ibm.sysmgt.lib.events.MultipleFanFailureEvent;
import com.ibm.sysmgt.lib.events.PFAEvent;
import com.ibm.sysmgt.lib.events.PowerSupplyFailureEvent;
import com.ibm.sysmgt.lib.events.RedundantPowerSupplyFailureEvent;
import com.ibm.sysmgt.lib.events.RemoteLoginEvent;
import com.ibm.sysmgt.lib.events.SecondaryDeviceEvent;
import com.ibm.sysmgt.lib.events.SingleFanFailureEvent;
import com.ibm.sysmgt.lib.events.SystemPowerProviderDownEvent;
import com.ibm.sysmgt.lib.events.SystemTamperEvent;
import com.ibm.sysmgt.lib.events.TemperatureThresholdEvent;
import com.ibm.sysmgt.lib.events.VoltageThresholdEvent;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * Move inband events to the ASM Event counterparts. WARNING: byte arrays for
 * events should only be parsed and readable data should be extracted and
 * stored for later in the event.
 * 
 */
public class InbandEventFormatter implements EventFormatterInterface {
    /**
     *  Inband specific error codes.
     */
    public static final byte[] THRESHOLD_TEMPERATURE = {5, 2, 1};
    public static final byte[] THRESHOLD_VOLTAGE = {5, 2, 2};
    public static final byte[] POWER_DOWN = {5, 2, 4};
    public static final byte[] SYSTEM_APPLICATION = {5, 2, 5};
    public static final byte[] REMOTE_LOGIN = {5, 2, 6};
    public static final byte[] SYSTEM_TAMPER = {5, 2, 7};
    public static final byte[] ERROR_LOG_FULL = {5, 2, 8};
    public static final byte[] FAN_FAILURE = {5, 2, 9};
    public static final byte[] POWER_SUPPLY_FAIL = {5, 2, 10};
    public static final byte[] DASD_EVENT = {5, 2, 11};
    public static final byte[] ERROR_LOG_75 = {5, 2, 12};
    public static final byte[] PFA = {5, 2, 13};
    public static final byte[] SECONDARY_DEVICE_EVENT = {5, 2, 14};
    /**
     * Holds the shared formatter; it starts null and is filled on the first instance() call.
     */
    protected static InbandEventFormatter instance = null;

    /**
     * InbandEventFormatter <init>
     */
    private InbandEventFormatter() {
    }
    
    /**
     * 
     * @return
     *          An instance of the formatter.
     */
    public static InbandEventFormatter instance() {
        // The object is created on the first call, and every later call returns that same object.
        if (null == instance)
            instance = new InbandEventFormatter();
        return instance;
    }

    /**
     * Create and ASMEvent instance with the properties that are in the rawEvent
     * byte array.
     * 
     * @param _event
     *            The raw event as a byte array.
     * @return The corresponding ASMEvent
     */
    public ASMEvent parseEvent(byte[] _event) {
        // The tests run in order and the first matching code wins, so two constants that matched
        // the same event would always resolve to the earlier branch.
        if (CommandFormatter.sameCommand(THRESHOLD_TEMPERATURE, _event))
            return parseTemperatureEvent(_event);
        else if (CommandFormatter.sameCommand(THRESHOLD_VOLTAGE, _event))
            return parseVoltageEvent(_event);
        else if (CommandFormatter.sameCommand(POWER_DOWN, _event))
            return parsePowerDownEvent(_event);
        else if (CommandFormatter.sameCommand(SYSTEM_APPLICATION, _event))
            return parseApplicationEvent(_event);
        else if (CommandFormatter.sameCommand(REMOTE_LOGIN, _event))
            return parseLoginEvent(_event);
        else if (CommandFormatter.sameCommand(SYSTEM_TAMPER, _event))
            return parseTamperEvent(_event);
        else if (CommandFormatter.sameCommand(ERROR_LOG_FULL, _event))
            return parseErrorLogFullEvent(_event);
        else if (CommandFormatter.sameCommand(FAN_FAILURE, _event))
            return parseFanEvent(_event);
        else if (CommandFormatter.sameCommand(POWER_SUPPLY_FAIL, _event))
            return parsePowerSupplyEvent(_event);
        else if (CommandFormatter.sameCommand(DASD_EVENT, _event))
            return parseDASDEvent(_event);
        else if (CommandFormatter.sameCommand(ERROR_LOG_75, _event))
            return parseErrorLog75FullEvent(_event);
        else if (CommandFormatter.sameCommand(PFA, _event))
            return parsePFAEvent(_event);
        else if (CommandFormatter.sameCommand(SECONDARY_DEVICE_EVENT, _event))
            return parseSecondaryEvent(_event);
        else
            return new ASMEvent(_event); 
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into a TemperatureThresholdEvent.
     */
    protected ASMEvent parseTemperatureEvent(byte[] _event) {
        // Any exception in the try block leaves both values at 0.0, or leaves only readValue set
        // if the first parse worked and the second failed.
        String valueString;
        double readValue = 0.0D;
        double thresholdValue = 0.0D;
        try {
	    // Each value is read as five ASCII characters from fixed offsets in the detail data, 11
	    // for the reading and 33 for the threshold; for example the characters "045.5" parse to
	    // 45.5.
	    byte[] detailData = CommandFormatter.getData(_event);
            valueString = "";
            valueString = new String(detailData, 11, 5, "ASCII");
            readValue = Double.parseDouble(valueString);
            valueString = new String(detailData, 33, 5, "ASCII");
            thresholdValue = Double.parseDouble(valueString);
        }
        catch (Exception e) {
            ASMLog.warning.println(this + ".parseTemperatureEvent() Caught " + e);
            // Setting the raw array to null makes the event carry no raw bytes, so a parse failure
            // can be told apart from a good parse.
            _event = null;
        }
        return new TemperatureThresholdEvent(_event, true, (byte) 2,
                readValue, thresholdValue);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into a VoltageThresholdEvent.
     */
    protected ASMEvent parseVoltageEvent(byte[] _event) {
        // The layout and fallback match parseTemperatureEvent: five ASCII characters at offsets 11
        // and 33, with 0.0 kept for any value not parsed before an exception.
        String valueString;
        double readValue = 0.0D;
        double thresholdValue = 0.0D;
        try {
            byte[] detailData = CommandFormatter.getData(_event);
            valueString = "";
            valueString = new String(detailData, 11, 5, "ASCII");
            readValue = Double.parseDouble(valueString);
            valueString = new String(detailData, 33, 5, "ASCII");
            thresholdValue = Double.parseDouble(valueString);
        }
        catch (Exception e) {
            ASMLog.warning.println(this + ".parseVoltageEvent() Caught " + e);
            _event = null;
        }
        return new VoltageThresholdEvent(_event, true, (byte) 2, readValue,
                thresholdValue);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into SystemPowerProviderDownEvent.
     */
    protected ASMEvent parsePowerDownEvent(byte[] _event) {
        // The delay stays 0 if the detail data is missing or too short to read.
        int delay = 0;
        try {
            byte[] detailData = CommandFormatter.getData(_event);
            // The delay is the unsigned 16-bit value at the start of the detail data, so it falls
            // between 0 and 65535.
            delay = IntelByteBuffer.ReadUSHORT(detailData, 0);
        }
        catch (Exception e) {
            ASMLog.warning.println(e + " caught " + e);
            _event = null;
        }
        return new SystemPowerProviderDownEvent(_event, (byte) 2, delay);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into ASMEvent since there is insufficient
     *          information to make a specific event.
     */
    protected ASMEvent parseApplicationEvent(byte[] _event) {
        // Only the raw bytes are kept, because this code carries no fields that this formatter
        // extracts.
        return new ASMEvent(_event);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into RemoteLoginEvent.
     */
    protected ASMEvent parseLoginEvent(byte[] _event) {
        return new RemoteLoginEvent(_event, (byte) 2);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into SystemTamperEvent.
     */
    protected ASMEvent parseTamperEvent(byte[] _event) {
        return new SystemTamperEvent(_event, (byte) 2);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into ErrorLogFullEvent.
     */
    protected ASMEvent parseErrorLogFullEvent(byte[] _event) {
        // A fixed 100 goes to the event instead of a value read from the detail data.
        return new ErrorLogFullEvent(_event, (byte) 2, 100);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into SingleFanFailureEvent or
     *          MultipleFanFailureEvent.
     */
    protected ASMEvent parseFanEvent(byte[] _event) {
        // Unlike the other field-reading methods, this one has no try block, so an exception from
        // getData or from an empty detail array reaches the caller.
        byte[] detailData = CommandFormatter.getData(_event);
        Byte numberFailed = new Byte(detailData[0]);
        ASMEvent fanEvent = null;
        // A count of exactly 1 gives a single-fan event; any other first byte, including 0, gives
        // a multiple-fan event with that count. Because Java bytes are signed, first bytes above
        // 127 give negative counts.
        if (numberFailed.intValue() == 1)
            fanEvent = new SingleFanFailureEvent(_event, (byte) 2);
        else
            fanEvent = new MultipleFanFailureEvent(_event, (byte) 2,
                    numberFailed.intValue());
        return fanEvent;
    }
    
    /**
     * 
     * @param _event
     * @return
     *          The event parsed into PowerSupplyFailureEvent or 
     *          RedundantPowerSupplyFailureEvent.
     */
    protected ASMEvent parsePowerSupplyEvent(byte[] _event) {
        ASMEvent powerSupplyEvent = null;
        Byte numberFailed = new Byte((byte) 0);
        try {
            byte[] detailData = CommandFormatter.getData(_event);
            // An empty detail array or a leading 0 returns straight out of the try block as a
            // redundant-supply failure. Any other first byte becomes the failed-supply count; for
            // example, 2 gives a PowerSupplyFailureEvent with count 2.
            if (detailData.length == 0 || detailData[0] == 0)
                return new RedundantPowerSupplyFailureEvent(_event,
                        (byte) 2);
            numberFailed = new Byte(detailData[0]);
        }
        catch (Exception e) {
            ASMLog
                    .warning
                    .println(this + "parsePowerSupplyEvent()"
                            + " Caught " + e);
            // After an exception the event is built with a null raw array and a count of 0.
            _event = null;
        }
        return new PowerSupplyFailureEvent(_event, (byte) 2, numberFailed
                .intValue());
    } 

    /**
     * 
     * @param _event
     * @return
     *          Event parsed into DASDFailureEvent.
     */
    protected ASMEvent parseDASDEvent(byte[] _event) {
        Byte backplaneNumber = new Byte((byte) 0);
        Byte unitNumber = new Byte((byte) 0);
        try {
            byte[] detailData = CommandFormatter.getData(_event);
            // The backplane number is the first detail byte and the unit number the second. If
            // only one byte is present, the backplane is kept and the unit stays 0.
            backplaneNumber = new Byte(detailData[0]);
            unitNumber = new Byte(detailData[1]);
        }
        catch (Exception e) {
            ASMLog.warning.println(this + ".parseDASDEvent() Caught " + e);
            _event = null;
        }
        return new DASDFailureEvent(_event, (byte) 2, backplaneNumber
                .intValue(), unitNumber.intValue());
    }
    
    /**
     * 
     * @param _event
     * @return
     *          Event parsed into ErrorLog75FullEvent.
     */
    protected ASMEvent parseErrorLog75FullEvent(byte[] _event) {
        return new ErrorLog75FullEvent(_event, (byte) 2);
    }
    
    /**
     * 
     * @param _event
     * @return
     *          Event parsed into PFAEvent.
     */
    protected ASMEvent parsePFAEvent(byte[] _event) {
        return new PFAEvent(_event);
    }

    /**
     * 
     * @param _event
     * @return
     *          Event parsed into SecondaryDeviceEvent.
     */
    protected ASMEvent parseSecondaryEvent(byte[] _event) {
        return new SecondaryDeviceEvent(_event, (byte) 2);
    }
    
    /**
     * 
     * @return
     *          The name of the object as a string.
     */
    public String toString() {
        // parse methods put this name into their warning log lines through string concatenation
        // with this.
        return new String("InbandEventFormatter");
    }
}
