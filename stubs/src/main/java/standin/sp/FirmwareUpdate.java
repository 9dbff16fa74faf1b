/*
 * STAND-IN, not the real thing: the firmware-update part of the stand-in SP (a SPState.Handler).
 * It takes the flash packets a client replays from an image file and keeps the image it receives:
 *   compressed images: 8.1.6 prepare, 8.1.7 send (data appended), 8.1.8 checksum, 8.1.9 initiate (flash);
 *   Eagle images:      8.3.1 request permission [target], 8.3.2 allocate RAM, 8.3.3 write bytes (appended),
 *                      8.3.4 begin flashing, 8.3.5 status: [FF][percent] while flashing (one poll programs
 *                      FLASH_STEP bytes), then [AA][1][target][0] (0 = that target flashed).
 * One update at a time: the connection that opens one (8.1.6, 8.3.1) holds the flash until it ends, and flash
 * packets from any other connection answer status 6 (busy). A packet out of order (data before the open,
 * flashing with no image) answers status 1 (failed) and ends the update.
 */
package standin.sp;

import java.io.ByteArrayOutputStream;
import java.util.Map;

final class FirmwareUpdate implements SPState.Handler {
    static final int FLASH_STEP = 4096;
    private static final SPState.Reply OK = new SPState.Reply(0, new byte[0]);
    private static final SPState.Reply FAILED = new SPState.Reply(1, new byte[0]);
    private static final SPState.Reply BUSY = new SPState.Reply(6, new byte[0]);

    private Map<String, Object> holder; // the connection updating, or null
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private byte target;
    private int flashed = -1; // bytes programmed while flashing, -1 when not flashing
    private byte[] result = {(byte) 0xAA, 0};

    @Override
    public synchronized SPState.Reply answer(SPState.Request r) {
        String id = SPState.dotted(r.cmd());
        if (id.equals("8.3.5") && !r.write()) return status();
        if (!r.write() || !id.matches("8\\.(1\\.[6-9]|3\\.[1-4])")) return null;
        if (holder != null && holder != r.connection()) return BUSY;
        switch (id) {
            case "8.1.6", "8.3.1" -> {
                holder = r.connection();
                image.reset();
                flashed = -1;
                target = id.equals("8.3.1") && r.data().length > 0 ? r.data()[0] : 0;
                return OK;
            }
            case "8.1.7", "8.3.3" -> {
                if (holder == null || flashed >= 0) return fail();
                image.writeBytes(r.data());
                return OK;
            }
            case "8.1.9", "8.3.4" -> {
                if (holder == null || flashed >= 0 || image.size() == 0) return fail();
                flashed = 0;
                if (id.equals("8.1.9")) holder = null; // flashed at once, the SP restarts
                return OK;
            }
            default -> { // 8.1.8 checksum, 8.3.2 allocate RAM
                return holder == null ? fail() : OK;
            }
        }
    }

    private SPState.Reply fail() {
        holder = null;
        return FAILED;
    }

    private SPState.Reply status() {
        if (flashed >= 0 && holder != null) {
            if (flashed < image.size()) {
                int percent = flashed * 100 / image.size();
                flashed += FLASH_STEP;
                return new SPState.Reply(0, new byte[] {(byte) 0xFF, (byte) percent});
            }
            result = new byte[] {(byte) 0xAA, 1, target, 0};
            holder = null;
        }
        return new SPState.Reply(0, result);
    }
}
