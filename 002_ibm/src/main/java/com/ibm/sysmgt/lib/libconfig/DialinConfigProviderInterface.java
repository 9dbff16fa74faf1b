package com.ibm.sysmgt.lib.libconfig;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Calendar;
import java.util.Set;

/**
 * The provider exchanges dialin user data with the MP, for one entry or for all entries at once,
 * and most calls report device failures through SPException.
 */
public interface DialinConfigProviderInterface {

	/**
	 * Gets the number of dialin entries supported by the device.
	 * @return the number of dialin entries supported by the device
	 */
	public int getNumberSupported() throws SPException;

	/**
	 * Gets all of the dialin config data available for the device.
	 * Data is returned in an array of DialinConfig's (one object in the array
	 * for each dialin configuration) where each includes supported authority
	 * levels for that user.
	 * @return all of the dialin config data available for the device
	 */
	public DialinConfig[] getDialinEntries() throws SPException;

	/**
	 * Gets dialin config data info for the dialin entry specified.
	 * Gets the supported authority levels for that user.
	 * @param entryNumber the number of the dialin config entry
	 * @param dialinConfig the configuration data to be updated
	 * @return the dialin config data info for the dialin entry specified,
	 * including supported authority levels for that user
	 */
	public DialinConfig getDialinEntry(int entryNumber,
					DialinConfig dialinConfig) throws SPException;

	/**
	 * Gets the dialin config data info for the dialin entry specified.
	 * Does not get the supported authority levels for that user.
	 * @param entryNumber the number of the dialin config entry
	 * @return the dialin config data info for the dialin entry specified
	 */
	public DialinConfig getDialinEntry(
		int entryNumber) throws SPException;

	/**
	 * Sets a dialin entry's data in the MP through a call with an DialinConfig object.
	 * @param entryNumber the entry number of the dialin user to be set
	 * @param dialinConfig an DialinConfig object containing the config data to set
	 *								the device to
	 * @return true if successful, false if not
	 */
	public boolean setDialinEntry(int entryNumber,
							DialinConfig dialinConfig) throws SPException;

	/**
	 * Gets all of the dialin user names.
	 * @return all of the dialin user names
	 */
	public String[] getID()
	throws SPException;

	/**
	 * Gets the dialin user name for the dialin entry specified.
	 * @param entryNumber the dialin number
	 * @return the dialin user name
	 */
	public String getID(int entryNumber)
	throws SPException;

	/**
	 * Sets dialin user names.
	 * @param names a String array of values for all the entries
	 * @return true if successful, false if not
	 */
	public boolean setID(String[] names)
	throws SPException;

	/**
	 * Sets a single dialin user name.
	 * @param entryNumber the number of dialin config entry
	 * @param name value to set as that entries dialin user name
	 * @return true if successful, false if not
	 */
	public boolean setID(int entryNumber, String name)
	throws SPException;

	/**
	 * Gets all the passwords of the dialin users.
	 * @return a String array of all the passwords
	 */
	public String[] getPassword()
	throws SPException;

	/**
	 * Gets the dialin user password for the given dialin array element number.
	 * @param entryNumber the array element number of the dialin user
	 * @return the dialin password value for the index in the array specified
	 */
	public String getPassword(int entryNumber)
	throws SPException;
	/**
	 * Sets the dialin user passwords, starting with the 0th element
	 * of the array.
	 * @param password a String array of passwords to set
	 * @return true if successful, false if not
	 */
	public boolean setPassword(String[] password)
	throws SPException;

	/**
	 * Sets a single dialin user password.
	 * @param entryNumber a dialin entry number
	 * @param password value to set as that entries dialin user password
	 * @return true if successful, false if not
	 */
	public boolean setPassword(int entryNumber, String password)
	throws SPException;

	/**
	 * Gets all the last login times and dates of each dialin user.
	 * @return an array of the last login times and dates of each dialin user
	 */
	public Calendar[] getLastLoginTime()
	throws SPException;

	/**
	 * Gets the last login time and date of a dialin user.
	 * @param entryNumber array element number of the entry
	 * @return the last login time and date of a dialin user
	 */
	public Calendar getLastLoginTime(int entryNumber)
	throws SPException;

	/**
	 * Sets the last login times and dates for the dialin entries supported,
	 * starting with the 0th element of the array.
	 * @param lastLoginTimes an array of Calendar values for all the
	 *		last login times and dates of each dialin user entry
	 * @return true if successful, false if not
	 */
	public boolean setLastLoginTime(Calendar[] lastLoginTimes)
	throws SPException;
	/**
	 * Sets a single dialin configuration user last login time and date.
	 * @param entryNumber the dialin entry number
	 * @param lastLoginTime value to set as that entries
	 *		login time and date
	 * @return true if successful, false if not
	 */
	public boolean setLastLoginTime(int entryNumber,
					Calendar lastLoginTime)
	throws SPException;

	/**
	 * Gets all the dialin user authority levels.
	 * @return an array containing a set of authority levels for each dialin user
	 */
	public Set[] getAuthorityLevels()
	throws SPException;

	/**
	 * Gets the dialin user authority levels for the given entry number.
	 * @param entryNumber the entry number corresponding to the desired entry
	 * @return a set containing the authority levels of the given entry
	 */
	public Set getAuthorityLevels(int entryNumber)
	throws SPException;
    /**
     * Sets the dialin authority levels of all dialin entries supported
     * to the values for the array provided.
     * @param dialinEntries an array of authority level sets to be the new authority
     *      levels to be set as the configuration for each dialin entry
     * @return true if successful, false if not
     */
    public boolean setAuthorityLevels(Set[] dialinEntries)
	throws SPException;
	/**
	 * Sets the dialin authority levels of the dialin entry specified.
	 * @param entryNumber the dialin entry number to set the new data to
	 * @param authorityLevels a set of authority levels to be the new authority levels
	 *          to be set as the configuration for the dialin entry
	 * @return true if successful, false if not
	 */
	public boolean setAuthorityLevels(int entryNumber,
					Set authorityLevels)
	throws SPException;

	/**
	 * Gets all of the dialin user dail back status enabled.
	 * @return an array containing the status of the dial back enabled of each dialin user
	 */
	public boolean[] isDialBackEnabled()
	throws SPException;

	/**
	 * Gets the dial back status enabled for the given dialin entry.
	 * @param entryNumber the entry number of the desired dialin entry
	 * @return the dial back status enabled for the given dialin entry
	 */
	public boolean isDialBackEnabled(int entryNumber)
	throws SPException;
	/**
	 * Sets all the dial back status enabled for every dialin entry, using
	 * the elements of the dialbackEnabled array provided.
	 * @param dialbackEnabled an array of boolean values, true if dialback is enabled,
	 *			false if not. One value for each dialin entry
	 * @return true if successful, false if not
	 */
	public boolean isDialBackEnabled(boolean[] dialbackEnabled)
	throws SPException;
	/**
	 * Sets the dial back status enabled for the specified dialin entry.
	 * @param entryNumber the entry to set the new status to
	 * @param dialbackEnabled true if the value is to be set to enabled,
	 *				false if not.
	 * @return true if successful, false if not
	 */
	public boolean isDialBackEnabled(int entryNumber,
                                    boolean dialbackEnabled)
	throws SPException;

	/**
	 * Gets all of the dial back numbers for all the dialin entries
	 * @return an array of dial back numbers for the dialin entries
	 */
	public String[] getDialbackNumber()
	throws SPException;

	/**
	 * Gets the dial back number for a single dialin entry.
	 * @param entryNumber the entry number of the dialin entry
	 * @return the dial back number for the given dialin entry
	 */
	public String getDialbackNumber(int entryNumber)
	throws SPException;
	/**
	 * Sets all the dial back numbers for every dialin entry, using the
	 * elements of the dialbackNumber array provided.
	 * @param dialbackNumber an array of dial back numbers, for each for every
	 *					dialin entry.
	 * @return true if successful, false if not
	 */
	public boolean setDialbackNumber(String[] dialbackNumber)
	throws SPException;
	/**
	 * Sets the dial back number for the specified dialin entry.
	 * @param entryNumber the entry to set the new dial back number to
	 * @param dialbackNumber the dial back number to set
	 * @return true if successful, false if not
	 */
	public boolean setDialbackNumber(int entryNumber,
							String dialbackNumber)
	throws SPException;
}
