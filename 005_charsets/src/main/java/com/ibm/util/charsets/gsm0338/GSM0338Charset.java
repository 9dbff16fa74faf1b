/*
 * Holds the lookup tables that the GSM0338 coders share, plus the Charset subclass that creates
 * those coders. sms2uni and uni2sms map single code bytes to characters and back. sms2uni_esc and
 * uni2sms_esc cover characters written as the escape byte 0x1b followed by a second code; the
 * decoder consults them only right after that escape byte. The static initializer fills each table
 * with paired puts, so every forward map stays the inverse of its reverse map, and it runs before
 * any instance, and so any coder, can exist.
 */
package com.ibm.util.charsets.gsm0338;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;

public class GSM0338Charset extends java.nio.charset.Charset {

    /**
     * Maps a code byte to its character. The decoder looks up new Byte(b), so keys must stay Byte
     * objects: an Integer key of the same value would never match.
     */
    protected static final HashMap sms2uni;
    /**
     * Reverse of sms2uni, keyed by Character. final fixes only the reference, so an entry added
     * later by package code or a subclass would change every coder at once.
     */
    protected static final HashMap uni2sms;
    /**
     * Second-byte table: the decoder maps the byte that follows 0x1b here, not through sms2uni.
     */
    protected static final HashMap sms2uni_esc;
    /**
     * Reverse of sms2uni_esc; a character found here stands for the two-byte sequence 0x1b
     * followed by its code.
     */
    protected static final HashMap uni2sms_esc;

    /**
     * The decoder compares each byte read outside an escape with this value before any table
     * lookup, so there 0x1b always starts an escape sequence.
     */
    protected static final byte sms2uni_esc_code = 0x1b;

    static {
        // HashMap rounds an initial capacity of 127 up to 128 buckets, with a resize threshold of
        // 96; passing it only costs a rehash and does not change lookups.
        sms2uni = new HashMap(0x007F);
        uni2sms = new HashMap(0x007F);

        // Non-ASCII literals such as this one come from the source text, so the file must be
        // compiled with the encoding it was saved in; otherwise these characters, and with them
        // the tables, silently change.
        Character ch = new Character('à');
        // The largest code in these tables is 0x7f, so every key is a non-negative Byte; a decoded
        // byte of 0x80 or above becomes a negative Byte and finds no entry.
        Byte code = new Byte((byte) 0x7f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // If a character or code appeared twice, the later put would overwrite one map and leave a
        // stale entry in the other, breaking the inverse pairing.
        ch = new Character(' ');
        code = new Byte((byte) 0x20);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // Many letters, digits and punctuation marks keep their ASCII values, as 'Z' does with
        // 0x5a; the table still needs an explicit entry for each of them.
        ch = new Character('Z');
        code = new Byte((byte) 0x5a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('v');
        code = new Byte((byte) 0x76);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('G');
        code = new Byte((byte) 0x47);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('f');
        code = new Byte((byte) 0x66);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // Codes 0x10 to 0x1a hold Greek capitals such as 'Φ' at 0x12, apart from 0x11, which is
        // '_'.
        ch = new Character('Φ');
        code = new Byte((byte) 0x12);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ñ');
        code = new Byte((byte) 0x7d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Δ');
        code = new Byte((byte) 0x10);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character(',');
        code = new Byte((byte) 0x2c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('7');
        code = new Byte((byte) 0x37);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('T');
        code = new Byte((byte) 0x54);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('\u00a0');
        code = new Byte((byte) 0x1b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('§');
        code = new Byte((byte) 0x5f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('9');
        code = new Byte((byte) 0x39);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Λ');
        code = new Byte((byte) 0x14);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('m');
        code = new Byte((byte) 0x6d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Y');
        code = new Byte((byte) 0x59);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('É');
        code = new Byte((byte) 0x1f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('#');
        code = new Byte((byte) 0x23);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // Letters fill codes that ASCII uses for controls: 'Ø' at 0x0b and 'ø' at 0x0c lie between
        // '\n' at 0x0a and '\r' at 0x0d.
        ch = new Character('Ø');
        code = new Byte((byte) 0x0b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('N');
        code = new Byte((byte) 0x4e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Ñ');
        code = new Byte((byte) 0x5d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('j');
        code = new Byte((byte) 0x6a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('A');
        code = new Byte((byte) 0x41);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('æ');
        code = new Byte((byte) 0x1d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('r');
        code = new Byte((byte) 0x72);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character(':');
        code = new Byte((byte) 0x3a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('å');
        code = new Byte((byte) 0x0f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Q');
        code = new Byte((byte) 0x51);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('<');
        code = new Byte((byte) 0x3c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('e');
        code = new Byte((byte) 0x65);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('I');
        code = new Byte((byte) 0x49);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('V');
        code = new Byte((byte) 0x56);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('L');
        code = new Byte((byte) 0x4c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('>');
        code = new Byte((byte) 0x3e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('C');
        code = new Byte((byte) 0x43);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // '$' sits at 0x02 rather than its ASCII value; decoding 0x02 yields '$', while 0x24
        // further down maps to '¤'.
        ch = new Character('$');
        code = new Byte((byte) 0x02);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // '_' uses 0x11, so its ASCII value 0x5f belongs to '§' here instead.
        ch = new Character('_');
        code = new Byte((byte) 0x11);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('n');
        code = new Byte((byte) 0x6e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('R');
        code = new Byte((byte) 0x52);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Å');
        code = new Byte((byte) 0x0e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('p');
        code = new Byte((byte) 0x70);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('E');
        code = new Byte((byte) 0x45);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('1');
        code = new Byte((byte) 0x31);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Σ');
        code = new Byte((byte) 0x18);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ö');
        code = new Byte((byte) 0x7c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('h');
        code = new Byte((byte) 0x68);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('y');
        code = new Byte((byte) 0x79);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('O');
        code = new Byte((byte) 0x4f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // A zero byte decodes to '@', not to U+0000, and U+0000 itself has no entry in uni2sms.
        ch = new Character('@');
        code = new Byte((byte) 0x00);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Ψ');
        code = new Byte((byte) 0x17);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // '¿' takes ASCII's backquote value 0x60, just as '¡' below takes 0x40.
        ch = new Character('¿');
        code = new Byte((byte) 0x60);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ü');
        code = new Byte((byte) 0x7e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('/');
        code = new Byte((byte) 0x2f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ò');
        code = new Byte((byte) 0x08);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('b');
        code = new Byte((byte) 0x62);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('%');
        code = new Byte((byte) 0x25);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('u');
        code = new Byte((byte) 0x75);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('+');
        code = new Byte((byte) 0x2b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('é');
        code = new Byte((byte) 0x05);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('!');
        code = new Byte((byte) 0x21);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Ω');
        code = new Byte((byte) 0x15);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('?');
        code = new Byte((byte) 0x3f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ì');
        code = new Byte((byte) 0x07);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Ξ');
        code = new Byte((byte) 0x1a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('P');
        code = new Byte((byte) 0x50);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('w');
        code = new Byte((byte) 0x77);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('c');
        code = new Byte((byte) 0x63);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('H');
        code = new Byte((byte) 0x48);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('J');
        code = new Byte((byte) 0x4a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('=');
        code = new Byte((byte) 0x3d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('l');
        code = new Byte((byte) 0x6c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('s');
        code = new Byte((byte) 0x73);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // 0x5b to 0x5f hold 'Ä', 'Ö', 'Ñ', 'Ü' and '§', where ASCII has '[', '\\', ']', '^' and
        // '_'; the first four are reachable here only through the escape table.
        ch = new Character('Ö');
        code = new Byte((byte) 0x5c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('g');
        code = new Byte((byte) 0x67);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // A lone 0x0a decodes to '\n'; the same byte after 0x1b decodes to '\f' through
        // sms2uni_esc.
        ch = new Character('\n');
        code = new Byte((byte) 0x0a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('q');
        code = new Byte((byte) 0x71);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Ä');
        code = new Byte((byte) 0x5b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('0');
        code = new Byte((byte) 0x30);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('k');
        code = new Byte((byte) 0x6b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('W');
        code = new Byte((byte) 0x57);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('M');
        code = new Byte((byte) 0x4d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // Likewise 0x7b to 0x7f hold 'ä', 'ö', 'ñ', 'ü' and 'à', so '{', '|', '}' and '~' are
        // reachable only through the escape table.
        ch = new Character('ä');
        code = new Byte((byte) 0x7b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('2');
        code = new Byte((byte) 0x32);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('\'');
        code = new Byte((byte) 0x27);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('¡');
        code = new Byte((byte) 0x40);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('a');
        code = new Byte((byte) 0x61);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ø');
        code = new Byte((byte) 0x0c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character(')');
        code = new Byte((byte) 0x29);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('4');
        code = new Byte((byte) 0x34);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('8');
        code = new Byte((byte) 0x38);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('-');
        code = new Byte((byte) 0x2d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('B');
        code = new Byte((byte) 0x42);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Γ');
        code = new Byte((byte) 0x13);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('6');
        code = new Byte((byte) 0x36);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('F');
        code = new Byte((byte) 0x46);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('D');
        code = new Byte((byte) 0x44);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('£');
        code = new Byte((byte) 0x01);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('X');
        code = new Byte((byte) 0x58);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('t');
        code = new Byte((byte) 0x74);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ß');
        code = new Byte((byte) 0x1e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('d');
        code = new Byte((byte) 0x64);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Θ');
        code = new Byte((byte) 0x19);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Æ');
        code = new Byte((byte) 0x1c);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('x');
        code = new Byte((byte) 0x78);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // 0x28 decodes to '(' alone and to '{' after 0x1b; the same code byte means different
        // characters in the two tables.
        ch = new Character('(');
        code = new Byte((byte) 0x28);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('K');
        code = new Byte((byte) 0x4b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('S');
        code = new Byte((byte) 0x53);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character(';');
        code = new Byte((byte) 0x3b);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('5');
        code = new Byte((byte) 0x35);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('z');
        code = new Byte((byte) 0x7a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('*');
        code = new Byte((byte) 0x2a);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Π');
        code = new Byte((byte) 0x16);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('.');
        code = new Byte((byte) 0x2e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // '\n' and '\r' are the only control characters in this table, so a tab, for example, has
        // no code in uni2sms.
        ch = new Character('\r');
        code = new Byte((byte) 0x0d);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('i');
        code = new Byte((byte) 0x69);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ù');
        code = new Byte((byte) 0x06);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('U');
        code = new Byte((byte) 0x55);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('¤');
        code = new Byte((byte) 0x24);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('¥');
        code = new Byte((byte) 0x03);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('Ü');
        code = new Byte((byte) 0x5e);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('3');
        code = new Byte((byte) 0x33);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('ç');
        code = new Byte((byte) 0x09);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('o');
        code = new Byte((byte) 0x6f);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('&');
        code = new Byte((byte) 0x26);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        ch = new Character('è');
        code = new Byte((byte) 0x04);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // Last single-byte entry; the escape maps are built after this point in the same static
        // block.
        ch = new Character('"');
        code = new Byte((byte) 0x22);
        sms2uni.put(code, ch);
        uni2sms.put(ch, code);

        // HashMap rounds a capacity of 0x0007+2 = 9 up to 16 buckets with a threshold of 12, so
        // the ten entries below fit without a resize.
        sms2uni_esc = new HashMap(0x0007+2);
        uni2sms_esc = new HashMap(0x0007+2);

        // A lone 0x40 decodes through sms2uni to '¡', while 0x1b 0x40 decodes here to '|'.
        ch = new Character('|');
        code = new Byte((byte) 0x40);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        ch = new Character('{');
        code = new Byte((byte) 0x28);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        ch = new Character('~');
        code = new Byte((byte) 0x3d);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        ch = new Character('}');
        code = new Byte((byte) 0x29);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        ch = new Character('\\');
        code = new Byte((byte) 0x2f);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        ch = new Character('^');
        code = new Byte((byte) 0x14);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        ch = new Character('[');
        code = new Byte((byte) 0x3c);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        // '€' lies outside Latin-1; decoding 0x1b 0x65 gives U+20AC, while 0x65 alone gives 'e'.
        ch = new Character('€');
        code = new Byte((byte) 0x65);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        // Form feed shares code 0x0a with '\n' in sms2uni; only the preceding escape byte tells
        // the two apart.
        ch = new Character('\f');
        code = new Byte((byte) 0x0a);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);

        // Last escape entry; a character absent from both reverse maps, such as 'α', has no code
        // in this charset.
        ch = new Character(']');
        code = new Byte((byte) 0x3e);
        sms2uni_esc.put(code, ch);
        uni2sms_esc.put(ch, code);
    }

    /**
     * The provider creates the shared instance with the name "GSM0338" and null aliases; the
     * Charset constructor checks the name's syntax.
     */
    public GSM0338Charset(String name, String[] aliases) {
        super(name, aliases);
    }

    /**
     * Returns false for any argument, so no charset is reported as contained in this one.
     */
    public boolean contains(Charset cs) {
        return false;
    }

    /**
     * Each call returns a new decoder with its own escape flag, so a half-read escape sequence in
     * one stream never carries into another; as with any CharsetDecoder, one instance must not be
     * used by several threads at once.
     */
    public CharsetDecoder newDecoder() {
        return new GSM0338Decoder(this);
    }

    /**
     * Also a fresh object per call; when IBMCharsetProvider.encode is given this charset, its
     * cs.newEncoder() call lands here.
     */
    public CharsetEncoder newEncoder() {
        return new GSM0338Encoder(this);
    }

}
