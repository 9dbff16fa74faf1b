package com.ibm.sysmgt.lib.libconfig.event;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.debug.ASMLog;

/**
 * An entry holds one alert destination. Each field applies only to certain strategies, and an
 * accessor throws DataInvalidException when the current strategy does not use its field. For that
 * reason setStrategy has to be called before the strategy-specific setters.
 */
public class EventForwardingEntry {

    // Constants

    public static final byte MAX_NUM_STRATEGIES = 9;

    /**
     * The codes do not follow the order of declaration: EMAIL_LAN is 5 and SNMP_PPP is 6. Nine
     * real codes run from 0 to 8, which matches MAX_NUM_STRATEGIES.
     */
    public static final byte STRATEGY_PAGER_NUMERIC = 0;
    public static final byte STRATEGY_PAGER_ALPHANUMERIC = 1;
    public static final byte STRATEGY_MGMT_SOFTWARE_MODEM = 2;
    public static final byte STRATEGY_MGMT_SOFTWARE_LAN = 3;
    public static final byte STRATEGY_SNMP_LAN = 4;
    public static final byte STRATEGY_SNMP_PPP = 6;
    public static final byte STRATEGY_EMAIL_LAN = 5;
    public static final byte STRATEGY_EMAIL_PPP = 7;
    public static final byte STRATEGY_MGMT_SOFTWARE_32BIT = 8;
    /**
     * isValidStrategy rejects this value, so it can never be set through setStrategy.
     */
    public static final byte STRATEGY_NULL = -1;

    /**
     * The status field starts at STATUS_NULL (-1) until a status is set.
     */
    public static final byte STATUS_INVALID = 0;
    public static final byte STATUS_DISABLED = 1;
    public static final byte STATUS_ENABLED = 2;
    public static final byte STATUS_NULL = -1;

    /**
     * ivar used to hold status code of strategy entry, should be one of the
     * STATUS_* constant values defined.
     */
    protected byte status = -1;
    /**
     * phoneNumber supported in the strategy (if appropriate, else null)
     */
    protected String phoneNumber = null;
    /**
     * pagerPin for pager strategies (if appropriate, else null)
     */
    protected String pagerPin = null;
    /**
     * ipAddress to use for strategy if LAN based (if appropriate, else null)
     */
    protected String ipAddress = null;
    /**
     * description of strategy entry
     */
    protected String description = null;
    /**
     * strategy code to use for connection;  must be one of the byte
     * constant values defined in the EventForwardingEntry class
     */
    protected byte strategy = 0;
    /**
     * array table entry number (unique to identify this strategy)
     */
    protected int entryId = 0;
    /**
     * login id used in the dialout strategy
     */
    protected String loginId = null;
    /**
     * login password used in the dialout strategy
     */
    protected String loginPassword = null;
    /**
     * email address
     */
    protected String emailAddress = null;
    /**
     * The critical only indicator.
     */
    protected boolean criticalEventsOnly = false;

    /**
     * The PPP userID for strategies which use PPP
     */
    protected String pppLoginId = null;
    /**
     * The PPP userID password for strategies which use PPP
     */
    protected String pppPassword = null;
    /**
    * Whether the description string can be edited for this entry
    */
    protected boolean bDescriptionIsEditable = true;

    /**
     * Gets the entryId of this EventForwardingEntry. Entry is is a unique ID
     * in the array of resources of this type, represents non-editable array
     * index for resource
     * @return the EntryId of this EventForwardingEntry.
     */
    public int getEntryId()
    {
        return entryId;
    }

    /**
     * Sets the entryId of this EventForwardingEntry. Entry is is a unique ID
     * in the array of resources of this type, represents non-editable array
     * index for resource
     */
    public void setEntryId(int entryId)
    {
        this.entryId = entryId;
    }

    /**
     *  Get the login Id corresponding to the dialinset if one is supported.
     * @return login Id of the dialin set
     * @throws DataInvalidException if the strategy does not use a login Id
     */
    public String getLoginId() throws DataInvalidException {
        // Only the modem strategy has a login. Any other strategy throws an exception instead of
        // returning null.
        if (strategy == STRATEGY_MGMT_SOFTWARE_MODEM) {
            return this.loginId;
        } else {
            throw new DataInvalidException("Implemented Strategy does not require an login ID.");
        }
    }

    /**
     * sets the login Id corresponding to the dialin set if one is supported.
     * @param loginId login Id of the dialin set
     * @throws DataInvalidException if the strategy does not use a login Id
     */
    public void setLoginId(String loginId) throws DataInvalidException {
        if (strategy == STRATEGY_MGMT_SOFTWARE_MODEM) {
            this.loginId = loginId;
        } else {
            throw new DataInvalidException("Implemented Strategy does not require an login ID.");
        }
    }

    /**
     * Gets the login password corresponding to the dialinset if one is supported.
     * @return login password of the dialin set
     * @throws DataInvalidException if the strategy does not use a login password
     */
    public String getLoginPassword() throws DataInvalidException {
        if (strategy == STRATEGY_MGMT_SOFTWARE_MODEM) {
            return this.loginPassword;
        } else {
            throw new DataInvalidException("Implemented Strategy does not require an login password.");
        }
    }

    /**
     * sets the login password corresponding to the dialin set if one is supported.
     * @param loginPassword login password of the dialin set
     * @throws DataInvalidException if the strategy does not use a login password
     */
    public void setLoginPassword(String loginPassword) throws DataInvalidException {
        if (strategy == STRATEGY_MGMT_SOFTWARE_MODEM) {
            this.loginPassword = loginPassword;
        } else {
            throw new DataInvalidException("Implemented Strategy does not require an login password.");
        }
    }

    /**
     * get the enabled status of the event forwarding entry
     * If the status of the entry is other than STATUS_ENABLED, this method
     * will return false.  If the entry type is STATUS_ENABLED, this method
     * will return true.
     * @return boolean true if this entry is enabled, false if it is not
     */
    public boolean isEnabled() {
            // Both DISABLED and INVALID give false here.
            return (status == STATUS_ENABLED);
    }
    /**
     * get the enabled status of the event forwarding entry
     * returns the enabled status of the forwarding entry
     * @return byte one of the STATUS_* constant values
     */
    public byte  getStatus() {
        return status;
    }

    /**
     * Set the enabled status of the Event Forwarding Entry
     * @param _status byte value corresponding to the status, one of the
     * STATUS_* constant values
     */
    public void setStatus(byte  _status) {
        status = _status;
    }

    /**
     * Gets the status of if critical events only are sent for this Event
     * forwarding entry
     * @return boolean true if this entry only sends critical events
     */
    public boolean hasCriticalEventsOnly() {
        return criticalEventsOnly;
    }

    /**
     * Set the status of if critical events only are forwarded for this Event
     * forwarding entry
     */
    public void setCriticalEventsOnly(boolean criticalEventsOnly) {
        this.criticalEventsOnly = criticalEventsOnly;
    }

    /**
    * Get the event forwarding strategy type
    *  returns the (complete) strategy type of the forwarding entry
    * @return byte strategy type of the implemented strategy, must be a
    * STRATEGY_* constant value defined above.
    */
    public byte getStrategy() {
        return strategy;
    }

    /*
     * Set the strategy type that this event will use
     */
    public void setStrategy (byte _strategy) throws DataInvalidException {
        // The code is checked before it is stored, so a rejected code leaves the old strategy in
        // place. Fields set under the old strategy are not cleared.
        isValidStrategy(_strategy);
        strategy = _strategy;
    }

    /*
     * Get the Phone Number that this event forwarding entry should call
     */
    public String getPhoneNumber () throws DataInvalidException {
        // The strategies that dial need a number: both pager types, the modem and both PPP
        // strategies.
        switch (strategy) {
            case STRATEGY_PAGER_ALPHANUMERIC:
            case STRATEGY_PAGER_NUMERIC:
            case STRATEGY_MGMT_SOFTWARE_MODEM:
            case STRATEGY_SNMP_PPP:
            case STRATEGY_EMAIL_PPP:
                return phoneNumber;
        }
        throw new DataInvalidException ("Implemented Strategy does not require a phone number.");
    }
    /*
     * Set the Phone Number that this event forwarding entry should call,
     * must be numeric.
     */
    public void setPhoneNumber (String strNumber) throws DataInvalidException {
        // The number is written to the verbose log.
        ASMLog.verbose.println ("EventForwardingEntry.setPhoneNumber(" + strNumber + ")");
        // set a phone number, but only if we need one
        if (strategy == STRATEGY_PAGER_NUMERIC ||
            strategy == STRATEGY_PAGER_ALPHANUMERIC ||
            strategy == STRATEGY_MGMT_SOFTWARE_MODEM ||
            strategy == STRATEGY_EMAIL_PPP ||
            strategy == STRATEGY_SNMP_PPP) {

            phoneNumber = strNumber;
            try {
                // Any string that Double.parseDouble accepts passes, including "1e3" and "-5".
                // Formatting such as dashes, spaces or "+" is rejected, and a null string throws
                // and is rejected as well.
                double number = Double.parseDouble (strNumber);
                ASMLog.verbose.println ("double phone number = " + number);
            } catch (Exception e) {
                // On failure the stored number is cleared, not kept at its old value.
                phoneNumber = null;
                throw new DataInvalidException ("Invalid phone number: " + strNumber);
            }
        } else {
            // A strategy that does not dial also loses any number it had, in addition to throwing.
            phoneNumber = null;
            throw new DataInvalidException ("Implemented Strategy does not require a phone number.");
        }
    }

    /**
     * Get the description.
     */
    public String getDescription() {
        return description;
    }
    /**
     * Set the description.
     */
    public void setDescription(String _description) {
        description = _description;
    }
    /**
     * Get the IP Address for event forwarding according to strategies using
     * a LAN based stragegy.  This is not a generic setting for all entries in
     * an SP, it is for this entry only.
     */
    public String getIPAddress() throws DataInvalidException {
        // Only the two management-software LAN strategies carry an address. SNMP_LAN and EMAIL_LAN
        // are not included.
        if (strategy == STRATEGY_MGMT_SOFTWARE_LAN ||
            strategy == STRATEGY_MGMT_SOFTWARE_32BIT) {
            return this.ipAddress;
        } else {
            throw new DataInvalidException ("Implemented Strategy does not require an IP address.");
        }
    }
    /**
     * Set the IP Address for event forwarding according to strategies using a
     * LAN based stragegy.
     * This is not a generic setting for all entries in
     * an MP, it is for this entry only.
     */
    public void setIPAddress(String _ipAddress) throws DataInvalidException {
        if (strategy == STRATEGY_MGMT_SOFTWARE_LAN ||
            strategy == STRATEGY_MGMT_SOFTWARE_32BIT) {
                ipAddress = _ipAddress;
        } else {
            ipAddress = null;
            throw new DataInvalidException ("Implemented Strategy does not require an IP address.");
        }
    }
    /**
     * returns the PIN number of the event forwarding entry
     */
    public String getPagerPin() throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_PAGER_NUMERIC:
            case STRATEGY_PAGER_ALPHANUMERIC:
                return pagerPin;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require a pager PIN code.");
        }
    }
    /**
     * Sets the PIN number of the event forwarding entry, must be numeric
     */
    public void setPagerPin(String pagerPin) throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_PAGER_NUMERIC:
            case STRATEGY_PAGER_ALPHANUMERIC:
                this.pagerPin = pagerPin;
                try {
                    // The pin has to fit in an int, so one with more than 10 digits fails even if
                    // every character is a digit.
                    Integer.parseInt (pagerPin);
                } catch (NumberFormatException npe) {
                    // Unlike the phone number, a strategy with no pager leaves the stored pin
                    // untouched when it throws.
                    this.pagerPin = null;
                    throw new DataInvalidException ("Invalid pager PIN: " + pagerPin);
                }
                break;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require a pager PIN code.");
        }

    }
    /*
     * Gets the email address for the email strategies.
     */
    public String getEmailAddress() throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_EMAIL_LAN:
            case STRATEGY_EMAIL_PPP:
                return this.emailAddress;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require an email address: " + strategy);
        }
    }
    /*
     * set the email address for email strategies.
     */
    public void setEmailAddress(String emailAddress) throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_EMAIL_LAN:
            case STRATEGY_EMAIL_PPP:
                this.emailAddress = emailAddress;
                break;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require an email address: " + strategy);
        }
    }

    /**
     * Gets the PPP userID used by strategies that use PPP to login to the
     * mangement or alert receipt computer
     */
    public String getPPPLoginId() throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_EMAIL_PPP:
            case STRATEGY_SNMP_PPP:
                return pppLoginId;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require a PPP userid: " + strategy);
        }
    }
    /**
     * Sets the PPP userID used by strategies that use PPP to login to
     * the management or alert receipt computer
     */
    public void setPPPLoginId(String id) throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_EMAIL_PPP:
            case STRATEGY_SNMP_PPP:
                pppLoginId = id;
                break;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require a PPP userid: " + strategy);
        }
    }

    /**
     * Gets the PPP password used by strategies that use PPP to login to the
     * management or alert receipt computer
     */
    public String getPPPPassword() throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_EMAIL_PPP:
            case STRATEGY_SNMP_PPP:
                return pppPassword;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require a PPP password: " + strategy);
        }
    }

    /**
     * Sets the PPP password used by strategies that use PPP to login to
     * the management or alert receipt computer
     */
    public void setPPPPassword(String password) throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_EMAIL_PPP:
            case STRATEGY_SNMP_PPP:
                pppPassword = password;
                break;
            default:
                throw new DataInvalidException ("Implemented Strategy does not require a PPP password: " + strategy);
        }
    }

    /**
     * This either returns normally or throws. The check passes for all nine codes from 0 to 8 and
     * throws for STRATEGY_NULL or any other value.
     */
    public static void isValidStrategy (byte strategy) throws DataInvalidException {
        switch (strategy) {
            case STRATEGY_PAGER_NUMERIC:
            case STRATEGY_PAGER_ALPHANUMERIC:
            case STRATEGY_MGMT_SOFTWARE_32BIT:
            case STRATEGY_MGMT_SOFTWARE_LAN:
            case STRATEGY_MGMT_SOFTWARE_MODEM:
            case STRATEGY_EMAIL_LAN:
            case STRATEGY_EMAIL_PPP:
            case STRATEGY_SNMP_LAN:
            case STRATEGY_SNMP_PPP:
                break;
            default:
                throw new DataInvalidException (strategy + " is not a valid Strategy code.");
        }
    }

    /**
     * Sets whether or not a Description can be edited for this entry
     *
     * @param editable  boolean Flag to set whether entry description can be edited, true = change is allowed
     *
     */
    public void setDescriptionEditable(boolean editable)
    {
        bDescriptionIsEditable = editable;
    }

    /**
     * Identifies whether a Description can be edited for this entry, default is true
     *
     * @return boolean true indicates description can be edited, false indicates not
     *
     */
    public boolean isDescriptionEditable()
    {
        return bDescriptionIsEditable;
    }

}
