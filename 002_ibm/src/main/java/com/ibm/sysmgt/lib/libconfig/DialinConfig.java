package com.ibm.sysmgt.lib.libconfig;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class DialinConfig {
	// types of access privileges that can be set for
	//an authority level
	public static final String AUTH_LEVEL_READ_ONLY = "readonly";
	/**
	 * Setting readonly through isReadOnly(false) replaces every level with this one, so a caller
	 * that wants finer levels has to use setAuthorityLevels instead.
	 */
	public static final String AUTH_LEVEL_SUPERVISOR = "supervisor";
	public static final String AUTH_LEVEL_OPERATOR = "operator";
	/**
	 * These strings are compared with equals through Set.contains, so the spelling of each value
	 * has to match what the provider puts into the sets.
	 */
	public static final String AUTH_LEVEL_DENY_ALWAYS = "denyall";
	public static final String AUTH_LEVEL_NETW_AND_SEC = "network";
	public static final String AUTH_LEVEL_USER_MGMT = "usermgt";
	public static final String AUTH_LEVEL_REMCON = "remoteconsole";
	public static final String AUTH_LEVEL_REMCON_VIRTMEDIA = "remotemedia";
	public static final String AUTH_LEVEL_SRV_POWER = "remoteserver";
	public static final String AUTH_LEVEL_BASIC_CFG = "basic";
	public static final String AUTH_LEVEL_CLEAR_LOGS = "clearlogs";
	public static final String AUTH_LEVEL_ADV_CFG = "advanced";

	// special combination of authority levels that
	// is equivalent to "operator" access
	public static final Set OPERATOR_EQUIVALENT_AUTHORITIES = new HashSet();
	static {
		// This set holds clearlogs and remoteserver together. Code that tests a user's levels
		// against it can treat that pair as the same as operator.
		OPERATOR_EQUIVALENT_AUTHORITIES.add(AUTH_LEVEL_CLEAR_LOGS);
		OPERATOR_EQUIVALENT_AUTHORITIES.add(AUTH_LEVEL_SRV_POWER);
	}

	// the entry number of this dialin user
	protected int entryNumber;
	// if any changes have been done
	protected boolean bChanged;
	// dialin id - user login id
	protected String id;
	// dialin password - user login password
	protected String password;
	// last login time and date
	protected Calendar lastLoginTime;
	// authority levels
	protected Set authorityLevels = new HashSet();
	// supported authority levels
	protected Set supportedAuthorities = new HashSet();
	// if dial back is enabled
	protected boolean bDialbackEnabled = false;
	// dialback number if dial back is enabled
	protected String dialbackNumber;

    // Bit flags describing the state of the account, held in accountbitmask.
    public static final int ACCOUNT_NORMAL_ACCOUNT = 0;
    /**
     * The flags are powers of two so that several can be ORed into accountbitmask. For example, 1
     * | 4 = 5 means the ID and the authorities cannot be edited.
     */
    public static final int ACCOUNT_CAN_NOT_EDIT_ID = 1;
    public static final int ACCOUNT_CAN_NOT_EDIT_PASSWORD = 2;
    public static final int ACCOUNT_CAN_NOT_EDIT_AUTHORITIES = 4;
    /**
     * A mask of 0 (ACCOUNT_NORMAL_ACCOUNT) means that none of the flags below is set.
     */
    public static final int ACCOUNT_ACCOUNT_NOT_IN_USE = 8;
    public static final int ACCOUNT_DO_NOT_KNOW_IF_ACCOUNT_IN_USE = 16;
    public static final int ACCOUNT_ERROR_GETTING_ACCOUNT = 32;
    protected int accountbitmask = 0;

    /**
     * This is public and not tracked by bChanged. It records only whether dialback can be offered,
     * which is separate from bDialbackEnabled.
     */
    public boolean bDialbackSupported = false;


    /**
     * A new entry starts unchanged, with a null ID, password and login time, no authority levels
     * and dialback disabled.
     */
    public DialinConfig (int _entryNumber) {
		entryNumber = _entryNumber;
		bChanged = false;
		authorityLevels =  new HashSet();
	}
	// helper functions
	// change status of bChanged
	public boolean isChanged() {
		return bChanged;
	}
	/**
	 * This overload is the setter that matches isChanged(). Every data setter below calls it with
	 * true before it stores its value.
	 */
	public void isChanged(boolean _bChanged) {
		bChanged = _bChanged;
	}
	// getting and setting entry number
	public int getEntryNumber() { return entryNumber; }
	/**
	 * Changing the entry number, the supported authorities or the account mask does not mark the
	 * entry as changed.
	 */
	public void setEntryNumber(int num) { entryNumber = num; }
	// get and set ID
	public String getID() {	return id; }
	public void setID(String _id) {
		isChanged(true);
		id = _id;
	}
	// get and set password
	public String getPassword() { return password; }
	public void setPassword(String _password) {
		isChanged(true);
		password = _password;
	}
	// get and set time and date of last login
	public Calendar getLastLoginTime() { return lastLoginTime; }
	public void setLastLoginTime(Calendar _lastLoginTime) {
		isChanged(true);
		lastLoginTime = _lastLoginTime;
	}
    /**
     * Gets the list of privilege names supported by the MP.
     */
    public Set getSupportedAuthorities() {
        // Callers get a copy, so editing the returned set does not alter this entry.
        return new HashSet(supportedAuthorities);
    }
    /**
     * Sets the list of privilege names supported by the MP.
     */
    public void setSupportedAuthorities(Set _supportedAuthorities) {
        // The caller's set is stored as given, not copied.
        supportedAuthorities = _supportedAuthorities;
    }
	// get and set authority levels
	public Set getAuthorityLevels() { return authorityLevels; }
	/**
	 * The caller's set is stored as given, so later edits the caller makes to that set will show
	 * through here.
	 */
	public void setAuthorityLevels(Set _authorityLevels) {
		isChanged(true);
		authorityLevels = _authorityLevels;
	}
	// get and set if user is readonly
	public boolean isReadOnly() {
		// This is true whenever readonly is in the set, even if other levels are present with it.
		return authorityLevels.contains(AUTH_LEVEL_READ_ONLY);
	}
	/**
	 * This clears all existing levels first, so any combination is lost. The result is exactly one
	 * level: readonly or supervisor.
	 */
	public void isReadOnly(boolean _bReadOnly) {
		isChanged(true);
		authorityLevels.clear();
		if(_bReadOnly) {
			authorityLevels.add(AUTH_LEVEL_READ_ONLY);
		}
		else {
			authorityLevels.add(AUTH_LEVEL_SUPERVISOR);
		}
	}
	// get and set dialback enabled
	public boolean isDialBackEnabled() {
		return bDialbackEnabled;
	}
	/**
	 * Changing this flag does not clear dialbackNumber.
	 */
	public void isDialBackEnabled(boolean _bDialbackEnabled) {
		isChanged(true);
		bDialbackEnabled = _bDialbackEnabled;
	}
	// get and set dialback number if dial back is enabled
	public String getDialbackNumber() { return dialbackNumber; }
	public void setDialbackNumber(String _dialbackNumber) {
		isChanged(true);
		dialbackNumber = _dialbackNumber;
	}
    /**
     * The mask is stored as given, and nothing is checked against the ACCOUNT_ flags.
     */
    public void setAccountBitMask(int mask) {
        this.accountbitmask = mask;
    }

    public int getAccountBitMask() {
        return this.accountbitmask;
    }
}
