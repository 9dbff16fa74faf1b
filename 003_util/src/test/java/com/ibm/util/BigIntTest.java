/*
 * Tests BigInt arithmetic, primality, byte, int and long array and stream conversions, equality
 * and hashing. Most results are compared by decimal string with java.math.BigInteger computing the
 * same operation. The remaining tests pin rules that a straight comparison would miss: truncating
 * division, unit width, offsets counted in units, and end of stream.
 */
package com.ibm.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import org.junit.jupiter.api.Test;

class BigIntTest {

    /**
     * Parses decimal text, which is the format both libraries share for cross-checking.
     */
    static BigInt big(String s) { return BigInt.valueOf(s); }

    @Test
    void arithmeticPrimesAndConversions() throws Exception {
        BigInt a = big("-123456789012345678901234567890"), b = big("987654321987654321");
        BigInteger ja = new BigInteger(a.toString()), jb = new BigInteger(b.toString());
        assertEquals(ja.add(jb).toString(), a.add(b).toString());
        assertEquals(ja.multiply(jb).toString(), a.multiply(b).toString());
        // divide returns the quotient at index 0 and the remainder at index 1.
        BigInt[] qr = a.divide(b);
        assertEquals(ja.divide(jb).toString(), qr[0].toString());
        assertEquals(ja.remainder(jb).toString(), qr[1].toString());
        assertEquals(ja.gcd(jb).toString(), a.gcd(b).toString());
        BigInt m = big("1000000007");
        assertEquals(jb.modPow(BigInteger.valueOf(65537), BigInteger.valueOf(1000000007)).toString(),
                     b.modExp(new BigInt(65537), m).toString());
        // b times its inverse, reduced mod m, must give 1.
        assertTrue(b.multInv(m).multiply(b).remainder(m).isOne());
        assertEquals("ff", new BigInt(255).toString(16));

        Random rnd = new Random(1);
        // 2305843009213693951 is 2^61 − 1, a known prime. 561 is a Carmichael number, which fools
        // plain Fermat tests.
        assertTrue(big("2305843009213693951").isProbablePrime(20, rnd));
        assertFalse(new BigInt(561).isProbablePrime(20, rnd));
        // The search from 1000 with an upper bound of 2000 yields 1009, the first prime above
        // 1000.
        assertEquals(new BigInt(1009), BigInt.findProbablePrime(new BigInt(1000), 20, new BigInt(2000), BigInt.TWO, rnd));
        // With both bounds equal to 1009, the search still finds 1009, so the bounds are
        // inclusive.
        assertEquals(new BigInt(1009), BigInt.findProbablePrime(new BigInt(1009), 20, new BigInt(1009), BigInt.TWO, rnd));

        // byte, int and long arrays and streams, both byte orders, signed and unsigned
        for (boolean bigEndian : new boolean[] {true, false}) {
            // The size of a is under 2^97, so with a sign bit it needs 98 bits. That is 13 bytes,
            // 4 ints or 2 longs, the lengths used below.
            assertEquals(a, new BigInt(a.toByteArray(bigEndian, false), 0, 13, bigEndian, false));
            assertEquals(a.abs(), new BigInt(a.abs().toByteArray(bigEndian, true), 0, 13, bigEndian, true));
            assertEquals(a, new BigInt(a.toIntArray(bigEndian, false), 0, 4, bigEndian, false));
            assertEquals(a, new BigInt(a.toLongArray(bigEndian, false), 0, 2, bigEndian, false));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // writeTo returns the number of bytes written, 13 here.
            assertEquals(13, a.writeTo(bigEndian, false, out));
            assertEquals(a, new BigInt(new ByteArrayInputStream(out.toByteArray()), 13, bigEndian, false));
        }
        // −129 in 16-bit two's complement is ff 7f, with the most significant byte first.
        assertArrayEquals(new byte[] {(byte)0xff, 0x7f}, new BigInt(-129).toByteArray());
        assertEquals(new BigInt(-129), new BigInt(new byte[] {(byte)0xff, 0x7f}, false));
        // A lone ff byte read as signed is −1.
        assertEquals(BigInt.NEGATIVE_ONE, new BigInt(new byte[] {(byte)0xff}, false));
        assertEquals(BigInt.ZERO, new BigInt(new byte[3]));
    }

    @Test
    void equalValuesAreOneHashKey() {
        Set<BigInt> keys = new HashSet<>(List.of(big("-123456789012345678901234567890")));
        // −1234567890 × 100000000010000000001 gives the same value as the stored key by another
        // route, so equal values must hash alike.
        assertTrue(keys.contains(new BigInt(-1234567890).multiply(big("100000000010000000001"))));
    }

    @Test
    void arithmeticRules() {
        // Division truncates toward zero: −7 / 2 is −3, and the remainder −1 takes the sign of the
        // dividend.
        assertEquals(new BigInt(-3), new BigInt(-7).quotient(BigInt.TWO));
        assertEquals(BigInt.NEGATIVE_ONE, new BigInt(-7).remainder(BigInt.TWO));
        assertThrows(ArithmeticException.class, () -> BigInt.ONE.divide(BigInt.ZERO));
        // 4 and 8 share the factor 4, so 4 has no inverse mod 8.
        assertThrows(ArithmeticException.class, () -> new BigInt(4).multInv(new BigInt(8)));
        assertThrows(NumberFormatException.class, () -> big("12x"));
        // Passing 3 as the last argument where TWO is used above is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                     () -> BigInt.findProbablePrime(new BigInt(100), 5, new BigInt(200), new BigInt(3), new Random()));
    }

    @Test
    void arrayUnitsAreTakenAtTheirWidth() {
        // The int −1 read as an unsigned 32-bit unit gives 4294967295 rather than being
        // sign-extended.
        assertEquals(big("4294967295"), new BigInt(new int[] {-1}, 0, 1, true, true));
        assertEquals(new BigInt(-2), new BigInt(new long[] {-2L}, 0, 1, true, false));
    }

    @Test
    void longArrayOffsetsCountLongs() {
        // The offset 1 counts longs, so the read starts at 5 and never sees 9.
        assertEquals(new BigInt(5), new BigInt(new long[] {9, 5}, 1, 1, true, true));
        long[] target = new long[2];
        new BigInt(5).writeTo(true, true, target, 1);
        assertArrayEquals(new long[] {0, 5}, target);
    }

    @Test
    void streamEndIsNoData() {
        // Two bytes are requested from a one-byte stream, so the read fails with EOFException.
        assertThrows(EOFException.class, () -> new BigInt(new ByteArrayInputStream(new byte[] {1}), 2, true, true));
    }
}
