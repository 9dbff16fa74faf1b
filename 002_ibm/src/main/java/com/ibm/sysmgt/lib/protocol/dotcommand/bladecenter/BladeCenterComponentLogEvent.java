/*
 * Holds one component activity event: its action code, when it happened, its slot, and the 16-bit
 * index fields read beside it. BladeCenterComponentLogFormatter fills it from an activity log
 * reply, and setters store values without checks.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.system.component.ComponentLogEvent;

import java.util.Calendar;

public class BladeCenterComponentLogEvent extends ComponentLogEvent
{
	/**
	 * Action codes for the action field; the parser stores the raw reply byte, so other values can
	 * appear.
	 */
	public static final byte COMPONENT_EVENT_NONE = 0x0;
	public static final byte COMPONENT_EVENT_ADDED = 0x1;
	public static final byte COMPONENT_EVENT_REMOVED = 0x2;
	
	/**
	 * Null until set; the parser fills it from a four-byte seconds count through
	 * convertLogEventTimeToCalendar.
	 */
	protected Calendar timeStamp = null;
	protected byte action = COMPONENT_EVENT_NONE;
	protected byte slot = 0x0;
	protected int track = 0;
	protected int next = 0;
	protected int sisTrack = 0;

	public BladeCenterComponentLogEvent()
	{
	}

	public BladeCenterComponentLogEvent(Calendar _timeStamp, byte _action, byte _slot, int _track, int _next, int _sisTrack)
	{
		timeStamp = _timeStamp;
		action = _action;
		slot = _slot;
		track = _track;
		next = _next;
		sisTrack = _sisTrack;
	}
	
	public void setAction(byte _action)
	{
		action = _action;
	}
	
	public byte getAction()
	{
		return action;
	}
	
	public void setTimeStamp(java.util.Calendar _timeStamp)
	{
		timeStamp = _timeStamp;
	}
	
	public Calendar getTimeStamp()
	{
		return timeStamp;
	}
	
	public void setSlot(byte _slot)
	{
		slot = _slot;
	}
	
	public byte getSlot()
	{
		return slot;
	}
	
	public void setTrackIndex(int _track)
	{
		track = _track;
	}
	
	public int getTrackIndex()
	{
		return track;
	}
	
	public void setNextEventIndex(int _next)
	{
		next = _next;
	}
	
	public int getNextEventIndex()
	{
		return next;
	}
	
	public void setSisTrackIndex(int _sisTrack)
	{
		sisTrack = _sisTrack;
	}
	
	public int getSisTrackIndex()
	{
		return sisTrack;
	}
}
