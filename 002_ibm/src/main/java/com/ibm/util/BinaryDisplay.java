package com.ibm.util;

/**
 * BinaryDisplay is a class which generalizes the representation of a stream
 * of bytes as the hex (base 16) numerical nibbles. This is, basically, a hard
 * coded lookup table.
 */
public class BinaryDisplay {
  private final static char[] nibbleToHexChar =
                        {'0','1','2','3','4','5','6','7','8','9','A','B','C',
                         'D','E','F'};
  /**
   * toString(byte) takes a byte and returns a string containing a two
   * digit, hexidecimal based numerical representation of its value.
   * @param aByte - the byte being converted to a two digit hex string.
   * @return instance of String containing a two digit hex string.
   */
  private final static String toString(byte aByte) {
    // Two hex digits per byte, high nibble first; the masks keep sign extension out, so a byte of
    // -1 gives "FF".
    char[] byteString = new char[2];
    byteString[0] = nibbleToHexChar[(aByte & 0xF0) >>> 4];
    byteString[1] = nibbleToHexChar[(aByte & 0x0F)];
    return new String(byteString);
  }

  /**
   * Emits the high byte before the low byte, so 0x1234 gives "1234".
   */
  private final static String toString(short ashort) {
    StringBuffer string = new StringBuffer();
    string.append(toString(((byte)((ashort & 0xFF00) >>>8))));
    string.append(toString(((byte)(ashort & 0x00FF))));
    return string.toString();
  }

  private final static String toString(int aint) {
    StringBuffer string = new StringBuffer();
    // The unsigned shift after the mask takes the top 16 bits without sign fill, so the output is
    // always 8 digits.
    string.append(toString(((short)((aint & 0xFFFF0000) >>> 16))));
    string.append(toString(((short)(aint & 0x0000FFFF))));
    return string.toString();
  }

  private final static String toString(long along) {
    StringBuffer string = new StringBuffer();
    // A long always gives 16 digits, high word first.
    string.append(toString(((int)((along & 0xFFFFFFFF00000000L) >>> 32))));
    string.append(toString(((int)(along & 0x00000000FFFFFFFFL))));
    return string.toString();
  }

  /**
   * toString(byte[]) takes a byte[] and returns a string containing a two
   * digit, hexidecimal based numerical representation of each byte's value.
   * @param buffer the byte[] to be converted
   * @return instance of String containing two hex digits per byte.
   */
  public final static String toString(byte[] buffer) {
    // A null buffer throws NullPointerException; an empty one gives an empty string.
    StringBuffer outString = new StringBuffer(2*buffer.length);
    int i;
    for (i = 0; i < buffer.length; i++) {
      outString.append(toString(buffer[i]));
    }
    return outString.toString();
  }

  /**
   * No bounds check beyond the array's own; index+length past the end throws
   * ArrayIndexOutOfBoundsException.
   */
  public final static String toString(byte[] buffer, int index, int length) {
    StringBuffer outString = new StringBuffer(2*length);
    int i;
    for (i = 0; i < length; i++) {
      outString.append(toString(buffer[index+i]));
    }
    return outString.toString();
  }

  
  /**
   * Formats one line of up to 16 bytes: the offset, the hex values and
   * their printable characters.
   */
  public final static String lineDump(int offset, byte[] buffer, int remainder) {
    int i;
    // A remainder of 16 or more formats a full line; a smaller one pads the missing hex columns
    // with blanks.
    int linelen = remainder < 16 ? remainder : 16;
    StringBuffer outString = new StringBuffer(80);
    
    // The offset is written as 8 hex digits, since it goes through the int overload.
    outString.append(toString(offset));
    outString.append(": ");
    for (i = 0; i < 16; i++) {
      if (i < linelen)
        outString.append(toString(buffer[offset+i]));
      else 
        outString.append("  ");
      // A dash after the eighth byte splits the hex columns into two groups of eight.
      outString.append(i == 7 ? "-" : " ");
    }
    outString.append("  ");

    for (i = 0; i < 16; i++) {
      // Only bytes from 26 to 126 print as themselves; the rest print as a dot, and negative bytes
      // fall below the range.
      if (i < linelen && buffer[offset+i] > 25 && buffer[offset+i] < 127)
        outString.append((char)buffer[offset+i]);
      else if (i < linelen)
        outString.append(".");
      else
        outString.append(" ");
      if (i == 7)
        outString.append("-");
    }
    return outString.toString();
  }
}
