/*
 * Checks the sensor list, temperature and voltage thresholds, power supply voltages and the status
 * summary against the StandInSP server. Two helpers flatten library results into maps so
 * assertions can use plain text keys: sensors maps label to value text, and summary maps a hex
 * status code to its condition. One test briefly changes a fan reading in the shared server and
 * restores it in a finally block.
 */
package com.ibm.sysmgt.lib.system.health;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.SummaryStatusProvider;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;

import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Temperatures, voltages, fans and their thresholds, the sensor list and the status summary, against the SP stand-in. */
class HealthSensorsTest {
    static StandInSP falcon;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.41");
    }

    @AfterAll
    static void stop() {
        falcon.close();
    }

    /** The sensor list as the library's users show it: label to value text. */
    static Map<String, String> sensors(SPInterfaceFactory factory) throws Exception {
        // On a duplicate label, the later sensor overwrites the earlier one in this map.
        Map<String, String> shown = new HashMap<>();
        for (Object o : factory.getSensorProviderInterface(false).getSensors()) {
            GenericSensor sensor = (GenericSensor) o;
            // Labels and values are stripped of surrounding whitespace before use, so the
            // assertions compare bare text.
            shown.put(sensor.getSensorLabel().strip(), sensor.getSensorValue().strip());
        }
        return shown;
    }

    /** The status summary: code (hex) to condition. */
    static Map<String, Integer> summary(DCSocketBase base) {
        Map<String, Integer> status = new HashMap<>();
        for (Object o : SummaryStatusProvider.getSummaryStatusProvider(base).getStatus()) {
            MonitoredEntityStatus s = (MonitoredEntityStatus) o;
            // HexFormat.of() gives lowercase hex with no separators, so a four-byte code 04 21 d5
            // 01 becomes the key "0421d501".
            status.put(HexFormat.of().formatHex(s.getCode()), s.getCondition());
        }
        return status;
    }

    @Test
    void sensorsThresholdsAndStatusSummary() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        Map<String, String> shown = sensors(factory);
        assertEquals("Current Speed = 50 % of max", shown.get("Fan 1"));
        assertEquals("Normal, current reading = 42.5 degrees Celsius", shown.get("CPU 1 temperature"));
        assertEquals("Normal, current reading = 25 degrees Celsius", shown.get("Ambient temperature"));
        assertEquals("Normal, current reading = 5.02 Volts", shown.get("5 Voltage sensor"));
        assertEquals("Failed", shown.get("Power supply 3"));

        // These are the thresholds of CPU 2, and they are returned as one TemperatureThresholds
        // value.
        TemperatureThresholds cpu = factory.getCPUTemperatureProvider(false).cpuTemperatureThresholds(2);
        assertEquals(85.0, cpu.warning());
        assertEquals(90.0, cpu.softShutdown());
        // Board voltage thresholds are looked up by the rail's name string, here "3.3V".
        VoltageThresholds volts = factory.getSystemBoardVoltageProvider(false).sbVoltageThresholds("3.3V");
        assertEquals(3.14, volts.getLowWarning());
        assertEquals(3.63, volts.getHighHardShutdown());
        // falcon.sp has two CPUs, as maxCPU shows in ComponentsAndPowerSuppliesTest, so CPU 3 is
        // rejected with DataInvalidException.
        assertThrows(DataInvalidException.class, () -> factory.getCPUTemperatureProvider(false).cpuCurrentTemperatures(3));

        Map<String, Integer> status = summary(base);
        // Condition 0 marks a normal entity. Condition 1 is used both for a failed supply and for
        // one not installed.
        assertEquals(0, status.get("0421d501"), "CPU 1 below its warning threshold");
        assertEquals(1, status.get("08200003"), "power supply 3 failed");
        assertEquals(1, status.get("0821e004"), "power supply 4 not installed");
        assertEquals(0, status.get("06035800"), "the 5V board voltage within its thresholds");
        base.logoff();
    }

    @Test
    void memoryAreaIsJudgedByItsOwnThresholds() throws Exception {
        DCSocketBase base = falcon.logon();
        // The memory area has its own 50 C warning threshold, so its status does not depend on the
        // PCI area's lower one.
        assertEquals(50.0, falcon.factory(base).getSystemTemperatureProvider(false).memAreaTemperatureThresholds().warning());
        assertEquals(0, summary(base).get("0501d400"), "40 C is below the memory area's 50 C warning (the PCI area's is 39 C)");
        base.logoff();
    }

    @Test
    void powerSupplyVoltagesAreRead() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        // The supply number starts at 1. The returned readings are indexed from 0, with index 0 at
        // 5.05 V and index 2 at 12.02 V.
        double[] ps1 = factory.getPowerSupplyVoltageProvider(false).psCurrentVoltage(1);
        assertEquals(5.05, ps1[0]);
        assertEquals(12.02, ps1[2]);
        // The no-argument form returns one array per supply, so [0][0] is the same first reading
        // of supply 1.
        assertEquals(5.05, factory.getPowerSupplyVoltageProvider(false).psCurrentVoltage()[0][0]);
        assertEquals("Current reading = 12.02 Volts", sensors(factory).get("Power supply 1 12 volts"));
        base.logoff();
    }

    @Test
    void serviceProcessorTemperatureIsNamedAndAMissingFanIsNotInstalled() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        assertEquals("Current reading = 33 degrees Celsius", sensors(factory).get("Service processor temperature"));
        // The server is static and shared by every test in this class. The finally block writes
        // back 37 so that later tests still see fan 3 present.
        falcon.state().read("2.3.3 = ff");
        try {
            // With the reading set to ff, the third of three fans is reported as not installed.
            assertArrayEquals(new boolean[] {true, true, false}, factory.getFanProvider(false).fansInstalled());
            assertEquals("Not present", sensors(factory).get("Fan 3"));
        } finally {
            falcon.state().read("2.3.3 = 37");
        }
        base.logoff();
    }
}
