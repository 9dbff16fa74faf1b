/*
 * Groups the CECs of one chassis together with the chassis UUID and the hostname and credentials
 * used to reach it. CECs are kept in insertion order in a list, and lookups scan it from the
 * front, so the first match wins.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.util.UUID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class Chassis {
	private UUID chassisUUID;
	private String hostname, userID, password;
	/**
	 * Starts empty; addCEC and the array constructor append to it, and duplicates are allowed.
	 */
	private List cecList = new ArrayList(2); // ArrayList of CEC objects
	
	private Chassis() {
	}
	public Chassis(UUID chassisUUID, String hostname, String userID, String password) {
		cecList.clear();
		// The stored UUID is built through the UUID constructor from the argument, and isChassis
		// compares against it with equals.
		this.chassisUUID = new UUID(chassisUUID);
		this.hostname = hostname;
		this.userID = userID;
		this.password = password;
	}
	public Chassis(UUID chassisUUID, String hostname, String userID, String password, CEC cec) {
		this(chassisUUID, hostname, userID, password);
		cecList.add(cec);
	}
	public Chassis(UUID chassisUUID, String hostname, String userID, String password, CEC[] cecList) {
		this(chassisUUID, hostname, userID, password);
		for(int i = 0; i < cecList.length; i++) {
			this.cecList.add(cecList[i]);
		}
	}
	public String getHostname() {
		return hostname;
	}
	public String getUserID() {
		return userID;
	}
	public String getPassword() {
		return password;
	}
	public boolean addCEC(CEC cec) {
		cecList.add(cec);
		return true;
	}
	public int getCECCount() {
		return cecList.size();
	}
	public boolean containsID(byte id) {
		Iterator i = cecList.iterator();
		while(i.hasNext()) {
			if(id == ((CEC)i.next()).getID()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Despite the name, this asks the collection whether it contains any of this chassis's CEC
	 * objects, using the collection's own contains test rather than comparing IDs.
	 */
	public boolean containsAnyID(Collection componentsList) {
		for( int i = 0; i < this.cecList.size(); i++ ) {
			if( componentsList.contains((CEC)this.cecList.get(i))) {
				return true;
			}
		}
		return false;
	}
	public boolean isChassis(UUID chassisUUID) {
		return this.chassisUUID.equals(chassisUUID);
	}
	/**
	 * Returns the first CEC in insertion order whose type matches, or null when none matches or
	 * the list is empty.
	 */
	public CEC findfirst(byte cecType) {
		for(int i = 0; i < cecList.size(); i++) {
			CEC cec = (CEC)cecList.get(i);
			if (cecType == cec.getCECType()) { return cec; }
			}
		return null;
	}
	public CEC findfirst() {
		if (cecList.size() > 0) { return (CEC)cecList.get(0); }
		return null;
	}
	public UUID getUUID() {
		return chassisUUID;
	}
}
