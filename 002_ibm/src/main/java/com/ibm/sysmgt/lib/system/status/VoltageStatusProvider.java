/*
 * Turns system-board voltage readings into status entries that are appended to a caller's Vector.
 * A static table, built once, maps each voltage position to five status code strings. The
 * constructor obtains a voltage provider from the factory. For each supported position that has a
 * table entry and a usable reading, addStatus passes the reading to processVoltageStatus, which
 * adds at most one entry to the Vector. If current voltages or thresholds cannot be fetched, every
 * supported mapped position is reported with its normal code instead. The table and
 * maxSupportedPos are shared by all instances and are only read after class initialization.
 */
package com.ibm.sysmgt.lib.system.status;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Reports status per voltage position; instances add nothing if the factory supplied no voltage
 * provider.
 */
public class VoltageStatusProvider implements StatusProvider {

    /**
     * Kept from the constructor; only used there to obtain sbvProvider.
     */
    SPInterfaceFactory factory = null;

    /**
     * Source of supported flags, readings and thresholds, all indexed by the same position as
     * readingCodeMapping; null turns addStatus into a no-op.
     */
    SystemBoardVoltageProviderInterface sbvProvider = null;

    /**
     * Holds the five code strings for one voltage position; each is converted with
     * StringHelper.toByteArray only when a status is added, so they stay in string form here.
     */
    static class VoltageCodeMapping {

        /**
         * highCutoff and lowCutoff are reported when a shutdown threshold is reached, highAlert
         * and lowAlert when a warning threshold is reached, and normal when thresholds exist but
         * none is crossed.
         */
        String highCutoff, highAlert, lowCutoff, lowAlert, normal;

        public VoltageCodeMapping(String hc, String ha, String lc, String la,
                String norm) {

            highCutoff = hc;
            highAlert = ha;
            lowCutoff = lc;
            lowAlert = la;
            normal = norm;
        }
    }

    // Each voltage position has its own set of status codes, so a lookup
    // table indexed by the position in SystemBoardVoltageProviderInterface.VOLT_STR
    // is used.

    static VoltageCodeMapping[] readingCodeMapping = null;
    static int maxSupportedPos = 0;

    /* Each array entry is allowed to be null. Positions without an entry
     * have no status codes assigned and are skipped when status is collected. */
    
    static {
        // Sized from VOLT_STR, so a position in the table lines up with the same index in the
        // provider's arrays; cases numbered at or above VOLT_STR.length are never reached.
        readingCodeMapping = new VoltageCodeMapping[SystemBoardVoltageProviderInterface.VOLT_STR.length];
        maxSupportedPos = 0;
        VoltageCodeMapping codeHolder = null;

        // codeHolder is reassigned on every pass, including null in the default branch, so no
        // mapping carries over to a position that has no case.
        for (int position = 0; position < SystemBoardVoltageProviderInterface.VOLT_STR.length; position++) {
            switch (position) {

            case 0:
                codeHolder = new VoltageCodeMapping("0x06034480", "0x06035500",
                        "0x06034800", "0x06035800", "0x06035800");
                break; // 0x0603 systemBoard3d3Volt

            case 1:
                codeHolder = new VoltageCodeMapping("0x08032480", "0x08033480",
                        "0x08032880", "0x08033880", "0x08033880");
                break; // 0x0803 systemBoard5volt

            case 2:
                codeHolder = new VoltageCodeMapping("0x06036480", "0x06037500",
                        "0x06036800", "0x06037800", "0x06037800");
                break; // 0x0603 systemBoard5d1Volt

            case 3:
                codeHolder = new VoltageCodeMapping("0x0803E480", "0x0803F500",
                        "0x0803E800", "0x0803F800", "0x0803F800");
                break; // 0x0803 systemBoard12voltBusA

            case 4:
                codeHolder = new VoltageCodeMapping("0x0803C480", "0x0803D500",
                        "0x0803C800", "0x0803D800", "0x0803D800");
                break; // 0x0803 systemBoard12voltBusB

            case 5:
                codeHolder = new VoltageCodeMapping("0x08030480", "0x08031480",
                        "0x08030880", "0x08031880", "0x08031880");
                break; // 0x0803 pciSlot1_12volt

            case 6:
                codeHolder = new VoltageCodeMapping("0x08040480", "0x08041400",
                        "0x08040880", "0x08041800", "0x08041800");
                break; // 0x0804 pciSlot3_12volt

            case 7:
                codeHolder = new VoltageCodeMapping("0x0807A480", "0x0807B400",
                        "0x0807A880", "0x0807B800", "0x0807B800");
                break; // 0x0807 systemBoard241ibVolt

            case 8:
                codeHolder = new VoltageCodeMapping("0x06434480", "0x06435500",
                        "0x06434800", "0x06435800", "0x06435800");
                break; // 0x0643 pciSlot3d3Volt or pciSlot3d3Volt2

            case 9:
                codeHolder = new VoltageCodeMapping("0x00034480", "0x00035500",
                        "0x00034880", "0x00034900", "0x00034900");
                break; // 0x0003 systemBoard3d3Volt2

            case 10:
                codeHolder = new VoltageCodeMapping("0x06432480", "0x06433500",
                        "0x06432880", "0x06433900", "0x06433900");
                break; // 0x0643 pciSlot5d1Volt2

            case 11:
                codeHolder = new VoltageCodeMapping("0x0002C480", "0x0002D400",
                        "0x0002C880", "0x0002D800", "0x0002D800");
                break; // 0x0002 systemBoard5volt2

            case 12:
                codeHolder = new VoltageCodeMapping("0x08000480", "0x08001400",
                        "0x08000880", "0x08001800", "0x08001800");
                break; // 0x0800 systemBoard5d2Volt2

            case 13:
                codeHolder = new VoltageCodeMapping("0x0A037C02", "0x0A037C02",
                        "0x0A036C02", "0x0A036C02", "0x0A036C02");
                break; // 0x0A03 systemBoard0d9Volt

            case 14:
                codeHolder = new VoltageCodeMapping("0x0A031C02", "0x0A031C02",
                        "0x0A030C02", "0x0A030C02", "0x0A030C02");
                break; // 0x0A03 systemBoard2d5Volt

            case 15:
                codeHolder = new VoltageCodeMapping("0x08000701", "0x08000681",
                        "0x08000B01", "0x08000A81", "0x08000A81");
                break; // 0x0800 BBU voltage

            /* positions 16, 17, 18, 19, 20 have no mapping */

            case 21:
                codeHolder = new VoltageCodeMapping("0x0A041C02", "0x0A041C02",
                        "0x0A040C02", "0x0A040C02", "0x0A040C02");
                break; // 0x0A04 systemBoard1d5volt

            case 22:
                codeHolder = new VoltageCodeMapping("0x0A07BC02", "0x0A07BC02",
                        "0x0A07AC02", "0x0A07AC02", "0x0A07AC02");
                break; // 0x0A07 systemBoard1d5nsVolt

            case 23:
                codeHolder = new VoltageCodeMapping("0x0E83C402", "0x0E83C402",
                        "0x0E83C802", "0x0E83C802", "0x0E83C802");
                break; // 0x0E83 faultyVRD1

            case 24:
                codeHolder = new VoltageCodeMapping("0x0E836402", "0x0E836402",
                        "0x0E836802", "0x0E836802", "0x0E836802");
                break; // 0x0E83 faultyVRD2

            case 25:
                codeHolder = new VoltageCodeMapping("0x0E834402", "0x0E834402",
                        "0x0E834802", "0x0E834802", "0x0E834802");
                break; // 0x0E83 faultyVRD3

            case 26:
                codeHolder = new VoltageCodeMapping("0x0E832402", "0x0E832402",
                        "0x0E832802", "0x0E832802", "0x0E832802");
                break; // 0x0E83 faultyVRD4

            case 27:
                codeHolder = new VoltageCodeMapping("0x0E830402", "0x0E830402",
                        "0x0E830802", "0x0E830802", "0x0E830802");
                break; // 0x0E83 faultyVRD5

            case 28:
                codeHolder = new VoltageCodeMapping("0x0E87A402", "0x0E87A402",
                        "0x0E87A802", "0x0E87A802", "0x0E87A802");
                break; // 0x0E87 faultyVRD6

            case 29: // Diag boards pseudo voltage
                codeHolder = new VoltageCodeMapping("0x08000481", "0x08001401",
                        "0x08000881", "0x08001801", "0x08001801");
                break; // 0x0800

            case 30:
                codeHolder = new VoltageCodeMapping("0x0A037C00", "0x0A037C00",
                        "0x0A036C00", "0x0A036C00", "0x0A036C00");
                break; // 0x0A03 PROC1 Vcc

            case 31:
                codeHolder = new VoltageCodeMapping("0x0A035C00", "0x0A035C00",
                        "0x0A034C00", "0x0A034C00", "0x0A034C00");
                break; // 0x0A03 PROC2 Vcc

            case 32:
                codeHolder = new VoltageCodeMapping("0x0A02DC00", "0x0A02DC00",
                        "0x0A02CC00", "0x0A02CC00", "0x0A02CC00");
                break; // 0x0A02 PROC3 Vcc

            case 33:
                codeHolder = new VoltageCodeMapping("0x0A031C00", "0x0A031C00",
                        "0x0A030C00", "0x0A030C00", "0x0A030C00");
                break; // 0x0A03 PROC4 Vcc

            case 34:
                codeHolder = new VoltageCodeMapping("0x0A07BC00", "0x0A07BC00",
                        "0x0A07AC00", "0x0A07AC00", "0x0A07AC00");
                break; // 0x0A07 Bottom Memory Vcc

            case 35:
                codeHolder = new VoltageCodeMapping("0x0A041C00", "0x0A041C00",
                        "0x0A040C00", "0x0A040C00", "0x0A040C00");
                break; // 0x0A04 Top Memory Vcc

            case 36:
                codeHolder = new VoltageCodeMapping("0x0A03DC00", "0x0A03DC00",
                        "0x0A03CC00", "0x0A03CC00", "0x0A03CC00");
                break; // 0x0A03 Nbridge Vcc

            case 37:
                codeHolder = new VoltageCodeMapping("0x0A037C01", "0x0A037C01",
                        "0x0A036C01", "0x0A036C01", "0x0A036C01");
                break; // 0x0A03 PROC Vtt

            case 38:
                codeHolder = new VoltageCodeMapping("0x0A02DC01", "0x0A02DC01",
                        "0x0A02CC01", "0x0A02CC01", "0x0A02CC01");
                break; // 0x0A02 Nbridge Vtt

            case 39:
                codeHolder = new VoltageCodeMapping("0x0A031C01", "0x0A031C01",
                        "0x0A030C01", "0x0A030C01", "0x0A030C01");
                break; // 0x0A03 Nbridge Vdd

            case 40:
                codeHolder = new VoltageCodeMapping("0x0E840402", "0x0E840402",
                        "0x0E840802", "0x0E840802", "0x0E840802");
                break; // 0x0E84 bbu bypass relay

            default:
                codeHolder = null;
                break;
            }
            // Positions 16 to 20, and any index above 40, land here as null through the default
            // branch.
            readingCodeMapping[position] = codeHolder;
        }
        // This caps the positions scanned in addStatus at the last entry of the table, so every
        // stored entry, including position 40, can be reported.
        maxSupportedPos = readingCodeMapping.length - 1;
    } // ends static initializer

    /**
     * spfactory must be non-null because it is dereferenced immediately.
     */
    public VoltageStatusProvider(SPInterfaceFactory spfactory) {
        factory = spfactory;
        // The provider is fetched once and reused for every addStatus call; a null result is
        // tolerated and checked there.
        sbvProvider = factory.getSystemBoardVoltageProvider(true);
        ASMLog.verbose.println("VoltageStatusProvider.VoltageStatusProvider("
                + spfactory + ")");
    }

    /**
     * Appends to status in place and returns nothing; failures are logged rather than thrown, so
     * callers always get back whatever entries could be built.
     */
    public void addStatus(Vector status) {

        boolean[] supported = null;
        double[] voltages = null;
        VoltageThresholds thresholds[] = null;
        if (sbvProvider == null) {
            return;
        }

        try {
            // The outer try covers only this call; if it fails nothing is added and only the error
            // is logged.
            supported = sbvProvider.sbVoltageSupported();

            try {
                // Both arrays are fetched before any status is added, so an exception from either
                // one leads to the fallback branch with status still untouched by this method.
                voltages = sbvProvider.sbCurrentVoltage();
                thresholds = sbvProvider.sbVoltageThresholds();

                // The bound is the smaller of supported.length and maxSupportedPos + 1; voltages
                // and thresholds are assumed to be at least as long as the indexes reached here.
                for (int i = 0; i < supported.length
                     && i <= maxSupportedPos; i++) {
                    if (supported[i]) {
                        // A supported position with no mapping is skipped silently, as is a
                        // reading equal to -99.99, which serves as the marker for no value.
                        VoltageCodeMapping vcodeMap = readingCodeMapping[i];
                        // If there is an entry for this voltage and a valid
                        // reading is available
                        if (vcodeMap != null
                           && voltages[i] != -99.99) {
                            // thresholds[i] is passed as is, and processVoltageStatus decides
                            // which of its limits are usable.
                            processVoltageStatus(voltages[i], thresholds[i],
                                vcodeMap, status);
                        }
                    }
                }
            } catch (SPException spx) {
                // Because the first fetch already succeeded, supported holds the flags, and each
                // supported mapped position gets severity 0 with its normal code, so the caller
                // still sees an entry per sensor.
                if (supported != null) {
                    for (int i = 0; i < supported.length
                            && i <= maxSupportedPos; i++) {
                        if (supported[i]) {
                            VoltageCodeMapping vcodeMap = readingCodeMapping[i];
                            if (vcodeMap != null) {
                                // Severity 0 matches the value processVoltageStatus uses for an
                                // in-range reading.
                                byte[] code = StringHelper.toByteArray(vcodeMap.normal);
                                status.add(new MonitoredEntityStatus(
                                        0, code));
                            }
                        }
                    }
                } // end if
                // Logged after the fallback entries are added, so the log does not mark a missing
                // report.
                ASMLog.error.println("VoltageStatusProvider.addStatus() unable to retrieve current voltages or thresholds" + spx );
            }
        } catch (SPException spx) {
            // Reached only when the supported list itself is unavailable; in that case no entries
            // are added for any position.
            ASMLog.error.println("VoltageStatusProvider.addStatus() unable to retrieve supported voltages " + spx);
        }
    }

    /**
     *
     * @param voltage
     *            voltage whose status is needed
     * @param threshold
     *            current voltage's thresholds
     * @param codeHolder
     *            current voltage's mapping to status codes
     * @param status
     *            Vector into which the MonitoredEntityStatus should be added;
     *            the status code string is converted to a byte array
     */
    void processVoltageStatus(double voltage, VoltageThresholds threshold,
        VoltageCodeMapping codeHolder, Vector status) {
        // Becomes true as soon as any threshold getter returns without an exception, even if its
        // value is -99.99; this alone decides whether the normal code is reported at the end.
        boolean bFoundThreshValues = false;

        // Check cutoffs first, then warnings
        double threshValue = -99.99;
        // Limits are checked in a fixed order: high cutoff, high warning, low cutoff, low warning.
        // The first match returns, so a voltage yields at most one entry. The soft shutdown limit
        // is preferred and the hard one is tried only when the soft getter throws.
        try {
            threshValue = threshold.getHighSoftShutdown();
            bFoundThreshValues = true;
        } catch (SPException spx) {
            try {
                threshValue = threshold.getHighHardShutdown();
                bFoundThreshValues = true;
            } catch (SPException spx2) {
            }
        }

        // A value of -99.99 means no limit was available, so the comparison is skipped; the
        // comparison is inclusive, so a reading exactly at the limit counts as crossed.
        if (threshValue != -99.99) {
            if (voltage >= threshValue) {
                ASMLog.verbose.println("VoltageStatusProvider.processVoltageStatus() found high cutoff:");
                ASMLog.verbose.println("    voltage = " + voltage);
                ASMLog.verbose.println("    high cutoff threshold = " + threshValue);
                byte[] code = StringHelper.toByteArray(codeHolder.highCutoff);
                status.add(new MonitoredEntityStatus(
                        1, code));
                return;
            }
        }

        // Reset so a value left from the previous check is never compared against the wrong limit.
        // Example: with a high cutoff of 13.2, a high warning of 12.6 and a reading of 12.7, the
        // first check fails and this one matches, adding highAlert with severity 1.
        threshValue = -99.99;
        try {
            threshValue = threshold.getHighWarning();
            bFoundThreshValues = true;
        } catch (SPException spx) {
        }
        if (threshValue != -99.99) {
            if (voltage >= threshValue) {
                ASMLog.verbose.println("VoltageStatusProvider.processVoltageStatus() found high warning:");
                ASMLog.verbose.println("    voltage = " + voltage);
                ASMLog.verbose.println("    high warning threshold = " + threshValue);
                byte[] code = StringHelper.toByteArray(codeHolder.highAlert);
                status.add(new MonitoredEntityStatus(
                        1, code));
                return;
            }
        }

        // Low limits use <=. With a low cutoff of 10.8 and a reading of 10.8, lowCutoff is added
        // even if a low warning of 11.4 would also match, because cutoffs are checked first.
        threshValue = -99.99;
        try {
            threshValue = threshold.getLowSoftShutdown();
            bFoundThreshValues = true;
        } catch (SPException spx) {
            try {
                threshValue = threshold.getLowHardShutdown();
                bFoundThreshValues = true;
            } catch (SPException spx2) {
            }
        }
        // Reached only when neither high limit matched, so a reading at or above a high limit
        // never reaches the low checks, even if the limits overlap.
        if (threshValue != -99.99) {
            if (voltage <= threshValue) {
                ASMLog.verbose.println("VoltageStatusProvider.processVoltageStatus() found low cutoff:");
                ASMLog.verbose.println("    voltage = " + voltage);
                ASMLog.verbose.println("    low cutoff threshold = " + threshValue);
                byte[] code = StringHelper.toByteArray(codeHolder.lowCutoff);
                status.add(new MonitoredEntityStatus(
                        1, code));
                return;
            }
        }

        // The low warning has no shutdown fallback; if its getter throws, this check is skipped.
        threshValue = -99.99;
        try {
            threshValue = threshold.getLowWarning();
            bFoundThreshValues = true;
        } catch (SPException spx) {
        }

        if (threshValue != -99.99) {
            if (voltage <= threshValue) {
                ASMLog.verbose.println("VoltageStatusProvider.processVoltageStatus() found low warning:");
                ASMLog.verbose.println("    voltage = " + voltage);
                ASMLog.verbose.println("    low warning threshold = " + threshValue);
                byte[] code = StringHelper.toByteArray(codeHolder.lowAlert);
                status.add(new MonitoredEntityStatus(
                        1, code));
                return;
            }
        }

        // Example: with limits 13.2, 12.6, 10.8 and 11.4 and a reading of 12.0, no check matches
        // and the normal code is added with severity 0. If every getter threw, the flag stays
        // false and nothing is added for this voltage.
        if (bFoundThreshValues) {
            byte[] code = StringHelper.toByteArray(codeHolder.normal);
            status.add(new MonitoredEntityStatus(
                    0, code));
        }
    } // end processVoltageStatus()

} // end of class VoltageStatusProvider
