/*
 * Signed arbitrary-precision integer arithmetic on a sign-and-magnitude form: the magnitude is an
 * int array of 31-bit digits, least significant first, and one int packs the sign flag with the
 * count of digits in use. Most arithmetic entry points funnel into private workers that walk the
 * digit arrays, accept a digit limit that keeps only the low digits of a result, and trim leading
 * zero digits when building it. Modular exponentiation rotates four scratch numbers and reduces
 * each product in place through the long-division worker; the Miller–Rabin test and the prime
 * search are built on it. String and primitive conversions use single-digit division and shifting,
 * while byte, int, long and stream conversions go to separate copy helper classes.
 */
package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Random;

/**
 * Nonzero values keep their top used digit nonzero, and zero has length 0 with a clear sign flag;
 * compareDigits, lengthInBits and hashCode depend on this. The array may be longer than the used
 * length, and negate, abs and the zero-operand paths of add and subtract share one array between
 * numbers.
 */
public final class BigInt implements Comparable, Constants, Serializable {
    /**
     * Every stored digit lies in 0..MASK, so two digits plus a carry still fit in an unsigned
     * 32-bit pattern.
     */
    public static final int MASK = 0x7fffffff;       // Legitimate digit bits
    /**
     * One bit below the int width, so a digit sum or difference signals carry or borrow in bit 31,
     * read back with >>> BITSPERDIGIT.
     */
    public static final int BITSPERDIGIT = 31;

    public static final long RADIX = 1L << BITSPERDIGIT; // Must be power of 2

    /**
     * Operations return these instances directly, e.g. ZERO for a zero result, and ZERO.digits is
     * the empty array that trimmed zeros switch to.
     */
    public static final BigInt ZERO = new BigInt( 0);
    public static final BigInt ONE = new BigInt( 1);
    public static final BigInt NEGATIVE_ONE = new BigInt( -1);
    public static final BigInt TWO = new BigInt( 2);
    public static final BigInt NEGATIVE_TWO = new BigInt( -2);
    public static final BigInt THREE = new BigInt( 3);
    public static final BigInt NEGATIVE_THREE = new BigInt( -3);
    public static final BigInt FERMAT4 = new BigInt( 65537);
    public static final BigInt MIN_INT_VALUE = new BigInt((long)Integer.MIN_VALUE);
    public static final BigInt MAX_INT_VALUE = new BigInt((long)Integer.MAX_VALUE);
    public static final BigInt MIN_LONG_VALUE = new BigInt(Long.MIN_VALUE);
    public static final BigInt MAX_LONG_VALUE = new BigInt(Long.MAX_VALUE);

    /**
     * Sign flags as they sit in the high bit of signNmsd: NEG is bit 31 alone, so OR-ing it with a
     * length keeps both, and a negative signNmsd means a negative number.
     */
    public static final int POS = 0;
    public static final int NEG = Integer.MIN_VALUE;

    private final static int MSDMASK = (int)(MASK);    // Mask for MSD (sign bit out)
    // Number of digits in the MSDMASK bits and the sign flag in the MSB
    int signNmsd;
    // From least significant to most significant
    int [] digits;

    /**
     * Bit flags choosing which results the division workers build; DIVIDE below sets both and
     * yields a two-element array.
     */
    private static final int QUOTIENT = 1;
    private static final int REMAINDER = 2;

    /**
     * Takes a finished sign-and-length word, not a bare sign; exactly NEG, a negative sign with
     * length 0, is stored as 0 so zero never carries a sign. The array is used as given, neither
     * copied nor trimmed, so its top used digit must already be nonzero.
     */
    private BigInt(int sign, int [] data) {
        signNmsd=(sign==NEG?0:sign);
        digits=data;
    }

    /**
     * Trims by scanning down from index maxlen, so data needs at least maxlen+1 entries, and a
     * lower maxlen truncates. sign must be 0 or NEG since the length is OR-ed in. All-zero data
     * switches to ZERO's empty array and drops the sign. Example: NEG, maxlen 2, data {5,0,0} give
     * length 1 and value -5.
     */
    private BigInt(int sign, int maxlen, int [] data) { 
        int msdi; // Most significant digit index

        for (msdi=maxlen; msdi>=0 && data[msdi] == 0; msdi--)
            ;

        if (msdi < 0) {
            digits = ZERO.digits;
            sign=0;
        } else
            digits = data;
        signNmsd = (sign | (msdi+1));
    }

    /**
     * Negating Long.MIN_VALUE leaves it unchanged, but the mask and the unsigned shift read it as
     * 2^63, giving digits {0,0,2}; 2^31 gives {0,1}.
     */
    public BigInt(long data) {
        if (data < 0) { 
            data = -data;
            signNmsd = NEG;
        } else
            signNmsd = 0;

        // Bits 62 and 63 lie beyond two 31-bit digits, so either one needs a third digit.
        if ((data & (0x3L << (BITSPERDIGIT*2))) != 0)
            digits = new int[3];
        else if (data >= (1L << BITSPERDIGIT))
            digits = new int[2];
        else if (data != 0)
            digits = new int[1];
        else
            digits = new int[0];

        signNmsd |= digits.length;
        // The unsigned shift lets the loop end even when bit 63 of data is set.
        for (int i = 0; data != 0; i++) {
            digits[i] = (int)(data & MASK);
            data >>>= BITSPERDIGIT;
        }
    }


    /**
     * Reads a big-endian two's complement byte array.
     */
    public BigInt(byte [] data) { this(data, true); }
    public BigInt(byte [] data, boolean twosComplement) {
        this(data, 0, data.length, true, twosComplement);
    }
    /**
     * These constructors hand the input, its position and length, and this object to a copy
     * helper, which builds the value.
     */
    public BigInt(byte [] data, int offset, int len, 
                  boolean bigEndian, boolean twosComplement) {
	new CopyInByteData().copyIn(bigEndian, twosComplement, data, offset, len,this);
    }
    public BigInt(int [] data, int offset, int len, 
                  boolean bigEndian, boolean twosComplement) {
	new CopyInIntData().copyIn(bigEndian, twosComplement, data, offset, len,this);
    }
    public BigInt(long [] data, int offset, int len, 
                  boolean bigEndian, boolean twosComplement) {
	new CopyInLongData().copyIn(bigEndian, twosComplement, data, offset, len,this);
    }

    public BigInt(InputStream in, int len, 
                  boolean bigEndian, boolean twosComplement)
        throws IOException {
	new CopyInStreamData().copyIn(bigEndian, twosComplement, in, len,this);
    }

    /**
     * Rounds up: 31 bits need 1 digit, 32 need 2, 62 need 2 and 63 need 3.
     */
    public static int fatDigitsForBits(int bitsNeeded) {
        return (bitsNeeded+BITSPERDIGIT-1) / BITSPERDIGIT;
    }

    public boolean isZero() {
        if ((signNmsd & MSDMASK) != 0) return false;
        else return true;
    }

    /**
     * The length check comes first, so digits[0] is read only when a digit exists.
     */
    public boolean isOne() {
        if ((signNmsd & MSDMASK) == 1 && (digits[0] == 1) &&
            (signNmsd >= 0))
            return true;
        else return false;
    }

    public boolean isNegativeOne() {
        if ((signNmsd & MSDMASK) == 1 && (digits[0] == 1) &&
            (signNmsd < 0))
            return true;
        else return false;
    }

    /**
     * Zero counts as positive here.
     */
    public boolean isPositive() {
        if (signNmsd < 0) return false;
        else return true;
    }

    public boolean isNegative() {
        if (signNmsd >= 0) return false;
        else return true;
    }

    /**
     * Returns -1 for negative values and 0 otherwise, positives included; test() gives the
     * three-way sign.
     */
    public int sign() {
        if (signNmsd < 0) return -1;
        else return 0;
    }

    public int lengthInDigits() {
        return (signNmsd & MSDMASK);
    }

    /**
     * Adds one bit for the sign unless unsigned, then rounds up to whole units; 255 has 8 bits, so
     * it needs one 8-bit unit unsigned and two signed.
     */
    public int lengthInUnits(int unitSize, boolean unsigned) {
        return (lengthInBits()+(unsigned?0:1)+unitSize-1) / unitSize;
    }

    /**
     * Counts 31 bits per digit below the top one, then shifts the top digit 8 bits at a time while
     * it is at least 256 and 1 bit at a time after; two digits with top digit 5 give 31 + 3 = 34.
     */
    public int lengthInBits() {
        if (isZero()) return 0;

        int i = (signNmsd & MSDMASK) - 1;
        int val = digits[i];
        int bits = i * BITSPERDIGIT;

        while (val != 0) {
            if (val >= (1<<8)) {
                val >>>= 8;
                bits += 8;
            } else {
                val >>>= 1;
                bits ++;
            }
        }

        return bits;
    }

    /**
     * Returns the trailing zero bits, or -1 for zero: each zero digit counts 31, then the first
     * nonzero digit shifts until its low bit is set; {0,4} gives 31 + 2 = 33.
     */
    public int leastSignificantZeros() {
        if (isZero()) return -1;

        int len = lengthInDigits();
        int bits = 0;
        int i;
        int val=0;
        for (i=0; i<len && (val=digits[i]) == 0; i++)
            ;

        bits += i * BITSPERDIGIT;
            
        while ((val & 1) == 0) {
            val >>= 1;
            bits ++;
        }
        return bits;
    }

    /**
     * Raw stored digit, least significant first; indices past the array throw
     * ArrayIndexOutOfBoundsException.
     */
    public int digit(int i) {
        return digits[i];
    }
    /**
     * Flips only the sign bit and shares the digit array; zero is returned as is so it never turns
     * negative.
     */
    public BigInt negate() {
        if (isZero()) return this;
        else return new BigInt(signNmsd ^ NEG, digits); 
    }

    public BigInt abs() {
        if (isPositive()) return this;
        else return new BigInt(signNmsd ^ NEG, digits); 
    }

    /**
     * Only the high bit of sign matters, and a new number sharing the digits is made only when it
     * differs from this sign. For zero the combined word is exactly NEG, which the constructor
     * stores as 0.
     */
    public BigInt withSign(int sign) {
        if ((signNmsd ^ sign) < 0)
            return new BigInt((signNmsd & MSDMASK) | (sign & NEG), digits);
        else return this;
    }
    public int test() {
        if (isNegative()) return -1;
        else if (isZero()) return 0;
        else return 1;
    }

    /**
     * Numeric equality through compare, so arrays with different slack but the same sign and used
     * digits are equal; non-BigInt objects are never equal.
     */
    public boolean equals(Object o) {
        if (o instanceof BigInt && compare(this, (BigInt)o) == 0) return true;
        else return false;
    }

    /**
     * Reads only the used digits, top first, seeded with the sign-and-length word, so it agrees
     * with equals regardless of array slack; zero hashes to 0.
     */
    public int hashCode() {
        int len = signNmsd & MSDMASK;
        int h = (len == 0 ? 0 : signNmsd);
        for (int i = len - 1; i >= 0; i--) h = 31*h + digits[i];
        return h;
    }

    /* Return 'true' iff this number is less than y */
    public boolean lessThan(BigInt y) {
        if (compare(this, y) >= 0) return false;
        else return true;
    }
    public boolean lessEqual(BigInt y) {
        if (compare(this, y) > 0) return false;
        else return true;
    }
    public boolean greaterThan(BigInt y) {
        if (compare(this, y) <= 0) return false;
        else return true;
    }
    public boolean greaterEqual(BigInt y) {
        if (compare(this, y) < 0) return false;
        else return true;
    }
    /**
     * A non-BigInt argument fails the cast with ClassCastException.
     */
    public int compareTo(Object o) {
        return compare(this, (BigInt)o);
    }
    public int compare(BigInt b) {
        return compare(this, b);
    }
    /**
     * Orders by sign first and compares magnitudes only when signs match, reversing the magnitude
     * order for two negatives; returns -1, 0 or 1.
     */
    public static int compare(BigInt a, BigInt b) {
        if (a.isNegative()) {
            if (b.isNegative()) return -1*compareDigits(a, b);
            else return -1;
        } else if (a.isZero()) {
            if (b.isZero()) return 0;
            else if (b.isNegative()) return 1;
            else return -1;
        } else if (b.isNegative()) return 1;
        else return compareDigits(a, b);
    }

    /* compare the digits (magnitudes) of two BigInts */
    private static int compareDigits(BigInt a, BigInt b) {
        int [] ad = a.digits;
        int [] bd = b.digits;

        // Relies on trimmed lengths: more used digits means a larger magnitude, so digits are
        // compared top down only when counts match. Differences of digits below 2^31 cannot
        // overflow an int.
        int ai = (a.signNmsd & MSDMASK) - 1;
        int cdiff;
        if ((cdiff = (ai - ((b.signNmsd & MSDMASK) - 1))) != 0) {
            if (cdiff < 0) return -1;
            else return 1;
        } else {
            for (; ai>=0; ai--) {
                if ((cdiff = (ad[ai] - bd[ai])) != 0) {
                    if (cdiff < 0) return -1;
                    else return 1;
                }
            }
        }
        return 0;
    }

    /* regular (unlimited) add and subtract call the limited operations with
     * maxdigits = largest integer */
    public BigInt add(BigInt b) { 
        return add(this, b, Integer.MAX_VALUE);
    }
    public static BigInt add(BigInt a, BigInt b) { 
        return add(a, b, Integer.MAX_VALUE);
    }
    public BigInt add(BigInt b, int digitsNeeded) {
        return add(this, b, digitsNeeded);
    }
    /**
     * The xor is negative when the sign bits differ. Mixed signs subtract magnitudes under a's
     * sign: (-5) + 3 computes 5 - 3 = 2 with NEG, giving -2, and the worker flips the sign when
     * |b| is larger. digitsNeeded keeps only the low digits of the result.
     */
    public static BigInt add(BigInt a, BigInt b, int digitsNeeded) {
        if ((a.signNmsd ^ b.signNmsd) < 0) {
            if (a.signNmsd < 0)
                return subtract(NEG, a, b, digitsNeeded);
            else return subtract(0, a, b, digitsNeeded);
        } else return add(a.signNmsd & NEG, a, b, digitsNeeded);
    }

    public BigInt subtract(BigInt b) { 
        return subtract(this, b, Integer.MAX_VALUE);
    }
    public static BigInt subtract(BigInt a, BigInt b) { 
        return subtract(a, b, Integer.MAX_VALUE);
    }
    public BigInt subtract(BigInt b, int digitsNeeded) {
        return subtract(this, b, digitsNeeded);
    }
    /**
     * Opposite signs add magnitudes under a's sign, so 5 - (-3) becomes add(0, ...) = 8; like
     * signs subtract magnitudes.
     */
    public static BigInt subtract(BigInt a, BigInt b, int digitsNeeded) {
        if ((a.signNmsd ^ b.signNmsd) < 0) {
            if (a.signNmsd < 0)
                return add(NEG, a, b, digitsNeeded);
            else return add(0, a, b, digitsNeeded);
        } else return subtract(a.signNmsd & NEG, a, b, digitsNeeded);
    }

    /* Add and subtract with bounded precision.
     * 'digitsNeeded' is the maximum number of digits needed in
     * the result.
     */
    private static BigInt add(int neg, BigInt a, BigInt b, int digitsNeeded) {
        int [] ad = a.digits;
        int [] bd = b.digits;
        // ai and bi are top digit indices, -1 for zero.
        int ai = (a.signNmsd & MSDMASK) - 1;
        int bi = (b.signNmsd & MSDMASK) - 1;
        int mdi;
        int [] dd;
        int [] ld;  // digits of the longer operand

        // With a zero operand the other one's array is reused, only cut to digitsNeeded digits and
        // trimmed.
        if (ai < 0) return new BigInt(neg, (digitsNeeded<=bi?digitsNeeded-1:bi), b.digits);
        else if (bi < 0) return new BigInt(neg, (digitsNeeded<=ai?digitsNeeded-1:ai), a.digits);

        int maxdi;
        // maxdi is the top index both operands share; ld and ldi describe the longer operand,
        // whose remaining digits carry or copy through.
        if (ai == bi) {
            ld = ad;
            maxdi = ai;
            mdi = ai+1;
        } else if (ai < bi) {
            ld = bd;
            maxdi = ai;
            mdi = bi+1;
        } else {
            ld = ad;
            maxdi = bi;
            mdi = ai+1;
        }
        int ldi = mdi-1;  // most significant index of the longer operand

        int i;
        // With room under the limit the result gets one slot beyond the longer operand for a final
        // carry; otherwise it has exactly digitsNeeded slots and every index bound is clipped to
        // them, dropping higher digits.
        if (digitsNeeded > mdi) { 
            i=0;
            dd = new int[mdi+1]; 
        } else { 
            i=0;
            dd = new int[digitsNeeded];
            mdi = digitsNeeded-1;
            if (maxdi > mdi) maxdi = mdi;
            if (ldi > mdi) ldi = mdi;
        } 

        int carry = 0;
        int m;
        // A sum of two digits plus carry is below 2^32, so the int may read negative, but the mask
        // keeps the digit and >>> 31 yields carry 0 or 1.
        for (; i<=maxdi; i++) {
            m = ad[i] + bd[i] + carry;
            dd[i] = m & MASK;
            carry = m >>> BITSPERDIGIT;
        }
        // The carry ripples into the longer operand only while nonzero; what remains is copied
        // below.
        for (; carry != 0 && i<=ldi; i++) {
            m = ld[i] + carry;
            dd[i] = m & MASK;
            carry = m >>> BITSPERDIGIT;
        }
        // Example {MASK} + {1}: the first loop stores 0 with carry 1, the longer operand has no
        // more digits, and the carry lands in slot 1, giving 2^31.
        if (i <= mdi && carry != 0) dd[i++] = carry;
        if (i <= mdi && i <= ldi)
            System.arraycopy(ld, i, dd, i, ldi-i+1);

        // mdi is the highest slot in use; the constructor trims an unused top slot when no final
        // carry occurred.
        return new BigInt(neg, mdi, dd);
    }

    /**
     * Computes |a| - |b| with sign neg, flipped when |b| is larger. ld first holds the length
     * difference and, for equal lengths, the top differing digit's difference; its sign bit is the
     * flip applied at the end.
     */
    public static BigInt subtract(int neg, BigInt a, BigInt b, int digitsNeeded) {
        int [] ad = a.digits;
        int [] bd = b.digits;

        int ai = (a.signNmsd & MSDMASK) - 1;
        int bi = (b.signNmsd & MSDMASK) - 1;

        // A zero a gives b with the opposite sign; a zero b gives a.
        if (ai < 0) return new BigInt(neg^NEG, (digitsNeeded<=bi?digitsNeeded-1:bi), b.digits);
        else if (bi < 0) return new BigInt(neg, (digitsNeeded<=ai?digitsNeeded-1:ai), a.digits);

        int mdi = ai;   // working most significant digit index
        int ld = ai - bi;

        // Equal lengths: find the highest differing digit, swap so ad holds the larger magnitude,
        // and lower mdi to that digit since everything above cancels; equal magnitudes return
        // ZERO.
        if (ld == 0) {
            int i;
            for (i = ai; i >= 0; i--) {
                ld = ad[i] - bd[i];
                if (ld == 0) continue;
                if (ld < 0) {
                    int [] dt = bd; bd = ad; ad = dt;
                    int tmp = bi; bi = ai; ai = tmp;
                }
                break;
            }
            if (i < 0) return ZERO; // equal magnitudes
            else mdi = i;
        } else if (ld < 0) {
            int [] dt = bd; bd = ad; ad = dt;
            mdi = bi;
            bi = ai;
            ai = mdi;
        } 

        int i;
        // minlen is the last index where both operands contribute.
        int minlen = (bi < mdi?bi:mdi);
        int [] dd;
        if (digitsNeeded > mdi) { 
            i=0;
            dd = new int[mdi+1]; 
        } else { 
            i=0;
            dd = new int[digitsNeeded];
            mdi = digitsNeeded-1;
            if (minlen > mdi) minlen = mdi;
        } 

        int m, borrow = 0;
        // A negative difference wraps under the mask and its sign bit, read by >>> 31, becomes a
        // borrow of 1. Example {0,1} - {1}: slot 0 gets MASK with borrow 1, slot 1 gets 0, and
        // trimming leaves 2^31 - 1.
        for (; i<=minlen; i++) {
            m = ad[i] - bd[i] - borrow;
            dd[i] = m & MASK;
            borrow = m >>> BITSPERDIGIT;
        }
        for (; borrow != 0 && i<=mdi; i++) {
            m = ad[i] - borrow;
            dd[i] = m & MASK;
            borrow = m >>> BITSPERDIGIT;
        }
        // Digits beyond the borrow's reach copy over unchanged.
        if (i <= mdi) System.arraycopy(ad, i, dd, i, mdi-i+1);

        return new BigInt((ld & NEG) ^ neg, mdi, dd);
    }

    /* Shift left or right by 'amt' places. +'amt' shifts left,
     * -'amt' shifts right
     */

    public BigInt shift(int amt) { return shift(this, amt); }
    /**
     * Positive amounts shift left, negative right, zero returns a. Shifts act on the magnitude and
     * keep the sign, so -3 shifted right by 1 gives -1, not the -2 of Java's >> on ints.
     */
    public static BigInt shift(BigInt a, int amt) {
        if (amt>0) return shiftLeft(a, amt, null);
        else if (amt<0) return shiftRight(a, -amt, null);
        else return a;
    }
    /* Shift right by 'amt' bits */
    public BigInt shiftRight(int amt) { 
        return shiftRight(this, amt, null);
    }
    public static BigInt shiftRight(BigInt a, int amt) { 
        return shiftRight(a, amt, null);
    }

    /**
     * Drops count whole digits, then moves remainder bits across digit boundaries. A given dest
     * must have an array large enough for the result; its digits, length and sign are overwritten.
     */
    private static BigInt shiftRight(BigInt a, int amt, BigInt dest) {
        if (amt <=0 || a.isZero()) return a;

        // amt = digits + remainder
        int count = amt/BITSPERDIGIT;
        int remainder = amt%BITSPERDIGIT;
        // With remainder 0, invRemainder is 31 and word << 31 masked is 0, so each digit passes
        // through carry unchanged.
        int invRemainder = BITSPERDIGIT-remainder;

        int [] ad=a.digits;
        int ai=(a.signNmsd & MSDMASK) - 1;
        // Shifting past every digit leaves zero.
        if (count>ai) return ZERO;

        int mdi = ai-count;

        // No extra longword from remainder if highest word shifts to zero
        if ((ad[ai] >>> remainder) == 0) mdi--;

        int [] dd = (dest != null ? dest.digits : new int[mdi+1]);
        int i = 0;
        // Example {5,1}, that is 2^31 + 5, shifted right by 1: the top digit shifts to 0, so one
        // slot suffices; carry starts at 2, the loop stores 2 | 1 << 30 and carry ends at 0,
        // giving 2^30 + 2.
        int carry = ad[count++] >>> remainder;
        for (i=0; count <= ai; i++, count++) {
            int word = ad[count];
            dd[i] = (carry | ((word << invRemainder)&MASK));
            carry = word >>> remainder;
        }
        if (carry != 0) dd[i++] = carry;
        if (dest != null) {
            // The length is the number of slots written, since the top carry may have vanished.
            dest.signNmsd = i | (a.signNmsd & NEG);
            return dest;
        } else return new BigInt(i | (a.signNmsd & NEG), dd);
    }

    /* Shift left by 'amt' bits */
    public BigInt shiftLeft(int amt) { 
        return shiftLeft(this, amt, null);
    }
    public static BigInt shiftLeft(BigInt a, int amt) { 
        return shiftLeft(a, amt, null);
    }
    /**
     * Whole-digit shifts start the writes at index count, leaving the low count slots of a fresh
     * array at zero.
     */
    private static BigInt shiftLeft(BigInt a, int amt, BigInt dest) {
        if (amt <= 0 || a.isZero()) return a;
        // amt = digits + remainder
        int count = amt/BITSPERDIGIT;
        int remainder = amt%BITSPERDIGIT;
        int invRemainder = BITSPERDIGIT-remainder;

        int [] ad = a.digits;
        int ai=(a.signNmsd & MSDMASK) - 1;

        // Need extra longword from remainder if highest word shifts out
        int mdi = ai+count;
        // Example {MASK} << 1: bit 30 of the top digit moves out, so mdi grows to 1; slot 0 gets
        // 0x7ffffffe and carry 1 lands in slot 1, giving 2^32 - 2.
        if ((ad[ai] >>> invRemainder) != 0) mdi++;

        int [] dd = (dest != null ? dest.digits : new int[mdi+1]);
        int i = 0;
        int destIndex = count;
        int carry = 0;
        // With remainder 0, word >>> 31 is 0 for every digit, so no carry forms.
        while (i<=ai) {
            int word = ad[i];
            dd[destIndex] = (carry | (word << remainder))&MASK;
            carry = word >>> invRemainder;
            i++;
            destIndex++;
        }
        if (carry != 0) dd[destIndex++] = carry;
        if (dest != null) {
            dest.signNmsd = destIndex | (a.signNmsd & NEG);
            return dest;
        } else return new BigInt(destIndex | (a.signNmsd & NEG), dd);
    }


    public BigInt multiply(BigInt b) { 
        return multiply(this, b, Integer.MAX_VALUE, null);
    }
    public static BigInt multiply(BigInt a, BigInt b) { 
        return multiply(a, b, Integer.MAX_VALUE, null);
    }
    public BigInt multiply(BigInt b, int digitsNeeded) {
        return multiply(this, b, digitsNeeded, null);
    }
    public static BigInt multiply(BigInt a, BigInt b, int digitsNeeded) {
        return multiply(a, b, digitsNeeded, null);
    }

    /* Schoolbook multiplication: each result digit is accumulated as a
     * column sum in a long, overflow past 63 bits is counted in 'carry'.
     * If 'dest' is given, its digit array receives the result.
     */
    public static BigInt multiply(BigInt a, BigInt b, int digitsNeeded, BigInt dest) {
        int mdi = (a.signNmsd & MSDMASK) - 1;
        int bi = (b.signNmsd & MSDMASK) - 1;
        int maxdig = mdi + bi + 1;    // highest possible digit index of the result

        long sum=0, carry=0;
        int [] ad = a.digits;
        int [] bd = b.digits;
        int [] dd;
        int [] mlt;

        // A zero operand gives zero, written into dest when one is supplied.
        if (mdi < 0 || bi < 0) {
            if (dest != null) {
                dest.signNmsd = 0;
                return dest;
            } else { 
                return ZERO;
            }
        } else {
            // Swap so a is the longer operand; the column bounds below assume mdi >= bi.
            if (mdi < bi) { int tmp = mdi; mdi = bi; bi = tmp; 
            mlt=ad; ad=bd; bd=mlt;}
        }

        // With dest the result is cut to dest's array length, otherwise to digitsNeeded digits;
        // either way only low digits are kept.
        if (dest != null) {
            dd = dest.digits;
            if (dd.length <= maxdig) maxdig = dd.length-1;
        } else {
            if (digitsNeeded <= maxdig) { 
                maxdig = digitsNeeded - 1;
            }
            dd = new int[maxdig+1];
        }

        int c = 0, i, d, hi;
        // Column c sums ad[i]*bd[d] over i + d = c, the three cases clipping d to 0..bi and i to
        // 0..mdi; with mdi 2 and bi 1, column 3 is only ad[2]*bd[1].
        while (c <= maxdig) {
            if (c <= bi) {
                i = c; d = 0; hi = c;
            } else if (c <= mdi) {
                i = c; d = 0; hi = bi;
            } else {
                i = mdi; d = c - mdi; hi = bi;
            }

            for (; d <= hi; d++, i--) {
                // Each product is below 2^62 and sum below 2^63 before the add, so overflow shows
                // as a negative sum; bit 63 is cleared and counted in carry.
                sum += (long)ad[i] * (long)bd[d];
                // Test for overflow
                if (sum < 0) { 
                    carry++;
                    sum &= (-1L >>> 1);
                }
            }

            dd[c++] = ((int)sum&MASK);
            // Passes the column's upper bits on: each counted overflow is 2^63, which after the
            // 31-bit shift is 2^32, hence carry << 32.
            sum = (sum >>> BITSPERDIGIT) + (carry << 32);
            carry = 0;
        }

        if (dest != null) {
            while (maxdig >= 0 && dd[maxdig] == 0) maxdig--;
            // The sign is the xor of the operand signs; dest's length is set after trimming zero
            // top digits.
            dest.signNmsd = (maxdig+1)|((a.signNmsd ^ b.signNmsd)&NEG);
            return dest;
        } else return new BigInt((a.signNmsd ^ b.signNmsd)&NEG, maxdig, dd);
    }
    /* Division and Remainder */

    public BigInt[] divide(BigInt b) { 
        return divide(this, b, Integer.MAX_VALUE);
    }
    public BigInt quotient(BigInt b) {
        return quotient(this, b, Integer.MAX_VALUE);
    }
    public BigInt remainder(BigInt b) {
        return remainder(this, b, Integer.MAX_VALUE);
    }

    public static BigInt[] divide(BigInt a, BigInt b) { 
        return (BigInt[])divide(a, b, DIVIDE, Integer.MAX_VALUE);
    }
    public static BigInt quotient(BigInt a, BigInt b) {
        return (BigInt)divide(a, b, QUOTIENT, Integer.MAX_VALUE);
    }
    public static BigInt remainder(BigInt a, BigInt b) {
        return (BigInt)divide(a, b, REMAINDER, Integer.MAX_VALUE);
    }

    public BigInt[] divide(BigInt b, int digitlimit) { 
        return divide(this, b, digitlimit);
    }
    public BigInt quotient(BigInt b, int digitlimit) {
        return quotient(this, b, digitlimit);
    }
    public BigInt remainder(BigInt b, int digitlimit) {
        return remainder(this, b, digitlimit);
    }

    public static BigInt[] divide(BigInt a, BigInt b, int digitlimit) {
        return (BigInt[])divide(a, b, DIVIDE, digitlimit);
    }
    public static BigInt quotient(BigInt a, BigInt b, int digitlimit) {
        return (BigInt)divide(a, b, QUOTIENT, digitlimit);
    }
    public static BigInt remainder(BigInt a, BigInt b, int digitlimit) {
        return (BigInt)divide(a, b, REMAINDER, digitlimit);
    }
    /**
     * Both flag bits, requesting the {quotient, remainder} pair.
     */
    private static final int DIVIDE = (QUOTIENT|REMAINDER);

    /**
     * Truncating division: the quotient's sign is the xor of the signs and the remainder takes a's
     * sign, so -7 / 2 gives quotient -3 and remainder -1 through divSmall. A zero divisor throws
     * ArithmeticException.
     */
    private static Object divide(BigInt a, BigInt b, int type, int digitlimit) {
        if (b.isZero())
            throw new ArithmeticException("BigInt divide by zero");
        
        BigInt quotient=null;
        BigInt remainder=null;

        if (a.isZero()) { quotient = remainder = ZERO; }
        else {
            int aNeg = (a.signNmsd&NEG);
            int quotient_sign =  (b.signNmsd < 0 ? aNeg^NEG : aNeg);

            // Magnitude order picks the path: smaller |a| gives quotient 0 and remainder a, equal
            // magnitudes give ±1 and remainder 0, larger |a| goes to the one-digit or long
            // division workers.
            int relationship=compareDigits(a,b);
            switch (relationship) {
              case -1:  // |a| < |b|
                quotient = ZERO;
                remainder=(digitlimit < a.lengthInDigits() ? 
                           new BigInt(aNeg, digitlimit-1, a.digits) : a);
                break;
              case 0:   // |a| == |b|
                quotient = (quotient_sign < 0 ? NEGATIVE_ONE : ONE);
                remainder = ZERO;
                break;
              case 1:   // |a| > |b|
                // Dividing by ±1 reuses a's digits under the quotient sign, cut to digitlimit.
                if ((b.signNmsd&MSDMASK) == 1) {
                    if (b.digits[0] == 1) { // divide by one
                        quotient =  new BigInt(quotient_sign,
                                               (digitlimit < a.lengthInDigits() ? 
                                                digitlimit-1 : 
                                                a.lengthInDigits()-1), a.digits);
                        remainder = ZERO;
                    } else {                // small divides
                        // Remainder-only requests skip building a quotient.
                        if (type==REMAINDER) 
                            return modSmall(a, b.digits[0], aNeg);
                        else {
                            return divSmall(a, b.digits[0], type, quotient_sign, aNeg, digitlimit, false);
                        }
                    }
                } else {           // Large divides
                    return divBig(a, b, type, quotient_sign, aNeg, digitlimit, false);
                }
                break;
            }
        }

        return resultDivMod(quotient, remainder, type);
    }
    /**
     * One BigInt for a single flag; otherwise a two-element array, quotient first.
     */
    private static Object resultDivMod(BigInt quotient, BigInt remainder, int type) {

        switch (type) { 
          case REMAINDER:
            return remainder;
          case QUOTIENT: 
            return quotient;
          default:
            BigInt[] o = new BigInt[2];
            o[0] = quotient;
            o[1] = remainder;
            return o;
        }
    }

    /**
     * Divides by one digit b from the top. The quotient has one slot fewer when the top digit is
     * below b and at most digitlimit slots; divideByDigit fills only existing slots, dropping
     * higher quotient digits. In place, the quotient overwrites a's array and a itself becomes the
     * remainder, length 1 if nonzero and 0 otherwise.
     */
    private static Object divSmall(BigInt a, int b, int type, int quotient_sign, 
                                   int remainder_sign, int digitlimit, 
                                   boolean inPlace)
    {
        int [] ad = a.digits;
        int ai = (a.signNmsd&MSDMASK)-1;
        int mdi = ai+(ad[ai]/b > 0 ? 0 : -1);
        if (digitlimit <= mdi) mdi = digitlimit-1;
        int [] q = (inPlace ? a.digits : new int[mdi+1]);

        int remainder_bit = divideByDigit(q, ad, ai, b);
        BigInt quotient=null;
        BigInt remainder=null;

        if ((type&QUOTIENT) != 0) // Quotient
            quotient = new BigInt(quotient_sign, mdi, q);
        if ((type&REMAINDER) != 0) { // Remainder
            if (inPlace) {
                a.signNmsd = remainder_sign|(remainder_bit > 0 ? 1 : 0);
                a.digits[0] = remainder_bit;
                remainder = a;
            } else if (remainder_bit != 0) {
                int [] ds = new int[1];
                ds[0] = remainder_bit;
                remainder = new BigInt(remainder_sign|ds.length, ds);
            } else { remainder = ZERO; }
        }
        return resultDivMod(quotient, remainder, type);
    }

    /**
     * One-digit remainder carrying a's sign; zero gives ZERO.
     */
    private static BigInt modSmall(BigInt a, int b, int aNeg) {
        int remainder = modulusByDigit(a.digits, (a.signNmsd&MSDMASK)-1, b);
        if (remainder == 0) return ZERO;
        else {
            int [] r = new int[1];
            r[0] = remainder;
            return new BigInt(aNeg|r.length, r);
        }
    }

    /**
     * Largest digit value, RADIX - 1.
     */
    private final static long A = RADIX-1;

    /**
     * Shifts digits 0..mdi left by shift bits, 0 to 30, into a result with one extra top slot for
     * the bits pushed out, reusing the array only in place and when that slot exists; {2^30}
     * shifted by 1 gives {0,1}.
     */
    private static int[] normalize(int [] digits, int mdi, int shift, boolean inPlace) {
        int [] nd = (inPlace && (mdi+1) < digits.length ? digits : new int[mdi+2]);

        int i;
        long work=0;

        for (i=0; i<=mdi; i++) {
            long w = digits[i];
            work = ((long)w << shift) | work;
            nd[i] = (int)work & MASK;
            work = work >>> BITSPERDIGIT;
        }
        nd[i] = (int)work;
        return nd;
    }

    private static Object divBig(BigInt a, BigInt b, int type, 
                                 int quotient_sign, 
                                 int remainder_sign, 
                                 int digitlimit, 
                                 boolean inPlace) {
        // Long division: both operands are shifted so the divisor's top digit is at least 2^30,
        // each quotient digit is estimated from the top digits of the running remainder,
        // corrected, and subtracted with divSub, and the remainder left in u's low digits is
        // shifted back.
        int [] u = a.digits;
        int [] v = b.digits;
        int n,m;
        // Knuth, Algorithm D
        m=(a.signNmsd&MSDMASK) - 1;
        n=(b.signNmsd&MSDMASK) - 1;

        // A zero dividend gives zero for both results; in place, a is set to zero.
        if (m<0) {
            if (inPlace) a.signNmsd = 0;
            return resultDivMod(ZERO, (inPlace?a:ZERO), type); 
        }

        // A one-digit divisor goes to divSmall, which also keeps v[n-1] below in range.
        if (n == 0) return divSmall(a, v[0], type, quotient_sign, remainder_sign,
                                    digitlimit, inPlace);
        int [] q=null;

        long tmp;
        int s = 0;
        int jmax, j, k, qhat;
        long qbuild;
        long vn = v[n];
        long vn_1 = v[n-1];

        jmax = m-n;       // jmax is fat radix array length-1
        int qindex = jmax;
        boolean needq = (type&QUOTIENT) != 0;

        // Normalization shift so the top divisor digit has its high bit set
        for (tmp=vn; tmp < (A+1)/2; tmp = tmp << 1) s++;

        // u gains a top slot for shifted-out bits, so m now indexes that slot.
        u=normalize(u, m, s, inPlace);
        m++;

        // The divisor is copied, leaving b's array untouched; its new top slot is 0 because s
        // never pushes the top digit past 31 bits.
        if (s != 0) { v=normalize(v, n, s, false); }
        vn = v[n];
        vn_1 = v[n-1];

        // Compute each fat digit quotient in fat radix
        for (j=m; j>n; j--) {
            long ujnA = (long)u[j]<<BITSPERDIGIT;
            long rhat = ujnA + (long)u[j-1];

            if (u[j] == vn) qhat = (int)A;
            else qhat = (int)(rhat / vn);
            // rhat is the estimate's remainder; qhat drops while qhat*v[n-1] exceeds rhat joined
            // with the next digit u[j-2].
            rhat -= qhat * vn;
            rhat = (rhat << BITSPERDIGIT) + u[j-2];
            long vnhat = qhat * vn_1;

            while (vnhat > rhat) {
                qhat -= 1;
                vnhat -= vn_1;
                rhat += vn << BITSPERDIGIT;
            }

            // divSub returns qhat, or qhat - 1 after adding v back when the subtraction went
            // negative.
            int rbhi = divSub(u, j-n-1, v, n, qhat);

            // q is allocated at the first nonzero quotient digit within digitlimit, scanning from
            // the top, so its length is the trimmed quotient length; digits at indices digitlimit
            // and up are dropped.
            if (needq && qindex < digitlimit && rbhi != 0) {
                if (q == null) q = new int[qindex+1];
                q[qindex] = rbhi;
            }
            qindex--;
        }

        BigInt quotient = null;
        BigInt remainder = null;

        if ((type&QUOTIENT) != 0) 
            quotient = (q == null ? ZERO : new BigInt(quotient_sign | q.length, q));
        if ((type&REMAINDER) != 0) {
            // Undo the normalization shift on the remainder
            qbuild=0;
            k = j;
            for (; j>=0; j--) {
                qbuild = (qbuild<<BITSPERDIGIT)|(long)u[j];
                u[j] = (int)(qbuild >> s)&MASK;
            }
            // To get rid of extra digits on high end
            for (; k>=0 && u[k] == 0; k--)
                ;
            // In place, a takes u as its array, which may be a new array from normalize.
            if (inPlace) {
                a.signNmsd = remainder_sign | (digitlimit <= k ?
                                              digitlimit : k+1);

                a.digits = u;

                remainder = a;
            } else {
                remainder = new BigInt(remainder_sign, (digitlimit <= k ?
                                                       digitlimit-1 : k), u);
            }
        }

        return resultDivMod(quotient, remainder, type);
    }

    // Subtract mult*divisor from u starting at position k
    private static int divSub(int [] u, int k, int [] divisor, int n, long mult) {
        // Subtracts mult times the divisor from u[k..k+n+1]. A digit going negative is wrapped by
        // the mask and one more unit joins the borrow through tmp. If the top slot then goes
        // negative, mult was one too many: that slot is wrapped, the divisor added back once over
        // the same span, and mult - 1 returned. Zero mult leaves u untouched.
        if (mult == 0) return 0;

        int ui = k;
        long borrow = 0;
        long tmp;
        for (int i=0; i<=n; i++) {
            tmp = divisor[i]*mult+borrow;
            if ((u[ui] -= (int)tmp&MASK) < 0) {
                u[ui] &= (int)(A); tmp += (1L<<BITSPERDIGIT);
            }
            borrow = tmp>>>BITSPERDIGIT;
            ui++;
        }
        if (borrow != 0) 
            if ((u[ui] -= (int)borrow) < 0) {
                u[ui] += (1L<<BITSPERDIGIT);
                borrow = 0;
                ui = k;
                for (int i=0; i<=n; i++) {
                    long ival = (long)u[ui] + (long)(divisor[i]) + borrow;
                    u[ui] = (int)(ival)&MASK;
                    borrow = ival>>>BITSPERDIGIT;
                    ui++;
                }
                if (borrow != 0) u[ui] = ((int)borrow+u[ui])&MASK;
                return (int)mult-1;
            }
        return (int)mult;
    }


    /**
     * Computes r = a * digit + carryin over a[0..ai] and returns the new top index; r may be a
     * itself because each slot is read before written. With ai -1, r[0] becomes carryin, or -1 is
     * returned for carryin 0. Example: {1}, digit 10, carryin 2 give {12} and 0.
     */
    private static int multByDigit(int [] r, int [] a, int ai, int digit, int carryin) {
        int carry=0;
        long mult, sum=0;
        mult=digit;
        int i;
        carry=carryin;
        for (i=0; i<=ai; i++) {
            sum = a[i]*mult+carry;
            r[i] = (int)(sum&(long)MASK);
            carry = (int)(sum>>>BITSPERDIGIT);
        }
        if (carry != 0) {
            // fill in top digit
            r[i++] = carry;
        } 
        return i-1;
    }


    /**
     * The running remainder stays below divisor, so remainder * 2^31 + digit fits a long and each
     * quotient digit fits 31 bits. Slots at or beyond q.length are skipped, truncating the
     * quotient; returns the final remainder.
     */
    private static int divideByDigit(int [] q, int [] a, int ai, int divisor) {
        int remainder=0;
        long itmp;
        long divisor_l=(long)divisor;
        while (ai>=0) {
            itmp = (long)a[ai] + 
                (((long)remainder) << BITSPERDIGIT);
            if (ai < q.length) q[ai] = (int)(itmp/divisor_l);
            remainder = (int)(itmp%divisor_l);
            ai--;
        }
        return remainder;
    }

    /**
     * Same top-down walk, keeping only the remainder.
     */
    private static int modulusByDigit(int [] a, int ai, int divisor) {
        int remainder=0;
        long itmp;
        long divisor_l=(long)divisor;
        while (ai>=0) {
            itmp = (long)a[ai] + 
                (((long)remainder) << BITSPERDIGIT);
            remainder = (int)(itmp%divisor_l);
            ai--;
        }
        return remainder;
    }

    /* Large power of a number, large modulus of result */
    public BigInt power(BigInt e) { 
        return power(this, e, Integer.MAX_VALUE, null);
    }
    public BigInt power(BigInt e, int digitlimit) { 
        return power(this, e, digitlimit, null);
    }
    public static BigInt power(BigInt a, BigInt e) { 
        return power(a, e, Integer.MAX_VALUE, null);
    }
    public static BigInt power(BigInt a, BigInt e, int digitlimit) {
        return power(a,e,digitlimit,null);
    }
    public BigInt modExp(BigInt e, BigInt m) {
        return power(this, e, Integer.MAX_VALUE, m);
    }
    public static BigInt modExp(BigInt x, BigInt e, BigInt m) {
        return power(x, e, Integer.MAX_VALUE, m);
    }

    /**
     * Scans e's bits from the lowest: a set bit multiplies op into result, and op is squared
     * between bits, so e = 5 (101) gives result a, op a^2, op a^4, then result a^5. Zero base or
     * base one return a unchanged, exponent one returns a reduced by any modulus, exponent zero
     * returns ONE; negative exponents throw.
     */
    static BigInt power(BigInt a, BigInt e, int digitlimit, BigInt modulo) {

        if (e.isNegative()) 
            throw new ArithmeticException("Negative exponent");

        // A base of 0 or 1 or an exponent of 1 gives a itself, reduced by the modulus for an
        // exponent of 1.
        if (a.isZero() || a.isOne() || e.isOne())
            return (modulo != null && e.isOne()) ? a.remainder(modulo) : a;
        else if (e.isZero()) return ONE;

        // Buffers must hold an unreduced product: with a modulus, twice the larger of a's and the
        // modulus's lengths plus the modulus length plus 2 digits. Otherwise, with no digitlimit,
        // ilen << elen bounds a^e's length since e < 2^elen; 2 digits and e = 5 give 16. Exponents
        // of 31 or more bits, or sizes past Integer.MAX_VALUE, throw.
        int ilen = a.lengthInDigits();
        int mdi = digitlimit;
        int imdi;
        int elen = e.lengthInBits();
        if (modulo != null) {
            imdi = modulo.lengthInDigits();
            if (ilen > imdi) imdi = ilen;
            long iilmdi = imdi*2L+modulo.lengthInDigits()+2;
            if (iilmdi > (long)Integer.MAX_VALUE)
                throw new ArithmeticException("Overflow in power");
            mdi = (int)iilmdi;
        } else {
            if (mdi == Integer.MAX_VALUE) {
                long fitsize = (long)ilen << elen;
                if (elen >= BITSPERDIGIT ||
                    fitsize > (long)Integer.MAX_VALUE)
                    throw new ArithmeticException("Overflow in power");
                mdi = (int)fitsize;
            }
        }
        // Four scratch numbers: result starts as one (length word 1, digit 1), op as a copy of a,
        // and calc and square are spare outputs; each multiply writes into the spare, then roles
        // swap, so products reuse these arrays.
        BigInt result = new BigInt(1, new int[mdi+1]);
        BigInt calc = new BigInt(mdi, new int[mdi+1]);
        BigInt op = new BigInt(a.signNmsd, new int[mdi+1]);
        BigInt square = new BigInt(mdi, new int[mdi+1]);

        System.arraycopy(a.digits, 0, op.digits, 0, ilen);
        result.digits[0] = 1;
        int ei=0;
        do {
            // Tests bit ei of e inside digit ei / 31.
            if ((e.digits[ei/BITSPERDIGIT] >> (ei%BITSPERDIGIT) & 1) != 0) {
                BigInt r = multiply(op, result, digitlimit, calc);
                if (modulo != null) {
                    // Reduces r in place, keeping its sign; a zero product keeps every later
                    // result zero, so ZERO returns at once.
                    divBig(r, modulo, REMAINDER, 0, r.signNmsd&NEG,
                           digitlimit, true);
                    if (r.isZero()) return ZERO;
                }
                calc = result;
                result = r;
            }
            ei++;
            // No squaring after the last bit.
            if (ei >= elen) break; 
            BigInt r = multiply(op, op, digitlimit, square);
            if (modulo != null && !r.isZero()) {
                divBig(r, modulo, REMAINDER, 0, r.signNmsd&NEG,
                       digitlimit, true);
            }
            square = op;
            op = r;
        } while (true);
        return result;
    }

    public BigInt multInv(BigInt b) { 
        return multInv(this, b);
    }

    /* Find multiplicative inverse of a in b, such that 
     * (ax mod b) = 1, given (0 < a < b)
     */
    public static BigInt multInv(BigInt a, BigInt b) {
        // The coefficient may be negative; adding b once and reducing puts it in 0..b-1. For a =
        // 3, b = 7 it is -2, then 5, and 3 * 5 = 15 is 1 mod 7.
        BigInt inv = (BigInt)extendedEuclid(a, b, INV);
        if (inv.isNegative()) inv = b.add(inv);
        inv = inv.remainder(b);
        return inv;
    }

    /* Greatest common divisor */
    public BigInt gcd(BigInt b) {
        return (BigInt)extendedEuclid(this, b, GCD);
    }
    public static BigInt gcd(BigInt a, BigInt b) {
        return (BigInt)extendedEuclid(a,b,GCD);
    }

    /* Extended euclid.
     * GCD returns g = gcd(a,b); INV returns u with a*u = 1 mod b;
     * otherwise returns {u, v, g} such that a*u + b*v = g.
     */

    static final int GCD = 0;
    /**
     * Result selectors for extendedEuclid.
     */
    static final int INV = 1;
    static final int XEU = 2;

    public static BigInt[] extendedEuclid(BigInt a, BigInt b) {
        return (BigInt[])extendedEuclid(a, b, XEU);
    }
    /**
     * Each remainder g and x stays a times its coefficient u or v modulo b; a step replaces (g, x)
     * by (x, g - q*x) with q = g / x, and (u, v) likewise, until x is zero and g is the gcd. For a
     * = 3, b = 7, g runs 3, 7, 3, 1 and u ends at -2. INV throws unless that gcd is 1.
     */
    static Object extendedEuclid(BigInt a, BigInt b, int type)
    {
        BigInt q,c,d;
        BigInt u=ONE, g=a, v=ZERO, x=b;

        do {
            if (x.isZero()) {
                switch (type) {
                  case GCD:
                    return g;
                  case INV:
                    if (!g.isOne())
                        throw new ArithmeticException("Multiplicative inverse does not exist");
                    else return u;
                  default:
                    // The b coefficient comes from exact division, (g - a*u) / b.
                    BigInt v0 = g.subtract(a.multiply(u)).quotient(b);
                    return new BigInt[] {u, v0, g};
                }
            }
            
            q=quotient(g,x);
            c=u.subtract(q.multiply(v));
            d=g.subtract(q.multiply(x));
            u=v; v=c; g=x; x=d;
        } while (true); 
    }

    /**
     * The primes from 2 to 233 ascending, used for trial division and to answer small prime
     * searches directly.
     */
    static private short smallPrimes[] = {
        2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47, 53,
        59, 61, 67, 71, 73, 79, 83, 89,
        97, 101, 103, 107, 109, 113, 127, 131, 137, 139, 149, 151,
        157, 163, 167, 173, 179, 181, 191, 193, 197, 199, 211, 223, 227, 229,
        233
    };

    /**
     * For a one-digit value, primes at or above it are skipped so a small prime is not its own
     * factor: 7 is tried only against 2, 3 and 5. Longer values are tried against every table
     * prime.
     */
    private boolean hasSmallPrimeFactor() {
        int len = lengthInDigits();
        int startIndex= (len <= 1 ? 0 : 1);
        for (int i=0; i<smallPrimes.length; i++) {
            if (startIndex == 0 && digits[0] <= smallPrimes[i]) continue;
            int r = modulusByDigit(digits, len-1, smallPrimes[i]);
            if (r == 0)
                return true;
        }
        return false;
    }

    /**
     * Tests the absolute value: 2 and 3 pass, while 0, 1 and values with a table prime factor fail
     * before the randomized test.
     */
    public boolean isProbablePrime(int certainty, Random rand) { 
        BigInt w = this.abs();
        if (w.equals(TWO) || w.equals(THREE)) return true;
        if (w.isZero() || w.isOne() || w.hasSmallPrimeFactor()) return false;
        return probabilisticPrimeTest(w, certainty, rand);
    }

    /* Return TRUE if this is probable a prime (1/2**certainty chance of being wrong) */
    private static boolean probabilisticPrimeTest(BigInt w, int certainty, Random rand)
    {
        // Miller–Rabin with per-round error at most 1/4, so ceil(certainty/2) rounds, at least
        // one, reach 2^-certainty; certainty 10 runs 5 rounds.
        int reps = (certainty < 2 ? 1 : (certainty + 1) / 2);

        BigInt n1 = w.subtract(ONE);
        // w - 1 = 2^msi * m with m odd; msi 0 means w is even.
        int msi = n1.leastSignificantZeros();

        if (msi == 0) return false;

        BigInt m = n1.shiftRight(msi);

        while (--reps >= 0) {
            BigInt b;
            // Choose random b such that 1<b<w-1.
            do { b = random(n1, rand); } while (b.lessEqual(ONE));

            // z = b^m mod w; a round passes if z is 1 at once or reaches w - 1 within msi - 1
            // squarings, and fails if it reaches 1 after squaring or never reaches w - 1.
            BigInt z = b.modExp(m, w);
            {
                int j = 0;
                do {
                    if (z.isOne()) {
                        if (j > 0) return false;
                        else break;
                    } else if (z.equals(n1))
                        break;
                    j++;
                    if (j >= msi) {
                        return false;
                    }
                    z = z.multiply(z).remainder(w);
                } while (true);
            }
        }

        return true;
    }

    /* Find a probable prime between low and high where the returned number meets
     * the probabilisticPrimeTest criteria of less than one-half**certainty
     * chance of being incorrectly assigned prime.
     * Candidates are low, low+step, low+2*step, ...
     * 'step' must be odd. 'low' and 'high' may be even or odd.
     */
    public static BigInt findProbablePrime(BigInt low, int certainty, 
                                           BigInt high, BigInt step,
                                           Random rand)
    {
        // Throws when high < low or high <= 1.
        if (high.lessThan(low) || high.lessEqual(ONE)) {
            throw new IllegalArgumentException("Empty range for prime search");
        }

        // 2 answers any search starting at or below 2.
        if (low.lessEqual(TWO)) return TWO;

        // Make sure low and high are odd, step odd
        if ((low.digits[0] & 1) == 0) low = low.add(ONE);
        if ((high.digits[0] & 1) == 0) high = high.subtract(ONE);
        if (step.lessEqual(ZERO) || ((step.digits[0]&1) != 1)) 
            throw new IllegalArgumentException("Bad step value " + step + " in findProbablePrime");

        int highestDigit; 

        // Small low bound: take the answer from the table of small primes
        if ((highestDigit = low.lengthInDigits()-1) == 0 &&
            low.digits[0] <= (int)smallPrimes[smallPrimes.length-1]) {
            // low is odd and at least 3 here, so some table prime lies below it; the first found
            // scanning down gives the next prime up. low = 10 stops at 7 and returns 11; low = 11
            // also returns 11.
            for (int pi=smallPrimes.length-2; pi>=0; pi--) {
                if (smallPrimes[pi] < low.digits[0])
                    return new BigInt((int)smallPrimes[pi+1]);
            }
            throw new Error("Never reached has been reached");
        }

        // rangel counts candidates low + count*step from count 0, capped at Integer.MAX_VALUE + 1;
        // after the odd adjustments high may fall below low, giving 0 candidates and a null
        // result.
        BigInt range = high.subtract(low).quotient(step);
        long [] lurmdr = new long[(int)smallPrimes.length];
        long [] surmdr = new long[(int)smallPrimes.length];
        long count = 0;
        long rangel = high.lessThan(low) ? 0 : (range.greaterThan(MAX_INT_VALUE) ? Integer.MAX_VALUE : 
                       range.longValue())+1;
        int stephi = step.lengthInDigits()-1;
        int isp;

        // Split into moduli
        for (isp=1; isp<lurmdr.length; isp++) {
            // lurmdr and surmdr hold low and step modulo each table prime, so low + count*step
            // divides by a prime exactly when lurmdr + surmdr*count is 0 modulo it, without
            // building the candidate; index 0 stays unused.
            lurmdr[isp] = 
                (long)modulusByDigit(low.digits, highestDigit,
                                     (int)smallPrimes[isp]);
            surmdr[isp] = 
                (long)modulusByDigit(step.digits, stephi,
                                     (int)smallPrimes[isp]);
        }

        BigInt probable=null;
        while (count < rangel) {
            for (isp=1; isp<lurmdr.length; isp++) {
                // low exceeds 233 on this path, so a candidate with a table prime factor is
                // composite and count moves on.
                if ((lurmdr[isp]+surmdr[isp]*count)%smallPrimes[isp] == 0)  {
                    count++;
                    break;
                }
            }
            if (isp<lurmdr.length) { /* broke early, not a probable prime */
                probable=null;
                continue;
            }

            // Possible prime if not divisible by small primes
            probable = low.add(step.multiply(new BigInt(count)));
            if (probable.isProbablePrime(certainty, rand)) 
                break;
            else probable=null;
            count++;
        }

        return probable;
    }

    /* Conversions */
    /* Return the number as a string in the given radix */
    public String toString() { return toString(10); }
    /**
     * Each division by radix yields the next character from the right, filling the buffer
     * backward; its size estimates bits * ln 2 / ln radix plus 2. The first division reads this
     * number's array and writes into the separate array a, later rounds divide a in place, and the
     * top index drops as top digits reach zero. 255 in radix 16 gives 15 remainder 15, then 0
     * remainder 15: "ff".
     */
    public String toString(int radix) {
        if (isZero()) return "0";

        int dgiMSD;       // MSD index
        dgiMSD = (signNmsd & MSDMASK)-1;
        int buflen = (int)(((dgiMSD+1)*BITSPERDIGIT*0.693)/Math.log(radix)) + 2;

        char [] buf = new char[buflen];
        int bi = buflen;
        int [] a = new int[dgiMSD+1];
        int [] quotient = digits;
        do {
            if (quotient[dgiMSD] == 0) { dgiMSD--; continue; }
            buf[--bi] = Character.forDigit(divideByDigit(a, quotient, dgiMSD, radix), radix);
            quotient = a;
        } while (dgiMSD >= 0);

        if (isNegative())
            buf[--bi] = '-';

        return new String(buf, bi, buf.length-bi);
    }


    /**
     * Low 32 bits of toLong().
     */
    public int toInt() { return (int)toLong(); }
    /**
     * Wraps rather than throwing: combines at most the three lowest digits, keeps the low 64 bits,
     * clears bit 63 and applies the sign, so 2^63 converts to 0.
     */
    public long toLong() {
        if (isZero()) return 0;

        int num;

        long tot=0; 
        num = (signNmsd&MSDMASK);

        if (num < 3) num--;
        else num = 2;

        for (int i=num; i>=0; i--) {
            tot <<= BITSPERDIGIT;
            tot |= digits[i];
        }

        // get rid of sign bit
        tot &= ~(1L << (BITSPERDIGIT*2+1));

        if (isNegative()) return -tot;
        else return tot;
    } 

    /**
     * Values needing two or more digits throw, including Integer.MIN_VALUE whose magnitude 2^31
     * needs two; one digit always fits.
     */
    public int intValue() {
        if ((signNmsd & MSDMASK) >= 2) 
            throw new ArithmeticException("BigInt value doesn't fit into an int");
        else if (isZero()) return 0;
        else if (isNegative()) return -digits[0];
        else return digits[0];
    }
    /**
     * Accepts magnitudes up to 2^63 - 1: three digits only when the top one is below 2, so
     * Long.MIN_VALUE, magnitude 2^63 with top digit 2, throws.
     */
    public long longValue() {
        int num;

        num = (signNmsd&MSDMASK);

        if (num > 3 || (num == 3 && digits[2] >= 2)) {
            throw new ArithmeticException("BigInt value doesn't fit into a long");
        }

        if (isZero()) return 0L; 

        long tot=0; 

        for (int i=num-1; i>=0; i--) {
            tot <<= BITSPERDIGIT;
            tot |= digits[i];
        }

        if (isNegative()) return -tot;
        else return tot;
    } 

    public float floatValue() { 
        return (float)doubleValue(); 
    }

    /**
     * Combines the top four digits, 124 bits and more than a double's 53-bit mantissa, then scales
     * by 2^31 per remaining digit; six digits combine digits 5 to 2 and multiply by 2^62.
     */
    public double doubleValue() {
        double dres = 0;
        int i=(signNmsd&MSDMASK) - 1;

        int j=i;
        while (i>=0 && i >= j-3) {
            dres = dres*((long)1<<BITSPERDIGIT)+digits[i--];
        }
        if (i>=0) {
            dres *= Math.pow((double)((long)1<<BITSPERDIGIT), (double)(i+1));
        }
        if (isNegative()) return -dres;
        return dres;
    }

    public static BigInt valueOf(String s) throws NumberFormatException {
        return valueOf(s, 10);
    }
    /**
     * Accepts an optional leading '-' and digits in radix; leading zeros are skipped, an all-zero
     * string gives ZERO, and an empty string or lone '-' throws.
     */
    public static BigInt valueOf(String s, int radix) throws NumberFormatException {
        int signBit=POS;
        int i=0, len=s.length();

        if (len > 0 && s.charAt(0) == '-') { signBit = NEG; i = 1; }

        if (i >= len) 
            throw new NumberFormatException("No digits");

        char c; while ((c = s.charAt(i)) == '0') if (++i >= len) return ZERO;

        if (Character.digit(c, radix) < 0) {
            throw new NumberFormatException("Bad digit(s) for radix " + radix +
                                            ": " + s); 
        }

        // Building number in-place, compute max digits required
        // from the natural log of the value, converted to base 2.
        int lg2est = (int)((Math.log(Character.digit(c, radix)+1) + 
                            ((len-i-1)*Math.log(radix)))*
                           1.443 / BITSPERDIGIT);
        // lg2est estimates the top digit index: ln(first digit + 1) plus remaining digits * ln
        // radix bounds the value's log, 1.443 converts it to bits, and dividing by 31 gives
        // digits. "1000000" gives about 21 bits, index 0, one slot.
        int [] d = new int[lg2est+1];
        int tally = -1;
        for (; i<len; i++) {
            int digit;
            if ((digit = Character.digit(s.charAt(i), radix)) < 0)
                throw new NumberFormatException(s+"(radix "+radix+")");

            // Horner step d = d * radix + digit in place; tally is the top index, -1 while empty.
            tally = multByDigit(d, d, tally, radix, 
                                Character.digit(s.charAt(i), radix)); 
        }
        if (tally < 0) return ZERO;
        // Trims down from lg2est, so overestimating costs only slack.
        return new BigInt(signBit, lg2est, d);
    }
    
    /**
     * Draws a value in 0..limit from the top digit down. While drawn digits equal limit's, each is
     * at most limit's digit there; once one falls below, the rest are random 31-bit words. The
     * array is allocated at the first nonzero digit, giving the trimmed length, and all-zero draws
     * return ZERO.
     */
    public static BigInt random(BigInt limit, Random rand) {
        if (limit.isNegative() || limit.isZero()) 
            throw new ArithmeticException("Random limit must be non-zero and positive");

        int i = limit.lengthInDigits()-1;
        int loop=0, residue;
        int [] data = null;
        do {
            if (loop != 0) {
                residue = (int)(rand.nextInt()&MASK);
            } else {
                // The top digit is scaled from nextFloat, rounded, and clamped to limit's digit.
                residue = (int)(limit.digits[i]*rand.nextFloat() + 0.5);
                if (residue > limit.digits[i]) residue = limit.digits[i];
                loop = (residue >= limit.digits[i] ? 0 : 1);
            }
            if (residue == 0) continue;
            if (data==null) data = new int[i+1];
            data[i] = (int)(residue&MASK);
        } while (--i >= 0);
        if (data == null) return ZERO;
        else return new BigInt((limit.signNmsd&NEG)|data.length, data);
    }

    /**
     * Defaults to big-endian with twosComplement false.
     */
    public byte[] toByteArray() { return toByteArray(true, false); }
    /**
     * Each conversion hands this number to a copy helper; with a null target the helper's returned
     * array is the result, while the writeTo forms write into the caller's array from offset.
     */
    public byte[] toByteArray(boolean bigEndian, boolean twosComplement) {
        return new CopyOutByteData().copyOut(null, 0, bigEndian, twosComplement,this);
    }
    public int[] toIntArray(boolean bigEndian, boolean twosComplement) {
        return new CopyOutIntData().copyOut(null, 0, bigEndian, twosComplement,this);
    }
    public long[] toLongArray(boolean bigEndian, boolean twosComplement) {
        return new CopyOutLongData().copyOut(null, 0, bigEndian, twosComplement,this);
    }
    public void writeTo(boolean bigEndian, boolean twosComplement, byte [] b, 
                        int offset) {
        new CopyOutByteData().copyOut(b, offset, bigEndian, twosComplement,this);
    }

    public void writeTo(boolean bigEndian, boolean twosComplement, int [] b, 
                        int offset) {
        new CopyOutIntData().copyOut(b, offset, bigEndian, twosComplement,this);
    }
    public void writeTo(boolean bigEndian, boolean twosComplement, long [] b, 
                        int offset) {
        new CopyOutLongData().copyOut(b, offset, bigEndian, twosComplement,this);
    }

    public int writeTo(boolean bigEndian, boolean twosComplement, OutputStream ostream)
        throws IOException {
        return new CopyOutStreamData().copyOut(ostream, bigEndian, twosComplement,this);
    }

    /**
     * Shows the sign, then every array slot from the top in radix; with slack, '[' opens before
     * the unused slots and ']' follows index lengthInDigits(), then the array's identity string.
     * {7,0,0} with length 1 prints "<+[0 0] 7 / " followed by that string and '>'.
     */
    public String debug(int radix) {
        StringBuffer sb = new StringBuffer();
        int ln = lengthInDigits();
        sb.append('<');
        sb.append((isNegative() ? '-' : '+'));
        if (ln < digits.length) sb.append('[');
        for (int i=digits.length-1; i>=0; i--) {
            sb.append(Integer.toString(digits[i],radix));
            if (i == ln) sb.append(']');
            if (i>0) sb.append(' ');
        }
        sb.append(" / ");
        sb.append(digits.toString());
        sb.append('>');
        return sb.toString();
    }

}
