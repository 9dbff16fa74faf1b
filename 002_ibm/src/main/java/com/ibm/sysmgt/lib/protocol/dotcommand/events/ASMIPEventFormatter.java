package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.DASDFailureEvent;
import com.ibm.sysmgt.lib.events.EventDetail;
import com.ibm.sysmgt.lib.events.EventFormatterInterface;
import com.ibm.sysmgt.lib.events.PFAEvent;
import com.ibm.sysmgt.lib.events.PowerSupplyFailureEvent;
import com.ibm.sysmgt.lib.events.RedundantPowerSupplyFailureEvent;
import com.ibm.sysmgt.lib.events.SingleFanFailureEvent;
import com.ibm.sysmgt.lib.events.SystemAppEvent;
import com.ibm.sysmgt.lib.events.SystemBootFailureEvent;
import com.ibm.sysmgt.lib.events.SystemPowerProviderDownEvent;
import com.ibm.sysmgt.lib.events.SystemPowerProviderUpEvent;
import com.ibm.sysmgt.lib.events.TemperatureThresholdEvent;
import com.ibm.sysmgt.lib.events.VRMFailureEvent;
import com.ibm.sysmgt.lib.events.VoltageThresholdEvent;
import com.ibm.sysmgt.lib.events.WatchdogLoaderEvent;
import com.ibm.sysmgt.lib.events.WatchdogOSEvent;
import com.ibm.sysmgt.lib.events.WatchdogPOSTEvent;
import com.ibm.util.IPFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.tree.EventParsingNodeFinder;
import com.ibm.util.tree.EventParsingTreeNode;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Formats data into ASM32 compliant events, providing access to event data.
 *
 * @see EventFormatterInterface
 */
public class ASMIPEventFormatter implements EventFormatterInterface
{
    /**
     * Header-length values seen in the header_len field. Only ALERT_FMT_HEADER_V410 (42) unlocks
     * the unique id, source string and source UUID getters; any other length makes them return
     * null.
     */
    static final short ALERT_FMT_HEADER_PRE_V300 = 30;

    // alert entry format v3.00 beta
    static final short ALERT_FMT_HEADER_V300 = 32;

    // alert entry format v3.00 beta+ 
    static final short ALERT_FMT_HEADER_V300_AFTER_BETA = 34;

    // alert header sizes
    static final short ALERT_FMT_HEADER_V410 = 42;

    // ---- offsets (in bytes) into alert entry fields
    //
    static final short ALERT_OFF_overall_len    = 0;
    /**
     * Every field below is read little-endian through IntelByteBuffer, so two-byte fields take
     * their low byte at the lower offset.
     */
    static final short ALERT_OFF_header_len     = 2;
    static final short ALERT_OFF_time           = 4;
    static final short ALERT_OFF_std_alert_type = 8;
    static final short ALERT_OFF_app_alert_type = 10;
    static final short ALERT_OFF_app_id         = 12;
    static final short ALERT_OFF_alert_priority = 20;
    static final short ALERT_OFF_alert_flags    = 22;
    static final short ALERT_OFF_off_text       = 24;
    static final short ALERT_OFF_off_app_data   = 26;
    static final short ALERT_OFF_len_app_data   = 28;
    static final short ALERT_OFF_off_sys_name   = 30;
    static final short ALERT_OFF_off_parm_list  = 32;

    /**
     * The unique id is 8 bytes starting here, ending at byte 42, which is exactly the V410 header
     * length.
     */
    static final short ALERT_OFF_unique_id = 34;

    //---- standard alert types     ----
    //
    // These values are from the Event Management Architecture
    // They are used in standard alerts and user alerts.
    // An alert source can use one or more standard alert types
    // when creating the alert.  For example, a conventional POST
    // error might be both ALERT_TYPE_FAILURE and ALERT_TYPE_DEVICE.
    //
    public final static byte ALERT_TYPE_UNKNOWN = 0;
    public final static byte ALERT_TYPE_FAILURE = 1;
    public final static byte ALERT_TYPE_ERROR = 2;
    public final static byte ALERT_TYPE_WARNING = 3;
    public final static byte ALERT_TYPE_INFORMATION = 4;
    public final static byte ALERT_TYPE_PERMANENT = 5;   // permanent action by user
    public final static byte ALERT_TYPE_TEMPORARY = 6;   // temporary action by user
    public final static byte ALERT_TYPE_PERFORMANCE = 7;
    public final static byte ALERT_TYPE_USER = 8;
    public final static byte ALERT_TYPE_NOTIFICATION = 9;// informational event
    public final static byte ALERT_TYPE_PROCEDURE = 10;  // recommended procedure/action
    public final static byte ALERT_TYPE_SECURITY = 11;
    public final static byte ALERT_TYPE_PERSISTENT = 12; // not temporary error; does not clear
    public final static byte ALERT_TYPE_IMPENDING = 13;  // predictive impending failure
    public final static byte ALERT_TYPE_BYPASSED = 14;   // device bypassed due to errors
    public final static byte ALERT_TYPE_REDUNDANCY = 15; // redundancy in RAID event
    public final static byte ALERT_TYPE_MONITORED = 16;  // alert monitored by other system
    public final static byte ALERT_TYPE_SERVICE = 17;    // serviced by customer motivated action
    public final static byte ALERT_TYPE_OFFLINE = 18;    // serviced by offline action
    public final static byte ALERT_TYPE_NO_ACTION = 19;  // none; event does not clear
    public final static byte ALERT_TYPE_CLOSED = 20;     // event closed; will not post any more events
    public final static byte ALERT_TYPE_DUPLICATE = 21;  // duplicate event; no action; event does not clear

    //---- alert id values  ----
    //
    // These values are for the application, cmn, existing
    // system alert types.  The alert id is generally
    // based on the subsystem that detects the error.
    //
    public final static byte ALERT_ID_UNKNOWN = 0;   // from OPL
    public final static byte ALERT_ID_SYSTEM = 1;    // IPMI monitoring
    public final static byte ALERT_ID_DASD = 2;      // from DAV & SCSI monitoring
    public final static byte ALERT_ID_NET  = 3;      // from EM (network)
    public final static byte ALERT_ID_OS   = 4;      // from OsDriver monitoring
    public final static byte ALERT_ID_APP  = 5;      // from application monitoring
    public final static byte ALERT_ID_DEVICE = 6;    // from device monitoring (other than DAV or STA)
    public final static byte ALERT_ID_SECURITY = 7;  // from security monitoring
    public final static byte ALERT_ID_GENERIC_ALERT = 8;  // generic user alert
    public final static byte ALERT_ID_RESOLUTION = 9;     // alert resolved

    //---- event severities
    //
    public final static short EVENT_SEVERITY_FATAL = 0;
    public final static short EVENT_SEVERITY_CRITICAL = 1;
    public final static short EVENT_SEVERITY_MINOR = 2;
    public final static short EVENT_SEVERITY_WARNING = 3;
    public final static short EVENT_SEVERITY_HARMLESS = 4;
    public final static short EVENT_SEVERITY_UNKNOWN = 5;

    /**
     * The parsing tree is static, so it is loaded from this file once and shared by every caller.
     */
    protected static final String xmlFilename = "EventParsingData.xml";
    protected static EventParsingTreeNode evtParsingTree = null;
    protected static ASMIPEventFormatter instance;

    /**
     * Private so that instance() is the only way to get a formatter. The null check keeps the XML
     * from being parsed a second time.
     */
    private ASMIPEventFormatter() {
        if(evtParsingTree==null) {
            EventParsingDataParser parser = new EventParsingDataParser(xmlFilename);
            evtParsingTree = parser.getEventParsingTree();
        }
    }

    /**
     * Creates the formatter on the first call and returns the same object on later calls.
     */
    public static ASMIPEventFormatter instance() {
        if(null==instance) {
            instance = new ASMIPEventFormatter();
        }
        return instance;
    }

    /**
     * The value read here selects the parser in parseEvent. It is an unsigned 16-bit value, so it
     * ranges over 0..65535.
     */
    public int getAppType(byte [] _event) {

        int t = IntelByteBuffer.ReadUSHORT(_event,ALERT_OFF_app_alert_type);

        ASMLog.info.println("ASMIPEventFormatter, found event with app type: "+t);
        return t;
    }


    /**
     * The standard type takes precedence over the priority. Only when the type is not ERROR,
     * FAILURE, WARNING or INFORMATION does the priority decide. For example, type 0 with priority
     * 3 gives MINOR, and priority 7 gives HARMLESS.
     */
    protected short getAppSeverity(byte[] _event) {
        // This "formats" a severity for application events
        // based on the ASM defined sevAlert and stdType
        // Note that ERROR, FAILURE, WARNING and INFORMATION are special cases

        byte stdType = getStdType(_event);
        int sevAlert = getSeverity(_event);
        short severity;

        if (stdType == ALERT_TYPE_ERROR || stdType == ALERT_TYPE_FAILURE)
            severity = EVENT_SEVERITY_CRITICAL;
        else if (stdType == ALERT_TYPE_WARNING)
            severity = EVENT_SEVERITY_WARNING;
        else if (stdType == ALERT_TYPE_INFORMATION)
            severity = EVENT_SEVERITY_HARMLESS;  // special case
        else if (sevAlert == 0)
            severity = EVENT_SEVERITY_FATAL;
        else if (sevAlert == 1)
            severity = EVENT_SEVERITY_CRITICAL;
        else if (sevAlert < 4)
            severity = EVENT_SEVERITY_MINOR;
        else if (sevAlert < 6)
            severity = EVENT_SEVERITY_WARNING;
        else
            severity = EVENT_SEVERITY_HARMLESS;  // special case

        return severity;
    }

    public byte getStdType(byte [] _event) {
        // Reads a single byte. With little-endian storage this is the low byte of the two-byte
        // field that ends at offset 10.
        return IntelByteBuffer.ReadCHAR(_event,ALERT_OFF_std_alert_type);
    }


    public int getSeverity(byte [] _event) {
        return IntelByteBuffer.ReadUSHORT(_event,ALERT_OFF_alert_priority);
    }


    /**
     * Returns the 8 bytes at offset 34 for V410 headers, otherwise null. The caller must handle
     * null.
     */
    public byte[] getUniqueID(byte [] _event) {
        if ( IntelByteBuffer.ReadUSHORT( _event, ALERT_OFF_header_len ) == ALERT_FMT_HEADER_V410 )
            return IntelByteBuffer.ReadCHARArray( _event, ALERT_OFF_unique_id, 8 /* MAX_UNIQUE_ID*/ );
        else {
            ASMLog.warning.println("ASMIPEventFormatter.getUniqueID() failed because version invalid");
            return null;
        }
    }

    /**
     * Turns the 32-character source string into 16 bytes, two hex characters per byte. It returns
     * null for non-V410 headers, for a missing source string, or for a length other than 32.
     */
    public byte[] getSourceUUID(byte [] _event) {

        if ( IntelByteBuffer.ReadUSHORT( _event, ALERT_OFF_header_len ) == ALERT_FMT_HEADER_V410 ) {
            char[] uuidChars = new char[32];

            // get the UUID as a String
            try {
                String uuidString = getSourceString(_event);
                if (uuidString==null || uuidString.length()!=32) {

                    ASMLog.error.println("ASMIPEventFormatter.getSourceUUID: source String is not 32 chars");
                    return null;
                }
                uuidString.getChars(0, uuidString.length(),uuidChars,0);

            }
            catch (IndexOutOfBoundsException ioobe) {
                ASMLog.error.println("ASMIPEventFormatter.getSourceUUID() caught "+ioobe);
                return null;
            }
            // create the 16 byte array from 32 hex chars
            byte[] uuid = new byte[16];
            int i,j;
            ASMLog.verbose.print("  16 UUID bytes: ");
            for (i=0;i<16;i++) {
                j=0;
                // Only digits and the upper-case letters A to F (codes 65 to 70) are taken. Any
                // other character, lower-case hex included, adds 0 for its nibble. "1F" gives 31,
                // and "FF" gives -1 as a Java byte.
                if (Character.isDigit(uuidChars[i*2]) ||
                    // is the digit represented by numeric code or char code?
                    (uuidChars[i*2]>64 && uuidChars[i*2]<71))
                    j = Character.digit(uuidChars[i*2],16) << 4;
                if (Character.isDigit(uuidChars[(i*2)+1]) ||
                    (uuidChars[(i*2)+1]>64 && uuidChars[(i*2)+1]<71))
                    j += Character.digit(uuidChars[(i*2)+1],16);
                uuid[i] = (byte)j;
                ASMLog.verbose.print(" "+uuid[i]);
            }
            ASMLog.verbose.println();
            return uuid;
        }
        else {
            ASMLog.warning.println("ASMIPEventFormatter.getSourceUUID() failed because version invalid");
            return null;
        }
    }

    /**
     * Reads from the off_sys_name offset up to the first NUL byte or the end of the array, decoded
     * as ASCII. An empty result, or an offset at or past the end of the array, makes the length
     * zero or negative and returns null.
     */
    public String getSourceString(byte [] _event) {
        if ( IntelByteBuffer.ReadUSHORT( _event, ALERT_OFF_header_len ) == ALERT_FMT_HEADER_V410 ) {
            int loc = IntelByteBuffer.ReadUSHORT(_event, ALERT_OFF_off_sys_name );
            try {
                // find first \0 byte
                int sourceLength = _event.length-loc;
                for (int i=0;i<sourceLength;i++)
                    if (_event[loc+i] == '\0') {
                        sourceLength = i;
                        break;
                    }
                if(sourceLength > 0){
                    return new String( _event, loc, sourceLength, "ASCII");
                }

                return null;
            } catch (UnsupportedEncodingException uee) {
                ASMLog.error.println("ASMIPEventFormatter.getSourceString() caught "+uee);
                return null;
            }
        }
        else {
            ASMLog.warning.println("ASMIPEventFormatter.getSourceString() failed because version invalid");
            return null;
        }
    }

    /**
     * Text is read only when its offset lies in the range from the header length up to, but not
     * including, the event length. For example, with a header of 42 and a text offset of 40, the
     * result is null.
     */
    public String getText(byte [] _event) {

        if( IntelByteBuffer.ReadUSHORT(_event, ALERT_OFF_off_text) >=
            IntelByteBuffer.ReadUSHORT( _event, ALERT_OFF_header_len ) &&
            IntelByteBuffer.ReadUSHORT(_event, ALERT_OFF_off_text) < _event.length ) {

            String t = IntelByteBuffer.ReadASCIIZ(_event, IntelByteBuffer.ReadUSHORT(_event,ALERT_OFF_off_text) );

            ASMLog.verbose.println("*** ASMIPEventFormatter, event text is: "+t);
            return t;
        }
        return null;
    }

    
    /**
     * Picks the event class by app type. Unknown types become a generic ASMEvent. Firmware-code
     * events (128) return early and skip the UUID fill-in below, because parseEventCode sets the
     * source and sender UUIDs itself.
     */
    public ASMEvent parseEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, parsing event="+StringHelper.fromByteArray(_event));
        ASMEvent retEvt=null;


        switch( getAppType(_event) )
        {
        case 0:   retEvt = parseCritTempEvent(_event);    break;            // critical temperature
        case 1:   retEvt = parseCritVoltEvent(_event);    break;            // critical voltage
        case 4:   retEvt = parsePowerFailEvent(_event);   break;            // power supply failure
        case 5:   retEvt = parseHDDFailEvent(_event);     break;            // hard disk drive failure
        case 3:   retEvt = parseMFFEvent(_event);         break;            // multiple fan failure
        case 6:   retEvt = parseVRMEvent(_event);         break;            // VRM failure
        case 12:  retEvt = parseNoncritTempEvent(_event); break;            // non-critical temperature
        case 13:  retEvt = parseNoncritVoltEvent(_event); break;            // non-critical voltage
        case 10:  retEvt = parseRPSEvent(_event);         break;            // redundant power supply failure
        case 11:  retEvt = parseSFFEvent(_event);         break;            // single fan failure
        case 20:  retEvt = parsePOSTEvent(_event);        break;            // POST watchdog start of POST event
        case 21:  retEvt = parseOSEvent(_event);          break;            // OS watchdog start of OS event
        case 22:  retEvt = parseAppEvent(_event);         break;            // application event
        case 23:  retEvt = parsePowerOffEvent(_event);    break;            // system power off event
        case 24:  retEvt = parsePowerOnEvent(_event);     break;            // system power on event
        case 25:  retEvt = parseBootFailEvent(_event);    break;            // operation system boot failure
        case 26:  retEvt = parseLoaderEvent(_event);      break;            // OSLoader watchdog start of loader event
        case 27:  retEvt = parsePFAEvent(_event);         break;            // PFA event
        case 15:  retEvt = parseSecondaryEvent(_event);   break;            // Secondary device event being forwarded
        case 128: retEvt = parseEventCode(_event);                          // Event containing an event code
                  retEvt.printEventOn(ASMLog.verbose);
                  return retEvt;
        default: retEvt=new ASMEvent(_event, (byte) 0, (byte) 1);
        }
        
        // Header-derived UUID and origin are applied only when the parser left the source UUID
        // unset. This keeps the UUID that parseSecondaryEvent takes from the app data.
        if (retEvt!=null) {
            retEvt.printEventOn(ASMLog.verbose);
            if (retEvt.getSourceUUID()==null) {
                retEvt.setSourceUUID(getSourceUUID(_event));
                retEvt.setOriginString(getSourceString(_event));
                ASMLog.verbose.println("ASMIPEventFormatter.parseEvent() setting UUID");
            }
        }
        return retEvt;
    }


    //-----------------
    // Interogate an event. Choose class of event, correct pars
    //-----------------
    // All fields of ASMEvent class - including severity and state

    protected ASMEvent parseCritTempEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Critical Temperature Event");
        return new TemperatureThresholdEvent(_event, true, (byte) 1);
    }

    protected ASMEvent parseCritVoltEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Critical Voltage Event");
        return new VoltageThresholdEvent(_event,true, (byte) 1);
    }

    protected ASMEvent parseMFFEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Multiple Fan Failure Event");
        return new SingleFanFailureEvent(_event, (byte) 1);
    }

    protected ASMEvent parsePowerFailEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Power Supply Failure Event");
        return new PowerSupplyFailureEvent(_event, (byte) 1, -1);
    }

    protected ASMEvent parseHDDFailEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Hard Disk Drive Failure Event");
        return new DASDFailureEvent(_event, (byte) 1, -1, -1);
    }

    protected ASMEvent parseVRMEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Voltage Regulator Module Failure Event");
        return new VRMFailureEvent(_event,(byte) 1);
    }

    protected ASMEvent parseRPSEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Redundant Power Supply Failure Event");
        return new RedundantPowerSupplyFailureEvent(_event,(byte) 1);
    }

    protected ASMEvent parseSFFEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Single Fan Failure Event");
        return new SingleFanFailureEvent(_event,(byte) 1);
    }

    protected ASMEvent parseNoncritTempEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Non-Critical Temperature Event");
        return new TemperatureThresholdEvent(_event, false, (byte) 1);
    }

    protected ASMEvent parseNoncritVoltEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Non-Critical Voltage Event");
        return new VoltageThresholdEvent(_event, false, (byte) 1);
    }

    protected ASMEvent parsePOSTEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Watchdog POST Event");
        return new WatchdogPOSTEvent( _event, (byte) 1);
    }

    protected ASMEvent parseOSEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Watchdog OS Event");
        return new WatchdogOSEvent( _event, (byte) 1);
    }

    protected ASMEvent parseAppEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found an Application Event");
        // Application events get their severity from the header fields via getAppSeverity. The
        // other events here do not.
        return new SystemAppEvent(_event, (byte) 1, getAppSeverity(_event));
    }

    protected ASMEvent parsePowerOffEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a System Power-off Event");
        return new SystemPowerProviderDownEvent( _event, (byte) 1, -1);
    }

    protected ASMEvent parsePowerOnEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a System Power-on Event");
        return new SystemPowerProviderUpEvent( _event, (byte) 1);
    }

    protected ASMEvent parseBootFailEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Boot Failure Event");
        return new SystemBootFailureEvent( _event, (byte) 1);
    }

    protected ASMEvent parseLoaderEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Watchdog OS Loader Event");
        return new WatchdogLoaderEvent( _event, (byte) 1);
    }

    protected ASMEvent parsePFAEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a PFA Event");
        return new PFAEvent( _event, (byte) 1);
    }

    protected ASMEvent parseSecondaryEvent(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found a Secondary Device Event");

        // get data start offset
        int dataStartOffset = IntelByteBuffer.ReadUSHORT( _event, ALERT_OFF_off_app_data );
        // Needs 20 bytes of app data: a 16-byte UUID followed by a 4-byte event code. An offset of
        // 100 in a 119-byte event is rejected.
        if (dataStartOffset + 20 > _event.length) {
            ASMLog.warning.println("ASMIPEventFormatter.parseSecondaryEvent() found invalid data offset: "+dataStartOffset);
            return new ASMEvent(_event, (byte) 0, (byte) 1);
        }
        // find uuid
        byte[] uuid = IntelByteBuffer.ReadCHARArray(_event, dataStartOffset, 16);
        ASMLog.verbose.println("ASMIPEventFormatter.parseSecondaryEvent() found uuid: "+
            StringHelper.fromByteArray(uuid));
            // compose event code from text stored BIG ENDIAN
        byte[] evtCode = new byte[4];
            // The byte order is reversed. Bytes 01 02 03 04 at offsets +16..+19 become evtCode
            // {04, 03, 02, 01}.
            evtCode[3] = IntelByteBuffer.ReadCHAR(_event, dataStartOffset + 16 );
            evtCode[2] = IntelByteBuffer.ReadCHAR(_event, dataStartOffset + 17 );
            evtCode[1] = IntelByteBuffer.ReadCHAR(_event, dataStartOffset + 18 );
            evtCode[0] = IntelByteBuffer.ReadCHAR(_event, dataStartOffset + 19 );

        ASMEvent retVal=null;

        // pull out relevant lookup data from the event code
        EventParsingNodeFinder nf = new EventParsingNodeFinder(evtCode);
        // find the events parsing data using eventCode
        EventParsingTreeNode node = (EventParsingTreeNode)evtParsingTree.ask(nf);
        if (node!=null) {
            // Stops at the first -1 entry. If there is none, the last entry enumerated is used.
            Enumeration parsEnum = node.getEventParsingData();
            EventParsingData evtParsingData=null;
            // find parsing data with condition -1
            while( parsEnum.hasMoreElements() ) {
                evtParsingData = ( EventParsingData)parsEnum.nextElement();
                if (evtParsingData.condition()==-1) break;
            }
            ASMLog.verbose.print("ASMIPEventFormatter found eventcode match in parsing tree: ");
            ASMLog.verbose.println(evtParsingData.toString());
            // create new ASMEvent using parsing data
            retVal = new ASMEvent(_event,(byte) 49,
                evtParsingData.key(), 1,  (byte) 1);
            // loop through all EventDetails in parsing data
            Enumeration detEnum = evtParsingData.eventDetails();
            while( detEnum.hasMoreElements() ) {
                EventDetail d = (EventDetail)detEnum.nextElement();
                Object val = d.value();
                // if event detail doesn't contain value, then we must parse the value from the
                // event bytes using the info in the event detail
                if (val==null) {
                    // Details are parsed from a synthetic 124-byte block holding condition 1 and
                    // this code. This lets detail offsets written for firmware event data apply
                    // here, rather than reading the forwarded event bytes.
                    byte[] fakeEvtData = createFake32BitData(1,evtCode);
                    val = parseEventDetailValue(d, fakeEvtData);
                }
                // add the event detail
                retVal.addEventDetail(new EventDetail(d.key(), d.type(), val));
            }
        }
        else {
            ASMLog.verbose.println("ASMIPEventFormatter.parseSecondaryEvent() "+
                "couldn't match eventcode "+StringHelper.fromByteArray(evtCode));
            // in case we can't find matching eventcode in parsing data,
            // use generic unknown - WILL HIDE EVENT
            retVal = new ASMEvent(_event, (byte) 0, (byte) 1);
        }
        retVal.setSourceUUID(uuid);
        return retVal;
    }

    /**
     * Wraps raw firmware event data in a minimal 28-byte header so parseEventCode can read it.
     * Only the app-data offset is set; all other header fields stay zero. eventData needs at least
     * 124 bytes, or parseEventCode returns a generic event.
     */
    public ASMEvent processEventCodeData(byte[] eventData) {

        // make event header
        int dataStartOffset = 28;
        byte[]_event = new byte[dataStartOffset+eventData.length];
        // set data start offset
        _event[26] = (byte)dataStartOffset;
        // copy the raw event data behind the header
        System.arraycopy(eventData,0,_event,dataStartOffset,eventData.length);
        
        return parseEventCode(_event);
    }

    protected ASMEvent parseEventCode(byte[] _event) {
        ASMLog.verbose.println("*** ASMIPEventFormatter, found event with firmware code");
        // event *should* be 124 bytes long
        // get data start offset
        int dataStartOffset = IntelByteBuffer.ReadUSHORT( _event, ALERT_OFF_off_app_data );
        // The firmware block must be 124 bytes long. For example, offset 28 in a 152-byte event
        // just fits.
        if (dataStartOffset + 124 > _event.length) {
            ASMLog.warning.println("ASMIPEventFormatter.parseEventCode() found invalid data offset: "+dataStartOffset);
            return new ASMEvent(_event, (byte) 0, (byte) 1);
        }
        // find next 124 bytes
        byte[] eventData = IntelByteBuffer.ReadCHARArray(_event, dataStartOffset, 124);
        ASMLog.info.println("LIB - EVT -- ASMIPEventFormatter.parseEventCode() got "+
            StringHelper.fromByteArray(eventData));

        // The condition is big-endian at bytes 2 and 3. The event code spans bytes 12..27, the
        // source UUID 28..43, and the sender UUID 44..59.
        int condition = NetworkByteOrder.ReadUSHORT(eventData,2);
        byte[] eventCode = IntelByteBuffer.ReadCHARArray( eventData, 12, 16 );
        byte[] sourceUUID = IntelByteBuffer.ReadCHARArray(eventData,28,16);
        byte[] senderUUID = IntelByteBuffer.ReadCHARArray(eventData,44,16);
        ASMEvent retVal=null;
        // if any of the first 12 bytes are != 0, we have a "fault data entry"
        for (int i=0;i<12;i++) {
            if (eventCode[i]!=0) {
                ASMLog.error.println("LIB - EVT -- ASMIPEventFormatter doesn't know how to handle "+
                    "long eventcode "+StringHelper.fromByteArray(eventCode));
                String key="UNKNOWN_FAULT";
                if (0==condition)
                    key = "UNKNOWN_RECOVERY";
                // create new ASMEvent with unknown data
                retVal = new ASMEvent(_event,(byte) 49, key, condition,  (byte) 1);
                retVal.setFWEventCode(eventCode);
                // fall thru to return retVal
            }
        }
        if (retVal==null) {
            // pull out relevant lookup data from the event code
            byte[] shortCode = IntelByteBuffer.ReadCHARArray(eventCode,12,4);
            EventParsingNodeFinder nf = new EventParsingNodeFinder(shortCode);
            // find the events parsing data using eventCode
            EventParsingTreeNode node = (EventParsingTreeNode)evtParsingTree.ask(nf);
            if (node!=null) {
                Enumeration parsEnum = node.getEventParsingData();
                EventParsingData evtParsingData=null,defaultEvtParsingData=null;
                String key=null;
                // find parsing data specified by condition first, then by default
                while( parsEnum.hasMoreElements() ) {
                    evtParsingData = ( EventParsingData)parsEnum.nextElement();
                    if (evtParsingData.condition()==-1) {
                        defaultEvtParsingData=evtParsingData;
                        continue; // to check others
                    }
                    if (evtParsingData.condition()==condition) {
                        key = evtParsingData.key();
                        break; // to use evtParsingData
                    }
                }
                // use the default if specific conditional not found
                if (key==null) {
                    evtParsingData = defaultEvtParsingData;
                    key = defaultEvtParsingData.key();
                }

                ASMLog.verbose.print("LIB - EVT -- ASMIPEventFormatter found eventcode match in parsing tree: ");
                ASMLog.verbose.println(evtParsingData.toString());
                // create new ASMEvent
                retVal = new ASMEvent(_event,(byte) 49,
                    key, condition,  (byte) 1);
                // loop through all EventDetails in parsing data
                Enumeration detEnum = evtParsingData.eventDetails();
                while( detEnum.hasMoreElements() ) {
                    EventDetail d = (EventDetail)detEnum.nextElement();
                    Object val = d.value();
                    if (val==null) {// parse the value from the event bytes using the event detail
                        val = parseEventDetailValue(d, eventData);
                    }
                    // A qualified type such as "java.lang.Integer:lsbf" is reported by the part
                    // before the colon. InetAddress is reported as a String, because its value was
                    // formatted into text.
                    String type = d.type();
                    if(type != null && type.length() > 1) {
                        StringTokenizer stokenizer = new StringTokenizer(type, ":");
                        type = stokenizer.nextToken();
                        if(type.equals("java.net.InetAddress")) {
                            type = "java.lang.String";
                        }
                    }
                    // add the event detail
                    retVal.addEventDetail(new EventDetail(d.key(), type, val));
                }
            }
            else {
                ASMLog.verbose.println("LIB - EVT -- ASMIPEventFormatter didn't find match for "+
                    "eventcode " + StringHelper.fromByteArray(shortCode));
                String key="UNKNOWN_FAULT";
                if (0==condition)
                    key = "UNKNOWN_RECOVERY";
                // in case we can't find matching eventcode in parsing data,
                // use generic unknown
                retVal = new ASMEvent(_event,(byte) 49,key, condition,  (byte) 1);
            }
            retVal.setFWEventCode(shortCode);
        }
        retVal.setSourceUUID(sourceUUID);
        retVal.setSenderUUID(senderUUID);
        return retVal;
    }




    /**
     * "java.lang.Integer" reads big-endian and ":lsbf" reads little-endian. In both, adjust is
     * added to the read value. For example, bytes 01 2C at a 2-byte big-endian detail give 300 +
     * adjust. A width other than 1, 2 or 4, or an unknown type, gives null.
     */
    protected Object parseEventDetailValue(EventDetail det, byte[] rawEvent) {
        if (det.type().equals("java.lang.Integer")) {
            switch (det.numBytes()) {
            case 1: return new Integer(NetworkByteOrder.ReadUCHAR(rawEvent,det.offset()) + det.adjust());
            case 2: return new Integer(NetworkByteOrder.ReadUSHORT(rawEvent, det.offset()) + det.adjust());
            case 4: return new Integer(NetworkByteOrder.ReadLONG(rawEvent, det.offset()) + det.adjust());
            default:
                ASMLog.warning.println("ASMIPEventFormatter.parseEventDetailValue() found invalid numBytes: "+det.numBytes());
                break;
            }
        }
        else if (det.type().equals("java.lang.Integer:lsbf")) {
            switch (det.numBytes()) {
            case 1: return new Integer(IntelByteBuffer.ReadUCHAR(rawEvent, det.offset()) + det.adjust());
            case 2: return new Integer(IntelByteBuffer.ReadUSHORT(rawEvent, det.offset()) + det.adjust());
            case 4: return new Integer(IntelByteBuffer.ReadLONG(rawEvent, det.offset()) + det.adjust());
            default:
                ASMLog.warning.println("ASMIPEventFormatter.parseEventDetailValue() found invalid numBytes: "+det.numBytes());
                break;
            }
        }
        else if (det.type().equals("java.lang.String")) {
            // Decoded with the platform default charset, using numBytes bytes from the offset.
            return new String(rawEvent, det.offset(), det.numBytes());
        }
        else if (det.type().equals("java.net.InetAddress")) {
            byte[] b = new byte[det.numBytes()];
            System.arraycopy(rawEvent, det.offset(), b, 0, b.length);
            return IPFormatter.getStringForRawAddress(b);
        }
        else if (det.type().equals("java.lang.Byte[]")) {
            Byte[] b = new Byte[det.numBytes()];
            int offset = det.offset();
            for (int i=0;i<b.length;i++) {
                b[i] = new Byte(rawEvent[offset+i]);
            }
            return b;
        }
        else
            ASMLog.warning.println("ASMIPEventFormatter.parseEventDetailValue() found "+
                "unrecognized type "+det.type());
        return null;
    }

    /**
     * Builds a 124-byte block laid out like firmware event data. The condition goes big-endian
     * into bytes 2 and 3, so 0x0102 gives 01 02. The first 4 code bytes go into 24..27, so code
     * must hold at least 4 bytes. Every other byte stays zero, so details at other offsets read
     * zeros.
     */
    public byte[] createFake32BitData(int condition, byte[] code) {
        byte[] appData = new byte[124];
        // write the pefcmn.hpp:UEVENT_DPD structure into the appData
        // store the state
        appData[2] = (byte) ((condition & 0xFF00)>>8);
        appData[3] = (byte) (condition & 0xFF);

        // store the code (4 bytes, little endian)
        System.arraycopy(code,0,appData,24,4);
        return appData;
    }




}
