/*
 * Holds one link from a local port: a link type byte, the local port ID and, when connected, the
 * component and port at the far end. connect records a destination and clears the isolated flag,
 * while isolate sets the flag and resets both destination IDs to 0xff; a new Link starts isolated.
 * The destination getters return 0xff whenever the link is isolated, and LinkDescriptor copies
 * these values into its byte layout.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

class Link
   {
//################################################################################################################################
//Private:
//################################################################################################################################
//================================================================================================================================
//member data:
//--------------------------------------------------------------------------------------------------------------------------------
  private byte linkType;
  private byte portID;
  private byte destComponentID;
  private byte destPortID;
  private boolean isolated;
  /**
   * 0xff marks "no destination" and is stored in both destination fields whenever the link is
   * isolated.
   */
  private final byte NULL_ID=(byte)0xff;
//================================================================================================================================
//constructors:
  private Link ()
   {
   }
//----------------------------------------------------------------------------------------------------------------------------------
  public Link (byte linkType, byte portID)
   {
    this.linkType = linkType;
    this.portID = portID;
    this.destComponentID = NULL_ID;
    this.destPortID = NULL_ID;
    this.isolated = true;
   }
//################################################################################################################################
//Public:
//================================================================================================================================
  public String toString()
      {
       // Builds text such as "a1:.2 -> 5.3" for link type 0xA1 on port 2 connected to component 5
       // port 3, or "a1:.2 -| " when isolated; the 0xff masks print bytes above 0x7f as 128 to 255
       // instead of negative numbers.
       StringBuffer temp = new StringBuffer(32);
       temp.append(Integer.toHexString(0xff&linkType));
       temp.append(":."+Integer.toString(0xff&portID));
       if(!isolated)
       {
         temp.append(" -> "+Integer.toString(0xff&destComponentID));
         temp.append("."+Integer.toString(0xff&destPortID));
       }
       else
         temp.append(" -| ");
       return temp.toString();
      }
//================================================================================================================================
  public void setLinkType(byte linkType)
    {
     this.linkType = linkType;
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public byte getLinkType()
    {
     return this.linkType;
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public byte getPortID()
    {
     return this.portID;
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public byte getDestinationComponentID()
    {
     // Reports 0xff for an isolated link whatever is stored, so callers need not check isIsolated
     // first.
     if(!isolated)
       return this.destComponentID;
     return NULL_ID;
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public byte getDestinationPortID()
    {
     if(!isolated)
       return this.destPortID;
     return NULL_ID;
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public boolean isIsolated ()
   {
    return this.isolated;
   }
//--------------------------------------------------------------------------------------------------------------------------------
  public void isolate()
    {
     isolated=true;
     destComponentID=NULL_ID;
     destPortID=NULL_ID;
    }
//--------------------------------------------------------------------------------------------------------------------------------
  public void connect(byte destinationComponentID,byte destinationPortID)
   {
     // No check is made on the IDs; passing 0xff gives a connected link whose destination still
     // reads as the null ID.
     isolated=false;
     this.destComponentID=destinationComponentID;
     this.destPortID=destinationPortID;
   }
//================================================================================================================================
}
