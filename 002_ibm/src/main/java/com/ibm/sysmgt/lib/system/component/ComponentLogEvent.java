/*
 * Records one component event: when it happened, which action occurred, the affected slot, and
 * reserved bytes.
 */
package com.ibm.sysmgt.lib.system.component;

import java.util.Calendar;

public class ComponentLogEvent {
	
	protected Calendar	timeStamp = null;
	/**
	 * Defaults to 0, which equals COMPONENT_EVENT_NONE, so a bare instance reads as "no event".
	 */
	protected byte		action = (byte) 0x00;
	protected byte		slot = (byte) 0x00;
	protected byte[]	reserved = null;

	/**
	 * Action codes stored in the action field; the setters and constructor do not check that a
	 * value is one of these.
	 */
	public static final byte						COMPONENT_EVENT_NONE = (byte) 0x00;
	public static final byte						COMPONENT_EVENT_ADDED = (byte) 0x01;
	public static final byte						COMPONENT_EVENT_REMOVED = (byte) 0x02;
	
	public ComponentLogEvent() {
	}
	/**
	 * The reserved array is assigned directly, so later changes the caller makes to it show
	 * through getReserved.
	 */
	public ComponentLogEvent(Calendar _timeStamp, byte _action, byte _slot, byte[] _reserved) {
		timeStamp = _timeStamp;
		action = _action;
		slot = _slot;
		reserved = _reserved;
	}
	public void setTimeStamp(Calendar _timeStamp) {
		timeStamp = _timeStamp;
	}
	public Calendar getTimeStamp() {
		return timeStamp;
	}
	public void setAction(byte _action) {
		action = _action;
	}
	public byte getAction() {
		return action;
	}
	public void setSlot(byte _slot) {
		slot = _slot;
	}
	public byte getSlot() {
		return slot;
	}
	public void setReserved(byte[] _reserved) {
		reserved = _reserved;
	}
	public byte[] getReserved() {
		return reserved;
	}
}
