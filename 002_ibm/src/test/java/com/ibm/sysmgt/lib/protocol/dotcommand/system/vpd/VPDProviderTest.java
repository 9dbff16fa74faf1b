/*
 * Reads chassis, POST/BIOS, firmware, planar and CPU EEPROM VPD from a falcon StandInSP through
 * the factory's providers, then reads only the chassis serial number from an mm instance. Both
 * instances are started once for the class, and each gets its own logon, which is logged off
 * before the next one is used.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.system.ChassisVPD;
import com.ibm.sysmgt.lib.system.PostBiosVPD;
import com.ibm.sysmgt.lib.system.component.EEPromVPD;
import com.ibm.sysmgt.lib.system.component.FirmwareVPD;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chassis, POST/BIOS, firmware, planar and EEPROM VPD through the factory's getters, against the SP stand-in. */
class VPDProviderTest {
    static StandInSP falcon, mm;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.32");
        mm = StandInSP.start("mm.sp", "127.0.0.33");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
    }

    @Test
    void vpdOfAFalconAndAManagementModule() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        ChassisVPD chassis = factory.getChassisVPDProvider(false).getChassisVPD();
        assertEquals("867442X", chassis.machineModel());
        assertEquals("23A0001", chassis.serialNumber());

        PostBiosVPD bios = factory.getPostBiosVPDProvider(false).getPostBiosVPD();
        assertEquals("IBE125AUS", bios.buildID());
        assertEquals("IBE125A.BIN", bios.filename());
        // The expected value is a GregorianCalendar at midnight in the default zone, built with
        // the month constant rather than a 0-based number.
        assertEquals(new GregorianCalendar(2005, Calendar.MARCH, 15), bios.date());
        assertEquals(25, bios.revision());

        VPDProviderInterface vpd = factory.getVPDProvider(false);
        FirmwareVPD fw = vpd.getASMApplicationFWVPD();
        assertEquals("RSE135A", fw.buildID());
        assertEquals("RSE135A.PKT", fw.filename());
        assertEquals("1.2.3", fw.version());
        assertEquals(new GregorianCalendar(2005, Calendar.JUNE, 2), fw.date());
        assertEquals("J1RK9B000001", vpd.getPlanarVPD()[0].serialNumber());
        // Bytes 256 to 264 of the raw VPD, read as 9 ASCII characters, hold the same build id that
        // PostBiosVPD.buildID reports.
        assertEquals("IBE125AUS", new String(vpd.getrawVPDData(), 256, 9, StandardCharsets.US_ASCII));

        EEPromVPD[] cpus = vpd.getCPUVPDData();
        assertEquals(2, cpus.length);
        assertEquals(EEPromVPD.VPDID_CPU, cpus[1].blockId());
        // The part number keeps its trailing spaces, padding it to 12 characters, and is compared
        // untrimmed.
        assertEquals("25R8889     ", cpus[1].partNumber());
        assertEquals("YK10CP000002", cpus[1].serialNumber());
        assertEquals("INTC", cpus[1].manufactureId());
        // cpus[1] is the second CPU block and reports slot 2.
        assertEquals(2, cpus[1].slotNumber());
        assertThrows(CmdUnsupportedException.class, vpd::getFPVPDData, "no front panel VPD on this SP");
        base.logoff();

        DCSocketBase mmBase = mm.logon();
        // On the mm instance, serialNumber is called on the chassis provider itself, with no
        // ChassisVPD fetched first.
        assertEquals("KQ12345", mm.factory(mmBase).getChassisVPDProvider(false).serialNumber());
        mmBase.logoff();
    }
}
