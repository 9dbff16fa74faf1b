package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.SNMPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * This class queries and modified SNMP configuration settings.
 */
public abstract class SNMPConfigProvider implements SNMPConfigProviderInterface
{

    /**
     * Every command goes out through this session's getBase().sendCommand, so the session must be
     * open and non-null before any method is called.
     */
    protected DCCommSession        session                  = null;
    
    /**
     * Community indexes are 1-based and must fall in 1..MAX_NUMBER_COMMUNITIES, so valid values
     * are 1, 2 and 3.
     */
    public static final byte       MAX_NUMBER_COMMUNITIES   = 3;
    public static final byte       MAX_NUMBER_COMMUNITY_ADDRESSES  = 3;
    public static int numCommunities = 0;
    public static int numAddresses = 0;

    /**
     * Creates an SNMPConfig instance. This constructor lets you share a
     * connection to a service processor.
     * 
     * @param session
     *            The DCCommSession connecting us to the service processor.
     */
    public SNMPConfigProvider(DCCommSession session)
    {
        this.session = session;
    }

    /**
     * Returns if traps are enabled.
     * 
     * @return <b>true</b> if traps are enabled; <b>false</b> if they are not.
     * @throws SPException
     *             if the query fails
     */
    public boolean trapsEnabled() throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getTrapsEnabledCmd();
        cmd = session.getBase().sendCommand(cmd);
        return SNMPConfigFormatter.getTrapsEnabledFromCmd(cmd);
    }


    /**
     * enables or disables traps. 
     * 
     * @param bEnabled if true, enables traps. If false, disables traps. 
     *
     * @return boolean indicating success or failure
     * @throws SPException
     *             if the command fails.
     */
    public boolean trapsEnabled(boolean bEnabled) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getTrapsEnabledCmd(bEnabled);
        cmd = session.getBase().sendCommand(cmd);
        // The validate result is the return value, so a rejected reply shows up as false rather
        // than as an exception.
        return CommandFormatter.validate(cmd);
    }
    
    /**
     * enables or disables the SNMP v1 agent on the service processor.
     * 
     * @param bEnabled if true, enables the SNMP v1 agent. If false, disables the SNMP v1 agent.
     *
     * @return always true
     * @throws SPException
     *             if the command fails.
     */
    public boolean agentEnabled(boolean bEnabled) throws SPException
    {
        // Delegates to the v1 agent setting.
        setV1AgentStatus(bEnabled);
        // true is returned whatever setV1AgentStatus finds. A failure reaches the caller only as
        // an SPException thrown on the way.
        return true;
    }
    
    /**
     * Returns if the SNMP v1 agent is enabled on the service processor.
     * 
     * @return <b>true</b> if the SNMP v1 agent is enabled; <b>false</b> if
     *         it is not.
     * @throws SPException
     *             if the command fails.
     */
    public boolean agentEnabled() throws SPException
    {
        // Only the v1 status is returned.
        return isV1AgentEnabled();
    }

    
    /**
     * Returns if the SNMP v1 agent is enabled on the service processor.
     * 
     * @return <b>true</b> if the SNMP v1 agent is enabled; <b>false</b> if
     *         it is not.
     * @throws SPException
     *             if the command fails.
     */
    public boolean isV1AgentEnabled() throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getV1AgentEnabledCmd();
        cmd = session.getBase().sendCommand(cmd);
        // The return value of validate is not used here, so the reply is parsed whether or not it
        // validated.
        CommandFormatter.validate(cmd);
        return SNMPConfigFormatter.getV1AgentEnabledFromCmd(cmd);
    }

    /**
     * enables or disables the SNMP v1 agent on the service processor.
     * 
     * @param bEnabled if true, enables the SNMP v1 agent. If false, disables the SNMP v1 agent.
     *
     * @throws SPException
     *             if the command fails.
     */
    public void setV1AgentStatus(boolean bEnabled) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getV1AgentEnabledCmd(bEnabled);
        cmd = session.getBase().sendCommand(cmd);
        CommandFormatter.validate(cmd);
    }

    /**
     * Returns the current contact name.
     * 
     * @return The current contact name.
     * @throws SPException
     *             if the query fails.
     */
    public String getContactName() throws SPException
    {
        // Stays null when the reply fails validation, so callers must handle a null contact name.
        String contact = null;
        byte[] cmd = SNMPConfigFormatter.getContactNameCmd();
        cmd = session.getBase().sendCommand(cmd);
        if (CommandFormatter.validate(cmd))
        {
            contact = SNMPConfigFormatter.getContactNameFromCmd(cmd);
        }
        return contact;
    }

    /**
     * Sets the current contact name.
     * 
     * @param name
     *            The name of the contact person.
     * @return success or failure
     * @throws SPException
     *             if the command fails.
     */
    public boolean setContactName(String name) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getContactNameCmd(name);
        cmd = session.getBase().sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * Gets the location of the computer system.
     * 
     * @return The location of the computer system.
     * @throws SPException
     *             if the query fails.
     */
    public String getSystemLocation() throws SPException
    {
        // Stays null when the reply fails validation, so callers must handle a null location.
        String location = null;
        byte[] cmd = SNMPConfigFormatter.getSystemLocationCmd();
        cmd = session.getBase().sendCommand(cmd);
        if (CommandFormatter.validate(cmd))
        {
            location = SNMPConfigFormatter.getSystemLocationFromCmd(cmd);
        }
        return location;
    }

    /**
     * sets the location of the computer system
     * 
     * @param location
     *            The new location of the computer system.
     * @return success or failure
     * @throws SPException
     *             if the command fails.
     */
    public boolean setSystemLocation(String location) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getSystemLocationCmd(location);
        cmd = session.getBase().sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * Returns the number of communities the target supports on this
     * service processor.
     * 
     * @return The number of communities supported.
     * @throws SPException
     *             if the query fails.
     */
    public int getNumberCommunitiesSupported() throws SPException
    {
        // This is a fixed constant. No command is sent to the service processor, so the declared
        // SPException never comes from here.
        return MAX_NUMBER_COMMUNITIES;
    }

    /**
     * Gets all the supported community names.
     * 
     * @return The community names.
     * @throws SPException
     *             if the query fails.
     */
    public String[] getCommunityNames() throws SPException
    {
        // Array slot i holds community i + 1. For example, communities[0] is community 1 and
        // communities[2] is community 3. A byte counter is enough because the limit is 3.
        String[] communities = new String[MAX_NUMBER_COMMUNITIES];
        for (byte i = 0; i < MAX_NUMBER_COMMUNITIES; i++)
        {
            communities[i] = getCommunityName(i + 1);
        }
        return communities;
    }

    /**
     * Given an index, returns the community name.
     * 
     * @param index
     *            The position in a target's list of communities.
     * @return The community name.
     * @throws SPException
     *             if the query fails.
     */
    public String getCommunityName(int index) throws SPException
    {
        // Out-of-range indexes are logged and rejected before any command is sent, so the service
        // processor never sees index 0 or 4.
        if ((index < 1) || (index > MAX_NUMBER_COMMUNITIES))
        {
            ASMLog.verbose.println("Please limit community index to between 1 and "
                    + MAX_NUMBER_COMMUNITIES);
            throw new DataInvalidException("Please limit community index to between 1 and "
                    + MAX_NUMBER_COMMUNITIES);
        }

        ASMLog.verbose.println("Entering SNMP.getCommunityName(" + index + ")");
        String name = null;
        byte[] cmd = SNMPConfigFormatter.getCommunityNameCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        name = SNMPConfigFormatter.getCommunityNameFromCmd(cmd);
        ASMLog.verbose.println("Leaving SNMPConfigProvider.getCommunityName(" + index + ")");
        return name;
    }


    /**
     * Sets the name of a community at a given index.
     * 
     * @param index
     *            The position in a target's list of communities.
     * @param name
     *            The community string.
     * @return success or failure
     * @throws SPException
     *             if the command fails.
     */
    public boolean setCommunityName(int index, String name) throws SPException
    {
        // This is the same 1..3 bound as getCommunityName, checked before the set command is
        // built.
        if ((index < 1) || (index > MAX_NUMBER_COMMUNITIES))
        {
            ASMLog.verbose.println("Please limit community index to between 1 and "
                    + MAX_NUMBER_COMMUNITIES);
            throw new DataInvalidException("Please limit community index to between 1 and "
                    + MAX_NUMBER_COMMUNITIES);
        }

        ASMLog.verbose.println("Entering SNMPConfigProvider.setCommunityName(" + index + ")");
        byte[] cmd = SNMPConfigFormatter.getCommunityNameCmd(index,name);
        cmd = session.getBase().sendCommand(cmd);
        return CommandFormatter.validate(cmd);
    }

    /**
     * Sets the addresses for the SNMP community.
     * Null entries are skipped.
     * @param community
     *            the index to the community attributes
     * @param addr the addresses to set, in order of their address index
     * @return always true
     * @throws SPException
     */
    public boolean setCommunityAddr(int community, byte[][] addr) throws SPException
    {
        // addr itself must not be null, because addr.length would throw NullPointerException. Null
        // entries are skipped, yet positions still hold: addr[2] always goes to address slot 3.
        // The result is true even when some slots are skipped.
        for (int i = 0; i < addr.length; i++)
        {
            if (addr[i] != null)
                setCommunityAddr(community, i+1, addr[i]);
        }
        return true;
    }    
    
    /**
     * Retrieves the addresses for a particular community
     * @param community
     * @return the addresses in the community
     * @throws SPException
     */
     public byte[][] getCommunityAddr(int community) throws SPException
    {    
        // The address count comes from the number of child entries under SPC_SNMP_CONFIG_1, less
        // one. For example, 4 child entries give 3 addresses. If no child entries are reported,
        // the count becomes -1 and the array creation throws NegativeArraySizeException.
        int numberAddresses = session.getSupportedCommands().getNumberChildEntries(Commands.SPC_SNMP_CONFIG_1);
        // one child entry is not counted as an address
        numberAddresses -= 1;
        ASMLog.info.println("SNMPConfigProvider.getCommunityAddr() " + numberAddresses + " ip addresses are supported. ");

        byte[][] addresses = new byte[numberAddresses][];
        
        // Array slot i holds address index i + 1, which is the same 1-based numbering
        // setCommunityAddr uses.
        for (int i = 0; i < numberAddresses; i++)
        {
            addresses[i] = getCommunityAddr(community, i+1);
        }
        return addresses;
    }    
    
    /**
     * Returns if the SNMP v3 agent is enabled.
     * 
     * @return <b>true</b> if the SNMP v3 agent is enabled; <b>false</b> if it is not.
     * 
     * @throws SPException if the command fails.
     */
    public boolean isV3AgentEnabled() throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getV3AgentEnabledCmd();
        cmd = session.getBase().sendCommand(cmd);
        return SNMPConfigFormatter.getV3AgentEnabledFromCmd(cmd);
    }
    
    /**
     * Sets the SNMP v3 agent status.
     * 
     * @param bEnabled True to enable the SNMP v3 agent; false to disable it. 
     * 
     * @throws SPException if the command fails.
     */
    public void setV3AgentStatus(boolean bEnabled) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getV3AgentEnabledCmd(bEnabled);
        cmd = session.getBase().sendCommand(cmd);
        CommandFormatter.validate(cmd);
    }
    
    /** 
     * Gets the user context for a given user index.
     * 
     * @param index the user's index.
     * 
     * @throws SPException if this command fails.
     */
    public String getUserContext(int index) throws SPException
    {
        // The same user index goes to both the request and the parser, so the reply is read for
        // the slot that was asked about.
        byte[] cmd = SNMPConfigFormatter.getUserContextCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return SNMPConfigFormatter.getUserContextFromCmd(cmd, index);
    }
    
    /** 
     * Sets the user context for a given user index.
     * 
     * @param index the user's index.
     * @param context the new context.
     * 
     * @throws SPException if this command fails.
     */
    public void setUserContext(int index, String context) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getUserContextCmd(index, context);
        cmd = session.getBase().sendCommand(cmd);
        // The validate result is ignored, so a rejected set is reported only if an SPException is
        // thrown along the way.
        CommandFormatter.validate(cmd);
    }
    
    /** 
     * Gets the user's current authentication protocol.
     * 
     * @param index the user's index.
     * 
     * @throws SPException if this command fails.
     */
    public byte getUserAuthenticationProtocol(int index) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getUserAuthenticationProtocolCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return SNMPConfigFormatter.getUserAuthenticationProtocolFromCmd(cmd, index);
    }
    
    /** 
     * Sets the user authentication protocol for a given user index.
     * 
     * @param index the user's index.
     * @param authProt the new authentication protocol.
     * 
     * @throws SPException if this command fails.
     */
    public void setUserAuthenticationProtocol(int index, byte authProt) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getUserAuthenticationProtocolCmd(index, authProt);
        cmd = session.getBase().sendCommand(cmd);
        CommandFormatter.validate(cmd);
    }
    
    /** 
     * Gets the user's current privacy protocol.
     * 
     * @param index the user's index.
     * 
     * @throws SPException if this command fails.
     */
    public byte getUserPrivacyProtocol(int index) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getUserPrivacyProtocolCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return SNMPConfigFormatter.getUserPrivacyProtocolFromCmd(cmd, index);
    }
    
    /** 
     * Sets the user privacy protocol for a given user index.
     * 
     * @param index the user's index.
     * @param privProt the new privacy protocol.
     * 
     * @throws SPException if this command fails.
     */
    public void setUserPrivacyProtocol(int index, byte privProt) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getUserPrivacyProtocolCmd(index, privProt);
        cmd = session.getBase().sendCommand(cmd);
        CommandFormatter.validate(cmd);
    }
    
    /** 
     * Sets the user privacy password for a given user index.
     * 
     * @param index the user's index.
     * @param password the new password.
     * 
     * @throws SPException if this command fails.
     */
    public void setUserPrivacyPassword(int index, String password) throws SPException
    {
        // The password is placed in the command bytes as given. Nothing here checks its length or
        // content.
        byte[] cmd = SNMPConfigFormatter.getUserPrivacyPasswordCmd(index, password);
        cmd = session.getBase().sendCommand(cmd);
        CommandFormatter.validate(cmd);
    }
    
    /** 
     * Gets the IP address or host name of the computer that SNMP traps
     * are sent to.
     * 
     * @param index the user's index.
     * 
     * @throws SPException if this command fails.
     */
    public String getUserTrapAddress(int index) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getUserTrapAddressCmd(index);
        cmd = session.getBase().sendCommand(cmd);
        return SNMPConfigFormatter.getUserTrapAddressFromCmd(cmd, index);
    }

    /** 
     * Sets the user trap address or host name of the computer 
     * that you would like to send SNMP traps.
     * 
     * @param index the user's index.
     * @param address the IP address or Host name to send traps.
     * 
     * @throws SPException if this command fails.
     */
    public void setUserTrapAddress(int index, String address) throws SPException
    {
        byte[] cmd = SNMPConfigFormatter.getUserTrapAddressCmd(index, address);
        cmd = session.getBase().sendCommand(cmd);
        CommandFormatter.validate(cmd);
    }


}
