/*
 * STAND-IN, not the real thing: the RS485 bus of a stand-in SP (an SPState.Handler), with the devices
 * behind it. The bus members are the records of the SP's stored 27.1 value (27 is the older list):
 *   27.1 = [rev 3][H = header bytes][F = fields a record][member count][01 = no more] then per member
 *          F ASCIIZ fields: name, FRU, serial, UUID (32 hex), SP type (hex), box id (hex), slot (hex), ...
 * A member named NAME is answered from the data file next to the SP's own: NAME.sp (a dot-command SP,
 * an SPState), NAME.hawk (a Hawk device, HawkDevice) or NAME.ipmi (a BMC: ipmi_sim, on the "serial ...
 * codec VM" channel that the file's line "serial ADDRESS PORT" names).
 *  - Write 27 [name\0 fru\0 serial\0]: selects a dot-command member; from then on every SLIM packet of
 *    the connection goes to it until a write of 34 (0x22, disconnect). It first takes the remote login:
 *    11.5.1 [userid\0] answers a 2-byte key, 11.5.2 [ciphered password\0] answers YOUAREIN or BADLOGIN;
 *    before that, commands answer status 8 (no permission).
 *  - Write 13.8.x [prefix][frame]: one command for a Hawk or IPMI member, found by x=1 UUID
 *    (32 chars\0), x=2 box serial (serial\0 box as 2 decimal digits\0), x=3 slot (2 decimal digits\0).
 *    Hawk frame [len+1][type][data][checksum], len = 1 + data length, checksum = -(type + data);
 *    the reply is the prefix and the device's answer framed the same way. IPMI frame
 *    [rsAddr][channel][lun][netFn][cmd][n][data x n]; reply [rsAddr][channel][lun][netFn][cmd][1+m][cc][data x m].
 *  An unknown member or target answers status 7 (device not available), a bad Hawk checksum status 1,
 *  a BMC that does not answer status 0x0A (RS485 timeout).
 */
package standin.sp;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import standin.ipmi.BmcFront;

public final class RS485Bus implements SPState.Handler {
    private static final SPState.Reply OK = new SPState.Reply(0, new byte[0]);
    private static final SPState.Reply NOT_AVAILABLE = new SPState.Reply(7, new byte[0]);
    private final SPState gateway;
    private final Path dir;
    private final Map<String, Object> targets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** One bus member: the fields of its 27.1 (or 27) record. */
    private record Member(String[] fields) {
        String field(int i) { return i < fields.length ? fields[i] : ""; }
        int number(int i) { return field(i).isEmpty() ? -1 : Integer.parseInt(field(i), 16); }
    }

    /** A dot-command member selected on one connection, with its own login and cursors. */
    private static final class Link {
        final SPState target;
        final Map<String, Object> connection = new HashMap<>();
        byte[] key;
        String user;
        boolean in;
        Link(SPState target) { this.target = target; }
    }

    /** The bus of gateway; members' data files are looked up in dir. */
    public RS485Bus(SPState gateway, Path dir) {
        this.gateway = gateway;
        this.dir = dir;
    }

    @Override
    public SPState.Reply answer(SPState.Request r) {
        String id = SPState.dotted(r.cmd());
        Link link = (Link) r.connection().get("rs485");
        if (link != null) {
            if (id.equals("34") && r.write()) {
                r.connection().remove("rs485");
                return OK;
            }
            return forward(link, r);
        }
        if (!r.write()) return null;
        if (id.equals("27")) {
            Member m = find(r.data(), 0);
            Object target = m == null ? null : target(m);
            if (!(target instanceof SPState sp)) return NOT_AVAILABLE;
            r.connection().put("rs485", new Link(sp));
            return OK;
        }
        if (id.matches("13\\.8\\.[123]")) return passThrough(r.cmd()[2], r.data());
        return null;
    }

    /** The remote login, then the selected SP's own answers. */
    private SPState.Reply forward(Link link, SPState.Request r) {
        String id = SPState.dotted(r.cmd());
        if (id.equals("11.5.1") && r.write()) {
            link.user = asciiz(r.data(), 0);
            link.key = new byte[2];
            random.nextBytes(link.key);
            link.in = false;
            return new SPState.Reply(0, link.key.clone());
        }
        if (id.equals("11.5.2") && r.write() && link.key != null) {
            byte[] pw = r.data();
            int n = pw.length > 0 && pw[pw.length - 1] == 0 ? pw.length - 1 : pw.length;
            byte[] plain = new byte[n];
            for (int i = 0; i < n; i++) plain[i] = (byte) ((pw[i] - link.key[1]) ^ link.key[0]);
            link.in = link.user.equals(link.target.user())
                    && new String(plain, StandardCharsets.ISO_8859_1).equals(link.target.password());
            return new SPState.Reply(0, ((link.in ? "YOUAREIN" : "BADLOGIN") + "\0").getBytes(StandardCharsets.ISO_8859_1));
        }
        if (!link.in) return new SPState.Reply(8, new byte[0]);
        return link.target.answer(new SPState.Request(r.type(), r.cmd(), r.data(), link.connection));
    }

    /** One Hawk or IPMI command for the member the prefix names. */
    private SPState.Reply passThrough(int method, byte[] data) {
        int end = 0; // end of the prefix
        Member member = null;
        List<Member> members = members();
        try {
            if (method == 1) {
                String uuid = asciiz(data, 0);
                end = uuid.length() + 1;
                for (Member m : members) if (m.field(3).equalsIgnoreCase(uuid)) member = m;
            } else if (method == 2) {
                String serial = asciiz(data, 0), box = asciiz(data, serial.length() + 1);
                end = serial.length() + box.length() + 2;
                for (Member m : members) if (m.field(2).equals(serial) && m.number(5) == Integer.parseInt(box)) member = m;
            } else {
                String slot = asciiz(data, 0);
                end = slot.length() + 1;
                for (Member m : members) if (m.number(6) == Integer.parseInt(slot)) member = m;
            }
        } catch (NumberFormatException e) {
            return NOT_AVAILABLE;
        }
        Object target = member == null ? null : target(member);
        byte[] reply;
        if (target instanceof HawkDevice hawk) {
            int len = (data[end] & 0xFF) - 1; // the device's own length: type + data
            int sum = 0;
            for (int i = end + 1; i <= end + len + 1; i++) sum += data[i];
            if ((sum & 0xFF) != 0) return new SPState.Reply(1, new byte[0]);
            byte[] frame = Arrays.copyOfRange(data, end, end + len + 1);
            frame[0] = (byte) len;
            byte[] answer = hawk.answer(frame);
            if (answer == null) return new SPState.Reply(2, new byte[0]);
            reply = Arrays.copyOf(data, end + answer.length + 1);
            System.arraycopy(answer, 0, reply, end, answer.length);
            reply[end]++;
            sum = 0;
            for (int i = 1; i < answer.length; i++) sum += answer[i];
            reply[end + answer.length] = (byte) -sum;
        } else if (target instanceof Bmc bmc) {
            byte[] request = Arrays.copyOfRange(data, end, end + 6 + (data[end + 5] & 0xFF));
            try {
                byte[] answer = bmc.request(request);
                reply = Arrays.copyOf(data, end + 6 + answer.length);
                System.arraycopy(request, 0, reply, end, 5);
                reply[end + 3] = (byte) (request[3] | 1); // the response's net function
                reply[end + 5] = (byte) answer.length;
                System.arraycopy(answer, 0, reply, end + 6, answer.length);
            } catch (IOException e) {
                return new SPState.Reply(0x0A, new byte[0]); // RS485 timeout
            }
        } else {
            return NOT_AVAILABLE;
        }
        return new SPState.Reply(0, reply);
    }

    /** The member whose name, FRU and serial stand at offset of data, as 27's select carries them. */
    private Member find(byte[] data, int offset) {
        String name = asciiz(data, offset);
        String fru = asciiz(data, offset + name.length() + 1);
        String serial = asciiz(data, offset + name.length() + fru.length() + 2);
        for (Member m : members()) {
            if (m.field(0).equals(name) && m.field(1).equals(fru) && m.field(2).equals(serial)) return m;
        }
        return null;
    }

    /** The members listed by the stored 27.1, or else by 27. */
    private List<Member> members() {
        List<Member> list = new ArrayList<>();
        byte[] ext = gateway.get("27.1"), old = gateway.get("27");
        int offset, count, fields;
        byte[] raw;
        if (ext != null && ext.length > 4) {
            raw = ext;
            offset = ext[1] & 0xFF;
            fields = ext[2] & 0xFF;
            count = ext[3] & 0xFF;
        } else if (old != null && old.length > 0) {
            raw = old;
            offset = 1;
            fields = 3;
            count = old[0] & 0xFF;
        } else {
            return list;
        }
        for (int i = 0; i < count; i++) {
            String[] f = new String[fields];
            for (int k = 0; k < fields; k++) {
                f[k] = asciiz(raw, offset);
                offset += f[k].length() + 1;
            }
            list.add(new Member(f));
        }
        return list;
    }

    /** The device answering a member, loaded from its data file once; null when it has none. */
    private synchronized Object target(Member m) {
        String name = m.field(0);
        if (targets.containsKey(name)) return targets.get(name);
        Object target = null;
        try {
            if (Files.exists(dir.resolve(name + ".sp"))) target = new SPState(dir.resolve(name + ".sp"));
            else if (Files.exists(dir.resolve(name + ".hawk"))) target = new HawkDevice(dir.resolve(name + ".hawk"));
            else if (Files.exists(dir.resolve(name + ".ipmi"))) target = new Bmc(dir.resolve(name + ".ipmi"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        targets.put(name, target);
        return target;
    }

    private static String asciiz(byte[] b, int offset) {
        int end = offset;
        while (end < b.length && b[end] != 0) end++;
        return new String(b, Math.min(offset, b.length), Math.max(end - offset, 0), StandardCharsets.ISO_8859_1);
    }

    /** A BMC behind the bus: ipmi_sim's serial channel with the VM codec, one connection kept open. */
    private static final class Bmc {
        final String host;
        final int port;
        Socket socket;
        int seq;

        Bmc(Path file) throws IOException {
            String line = Files.readAllLines(file).stream().filter(l -> l.startsWith("serial ")).findFirst().orElseThrow();
            String[] words = line.strip().split("\\s+");
            host = words[1];
            port = Integer.parseInt(words[2]);
        }

        /**
         * Sends [rsAddr][channel][lun][netFn][cmd][n][data] as a VM message (BmcFront.serialExchange)
         * and returns the reply's [cc][data]. The port is waited for up to 5 s, as ipmi_sim may be starting.
         */
        synchronized byte[] request(byte[] r) throws IOException {
            for (int i = 0; socket == null; i++) {
                try {
                    socket = new Socket(host, port);
                    socket.setSoTimeout(5000);
                } catch (IOException e) {
                    if (i == 50) throw e;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                        throw new IOException(ie);
                    }
                }
            }
            try {
                byte[] data = Arrays.copyOfRange(r, 6, 6 + (r[5] & 0xFF));
                return BmcFront.serialExchange(socket, ++seq, r[3] << 2 | r[2] & 3, r[4], data);
            } catch (IOException e) {
                socket.close();
                socket = null;
                throw e;
            }
        }
    }
}
