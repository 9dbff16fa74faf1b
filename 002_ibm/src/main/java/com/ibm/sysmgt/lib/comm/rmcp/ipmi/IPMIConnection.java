/*
 * Holds the destination address, port, user ID, password and authentication type for an IPMI
 * session, exposed through DataConnection and UDPConnection. The constructor sets every field, and
 * each field can be replaced later by a setter. None of the values are validated.
 */
package com.ibm.sysmgt.lib.comm.rmcp.ipmi;

import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.udpcomm.UDPConnection;

import java.net.InetAddress;

public class IPMIConnection implements DataConnection,UDPConnection {
	
	protected InetAddress address = null;
	protected int port = 0;
	protected String userID = null;
	protected String password = null;
	protected int authenticationType = 0;

	public IPMIConnection(InetAddress _destAddr, 
							int _destPort,
							String _userID,
							String _password,
							int _authenticationType) {
		this.address = _destAddr;
		this.port = _destPort;
		this.userID = _userID;
		this.password = _password;
		this.authenticationType = _authenticationType;
	}
	
	/**
	 * Fills in port 623 and authentication type 2 for callers that supply only the host and
	 * credentials.
	 */
	public IPMIConnection(InetAddress _destAddr,
							String _userID,
							String _password) {
		this(_destAddr,623,_userID,_password,2);
	}
	
	
	public InetAddress getAddress() {
		return this.address;
	}
	
	public void setAddress(InetAddress destAddr) {
		this.address = destAddr;
	}
	
	
	public int getPort() {
		return this.port;
	}
	
	public void setPort(int destPort) {
		this.port = destPort;
	}
	
	public String getUserID() {
		return this.userID;
	}
	
	/**
	 * This overloads setAddress by parameter type. A String argument replaces the user ID, not the
	 * address.
	 */
	public void setAddress(String _userID) {
		this.userID =_userID;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String _password) {
		this.password = _password;
	}
	
	public int getAuthType() {
		return this.authenticationType;
	}
	
	public void setAuthType(int _authType) {
		this.authenticationType = _authType;
	}
	
	/**
	 * The text begins with a newline and shows the address, port and user ID.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		String newline = "\n";
		sb.append(newline);
		sb.append("IPMI Connection ");
		sb.append("dest:"+this.getAddress()+"::"+this.getPort()+newline);
		// the password is masked so it never ends up in logs
		sb.append("Account:"+this.getUserID()+"::"+"****"+newline);
		return sb.toString();
	}

}
