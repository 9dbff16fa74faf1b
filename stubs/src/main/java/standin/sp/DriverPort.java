/*
 * STAND-IN, not the real thing: the device end of the local device-driver stand-ins (the JNI libraries
 * built from stubs/driver/SPDriverBase.c and HawkDriverBase.c), on TCP 6092 of a loopback address. Each SP
 * stand-in serves one for its own state (SPStandIn starts it); a Hawk device is served alone:
 *
 *   java -cp stubs/target/classes standin.sp.DriverPort stubs/sp/hawk-avatar.hawk [127.0.0.1]
 *
 * One request a connection, [op][instance][length LE16][data], answered [rc][length LE16][data]:
 *   N  rc = the number of SP instances: 1 with an SP, else 0
 *   S  data is a SLIM packet for SP instance 0, answered by its state as over TCP: the reply packet
 *   W  waits for the SP's next event and answers it: a SLIM packet of type 5 (event) whose command is the
 *      event's id (5.2.x). An event whose trigger (the value stored under the same id) is 00 is dropped,
 *      as the SP raises enabled events only. rc 10 (cancelled) after a D
 *   D  cancels the waits (instance 255: of all instances); when none waits, the next wait is cancelled
 *   h  rc 0 when a Hawk device is served, else 1
 *   H  data is a Hawk request [type][data] for the device, answered [len][type][data]; rc 1 if unanswered
 * Other failures answer rc 1 (invalid handle). Events are queued with event(id, value).
 */
package standin.sp;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DriverPort implements Closeable {
    public static final int PORT = 6092;
    private static final int EVENT = 5, CANCELLED = 10;
    private static final Map<SPState, DriverPort> PORTS = new ConcurrentHashMap<>();
    private final SPState sp;
    private final HawkDevice hawk;
    private final ServerSocket server;
    private final Map<String, Object> connection = new HashMap<>();
    private final Deque<byte[]> events = new ArrayDeque<>();
    private int waiting, cancels;

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java standin.sp.DriverPort <Hawk data file> [loopback address, default 127.0.0.1]");
            System.exit(2);
        }
        String address = args.length > 1 ? args[1] : "127.0.0.1";
        new DriverPort(InetAddress.getByName(address), null, new HawkDevice(Path.of(args[0])));
        System.out.println("Hawk driver port for " + args[0] + " listening on " + address + " port " + PORT);
        Thread.currentThread().join();
    }

    /** Serves the SP state sp and the Hawk device hawk (either may be null) on the loopback address. */
    public DriverPort(InetAddress address, SPState sp, HawkDevice hawk) throws IOException {
        if (!address.isLoopbackAddress()) throw new IllegalArgumentException(address + " is not a loopback address");
        this.sp = sp;
        this.hawk = hawk;
        server = new ServerSocket(PORT, 50, address);
        if (sp != null) PORTS.put(sp, this);
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "driver port");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "driver port");
        t.setDaemon(true);
        t.start();
    }

    /** The driver port serving the SP state sp. */
    public static DriverPort of(SPState sp) {
        return PORTS.get(sp);
    }

    /** Queues an event of the SP: id as 5.2.1, its detail data a VALUE as in the data files. */
    public synchronized void event(String id, String value) {
        byte[] cmd = SPState.bytes(id), data = SPState.value(value, new byte[0]);
        byte[] p = new byte[6 + cmd.length + data.length];
        p[0] = EVENT;
        p[1] = (byte) cmd.length;
        p[2] = (byte) data.length;
        p[3] = (byte) (data.length >> 8);
        System.arraycopy(cmd, 0, p, 6, cmd.length);
        System.arraycopy(data, 0, p, 6 + cmd.length, data.length);
        events.add(p);
        notifyAll();
    }

    @Override
    public void close() throws IOException {
        if (sp != null) PORTS.remove(sp);
        server.close();
    }

    private void serve(Socket s) {
        try (s) {
            InputStream in = s.getInputStream();
            byte[] head = in.readNBytes(4);
            if (head.length < 4) return;
            byte[] data = in.readNBytes((head[2] & 0xFF) | (head[3] & 0xFF) << 8);
            int instance = head[1] & 0xFF, rc = 0;
            byte[] reply = new byte[0];
            switch (head[0]) {
                case 'N' -> rc = sp == null ? 0 : 1;
                case 'S' -> {
                    if (sp == null || instance != 0 || data.length < 6) rc = 1;
                    else reply = packet(data);
                }
                case 'W' -> {
                    byte[] event = sp == null || instance != 0 ? null : nextEvent();
                    if (event == null) rc = CANCELLED;
                    else reply = event;
                }
                case 'D' -> cancel();
                case 'h' -> rc = hawk == null ? 1 : 0;
                case 'H' -> {
                    byte[] frame = new byte[1 + data.length];
                    frame[0] = (byte) data.length;
                    System.arraycopy(data, 0, frame, 1, data.length);
                    byte[] answer = hawk == null || data.length == 0 ? null : hawk.answer(frame);
                    if (answer == null) rc = 1;
                    else reply = answer;
                }
                default -> rc = 1;
            }
            s.getOutputStream().write(new byte[] {(byte) rc, (byte) reply.length, (byte) (reply.length >> 8)});
            s.getOutputStream().write(reply);
        } catch (IOException | InterruptedException e) {
            // the driver went away
        }
    }

    /** The SP's reply packet to the SLIM packet p: [type][cmdLen][dataLen LE16][status][driver status] cmd data. */
    private byte[] packet(byte[] p) {
        int cmdLength = p[1] & 0xFF;
        byte[] cmd = Arrays.copyOfRange(p, 6, 6 + cmdLength);
        byte[] data = Arrays.copyOfRange(p, 6 + cmdLength, 6 + cmdLength + ((p[2] & 0xFF) | (p[3] & 0xFF) << 8));
        synchronized (connection) {
            return sp.packet(new SPState.Request(p[0], cmd, data, connection));
        }
    }

    /** The oldest queued event whose trigger is not off, waiting for one; null when cancelled. */
    private synchronized byte[] nextEvent() throws InterruptedException {
        waiting++;
        try {
            while (true) {
                if (cancels > 0) {
                    cancels--;
                    return null;
                }
                byte[] e = events.poll();
                if (e == null) {
                    wait();
                    continue;
                }
                byte[] trigger = sp.get(SPState.dotted(Arrays.copyOfRange(e, 6, 6 + e[1])));
                if (trigger == null || trigger.length == 0 || trigger[0] != 0) return e;
            }
        } finally {
            waiting--;
        }
    }

    private synchronized void cancel() {
        cancels = Math.max(waiting, 1);
        notifyAll();
    }
}
