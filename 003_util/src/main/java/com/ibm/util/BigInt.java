/*
 * Implements arbitrary-precision signed integers stored as a sign bit plus a magnitude in
 * base-2^31 digits, with comparison, addition, subtraction, shifts, multiplication, truncating
 * division, exponentiation, gcd and modular inverse, primality testing, prime search, and
 * conversion to and from strings and primitive values. Results are built in fresh arrays or share
 * an operand's digit array unchanged; only the multiply overload with a target and the in-place
 * division path used by powerMod write into an existing BigInt, which lets powerMod rotate a fixed
 * set of buffers. Most arithmetic entry points take a digit limit, where a longer result keeps
 * only the low digits of its magnitude and Integer.MAX_VALUE means no limit. Division rounds
 * toward zero, so a remainder carries the dividend's sign. Conversion to and from byte, int and
 * long arrays and streams is handed to separate copy helper classes.
 */
package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Random;

public final class BigInt implements Comparable, Constants, Serializable {
    public static final BigInt ZERO = new BigInt(0L);

    public static final BigInt ONE = new BigInt(1L);

    public static final BigInt NEGATIVE_ONE = new BigInt(-1L);

    public static final BigInt TWO = new BigInt(2L);

    public static final BigInt THREE = new BigInt(3L);

    /**
     * Caps the number of candidate steps findProbablePrime will try, since it counts them in a
     * long.
     */
    public static final BigInt MAX_INT_VALUE = new BigInt(2147483647L);

    // Sign in the top bit, number of used digits in the lower 31 bits.
    int start;

    // Base 2^31 digits, least significant first.
    int[] data;

    /**
     * The primes from 2 to 233 in ascending order; findProbablePrime relies on the order to pick
     * the smallest listed prime not below a one-digit start, and its sieve skips the first entry
     * because its candidates are odd.
     */
    private static short[] smallPrimes = new short[] { 2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97, 101, 103, 107, 109, 113, 127, 131, 137, 139, 149, 151, 157, 163, 167, 173, 179, 181, 191, 193, 197, 199, 211, 223, 227, 229, 233 };

    /**
     * Wraps an existing digit array without copying or trimming, so the caller must pass a start
     * whose length has no zero top digit; a start of Integer.MIN_VALUE, a negative sign with no
     * digits, becomes 0 so zero never carries a sign.
     */
    private BigInt(int paramInt, int[] paramArrayOfint) {
        this.start = (paramInt == Integer.MIN_VALUE) ? 0 : paramInt;
        this.data = paramArrayOfint;
    }

    /**
     * Builds a value from digits 0..paramInt2, lowering the length past zero top digits; when
     * every digit is zero it takes ZERO's empty array and a positive sign, so callers can pass a
     * worst-case array and a sign without checking for a zero result.
     */
    private BigInt(int paramInt1, int paramInt2, int[] paramArrayOfint) {
        int i;
        for (i = paramInt2; i >= 0 && paramArrayOfint[i] == 0; i--);
        if (i < 0) {
            this.data = ZERO.data;
            paramInt1 = 0;
        } else {
            this.data = paramArrayOfint;
        }
        this.start = paramInt1 | i + 1;
    }

    /**
     * Sizes the array before splitting the magnitude into 31-bit digits: bit 62 or 63 set needs
     * three digits, a value of 2^31 or more two, any other nonzero value one, and zero none. For
     * example 2^31 gives digits {0, 1} and length 2.
     */
    public BigInt(long paramLong) {
        if (paramLong < 0L) {
            paramLong = -paramLong;
            this.start = Integer.MIN_VALUE;
        } else {
            this.start = 0;
        }
        if ((paramLong & 0xC000000000000000L) != 0L) {
            this.data = new int[3];
        } else if (paramLong >= 2147483648L) {
            this.data = new int[2];
        } else if (paramLong != 0L) {
            this.data = new int[1];
        } else {
            this.data = new int[0];
        }
        this.start |= this.data.length;
        for (int b = 0; paramLong != 0L; b++) {
            this.data[b] = (int)(paramLong & 0x7FFFFFFFL);
            paramLong >>>= 31L;
        }
    }

    public BigInt(byte[] paramArrayOfbyte) {
        this(paramArrayOfbyte, true);
    }

    public BigInt(byte[] paramArrayOfbyte, boolean paramBoolean) {
        // Reads the whole array from offset 0 with the first flag set; the caller's flag is passed
        // on as the second.
        this(paramArrayOfbyte, 0, paramArrayOfbyte.length, true, paramBoolean);
    }

    public BigInt(byte[] paramArrayOfbyte, int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2) {
        (new CopyInByteData()).copyByteData(paramBoolean1, paramBoolean2, paramArrayOfbyte, paramInt1, paramInt2, this);
    }

    public BigInt(int[] paramArrayOfint, int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2) {
        (new CopyInIntData()).copyIntData(paramBoolean1, paramBoolean2, paramArrayOfint, paramInt1, paramInt2, this);
    }

    public BigInt(long[] paramArrayOflong, int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2) {
        (new CopyInLongData()).CopyLongData(paramBoolean1, paramBoolean2, paramArrayOflong, paramInt1, paramInt2, this);
    }

    public BigInt(InputStream paramInputStream, int paramInt, boolean paramBoolean1, boolean paramBoolean2) throws IOException {
        (new CopyInStreamData()).copyStreamData(paramBoolean1, paramBoolean2, paramInputStream, paramInt, this);
    }

    public static int fatDigitsForBits(int paramInt) {
        // Rounds up to whole 31-bit digits: 31 bits give 1, 32 give 2 and 0 gives 0.
        return (paramInt + 31 - 1) / 31;
    }

    public boolean isZero() {
        // Only the length bits are tested; the sign bit plays no part.
        return ((this.start & Integer.MAX_VALUE) == 0);
    }

    public boolean isOne() {
        return (((this.start & Integer.MAX_VALUE) == 1 && this.data[0] == 1) && this.start >= 0);
    }

    public boolean isNegativeOne() {
        return (((this.start & Integer.MAX_VALUE) == 1 && this.data[0] == 1) && this.start < 0);
    }

    public boolean isPositive() {
        return (this.start >= 0);
    }

    public boolean isNegative() {
        return (this.start < 0);
    }

    public int sign() {
        // Returns -1 when negative and 0 for zero or positive values, so its top bit can feed
        // withSign; test() gives the three-way result.
        return (this.start < 0) ? -1 : 0;
    }

    public int lengthInDigits() {
        return this.start & Integer.MAX_VALUE;
    }

    public int lengthInUnits(int paramInt, boolean paramBoolean) {
        // Counts units of paramInt bits. When paramBoolean is false, a sign bit is added and a
        // negative value takes the bits of its two's complement (-128 fits 8). For example, 255
        // in 8-bit units gives 1 when true and 2 when false.
        int bits = !paramBoolean && isNegative() ? add(ONE).lengthInBits() : lengthInBits();
        return (bits + (paramBoolean ? 0 : 1) + paramInt - 1) / paramInt;
    }

    /**
     * Counts 31 bits for every digit below the top one and then the bit length of the top digit,
     * shifting it by 8 while it is at least 256 and then one bit at a time. For example 2^31,
     * digits {0, 1}, gives 31 + 1 = 32.
     */
    public int lengthInBits() {
        if (isZero())
            return 0;
        int i = (this.start & Integer.MAX_VALUE) - 1;
        int j = this.data[i];
        int k = i * 31;
        while (j != 0) {
            if (j >= 256) {
                j >>>= 8;
                k += 8;
                continue;
            }
            j >>>= 1;
            k++;
        }
        return k;
    }

    /**
     * Returns the index of the lowest set bit, or -1 for zero: each whole zero digit counts 31,
     * then the trailing zeros of the first nonzero digit are added. For 12 (binary 1100) it
     * returns 2; for 2^31, digits {0, 1}, it returns 31.
     */
    public int leastSignificantZeros() {
        if (isZero())
            return -1;
        int j = lengthInDigits();
        int k = 0;
        int m = this.data[k];
        for (; k < j; k++) {
            if ((m = this.data[k]) != 0)
                break;
        }
        k *= 31;
        while ((m & 0x1) == 0) {
            m >>= 1;
            k++;
        }
        return k;
    }

    /**
     * Reads the digit array directly with no check against the length, so only indexes below
     * lengthInDigits() belong to the value.
     */
    public int digit(int paramInt) {
        return this.data[paramInt];
    }

    /**
     * The result shares this value's digit array with the sign bit flipped; zero comes back as
     * itself so it never gets a sign.
     */
    public BigInt negate() {
        return isZero() ? this : new BigInt(this.start ^ Integer.MIN_VALUE, this.data);
    }

    /**
     * Shares the digit array as negate does; a non-negative value comes back as itself.
     */
    public BigInt abs() {
        return isPositive() ? this : new BigInt(this.start ^ Integer.MIN_VALUE, this.data);
    }

    /**
     * Gives this magnitude the sign bit of paramInt, such as the result of sign() on another
     * BigInt, and returns this when the top bits already agree. A zero given a negative sign ends
     * up positive, because the private constructor turns Integer.MIN_VALUE into 0.
     */
    public BigInt withSign(int paramInt) {
        return ((this.start ^ paramInt) >= 0) ? this : new BigInt(this.start & Integer.MAX_VALUE | paramInt & Integer.MIN_VALUE, this.data);
    }

    public int test() {
        return isZero() ? 0 : (isNegative() ? -1 : 1);
    }

    public boolean equals(Object paramObject) {
        return (paramObject instanceof BigInt && compare(this, (BigInt)paramObject) == 0);
    }

    /**
     * Mixes start, which holds sign and length, with each used digit; entries past the length are
     * ignored, so spare array capacity does not change the hash.
     */
    public int hashCode() {
        int h = this.start;
        int n = lengthInDigits();
        for (int b = 0; b < n; b++)
            h = 31 * h + this.data[b];
        return h;
    }

    public boolean lessThan(BigInt paramBigInt) {
        return (compare(this, paramBigInt) < 0);
    }

    public boolean lessEqual(BigInt paramBigInt) {
        return (compare(this, paramBigInt) <= 0);
    }

    public boolean greaterThan(BigInt paramBigInt) {
        return (compare(this, paramBigInt) > 0);
    }

    public boolean greaterEqual(BigInt paramBigInt) {
        return (compare(this, paramBigInt) >= 0);
    }

    /**
     * Casts its argument, so comparing with anything that is not a BigInt throws
     * ClassCastException.
     */
    public int compareTo(Object paramObject) {
        return compare(this, (BigInt)paramObject);
    }

    public int compare(BigInt paramBigInt) {
        return compare(this, paramBigInt);
    }

    /**
     * Orders by sign first: a negative first operand is below any non-negative one, and two
     * negatives compare by reversed magnitude. A zero first operand is decided by the other's sign
     * alone; a positive one is above any negative and otherwise compared by magnitude, where a
     * zero second operand loses on length.
     */
    public static int compare(BigInt paramBigInt1, BigInt paramBigInt2) {
        if (paramBigInt1.isNegative()) {
            return paramBigInt2.isNegative() ? (-1 * compareMagnitude(paramBigInt1, paramBigInt2)) : -1;
        }
        if (paramBigInt1.isZero())
            return paramBigInt2.isZero() ? 0 : (paramBigInt2.isNegative() ? 1 : -1);
        return paramBigInt2.isNegative() ? 1 : compareMagnitude(paramBigInt1, paramBigInt2);
    }

    /**
     * Decides by length first, which relies on the used length having no zero top digit, then
     * scans digits from the top. Digits are non-negative and below 2^31, so their difference
     * always fits an int.
     */
    private static int compareMagnitude(BigInt paramBigInt1, BigInt paramBigInt2) {
        int[] arrayOfInt1 = paramBigInt1.data;
        int[] arrayOfInt2 = paramBigInt2.data;
        int i = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        int j = (paramBigInt2.start & Integer.MAX_VALUE) - 1;
        int k;
        if ((k = i - j) != 0)
            return (k < 0) ? -1 : 1;
        for (int m = i; m >= 0; m--) {
            if ((k = arrayOfInt1[m] - arrayOfInt2[m]) != 0)
                return (k < 0) ? -1 : 1;
        }
        return 0;
    }

    public BigInt add(BigInt paramBigInt) {
        return add(this, paramBigInt, Integer.MAX_VALUE);
    }

    public static BigInt add(BigInt paramBigInt1, BigInt paramBigInt2) {
        return add(paramBigInt1, paramBigInt2, Integer.MAX_VALUE);
    }

    /**
     * paramInt is a digit limit: the sum keeps only the low paramInt digits of its magnitude.
     */
    public BigInt add(BigInt paramBigInt, int paramInt) {
        return add(this, paramBigInt, paramInt);
    }

    /**
     * A negative xor of the two start words means unlike signs, which go to magnitude subtraction
     * with the first operand's sign as the base; like signs add magnitudes and keep that sign. For
     * example 5 + (-3) subtracts 3 from 5 under a positive base sign, giving 2.
     */
    public static BigInt add(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        int i = paramBigInt1.start ^ paramBigInt2.start;
        if (i < 0)
            return (paramBigInt1.start < 0) ? subtract(-2147483648, paramBigInt1, paramBigInt2, paramInt) : subtract(0, paramBigInt1, paramBigInt2, paramInt);
        return addMagnitudes(paramBigInt1.start & Integer.MIN_VALUE, paramBigInt1, paramBigInt2, paramInt);
    }

    /**
     * Adds the magnitudes and attaches the sign bit paramInt1; when one operand is zero the
     * other's digits are reused, cut to the limit. k is the top index both operands share, m the
     * longer array, n its digit count and i1 its top index.
     */
    private static BigInt addMagnitudes(int paramInt1, BigInt paramBigInt1, BigInt paramBigInt2, int paramInt2) {
        int[] arrayOfInt1 = paramBigInt1.data;
        int[] arrayOfInt2 = paramBigInt2.data;
        int i = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        int j = (paramBigInt2.start & Integer.MAX_VALUE) - 1;
        if (i < 0)
            return new BigInt(paramInt1, (paramInt2 <= j) ? (paramInt2 - 1) : j, paramBigInt2.data);
        if (j < 0)
            return new BigInt(paramInt1, (paramInt2 <= i) ? (paramInt2 - 1) : i, paramBigInt1.data);
        int k, n;
        int[] m;
        if (i == j) {
            k = i;
            m = arrayOfInt1;
            n = i + 1;
        } else if (i < j) {
            k = i;
            m = arrayOfInt2;
            n = j + 1;
        } else {
            k = j;
            m = arrayOfInt1;
            n = i + 1;
        }
        int i1 = n - 1;
        int[] arrayOfInt3;
        // Without a limit in reach the result gets one extra digit for a final carry; with a limit
        // the array has exactly paramInt2 digits and every index is capped at paramInt2 - 1, which
        // drops higher digits and any carry out of them.
        if (paramInt2 > n) {
            arrayOfInt3 = new int[n + 1];
        } else {
            arrayOfInt3 = new int[paramInt2];
            n = paramInt2 - 1;
            if (k > n)
                k = n;
            if (i1 > n)
                i1 = n;
        }
        int i2 = 0;
        int b;
        for (b = 0; b <= k; b++) {
            // Two digits plus a carry are at most 2^32 - 1, which overflows into the int's top
            // bit; masking keeps the low 31 bits and the unsigned shift turns that top bit into
            // the next carry. For example 2^31 - 1 plus 1 gives digit 0 and carry 1.
            i2 = arrayOfInt1[b] + arrayOfInt2[b] + i2;
            arrayOfInt3[b] = i2 & Integer.MAX_VALUE;
            i2 >>>= 31;
        }
        // Propagate the carry through the remaining digits of the longer operand.
        for (; i2 != 0 && b <= i1; b++) {
            i2 = m[b] + i2;
            arrayOfInt3[b] = i2 & Integer.MAX_VALUE;
            i2 >>>= 31;
        }
        // A carry still set here has run past the longer operand's top digit and becomes a new top
        // digit if the limit leaves room.
        if (b <= n && i2 != 0) {
            arrayOfInt3[b++] = i2;
            i2 = 0;
        }
        // Once the carry has stopped, the longer operand's remaining digits are copied unchanged.
        if (b <= n && b <= i1)
            System.arraycopy(m, b, arrayOfInt3, b, i1 - b + 1);
        // The trimming constructor drops a zero top digit, such as an unused carry slot.
        return new BigInt(paramInt1, n, arrayOfInt3);
    }

    public BigInt subtract(BigInt paramBigInt) {
        return subtract(this, paramBigInt, Integer.MAX_VALUE);
    }

    public static BigInt subtract(BigInt paramBigInt1, BigInt paramBigInt2) {
        return subtract(paramBigInt1, paramBigInt2, Integer.MAX_VALUE);
    }

    public BigInt subtract(BigInt paramBigInt, int paramInt) {
        return subtract(this, paramBigInt, paramInt);
    }

    /**
     * Unlike signs add magnitudes under the first operand's sign, so 5 - (-3) is 8 and -5 - 3 is
     * -8; like signs subtract magnitudes.
     */
    public static BigInt subtract(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        int i = paramBigInt1.start ^ paramBigInt2.start;
        if (i < 0)
            return (paramBigInt1.start < 0) ? addMagnitudes(-2147483648, paramBigInt1, paramBigInt2, paramInt) : addMagnitudes(0, paramBigInt1, paramBigInt2, paramInt);
        return subtract(paramBigInt1.start & Integer.MIN_VALUE, paramBigInt1, paramBigInt2, paramInt);
    }

    /**
     * Computes |a| - |b| under sign paramInt1, flipping the sign when |b| is larger; add also
     * comes here for operands of unlike sign. A zero a yields b's digits with the flipped sign,
     * and a zero b yields a.
     */
    public static BigInt subtract(int paramInt1, BigInt paramBigInt1, BigInt paramBigInt2, int paramInt2) {
        int[] arrayOfInt1 = paramBigInt1.data;
        int[] arrayOfInt2 = paramBigInt2.data;
        int i = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        int j = (paramBigInt2.start & Integer.MAX_VALUE) - 1;
        int k = 0;
        if (i < 0)
            return new BigInt(paramInt1 ^ Integer.MIN_VALUE, (paramInt2 <= j) ? (paramInt2 - 1) : j, paramBigInt2.data);
        if (j < 0)
            return new BigInt(paramInt1, (paramInt2 <= i) ? (paramInt2 - 1) : i, paramBigInt1.data);
        int m;
        // For equal lengths the highest differing digit is found, and none means equal magnitudes
        // and a zero result; the digits above it cancel, so the result's top index m starts there.
        if ((k = i - j) == 0) {
            int n;
            for (n = i; n >= 0 && (k = arrayOfInt1[n] - arrayOfInt2[n]) == 0; n--);
            if (n < 0)
                return ZERO;
            // Swapping makes arrayOfInt1 the larger magnitude, and k keeps its negative value so
            // its sign bit later flips the result sign.
            if (k < 0) {
                int[] arrayOfInt = arrayOfInt2;
                arrayOfInt2 = arrayOfInt1;
                arrayOfInt1 = arrayOfInt;
                int k1 = j;
                j = i;
                i = k1;
            }
            m = n;
        } else {
            // For unequal lengths k is the length difference, and a negative one swaps the
            // operands in the same way.
            if (k < 0) {
                int[] arrayOfInt = arrayOfInt2;
                arrayOfInt2 = arrayOfInt1;
                arrayOfInt1 = arrayOfInt;
                int k1 = j;
                j = i;
                i = k1;
            }
            m = i;
        }
        // n is the top index both operands cover; digits above it come only from the larger
        // magnitude.
        int n = (j < m) ? j : m;
        int[] arrayOfInt3;
        // As in addMagnitudes, a limit within reach sizes the array to exactly paramInt2 digits
        // and caps both indexes.
        if (paramInt2 > m) {
            arrayOfInt3 = new int[m + 1];
        } else {
            arrayOfInt3 = new int[paramInt2];
            m = paramInt2 - 1;
            if (n > m)
                n = m;
        }
        int i1 = 0;
        int b;
        for (b = 0; b <= n; b++) {
            // The difference lies in [-2^31, 2^31 - 1]; a negative int has its top bit set, so
            // masking adds 2^31 to give the digit and the unsigned shift yields a borrow of 1. For
            // example 0 - 1 gives digit 2^31 - 1 and borrow 1.
            i1 = arrayOfInt1[b] - arrayOfInt2[b] - i1;
            arrayOfInt3[b] = i1 & Integer.MAX_VALUE;
            i1 >>>= 31;
        }
        // The borrow propagates through the larger operand's remaining digits; since that
        // magnitude is larger, it ends by the top digit.
        while (i1 != 0 && b <= m) {
            i1 = arrayOfInt1[b] - i1;
            arrayOfInt3[b] = i1 & Integer.MAX_VALUE;
            i1 >>>= 31;
            b++;
        }
        // Copies the rest of the larger magnitude once the borrow is gone.
        if (b <= m)
            System.arraycopy(arrayOfInt1, b, arrayOfInt3, b, m - b + 1);
        // A negative k means the operands were swapped, so its sign bit is xored into the
        // requested sign.
        return new BigInt((k & Integer.MIN_VALUE) ^ paramInt1, m, arrayOfInt3);
    }

    public BigInt shift(int paramInt) {
        return shift(this, paramInt);
    }

    /**
     * Positive counts shift left, negative counts right, and zero returns the operand.
     */
    public static BigInt shift(BigInt paramBigInt, int paramInt) {
        return (paramInt > 0) ? shiftLeftInto(paramBigInt, paramInt, null) : ((paramInt < 0) ? shiftRightInto(paramBigInt, -paramInt, null) : paramBigInt);
    }

    public BigInt shiftRight(int paramInt) {
        return shiftRightInto(this, paramInt, null);
    }

    public static BigInt shiftRight(BigInt paramBigInt, int paramInt) {
        return shiftRightInto(paramBigInt, paramInt, null);
    }

    /**
     * Shifts the magnitude right and keeps the sign, so negative values round toward zero: -5
     * shifted by 1 gives -2. i is the number of whole digits dropped and j the bits within a
     * digit; when paramBigInt2 is given, its array receives the digits and its start is rewritten.
     */
    private static BigInt shiftRightInto(BigInt paramBigInt1, int paramInt, BigInt paramBigInt2) {
        if (paramInt <= 0 || paramBigInt1.isZero())
            return paramBigInt1;
        int i = paramInt / 31;
        int j = paramInt % 31;
        int k = 31 - j;
        int[] arrayOfInt = paramBigInt1.data;
        int m = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        if (i > m)
            return ZERO;
        // The result has one digit fewer when the top digit has no bits left above j. For 1
        // shifted by 1 the array is empty, nothing is written and the length becomes 0.
        int n = m - i - ((arrayOfInt[m] >>> j == 0) ? 1 : 0);
        int[] arrayOfInt1 = (paramBigInt2 != null) ? paramBigInt2.data : new int[n + 1];
        int i1 = 0;
        int i2 = 0;
        int i3 = arrayOfInt[i++] >>> j;
        for (; i <= m;) {
            i2 = arrayOfInt[i];
            // Each output digit joins the upper 31 - j bits of the current digit with the low j
            // bits of the next one. When j is 0, k is 31 and the shifted next digit masks to 0, so
            // whole digits just move down.
            arrayOfInt1[i1] = i3 | i2 << k & Integer.MAX_VALUE;
            i3 = i2 >>> j;
            i1++;
            i++;
        }
        // The remaining high bits of the top source digit become the top result digit when
        // nonzero.
        if (i3 != 0)
            arrayOfInt1[i1++] = i3;
        if (paramBigInt2 != null) {
            paramBigInt2.start = paramBigInt1.start & Integer.MIN_VALUE | i1;
            return paramBigInt2;
        }
        return new BigInt(paramBigInt1.start & Integer.MIN_VALUE | i1, arrayOfInt1);
    }

    public BigInt shiftLeft(int paramInt) {
        return shiftLeftInto(this, paramInt, null);
    }

    public static BigInt shiftLeft(BigInt paramBigInt, int paramInt) {
        return shiftLeftInto(paramBigInt, paramInt, null);
    }

    /**
     * Writes the source digits from index i, the whole-digit offset, so the i low digits of a new
     * array stay zero; the magnitude is shifted and the sign kept. For 3 shifted by 30, i is 0 and
     * j is 30: digit 0 becomes 2^30 and the carried bit makes digit 1 equal to 1, giving 3·2^30.
     */
    private static BigInt shiftLeftInto(BigInt paramBigInt1, int paramInt, BigInt paramBigInt2) {
        if (paramInt <= 0 || paramBigInt1.isZero())
            return paramBigInt1;
        int i = paramInt / 31;
        int j = paramInt % 31;
        int k = 31 - j;
        int[] arrayOfInt1 = paramBigInt1.data;
        int m = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        int n = m + i;
        // An extra top digit is needed only when the top source digit has bits above 31 - j; with
        // j of 0 there are none.
        int i1 = n + ((arrayOfInt1[m] >>> k == 0) ? 0 : 1);
        int[] arrayOfInt2 = (paramBigInt2 != null) ? paramBigInt2.data : new int[i1 + 1];
        int i2 = 0;
        for (int b = 0; b <= m; b++) {
            int i3 = arrayOfInt1[b];
            arrayOfInt2[i] = i2 | i3 << j & Integer.MAX_VALUE;
            i2 = i3 >>> k;
            i++;
        }
        if (i2 != 0)
            arrayOfInt2[i++] = i2;
        if (paramBigInt2 != null) {
            paramBigInt2.start = paramBigInt1.start & Integer.MIN_VALUE | i;
            return paramBigInt2;
        }
        return new BigInt(paramBigInt1.start & Integer.MIN_VALUE | i, arrayOfInt2);
    }

    /**
     * Performs exactly the same steps as shiftLeftInto.
     */
    private static BigInt shiftLeftAlt(BigInt paramBigInt1, int paramInt, BigInt paramBigInt2) {
        if (paramInt <= 0 || paramBigInt1.isZero())
            return paramBigInt1;
        int i = paramInt / 31;
        int j = paramInt % 31;
        int k = 31 - j;
        int[] arrayOfInt1 = paramBigInt1.data;
        int m = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        int n = m + i;
        int i1 = n + ((arrayOfInt1[m] >>> k == 0) ? 0 : 1);
        int[] arrayOfInt2 = (paramBigInt2 != null) ? paramBigInt2.data : new int[i1 + 1];
        int i2 = 0;
        for (int b = 0; b <= m; b++) {
            int i3 = arrayOfInt1[b];
            arrayOfInt2[i] = i2 | i3 << j & Integer.MAX_VALUE;
            i2 = i3 >>> k;
            i++;
        }
        if (i2 != 0)
            arrayOfInt2[i++] = i2;
        if (paramBigInt2 != null) {
            paramBigInt2.start = paramBigInt1.start & Integer.MIN_VALUE | i;
            return paramBigInt2;
        }
        return new BigInt(paramBigInt1.start & Integer.MIN_VALUE | i, arrayOfInt2);
    }

    public BigInt multiply(BigInt paramBigInt) {
        return multiply(this, paramBigInt, Integer.MAX_VALUE, null);
    }

    public static BigInt multiply(BigInt paramBigInt1, BigInt paramBigInt2) {
        return multiply(paramBigInt1, paramBigInt2, Integer.MAX_VALUE, null);
    }

    public BigInt multiply(BigInt paramBigInt, int paramInt) {
        return multiply(this, paramBigInt, paramInt, null);
    }

    public static BigInt multiply(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        return multiply(paramBigInt1, paramBigInt2, paramInt, null);
    }

    /**
     * Multiplies magnitudes column by column and xors the signs. paramInt limits the digits only
     * when no target is given; a target paramBigInt3 receives the product in its own array, capped
     * at that array's length, and its start is rewritten. The target's array must not be either
     * operand's array, since each column is written while later columns still read lower input
     * digits.
     */
    public static BigInt multiply(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt, BigInt paramBigInt3) {
        int i = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        int j = (paramBigInt2.start & Integer.MAX_VALUE) - 1;
        // k is the top index of a full product, as an m-digit and an n-digit number need at most m
        // + n digits.
        int k = i + j + 1;
        int[] arrayOfInt1 = paramBigInt1.data;
        int[] arrayOfInt2 = paramBigInt2.data;
        // A zero operand gives zero, and a target is given length 0.
        if (i < 0 || j < 0) {
            if (paramBigInt3 != null) {
                paramBigInt3.start = 0;
                return paramBigInt3;
            }
            return ZERO;
        }
        // Swapping makes i the longer operand's top index, which the column bounds below assume.
        if (i < j) {
            int n = i;
            i = j;
            j = n;
            int[] arrayOfInt = arrayOfInt1;
            arrayOfInt1 = arrayOfInt2;
            arrayOfInt2 = arrayOfInt;
        }
        long l1 = 0L;
        long l2 = 0L;
        int[] arrayOfInt3;
        if (paramBigInt3 != null) {
            arrayOfInt3 = paramBigInt3.data;
            if (arrayOfInt3.length <= k)
                k = arrayOfInt3.length - 1;
        } else {
            if (paramInt <= k)
                k = paramInt - 1;
            arrayOfInt3 = new int[k + 1];
        }
        int n = -1;
        int b;
        // Column-wise product; l2 counts overflows of the 63-bit accumulator.
        for (b = 0; b <= k; b++) {
            int i1, i2;
            // Column b sums the products whose indexes add to b: the shorter operand's index i1
            // runs up while the longer's index n runs down, both kept inside their arrays.
            if (b <= j) {
                n = b;
                i1 = 0;
                i2 = b;
            } else if (b <= i) {
                n = b;
                i1 = 0;
                i2 = j;
            } else {
                n = i;
                i1 = b - i;
                i2 = j;
            }
            while (i1 <= i2) {
                // Each product is below 2^62, so the running sum can pass 2^63; clearing the top
                // bit at each overflow keeps the true sum equal to l1 + l2·2^63.
                if ((l1 += ((long)arrayOfInt1[n] * arrayOfInt2[i1])) < 0L) {
                    l2++;
                    l1 &= Long.MAX_VALUE;
                }
                i1++;
                n--;
            }
            arrayOfInt3[b] = (int)l1 & Integer.MAX_VALUE;
            // The carry is the sum divided by 2^31, and l2·2^63 contributes l2·2^32 of it, which
            // is why l2 is shifted by 32.
            l1 = (l1 >>> 31L) + (l2 << 32L);
            l2 = 0L;
        }
        if (paramBigInt3 != null) {
            // The target's array can end in zero digits, so its length is trimmed by hand here
            // rather than by the trimming constructor.
            while (k >= 0 && paramBigInt3.data[k] == 0)
                k--;
            paramBigInt3.start = (paramBigInt1.start ^ paramBigInt2.start) & Integer.MIN_VALUE | k + 1;
            return paramBigInt3;
        }
        return new BigInt((paramBigInt1.start ^ paramBigInt2.start) & Integer.MIN_VALUE, k, arrayOfInt3);
    }

    public BigInt[] divide(BigInt paramBigInt) {
        return divide(this, paramBigInt, Integer.MAX_VALUE);
    }

    public BigInt quotient(BigInt paramBigInt) {
        return quotient(this, paramBigInt, Integer.MAX_VALUE);
    }

    public BigInt remainder(BigInt paramBigInt) {
        return remainder(this, paramBigInt, Integer.MAX_VALUE);
    }

    public static BigInt[] divide(BigInt paramBigInt1, BigInt paramBigInt2) {
        return (BigInt[])dispatchDivision(paramBigInt1, paramBigInt2, 3, Integer.MAX_VALUE);
    }

    public static BigInt quotient(BigInt paramBigInt1, BigInt paramBigInt2) {
        return (BigInt)dispatchDivision(paramBigInt1, paramBigInt2, 1, Integer.MAX_VALUE);
    }

    public static BigInt remainder(BigInt paramBigInt1, BigInt paramBigInt2) {
        return (BigInt)dispatchDivision(paramBigInt1, paramBigInt2, 2, Integer.MAX_VALUE);
    }

    public BigInt[] divide(BigInt paramBigInt, int paramInt) {
        return divide(this, paramBigInt, paramInt);
    }

    public BigInt quotient(BigInt paramBigInt, int paramInt) {
        return quotient(this, paramBigInt, paramInt);
    }

    public BigInt remainder(BigInt paramBigInt, int paramInt) {
        return remainder(this, paramBigInt, paramInt);
    }

    /**
     * paramInt limits the digits kept in both the quotient and the remainder.
     */
    public static BigInt[] divide(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        return (BigInt[])dispatchDivision(paramBigInt1, paramBigInt2, 3, paramInt);
    }

    public static BigInt quotient(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        return (BigInt)dispatchDivision(paramBigInt1, paramBigInt2, 1, paramInt);
    }

    public static BigInt remainder(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        return (BigInt)dispatchDivision(paramBigInt1, paramBigInt2, 2, paramInt);
    }

    // Mode bit 1 selects the quotient, bit 2 the remainder, 3 both as an array.
    private static Object dispatchDivision(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt1, int paramInt2) {
        if (paramBigInt2.isZero())
            throw new ArithmeticException("BigInt divide by zero");
        BigInt bigInt1 = null;
        BigInt bigInt2 = null;
        if (paramBigInt1.isZero()) {
            bigInt2 = bigInt1 = ZERO;
        } else {
            // Division truncates toward zero: the remainder takes the dividend's sign i and the
            // quotient the xor j of both signs. For -7 by 2 the magnitudes give 3 and 1, so the
            // quotient is -3 and the remainder -1.
            int i = paramBigInt1.start & Integer.MIN_VALUE;
            int j = (paramBigInt2.start < 0) ? (i ^ Integer.MIN_VALUE) : i;
            // A smaller dividend gives quotient 0 with itself as remainder, and an equal one gives
            // ±1 with remainder 0; only a larger dividend reaches the digit loops.
            switch (compareMagnitude(paramBigInt1, paramBigInt2)) {
                case -1:
                    bigInt1 = ZERO;
                    bigInt2 = (paramInt2 < paramBigInt1.lengthInDigits()) ? new BigInt(i, paramInt2 - 1, paramBigInt1.data) : paramBigInt1;
                    break;
                case 0:
                    bigInt2 = ZERO;
                    bigInt1 = (j < 0) ? NEGATIVE_ONE : ONE;
                    break;
                case 1:
                    // A one-digit divisor of 1 returns the dividend's digits under the quotient
                    // sign; other one-digit divisors use the single-digit routines, and a
                    // remainder-only request skips building quotient digits.
                    if ((paramBigInt2.start & Integer.MAX_VALUE) == 1) {
                        if (paramBigInt2.data[0] == 1) {
                            int k = (paramInt2 < paramBigInt1.lengthInDigits()) ? paramInt2 : paramBigInt1.lengthInDigits();
                            bigInt1 = new BigInt(j, k - 1, paramBigInt1.data);
                            bigInt2 = ZERO;
                            break;
                        } else if (paramInt1 == 2) {
                            return remainderByDigit(paramBigInt1, paramBigInt2.data[0], i);
                        }
                        return divideByDigit(paramBigInt1, paramBigInt2.data[0], paramInt1, j, i, paramInt2, false);
                    }
                    return divideMultiDigit(paramBigInt1, paramBigInt2, paramInt1, j, i, paramInt2, false);
            }
        }
        return selectResult(bigInt1, bigInt2, paramInt1);
    }

    /**
     * Mode 1 returns the quotient, 2 the remainder, and any other value a two-element array of
     * quotient then remainder.
     */
    private static Object selectResult(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        switch (paramInt) {
            case 1:
                return paramBigInt1;
            case 2:
                return paramBigInt2;
        }
        BigInt[] arrayOfBigInt = new BigInt[2];
        arrayOfBigInt[0] = paramBigInt1;
        arrayOfBigInt[1] = paramBigInt2;
        return arrayOfBigInt;
    }

    /**
     * Divides a magnitude by one digit under quotient sign paramInt3 and remainder sign paramInt4.
     * The quotient has as many digits as the dividend, or one fewer when the top digit is below
     * the divisor, capped by the limit paramInt5; digits above the cap are computed but not
     * stored. With paramBoolean set, the dividend's own array and start receive the result.
     */
    private static Object divideByDigit(BigInt paramBigInt, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, boolean paramBoolean) {
        int[] arrayOfInt1 = paramBigInt.data;
        int i = (paramBigInt.start & Integer.MAX_VALUE) - 1;
        int j = i + ((arrayOfInt1[i] / paramInt1 > 0) ? 0 : -1);
        if (paramInt5 <= j)
            j = paramInt5 - 1;
        int[] arrayOfInt2 = paramBoolean ? paramBigInt.data : new int[j + 1];
        int k = divideDigitsInto(arrayOfInt2, arrayOfInt1, i, paramInt1);
        BigInt bigInt1 = null;
        BigInt bigInt2 = null;
        if ((paramInt2 & 0x1) != 0)
            bigInt1 = new BigInt(paramInt3, j, arrayOfInt2);
        if ((paramInt2 & 0x2) != 0)
            if (paramBoolean) {
                // In place, the remainder becomes a one-digit value at index 0, or length 0 when
                // it is zero.
                paramBigInt.start = paramInt4 | ((k > 0) ? 1 : 0);
                paramBigInt.data[0] = k;
                bigInt2 = paramBigInt;
            } else if (k != 0) {
                int[] arrayOfInt = new int[1];
                arrayOfInt[0] = k;
                bigInt2 = new BigInt(paramInt4 | arrayOfInt.length, arrayOfInt);
            } else {
                bigInt2 = ZERO;
            }
        return selectResult(bigInt1, bigInt2, paramInt2);
    }

    /**
     * Returns only the remainder, with the dividend's sign paramInt2, without storing quotient
     * digits.
     */
    private static BigInt remainderByDigit(BigInt paramBigInt, int paramInt1, int paramInt2) {
        int[] arrayOfInt1 = paramBigInt.data;
        int i = (paramBigInt.start & Integer.MAX_VALUE) - 1;
        int j = digitsModulo(arrayOfInt1, i, paramInt1);
        if (j == 0)
            return ZERO;
        int[] arrayOfInt2 = new int[1];
        arrayOfInt2[0] = j;
        return new BigInt(paramInt2 | arrayOfInt2.length, arrayOfInt2);
    }

    /**
     * Shifts digits 0..paramInt1 left by paramInt2 bits, below 31, and always writes the carry-out
     * at index paramInt1 + 1, even when it is 0. The source array is reused when paramBoolean is
     * set and it has that extra index, which works because each index is read before it is
     * written; digit 2^30 shifted by 1 gives 0 with 1 carried up.
     */
    private static int[] shiftDigits(int[] paramArrayOfint, int paramInt1, int paramInt2, boolean paramBoolean) {
        long l = 0L;
        int[] arrayOfInt = (paramBoolean && paramInt1 + 1 < paramArrayOfint.length) ? paramArrayOfint : new int[paramInt1 + 2];
        int b;
        for (b = 0; b <= paramInt1; b++) {
            l |= ((long)paramArrayOfint[b] << paramInt2);
            arrayOfInt[b] = (int)l & Integer.MAX_VALUE;
            l >>>= 31L;
        }
        arrayOfInt[b] = (int)l;
        return arrayOfInt;
    }

    /**
     * Long division of magnitudes with at least two divisor digits, producing one quotient digit
     * per step from the top. paramInt2 and paramInt3 are the quotient and remainder signs and
     * paramInt4 the digit limit; with paramBoolean set the dividend is worked on in place and
     * receives the remainder, which powerMod uses to reduce its buffers.
     */
    private static Object divideMultiDigit(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean) {
        int i = 0;
        int[] arrayOfInt1 = paramBigInt1.data;
        int[] arrayOfInt2 = paramBigInt2.data;
        int j = (paramBigInt1.start & Integer.MAX_VALUE) - 1;
        int k = (paramBigInt2.start & Integer.MAX_VALUE) - 1;
        // A zero dividend gives zero for both results.
        if (j < 0) {
            if (paramBoolean)
                paramBigInt1.start = 0;
            return selectResult(ZERO, paramBoolean ? paramBigInt1 : ZERO, paramInt1);
        }
        if (k == 0)
            return divideByDigit(paramBigInt1, arrayOfInt2[0], paramInt1, paramInt2, paramInt3, paramInt4, paramBoolean);
        int[] arrayOfInt5 = null;
        long l = arrayOfInt2[k];
        int m = j - k;
        int n = 0;
        boolean bool = ((paramInt1 & 0x1) != 0);
        // Normalize so that the top divisor digit has bit 30 set.
        for (; l < 1073741824L; i++)
            l <<= 1L;
        // Shifting the dividend by the same amount keeps the quotient; shiftDigits adds a top
        // digit, so j grows by one. The divisor goes into a new array, never in place, and is left
        // as is when no shift is needed.
        arrayOfInt1 = shiftDigits(arrayOfInt1, j, i, paramBoolean);
        j++;
        if (i != 0)
            arrayOfInt2 = shiftDigits(arrayOfInt2, k, i, false);
        long l1 = arrayOfInt2[k];
        long l2 = arrayOfInt2[k - 1];
        long l3;
        // Each step divides the window of k + 2 digits ending at index n, whose top digit is below
        // the top divisor digit after the previous step.
        for (n = j; n > k; n--) {
            l = arrayOfInt1[n];
            l3 = arrayOfInt1[n - 1];
            long l4 = arrayOfInt1[n - 2];
            // The quotient digit is estimated from the top two window digits over the top divisor
            // digit, or set to 2^31 - 1 when the top digits are equal and the estimate would reach
            // 2^31.
            long l5 = (l << 31L) + l3;
            long l6 = (l == l1) ? 2147483647L : (l5 / l1);
            l5 -= l6 * l1;
            l5 = (l5 << 31L) + l4;
            long l7 = l6 * l2;
            // Checking against the second divisor digit and the next window digit lowers the
            // estimate while it is plainly too large; each decrement adds the top divisor digit to
            // the partial remainder, which in l5 sits shifted by 31.
            while (l7 > l5) {
                l7 -= l2;
                l5 += l1 << 31L;
                l6--;
            }
            // subtractMultiple corrects a remaining overestimate by one and returns the final
            // digit. Digits are kept only below the limit, and the quotient array is created at
            // the first nonzero kept digit, which is its top, so its length has no zero top digit;
            // if none is kept the quotient is ZERO.
            int i1 = subtractMultiple(arrayOfInt1, n - k - 1, arrayOfInt2, k, l6);
            if (bool && m < paramInt4 && i1 != 0) {
                if (arrayOfInt5 == null)
                    arrayOfInt5 = new int[m + 1];
                arrayOfInt5[m] = i1;
            }
            m--;
        }
        BigInt bigInt1 = null;
        BigInt bigInt2 = null;
        if ((paramInt1 & 0x1) != 0)
            bigInt1 = (arrayOfInt5 == null) ? ZERO : new BigInt(paramInt2 | arrayOfInt5.length, arrayOfInt5);
        if ((paramInt1 & 0x2) != 0) {
            // After the loop the remainder is in digits 0..k, still shifted left by i bits.
            j = n;
            l3 = 0L;
            // Undo the normalization shift on the remainder.
            while (n >= 0) {
                // l3 keeps the higher digit above the current one, so bits shifted out of it come
                // down into this digit. For remainder digits {0, 1} and i of 1, index 1 becomes 0
                // and index 0 becomes 2^30, which is 2^31 / 2.
                l3 = l3 << 31L | arrayOfInt1[n];
                arrayOfInt1[n--] = (int)(l3 >> i & Integer.MAX_VALUE);
            }
            while (j >= 0 && arrayOfInt1[j] == 0)
                j--;
            // In place, the dividend takes the remainder's length and the working array, which can
            // be a new array from shiftDigits.
            if (paramBoolean) {
                paramBigInt1.start = paramInt3 | ((paramInt4 <= j) ? paramInt4 : (j + 1));
                paramBigInt1.data = arrayOfInt1;
                bigInt2 = paramBigInt1;
            } else {
                bigInt2 = new BigInt(paramInt3, (paramInt4 <= j) ? (paramInt4 - 1) : j, arrayOfInt1);
            }
        }
        return selectResult(bigInt1, bigInt2, paramInt1);
    }

    // Subtracts paramLong times the divisor; adds it back once if the result went negative.
    private static int subtractMultiple(int[] paramArrayOfint1, int paramInt1, int[] paramArrayOfint2, int paramInt2, long paramLong) {
        if (paramLong == 0L)
            return 0;
        int i = paramInt1;
        long l = 0L;
        int j;
        // l carries paramLong times each divisor digit plus the carry, and its low 31 bits are
        // taken from the window digit; a digit that goes negative is masked back up by 2^31, and
        // 2^31 is added to l so the shift below passes one extra borrow.
        for (j = 0; j <= paramInt2; j++) {
            l += (paramArrayOfint2[j] * paramLong);
            if ((paramArrayOfint1[i] -= (int)l & Integer.MAX_VALUE) < 0) {
                paramArrayOfint1[i] = paramArrayOfint1[i] & Integer.MAX_VALUE;
                l += 2147483648L;
            }
            l >>>= 31L;
            i++;
        }
        // The leftover carry comes off the top window digit; a negative result means paramLong was
        // one too large, so 2^31 is added back to that digit, the divisor is added once over the
        // lower digits with its carry going to the top, and paramLong - 1 is returned.
        if (l != 0L) {
            if ((paramArrayOfint1[i] -= (int)l) < 0) {
                paramArrayOfint1[i] = (int)(paramArrayOfint1[i] + 2147483648L);
                int carry = 0;
                i = paramInt1;
                for (j = 0; j <= paramInt2; j++) {
                    carry = paramArrayOfint1[i] + paramArrayOfint2[j] + carry;
                    paramArrayOfint1[i] = carry & Integer.MAX_VALUE;
                    carry >>>= 31;
                    i++;
                }
                if (carry != 0)
                    paramArrayOfint1[i] = paramArrayOfint1[i] + carry & Integer.MAX_VALUE;
                return (int)(paramLong - 1L);
            }
            return (int)paramLong;
        }
        return (int)paramLong;
    }

    /**
     * Sets paramArrayOfint1 to paramArrayOfint2 times paramInt2 plus paramInt3 over source digits
     * 0..paramInt1 and returns the new top index, where -1 stands for zero. valueOf("12") gets {1}
     * and then 1·10 + 2 = 12, both at top index 0; source and target can be one array because each
     * index is read before it is written.
     */
    private static int multiplyAddDigits(int[] paramArrayOfint1, int[] paramArrayOfint2, int paramInt1, int paramInt2, int paramInt3) {
        long l1 = paramInt3;
        long l2 = paramInt2;
        int b = 0;
        while (b <= paramInt1) {
            l1 += (paramArrayOfint2[b] * l2);
            paramArrayOfint1[b++] = (int)(l1 & Integer.MAX_VALUE);
            l1 >>>= 31L;
        }
        if (l1 != 0L)
            paramArrayOfint1[b++] = (int)l1;
        return b - 1;
    }

    /**
     * Divides digits 0..paramInt1 by paramInt2 from the top down and returns the remainder. The
     * running value is the remainder times 2^31 plus a digit, below paramInt2·2^31, so it fits a
     * long; quotient digits are stored only at indexes the target has, which lets callers drop a
     * high digit or cut to a limit, and the target can be the source.
     */
    private static int divideDigitsInto(int[] paramArrayOfint1, int[] paramArrayOfint2, int paramInt1, int paramInt2) {
        long l = 0L;
        for (; paramInt1 >= 0; paramInt1--) {
            l = paramArrayOfint2[paramInt1] + (l << 31L);
            if (paramInt1 < paramArrayOfint1.length)
                paramArrayOfint1[paramInt1] = (int)(l / paramInt2);
            l %= paramInt2;
        }
        return (int)l;
    }

    /**
     * Same pass as divideDigitsInto without storing quotient digits; it serves trial division by
     * small primes and one-digit remainders.
     */
    private static int digitsModulo(int[] paramArrayOfint, int paramInt1, int paramInt2) {
        long l = 0L;
        for (; paramInt1 >= 0; paramInt1--)
            l = (paramArrayOfint[paramInt1] + (l << 31L)) % paramInt2;
        return (int)l;
    }

    public BigInt power(BigInt paramBigInt) {
        return powerMod(this, paramBigInt, Integer.MAX_VALUE, null);
    }

    public BigInt power(BigInt paramBigInt, int paramInt) {
        return powerMod(this, paramBigInt, paramInt, null);
    }

    public static BigInt power(BigInt paramBigInt1, BigInt paramBigInt2) {
        return powerMod(paramBigInt1, paramBigInt2, Integer.MAX_VALUE, null);
    }

    public static BigInt power(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        return powerMod(paramBigInt1, paramBigInt2, paramInt, null);
    }

    public BigInt modExp(BigInt paramBigInt1, BigInt paramBigInt2) {
        return powerMod(this, paramBigInt1, Integer.MAX_VALUE, paramBigInt2);
    }

    public static BigInt modExp(BigInt paramBigInt1, BigInt paramBigInt2, BigInt paramBigInt3) {
        return powerMod(paramBigInt1, paramBigInt2, Integer.MAX_VALUE, paramBigInt3);
    }

    /**
     * Raises paramBigInt1 to paramBigInt2, reducing by paramBigInt3 after each product when it is
     * not null and otherwise cutting to paramInt digits. Base zero or one comes back unchanged,
     * and exponent one returns the base, reduced when there is a modulus.
     */
    static BigInt powerMod(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt, BigInt paramBigInt3) {
        if (paramBigInt2.isNegative())
            throw new ArithmeticException("Negative exponent");
        if (paramBigInt1.isZero() || paramBigInt1.isOne() || paramBigInt2.isOne())
            return (paramBigInt3 != null && paramBigInt2.isOne()) ? paramBigInt1.remainder(paramBigInt3) : paramBigInt1;
        if (paramBigInt2.isZero())
            return ONE;
        int i = paramBigInt1.lengthInDigits();
        int j = paramInt;
        int k = paramBigInt2.lengthInBits();
        // With a modulus, buffers hold twice the longer of base and modulus plus the modulus
        // length and two spare digits, room for a product of two operands. Without a limit the
        // result has at most the base length times 2^k digits, so exponents of 31 bits or more, or
        // a bound past the int range, are rejected; a one-digit base with exponent 5 (3 bits) gets
        // 8 digits.
        if (paramBigInt3 != null) {
            int n = paramBigInt3.lengthInDigits();
            long l1 = ((i > n) ? i : n) * 2L + n + 2L;
            if (l1 > 2147483647L)
                throw new ArithmeticException("Overflow in power");
            j = (int)l1;
        } else if (j == Integer.MAX_VALUE) {
            long l1 = (i << k);
            if (k >= 31 || l1 > 2147483647L)
                throw new ArithmeticException("Overflow in power");
            j = (int)l1;
        }
        int m = 0;
        // Square-and-multiply with two pairs of reusable buffers.
        BigInt bigInt1 = new BigInt(1, new int[j + 1]);
        BigInt bigInt2 = new BigInt(j, new int[j + 1]);
        BigInt bigInt3 = new BigInt(paramBigInt1.start, new int[j + 1]);
        BigInt bigInt4 = new BigInt(j, new int[j + 1]);
        System.arraycopy(paramBigInt1.data, 0, bigInt3.data, 0, i);
        bigInt1.data[0] = 1;
        while (true) {
            // Tests exponent bit m, bit m % 31 of digit m / 31, from the low end. For exponent 5
            // (binary 101), bit 0 sets the result to the base, two squarings give base^4, bit 2
            // multiplies it in, and the loop returns after bit 2 since k is 3.
            if ((paramBigInt2.data[m / 31] >> m % 31 & 0x1) != 0) {
                BigInt bigInt5 = multiply(bigInt3, bigInt1, paramInt, bigInt2);
                if (paramBigInt3 != null) {
                    int n = bigInt5.start & Integer.MIN_VALUE;
                    // Reduces the product in place to its remainder under the product's sign; once
                    // the result is zero every later product stays zero, so ZERO is returned at
                    // once.
                    divideMultiDigit(bigInt5, paramBigInt3, 2, 0, n, paramInt, true);
                    if (bigInt5.isZero())
                        return ZERO;
                }
                bigInt2 = bigInt1;
                bigInt1 = bigInt5;
            }
            // Returning before the squaring skips a square that would never be used.
            if (++m >= k)
                return bigInt1;
            BigInt bigInt5 = multiply(bigInt3, bigInt3, paramInt, bigInt4);
            if (paramBigInt3 != null && !bigInt5.isZero()) {
                int n = bigInt5.start & Integer.MIN_VALUE;
                divideMultiDigit(bigInt5, paramBigInt3, 2, 0, n, paramInt, true);
            }
            bigInt4 = bigInt3;
            bigInt3 = bigInt5;
        }
    }

    public BigInt multInv(BigInt paramBigInt) {
        return multInv(this, paramBigInt);
    }

    /**
     * Takes the first argument's coefficient from the extended Euclidean pass, which requires the
     * gcd to be 1, and moves it into [0, modulus). For 3 modulo 7 the coefficient is -2, so the
     * result is -2 + 7 = 5, and 3·5 = 15 = 2·7 + 1.
     */
    public static BigInt multInv(BigInt paramBigInt1, BigInt paramBigInt2) {
        BigInt bigInt = (BigInt)euclid(paramBigInt1, paramBigInt2, 1);
        if (bigInt.isNegative())
            bigInt = paramBigInt2.add(bigInt);
        return bigInt.remainder(paramBigInt2);
    }

    public BigInt gcd(BigInt paramBigInt) {
        return (BigInt)euclid(this, paramBigInt, 0);
    }

    public static BigInt gcd(BigInt paramBigInt1, BigInt paramBigInt2) {
        return (BigInt)euclid(paramBigInt1, paramBigInt2, 0);
    }

    public static BigInt[] extendedEuclid(BigInt paramBigInt1, BigInt paramBigInt2) {
        return (BigInt[])euclid(paramBigInt1, paramBigInt2, 2);
    }

    // Mode 0 returns the gcd, 1 the inverse coefficient, 2 all coefficients and the gcd.
    static Object euclid(BigInt paramBigInt1, BigInt paramBigInt2, int paramInt) {
        // bigInt2 and bigInt4 are consecutive remainders starting at the two arguments; bigInt1
        // and bigInt3 are the matching coefficients, so each remainder equals its coefficient
        // times paramBigInt1 modulo paramBigInt2.
        BigInt bigInt1 = ONE;
        BigInt bigInt2 = paramBigInt1;
        BigInt bigInt3 = ZERO;
        BigInt bigInt4 = paramBigInt2;
        // Each step applies the truncated quotient of the last two remainders to both the
        // remainders and the coefficients. For 3 and 7 the remainders run 3, 7, 3, 1, 0 and the
        // coefficients 1, 0, 1, -2, 7, leaving gcd 1 with coefficient -2.
        while (!bigInt4.isZero()) {
            BigInt bigInt6;
            BigInt bigInt5 = quotient(bigInt2, bigInt4);
            bigInt6 = bigInt1.subtract(bigInt5.multiply(bigInt3));
            bigInt1 = bigInt3;
            bigInt3 = bigInt6;
            bigInt6 = bigInt2.subtract(bigInt5.multiply(bigInt4));
            bigInt2 = bigInt4;
            bigInt4 = bigInt6;
        }
        if (paramInt == 0)
            return bigInt2;
        if (paramInt == 1) {
            if (!bigInt2.isOne())
                throw new ArithmeticException("Multiplicative inverse does not exist");
            return bigInt1;
        }
        BigInt[] arrayOfBigInt = new BigInt[3];
        arrayOfBigInt[0] = bigInt1;
        // The second coefficient follows from g = x·a + y·b as (g - x·a) / b, a division with no
        // remainder by the invariant above.
        arrayOfBigInt[1] = bigInt2.subtract(paramBigInt1.multiply(bigInt1)).quotient(paramBigInt2);
        arrayOfBigInt[2] = bigInt2;
        return arrayOfBigInt;
    }

    /**
     * Trial-divides by the listed primes. A one-digit value is tested only against primes below
     * it, so a listed prime is not reported as divisible by itself; for 7 only 2, 3 and 5 are
     * tried, while longer values are tested against all.
     */
    private boolean isDivisibleBySmallPrime() {
        boolean bool = false;
        int i = lengthInDigits();
        if (i > 1)
            bool = true;
        for (int b = 0; b < smallPrimes.length; b++) {
            if ((bool || this.data[0] > smallPrimes[b]) && digitsModulo(this.data, i - 1, smallPrimes[b]) == 0)
                return true;
        }
        return false;
    }

    /**
     * Works on the absolute value: 2 and 3 are prime; 0, 1 and values with a listed prime factor
     * smaller than themselves are not; anything else goes to the Miller-Rabin rounds.
     */
    public boolean isProbablePrime(int paramInt, Random paramRandom) {
        BigInt bigInt = abs();
        if (bigInt.equals(TWO) || bigInt.equals(THREE))
            return true;
        if (bigInt.isZero() || bigInt.isOne() || bigInt.isDivisibleBySmallPrime())
            return false;
        return passesMillerRabin(bigInt, paramInt, paramRandom);
    }

    private static boolean passesMillerRabin(BigInt paramBigInt, int paramInt, Random paramRandom) {
        // A round passes by falling through to the decrement, and true comes back once i drops
        // below zero, so i + 1 rounds must pass: 2 for paramInt below 2, 6 for paramInt 10.
        int i = (paramInt < 2) ? 1 : ((paramInt + 1) / 2);
        BigInt bigInt1 = paramBigInt.subtract(ONE);
        // n - 1 is split as d·2^j with d odd; j of 0 means n is even, so it is composite.
        int j = bigInt1.leastSignificantZeros();
        if (j == 0)
            return false;
        BigInt bigInt2 = bigInt1.shiftRight(j);
        while (true) {
            // The witness is drawn from [0, n - 1] and drawn again when it is 0 or 1.
            BigInt bigInt3 = random(bigInt1, paramRandom);
            if (bigInt3.lessEqual(ONE))
                continue;
            BigInt bigInt4 = bigInt3.modExp(bigInt2, paramBigInt);
            int b = 0;
            while (true) {
                // Starting from a^d mod n, the value is squared until it reaches n - 1, which
                // passes the round. Reaching 1 passes only before any squaring, since 1 after a
                // squaring means the previous value was a square root of 1 other than ±1; using up
                // the j - 1 squarings fails.
                if (bigInt4.isOne()) {
                    if (b > 0)
                        return false;
                } else if (!bigInt4.equals(bigInt1)) {
                    if (++b >= j)
                        return false;
                    bigInt4 = bigInt4.multiply(bigInt4).remainder(paramBigInt);
                    continue;
                }
                if (--i < 0)
                    return true;
                break;
            }
        }
    }

    /**
     * Tries paramBigInt1 + l·paramBigInt3 for l from 0 while the candidate stays within
     * paramBigInt2 and returns the first that isProbablePrime accepts with certainty paramInt, or
     * null when none does. A start of 2 or less returns TWO; otherwise the start moves up and the
     * end down to odd values, and the step must be positive and even so each candidate stays odd.
     */
    public static BigInt findProbablePrime(BigInt paramBigInt1, int paramInt, BigInt paramBigInt2, BigInt paramBigInt3, Random paramRandom) {
        if (paramBigInt2.lessThan(paramBigInt1) || paramBigInt2.lessEqual(ONE))
            throw new IllegalArgumentException("Empty range for prime search");
        if (paramBigInt1.lessEqual(TWO))
            return TWO;
        if ((paramBigInt1.data[0] & 0x1) == 0)
            paramBigInt1 = paramBigInt1.add(ONE);
        if ((paramBigInt2.data[0] & 0x1) == 0)
            paramBigInt2 = paramBigInt2.subtract(ONE);
        // The positive check comes first, so a zero step never reads ZERO's empty digit array.
        if (paramBigInt3.lessEqual(ZERO) || (paramBigInt3.data[0] & 0x1) == 1)
            throw new IllegalArgumentException("Bad step value " + paramBigInt3 + " in findProbablePrime");
        int i = paramBigInt1.lengthInDigits() - 1;
        // A one-digit start not above the last table entry is answered from the table: the entry
        // after the largest prime below the start, which is the smallest listed prime not below
        // it. A start of 9 gives 11, a start of 7 gives 7.
        if (i == 0 && paramBigInt1.data[0] <= smallPrimes[smallPrimes.length - 1]) {
            for (int b1 = smallPrimes.length - 2; b1 >= 0; b1--) {
                if (smallPrimes[b1] < paramBigInt1.data[0])
                    return new BigInt(smallPrimes[b1 + 1]);
            }
            throw new Error("Never reached has been reached");
        }
        // bigInt is the number of whole steps between the ends; the loop bound l2 is -1 when
        // adjusting the ends left the range empty and is capped at 2^31 - 1.
        BigInt bigInt = paramBigInt2.subtract(paramBigInt1).quotient(paramBigInt3);
        long[] arrayOfLong1 = new long[smallPrimes.length];
        long[] arrayOfLong2 = new long[smallPrimes.length];
        long l = 0L;
        long l2 = paramBigInt2.lessThan(paramBigInt1) ? -1L : (bigInt.greaterThan(MAX_INT_VALUE) ? 2147483647L : bigInt.longValue());
        int j = paramBigInt3.lengthInDigits() - 1;
        BigInt bigInt1 = null;
        // Residues of the start and the step, to sieve candidates cheaply.
        for (int k = 1; k < arrayOfLong1.length; k++) {
            arrayOfLong1[k] = digitsModulo(paramBigInt1.data, i, smallPrimes[k]);
            arrayOfLong2[k] = digitsModulo(paramBigInt3.data, j, smallPrimes[k]);
        }
        for (l = 0L; l <= l2; l++) {
            // A candidate's residue modulo each odd listed prime is the start's residue plus l
            // times the step's, so a zero sum means a small factor; index 0 is skipped because 2
            // never divides an odd candidate. On a hit l moves on by one, and the candidate tested
            // in this pass is the following one.
            for (int m = 1; m < arrayOfLong1.length; m++) {
                if ((arrayOfLong1[m] + arrayOfLong2[m] * l) % smallPrimes[m] == 0L) {
                    l++;
                    break;
                }
            }
            BigInt bigInt2;
            if (l <= l2 && (bigInt2 = paramBigInt1.add(paramBigInt3.multiply(new BigInt(l)))).isProbablePrime(paramInt, paramRandom))
                return bigInt2;
        }
        return bigInt1;
    }

    public String toString() {
        return toString(10);
    }

    /**
     * Builds the digits right to left by repeated division by the radix, in a buffer of about
     * 31·length·ln 2 / ln radix characters plus two for rounding and the sign. The first division
     * reads this value's array into a new one and later ones work in place on that copy, so the
     * value is unchanged; top digits that become zero are skipped. 255 in radix 16 gives
     * remainders 15 and 15, so "ff".
     */
    public String toString(int paramInt) {
        if (isZero())
            return "0";
        int i = (this.start & Integer.MAX_VALUE) - 1;
        int j = (int)((i + 1) * 31 * 0.693D / Math.log(paramInt)) + 2;
        char[] arrayOfChar = new char[j];
        int[] arrayOfInt1 = new int[i + 1];
        int[] arrayOfInt2 = this.data;
        while (i >= 0) {
            if (arrayOfInt2[i] == 0) {
                i--;
                continue;
            }
            arrayOfChar[--j] = Character.forDigit(divideDigitsInto(arrayOfInt1, arrayOfInt2, i, paramInt), paramInt);
            arrayOfInt2 = arrayOfInt1;
        }
        if (isNegative())
            arrayOfChar[--j] = '-';
        return new String(arrayOfChar, j, arrayOfChar.length - j);
    }

    /**
     * Keeps the low 32 bits of toLong(), so large values wrap.
     */
    public int toInt() {
        return (int)toLong();
    }

    /**
     * Uses at most the three lowest digits and keeps the low 63 bits of the magnitude before
     * applying the sign, so values of 2^63 or more wrap instead of throwing as longValue() does.
     */
    public long toLong() {
        long l = 0L;
        if (isZero())
            return 0L;
        int i = this.start & Integer.MAX_VALUE;
        int j;
        for (j = (i < 3) ? (i - 1) : 2; j >= 0; j--)
            l = l << 31L | this.data[j];
        l &= Long.MAX_VALUE;
        return isNegative() ? -l : l;
    }

    /**
     * Throws once the magnitude needs two digits, that is from 2^31 up, so results lie within
     * ±(2^31 - 1).
     */
    public int intValue() {
        int i = this.start & Integer.MAX_VALUE;
        if (i >= 2)
            throw new ArithmeticException("BigInt value doesn't fit into an int");
        if (isZero())
            return 0;
        return isNegative() ? -this.data[0] : this.data[0];
    }

    public long longValue() {
        long l1 = 0L;
        int i = this.start & Integer.MAX_VALUE;
        // A third digit holds bits 62 and up, so it must be below 2; the magnitude is then below
        // 2^63 and the shifts cannot overflow.
        if (i > 3 || (i == 3 && this.data[2] >= 2))
            throw new ArithmeticException("BigInt value doesn't fit into a long");
        if (isZero())
            return 0L;
        for (int j = i - 1; j >= 0; j--)
            l1 = l1 << 31L | this.data[j];
        return isNegative() ? -l1 : l1;
    }

    public float floatValue() {
        return (float)doubleValue();
    }

    public double doubleValue() {
        double d1 = 0.0D;
        double d2 = 0.0D;
        int i = this.start & Integer.MAX_VALUE;
        int j;
        // Uses the top four digits and scales by the ones left out.
        for (j = i - 1; j >= 0 && j >= i - 4; j--) {
            d1 *= 2.147483648E9D;
            d2 = d1 + this.data[j];
            d1 = d2;
        }
        // j is now the index of the highest digit left out, so scaling by (2^31)^(j + 1) restores
        // the weight of the digits read; with five digits the loop reads indexes 4 down to 1 and
        // scales by 2^31.
        if (j >= 0)
            d2 *= Math.pow(2.147483648E9D, (j + 1));
        return isNegative() ? -d2 : d2;
    }

    public static BigInt valueOf(String paramString) throws NumberFormatException {
        return valueOf(paramString, 10);
    }

    /**
     * Accepts an optional leading '-' followed by digits of the radix; "" and "-" throw, and a
     * string of zeros, including "-0", gives ZERO.
     */
    public static BigInt valueOf(String paramString, int paramInt) throws NumberFormatException {
        int b2 = 0;
        int i = paramString.length();
        int b3 = 0;
        if (i > 0 && paramString.charAt(0) == '-') {
            b3 = Integer.MIN_VALUE;
            b2 = 1;
        }
        if (b2 >= i)
            throw new NumberFormatException("No digits");
        char c;
        while ((c = paramString.charAt(b2)) == '0') {
            if (++b2 >= i)
                return ZERO;
        }
        if (Character.digit(c, paramInt) < 0)
            throw new NumberFormatException("Bad digit(s) for radix " + paramInt + ": " + paramString);
        // Estimates the top digit index from the bit length: ln of the first digit plus one, plus
        // ln radix for each further character, times 1.443 (about 1/ln 2), over 31. For
        // "4294967296", which is 2^32, this is about 32.2 / 31, so index 1 and two digits.
        int j = (int)((Math.log((Character.digit(c, paramInt) + 1)) + (i - b2 - 1) * Math.log(paramInt)) * 1.443D / 31.0D);
        int b1 = -1;
        int[] arrayOfInt = new int[j + 1];
        while (b2 < i) {
            int k;
            if ((k = Character.digit(paramString.charAt(b2), paramInt)) < 0)
                throw new NumberFormatException(paramString + "(radix " + paramInt + ")");
            // Each character multiplies the digits so far by the radix and adds its value, in
            // place in the same array.
            b1 = multiplyAddDigits(arrayOfInt, arrayOfInt, b1, paramInt, k);
            b2++;
        }
        return (b1 < 0) ? ZERO : new BigInt(b3, j, arrayOfInt);
    }

    /**
     * Returns a value in [0, paramBigInt], choosing digits from the top. While the chosen digits
     * equal the bound's, the next is the bound's digit times a random float, rounded and capped at
     * that digit; once one is lower, each later digit is a full random 31-bit value. The array is
     * created at the first nonzero digit, so its length has no zero top digit.
     */
    public static BigInt random(BigInt paramBigInt, Random paramRandom) {
        if (paramBigInt.isNegative() || paramBigInt.isZero())
            throw new ArithmeticException("Random limit must be non-zero and positive");
        boolean bool = false;
        int i = paramBigInt.lengthInDigits() - 1;
        int[] arrayOfInt = null;
        do {
            int j;
            if (bool) {
                j = paramRandom.nextInt() & Integer.MAX_VALUE;
            } else {
                j = (int)(paramBigInt.data[i] * paramRandom.nextFloat() + 0.5D);
                if (j > paramBigInt.data[i])
                    j = paramBigInt.data[i];
                bool = j < paramBigInt.data[i];
            }
            if (j != 0) {
                if (arrayOfInt == null)
                    arrayOfInt = new int[i + 1];
                arrayOfInt[i] = j & Integer.MAX_VALUE;
            }
        } while (--i >= 0);
        return (arrayOfInt == null) ? ZERO : new BigInt(paramBigInt.start & Integer.MIN_VALUE | arrayOfInt.length, arrayOfInt);
    }

    public byte[] toByteArray() {
        return toByteArray(true, false);
    }

    public byte[] toByteArray(boolean paramBoolean1, boolean paramBoolean2) {
        return (new CopyOutByteData()).CopyByteData(null, 0, paramBoolean1, paramBoolean2, this);
    }

    public int[] toIntArray(boolean paramBoolean1, boolean paramBoolean2) {
        return (new CopyOutIntData()).CopyOutputIntData(null, 0, paramBoolean1, paramBoolean2, this);
    }

    public long[] toLongArray(boolean paramBoolean1, boolean paramBoolean2) {
        return (new CopyOutLongData()).CopyOutputLongData(null, 0, paramBoolean1, paramBoolean2, this);
    }

    public void writeTo(boolean paramBoolean1, boolean paramBoolean2, byte[] paramArrayOfbyte, int paramInt) {
        (new CopyOutByteData()).CopyByteData(paramArrayOfbyte, paramInt, paramBoolean1, paramBoolean2, this);
    }

    public void writeTo(boolean paramBoolean1, boolean paramBoolean2, int[] paramArrayOfint, int paramInt) {
        (new CopyOutIntData()).CopyOutputIntData(paramArrayOfint, paramInt, paramBoolean1, paramBoolean2, this);
    }

    public void writeTo(boolean paramBoolean1, boolean paramBoolean2, long[] paramArrayOflong, int paramInt) {
        (new CopyOutLongData()).CopyOutputLongData(paramArrayOflong, paramInt, paramBoolean1, paramBoolean2, this);
    }

    public int writeTo(boolean paramBoolean1, boolean paramBoolean2, OutputStream paramOutputStream) throws IOException {
        return (new CopyOutStreamData()).CopyOutputStreamData(paramOutputStream, paramBoolean1, paramBoolean2, this);
    }

    /**
     * Prints the sign and every entry of the digit array from the top in radix paramInt; spare
     * entries above the used length sit inside brackets, and the array's default toString follows
     * after " / ".
     */
    public String debug(int paramInt) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = lengthInDigits();
        stringBuffer.append('<');
        stringBuffer.append(isNegative() ? '-' : '+');
        if (i < this.data.length)
            stringBuffer.append('[');
        for (int b = this.data.length - 1; b >= 0; b--) {
            stringBuffer.append(Integer.toString(this.data[b], paramInt));
            if (b == i)
                stringBuffer.append(']');
            if (b > 0)
                stringBuffer.append(' ');
        }
        stringBuffer.append(" / ");
        stringBuffer.append(this.data.toString());
        stringBuffer.append('>');
        return stringBuffer.toString();
    }
}
