package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.UUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An iobox has only rio ports; each port is a Link that starts unconnected and is connected on
 * linking.
 */
class IOBox extends Component
  implements PDHeader
{
  private int deviceCount;
  private Link[] rioLinks;

  /*
    rioPortCount includes connected & disconnected rio links
  */
  public IOBox(
    UUID ioboxUUID,
    byte componentID,
    int rioPortCount,
    int deviceCount )
  {
    super(
      componentID,
      ioboxUUID );
    this.deviceCount = deviceCount;
    // One link is made per port, numbered 0 to rioPortCount - 1.
    rioLinks = new Link[ rioPortCount ];
    for ( int i = 0; i < rioPortCount; ++i )
    {
      rioLinks[ i ] = new Link( ( byte )-96, ( byte )i );
    }
  }

  public IOBox( UUID ioboxUUID, byte componentID, byte portID )
  {
    super(
      componentID,
      ioboxUUID );
    // Used when one UUID covers several ioboxes, each with a single rio port numbered by the
    // caller.
    this.deviceCount = 1;
    rioLinks = new Link[ 1 ];
    rioLinks[ 0 ] = new Link( ( byte )-96, portID );
  }
    
  public boolean link(
    Complex complex,
    byte linkType, byte portID, Component destComponent, byte destPortID )
  {
    if ( linkType == -96 )
    {
      for ( int i = 0; i < rioLinks.length; ++i )
      {
        if ( rioLinks[ i ].getPortID() == portID )
        {
          // The far side is linked first; this side only connects if the far side accepts, so a
          // refused link leaves no half-made connection here.
          if ( destComponent.link(
            complex,  ( byte )-96, destPortID, getID(), portID ) )
          {
            rioLinks[ i ].connect( destComponent.getID(), destPortID );
            return( true );
          }
          // The far component has already set the error code.
          return( false ); // bad link on the other side
        }
      }
      // code 15 indicates rio port not found
      complex.setLastError( 15 );
    }
    else // not rio link
    {
      // code 14 indicates link type not supported by this component
      complex.setLastError( 14 );
    }
    return( false );
  }

  public boolean link(
    Complex complex,
    byte linkType,
    byte portID,
    byte destComponentID,
    byte destPortID )
  {
    if ( linkType == -96 )
    {
      for ( int i = 0; i < rioLinks.length; ++i )
      {
        if ( rioLinks[ i ].getPortID() == portID )
        {
          // Used for ipc-style linking where the far side is not a known component, so only this
          // side is recorded.
          rioLinks[ i ].connect( destComponentID, destPortID );
          return( true );
        }
      }
      // code 15 indicates rio port not found
      complex.setLastError( 15 );
    }
    else //not rio link
    {
      // code 14 indicates link type not supported by this component
      complex.setLastError( 14 );
    }
    return( false );
  }

  // returns the number of rio ports
  private int getPhysicalRioPortCount()
  {
    return( rioLinks.length );
  }

  public byte[] getDescriptor(
    byte logicalID, byte scalabilityLinks, byte riogLinks )
  {
    // the rio link count comes from the caller, an iobox has no scalability ports
    if ( scalabilityLinks != 0 )
      throw new IllegalArgumentException(
        "IOBox doesn't have scalability ports." );
    IOBoxDescriptor descriptor =
      new IOBoxDescriptor( getUUID(), getID(), riogLinks, deviceCount );
    // Returns null if the descriptor is not valid, so callers must expect null.
    if ( descriptor.isValid() )
    {
      return( descriptor.toArray() );
    }
    return( null );
  }

  public List getLinks()
  {
    List links = new ArrayList( rioLinks.length );
    for ( int i = 0; i < rioLinks.length; ++i )
    {
      links.add( rioLinks[ i ] );
    }
    // Callers get a read-only copy and cannot change the port array through it.
    return( Collections.unmodifiableList( links ) );
  }
}
