package com.ibm.sysmgt.lib.libconfig.event;

import com.ibm.sysmgt.lib.exception.SPException;

public interface EventForwardingStaticConfigProviderInterface {
    /**
     * ARBITRATED is 2 and DESIGNATED is 1, so these numbers do not follow the order of
     * declaration.
     */
    int ALERT_GATEWAY_MODE_NOT = 0;
    int ALERT_GATEWAY_MODE_ARBITRATED = 2;
    int ALERT_GATEWAY_MODE_DESIGNATED = 1;
	/**
	 * Sends a test alert to all destinations enabled in the strategy entries.
	 * @param  testMessage is a string to be transmitted to all the alerts
	 * @return true if successful, false if not
	 */
	public boolean sendTestAlert(String testMessage)
	throws SPException;

	/**
	 * Get the number of times the system is automatically supposed to
	 * retry the failed events
	 * @return the number of retry attempts indicated by the system's
	 * current retry setting
	 */
	public int getNumberRetryAttempts()
	throws SPException;
	/**
	 * Set the number of times the system is automatically supposed to
	 * retry the failed events
	 * @param _nRetryAttempt an indication of the times the system must try
	 *			the remote call before returning a failure condition.
	 * @return true if successful, false if not
	 */
	public boolean setNumberRetryAttempts(int _nRetryAttempt)
	throws SPException;

	/**
	* Get the time required before testing to see if the a call has been established.
	*  returns the time the system waits between attemps.
	* @return the time the system is required to wait between call attempts
	*/
	public int getEntryImplementationDelay()
	throws SPException;

	/**
	 * set the time required before testing to see if the a call has been established
	 * @param _timeSeconds the time the system must wait between call attempts
	 * @return true if successful, false if not
	 */
	public boolean setEntryImplementationDelay(int _timeSeconds)
	throws SPException;

	/**
	* Get the time the system waits between attempts on the entire table.
	* @return the time the system is requirted to wait between call attempts
	*/
	public int getTableRetryDelay()
	throws SPException;
	/**
	* Set the time the system waits between attempts on the entire table.
	 * @param _timeSeconds the time the system must wait between call attempts
	* @return true if successful, false if not
	*/
	public boolean setTableRetryDelay(int _timeSeconds)
	throws SPException;

	/**
	 * Get the IP address of the designated SMTP server for dialouts using
	 * email protocol as their strategy for implementation.
         * @exception SPException If an exception is encounterd
	 */
	public String getSMTPServerAddress()
	throws SPException;
	/**
	 * Sets the IP address number of the designated SMTP server for dialouts using
	 * email protocol as the entries strategy.
	 * @param smtpServerAddress the IP number of the SMTP server for email protocol
         * @exception SPException If an exception is encounterd
	 * @return true if successful, false if not
	 */
	public boolean setSMTPServerAddress(String smtpServerAddress)
    throws SPException;

	/**
	 * This method is used to stop the table from sending any events.
	 * @return true if successful, false if not
         * @exception SPException If an exception is encounterd
	 */
	public boolean stopSending()
	throws SPException;

	/**
	 * Gets the send log as attachment flag
	 * This indicates if the system log is to be sent as an attachment to the dialout.
	 * @return true indicates the system log is to be sent as an attachment to the dialout,
	 * false indicates it is not to be sent as an attachment.
         * @exception SPException If an exception is encounterd
	 */
	public boolean getSendLogAsAttachment()
    throws SPException;
	/**
	* Sets the  send log as attachment flag to sendLogAsAttachment.
	* This indicates if the system log is to be sent as an attachment to the dialout.
        * @exception SPException If an exception is encounterd
	* @param sendLogAsAttachment true if the system log is to be sent as an attachment
	* @return true if successful, false if not
	*/
	public boolean setSendLogAsAttachment(boolean sendLogAsAttachment)
    throws SPException;

    /**
     * This method identifies whether this MP will behave as a gateway for
     * interconnect.  If this MP is currently enabled as one of
     * the possible alert gateway MPs, but another gateway has been designated
     * as the target for alerts, this method will return ALERT_GATEWAY_MODE_NOT
     * @return the mode of the alert gateway
     */
    public int getInterconnectAlertGatewayMode() throws SPException;
    /**
     * Set this MP as the designated unit to send alerts to
     * in interconnect environment.
     * @return true if successful, false if not
     */
    public boolean setAsInterconnectAlertGateway() throws SPException;
}
