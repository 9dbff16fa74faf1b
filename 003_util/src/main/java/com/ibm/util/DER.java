/*
 * Decodes ASN.1 identifier and length octets into public fields. It also converts object
 * identifiers between dotted strings, int arrays and base-128 encoded bytes.
 */
package com.ibm.util;

public class DER {

    public int flags; // tag type (class)
    public int tag; // tag id
    public int len; // -1 for indefinite length
    public int tvLen; // number of bytes in the tag and length octets

    public int decode(byte[] buf, int offs) {
        int start = offs;

        // The top three bits hold the class and constructed flag, and the low five hold the tag. A
        // tag of 31 means the number follows in base-128 bytes, where a set high bit marks
        // continuation.
        flags = buf[offs++] & 0xe0;
        tag = buf[start] & 0x1f;
        if (tag == 0x1f) {
            tag = 0;
            do {
                // Checked before shifting, so seven more bits cannot overflow an int.
                if (tag > (Integer.MAX_VALUE >>> 7)) {
                    throw( new IllegalArgumentException("ASN.1 tag number too large") );
                }
                tag = (tag << 7) | (buf[offs] & 0x7f);
            } while (buf[offs++] < 0);
        }

        // A non-negative byte is the length itself, and 0x80 means indefinite. Otherwise the low
        // seven bits count up to four big-endian length bytes.
        if ( ( len=buf[offs++] ) < 0 ) {
            if (((byte)len) == (byte)0x80)
                len = -1; // indicator for indefinite length
            else {
                int octets = len & 0x7f;
                if (octets > 4) {
                    throw( new IllegalArgumentException("ASN.1 length too large") );
                }
                len = 0;
                while (octets > 0) {
                    len = (len << 8) | (buf[offs++] & 0xff);
                    --octets;
                }
                if (len < 0) {
                    throw( new IllegalArgumentException("ASN.1 length too large") );
                }
            }
        }

        // For 30 82 01 00 this gives flags 0x20, tag 16 and len 256, and returns 4.
        return( tvLen = (offs - start) );
    }

    public static int encode(DER obj, byte[] ret, int res) { return(0); } // !!!!!!!!! Not implemented

    //
    // ASN.1 Object Identifier
    //

    public static int[] parseOID(String oid) {
        int[] tmp = new int[64];
        int count=0;
        int idx, start=0;

        // "1.2.840" gives {1, 2, 840}; tmp holds up to 64 components.
        while ((idx=oid.indexOf('.', start)) >= 0) {
            tmp[count++] = Integer.parseInt(oid.substring(start, idx));
            start = idx+1;
        }

        tmp[count++] = Integer.parseInt(oid.substring(start));

        int[] ret = new int[count];
        System.arraycopy(tmp, 0, ret, 0, count);
        return(ret);
    }

    public static int encodeOID(byte[] out, int offs, int oid[]) {
        if (oid.length < 2) {
            throw( new IllegalArgumentException("ASN.1 OID must have at least 2 components") );
        }

        int start=offs;
        // The first two components share one byte, first*40+second.
        out[offs++] = (byte)(oid[0]*40 + oid[1]);

        for (int i=2; i<oid.length; ++i) {
            int n, oidComp = oid[i];
            // Emits 7-bit groups from the top, skipping leading zero groups and marking all but
            // the last with the high bit. 840 becomes 0x86 0x48.
            for (int shift=28; shift > 0; shift -= 7) {
                if ( (n=oidComp>>>shift) > 0 ) {
                    out[offs++] = (byte)(n | 0x80);
                }
            }
            out[offs++] = (byte)(oidComp & 0x7f);
        }

        return( offs-start );
    }

    public static int[] decodeOID(byte[] in, int offs, int len) {
        if (len < 1) {
            throw( new IllegalArgumentException("ASN.1 OID must have at least 2 components") );
        }

        int j=2;
        // Each later byte with its high bit clear ends a component, which sizes the result.
        for (int i=1; i<len; ++i) { if (in[offs+i] >= 0) { ++j; } }
        int[] oid = new int[j];

        oid[0] = (in[offs] & 0xff)/40;
        oid[1] = (in[offs++] % 40);

        j=2;
        for (int i=1, oidComp=0; i<len; ++i) {
            // offs already moved past the first byte, hence i-1. For 2a 86 48 the result is {1, 2,
            // 840}.
            int n = in[offs+i-1];
            oidComp = (oidComp << 7) | (n & 0x7f);
            if (n >= 0) {
                oid[j++] = oidComp;
                oidComp  = 0;
            }
        }

        return(oid);
    }

}
