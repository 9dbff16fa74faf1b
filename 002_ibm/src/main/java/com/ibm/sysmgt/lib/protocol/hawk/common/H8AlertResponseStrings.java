/*
 * Holds the English texts of the Hawk alert and log entry descriptors as key and text pairs,
 * served through java.util.ResourceBundle. Callers look a text up by key and fill its {0} and {1}
 * placeholders with MessageFormat. The keys fall into groups by kind of alert, and most groups
 * have a key for the normal state that takes no arguments. A translation would be a sibling class
 * with a locale suffix that holds the same keys.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its fully qualified name as the base bundle, which
 * is used when no locale-specific bundle matches.
 */
public class H8AlertResponseStrings extends ListResourceBundle {

    /**
     * Texts of the Hawk alert and log entry descriptors. The response classes format them with
     * java.text.MessageFormat; {0} and {1} are the arguments their callers pass.
     */
    public Object[][] getContents() {
        // Returns the shared array itself. ListResourceBundle copies it into its lookup table on
        // first use, so changes made to the array after that are not seen.
        return contents;
    }

    /**
     * Each row is a key and its text. If a key appeared twice, the later row would win in the
     * lookup table. Because the texts go through MessageFormat, a literal apostrophe needs
     * doubling and a literal brace needs quoting. Arguments are placed by index, so {1} can come
     * before {0}, as in the DASD texts, where the drive number is written before the backplane
     * number.
     */
    private static final Object[][] contents = {

        // Temperatures (AlertTemperatureResponse): {0} = list of sensor names
        { "TEMP_WARNING_THRESHOLD", "Temperature over the warning threshold: {0}." },
        { "TEMP_REC_POWER_OFF", "Temperature over the soft shutdown threshold, power off recommended: {0}." },
        { "TEMP_AUTO_POWER_OFF", "Temperature over the hard shutdown threshold, automatic power off: {0}." },
        { "TEMP_THERMAL_TRIP", "Thermal trip: {0}." },
        { "TEMPERATURES_NORMAL", "Temperatures are normal." },

        // Fans (AlertFanInformationResponse): {0} = fan number(s)
        { "SINGLE_FAN_MISSING", "Fan {0} is missing." },
        { "MULTIPLE_FANS_MISSING", "Fans {0} are missing." },
        { "SINGLE_FAN_FAILURE", "Fan {0} has failed." },
        { "MULTIPLE_FAN_FAILURE", "Fans {0} have failed." },
        { "FANS_NORMAL", "Fans are normal." },

        // Power supplies (AlertPowerInformationResponse): {0} = power supply number(s)
        { "SINGLE_PS_MISSING", "Power supply {0} is missing." },
        { "MULTIPLE_PS_MISSING", "Power supplies {0} are missing." },
        { "SINGLE_PS_FAILURE", "Power supply {0} has failed." },
        { "MULTIPLE_PS_FAILURE", "Power supplies {0} have failed." },
        { "SINGLE_PS_NO_POWER", "Power supply {0} has no input power." },
        { "MULTIPLE_PS_NO_POWER", "Power supplies {0} have no input power." },
        { "POWER_SUPPLY_NORMAL", "Power supplies are normal." },

        // DASD (AlertDASDResponse): {0} = backplane number, {1} = drive number(s)
        { "SINGLE_DASD_MISSING", "DASD {1} on backplane {0} is missing." },
        { "MULTIPLE_DASD_MISSING", "DASDs {1} on backplane {0} are missing." },
        { "SINGLE_DASD_FAILURE", "DASD {1} on backplane {0} has failed." },
        { "MULTIPLE_DASD_FAILURE", "DASDs {1} on backplane {0} have failed." },
        { "DASD_NORMAL", "DASDs are normal." },

        // SMI (AlertSMIResponse and its subclasses): listed with ", " between them
        { "SMI_NORMAL", "No SMI error" },
        { "SMI_CPU_ERROR", "SMI error on CPU {0}" },
        { "SMI_CPU_I_ERROR", "Internal error (IERR) on CPU {0}" },
        { "SMI_PCI_ERROR", "SMI error on PCI bus {0}" },
        { "SMI_S_ERROR", "System error (SERR)" },
        { "SMI_P_ERROR", "Parity error (PERR)" },
        { "SMI_RTC_REQUEST", "Real-time clock request" },

        // Voltage faults (AlertVoltageFaultResponse and its subclasses): listed with ", " between them
        { "VOLT_FAULT_NORMAL", "No voltage fault" },
        { "VOLT_FAULT_EMERGENCY_POWER", "Emergency power in use" },
        { "VOLT_FAULT_OVER_CURRENT", "Over current" },
        { "VOLT_FAULT_NON_REDUNDANT", "Power is not redundant" },
        { "VOLT_FAULT_5V_A", "5 V channel A fault" },
        { "VOLT_FAULT_12V_A", "12 V channel A fault" },
        { "VOLT_FAULT_12V_B", "12 V channel B fault" },
        { "VOLT_FAULT_12V_C", "12 V channel C fault" },
        { "VOLT_FAULT_12V_D", "12 V channel D fault" },
        { "VOLT_FAULT_12V_E", "12 V channel E fault" },
        { "VOLT_FAULT_240V_AMPS", "240 VA limit exceeded" },
        { "VOLT_FAULT_OVERSPEC", "Power over specification" },

        // Voltages and VRMs (H8LogDescriptorFormatter): {0} = list of voltage or VRM names
        { "VOLT_SRC_UNDER_SHUTOFF", "Voltage under the shutoff threshold: {0}." },
        { "VOLT_SRC_OVER_SHUTOFF", "Voltage over the shutoff threshold: {0}." },
        { "VOLT_SRC_UNDER_RECOMMENDED", "Voltage under the recommended value: {0}." },
        { "VOLT_SRC_OVER_RECOMMENDED", "Voltage over the recommended value: {0}." },
        { "SINGLE_VRM_FAILURE", "VRM failure: {0}." },
        { "MULTIPLE_VRM_FAILURE", "VRM failures: {0}." },
        { "VOLT_NORMAL", "Voltages are normal." },
        { "VRM_NORMAL", "VRMs are normal." },

        // Watchdog (AlertWatchdogResponse)
        { "WATCHDOG_POST", "POST watchdog timer expired." },
        { "WATCHDOG_OS", "Operating system watchdog timer expired." },
        { "WATCHDOG_DEFAULT", "Watchdog timer expired." },
    };
}
