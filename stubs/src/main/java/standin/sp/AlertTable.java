/*
 * STAND-IN, not the real thing: the alert (dial-out) table of the stand-in SP (a SPState.Handler).
 * The fields of entry n are stored under 4.1.3.n.1 .. 4.1.3.n.12 (status, number, name, strategy, user id,
 * password, pager PIN, ...), where reads and writes of a field go to the store; a read of the whole entry
 * 4.1.3.n answers the record made of them:
 *   [status][number\0][name\0][strategy][user id\0][\0 in place of the password][pager PIN\0]
 */
package standin.sp;

import java.io.ByteArrayOutputStream;

final class AlertTable implements SPState.Handler {
    private final SPState state;

    AlertTable(SPState state) {
        this.state = state;
    }

    @Override
    public SPState.Reply answer(SPState.Request r) {
        String entry = SPState.dotted(r.cmd());
        if (r.write() || r.cmd().length != 4 || !entry.startsWith("4.1.3.") || state.get(entry + ".1") == null) return null;
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(field(entry + ".1")[0]);
        string(record, entry + ".2");
        string(record, entry + ".3");
        byte[] strategy = field(entry + ".4");
        record.write(strategy.length > 0 ? strategy[0] : 0);
        string(record, entry + ".5");
        record.write(0);
        string(record, entry + ".7");
        return new SPState.Reply(0, record.toByteArray());
    }

    private byte[] field(String key) {
        byte[] value = state.get(key);
        return value == null ? new byte[0] : value;
    }

    /** A stored string up to its first NUL, then one NUL. */
    private void string(ByteArrayOutputStream out, String key) {
        byte[] value = field(key);
        int end = 0;
        while (end < value.length && value[end] != 0) end++;
        out.write(value, 0, end);
        out.write(0);
    }
}
