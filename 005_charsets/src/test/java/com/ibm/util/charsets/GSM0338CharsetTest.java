/*
 * Checks the GSM0338 charset found through Charset.forName. It covers encoding and decoding a text
 * with single-byte and escaped characters, an escape byte that ends one read while its code comes
 * in the next, overflow leaving input unread, and an encoder that reports unmappable characters
 * and never splits an escape pair.
 */
package com.ibm.util.charsets;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.UnmappableCharacterException;

import org.junit.jupiter.api.Test;

class GSM0338CharsetTest {

    private static final Charset GSM = Charset.forName("GSM0338");

    /**
     * Drains the buffer's remaining bytes, starting from its position.
     */
    private static byte[] bytes(ByteBuffer bb) {
        byte[] b = new byte[bb.remaining()];
        bb.get(b);
        return b;
    }

    @Test
    void forNameEncodesAndDecodesThroughProvider() throws Exception {
        String text = "@£$ Hi {€}|Ä";
        // '@', '£' and '$' are 0x00 to 0x02 and 'Ä' is 0x5b, while '{', '€', '}' and '|' each take
        // 0x1b and a code.
        byte[] sms = { 0x00, 0x01, 0x02, 0x20, 0x48, 0x69, 0x20, 0x1b, 0x28, 0x1b, 0x65, 0x1b, 0x29, 0x1b, 0x40, 0x5b };
        assertArrayEquals(sms, bytes(GSM.encode(text)));
        assertArrayEquals(sms, bytes(IBMCharsetProvider.encode(GSM, text)));
        assertEquals(text, GSM.decode(ByteBuffer.wrap(sms)).toString());
    }

    @Test
    void escapeByteAtEndOfReadOrInput() {
        CharsetDecoder dec = GSM.newDecoder().onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharBuffer out = CharBuffer.allocate(4);
        // 0x1b ends the first read; its code 0x41 (none) arrives in the next
        assertTrue(dec.decode(ByteBuffer.wrap(new byte[] { 0x41, 0x1b }), out, false).isUnderflow());
        // Here 0x41 follows the pending escape. It has no escape mapping, so under REPLACE it
        // becomes U+FFFD, and the new 0x1b is pending again.
        assertTrue(dec.decode(ByteBuffer.wrap(new byte[] { 0x41, 0x1b }), out, false).isUnderflow());
        // no room for '€': the code byte stays unread and the escape is kept
        CharBuffer full = CharBuffer.allocate(0);
        ByteBuffer in = ByteBuffer.wrap(new byte[] { 0x65 });
        assertTrue(dec.decode(in, full, false).isOverflow());
        assertEquals(0, in.position());
        // With end of input, the held escape and 0x65 give '€', so out now holds three characters.
        assertTrue(dec.decode(in, out, true).isUnderflow());
        assertEquals("A\ufffd€", out.flip().toString());
        // a trailing escape with no code is flushed as '?'
        assertEquals("A?", GSM.decode(ByteBuffer.wrap(new byte[] { 0x41, 0x1b })).toString());
    }

    @Test
    void encoderRejectsUnmappedAndKeepsEscapePairWhole() {
        CharsetEncoder enc = GSM.newEncoder();
        // U+4E00 is in neither table, and encode(CharBuffer) reports unmappable characters by
        // default, so it throws.
        assertThrows(UnmappableCharacterException.class, () -> enc.encode(CharBuffer.wrap("a\u4e00")));
        CharBuffer in = CharBuffer.wrap("a€");
        ByteBuffer out = ByteBuffer.allocate(2);
        // 'a' fills one byte and '€' needs two with only one left, so the encoder returns overflow
        // with '€' unread.
        CoderResult cr = enc.reset().encode(in, out, true);
        assertTrue(cr.isOverflow());
        assertEquals(1, in.position());
        assertEquals(1, out.position());
    }
}
