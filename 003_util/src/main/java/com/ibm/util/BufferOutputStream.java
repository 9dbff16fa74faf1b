package com.ibm.util;

import java.io.OutputStream;

// ****************************************************************************
/**
  A BufferOutputStream wraps an OutputStream around a Buffer.<p>
  In use, it passes along exactly as much data to the underlying Buffer as is written
  to it. 
  Typically, you would use it in the following way:<br>
  <pre>
  Buffer buff = new Buffer();
  OutputStream outstrm = buff.makeOutputStream();
  // write to the stream as desired.
  outstrm.close();  // commits any pending writes
  </pre>
  Once you have finished writing to the stream, invoke close() to commit the writes and make
  them visible to readers of the Buffer.
*/
class BufferOutputStream
      extends OutputStream
// ****************************************************************************
{
//-----------------------------------------------------------------------------
//  private attributes
//-----------------------------------------------------------------------------
   private Buffer    buff;

//-----------------------------------------------------------------------------
//  public non-final methods
//-----------------------------------------------------------------------------
   public void write(int b)
   // .........................................................................
   {
      buff.putByte((byte)b);
   }

   public void write(byte[] bytes)
   // .........................................................................
   {
      buff.putBytes(bytes);
   }

   public void write(byte[] bytes,int offset,int length)
   // .........................................................................
   {
      buff.putBytes(bytes, offset, length);
   }

   public void flush()
   // .........................................................................
   {
      // Makes pending writes readable and wakes one reader blocked in canRead.
      buff.commitWrite(true);
   }

   public void close()
   // .........................................................................
   {
      flush();
   }

//-----------------------------------------------------------------------------
//  constructors
//-----------------------------------------------------------------------------
   BufferOutputStream(Buffer buff)
   // .........................................................................
   {
      this.buff = buff;
   }
//-----------------------------------------------------------------------------
}
// ****************************************************************************
