/*
 * Packs one link into a byte descriptor and reads it back. Bytes 0 and 1 hold the type (0xA0, 0xA1
 * or 0xA2) and length (8, or 16 for 0xA2); bytes 2 to 6 hold component ID, port ID, an attribute
 * byte whose high bit marks isolation, destination component ID and destination port ID. Type 0xA2
 * adds a maximum remote CEC count at byte 7 and a two-byte remote memory size at bytes 8 and 9,
 * with bytes 10 to 15 zero; for 0xA0 and 0xA1 byte 7 must be zero. Descriptors are copied from a
 * stream and checked with isValid, or built from a Link.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.Unsigned;

public class LinkDescriptor
   implements PDHeader
   {
//################################################################################################################################
//Private:
//################################################################################################################################
//================================================================================================================================
//member data:
//--------------------------------------------------------------------------------------------------------------------------------
    public static final int VALUE_UNDEFINED = -1;
    /**
     * Holds the whole descriptor; its size is fixed at construction and no setter grows it, so
     * each setter checks the size before writing.
     */
    private byte[]  asBytes;
//================================================================================================================================
//constructors:
  //!< creates LinkDescriptor from binary stream
  LinkDescriptor(byte[] byteStream)
   {
    // Treats the full array as one descriptor with no checks here; isValid is where type, length
    // and padding are verified.
    this(byteStream, 0, byteStream.length);
   }
//----------------------------------------------------------------------------------------------------------------------------------
  LinkDescriptor(byte[] byteStream,int offset,int length)
   {
    // Copies the range so later changes to the caller's stream do not reach this descriptor;
    // System.arraycopy throws if offset plus length runs past byteStream.
    asBytes = new byte[length];
    System.arraycopy(byteStream,offset,asBytes,0,length);
   }
//----------------------------------------------------------------------------------------------------------------------------------
  LinkDescriptor (byte componentID,Link link)
   {
     // This constructor writes only the 8-byte layout, so a 0xA2 link, which needs the remote CEC
     // and memory fields, is refused; the four-argument constructor builds 0xA2 descriptors.
     if (link.getLinkType() == (byte)0xA2)
        throw new IllegalArgumentException ();

     // getLinkLength gives 8 for 0xA0 or 0xA1; for any other type it gives 0, the array is empty,
     // each setter below fails its length check and returns false, and the empty descriptor fails
     // isValid.
     int length=getLinkLength(link.getLinkType());
     asBytes = new byte[length];
    setDescriptorType (link.getLinkType());
    setDescriptorLength((byte)length);
    setComponentID(componentID);
    setPortID(link.getPortID());
    // The attribute byte starts at zero in the new array, so this leaves either 0x80 or 0x00 in
    // byte 4.
    setIsolateAttribute(link.isIsolated());
    // For an isolated link the Link getters return 0xff, so bytes 5 and 6 hold 0xff rather than
    // any stored destination.
    setDestinationComponentID(link.getDestinationComponentID());
    setDestinationPortID(link.getDestinationPortID());
   }
//----------------------------------------------------------------------------------------------------------------------------------
  LinkDescriptor(byte componentID, Link link, byte maxRemoteCECs, int remoteMemSize)
   {
     // Only 0xA0 is refused; whatever the Link's own type, the descriptor below is tagged 0xA2
     // with length 16.
     if (link.getLinkType() == (byte)0xA0)
        throw new IllegalArgumentException ();

     int length = getLinkLength ((byte)0xA2);
     asBytes    = new byte[length];
     // The type must be written before setMaximumRemoteCECs and setRemoteMemSize, because both
     // return false without writing unless byte 0 already reads 0xA2.
     setDescriptorType ((byte)0xA2);
    setDescriptorLength((byte)length);
    setComponentID(componentID);
    setPortID(link.getPortID());
    setIsolateAttribute(link.isIsolated());
    setDestinationComponentID(link.getDestinationComponentID());
    setDestinationPortID(link.getDestinationPortID());
    setMaximumRemoteCECs(maxRemoteCECs);
    // The int size is stored in two bytes, least significant first; bits above 16 are dropped, so
    // 0x12345 is stored as 0x45 in byte 8 and 0x23 in byte 9.
    setRemoteMemSize(remoteMemSize);
   }
//================================================================================================================================
//getLinkLength -- descriptor length for link types 0xA0, 0xA1 and 0xA2, 0 for any other type:
  private static int getLinkLength (byte linkType)
   {
    // Fixed sizes for the three known types; the 0 returned for anything else never matches a
    // declared length that isValid would accept.
    if((byte)0xA0 == linkType) return 8;
    if((byte)0xA1 == linkType) return 8;
    if((byte)0xA2 == linkType) return 16;
    return 0;
   }
//================================================================================================================================
//toArray generates and returns us the packed byte stream:
    byte[] toArray ()
    {
     // Returns a fresh copy, so a caller editing the result cannot change this descriptor's bytes.
     byte[] descriptor = new byte[asBytes.length];
     System.arraycopy(asBytes,0,descriptor,0,asBytes.length);
     return descriptor;
    }
//................................................................................................................................
  //--- toArray ( byteStreamOut, offset ) -- writes us as a byte stream to argument at offset, returns true if succeeded
    boolean toArray (byte[] byteStreamOut, int offset)
    {
     // Writes nothing and returns false when the descriptor would run past the end of
     // byteStreamOut; an 8-byte descriptor at offset 4 needs an array of at least 12 bytes.
     if(byteStreamOut.length < (offset + asBytes.length)) return false;
     System.arraycopy(asBytes,0,byteStreamOut,offset,asBytes.length);
     return true;
    }
//================================================================================================================================
 //--- isZeroed -- helper function to check that a padding range holds only zero bytes:
   private static boolean isZeroed (byte[] byteArray, int offset, int length)
   {
    // isValid checks the array length before calling this, so offset plus length stays inside the
    // array; a range past the end would throw.
    for(int i=0;i<length;i++)
       if(byteArray[offset + i] != 0x0) return false;
    return true;
   }
//================================================================================================================================
//isValid -- verifies a LinkDescriptor:
  private static boolean isValid (byte[] linkDescriptor)
   {
    // Two bytes are needed before the type and length bytes can be read.
    if(linkDescriptor.length < 2) return false;
    byte descriptorType = getDescriptorType(linkDescriptor);
    // The nested ifs return false only when the type matches none of 0xA0, 0xA1 and 0xA2.
    if((byte)0xA0 != descriptorType)
    if((byte)0xA1 != descriptorType)
    if((byte)0xA2 != descriptorType) return false;
    // The declared length byte must equal the fixed size for the type; an 0xA2 descriptor whose
    // byte 1 reads 8 is rejected.
    if(getLinkLength(descriptorType) != getDescriptorLength(linkDescriptor)) return false;
    // The array may be longer than the declared length but not shorter, so the padding check below
    // stays in bounds; extra trailing bytes are not examined.
    if(linkDescriptor.length < getLinkLength(descriptorType)) return false;
    switch(descriptorType)
     {
      // 0xA0 and 0xA1 use byte 7 only as padding; 0xA2 uses bytes 7 to 9 for data, so its padding
      // is bytes 10 to 15.
      case (byte)0xA0 : if(!isZeroed(linkDescriptor,7,1 )) return false; break;
      case (byte)0xA1 : if(!isZeroed(linkDescriptor,7,1 )) return false; break;
      case (byte)0xA2 : if(!isZeroed(linkDescriptor,10,6)) return false; break;
      default : return false;
     }
    return true;
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public boolean isValid ()
   {
    return isValid(asBytes);
   }
//================================================================================================================================
//descriptor type:
  private static byte getDescriptorType(byte[] linkDescriptor)
   {
    return linkDescriptor[0];
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public byte getDescriptorType ()
   {
    return getDescriptorType(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setDescriptorType(byte[] linkDescriptor,byte type)
   {
    if(linkDescriptor.length < 1) return false;
    linkDescriptor[0]=type;
    return true;
   }
//....................................................................................................................
  private void setDescriptorType (byte type)
   {
    setDescriptorType(asBytes,type);
   }
//================================================================================================================================
//descriptor length:
  private static int getDescriptorLength(byte[] linkDescriptor)
   {
    return Unsigned.toInt(linkDescriptor,1,1);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  public int getDescriptorLength ()
   {
    return getDescriptorLength(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setDescriptorLength(byte[] linkDescriptor, byte descriptorLength)
   {
    if(linkDescriptor.length < 2) return false;
    linkDescriptor[1]=descriptorLength;
    return true;
   }
//....................................................................................................................
  private void setDescriptorLength (byte descriptorLength)
   {
    setDescriptorLength(asBytes,descriptorLength);
   }
//================================================================================================================================
//Component ID:
  private static int getComponentID(byte[] linkDescriptor)
   {
    return Unsigned.toInt(linkDescriptor,2,1);
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public int getComponentID ()
   {
    return getComponentID(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setComponentID(byte[] linkDescriptor,byte componentID)
   {
    if(linkDescriptor.length < 3) return false;
    linkDescriptor[2]=componentID;
    return true;
   }
//....................................................................................................................
  private void setComponentID (byte componentID)
   {
    setComponentID(asBytes,componentID);
   }
//================================================================================================================================
//PortID:
  private static int getPortID(byte[] linkDescriptor)
   {
    return Unsigned.toInt(linkDescriptor,3,1);
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public int getPortID ()
   {
    return getPortID(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setPortID(byte[] linkDescriptor,byte portID)
   {
    if(linkDescriptor.length < 4) return false;
    linkDescriptor[3]=portID;
    return true;
   }
//....................................................................................................................
  private void setPortID (byte portID)
   {
    setPortID(asBytes,portID);
   }
//================================================================================================================================
//Attributes:
  private static byte getAttributes(byte[] linkDescriptor)
   {
    // Returned as a raw signed byte, so an isolated link's attribute reads negative; test the
    // isolate flag with (getAttributes() & 0x80) != 0.
    return linkDescriptor[4];
   }
//--------------------------------------------------------------------------------------------------------------------------------
   public byte getAttributes ()
   {
    return getAttributes(asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  //isolate flag is the high bit of the attribute byte
  private static boolean setIsolateAttribute(byte[] linkDescriptor,boolean isolated)
   {
    if(linkDescriptor.length < 5) return false;
    // OR sets and AND clears only bit 7, leaving the other attribute bits as they were: 0x05
    // becomes 0x85 when isolated and 0x05 again when not.
    if(isolated)
       linkDescriptor[4] |= 0x80;
    else
       linkDescriptor[4] &= 0x7f;
    return true;
   }
//....................................................................................................................
   private boolean setIsolateAttribute (boolean isolated)
   {
    return setIsolateAttribute(asBytes,isolated);
   }
//================================================================================================================================
//destination component ID:
  private static int getDestinationComponentID(byte[] linkDescriptor)
    {
     return Unsigned.toInt(linkDescriptor,5,1);
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public int getDestinationComponentID ()
    {
     return getDestinationComponentID (asBytes);
    }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setDestinationComponentID(byte[] linkDescriptor,byte componentID)
    {
     if(linkDescriptor.length < 6) return false;
     linkDescriptor[5]=componentID;
     return true;
    }
//....................................................................................................................
  private void setDestinationComponentID (byte componentID)
    {
     setDestinationComponentID(asBytes,componentID);
    }
//================================================================================================================================
  private static int getDestinationPortID(byte[] linkDescriptor)
    {
     return Unsigned.toInt(linkDescriptor,6,1);
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public int getDestinationPortID ()
    {
     return getDestinationPortID(asBytes);
    }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setDestinationPortID(byte[] linkDescriptor, byte destPortID)
   {
    if(linkDescriptor.length < 7) return false;
    linkDescriptor[6]=destPortID;
    return true;
   }
//....................................................................................................................
   private void setDestinationPortID (byte destPortID)
   {
    setDestinationPortID(asBytes,destPortID);
   }
//================================================================================================================================
//maximum number of remote CECs:
  private static int getMaximumRemoteCECs (byte[] linkDescriptor)
    {
     // Only 0xA2 carries this field; other types return -1, the same value as VALUE_UNDEFINED.
     if(getDescriptorType(linkDescriptor) != (byte)0xA2) return -1;
     return Unsigned.toInt(linkDescriptor,7,1);
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public int getMaximumRemoteCECs ()
    {
     return getMaximumRemoteCECs (asBytes);
    }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setMaximumRemoteCECs(byte[] linkDescriptor,byte maxRemoteCECs)
   {
    // Refuses to write unless the type byte is already 0xA2, so byte 7 stays padding for the
    // 8-byte types.
    if((byte)0xA2 != getDescriptorType(linkDescriptor)) return false;
    if(linkDescriptor.length < 8) return false;
    linkDescriptor[7]=maxRemoteCECs;
    return true;
   }
//....................................................................................................................
  private void setMaximumRemoteCECs (byte maxRemoteCECs)
   {
    setMaximumRemoteCECs(asBytes,maxRemoteCECs);
   }
//================================================================================================================================
  private static int getRemoteMemSize(byte[] linkDescriptor)
    {
     if(getDescriptorType(linkDescriptor) != (byte)0xA2) return -1;
     // Reads the two bytes at offsets 8 and 9 that setRemoteMemSize writes; other types return -1,
     // as VALUE_UNDEFINED.
     return Unsigned.toInt(linkDescriptor,8,2);
    }
//--------------------------------------------------------------------------------------------------------------------------------
   public int getRemoteMemSize ()
   {
    return getRemoteMemSize (asBytes);
   }
//--------------------------------------------------------------------------------------------------------------------------------
  private static boolean setRemoteMemSize(byte[] linkDescriptor,int remoteMemSize)
   {
    if((byte)0xA2 != getDescriptorType(linkDescriptor)) return false;
    if(linkDescriptor.length < 10) return false;
    // Two passes: 0x1234 puts 0x34 in byte 8, shifts to 0x12, then puts 0x12 in byte 9; only the
    // low 16 bits of the int reach the array.
    for(int i=0;i<2;i++)
       {
        linkDescriptor[8 + i] = (byte) remoteMemSize;
        remoteMemSize >>>= 8;                       //!< least significant to most
       }
    return true;
   }
//....................................................................................................................
  private void setRemoteMemSize (int remoteMemSize)
   {
    setRemoteMemSize(asBytes,remoteMemSize);
   }

//================================================================================================================================
}
