package com.ibm.sysmgt.lib.libconfig.serial;

import com.ibm.sysmgt.lib.exception.SPException;

/**
  * @ibm-api
  */
public interface ModemSoftwareProviderInterface {

    /**
     * Is serial dialin enabled.
     * @throws SPException
     */
    public boolean isDialinEnabled() throws SPException;


    /**
     * Enable or disable dialin.
     * @param dialinEnabled
     * @throws SPException
     */
    public boolean setDialinEnabled(boolean dialinEnabled) throws SPException;


    /**
     * False if serial controller is being used as an easy config interface.
     * @throws com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean isOwnedBySPOnBoot() throws SPException;


    /**
     * @param ownedBySPOnBoot False if serial controller is being used as an easy config interface.
     * @throws com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setOwnedBySPOnBoot(boolean ownedBySPOnBoot) throws SPException;


    /**
     * Get the dialin tamper delay.
     *
     * @return The dialin tamper delay.
     * @throws com.ibm.sysmgt.lib.exception.SPException
     */
    public int getDialinTamperDelay() throws SPException;


    /**
     * Set the dialin tamper delay.
     *
     * @param dialinTamperDelay Set to this delay.
     * @return <code>true</code> if able to set successfully.
     * @throws com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setDialinTamperDelay(int dialinTamperDelay) throws SPException;

    /**
     * Getter and setter for the session state of port one; how it maps to the hardware is up to
     * the implementation.
     */
    public boolean getPortOneSessionOn() throws SPException;

    public boolean setPortOneSessionOn(boolean sessionOn) throws SPException;
}
