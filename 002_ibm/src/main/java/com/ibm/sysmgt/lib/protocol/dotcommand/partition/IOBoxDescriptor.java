/*
 * Holds one fixed 24-byte I/O box descriptor as a private byte array and reads or writes its
 * fields at fixed offsets. Byte 0 is the type tag, byte 1 the length, byte 2 the component ID,
 * byte 3 the RIO port count and byte 4 the device count. Bytes 5 to 7 are reserved and bytes 8 to
 * 23 hold a 16-byte UUID. Each field has a static helper that works on any array and an instance
 * wrapper that applies it to asBytes, so isValid checks a raw array with the same code.
 * Stream-built descriptors are unchecked until isValid, while the field constructor builds a valid
 * one.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.BinaryDisplay;
import com.ibm.util.UUID;
import com.ibm.util.Unsigned;

public class IOBoxDescriptor
   implements PDHeader
   {
//################################################################################################################################
//Private:
//################################################################################################################################
//================================================================================================================================
//member data:
//--------------------------------------------------------------------------------------------------------------------------------
   private byte[] asBytes;
//================================================================================================================================
//constructor:
  IOBoxDescriptor(byte[] byteStream)
   {
    // Takes the whole array as the descriptor; no length or tag check is made here, so a short or
    // foreign array is only caught later by isValid.
    this(byteStream,0,byteStream.length);
   }
//----------------------------------------------------------------------------------------------------------------------
  IOBoxDescriptor(byte[] byteStream,int offset,int length)
   {
    // Copies length bytes from offset so later changes to the caller's stream do not reach this
    // descriptor; a negative length fails at the allocation, and System.arraycopy throws if offset
    // plus length runs past byteStream.
    asBytes = new byte[length];
    System.arraycopy(byteStream,offset,asBytes,0,length);
   }
//----------------------------------------------------------------------------------------------------------------------
  IOBoxDescriptor (UUID ioboxUUID, byte componentID, int rioPortCount, int deviceCount)
   {
    // A new array starts all zero, which leaves the reserved bytes 5 to 7 at zero as isValid
    // requires; the setters below fill in type 0x90, length 24 and the other fields, so the result
    // passes isValid.
    asBytes = new byte[24];
    setDescriptorType();
    setDescriptorLength();
    setComponentID(componentID);
    // The int counts are narrowed to one byte, keeping only the low eight bits: a count of 300 is
    // stored as 44 (300 minus 256).
    setRIOPortCount((byte)rioPortCount);
    setDeviceCount((byte)deviceCount);
    // setUUID copies 16 bytes from the array that ioboxUUID.toArray() returns into bytes 8 to 23;
    // System.arraycopy throws if that array holds fewer than 16 bytes.
    setUUID(ioboxUUID);    
   }
//----------------------------------------------------------------------------------------------------------------------
  //!< toArray generates and returns us the packed byte stream
  byte[] toArray()
   {
    // Returns a fresh copy, so a caller editing the result cannot change this descriptor's bytes.
    byte[] descriptor = new byte[asBytes.length];
    System.arraycopy(asBytes,0,descriptor,0,asBytes.length);
    return descriptor;
   }
//....................................................................................................................
  //--- toArray ( byteStreamOut, offset ) -- writes us as a bytestream to arg at offset, returns true if we succeeded 
  boolean toArray(byte[] byteStreamOut,int offset)
   {
    // Writes nothing and returns false when the descriptor would run past the end of
    // byteStreamOut; for example a 24-byte descriptor at offset 10 needs an array of at least 34
    // bytes.
    if(byteStreamOut.length < (offset + asBytes.length)) return false;
    System.arraycopy(asBytes,0,byteStreamOut,offset,asBytes.length);
    return true;
   }
//================================================================================================================================
//isValid verifies an io box descriptor (type tag 0x90, length 24, reserved bytes zero):
  private static boolean isValid(byte[] ioboxDescriptor)
   {
    // The length test comes first so every later read, up to the reserved byte 7, stays inside the
    // array; a 20-byte array returns false before any field is read.
    if(ioboxDescriptor.length < 24) return false;
    if((byte)0x90 != getDescriptorType(ioboxDescriptor)) return false;
    if(24 != getDescriptorLength(ioboxDescriptor)) return false;
    // The three reserved bytes 5 to 7 are read together as one value, which must come out zero.
    if(0x0 != getReserved(ioboxDescriptor)) return false;
    return true;
   }
//--------------------------------------------------------------------------------------------------------------------------------
  public boolean isValid()
   {
    return isValid(asBytes);
   }
//================================================================================================================================
//descriptor type:
  private static byte getDescriptorType(byte[] ioboxDescriptor)
   {
    // Reads byte 0 directly, so an empty array throws ArrayIndexOutOfBoundsException rather than
    // returning a value.
    return ioboxDescriptor[0];
   }
//--------------------------------------------------------------------------------------------------------------------------------

  public byte getDescriptorType()
   {
    return getDescriptorType(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setDescriptorType(byte[] ioboxDescriptor,byte type)
   {
    if(ioboxDescriptor.length < 1) return false;
    ioboxDescriptor[0]=type;
    return true;
   }
//....................................................................................................................
  private void setDescriptorType ()
   {
    setDescriptorType(asBytes,(byte)0x90);
   }
//================================================================================================================================
//descriptor length:
  private static int getDescriptorLength(byte[] ioboxDescriptor)
   {
    return Unsigned.toInt(ioboxDescriptor,1,1);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  public int getDescriptorLength()
   {
    return getDescriptorLength (asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setDescriptorLength(byte[] ioboxDescriptor)
   {
    if(ioboxDescriptor.length < 2) return false;
    // Writes the fixed size 24 whatever the array size; the only caller passes asBytes, which the
    // field constructor created with exactly 24 bytes.
    ioboxDescriptor[1] = (byte) 24;
    return true;
   }
//....................................................................................................................
  private void setDescriptorLength ()
   {
    setDescriptorLength(asBytes);
   }
//================================================================================================================================
//component ID:
  private static int getComponentID(byte[] ioboxDescriptor)
   {
    return Unsigned.toInt(ioboxDescriptor,2,1);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  public int getComponentID()
   {
    return getComponentID(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setComponentID(byte[] ioboxDescriptor,byte componentID)
   {
     // Like every setter here, this checks that the array reaches its byte and returns false
     // instead of throwing; the array is never grown.
     if(ioboxDescriptor.length < 3) return false;
     ioboxDescriptor[2] = componentID;
    return true;
   }
//....................................................................................................................
  private boolean setComponentID (byte componentID)
   {
    return setComponentID(asBytes,componentID);
   }
//================================================================================================================================
//RIO port count:
  private static int getRIOPortCount(byte[] ioboxDescriptor)
   {
    return Unsigned.toInt(ioboxDescriptor,3,1);
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public int getRIOPortCount ()
   {
     return getRIOPortCount(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setRIOPortCount(byte[] ioboxDescriptor, byte rioPortCount)
   {
     if(ioboxDescriptor.length < 4) return false;
     ioboxDescriptor[3]=rioPortCount;
    return true;
   }
//....................................................................................................................
  private boolean setRIOPortCount (byte rioPortCount)
   {
    return setRIOPortCount(asBytes,rioPortCount);
   }
//================================================================================================================================
//Device count:
  private static int getDeviceCount(byte[] ioboxDescriptor)
   {
    return Unsigned.toInt(ioboxDescriptor,4,1);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  public int getDeviceCount()
   {
    return getDeviceCount(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setDeviceCount(byte[] ioboxDescriptor,byte deviceCount)
   {
    if(ioboxDescriptor.length < 5) return false;
    ioboxDescriptor[4]=deviceCount;
    return true;
   }
//....................................................................................................................
  private boolean setDeviceCount (byte deviceCount)
   {
    return setDeviceCount(asBytes,deviceCount);
   }
//================================================================================================================================
//Reserved:
  private static int getReserved(byte[] ioboxDescriptor)
   {
    // Bytes 5 to 7 are read as one three-byte number, the value isValid requires to be zero.
    return Unsigned.toInt(ioboxDescriptor,5,3);
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public int getReserved ()
   {
     return getReserved(asBytes);
   }
//================================================================================================================================
//UUID string:
  private static String getUUIDString(byte[] ioboxDescriptor)
   {
    // Renders the 16 UUID bytes at offsets 8 to 23 as text through BinaryDisplay rather than
    // rebuilding a UUID object.
    return BinaryDisplay.toString(ioboxDescriptor,8,16);
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public String getUUIDString()
   {
     return getUUIDString (asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setUUID(byte[] ioboxDescriptor,UUID ioboxUUID)
   {
    // Needs the full 24 bytes because the UUID ends at byte 23; a shorter array is left unchanged
    // and false is returned.
    if(ioboxDescriptor.length < 24) return false;
    System.arraycopy(ioboxUUID.toArray(),0,ioboxDescriptor,8,16);
    return true;
   }
//....................................................................................................................
   private boolean setUUID (UUID ioboxUUID)
   {
    return setUUID(asBytes, ioboxUUID);
   }
//================================================================================================================================
}
