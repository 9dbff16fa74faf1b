/*
 * STAND-IN, not the real thing: the blade topology query (4.5.9.1) of a stand-in management module (a
 * SPState.Handler). The request lists the slots asked about: [revision][count][end of data] then count records
 * [0][slot][0][0]. The reply carries [revision][number of records][1 = end of data] and, for each slot asked about,
 * the descriptor records the data file holds for the blade assembly in that slot, "4.5.9.1 [slot] = ...": 4-byte
 * records [type][present slot][start slot][end slot], the processor blade first (present slot set), then the cards
 * it spans (present slot 0). A slot the data file has no records for adds none.
 */
package standin.sp;

import java.io.ByteArrayOutputStream;
import java.util.HexFormat;

final class BladeTopology implements SPState.Handler {
    private final SPState state;

    BladeTopology(SPState state) {
        this.state = state;
    }

    @Override
    public SPState.Reply answer(SPState.Request r) {
        byte[] d = r.data();
        if (r.write() || d.length < 3 || !SPState.dotted(r.cmd()).equals("4.5.9.1")) return null;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(d[0]);
        reply.write(0);
        reply.write(1);
        for (int i = 3; i + 1 < d.length; i += 4) {
            byte[] records = state.get("4.5.9.1 [" + HexFormat.of().toHexDigits(d[i + 1]) + "]");
            if (records != null) reply.writeBytes(records);
        }
        byte[] data = reply.toByteArray();
        data[1] = (byte) ((data.length - 3) / 4);
        return new SPState.Reply(0, data);
    }
}
