/*
 * Reads and writes little-endian binary values in a byte array: fixed-size integers, floats and
 * doubles, arrays of them, zero-terminated 8-bit and UTF-8 strings, and variable-length integer
 * arrays packed seven bits per byte. Most kinds come in three forms. A static method takes the
 * array and an absolute index and returns the index just past the value. An instance method takes
 * a position relative to start and leaves the cursor alone. A cursor method works at start+offset
 * and advances offset by the bytes used. An instance holds the array, a base index start and a
 * cursor offset measured from it, so StepStart and ResetStart rebase the view and zero the cursor.
 * Static helpers also render bytes as uppercase hex text.
 */
package com.ibm.util;

import com.ibm.util.debug.ASMLog;

/** This class provides a container for a byte buffer of Intel native data type
    format.  Reading and writing of fixed field length values are done as they would
    be on an Intel processor (ints and longs are the same length).  Reading and writing
    of arrays and strings are done in a machine-independent manner, which happens to be
    Intel-native compatible. */

public class IntelByteBuffer 
{

  /**
   * Byte widths of the encoded types. SIZEOF_LONG is 4, so a LONG maps to a Java int, while LONG64
   * maps to a Java long; the readers and writers advance by these amounts.
   */
  public static final int SIZEOF_LONG64 = 8;
  public static final int SIZEOF_DOUBLE = 8;
  public static final int SIZEOF_FLOAT = 4; 
  public static final int SIZEOF_ULONG = 4; 
  public static final int SIZEOF_LONG = 4; 
  public static final int SIZEOF_USHORT = 2; 
  public static final int SIZEOF_UNICODE = 2; 
  public static final int SIZEOF_SHORT = 2; 
  public static final int SIZEOF_UCHAR = 1; 
  public static final int SIZEOF_CHAR = 1; 

  /**
   * Uppercase digits indexed by a 4-bit value; the hex formatters look up each half of a byte
   * here.
   */
  private static final char[] hexdigits = {'0', '1', '2', '3',
					   '4', '5', '6', '7',
					   '8', '9', 'A', 'B',
					   'C', 'D', 'E', 'F'};

  /**
   * Backing array, shared with whoever passed it in or fetched it with GetBuffer, since it is
   * stored and returned by reference.
   */
  private byte[] buf;
  /**
   * Cursor relative to start; the no-position Read and Write methods work at start+offset and move
   * it forward by the bytes they consume.
   */
  private int offset;
  /**
   * Absolute index in buf that positional and cursor methods add to their offsets; the static
   * methods never see it.
   */
  private int start;

  /**
   * Wraps the given array without copying it; base and cursor both begin at 0.
   */
  public IntelByteBuffer(byte[] inbuf)
  {
    this.buf = inbuf;
    this.offset = 0;
    this.start = 0;
  }

  /**
   * With base start_off the cursor still begins at 0, so the first cursor read lands at
   * buf[start_off].
   */
  public IntelByteBuffer(byte[] inbuf, int start_off)
  {
    this.buf = inbuf;
    this.offset = 0;
    this.start = start_off;
  }

  /**
   * Allocates a zero-filled array of buflen bytes, with base and cursor at index 0.
   */
  public IntelByteBuffer(int buflen)
  {
    this.buf = new byte[buflen];
    this.offset = 0;
    this.start = 0;
  }

  /**
   * Moves the cursor to a position relative to start with no bounds check; a position out of range
   * only fails on the next access, with ArrayIndexOutOfBoundsException.
   */
  public final void SetOffset(int off)
  {
    this.offset = off;
  }

  /**
   * Moves the cursor by s bytes, forward or back, for example to pass over a field of known width
   * without reading it.
   */
  public final void StepOffset(int s)
  {
    this.offset += s;
  }

  public final int GetOffset()
  {
    return this.offset;
  }

  /**
   * Changes the base without touching the cursor, so the next cursor access lands at the new start
   * plus the old offset.
   */
  public final void SetStart(int s)
  {
    this.start = s;
  }

  /**
   * Advances the base by s and zeroes the cursor. With start 0 and offset 20 after a 20-byte
   * header, StepStart(20) gives start 20 and offset 0, so the next record is read from relative 0.
   */
  public final void StepStart(int s)
  {
    this.start += s;
    this.offset = 0;
  }

  /**
   * Sets an absolute base and zeroes the cursor, unlike SetStart, which keeps the cursor.
   */
  public final void ResetStart(int s)
  {
    this.start = s;
    this.offset = 0;
  }

  public final int GetStart()
  {
    return this.start;
  }

  /**
   * Returns the live array, not a copy; after ResizeBuffer this is a different array from the one
   * returned before.
   */
  public final byte[] GetBuffer()
  {
    return this.buf;
  }

  /**
   * Replaces the array but keeps start and offset, so both must still fit inside the new array.
   */
  public final void SetBuffer(byte[] b)
  {
    this.buf = b;
  }

  /**
   * Copies the first min(old length, newlen) bytes into a new array. Growing keeps all data and
   * zero-fills the tail; shrinking drops every byte at newlen and beyond. start and offset are not
   * adjusted.
   */
  public final void ResizeBuffer(int newlen)
  {
    byte[] newbuf = new byte[newlen];
    if( newlen > this.buf.length )
      {
	System.arraycopy(this.buf, 0, newbuf, 0, this.buf.length);
      }
    else
      {
	System.arraycopy(this.buf, 0, newbuf, 0, newlen);
      }
    this.buf = newbuf;
  }

  //---------------------------------------------------------------------------------------------
  //
  // ULONG methods -- read ULONGs (four-byte unsigned ints) into longs
  //
  //---------------------------------------------------------------------------------------------

  public static final long ReadULONG(byte[] buffer, int off)
  {
    // Each byte is widened to long and masked to 0..255 before shifting, so the top byte cannot
    // sign-extend; bytes FF FF FF FF give 4294967295, not -1.
    return ((((long) buffer[off]) & 0xff) |
	    ((((long) buffer[off + 1]) & 0xff) <<  8) |
	    ((((long) buffer[off + 2]) & 0xff) << 16) |
	    ((((long) buffer[off + 3]) & 0xff) << 24));
  }

  public final long ReadULONG(int off)
  {
    // Positional form: off is relative to start, and the cursor is left alone.
    return ReadULONG(this.buf, this.start+off);
  }

  public final long ReadULONG()
  {
    // Cursor form: reads at start+offset, then moves the cursor 4 bytes on.
    long v = ReadULONG(this.buf, this.start+this.offset);
    this.offset += SIZEOF_ULONG;
    return v;
  }

  public static final int WriteULONG(byte[] buffer, long val, int off)
  {
    // Stores only the low 32 bits of val, least significant byte first: 0x12345678 becomes 78 56
    // 34 12, and any bits above bit 31 are dropped.
    buffer[off] = (byte)((int)val);
    buffer[off+1] = (byte)((int)(val>>8));
    buffer[off+2] = (byte)((int)(val>>16));
    buffer[off+3] = (byte)((int)(val>>24));
    // Returns the absolute index just past the value, so writes can be chained by feeding it back
    // as off.
    return off + SIZEOF_ULONG;
  }

  public final int WriteULONG(long val, int off)
  {
    WriteULONG(this.buf, val, this.start+off);
    // Returns off+4, still relative to start, unlike the static form, which returns an absolute
    // index.
    return off+SIZEOF_ULONG;
  }

  public final int WriteULONG(long val)
  {
    WriteULONG(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_ULONG;
    // Returns the new cursor, relative to start.
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // USHORT methods -- read USHORTs (two-byte unsigned ints) into ints
  //
  //---------------------------------------------------------------------------------------------

  public static final int ReadUSHORT(byte[] buffer, int off)
  {
    // Both bytes are masked, so the result always lies in 0..65535; bytes 34 12 give 0x1234 =
    // 4660.
    return (buffer[off] & 0xff) | ((buffer[off + 1] & 0xff) << 8);
  }

  public final int ReadUSHORT(int off)
  {
    return ReadUSHORT(this.buf, this.start+off);
  }

  public final int ReadUSHORT()
  {
    int v = ReadUSHORT(this.buf, this.start+this.offset);
    this.offset += SIZEOF_USHORT;
    return v;
  }

  public static final int WriteUSHORT(byte[] buffer, int val, int off)
  {
    // The byte casts keep the low 16 bits and drop any higher bits of val, so 70000 is stored as
    // 70000-65536 = 4464.
    buffer[off] = (byte)val;
    buffer[off + 1] = (byte)(val >> 8);
    return off + SIZEOF_USHORT;
  }

  public final int WriteUSHORT(int val, int off)
  {
    WriteUSHORT(this.buf, val, this.start+off);
    return off+SIZEOF_USHORT;
  }

  public final int WriteUSHORT(int val)
  {
    WriteUSHORT(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_USHORT;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // UNICODE methods -- read Unicode chars (two-byte unsigned ints) into Java chars
  //
  //---------------------------------------------------------------------------------------------

  public static final char ReadUnicode(byte[] buffer, int off)
  {
    // Reuses the USHORT decode; a char is an unsigned 16-bit value, so the cast keeps every value
    // unchanged.
    return (char)(ReadUSHORT(buffer, off));
  }

  public final char ReadUnicode(int off)
  {
    return ReadUnicode(this.buf, this.start+off);
  }

  public final int ReadUnicode()
  {
    // The char widens to an int in 0..65535 on return.
    char v = ReadUnicode(this.buf, this.start+this.offset);
    this.offset += SIZEOF_UNICODE;
    return v;
  }
  
  public static final int WriteUnicode(byte[] buffer, char val, int off)
  {
    // Writes one UTF-16 code unit little-endian; a surrogate pair takes two calls, one per char.
    buffer[off] = (byte)val;
    buffer[off + 1] = (byte)(val >> 8);
    return off + SIZEOF_UNICODE;
  }

  public final int WriteUnicode(char val, int off)
  {
    WriteUnicode(this.buf, val, this.start+off);
    return off+SIZEOF_UNICODE;
  }

  public final int WriteUnicode(char val)
  {
    WriteUnicode(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_UNICODE;
    return this.offset;
  }


  //---------------------------------------------------------------------------------------------
  //
  // UCHAR methods -- read UCHARs (one-byte unsigned ints) into shorts
  //
  //---------------------------------------------------------------------------------------------

  public static final short ReadUCHAR(byte[] buffer, int off)
  {
    // The byte widens with sign extension, then 0xff clears the upper bits, so byte -1 reads as
    // 255.
    return (short)((short)(buffer[off]) & 0xff);
  }

  public final short ReadUCHAR(int off)
  {
    return ReadUCHAR(this.buf, this.start+off);
  }

  public final short ReadUCHAR()
  {
    short v = ReadUCHAR(this.buf, this.start+this.offset);
    this.offset += SIZEOF_UCHAR;
    return v;
  }

  public static final int WriteUCHAR(byte[] buffer, int val, int off)
  {
    // Stores val mod 256, so 300 is written as 44.
    buffer[off] = (byte)(val & 0xff);
    return off + SIZEOF_UCHAR;
  }

  public final int WriteUCHAR(int val, int off)
  {
    WriteUCHAR(this.buf, val, this.start+off);
    return off+SIZEOF_UCHAR;
  }

  public final int WriteUCHAR(int val)
  {
    WriteUCHAR(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_UCHAR;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // LONG methods -- read LONGs (four-byte signed ints) into ints 
  //
  //---------------------------------------------------------------------------------------------

  public static final int ReadLONG(byte[] buffer, int off)
  {
    // Unlike ReadULONG, the top byte is not masked, so its sign spreads through the int: FF FF FF
    // FF reads as -1, and 00 00 00 80 as Integer.MIN_VALUE.
    return (buffer[off] & 0xff) |
           ((buffer[off + 1] & 0xff) <<  8) |
           ((buffer[off + 2] & 0xff) << 16) |
           ((buffer[off + 3]) << 24);
  }

  public final int ReadLONG(int off)
  {
    return ReadLONG(this.buf, this.start+off);
  }

  public final int ReadLONG()
  {
    int v = ReadLONG(this.buf, this.start+this.offset);
    this.offset += SIZEOF_LONG;
    return v;
  }

  public static final int WriteLONG(byte[] buffer, int val, int off)
  {
    // Little-endian two's complement, so -1 becomes FF FF FF FF.
    buffer[off] = (byte)val;
    buffer[off + 1] = (byte)(val >> 8);
    buffer[off + 2] = (byte)(val >> 16);
    buffer[off + 3] = (byte)(val >> 24);
    return off + SIZEOF_LONG;
  }

  public final int WriteLONG(int val, int off)
  {
    WriteLONG(this.buf, val, this.start+off);
    return off+SIZEOF_LONG;
  }

  public final int WriteLONG(int val)
  {
    WriteLONG(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_LONG;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Float methods -- read floats into Java floats
  //
  //---------------------------------------------------------------------------------------------

  public static final float ReadFloat(byte[] buffer, int off)
  {
    // Reassembles the IEEE 754 bit pattern from a little-endian int and reinterprets it; 1.0f is
    // stored as 00 00 80 3F.
    int valbits = ReadLONG(buffer, off);
    return Float.intBitsToFloat(valbits);
  }

  public final float ReadFloat(int off)
  {
    return this.ReadFloat(this.buf, this.start+off);
  }

  public final float ReadFloat()
  {
    float v = this.ReadFloat(this.buf, this.start+offset);
    this.offset += SIZEOF_FLOAT;
    return v;
  }

  public static final int WriteFloat(byte[] buffer, float val, int off)
  {
    // floatToIntBits turns every NaN into one canonical pattern before the bits are stored.
    int valbits = Float.floatToIntBits(val);
    WriteLONG(buffer, valbits, off);
    return off + SIZEOF_FLOAT;
  }

  public final int WriteFloat(float val, int off)
  {
    WriteFloat(this.buf, val, this.start+off);
    return off + SIZEOF_FLOAT;
  }

  public final float WriteFloat(float val)
  {
    WriteFloat(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_FLOAT;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Long64 methods -- read longs into Java longs
  //
  //---------------------------------------------------------------------------------------------

  public static final long ReadLong64(byte[] buffer, int off)
  {
    // Decodes the two 32-bit halves separately, with the low half taken from the first four bytes.
    int low = (buffer[off] & 0xff) |
             ((buffer[off + 1] & 0xff) <<  8) |
             ((buffer[off + 2] & 0xff) << 16) |
             ((buffer[off + 3] & 0xff) << 24);
    int high = (buffer[off + 4] & 0xff) |
              ((buffer[off + 5] & 0xff) <<  8) |
              ((buffer[off + 6] & 0xff) << 16) |
              ((buffer[off + 7] & 0xff) << 24);
    // The low half is masked to 32 bits before OR-ing. Without the mask, a low half with bit 31
    // set, such as 0x80000000, would sign-extend and set every bit of the high half.
    return (((long)high) << 32) | (0xffffffffL & (long)low);
  }

  public final long ReadLong64(int off)
  {
    return ReadLong64(this.buf, this.start+off);
  }

  public final long ReadLong64()
  {
    long v = ReadLong64(this.buf, this.start+this.offset);
    this.offset += SIZEOF_LONG64;
    return v;
  }

  public static final int WriteLong64(byte[] buffer, long val, int off)
  {
    // Stores all 64 bits, least significant byte first; no mask is needed because each byte cast
    // keeps only the low 8 bits of its shift.
    buffer[off] = (byte)val;
    buffer[off + 1] = (byte)(val >> 8);
    buffer[off + 2] = (byte)(val >> 16);
    buffer[off + 3] = (byte)(val >> 24);
    buffer[off + 4] = (byte)(val >> 32);
    buffer[off + 5] = (byte)(val >> 40);
    buffer[off + 6] = (byte)(val >> 48);
    buffer[off + 7] = (byte)(val >> 56);
    return off + SIZEOF_LONG64;
  }

  public final int WriteLong64(long val, int off)
  {
    WriteLong64(this.buf, val, this.start+off);
    return off+SIZEOF_LONG64;
  }

  public final int WriteLong64(long val)
  {
    WriteLong64(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_LONG64;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Double methods -- read Doubles into Java doubles
  //
  //---------------------------------------------------------------------------------------------

  public static final double ReadDouble(byte[] buffer, int off)
  {
    // Same layout as ReadLong64, reinterpreted as an IEEE 754 double; 1.0 is stored as 00 00 00 00
    // 00 00 F0 3F.
    long valbits = ReadLong64(buffer, off);
    return Double.longBitsToDouble(valbits);
  }

  public final double ReadDouble(int off)
  {
    return ReadDouble(this.buf, this.start+off);
  }

  public final double ReadDouble()
  {
    double v = ReadDouble(this.buf, this.start+this.offset);
    this.offset += SIZEOF_DOUBLE;
    return v;
  }

  public static final int WriteDouble(byte[] buffer, double val, int off)
  {
    // doubleToLongBits turns every NaN into one canonical bit pattern.
    long valbits = Double.doubleToLongBits(val);
    WriteLong64(buffer, valbits, off);
    return off + SIZEOF_DOUBLE;
  }

  public final int WriteDouble(double val, int off)
  {
    WriteDouble(this.buf, val, this.start+off);
    return off+SIZEOF_DOUBLE;
  }

  public final int WriteDouble(double val)
  {
    WriteDouble(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_DOUBLE;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // SHORT methods -- read SHORTs (two-byte signed ints) into shorts
  //
  //---------------------------------------------------------------------------------------------

  public static final short ReadSHORT(byte[] buffer, int off)
  {
    // The high byte stays signed so it carries the sign: FE FF reads as -2, and 34 12 as 4660.
    return (short)((short)(buffer[off] & 0xff) | ((short)(buffer[off + 1]) << 8));
  }

  public final short ReadSHORT(int off)
  {
    return ReadSHORT(this.buf, this.start+off);
  }

  public final short ReadSHORT()
  {
    short v = ReadSHORT(this.buf, this.start+this.offset);
    this.offset += SIZEOF_SHORT;
    return v;
  }

  public static final int WriteSHORT(byte[] buffer, int val, int off)
  {
    // Keeps the low 16 bits of any int passed in; -2 is written as FE FF.
    buffer[off] = (byte)val;
    buffer[off + 1] = (byte)(val >> 8);
    return off + SIZEOF_SHORT;
  }

  public final int WriteSHORT(int val, int off)
  {
    WriteSHORT(this.buf, val, this.start+off);
    return off+SIZEOF_SHORT;
  }

  public final int WriteSHORT(int val)
  {
    WriteSHORT(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_SHORT;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // CHAR methods -- read CHARs into bytes
  //
  //---------------------------------------------------------------------------------------------

  public static final byte ReadCHAR(byte[] buffer, int off)
  {
    // Returned as a signed byte in -128..127; ReadUCHAR gives the same byte as 0..255.
    return (buffer[off]);
  }

  public final byte ReadCHAR(int off)
  {
    return ReadCHAR(this.buf, this.start+off);
  }

  public final byte ReadCHAR()
  {
    byte v = ReadCHAR(this.buf, this.start+this.offset);
    this.offset += SIZEOF_CHAR;
    return v;
  }

  public static final int WriteCHAR(byte[] buffer, int val, int off)
  {
    // Keeps only the low 8 bits of val.
    buffer[off] = (byte)val;
    return (off + SIZEOF_CHAR);
  }

  public final int WriteCHAR(int val, int off)
  {
    WriteCHAR(this.buf, val, this.start+off);
    return off + SIZEOF_CHAR;
  }

  public final int WriteCHAR(int val)
  {
    WriteCHAR(this.buf, val, this.start+this.offset);
    this.offset += SIZEOF_CHAR;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // ASCIIZ methods -- read and write null-terminated strings of 7-bit chars as Java Strings
  //
  //---------------------------------------------------------------------------------------------

  private static char[] wrkbuf = new char[128];
  /**
   * wrkbuf is one scratch array shared by all ASCIIZ readers across instances and threads, and mux
   * serialises its use. It starts at 128 chars and only grows, to fit the longest string read so
   * far.
   */
  private static Object mux = new Object();

  public static final String ReadASCIIZ(byte[] buffer, int off)
  {
    String str;
    // The first pass counts bytes up to the zero terminator, outside the lock. A zero byte must
    // exist before the array ends, or the scan throws ArrayIndexOutOfBoundsException.
    int i = off;
    int len = 0;
    while(buffer[i] != 0)
      {
	i++;
	len++;
      }
    // An empty string skips the lock and the scratch array entirely.
    if( len > 0 )
      {
	synchronized(mux)
	  {
	    // Growth happens inside the lock, so no other reader can replace wrkbuf while this one
	    // copies into it.
	    if( wrkbuf.length < len )
	      {
		wrkbuf = new char[len];
	      }
	    char[] s = wrkbuf;
	    i = off;
	    len = 0;
	    // The second pass copies byte by byte. The cast sign-extends, so only bytes 0x00-0x7F keep
	    // their value as chars, while 0x80-0xFF become 0xFF80-0xFFFF.
	    while(buffer[i] != 0)
	      {
		s[len] = (char)(buffer[i]);
		i++;
		len++;
	      }
	    // new String copies the chars, so the scratch array can be reused as soon as the lock is
	    // released.
	    str = new String(wrkbuf, 0, len);
	  }
      }
    else
      {
	str = "";
      }
    return str;
  }

  /**
   * Bounded form: stops at the zero byte or after length bytes, whichever comes first, so a
   * fixed-width field filled to the end without a terminator yields its full width; bytes A B C
   * with length 2 give "AB".
   */
  public static final String ReadASCIIZ(byte[] buffer, int off, int length)
  {
    String str;
    int i = off;
    int newLength = 0;
    // Length is tested before the byte, so buffer[off+length] is never read.
    while( (newLength < length) && (buffer[i] != 0) )
      {
	i++;
	newLength++;
      }
    if( newLength > 0 )
      {
	synchronized(mux)
	  {
	    if( wrkbuf.length < newLength )
	      {
		wrkbuf = new char[newLength];
	      }
	    char[] s = wrkbuf;
	    i = off;
	    newLength = 0;
	    while( (newLength < length) &&  (buffer[i] != 0) )
	      {
		s[newLength] = (char)(buffer[i]);
		i++;
		newLength++;
	      }
	    str = new String(wrkbuf, 0, newLength);
	  }
      }
    else
      {
	str = "";
      }
    return str;
  }

  /**
   * Positional form; the cursor does not move.
   */
  public final String ReadASCIIZ(int off)
  {
    return ReadASCIIZ(this.buf, this.start+off);
  }

  /**
   * Cursor form: repeats the static logic so that the cursor can be advanced by the string length.
   */
  public final String ReadASCIIZ()
  {
    String str;
    // Absolute index of the first character.
    int begin = this.offset + this.start;
    int i = begin;
    int len = 0;
    while(this.buf[i] != 0)
      {
	i++;
	len++;
      }
    if(len > 0)
      {
	synchronized(mux)
	  {
	    if( wrkbuf.length < len )
	      {
		wrkbuf = new char[len];
	      }
	    char[] s = wrkbuf;
	    i = begin;
	    len = 0;
	    while(this.buf[i] != 0)
	      {
		s[len] = (char)(this.buf[i]);
		i++;
		len++;
	      }
	    str = new String(s, 0, len);
	  }
	// Advances past the characters and the terminator, so reading "HI" moves the cursor 3 bytes.
	offset += len + 1;
      }
    else
      {
	str = "";
	// An empty string still consumes its terminator byte.
	offset++;
      }
    return str;
  }

  /**
   * Returns the absolute index just after the terminator; for an empty string that is off+1.
   */
  public static final int SkipASCIIZ(byte[] buffer, int off)
  {
    int i = off;
    while(buffer[i] != 0)
      {
	i++;
      }
    return (i + 1);
  }

  /**
   * Moves the cursor past the next zero-terminated string and its terminator without building a
   * String.
   */
  public final void SkipASCIIZ()
  {
    int begin = this.offset + this.start;
    int i = begin;
    int len = 0;
    while(this.buf[i] != 0)
      {
	i++;
	len++;
      }
    offset += len + 1;
  }

  public static final int WriteASCIIZ(byte[] buffer, String val, int off)
  {
    int len = val.length();
    for(int i=0; i<len; i++)
      {
	buffer[off++] = (byte)(val.charAt(i));
      }
    buffer[off++] = 0;
    return off;
  }

  public final int WriteASCIIZ(String val, int off)
  {
    int len = val.length();
    // Writes at start+off but returns the position after the terminator relative to start.
    int o = this.start + off;
    for(int i=0; i<len; i++)
      {
	this.buf[o++] = (byte)(val.charAt(i));
      }
    this.buf[o++] = 0;
    return off + len + 1;
  }

  public final int WriteASCIIZ(String val)
  {
    int len = val.length();
    int off = this.offset + this.start;
    for(int i=0; i<len; i++)
      {
	this.buf[off++] = (byte)(val.charAt(i));
      }
    this.buf[off++] = 0;
    // Advances by the character count plus one terminator byte, the same size GetASCIIZLength
    // reports.
    this.offset += len + 1;
    return this.offset;
  }

  /**
   * Size of val once encoded by WriteASCIIZ: one byte per char plus the terminator, so "abc" needs
   * 4.
   */
  public static final int GetASCIIZLength(String val)
  {
    return (val.length() + 1);
  }

  //---------------------------------------------------------------------------------------------
  //
  // CHAR Array methods -- read array of CHARs into arrays of bytes
  //
  //---------------------------------------------------------------------------------------------

  public static final byte[] ReadCHARArray(byte[] buffer, int off, int len)
  {
    // Returns a fresh copy, so later changes to the buffer do not show in it.
    byte[] val = new byte[len];
    System.arraycopy(buffer, off, val, 0, len);
    return val;
  }

  public final byte[] ReadCHARArray(int off, int len)
  {
    // Positional form: off is relative to start.
    int o = off + this.start;
    byte[] val = new byte[len];
    System.arraycopy(this.buf, o, val, 0, len);
    return val;
  }

  public final byte[] ReadCHARArray(int len)
  {
    // Delegates to the positional form with the cursor as off, then advances by len bytes.
    byte[] v = ReadCHARArray(this.offset, len);
    this.offset += SIZEOF_CHAR * len;
    return v;
  }

  public static final int WriteCHARArray(byte[] buffer, byte[] val, int off)
  {
    // Copies all of val and returns the absolute index after it.
    System.arraycopy(val, 0, buffer, off, val.length);
    return (off + (SIZEOF_CHAR * val.length));
  }

  public static final int WriteCHARArray(byte[] buffer, byte[] val, int start, int len, int off)
  {
    // Copies val[start..start+len) to buffer[off..]; here start indexes val, not the buffer base.
    System.arraycopy(val, start, buffer, off, len);
    return (off + (SIZEOF_CHAR * len));
  }

  public final int WriteCHARArray(byte[] val, int off)
  {
    // off is relative to start, and the cursor is unchanged.
    System.arraycopy(val, 0, this.buf, off+this.start, val.length);
    return off + (SIZEOF_CHAR * val.length);
  }

  public final int WriteCHARArray(byte[] val)
  {
    // The positional form returns the relative position after the copy, which becomes the new
    // cursor.
    this.offset = WriteCHARArray(val, this.offset);
    return this.offset;
  }

  public final int WriteCHARArray(byte[] val, int source_off, int len)
  {
    // Copies len bytes starting at val[source_off] to the cursor, then advances the cursor by len.
    System.arraycopy(val, source_off, this.buf, this.offset+this.start, len);
    this.offset += SIZEOF_CHAR * len;
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // UCHAR Array methods -- read an array of UCHARSs into an array of ints
  //
  //---------------------------------------------------------------------------------------------

  public static final int[] ReadUCHARArray(byte[] buffer, int off, int len)
  {
    int o = off;
    int[] val = new int[len];
    for(int i = 0; i < len; i++)
      {
	// Each byte is masked to 0..255 and stored as an int.
	val[i] = (buffer[o] & 0xff);
	o = o + SIZEOF_UCHAR;
      }
    return val;
  }

  public final int[] ReadUCHARArray(int off, int len)
  {
    int o = off + this.start;
    int[] val = new int[len];
    for(int i = 0; i < len; i++)
      {
	val[i] = (this.buf[o] & 0xff);
	o = o + SIZEOF_UCHAR;
      }
    return val;
  }

  public final int[] ReadUCHARArray(int len)
  {
    int[] v = ReadUCHARArray(this.offset, len);
    this.offset += SIZEOF_UCHAR * len;
    return v;
  }

  public static final int WriteUCHARArray(byte[] buffer, int[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	// The byte cast keeps the low 8 bits of each int, so 256 is written as 0.
	buffer[o] = (byte)(val[i]);
	o = o + SIZEOF_UCHAR;
      }
    return o;
  }

  /**
   * start and len select the slice of val; off is the absolute destination.
   */
  public static final int WriteUCHARArray(byte[] buffer, int[] val, int start, int len, int off)
  {
    int end = start + len;
    int o = off;
    for(int i = start; i < end; i++)
      {
	buffer[o] = (byte)(val[i]);
	o = o + SIZEOF_UCHAR;
      }
    return o;
  }

  public final int WriteUCHARArray(int[] val, int off)
  {
    int o =  off + this.start;
    for(int i = 0; i < val.length; i++)
      {
	this.buf[o] = (byte)(val[i]);
	o = o + SIZEOF_UCHAR;
      }
    // The return is relative to start: off plus one byte per element.
    return off + (SIZEOF_UCHAR * val.length);
  }

  public final int WriteUCHARArray(int[] val)
  {
    this.offset = WriteUCHARArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // USHORT Array methods -- read an array of USHORTSs into an array of ints
  //
  //---------------------------------------------------------------------------------------------

  public static final int[] ReadUSHORTArray(byte[] buffer, int off, int len)
  {
    int o = off;
    int[] val = new int[len];
    for(int i = 0; i < len; i++)
      {
	// Adds the low byte and the high byte shifted by 8; the masks keep each element in 0..65535.
	val[i] = (buffer[o] & 0xff) + ((buffer[o + 1] & 0xff) << 8);
	o = o + SIZEOF_USHORT;
      }
    return val;
  }

  public final int[] ReadUSHORTArray(int off, int len)
  {
    int o = off + this.start;
    int[] val = new int[len];
    for(int i = 0; i < len; i++)
      {
	val[i] = (this.buf[o] & 0xff) + ((this.buf[o + 1] & 0xff) << 8);
	o = o + SIZEOF_USHORT;
      }
    return val;
  }

  public final int[] ReadUSHORTArray(int len)
  {
    int[] v = ReadUSHORTArray(this.offset, len);
    this.offset += SIZEOF_USHORT * len;
    return v;
  }

  public static final int WriteUSHORTArray(byte[] buffer, int[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	// Low byte first, then bits 8-15; any bits above 15 are dropped.
	buffer[o] = (byte)(val[i] & 0xff);
	buffer[o + 1] = (byte)((val[i] >> 8) & 0xff);
	o = o + SIZEOF_USHORT;
      }
    return o;
  }

  public static final int WriteUSHORTArray(byte[] buffer, int[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	buffer[o] = (byte)(val[i] & 0xff);
	buffer[o + 1] = (byte)((val[i] >> 8) & 0xff);
	o = o + SIZEOF_USHORT;
      }
    return o;
  }

  public final int WriteUSHORTArray(int[] val, int off)
  {
    int o = off + this.start;
    for(int i = 0; i < val.length; i++)
      {
	this.buf[o] = (byte)(val[i] & 0xff);
	this.buf[o + 1] = (byte)((val[i] >> 8) & 0xff);
	o = o + SIZEOF_USHORT;
      }
    return off + (SIZEOF_USHORT * val.length);
  }

  public final int WriteUSHORTArray(int[] val)
  {
    this.offset = WriteUSHORTArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Unicode methods -- read Unicode chars (two-byte unsigned ints) into Java chars
  //
  //---------------------------------------------------------------------------------------------

  // Read into Java char
  public static final char[] ReadUnicodeArray(byte[] buffer, int off, int len)
  {
    int o = off;
    char[] val = new char[len];
    for(int i = 0; i < len; i++)
      {
	// Same two-byte little-endian decode as ReadUSHORTArray, cast to char.
	val[i] = (char)((buffer[o] & 0xff) + ((buffer[o + 1] & 0xff) << 8));
	o = o + SIZEOF_USHORT;
      }
    return val;
  }

  public final char[] ReadUnicodeArray(int off, int len)
  {
    int o = off + this.start;
    char[] val = new char[len];
    for(int i = 0; i < len; i++)
      {
	val[i] = (char)((this.buf[o] & 0xff) + ((this.buf[o + 1] & 0xff) << 8));
	o = o + 2;
      }
    return val;
  }

  public final char[] ReadUnicodeArray(int len)
  {
    char[] v = ReadUnicodeArray(this.offset, len);
    this.offset += SIZEOF_UNICODE * len;
    return v;
  }

  // Write from Java char
  public static final int WriteUnicodeArray(byte[] buffer, char[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	// Each char is written as two little-endian bytes, so 'A' (0x41) becomes 41 00.
	buffer[o] = (byte)(val[i] & 0xff);
	buffer[o + 1] = (byte)((val[i] >> 8) & 0xff);
	o = o + SIZEOF_UNICODE;
      }
    return o;
  }

  public static final int WriteUnicodeArray(byte[] buffer, char[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	buffer[o] = (byte)(val[i] & 0xff);
	buffer[o + 1] = (byte)((val[i] >> 8) & 0xff);
	o = o + SIZEOF_UNICODE;
      }
    return o;
  }

  public final int WriteUnicodeArray(char[] val, int off)
  {
    int o = off + this.start;
    for(int i = 0; i < val.length; i++)
      {
	this.buf[o] = (byte)(val[i] & 0xff);
	this.buf[o + 1] = (byte)((val[i] >> 8) & 0xff);
	o = o + SIZEOF_UNICODE;
      }
    // Returns off plus two bytes per char, relative to start.
    return off + (SIZEOF_UNICODE * val.length);
  }

  public final int WriteUnicodeArray(char[] val)
  {
    this.offset = WriteUnicodeArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // SHORT Array methods -- read an array of SHORTs into an array of shorts
  //
  //---------------------------------------------------------------------------------------------

  public static final short[] ReadSHORTArray(byte[] buffer, int off, int len)
  {
    int o = off;
    short[] val = new short[len];
    for(int i = 0; i < len; i++)
      {
	// The high byte is not masked, so the sign of the 16-bit value survives the cast back to
	// short.
	val[i] = (short)((short)(buffer[o] & 0xff) + ((short)(buffer[o + 1]) << 8));
	o = o + SIZEOF_SHORT;
      }
    return val;
  }

  public final short[] ReadSHORTArray(int off, int len)
  {
    int o = off + this.start;
    short[] val = new short[len];
    for(int i = 0; i < len; i++)
      {
	val[i] = (short)((short)(this.buf[o] & 0xff) + ((short)(this.buf[o + 1]) << 8));
	o = o + SIZEOF_SHORT;
      }
    return val;
  }

  public final short[] ReadSHORTArray(int len)
  {
    short[] v = ReadSHORTArray(this.offset, len);
    this.offset += SIZEOF_SHORT * len;
    return v;
  }

  public static final int WriteSHORTArray(byte[] buffer, short[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	// v sign-extends when shifted, but & 0xff keeps only the wanted byte.
	short v = val[i];
	buffer[o] = (byte)(v & 0xff);
	buffer[o + 1] = (byte)((v >> 8) & 0xff);
	o = o + SIZEOF_SHORT;
      }
    return o;
  }

  public static final int WriteSHORTArray(byte[] buffer, short[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	short v = val[i];
	buffer[o] = (byte)(v & 0xff);
	buffer[o + 1] = (byte)((v >> 8) & 0xff);
	o = o + SIZEOF_SHORT;
      }
    return o;
  }

  public final int WriteSHORTArray(short[] val, int off)
  {
    int o = off + this.start;
    for(int i = 0;i < val.length;i++)
      {
	short v = val[i];
	this.buf[o] = (byte)(v & 0xff);
	this.buf[o + 1] = (byte)((v >> 8) & 0xff);
	o = o + SIZEOF_SHORT;
      }
    return off + (SIZEOF_SHORT * val.length);
  }

  public final int WriteSHORTArray(short[] val)
  {
    this.offset = WriteSHORTArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // ULONG Array methods -- read an array of ULONGSs into an array of longs
  //
  //---------------------------------------------------------------------------------------------

  public static final long[] ReadULONGArray(byte[] buffer, int off, int len)
  {
    int o = off;
    long[] val = new long[len];
    for(int i = 0; i < len; i++)
      {
	// The 0xffL masks widen each byte to an unsigned long, so values range over 0..4294967295.
	val[i] = ((buffer[o] & 0xffL) +
		  ((buffer[o + 1] & 0xffL) << 8) +
		  ((buffer[o + 2] & 0xffL) << 16) +
		  ((buffer[o + 3] & 0xffL) << 24));
	o = o + SIZEOF_ULONG;
      }
    return val;
  }

  public final long[] ReadULONGArray(int off, int len)
  {
    int o = off + this.start;
    long[] val = new long[len];
    for(int i = 0; i < len; i++)
      {
	val[i] = ((this.buf[o] & 0xffL) +
		  ((this.buf[o + 1] & 0xffL) << 8) +
		  ((this.buf[o + 2] & 0xffL) << 16) +
		  ((this.buf[o + 3] & 0xffL) << 24));
	o = o + SIZEOF_ULONG;
      }
    return val;
  }

  public final long[] ReadULONGArray(int len)
  {
    long[] v = ReadULONGArray(this.offset, len);
    this.offset += SIZEOF_ULONG * len;
    return v;
  }

  public static final int WriteULONGArray(byte[] buffer, long[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	long v = val[i];
	// Only bits 0-31 of each long are written; higher bits are dropped.
	buffer[o] = (byte)(v & 0xff);
	buffer[o + 1] = (byte)((v >> 8) & 0xff);
	buffer[o + 2] = (byte)((v >> 16) & 0xff);
	buffer[o + 3] = (byte)((v >> 24) & 0xff);
	o = o + SIZEOF_ULONG;
      }
    return o;
  }

  public static final int WriteULONGArray(byte[] buffer, long[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	long v = val[i];
	buffer[o] = (byte)(v & 0xff);
	buffer[o + 1] = (byte)((v >> 8) & 0xff);
	buffer[o + 2] = (byte)((v >> 16) & 0xff);
	buffer[o + 3] = (byte)((v >> 24) & 0xff);
	o = o + SIZEOF_ULONG;
      }
    return o;
  }

  public final int WriteULONGArray(long[] val, int off)
  {
    int o = off + this.start;
    for(int i = 0; i < val.length; i++)
      {
	long v = val[i];
	this.buf[o] = (byte)(v & 0xff);
	this.buf[o + 1] = (byte)((v >> 8) & 0xff);
	this.buf[o + 2] = (byte)((v >> 16) & 0xff);
	this.buf[o + 3] = (byte)((v >> 24) & 0xff);
	o = o + SIZEOF_ULONG;
      }
    return off + (SIZEOF_ULONG * val.length);
  }

  public final int WriteULONGArray(long[] val)
  {
    this.offset = WriteULONGArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // LONG Array methods -- read an array of LONGs into an array of ints
  //
  //---------------------------------------------------------------------------------------------

  public static final int[] ReadLONGArray(byte[] buffer, int off, int len)
  {
    int o = off;
    int[] val = new int[len];
    for(int i = 0; i < len; i++)
      {
	// The top byte is left unmasked so it supplies the sign of the 32-bit int.
	val[i] = ((buffer[o] & 0xff) +
		  ((buffer[o + 1] & 0xff) << 8) +
		  ((buffer[o + 2] & 0xff) << 16) +
		  ((buffer[o + 3]) << 24));
	o = o + SIZEOF_LONG;
      }
    return val;
  }

  public final int[] ReadLONGArray(int off, int len)
  {
    int o = off + this.start;
    int[] val = new int[len];
    for(int i = 0; i < len; i++)
      {
	val[i] = ((this.buf[o] & 0xff) +
		  ((this.buf[o + 1] & 0xff) << 8) +
		  ((this.buf[o + 2] & 0xff) << 16) +
		  ((this.buf[o + 3]) << 24));
	o = o + SIZEOF_LONG;
      }
    return val;
  }

  public final int[] ReadLONGArray(int len)
  {
    int[] v = ReadLONGArray(this.offset, len);
    this.offset += SIZEOF_LONG * len;
    return v;
  }

  public static final int WriteLONGArray(byte[] buffer, int[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	int v = val[i];
	// Same layout as WriteLONG, repeated inline for each element.
	buffer[o] = (byte)v;
	buffer[o + 1] = (byte)(v >> 8);
	buffer[o + 2] = (byte)(v >> 16);
	buffer[o + 3] = (byte)(v >> 24);
	o = o + SIZEOF_LONG;
      }
    return o;
  }

  public static final int WriteLONGArray(byte[] buffer, int[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	int v = val[i];
	buffer[o] = (byte)v;
	buffer[o + 1] = (byte)(v >> 8);
	buffer[o + 2] = (byte)(v >> 16);
	buffer[o + 3] = (byte)(v >> 24);
	o = o + SIZEOF_LONG;
      }
    return o;
  }

  public final int WriteLONGArray(int[] val, int off)
  {
    int o = off + this.start;
    for(int i = 0; i < val.length; i++)
      {
	int v = val[i];
	this.buf[o] = (byte)v;
	this.buf[o + 1] = (byte)(v >> 8);
	this.buf[o + 2] = (byte)(v >> 16);
	this.buf[o + 3] = (byte)(v >> 24);
	o = o + SIZEOF_LONG;
      }
    return off + (SIZEOF_LONG * val.length);
  }

  public final int WriteLONGArray(int[] val)
  {
    this.offset = WriteLONGArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Long64 Array methods -- read an array of Long64s into an array of longs
  //
  //---------------------------------------------------------------------------------------------

  public static final long[] ReadLong64Array(byte[] buffer, int off, int len)
  {
    int o = off;
    long[] val = new long[len];
    for(int i = 0; i < len; i++)
      {
	int low = ((buffer[o] & 0xff) |
		  ((buffer[o + 1] & 0xff) << 8) |
		  ((buffer[o + 2] & 0xff) << 16) |
		  ((buffer[o + 3] & 0xff) << 24));
	int high = ((buffer[o + 4] & 0xff) |
		  ((buffer[o + 5] & 0xff) <<  8) |
		  ((buffer[o + 6] & 0xff) << 16) |
		  ((buffer[o + 7] & 0xff) << 24));
	// The low half is masked before the join so its bit 31 does not spill into the high half.
	val[i] = (0xffffffffL & (long)low) | (((long)high) << 32);
	o = o + SIZEOF_LONG64;
      }
    return val;
  }

  public final long[] ReadLong64Array(int off, int len)
  {
    // Positional form built on the static reader, with start added.
    return ReadLong64Array(this.buf, off+this.start, len);
  }

  public final long[] ReadLong64Array(int len)
  {
    // Cursor form: reads len values, then advances by 8 bytes for each.
    long[] v = ReadLong64Array(this.buf, this.start+this.offset, len);
    this.offset += SIZEOF_LONG64 * len;
    return v;
  }

  public static final int WriteLong64Array(byte[] buffer, long[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	long v = val[i];
	buffer[o] = (byte)v;
	buffer[o + 1] = (byte)(v >> 8);
	buffer[o + 2] = (byte)(v >> 16);
	buffer[o + 3] = (byte)(v >> 24);
	buffer[o + 4] = (byte)(v >> 32);
	buffer[o + 5] = (byte)(v >> 40);
	buffer[o + 6] = (byte)(v >> 48);
	buffer[o + 7] = (byte)(v >> 56);
	o = o + SIZEOF_LONG64;
      }
    return o;
  }

  public static final int WriteLong64Array(byte[] buffer, long[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	long v = val[i];
	buffer[o] = (byte)v;
	buffer[o + 1] = (byte)(v >> 8);
	buffer[o + 2] = (byte)(v >> 16);
	buffer[o + 3] = (byte)(v >> 24);
	buffer[o + 4] = (byte)(v >> 32);
	buffer[o + 5] = (byte)(v >> 40);
	buffer[o + 6] = (byte)(v >> 48);
	buffer[o + 7] = (byte)(v >> 56);
	o = o + SIZEOF_LONG64;
      }
    return o;
  }

  public final int WriteLong64Array(long[] val, int off)
  {
    // Delegates with start added; the return is recomputed relative to start.
    WriteLong64Array(buf, val, off+start);
    return off+(SIZEOF_LONG64*val.length);
  }

  public final int WriteLong64Array(long[] val)
  {
    this.offset = WriteLong64Array(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Float Array methods -- read an array of Floats into an array of floats
  //
  //---------------------------------------------------------------------------------------------

  public static final float[] ReadFloatArray(byte[] buffer, int off, int len)
  {
    int o = off;
    float[] val = new float[len];
    for(int i = 0; i < len; i++)
      {
	int v = ((buffer[o] & 0xff) |
		 ((buffer[o + 1] & 0xff) << 8) |
		 ((buffer[o + 2] & 0xff) << 16) |
		 ((buffer[o + 3]) << 24));
	// The bits are rebuilt as a signed int and reinterpreted as an IEEE 754 float.
	val[i] = Float.intBitsToFloat(v);
	o = o + SIZEOF_FLOAT;
      }
    return val;
  }

  public final float[] ReadFloatArray(int off, int len)
  {
    int o = off + this.start;
    float[] val = new float[len];
    for(int i = 0; i < len; i++)
      {
	int v = ((this.buf[o] & 0xff) |
		 ((this.buf[o + 1] & 0xff) << 8) |
		 ((this.buf[o + 2] & 0xff) << 16) |
		 ((this.buf[o + 3]) << 24));
	val[i] = Float.intBitsToFloat(v);
	o = o + SIZEOF_FLOAT;
      }
    return val;
  }

  public final float[] ReadFloatArray(int len)
  {
    float[] v = ReadFloatArray(this.offset, len);
    this.offset += SIZEOF_FLOAT * len;
    return v;
  }

  public static final int WriteFloatArray(byte[] buffer, float[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	// Canonical NaN bits from floatToIntBits, then four little-endian bytes.
	int v =  Float.floatToIntBits(val[i]);
	buffer[o] = (byte)v;
	buffer[o + 1] = (byte)(v >> 8);
	buffer[o + 2] = (byte)(v >> 16);
	buffer[o + 3] = (byte)(v >> 24);
	o = o + SIZEOF_FLOAT;
      }
    return o;
  }

  public static final int WriteFloatArray(byte[] buffer, float[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	int v =  Float.floatToIntBits(val[i]);
	buffer[o] = (byte)v;
	buffer[o + 1] = (byte)(v >> 8);
	buffer[o + 2] = (byte)(v >> 16);
	buffer[o + 3] = (byte)(v >> 24);
	o = o + SIZEOF_FLOAT;
      }
    return o;
  }

  public final int WriteFloatArray(float[] val, int off)
  {
    int o = off + this.start;
    for(int i = 0; i < val.length; i++)
      {
	int v =  Float.floatToIntBits(val[i]);
	this.buf[o] = (byte)v;
	this.buf[o + 1] = (byte)(v >> 8);
	this.buf[o + 2] = (byte)(v >> 16);
	this.buf[o + 3] = (byte)(v >> 24);
	o = o + SIZEOF_FLOAT;
      }
    return off + (SIZEOF_FLOAT * val.length);
  }

  public final int WriteFloatArray(float[] val)
  {
    this.offset = WriteFloatArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Double Array methods -- read an array of Doubles into an array of doubles
  //
  //---------------------------------------------------------------------------------------------

  public static final double[] ReadDoubleArray(byte[] buffer, int off, int len)
  {
    int o = off;
    double[] val = new double[len];
    for(int i = 0; i < len; i++)
      {
	int low = ((buffer[o] & 0xff) |
		  ((buffer[o + 1] & 0xff) << 8) |
		  ((buffer[o + 2] & 0xff) << 16) |
		  ((buffer[o + 3] & 0xff) << 24));
	int high = ((buffer[o + 4] & 0xff) |
		  ((buffer[o + 5] & 0xff) <<  8) |
		  ((buffer[o + 6] & 0xff) << 16) |
		  ((buffer[o + 7] & 0xff) << 24));
	// The low half is masked to 32 bits before it is joined with the high half.
	long v = ((0xffffffffL & (long)low) | (((long)high) << 32));
	val[i] = Double.longBitsToDouble(v);
	o = o + SIZEOF_DOUBLE;
      }
    return val;
  }

  public final double[] ReadDoubleArray(int off, int len)
  {
    return ReadDoubleArray(this.buf, off + this.start, len);
  }

  public final double[] ReadDoubleArray(int len)
  {
    double[] v = ReadDoubleArray(this.buf, this.start + this.offset, len);
    this.offset += SIZEOF_DOUBLE * len;
    return v;
  }

  public static final int WriteDoubleArray(byte[] buffer, double[] val, int off)
  {
    int o = off;
    for(int i = 0; i < val.length; i++)
      {
	// Canonical NaN bits from doubleToLongBits, then eight little-endian bytes.
	long v = Double.doubleToLongBits(val[i]);
	buffer[o] = (byte)(v & 0xff);
	buffer[o + 1] = (byte)((v >> 8) & 0xff);
	buffer[o + 2] = (byte)((v >> 16) & 0xff);
	buffer[o + 3] = (byte)((v >> 24) & 0xff);
	buffer[o + 4] = (byte)((v >> 32) & 0xff);
	buffer[o + 5] = (byte)((v >> 40) & 0xff);
	buffer[o + 6] = (byte)((v >> 48) & 0xff);
	buffer[o + 7] = (byte)((v >> 56) & 0xff);
	o = o + SIZEOF_DOUBLE;
      }
    return o;
  }

  public static final int WriteDoubleArray(byte[] buffer, double[] val, int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	long v = Double.doubleToLongBits(val[i]);
	buffer[o] = (byte)(v & 0xff);
	buffer[o + 1] = (byte)((v >> 8) & 0xff);
	buffer[o + 2] = (byte)((v >> 16) & 0xff);
	buffer[o + 3] = (byte)((v >> 24) & 0xff);
	buffer[o + 4] = (byte)((v >> 32) & 0xff);
	buffer[o + 5] = (byte)((v >> 40) & 0xff);
	buffer[o + 6] = (byte)((v >> 48) & 0xff);
	buffer[o + 7] = (byte)((v >> 56) & 0xff);
	o = o + SIZEOF_DOUBLE;
      }
    return o;
  }

  public final int WriteDoubleArray(double[] val, int off)
  {
    // Delegates with start added and returns off plus 8 bytes per value, relative to start.
    WriteDoubleArray(this.buf, val, off + this.start);
    return off+(SIZEOF_DOUBLE*val.length);
  }

  public final int WriteDoubleArray(double[] val)
  {
    this.offset = WriteDoubleArray(val, this.offset);
    return this.offset;
  }

  //---------------------------------------------------------------------------------------------
  //
  // Length-Encoded arrays
  //
  //---------------------------------------------------------------------------------------------

  public static final long[] ReadULONGLengthEncodedArray(byte[] buffer, int off, int len)
  {
    // Each value is a chain of bytes, low 7 bits first, where a set high bit (0x80) means another
    // byte follows. At most five bytes are consumed per value, covering 35 bits, enough for any
    // 32-bit value. Bytes AC 02 decode to 0x2C + (0x02 << 7) = 44 + 256 = 300.
    int o = off;
    long[] val = new long[len];
    for(int i=0; i<len; i++)
      {
	// The 0x7f mask drops the continuation flag and any sign extension, keeping the seven data
	// bits.
	val[i] = 0x7f & (long)buffer[o];
	if( (buffer[o] & 0x80) != 0 )
	  {
	    o++;
	    val[i] += (0x7f & (long)buffer[o]) << 7;
	    if( (buffer[o] & 0x80) != 0 )
	      {
		o++;
		val[i] += (0x7f & (long)buffer[o]) << 14;
		if( (buffer[o] & 0x80) != 0 )
		  {
		    o++;
		    val[i] += (0x7f & (long)buffer[o]) << 21;
		    if( (buffer[o] & 0x80) != 0 )
		      {
			o++;
			val[i] += (0x7f & (long)buffer[o]) << 28;
		      }
		  }
	      }
	  }
	// Moves past the last byte of this value to the first byte of the next.
	o++;
      }
    return val;
  }

  public final long[] ReadULONGLengthEncodedArray(int off, int len)
  {
    // Positional form; does not move the cursor.
    return ReadULONGLengthEncodedArray(this.buf, this.start+off, len);
  }

  /**
   * Cursor form. Each value takes a varying number of bytes, so the cursor is set from the final
   * index rather than from len.
   */
  public final long[] ReadULONGLengthEncodedArray(int len)
  {
    int o = this.offset + this.start;
    long[] val = new long[len];
    byte[] buffer = this.buf;
    for(int i=0; i<len; i++)
      {
	val[i] = 0x7f & (long)buffer[o];
	if( (buffer[o] & 0x80) != 0 )
	  {
	    o++;
	    val[i] += (0x7f & (long)buffer[o]) << 7;
	    if( (buffer[o] & 0x80) != 0 )
	      {
		o++;
		val[i] += (0x7f & (long)buffer[o]) << 14;
		if( (buffer[o] & 0x80) != 0 )
		  {
		    o++;
		    val[i] += (0x7f & (long)buffer[o]) << 21;
		    if( (buffer[o] & 0x80) != 0 )
		      {
			o++;
			val[i] += (0x7f & (long)buffer[o]) << 28;
		      }
		  }
	      }
	  }
	o++;
      }
    // Converts the absolute index back to a cursor relative to start.
    this.offset = o - this.start;
    return val;
  }

  public static final int WriteULONGArrayLengthEncoded(byte[] buffer, long[] val,
						       int off)
  {
    // Encodes the whole array, starting at absolute index off.
    return WriteULONGArrayLengthEncoded(buffer,val,0,val.length,off);
  }

  public static final int WriteULONGArrayLengthEncoded(byte[] buffer, long[] val,
						       int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	// Treats the value as unsigned 32-bit: the mask drops bits above 31, so -1 is encoded as
	// 4294967295 in five bytes.
	long v = (val[i] & 0xffffffffL);
	// Writes the low seven bits; the continuation flag is added only once it is known that more
	// bits remain.
	buffer[o] = (byte)(v & 0x7f);
	v >>= 7;
	while( v != 0 )
	  {
	    // More bits remain, so flag the current byte and start the next one; 300 yields AC 02.
	    buffer[o] |= 0x80;
	    o++;
	    buffer[o] = (byte)(v & 0x7f);
	    v >>= 7;
	  }
	// Steps past the last byte, whose flag is clear.
	o++;
      }
    return o;
  }

  public final int WriteULONGArrayLengthEncoded(long[] val, int off)
  {
    return WriteULONGArrayLengthEncoded(this.buf,val,0,val.length,off);
  }

  public final int WriteULONGArrayLengthEncoded(long[] val)
  {
    // Writes at the absolute cursor position, then subtracts start to store the new cursor.
    this.offset =
      WriteULONGArrayLengthEncoded(this.buf,val,0,val.length,this.start+this.offset) 
      - start;
    return this.offset;
  }

  /**
   * Walks each value's bytes while the continuation flag is set, then steps past the final byte,
   * returning the absolute index after len values. The LONG and Long64 skips below use the same
   * walk, since those encodings share the 0x80 flag.
   */
  public static final int SkipLengthEncodedULONGArray(byte[] buffer, int off, int len)
  {
    int o = off;
    for(int i=0; i<len; i++)
      {
	while( (buffer[o] & 0x80) != 0 )
	  { o++; }
	o++;
      }
    return o;
  }

  public final void SkipLengthEncodedULONGArray(int len)
  {
    // Converts the cursor to an absolute index, skips, then converts back to a relative cursor.
    this.offset = 
      SkipLengthEncodedULONGArray(this.buf,this.offset+start,len) - this.start;
  }

  /**
   * Predicts the byte count WriteULONGArrayLengthEncoded would produce for val[start..start+len)
   * without writing anything: 127 needs 1 byte, and 128 and 300 need 2.
   */
  public static final int GetLengthEncodedULONGArrayLength(long[] val, int start, int len)
  {
    int o = 0;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	long v = (val[i] & 0xffffffffL);
	// Each 7-bit group beyond the first costs one byte; the o++ after the loop counts the first
	// byte.
	v >>= 7;
	while( v != 0 )
	  {
	    o++;
	    v >>= 7;
	  }
	o++;
      }
    return o;
  }

  /**
   * Signed format. The first byte holds bits 0-5 of the magnitude, the sign in 0x40 and the
   * continuation flag in 0x80; later bytes hold seven bits each, at shifts 6, 13, 20 and 27, with
   * at most five bytes read per value. E4 01 has the sign set, 0x24 = 36, plus 1 << 6 = 64, so the
   * magnitude is 100 and the result -100.
   */
  public static final int[] ReadLONGLengthEncodedArray(byte[] buffer, int off, int len)
  {
    int o = off;
    int[] val = new int[len];
    for(int i=0; i<len; i++)
      {
	// The sign is read before o moves, since it is held only in the first byte.
	boolean sign_set = ((buffer[o] & 0x40) != 0);
	val[i] = 0x3f & (int)buffer[o];
	if( (buffer[o] & 0x80) != 0 )
	  {
	    o++;
	    val[i] += (0x7f & (int)buffer[o]) << 6;
	    if( (buffer[o] & 0x80) != 0 )
	      {
		o++;
		val[i] += (0x7f & (int)buffer[o]) << 13;
		if( (buffer[o] & 0x80) != 0 )
		  {
		    o++;
		    val[i] += (0x7f & (int)buffer[o]) << 20;
		    if( (buffer[o] & 0x80) != 0 )
		      {
			o++;
			val[i] += (0x7f & (int)buffer[o]) << 27;
		      }
		  }
	      }
	  }
	// Sign-magnitude rather than two's complement: the magnitude is negated at the end.
	if( sign_set )
	  { val[i] = -val[i]; }
	o++;
      }
    return val;
  }

  public final int[] ReadLONGLengthEncodedArray(int off, int len)
  {
    return ReadLONGLengthEncodedArray(this.buf, this.start+off, len);
  }

  public final int[] ReadLONGLengthEncodedArray(int len)
  {
    int o = this.offset + this.start;
    int[] val = new int[len];
    byte[] buffer = this.buf;
    for(int i=0; i<len; i++)
      {
	boolean sign_set = ((buffer[o] & 0x40) != 0);
	val[i] = 0x3f & (int)buffer[o];
	if( (buffer[o] & 0x80) != 0 )
	  {
	    o++;
	    val[i] += (0x7f & (int)buffer[o]) << 6;
	    if( (buffer[o] & 0x80) != 0 )
	      {
		o++;
		val[i] += (0x7f & (int)buffer[o]) << 13;
		if( (buffer[o] & 0x80) != 0 )
		  {
		    o++;
		    val[i] += (0x7f & (int)buffer[o]) << 20;
		    if( (buffer[o] & 0x80) != 0 )
		      {
			o++;
			val[i] += (0x7f & (int)buffer[o]) << 27;
		      }
		  }
	      }
	  }
	if( sign_set )
	  { val[i] = -val[i]; }
	o++;
      }
    // The cursor ends just past the last value, relative to start.
    this.offset = o - this.start;
    return val;
  }

  public static final int WriteLONGArrayLengthEncoded(byte[] buffer, int[] val,
						      int off)
  {
    return WriteLONGArrayLengthEncoded(buffer,val,0,val.length,off);
  }

  public static final int WriteLONGArrayLengthEncoded(byte[] buffer, int[] val,
						      int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	int v = val[i];
	boolean sign_set = false;
	// A negative value stores its magnitude plus the 0x40 sign flag; -100 gives a first byte of
	// 0x64 before the continuation flag is added.
	if( v < 0 )
	  {
	    sign_set = true;
	    v = -v;
	    buffer[o] = (byte)((v & 0x3f) | 0x40);
	  }
	else
	  { buffer[o] = (byte)(v & 0x3f); }
	// Six bits went into the first byte, so shift them out before the 7-bit continuation groups.
	v >>= 6;
	// Masking to 26 bits leaves v non-negative so the loop reaches zero; Integer.MIN_VALUE stays
	// negative after negation, and an arithmetic shift of a negative value never reaches zero.
	v &= 0x3ffffff;
	while( v != 0 )
	  {
	    // Sets the continuation flag on the current byte, keeping its sign flag and data bits.
	    buffer[o] |= 0x80;
	    o++;
	    buffer[o] = (byte)(v & 0x7f);
	    v >>= 7;
	  }
	o++;
      }
    return o;
  }

  public final int WriteLONGArrayLengthEncoded(int[] val, int off)
  {
    return WriteLONGArrayLengthEncoded(this.buf,val,0,val.length,off);
  }

  public final int WriteLONGArrayLengthEncoded(int[] val)
  {
    this.offset =
      WriteLONGArrayLengthEncoded(this.buf,val,0,val.length,this.start+this.offset)
      - start;
    return this.offset;
  }

  public static final int SkipLengthEncodedLONGArray(byte[] buffer, int off, int len)
  {
    int o = off;
    for(int i=0; i<len; i++)
      {
	while( (buffer[o] & 0x80) != 0 )
	  { o++; }
	o++;
      }
    return o;
  }

  public final void SkipLengthEncodedLONGArray(int len)
  {
    this.offset = 
      SkipLengthEncodedLONGArray(this.buf,this.offset+start,len) - this.start;
  }

  /**
   * Byte count for the signed encoding: one byte for the sign and six bits, plus one per further
   * 7-bit group. 31 needs 1 byte; 64 and -100 need 2.
   */
  public static final int GetLengthEncodedLONGArrayLength(int[] val, int start, int len)
  {
    int o = 0;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	int v = val[i];
	if( v < 0 )
	  { v = -v; }
	v >>= 6;
	v &= 0x3ffffff;
	while( v != 0 )
	  {
	    o++;
	    v >>= 7;
	  }
	o++;
      }
    return o;
  }

  /**
   * Like the 32-bit signed reader but with no byte limit: the shift grows 6, 13, 20 and onward
   * while the continuation flag is set.
   */
  public static final long[] ReadLong64LengthEncodedArray(byte[] buffer, int off, int len)
  {
    int o = off;
    int shft;
    long[] val = new long[len];
    for(int i=0; i<len; i++)
      {
	boolean sign_set = ((buffer[o] & 0x40) != 0);
	val[i] = 0x3f & (long)buffer[o];
	shft = 6;
	// Each value's last byte must have its flag clear before the array ends, or the loop reads
	// past the end and throws.
	while( (buffer[o] & 0x80) != 0 )
	  {
	    o++;
	    val[i] += (0x7f & (long)buffer[o]) << shft;
	    shft += 7;
	  }
	if( sign_set )
	  { val[i] = -val[i]; }
	o++;
      }
    return val;
  }

  public final long[] ReadLong64LengthEncodedArray(int off, int len)
  {
    return ReadLong64LengthEncodedArray(this.buf, this.start+off, len);
  }

  public final long[] ReadLong64LengthEncodedArray(int len)
  {
    int shft;
    int o = this.offset + this.start;
    long[] val = new long[len];
    byte[] buffer = this.buf;
    for(int i=0; i<len; i++)
      {
	boolean sign_set = ((buffer[o] & 0x40) != 0);
	val[i] = 0x3f & (long)buffer[o];
	shft = 6;
	while( (buffer[o] & 0x80) != 0 )
	  {
	    o++;
	    val[i] += (0x7f & (long)buffer[o]) << shft;
	    shft += 7;
	  }
	if( sign_set )
	  { val[i] = -val[i]; }
	o++;
      }
    // The cursor is set from the final absolute index, relative to start.
    this.offset = o - this.start;
    return val;
  }

  public static final int WriteLong64ArrayLengthEncoded(byte[] buffer, long[] val,
							int off)
  {
    return WriteLong64ArrayLengthEncoded(buffer,val,0,val.length,off);
  }

  public static final int WriteLong64ArrayLengthEncoded(byte[] buffer, long[] val,
							int start, int len, int off)
  {
    int o = off;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	long v = val[i];
	boolean sign_set = false;
	// Sign-magnitude as in the 32-bit writer: magnitude bits 0-5 plus the 0x40 flag in the first
	// byte.
	if( v < 0 )
	  {
	    sign_set = true;
	    v = -v;
	    buffer[o] = (byte)((v & 0x3f) | 0x40);
	  }
	else
	  { buffer[o] = (byte)(v & 0x3f); }
	// Drops the six bits already written; the loop then emits 7 bits per byte.
	v >>= 6;
	while( v != 0 )
	  {
	    buffer[o] |= 0x80;
	    o++;
	    buffer[o] = (byte)(v & 0x7f);
	    v >>= 7;
	  }
	o++;
      }
    return o;
  }

  public final int WriteLong64ArrayLengthEncoded(long[] val, int off)
  {
    return WriteLong64ArrayLengthEncoded(this.buf,val,0,val.length,off);
  }

  public final int WriteLong64ArrayLengthEncoded(long[] val)
  {
    // Absolute index in, relative cursor out, as in the other cursor-form encoded writers.
    this.offset =
      WriteLong64ArrayLengthEncoded(this.buf,val,0,val.length,this.start+this.offset)
      - start;
    return this.offset;
  }

  public static final int SkipLengthEncodedLong64Array(byte[] buffer, int off, int len)
  {
    int o = off;
    for(int i=0; i<len; i++)
      {
	while( (buffer[o] & 0x80) != 0 )
	  { o++; }
	o++;
      }
    return o;
  }

  public final void SkipLengthEncodedLong64Array(int len)
  {
    this.offset = 
      SkipLengthEncodedLong64Array(this.buf,this.offset+start,len) - this.start;
  }

  /**
   * Byte count WriteLong64ArrayLengthEncoded would use for the slice; 1000 shifts to 15 after six
   * bits, so it needs 2 bytes.
   */
  public static final int GetLengthEncodedLong64ArrayLength(long[] val, int start, int len)
  {
    int o = 0;
    int end = start + len;
    for(int i = start; i < end; i++)
      {
	long v = val[i];
	if( v < 0 )
	  { v = -v; }
	v >>= 6;
	while( v != 0 )
	  {
	    o++;
	    v >>= 7;
	  }
	o++;
      }
    return o;
  }

  //---------------------------------------------------------------------------------------------
  //
  // UTF-8 methods -- read and write null-terminated strings of UTF-8 chars as Java Strings
  //
  //---------------------------------------------------------------------------------------------

  public static final byte[] GetUTF8(String s)
  {
    // Sizes the array with GetUTF8Length, which counts the terminator, so the result ends with a
    // zero byte.
    int len = GetUTF8Length(s);
    byte[] buf = new byte[len];
    WriteUTF8(buf,s,0);
    return buf;
  }

  public static final int WriteUTF8(byte[] buf, String s, int off)
  {
    int o = off;
    int c;
    // A null string is written as the empty string, which is just the terminator.
    if( s == null )
      { s = ""; }
    int len = s.length();
    for(int i=0; i<len; i++)
      {
	c = (int)s.charAt(i);
	// Chars 1..0x7F take one byte. NUL (0) falls outside this test and reaches the two-byte
	// branch, which writes it as C0 80, so a zero byte appears only as the terminator.
	if( (c >= 0x0001) && (c <= 0x007F) )
	  {
	    buf[o] = (byte)c;
	    o++;
	  }
	else if( c > 0x07FF )
	  {
	    // 0x800..0xFFFF are written as three bytes 1110xxxx 10xxxxxx 10xxxxxx, so U+20AC becomes
	    // E2 82 AC; each surrogate half is encoded on its own this way.
	    buf[o] = (byte)(0xe0 | ((c >> 12) & 0x0f));
	    buf[o+1] = (byte)(0x80 | ((c >>  6) & 0x3f));
	    buf[o+2] = (byte)(0x80 | ((c >> 0) & 0x3f));
	    o += 3;
	  }
	else
	  {
	    // 0x80..0x7FF and NUL are written as two bytes 110xxxxx 10xxxxxx, so U+00E9 becomes C3 A9.
	    buf[o] = (byte)(0xc0 | ((c >> 6) & 0x1f));
	    buf[o+1] = (byte)(0x80 | (c & 0x3f));
	    o += 2;
	  }
      }
    // Terminator; the returned index is just past it.
    buf[o] = 0;
    o++;
    return o;
  }

  public final int WriteUTF8(String s)
  {
    // Writes at the absolute cursor position and stores the index after the terminator as the new
    // relative cursor.
    this.offset = WriteUTF8(this.buf,s,this.start+this.offset)-this.start;
    return this.offset;
  }

  /**
   * Must match WriteUTF8 branch for branch so that GetUTF8 allocates exactly enough; "é" gives 2 +
   * 1 = 3.
   */
  public static final int GetUTF8Length(String s)
  {
    if( s == null )
      { s = ""; }
    int len = s.length();
    int utf8len = 0;
    int c;
    for(int i=0; i<len; i++)
      {
	c = (int)s.charAt(i);
	if( (c >= 0x0001) && (c <= 0x007F) )
	  { utf8len++; }
	else if( c > 0x07FF )
	  { utf8len += 3; }
	else
	  { utf8len += 2; }
      }	
    // One byte for the terminator.
    utf8len++;
    return utf8len;
  }

  /**
   * Decodes a zero-terminated string in the form WriteUTF8 produces. The length pass validates
   * first and returns -1 on a malformed sequence, making this return null; otherwise it gives the
   * char count, so the array is filled exactly. C0 80 decodes back to NUL.
   */
  public static final String ReadUTF8(byte[] buf, int off)
  {
    int bval;
    int cnt = 0;
    int len = GetEncodedUTF8Length(buf,off);
    // Error checking invalid UTF-8 encoded chars.
    if( len == -1 )
      { return null; }
    // char array to hold characters.
    char[] s = new char[len];
    // Stops at the terminator, which GetEncodedUTF8Length has already found.
    while( buf[off] != 0 )
      {
	// bval sign-extends for bytes 0x80 and up, but each branch masks out only the bits it needs.
	bval = (int)buf[off];
        if( (bval & 0x80) == 0 )
	  {
	    s[cnt] = (char)(bval & 0x7F);
	    off++;
	  }
	else if( (bval & 0xe0) == 0xc0 )
	  {
	    s[cnt] = (char)(((bval & 0x1f) << 6) |
			    ((int)buf[off+1] & 0x3f));
	    off += 2;
	  }
	else
	  {
	    // Only three-byte lead bytes reach here, since the length pass rejected every other
	    // pattern.
	    s[cnt] = (char)(((bval & 0x0f) << 12) |
			    (((int)buf[off+1] & 0x3f) << 6) |
			    ((int)buf[off+2] & 0x3f));
	    off += 3;
	  }
	cnt++;
      }
    return (new String(s));
  }

  public final String ReadUTF8()
  {
    // Absolute index of the first encoded byte.
    int off = this.offset+this.start;
    int bval;
    int cnt = 0;
    int len = GetEncodedUTF8Length(this.buf,off);
    // Error checking invalid UTF-8 encoded chars.
    if( len == -1 )
      { return null; }
    // char array to hold characters.
    char[] s = new char[len];
    while( this.buf[off] != 0 )
      {
	bval = (int)this.buf[off];
        if( (bval & 0x80) == 0 )
	  {
	    s[cnt] = (char)(bval & 0x7F);
	    off++;
	  }
	else if( (bval & 0xe0) == 0xc0 )
	  {
	    s[cnt] = (char)(((bval & 0x1f) << 6) |
			    ((int)this.buf[off+1] & 0x3f));
	    off += 2;
	  }
	else
	  {
	    s[cnt] = (char)(((bval & 0x0f) << 12) |
			    (((int)this.buf[off+1] & 0x3f) << 6) |
			    ((int)this.buf[off+2] & 0x3f));
	    off += 3;
	  }
	cnt++;
      }
    // Steps past the terminator before storing the cursor.
    off++;
    this.offset = off - this.start;
    return (new String(s));
  }

  public final void SkipUTF8()
  {
    // the static SkipUTF8 returns the encoded length, not an absolute position
    this.offset += SkipUTF8(this.buf,this.offset+this.start);
  }

  /**
   * Validates like GetEncodedUTF8Length but returns the bytes consumed, terminator included, or -1
   * on a malformed sequence; C3 A9 00 gives 3.
   */
  public static final int SkipUTF8(byte[] buf, int off)
  {
    int start = off;
    int cnt=0;
    while( buf[off] != 0 )
      {
	if( (buf[off] & 0x80) == 0 )
	  {
	    off++;
	  }
	else if( (buf[off] & 0xe0) == 0xc0 )
	  {
	    if( (buf[off+1] & 0xc0) != 0x80 )
	      { return -1; }
	    off += 2;
	  }
	else if( (buf[off] & 0xf0) == 0xe0 )
	  {
	    if( ((buf[off+1] & 0xc0) != 0x80) ||
		((buf[off+2] & 0xc0) != 0x80) )
	      { return -1; }
	    off += 3;
	  }
	else
	  {
	    // Invalid UTF-8 encoding
	    return -1;
	  }
	cnt++;
      }
    off++;
    return off-start;
  }

  /**
   * Counts decoded chars, not bytes, up to the terminator, so C3 A9 41 00 gives 2. Returns -1 for
   * a continuation byte where a lead byte belongs, a lead byte of 0xF0 or above, or a following
   * byte that is not 10xxxxxx.
   */
  public static final int GetEncodedUTF8Length(byte[] buf, int off)
  {
    int cnt = 0;
    while( buf[off] != 0 )
      {
	if( (buf[off] & 0x80) == 0 )
	  {
	    off++;
	  }
	else if( (buf[off] & 0xe0) == 0xc0 )
	  {
	    // The continuation test also rejects a terminator inside a sequence, since 0 & 0xc0 is not
	    // 0x80.
	    if( (buf[off+1] & 0xc0) != 0x80 )
	      { return -1; }
	    off += 2;
	  }
	else if( (buf[off] & 0xf0) == 0xe0 )
	  {
	    if( ((buf[off+1] & 0xc0) != 0x80) ||
		((buf[off+2] & 0xc0) != 0x80) )
	      { return -1; }
	    off += 3;
	  }
	else
	  {
	    // Invalid UTF-8 encoding
	    return -1;
	  }
	cnt++;
      }
    return cnt;
  }

  /**
   * Two hex digits and a space per byte, so the string ends in a space: {0x0A, 0xFF} gives "0A FF
   * ".
   */
  public static String BytesToSeparatedString(byte[] buffer, int start, int len)
  {
    char[] msg = new char[len*3];
    byte b;
    for (int i = 0; i < len; i++)
      {
	b = buffer[start+i];
	// (b >> 4) & 0xF undoes the sign extension of negative bytes, so byte -1 gives 15, 'F'.
	msg[i*3] = hexdigits[(b>>4) & 0xF];
	msg[i*3+1] = hexdigits[b & 0xF];
	msg[i*3+2] = ' ';
      }
    return new String(msg);
  }

  /**
   * Each byte as [XX]: {0x0A, 0xFF} gives "[0A][FF]".
   */
  public static String BytesToBlockSeparatedString(byte[] buffer, int start, int len)
  {
    char[] msg = new char[len*4];
    byte b;
    for (int i = 0; i < len; i++)
      {
	b = buffer[start+i];
	msg[i*4] = '[';
	msg[i*4+1] = hexdigits[(b>>4) & 0xF];
	msg[i*4+2] = hexdigits[b & 0xF];
	msg[i*4+3] = ']';
      }
    return new String(msg);
  }

  /**
   * Plain hex, two digits per byte and no separator: {0x0A, 0xFF} gives "0AFF".
   */
  public static String BytesToString(byte[] buffer, int start, int len)
  {
    byte b;
    char[] msg = new char[len*2];
    for (int i = 0; i < len; i++)
      {
	b = buffer[start+i];
	msg[i*2] = hexdigits[(b>>4) & 0xF];
	msg[i*2+1] = hexdigits[b & 0xF];
      }
    return new String(msg);
  }

  /**
   * Hex text of the whole array.
   */
  public static String BytesToString(byte[] buffer)
  {
    return BytesToString(buffer, 0, buffer.length);
  }

  public static void printBytes(byte[] buf, int begin, int len)
  {
    // Passes the hex text of the given range to ASMLog.info.print.
    ASMLog.info.print(BytesToString(buf, begin, len));
  }

  public static void printBytes(byte[] buf)
  {
    ASMLog.info.print(BytesToString(buf));
  }


}
