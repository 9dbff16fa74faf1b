/*
 * Encodes characters into the byte codes held in GSM0338Charset's tables. A character found in
 * uni2sms takes one byte, one found in uni2sms_esc takes the escape byte and its code, and any
 * other is reported unmappable. Each character's bytes are written whole or not at all.
 */
package com.ibm.util.charsets.gsm0338;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

public class GSM0338Encoder extends CharsetEncoder {

    public GSM0338Encoder(Charset cs) {
        // At most 2 bytes per character, the length of an escape pair.
        super(cs, 1.15f, 2.0f);
    }

    /* (non-Javadoc)
     * @see java.nio.charset.CharsetEncoder#encodeLoop(java.nio.CharBuffer, java.nio.ByteBuffer)
     */
    protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
        while (in.hasRemaining()) {
            // The mark lets reset() put the character back unread on overflow or an unmappable
            // result, so the caller sees the position before it.
            in.mark();

            Character ch = new Character(in.get());
            Byte code = (Byte) GSM0338Charset.uni2sms.get(ch);

            if (code != null) {
                if (out.remaining() < 1) {
                    in.reset();
                    return CoderResult.OVERFLOW;
                }
                out.put(code.byteValue());
            } else {
                // Chars of the escape table take the escape byte and their code, e.g. '|' is 0x1b 0x40.
                code = (Byte) GSM0338Charset.uni2sms_esc.get(ch);
                if (code == null) {
                    in.reset();
                    return CoderResult.unmappableForLength(1);
                }
                // Room for both bytes is checked first, so a pair is never split across output
                // buffers.
                if (out.remaining() < 2) {
                    in.reset();
                    return CoderResult.OVERFLOW;
                }
                out.put(GSM0338Charset.sms2uni_esc_code);
                out.put(code.byteValue());
            }
        }

        return CoderResult.UNDERFLOW;
    }

}
