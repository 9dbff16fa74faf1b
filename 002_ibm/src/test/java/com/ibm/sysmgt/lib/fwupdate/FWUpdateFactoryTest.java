package com.ibm.sysmgt.lib.fwupdate;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.CompressedFirmwareFactory;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.EagleFirmwareFactory;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.FirmwareUpdate;
import com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.MMFirmwareFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Firmware update from SLIP-framed image files (src/test/resources/fwupdate) against the SP stand-in. */
class FWUpdateFactoryTest {
    /**
     * A path relative to the working directory, so the tests expect to run from the module
     * directory.
     */
    static final File IMAGES = new File("src/test/resources/fwupdate");
    /**
     * Created once and shared by the class; wiseman runs the Falcon script with its type
     * overwritten in start().
     */
    static StandInSP falcon, mm, wiseman;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.81");
        mm = StandInSP.start("mm.sp", "127.0.0.82");
        wiseman = StandInSP.start("falcon.sp", "127.0.0.83");
        wiseman.state().read("1.2 = be16:0x1001 01 01"); // ASM type 1: a Wiseman, which takes compressed images
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
        wiseman.close();
    }

    /** Runs the update and returns its events up to the first end event. */
    static List<FWUpdateEvent> update(FWUpdateProvider provider) throws InterruptedException {
        LinkedBlockingQueue<FWUpdateEvent> queue = new LinkedBlockingQueue<>();
        // The observer is added before startUpdate, so no early event is missed.
        provider.addObserver(queue::add);
        provider.startUpdate();
        List<FWUpdateEvent> events = new ArrayList<>();
        FWUpdateEvent e;
        do {
            // Waits up to 60 s for each event. On a timeout poll returns null, and the loop
            // condition then throws, which fails the test.
            e = queue.poll(60, TimeUnit.SECONDS);
            events.add(e);
        } while (e.getType() != FWUpdateEvent.EVT_TYPE_END);
        return events;
    }

    @Test
    void eagleImageIsFlashedAndPolledUntilDone() throws Exception {
        DCSocketBase base = falcon.logon();
        // The factory is chosen from the session's SP, and this one must yield the Eagle factory.
        FWUpdateFactory factory = FWUpdateFactory.getFactoryForCommSession(falcon.factory(base).getSession());
        assertInstanceOf(EagleFirmwareFactory.class, factory);
        // Among the resource files, only the main-ROM image passes this filter.
        String[] files = IMAGES.list(factory.getFileFilter(FirmwareUpdate.FW_TYPE_SP_MAIN_ROM));
        assertArrayEquals(new String[] {"TESTMN01.PKT"}, files);

        List<FWUpdateEvent> events = update(factory.getProvider(new File(IMAGES, files[0])));
        // Adds up the byte counts of only those write events reported as succeeded.
        int written = events.stream().filter(e -> e.getType() == FWUpdateEvent.EVT_TYPE_EAGLE_WRITE_BYTES
                && e.getStatus() == FWUpdateEvent.EVT_STATUS_POSTOP_SUCCESS).mapToInt(e -> ((FWUpdateDataEvent) e).getByteCount()).sum();
        assertEquals(100, written);
        assertTrue(events.stream().anyMatch(e -> e instanceof PollForStatusEvent && e.getStatus() == FWUpdateEvent.EVT_STATUS_ONGOING),
                "the SP was busy flashing at the first poll");
        assertEquals(FWUpdateEvent.EVT_STATUS_POSTOP_SUCCESS, events.get(events.size() - 1).getStatus());

        // The factory checks the file when it makes the provider, so a file that is not an image
        // fails here instead of during the update.
        assertThrows(DataInvalidException.class, () -> factory.getProvider(new File("pom.xml")), "not an image file");
        base.logoff();

        DCSocketBase mmBase = mm.logon();
        FWUpdateFactory mmFactory = FWUpdateFactory.getFactoryForCommSession(mm.factory(mmBase).getSession());
        assertInstanceOf(MMFirmwareFactory.class, mmFactory);
        // The MM factory must accept exactly the same main-ROM files.
        assertArrayEquals(files, IMAGES.list(mmFactory.getFileFilter(FirmwareUpdate.FW_TYPE_SP_MAIN_ROM)));
        mmBase.logoff();
    }

    @Test
    void aPacketTheSPFailsEndsTheUpdateAsFailed() throws Exception {
        DCSocketBase base = wiseman.logon();
        FWUpdateFactory factory = FWUpdateFactory.getFactoryForCommSession(wiseman.factory(base).getSession());
        // The type set in start() makes the factory switch to compressed images.
        assertInstanceOf(CompressedFirmwareFactory.class, factory);
        // an image without data: the SP fails the initiate packet, as there is nothing to flash
        List<FWUpdateEvent> events = update(factory.getProvider(new File(IMAGES, "NODATA01.PKC")));
        // The next-to-last event is the initiate packet that failed; the last is the end event
        // with the failed status.
        assertEquals(FWUpdateEvent.EVT_TYPE_CMP_FLASH_INITIATE, events.get(events.size() - 2).getType());
        assertEquals(FWUpdateEvent.EVT_STATUS_POSTOP_FAILED, events.get(events.size() - 1).getStatus());

        // another session holds the flash, so the SP answers busy to the Eagle image's packets, which this provider
        // sends as "other" commands
        DCSocketBase other = wiseman.logon();
        // Prepare from the second session takes the flash. validate checks that the SP accepted
        // the request, so the busy answers that follow come from this lock.
        assertTrue(CommandFormatter.validate(other.sendCommand(CommandFormatter.format(true, Commands.SPC_SP_CMP_FLASH_PREPARE, new byte[0]))));
        // The Eagle image goes through the compressed provider, whose packets the SP now answers
        // as busy.
        events = update(factory.getProvider(new File(IMAGES, "TESTMN01.PKT")));
        assertEquals(FWUpdateEvent.EVT_STATUS_POSTOP_FAILED, events.get(events.size() - 1).getStatus());
        base.logoff();
        // The other session is released last, so it holds the flash for the whole second update.
        other.logoff();
    }
}
