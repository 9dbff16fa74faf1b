/*
 * Holds the one-byte command type codes of the Hawk protocol as constants, grouped by the existing
 * comments into outbound messages, variable-length messages, alerts and read/write messages.
 * HawkCmd stores one of these as its type and writes it as byte 1 of the formatted command.
 * ResponseTable keys its alert-to-class map on the same values, for example 0xA2 for fan
 * information. Codes at 0x80 and above need a (byte) cast and become negative, so they must be
 * compared as bytes, not against int literals.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common;

public class CommandType {
  
    //Error Messages:
    public static final byte HC_UNKNOWN_CMD_TYPE                    = 0;

    // Messages from Java to LP - we know the command byte data
    public static final byte HC_MSG_READ_NEXT_LOG                  = 0x10;
    public static final byte HC_MSG_WRITE_SYSTEM_NAME               = 0x12;
    public static final byte HC_MSG_READ_SYSTEM_UUID                = 0x13;
    public static final byte HC_MSG_READ_SYSTEM_NAME                = 0x14;
    public static final byte HC_MSG_READ_NUMERIC_ID                 = 0x15;
    public static final byte HC_MSG_WRITE_NUMERIC_ID                = 0x16;
    public static final byte HC_MSG_READ_SERIAL_NUMBER              = 0x18;
    public static final byte HC_MSG_CLEAR_LOG                       = 0x1c;

    // Variable length messages
    public static final byte HC_MSG_SYSTEM_INFORMATION              = 0x51;
    public static final byte HC_MSG_BLADE_NAME                      = 0x53;
    public static final byte HC_MSG_BLADE_DESCRIPTOR                = 0x54;


    // Alerts from LP - we should expect a read / response from the LP that corresponds.
    public static final byte HC_ALERT_READ_LOG                      = (byte) 0x90;
    public static final byte HC_MSG_SET_RTC                          = (byte) 0x85;

    public static final byte HC_ALERT_SELFTEST                      = (byte) 0xA0;
    public static final byte HC_ALERT_I2CTEST                       = (byte) 0xB1;

    /**
     * Of the alert codes, 0xA2 to 0xA7, 0xAD and 0xAE have classes in ResponseTable's common map;
     * 0xA1 and the other alert codes here have none there.
     */
    public static final byte HC_ALERT_INFORMATION                   = (byte) 0xA1;
    public static final byte HC_ALERT_FAN_INFORMATION               = (byte) 0xA2;
    public static final byte HC_ALERT_POWER_INFO                    = (byte) 0xA3;
    public static final byte HC_ALERT_TEMPERATURE                   = (byte) 0xA4;
    public static final byte HC_ALERT_DASD                          = (byte) 0xA5;
    public static final byte HC_ALERT_VOLTAGE                       = (byte) 0xA6;

    public static final byte HC_ALERT_VOLTAGE_FAULT                 = (byte) 0xA7;

    public static final byte HC_ALERT_VPD_READ                      = (byte) 0xA8;
    public static final byte HC_ALERT_EVENT_LOG                     = (byte) 0xAA;
    public static final byte HC_ALERT_COMMUNICATIONS                = (byte) 0xAC;
    public static final byte HC_ALERT_WATCHDOG                      = (byte) 0xAD;

    public static final byte HC_ALERT_SMI                           = (byte) 0xAE;
    public static final byte HC_MSG_REBOOT                          = (byte) 0xB0;

    public static final byte HC_ALERT_IO_VOLTAGE                    = (byte) 0xB6;
    public static final byte HC_MSG_IO_VOLTAGE_LIST                 = (byte) 0xB9;
    public static final byte HC_MSG_IO_VOLTAGE_THRESHOLD            = (byte) 0xBA;


    // Messages from Java to LP - we don't know command byte data
    public static final byte HC_MSG_CPU_INFORMATION                 = (byte) 0xC1;

    // Messages that may support a read & write
    public static final byte HC_MSG_TEMPERATURE_THRESHOLD           = (byte) 0xE0;
    public static final byte HC_MSG_WRITE_LOG                       = (byte) 0xE1;

    public static final byte HC_MSG_VOLTAGE_LIST                    = (byte) 0xE9;
    public static final byte HC_MSG_VOLTAGE_THRESHOLD               = (byte) 0xEA;

    public static final byte HC_MSG_LED_BLINK                       = (byte) 0xEB;
    public static final byte HC_MSG_LED_CONTROL                     = (byte) 0xED;
    public static final byte HC_MSG_LED_ERROR                       = (byte) 0xEE;
    public static final byte HC_MSG_POWER_ON_OFF                    = (byte) 0xF0;
    public static final byte HC_MSG_FIRMWARE_REVISION               = (byte) 0xF1;
    public static final byte HC_MSG_SYSTEM_STATE                    = (byte) 0xF3;
    public static final byte HC_MSG_POWER_STATE                     = (byte) 0xF4;

    /**
     * At 0xFE this is the highest code defined; no constant here uses 0xFF.
     */
    public static final byte HC_MSG_RESET                           = (byte) 0xFE;
}
