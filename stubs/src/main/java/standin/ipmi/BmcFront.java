/*
 * Stand-in, not the project's code: the RMCP/ASF front of the IPMI BMC stand-in, written from the
 * RMCP, ASF 1.0 and ASF 2.0 (RSP/RAKP) wire formats. Debian's ipmi_sim is the BMC; this front does
 * only what ipmi_sim lacks and hands every IPMI request on to it:
 *  - UDP 623: IPMI packets (RMCP class 7) are relayed unchanged to ipmi_sim's LAN port (an IPMI 1.5 Set
 *    LAN Configuration Parameters also goes to its serial port inside set in progress / commit); ASF
 *    messages (class 6) get the RMCP acknowledgement, a Pong for a Ping, and reset / power up /
 *    power down / power cycle become Chassis Control requests on ipmi_sim's serial port (VM codec).
 *  - UDP 664: ASF 2.0 RSP sessions: Open Session, RAKP messages 1-3 (RAKP-HMAC-SHA1), then the same
 *    ASF messages with the HMAC-SHA1-96 integrity trailer, and Close Session.
 * The keys Ku and Kg (20 bytes each, hex) are read from its data file, e.g. stubs/ipmi/asf.dat.
 *
 * Usage: java standin.ipmi.BmcFront FRONT-ADDRESS IPMI_SIM-ADDRESS [DATA-FILE]
 * (ipmi_sim's LAN port is 623 and its serial port 9002 on IPMI_SIM-ADDRESS, as stubs/ipmi/lan.conf sets.)
 */
package standin.ipmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BmcFront implements AutoCloseable {
    static final byte[] IANA_ASF = {0, 0, 0x11, (byte) 0xBE};

    final InetAddress bmc;
    final byte[] ku, kg;
    final DatagramSocket rmcp, secure;
    final Map<SocketAddress, DatagramSocket> relays = new HashMap<>();
    final Map<Long, Session> sessions = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int serialSeq;

    /** One ASF 2.0 session; sidM is the console's id, sidC ours. */
    static class Session {
        long sidM, sidC, inSeq, outSeq;
        byte[] rm, rc, sik, user = new byte[0];
        int role;
    }

    public static void main(String[] args) throws Exception {
        new BmcFront(InetAddress.getByName(args[0]), InetAddress.getByName(args[1]),
                args.length > 2 ? args[2] : null);
        Thread.currentThread().join(); // serves until killed
    }

    public BmcFront(InetAddress front, InetAddress bmc, String dataFile) throws IOException {
        this.bmc = bmc;
        Properties keys = new Properties();
        if (dataFile != null) {
            try (Reader in = Files.newBufferedReader(Paths.get(dataFile))) {
                keys.load(in);
            }
        }
        ku = hex(keys.getProperty("ku", ""));
        kg = hex(keys.getProperty("kg", ""));
        rmcp = new DatagramSocket(new InetSocketAddress(front, 623));
        secure = new DatagramSocket(new InetSocketAddress(front, 664));
        listen(rmcp, false);
        listen(secure, true);
    }

    public void close() {
        rmcp.close();
        secure.close();
        synchronized (relays) {
            relays.values().forEach(DatagramSocket::close);
        }
    }

    void listen(DatagramSocket socket, boolean rsp) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[1024];
            while (!socket.isClosed()) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                    byte[] d = Arrays.copyOf(p.getData(), p.getLength());
                    if (rsp) {
                        secure(d, p.getSocketAddress());
                    } else if (d.length >= 4 && d[0] == 6 && d[3] == 7) {
                        relay(d, p.getSocketAddress());
                    } else if (d.length >= 12 && d[0] == 6 && d[3] == 6) {
                        for (byte[] out : asf(d, 0, null)) {
                            send(rmcp, out, p.getSocketAddress());
                        }
                    }
                } catch (Exception e) {
                    if (!socket.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Hands an IPMI packet to ipmi_sim on a socket of its own per console, and its replies back. */
    void relay(byte[] d, SocketAddress console) throws IOException {
        DatagramSocket s;
        synchronized (relays) {
            s = relays.get(console);
            if (s == null) {
                s = new DatagramSocket(0, rmcp.getLocalAddress());
                relays.put(console, s);
                DatagramSocket r = s;
                Thread t = new Thread(() -> {
                    byte[] buf = new byte[1024];
                    while (!r.isClosed()) {
                        DatagramPacket p = new DatagramPacket(buf, buf.length);
                        try {
                            r.receive(p);
                            send(rmcp, Arrays.copyOf(buf, p.getLength()), console);
                        } catch (IOException e) {
                            // closed
                        }
                    }
                });
                t.setDaemon(true);
                t.start();
            }
        }
        // IPMI 1.5 Set LAN Configuration Parameters: ipmi_sim stores it only inside set in progress ...
        // commit, which IPMI 1.5 leaves optional, so the same write goes to its serial port wrapped in them
        int m = d[4] == 0 ? 13 : 29; // message length after auth type, sequence, session id [, auth code]
        if (d[4] != 6 && d.length > m + 8 && (d[m + 2] & 0xff) >> 2 == 0x0C && d[m + 6] == 1) {
            byte[] set = Arrays.copyOfRange(d, m + 7, m + (d[m] & 0xff));
            for (byte[] w : new byte[][] {{set[0], 0, 1}, set, {set[0], 0, 2}, {set[0], 0, 0}}) {
                bmcRequest(0x0C, 0x01, w);
            }
        }
        s.send(new DatagramPacket(d, d.length, bmc, 623));
    }

    /** A datagram on 664: RSP header [session id][sequence], then RMCP and ASF. */
    synchronized void secure(byte[] d, SocketAddress console) throws IOException {
        if (d.length < 20 || d[8] != 6) {
            return;
        }
        long sid = u32(d, 0);
        Session s = null;
        if (sid != 0) {
            s = sessions.get(sid);
            long seq = u32(d, 4);
            if (s == null || s.sik == null || seq <= s.inSeq) {
                return;
            }
            int mac = trailer(d[11] < 0 ? 12 : 20 + (d[19] & 0xff));
            if (d.length < mac + 12 || !Arrays.equals(Arrays.copyOfRange(d, mac, mac + 12),
                    Arrays.copyOf(hmac(s.sik, Arrays.copyOf(d, mac)), 12))) {
                return;
            }
            s.inSeq = seq;
        }
        if ((d[11] & 0x80) != 0) {
            return;
        }
        for (byte[] out : asf(d, 8, s)) {
            byte[] p;
            if (s == null || s.sik == null) {
                p = new byte[8 + out.length];
                System.arraycopy(out, 0, p, 8, out.length);
            } else {
                int mac = trailer(8 + out.length);
                p = new byte[mac + 12];
                System.arraycopy(out, 0, p, 8, out.length);
                put32(p, 0, s.sidM);
                put32(p, 4, ++s.outSeq);
                p[mac - 2] = (byte) (mac - 2 - 8 - out.length);
                p[mac - 1] = 6;
                System.arraycopy(hmac(s.sik, Arrays.copyOf(p, mac)), 0, p, mac, 12);
            }
            send(secure, p, console);
        }
        if (s != null && s.sik != null && d[12 + 4] == (byte) 0x84) {
            sessions.remove(s.sidC);
        }
    }

    /** Offset of the integrity data for a message that ends at end: pad to 4 with pad length and next header. */
    static int trailer(int end) {
        return (end + 2 + 3) / 4 * 4;
    }

    /**
     * Answers one ASF message whose RMCP header is at r: the RMCP acknowledgement (when asked for),
     * then the response, if the message type has one.
     */
    byte[][] asf(byte[] d, int r, Session s) throws IOException {
        byte[] ack = {6, 0, d[r + 2], (byte) (d[r + 3] | 0x80)};
        int type = d[r + 8] & 0xff, tag = d[r + 9] & 0xff, a = r + 12;
        byte[] rsp = null;
        switch (type) {
            case 0x80: // Ping: entities ASF 1.0 + IPMI, interactions: RMCP security extensions
                rsp = response(0x40, tag, 0, 0, 0x11, (byte) 0xBE, 0, 0, 0, 0, 0x81, 0x80, 0, 0, 0, 0, 0, 0);
                break;
            case 0x10: // reset, power up, power down, power cycle -> Chassis Control 3, 1, 0, 2
            case 0x11:
            case 0x12:
            case 0x13:
                if (r == 0 || (s != null && s.sik != null)) {
                    byte[] control = {3, 1, 0, 2};
                    bmcRequest(0x00, 0x02, control[type - 0x10]);
                }
                break;
            case 0x83: // Open Session
                if (r > 0 && s == null) {
                    Session n = new Session();
                    n.sidM = u32(d, a);
                    do {
                        n.sidC = random.nextInt() & 0xffffffffL;
                    } while (n.sidC == 0 || sessions.containsKey(n.sidC));
                    sessions.put(n.sidC, n);
                    rsp = response(0x43, tag, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            1, 0, 0, 8, 1, 0, 0, 0, 2, 0, 0, 8, 1, 0, 0, 0);
                    put32(rsp, 12 + 4, n.sidM);
                    put32(rsp, 12 + 8, n.sidC);
                }
                break;
            case 0xC0: // RAKP message 1 -> 2
                if (r > 0 && s == null) {
                    Session n = sessions.get(u32(d, a));
                    rsp = response(0xC1, tag, new int[52]);
                    if (n == null || n.sik != null) {
                        rsp[12] = 2; // invalid session id
                        break;
                    }
                    n.rm = Arrays.copyOfRange(d, a + 4, a + 20);
                    n.role = d[a + 20];
                    n.user = Arrays.copyOfRange(d, a + 24, a + 24 + (d[a + 23] & 0xff));
                    n.rc = new byte[16];
                    random.nextBytes(n.rc);
                    byte[] guid = Arrays.copyOfRange(bmcRequest(0x06, 0x37), 1, 17);
                    put32(rsp, 12 + 4, n.sidM);
                    System.arraycopy(n.rc, 0, rsp, 12 + 8, 16);
                    System.arraycopy(guid, 0, rsp, 12 + 24, 16);
                    byte[] m = cat(Arrays.copyOfRange(rsp, 16, 20), be32(n.sidC), n.rm, n.rc, guid,
                            new byte[] {(byte) n.role, (byte) n.user.length}, n.user);
                    System.arraycopy(hmac(ku, m), 0, rsp, 12 + 40, 12);
                }
                break;
            case 0xC2: // RAKP message 3: checked with Ku; starts the session after the acknowledgement
                if (r > 0 && s == null) {
                    Session n = sessions.get(u32(d, a + 4));
                    if (n != null && n.rc != null && n.sik == null && d[a] == 0) {
                        byte[] role = {(byte) n.role, (byte) n.user.length};
                        byte[] m = cat(n.rc, be32(n.sidM), role, n.user);
                        if (Arrays.equals(Arrays.copyOf(hmac(ku, m), 12), Arrays.copyOfRange(d, a + 8, a + 20))) {
                            n.sik = hmac(kg, cat(n.rm, n.rc, role, n.user));
                        } else {
                            sessions.remove(n.sidC);
                        }
                    }
                }
                break;
            case 0x84: // Close Session
                if (s != null && s.sik != null) {
                    rsp = response(0x44, tag, 0, 0, 0, 0);
                }
                break;
            default:
                break;
        }
        boolean acked = (d[r + 2] & 0xff) != 0xff;
        if (rsp == null) {
            return acked ? new byte[][] {ack} : new byte[0][];
        }
        return acked ? new byte[][] {ack, rsp} : new byte[][] {rsp};
    }

    /** An ASF message without acknowledgement: RMCP header, ASF header, data. */
    static byte[] response(int type, int tag, int... data) {
        byte[] m = new byte[12 + data.length];
        m[0] = 6;
        m[2] = (byte) 0xff;
        m[3] = 6;
        System.arraycopy(IANA_ASF, 0, m, 4, 4);
        m[8] = (byte) type;
        m[9] = (byte) tag;
        m[11] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            m[12 + i] = (byte) data[i];
        }
        return m;
    }

    /** Sends one IPMI request to ipmi_sim's serial port and returns [completion code][data]. */
    synchronized byte[] bmcRequest(int netFn, int cmd, byte... data) throws IOException {
        // one connection per request, ended only after ipmi_sim has seen it end: ipmi_sim takes one
        // connection at a time and dies of SIGPIPE when it writes to one already closed
        try (Socket serial = new Socket(bmc, 9002)) {
            serial.setSoTimeout(5000);
            byte[] rsp = serialExchange(serial, ++serialSeq, netFn << 2, cmd, data);
            serial.shutdownOutput();
            while (serial.getInputStream().read() >= 0) {
                // until ipmi_sim closes its end
            }
            return rsp;
        }
    }

    /**
     * Writes one IPMI request as a VM codec message ([seq][netFn<<2|lun][cmd][data][checksum]; 0xA0,
     * 0xA1 and 0xAA escaped by 0xAA and b|0x10; 0xA0 ends it) and returns the reply's [cc][data].
     */
    public static byte[] serialExchange(Socket serial, int seq, int netFnLun, int cmd, byte[] data)
            throws IOException {
        byte[] m = new byte[4 + data.length];
        m[0] = (byte) seq;
        m[1] = (byte) netFnLun;
        m[2] = (byte) cmd;
        System.arraycopy(data, 0, m, 3, data.length);
        int sum = 0;
        for (int i = 0; i < m.length - 1; i++) {
            sum += m[i];
        }
        m[m.length - 1] = (byte) -sum;
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (byte b : m) {
            if (b == (byte) 0xA0 || b == (byte) 0xA1 || b == (byte) 0xAA) {
                frame.write(0xAA);
                frame.write(b | 0x10);
            } else {
                frame.write(b);
            }
        }
        frame.write(0xA0);
        OutputStream out = serial.getOutputStream();
        frame.writeTo(out);
        out.flush();
        InputStream in = serial.getInputStream();
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0; c = in.read()) {
            if (c == 0xAA) {
                msg.write(in.read() & ~0x10);
            } else if (c == 0xA1) {
                msg.reset(); // a command of the VM protocol, not a message
            } else if (c == 0xA0) {
                byte[] rsp = msg.toByteArray();
                msg.reset();
                if (rsp.length >= 5 && rsp[0] == m[0] && rsp[2] == m[2]) {
                    return Arrays.copyOfRange(rsp, 3, rsp.length - 1);
                }
            } else {
                msg.write(c);
            }
        }
        throw new IOException("no reply from ipmi_sim's serial port");
    }

    static void send(DatagramSocket socket, byte[] d, SocketAddress to) throws IOException {
        socket.send(new DatagramPacket(d, d.length, to));
    }

    static byte[] hmac(byte[] key, byte[] text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[20] : key, "HmacSHA1"));
            return mac.doFinal(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    static long u32(byte[] d, int i) {
        return ((d[i] & 0xffL) << 24) | ((d[i + 1] & 0xff) << 16) | ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
    }

    static byte[] be32(long v) {
        byte[] b = new byte[4];
        put32(b, 0, v);
        return b;
    }

    static void put32(byte[] d, int i, long v) {
        d[i] = (byte) (v >> 24);
        d[i + 1] = (byte) (v >> 16);
        d[i + 2] = (byte) (v >> 8);
        d[i + 3] = (byte) v;
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
