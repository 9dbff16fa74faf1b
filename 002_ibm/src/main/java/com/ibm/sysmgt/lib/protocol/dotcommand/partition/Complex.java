/*
 * Models a partitionable system in memory: chassis, CECs and I/O boxes are registered by UUID and
 * by byte component ID, their ports are linked, and partitions are formed from them. A partition
 * can then be serialized by toPDArray into one descriptor byte array. Every failure is reported
 * through setLastError, which stores a numeric code and returns true only for zero, so a false
 * result is followed by a call to getLastError or getLastErrorAsString. Chassis must exist before
 * their CECs, and components must exist before links or partitions refer to them. The finder
 * methods also overwrite the stored error code.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.partition.MultiSPRouteTable;
import com.ibm.sysmgt.lib.partition.PartitionableComplexInterface;
import com.ibm.util.UUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Complex
  implements PartitionableComplexInterface, PDHeader
{
  /**
   * Default number of remote CECs written into IPC link descriptors; setMaxRemoteCECs replaces it
   * within 1..127.
   */
  public static final int DEFAULT_MAX_REMOTE_CECS = 1;
 
  /**
   * Default megabytes of remote MMIO memory per remote CEC; toPDArray multiplies it by the remote
   * CEC count.
   */
  public static final int DEFAULT_REMOTE_MMIO_MEM_MB = 8;

  private UUID complexUUID;

  /**
   * Chassis are kept apart from componentList, which holds the CECs and I/O boxes that links and
   * partitions refer to by ID.
   */
  private List chassisList = new ArrayList( 4 );
  private List componentList = new ArrayList( 8 );
  private List partitionList = new ArrayList( 4 );
  /**
   * UUIDs reserved by addChassis and addIOEnclosure, used to reject duplicates; addCEC adds
   * nothing here.
   */
  private List uuidList = new ArrayList( 8 );

  // last error code;
  private int failureCode;

  // include/exclude rio (-96) links
  private boolean includeRLinks = true;

  // include/exclude rio links from iobox
  private boolean includeIOBoxRLinks = true;

  // include/exclude scalability-port (-95) links
  private boolean includeSLinks = true;

  // include/exclude ipc scalability-port (-94) links
  private boolean includeIPCSLinks = true;

  // describe scalability links leading outside the partition as ipc links
  private boolean promoteExternalSLinks = false;

  // max remote cecs per cluster for ipc links
  private int maxRemoteCECs = DEFAULT_MAX_REMOTE_CECS;

  // number of megabytes per remote cec for ipc links
  private int remoteMMIOMEMperCEC = DEFAULT_REMOTE_MMIO_MEM_MB;

  /**
   * Only stored and returned; nothing in this class computes it.
   */
  private short crc16;
  
  private Complex() {}

  public Complex( UUID complexUUID )
  {
    this.complexUUID = new UUID( complexUUID );
    // A new complex starts with no error recorded.
    setLastError( 0 );
    includeRLinks = true;
    includeIOBoxRLinks = true;
    includeSLinks = true;
    includeIPCSLinks = true;
    promoteExternalSLinks = false;
    maxRemoteCECs = DEFAULT_MAX_REMOTE_CECS;
    remoteMMIOMEMperCEC = DEFAULT_REMOTE_MMIO_MEM_MB;
  }
    public short getCRC16()
    {
        return crc16;
    }
    public void setCRC16(short newCrc16)
    {
        crc16=newCrc16;
    }  
  /**
   * Checks run in order: a UUID already used by any chassis or I/O box gives code 6, then the
   * subclass hook may veto. On success the chassis is appended with its credentials and its UUID
   * is reserved.
   */
  public boolean addChassis(
    UUID chassisUUID, String hostname, String userID, String password  )
  {
    if ( uuidList.contains( chassisUUID ) )
    {
      return setLastError( 6 );
    }

    // addChassis always passes 0 as the CEC count to the hook.
    int rc = isChassisAddAllowed( 0 );
    if ( rc != 0 )
    {
      return setLastError( rc );
    }

    Chassis chassis = new Chassis(
      chassisUUID, hostname, userID, password );
    chassisList.add( chassis );

    uuidList.add( chassisUUID );
    return( true );
  }

  public boolean addIOBox(
    UUID ioboxUUID, byte componentID, int riogPortCount, int deviceCount )
  {
     return (addIOEnclosure(
        ioboxUUID,
        componentID,
        riogPortCount,
        deviceCount));
  }
  /**
   * Checks run in order: duplicate UUID (6), subclass veto, then a component ID already in use
   * (7). Nothing is stored unless all pass, so a failed call leaves every list unchanged.
   */
  public boolean addIOEnclosure(
    UUID ioboxUUID, byte componentID, int riogPortCount, int deviceCount  )
  {
    if ( uuidList.contains( ioboxUUID ) )
    {
      return setLastError( 6 );
    }

    int rc = isIOBoxAddAllowed();
    if ( rc != 0 )
    {
      return setLastError( rc );
    }

    if ( isComponentID( componentID ) )
    {
      return setLastError( 7 );
    }

    IOBox iobox = new IOBox(
      ioboxUUID, componentID, riogPortCount, deviceCount );
    componentList.add( iobox );

    uuidList.add( ioboxUUID );

    return( true );
  }

  public boolean addIOBox( UUID ioboxUUID, byte[] componentIDs )
  {
    return(addIOEnclosure(ioboxUUID,componentIDs));
  }
  /**
   * Every ID is checked before any box is created, so a clash on the last ID adds nothing. Each ID
   * becomes a one-port I/O box whose port number is its array index. For example, IDs {20, 21}
   * give box 20 with port 0 and box 21 with port 1, and both share one UUID.
   */
  public boolean addIOEnclosure( UUID ioboxUUID, byte[] componentID  )
  {
    if ( uuidList.contains( ioboxUUID ) )
    {
      return setLastError( 6 );
    }

    int rc = isIOBoxAddAllowed();
    if ( rc != 0 )
    {
      return setLastError( rc );
    }

    for ( int i = 0; i < componentID.length; ++i )
    {
      if ( isComponentID( componentID[ i ] ) )
      {
        return setLastError( 7 );
      }
    }

    for ( int i = 0; i < componentID.length; ++i )
    {
      IOBox iobox = new IOBox( ioboxUUID, componentID[ i ], ( byte )i );
      componentList.add( iobox );
    }

    uuidList.add( ioboxUUID );

    return( true );
  }

  /**
   * A component ID already in use gives code 7. The chassis is found by UUID, and the CEC is built
   * with a resource count of zero. It joins componentList only if the chassis accepts it. An
   * unknown chassis or a refused CEC both give code 13.
   */
  public boolean addCEC(
    UUID chassisUUID,
    byte cecComponentID,
    byte cecType,
    byte scalabilityPortCount,
    byte rioPortCount )
  {
    if ( isComponentID( cecComponentID ) )
    {
      return setLastError( 7 );
    }

    for ( int i = 0; i < chassisList.size(); ++i )
    {
      Chassis temp = ( Chassis )chassisList.get( i );
      if ( temp.isChassis( chassisUUID ) )
      {
        int resourceCount = 0;
        CEC cec = new CEC(
          chassisUUID, cecType, cecComponentID,
          rioPortCount, scalabilityPortCount,
          resourceCount );
        if ( temp.addCEC( cec ) )
        {
          componentList.add( cec );
          return( true );
        }
        // chassis could not accept this cec
        break;
      }
    }

    // code 13: chassis not found or cec not accepted
    return( setLastError( 13 ) );
  }

  /**
   * The type code -96 marks RIO links; toPDArray switches on the same value.
   */
  public boolean rioLink(
    byte componentAID, byte portAID, byte componentBID, byte portBID )
  {
    return( link(
      ( byte )-96,
      componentAID, portAID, componentBID, portBID ) );
  }

  public boolean scalabilityLink(
    byte componentAID, byte portAID, byte componentBID, byte portBID )
  {
    return( link(
      ( byte )-95,
      componentAID, portAID, componentBID, portBID ) );
  }

  public boolean ipcLink(
    byte componentAID, byte portAID,
    byte componentBID, byte portBID )
  {
    return( link(
      ( byte )-94,
      componentAID, portAID,
      componentBID, portBID ) );
  }

  /**
   * RIO and scalability links need both ends registered, otherwise code 11. The port lookup and
   * any further error codes come from the component's own link method.
   */
  private boolean link(
    byte linkType,
    byte componentAID, byte portAID, byte componentBID, byte portBID )
  {
    Component compA = findComponent( componentAID );
    Component compB = findComponent( componentBID );

    if ( -94 != linkType )
    {
      if ( compA == null || compB == null )
      {
        return( setLastError( 11 ) );
      }
      // Code -94 (IPC) is the only type allowed to have one end outside this complex.
      return( compA.link( this, linkType, portAID, compB, portBID ) );
    }

    /*
    for ipc links one side may be unknown to this complex, so a link
    may be made with the other side given only by its ID.
    */
    if ( compA != null && compB != null )
    {
      return( compA.link( this, linkType, portAID, compB, portBID ) );
    }
    if ( compA != null )
    {
      return( compA.link( this, linkType, portAID, componentBID, portBID ) );
    }
    if ( compB != null )
    {
      // When only B is known the call is mirrored and the ports are swapped, so each port number
      // stays with its own component.
      return( compB.link( this, linkType, portBID, componentAID, portAID ) );
    }
    // both components are undefined			
    return( setLastError( 11 ) );
  }

  /**
   * Partition properties are checked first. Every given UUID must be reserved, otherwise code 11.
   * Components whose UUID matches are then gathered in componentList order. The boot CEC ID must
   * be among them, otherwise code 13.
   */
  public boolean createPartition(
     UUID partitionUUID,
    int partitionID,
    String partitionName,
    UUID[] componentUUIDs,
    byte bootCECComponentID  )
  {
    if ( !verifyPartitionProperties(
      partitionUUID, partitionID, partitionName, bootCECComponentID ) )
    {
      // failure code is already set
      return( false );
    }

    List thispartitionsUUIDList = Arrays.asList( componentUUIDs );
    if ( !uuidList.containsAll( thispartitionsUUIDList ) )
    {
      return( setLastError( 11 ) );
    }

    List partitionComponentList = new ArrayList( 8 );
    boolean bFoundBootCEC = false;
    for ( int i = 0; i < componentList.size(); ++i )
    {
      Component comp = ( Component )componentList.get( i );
      UUID thisComponentUUID = comp.getUUID();
      for ( int j = 0; j < componentUUIDs.length; ++j )
      {
        // Several components can share one UUID, for example the boxes made from one ID array, so
        // each match is added, not only the first.
        if ( thisComponentUUID.equals( componentUUIDs[ j ] ) )
        {
          if ( bootCECComponentID == comp.getID() )
          {
            bFoundBootCEC = true;
          }
          partitionComponentList.add( comp );
          break;
        }
      }
    }
    if ( !bFoundBootCEC )
    {
      return( setLastError( 13 ) );
    }

    Partition partition = new Partition(
      partitionUUID, partitionID,
      partitionName, bootCECComponentID, partitionComponentList );
    partitionList.add( partition );
    return( true );
  }

  /**
   * Every ID must name a registered component (code 11), and the boot CEC must be one of them
   * (code 13). Members are added in array order.
   */
  public boolean createPartition(
    UUID partitionUUID,
    int partitionID,
    String partitionName,
    byte[] componentIDs,
    byte bootCECComponentID  )
  {
    if ( !verifyPartitionProperties(
      partitionUUID, partitionID, partitionName, bootCECComponentID ) )
    {
      // failure code is already set
      return( false );
    }

    boolean bFoundBootCEC = false;
    for ( int i = 0; i < componentIDs.length; ++i )
    {
      if ( !isComponentID( componentIDs[ i ] ) )
      {
        return( setLastError( 11 ) );
      }
      if ( bootCECComponentID == componentIDs[ i ] )
      {
        bFoundBootCEC = true;
      }
    }
    if ( !bFoundBootCEC )
    {
      return( setLastError( 13 ) );
    }

    List partitionComponentList = new ArrayList( 8 );
    for ( int i = 0; i < componentIDs.length; ++i )
    {
      Component temp = findComponent( componentIDs[ i ] );
      if ( temp == null )
      {
        return( setLastError( 11 ) );
      }
      partitionComponentList.add( temp );
    }

    Partition partition = new Partition(
      partitionUUID, partitionID,
      partitionName, bootCECComponentID, partitionComponentList );
    partitionList.add( partition );
    return( true );
  }

  /**
   * Order of checks: UUID already used by a partition (6), partition ID already used (7), name too
   * long (3), boot CEC ID not a registered component (11).
   */
  private boolean verifyPartitionProperties(
    UUID partitionUUID,
    int partitionID,
    String partitionName,
    byte cecComponentID )
  {
    if ( findPartition( partitionUUID ) != null )
    {
      return( setLastError( 6 ) );
    }
    if ( findPartition( partitionID ) != null )
    {
      return( setLastError( 7 ) );
    }
    // A 31-character name passes, and one of 32 characters fails with code 3.
    if ( partitionName.length() >= 32 )
    {
      return( setLastError( 3 ) );
    }
    if ( !isComponentID( cecComponentID ) )
    {
      return( setLastError( 11 ) );
    }
    return( true );
  }

  public boolean setPartitionMergeTimeout( UUID partitionUUID, int mergeTimeout )
  {
    Partition partition = findPartition( partitionUUID );
    if ( partition == null )
    {
      // code 13 indicates partition not found
      return( setLastError( 13 ) );
    }
    // The timeout is passed on without any range check.
    partition.setMergeTimeout( mergeTimeout );
    return( true );
  }

  public byte[] toPDArray( UUID partitionUUID )
  {
    // An unknown UUID yields null, and the overload then records code 13.
    Partition partition = findPartition( partitionUUID );
    return( toPDArray( partition ) );
  }

  private byte[] toPDArray( Partition partition )
  {
    if ( null == partition )
    {
      setLastError( 13 );
      return( null );
    }

    // The header descriptor is always the first block of the output.
    PartitionDescriptor pdHeader = new PartitionDescriptor( this, partition );
    List descriptorList = new ArrayList( componentList.size() * 6 );
    descriptorList.add( pdHeader.toArray() );

    // The byte cast is lossless because setMaxRemoteCECs keeps the value within 1..127.
    byte ipcMaxRemoteCECs = ( byte )getMaxRemoteCECs();
    // With the defaults this is 1 * 8 = 8 MB; the largest accepted settings give 127 * 127 =
    // 16129.
    int ipcRemoteMMIOMEMSize =
      (getMaxRemoteCECs() * getRemoteMMIOMEMSizePerCEC() );

    Iterator iter;
    for ( int i = 0; i < componentList.size(); ++i )
    {
      Component comp = ( Component )componentList.get( i );
      if ( !partition.isMember( comp ) )
      {
        continue;
      }
      // skip ioboxes that have no link into the partition
      if ( comp instanceof IOBox )
      {
        boolean bFound = false;
        List links = comp.getLinks();
        iter = links.iterator();
        while ( iter.hasNext() )
        {
          Link aLink = ( Link )iter.next();
          if ( partition.isMember( aLink.getDestinationComponentID() ) )
          {
            bFound = true;
            break;
          }
        }
        if ( !bFound )
        {
          continue;
        }
      }
      // links & ipcs links to share with other boxes in the partition
      List links = comp.getLinks();
      iter = links.iterator();
      List linkDescriptorList = new ArrayList( links.size() );
      int scalabilityLinks = 0;
      int riogLinks = 0;
      while ( iter.hasNext() )
      { 
        Link aLink = ( Link )iter.next();
        // Links of any other type are skipped silently and are not counted.
        switch ( aLink.getLinkType() )
        {
          case -96:
            // rio links
            if ( includeRIOGLinks() )
            {
              // RIO links from a CEC need only the RIO flag, while those from an I/O box also need
              // the I/O box flag. riogLinks counts only the links actually written.
              if ( includeIOBoxRIOGLinks() || !( comp instanceof IOBox ) )
              {
                linkDescriptorList.add( new LinkDescriptor( comp.getID(), aLink ) );
                ++riogLinks;
              }
            }
            break;

          case -95:
            // scalability port links
            if ( promotePartitionExternalScalabilityPortLinks()
            && !aLink.isIsolated()
            && includeIPCScalabilityPortLinks() )
            {
              if ( !partition.isMember( aLink.getDestinationComponentID() ) )
              {
                // links external to the partition are described as ipc links
                linkDescriptorList.add( new LinkDescriptor(
                  comp.getID(), aLink, ipcMaxRemoteCECs, ipcRemoteMMIOMEMSize ) );
                ++scalabilityLinks;
                // This break skips the plain scalability handling below, so a promoted link is
                // written and counted once.
                break;
              }
            }
            // not promoting external links or this is an internal link
            if ( includeScalabilityPortLinks() )
            {
              linkDescriptorList.add( new LinkDescriptor( comp.getID(), aLink ) );
              ++scalabilityLinks;
            }
            break;

          case -94:
            // ipc links (external cec:cec)
            if ( includeIPCScalabilityPortLinks() )
            {
              linkDescriptorList.add( new LinkDescriptor(
                comp.getID(), aLink, ipcMaxRemoteCECs, ipcRemoteMMIOMEMSize ) );
              ++scalabilityLinks;
            }
            break;
        }

      }

      // Each component's link descriptors come before its own component descriptor.
      for ( int j = 0; j < linkDescriptorList.size(); ++j )
      {
        descriptorList.add(
          ( ( LinkDescriptor )linkDescriptorList.get( j ) ).toArray() );
      }

      /*
      if the boot cec is 0, use the absolute ID, else
      use the ID relative to the boot cec, modulo the partition cec count
      */
      if ( 0 == partition.getBootCECComponentID() )
      {
        descriptorList.add(
          comp.getDescriptor(
            comp.getID(), ( byte )scalabilityLinks, ( byte )riogLinks ) );
      }
      else
      {
        // Worked case: boot CEC 4 and four CECs give component 6 the value (6-4+4)%4 = 2, and give
        // the boot CEC 0. Adding the CEC count keeps the dividend non-negative for IDs below the
        // boot ID; for example, ID 2 gives (2-4+4)%4 = 2.
        int logicalNID =
          (comp.getID() - partition.getBootCECComponentID()
          + partition.getCECCount()) % partition.getCECCount();
          
        descriptorList.add(
          comp.getDescriptor(
            ( byte )logicalNID, ( byte )scalabilityLinks, ( byte )riogLinks ) );
      }
    }

    // append all the descriptors together & return the array
    int length = 0;
    // Two passes are used: the first sums the block sizes to size the array exactly, and the
    // second copies the blocks in list order.
    for ( int i = 0; i < descriptorList.size(); ++i )
    {
      byte[] aDescriptor = ( byte[] )descriptorList.get( i );
      length += aDescriptor.length;
    }

    byte[] thePD = new byte[ length ];
    length = 0;
    for ( int i = 0; i < descriptorList.size(); ++i )
    {
      byte[] aDescriptor = ( byte[] )descriptorList.get( i );
      System.arraycopy( aDescriptor, 0, thePD, length, aDescriptor.length );
      length += aDescriptor.length;
    }

    // The total length is patched into the header only once all blocks are in place. The checksum
    // is set after it, as the last write.
    PartitionDescriptor.setLength( thePD, length );
    PartitionDescriptor.setChecksum( thePD );
    return( thePD );
  }

  public UUID getUUID()
  {
    return( complexUUID );
  }

  /**
   * The byte cast wraps counts above 127 to negative values.
   */
  public byte getChassisCount()
  {
    return( ( byte )chassisList.size() );
  }

  /**
   * Sums the CECs held by each chassis, since CECs are counted through their chassis and not
   * through componentList.
   */
  public byte getCECCount()
  {
    int cecCount = 0;
    for ( int i = 0; i < chassisList.size(); ++i )
    {
      Chassis chassis = ( Chassis )chassisList.get( i );
      cecCount += chassis.getCECCount();
    }
    return( ( byte )cecCount );
  }

  /**
   * Counts I/O box entries, so an enclosure built from an ID array counts once per ID.
   */
  public byte getIOBoxCount()
  {
    int ioBoxCount = 0;
    for ( int i = 0; i < componentList.size(); ++i )
    {
      Component comp = ( Component )componentList.get( i );
      if ( comp instanceof IOBox )
      {
        ++ioBoxCount;
      }
    }
    return( ( byte )ioBoxCount );
  }

  public MultiSPRouteTable getRouteTable( UUID partitionUUID )
  {
    Partition partition = findPartition( partitionUUID );
    if ( null == partition )
    {
      // code 13 could indicate bad partition UUID
      return( null );
    }
    // The UUID of the partition's boot CEC component is taken as the primary chassis UUID.
    return( getRouteTable(
      partitionUUID,
      findComponent( partition.getBootCECComponentID() ).getUUID() ) );
  }

  /**
   * Returns one entry for each chassis, other than the primary, that holds any partition member.
   * Each entry gives the chassis credentials and the ID of its first CEC.
   */
  public MultiSPRouteTable getRouteTable(
    UUID partitionUUID, UUID primaryChassisUUID )
  {
    Partition partition = findPartition( partitionUUID );
    if ( null == partition )
    {
      // code 13 could indicate bad partition UUID
      return( null );
    }

    MultiSPRouteTable routeTable = new MultiSPRouteTable();

    int chassisCount = 0;
    for ( int i = 0; i < chassisList.size(); ++i )
    {
      Chassis chassis = ( Chassis )chassisList.get( i );
      // remember to not include the primary chassis
      if ( chassis.isChassis( primaryChassisUUID ) )
      {
        continue;
      }
      if ( chassis.containsAnyID( partition.componentList() ) )
      {
        // doesnt matter which one we choose, so find first
        CEC cec = chassis.findfirst();
        byte id = cec.getID();
        routeTable.addEntry(
          chassis.getHostname(), chassis.getUserID(), chassis.getPassword(), id );
      }
    }

    return( routeTable );
  }

  /**
   * Unlike the route table, this count includes the primary chassis.
   */
  public byte getPartitionChassisCount( UUID partitionUUID )
  {
    Partition partition = findPartition( partitionUUID );
    if ( null == partition )
    {
      // code 13 could indicate bad partition UUID
      return( 0 );
    }

    int chassisCount = 0;
    for ( int i = 0; i < chassisList.size(); ++i )
    {
      Chassis chassis = ( Chassis )chassisList.get( i );
      if ( chassis.containsAnyID( partition.componentList() ) )
      {
        ++chassisCount;
      }
    }
    return( ( byte )chassisCount );
  }

  public byte getPartitionCECCount( UUID partitionUUID )
  {
    Partition partition = findPartition( partitionUUID );
    if ( null == partition )
    {
      // code 13 could indicate bad partition UUID
      return( 0 );
    }
    return( ( byte )partition.getCECCount() );
  }

  public byte getPartitionIOBoxCount( UUID partitionUUID )
  {
    Partition partition = findPartition( partitionUUID );
    if ( null == partition )
    {
      // code 13 could indicate bad partition UUID
      return( 0 );
    }
    return( ( byte )partition.getIOBoxCount() );
  }

  // hook for subclasses to restrict additions
  // return error code ( 0 = success )
  protected int isChassisAddAllowed( int cecCount )
  {
    return( 0 );
  }

  /**
   * Called before the component ID check, so a veto takes precedence over an ID clash.
   */
  protected int isIOBoxAddAllowed()
  {
    return( 0 );
  }

  // Finders - Begin
  /////////////////    

  private Chassis findChassis( UUID chassisUUID )
  {
    // Code 13 is set only on a miss; a hit leaves the stored code untouched, unlike findPartition.
    for ( int i = 0; i < chassisList.size(); ++i )
    {
      Chassis tempChassis = ( Chassis )chassisList.get( i );
      if ( tempChassis.isChassis( chassisUUID ) )
      {
        return( tempChassis );
      }
    }
    // code 13 indicates chassis not found
    setLastError( 13 );
    return( null );
  }

  // finds the first cec of the given type in the chassis
  protected Byte findFirst( UUID chassisUUID, byte cecType )
  {
    // Returns null both for an unknown chassis (code 13) and for a chassis with no CEC of that
    // type (code unchanged); the boxed Byte makes that null possible.
    Chassis tempChassis = findChassis( chassisUUID );
    if ( null != tempChassis )
    {
      CEC tempCEC = tempChassis.findfirst( cecType );
      if ( tempCEC != null )
      {
        return( new Byte( tempCEC.getID() ) );
      }
    }
    return( null );
  }

  // finds the first cec in the chassis
  public Byte findFirst( UUID chassisUUID )
  {
    Chassis tempChassis = findChassis( chassisUUID );
    if ( null != tempChassis )
    {
      CEC tempCEC = tempChassis.findfirst();
      if ( tempCEC != null )
      {
        return( new Byte( tempCEC.getID() ) );
      }
    }
    return( null );
  }

  protected boolean isComponentID( byte componentID )
  {
    if ( null == findComponent( componentID ) )
    {
      return( false );
    }
    return( true );
  }

  private Component findComponent( byte componentID )
  {
    // Linear scan that returns the first component with a matching ID and sets no error code.
    for ( int i = 0; i < componentList.size(); ++i )
    {
      Component comp = ( Component )componentList.get( i );
      if ( comp.isComponent( componentID ) )
      {
        return( comp );
      }
    }
    return( null );
  }

  protected Partition findPartition( int partitionID )
  {
    for ( int i = 0; i < partitionList.size(); ++i )
    {
      Partition partition = ( Partition )partitionList.get( i );
      if ( partition.isPartition( partitionID ) )
      {
        // A successful lookup resets the error code to 0, so it clears any earlier failure.
        setLastError( 0 );
        return( partition );
      }
    }
    // code 13 indicates partition not found
    setLastError( 13 );
    return( null );
  }

  protected Partition findPartition( UUID partitionUUID )
  {
    for ( int i = 0; i < partitionList.size(); ++i )
    {
      Partition partition = ( Partition )partitionList.get( i );
      if ( partition.isPartition( partitionUUID ) )
      {
        setLastError( 0 );
        return( partition );
      }
    }
    // code 13 indicates partition not found
    setLastError( 13 );
    return( null );
  }

  // Finders - End
  ///////////////    
  // convenience settings    
  public boolean includeRIOGLinks()
  { 
    return(includeRLinks);
  }

  public boolean includeRIOGLinks( boolean on )
  {
    // This setter and the other flag setters below always return true.
    includeRLinks = on;
    return( true );
  }
  
  public boolean includeIOBoxRIOGLinks()
  {
    return( includeIOBoxRLinks );
  }

  public boolean includeIOBoxRIOGLinks( boolean on )
  {
    includeIOBoxRLinks = on;
    return( true );
  }

  public boolean includeScalabilityPortLinks()
  {
    return( includeSLinks );
  }

  public boolean includeScalabilityPortLinks( boolean on )
  {
    includeSLinks = on;
    return( true );
  }

  public boolean includeIPCScalabilityPortLinks()
  {
    return( includeIPCSLinks );
  }

  public boolean includeIPCScalabilityPortLinks( boolean on )
  {
    includeIPCSLinks = on;
    return( true );
  }

  public boolean promotePartitionExternalScalabilityPortLinks()
  {
    return( promoteExternalSLinks );
  }

  public boolean promotePartitionExternalScalabilityPortLinks( boolean on )
  {
    promoteExternalSLinks = on;
    return( true );
  }

  // alias of promotePartitionExternalScalabilityPortLinks( boolean )
  public boolean promoteParitionExternalScalabilityPortLinks( boolean on )
  {
    return( promotePartitionExternalScalabilityPortLinks( on ) );
  }

  // max remote cecs used for ipc link descriptors
  public int getMaxRemoteCECs()
  {
    return( maxRemoteCECs );
  }

  // accepts values from 1 to 127
  public boolean setMaxRemoteCECs( int maxRemoteCECs )
  {
    // The upper bound keeps the byte cast in toPDArray exact. An out-of-range value returns false
    // without setting an error code.
    if ( maxRemoteCECs > 127 || maxRemoteCECs < 1 )
    {
      return( false );
    }
    this.maxRemoteCECs = maxRemoteCECs;
    return( true );
  }

  // megabytes of remote MMIO memory per remote cec for ipc links
  public int getRemoteMMIOMEMSizePerCEC()
  {
    return( remoteMMIOMEMperCEC );
  }

  // accepts values from 0 to 127
  public boolean setRemoteMMIOMEMSizePerCEC( int newValue_in_megabytes )
  {
    // Zero is accepted and makes the IPC MMIO size zero.
    if ( newValue_in_megabytes > 127 || newValue_in_megabytes < 0 )
    {
      return( false );
    }
    remoteMMIOMEMperCEC = newValue_in_megabytes;
    return( true );
  }

  // convenience messsages
  /////////////////////    
  public int getLastError()
  {
    return( failureCode );
  }

  public boolean setLastError( int errorCode )
  {
    failureCode = errorCode;
    // Returning the success test lets callers record a failure and return false in one statement,
    // as in return setLastError( 7 ).
    return( failureCode == 0 );
  }

  public String getLastErrorAsString()
  {
    return( getMessage( failureCode ) );
  }

  /**
   * The bundle is looked up on each call and keyed by the code in decimal, so 13 reads the key
   * "13". A missing key yields the fallback text.
   */
  public String getMessage( int code )
  {
    String bnName = "com.ibm.sysmgt.lib.partition.Codes";
    ResourceBundle bundle = ResourceBundle.getBundle( bnName );
    try
    {
      return( bundle.getString( Integer.toString( code ) ) );
    }
    catch ( MissingResourceException e )
    {
      return( new String(
        "No Message Resource for Code: " + Integer.toString( code ) + "." ) );
    }
  }
}
