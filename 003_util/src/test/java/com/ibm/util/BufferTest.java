/*
 * Tests Buffer reads and writes of fixed-width values, BigInts and bit strings in both byte
 * orders, and its stream adapters. It also covers HexInputStream parsing, ArrayEnumerator and
 * ByteArrayComparator. Reads see only data made visible by commitWrite. A buffer created with an
 * increment of 0 does not grow past its first size.
 */
package com.ibm.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.junit.jupiter.api.Test;

class BufferTest {

    static List<Object> list(Enumeration e) {
        return Collections.list(e);
    }

    @Test
    void endianValuesBigIntsBitStringsAndStreams() throws IOException {
        // The buffer starts at 4 bytes and grows in 4-byte steps. The 17 bytes of fixed-width
        // values below alone exceed that first size.
        Buffer buf = new Buffer(4, 4);   // grows while it is written
        buf.putShort((short)0x1234, true);
        buf.putInt(0x01020304, false);
        buf.putLong(-2L, true);
        buf.putLong(0x0A0B0C, 3, false);
        // −129 needs two bytes (ff 7f) and −128 needs one (80). putBigInt returns the number of
        // bytes it wrote.
        assertEquals(2, buf.putBigInt(new BigInt(-129), true, false));
        assertEquals(1, buf.putBigInt(new BigInt(-128), true, false));
        buf.putBytes(new byte[] {(byte)0xA5, 0x0F});
        buf.commitWrite(false);
        // 2 + 4 + 8 + 3 + 2 + 1 + 2 gives 22 bytes. toHex breaks the line after 16 bytes and puts
        // a space after every byte, including the last one.
        assertEquals("12 34 04 03 02 01 ff ff ff ff ff ff ff fe 0c 0b\n0a ff 7f 80 a5 0f \n", buf.toHex(0, 22));

        assertEquals(0x1234, buf.getShort(true));
        assertEquals(0x01020304, buf.getInt(false));
        assertEquals(-2L, buf.getLong(true));
        // The width argument 3 reads only three bytes, matching the three-byte putLong above.
        assertEquals(0x0A0B0C, buf.getLong(3, false));
        assertEquals(new BigInt(-129), buf.getBigInt(2, true, false));
        assertEquals(new BigInt(-128), buf.getBigInt(1, true, false));
        Buffer little = new Buffer(4);
        // 0x80FF fits in two bytes only when unsigned. When signed, its top bit would read as
        // negative.
        assertEquals(2, little.putBigInteger(BigInteger.valueOf(0x80FF), false, true));
        assertEquals(2, little.putBigInteger(BigInteger.valueOf(-129), false, false));
        little.commitWrite(false);
        assertEquals(BigInteger.valueOf(0x80FF), little.getBigInteger(2, false, true));
        assertEquals(BigInteger.valueOf(-129), little.getBigInteger(2, false, false));
        // Twenty bytes have been read so far, so this takes the last two, a5 0f, as 16 bits.
        BitString bits = buf.getBitString(2, true);
        assertEquals(16, bits.length());
        Buffer copy = new Buffer(2);
        copy.putBitString(bits, 0, false);   // written back in the other byte order
        copy.commitWrite(false);
        // The bits were read big-endian and are written back little-endian, which reverses the
        // byte order to 0f a5.
        assertArrayEquals(new byte[] {0x0F, (byte)0xA5}, copy.getBytes(2));

        Buffer piped = new Buffer();
        OutputStream out = piped.makeOutputStream();
        out.write(new byte[] {1, 2, 3});
        out.close();
        InputStream in = piped.makeInputStream();
        assertEquals(3, in.available());
        assertEquals(1, in.read());
        byte[] rest = new byte[5];
        // Only two bytes remain after the single read, so read fills two bytes of the five-byte
        // array and returns 2.
        assertEquals(2, in.read(rest));
        assertEquals(3, rest[1]);

        HexInputStream hex = new HexInputStream(new ByteArrayInputStream("0000: 0a FF\n0002: 7f\n".getBytes()));
        // With offset set, the "0000:" and "0002:" prefixes are skipped. Hex digits are read in
        // either case.
        hex.offset = true;
        assertEquals(0x0a, hex.read());
        assertEquals(0xff, hex.read());
        assertEquals(0x7f, hex.read());
        assertEquals(-1, hex.read());

        assertEquals(Arrays.asList(1, 2), list(new ArrayEnumerator(new int[] {1, 2}, 0)));
        // With 1 as the second argument, array elements come back as enumerations of their own,
        // while "x" stays a string.
        Object nested = list(new ArrayEnumerator(new Object[] {new byte[] {7}, "x"}, 1)).get(0);
        assertEquals(Arrays.asList((byte)7), list((Enumeration)nested));
        nested = list(new ArrayEnumerator(new Object[] {"a", new String[] {"x", "y"}}, 1)).get(1);
        assertEquals(Arrays.asList("x", "y"), list((Enumeration)nested));

        byte[][] rows = {{(byte)0x80}, {1, 2}, {1}};
        // With true, bytes compare unsigned, so 0x80 (128) sorts last and the prefix {1} sorts
        // before {1, 2}. With false, 0x80 is −128 and sorts first.
        Arrays.sort(rows, new ByteArrayComparator(true)::compare);
        assertArrayEquals(new byte[][] {{1}, {1, 2}, {(byte)0x80}}, rows);
        Arrays.sort(rows, new ByteArrayComparator(false)::compare);
        assertArrayEquals(new byte[] {(byte)0x80}, rows[0]);
    }

    @Test
    void readsStopAtCommittedDataAndBuffersWithoutIncrementDoNotGrow() throws IOException {
        // An increment of 0 keeps the buffer at 8 bytes.
        Buffer buf = new Buffer(8, 0);
        buf.putInt(7, true);
        // The int is written but not yet committed, so a read fails.
        assertThrows(IndexOutOfBoundsException.class, () -> buf.getByte());
        buf.commitWrite(false);
        assertEquals(7, buf.getInt(true));
        buf.putInt(1, true);
        // The second int fills all 8 bytes, so one more byte overflows instead of growing the
        // buffer.
        assertThrows(IndexOutOfBoundsException.class, () -> buf.putByte((byte)0));
        // A 4-bit string is rejected by putBitString with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> buf.putBitString(new BitString(new byte[1], 0, 4, true), 0, true));
        // "0 a" has lone digits rather than two-digit hex pairs, and reading it raises
        // IOException.
        assertThrows(IOException.class, () -> new HexInputStream(new ByteArrayInputStream("0 a".getBytes())).read());
    }

    @Test
    void arrayEnumeratorRangeStartsAtIndex() {
        // The range starts at index 1 and stops before index 3, giving 20 and 30.
        assertEquals(Arrays.asList(20, 30), list(new ArrayEnumerator(new int[] {10, 20, 30, 40, 50}, 0, 1, 3)));
    }
}
