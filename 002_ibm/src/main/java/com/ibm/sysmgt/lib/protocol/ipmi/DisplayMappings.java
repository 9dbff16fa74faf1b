/*
 * Turns IPMI sensor event fields (sensor number, sensor type, event reading type and event data
 * bytes) into display text, either as resource keys or as localized strings from a
 * SensorStringMapper. Each message builder widens the bytes to ints and wraps the event bytes in
 * an EventData. It then asks getSensorNumberString, getSensorTypeStringKey,
 * getEventReadingTypeStringKey and getEventReadingValueString for their parts and joins them. The
 * value lookups share one dispatch on the reading type: threshold, sensor specific, generic, OEM
 * or unknown, each ending in a key table; sensor-specific text can also take format parameters
 * decoded from event data 2 and 3. The manufacturer id is only ever compared with 2, which
 * switches on the OEM sensor-type tables, and overloads without it pass -1. Every member is static
 * and nothing is cached between calls; the DBG_ methods are fixed English lookups that need no
 * mapper.
 */
package com.ibm.sysmgt.lib.protocol.ipmi;

import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.IPMISensorStringMapper;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.log.EventData;
import com.ibm.sysmgt.lib.system.health.SensorStringMapper;
import com.ibm.util.Unsigned;
import com.ibm.util.debug.ASMLog;

import java.util.Locale;

/**
 * Has only static members and static final constants, so callers never need an instance; no method
 * reads or writes shared mutable state, so concurrent calls do not interfere here, leaving any
 * thread concerns to the mapper passed in.
 */
public class DisplayMappings {

    /**
     * Written before each bracketed segment by getErrorLogMessage and getPETMessage;
     * getSensorValueMessage joins its two parts with a plain dash and uses neither delimiter, so
     * changing this only affects the two bracketed message forms.
     */
    public static final char OPEN_DELIMITER = '[';

    /**
     * Closes each bracketed segment opened by OPEN_DELIMITER; the builders always append the pair
     * around one segment and then a "-" before the next, so the count of open and close delimiters
     * in a result always matches.
     */
    public static final char CLOSE_DELIMITER = ']';


    /**
     * Returns a debug "display" string associated with an Authentication Type
     * @param authenticationType
     * @return String   the dbg display string, or "AUTH_TYPE_UNKNOWN" if the input authenticationType didn't match any of the known types.
     */
    public static String DBG_getDisplayStringForAuthenticationType(byte authenticationType)
    {
        String retVal = null;
        // The switch runs on the signed byte, so codes 6 to 127 and every byte with the high bit
        // set, such as 0x80 which is -128 here, match no case and return AUTH_TYPE_UNKNOWN. Code 3
        // returns its own AUTH_TYPE_RESERVED text rather than the unknown one.
        switch (authenticationType) {
        case 0:
            retVal = "AUTH_TYPE_NONE";
            break;
        case 1:
            retVal = "AUTH_TYPE_MD2";
            break;
        case 2:
            retVal = "AUTH_TYPE_MD5";
            break;
        case 3:
            retVal = "AUTH_TYPE_RESERVED";
            break;
        case 4:
            retVal = "AUTH_TYPE_STRAIGHT";
            break;
        case 5:
            retVal = "AUTH_TYPE_OEM";
            break;
        default:
            retVal = "AUTH_TYPE_UNKNOWN";
            break;
        }
        return retVal;
    }

    // ------------------------------------------------------------------------

    /**
     * Returns a debug "display" string associated with a Privilege Level
     * @param privilegeLevel
     * @return String   the dbg display string, "PRIV_LEVEL_RESERVED" if any of the upper four bits are set,
     * or "PRIV_LEVEL_UNKNOWN" if the input didn't match any of the known levels.
     */
    public static String DBG_getDisplayStringForPrivilegeLevel(byte privilegeLevel)
    {
        String retVal = null;
        String logPrefix = "LIB - IPMI.CONST -- DBG_getDisplayStringForPrivilegeLevel()";
        // The byte is sign-extended to int before the AND, and ~0xf is 0xFFFFFFF0, so the test
        // catches bits 4 to 7 and also every negative byte. For 0x14 (20): 20 & 0xFFFFFFF0 = 16,
        // non-zero, so the result is PRIV_LEVEL_RESERVED; for 0x04 the AND is 0 and the switch
        // below returns PRIV_LEVEL_ADMIN.
        boolean reservedBitsOn = (0 != (~0xf & privilegeLevel));
        if (reservedBitsOn) {
            // Logged on the verbose stream only, so the reserved-bit early return is silent unless
            // verbose logging is on; the switch below never logs.
            ASMLog.verbose.println(logPrefix + " reserved bits on.");
            return "PRIV_LEVEL_RESERVED";
        }

        // Only values 0 to 15 get this far; 6 to 15 take the default and return
        // PRIV_LEVEL_UNKNOWN. Level 0 returns the same PRIV_LEVEL_RESERVED text as the
        // reserved-bit path above, so the returned string alone cannot tell the two cases apart.
        switch (privilegeLevel) {
        case 0:
            retVal = "PRIV_LEVEL_RESERVED";
            break;
        case 1:
            retVal = "PRIV_LEVEL_CALLBACK";
            break;
        case 2:
            retVal = "PRIV_LEVEL_USER";
            break;
        case 3:
            retVal = "PRIV_LEVEL_OPERATOR";
            break;
        case 4:
            retVal = "PRIV_LEVEL_ADMIN";
            break;
        case 5:
            retVal = "PRIV_LEVEL_OEM";
            break;
        default:
            retVal = "PRIV_LEVEL_UNKNOWN";
            break;
        }
        return retVal;
    }

    // ------------------------------------------------------------------------
    /**
     * Returns a common English display string for an "Entity Id" value defined in IPMI
     * @param entityId
     * @return String
     */
    public static String DBG_getEntityIdString(byte entityId) {
        String retVal = null;
        // Signed byte switch over ids 0 to 40: ids 41 to 127, and every id from 0x80 upward
        // (negative here), return "not defined". The returned texts mix lower and title case, so
        // any caller comparing them must use the exact strings from this table.
        switch (entityId) {
        case 0:
            retVal = "unspecified";
            break;
        case 1:
            retVal = "Other";
            break;
        case 2:
            retVal = "unknown";
            break;
        case 3:
            retVal = "Processor";
            break;
        case 4:
            retVal = "Disk or Disk Bay";
            break;
        case 5:
            retVal = "peripheral bay";
            break;
        case 6:
            retVal = "system management module";
            break;
        case 7:
            retVal = "system board";
            break;
        case 8:
            retVal = "Memory Module";
            break;
        case 9:
            retVal = "Processor Module";
            break;
        case 10:
            retVal = "Power Supply";
            break;
        case 11:
            retVal = "Add-in Card";
            break;
        case 12:
            retVal = "Front Panel Board";
            break;
        case 13:
            retVal = "Back Panel Board";
            break;
        case 14:
            retVal = "Power System Board";
            break;
        case 15:
            retVal = "Drive Backplane";
            break;
        case 16:
            retVal = "system internal expansion board";
            break;
        case 17:
            retVal = "Other System Board";
            break;
        case 18:
            retVal = "Processor Board";
            break;
        case 19:
            retVal = "Power Unit or Power Domain";
            break;
        case 20:
            retVal = "Power Module/DC-DC Converter";
            break;
        case 21:
            retVal = "Power Management or Power Distribution Board";
            break;
        case 22:
            retVal = "Chassis Back Panel Board";
            break;
        case 23:
            retVal = "system chassis";
            break;
        case 24:
            retVal = "sub-chassis";
            break;
        case 25:
            retVal = "Other Chassis Board";
            break;
        case 26:
            retVal = "Disk Drive Bay";
            break;
        case 27:
            retVal = "Peripheral Bay";
            break;
        case 28:
            retVal = "Device Bay";
            break;
        case 29:
            retVal = "Fan or Cooling Device";
            break;
        case 30:
            retVal = "Cooling Unit";
            break;
        case 31:
            retVal = "Cable/Interconnect";
            break;
        case 32:
            retVal = "Memory Device";
            break;
        case 33:
            retVal = "system management software";
            break;
        case 34:
            retVal = "BIOS";
            break;
        case 35:
            retVal = "Operating System";
            break;
        case 36:
            retVal = "system bus";
            break;
        case 37:
            retVal = "Group";
            break;
        case 38:
            retVal = "Remote Management Communications Device";
            break;
        case 39:
            retVal = "External Environment";
            break;
        case 40:
            retVal = "Battery";
            break;
        default:
            retVal = "not defined";
        }
        return retVal;
    }

    /**
     * Get a human-readable string for the input IPMI sensor type
     * @param sensorType
     * @return String the IPMI name of the sensor type, or "Unknown Sensor Type[xx]" with the value in hex
     * if the type is not known.
     */
    public static String DBG_getSensorTypeString(byte sensorType)
    {
        String retVal = null;
        // The cases compare the int returned by Unsigned.toInt against hex labels 0x01 to 0x2c;
        // value 0x00 and anything above 0x2c go to the default, which builds its text from the
        // original byte rather than from this int.
        int stInt = Unsigned.toInt(sensorType);
        switch (stInt)
        {
        case 0x01:
            retVal = "Temperature";
            break;
        case 0x02:
            retVal = "Voltage";
            break;
        case 0x03:
            retVal = "Current";
            break;
        case 0x04:
            retVal = "Fan";
            break;
        case 0x05:
            retVal = "Physical Security";
            break;
        case 0x06:
            retVal = "Platform Security";
            break;
        case 0x07:
            retVal = "Processor";
            break;
        case 0x08:
            retVal = "Power Supply";
            break;
        case 0x09:
            retVal = "Power Unit";
            break;
        case 0x0a:
            retVal = "Cooling Device";
            break;
        case 0x0b:
            retVal = "Other Units based sensor";
            break;
        case 0x0c:
            retVal = "Memory";
            break;
        case 0x0d:
            retVal = "Drive Slot";
            break;
        case 0x0e:
            retVal = "Post Memory Resize";
            break;
        case 0x0f:
            retVal = "System Firmware Progress";
            break;
        case 0x10:
            retVal = "Event Logging Disabled";
            break;
        case 0x11:
            retVal = "Watchdog1";
            break;
        case 0x12:
            retVal = "System Event";
            break;
        case 0x13:
            retVal = "Critical Interrupt";
            break;
        case 0x14:
            retVal = "Button";
            break;
        case 0x15:
            retVal = "Module/Board";
            break;
        case 0x16:
            retVal = "Microcontroller Co-processor";
            break;
        case 0x17:
            retVal = "Add-in Card";
            break;
        case 0x18:
            retVal = "Chassis";
            break;
        case 0x19:
            retVal = "Chip Set";
            break;
        case 0x1a:
            retVal = "Other FRU";
            break;
        case 0x1b:
            retVal = "Cable/Interconnect";
            break;
        case 0x1c:
            retVal = "Terminator";
            break;
        case 0x1d:
            retVal = "System Boot Initiated";
            break;
        case 0x1e:
            retVal = "Boot Error";
            break;
        case 0x1f:
            retVal = "OS Boot";
            break;
        case 0x20:
            retVal = "OS Critical Stop";
            break;
        case 0x21:
            retVal = "Slot/Connector";
            break;
        case 0x22:
            retVal = "System ACPI Power State";
            break;
        case 0x23:
            retVal = "Watchdog2";
            break;
        case 0x24:
            retVal = "Platform Alert";
            break;
        case 0x25:
            retVal = "Entity Presence";
            break;
        case 0x26:
            retVal = "Monitor ASIC/IC";
            break;
        case 0x27:
            retVal = "LAN";
            break;
        case 0x28:
            retVal = "Mgmt Subsytem Health";
            break;
        case 0x29:
            retVal = "Battery";
            break;
        case 0x2a:
            retVal = "Session Audit";
            break;
        case 0x2b:
            retVal = "Version Change";
            break;
        case 0x2c:
            retVal = "FRU State";
            break;
        default:
            // Masking with 0xff keeps a negative byte from printing as eight hex digits: byte 0xC1
            // (-63 signed) gives "Unknown Sensor Type[c1]" rather than "[ffffffc1]".
            // Integer.toHexString produces lowercase digits with no zero padding, and the brackets
            // here are literal characters, not the class delimiters.
            retVal = "Unknown Sensor Type[" + Integer.toHexString((sensorType & 0xff)) + "]";
            break;
        }
        return retVal;
    }


    /**
     * Constructs an error log message of the form [sensor number]-[sensor type]-[event reading type]-[event reading value]
     * for an unknown manufacturer.
     * @param mapper
     * @param sensorNum
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getErrorLogMessage(IPMISensorStringMapper mapper, byte sensorNum, byte sensorType, byte evtRdType, byte[] evtData)
    {
        // Passing -1 means the comparisons with 2 further down never succeed, so sensor types 0xC0
        // to 0xFF map to SENSOR_TYPE_OEM and the generic OEM value key, and reading types 112 to
        // 127 give the EVT_READING_TYPE_CODE_OEM text.
        return getErrorLogMessage(mapper, -1, sensorNum, sensorType, evtRdType, evtData);
    }

    /**
     * Constructs an error log message of the form [sensor number]-[sensor type]-[event reading type]-[event reading value]
     * @param mapper
     * @param mfg manufacturer id
     * @param sensorNum
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getErrorLogMessage(IPMISensorStringMapper mapper, int mfg, byte sensorNum, byte sensorType, byte evtRdType, byte[] evtData)
    {
        String retVal = null;

        // All three bytes go through Unsigned.toInt before use; the lookups below compare these
        // ints against values up to 0xFF, such as the OEM range 0xC0 to 0xFF and reading types 112
        // to 127, and the sensor number is formatted from this int rather than from the signed
        // byte.
        int sensorNum_int = Unsigned.toInt(sensorNum);
        int sensorType_int = Unsigned.toInt(sensorType);
        int evtRdType_int = Unsigned.toInt(evtRdType);

        // One EventData is built from the raw array and the byte sensor type and is shared by the
        // value lookup; how a null or short evtData array is handled depends on EventData and its
        // accessors, since nothing here checks the array.
        EventData evtData_obj = new EventData(evtData, sensorType);

        String sensorNumberStr = getSensorNumberString(mapper, sensorNum_int);
        // Only this segment and the value segment depend on mfg: with mfg 2 a type of 0xC1
        // resolves the SENSOR_TYPE_OEM_DRIVE_SLOT_STATUS text, while with -1 the same type falls
        // to SENSOR_TYPE_OEM.
        String sensorTypeStr   = mapper.getStringForKey(getSensorTypeStringKey(mfg, sensorType_int), 1);
        // The reading-type segment ignores mfg: 1 always gives EVT_READING_TYPE_CODE_THRESHOLD,
        // 111 (0x6F) always EVT_READING_TYPE_CODE_SENSOR_SPECIFIC, 2 to 12 GENERIC, 112 to 127
        // OEM, and anything else UNSPECIFIED.
        String evRdTypeStr     = mapper.getStringForKey(getEventReadingTypeStringKey(evtRdType_int), 1);
        String evRdValueStr    = getEventReadingValueString(mapper, mfg, sensorType_int, evtRdType_int, evtData_obj);

        StringBuffer errorMsg = new StringBuffer();
        // Four bracketed parts joined by dashes. Example: sensor 5, type 0x07, reading type 0x6F
        // and an event data 1 offset of 1 give [SENSOR_NUMBER text for 5]-[SENSOR_TYPE_PROCESSOR
        // text]-[EVT_READING_TYPE_CODE_SENSOR_SPECIFIC
        // text]-[EVT_RD_TYPE_CODE_PROCESSOR_THERMAL_TRIP text].
        errorMsg.append(DisplayMappings.OPEN_DELIMITER); errorMsg.append(sensorNumberStr); errorMsg.append(DisplayMappings.CLOSE_DELIMITER);
        errorMsg.append("-");
        errorMsg.append(DisplayMappings.OPEN_DELIMITER); errorMsg.append(sensorTypeStr); errorMsg.append(DisplayMappings.CLOSE_DELIMITER);
        errorMsg.append("-");
        errorMsg.append(DisplayMappings.OPEN_DELIMITER); errorMsg.append(evRdTypeStr); errorMsg.append(DisplayMappings.CLOSE_DELIMITER);
        errorMsg.append("-");
        errorMsg.append(DisplayMappings.OPEN_DELIMITER); errorMsg.append(evRdValueStr); errorMsg.append(DisplayMappings.CLOSE_DELIMITER);

        retVal = errorMsg.toString();

        return retVal;
    }


    /**
     * Constructs an error log message using a mapper for the given locale.  The bundle name is not used.
     * @param locale
     * @param resourceBundleName
     * @param sensorNum
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getErrorLogMessage(Locale locale, String resourceBundleName, byte sensorNum, byte sensorType, byte evtRdType, byte[] evtData) {
        String retVal = null;
        // A new IPMISensorStringMapper is constructed on every call; code formatting many records
        // for one locale can build a single mapper and use the mapper overload instead.
        IPMISensorStringMapper mapper = new IPMISensorStringMapper(locale);
        // Routes through the overload without a manufacturer, so this locale entry point always
        // uses mfg -1 and never reaches the manufacturer-2 OEM tables.
        retVal = getErrorLogMessage(mapper, sensorNum, sensorType, evtRdType, evtData);
        return retVal;
    }

    /**
     * Constructs a PET message of the form [sensor number]-[event reading type]-[event reading value]
     * for an unknown manufacturer.
     * @param mapper
     * @param sensorNum
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getPETMessage(IPMISensorStringMapper mapper, byte sensorNum, byte sensorType, byte evtRdType, byte[] evtData)
    {
        // Same -1 manufacturer default as the error-log overload, so OEM sensor and reading types
        // come out as the generic OEM texts.
        return (getPETMessage(mapper, -1, sensorNum, sensorType, evtRdType, evtData));
    }

    /**
     * Constructs a PET message of the form [sensor number]-[event reading type]-[event reading value]
     * @param mapper
     * @param mfg manufacturer id
     * @param sensorNum
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getPETMessage(IPMISensorStringMapper mapper, int mfg, byte sensorNum, byte sensorType, byte evtRdType, byte[] evtData)
    {
        String retVal = null;

        int sensorNum_int = Unsigned.toInt(sensorNum);
        int sensorType_int = Unsigned.toInt(sensorType);
        int evtRdType_int = Unsigned.toInt(evtRdType);

        // The sensor type is not printed in a PET message but is still needed: it is handed to
        // EventData and it picks the sensor-specific key table and the insertion parameters inside
        // getEventReadingValueString.
        EventData evtData_obj = new EventData(evtData, sensorType);

        String sensorNumberStr = getSensorNumberString(mapper, sensorNum_int);
        String evRdTypeStr     = mapper.getStringForKey(getEventReadingTypeStringKey(evtRdType_int), 1);
        String evRdValueStr    = getEventReadingValueString(mapper, mfg, sensorType_int, evtRdType_int, evtData_obj);

        // Same layout as the error-log message without the sensor-type segment, so a PET message
        // has three bracketed parts: sensor number, reading type, reading value.
        StringBuffer errorMsg = new StringBuffer();
        errorMsg.append(DisplayMappings.OPEN_DELIMITER); errorMsg.append(sensorNumberStr); errorMsg.append(DisplayMappings.CLOSE_DELIMITER);
        errorMsg.append("-");
        errorMsg.append(DisplayMappings.OPEN_DELIMITER); errorMsg.append(evRdTypeStr); errorMsg.append(DisplayMappings.CLOSE_DELIMITER);
        errorMsg.append("-");
        errorMsg.append(DisplayMappings.OPEN_DELIMITER); errorMsg.append(evRdValueStr); errorMsg.append(DisplayMappings.CLOSE_DELIMITER);

        retVal = errorMsg.toString();

        return retVal;
    }


    /**
     * Constructs a PET message using a mapper for the given locale.  The bundle name is not used.
     * @param locale
     * @param bundleName
     * @param sensorNum
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getPETMessage(Locale locale, String bundleName, byte sensorNum, byte sensorType, byte evtRdType, byte[] evtData)
    {
        String retVal = null;
        // New mapper per call, as in the error-log locale overload; callers that format many
        // events can reuse one mapper through the mapper overload.
        IPMISensorStringMapper mapper = new IPMISensorStringMapper(locale);
        retVal = getPETMessage(mapper, sensorNum, sensorType, evtRdType, evtData);
        return retVal;
    }


    /**
     * Constructs a 'human readable' description of the sensor value: event reading type-event reading value,
     * for an unknown manufacturer.
     * @param mapper
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getSensorValueMessage(IPMISensorStringMapper mapper, byte sensorType, byte evtRdType, byte[] evtData)
    {
        // Delegates with mfg -1, the same manufacturer default as the other overloads that take no
        // manufacturer id.
        return (getSensorValueMessage(mapper, -1, sensorType, evtRdType, evtData));
    }

    /**
     * Constructs a 'human readable' description of the sensor value: event reading type-event reading value.
     * @param mapper
     * @param mfg manufacturer id
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getSensorValueMessage(IPMISensorStringMapper mapper, int mfg, byte sensorType, byte evtRdType, byte[] evtData)
    {
        String retVal = null;

        int sensorType_int = Unsigned.toInt(sensorType);
        int evtRdType_int = Unsigned.toInt(evtRdType);

        // No sensor number is needed for this form, but EventData is still built from the byte
        // array and the byte sensor type, as in the bracketed builders.
        EventData evtData_obj = new EventData(evtData, sensorType);

        String evRdTypeStr     = mapper.getStringForKey(getEventReadingTypeStringKey(evtRdType_int), 1);
        String evRdValueStr    = getEventReadingValueString(mapper, mfg, sensorType_int, evtRdType_int, evtData_obj);

        // No delimiters: the result is reading-type text, a dash, then reading-value text.
        // Example: reading type 1 with offset 9 gives the EVT_READING_TYPE_CODE_THRESHOLD text,
        // "-", then the EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_HI text.
        StringBuffer errorMsg = new StringBuffer();
        errorMsg.append(evRdTypeStr);
        errorMsg.append("-");
        errorMsg.append(evRdValueStr);

        retVal = errorMsg.toString();

        return retVal;
    }


    /**
     * Constructs a sensor value description using a mapper for the given locale, for an unknown manufacturer.
     * The bundle name is not used.
     * @param locale
     * @param bundleName
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getSensorValueMessage(Locale locale, String bundleName, byte sensorType, byte evtRdType, byte[] evtData)
    {
        String retVal = null;

        IPMISensorStringMapper mapper = new IPMISensorStringMapper(locale);
        // Passes -1 explicitly rather than calling the four-argument mapper overload; the result
        // is the same because that overload also passes -1.
        retVal = getSensorValueMessage(mapper, -1, sensorType, evtRdType, evtData);

        return retVal;
    }


    /**
     * Constructs a sensor value description using a mapper for the given locale.  The bundle name is not used.
     * @param locale
     * @param bundleName
     * @param mfg manufacturer id
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getSensorValueMessage(Locale locale, String bundleName, int mfg, byte sensorType, byte evtRdType, byte[] evtData)
    {
        String retVal = null;

        IPMISensorStringMapper mapper = new IPMISensorStringMapper(locale);
        // Keeps the caller's mfg, so this is the only locale entry point through which the
        // manufacturer-2 OEM texts can appear.
        retVal = getSensorValueMessage(mapper, mfg, sensorType, evtRdType, evtData);

        return retVal;
    }


    /**
     * Returns the display message for the event reading, for an unknown manufacturer.
     * @param mapper
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getEventReadingValueString(SensorStringMapper mapper, int sensorType, int evtRdType, EventData evtData)
    {
        // Same -1 manufacturer default as the other convenience overloads.
        return getEventReadingValueString(mapper, -1, sensorType, evtRdType, evtData);
    }

    /**
     * Returns the display message for the event reading
     * @param mapper
     * @param mfg manufacturer id (2 selects the IBM OEM definitions)
     * @param sensorType
     * @param evtRdType
     * @param evtData
     * @return String
     */
    public static String getEventReadingValueString(SensorStringMapper mapper, int mfg, int sensorType, int evtRdType, EventData evtData)
    {
        String retVal = null;

        // Reading types are tested in this order: 1 threshold, 111 (0x6F) sensor specific, 2 to 12
        // generic, 112 to 127 OEM, anything else unknown. The ranges do not overlap, so reordering
        // the tests would not change any result; 0, 13 to 110 and values above 127 all reach the
        // final branch.
        if (1 == evtRdType) {
            // Threshold readings use only the event data 1 offset; the byte widens to int with
            // sign extension, so a negative offset matches none of cases 0 to 11 and gives the
            // unknown text.
            retVal = getThresholdEventReadingValueString(mapper, evtData.getEventData1Offset());
        }
        else if (111 == evtRdType) {
            // This branch passes the whole EventData, which lets the sensor-specific lookup add
            // the _FOR_DIMM key suffix for memory events and fill format parameters from event
            // data 2 and 3.
            retVal = getSensorSpecificEventReadingValueString(mapper, mfg, sensorType & 0xff, evtData);
        }
        else if ((2 <= evtRdType) && (12 >= evtRdType)) {
            // Generic reading types pick their table by evtRdType itself and the row by the event
            // data 1 offset; the sensor type plays no part here.
            retVal = getGenericEventReadingValueString(mapper, evtRdType, evtData.getEventData1Offset());
        }
        else if ((112 <= evtRdType) && (127 >= evtRdType)) {
            // OEM reading types get a specific text only when mfg is 2 and the type is 112 or 113;
            // every other pairing in 112 to 127 logs a warning and returns the generic OEM
            // reading-type text.
            if (mfg == 2) {

                switch (evtRdType)
                {
                    case 112:
                    case 113:
                        // This call passes only the event data 1 offset, so the result is plain
                        // key text with no insertion parameters and no _FOR_DIMM suffix; sensor
                        // types 0xC1 and 0xD2 use the manufacturer-2 offset tables, other types
                        // the standard ones.
                        retVal = getSensorSpecificEventReadingValueString(mapper, mfg, sensorType & 0xff, evtData.getEventData1Offset());
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getEventReadingValueString(mapper,int,int,int,EventData) unmatched IBM OEM evtRdType=" + evtRdType);
                        retVal = mapper.getStringForKey("EVT_READING_TYPE_CODE_OEM", 1);
                        break;
                }
            } else {
                // non-IBM OEM IPMI event reading type
                ASMLog.warning.println("DisplayMappings.getEventReadingValueString(mapper,int,int,int,EventData) unmatched non-IBM OEM evtRdType=" + evtRdType);
                retVal = mapper.getStringForKey("EVT_READING_TYPE_CODE_OEM", 1);
            }
        } else {
            ASMLog.warning.println("DisplayMappings.getEventReadingValueString(mapper,int,int,int,EventData) unmatched evtRdType=" + evtRdType);
            // Last resort for reading types outside every range; the same EVT_RD_TYPE_CODE_UNKNOWN
            // key is also what the inner tables return for unmatched offsets, so the text alone
            // does not show which level failed to match.
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
        }

        return retVal;
    }


    /**
     * Key-only version of getEventReadingValueString for callers without a manufacturer id; -1
     * keeps the manufacturer-2 OEM tables switched off.
     */
    public static String getEventReadingValueStringKey(int sensorType, int evtRdType, EventData evtData) {
        return getEventReadingValueStringKey(-1, sensorType, evtRdType, evtData);
    }


    /**
     * Same dispatch as getEventReadingValueString but returns the resource key itself and needs no
     * mapper, so no insertion parameters are computed; a caller wanting final text must look the
     * key up and supply any parameters.
     */
    public static String getEventReadingValueStringKey(int mfg, int sensorType, int evtRdType, EventData evtData) {
        String retVal = null;

        if (1 == evtRdType) {
            retVal = getThresholdEventReadingValueStringKey(evtData.getEventData1Offset());
        }
        else if (111 == evtRdType) {
            retVal = getSensorSpecificEventReadingValueStringKey(mfg, sensorType & 0xff, evtData);
        }
        else if ((2 <= evtRdType) && (12 >= evtRdType)) {
            retVal = getGenericEventReadingValueStringKey(evtRdType, evtData.getEventData1Offset());
        }
        else if ((112 <= evtRdType) && (127 >= evtRdType)) {
            if (mfg == 2) {

                switch (evtRdType)
                {
                    case 112:
                    case 113:
                        // Here the 112 and 113 path passes the full EventData, so a memory-type
                        // event can come back with the _FOR_DIMM suffix on this key path.
                        retVal = getSensorSpecificEventReadingValueStringKey(mfg, sensorType & 0xff, evtData);
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getEventReadingValueStringKey(int,int,int,EventData) unmatched IBM OEM evtRdType=" + evtRdType);
                        retVal = "EVT_READING_TYPE_CODE_OEM";
                        break;
                }
            } else {
                // non-IBM OEM IPMI event reading type
                ASMLog.warning.println("DisplayMappings.getEventReadingValueStringKey(int,int,int,EventData) unmatched non-IBM OEM evtRdType=" + evtRdType);
                retVal = "EVT_READING_TYPE_CODE_OEM";
            }
        } else {
            ASMLog.warning.println("DisplayMappings.getEventReadingValueStringKey(int,int,EventData) unmatched evtRdType=" + evtRdType);
            retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
        }

        return retVal;
    }

    /**
     * Overload for callers holding only the event data 1 offset byte; without an EventData no
     * _FOR_DIMM suffix can be added.
     */
    public static String getEventReadingValueStringKey(int sensorType, int evtRdType, byte evtData) {
        return getEventReadingValueStringKey(-1, sensorType, evtRdType, evtData);
    }


    public static String getEventReadingValueStringKey(int mfg, int sensorType, int evtRdType, byte evtData) {
        String retVal = null;

        if (1 == evtRdType) {
            // The byte widens to int with sign extension, so 0xFF arrives as -1, misses cases 0 to
            // 11 and returns EVT_RD_TYPE_CODE_UNKNOWN.
            retVal = getThresholdEventReadingValueStringKey(evtData);
        }
        else if (111 == evtRdType) {
            // The sensor type is masked to 0..255 before the table lookup, which masks it again;
            // an int already in that range passes through unchanged.
            retVal = getSensorSpecificEventReadingValueStringKey(mfg, sensorType & 0xff, evtData);
        }
        else if ((2 <= evtRdType) && (12 >= evtRdType)) {
            retVal = getGenericEventReadingValueStringKey(evtRdType, evtData);
        }
        else if ((112 <= evtRdType) && (127 >= evtRdType)) {
            if (mfg == 2) {

                switch (evtRdType)
                {
                    case 112:
                    case 113:
                        retVal = getSensorSpecificEventReadingValueStringKey(mfg, sensorType & 0xff, evtData);
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getEventReadingValueStringKey(int,int,int,byte) unmatched IBM OEM evtRdType=" + evtRdType);
                        retVal = "EVT_READING_TYPE_CODE_OEM";
                        break;
                }
            } else {
                // non-IBM OEM IPMI event reading type
                ASMLog.warning.println("DisplayMappings.getEventReadingValueStringKey(int,int,int,byte) unmatched non-IBM OEM evtRdType=" + evtRdType);
                retVal = "EVT_READING_TYPE_CODE_OEM";
            }
        } else {
            ASMLog.warning.println("DisplayMappings.getEventReadingValueStringKey(int,int,byte) evtRdType unmatched=" + evtRdType);
            retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
        }

        return retVal;
    }


    /**
     * Returns the Event Reading Value key for the "Sensor Specific" type
     * @param mfg manufacturer id
     * @param sensorType
     * @param evtData
     * @return String
     */
    protected static String getSensorSpecificEventReadingValueStringKey(int mfg, int sensorType, EventData evtData)
    {
        String retVal = null;

        // The offset here is what getEventData1Offset returns; the DIMM test below checks bits
        // 0x30 of the raw event data 1.
        byte evtData1 = evtData.getEventData1Offset();

        // The base key comes from the offset-only overload, which already handles the
        // manufacturer-2 OEM types; only the memory type is post-processed below. Every branch of
        // that overload assigns a key, so retVal is never null when tested below.
        retVal = getSensorSpecificEventReadingValueStringKey(mfg, sensorType, evtData1);

        // Switches on the sensorType argument as given; callers in this class mask it with 0xff
        // first, so memory matches 12 whatever the sign of the original byte.
        switch (sensorType)
        {
        case 12:
            // memory events carrying a DIMM number in event data 3 use the "_FOR_DIMM" variant of the key
            if (((evtData.getEventData1Raw() & 0x30) == 0x30) && (evtData.getEventData3Raw() != 0) &&
                    !retVal.equalsIgnoreCase("EVT_RD_TYPE_CODE_UNKNOWN")) {
                // Example: raw event data 1 with both 0x30 bits set (0x30 & 0x30 = 0x30) and event
                // data 3 of 2 turns the memory key for offset 0 into its _FOR_DIMM form; raw 0x20
                // gives 0x20 & 0x30 = 0x20, fails, and keeps the plain key. The unknown key is
                // excluded so the fallback key is never suffixed.
                retVal = retVal + "_FOR_DIMM";
            }
            break;
        default:
            break;
        }

        return retVal;
    }

    protected static String getSensorSpecificEventReadingValueStringKey(int mfg, int sensorType, byte evtData1)
    {
        String retVal = null;

        // Masks again so a value cast from a negative byte still lands in 0..255; 0xC0 to 0xFF is
        // the range the code treats as OEM sensor types.
        int sensortypeint = sensorType & 0xff;

        // The manufacturer-2 table needs both the OEM range and mfg 2; an OEM-range type with any
        // other mfg falls to the standard switch, whose default returns EVT_READING_TYPE_CODE_OEM
        // for it.
        if (sensortypeint >= 0xc0 && sensortypeint <= 0xff && mfg == 2) {
            // IBM OEM sensor types
            switch (sensortypeint)
            {
            // 193 is 0xC1 and 210 is 0xD2. Types 208 and 209 have sensor-type keys in
            // getSensorTypeStringKey but no offset table here, so they reach this switch's default
            // and return the OEM reading-type key.
            case 193:
                // evtData1 is a signed byte, so labels 0 to 8 match offsets directly and any
                // negative byte falls to the default with a warning.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PRESENT";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_NO_ERROR";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_FAULTY";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_REBUILDING";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_FAILED_ARRAY";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_CRITICAL_ARRAY";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PARITY_CHECK";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PREDICTED_FAULT";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_UNCONFIGURED_DRIVE";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==IBM OEM drive/slot status, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 210:
                // CPU mismatch offsets 0 to 5 are the only ones listed; 6 and above, and
                // negatives, return EVT_RD_TYPE_CODE_UNKNOWN with a warning that names the offset.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_VTT_ENABLE_CHECK";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_NO_L3_VOLT_SUPPORT";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_OLD_VRM";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CACHE_VID_MISMATCH";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_MISMATCH";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_SPEED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==IBM OEM cpu mismatch, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;
            default:
                ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) unmatched IBM OEM sensortype=" + sensorType);
                retVal = "EVT_READING_TYPE_CODE_OEM";
                break;
            }
        } else {

            // Standard sensor types in the rest of the lookup: each listed type has its own offset
            // table; types with no case here, such as 1 to 4, 10, 11, 13, 14, 21 to 24, 26 to 28
            // and 38, reach the default below and return the unknown key.
            switch (sensortypeint)
            {
            case 5:
                // Physical security offsets 0 to 6; the row is picked by the offset alone, and the
                // sensor-specific text path adds no parameters for this type.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_GENERAL_CHASSIS_INTRUSION";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_DRIVE_BAY_INTRUSION";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_IO_CARD_AREA_INTRUSION";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_PROCESSOR_AREA_INTRUSION";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_LAN_LEASH_LOST";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_UNAUTHORIZED_DOCK_UNDOCK";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_FAN_AREA_INTRUSION";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==physical security, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 6:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_SECURE_MODE_VIOLATION_ATTEMPT";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_USER_PASSWORD_VIOLATION";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_SETUP_PASSWORD_VIOLATION_ATTEMPT";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_NETWORK_BOOT_PASSWORD_VIOLATION";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OTHER_PRE_BOOT_PASSWORD_VIOLATION";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OOB_ACCESS_PASSWORD_VIOLATION";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==platform security, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 7:
                // Processor offsets 0 to 10; offset 10 is the highest listed, so 11 and above
                // return the unknown key.
                switch (evtData1)
                {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_IERR";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_THERMAL_TRIP";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_FRB1_BIST_FAILURE";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_FRB2_HANG_IN_POST_FAILURE";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_FRB3_PROCESSOR_INIT_FAILURE";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_CONFIG_ERROR";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_SMBIOS_UNCORRECTABLE_CPU_COMPLEX_ERROR";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_PRESENCE_DETECTED";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_DISABLED";
                    break;
                case 9:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_TERMINATOR_PRESENCE_DETECTED";
                    break;
                case 10:
                    retVal = "EVT_RD_TYPE_CODE_PROCESSOR_AUTOMATICALLY_THROTTLED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==processor, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 8:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_POWER_SUPPLY_PRESENCE_DETECTED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_FAILURE_DETECTED";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_POWER_SUPPLY_PREDICTIVE_FAILURE";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_AC_LOST";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_LOST_OR_OUT_OF_RANGE";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_OUT_OF_RANGE_BUT_PRESENT";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==power supply, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 9:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_POWER_OFF_POWER_DOWN";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_POWER_CYCLE";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_240VA_POWER_DOWN";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_INTERLOCK_POWER_DOWN";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_AC_LOST";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_SOFT_POWER_CONTROL_FAILURE";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_PU_FAILURE_DETECTED";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_POWER_UNIT_PREDICTIVE_FAILURE";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==power unit, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 12:
                // Memory offsets 0 to 8. The EventData overload may add _FOR_DIMM to any of these
                // keys, and the insertion-parameter lookup supplies the DIMM number for that form.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_PARITY";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_MEMORY_SPARE";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==memory, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;
            case 15:
                // Firmware progress offsets 0 to 2 are also the only offsets for which the
                // insertion-parameter lookup builds a parameter, so the text behind these three
                // keys may be a format pattern.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_POST_ERROR";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_FIRMWARE_HANG";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==sys fw progress, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 16:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_CORRECTABLE_MEMORY_ERROR_LOGGING_DISABLED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_EVENT_TYPE_LOGGING_DISABLED";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_LOG_AREA_RESET";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_ALL_EVENT_LOGGING_DISABLED";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_FULL";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_ALMOST_FULL";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==event log disabled, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 17:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_BIOS_WATCHDOG_RESET";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_RESET";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_SHUTDOWN";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_DOWN";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_CYCLE";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NMI";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_EXPIRED";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NON_NMI";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==watchdog1, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 18:
                // System event offsets 0 to 5; offsets 3 and 4 are the ones that also get
                // insertion parameters, two for offset 3 and one for offset 4.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_EVENT_SYSTEM_RECONFIGURED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_EVENT_OEM_SYSTEM_BOOT_EVENT";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_EVENT_UNDETERMINED_SYSTEM_HW_FAILURE";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_EVENT_TIMESTAMP_CLOCK_SYNCH";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==sys event, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 19:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FRONT_PANEL_NMI";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_TIMEOUT";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_IO_CHANNEL_CHECK_NMI";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_SOFTWARE_NMI";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_PERR";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_SERR";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_EISA_FAIL_SAFE_TIMEOUT";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_CORRECTABLE_ERROR";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_UNCORRECTABLE_ERROR";
                    break;
                case 9:
                    retVal = "EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FATAL_NMI";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==critical interrupt, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 20:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_BUTTON_POWER_PRESSED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_BUTTON_SLEEP_PRESSED";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_BUTTON_RESET_PRESSED";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_BUTTON_FRU_LATCH_OPEN";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_BUTTON_FRU_SERVICE_REQUEST";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==button, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 25:
                // The chipset table has one entry, offset 0; every other offset gives the unknown
                // key.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_CHIP_SET_SOFT_POWER_CTRL_FAILURE";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==chipset, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 29:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_POWER_UP";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_HARD_RESET";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_WARM_RESET";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_USER_REQUESTED_PXE_BOOT";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_AUTOMATIC_BOOT_TO_DIAG";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==boot init, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 30:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_BOOT_ERROR_NO_BOOTABLE_MEDIA";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_BOOT_ERROR_NON_BOOTABLE_DISK_IN_DRIVE";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_BOOT_ERROR_PXE_SERVER_NOT_FOUND";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_BOOT_ERROR_INVALID_BOOT_SECTOR";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_BOOT_ERROR_TIMEOUT_WAITING_FOR_USER";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==boot error, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 31:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_OS_BOOT_A_BOOT_COMPLETED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_OS_BOOT_C_BOOT_COMPLETED";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_OS_BOOT_PXE_BOOT_COMPLETED";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_OS_BOOT_DIAGNOSTIC_BOOT_COMPLETED";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_OS_BOOT_CDROM_BOOT_COMPLETED";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_OS_BOOT_ROM_BOOT_COMPLETED";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_OS_BOOT_UNSPECIFIED_BOOT_COMPLETED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==OS boot, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 32:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_DURING_OS_LOAD";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_RUN_TIME_STOP";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==OS critical stop, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 33:
                // Slot/connector offsets 0 to 9; for this sensor type the insertion-parameter
                // lookup builds two parameters whatever the offset.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_FAULT_STATUS_ASSERTED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INDENTIFY_STATUS_ASSERTED";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_INSTALLED_ATTACHED";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_INSTALLATION";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_REMOVAL";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_POWER_OFF";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_REMOVAL_REQUEST";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INTERLOCK_ASSERTED";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DISABLED";
                    break;
                case 9:
                    retVal = "EVT_RD_TYPE_CODE_SLOT_CONNECTOR_HOLDS_SPARE";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==slot/connector, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 34:
                // ACPI power state offsets 0 to 12 and 14 are listed; 13 has no case and returns
                // EVT_RD_TYPE_CODE_UNKNOWN, while 14 returns the distinct
                // EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_UNKNOWN key.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S0_G0_WORKING";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S1";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S2";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S3";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_G2";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4_S5";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G3";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_SLEEPING_IN_S1_S2_S3";
                    break;
                case 9:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G1_SLEEPING";
                    break;
                case 10:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_BY_OVERRIDE";
                    break;
                case 11:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_ON";
                    break;
                case 12:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_OFF";
                    break;
                case 14:
                    retVal = "EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_UNKNOWN";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==ACPI power state, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;
            case 35:
                // Watchdog 2 offsets 0 to 3 and 8 are listed; 4 to 7 return the unknown key.
                // Insertion parameters for this type are built for every offset.
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_EXPIRED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG2_HARD_RESET";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG2_POWER_DOWN";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG2_POWER_CYCLE";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_INTERRUPT";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==watchdog2, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 36:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_ALERT_GENERATED_PAGE";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_ALERT_LAN_ALERT";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_ALERT_PET";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_PLATFORM_ALERT_SNMP";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==platform alert, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 37:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_ENTITY_PRESENCE_PRESENT";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_ENTITY_PRESENCE_ABSENT";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_ENTITY_PRESENCE_DISABLED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==entity presence, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 39:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_LAN_HEARTBEAT_LOST";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_LAN_HEARTBEAT";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==lan, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 40:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_SENSOR_ACCESS_DEGRADED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_CONTROLLER_ACCESS_DEGRADED";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_OFFLINE";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_UNAVAILABLE";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==mgmt subsys health, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 41:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_BATTERY_LOW";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_BATTERY_FAILED";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_BATTERY_DETECTED";
                    break;

                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==battery, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            case 42:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_ACTIVATED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_DEACTIVATED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==session audit, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;
            case 43:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_INCOMPAT";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_INCOMPAT";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_HARDWARE_VERSION";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_FW_SW_VERSION";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE_SUCCESSFUL";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE_SUCCESSFUL";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==version change, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;
            case 44:
                switch (evtData1) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_NOT_INSTALLED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_INACTIVE";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_REQUESTED";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_IN_PROGRESS";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_ACTIVE";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_REQUESTED";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_IN_PROGRESS";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_FRU_STATE_COMM_LOST";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) sensortype==session audit, but unmatched offset=" + evtData1);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                    break;
                }
                break;

            // Reached by any standard-switch type with no case. An OEM-range value here always has
            // mfg other than 2, because mfg 2 with that range took the first branch, so it gets
            // the OEM reading-type key; anything else, 0 and 45 to 191 included, gets the unknown
            // key.
            default:
                if (sensortypeint >= 0xc0 && sensortypeint <= 0xff) {
                    // non-IBM OEM sensor type
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) unmatched non-IBM OEM sensortype=" + sensortypeint);
                    retVal = "EVT_READING_TYPE_CODE_OEM";
                } else {
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringKey(int,int,byte) unmatched sensortype=" + sensortypeint);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            }

        }

        return retVal;
    }

    /**
     * Returns the Event Reading Value String for the "Sensor Specific" type, with any insertion parameters filled in
     * @param mapper
     * @param mfg manufacturer id
     * @param sensorType
     * @param evtData
     * @return String
     */
    protected static String getSensorSpecificEventReadingValueString(SensorStringMapper mapper, int mfg, int sensorType, EventData evtData)
    {
        String evtRdOffset = null;
        Object[] params = null;
        // The key is computed before the parameters and both read the same EventData; for memory
        // the key may carry _FOR_DIMM under the same 0x30 and event data 3 test that produces a
        // parameter.
        String key = getSensorSpecificEventReadingValueStringKey(mfg, sensorType, evtData);

        params = getSensorSpecificEventReadingValueStringInsertionParams(mapper, sensorType, evtData);
        // Null params means the key's text is used as is; non-null means it is formatted with
        // them. Example: memory with the 0x30 bits set and event data 3 of 4 gives params {4},
        // formatted into the _FOR_DIMM text; an unknown offset under that test still gives {4},
        // formatted into the unknown key's text.
        if (null != params) {
            evtRdOffset = mapper.getFormattedStringForKey(key, params, 1);
        } else {
            evtRdOffset = mapper.getStringForKey(key, 1);
        }

        return evtRdOffset;
    }

    /**
     * Returns the Event Reading Value String for the "Sensor Specific" type
     * @param mapper
     * @param mfg manufacturer id
     * @param sensorType
     * @param evtData1
     * @return String
     */
    protected static String getSensorSpecificEventReadingValueString(SensorStringMapper mapper, int mfg, int sensorType, byte evtData1)
    {
        String retVal = null;
        // Offset-only form: no EventData means no insertion parameters and no _FOR_DIMM suffix, so
        // the key's text is returned unformatted.
        String key = getSensorSpecificEventReadingValueStringKey(mfg, sensorType, evtData1);

        retVal = mapper.getStringForKey(key, 1);

        return retVal;
    }

    /**
     * Returns message format params if the message is parameterized, else returns null if there are no parameters
     * to include.
     * @param mapper
     * @param sensorType
     * @param evtData
     * @return Object[]
     */
    public static Object[] getSensorSpecificEventReadingValueStringInsertionParams(SensorStringMapper mapper, int sensorType, EventData evtData)
    {
        Object[] params = null;
        // Both forms of event data 1 are read: the offset picks the case, while the raw byte's top
        // bits decide whether event data 2 (mask 0xc0) and event data 3 (mask 0x30) are decoded at
        // all.
        byte evtData1 = evtData.getEventData1Offset();
        byte evtData1Raw = evtData.getEventData1Raw();
        int sensortypeint = sensorType & 0xff;

        // Only sensor types 12, 15, 18, 33 and 35 can produce parameters; every other type, the
        // OEM types included, returns null after a warning. Each branch that allocates the array
        // assigns every slot in it before returning.
        switch (sensortypeint)
        {
            case 12:
                // event data 3 holds the DIMM number
                if (((evtData1Raw & 0x30) == 0x30) && (evtData.getEventData3Raw() != 0)) {
                    params = new Object[1];
                    // One parameter, the DIMM number from event data 3 as an Integer from
                    // Unsigned.toInt; a zero event data 3 fails the test above and leaves params
                    // null.
                    params[0] = Integer.valueOf(Unsigned.toInt(evtData.getEventData3Raw()));
                }
                break;

            case 15:
                // Here evtData1 is the offset: only 0, 1 and 2 carry a parameter, one string each
                // chosen from event data 2; any other offset leaves params null.
                switch (evtData1)
                {
                    case 0:
                        params = new Object[1];
                        // Both top bits of raw event data 1 must be set: 0xC0 & 0xC0 = 0xC0
                        // passes, while 0x80 & 0xC0 = 0x80 fails and the parameter becomes the
                        // unknown text instead of a decoded code.
                        if ((evtData1Raw & 0xc0) == 0xc0)
                        {
                            byte evtData2 = evtData.getEventData2Offset();
                            // Switches on the event data 2 offset, not the raw byte: codes 0 to 13
                            // have keys; anything else, negative bytes included, takes the unknown
                            // text with a warning.
                            switch (evtData2)
                            {
                            case 0:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_UNSPECIFIED", 1);
                                break;
                            case 1:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_SYS_MEM", 1);
                                break;
                            case 2:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_USABLE_MEM", 1);
                                break;
                            case 3:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HARD_DISK", 1);
                                break;
                            case 4:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_SYS_BOARD", 1);
                                break;
                            case 5:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_DISKETTE", 1);
                                break;
                            case 6:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HD_CONTROLLER", 1);
                                break;
                            case 7:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_PS2_USB", 1);
                                break;
                            case 8:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_REMOV_BOOT_MEDIA", 1);
                                break;
                            case 9:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_VIDEO_CONTR", 1);
                                break;
                            case 10:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_VIDEO", 1);
                                break;
                            case 11:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_FW_BIOS", 1);
                                break;
                            case 12:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_VOLTAGE", 1);
                                break;
                            case 13:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_SPEED", 1);
                                break;
                            default:
                                ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=sys fw progress, evtData1=post error, unmatched evtData2=" + evtData2);
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                                break;
                            }
                        }
                        else {
                            ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=sys fw progress, evtData1=post error, can't understand evtData2");
                            params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        }
                        break;
                    case 1:
                        params = new Object[1];
                        if ((evtData1Raw & 0xc0) == 0xc0)
                        {
                            // Hang and progress share one code table in
                            // getFirmwareProgressOrHangString; the label passed in only changes
                            // the warning text for an unmatched code.
                            params[0] = getFirmwareProgressOrHangString(mapper, evtData.getEventData2Offset(), "fw hang");
                        }
                        else {
                            ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=sys fw progress, evtData1=fw hang, can't understand evtData2");
                            params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        }
                        break;
                    case 2:
                        params = new Object[1];
                        if ((evtData1Raw & 0xc0) == 0xc0)
                        {
                            params[0] = getFirmwareProgressOrHangString(mapper, evtData.getEventData2Offset(), "fw progress");
                        }
                        else {
                            ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=sys fw progress, evtData1=fw progress, can't understand evtData2");
                            params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        }
                        break;
                    default:
                        // An offset without parameters leaves params null, so the caller returns
                        // the key's text unformatted rather than formatting it with an empty
                        // array.
                        ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=sys fw progress, unmatched evtData1=" + evtData1);
                        break;
                }
                break;

            case 18:
                switch (evtData1)
                {
                    case 3:
                        // Two parameters for entries added to the auxiliary log: slot 0 is the
                        // action from the high part of event data 2 (0 to 5), slot 1 the log type
                        // from the low part (0 to 2).
                        params = new Object[2];

                        if ((evtData1Raw & 0xc0) == 0xc0) {
                            byte highOffset = evtData.getHighOffsetFromEvtData2();
                            switch (highOffset) {
                            case 0:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED", 1);
                                break;
                            case 1:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_NO_STD_IPMI", 1);
                                break;
                            case 2:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_ALONG_WITH_SEL", 1);
                                break;
                            case 3:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_CLEARED", 1);
                                break;
                            case 4:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_DISABLED", 1);
                                break;
                            case 5:
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_ENABLED", 1);
                                break;
                            default:
                                ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(mapper,int,EventData) " +
                                        "system event, added to aux log, unmatched log entry action=" + highOffset);
                                params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                                break;
                            }
                            // The low part is decoded independently of the high part, so an
                            // unmatched action still leaves a decoded log type in slot 1, and the
                            // reverse.
                            byte lowOffset = evtData.getLowOffsetFromEvtData2();
                            switch (lowOffset) {
                            case 0:
                                params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_MCA_LOG", 1);
                                break;
                            case 1:
                                params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM1", 1);
                                break;
                            case 2:
                                params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM2", 1);
                                break;
                            default:
                                ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(mapper,int,EventData) " +
                                        "system event, added to aux log, unmatched log type=" + lowOffset);
                                params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                                break;
                            }

                        } else {
                            ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(mapper,int,EventData) " + "system event, added to aux log, can't understand evtData2");
                            // Both slots still get the unknown text when event data 2 is not
                            // flagged, so the array always holds two values for the formatter.
                            params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                            params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        }
                        break;
                    case 4:
                        params = new Object[1];
                        if ((evtData1Raw & 0xc0) == 0xc0)
                            params[0] = getPEFString(mapper, evtData.getEventData2Raw());
                        else {
                            ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(mapper,int,EventData) " + "system event, pef action, can't understand evtData2");
                            params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        }
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=sys event, unmatched evtData1=" + evtData1);
                        break;
                }
                break;

            case 33:
                // Built for every slot/connector offset: slot 0 is the connector type from event
                // data 2 with its high bit removed, slot 1 the number from event data 3.
                params = new Object[2];

                if ((evtData1Raw & 0xc0) == 0xc0) {
                    byte slotConnType = evtData.getEventData2WithoutHiBit();

                    // Connector types 0 to 8 have keys; 9 and above take the unknown text with a
                    // warning, so slot 0 is always filled.
                    switch (slotConnType) {
                    case 0:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_PCI", 1);
                        break;
                    case 1:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DRIVE_ARRAY", 1);
                        break;
                    case 2:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_EXT_PERIPHERAL_CONN", 1);
                        break;
                    case 3:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DOCKING", 1);
                        break;
                    case 4:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_OTHER_STD_INT_EXP_SLOT", 1);
                        break;
                    case 5:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_SLOT_WITH_ENTITY", 1);
                        break;
                    case 6:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_ADVANCED_TCA", 1);
                        break;
                    case 7:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_MEMORY", 1);
                        break;
                    case 8:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_FAN", 1);
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " +
                                "sensortype=slot or connector, unmatched slot/connector type=" + slotConnType);
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        break;
                    }
                } else {
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=slot or connector, can't understand evtData2");
                    params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                }

                // Event data 3 is gated by its own bits, separately from event data 2: raw 0xF0
                // passes both tests, while raw 0xC0 passes only the first (0xC0 & 0x30 = 0),
                // leaving slot 1 as unknown text.
                if ((evtData1Raw & 0x30) == 0x30) {
                    // Slot 1 holds an Integer here but a String in the else branch, so the text
                    // pattern for this key receives either kind of value.
                    params[1] = Integer.valueOf(Unsigned.toInt(evtData.getEventData3Raw()));
                } else {
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=slot or connector, can't understand evtData3");
                    params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                }
                break;

            case 35:
                // Built for every watchdog 2 offset, not only the one the warning texts name: slot
                // 0 is the interrupt type from the high part of event data 2 (0 to 3 or 15), slot
                // 1 the timer use from the low part (1 to 5 or 15).
                params = new Object[2];
                if ((evtData1Raw & 0xc0) == 0xc0) {
                    byte highOffset = evtData.getHighOffsetFromEvtData2();
                    switch (highOffset) {
                    case 0:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NONE", 1);
                        break;
                    case 1:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_SMI", 1);
                        break;
                    case 2:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NMI", 1);
                        break;
                    case 3:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_MESSAGING", 1);
                        break;
                    case 15:
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_UNSPECIFIED", 1);
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " +
                                "sensortype=watchdog2, timer interrupt, unmatched interrupt type=" + highOffset);
                        params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        break;
                    }
                    byte lowOffset = evtData.getLowOffsetFromEvtData2();
                    // Timer use 0 has no case, so it yields the unknown text, as do 6 to 14 and
                    // any negative value.
                    switch (lowOffset) {
                    case 1:
                        params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_FRB2", 1);
                        break;
                    case 2:
                        params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_POST", 1);
                        break;
                    case 3:
                        params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OS_LOAD", 1);
                        break;
                    case 4:
                        params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_SMS_OS", 1);
                        break;
                    case 5:
                        params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OEM", 1);
                        break;
                    case 15:
                        params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_UNSPECIFIED", 1);
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " +
                                "sensortype=watchdog2, timer interrupt, unmatched timer use=" + lowOffset);
                        params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                        break;
                    }
                } else {
                    ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=watchdog2, timer interrupt, can't understand evtData2");
                    params[0] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                    params[1] = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
                }
                break;

            default:
                // Reached for each sensor type without parameters, so a warning is logged on every
                // such lookup, including ordinary processor or power events; params stays null.
                ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "unmatched sensortype=" + sensortypeint);
                break;
        }

        return params;
    }

    /**
     * Maps the event data 2 code of a system firmware progress/hang event to its display string.
     * @param mapper
     * @param evtData2
     * @param eventName "fw hang" or "fw progress", used in the warning for an unmatched code
     * @return String
     */
    private static String getFirmwareProgressOrHangString(SensorStringMapper mapper, byte evtData2, String eventName)
    {
        String retVal = null;
        // Switches on the event data 2 offset: codes 0 to 20 and 22 to 25 have keys; 21 has none
        // and, like negative or larger values, yields the unknown text with a warning.
        switch (evtData2)
        {
        case 0:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_UNSPECIFIED", 1);
            break;
        case 1:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MEM_INIT", 1);
            break;
        case 2:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_HD_INIT", 1);
            break;
        case 3:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SECONDARY_PROC_INIT", 1);
            break;
        case 4:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_AUTH", 1);
            break;
        case 5:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_INIT_SETUP", 1);
            break;
        case 6:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USB_RESOURCE_CONFIG", 1);
            break;
        case 7:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PCI_RESOURCE_CONFIG", 1);
            break;
        case 8:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_OPTION_ROM_INIT", 1);
            break;
        case 9:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_VIDEO_INIT", 1);
            break;
        case 10:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CACHE_INIT", 1);
            break;
        case 11:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SMBUS_INIT", 1);
            break;
        case 12:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_CONTROLLER_INIT", 1);
            break;
        case 13:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MGMT_CONTROLLER_INIT", 1);
            break;
        case 14:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_ATTACHMENT", 1);
            break;
        case 15:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_ENABLE_DOCK_ST", 1);
            break;
        case 16:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_EJECTION", 1);
            break;
        case 17:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DISABLE_DOCK_ST", 1);
            break;
        case 18:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CALLING_OS_WAKEUP", 1);
            break;
        case 19:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_STARTING_OS_BOOT", 1);
            break;
        case 20:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_BASEBOARD_INIT", 1);
            break;
        case 22:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_FLOPPY_INIT", 1);
            break;
        case 23:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_TEST", 1);
            break;
        case 24:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_POINTING_DEV_TEST", 1);
            break;
        case 25:
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PRIMARY_PROC_INIT", 1);
            break;
        default:
            // eventName is used only here, so the log shows whether a hang or a progress event
            // carried the unmatched code.
            ASMLog.warning.println("DisplayMappings.getSensorSpecificEventReadingValueStringInsertionParams(...) " + "sensortype=sys fw progress, evtData1=" + eventName + ", unmatched evtData2=" + evtData2);
            retVal = mapper.getStringForKey("EVT_RD_TYPE_CODE_UNKNOWN", 1);
            break;
        }
        return retVal;
    }


    /**
     * Builds a comma separated list of the PEF actions flagged in the event data 2 bitmask of a
     * system event PEF action.
     * @param mapper
     * @param evtData2Action
     * @return String
     */
    private static String getPEFString(SensorStringMapper mapper, byte evtData2Action) {
        // Each of bits 0x01 to 0x20 adds one action text; 0x40 and 0x80 are ignored and 0 returns
        // an empty string. Example: 0x05 (alert plus reset) gives alert text, a comma, then reset
        // text; only the alert text is appended without a comma before it.
        String retval = "";
        StringBuffer sb = new StringBuffer();
        if ((evtData2Action & 0x01) == 0x01) {
            sb.append(mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_ALERT", 1));
        }
        if ((evtData2Action & 0x02) == 0x02) {
            sb.append(",");
            sb.append(mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_OFF", 1));
        }
        if ((evtData2Action & 0x04) == 0x04) {
            sb.append(",");
            sb.append(mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_RESET", 1));
        }
        if ((evtData2Action & 0x08) == 0x08) {
            sb.append(",");
            sb.append(mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_CYCLE", 1));
        }
        if ((evtData2Action & 0x10) == 0x10) {
            sb.append(",");
            sb.append(mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_OEM_ACTION", 1));
        }
        if ((evtData2Action & 0x20) == 0x20) {
            sb.append(",");
            sb.append(mapper.getStringForKey("EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_NMI", 1));
        }
        retval = sb.toString();
        return retval;
    }


    public static String getGenericEventReadingValueStringKey(int evtRdType, byte evtRdOffset)
    {
        String retVal = null;
        // Each generic reading type 2 to 12 has its own offset table; the offset is a signed byte,
        // so negative values miss every case. The caller already limits evtRdType to 2 to 12, but
        // this method is public, so the outer default still handles other values.
        switch (evtRdType)
        {
            case 2:
                // DMI
                switch (evtRdOffset)
                {
                    case 0:
                        retVal = "EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_IDLE";
                        break;
                    case 1:
                        retVal = "EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_ACTIVE";
                        break;
                    case 2:
                        retVal = "EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_BUSY";
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==DMI, but unmatched offset=" + evtRdOffset);
                        // This default has no break, but it is the last label of the inner switch,
                        // so control leaves it and reaches the outer break.
                        retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 3:
                switch (evtRdOffset)
                {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_DISCRETE_STATE_DEASSERTED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_DISCRETE_STATE_ASSERTED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==discrete state, but unmatched offset=" + evtRdOffset);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;

            case 4:
                switch (evtRdOffset) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_PFA_DEASSERTED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_PFA_ASSERTED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==PFA, but unmatched offset=" + evtRdOffset);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 5:
                switch (evtRdOffset)
                {
                    case 0:
                        retVal = "EVT_RD_TYPE_CODE_LIMIT_NOT_EXCEEDED";
                        break;
                    case 1:
                        retVal = "EVT_RD_TYPE_CODE_LIMIT_EXCEEDED";
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==limit, but unmatched offset=" + evtRdOffset);
                        retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 6:
                switch (evtRdOffset)
                {
                    case 0:
                        retVal = "EVT_RD_TYPE_CODE_PERFORMANCE_MET";
                        break;
                    case 1:
                        retVal = "EVT_RD_TYPE_CODE_PERFORMANCE_LAGS";
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==performance, but unmatched offset=" + evtRdOffset);
                        retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 7:
                // Severity offsets 0 to 8, from the transition to OK up to informational; 9 and
                // above give the unknown key.
                switch (evtRdOffset)
                {
                    case 0:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_OK";
                        break;
                    case 1:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_OK";
                        break;
                    case 2:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_LESS_SEVERE";
                        break;
                    case 3:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE_FROM_LESS_SEVERE";
                        break;
                    case 4:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_MORE_SEVERE";
                        break;
                    case 5:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_NON_RECOVERABLE";
                        break;
                    case 6:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE";
                        break;
                    case 7:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_MONITOR";
                        break;
                    case 8:
                        retVal = "EVT_RD_TYPE_CODE_SEVERITY_INFORMATIONAL";
                        break;
                    default:
                        ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==severity, but unmatched offset=" + evtRdOffset);
                        retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 8:
                switch (evtRdOffset) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_REMOVED_OR_ABSENT";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_INSERTED_OR_PRESENT";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==availability presence, but unmatched offset=" + evtRdOffset);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;

            case 9:
                switch (evtRdOffset) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_DISABLED";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_ENABLED";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==availability enabled/disabled, but unmatched offset=" + evtRdOffset);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 10:
                // Availability transition offsets 0 to 8; offset 8 is an install error rather than
                // a transition, and 9 and above give the unknown key.
                switch (evtRdOffset) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_RUNNING";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_IN_TEST";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_OFF";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_ON_LINE";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_LINE";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_DUTY";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_DEGRADED";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_SAVE";
                    break;
                case 8:
                    retVal = "EVT_RD_TYPE_CODE_AVAIL_STATUS_INSTALL_ERROR";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==availability transition, but unmatched offset=" + evtRdOffset);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 11:
                // Redundancy offsets 0 to 7; the row is picked by the offset alone, and no
                // insertion parameters exist for generic readings.
                switch (evtRdOffset) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_FULLY_REDUNDANT";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDANCY_LOST";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDNACY_DEGRADED";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_REDUNDNANT";
                    break;
                case 4:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_INSUFFICIENT";
                    break;
                case 5:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDAND_INSUFFICIENT_RESOURCES";
                    break;
                case 6:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_FULLY_REDUNDANT";
                    break;
                case 7:
                    retVal = "EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_NON_REDUNDANT";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==redundancy, but unmatched offset=" + evtRdOffset);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            case 12:
                switch (evtRdOffset) {
                case 0:
                    retVal = "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D0";
                    break;
                case 1:
                    retVal = "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D1";
                    break;
                case 2:
                    retVal = "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D2";
                    break;
                case 3:
                    retVal = "EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D3";
                    break;
                default:
                    ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) evtRdType==ACPI power, but unmatched offset=" + evtRdOffset);
                    retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                }
                break;
            default:
                ASMLog.warning.println("DisplayMappings.getGenericEventReadingValueStringKey(int,EventData) unmatched evtRdType=" + evtRdType);
                retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
        }

        return retVal;
    }

    /**
     * Returns the display string for a generic event reading type and offset
     * @param mapper
     * @param evtRdType
     * @param evtRdOffset
     * @return String
     */
    protected static String getGenericEventReadingValueString(SensorStringMapper mapper, int evtRdType, byte evtRdOffset)
    {
        String retVal = null;

        // The text has no insertion parameters: the generic key goes straight to the mapper with
        // no formatting step.
        retVal = mapper.getStringForKey(getGenericEventReadingValueStringKey(evtRdType, evtRdOffset), 1);

        return retVal;
    }

    public static String getThresholdEventReadingValueStringKey(int evtRdOffset)
    {
        String retVal = null;

        // Offsets 0 to 5 are lower thresholds and 6 to 11 upper ones, in going-low/going-high
        // pairs for non-critical, critical and non-recoverable. Example: 9 - 6 = 3, the second
        // item of the critical pair, so HI_CRIT_GOING_HI; any value outside 0 to 11 gives the
        // unknown key.
        switch (evtRdOffset)
        {
            case 0:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_LO";
                break;
            case 1:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_HI";
                break;
            case 2:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_LO";
                break;
            case 3:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_HI";
                break;
            case 4:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_LO";
                break;
            case 5:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_HI";
                break;
            case 6:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_LO";
                break;
            case 7:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_HI";
                break;
            case 8:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_LO";
                break;
            case 9:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_HI";
                break;
            case 10:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_LO";
                break;
            case 11:
                retVal = "EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_HI";
                break;
            default:
                ASMLog.warning.println("DisplayMappings.getThresholdEventReadingValueStringKey(int) unmatched evtRdOffset=" + evtRdOffset);
                retVal = "EVT_RD_TYPE_CODE_UNKNOWN";
                break;
        }

        return retVal;
    }

    protected static String getThresholdEventReadingValueString(SensorStringMapper mapper, int evtRdOffset)
    {
        String retVal = null;
        // The threshold text has no parameters, so the key goes straight to the mapper; a negative
        // offset widened from a byte gives the unknown text.
        retVal = mapper.getStringForKey(getThresholdEventReadingValueStringKey(evtRdOffset), 1);
        return retVal;
    }

    public static String getEventReadingTypeStringKey(int evtRdType)
    {
        String retVal = null;

        // The switch gives 1 and 111 their own keys and sets every other value to UNSPECIFIED; the
        // range test below then overrides that for 2 to 12 and 112 to 127. Example: 7 takes the
        // default and then becomes GENERIC; 0 and 200 stay UNSPECIFIED, and nothing is logged.
        switch (evtRdType)
        {
            case 1:
                retVal = "EVT_READING_TYPE_CODE_THRESHOLD";
                break;
            case 111:
                retVal = "EVT_READING_TYPE_CODE_SENSOR_SPECIFIC";
                break;
            default:
                retVal = "EVT_READING_TYPE_CODE_UNSPECIFIED";
        }

        // Runs after the switch on purpose: only values that took the default can be in these
        // ranges, so 1 and 111 keep their keys.
        if ((2 <= evtRdType) && (12 >= evtRdType)) {
            retVal = "EVT_READING_TYPE_CODE_GENERIC";
        }
        else if ((112 <= evtRdType) && (127 >= evtRdType)) {
            retVal = "EVT_READING_TYPE_CODE_OEM";
        }

        return retVal;
    }

    public static String getSensorNumberString(SensorStringMapper mapper, int sensorNum)
    {
        Object[] formatParams = new Object[1];
        // The number is passed as an Integer parameter of the SENSOR_NUMBER pattern; the message
        // builders pass the value from Unsigned.toInt.
        formatParams[0] = Integer.valueOf(sensorNum);
        String retVal = mapper.getFormattedStringForKey("SENSOR_NUMBER", formatParams, 1);
        return retVal;
    }

    public static String getSensorTypeStringKey(int sensorType)
    {
        // Delegates with mfg -1, so OEM-range types give SENSOR_TYPE_OEM and not the
        // manufacturer-2 names.
        return getSensorTypeStringKey(-1, sensorType);
    }

    public static String getSensorTypeStringKey(int mfg, int sensorType)
    {
        String retVal = null;
        int sensortypeint = sensorType & 0xff;

        // Same rule as the sensor-specific key lookup: mfg 2 with a type in 0xC0 to 0xFF uses the
        // four manufacturer-2 keys for 0xC1, 0xD0, 0xD1 and 0xD2, and other types in that range
        // give SENSOR_TYPE_OEM with a warning.
        if (sensortypeint >= 0xc0 && sensortypeint <= 0xff && mfg == 2) {
            // IBM OEM sensor types
            switch (sensortypeint) {
            case 193:
                retVal = "SENSOR_TYPE_OEM_DRIVE_SLOT_STATUS";
                break;
            case 208:
                retVal = "SENSOR_TYPE_OEM_SEL_FULNESS";
                break;
            case 209:
                retVal = "SENSOR_TYPE_OEM_LED_PRESENT";
                break;
            case 210:
                retVal = "SENSOR_TYPE_OEM_CPU_MISMATCH";
                break;
            default:
                ASMLog.warning.println("DisplayMappings.getSensorTypeStringKey(int,int) unmatched IBM OEM sensortype=" + sensortypeint);
                retVal = "SENSOR_TYPE_OEM";
            }
        } else {
            // Standard types 1 to 44 each have a key; 0 and 45 to 191 reach the default and give
            // SENSOR_TYPE_UNKNOWN.
            switch (sensortypeint)
            {
                case 1:
                    retVal = "SENSOR_TYPE_TEMPERATURE";
                    break;
                case 2:
                    retVal = "SENSOR_TYPE_VOLTAGE";
                    break;
                case 3:
                    retVal = "SENSOR_TYPE_CURRENT";
                    break;
                case 4:
                    retVal = "SENSOR_TYPE_FAN";
                    break;
                case 5:
                    retVal = "SENSOR_TYPE_PHYSICAL_SECURITY";
                    break;
                case 6:
                    retVal = "SENSOR_TYPE_PLATFORM_SECURITY";
                    break;
                case 7:
                    retVal = "SENSOR_TYPE_PROCESSOR";
                    break;
                case 8:
                    retVal = "SENSOR_TYPE_POWER_SUPPLY";
                    break;
                case 9:
                    retVal = "SENSOR_TYPE_POWER_UNIT";
                    break;
                case 10:
                    retVal = "SENSOR_TYPE_COOLING_DEVICE";
                    break;
                case 11:
                    retVal = "SENSOR_TYPE_OTHER_UNITS_BASE_SENSOR";
                    break;
                case 12:
                    retVal = "SENSOR_TYPE_MEMORY";
                    break;
                case 13:
                    retVal = "SENSOR_TYPE_DRIVE_SLOT";
                    break;
                case 14:
                    retVal = "SENSOR_TYPE_POST_MEMORY_RESIZE";
                    break;
                case 15:
                    retVal = "SENSOR_TYPE_SYS_FW_PROGRESS";
                    break;
                case 16:
                    retVal = "SENSOR_TYPE_EVENT_LOGGING_DISABLED";
                    break;
                case 17:
                    retVal = "SENSOR_TYPE_WATCHDOG1";
                    break;
                case 18:
                    retVal = "SENSOR_TYPE_SYSTEM_EVENT";
                    break;
                case 19:
                    retVal = "SENSOR_TYPE_CRITICAL_INTERRUPT";
                    break;
                case 20:
                    retVal = "SENSOR_TYPE_BUTTON";
                    break;
                case 21:
                    retVal = "SENSOR_TYPE_MODULE_OR_BOARD";
                    break;
                case 22:
                    retVal = "SENSOR_TYPE_MICROCONTROLLER_COPROCESSOR";
                    break;
                case 23:
                    retVal = "SENSOR_TYPE_ADDIN_CARD";
                    break;
                case 24:
                    retVal = "SENSOR_TYPE_CHASSIS";
                    break;
                case 25:
                    retVal = "SENSOR_TYPE_CHIP_SET";
                    break;
                case 26:
                    retVal = "SENSOR_TYPE_OTHER_FRU";
                    break;
                case 27:
                    retVal = "SENSOR_TYPE_CABLE_OR_INTERCONNECT";
                    break;
                case 28:
                    retVal = "SENSOR_TYPE_TERMINATOR";
                    break;
                case 29:
                    retVal = "SENSOR_TYPE_SYSTEM_BOOT_INITIATED";
                    break;
                case 30:
                    retVal = "SENSOR_TYPE_BOOT_ERROR";
                    break;
                case 31:
                    retVal = "SENSOR_TYPE_OS_BOOT";
                    break;
                case 32:
                    retVal = "SENSOR_TYPE_OS_CRITICAL_STOP";
                    break;
                case 33:
                    retVal = "SENSOR_TYPE_SLOT_OR_CONNECTOR";
                    break;
                case 34:
                    retVal = "SENSOR_TYPE_SYSTEM_ACPI_POWER_STATE";
                    break;
                case 35:
                    retVal = "SENSOR_TYPE_WATCHDOG2";
                    break;
                case 36:
                    retVal = "SENSOR_TYPE_PLATFORM_ALERT";
                    break;
                case 37:
                    retVal = "SENSOR_TYPE_ENTITY_PRESENCE";
                    break;
                case 38:
                    retVal = "SENSOR_TYPE_MONITOR_ASIC_OR_IC";
                    break;
                case 39:
                    retVal = "SENSOR_TYPE_LAN";
                    break;
                case 40:
                    retVal = "SENSOR_TYPE_MGMT_SUBSYS_HEALTH";
                    break;
                case 41:
                    retVal = "SENSOR_TYPE_BATTERY";
                    break;
                case 42:
                    retVal = "SENSOR_TYPE_SESSION_AUDIT";
                    break;
                case 43:
                    retVal = "SENSOR_TYPE_VERSION_CHANGE";
                    break;
                case 44:
                    retVal = "SENSOR_TYPE_FRU_STATE";
                    break;
                default:
                    // Only OEM-range types with mfg other than 2 get here, since mfg 2 with that
                    // range took the first branch; they share the SENSOR_TYPE_OEM key.
                    if (sensortypeint >= 0xc0 && sensortypeint <= 0xff) {
                        // non-IBM OEM sensor type
                        ASMLog.warning.println("DisplayMappings.getSensorTypeStringKey(int,int) unmatched non-IBM OEM sensortype=" + sensortypeint);
                        retVal = "SENSOR_TYPE_OEM";
                    } else {
                        ASMLog.warning.println("DisplayMappings.getSensorTypeStringKey(int,int) unmatched sensortype=" + sensortypeint);
                        retVal = "SENSOR_TYPE_UNKNOWN";
                    }
            }
        }

        return retVal;
    }
}
