package com.ibm.sysmgt.lib.libconfig;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * The provider reads and writes the identifying strings of the MP. Each set method should be
 * checked against the matching MaxLength value, where -1 means there is no limit.
 */
public interface SvcProcIdProviderInterface {

	/**
	 * Gets the text ID for the MP, if available.
	 * @return a String containing the text ID value for the MP
	 */
	public String getTextId() throws SPException;
	/**
	 * Sets the text ID for the MP.
	 * @param val an String containing the text ID value for the MP
	 * @return true if successful, false if not
	 */
	public boolean setTextId(String val) throws SPException;

	/**
	 * Gets the numeric ID for the MP, if available.
	 * @return a String containing the numeric ID value of the MP
	 */
    public String getNumericId() throws SPException;

	/**
	 * Sets the numeric ID for the MP.
	 * @param val an String containing the numeric ID value for the MP
	 * @return true if successful, false if not
	 * @exception SPException If an exception is encountered
	 */
	public boolean setNumericId(String val) throws SPException;

	/**
	 * Gets the asset tag value of the attributes of the MP.
	 * @return a String containing the asset tag value of the MP.
     * @exception SPException If an exception is encountered
	 */
	public String getAssetTag() throws SPException;

	/**
	 * Sets the asset tag value for the MP.
	 * @param val an String containing the asset tag value for the MP
	 * @return true if successful, false if not
     * @exception SPException If an exception is encountered
	 */
	public boolean setAssetTag(String val) throws SPException;

	/**
	 * Gets the Director MO id.
	 * @return a byte array MO id of the Director
     * @exception SPException If an exception is encountered
	 */
	public byte[] getDirectorMOID() throws SPException;

	/**
	 * Get the Director name.
	 * @return the Director name
     * @exception SPException If an exception is encountered
	 */
	public String getDirectorName() throws SPException;

	/**
	 * Sets the Director MOID and human readable name.
	 * @param moid a byte array containing the management object Id to be set
	 * @param name a String object containing the human readable name of the object
	 * @return true if successful, false if not
     * @exception SPException If an exception is encountered
	 */
	public boolean setDirectorID(byte[] moid, String name)
    throws SPException;
    /**
     * Returns the maximum length allowed for the text ID or -1 if there is no
     * maximum length.
     * @return the maximum length allowed for the text ID or -1 if there is no
     * maximum length.
     */
    public int textIdMaxLength();
    /**
     * Returns the maximum length allowed for the numeric ID or -1 if there is no
     * maximum length.
     * @return the maximum length allowed for the numeric ID or -1 if there is no
     * maximum length.
     */
    public int numericIdMaxLength();
    /**
     * Returns the maximum length allowed for the asset tag or -1 if there is no
     * maximum length.
     * @return the maximum length allowed for the asset tag or -1 if there is no
     * maximum length.
     */
    public int assetTagMaxLength();
}
