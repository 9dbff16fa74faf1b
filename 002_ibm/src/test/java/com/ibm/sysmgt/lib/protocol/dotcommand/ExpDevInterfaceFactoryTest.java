package com.ibm.sysmgt.lib.protocol.dotcommand;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDevice;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDeviceBase;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.util.IntelByteBuffer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** An expansion device behind a Falcon SP, reached with the 21.x prefix, against the SP stand-in. */
class ExpDevInterfaceFactoryTest {
    static StandInSP sp;

    @BeforeAll
    static void start() throws Exception {
        sp = StandInSP.start("falcon.sp", "127.0.0.86");
    }

    @AfterAll
    static void stop() {
        sp.close();
    }

    @Test
    void fansOfTheUnitAndABadIndex() throws Exception {
        DCSocketBase base = sp.logon();
        DCCommSession session = (DCCommSession) sp.factory(base).getSession();
        // The Falcon script reports one device, so index 1 is valid and index 2 is past the end.
        assertEquals(1, ExpansionDeviceBase.getExpansionDeviceCount(session));
        ExpansionDeviceBase unit = ExpansionDeviceBase.getExpansionDeviceBase(session, (byte) 1);
        assertEquals(ExpansionDevice.SIDE_A, unit.getExpansionDevice().getSide());
        // The factory is chosen from the device base, so its providers send their commands through
        // the expansion-device path.
        SPInterfaceFactory factory = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(unit);
        assertInstanceOf(ExpDevInterfaceFactory.class, factory);
        assertArrayEquals(new int[] {40, 45}, factory.getFanProvider(true).fanSpeedPercentage());
        // Upper-casing makes the check independent of the case that BytesToString produces.
        assertEquals("A1B2C3D4E5F60718293A4B5C6D7E8F90", IntelByteBuffer.BytesToString(factory.getUUIDProvider(true).rUUID()).toUpperCase());
        // Index 2 is past the count of 1, so the device base refuses it.
        assertThrows(DestinationInvalidException.class, () -> ExpansionDeviceBase.getExpansionDeviceBase(session, (byte) 2));
        base.logoff();
    }
}
