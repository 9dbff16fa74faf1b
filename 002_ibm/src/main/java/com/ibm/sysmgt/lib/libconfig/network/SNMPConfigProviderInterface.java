package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Interface to SNMP configuration provider.
 *
 * @ibm-api
 */
public interface SNMPConfigProviderInterface {


    /**
     * Authentication protocol codes for the SNMPv3 user methods; numbering starts at 1, so 0 is
     * not a defined protocol value here.
     */
    public final static byte AUTH_PROT_NONE = 1;
    /**
     * Passed to and returned by setUserAuthenticationProtocol and getUserAuthenticationProtocol as
     * a byte.
     */
    public final static byte AUTH_PROT_MD5  = 2;
    public final static byte AUTH_PROT_SHA  = 3;
    /**
     * Privacy protocol codes use their own numbering, so PRIV_PROT_DES and AUTH_PROT_MD5 share the
     * value 2; a privacy code must never be passed where an authentication code is expected.
     */
    public final static byte PRIV_PROT_NONE = 1;
    public final static byte PRIV_PROT_DES  = 2;


    /**
     * Return <code>true</code> if traps are enabled.
     *
     * @return boolean Return <code>true</code> if traps are enabled.
     *
     */
    public boolean trapsEnabled() throws SPException;


    /**
     * Set traps enabled.
     *
     * @param enabled Enables traps.
     * 
     */
    public boolean trapsEnabled( boolean enabled ) throws SPException;


    /**
     * Return <code>true</code> if the SNMP agent enabled.
     *
     * @return boolean Returns <code>true</code> if the SNMP agent enabled.
     *
     */
    public boolean agentEnabled() throws SPException;


    /**
     * Enable the SNMP agent.
     *
     * @param enabled Sets agent enabled return <code>true</code> if successful. <code>False</code> if not.
     *
     */
    public boolean agentEnabled( boolean enabled ) throws SPException;


	/**
	 * Returns <code>true</code> if the SNMPv1 agent is enabled.
	 * 
	 * @return boolean Returns <code>true</code> if the SNMPV1 agent enabled.
	 * 
	 */
	public boolean isV1AgentEnabled() throws SPException;


	/**
	 * Enable or disable the SNMPv1 agent.
	 * 
	 * @param enabled Sets agent enabled.
	 * 
	 */
	public void setV1AgentStatus(boolean enabled) throws SPException;


    /**
     * Get contact name configured for BMC.
     *
     * @return String containing the contact name, or <code>null</code> if not configured,
     *
     */
    public String getContactName() throws SPException;


    /**
     * Set  contact name configured for BMC.
     *
     * @param contactName String containing the contact name.
     *
     */
    public boolean setContactName( String contactName ) throws SPException;


    /**
     * Get system location.
     *
     * @return String containing the system location.
     *
     */
    public String getSystemLocation() throws SPException;


    /**
     * Set system location.
     *
     * @param systemLocation String containing the system location.
     *
     */
    public boolean setSystemLocation( String systemLocation ) throws SPException;


    /**
     * Get number of SNMP communities supported.
     *
     * @return int Number of supported communities.
     *
     */
    public int getNumberCommunitiesSupported() throws SPException;


    /**
     * Get community names.
     *
     * @return String[] with communities names.
     *
     */
    public String[] getCommunityNames() throws SPException;


    /**
     * Get the community name at index.
     *
     * @param  index Index of community record.
     *
     * @return String community when it succeeds or
     *               "null" if none at the index.
     *
     * @exception SPException
     *
     */
    public String getCommunityName( int index ) throws SPException;
 
	/**
	 * Set the name of the community at index.
	 * 
	 * @param		index Community index.
	 * @param		communityName Name of community.
	 * 
	 */
	public boolean setCommunityName(int index, String communityName) throws SPException;


    /**
     * Get the community address for the specified index.
     *
     * @param   index
     *
     * @return byte[][] of addresses, or <code>null</code> if community address not valid.
     *        The <code>byte[]</code> in the array are IP addresses.
     *
     */
    public byte[][] getCommunityAddr( int index ) throws SPException;


    /**
     * Get the community addresses for the specified index, and address index.
     *
     * @param   index
     * @param   addressIndex
     *
     * @return byte[] Containing address, or null if address is not valid.
     *
     */
    public byte[] getCommunityAddr( int index, int addressIndex ) throws SPException;


	/**
	 * Set the community address.
	 * 
	 * @param  index Community index.
	 * @param  ipAddr IP addresses for community.
	 * 
	 */
	public boolean setCommunityAddr(int index, byte[][] ipAddr) throws SPException;


	/**
	 * Set the community address.
	 * 
	 * @param  index Community index.
	 * @param  addressIndex Index of the address to be set.
	 * @param  ipAddr IP address for the address index.
	 * 
	 */
	public boolean setCommunityAddr(int index, int addressIndex, byte[] ipAddr)throws SPException;


	/**
	 * Get the host names associated with community at index.
	 * 
	 * @param		index Community index.
	 * @return		String[] Containing host names associated with community.
	 * 
	 */
	public String[] getCommunityHostnames(int index) throws SPException;


	/**
	 * Get the host name associated with community at the community index and host index.
	 * 
	 * @param		communityIndex Community index.
	 * @param		hostIndex Host table index.
	 * @return		String name of host at host index.
	 * 
	 */
	public String getCommunityHostname(int communityIndex, int hostIndex ) throws SPException;


	/**
	 * Set the host names for community at index.
	 * 
	 * @param		index Community index.
	 * @param		hostNames Host names.
	 * 
	 */
	public boolean setCommunityHostnames(int index, String[] hostNames) throws SPException;


	/**
	 * Set the host name associated with community at the community index and host index.
	 * 
	 * @param  index Community index.
	 * @param  hostTableIndex Host table index.
	 * @param  hostName Name of host at hostIndex.
	 * 
	 */
	public boolean setCommunityHostname(int index, int hostTableIndex, String hostName) throws SPException;


	/**
	 * Returns <code>true</code> if the SNMPv3 agent is enabled.
	 * 
	 * @return boolean Returns <code>true</code> if the SNMPv3 agent is enabled.
	 * 
	 */
	public boolean isV3AgentEnabled() throws SPException;


	/**
	 * Enable or disable the SNMPv3 agent.
	 * 
	 * @param bool Sets SNMPv3 agent enabled.
	 * 
	 */
	public void setV3AgentStatus(boolean bool) throws SPException;


	/**
	 * Returns the SNMPv3 user context.
	 * 
	 * @param		userIndex User index to retrieve.
	 * @return		String user context.
	 * 
	 */
	public String getUserContext(int userIndex) throws SPException;


	/**
	 * Set the SNMPv3 user context.
	 * 
	 * @param		userIndex User index to set.
	 * @param		userContext Set the user context.
	 * 
	 */
	public void setUserContext(int userIndex, String userContext) throws SPException;


	/**
	 * Returns the SNMPv3 user authentication protocol.
	 * 
	 * @param		userIndex User index to retrieve.
	 * @return		byte user authentication protocol.
	 * 
	 */
	public byte getUserAuthenticationProtocol(int userIndex) throws SPException;


	/**
	 * Set the SNMPv3 user authentication protocol.
	 * 
	 * @param		userIndex SNMP v3 user index to set.
	 * @param		userAuthenticationProtocol Sets the SNMPv3 user authentication protocol.
	 * 
	 */
	public void setUserAuthenticationProtocol(int userIndex, byte userAuthenticationProtocol) throws SPException;


	/**
	 * Returns the SNMPv3 user privacy protocol.
	 * 
	 * @param		userIndex User index to retrieve.
	 * @return		byte user privacy protocol.
	 * 
	 */
	public byte getUserPrivacyProtocol(int userIndex) throws SPException;


	/**
	 * Set the SNMPv3 user privacy protocol.
	 * 
	 * @param		userIndex SNMPv3 user index to set.
	 * @param		userPrivacyProtocol byte user privacy protocol.
	 * 
	 */
	public void setUserPrivacyProtocol(int userIndex, byte userPrivacyProtocol) throws SPException;


	/**
	 * Set the SNMPv3 user privacy password.
	 * 
	 * @param		userIndex SNMPv3 user index to set.
	 * @param		userPrivacyPassword Sets the user privacy password.
	 * 
	 */
	public void setUserPrivacyPassword(int userIndex, String userPrivacyPassword) throws SPException;


	/**
	 * Get the user trap address for the SNMPv3 user.
	 * 
	 * @param		userIndex SNMPv3 user index.
	 * @return		String of IP address.
	 * 
	 */
	public String getUserTrapAddress(int userIndex) throws SPException;


	/**
	 * Set the SNMPv3 user trap address for the SNMPv3 user.
	 * 
	 * @param		userIndex SNMPv3 user index.
	 * @param		userTrapAddress IP address.
	 * 
	 */
	public void setUserTrapAddress(int userIndex, String userTrapAddress) throws SPException;
}
