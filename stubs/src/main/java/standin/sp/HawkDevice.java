/*
 * STAND-IN, not the real thing: a Hawk (ISMP) service processor, answering Hawk frames from a data file
 * (stubs/sp/*.hawk). It sits on a stand-in SP's RS485 bus (RS485Bus) and is meant for the local driver's
 * bridge as well: answer(frame) takes a request [len][type][data] (len = 1 + data length) and returns
 * the reply in the same form. Writes store, reads answer what is stored; nothing is a reply made for one
 * particular request.
 *
 * Data file, one entry a line; blank lines and lines starting with # are skipped:
 *   TYPE [SEL] KIND = VALUE   TYPE: a command type in hex (51, A8, ...); SEL: bytes (a VALUE) that the
 *                             request's data starts with; the longest matching SEL of TYPE is taken
 * KIND: none       a request with no more data answers VALUE; one with more data stores it as VALUE
 *       blob       request [SEL][offset BE16][length]: answers [SEL][offset][the slice], zero-padded;
 *                  with length 0 and data after it, the data is written at offset, answer [SEL][offset]
 *       log        one entry of log TYPE, oldest first: a request of TYPE answers the newest entry
 *       next L     a request of TYPE answers the next older entry of log L, as type L; none past the oldest
 *       stores T   an operation: the request's data (after SEL) becomes the value of T (T: TYPE [SEL])
 *       sets T     an operation: VALUE becomes the value of T
 *       clears L   an operation: empties log L
 *       op         an operation with no effect
 *   "TYPE [SEL] += VALUE" appends to a value; an entry may have several operation lines. VALUE is written
 *   as in SPState's data files, plus {T [SEL] OFFSET LENGTH}: the current value of entry T (or that
 *   slice of it), taken when read.
 *   long T ...     replies of these types are long responses: each is also queued as an alert until
 *                  acknowledged (the driver polls for it; over RS485 the gateway's answer is acknowledged)
 *   alert T = VALUE   an alert of type T queued at start
 * 0xA1 without data answers the oldest queued alert [len][type][data], or [1][A1] when none is queued;
 * 0xA1 [type] acknowledges (removes) the oldest alert of that type. Operations and writes answer [1][TYPE].
 * A type with no entry gets no answer (null).
 */
package standin.sp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HawkDevice {
    private static final int ALERT_INFORMATION = 0xA1;
    private static final Pattern ENTRY = Pattern.compile("([0-9A-Fa-f]{2})\\s*(?:\\[([^\\]]*)\\])?\\s*(\\w*)\\s*(.*)");
    private static final Pattern REFERENCE = Pattern.compile("\\{([^}]*)\\}");

    /** What a request of a type whose data starts with sel gets. */
    private static final class Entry {
        byte[] sel, value = new byte[0];
        String kind = "", log;
        final List<String> parts = new ArrayList<>(); // VALUE text and {references}, when it has references
        final List<byte[]> entries = new ArrayList<>();
        final List<String[]> effects = new ArrayList<>(); // {kind, target, VALUE text}
    }

    private final Map<Integer, List<Entry>> entries = new HashMap<>();
    private final Set<Integer> longTypes = new HashSet<>();
    private final Deque<byte[]> alerts = new ArrayDeque<>();
    private final Map<Integer, Integer> cursors = new HashMap<>();

    public HawkDevice(Path dataFile) throws IOException {
        int n = 0;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.ISO_8859_1)) {
            n++;
            try {
                read(line);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(dataFile + ":" + n + ": " + e.getMessage(), e);
            }
        }
    }

    /** Reads one data-file line into the device, e.g. {@code device.read("F4 = 00")}. */
    public synchronized void read(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        int eq = line.indexOf('=');
        String head = (eq < 0 ? line : line.substring(0, eq)).strip(), text = eq < 0 ? "" : line.substring(eq + 1);
        boolean append = head.endsWith("+");
        if (append) head = head.substring(0, head.length() - 1).strip();
        if (head.startsWith("long ")) {
            for (String t : head.substring(5).strip().split("\\s+")) longTypes.add(Integer.parseInt(t, 16));
            return;
        }
        if (head.startsWith("alert ")) {
            alerts.add(frame(Integer.parseInt(head.substring(6).strip(), 16), SPState.value(text, new byte[0])));
            return;
        }
        Matcher m = ENTRY.matcher(head);
        if (!m.matches()) throw new IllegalArgumentException("not an entry: " + line);
        Entry e = entry(m.group(1), m.group(2));
        String kind = m.group(3), target = m.group(4).strip();
        switch (kind) {
            case "", "blob" -> {
                e.kind = kind;
                if (!append) store(e, new byte[0]);
                if (REFERENCE.matcher(text).find() || !e.parts.isEmpty()) {
                    if (e.parts.isEmpty()) e.parts.add(HexFormat.of().formatHex(e.value));
                    for (String part : text.split("(?=\\{)|(?<=\\})")) e.parts.add(part);
                } else {
                    e.value = SPState.value(text, e.value);
                }
            }
            case "log" -> {
                e.kind = kind;
                e.entries.add(SPState.value(text, new byte[0]));
            }
            case "next" -> {
                e.kind = kind;
                e.log = target;
            }
            case "stores", "sets", "clears", "op" -> {
                e.kind = "op";
                if (!kind.equals("op")) e.effects.add(new String[] {kind, target, text});
            }
            default -> throw new IllegalArgumentException("unknown kind " + kind);
        }
    }

    /** Answers one request frame [len][type][data] with [len][type][data]; null for an unknown type. */
    public synchronized byte[] answer(byte[] request) {
        int type = request[1] & 0xFF;
        byte[] data = Arrays.copyOfRange(request, 2, Math.min(request.length, 1 + (request[0] & 0xFF)));
        if (type == ALERT_INFORMATION) {
            if (data.length == 0) return alerts.isEmpty() ? frame(type, new byte[0]) : alerts.peek().clone();
            for (Iterator<byte[]> i = alerts.iterator(); i.hasNext(); ) {
                if (i.next()[1] == data[0]) {
                    i.remove();
                    break;
                }
            }
            return frame(type, new byte[0]);
        }
        Entry e = match(type, data);
        if (e == null) return null;
        byte[] rest = Arrays.copyOfRange(data, e.sel.length, data.length);
        byte[] reply = frame(type, new byte[0]);
        switch (e.kind) {
            case "" -> {
                if (rest.length > 0) store(e, rest);
                else reply = frame(type, value(e));
            }
            case "blob" -> {
                if (rest.length < 3) return null;
                int offset = (rest[0] & 0xFF) << 8 | rest[1] & 0xFF, length = rest[2] & 0xFF;
                byte[] blob = value(e);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.writeBytes(e.sel);
                out.write(rest[0]);
                out.write(rest[1]);
                if (length == 0 && rest.length > 3) {
                    blob = Arrays.copyOf(blob, Math.max(blob.length, offset + rest.length - 3));
                    System.arraycopy(rest, 3, blob, offset, rest.length - 3);
                    store(e, blob);
                } else {
                    out.writeBytes(Arrays.copyOfRange(blob, offset, offset + length));
                }
                reply = frame(type, out.toByteArray());
            }
            case "log" -> {
                cursors.put(type, e.entries.size() - 2);
                reply = frame(type, e.entries.isEmpty() ? new byte[0] : e.entries.get(e.entries.size() - 1));
            }
            case "next" -> {
                Entry log = entry(e.log, null);
                int next = cursors.getOrDefault(Integer.parseInt(e.log, 16), -1);
                cursors.put(Integer.parseInt(e.log, 16), next - 1);
                reply = frame(Integer.parseInt(e.log, 16), next >= 0 && next < log.entries.size() ? log.entries.get(next) : new byte[0]);
            }
            default -> {
                for (String[] effect : e.effects) {
                    Matcher t = ENTRY.matcher(effect[1]);
                    if (!t.matches()) throw new IllegalStateException("not a target: " + effect[1]);
                    Entry target = entry(t.group(1), t.group(2));
                    switch (effect[0]) {
                        case "stores" -> store(target, rest);
                        case "sets" -> store(target, SPState.value(effect[2], new byte[0]));
                        default -> target.entries.clear();
                    }
                }
            }
        }
        if (longTypes.contains(reply[1] & 0xFF)) alerts.add(reply.clone());
        return reply;
    }

    /** The current value of an entry, its references filled in. */
    private byte[] value(Entry e) {
        if (e.parts.isEmpty()) return e.value;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String part : e.parts) {
            Matcher r = REFERENCE.matcher(part);
            if (!r.matches()) {
                out.writeBytes(SPState.value(part, new byte[0]));
                continue;
            }
            Matcher t = ENTRY.matcher(r.group(1).strip());
            if (!t.matches()) throw new IllegalStateException("not a reference: " + part);
            byte[] v = value(entry(t.group(1), t.group(2)));
            String[] range = t.group(3).isEmpty() ? new String[0] : (t.group(3) + " " + t.group(4)).strip().split("\\s+");
            int offset = range.length > 0 ? Integer.decode(range[0]) : 0;
            out.writeBytes(Arrays.copyOfRange(v, offset, range.length > 1 ? offset + Integer.decode(range[1]) : v.length));
        }
        return out.toByteArray();
    }

    private static void store(Entry e, byte[] value) {
        e.parts.clear();
        e.value = value;
    }

    private Entry match(int type, byte[] data) {
        Entry best = null;
        for (Entry e : entries.getOrDefault(type, List.of())) {
            if (e.sel.length <= data.length && Arrays.equals(e.sel, Arrays.copyOf(data, e.sel.length))
                    && (best == null || e.sel.length > best.sel.length)) best = e;
        }
        return best;
    }

    /** The entry of a type (hex) and selector (VALUE text or null), made when missing. */
    private Entry entry(String type, String selector) {
        byte[] sel = selector == null ? new byte[0] : SPState.value(selector, new byte[0]);
        List<Entry> list = entries.computeIfAbsent(Integer.parseInt(type, 16), k -> new ArrayList<>());
        for (Entry e : list) if (Arrays.equals(e.sel, sel)) return e;
        Entry e = new Entry();
        e.sel = sel;
        list.add(e);
        return e;
    }

    private static byte[] frame(int type, byte[] data) {
        byte[] f = new byte[2 + data.length];
        f[0] = (byte) (1 + data.length);
        f[1] = (byte) type;
        System.arraycopy(data, 0, f, 2, data.length);
        return f;
    }
}
