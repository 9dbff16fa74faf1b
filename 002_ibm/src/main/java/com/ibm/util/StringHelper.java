package com.ibm.util;

import java.io.CharConversionException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * String conversions used by the formatters: hex text with a "0x" prefix, fixed-width justified
 * fields read from ASCII bytes, printable forms of log data and the caret notation for control
 * characters.
 */
public class StringHelper
{
  /**
   * Returns "0x" followed by two upper-case hex digits per byte, e.g. {1, (byte)0xAB} gives
   * "0x01AB"; toByteArray reads this form back.
   */
  public static String fromByteArray(byte[] b)
  {
    return "0x" + BinaryDisplay.toString(b);
  }

  /**
   * Parses two hex digits per byte, with or without a leading "0x".
   */
  public static byte[] toByteArray(String s)
  {
    if (s.startsWith("0x") || s.startsWith("0X"))
      s = s.substring(2);
    // An odd digit count drops the last digit: "0xABC" gives the single byte 0xAB.
    byte[] b = new byte[s.length() / 2];
    for (int i = 0; i < b.length; i++)
      b[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
    return b;
  }

  /**
   * True when every byte is printable ASCII, a tab, a carriage return or a line feed.
   */
  public static boolean isStringData(byte[] b)
  {
    for (int i = 0; i < b.length; i++)
      if ((b[i] < 0x20 || b[i] > 0x7E) && b[i] != '\t' && b[i] != '\r' && b[i] != '\n')
        return false;
    return true;
  }

  /**
   * String data is returned as its text; any other data as hex digits, two per byte.
   */
  public static String toPrintableString(byte[] b)
  {
    // An empty array counts as string data and gives "".
    if (isStringData(b))
      return new String(b, StandardCharsets.US_ASCII);
    return BinaryDisplay.toString(b);
  }

  /**
   * Turns caret notation into bytes: "^A" to "^Z" (either case), "^@", "^[", "^\", "^]", "^^"
   * and "^_" give 0x00 to 0x1F, "^?" gives 0x7F, and other ASCII characters stand for
   * themselves. The result ends with a zero byte, as strings do on the wire; an empty or null
   * string gives null.
   * @throws CharConversionException for a non-ASCII character or a '^' without a valid follower.
   */
  public static byte[] contractControlChars(String s) throws CharConversionException
  {
    if (s == null || s.length() == 0)
      return null;
    // A caret pair yields one byte, so s.length() bytes always suffice.
    byte[] b = new byte[s.length() + 1];
    int n = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c > 0x7F)
        throw new CharConversionException("not an ASCII character at " + i);
      if (c == '^') {
        // The pre-increment consumes the follower, so the loop resumes after it.
        if (++i == s.length())
          throw new CharConversionException("'^' at the end of the sequence");
        // Upper-casing makes "^c" equal "^C"; for example "^C" gives 0x03 and "^[" gives 0x1B.
        c = Character.toUpperCase(s.charAt(i));
        if (c == '?')
          c = 0x7F;
        else if (c >= '@' && c <= '_')
          c -= '@';
        else
          throw new CharConversionException("no control character ^" + s.charAt(i));
      }
      b[n++] = (byte)c;
    }
    // The extra byte stays zero and terminates the result.
    byte[] result = new byte[n + 1];
    System.arraycopy(b, 0, result, 0, n);
    return result;
  }

  /**
   * The reverse of contractControlChars: the bytes up to the first zero byte, with control
   * characters written in caret notation.
   */
  public static String expandControlChars(byte[] b)
  {
    StringBuffer sb = new StringBuffer();
    // Reading stops at the first zero byte or at the array's end, so no terminator is required.
    for (int i = 0; i < b.length && b[i] != 0; i++) {
      if (b[i] == 0x7F)
        sb.append("^?");
      else if (b[i] >= 0 && b[i] < 0x20)
        sb.append('^').append((char)(b[i] + '@'));
      else
        sb.append((char)(b[i] & 0xFF));
    }
    return sb.toString();
  }

  /**
   * Reads len bytes as ASCII and left-justifies them in a field of the given length; see
   * leftJustifiedString.
   */
  public static String leftJustifiedASCIIString(int length, char pad, byte[] b, int off, int len)
  {
    // Bytes above 0x7F are not ASCII and decode as the replacement character.
    return leftJustifiedString(length, pad, new String(b, off, len, StandardCharsets.US_ASCII));
  }

  public static String rightJustifiedASCIIString(int length, char pad, byte[] b, int off, int len)
  {
    return rightJustifiedString(length, pad, new String(b, off, len, StandardCharsets.US_ASCII));
  }

  /**
   * Blanks and control characters at either end are dropped, the text is cut to length, and pad
   * characters fill the field on the right: (6, ' ', " AB ") gives "AB    ".
   */
  public static String leftJustifiedString(int length, char pad, String s)
  {
    // String.trim() removes every character up to ' ' at both ends; text that is too long keeps
    // its start.
    s = s.trim();
    if (s.length() >= length)
      return s.substring(0, length);
    return s + justifiedString(length - s.length(), pad);
  }

  /**
   * As leftJustifiedString, but the pad characters fill the field on the left: (7, '0', "1234 ")
   * gives "0001234".
   */
  public static String rightJustifiedString(int length, char pad, String s)
  {
    s = s.trim();
    // Text that is too long is still cut on the right: (3, '0', "12345") gives "123".
    if (s.length() >= length)
      return s.substring(0, length);
    return justifiedString(length - s.length(), pad) + s;
  }

  /**
   * A field of the given length holding only the pad character.
   */
  public static String justifiedString(int length, char pad)
  {
    // A zero length gives ""; a negative length throws NegativeArraySizeException.
    char[] c = new char[length];
    Arrays.fill(c, pad);
    return new String(c);
  }

  /**
   * The text before the first '\0', or all of it when there is none.
   */
  public static String fromCString(String s)
  {
    int end = s.indexOf('\0');
    return end < 0 ? s : s.substring(0, end);
  }
}
