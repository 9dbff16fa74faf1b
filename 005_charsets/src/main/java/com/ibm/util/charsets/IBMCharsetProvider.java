/*
 * Registers one charset under the name "GSM0338" and offers it both through the CharsetProvider
 * service interface and through static helpers. forName asks a lazily created shared provider
 * first and falls back to the platform's charsets. encode runs a CharsetEncoder over a whole
 * String into a ByteBuffer, enlarges the buffer whenever the encoder reports overflow, and returns
 * it flipped for reading.
 */
package com.ibm.util.charsets;

import com.ibm.util.charsets.gsm0338.GSM0338Charset;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.spi.CharsetProvider;
import java.util.HashMap;
import java.util.Iterator;

public class IBMCharsetProvider extends CharsetProvider {

    public static final String CS_GSM0338 = "GSM0338";

    /**
     * Keyed by exact name, so charsetForName finds "GSM0338" but not "gsm0338", and no aliases are
     * registered.
     */
    private HashMap charsets = new HashMap();

    public static IBMCharsetProvider instance;

    public IBMCharsetProvider() {
        charsets.put(CS_GSM0338, new GSM0338Charset(CS_GSM0338, null));
    }

    /* (non-Javadoc)
     * @see java.nio.charset.spi.CharsetProvider#charsets()
     */
    public Iterator charsets() {
        return new ROIterator(charsets.values().iterator());
    }

    /* (non-Javadoc)
     * @see java.nio.charset.spi.CharsetProvider#charsetForName(java.lang.String)
     */
    public Charset charsetForName(String charsetName) {
        return (Charset) charsets.get(charsetName);
    }

    private static IBMCharsetProvider getDefault() {
        if (instance == null) {
            instance = new IBMCharsetProvider();
        }
        return instance;
    }

    /**
     * Returns null when neither this provider nor the platform knows the name; "GSM0338" comes
     * from the map, while "UTF-8" falls through to Charset.forName.
     */
    public static Charset forName(String charsetName) {
        Charset cs = getDefault().charsetForName(charsetName);
        if (cs == null) {
            if (Charset.isSupported(charsetName)) {
                cs = Charset.forName(charsetName);
            }
        }
        return cs;
    }

    private static class ROIterator implements Iterator {
        private Iterator it;
        public ROIterator(Iterator it) {
            this.it = it;
        }
        public boolean hasNext() {
            return it.hasNext();
        }
        public Object next() {
            return it.next();
        }
        public void remove() {
           throw new UnsupportedOperationException();
        }
    };

    public static ByteBuffer encode(Charset cs, String str) throws CharacterCodingException {
        CharsetEncoder enc = cs.newEncoder();

        CharBuffer charBuf = CharBuffer.wrap(str.toCharArray());

        // The starting size is maxBytesPerChar times the char count, truncated to int; an empty
        // string gives a zero-length buffer that grows only if flushing overflows.
        int n = (int) (enc.maxBytesPerChar() * charBuf.length());
        ByteBuffer byteBuf = ByteBuffer.allocate(n);

        enc.reset();

        for (;;) {
            CoderResult cr = enc.encode(charBuf, byteBuf, true);
            if (cr.isUnderflow()) {
                for (;;) {
                    CoderResult cr1 = enc.flush(byteBuf);
                    if (cr1.isUnderflow()) {
                        break;
                    } else if (cr1.isOverflow()) {
                        // A flush overflow grows the buffer the same way, and the inner loop then
                        // flushes again into the larger buffer.
                        n = n + (int) Math.ceil(enc.maxBytesPerChar());
                        // need to grow the ByteBuffer
                        byteBuf = ByteBuffer.allocate(n).put((ByteBuffer) byteBuf.flip());
                        continue;
                    } else {
                        cr1.throwException();
                    }
                }
                break;
            } else if (cr.isOverflow()) {
                // Each overflow adds room for one more character, ceil(maxBytesPerChar) bytes.
                // Flipping the old buffer makes its written bytes readable, so put copies them to
                // the front of the new one, and the next encode resumes where charBuf stopped.
                n = n + (int) Math.ceil(enc.maxBytesPerChar());
                // need to grow the ByteBuffer
                byteBuf = ByteBuffer.allocate(n).put((ByteBuffer) byteBuf.flip());
            } else {
                cr.throwException();
            }
        }

        // Flip so the caller reads from zero up to the bytes written, not the spare capacity.
        byteBuf.flip();

        return byteBuf;
    }

}
