/*
 * Keeps a byte array with absolute start, read, committed-end, write and limit positions, and
 * moves raw bytes, fixed-width integers in either byte order, Latin-1 strings, big numbers and bit
 * strings through them. Public index methods take and return offsets relative to the start, while
 * the fields hold absolute array positions. Puts advance only the write position, and the bytes
 * become readable once commitWrite, written or resetRWIndices copies it into the committed end
 * that every get checks. Buffers can alias one array through share. When a write needs more room,
 * ensureCapacity either swaps a larger array into the shared holder or, for a limited view, moves
 * the data into a private array.
 */
package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

// ****************************************************************************
public final class Buffer
                   implements Constants
// ****************************************************************************
//-----------------------------------------------------------------------------
//  attributes
//-----------------------------------------------------------------------------
{
   /**
    * Every buffer built with size 0 starts on this one holder, so all of them share it until a
    * first write gives them their own array.
    */
   private static final Ref        emptyRef                 = new Ref(0);
   /**
    * Zero size and zero capacity increment, so any write that needs room throws, and
    * setCapacityIncrement refuses to change it.
    */
   public  static final Buffer     EMPTY_RO                 = new Buffer(0,0);

   /**
    * Holds the backing array. Buffers that share or alias one another hold the same instance, so a
    * growth that swaps its array is seen by all of them.
    */
   private Ref                     objectlock;
   /**
    * True when growth may replace the array inside the shared holder and keep startPos. False for
    * views over part of an array, whose growth copies the data out instead.
    */
   private boolean                 unlimited;
   /**
    * All five positions are absolute array indices. The public getters and setters subtract or add
    * startPos.
    */
   private int                     startPos;
   /**
    * End of the writable area. For unlimited buffers it is refreshed from the array length by
    * ensureCapacity and canWrite.
    */
   private int                     limit;
   private int                     readPos;
   private int                     writePos;
   /**
    * Committed end: gets may read up to here. Bytes between endPos and writePos are written but
    * not yet readable.
    */
   private int                     endPos;
   private int                     capacityIncrement;

//-----------------------------------------------------------------------------
//  methods
//-----------------------------------------------------------------------------

   public String toHex(int off, int len)
   // .........................................................................
   {
      StringBuffer buff = new StringBuffer();
      // off is relative to the start. Each byte prints as two hex digits followed by a space, or
      // by a newline when the absolute index ends a 16-byte row (i % 16 == 15, so with start 0
      // after every 16th byte).
      int i = off + startPos, e = i+len;
      while (i < e) {
         int b = ((int)objectlock.byteOfArray[i]) & 0xff;
         buff.append(Character.forDigit(b >>> 4, 0x10));
         buff.append(Character.forDigit(b & 0x0f, 0x10));
         buff.append((i++ % 16 == 15) ? '\n' : ' ');
      }
      // append line delimiter
      if (len % 16 != 0)
         buff.append('\n');
      return buff.toString();
   }

   /**
    * Multi-line dump of every position plus the bytes from start to limit decoded as ISO8859_1.
    * Returns null only if that charset is unsupported.
    */
   public String debug()
   // .........................................................................
   {
      try {
      return
         "Buffer=" + this                                       + "\n"+
         "ref=" + objectlock                                     + "\n"+
         "ref.buffer=" +  objectlock.byteOfArray                 + "\n"+
         "unlimited=" + unlimited                                + "\n"+
         "start=" + startPos                                     + "\n"+
         "ri=   " + readPos                                      + "\n"+
         "ei=   " + endPos                                       + "\n"+
         "wi=   " + writePos                                     + "\n"+
         "limit=" + limit                                        + "\n"+
         "capInc=" + capacityIncrement                           + "\n"+
         "contents=\"" + new String(objectlock.byteOfArray,
                                    startPos,
                                    limit-startPos,
                                    "ISO8859_1") + "\"";
      } catch(UnsupportedEncodingException e) {
         return null;
      }
   }

   /**
    * Checks against the committed end rather than writePos, so a get throws for written but
    * uncommitted bytes. With readPos 10 and endPos 12, reading 4 bytes throws.
    */
   private void checkReadable(int numBytes)
   // .........................................................................
   {
      if (readPos + numBytes > endPos)
         throw new IndexOutOfBoundsException(
                                    "Read exceeds data committed to the buffer"
                                    );
   }

   /**
    * off and count are relative to start. The range is accepted when both are non-negative and
    * start+off+count does not pass limit, so a zero-length range at the limit is allowed.
    */
   private final void checkRange(int off, int count)
   // .........................................................................
   {
      int  pos = startPos + off;
      int  e = pos + count;
      if (off < 0 || count < 0)
         throw new IllegalArgumentException("Negative buffer indices: " +
                                            off + ", " + count
                                            );
      else
      if (pos > limit || e > limit)
         throw new IndexOutOfBoundsException("Buffer indices out of bounds: " +
                                             pos + ", " + e + " > " +
                                             limit
                                             );
   }

   /**
    * pos is relative. The accepted range is 0 to limit-startPos, both ends included.
    */
   private final void checkRange(int pos)
   // .........................................................................
   {
      checkIndex(startPos + pos);
   }

   /**
    * pos is absolute and may equal limit, which is one past the last writable byte.
    */
   private final void checkIndex(int pos)
   // .........................................................................
   {
      if (pos < startPos || pos > limit)
         throw new IndexOutOfBoundsException("Buffer index out of bounds: " +
                                             pos
                                             );
   }

   /**
    * Returns the shared holder, so buffers that alias one array hand out the same object.
    */
   public Object getLockObject()
   // .........................................................................
   {
      return objectlock;
   }

   public void ensureCapacity(int space)
   // .........................................................................
   {
      // space becomes the absolute end the write needs. With writePos 10 and a request of 8 bytes,
      // space is 18.
      if ((space += writePos) <= limit) {
         // space is fine
      }
      else
      if (unlimited) {
         // The array may have been swapped in by another buffer that shares this holder, so limit
         // is re-read before deciding.
         limit = objectlock.byteOfArray.length;
         if (space > limit) {
            if (capacityIncrement > 0) {
               // The array grows by the increment, or to exactly the needed end if that is larger.
               // With a 16-byte array, increment 64 and space 18, the new array has 80 bytes. The
               // whole old array is copied, so aliases keep their data.
               limit += capacityIncrement;
               if (limit < space) 
                  limit = space;
               Object ref = new byte[limit];
               System.arraycopy(objectlock.byteOfArray, 0,
                                ref, 0,
                                objectlock.byteOfArray.length
                                );
               objectlock.byteOfArray = (byte[])ref;
            }
            else
               throw new IndexOutOfBoundsException("Cannot resize buffer");
         }
      }
      else {
         // a limited view gets its own array, rebased to start at 0
         if (capacityIncrement > 0) {
            limit += capacityIncrement;
            if (limit < space) 
               limit = space;
            Object ref = new Ref(limit - startPos);
            System.arraycopy(objectlock.byteOfArray, startPos,
                             ((Ref)ref).byteOfArray, 0,
                             writePos - startPos
                             );
            objectlock = (Ref)ref;
            readPos -= startPos;
            endPos -= startPos;
            writePos -= startPos;
            limit -= startPos;
            startPos = 0;
            // From here on, growth takes the in-place branch, since the new array belongs to this
            // buffer alone.
            unlimited = true;
         }
         else
            throw new IndexOutOfBoundsException("Cannot resize buffer");
      }
   }

   public String toString()
   // .........................................................................
   {
      return
         "[start="  + startPos                  +
         " ri="     + readPos                   +
         " wi="     + writePos                  +
         " ei="     + endPos                    +
         " limit="  + limit                     +
         " capInc=" + capacityIncrement         +
         (unlimited ? " UNLIM " : " LIM ")      +
         "ref="     + objectlock                +
         " length=" + objectlock.byteOfArray.length + "]";
   }

   public int capacityIncrement()
   // .........................................................................
   {
      return capacityIncrement;
   }

   /**
    * Returns the previous increment. A value of 0 or less makes any growth throw.
    */
   public int setCapacityIncrement(int val)
   // .........................................................................
   {
      if (this == EMPTY_RO)
         throw new SecurityException("Cannot change capacity increment on"
                                     + " ibm.util.Buffer.EMPTY_RO"
                                     );
      else {
         int cur = capacityIncrement;
         capacityIncrement = val;
         return cur;
      }
   }

   /**
    * Only ever raises the increment and returns the value in force afterwards.
    */
   public int raiseCapacityIncrement(int val)
   // .........................................................................
   {
      if (val > capacityIncrement)
         capacityIncrement = val;
      return capacityIncrement;
   }

   /**
    * Deep copy of the source from its start to its limit, rebased to 0 and made unlimited. The
    * positions keep their offsets from the source start, and this buffer keeps its own capacity
    * increment.
    */
   public void copy(Buffer buff)
   // .........................................................................
   {
      int start           = buff.startPos;
      Ref ref             = buff.objectlock;
      startPos            = 0;
      limit               = buff.limit - start;
      endPos              = buff.endPos - start;
      readPos             = buff.readPos - start;
      writePos            = buff.writePos - start;
      objectlock          = new Ref(limit);
      unlimited           = true;
      System.arraycopy(ref.byteOfArray,
                       start,
                       objectlock.byteOfArray,
                       0,
                       limit
                       );
   }

   /**
    * Copies len bytes starting at relative offset off. Read and write positions go to 0 and endPos
    * to len, so all copied bytes are readable. unlimited and capacityIncrement keep their previous
    * values.
    */
   public synchronized void copy(Buffer buff,
                                 int off,
                                 int len)
   // .........................................................................
   {
      buff.checkRange(off, len);
      int start    = buff.startPos + off;
      Ref ref      = buff.objectlock;
      writePos     = 0;
      readPos      = 0;
      startPos     = 0;
      endPos       = len;
      limit        = len;
      objectlock   = new Ref(limit);
      System.arraycopy(ref.byteOfArray,
                       start,
                       objectlock.byteOfArray,
                       0,
                       limit
                       );
   }

   /**
    * Aliases the whole source: same holder and positions, so writes through either buffer change
    * the same bytes. Later index moves are not mirrored, and the capacity increment is not taken
    * over.
    */
   public void share(Buffer buff)
   // .........................................................................
   {
      startPos    = buff.startPos;
      limit       = buff.limit;
      readPos     = buff.readPos;
      writePos    = buff.writePos;
      endPos      = buff.endPos;
      objectlock  = buff.objectlock;
      unlimited   = buff.unlimited;
   }

   /**
    * A limited window of len bytes at relative offset off in the source. All of them are readable
    * at once, and writes start at the window start and overwrite them. Growth past the window
    * copies the data into a private array.
    */
   public void share(Buffer buff,
                     int off,
                     int len)
   // .........................................................................
   {
      buff.checkRange(off, len);
      startPos    = buff.startPos + off;
      limit       = startPos + len;
      readPos     = startPos;
      writePos    = startPos;
      endPos      = startPos + len;
      objectlock  = buff.objectlock;
      unlimited   = false;
   }

   /**
    * Wraps the whole array as writable space with nothing committed, so reads throw until a write
    * is committed.
    */
   public void share(byte[] buff)
   // .........................................................................
   {
      objectlock  = new Ref(buff);
      endPos      = 0;
      writePos    = 0;
      readPos     = 0;
      startPos    = 0;
      limit       = buff.length;
      unlimited   = true;
   }

   /**
    * Reads and writes start at off with len bytes readable. limit is the array length, not
    * off+len, so writes may run past the window up to the array end before growth copies the data
    * out.
    */
   public void share(byte[] buff,
                     int off,
                     int len)
   // .........................................................................
   {
      objectlock  = new Ref(buff);
      writePos    = off;
      readPos     = off;
      startPos    = off;
      endPos      = off + len;
      limit       = buff.length;
      unlimited   = false;
   }

   /**
    * Relative index, checked only against the limit, not against the committed end.
    */
   public void setReadIndex(int val)
   // .........................................................................
   {
      checkRange(val);
      readPos = val + startPos;
   }

   public void setWriteIndex(int val)
   // .........................................................................
   {
      checkRange(val);
      writePos = val + startPos;
   }

   public void setLength(int val)
   // .........................................................................
   {
      checkRange(val);
      endPos = startPos + val;
   }

   /**
    * Adds a signed delta to the read position and returns the new relative index. With start 4 and
    * readPos 10, a delta of -3 gives readPos 7 and returns 3.
    */
   public int moveReadIndex(int val)
   // .........................................................................
   {
      val += readPos;
      checkIndex(val);
      readPos = val;
      return val - startPos;
   }

   public int moveWriteIndex(int val)
   // .........................................................................
   {
      val += writePos;
      checkIndex(val);
      writePos = val;
      return val - startPos;
   }

   /**
    * Extends or shrinks the committed end by a delta checked against start and limit, and can make
    * uncommitted bytes readable.
    */
   public void moveLength(int val)
   // .........................................................................
   {
      val += endPos;
      checkIndex(val);
      endPos = val;
   }

   /**
    * Committed bytes not yet read.
    */
   public int available()
   // .........................................................................
   {
      return endPos - readPos;
   }

   /**
    * Committed bytes counted from the start, read or not.
    */
   public int length()
   // .........................................................................
   {
      return endPos - startPos;
   }

   public int readIndex()
   // .........................................................................
   {
      return readPos - startPos;
   }

   public int writeIndex()
   // .........................................................................
   {
      return writePos - startPos;
   }

   /**
    * For unlimited buffers, this also refreshes limit from the current array length, which another
    * sharer may have grown.
    */
   public int canWrite()
   // .........................................................................
   {
      if (unlimited)
         return (limit = objectlock.byteOfArray.length) - writePos;
      else
         return limit - writePos;
   }

   /**
    * Absolute index of the first byte. Add it to relative indices before indexing data().
    */
   public int start()
   // .........................................................................
   {
      return startPos;
   }

   /**
    * The live backing array, which growth can replace. Callers should fetch it again after any
    * put.
    */
   public byte[] data()
   // .........................................................................
   {
      return objectlock.byteOfArray;
   }

   /**
    * Blocks until numBytes have been committed past readPos; this compares with the committed
    * endPos. The caller must hold this object's monitor, or wait() throws
    * IllegalMonitorStateException. Interrupts are swallowed and the wait goes on.
    */
   public void canRead(int numBytes)
   // .........................................................................
   {
      if (readPos + numBytes <= endPos)
         return;
      while (readPos + numBytes > endPos) {
         try {
            wait();
         } catch(InterruptedException e) {}
      }
   }

   /**
    * Publishes writePos as the committed end. When asked, notify wakes at most one thread blocked
    * in canRead on this buffer. Returns the number of committed unread bytes.
    */
   public int commitWrite(boolean notifyAll)
   // .........................................................................
   {
      endPos = writePos;
      if (notifyAll)
         synchronized (this) {
            notify();
         }
      return endPos - readPos;
   }

   /**
    * Commits like commitWrite, then rewinds writePos to the start, so the next put overwrites from
    * the beginning while readers keep their position.
    */
   public int written()
   // .........................................................................
   {
      endPos = writePos;
      writePos = startPos;
      return endPos - readPos;
   }

   /**
    * Commits, then rewinds both read and write positions to the start. It returns the absolute
    * end, not a length: with start 4 and writePos 10 it returns 10 for 6 bytes.
    */
   public int resetRWIndices()
   // .........................................................................
   {
      endPos = writePos;
      writePos = startPos;
      readPos = writePos;
      return endPos;
   }

   /**
    * Zeros the whole writable area from start up to limit, including bytes shared with any alias,
    * and leaves all positions unchanged.
    */
   public void scrubData()
   // .........................................................................
   {
      byte[] buff = objectlock.byteOfArray;
      for (int i = startPos;
           i < limit;
           buff[i++] = 0
           );
   }

   public InputStream makeInputStream()
   // .........................................................................
   {
      return new BufferInputStream(this);
   }

   public OutputStream makeOutputStream()
   // .........................................................................
   {
      return new BufferOutputStream(this);
   }

   /**
    * Distance in absolute array positions from relative pos here to relative bpos in buff, or
    * Integer.MIN_VALUE when the arrays differ. With start 4, pos 2, buff start 10 and bpos 1, the
    * result is 11 - 6 = 5.
    */
   public int indexDistance(int pos, Buffer buff, int bpos)
   // .........................................................................
   {
      if (objectlock != buff.objectlock)
         return Integer.MIN_VALUE;
      else
         return bpos + buff.startPos - (pos + startPos);
   }

   public boolean sharesWith(Buffer buff)
   // .........................................................................
   {
      return objectlock == buff.objectlock;
   }

   /**
    * Compares only the committed unread bytes and consumes nothing. Bytes are compared signed, so
    * 0x80 against 0x01 gives -129 and sorts first. When one buffer is a prefix of the other, the
    * shorter one sorts first through the difference in available bytes.
    */
   public int compare(Buffer b2)
   // .........................................................................
   {
      int diff = available() - b2.available();
      // cnt is the smaller of the two available counts.
      int cnt = diff < 0 ? available() : b2.available();
      int     i1 = readPos;
      int     i2 = b2.readPos;
      byte[]  ba1 = objectlock.byteOfArray;
      byte[]  ba2 = b2.objectlock.byteOfArray;

      while (cnt-- > 0) {
         int x;
         if ((x = ba1[i1++] - ba2[i2++]) != 0)
            return x;
      }
      return diff;
   }

   public void skipData(int numBytes)
   // .........................................................................
   {
      checkReadable(numBytes);
      readPos += numBytes;
   }

   public byte getByte()
   // .........................................................................
   {
      checkReadable(1);
      // The returned byte is signed. Callers wanting 0 to 255 mask with 0xff.
      return objectlock.byteOfArray[readPos++];
   }

   public void getBytes(byte[] buffer)
   // .........................................................................
   {
      getBytes(buffer, 0, buffer.length);
   }

   public byte[] getBytes(int numBytes)
   // .........................................................................
   {
      byte[] b = new byte[numBytes];
      getBytes(b);
      return b;
   }

   public void getBytes(byte[] buffer, int start, int length)
   // .........................................................................
   {
      checkReadable(length);
      // Copies into the caller's array at start. Only the source side is checked here.
      System.arraycopy(objectlock.byteOfArray, readPos,
                       buffer, start,
                       length
                       );
      readPos += length;
   }

   public short getShort(boolean bigendian)
   throws IndexOutOfBoundsException
   // .........................................................................
   {
      checkReadable(2);
      byte[] buff = objectlock.byteOfArray;
      // Java evaluates the left operand first, so the first readPos++ reads the earlier byte.
      // Bytes 0x12 0x34 give 0x1234 big-endian and 0x3412 little-endian. Only the high byte is
      // left unmasked, so its sign carries into the result.
      return bigendian ?
         (short) ((buff[readPos++] << 8) + (buff[readPos++] & 0xff)) :
         (short) ((buff[readPos++] & 0xff) + (buff[readPos++] << 8));
   }

   public char getChar()
   // .........................................................................
   {
      // Reads big-endian. The cast to char turns the signed short back into 16 unsigned bits.
      return (char) getShort(true);
   }

   public int getInt(boolean bigendian)
   // .........................................................................
   {
      checkReadable(4);
      byte[] buff = objectlock.byteOfArray;
      // The most significant byte is shifted unmasked, so its sign fills the top bits. The other
      // three are masked to stay positive.
      return bigendian ?
         (buff[readPos++] << 24) +
            ((buff[readPos++] & 0xff) << 16) +
            ((buff[readPos++] & 0xff) << 8) +
            (buff[readPos++] & 0xff) :
         (buff[readPos++] & 0xff) +
            ((buff[readPos++] & 0xff) << 8) +
            ((buff[readPos++] & 0xff) << 16) +
            (buff[readPos++] << 24);
   }

   public long getLong(boolean bigendian)
   throws IndexOutOfBoundsException
   // .........................................................................
   {
      checkReadable(8);
      byte[] buff = objectlock.byteOfArray;
      // The low three terms stay int, which is safe because the masked bytes shifted by 16 or less
      // never reach the sign bit.
      return bigendian ?
         ((long)buff[readPos++] << 56) +
            ((long)(buff[readPos++] & 0xff) << 48) +
            ((long)(buff[readPos++] & 0xff) << 40) +
            ((long)(buff[readPos++] & 0xff) << 32) +
            ((long)(buff[readPos++] & 0xff) << 24) +
            ((buff[readPos++] & 0xff) << 16) +
            ((buff[readPos++] & 0xff) << 8) +
             (buff[readPos++] & 0xff) :
         (buff[readPos++] & 0xff) +
            ((buff[readPos++] & 0xff) << 8) +
            ((buff[readPos++] & 0xff) << 16) +
            ((long)(buff[readPos++] & 0xff) << 24) +
            ((long)(buff[readPos++] & 0xff) << 32) +
            ((long)(buff[readPos++] & 0xff) << 40) +
            ((long)(buff[readPos++] & 0xff) << 48) +
            ((long)buff[readPos++] << 56);
   }

   /**
    * Reads numBytes bytes as an unsigned value with no sign extension. Beyond 8 bytes, the
    * earliest bytes are shifted out of the long.
    */
   public long getLong(int numBytes, boolean bigendian)
   // .........................................................................
   {
      checkReadable(numBytes);
      byte[] data = objectlock.byteOfArray;
      int i,inc;
      if (bigendian) {
         i = readPos;
         inc = +1;
      }
      else {
         // Little-endian walks from the last byte backwards, so the value is always built most
         // significant first. Bytes 01 02 03 give 0x030201.
         i = readPos + numBytes - 1;
         inc = -1;
      }
      // readPos moves before the loop, which uses its own index i.
      readPos += numBytes;
      long  v = 0;
      while (numBytes-- > 0) {
         v = (v << 8) | (data[i] & 0xff);
         i += inc;
      }
      return v;
   }

   public String getString(int numBytes, int encoding)
   // .........................................................................
   {
      try {
         checkReadable(numBytes);
         // One char per byte through ISO8859_1. Returns null only if that charset is unsupported.
         String v = new String(objectlock.byteOfArray, readPos,
                               numBytes,
                               "ISO8859_1"
                               );
         readPos += numBytes;
         return v;
      } catch(UnsupportedEncodingException e) {
         return null;
      }
   }

   public BigInt getBigInt(int numBytes,boolean bigEndian,boolean unsigned)
   // .........................................................................
   {
      checkReadable(numBytes);
      BigInt big = new BigInt(objectlock.byteOfArray,
                              readPos,numBytes,
                              bigEndian, unsigned
                              );
      readPos += numBytes;
      return big;
   }

   public BigInteger getBigInteger(int numBytes,boolean bigEndian,boolean unsigned)
   // .........................................................................
   {
      checkReadable(numBytes);
      // b[0] is an extra leading byte, 0 by default, so BigInteger, which reads two's complement
      // big-endian, sees a non-negative value.
      byte[] b = new byte[numBytes + 1];
      getBytes(b,1,numBytes);
      if (!bigEndian) {
         // Reversal starts at index 1, leaving the leading byte in place.
         for (int i=1,j=b.length-1;i < j;i++,j--) {
            byte tmp = b[i]; b[i] = b[j]; b[j] = tmp;
         }
      }
      // For signed values with the top bit set, the leading byte becomes 0xff to keep the sign.
      // One byte 0xff reads as 255 unsigned and as -1 signed.
      if (!unsigned && numBytes > 0 && b[1] < 0) {
         b[0] = (byte)-1;
      }
      BigInteger big = new BigInteger(b);
      return big;
   }

   public BitString getBitString(int numBytes, boolean bigEndian)
   // .........................................................................
   {
      checkReadable(numBytes);
      // The bit position counts from the array end for big-endian and from the array start
      // otherwise. With a 16-byte array, readPos 4 and 2 bytes, that is 80 or 32.
      BitString bits =
         new BitString(objectlock.byteOfArray,
                       bigEndian ?
                          (objectlock.byteOfArray.length - (readPos+numBytes)) * 8 :
                          readPos * 8,
                       numBytes * 8, bigEndian
                       );
      readPos += numBytes;
      return bits;
   }

   public void getIntoStream(OutputStream strm,int numBytes)
     throws IOException
   // .........................................................................
   {
      checkReadable(numBytes);
      // readPos advances only if the stream write returns without throwing.
      strm.write(objectlock.byteOfArray, readPos, numBytes);
      readPos += numBytes;
   }

   public void putByte(byte val)
   // .........................................................................
   {
      // Growth may swap the array, so it has to come before the array is indexed.
      ensureCapacity(1);
      objectlock.byteOfArray[writePos++] = val;
   }

   public void putBytes(byte[] buffer)
   // .........................................................................
   {
      putBytes(buffer, 0, buffer.length);
   }

   public void putBytes(byte[] buffer, int start, int length)
   // .........................................................................
   {
      ensureCapacity(length);
      System.arraycopy(buffer, start, objectlock.byteOfArray, writePos, length);
      writePos += length;
   }

   /**
    * Moves len committed bytes out of buff and advances both positions. The source check runs
    * first, so if it fails this buffer is left unchanged. The bytes are not committed here.
    */
   public void putBytes(Buffer buff, int len)
   // .........................................................................
   {
      buff.checkReadable(len);
      ensureCapacity(len);
      System.arraycopy(buff.objectlock.byteOfArray, buff.readPos,
                       objectlock.byteOfArray, writePos,
                       len
                       );
      buff.readPos += len;
      writePos += len;
   }

   public void putChar(char ch)
   // .........................................................................
   {
      putShort((short)ch, true);
   }

   public void putShort(short val, boolean bigendian)
   // .........................................................................
   {
      ensureCapacity(2);
      // The array is fetched only after ensureCapacity, which may have replaced it.
      byte[] buff = objectlock.byteOfArray;
      if (bigendian) {
         buff[writePos++] = (byte) (val >> 8);
         buff[writePos++] = (byte) (val);
      }
      else {
         buff[writePos++] = (byte) (val);
         buff[writePos++] = (byte) (val >> 8);
      }
   }

   public void putInt(int val, boolean bigendian)
   // .........................................................................
   {
      ensureCapacity(4);
      byte[] buff = objectlock.byteOfArray;
      if (bigendian) {
         buff[writePos++] = (byte) (val >> 24);
         buff[writePos++] = (byte) (val >> 16);
         buff[writePos++] = (byte) (val >> 8);
         buff[writePos++] = (byte) (val);
      }
      else {
         buff[writePos++] = (byte) (val);
         buff[writePos++] = (byte) (val >> 8);
         buff[writePos++] = (byte) (val >> 16);
         buff[writePos++] = (byte) (val >> 24);
      }
   }

   public void putLong(long val, boolean bigendian)
   // .........................................................................
   {
      ensureCapacity(8);
      byte[] buff = objectlock.byteOfArray;
      if (bigendian) {
         buff[writePos++] = (byte) (val >> 56);
         buff[writePos++] = (byte) (val >> 48);
         buff[writePos++] = (byte) (val >> 40);
         buff[writePos++] = (byte) (val >> 32);
         buff[writePos++] = (byte) (val >> 24);
         buff[writePos++] = (byte) (val >> 16);
         buff[writePos++] = (byte) (val >> 8);
         buff[writePos++] = (byte) (val);
      }
      else {
         buff[writePos++] = (byte) (val);
         buff[writePos++] = (byte) (val >> 8);
         buff[writePos++] = (byte) (val >> 16);
         buff[writePos++] = (byte) (val >> 24);
         buff[writePos++] = (byte) (val >> 32);
         buff[writePos++] = (byte) (val >> 40);
         buff[writePos++] = (byte) (val >> 48);
         buff[writePos++] = (byte) (val >> 56);
      }
   }

   /**
    * Writes the low numBytes bytes of val. Big-endian fills from the last slot backwards, so
    * 0x010203 in 3 bytes becomes 01 02 03. The unsigned shift pads anything beyond 8 bytes with
    * zeros.
    */
   public void putLong(long val, int numBytes, boolean bigendian)
   // .........................................................................
   {
      ensureCapacity(numBytes);
      byte[] buff = objectlock.byteOfArray;
      int i, inc;
      if (bigendian) {
         i = writePos + numBytes - 1;
         inc = -1;
      }
      else {
         i = writePos;
         inc = +1;
      }
      writePos += numBytes;
      while (numBytes-- > 0) {
         buff[i] = (byte) val;
         i += inc;
         val >>>= 8;
      }
   }

   public int putString(String val)
   // .........................................................................
   {
      try {
         // Characters outside Latin-1 become the charset's replacement byte. Returns the number of
         // bytes written, or 0 if the charset is unsupported.
         byte[] data = val.getBytes("ISO8859_1");
         int len = data.length;
         ensureCapacity(len);
         byte[] buff = objectlock.byteOfArray;
         System.arraycopy(data, 0, buff, writePos, len);
         writePos += len;
         return len;
      } catch (UnsupportedEncodingException e) {
         return 0;
      }
   }

   public int putBigInt(BigInt val, boolean bigEndian, boolean signed)
   // .........................................................................
   {
      // Room for the byte count reported by the value is reserved before it writes itself at
      // writePos.
      int len = val.lengthInUnits(8, signed);
      ensureCapacity(len);
      val.writeTo(bigEndian, signed, objectlock.byteOfArray, writePos);
      writePos += len;
      return len;
   }

   public int putBigInteger(BigInteger val, boolean bigEndian, boolean unsigned)
   // .........................................................................
   {
      // toByteArray is always big-endian, so the bytes are reversed for little-endian. When
      // unsigned, a leading 0 sign byte is dropped, so 255 is written as one byte.
      byte[] b = val.toByteArray();
      int noSignBit = 0;
      if (unsigned && b.length > 0 && b[0] == 0) {
         noSignBit = 1;
      }
      if (!bigEndian) {
         for (int i=noSignBit,j=b.length-1;i < j;i++,j--) {
            byte tmp = b[i]; b[i] = b[j]; b[j] = tmp;
         }
      }
      // A negative value is written as its two's-complement bytes in either mode: -1 gives the
      // single byte 0xff.
      int len = b.length - noSignBit;
      ensureCapacity(len);
      putBytes(b, noSignBit, len);
      return len;
   }

   public int putBitString(BitString bits,int offset,boolean bigEndian)
   // .........................................................................
   {
      int len = bits.length();
      // The bit length plus the offset's position within its byte must fill whole bytes. Length 12
      // with offset 4 gives 16 and passes, and (12+7)/8 reserves 2 bytes.
      if (((len + (offset % 8)) % 8) != 0)
         throw new IllegalArgumentException("BitString length and offset must"
                                            + " be a multiple of 8"
                                            );
      len = (len + 7) / 8;
      ensureCapacity(len);
      byte[] buff = objectlock.byteOfArray;
      // The bit position mirrors getBitString: counted from the array end for big-endian, from the
      // start otherwise, plus offset.
      bits.writeTo(buff,
                   bigEndian ?
                      (objectlock.byteOfArray.length - (writePos+len))*8+offset :
                      writePos * 8 + offset,
                   bigEndian
                   );
      writePos += len;
      return len;
   }

   public int putFromStream(InputStream strm,int numBytes)
     throws IOException
   // .........................................................................
   {
      ensureCapacity(numBytes);
      // A single read, which may fill fewer than numBytes or return -1 at end of stream. writePos
      // moves only for positive counts, and nothing is committed.
      int cnt = strm.read(objectlock.byteOfArray, writePos, numBytes);
      if (cnt > 0)
         writePos += cnt;
      return cnt;
   }

//-----------------------------------------------------------------------------
//  public constructors
//-----------------------------------------------------------------------------

   public Buffer(int initialSize, int capInc)
   // .........................................................................
   {
        // Size 0 keeps the shared empty holder and stays limited, so the first write copies into a
        // private array of increment size, or throws if the increment is 0 or less.
        objectlock   = initialSize == 0 ? emptyRef : new Ref(initialSize);
        endPos       = 0;
        writePos     = 0;
        readPos      = 0;
        limit        = 0;
        startPos     = 0;
        limit        = initialSize;
        unlimited    = initialSize != 0;
        capacityIncrement = capInc;
   }

   public Buffer(int initialSize)
   // .........................................................................
   {
      // The default capacity increment is 64 bytes.
      this(initialSize, 64);
   }

   public Buffer()
   // .........................................................................
   {
      this(0);
   }

   public Buffer(byte[] buff)
   // .........................................................................
   {
      // Wraps the array with every byte committed and readable. Writes start at 0 and overwrite
      // the existing bytes.
      this();
      objectlock = new Ref(buff);
      limit = endPos =  buff.length;
      unlimited = true;
   }

   public Buffer(byte[] buff,
                 int start,
                 int length)
   // .........................................................................
   {
      this(buff);
      // The range is checked against the whole array, and limit stays at the array length, so
      // writes may pass start+length.
      checkRange(start, length);
      writePos = start;
      readPos = start;
      startPos = start;
      endPos = startPos + length;
      unlimited = false;
   }
//-----------------------------------------------------------------------------
}
// ****************************************************************************
