/*
 * Exercises BladeCenterFactory, BladeCenterVPDFactory, ManagementModuleDiagnostics and the
 * component log against one SP started from mm.sp and shared by the class. The first test logs on
 * once and walks topology, KVM, blade policy, switches, serial over LAN, the event log and VPD
 * through that one base; each setter is followed by a getter, so every write is checked by reading
 * it back. The second test rewrites part of the shared state before it logs on, so that change is
 * visible to any later logon in the class. The third runs main in a child JVM, because the switch
 * definitions are found relative to the working directory.
 */
package com.ibm.sysmgt.lib.bladecenter;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterComponentLogEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterComponentLogProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterLogEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterLogEntryFilter;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.ManagementModuleDiagnostics;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A BladeCenter management module (the SP stand-in with mm.sp) through BladeCenterFactory and BladeCenterVPDFactory. */
class BladeCenterFactoryTest {
    static StandInSP mm;

    @BeforeAll
    static void start() throws Exception {
        mm = StandInSP.start("mm.sp", "127.0.0.85");
    }

    @AfterAll
    static void stop() {
        mm.close();
    }

    @Test
    void chassisBladesSwitchesSerialOverLanLogAndVpd() throws Exception {
        DCSocketBase base = mm.logon();
        BladeCenterFactory factory = BladeCenterFactory.getFactoryForCommProvider(base);
        TopologyProviderInterface topology = factory.getTopologyProvider();
        assertEquals(14, topology.getProcessorModuleSupportedCount());
        assertArrayEquals(new byte[] {5, 3}, topology.getMMStatus(), "MM 1 active, MM 2 redundant");
        assertEquals(2, topology.getBladeAssembly((byte) 3).getChildren().size(), "the blade in 3 and its card in 4");
        // This slot is one past the 14 counted above, so the provider is expected to reject it
        // with DataInvalidException.
        assertThrows(DataInvalidException.class, () -> topology.getBladeAssembly((byte) 15));

        ProcessorBladeControlInterface control = factory.getProcessorBladeControl();
        assertEquals(1, control.getKVMOwner());
        assertTrue(control.setKVMOwner(3));
        assertEquals(3, control.getKVMOwner());
        ProcessorBladePolicyInterface policy = factory.getProcessorBladePolicy();
        assertTrue(policy.getLocalPowerControlEnabled(3));
        assertTrue(policy.setLocalPowerControlEnabled(3, false));
        assertFalse(policy.getLocalPowerControlEnabled(3));
        assertTrue(factory.getSwitchModuleControl().getSwitchPoweredOn(1));

        SOLProviderInterface sol = factory.getSOLProviderInterface();
        assertEquals(4095, sol.getVLANID());
        assertTrue(sol.setVLANID(100));
        assertEquals(100, sol.getVLANID());
        assertTrue(sol.getBladeEnabled(1) && !sol.getBladeEnabled(3), "SOL on in blade 1, off in blade 3");

        BladeCenterLogProviderInterface log = factory.getLogProvider();
        assertEquals(2, log.getLogEntries().length);
        BladeCenterLogEntryFilter warnings = new BladeCenterLogEntryFilter();
        // The filter only takes effect on the read after setFilter. With type 'W' the two entries
        // seen above drop to one.
        warnings.setType((byte) 'W');
        log.setFilter(warnings);
        BladeCenterLogEntry[] entries = log.getLogEntries();
        assertEquals(1, entries.length);
        assertEquals("Blade 2 powered off.", entries[0].getMessageString());
        assertEquals("SERVPROC", entries[0].getLoggingSource());

        BladeCenterVPDFactory vpd = BladeCenterVPDFactory.getFactoryForCommProvider(base);
        // Fixed VPD fields keep their padding, so the part number is compared together with its
        // trailing spaces.
        assertEquals("32R1860     ", vpd.getSMVPDProviderForSlot(1).getHardwareVPD().getFixedData().get("part number"));
        assertEquals("YK1MM2", vpd.getMMVPDProviderForSlot(2).getHardwareVPD().getFixedData().get("serial number"));

        // The diagnostics and component log classes are built on the factory's session, cast to
        // DCCommSession, and not on the base.
        ManagementModuleDiagnostics diagnostics = new ManagementModuleDiagnostics((DCCommSession) factory.getSession());
        // This is called for its effect before the two queries below, which the test expects to
        // report what this call loaded.
        diagnostics.getChassisStatusAndBIST();
        assertFalse(diagnostics.failedChassisStatusBISTs());
        assertEquals(2, diagnostics.getNumberOfInstalledBlades());
        BladeCenterComponentLogEntry[] parts = new BladeCenterComponentLogProvider((DCCommSession) factory.getSession()).getComponentLogEntries();
        // strip() removes the field's padding before the FRU number is compared.
        assertEquals("13N0382", parts[0].getFruNumber().strip());
        base.logoff();
    }

    /** Blade 1's second descriptor record is a card that starts in the blade's own slot. */
    @Test
    void bladeWithACardInItsOwnSlot() throws Exception {
        // This overrides blade 1's descriptor record in the shared state. It must come before
        // logon so that the topology read afterwards sees the changed record.
        mm.state().read("4.5.9.1 [01] = 01 01 01 01 02 00 01 01");
        DCSocketBase base = mm.logon();
        BladeAssembly blade = BladeCenterFactory.getFactoryForCommProvider(base).getTopologyProvider().getBladeAssembly((byte) 1);
        assertEquals(1, blade.getStartSlot());
        assertEquals(1, blade.getEndSlot());
        base.logoff();
    }

    /** The *.SMDef files ship in the classes directory's extensions/ and are read from ../classes/extensions. */
    @Test
    void switchCapabilitiesComeFromTheShippedDefinitions() throws Exception {
        // Runs this class's main in a new JVM with the same classpath. Its working directory is
        // target/test-classes, so the relative ../classes/extensions path resolves to the built
        // extensions.
        Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), getClass().getName(), mm.address.getHostAddress())
                .directory(new File("target/test-classes")).redirectErrorStream(true).start();
        // Output and errors are merged and read to the end before waitFor, so a full pipe cannot
        // stall the child. The same text then serves as the failure message on a nonzero exit.
        String output = new String(child.getInputStream().readAllBytes()).strip();
        assertEquals(0, child.waitFor(), output);
        assertEquals("power true, ping true, full diagnostics false", output);
    }

    /** Run from a directory beside the classes directory: prints the switch module in bay 1's capabilities. */
    public static void main(String[] args) throws Exception {
        // The child JVM runs no @BeforeAll, so it points SPProperties at its own temp dir before
        // it logs on.
        StandInSP.initProperties();
        DCSocketBase base = new DCSocketBase(InetAddress.getByName(args[0]), "USERID", "PASSW0RD");
        base.logon();
        // The line printed below is the whole contract with the parent test, which compares it as
        // one string.
        SwitchModuleCapabilities capabilities = BladeCenterFactory.getFactoryForCommProvider(base).getSwitchModuleControl().getCapabilities(1);
        System.out.println("power " + capabilities.getCapability(SwitchModuleCapabilities.CAP_BIT_CONTROL_POWER)
                + ", ping " + capabilities.getCapability(19) + ", full diagnostics " + capabilities.getCapability(13));
        base.logoff();
    }
}
