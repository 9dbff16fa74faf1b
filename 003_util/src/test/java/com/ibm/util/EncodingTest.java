/*
 * Checks Base64 encoding and decoding, including a sub-range of an array, and DER: an OID is
 * encoded into a tag with a long-form length, its header is decoded back, and malformed Base64 and
 * DER input is rejected.
 */
package com.ibm.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EncodingTest {

    @Test
    void base64AndDer() {
        byte[] data = "any carnal pleas".getBytes();
        String text = Base64.toString(data);
        assertEquals("YW55IGNhcm5hbCBwbGVhcw==", text);
        assertArrayEquals(data, Base64.toByteArray(text));
        // Bytes 11 to 13 of the data are "ple", so three bytes give four characters with no
        // padding.
        assertEquals("cGxl", Base64.toString(data, 11, 3));

        // OID 1.2.840.113549 in a tag with a long-form length
        int[] oid = DER.parseOID("1.2.840.113549");
        byte[] buf = new byte[16];
        buf[0] = 0x06;
        buf[1] = (byte)0x81;
        // encodeOID returns the number of bytes it wrote, 6 here: 0x2a from 40*1+2, then 840 and
        // 113549 in base 128. That count becomes the single length byte announced by 0x81.
        buf[2] = (byte)DER.encodeOID(buf, 3, oid);
        assertArrayEquals(new byte[] {0x06, (byte)0x81, 6, 0x2a, (byte)0x86, 0x48, (byte)0x86, (byte)0xf7, 0x0d},
                          java.util.Arrays.copyOf(buf, 9));
        DER der = new DER();
        // decode returns the header size: the tag, 0x81 and one length byte.
        assertEquals(3, der.decode(buf, 0));
        assertEquals(0, der.flags);
        assertEquals(6, der.tag);
        assertEquals(6, der.len);
        assertArrayEquals(oid, DER.decodeOID(buf, 3, der.len));
    }

    @Test
    void malformedInputIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> Base64.toByteArray("YW5"));
        assertThrows(IllegalArgumentException.class, () -> Base64.toByteArray("YW 5"));
        // 0x85 asks for five length bytes, which decode rejects.
        assertThrows(IllegalArgumentException.class, () -> new DER().decode(new byte[] {0x30, (byte)0x85, 1, 1, 1, 1, 1}, 0));
        DER der = new DER();
        // 0xbf sets the class and constructed bits (flags 0xa0) with tag 31, so the tag follows in
        // base 128: 0x81 0x02 is 1*128+2 = 130. Length byte 0x80 is indefinite and reads as -1.
        der.decode(new byte[] {(byte)0xbf, (byte)0x81, 0x02, (byte)0x80}, 0);
        assertEquals(0xa0, der.flags);
        assertEquals(130, der.tag);
        assertEquals(-1, der.len);
    }
}
