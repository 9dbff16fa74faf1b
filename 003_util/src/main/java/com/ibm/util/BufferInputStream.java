package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;

// ****************************************************************************
/**
  A BufferInputStream wraps an InputStream around a Buffer.<p>
  In use, it fetches at most as much data from the underlying Buffer as is requested.<p>
  This call will block if no data is present in the Buffer
  object. Typically, you would use it in the following way:<br>
  <pre>
  Buffer buff = new Buffer();
  // fill the buffer with data
  InputStream instrm = buff.makeInputStream();
  // use the stream as desired.
  instrm.close();
  </pre>
*/
class BufferInputStream
         extends InputStream
// ****************************************************************************
{
//-----------------------------------------------------------------------------
//  private attributes
//-----------------------------------------------------------------------------
   private Buffer    buffer;
   private int       markIndex;

//-----------------------------------------------------------------------------
//  public non-final methods
//-----------------------------------------------------------------------------
   public int read()
   // .........................................................................
   {
      // canRead waits on the Buffer, so the caller must hold its monitor whenever the read could
      // block.
      buffer.canRead(1);
      return (int)buffer.getByte() & 0xff;
   }

   public int read(byte[] bytes)
   // .........................................................................
   {
      return read(bytes, 0, bytes.length);
   }

   /**
    * Returns whatever is committed, up to count, without filling the whole request; returns 0 for
    * a non-positive count rather than -1.
    */
   public int read(byte[] bytes,int offset,int count)
   // .........................................................................
   {
      if (count <= 0)
         return 0;
      while (true) {
         int c = buffer.available();
         if (c > 0) {
            count = Math.min(c, count);
            buffer.getBytes(bytes, offset, count);
            return count;
         }
         else
            buffer.canRead(1);
      }
   }

   public long skip(long n) throws IOException
   // .........................................................................
   {
      if (n <= 0)
         return 0;
      long toSkip = n;
      while (n > 0) {
         long c = buffer.available();
         if (c > 0) {
            c = Math.min(n, c);
            buffer.skipData((int)c);
            n -= c;
         }
         else
            buffer.canRead(1);
      }
      // Always reports the full n, because it blocks until all of it has been skipped.
      return toSkip;
   }

   public int available()
   // .........................................................................
   {
      return buffer.available();
   }

   public void close()
   // .........................................................................
   {
   }

   /**
    * readLimit is ignored; reset always works because the data stays in the Buffer.
    */
   public synchronized void mark(int readLimit)
   // .........................................................................
   {
      // Stored relative to the start, so it survives ensureCapacity rebasing the indices.
      markIndex = buffer.readIndex();
   }

   public synchronized void reset()
   // .........................................................................
   {
      buffer.setReadIndex(markIndex);
   }

   public boolean markSupported()
   // .........................................................................
   {
      return true;
   }

//-----------------------------------------------------------------------------
//  constructors
//-----------------------------------------------------------------------------
   BufferInputStream(Buffer buff)
   // .........................................................................
   {
      buffer = buff;
   }
//-----------------------------------------------------------------------------
}
// ****************************************************************************
