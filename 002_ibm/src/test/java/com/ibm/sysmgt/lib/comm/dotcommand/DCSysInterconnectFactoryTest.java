/*
 * Reaches devices on an SP's RS485 bus through SysInterconnectFactory, using a logged-on
 * DCSocketBase as the gateway. The first test logs on to a dot-command SP behind falcon's bus,
 * uses it and logs off, then checks that the gateway still answers directly. It also expects a
 * wrong password and an index past the bus members to throw. The second test finds a Hawk blade by
 * slot on the management module's bus and a BMC by UUID on falcon's bus. The BMC is served by an
 * ipmi_sim process run from a temp copy of the config, and the finally block stops it and deletes
 * that copy.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.SysInterconnectFactory;
import com.ibm.sysmgt.lib.comm.hawk.HawkRS485Base;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRS485Base;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.health.GenericSensor;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Devices behind an SP's RS485 bus (stubs/sp/falcon.sp and mm.sp, the RS485 bus section): a dot-command SP
 * (wiseman.sp), Hawk devices (hawk-*.hawk) and a BMC (ipmi_sim, from a copy of stubs/ipmi on 127.0.0.93).
 */
class DCSysInterconnectFactoryTest {
    static StandInSP falcon, mm;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.91");
        mm = StandInSP.start("mm.sp", "127.0.0.92");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
    }

    @Test
    void dotCommandSPBehindTheBus() throws Exception {
        DCSocketBase gateway = falcon.logon();
        SysInterconnectFactory bus = SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(gateway);
        DeviceTableEntry[] members = bus.getBusMembers();
        // The bus has three members, so the valid indexes are 0 to 2; index 3 is expected to fail
        // further down.
        assertEquals(3, members.length);
        assertEquals("867621X", members[0].getMachineTypeModel().getType() + members[0].getMachineTypeModel().getModel());
        DCRS485Base wiseman = (DCRS485Base) bus.getSysInterconnectBaseForIndex(0);
        // The bus base is given its user id and password before logon is called.
        wiseman.setUserid("USERID");
        wiseman.setPassword("PASSW0RD");
        wiseman.logon();
        SPInterfaceFactory factory = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(wiseman);
        assertEquals(DCCommSession.SP_TYPE_DOTCMD_WISEMAN, ((DCCommSession) factory.getSession()).getConnectedSPType());
        SvcProcIdProviderInterface id = factory.getSvcProcIdProvider(true);
        assertEquals("WISEMAN-1", id.getTextId());
        assertTrue(id.setTextId("WISEMAN-2"));
        assertEquals("WISEMAN-2", id.getTextId());
        // After this logoff the gateway is queried directly again. This checks that ending the
        // device session leaves the gateway usable.
        wiseman.logoff();
        assertEquals("SN#23A0001", falcon.factory(gateway).getSvcProcIdProvider(true).getTextId(), "the gateway answers again");

        // A second base for the same index gets a password that differs only in case, and its
        // logon is expected to be refused.
        DCRS485Base intruder = (DCRS485Base) bus.getSysInterconnectBaseForIndex(0);
        intruder.setUserid("USERID");
        intruder.setPassword("passw0rd");
        assertThrows(CommAccessException.class, intruder::logon);
        assertThrows(DestinationInvalidException.class, () -> bus.getSysInterconnectBaseForIndex(3));
        gateway.logoff();
    }

    @Test
    void hawkBladeBySlotAndBmcByUUID() throws Exception {
        DCSocketBase gateway = mm.logon();
        SysInterconnectFactory bus = SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(gateway);
        HawkRS485Base blade = (HawkRS485Base) bus.getSysInterconnectBaseForSlot(1);
        assertEquals("BLADE-1", SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(blade).getSvcProcIdProvider(true).getTextId());
        // The management module's gateway is closed here, because the BMC lookup below goes
        // through falcon's bus.
        gateway.logoff();

        Path dir = Files.createTempDirectory("bmc");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("../stubs/ipmi"))) {
            // Every loopback address in the copied files is rewritten to this class's BMC address,
            // so the simulator binds where this test looks and does not collide with other test
            // classes.
            for (Path f : files) Files.writeString(dir.resolve(f.getFileName()), Files.readString(f).replaceAll("127\\.0\\.0\\.\\d+", "127.0.0.93"));
        }
        // The simulator runs in the temp dir, so the relative lan.conf and bmc.emu names resolve
        // there, and its output goes to sim.log in the same dir.
        Process sim = new ProcessBuilder("ipmi_sim", "-c", "lan.conf", "-f", "bmc.emu", "-s", ".", "-n")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("sim.log").toFile()).start();
        try {
            // gateway and bus are reused, this time for falcon's bus.
            gateway = falcon.logon();
            bus = SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(gateway);
            IPMIRS485Base bmc = (IPMIRS485Base) bus.getSysInterconnectBaseForUUID("3a2b1c0d4e5f60718293a4b5c6d7e8f9");
            // A TreeMap sorts the entries by label, so the toString comparison below does not
            // depend on the order the sensors come back in.
            Map<String, String> sensors = new TreeMap<>();
            for (Object o : SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(bmc).getSensorProviderInterface(true).getSensors()) {
                sensors.put(((GenericSensor) o).getSensorLabel(), ((GenericSensor) o).getSensorValue());
            }
            assertEquals("{CPU Temp=Normal, Intrusion=Normal, Planar 12V=Lower Critical}", sensors.toString());
            gateway.logoff();
        } finally {
            sim.destroy();
            // The test waits for the process to exit before it deletes the directory the process
            // was writing sim.log into.
            sim.waitFor();
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse order visits files before the directory that holds them, so each
                // directory is already empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }
}
