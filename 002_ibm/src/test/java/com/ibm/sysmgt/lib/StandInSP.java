package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.SPException;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import standin.sp.SPState;
import standin.sp.SPStandIn;

/**
 * Test helper: a stand-in SP (standin.sp.SPStandIn, data from stubs/sp/) in-process on a loopback address,
 * and logons to it as the library's users make them. Give each test class its own address so ports 6090,
 * 6091 and 80 don't clash; taken so far: 127.0.0.21 (DotCmdLogonTest), 127.0.0.22 (HTTPServiceProcessorAccessorTest), 127.0.0.31 (SPIdentityAndClockTest), 127.0.0.32-33 (VPDProviderTest), 127.0.0.41-42 (HealthSensorsTest, ComponentsAndPowerSuppliesTest), 127.0.0.51-52 (SystemLogProviderTest), 127.0.0.53 (SystemPowerProviderTest), 127.0.0.61-64 (NetworkAndEventConfigTest), 127.0.0.71-73 (SerialUsersAndSPControlTest), 127.0.0.81-86 (FWUpdateFactoryTest, PartitionProvidersTest, BladeCenterFactoryTest, ExpDevInterfaceFactoryTest), 127.0.0.91-95 (DCSysInterconnectFactoryTest with ipmi_sim on .93, HawkCmdInterfaceFactoryTest), 127.0.0.101-109 (InbandAccessTest, InbandEventFactoryTest; also driver port 6092), 127.0.0.111 (ASMEventPollerTest).
 *
 * <pre>
 * static StandInSP sp;
 * &#64;BeforeAll static void start() throws Exception { sp = StandInSP.start("falcon.sp", "127.0.0.30"); }
 * &#64;AfterAll static void stop() { sp.close(); }
 * ... DCSocketBase base = sp.logon(); SPInterfaceFactory f = sp.factory(base); ... base.logoff();
 * </pre>
 */
public final class StandInSP implements AutoCloseable {
    public final SPStandIn standIn;
    public final InetAddress address;
    private static Path data;

    private StandInSP(SPStandIn standIn, InetAddress address) {
        this.standIn = standIn;
        this.address = address;
    }

    /** Starts the stand-in with stubs/sp/dataFile on address (127.0.0.x); the library's defaults file goes to a temp dir. */
    public static StandInSP start(String dataFile, String address) throws Exception {
        initProperties();
        return new StandInSP(SPStandIn.start(Path.of("../stubs/sp", dataFile), address), InetAddress.getByName(address));
    }

    /** Points SPProperties' defaults file at one temp dir a JVM, removed when the JVM exits. */
    public static synchronized void initProperties() throws IOException {
        if (data == null) {
            data = Files.createTempDirectory("asm-data");
            data.toFile().deleteOnExit();
            data.resolve("asmDefinitions.properties").toFile().deleteOnExit(); // deleted before its dir
        }
        SPProperties.init(data.toString());
    }

    /** The stand-in's state, to inspect or change with data-file lines (state().read("6.1 = 00")). */
    public SPState state() {
        return standIn.state();
    }

    /** A DCSocketBase logged on over TCP 6090 with the data file's user id and password. */
    public DCSocketBase logon() throws SPException {
        DCSocketBase base = new DCSocketBase(address, state().user(), state().password());
        base.logon();
        return base;
    }

    /** The factory the library's users get for a logged-on base. */
    public SPInterfaceFactory factory(DCSocketBase base) throws SPException {
        return SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(base);
    }

    /** A client TLS context that accepts the stand-in's self-signed key. */
    public static SSLContext trustAll() throws Exception {
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, new TrustManager[] {new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String type) {}
            public void checkServerTrusted(X509Certificate[] chain, String type) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        return ctx;
    }

    @Override
    public void close() {
        standIn.close();
    }
}
