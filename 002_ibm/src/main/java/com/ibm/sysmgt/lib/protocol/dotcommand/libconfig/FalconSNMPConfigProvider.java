package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.IPFormatter;
import com.ibm.util.debug.ASMLog;

/**
 * FalconSNMPConfigProvider Provides proper implementation of SNMP Config commands for the Falcon's different
 * address formatting.
 */
public class FalconSNMPConfigProvider extends SNMPConfigProvider {

	/**
	 * Constructor for FalconSNMPConfigProvider.
	 * @param _session the DotCommand Session used to implement SNMPConfiProvider
	 */	
	public FalconSNMPConfigProvider(DCCommSession _session) {
		super(_session);
	}

	/**
	 * <p>Retrieves the IP Address of a community based off it's name, and a
	 * specific Address index.
	 * @param community 1:public, 2:private, 3:fullaccess
	 * @param addrIndex The index in the list to associate with this address.
	 * @return IP address of the accepted SNMP connection, or null if the command failed.
	 * @throws SPException If the SP fails to process this command.
	 */
	public byte[] getCommunityAddr(int community,  int addrIndex )
		throws SPException {
			byte[] cmd = SNMPConfigFormatter.getCommunityAddrCmd( community, addrIndex );
			// A failed reply throws from validate; null comes only from the ASCII parser, when the reply
			// holds a host name rather than an address.
			cmd = session.getBase().sendCommand( cmd );
			if( CommandFormatter.validate(cmd) ){
				// The Falcon reports the address as ASCII text, so the ASCII parser is used rather
				// than the raw-byte one.
				return SNMPConfigFormatter.getCommunityAddrFromCmdForASCII( cmd );
			}
			else return null; 
	}
	
	/**
	 * <p>Sets the community addr value.  The actual addr is sent in DOT format here,
	 * not raw.
	 * @param community The integer which specifies the community to use.
	 * 1:public, 2:private, 3:fullaccess
	 * @param addrIndex The index in the list to associate with this address.
	 * @param addr IP address of the SNMP accepted connection.
	 * @throws SPException If the SP fails to process this command.
	 * @return true if the action was successful.
	 */
	public boolean setCommunityAddr(int community, int addrIndex, byte[] addr )
		throws SPException {
			String s = IPFormatter.getStringForRawAddress(addr);
			ASMLog.verbose.println("FalconSNMPConfigProvider.setCommunityAddr() address is " + s );
			return CommandFormatter.validate(session.getBase().sendCommand( SNMPConfigFormatter.getCommunityAddrCmd(community, addrIndex, s )));
	}	
	
	/**
	 * <p>Retrieves the hostname entries supported for the given community.
	 * @param community Community constant, this community can be one of the following:
	 * COMMUNITY_PUBLIC, COMMUNITY_FULLACCESS, or COMMUNITY_PRIVATE  
	 * @return The hostnames that are associated with the community.
	 * @see #getCommunityHostname(int community, int hostIndex)
	 * @throws SPException if the SP is not functional for some reason.
	 */
	public String[] getCommunityHostnames(int community)
		throws SPException {
			int numberEntries = session.getSupportedCommands().getNumberChildEntries( Commands.SPC_SNMP_CONFIG_1 );
			// The child entries of SPC_SNMP_CONFIG_1 include one field that is not a hostname; for
			// example, 4 children give 3 hostnames. If there are zero children this becomes -1 and
			// the array allocation throws.
			numberEntries--; // pull out the one field that is not addr or index.
			ASMLog.info.println("FalconSNMPConfigProvider.getCommunityHostnames() " + numberEntries + " hostnames are supported. ");
			String[] hostnames = new String[numberEntries];
			for( int i=0; i<numberEntries; ++i ) {
				// One command is sent per index, so a failure part way through leaves the earlier
				// results unused and throws.
				hostnames[i] = getCommunityHostname(community, i + 1);
			}
			return hostnames;
	}

	/**
	 * <p>Retrieves the hostname, report from that is registered when traps originate from 
	 * the MP.
	 * @param community Community constant, this community can be one of the following:
	 * COMMUNITY_PUBLIC, COMMUNITY_FULLACCESS, or COMMUNITY_PRIVATE.  If the user 
	 * supplies any other integer values for this parameter, the proper interpretation of the 
	 * parameter cannot be guaranteed to be successful.
	 * @param hostIndex int value index to aspecifity which host name to return.
	 * @see #setCommunityHostname(int community, int hostIndex, String hostname)
	 * @see #getCommunityHostnames(int community)
	 * @return The hostname that is associated with the community.
	 * @throws SPException if the SP is not functional for some reason.
	 */
	public String getCommunityHostname(int community, int hostIndex) 
		throws 	SPException {
			return SNMPConfigFormatter.getCommunityHostnameFromCmd(
				session.getBase().sendCommand( SNMPConfigFormatter.getCommunityHostnameCmd( community, hostIndex )));
	}	

	
	/**
	 * <p>Sets the hostnames of the community.  You can set the entire list at once if 
     * you wish by putting a list of valid hostnames into an array and sending them all out.
	 * @param community COMMUNITY_PRIVATE, COMMUNITY_PUBLIC or COMMUNITY_FULLACCESS
	 * @param names The list of host names to be loaded into the MP.
	 * @return true if successful
     * @see #setCommunityHostname(int community, int hostIndex, String hostname) 
	 * @throws SPException if the SP is not functional for some reason.
	 */
	public boolean setCommunityHostnames(int community, String[] names)
		throws SPException {  
			for( int i=0; i<names.length; ++i ) {
				// The result of each set is ignored, so this returns true even when individual
				// entries fail; only exceptions stop it. More names than the MP supports are still
				// sent.
				setCommunityHostname( community, i + 1, names[i] );
			}
			return true;
	}
	
	/**
	 * <p>Sets the hostname, report to which is registered when traps originate from
	 * the MP.
	 * @param community one of the community constants (1:public, 2:private, 3:fullaccess)
	 * @param hostIndex int value index to aspecifity which host name to set.
	 * @param hostname a String that represents the hostname to be loaded.
	 * @see #getCommunityHostname(int community, int hostIndex)
	 * @return true if the command was successful.
	 * @throws SPException if the SP is not functional for some reason.
	 */
	public boolean setCommunityHostname(int community, int hostIndex, String hostname)
		throws SPException {
			return CommandFormatter.validate(
				session.getBase().sendCommand( 
					SNMPConfigFormatter.getCommunityHostnameCmd(community, hostIndex, hostname)));

		}
}
