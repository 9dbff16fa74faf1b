package com.ibm.sysmgt.lib.events;

/**
 * This is the event formatter for OOB events.
 */
public class OOBEventFormatter implements EventFormatterInterface {

	/**
	 * Parses the event.  No event is decoded yet, so this always returns null.
	 */
	public ASMEvent parseEvent(byte[] _event) {
		// Callers must handle a null result.
		return null;
	}

}
