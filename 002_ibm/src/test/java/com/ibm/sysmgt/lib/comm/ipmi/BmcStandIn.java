package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.SPProperties;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.ipmi.BmcFront;

/**
 * Test helper: the IPMI BMC stand-in for one test class. ipmi_sim (Debian's openipmi) runs in a temp copy
 * of stubs/ipmi (lan.conf, bmc.emu, the data files and store.sh) on 127.0.0.29, and the RMCP/ASF front
 * standin.ipmi.BmcFront on 127.0.0.28 (UDP 623 and 664), the address the library is pointed at.
 */
public final class BmcStandIn implements AutoCloseable {
    public static final String ADDRESS = "127.0.0.28";
    /** The GUID lan.conf gives the BMC. */
    public static final String GUID = "3A2B1C0D4E5F60718293A4B5C6D7E8F9";

    public final Path dir;
    private final Process sim;
    private final BmcFront front;

    public BmcStandIn() throws Exception {
        dir = Files.createTempDirectory("bmc");
        // Only the top level of stubs/ipmi is copied, and Files.copy of a subdirectory would
        // arrive empty. The path is relative to the directory the tests run in.
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("../stubs/ipmi"))) {
            for (Path f : files) {
                Files.copy(f, dir.resolve(f.getFileName()));
            }
        }
        // The data directory lives inside dir, so close() deletes it with the rest of the copy.
        SPProperties.init(Files.createDirectory(dir.resolve("data")).toString());
        // Output and errors go to sim.log, which the startup failure below quotes.
        sim = new ProcessBuilder("ipmi_sim", "-c", "lan.conf", "-f", "bmc.emu", "-s", ".", "-n")
            .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("sim.log").toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(sim::destroy)); // also when a test class stops early
        // ready when the serial port has sent its greeting (ipmi_sim dies of SIGPIPE if a connection closes
        // before it has written there) and the LAN port answers an RMCP presence ping
        byte[] asfPing = {6, 0, (byte) 0xff, 6, 0, 0, 0x11, (byte) 0xbe, (byte) 0x80, 0, 0, 0};
        // Retries every 100 ms. It gives up after attempt 100, or at once if ipmi_sim has exited.
        for (int i = 0; ; i++) {
            try (Socket serial = new Socket("127.0.0.29", 9002); DatagramSocket ping = new DatagramSocket()) {
                serial.setSoTimeout(200);
                try {
                    // Ends on the 200 ms timeout, or on end of stream if the simulator closes
                    // first.
                    while (serial.getInputStream().read() >= 0) {
                    }
                } catch (SocketTimeoutException e) {
                    // greeting read
                }
                ping.setSoTimeout(200);
                ping.send(new DatagramPacket(asfPing, asfPing.length, serial.getInetAddress(), 623));
                // A timeout here is an IOException too, so a silent LAN port means another try.
                ping.receive(new DatagramPacket(new byte[64], 64));
                break;
            } catch (IOException e) {
                if (i == 100 || !sim.isAlive()) {
                    throw new IllegalStateException("ipmi_sim did not start: " + Files.readString(dir.resolve("sim.log")));
                }
                Thread.sleep(100);
            }
        }
        // The front starts only once the simulator answers, so it always has a live BMC behind it.
        front = new BmcFront(InetAddress.getByName(ADDRESS), InetAddress.getByName("127.0.0.29"), dir.resolve("asf.dat").toString());
    }

    /** A value from one of the stand-in's data files (lines NAME:VALUE), e.g. data("chassis.dat", "power"). */
    public String data(String file, String name) throws IOException {
        try (Stream<String> lines = Files.lines(dir.resolve(file))) {
            // Only the first matching line counts, and a missing name gives null. The colon keeps
            // "power" from matching a longer name that starts with it.
            return lines.filter(l -> l.startsWith(name + ":")).map(l -> l.substring(name.length() + 1)).findFirst().orElse(null);
        }
    }

    /** A LANBase logged on through the front. */
    public LANBase logon(String user, String password) throws Exception {
        LANBase base = new LANBase(ADDRESS, user, password);
        base.logon();
        return base;
    }

    @Override
    public void close() throws Exception {
        front.close();
        sim.destroy();
        // Waiting for the exit means the process holds nothing in dir while it is deleted.
        sim.waitFor();
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order deletes children before their directory, so each directory is empty
            // when its turn comes. Failed deletes are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
