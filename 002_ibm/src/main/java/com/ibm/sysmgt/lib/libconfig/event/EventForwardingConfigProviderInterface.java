package com.ibm.sysmgt.lib.libconfig.event;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This class represents the event forwarding configurations.  Events can be
 * forwarded as dialouts to a remote device, or they can be forwarded as alerts
 * to other devices.
 */
public interface EventForwardingConfigProviderInterface
{
	/**
	 * Get an array containing all possible strategies supported by this MP
	 * These are constants defined in the EventForwardingEntry class.
	 * @return an array containing all possible strategies supported by this MP
	 */
	public byte[] getSupportedStrategies()
	throws SPException;

    /**
     * This returns the entry indices whose settings can be changed.
     */
    public int[] getChangeableIndices()
    throws SPException;
	/**
	 * Gets an array of all of the event forwarding entries
	 * @return array of event forwarding entries representing currently set entries
	 */
	public EventForwardingEntry[] getStrategyEntryTable()
	throws SPException;
	/**
	 * Sets the entire table of strategy entries to the values for the
	 * entries array provided.
	 * @param entries an array of strategy entries to be set as the
	 * configuration for the entries
	 * @return true if successful, false if not
	 */
	public boolean setStrategyEntryTable(EventForwardingEntry[] entries)
	throws SPException;
	/**
	 * Gets a strategy entry in the MP through a call to the
	 * provider object.
	 * @param entryNumber the entry number to be retreived
	 * @return the strategy entry requested.
	 * NOTE: Result will be null if the provider can not fullfill the request.
	 */
	public EventForwardingEntry getStrategyEntry(int entryNumber)
	throws SPException;
	/**
	 * Updates an event forwarding entry strategy entry in the MP
	 * through a call to the provider object.
	 * @param strategyEntry the new entry data that will replace a currently
	 *     existing entry with the same entry number.
	 * @return true if successful, false if not
	 */
	public boolean updateTableEntry(EventForwardingEntry strategyEntry)
	throws SPException;
    /**
	 * Deletes an event forwarding entry table entry strategy entry in the MP
	 * through a call to the provider object.
     * @param entryNumber the entry number to be deleted.
     * @return true if successful, false if not
	 */
    public boolean deleteTableEntry(int entryNumber)
    throws SPException;

	/**
	 * Gets an array which indicates the validity of the entries in the
	 * strategy entry table, starting with element index 0.
	 * @return array of flags indicating entry validity
	 */
	public boolean[] getValidEntryTable()
	throws SPException;

	/**
	 * Gets the login names for all entries that are using the management
	 * software modem notification strategy.
	 * The array starts with element index 0.
	 * @return an array of login ID strings.
     * @exception SPException If an exception is encounterd
	 */
	public String[] getLoginId()
	throws SPException;

	/**
	 * Gets the login id for an entry that is using the management software
     * modem notification strategy.
	 * @param entryNumber the entry number of the desired state
	 * @return an login ID strings.
     * @exception SPException If an exception is encounterd
	 */
	public String getLoginId(int entryNumber)
	throws SPException;
	/**
	 * Sets the login ids for the entries starting with the 0th entry. Assumes
     * values are set sucessfully in the order given until the first failure.
	 * @param names the names to change all of the entries too starting with
     * index 0.
	 * @return an array indicating which entries were set sucessfully.
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setLoginId(String names[])
	throws SPException;
	/**
	 * Sets a login ids for a single entry.
	 * @param entryNumber the entry number of the desired user
	 * @param name the new name to change the entry too.
	 * @return true if successful, false if not.
     * @exception SPException If an exception is encounterd
	 */
	public boolean setLoginId(int entryNumber, String name)
	throws SPException;
	/**
	 * Sets the login passwords for the entries starting with the 0th entry.
     * Will Assume that values are set sucessfully in the order given until the
     * first failure.
	 * @param loginPassword the passwords to change all of the entries too
     * starting with index 0.
	 * @return an array indicating which entries were set sucessfully.
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setLoginPassword(String loginPassword[])
	throws SPException;
	/**
	 * Sets a single login password for a single entry.
	 * @param entryNumber the entry number of the desired user
	 * @param loginPassword the password to change the entry too
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setLoginPassword(int entryNumber, String loginPassword)
	throws SPException;
    /**
     * Mark the event forwarding entry with the specified entry number as being
     * invalid.
     * @param entryNumber the entry number to mark invalid.
     * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
     */
    public boolean setInvalid(int entryNumber)
    throws SPException;

	/**
	 * Gets the status of all the entries in the array of strategy
	 * entries currently set.
	 * Each element corresponds to the indexed element in the strategy entry
	 * table
	 * @return an array of bytes representing the states of each entry
     * @exception SPException If an exception is encounterd
	 */
	public byte[] getStatus()
	throws SPException;

	/**
	 * Gets the status of the strategy entry specified.
	 * @param entryNumber the entry number of the desired state
	 * @return a byte which has the value of the state of the specified entry
     * @exception SPException If an exception is encounterd
	 */
	public byte getStatus(int entryNumber)
	throws SPException;

	/**
	 * Sets the status of all of the entries starting with the 0th entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param statuses the status to set all of the entries to starting
     * at index 0.
	 * @return an array indicating which entries were set successfully
     * @exception SPException If an exception is encounterd.
	 */
	public boolean[] setStatus(byte statuses[])
	throws SPException;

	/**
	 * Sets the status of a strategy entry specified.
	 * @param entryNumber the entry number of the desired user
	 * @param status the status to set the entry to
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd.
	 */
	public boolean setStatus(int entryNumber, byte status)
	throws SPException;
	/**
	 * Sets the enabled state of all of the strategy
     * entries starting with the 0th entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param enabled the enabled state to set to all of the entries starting
     * at index 0.
	 * @return an array indicating which entries were set successfully
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setEnabled(boolean enabled[])
	throws SPException;

	/**
	 * Sets the enabled state of the strategy entry specified.
	 * @param entryNumber the entry number of the desired user
	 * @param enabled the enabled state to set the entry to
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setEnabled(int entryNumber, boolean enabled)
	throws SPException;

	/**
	 * Gets the critical only state of all of the strategy entries starting with the
     * 0th entry.
	 * Each element corresponds to the indexed element in the strategy entry table
	 * @return an array of booleans representing the states of each entry
     * starting at index 0.
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] hasCriticalEventsOnly()
	throws SPException;

	/**
	 * Gets the critical only state of the strategy entry specified.
	 * @param entryNumber the entry number of the desired state
	 * @return a boolean containing the state of the specified entry
     * @exception SPException If an exception is encounterd
	 */
	public boolean hasCriticalEventsOnly(int entryNumber)
	throws SPException;

	/**
	 * Sets the critical only state of all of the strategy entries
     * starting with the 0th entry, using a masking array to indicate if a
     * filed should be changed if the maskingArray is null then all values are
     * changed,
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param criticalEventsOnly the critical only state to set all of the entries to
     * starting at index 0 of the array.
	 * @param maskingArray flags indicating which entries should be changed
	 * @return an array indicating which entries were set sucessfully
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setCriticalEventsOnly(boolean criticalEventsOnly[],
                                            boolean maskingArray[])
	throws SPException;

	/**
	 * Sets the critical state of the strategy entry specified.
	 * @param entryNumber the entry number of the desired user
	 * @param criticalEventsOnly the critical only state to set the entry to
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setCriticalEventsOnly(int entryNumber, boolean criticalEventsOnly)
	throws SPException;

	/**
	 * Gets the strategy of each strategy entry.
	 * Each element corresponds to the indexed element in the strategy entry table
	 * @return an array of bytes representing the strategy type of each entry
     * @exception SPException If an exception is encounterd
	 */
	public byte[] getStrategy()
	throws SPException;

	/**
	 * Gets the strategy  of the strategy entry specified.
	 * @param entryNumber the entry number of the desired strategy
	 * @return  the strategy of the specified entry
     * @exception SPException If an exception is encounterd
	 */
	public byte getStrategy(int entryNumber)
	throws SPException;

	/**
	 * Sets the strategy type of all of the strategy entries starting from the
     * 0th entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param strategies strategies of all of the entries starting at array element 0.
	 * @return an array indicating which entries were set successfully
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setStrategy(byte strategies[])
	throws SPException;

	/**
	 * Sets the strategy type entry specified.
	 * @param entryNumber the entry number of the desired user
	 * @param strategy the strategy to set the entry to, must be supported
     * by the MP
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setStrategy(int entryNumber, byte strategy)
	throws SPException;

	/**
	 * Sets the phone number of all of the strategy entries starting from the 0'th
     * entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param phoneNumbers phone numbers of all of the entries starting at array element 0.
	 * @return an array indicating which entries were set successfully
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setPhoneNumber(String phoneNumbers[])
	throws SPException;

	/**
	 * Sets the phone number of the strategy entry specified.
	 * @param entryNumber the entry number of the desired user
	 * @param phoneNumber the string of the phone number for the entry, must
     * be a value supported by the MP
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setPhoneNumber(int entryNumber, String phoneNumber)
	throws SPException;

	/**
	 * Gets the currently set descriptions of all of the strategy entries.
	 * Each element corresponds to the indexed element in the strategy entry
     * table starting with index zero.
	 * @returns a list of descriptions
	 */
	public String[] getDescription()
	throws SPException;

	/**
	 * Gets the currently set description of the specified strategy entry.
	 * @param entryNumber the entry number of the desired user, starting
     * with index 0.
	 * @return a string containing the description of the specified entry
     * @exception SPException If an exception is encounterd
	 */
	public String getDescription(int entryNumber)
	throws SPException;

	/**
	 * Sets the descriptions for the strategy entries
     * starting with array index 0.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param descriptions array of descriptions for the entries starting with
     * array index 0.
     * @return an array describing which descriptions were set successfully
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setDescription(String descriptions[])
	throws SPException;

	/**
	 * Sets the description for a strategy entry.
	 * @param entryNumber the entry number of the desired user, starting
     * with index 0
	 * @param description the description string for the entry
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setDescription(int entryNumber, String description)
	throws SPException;

	/**
	 * Gets the currently set ip addresses of all of the strategy entries.
	 * Each element corresponds to the indexed element in the strategy entry
     * table.
	 * @returns a list of ip addresses
     * @exception SPException If an exception is encounterd
	 */
	public byte[][] getIPAddress()
	throws SPException;

	/**
	 * Gets the currently set ip addresses of the specified strategy entry.
	 * @param entryNumber the entry number of the desired user, starting with
     * index 0
	 * @return a byte[] containing the ipaddress of the specified entry
     * @exception SPException If an exception is encounterd
	 */
	public byte[] getIPAddress(int entryNumber)
	throws SPException;

	/**
	 * Sets the IP addresses of all of the strategy entries starting with the 0th entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param ipAddresses arrays of ip addresses starting with array element
     * 0
     * @return an array describing whether or not valves were set or not
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setIPAddress(byte ipAddresses[][])
	throws SPException;

	/**
	 * Sets the IP address for a specific entry starting with the 0th entry.
	 * @param entryNumber the entry number of the desired user
	 * @param ipAddress an array conatininng the ipaddress of the specified
     * entry
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setIPAddress(int entryNumber, byte ipAddress[])
	throws SPException;

	/**
	 * Sets the IP addresses of all of the alert entries starting with the 0th entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param ipAddresses arrays of ip addresses starting with array index 0
     * @returns a boolean array indicating which setters were sucessful.
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setIPAddress(String ipAddresses[])
	throws SPException;

	/**
	 * Sets the IP address for a specific entry starting with the 0th entry.
	 * @param entryNumber the entry number of the desired user
	 * @param ipAddress an ipaddress of the specified entry
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setIPAddress(int entryNumber, String ipAddress)
	throws SPException;

    /**
	 * Gets the pager pins for all entries.  The returned array ordering
     * corresponds to the indexed entries starting with 0.
	 * @returns the pager pins of all entries
     * @exception SPException If an exception is encounterd
	 */
	public int[][] getPagerPin()
	throws SPException;
	/**
	 * Gets the pager pin of the strategy entry specified.
	 * @param entryNumber the entry number of the desired user
	 * @return the pager pin
     * @exception SPException If an exception is encounterd
	 */
	public int[] getPagerPin(int entryNumber)
	throws SPException;
	/**
	 * Sets pager pin for strategy entries starting from the 0th entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param pagerPins array of pager pins of all the entries of the
     * strategy entry table starting at array element 0.
     * @exception SPException If an exception is encounterd
     * @return a boolean array of values indicating whether a set fail or not
	 */
	public boolean[] setPagerPin(int pagerPins[][])
	throws SPException;
	/**
	 * Sets pager pin for a strategy entry starting from the 0th entry
     *
	 * @param entryNumber the entry number of the desired user
	 * @param pagerPin the pagerPin of the entry for that particular entry
     *
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setPagerPin(int entryNumber, int pagerPin[])
	throws SPException;
    /**
     * These take the pin as a String, where the other overloads take an int array.
     * EventForwardingEntry.setPagerPin accepts only a pin that Integer.parseInt can read.
     */
    public boolean[] setPagerPin(String[] pagerPins)
    throws SPException;
    public boolean setPagerPin(int index, String pagerPin)
    throws SPException;


	/**
	 * Gets the email address for all the entries starting with entry with
     * index 0.
	 * @return a string array of email addresses for entries starting with
     * index 0.
     * @exception SPException If an exception is encounterd
	 */
	public String[] getEmailAddress()
	throws SPException;
	/**
	 * Gets the email address of the entry specified.
	 * @param entryNumber the entry number of the desired user
	 * @return the email address string.
     * @exception SPException If an exception is encounterd
	 */
	public String getEmailAddress(int entryNumber)
	throws SPException;

	/**
	 * Sets the email address for a all entries starting at the 0th entry.
     * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param emailIds an array of strings corresponding to email addresses
     * starting with index 0.
	 * @return a boolean array of valued indicating success or failure of a
     * set
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setEmailAddress(String emailIds[])
	throws SPException;

	/**
	 * Sets the email address of the specified entry.
	 * @param entryNumber the entry number of the desired entry
	 * @param emailId the email address to set
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setEmailAddress(int entryNumber, String emailId)
	throws SPException;

	//-------- PPP ------------------
	/**
	 * Gets the PPP Login Id for all the entries starting with entry with
     * index 0.
	 * @return a string array of PPP login ids for entries starting with
     * index 0.
     * @exception SPException If an exception is encounterd
	 */
	public String[] getPPPLoginId()
	throws SPException;
	/**
	 * Gets the PPP Login Id of the entry specified. Entries start with index 0.
	 * @param entryNumber the entry number of the desired entry
	 * @return the PPP Login id string.
     * @exception SPException If an exception is encounterd
	 */
	public String getPPPLoginId(int entryNumber)
	throws SPException;

	/**
	 * Sets the PPP Login Id for a all entries starting from the 0th entry.
     * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param pppLoginIds an array of strings corresponding to PPP login ids
     * starting with index 0.
	 * @return a boolean array of valued indicating success or failure of a
     * set
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setPPPLoginId(String pppLoginIds[])
	throws SPException;

	/**
	 * Sets the PPP Login Id of the specified entry.
	 * @param entryNumber the entry number of the desired entry
	 * @param pppLoginId the PPP login id to set
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setPPPLoginId(int entryNumber, String pppLoginId)
	throws SPException;

	/**
	 * Gets the PPP Password for all the entries starting with entry with
     * index 0.
	 * @return a string array of PPP passwords for entries starting with
     * index 0.
     * @exception SPException If an exception is encounterd
	 */
	public String[] getPPPPassword()
	throws SPException;
	/**
	 * Gets the PPP Password of the entry specified.
     * Entries start with index 0.
	 * @param entryNumber the entry number of the desired user
	 * @return the PPP Password string.
     * @exception SPException If an exception is encounterd
	 */
	public String getPPPPassword(int entryNumber)
	throws SPException;

	/**
	 * Sets the PPP Password for a all entries starting from the 0th entry.
	 * Assumes that values are set successfully in the order
	 * given until the first failure.
	 * @param pppPasswords an array of strings corresponding to PPP passwords
     * starting with index 0.
	 * @return a boolean array of valued indicating success or failure of a
     * set
     * @exception SPException If an exception is encounterd
	 */
	public boolean[] setPPPPassword(String pppPasswords[])
	throws SPException;

	/**
	 * Sets the PPP Password of the specified entry.
	 * @param entryNumber the entry number of the desired entry
	 * @param pppPassword the PPP password to set
	 * @return true if successful, false if not
     * @exception SPException If an exception is encounterd
	 */
	public boolean setPPPPassword(int entryNumber, String pppPassword)
	throws SPException;

}
