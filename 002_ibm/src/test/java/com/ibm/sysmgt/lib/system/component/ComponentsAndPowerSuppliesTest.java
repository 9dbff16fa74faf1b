package com.ibm.sysmgt.lib.system.component;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;

import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J20: CPU, DIMM, DASD and power supply providers and the fuel gauge, against the SP stand-in. */
class ComponentsAndPowerSuppliesTest {
    static StandInSP falcon;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.42");
    }

    @AfterAll
    static void stop() {
        falcon.close();
    }

    @Test
    void componentsPowerSuppliesAndFuelGauge() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        CPUProviderInterface cpu = factory.getCPUProvider(false);
        assertEquals(2, cpu.maxCPU());
        assertEquals(3000, cpu.cpuSpeed());
        assertTrue(cpu.installedCPU()[1]);

        DIMMProviderInterface dimm = factory.getDIMMProvider(false);
        assertArrayEquals(new int[] {1024, 512}, dimm.DIMMSize());
        assertEquals(1536, dimm.memoryInstalled());
        assertEquals("M368L3223ETN-CCC", dimm.DIMMPartNumber(2));
        assertEquals("12345678", dimm.DIMMSerialNumber(1));
        assertThrows(ComponentNotInstalledException.class, () -> dimm.DIMMSize(3));

        DASDProviderInterface dasd = factory.getDASDProvider(false);
        assertEquals(8, dasd.busCount());
        assertArrayEquals(new boolean[] {true, true, false}, Arrays.copyOf(dasd.scsiIDUsed(1), 3));

        PowerSupplyProviderInterface ps = factory.getPowerSupplyProvider(false);
        assertArrayEquals(new boolean[] {true, true}, ps.PSInstalled());

        FuelGaugeProviderInterface gauge = factory.getFuelGaugeProvider(false);
        assertEquals(3, gauge.numberOfAvailablePS());
        assertEquals(1, gauge.numberOfFailedPS());
        assertArrayEquals(new boolean[] {false, false, true, false}, gauge.getPSFailed());
        assertEquals(1300, gauge.rMaxPowerPossible());
        assertTrue(gauge.rRedundancyStatus());
        assertTrue(gauge.rMonitorRedundancy());
        assertTrue(gauge.wMonitorRedundancy(false));
        assertFalse(factory.getFuelGaugeProvider(false).rMonitorRedundancy());
        base.logoff();
    }
}
