/*
 * Reads and sets the DHCP state of an SP interface over a DCCommSession, using that session's
 * supported command list and its SPCmdBase. Most single values go through sendCommand, which
 * refuses a command the SP does not list and validates the reply. getDHCPConfig instead sends all
 * nine DHCP value commands in one batch and fills a DHCPConfig from the replies, matched by slot.
 * Addresses come back as the raw reply data and names as ASCII text.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.DHCPConfig;
import com.ibm.sysmgt.lib.libconfig.network.DHCPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;

/**
 * Reads the settings the SP's first network interface got from its DHCP server (4.9.1.1.16.x),
 * and reads or writes the interface's DHCP enable flag (4.9.1.1.8).
 */
public class DHCPConfigProvider implements DHCPConfigProviderInterface
{
   //===============================================
   //             Members
   //-----------------------------------------------

   protected final SupportedCommands supportedCommands;
   /**
    * Carries the commands: sendCommand(byte[]) for single requests and sendCommand(byte[][],
    * SPCommException[]) for batches.
    */
   protected final SPCmdBase base;
   protected final DCCommSession session;

   //===============================================
   //             Constants
   //-----------------------------------------------

   /**
    * The DHCP-assigned values in the order getDHCPConfig sends and parses them; the three DNS
    * servers come last.
    */
   protected static final byte[][] DHCPCONFIG_CMDS = {
      Commands.SPC_NET_DHCP_HOSTNAME,
      Commands.SPC_NET_DHCP_IP,
      Commands.SPC_NET_DHCP_GATEWAY,
      Commands.SPC_NET_DHCP_NET_MASK,
      Commands.SPC_NET_DHCP_DOMAIN_NAME,
      Commands.SPC_NET_DHCP_SERVER_IP,
      Commands.SPC_NET_DHCP_PRIMARY_DNS,
      Commands.SPC_NET_DHCP_SECONDARY_DNS,
      Commands.SPC_NET_DHCP_TERTIARY_DNS };

   /**
    * Slot of the primary DNS command in DHCPCONFIG_CMDS. The secondary and tertiary follow at 7
    * and 8, so reordering the array means changing this value and the slot numbers used in
    * getDHCPConfig.
    */
   protected static final int DHCPCONFIG_CMD_INDEX_FIRST_DNS = 6;

   //===============================================
   //          Constructor and Initialization
   //-----------------------------------------------

   public DHCPConfigProvider( DCCommSession theSession )
   {
      // All three are taken from the session once and reused on every later call.
      supportedCommands = theSession.getSupportedCommands();
      base = theSession.getBase();
      session = theSession;
   }

   //===============================================
   //             DHCP Enable API
   //-----------------------------------------------

   public boolean getEnableStatus() throws SPException
   {
      // Sends SPC_NET_DHCP with no data and reads the reply's data as a boolean.
      return( CommandFormatter.getBooleanDataFromSLIM( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP ) ) ) );
   }

   public boolean setEnableStatus( boolean enable ) throws SPException
   {
      // Passing the flag makes this a write of SPC_NET_DHCP. Any failure, including an unlisted
      // command, leaves as an exception from sendCommand, so true is returned only after a write
      // that did not throw.
      sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP, enable ) );
      return( true );
   }

   //===============================================
   //             DHCP Configuration Getters
   //-----------------------------------------------

   public DHCPConfig getDHCPConfig() throws SPException
   {
      DHCPConfig dhcpConfig = new DHCPConfig();
      // After the batch, the code reads each reply from the same cmd slot its request was in; exc
      // holds the failure for that slot, if any.
      byte[][] cmd = new byte[ DHCPCONFIG_CMDS.length ][];
      SPCommException[] exc = new SPCommException[ DHCPCONFIG_CMDS.length ];

      // Grab all the DHCP values to send them at once; the slot of each reply matches its command.
      for( int i = 0; i < DHCPCONFIG_CMDS.length; i++ )
         cmd[ i ] = CommandFormatter.format( DHCPCONFIG_CMDS[ i ] );

      // Unlike sendCommand, this batch path does not look the commands up in supportedCommands.
      base.sendCommand( cmd, exc );

      // Slots are checked in array order, so the first failed slot is thrown and the replies after
      // it are not validated.
      for( int i = 0; i < DHCPCONFIG_CMDS.length; i++ )
      {
         // If an exception occurred, go ahead and throw it.
         if( null != exc[ i ] )
            throw exc[ i ];
         CommandFormatter.validate( cmd[ i ] );
      }

      // Slots follow DHCPCONFIG_CMDS: slots 0 and 4 (host and domain name) are read as ASCII text,
      // and slots 1 to 3 and 5 as raw address bytes.
      dhcpConfig.setHostname( CommandFormatter.getASCIIDataFromSLIM( cmd[ 0 ] ) );
      dhcpConfig.setHostIPAddress( CommandFormatter.getData( cmd[ 1 ] ) );
      dhcpConfig.setGatewayIPAddress( CommandFormatter.getData( cmd[ 2 ] ) );
      dhcpConfig.setNetMask( CommandFormatter.getData( cmd[ 3 ] ) );
      dhcpConfig.setDomainName( CommandFormatter.getASCIIDataFromSLIM( cmd[ 4 ] ) );
      dhcpConfig.setDHCPServerAddr( CommandFormatter.getData( cmd[ 5 ] ) );
      // DNS slots 6, 7 and 8 go to setter indexes 0, 1 and 2. This setter counts from zero, while
      // getDNSServerAddr(int) takes 1 to 3.
      for( int i = 0; i < 3; i++ )
         dhcpConfig.setDNSServerAddr( CommandFormatter.getData( cmd[ DHCPCONFIG_CMD_INDEX_FIRST_DNS + i ] ), i );

      //try to get the IP config status but if that fails set it as -1
      try{
          // A separate SPC_NET_DHCP query supplies the method through IPConfigFormatter. An
          // SPException from it sets the method to -1 instead of failing a read whose values are
          // already filled in.
          dhcpConfig.setMethod( IPConfigFormatter.getIPConfigStatusFromCmd( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP ) ) ) );
      }catch (SPException spe){
          dhcpConfig.setMethod ( (byte) -1 );
      }
      return( dhcpConfig );
   }

   /**
    * The host name the SP offers the DHCP server: the interface's own configured host name.
    */
   public String getSPSuggestedHostName() throws SPException
   {
      // Reads SPC_NET_HOSTNAME, the configured name, not the DHCP-assigned name that getHostname
      // returns.
      return( CommandFormatter.getASCIIDataFromSLIM( sendCommand( CommandFormatter.format( Commands.SPC_NET_HOSTNAME ) ) ) );
   }

   public String getHostname() throws SPException
   {
      // Each single getter below makes its own round trip per call, and nothing is cached between
      // calls.
      return( CommandFormatter.getASCIIDataFromSLIM( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP_HOSTNAME ) ) ) );
   }

   public String getDomainName() throws SPException
   {
      return( CommandFormatter.getASCIIDataFromSLIM( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP_DOMAIN_NAME ) ) ) );
   }

   public byte[] getDHCPServerAddr() throws SPException
   {
      return( CommandFormatter.getData( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP_SERVER_IP ) ) ) );
   }

   public byte[] getHostIPAddress() throws SPException
   {
      return( CommandFormatter.getData( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP_IP ) ) ) );
   }

   public byte[] getNetMask() throws SPException
   {
      return( CommandFormatter.getData( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP_NET_MASK ) ) ) );
   }

   public byte[] getGatewayIPAddress() throws SPException
   {
      return( CommandFormatter.getData( sendCommand( CommandFormatter.format( Commands.SPC_NET_DHCP_GATEWAY ) ) ) );
   }

   /**
    * The index is 1 based, 1 to 3, as in DNSConfigProvider.
    */
   public byte[] getDNSServerAddr( int index ) throws SPException
   {
      // Indexes outside 1 to 3 are refused before any command is sent.
      if( (index < 1) || (index > 3) )
         throw new DataInvalidException();

      // For example, index 1 maps to slot 6 and index 3 to slot 8.
      byte[] dotCmd = DHCPCONFIG_CMDS[ DHCPCONFIG_CMD_INDEX_FIRST_DNS + index - 1 ];
      return( CommandFormatter.getData( sendCommand( CommandFormatter.format( dotCmd ) ) ) );
   }

   public byte[][] getDNSServerAddr() throws SPException
   {
      // Three separate round trips, one per index; a failure on any of them ends the loop with
      // that exception, and no partial array is returned.
      byte[][] addr = new byte[ 3 ][];
      for( int i = 0; i < 3; i++ )
         addr[ i ] = getDNSServerAddr( i + 1 );
      return( addr );
   }

   //===============================================
   //             Helpers
   //-----------------------------------------------

   /**
    * Sends a command the SP lists as supported and returns its validated reply.
    */
   protected byte[] sendCommand( byte[] cmd ) throws SPException
   {
      // The dot command is taken out of the formatted packet for the lookup, so an unlisted
      // command throws before anything is sent.
      if( !supportedCommands.isSupportedCommand( CommandFormatter.getDotCmdFromSLIMPkt( cmd ) ) )
         throw new CmdUnsupportedException();

      // The reply replaces the request in cmd and is validated before it is returned.
      cmd = base.sendCommand( cmd );
      CommandFormatter.validate( cmd );
      return( cmd );
   }
}
