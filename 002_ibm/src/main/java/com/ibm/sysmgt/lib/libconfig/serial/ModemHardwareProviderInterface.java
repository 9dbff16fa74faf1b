package com.ibm.sysmgt.lib.libconfig.serial;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * @ibm-api
 */
public interface ModemHardwareProviderInterface {

    /**
     * Get the modems hardware configuration.
     * @return Modem configuration for the serial port which is connected to the modem.
     * @throws SPException
     */
    public ModemConfig getModemConfig() throws SPException;

    /**
     * Takes an existing ModemConfig, matching the overload of getNICConfig on the network provider
     * interface.
     */
    public ModemConfig getModemConfig(ModemConfig p) throws SPException;

    /**
     * Set the modems hardware configuration.
     * @param modemConfig
     * @return true if configuration is set.
     * @throws SPException
     */
    public boolean setModemConfig( ModemConfig modemConfig ) throws SPException;


    /**
     * Get the modems baud rate.
     * @return Modem configuration baud rate.
     * @throws SPException
     */
    public int getBaudRate() throws SPException;


    /**
     * Set the modems baud rate.
     * @param baudRate Modem baud rate.
     * @return True if baud rate is set on the modem.
     * @throws SPException
     */
    public boolean setBaudRate( int baudRate ) throws SPException;


    /**
     * Get the modems parity.
     * @return Modem parity.
     * @throws SPException
     */
    public byte getParity() throws SPException;


    /**
     * Set the modems parity.
     * @param parity Modem parity.
     * @return True if parity is set on the modem.
     * @throws SPException
     */
    public boolean setParity( byte parity ) throws SPException;


    /**
     * Set the modems parity from a parity string.
     * @param parity Modem parity.
     * @return True if parity is set on the modem.
     * @throws SPException
     */
    public boolean setParity( String parity ) throws SPException;


    /**
     * Get the number of stop bits in the modems configuration.
     * @return The number of stop bits.
     * @throws SPException
     */
    public byte getStopBits() throws SPException;


    /**
     * Set the number of stop bits in the modem configuration.
     * @param stopBits The number of stop bits.
     * @return True if the number of stop bits was successfully set on the modem.
     * @throws SPException
     */
    public boolean setStopBits( byte stopBits ) throws SPException;

    /**
     * @return Modems initialization string.
     * @throws SPException
     */
    public String getInitializationString() throws SPException;

    /**
     * @param initializationString Modem initialization string.
     * @return True if the initialization string is set on the modem.
     * @throws SPException
     */
    public boolean setInitializationString( String initializationString ) throws SPException;


    /**
     * @return Modems caller ID string.
     * @throws SPException
     */
    public String  getCallerIdString() throws SPException;


    /**
     * @param callerIdString Modems caller ID string.
     * @return True if the caller ID string is set on the modem.
     * @throws SPException
     */
    public boolean setCallerIdString(String callerIdString) throws SPException;


    /**
     * @return Modems return to factory settings string.
     * @throws SPException
     */
    public String  getReturnToFactorySettingsString() throws SPException;


    /**
     * @param returnToFactorySettingsString Modems return to factory settings string.
     * @return True if return to factory settings string is set on the modem.
     * @throws SPException
     */
    public boolean setReturnToFactorySettingsString(String returnToFactorySettingsString) throws SPException;


    /**
     * @return The escape guard time of the modem.
     * @throws SPException
     */
    public int     getEscapeGuardTime() throws SPException;


    /**
     * @param escapeGuardTime The escape guard time of the modem.
     * @return True if the escape guard time is set on the modem.
     * @throws SPException
     */
    public boolean setEscapeGuardTime( byte escapeGuardTime ) throws SPException;


    /**
     * @param escapeGuardTime The escape guard time of the modem.
     * @return True if the escape guard time is set on the modem.
     * @throws SPException
     */
    public boolean setEscapeGuardTime( int escapeGuardTime ) throws SPException;


    /**
     * @return To escape from data mode while dialing.
     * @throws SPException
     */
    public String  getEscapeString() throws SPException;


    /**
     * @param escapeString To escape from data mode while dialing.
     * @return True if the escape string is set on the modem.
     * @throws SPException
     */
    public boolean setEscapeString(String escapeString) throws SPException;


    /**
     * @return The characters to be prepended to the phone number being dialed.
     * @throws SPException
     */
    public String  getDialPrefixString() throws SPException;


    /**
     * @param dialPrefixString The characters to be prepended to the phone number being dialed.
     * @return True if the dial prefix string is set on the modem.
     * @throws SPException
     */
    public boolean setDialPrefixString(String dialPrefixString) throws SPException;


    /**
     * @return The characters to be postpended to the phone number being dialed.
     * @throws SPException
     */
    public String  getDialPostfixString() throws SPException;


    /**
     * @param dialPostfixString The characters to be postpended to the phone number being dialed.
     * @return True if the dial postfix string is set on the modem.
     * @throws SPException
     */
    public boolean setDialPostfixString(String dialPostfixString) throws SPException;


    /**
     * @return The string to be sent to the modem to request an auto answer.
     * @throws SPException
     */
    public String  getAutoAnswerString() throws SPException;


    /**
     * @param autoAnswerString The string to be sent to the modem to request an auto answer.
     * @return true if the auto answer string is set on the modem.
     * @throws SPException
     */
    public boolean setAutoAnswerString(String autoAnswerString) throws SPException;


    /**
     * @return The string to be sent to the modem to request the modem stop answering.
     * @throws SPException
     */
    public String  getAutoAnswerStopString() throws SPException;


    /**
     * @param autoAnswerStopString The string to be sent to the modem to request the modem stop answering.
     * @return True if the auto answer stop string is set on the modem.
     * @throws SPException
     */
    public boolean setAutoAnswerStopString(String autoAnswerStopString) throws SPException;


    /**
     * @return The string sent to the modem to force the modem to respond.
     *
     * @throws SPException
     */
    public String  getQueryString() throws SPException;


    /**
     * The string sent to the modem to force the modem to respond.
     *
     * @param queryString A string the modem will respond to.
     * @return True if the query string is set on the modem.
     * @throws SPException
     */
    public boolean setQueryString(String queryString) throws SPException;


    /**
     * @return The characters which will cause the modem to hangup the phone.
     * @throws SPException
     */
    public String  getHangupString() throws SPException;


    /**
     * @param hangupString The characters which will cause the modem to hangup the phone.
     * @return True if the hangup string is set on the modem.
     * @throws SPException
     */
    public boolean setHangupString(String hangupString) throws SPException;


    /**
     * @return True if the serial port is available for use.
     * @throws com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean isPortEnabled() throws SPException;


    /**
     * @param portEnabled True if the serial port is available for use.
     * @return True if the port enabled status is set on the modem.
     * @throws com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setPortEnabled( boolean portEnabled ) throws SPException;
}
