/*
 * Reads and writes multi-node partition data through DotCmdInterfaceFactory's partition getters on
 * one falcon-profile StandInSP shared by both tests. The first test reads the descriptor and
 * routing table at index 0 and finds the buffer at index 1 empty. It then builds a two-chassis
 * Complex in memory, writes it to that buffer and reads it back, and finally sets power-on boot
 * and the crash-dump socket. The second test issues a RIO ping and waits for the answer.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.SPMultiSPCmdFailedException;
import com.ibm.sysmgt.lib.partition.MultiSPProviderInterface;
import com.ibm.sysmgt.lib.partition.MultiSPQueryProviderInterface;
import com.ibm.sysmgt.lib.partition.MultiSPRouteTable;
import com.ibm.sysmgt.lib.partition.MultiSPRoutingProviderInterface;
import com.ibm.sysmgt.lib.partition.PartitionDescriptorProviderInterface;
import com.ibm.sysmgt.lib.partition.PingResponse;
import com.ibm.sysmgt.lib.partition.TopologyDiscoveryInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.DotCmdInterfaceFactory;
import com.ibm.util.UUID;

import java.time.Duration;
import java.util.HexFormat;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The partition getters of DotCmdInterfaceFactory against a multi-node Falcon (the SP stand-in). */
class PartitionProvidersTest {
    static StandInSP sp;

    @BeforeAll
    static void start() throws Exception {
        sp = StandInSP.start("falcon.sp", "127.0.0.84");
    }

    @AfterAll
    static void stop() {
        sp.close();
    }

    @Test
    void partitionOfAMultiNodeFalcon() throws Exception {
        DCSocketBase base = sp.logon();
        // The cast is needed because the partition getters live on DotCmdInterfaceFactory, not on
        // the SPInterfaceFactory that factory() returns.
        DotCmdInterfaceFactory factory = (DotCmdInterfaceFactory) sp.factory(base);
        MultiSPQueryProviderInterface query = factory.getMultiSPQueryProvider(true);
        assertTrue(query.primary());
        assertFalse(query.standalone());
        assertEquals(2, query.getPartitionState());
        MultiSPProviderInterface node = factory.getMultiSPProvider((byte) 0, true);
        assertEquals(1, node.rID());
        MultiSPRouteTable routes = factory.getMultiSPRoutingProvider((byte) 0, true).getRouteTable();
        assertArrayEquals(new String[] {"node2.example"}, routes.getHostNames());
        assertArrayEquals(new byte[] {2}, routes.getIDs());

        PartitionDescriptorProviderInterface active = factory.getPartitionDescriptorProvider((byte) 0, true);
        PartitionDescriptor pd = active.read();
        assertEquals("Partition 1", pd.getPartitionName());
        assertTrue(pd.isValid());
        assertEquals(1, pd.getCECDescriptors().length);
        assertEquals((short) 0xd90d, pd.getCRC16());

        // a new partition over two chassis, written to the old-configuration buffer, which is empty
        PartitionDescriptorProviderInterface old = factory.getPartitionDescriptorProvider((byte) 1, true);
        // An empty buffer is reported as SPMultiSPCmdFailedException carrying a status, not as
        // null. Callers check getStatus to tell a missing descriptor from other failures.
        SPMultiSPCmdFailedException none = assertThrows(SPMultiSPCmdFailedException.class, old::read);
        assertEquals(MultiNodePartitionFormatter.PT_NO_DESCRIPTOR, none.getStatus());
        MultiSPRoutingProviderInterface oldRoutes = factory.getMultiSPRoutingProvider((byte) 1, true);
        SPMultiSPCmdFailedException noTable = assertThrows(SPMultiSPCmdFailedException.class, oldRoutes::getRouteTable);
        assertEquals(MultiNodePartitionFormatter.PT_NO_ROUTING_TABLE, noTable.getStatus());
        UUID chassisA = new UUID(HexFormat.of().parseHex("8a3b1c2d4e5f60718293a4b5c6d7e8f9"));
        UUID chassisB = new UUID(HexFormat.of().parseHex("a1b2c3d4e5f60718293a4b5c6d7e8f91"));
        UUID partition = new UUID(HexFormat.of().parseHex("5a1e0000000000000000000000000002"));
        Complex complex = new Complex(new UUID(HexFormat.of().parseHex("c0de0000000000000000000000000001")));
        // The chassis are added first because the later addCEC and createPartition calls refer to
        // them by these UUIDs.
        assertTrue(complex.addChassis(chassisA, "node1.example", "USERID", "PASSW0RD"));
        assertTrue(complex.addChassis(chassisB, "node3.example", "USERID", "PASSW0RD"));
        assertTrue(complex.addCEC(chassisA, (byte) 1, (byte) 1, (byte) 3, (byte) 2));
        assertTrue(complex.addCEC(chassisB, (byte) 3, (byte) 1, (byte) 3, (byte) 2));
        assertTrue(complex.scalabilityLink((byte) 1, (byte) 0, (byte) 3, (byte) 0));
        assertTrue(complex.createPartition(partition, 2, "Partition 2", new UUID[] {chassisA, chassisB}, (byte) 1));
        assertTrue(old.write(complex, partition, chassisA));
        PartitionDescriptor written = old.read();
        assertEquals("Partition 2", written.getPartitionName());
        assertEquals(2, written.getCECDescriptors().length);
        // The CRC16 the SP returns for the written descriptor matches the one Complex computes
        // from its own data.
        assertEquals(complex.getCRC16(), written.getCRC16());
        // The route provider that failed earlier now answers, so a failed read is not kept as its
        // result. Only the second chassis's host is listed.
        assertArrayEquals(new String[] {"node3.example"}, oldRoutes.getRouteTable().getHostNames(), "read again, not the failed reply");
        assertEquals(1, factory.getMultiSPProvider((byte) 1, true).rID());

        assertTrue(factory.getPartitionControlProvider(true).wPartitionPowerOnBoot());
        factory.getOSCrashDumpInterface(true).setSocketInfo(new byte[] {127, 0, 0, 1}, (short) 6000);
        // Port 6000 is 0x1770, stored low byte first as 0x70, 0x17 after the four address bytes in
        // the state entry read by that key.
        assertArrayEquals(new byte[] {127, 0, 0, 1, 0x70, 0x17}, sp.state().get("33.1.3"));
        base.logoff();
    }

    @Test
    void rioPingIsAnsweredByTheNodeAtTheFarEnd() throws Exception {
        DCSocketBase base = sp.logon();
        TopologyDiscoveryInterface topology = ((DotCmdInterfaceFactory) sp.factory(base)).getTopologyDiscoveryInterface(true);
        // assertTimeout runs pingRIO to completion on the test thread and only fails afterwards if
        // it took over ten seconds. It does not interrupt a ping that hangs.
        PingResponse response = assertTimeout(Duration.ofSeconds(10), () -> topology.pingRIO(5));
        assertEquals(2, response.getRespondingCableId());
        // The responding UUID is the value used for chassisB in the other test, not the UUID of
        // the node that was logged on.
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f91", HexFormat.of().formatHex(response.getRespondingUUID()));
        base.logoff();
    }
}
