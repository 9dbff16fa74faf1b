/*
 * STAND-IN, not the real thing: the multi-node partition commands (20.1.x) and the RIO ping of the stand-in SP
 * (a SPState.Handler). A partition request carries a sub-header [status][buffer id]...; the reply carries it back
 * with status 0 (PT_SUCCESS) or a partition status code, and with the data asked for. The data lives in the
 * store, under the ids with the buffer id as selector (an empty value: nothing there):
 *   20.1.1 [buf]   [CRC16 LE][partition descriptor]: a write keeps the descriptor with the CRC it was written with
 *   20.1.3.1 [buf] the routing descriptor as read: [status][buf][count][0] [CEC id][status] x3, 64-byte host names
 *   20.1.3.2 [buf] [CEC id]
 * 20.1.1.1 and 20.1.3.1.1 delete, 20.1.3.7 deletes the local active configuration (buffer 0); 20.1.4.x (partition
 * power off, boot, activate, standalone) run their data-file operations ("20.1.4.2 sets 6.1 = 01").
 * The RIO ping (DMC pass-through 255.14.5 with [bus][03 67][cable]) is answered by the node that the data file
 * puts at the other end of that cable, "255.14.5 [01 03 67 cable] = [node UUID x16][its port]": an ASM IP alert
 * RIO_PING (event code 0x33, port at detail byte 60) goes to UDP 13991 of the client; no node, no answer.
 */
package standin.sp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

final class Partitions implements SPState.Handler {
    static final byte PT_NO_DESCRIPTOR = 2, PT_NO_ROUTING_TABLE = 9;
    static final int ALERT_PORT = 13991;
    /** The network header of an ASM IP alert; its last 4 bytes get the length of the alert entry (LE32). */
    private static final byte[] NETWORK_HEADER = HexFormat.of().parseHex("4100000000000000000000000000000000200000002f"
            + "000000aa235400010042004600000000005365727669636550726f636573730061612e62622e63632e64643a3a416c6572740000000000");
    private final SPState state;
    private int sequence;

    Partitions(SPState state) {
        this.state = state;
    }

    @Override
    public SPState.Reply answer(SPState.Request r) {
        String id = SPState.dotted(r.cmd());
        byte[] d = r.data();
        if (id.equals("255.14.5") && r.write() && d.length == 4 && d[1] == 3 && d[2] == 0x67) return ping(d, r);
        if (!id.startsWith("20.1.") || id.startsWith("20.1.3.3") || d.length < 2) return null;
        String buf = " [" + HexFormat.of().toHexDigits(d[1]) + "]";
        byte[] reply = d.clone();
        reply[0] = 0;
        switch (id) {
            case "20.1.1" -> {
                if (r.write()) {
                    store("20.1.1" + buf, d[2], d[3], Arrays.copyOfRange(d, 12, d.length));
                    return new SPState.Reply(0, Arrays.copyOf(reply, 12));
                }
                byte[] pd = stored("20.1.1" + buf);
                if (pd == null) return status(reply, PT_NO_DESCRIPTOR);
                reply[2] = pd[0];
                reply[3] = pd[1];
                return new SPState.Reply(0, concat(reply, Arrays.copyOfRange(pd, 2, pd.length)));
            }
            case "20.1.3.1" -> {
                if (r.write()) store(id + buf, reply);
                byte[] table = stored("20.1.3.1" + buf);
                return table == null ? status(reply, PT_NO_ROUTING_TABLE) : new SPState.Reply(0, table);
            }
            case "20.1.3.2" -> {
                if (r.write() && d.length > 2) store(id + buf, d[2]);
                byte[] cec = stored(id + buf);
                if (cec == null) return status(reply, PT_NO_DESCRIPTOR);
                reply[2] = cec[0];
                return new SPState.Reply(0, reply);
            }
            case "20.1.1.1", "20.1.3.1.1" -> {
                String of = id.substring(0, id.length() - 2) + buf;
                if (stored(of) == null) return status(reply, id.equals("20.1.1.1") ? PT_NO_DESCRIPTOR : PT_NO_ROUTING_TABLE);
                store(of);
                return new SPState.Reply(0, reply);
            }
            case "20.1.3.7" -> {
                for (String of : new String[] {"20.1.1", "20.1.3.1", "20.1.3.2"}) store(of + " [00]");
                return new SPState.Reply(0, reply);
            }
            default -> {
                if (!r.write() || !state.operate(id, new byte[0])) return null;
                return new SPState.Reply(0, reply);
            }
        }
    }

    private SPState.Reply status(byte[] reply, byte status) {
        reply[0] = status;
        return new SPState.Reply(0, reply);
    }

    private byte[] stored(String key) {
        byte[] v = state.get(key);
        return v == null || v.length == 0 ? null : v;
    }

    private void store(String key, Object... parts) {
        StringBuilder line = new StringBuilder(key).append(" =");
        for (Object p : parts) {
            line.append(' ').append(p instanceof byte[] b ? HexFormat.of().formatHex(b) : HexFormat.of().toHexDigits((Byte) p));
        }
        state.read(line.toString());
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /** Sends the RIO_PING alert of the node at the far end of the cable, if there is one. */
    private SPState.Reply ping(byte[] d, SPState.Request r) {
        byte[] node = state.get("255.14.5 [" + HexFormat.of().formatHex(d) + "]");
        Object client = r.connection().get("address");
        if (node == null || node.length < 17 || !(client instanceof InetAddress address)) return new SPState.Reply(0, new byte[0]);
        byte[] self = state.get("4.3.10");
        ByteBuffer data = ByteBuffer.allocate(124).order(ByteOrder.LITTLE_ENDIAN);
        data.putShort((short) 0).putShort((short) 0) // version, condition (BE)
                .putInt((int) (System.currentTimeMillis() / 1000 - 631152000L)).putInt(sequence++) // seconds since 1990
                .put(new byte[15]).put((byte) 0x33) // event code
                .put(node, 0, 16).put(self != null && self.length == 16 ? self : new byte[16]) // source, sender
                .put(node[16]); // the port the ping arrived at
        byte[] text = "RIO ping\0\0".getBytes(StandardCharsets.ISO_8859_1);
        int dataOffset = 42 + text.length;
        ByteBuffer alert = ByteBuffer.allocate(dataOffset + 124).order(ByteOrder.LITTLE_ENDIAN);
        alert.putShort((short) alert.capacity()).putShort((short) 42).putInt(data.getInt(4)) // length, header length, time
                .put((byte) 1).put((byte) 4).putShort((short) 128) // standard type, application type: event code
                .put("ServProc".getBytes(StandardCharsets.ISO_8859_1)).putShort((short) 2).putShort((short) 0) // id, priority, flags
                .putShort((short) 42).putShort((short) dataOffset).putShort((short) 124) // text, data offset and length
                .putShort((short) (dataOffset - 1)).putShort((short) 0).put(new byte[8]) // system name, parameters, unique id
                .put(text).put(data.array());
        byte[] datagram = concat(NETWORK_HEADER, alert.array());
        ByteBuffer.wrap(datagram).order(ByteOrder.LITTLE_ENDIAN).putInt(NETWORK_HEADER.length - 4, alert.capacity());
        Thread sender = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.send(new DatagramPacket(datagram, datagram.length, address, ALERT_PORT));
            } catch (IOException e) {
                // the client is gone
            }
        }, "SP stand-in RIO ping");
        sender.setDaemon(true);
        sender.start();
        return new SPState.Reply(0, new byte[0]);
    }
}
