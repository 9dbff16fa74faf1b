package com.ibm.util.charsets.gsm0338;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

public class GSM0338Decoder extends CharsetDecoder {

    /**
     * Set after an escape byte and kept across decodeLoop calls, so the code byte may arrive in
     * the next input buffer.
     */
    boolean esc = false;

    public GSM0338Decoder(Charset cs) {
        super(cs, 1.15f, 2.0f);
    }

    /* (non-Javadoc)
     * @see java.nio.charset.CharsetDecoder#decodeLoop(java.nio.ByteBuffer, java.nio.CharBuffer)
     */
    protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
        while (in.hasRemaining()) {
            // The escape byte may have ended the previous read, so the mark is set before each
            // byte and a reset in escape state goes back to the code byte only.
            in.mark();

            if (esc) {
                Byte code = new Byte(in.get());
                esc = false;

                Character ch = (Character) GSM0338Charset.sms2uni_esc.get(code);
                if (ch == null) {
                    in.reset();
                    // Length 1 covers the unknown code after the escape byte, e.g. 0x41 of 0x1b
                    // 0x41.
                    return CoderResult.unmappableForLength(1);
                } else {
                    if (out.remaining() < 1) {
                        in.reset();
                        esc = true;
                        return CoderResult.OVERFLOW;
                    } else {
                        out.put(ch.charValue());
                    }
                }

            } else {
                Byte code = new Byte(in.get());

                if (code.byteValue() == GSM0338Charset.sms2uni_esc_code) {
                    esc = true;
                } else {
                    Character ch = (Character) GSM0338Charset.sms2uni.get(code);

                    if (ch == null) {
                        in.reset();
                        return CoderResult.unmappableForLength(1);
                    } else {
                        if (out.remaining() < 1) {
                            in.reset();
                            return CoderResult.OVERFLOW;
                        } else {
                            out.put(ch.charValue());
                        }
                    }
                }
            }

        }

        return CoderResult.UNDERFLOW;
    }

    protected void implReset() {
        // Without this, a reused decoder would read its first byte as an escape code.
        esc = false;
    }

    protected CoderResult implFlush(CharBuffer out) {
        if (esc) {
            // A trailing escape byte with no following code is written as '?'
            if (out.remaining() < 1) {
                return CoderResult.OVERFLOW;
            }
            out.put('?');
        }
        return CoderResult.UNDERFLOW;
    }

}
