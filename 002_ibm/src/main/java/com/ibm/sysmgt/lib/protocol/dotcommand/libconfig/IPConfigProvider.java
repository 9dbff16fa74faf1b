/*
 * Reads and writes the network settings of one interface on a service processor by building
 * dot-command packets with IPConfigFormatter and CommandFormatter, sending them through the
 * session's SPCmdBase and parsing the replies. Single-value getters and setters send one packet
 * each, while getIPConfig and setIPConfig batch the address, mask, gateway and hostname commands
 * into one send and rethrow the first per-slot exception. Protocol properties travel as Maps keyed
 * by IPConfigProviderInterface constants: protocol type 2 is served here from the command-mode
 * commands, and type 6 is passed to a lazily created LDAPConfigProvider. Every IP command targets
 * the interface number fixed at construction.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.DHCPConfig;
import com.ibm.sysmgt.lib.libconfig.network.IPConfig;
import com.ibm.sysmgt.lib.libconfig.network.IPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.util.IPFormatter;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements IPConfigProviderInterface over a dot-command session; all state beyond the lazily
 * built LDAP helper is fixed in the constructor.
 */
public class IPConfigProvider implements IPConfigProviderInterface
{
   //===============================================
   //             Members
   //-----------------------------------------------

   protected final SupportedCommands supportedCommands;
   /**
    * Command sender taken from the session; every request in this class goes through it, either as
    * one packet or as a batch with a parallel exception array.
    */
   protected final SPCmdBase base;
   /**
    * Kept for capability checks and for building the DHCP and LDAP helper providers that share
    * this connection.
    */
   protected final DCCommSession session;
   /**
    * Interface number passed to every IPConfigFormatter call, so one instance only ever addresses
    * this interface.
    */
   protected final int networkInterface;

   /**
    * Created on first use by getLDAPProvider and reused for all later LDAP calls.
    */
   protected LDAPConfigProvider ldapProvider = null;

   //===============================================
   //             Constants
   //-----------------------------------------------

   protected static int IPCONFIG_CMD_COUNT = 4;

   /**
    * Slot positions used in the batched arrays of getIPConfig and setIPConfig; a request and its
    * reply share the same slot.
    */
   protected static final int IPCONFIG_CMD_INDEX_IPADDRESS = 0;
   protected static final int IPCONFIG_CMD_INDEX_NETMASK = 1;
   protected static final int IPCONFIG_CMD_INDEX_GATEWAY = 2;
   protected static final int IPCONFIG_CMD_INDEX_HOSTNAME = 3;

   /**
    * Fixed port value reported for the command-mode protocol; no command is sent to read it.
    */
   protected static final Number VAL_PROTO_PORT_CMD_MODE = new Integer( 6090 );


   //===============================================
   //          Constructor and Initialization
   //-----------------------------------------------

   public IPConfigProvider(
                            int theNetworkInterface,
                            CommSession theSession )
   {
      // The cast requires a DCCommSession; any other CommSession implementation fails here with
      // ClassCastException.
      DCCommSession dcSession = (DCCommSession)theSession;
      // The supported-command set is read once here, so the support checks below reflect the
      // session as it was at construction.
      supportedCommands = dcSession.getSupportedCommands();
      base = dcSession.getBase();
      session = dcSession;

      networkInterface = theNetworkInterface;
   }

   //===============================================
   //            IP Configuration Abilities
   //-----------------------------------------------

   public boolean isDHCPEnabled() throws SPException
   {
      byte[] cmd;
      // Builds the query packet first because the support check needs the dot command extracted
      // from that packet.
      cmd = IPConfigFormatter.getDHCPEnabledCmd( networkInterface );

      if(!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt( cmd ) ))
         throw new CmdUnsupportedException();

      // The reply replaces the request in cmd and is then parsed for the enabled flag.
      cmd = base.sendCommand( cmd );
      return( IPConfigFormatter.getDHCPEnabledFromCmd( cmd ) );
   }

   public byte getIPConfigMethod() throws SPException
   {
      byte[] cmd;
      // Uses the same query packet as isDHCPEnabled but parses a different field of the reply, the
      // configuration status byte.
      cmd = IPConfigFormatter.getDHCPEnabledCmd( networkInterface );

      // If the DHCP command is not supported, report the static method.
      if(!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt( cmd ) ))
      {
         // Returns 0 rather than throwing, so callers such as getActiveIPConfig and getIPConfig
         // still work on a device without this command.
         return 0;
      }

      cmd = base.sendCommand( cmd );
      return( IPConfigFormatter.getIPConfigStatusFromCmd( cmd ) );
   }

   public boolean setDHCPEnabled( boolean dhcpEnabled ) throws SPException
   {
      byte[] cmd;
      // The two-argument form of getDHCPEnabledCmd builds a write packet instead of a query.
      cmd = IPConfigFormatter.getDHCPEnabledCmd( networkInterface, dhcpEnabled );

      if(!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt( cmd ) ))
         throw new CmdUnsupportedException();

      cmd = base.sendCommand( cmd );
      // The result is whatever CommandFormatter.validate reports for the reply.
      return( CommandFormatter.validate( cmd ) );
   }

   /**
    * Accepts only 0, 1 or 2; any other byte is rejected with DataInvalidException before anything
    * is sent.
    */
   public boolean setIPConfigMethod( byte configType ) throws SPException
   {
      // Check to be sure the config type is one that we recognize (static, DHCP, DHCP + fallback).
      if( (configType == 0) ||
          (configType == 1) ||
          (configType == 2 ) )
      {
         byte[] cmd;
         // Unlike setDHCPEnabled, this writes the method byte itself through a separate state
         // command.
         cmd = IPConfigFormatter.getIPConfigStateCmd( networkInterface, configType );

         if(!supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt( cmd ) ))
            throw new CmdUnsupportedException();

         cmd = base.sendCommand( cmd );
         return( CommandFormatter.validate( cmd ) );
      }
      else
         throw new DataInvalidException();
   }

   /**
    * Builds the list into a three-slot scratch array and trims it to the count found, so the
    * result length is 1, 2 or 3.
    */
   public byte[] getSupportedIPConfigMethods()
      throws SPException
   {
      int methodCount = 0;
      byte[] methods = new byte[ 3 ];

      // Static method is always supported.
      methods[ methodCount++ ] = 0;

      // Determine if DHCP is supported.
      if( session.hasCapability( (short) 34 ) )
      {
          // Method 2 is only considered when capability 34 is present. With both capabilities the
          // result is {0, 1, 2}; with only 34 it is {0, 1}; with only 18 it is {0}.
          methods[ methodCount++ ] = 1;

          // Determine if DHCP + Fallback is supported.
          if( session.hasCapability( (short) 18 ) )
             methods[ methodCount++ ] = 2;
      }

      // Copying to an exact-size array keeps unused trailing zeros out of the result, since 0 also
      // means the static method.
      byte[] finalMethods = new byte[ methodCount ];
      System.arraycopy( methods, 0, finalMethods, 0, methodCount );
      return( finalMethods );
   }

   //===============================================
   //            IP Configuration Getters
   //-----------------------------------------------
   public IPConfig getActiveIPConfig() throws SPException
   {
       IPConfig config = null;
       // The method decides which source is read; a device without the DHCP command reports 0 and
       // gets the static read.
       byte method = getIPConfigMethod();
       switch( method )
       {
           // Any method value other than 0, 1 or 2 matches no case and the method returns null.
           case 0:
               config = getIPConfig();
               break;
           case 1:
           {
               // A new DHCPConfigProvider is made for each call; its result is stamped with the
               // method so callers can see it came from DHCP.
               DHCPConfig dhcpConfig = new DHCPConfigProvider( session ).getDHCPConfig();
               dhcpConfig.setMethod( method );
               config = dhcpConfig;
               break;
           }
           case 2:
           {
               IPConfig tempCfg = null;
               DHCPConfig dhcpCfg = new DHCPConfigProvider( session ).getDHCPConfig();
               tempCfg = dhcpCfg;

               byte[] dhcpIP = dhcpCfg.getHostIPAddress();
               int countZeros = 0;
               for( byte i = 0; i < dhcpIP.length; i++ )
               {
                   if( dhcpIP[i] == 0 )
                       countZeros++;
               }

               // If DHCP failed, acquire the configuration data using the static method
               // to determine what the actual configuration data is.  However, the method
               // should remain as IP_CONFIG_METHOD_DHCP_FALLBACK in order to allow the caller
               // to know that DHCP was set up correctly during the acquisition of data.
               if( countZeros == dhcpIP.length )
                   tempCfg = getIPConfig();

               config = tempCfg;
               break;
           }
       }
       return config;
   }

   /**
    * Sends the four reads as one batch and fills a fresh IPConfig from the replies, then adds the
    * configuration method.
    */
   public IPConfig getIPConfig() throws SPException
   {
      IPConfig ipConfig;
      byte[][] cmd;
      SPCommException[] exc;

      ipConfig = new IPConfig();

      // Grab the commands from each of the sub APIs to send them all at once.
      cmd = new byte[IPCONFIG_CMD_COUNT][];
      exc = new SPCommException[ IPCONFIG_CMD_COUNT ];

      // The switch on the slot index keeps each command at the slot its reply will be parsed from.
      for( int i = 0; i < IPCONFIG_CMD_COUNT; i++ )
      {
         switch( i )
         {
            case IPCONFIG_CMD_INDEX_IPADDRESS:
               cmd[i] = IPConfigFormatter.getHostIPAddressCmd( networkInterface );
               break;

            case IPCONFIG_CMD_INDEX_NETMASK:
               cmd[i] = IPConfigFormatter.getNetMaskCmd( networkInterface );
               break;

            case IPCONFIG_CMD_INDEX_GATEWAY:
               cmd[i] = IPConfigFormatter.getGatewayIPAddressCmd( networkInterface );
               break;

            case IPCONFIG_CMD_INDEX_HOSTNAME:
               cmd[i] = IPConfigFormatter.getHostnameCmd( networkInterface );
               break;
         }
      }

      // After the send, each slot of cmd holds the reply for its request and each slot of exc
      // holds any exception for it; both arrays are read back below.
      base.sendCommand( cmd, exc );

      // Slots are checked in index order, so the lowest failing slot's exception is thrown and no
      // partial IPConfig is returned.
      for( int i = 0; i < IPCONFIG_CMD_COUNT; i++ )
      {
         // If an exception occurred, go ahead and throw it.
         if( null != exc[ i ] )
            throw exc[ i ];

         switch( i )
         {
            case IPCONFIG_CMD_INDEX_IPADDRESS:
               ipConfig.setHostIPAddress( IPConfigFormatter.getHostIPAddressFromCmd( cmd[i] ) );
               break;

            case IPCONFIG_CMD_INDEX_NETMASK:
               ipConfig.setNetMask( IPConfigFormatter.getNetMaskFromCmd( cmd[i] ) );
               break;

            case IPCONFIG_CMD_INDEX_GATEWAY:
               ipConfig.setGatewayIPAddress( IPConfigFormatter.getGatewayIPAddressFromCmd( cmd[i] ) );
               break;

            case IPCONFIG_CMD_INDEX_HOSTNAME:
               ipConfig.setHostname( IPConfigFormatter.getHostnameFromCmd( cmd[i] ) );
               break;
         }
      }
      //try to get the IP config status but if that fails set it as -1
      try{
          // The method read is a separate request sent after the batch; a failure there does not
          // discard the address data already parsed.
          ipConfig.setMethod( getIPConfigMethod() );
      }catch (SPException spe){
          // -1 is outside the 0 to 2 range used elsewhere, which lets callers tell an unknown
          // method from a real one.
          ipConfig.setMethod ( (byte) -1 );
      }
      return( ipConfig );
   }

  /**
   * Writes all four values from config in one batch; config must be non-null and its getters
   * supply the values the formatter encodes.
   */
  public boolean setIPConfig( IPConfig config ) throws SPException
  {
     byte[][] cmd;
     SPCommException[] exc;

     // Grab the commands from each of the sub APIs to send them all at once.
     cmd = new byte[IPCONFIG_CMD_COUNT][];
     // One exception slot per command, filled by the batched send.
     exc = new SPCommException[ IPCONFIG_CMD_COUNT ];

     for( int i = 0; i < IPCONFIG_CMD_COUNT; i++ )
     {
        switch( i )
        {
           case IPCONFIG_CMD_INDEX_IPADDRESS:
              cmd[i] = IPConfigFormatter.getHostIPAddressCmd( networkInterface, config.getHostIPAddress() );
              break;

           case IPCONFIG_CMD_INDEX_NETMASK:
              cmd[i] = IPConfigFormatter.getNetMaskCmd( networkInterface, config.getNetMask() );
              break;

           case IPCONFIG_CMD_INDEX_GATEWAY:
              cmd[i] = IPConfigFormatter.getGatewayIPAddressCmd( networkInterface, config.getGatewayIPAddress() );
              break;

           case IPCONFIG_CMD_INDEX_HOSTNAME:
              cmd[i] = IPConfigFormatter.getHostnameCmd( networkInterface, config.getHostname() );
              break;
        }
     }

     // Sends every write together, so one write that fails does not stop the others from being
     // sent.
     base.sendCommand( cmd, exc );

     for( int i = 0; i < IPCONFIG_CMD_COUNT; i++ )
     {
        // If an exception occurred, go ahead and throw it.
        if( null != exc[ i ] )
           throw exc[ i ];

        // The result of validate is not used here; a reply that fails throws from validate, so
        // true means every reply validated.
        CommandFormatter.validate( cmd[i] );
     }

     // Reached only when no slot carried an exception and every reply passed validate without
     // throwing.
     return( true );
   }

   //===============================================
   //             Preferred Hostname API
   //-----------------------------------------------

   public String getPreferredHostname() throws SPException
   {
      // Sends the same hostname query as getHostname; no support check is made before sending.
      byte[] cmd;
      cmd = IPConfigFormatter.getHostnameCmd( networkInterface );
      cmd = base.sendCommand( cmd );
      return( IPConfigFormatter.getHostnameFromCmd( cmd ) );
   }

   public boolean setPreferredHostname( String hostname ) throws SPException
   {
      byte[] cmd;
      // Builds the same write packet as setHostname.
      cmd = IPConfigFormatter.getHostnameCmd( networkInterface, hostname );
      cmd = base.sendCommand( cmd );
      return( CommandFormatter.validate( cmd ) );
   }

   //===============================================
   //              Host IP Address API
   //-----------------------------------------------

   public byte[] getHostIPAddress() throws SPException
   {
      byte[] cmd;
      // Single-packet read with no support check; failures come from sendCommand or the parser.
      cmd = IPConfigFormatter.getHostIPAddressCmd( networkInterface );
      cmd = base.sendCommand( cmd );
      return( IPConfigFormatter.getHostIPAddressFromCmd( cmd ) );
   }

   public boolean setHostIPAddress( byte[] hostIPAddress ) throws SPException
   {
      byte[] cmd;
      // The formatter encodes the given byte array as the address; the reply is only validated,
      // not parsed.
      cmd = IPConfigFormatter.getHostIPAddressCmd( networkInterface, hostIPAddress );
      cmd = base.sendCommand( cmd );

      return( CommandFormatter.validate( cmd ) );
   }

   //===============================================
   //                Subnet Mask API
   //-----------------------------------------------

   public byte[] getNetMask() throws SPException
   {
      byte[] cmd;
      // Same single-packet pattern as getHostIPAddress, using the net mask command.
      cmd = IPConfigFormatter.getNetMaskCmd( networkInterface );
      cmd = base.sendCommand( cmd );
      return( IPConfigFormatter.getNetMaskFromCmd( cmd ) );
   }


   public boolean setNetMask( byte[] netMask ) throws SPException
   {
      byte[] cmd;
      // Writes the mask bytes as given; the reply result comes from validate.
      cmd = IPConfigFormatter.getNetMaskCmd( networkInterface, netMask );
      cmd = base.sendCommand( cmd );

      return( CommandFormatter.validate( cmd ) );
   }

   //===============================================
   //                  Gateway API
   //-----------------------------------------------

   public byte[] getGatewayIPAddress() throws SPException
   {
      byte[] cmd;
      // Same single-packet pattern, using the gateway command.
      cmd = IPConfigFormatter.getGatewayIPAddressCmd( networkInterface );
      cmd = base.sendCommand( cmd );
      return( IPConfigFormatter.getGatewayIPAddressFromCmd( cmd ) );
   }

   public boolean setGatewayIPAddress( byte[] gatewayIPAddress  ) throws SPException
   {
      byte[] cmd;
      // Writes the gateway bytes as given and validates the reply.
      cmd = IPConfigFormatter.getGatewayIPAddressCmd( networkInterface, gatewayIPAddress );
      cmd = base.sendCommand( cmd );

      return( CommandFormatter.validate( cmd ) );
   }

   //===============================================
   //                  Hostname API
   //-----------------------------------------------

   public String getHostname() throws SPException
   {
      byte[] cmd;
      // Single hostname query for this interface; the reply is parsed into a String.
      cmd = IPConfigFormatter.getHostnameCmd( networkInterface );
      cmd = base.sendCommand( cmd );
      return( IPConfigFormatter.getHostnameFromCmd( cmd ) );
   }

   public boolean setHostname( String hostname ) throws SPException
   {
      byte[] cmd;
      // Writes the hostname string and returns the validate result of the reply.
      cmd = IPConfigFormatter.getHostnameCmd( networkInterface, hostname );
      cmd = base.sendCommand( cmd );
      return( CommandFormatter.validate( cmd ) );
   }

   public boolean setHostIPAddress( String hostIPAddress ) throws SPException
   {
      // Converts dotted text to bytes with IPFormatter, then reuses the byte-array setter so both
      // forms send the same packet.
      return( setHostIPAddress( IPFormatter.stringToByteArray( hostIPAddress ) ) );
   }

   public boolean setNetMask( String netMask ) throws SPException
   {
      // Same text-to-bytes conversion as setHostIPAddress(String).
      return( setNetMask( IPFormatter.stringToByteArray( netMask ) ) );
   }

   public boolean setGatewayIPAddress( String gatewayIPAddress  ) throws SPException
   {
      // Same text-to-bytes conversion, then delegates to the byte-array gateway setter.
      return( setGatewayIPAddress( IPFormatter.stringToByteArray( gatewayIPAddress ) ) );
   }

   //===============================================
   //              Protocol API
   //-----------------------------------------------
   public Collection getProtocolProperties() throws SPException
   {
      // Collects the cmd mode properties (if supported) followed by the LDAP properties.
      ArrayList list = new ArrayList();
      // Passing the list makes getCmdModeProperties add its map only when supported and return
      // instead of throwing when not, so the result may hold only the LDAP map.
      getCmdModeProperties( list );

      // LDAP properties are always requested, so an LDAP failure propagates even when command mode
      // succeeded.
      list.add( getLDAPProperties() );
      return( list );
   }

   public Map getProtocolProperties( int protocolType ) throws SPException
   {
      switch( protocolType )
      {
         // Type 2 is command mode; a null collection makes an unsupported device throw
         // CmdUnsupportedException instead of returning null.
         case 2:
          {
              Collection nullCollection = null;
              return( getCmdModeProperties( nullCollection ) );
          }
         // Type 6 is passed to the LDAP provider.
         case 6:
            return( getLDAPProperties() );
         default:
            if( ASMLog.getWarningEnabled() )
            {
               StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- IPConfigProvider.getProtocolProperties(" );
               sb.append( protocolType );
               sb.append( ") is unrecognized." );
               ASMLog.warning.println( sb );
            }
            // Any other protocol type is logged at warning level when enabled and rejected.
            throw new CmdUnsupportedException();
      }
   }

   public Map getLDAPProperties( Integer[] propertyTypes ) throws SPException
   {
       // Passes the requested LDAP keys to the shared LDAP provider, creating it on first use.
       return getLDAPProvider().getProperties( propertyTypes );
   }

   /**
    * The map must hold KEY_PROTO_TYPE as an Integer; its value picks which writer gets the whole
    * map.
    */
   public void setProtocolProperties( Map properties ) throws SPException
   {
      Integer protocolType;

      // Lets see what type of protocol we ought to be handling.
      if( properties.containsKey( IPConfigProviderInterface.KEY_PROTO_TYPE ) )
      {
         // A non-Integer value under this key fails the cast with ClassCastException.
         protocolType = (Integer)properties.get( IPConfigProviderInterface.KEY_PROTO_TYPE );
         switch( protocolType.intValue() )
         {
            case 2:
               setCmdModeProperties( properties );
               break;

            case 6:
               setLDAPProperties( properties );
               break;

            default:
               if( ASMLog.getWarningEnabled() )
               {
                  StringBuffer sb = new StringBuffer( "LIB - DC.CFG -- IPConfigProvider.setProtocolProperties() unrecognized protocol type = ");
                  sb.append( protocolType.intValue() );
                  ASMLog.warning.println( sb );
               }
               throw new CmdUnsupportedException( "unsupported/unrecognized protocol type" );
         }
      }
      else
      {
         if( ASMLog.getWarningEnabled() )
            ASMLog.warning.println( "LIB - DC.CFG -- IPConfigProvider.setProtocolProperties() no protocol type specified in map." );
         // A map without a protocol type is rejected before any command is sent.
         throw new DataInvalidException( "no protocol type" );
      }
   }


   //===============================================
   //         Protocol API Utilities
   //-----------------------------------------------

   /**
    * Reads the cmd mode properties; the resulting map is also added
    * to the collection if one is given.
    */
   protected Map getCmdModeProperties( Collection collection )
      throws SPException
   {
      // Stays null when the device supports neither command-mode command and a collection was
      // given.
      HashMap map = null;
      if( (supportedCommands.isSupportedCommand( Commands.SPC_CMD_MODE_ENABLE ) ) ||
          (supportedCommands.isSupportedCommand( Commands.SPC_CMD_MODE_TIMEOUT) ) )
      {
         // Cloning the outer array lets the loop below replace entries with formatted packets
         // without changing the shared SPC_CMD_MODE_STATUS constant.
         byte[][] cmds = Commands.SPC_CMD_MODE_STATUS.clone();
         // Each raw status entry is wrapped into a full packet by CommandFormatter.format before
         // sending.
         for( int i = cmds.length - 1; i >= 0; i-- )
         {
            cmds[ i ] = CommandFormatter.format( cmds[ i ] );
         }

         SPCommException[] exc = new SPCommException[ cmds.length ];
         base.sendCommand( cmds, exc );
         // Scans from the highest slot down, so if several slots failed the one with the highest
         // index is thrown.
         for( int i = cmds.length - 1; i >= 0; i-- )
         {
            if( null != exc[ i ] )
            {
               if( ASMLog.getWarningEnabled() )
               {
                  StringBuffer sb = new StringBuffer("LIB - DC.CFG -- IPConfigProvider.getCmdModeProperties() iteration ");
                  sb.append( i );
                  sb.append( " caught " );
                  sb.append( exc[ i ] );
                  ASMLog.warning.println( sb );
               }
               throw exc[ i ];
            }
         }
         
         // From here on every reply in the batch arrived without a transport exception.
         map = new HashMap();
         // Slot 1 of the status batch carries the enable flag and slot 0 the inactivity timeout;
         // a reply that fails validation throws from validate, so the map gets both keys.
         if( CommandFormatter.validate( cmds[ 1 ] ) )
         {
            Object value;
            if( CommandFormatter.getBooleanDataFromSLIM( cmds[ 1 ] ) )
               value = Boolean.TRUE;
            else
               value = Boolean.FALSE;
            map.put( IPConfigProviderInterface.KEY_PROTO_ENABLE, value );
         }

         if( CommandFormatter.validate( cmds[ 0 ] ) )
         {
            // The timeout is read with NetworkByteOrder.ReadULONG at offset 11 of the reply and
            // boxed as a Long.
            Object value = new Long(  NetworkByteOrder.ReadULONG( cmds[ 0 ], 11 ) );
            map.put( IPConfigProviderInterface.KEY_PROTO_INACTIVITY_TO, value );
         }

         // The type and port entries are added on every supported read, so the map matches the
         // shape setProtocolProperties expects.
         Object value = new Integer( 2 );
         map.put( IPConfigProviderInterface.KEY_PROTO_TYPE, value );

         map.put( IPConfigProviderInterface.KEY_PROTO_PORT, VAL_PROTO_PORT_CMD_MODE );
         // Adding the map here lets getProtocolProperties() gather it into its list while callers
         // that pass null use the return value.
         if( null != collection )
            collection.add( map );
      }
      else
      {
         if( ASMLog.getInfoEnabled() )
            ASMLog.info.println( "LIB - DC.CFG -- IPConfigProvider.getCmdModeProperties() no cmd mode properties supported. " );

         // With a collection, an unsupported device is treated as having nothing to add and null
         // is returned.
         if( null == collection )
            throw new CmdUnsupportedException( "no cmd mode properties supported" );
      }

      return( map );
   }

   /**
    * Turns each writable key in properties into one command, sends them as one batch and validates
    * every reply.
    */
   protected void setCmdModeProperties( Map properties ) throws SPException
   {
      // Record the batch slot given to each property; -1 means that property was not in the map.
      int indexInactivity = -1;
      int indexEnable = -1;
      // Counts commands added so far; it always equals the list size, so list.add(index, ...)
      // appends.
      int index = 0;

      ArrayList list = new ArrayList();
      boolean bVerbose = ASMLog.getVerboseEnabled();
      Integer key;
      // Commands are queued in the map's key iteration order. For keys {0, 2, 3}, type adds
      // nothing and enable and timeout take slots 0 and 1 in whichever order the keys come.
      Iterator iterator = properties.keySet().iterator();
      StringBuffer sb;
      while( iterator.hasNext() )
      {
         // Every key must be an Integer; any other key type fails the cast.
         key = (Integer)iterator.next();
         switch( key.intValue() )
         {
            case 1:
               // port: readonly
               if( ASMLog.getWarningEnabled() )
                  ASMLog.warning.println( "LIB - DC.CFG -- IPConfigProvider.setCmdModeProperties() can't add Port property.  Not writable. " );
               break;
            case 3:
            {
               // Key 3 is served by reading the KEY_PROTO_INACTIVITY_TO entry, which must be a
               // Number.
               Number n = (Number)properties.get( IPConfigProviderInterface.KEY_PROTO_INACTIVITY_TO );
               indexInactivity = index++;
               // The timeout is written as four bytes at offset 0 with
               // NetworkByteOrder.WriteULONG, using only the int value of n.
               byte[] data = new byte[4];
               NetworkByteOrder.WriteULONG( data, n.intValue(), 0 );
               list.add( indexInactivity, CommandFormatter.format( true, Commands.SPC_CMD_MODE_TIMEOUT, data ) );

               if( bVerbose )
               {
                  sb = new StringBuffer("LIB - DC.CFG -- IPConfigProvider.setCmdModeProperties() adding inactivity TO of ");
                  sb.append( n.intValue() );
                  sb.append( " at iteration ");
                  sb.append( indexInactivity );
                  ASMLog.verbose.println( sb );
               }
               break;
            }
            case 2:
            {
               // Key 2 reads the KEY_PROTO_ENABLE entry, which must be a Boolean.
               Boolean b = (Boolean)properties.get( KEY_PROTO_ENABLE );
               indexEnable = index++;
               list.add( indexEnable, CommandFormatter.format( Commands.SPC_CMD_MODE_ENABLE, b.booleanValue() ) );
               if( bVerbose )
               {
                  sb = new StringBuffer("LIB - DC.CFG -- IPConfigProvider.setCmdModeProperties() adding enable/disable value ");
                  sb.append( b.booleanValue() );
                  sb.append( " at iteration ");
                  sb.append( indexEnable );
                  ASMLog.verbose.println( sb );
               }
               break;
            }
            case 0:
               // Protocol type: we already know about it.
               break;
            default:
            {
               // An unknown key aborts the whole call before anything is sent, so no partial write
               // happens from this path.
               sb = new StringBuffer( "LIB - DC.CFG -- IPConfigProvider.setCmdModeProperties() unrecognized property ");
               sb.append( key.intValue() );
               if( ASMLog.getWarningEnabled() )
                  ASMLog.warning.println( sb );
               throw new DataInvalidException( sb.toString() );
            }
         }
      }

      // Sized by index, so a map holding only type and port produces an empty batch.
      byte[][] cmds = new byte[ index ][];
      list.toArray( cmds );
      SPCommException[] exc = new SPCommException[ index ];
      base.sendCommand( cmds, exc );
      // Scanned from the highest slot down, so that slot's exception is the one thrown when
      // several fail.
      for( int i = index - 1; i >= 0; i-- )
      {
         if( null != exc[ i ] )
         {
            if( ASMLog.getWarningEnabled() )
            {
               sb = new StringBuffer("LIB - DC.CFG -- IPConfigProvider.setCmdModeProperties() iteration ");
               sb.append( i );
               sb.append( " caught " );
               sb.append( exc[ i ] );
               ASMLog.warning.println( sb );
            }
            throw exc[ i ];
         }
      }

      for( int i = index - 1; i >= 0; i-- )
      {
         if( bVerbose )
         {
            sb = new StringBuffer( "LIB - DC.CFG -- IPConfigProvider.setCmdModeProperties() validating command number ");
            sb.append( i );
            ASMLog.verbose.println( sb );
         }
         // Replies are validated, but the result is not returned; exceptions from the batch or
         // from validate reach the caller.
         CommandFormatter.validate( cmds[ i ] );
      }
   }

   /**
    * Returns all LDAP properties through the shared provider.
    */
   protected final Map getLDAPProperties() throws SPException
   {
      return getLDAPProvider().getProperties();
   }

   protected final void setLDAPProperties( Map properties ) throws SPException
   {
      // The whole map, including its protocol type entry, is handed to the LDAP provider
      // unchanged.
      getLDAPProvider().setProperties( properties );
   }

   protected final LDAPConfigProvider getLDAPProvider()
   {
      // Built once from this session and reused for all later LDAP calls on this instance.
      if( null == ldapProvider )
         ldapProvider = new LDAPConfigProvider( session );
      return( ldapProvider );
   }


   //===========================================
   
   /**
    * If the first key is KEY_LDAP_ALL, return all possible CMD MODE properties
    * that you can get with the SP-C Commands API.
    * Map returned is similar to the Map the setter expects.
    * If the device doesn't answer the Commands to get a particular
    * access key, then you won't get the Map entry for that key.
    */
   public Map getCmdModeProperties( Integer[] propertyTypes )
      throws SPException
   {
      // If the caller requests all, do it cheaper.
      if( propertyTypes[ 0 ] == KEY_LDAP_ALL )
         return( getCmdModeProperties( (Collection)null ) );

      // The map always carries the protocol type, even when no requested key yields a value.
      HashMap map = new HashMap();
      Object value;
      Integer key;
      map.put( KEY_PROTO_TYPE, new Integer( 2 ) );

      byte[] cmd = null;
      // Each requested key is sent as its own command, in array order; unknown keys are skipped
      // without error.
      for( int i = 0; i < propertyTypes.length; ++i )
      {
         key = propertyTypes[ i ];
         switch( key.intValue() )
         {
            case 2:
               // The enable query is formatted from the bare command with no data.
               cmd = CommandFormatter.format( Commands.SPC_CMD_MODE_ENABLE );
               cmd = base.sendCommand( cmd );
               if( CommandFormatter.validate( cmd ) )
               {
                  if( CommandFormatter.getBooleanDataFromSLIM( cmd ) )
                     value = Boolean.TRUE;
                  else
                     value = Boolean.FALSE;
                     // This put runs after either branch of the if/else above, so a validated
                     // reply always adds the enable entry.
                     map.put( IPConfigProviderInterface.KEY_PROTO_ENABLE, value );
               }
               break;

            case 3:
               cmd = CommandFormatter.format( Commands.SPC_CMD_MODE_TIMEOUT );
               cmd = base.sendCommand( cmd );
               if( CommandFormatter.validate( cmd ) )
               {
                  // Parsed like the batched status read: ReadULONG at offset 11, stored as a Long.
                  value = new Long(  NetworkByteOrder.ReadULONG( cmd, 11 ) );
                  map.put( IPConfigProviderInterface.KEY_PROTO_INACTIVITY_TO, value );
               }
               break;

            case 1:
               // The port needs no device request; the fixed command-mode value is returned.
               map.put( IPConfigProviderInterface.KEY_PROTO_PORT, VAL_PROTO_PORT_CMD_MODE );
               break;

         }
      }

      return( map );
   }
}
