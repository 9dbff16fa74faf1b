/*
 * Pairs one decoded component log entry with its activity event and keeps typed references that
 * the getters return.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.system.component.ComponentActivityLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEvent;

public class BladeCenterComponentActivityLogEntry extends ComponentActivityLogEntry
{
	protected BladeCenterComponentLogEvent event;
	protected BladeCenterComponentLogEntry entry;
	
	/**
	 * Leaves entry and event null until the setters are called.
	 */
	public BladeCenterComponentActivityLogEntry()
	{
	}
		
	/**
	 * Passes both objects to the superclass and also keeps them here, where getEntry and getEvent
	 * read them.
	 */
	public BladeCenterComponentActivityLogEntry(BladeCenterComponentLogEntry _entry, BladeCenterComponentLogEvent _event)
	{
		super(_entry, _event);
		entry = _entry;
		event = _event;
	}
	
	public void setEvent(BladeCenterComponentLogEvent _event)
	{
		event = _event;
	}
	
	public ComponentLogEvent getEvent()
	{
		return event;
	}
	
	public void setEntry(BladeCenterComponentLogEntry _entry)
	{
		entry = _entry;
	}
	
	public ComponentLogEntry getEntry()
	{
		return entry;
	}
}
