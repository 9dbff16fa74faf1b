/*
 * Base type for the CECs and I/O boxes held by Complex. It holds a byte ID and a UUID, and
 * subclasses supply link handling, the component descriptor and the link list.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.UUID;

import java.util.List;

abstract class Component
{
  private byte componentID;
  private UUID componentUUID;

  public Component( byte componentID, UUID componentUUID )
  {
        
    this.componentID = componentID;
    this.componentUUID = componentUUID;
  }
    
  /**
   * Equality compares only the byte ID and ignores the UUID.
   */
  public boolean equals( Object obj)
  {
    if( obj instanceof Component)
    {
      Component component=(Component)obj;
      return(componentID==component.getID());
    }
    return(false);
  }

  public String toString()
  {
    // The 0xFF mask prints the ID unsigned, so a byte of -96 appears as 160.
    return( 
      new String( Integer.toString( 0xFF & componentID )
        + ":" + componentUUID ) );
  }
    
  public byte getID()
  {
    return( componentID );
  }

  public UUID getUUID()
  {
    return( componentUUID );
  }

  public boolean isComponent( byte componentID )
  {
    return( this.componentID == componentID );
  }

  /**
   * The first form links to an ID only; the second to a registered component.
   */
  public abstract boolean link( Complex complex,
    byte linkType, byte portID, byte destComponentID, byte destPortID );

  public abstract boolean link( Complex complex,
    byte linkType, byte portID, Component destComponent, byte destPortID );
    
  public abstract byte[] getDescriptor(
    byte logicalID, byte scalabilityLinks, byte riogLinks );

  public abstract List getLinks();
}
