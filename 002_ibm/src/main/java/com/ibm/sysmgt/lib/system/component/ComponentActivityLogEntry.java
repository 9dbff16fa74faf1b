/*
 * Pairs a ComponentLogEntry, which identifies a part, with the ComponentLogEvent that records what
 * happened to it.
 */
package com.ibm.sysmgt.lib.system.component;

public class ComponentActivityLogEntry {
	
	protected ComponentLogEvent event;
	protected ComponentLogEntry entry;
	
	/**
	 * Both fields stay null until the setters are called.
	 */
	public ComponentActivityLogEntry() {
	}
	public ComponentActivityLogEntry(ComponentLogEntry _entry, ComponentLogEvent _event) {
		entry = _entry;
		event = _event;
	}
	public void setEvent(ComponentLogEvent _event) {
		event = _event;
	}
	public ComponentLogEvent getEvent() {
		return event;
	}
	public void setEntry(ComponentLogEntry _entry) {
		entry = _entry;
	}
	public ComponentLogEntry getEntry() {
		return entry;
	}
}
