package com.ibm.sysmgt.lib.libconfig.event;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Events are identified by byte codes. The supported events are those the MP can enable now, while
 * the possible events are every code defined for that type of MP.
 */
public interface EventTriggerProviderInterface {

	/**
	 * Gets all the events that are supported by the MP, and therefore
	 * can be enabled.
	 * @return a byte array containing the events supported by the MP
	 */
	public byte[] getSupportedEvents()
	throws SPException;

	/**
	 * Gets all the events that are enabled on the MP.
	 * @return a byte array containing a list of the enabled events
	 */
	public byte[] getEnabledEvents(boolean loopback)
	throws SPException;

	/**
	 * Gets all the events that are possible for this type of MP.
	 * @return a byte array containing the events possible on the MP
	 */
	public byte[] getPossibleEvents()
	throws SPException;

	/**
	 * Sets the enabled state for all the events in the byteEvents parameter
	 * array.
	 * @param enabled the enabled state to set the events to
	 * @param byteEvents a list of events to set the new status to
	 * @return true if successful, false if not (If an event is not
	 *		supported or was not set for any reason)
	 */
	public boolean setEnabledEvents(boolean enabled, byte[] byteEvents)
	throws SPException;

	/**
	 * Enables the one event specified by the event param.
	 * @param nEvent the byte determining the event to enable
	 * @return true if successful, false if not
	 */
	public boolean enableEvent(byte nEvent)
	throws SPException;

	/**
	 * Disables the one event specified by the event param.
	 * @param nEvent  the byte determining the event to disable
	 * @return true if successful, false if not
	 */
	public boolean disableEvent(byte nEvent)
	throws SPException;
}
