/*
 * STAND-IN, not the real thing: the state of a stand-in dot-command service processor (SP).
 * It answers SLIM requests from a store filled by a data file (stubs/sp/*.sp, format below); writes
 * store, reads answer what is stored, so a value set is read back. Nothing here is a reply made for
 * one particular request.
 *
 * Data file, one entry a line; blank lines and lines starting with # are skipped:
 *   login USERID PASSW0RD          the one account the SP accepts (TCP, TLS and HTTP)
 *   slp TEXT                        the SLP attribute string a DRCTPING login gets after YOUAREIN
 *   ID [SEL] KIND = VALUE           ID in dotted decimal (4.4.1); [SEL] and KIND are optional
 * SEL: selector bytes (written as a VALUE) that reads and writes of ID carry first in their data;
 *   the entry is stored under ID plus these bytes, and writes of ID store data after them.
 * KIND: none      a value: reads answer it, writes replace it ("ID += VALUE" appends to it)
 *       blob      a blob: reads carry [SEL][offset LE16][length LE16] and get that slice, zero-padded
 *       blob echo the same, with the 4 offset/length bytes put before the slice in the reply
 *       log       one entry of a cursor log, oldest first: Read (type 2) answers the newest entry,
 *                 ReadNext (type 3) the next older one, and no data past the oldest
 *       clears L  an operation (a write of ID) that empties log L
 *       appends L an operation whose written data becomes the newest entry of log L
 *       sets T    an operation that stores VALUE under T (T is an ID with an optional [SEL])
 *       op        an operation with no effect
 *       group     a "get all subcommands" read: answers the values stored under ID.1, ID.2, ... (up to the
 *                 first missing one) one after another, so it follows writes of them
 * Operations answer status 0. A command with nothing stored answers status 2 (unsupported).
 * The supported-command table (1.1) is made from the IDs present; x.1 .. x.N become one counted entry.
 * VALUE: items, concatenated: "text" (ASCII + NUL), 'text' (ASCII, no NUL), hex bytes (0a ff 0102),
 *   le16:N le32:N be16:N be32:N (N decimal or 0x hex), ip:a.b.c.d, @N (zero bytes up to offset N).
 * Commands of a redundant SP (sent with the 16 02 prefix) are entries whose ID starts 22.2.
 */
package standin.sp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SPState {
    /** One SLIM request: type 0 write, 1 write-next, 2 read, 3 read-next; connection holds per-link state. */
    public record Request(int type, byte[] cmd, byte[] data, Map<String, Object> connection) {
        public boolean write() { return type < 2; }
    }

    /** A reply: status (0 passed, 2 unsupported, ...) and data; the command bytes are echoed. */
    public record Reply(int status, byte[] data) {}

    /** A part of the SP that answers some requests before the store does (bus, firmware update, ...). */
    public interface Handler {
        /** @return the reply, or null to leave the request to the next handler and then the store */
        Reply answer(Request request);
    }

    public static final Reply UNSUPPORTED = new Reply(2, new byte[0]);
    private static final Reply OK = new Reply(0, new byte[0]);
    private static final Pattern ENTRY = Pattern.compile("(\\d+(?:\\.\\d+)*)\\s*(?:\\[([^\\]]*)\\])?\\s*(.*?)\\s*(\\+?)");

    /** Handlers asked in order before the store. */
    public final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private String user, password, slp = "";
    private final Map<String, byte[]> values = new HashMap<>();
    private final Map<String, Integer> selectorLength = new HashMap<>();
    private final Map<String, Boolean> blobs = new HashMap<>(); // id -> echo the offset/length
    private final Map<String, List<byte[]>> logs = new HashMap<>();
    private final Map<String, List<Effect>> ops = new HashMap<>();
    private final TreeSet<String> groups = new TreeSet<>();
    private final Map<String, String> appends = new HashMap<>(); // operation id -> the log its data goes to
    private int lineNumber;

    /** What an operation does: store value under target, or (value null) empty the log target. */
    private record Effect(String target, byte[] value) {}

    public SPState(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.ISO_8859_1)) {
            lineNumber++;
            try {
                read(line);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(dataFile + ":" + lineNumber + ": " + e.getMessage(), e);
            }
        }
    }

    /** Reads one data-file line into the state, e.g. {@code state.read("4.5.1 = \"SN#2\"")}. */
    public synchronized void read(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "login" -> { user = words[1]; password = words.length > 2 ? words[2] : ""; return; }
            case "slp" -> { slp = words.length > 1 ? line.substring(3).strip() : ""; return; }
            default -> { }
        }
        int eq = indexOfEquals(line);
        Matcher m = ENTRY.matcher(eq < 0 ? line : line.substring(0, eq));
        if (!m.matches()) throw new IllegalArgumentException("not an entry: " + line);
        String id = m.group(1);
        byte[] sel = m.group(2) == null ? new byte[0] : value(m.group(2), new byte[0]);
        String[] kind = m.group(3).isEmpty() ? new String[] {""} : m.group(3).split("\\s+");
        String rest = eq < 0 ? "" : line.substring(eq + 1);
        String key = key(id, sel);
        boolean append = !m.group(4).isEmpty();
        switch (kind[0]) {
            case "", "blob" -> {
                if (kind[0].equals("blob")) blobs.put(id, kind.length > 1 && kind[1].equals("echo"));
                selectorLength.merge(id, sel.length, Math::max);
                values.put(key, value(rest, append ? values.getOrDefault(key, new byte[0]) : new byte[0]));
            }
            case "log" -> logs.computeIfAbsent(id, k -> new ArrayList<>()).add(value(rest, new byte[0]));
            case "op" -> ops.computeIfAbsent(id, k -> new ArrayList<>());
            case "group" -> groups.add(id);
            case "clears" -> ops.computeIfAbsent(id, k -> new ArrayList<>()).add(new Effect(kind[1], null));
            case "appends" -> { ops.computeIfAbsent(id, k -> new ArrayList<>()); appends.put(id, kind[1]); }
            case "sets" -> {
                Matcher t = ENTRY.matcher(m.group(3).substring(4).strip());
                if (!t.matches()) throw new IllegalArgumentException("not a target: " + m.group(3));
                byte[] targetSel = t.group(2) == null ? new byte[0] : value(t.group(2), new byte[0]);
                selectorLength.merge(t.group(1), targetSel.length, Math::max);
                ops.computeIfAbsent(id, k -> new ArrayList<>()).add(new Effect(key(t.group(1), targetSel), value(rest, new byte[0])));
            }
            default -> throw new IllegalArgumentException("unknown kind " + kind[0]);
        }
    }

    public synchronized String user() { return user; }

    public synchronized String password() { return password; }

    public synchronized String slp() { return slp; }

    /** The stored bytes of a key ("6.1", "6.1 [01]"), or null. */
    public synchronized byte[] get(String key) { return values.get(key); }

    /** A copy of the stored values by key. */
    public synchronized Map<String, byte[]> values() { return new TreeMap<>(values); }

    /** Runs the operation ID as a write of it does; a selector is added to the keys it sets. */
    public synchronized boolean operate(String id, byte[] selector) {
        List<Effect> effects = ops.get(id);
        if (effects == null) return false;
        for (Effect e : effects) {
            if (e.value() == null) logs.put(e.target(), new ArrayList<>());
            else values.put(selector.length == 0 ? e.target() : key(e.target(), selector), e.value());
        }
        return true;
    }

    /** Answers one SLIM request: the handlers first, then the store. */
    public Reply answer(Request r) {
        for (Handler h : handlers) {
            Reply reply = h.answer(r);
            if (reply != null) return reply;
        }
        synchronized (this) {
            String id = dotted(r.cmd());
            if (id.equals("1.1") && !r.write()) return new Reply(0, table());
            if (groups.contains(id) && !r.write()) return new Reply(0, group(id));
            if (r.write() && appends.containsKey(id)) logs.computeIfAbsent(appends.get(id), k -> new ArrayList<>()).add(r.data());
            if (r.write() && operate(id, new byte[0])) return OK;
            List<byte[]> log = logs.get(id);
            if (log != null && !r.write()) {
                int next = r.type() == 3 ? (Integer) r.connection().getOrDefault("cursor " + id, -1) : log.size() - 1;
                r.connection().put("cursor " + id, next - 1);
                return new Reply(0, next >= 0 && next < log.size() ? log.get(next) : new byte[0]);
            }
            Integer selLength = selectorLength.get(id);
            if (selLength == null) return ops.containsKey(id) ? OK : UNSUPPORTED;
            int n = Math.min(selLength, r.data().length);
            String key = key(id, Arrays.copyOf(r.data(), n));
            byte[] rest = Arrays.copyOfRange(r.data(), n, r.data().length);
            if (r.write()) {
                values.put(key, rest);
                return OK;
            }
            byte[] value = values.get(key);
            if (value == null) return UNSUPPORTED;
            Boolean echo = blobs.get(id);
            if (echo == null || rest.length < 4) return new Reply(0, value);
            int offset = (rest[0] & 0xFF) | (rest[1] & 0xFF) << 8, length = (rest[2] & 0xFF) | (rest[3] & 0xFF) << 8;
            byte[] slice = Arrays.copyOfRange(value, Math.min(offset, value.length), Math.min(offset, value.length) + length);
            if (!echo) return new Reply(0, slice);
            byte[] data = Arrays.copyOf(rest, 4 + length);
            System.arraycopy(slice, 0, data, 4, length);
            return new Reply(0, data);
        }
    }

    /** Answers a SLIM packet's parts with the reply packet: [4][cmdLen][dataLen LE16][status][0] cmd data. */
    public byte[] packet(Request r) {
        Reply reply = answer(r);
        byte[] p = new byte[6 + r.cmd().length + reply.data().length];
        p[0] = 4;
        p[1] = (byte) r.cmd().length;
        p[2] = (byte) reply.data().length;
        p[3] = (byte) (reply.data().length >> 8);
        p[4] = (byte) reply.status();
        System.arraycopy(r.cmd(), 0, p, 6, r.cmd().length);
        System.arraycopy(reply.data(), 0, p, 6 + r.cmd().length, reply.data().length);
        return p;
    }

    /** The supported-command table: [len][cmd] entries, [0x80|len][prefix][N] for prefix.1 .. prefix.N, then 0. */
    private byte[] table() {
        TreeSet<String> ids = new TreeSet<>(SPState::compareIds);
        ids.add("1.1");
        ids.addAll(selectorLength.keySet());
        for (String k : logs.keySet()) ids.add(k);
        for (String k : ops.keySet()) ids.add(k);
        ids.addAll(groups);
        Map<String, List<Integer>> byPrefix = new LinkedHashMap<>();
        for (String id : ids) {
            int dot = id.lastIndexOf('.');
            byPrefix.computeIfAbsent(dot < 0 ? "" : id.substring(0, dot), k -> new ArrayList<>())
                    .add(Integer.parseInt(id.substring(dot + 1)));
        }
        ByteArrayOutputStream t = new ByteArrayOutputStream();
        byPrefix.forEach((prefix, last) -> {
            byte[] p = prefix.isEmpty() ? new byte[0] : bytes(prefix);
            boolean counted = last.size() > 1 && last.size() < 128 && last.get(0) == 1 && last.get(last.size() - 1) == last.size();
            for (int i = 0; i < (counted ? 1 : last.size()); i++) {
                t.write((counted ? 0x80 : 0) | (p.length + 1));
                t.writeBytes(p);
                t.write(counted ? last.size() : last.get(i));
            }
        });
        t.write(0);
        return t.toByteArray();
    }

    private byte[] group(String id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 1; values.containsKey(id + "." + i); i++) out.writeBytes(values.get(id + "." + i));
        return out.toByteArray();
    }

    private static int compareIds(String a, String b) {
        return Arrays.compareUnsigned(bytes(a), bytes(b));
    }

    static byte[] bytes(String dotted) {
        String[] parts = dotted.split("\\.");
        byte[] b = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) b[i] = (byte) Integer.parseInt(parts[i]);
        return b;
    }

    static String dotted(byte[] cmd) {
        StringBuilder sb = new StringBuilder();
        for (byte b : cmd) sb.append(sb.length() == 0 ? "" : ".").append(b & 0xFF);
        return sb.toString();
    }

    private static String key(String id, byte[] selector) {
        return selector.length == 0 ? id : id + " [" + HexFormat.of().formatHex(selector) + "]";
    }

    private static int indexOfEquals(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"' || c == '\'') quoted = !quoted;
            else if (c == '=' && !quoted) return i;
        }
        return -1;
    }

    /** Parses VALUE items and appends them to start. */
    static byte[] value(String text, byte[] start) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(start);
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            if (c == '"' || c == '\'') {
                int end = text.indexOf(c, i + 1);
                if (end < 0) throw new IllegalArgumentException("unclosed " + c);
                out.writeBytes(text.substring(i + 1, end).getBytes(StandardCharsets.ISO_8859_1));
                if (c == '"') out.write(0);
                i = end + 1;
                continue;
            }
            int end = i;
            while (end < text.length() && !Character.isWhitespace(text.charAt(end))) end++;
            String item = text.substring(i, end);
            i = end;
            int colon = item.indexOf(':');
            String kind = colon < 0 ? "" : item.substring(0, colon), arg = item.substring(colon + 1);
            if (item.startsWith("@")) {
                int to = Integer.parseInt(item.substring(1));
                while (out.size() < to) out.write(0);
            } else if (kind.equals("ip")) {
                for (String part : arg.split("\\.")) out.write(Integer.parseInt(part));
            } else if (kind.matches("[lb]e(16|32)")) {
                long n = Long.decode(arg);
                int size = kind.endsWith("16") ? 2 : 4;
                for (int k = 0; k < size; k++) out.write((int) (n >> 8 * (kind.startsWith("le") ? k : size - 1 - k)));
            } else {
                out.writeBytes(HexFormat.of().parseHex(item));
            }
        }
        return out.toByteArray();
    }
}
