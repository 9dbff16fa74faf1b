/*
 * Holds one component log record as decoded by BladeCenterComponentLogFormatter. FRU number,
 * serial number, manufacturer ID, slot and reserved bytes go to the superclass, and the sequence
 * and index fields, type code, machine type and hardware revision are kept here. Setters store
 * values without checks.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.system.component.ComponentLogEntry;

public class BladeCenterComponentLogEntry extends ComponentLogEntry
{
	/**
	 * Read from data bytes 0-1 in network byte order; the two following index fields come from
	 * bytes 2-3 and 4-5 the same way.
	 */
	protected int recSeq;
	protected int nextTrack;
	protected int lastEvent;
	protected byte typeCode;
	protected int sisTrack;
	/**
	 * Fixed seven-character ASCII text from bytes 36-42, not trimmed, so trailing padding stays;
	 * null when the ASCII charset is unavailable.
	 */
	protected String machType;
	protected byte hwRev;
	
	/**
	 * Leaves all fields at Java defaults, zero and null.
	 */
	public BladeCenterComponentLogEntry()
	{
	}
	
	public BladeCenterComponentLogEntry(String _fruNumber, String _serialNumber, String _manufacturerId, byte _slot, byte[] _reserved,
		int _recSeq, int _nextTrack, int _lastEvent, byte _typeCode, int _sisTrack, String _machType, byte _hwRev)
	{
		super(_fruNumber, _serialNumber, _manufacturerId, _slot, _reserved);
		recSeq = _recSeq;
		nextTrack = _nextTrack;
		lastEvent = _lastEvent; 
		typeCode = _typeCode;
		sisTrack = _sisTrack;
		machType = _machType;
		hwRev = _hwRev;
	}
	
	public void setRecordSequenceNumber(int _recSeq)
	{
		recSeq = _recSeq;
	}
	
	public int getRecordSequenceNumber()
	{
		return recSeq;
	}
	
	public void setNextTrackIndex(int _nextTrack)
	{
		nextTrack = _nextTrack;
	}
	
	public int getNextTrackIndex()
	{
		return nextTrack;
	}
	
	public void setLastEventIndex(int _lastEvent)
	{
		lastEvent = _lastEvent;
	}
	
	public int getLastEventIndex()
	{
		return lastEvent;
	}

	public void setVPDTypeCode(byte _typeCode)
	{
		typeCode = _typeCode;
	}
	
	public byte getVPDTypeCode()
	{
		return typeCode;
	}
	
	public void setSisterTrackIndex(int _sisTrack)
	{
		sisTrack = _sisTrack;
	}
	
	public int getSisterTrackIndex()
	{
		return sisTrack;
	}
	
	public void setMachineType(String _machType)
	{
		machType = _machType;
	}
	
	public String getMachineType()
	{
		return machType;
	}
	
	public void setHardwareRevision(byte _hwRev)
	{
		hwRev = _hwRev;
	}
	
	public byte getHardwareRevision()
	{
		return hwRev;
	}
}
