package com.ibm.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.server.UID;
import java.util.Arrays;

public class UUID {

  public static final int UUID_LENGTH=16;
  
  //This is the length of IP address values stored in IPv4 format. This is
  //expressed in Bytes.
  public static final int IP_ADDR_LENGTH=4;
  
  protected byte[] uuidAsArray;
  /**
   * Shared by every instance; the reserved constructor uses it to avoid repeating the last UID.
   */
  private static UID lastUid;
  private static long lastTime = 0;
  private long Time;
  
  public UUID() throws UnknownHostException {
    this(new UID());
  }

  public UUID(boolean bReserved) {
    this(new UID(), bReserved);
  }

  public UUID(UID uid) throws UnknownHostException {
    // This is a 16-byte identifier stored as 16 ubytes.
    // The leading bytes hold the IP address of this host, the following
    // bytes come from the given UID, and any remaining bytes are filled
    // from a hash code.
    StringBuffer temp;
    // The UID text, with separators removed, is read as hex pairs.
    int len, i, pos, temp_as_int;

    // Make a byte[] representing the IP address of this box.
    InetAddress ad = InetAddress.getLocalHost();
    // An IPv6 address (16 bytes) fills the whole array and leaves no room for the UID bytes.
    byte[] ipArray = ad.getAddress();
    uuidAsArray = new byte[UUID_LENGTH];

    // Put the local IP address in the uuid.
    System.arraycopy(ipArray, 0, uuidAsArray, 0, ipArray.length);

    // Put the rest of the request UID into stripped, because getting rid of {}- should create a hex number.
    temp = new StringBuffer(uid.toString());
    strip(temp);

    // Gets some pseudorandom data to add to the end of the uuid to make sure it works in all cases.
    temp_as_int = uuidAsArray.hashCode();

    try {
      // pos starts at ipArray.length-1, so the first UID byte overwrites the last IP byte.
      for (len = temp.length(), pos = ipArray.length - 1, i = 0; i < (len / 2) && pos < UUID_LENGTH; pos++, i++) {
        uuidAsArray[pos] = (byte)Integer.parseInt(temp.substring((i * 2), (i * 2) + 2), 16);
      }

      // Fill any bytes not covered by the UID
      for ( ; pos < UUID_LENGTH; pos++) {
        // Writes the low byte first, then shifts; after four bytes only zeros are left.
        uuidAsArray[pos] = (byte)temp_as_int;
        temp_as_int >>>= 8;
      }
    } catch (Exception e) {
      // Any parse or index failure becomes an IllegalArgumentException with no message.
      throw new IllegalArgumentException();
    }
  }

  public UUID(UID uid, boolean dummy ) {
    // This is a 16-byte identifier stored as 16 ubytes, built from a UID
    // that differs from the previously used one.

    StringBuffer temp;
    int len, i;
    UID CurrentUid;

    CurrentUid = getSerializedUuid( uid );

    uuidAsArray = new byte[UUID_LENGTH];

    // Put the rest of the request UID into stripped, because getting rid of {}- should create a hex number.
    temp = new StringBuffer(CurrentUid.toString());
    strip(temp);

    // At most 16 bytes are taken from the UID; bytes beyond that are dropped.
    for (len = temp.length(), i = 0; i < (len / 2) && i < UUID_LENGTH; i++) {
        uuidAsArray[i] = (byte)Integer.parseInt(temp.substring((i * 2), (i * 2) + 2), 16);
    }

    // Fill any bytes not covered by the UID with the current time
    for ( ; i < UUID_LENGTH; i++) {
      // Time was set by getSerializedUuid; the low byte goes first.
      uuidAsArray[i] = (byte)Time;
      Time >>>= 8;
    }
  }

  public UUID( UUID uuid ) {
    this(uuid.toArray(), 0);
  }
  
  public UUID(byte[] uuid) throws IllegalArgumentException {
    this(uuid, 0);
    // The length is checked only after copying, so a longer array is first accepted and then
    // rejected.
    if(uuid.length != UUID_LENGTH) {
      throw new IllegalArgumentException();
    }
  }
  
  public UUID(byte[] uuid, int offset) throws IllegalArgumentException {
    // Needs at least 16 bytes from offset; only 16 are copied.
    if(uuid.length - offset < UUID_LENGTH) {
      throw new IllegalArgumentException();
    }
    uuidAsArray = new byte[UUID_LENGTH];   
    System.arraycopy(uuid, offset, uuidAsArray, 0, UUID_LENGTH);
  }
  
  public UUID(String uuidString) {
    uuidAsArray = parse(uuidString);
  }
  
  public static UUID parseUUID(String uuidString) throws IllegalArgumentException { 
    return new UUID(parse(uuidString));
  }

  private static byte[] parse(String uuidString) throws IllegalArgumentException {
    StringBuffer temp = new StringBuffer(uuidString);
    strip(temp);
    // After removing separators there must be exactly 32 hex digits; a non-hex digit throws
    // NumberFormatException.
    if(temp.length() != UUID_LENGTH*2) {
      throw new IllegalArgumentException();
    }
    byte[] uuid = new byte[UUID_LENGTH];
    for(int i = 0; i < UUID_LENGTH; i++) {
      uuid[i] = (byte) Integer.parseInt(temp.substring((i*2), (i*2) + 2), 16);
    }
    return uuid;
  }
  
  public boolean equals(Object obj) {
    if(obj instanceof UUID) {
      UUID uuid = (UUID) obj;
      // Compares the byte contents, not identity.
      return(uuid.valueEquals(this.uuidAsArray));
    }
    return(false);
  }
  
  public int hashCode() {
    return(Arrays.hashCode(uuidAsArray));
  }

  public boolean valueEquals(byte[] uuid) {
    return(Arrays.equals(uuidAsArray, uuid));
  }
  
  public byte[] toArray() {
    // Returns a copy, so callers cannot change this UUID.
    byte[] uuid = new byte[UUID_LENGTH];
    System.arraycopy(uuidAsArray, 0, uuid, 0, UUID_LENGTH);
    return uuid;
  }
  
  public static String toString(byte[] uuid) {
    return toString(uuid, 0);
  }

  public static String toString(byte[] uuid, int offset) {
    return BinaryDisplay.toString(uuid, offset, UUID_LENGTH);
  }
  
  public String toString() {
    return toString(uuidAsArray, 0);
  }
  
  public static String toCLSIDString(byte[] uuid) {
    return toCLSIDString(uuid, 0);
  }
  
  public static String toCLSIDString(byte[] uuid, int offset) {
    // Grouped 4-2-2-2-6 bytes in braces: 32 digits, 4 dashes and 2 braces, 38 characters.
    StringBuffer temp = new StringBuffer(38);
    temp.append('{');
    temp.append(BinaryDisplay.toString(uuid, offset, 4));
    temp.append('-');
    temp.append(BinaryDisplay.toString(uuid, offset + 4, 2));
    temp.append('-');
    temp.append(BinaryDisplay.toString(uuid, offset + 6, 2));
    temp.append('-');
    temp.append(BinaryDisplay.toString(uuid, offset + 8, 2));
    temp.append('-');
    temp.append(BinaryDisplay.toString(uuid, offset + 10, 6));
    temp.append('}');
    return temp.toString();
  }
  
  public String toCLSIDString() {
    return toCLSIDString(uuidAsArray, 0);
  }
  
  //This method strips off all dashes, curly braces, colons and spaces from a StringBuffer s
  public static void strip (StringBuffer s){
    for(int i = 0; i < s.length(); i++){
        // Inner while because deleting shifts the next character into position i, and that one
        // must be checked too.
        while ( i < s.length() && ( s.charAt(i)=='{' || s.charAt(i)=='}'
             || s.charAt(i)=='-' || s.charAt(i)==':'|| s.charAt(i)==' ')){
            s.deleteCharAt(i);
        }
    }
  }
  
  //this method accepts a new unique id from java, and keeps it unique
  //by making sure the new unique id is not the same as the last one.
  private synchronized UID getSerializedUuid(UID newUID)
  {
    this.Time = System.currentTimeMillis();

    if(lastTime != 0)
    {
      // Spins until the clock value changes, so consecutive calls get different Time values.
      while ( lastTime == Time )
                Time = System.currentTimeMillis();
            lastTime = Time;
    }
    else
      lastTime = Time;

    StringBuffer lastStr;
    StringBuffer newStr;
    StringBuffer nextStr;

    if (lastUid == null)
    {
      lastUid = newUID;
      return newUID;
    }
    
    lastStr = new StringBuffer(lastUid.toString());
    strip(lastStr);
    newStr = new StringBuffer(newUID.toString());
    strip(newStr);

    // Draws new UIDs until the text differs from the last one handed out.
    while( lastStr.toString().equals(newStr.toString()) )
    {
      newUID = new UID();
      nextStr = new StringBuffer(newUID.toString());
      strip(nextStr);
      newStr = nextStr;
    }

    lastUid = newUID;
    return newUID;
  }

  //Compares two UUIDs by value.
  private synchronized boolean testUuid(UUID uuid1, UUID uuid2)
  {
    return uuid1.equals(uuid2);
  }
}
