/*
 * Checks the CPU, DIMM, DASD, power supply and fuel gauge providers against the StandInSP server
 * loaded from falcon.sp. All providers come from one SPInterfaceFactory built on a single
 * logged-on socket. The test changes the server's state mid-run, once by loading a DIMM blob and
 * once by adding a request handler, and then reads through the providers to see each change.
 */
package com.ibm.sysmgt.lib.system.component;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.sp.SPState;

/** CPU, DIMM, DASD and power supply providers and the fuel gauge, against the SP stand-in. */
class ComponentsAndPowerSuppliesTest {
    static StandInSP falcon;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.42");
    }

    @AfterAll
    static void stop() {
        // Runs once, after every test in the class has finished with the shared server.
        falcon.close();
    }

    @Test
    void componentsPowerSuppliesAndFuelGauge() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        // The three CPU values below are whatever falcon.sp holds for this system.
        CPUProviderInterface cpu = factory.getCPUProvider(false);
        assertEquals(2, cpu.maxCPU());
        assertEquals(3000, cpu.cpuSpeed());
        assertTrue(cpu.installedCPU()[1]);

        // DIMM 2 as in falcon.sp, made a PC100 part: clock cycle time 10 ns (byte 9 = a0), Intel frequency byte 126 = 100 MHz
        falcon.state().read("4.3.5.11.2 blob = 80 08 07 @5 02 @9 a0 @31 40 @64 ce @72 01 'M368L3223ETN-CCC' @91 00 01 @95 9abcdef0 @126 64 @128");
        // The provider is made after the blob above is loaded. DIMMFrequency then gives 133 for
        // DIMM 1 and 100 for the edited DIMM 2.
        DIMMProviderInterface dimm = factory.getDIMMProvider(false);
        assertArrayEquals(new int[] {133, 100}, dimm.DIMMFrequency());
        assertArrayEquals(new int[] {1024, 512}, dimm.DIMMSize());
        // 1536 is the sum of the two sizes reported above: 1024 + 512.
        assertEquals(1536, dimm.memoryInstalled());
        assertEquals("M368L3223ETN-CCC", dimm.DIMMPartNumber(2));
        assertEquals("12345678", dimm.DIMMSerialNumber(1));
        // Asking about a slot with no DIMM raises ComponentNotInstalledException rather than
        // returning zero.
        assertThrows(ComponentNotInstalledException.class, () -> dimm.DIMMSize(3));

        DASDProviderInterface dasd = factory.getDASDProvider(false);
        assertEquals(8, dasd.busCount());
        // Only the first three SCSI IDs of bus 1 are compared, because the returned array is
        // longer. IDs 0 and 1 are in use and ID 2 is free.
        assertArrayEquals(new boolean[] {true, true, false}, Arrays.copyOf(dasd.scsiIDUsed(1), 3));

        PowerSupplyProviderInterface ps = factory.getPowerSupplyProvider(false);
        assertArrayEquals(new boolean[] {true, true}, ps.PSInstalled());

        FuelGaugeProviderInterface gauge = factory.getFuelGaugeProvider(false);
        AtomicBoolean busy = new AtomicBoolean(true); // the first power supply status read (15.5.1) finds the SP busy
        // The handler answers only a 15.5.1 request, and only while busy is true. getAndSet clears
        // busy, so the reply with status 6 and no payload is sent once. Every other request gets
        // null from this handler.
        falcon.state().handlers.add(r -> Arrays.equals(new byte[] {15, 5, 1}, r.cmd()) && busy.getAndSet(false) ? new SPState.Reply(6, new byte[0]) : null);
        // The busy reply surfaces as CmdFailedException. The gauge is then asked again without any
        // reset.
        assertThrows(CmdFailedException.class, gauge::numberOfAvailablePS);
        assertEquals(3, gauge.numberOfAvailablePS(), "read again");
        assertEquals(1, gauge.numberOfFailedPS());
        // There are four supply slots, with only the third failed, which agrees with the count of
        // one from numberOfFailedPS.
        assertArrayEquals(new boolean[] {false, false, true, false}, gauge.getPSFailed());
        assertEquals(1300, gauge.rMaxPowerPossible());
        assertTrue(gauge.rRedundancyStatus());
        assertTrue(gauge.rMonitorRedundancy());
        assertTrue(gauge.wMonitorRedundancy(false));
        // A newly made provider reads false, so the write above changed the server's state and not
        // just the earlier provider object.
        assertFalse(factory.getFuelGaugeProvider(false).rMonitorRedundancy());
        base.logoff();
    }
}
