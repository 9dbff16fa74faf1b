/*
 * Contract for reading and writing a device's IP settings and per-protocol service settings.
 * Address settings move as IPConfig objects or through single-field accessors with byte[] and
 * String overloads; protocol settings come back as raw Maps and Collections requested by the
 * Integer key constants declared here. Every method declares SPException.
 */
package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Collection;
import java.util.Map;

public interface IPConfigProviderInterface 
{
	/**
	 * Protocol type codes run without gaps from 0 to 6; they are plain ints, matching the int
	 * argument of getProtocolProperties.
	 */
	public static final int VAL_PROTO_TYPE_TELNET = 0;
	public static final int VAL_PROTO_TYPE_HTTP = 1;
	public static final int VAL_PROTO_TYPE_CMDMODE = 2;
	public static final int VAL_PROTO_TYPE_HTTPS = 3;
	public static final int VAL_PROTO_TYPE_SNMP_AGENT = 4;
	public static final int VAL_PROTO_TYPE_SNMP_TRAPS = 5;
	public static final int VAL_PROTO_TYPE_LDAP = 6;
	/**
	 * KEY_LDAP_ALL holds -1, outside every protocol code and every key constant in this interface.
	 * Like all boxed constants here it comes from new Integer, a fresh object, so compare it with
	 * equals rather than ==.
	 */
	public static final Integer KEY_LDAP_ALL = new Integer(-1);
	// identifiers for getProtocolProperties
	public static final Integer KEY_PROTO_TYPE  
		= new Integer(0);
	/**
	 * The four property keys are written twice with the same literal, as an int for switch case
	 * labels, which a boxed Integer cannot be, and as an Integer for Map keys; editing one literal
	 * alone makes switch code and Map lookups disagree.
	 */
	public static final int KEY_CONST_PROTO_TYPE = 0;
	public static final Integer KEY_PROTO_PORT  
		= new Integer(1);
	public static final int KEY_CONST_PROTO_PORT = 1;
	public static final Integer KEY_PROTO_ENABLE 
		= new Integer(2);
	public static final int KEY_CONST_PROTO_ENABLE = 2;
	public static final Integer KEY_PROTO_INACTIVITY_TO  
		= new Integer(3);
	public static final int KEY_CONST_PROTO_INACTIVITY_TO = 3;
	// The LDAP descriptor for getProtocolProperties(6)
	// The LDAP descriptor for getLDAPProperties()
	public static final int KEY_CONST_LDAP_SERVER_HOSTNAME_1 = 493611;
	/**
	 * The LDAP keys build the Integer from the int constant, so each pair stays equal when a
	 * number changes.
	 */
	public static final Integer KEY_LDAP_SERVER_HOSTNAME_1 = new Integer(KEY_CONST_LDAP_SERVER_HOSTNAME_1);
	public static final int KEY_CONST_LDAP_SERVER_HOSTNAME_2 = 493621;
	public static final Integer KEY_LDAP_SERVER_HOSTNAME_2 = new Integer(KEY_CONST_LDAP_SERVER_HOSTNAME_2);
	public static final int KEY_CONST_LDAP_SERVER_HOSTNAME_3 = 493631;
	public static final Integer KEY_LDAP_SERVER_HOSTNAME_3 = new Integer(KEY_CONST_LDAP_SERVER_HOSTNAME_3);
	public static final int KEY_CONST_LDAP_SERVER_PORT_1 = 493612;
	public static final Integer KEY_LDAP_SERVER_PORT_1 = new Integer(KEY_CONST_LDAP_SERVER_PORT_1);
	public static final int KEY_CONST_LDAP_SERVER_PORT_2 = 493622;
	public static final Integer KEY_LDAP_SERVER_PORT_2 = new Integer(KEY_CONST_LDAP_SERVER_PORT_2);
	public static final int KEY_CONST_LDAP_SERVER_PORT_3 = 493632;
	public static final Integer KEY_LDAP_SERVER_PORT_3 = new Integer(KEY_CONST_LDAP_SERVER_PORT_3);
	public static final int KEY_CONST_LDAP_DN_ROOT = 49364;
	public static final Integer KEY_LDAP_DN_ROOT = new Integer(KEY_CONST_LDAP_DN_ROOT);
	public static final int KEY_CONST_LDAP_DN_BASE_USER = 49365;
	public static final Integer KEY_LDAP_DN_BASE_USER = new Integer(KEY_CONST_LDAP_DN_BASE_USER);
	public static final int KEY_CONST_LDAP_ATTR_USER_GROUP = 49366;
	public static final Integer KEY_LDAP_ATTR_USER_GROUP = new Integer(KEY_CONST_LDAP_ATTR_USER_GROUP);
	public static final int KEY_CONST_LDAP_BIND_CLIENT_METHOD = 493681;
	public static final Integer KEY_LDAP_BIND_CLIENT_METHOD = new Integer(KEY_CONST_LDAP_BIND_CLIENT_METHOD);
	public static final int KEY_CONST_LDAP_BIND_CLIENT_USERID = 493682;
	public static final Integer KEY_LDAP_BIND_CLIENT_USERID = new Integer(KEY_CONST_LDAP_BIND_CLIENT_USERID);
	public static final int KEY_CONST_LDAP_BIND_CLIENT_PASSWORD = 493683;
	public static final Integer KEY_LDAP_BIND_CLIENT_PASSWORD = new Integer(KEY_CONST_LDAP_BIND_CLIENT_PASSWORD);
	public static final int KEY_CONST_LDAP_FILTER_GROUP = 49369;
	public static final Integer KEY_LDAP_FILTER_GROUP = new Integer(KEY_CONST_LDAP_FILTER_GROUP);
	public static final int KEY_CONST_LDAP_USER_AUTH_METHOD = 493610;
	public static final Integer KEY_LDAP_USER_AUTH_METHOD = new Integer(KEY_CONST_LDAP_USER_AUTH_METHOD);
	public static final int KEY_CONST_LDAP_SUPPORTED_USER_AUTH_METHOD = 4936100;
	public static final Integer KEY_LDAP_SUPPORTED_USER_AUTH_METHOD = new Integer(KEY_CONST_LDAP_SUPPORTED_USER_AUTH_METHOD);
	public static final int KEY_CONST_LDAP_ATTR_UID  = 4936110;
	public static final Integer KEY_LDAP_ATTR_UID  = new Integer(KEY_CONST_LDAP_ATTR_UID);
	public static final int KEY_CONST_LDAP_ATTR_LOGIN_PERMISSIONS  = 4936120;
	public static final Integer KEY_LDAP_ATTR_LOGIN_PERMISSIONS  = new Integer(KEY_CONST_LDAP_ATTR_LOGIN_PERMISSIONS);
	public static final int KEY_CONST_LDAP_SEARCHDOMAIN_SRC = 4936140;
	public static final Integer KEY_LDAP_SEARCHDOMAIN_SRC = new Integer(KEY_CONST_LDAP_SEARCHDOMAIN_SRC);
	
	/**
	 * Search-domain codes 0 to 2, each with a Byte twin. Byte.equals returns false for an Integer
	 * of the same value, so a value checked against these must be boxed as a Byte.
	 */
	public static final byte VAL_CONST_SEARCHDOMAIN_LOGIN_ID = 0;
	public static final Byte VAL_SEARCHDOMAIN_LOGIN_ID = new Byte(VAL_CONST_SEARCHDOMAIN_LOGIN_ID);
	public static final byte VAL_CONST_SEARCHDOMAIN_FIXED = 1;
	public static final Byte VAL_SEARCHDOMAIN_FIXED = new Byte(VAL_CONST_SEARCHDOMAIN_FIXED);
	public static final byte VAL_CONST_SEARCHDOMAIN_LOGINID_FIXED = 2;
	public static final Byte VAL_SEARCHDOMAIN_LOGINID_FIXED = new Byte(VAL_CONST_SEARCHDOMAIN_LOGINID_FIXED);
	
	public static final int KEY_CONST_LDAP_SERVICENAME = 4936150;
	public static final Integer KEY_LDAP_SERVICENAME = new Integer(KEY_CONST_LDAP_SERVICENAME);
	public static final int KEY_CONST_LDAP_SEARCHDOMAIN = 4936160;
	public static final Integer KEY_LDAP_SEARCHDOMAIN = new Integer(KEY_CONST_LDAP_SEARCHDOMAIN);

	// The LDAP descriptor for getProtocolProperties(IPConfigProviderInterface.VAL_PROTO_TYPE_LDAP)
	public static final byte VAL_CONST_USER_AUTH_METHOD_LOCAL = 2;
	/**
	 * The local code is 2 and the LDAP code is 1; neither is 0, so a zero byte matches no user
	 * auth method.
	 */
	public static final Byte VAL_USER_AUTH_METHOD_LOCAL = new Byte(VAL_CONST_USER_AUTH_METHOD_LOCAL);
	public static final byte VAL_CONST_USER_AUTH_METHOD_LDAP = 1;
	public static final Byte VAL_USER_AUTH_METHOD_LDAP = new Byte(VAL_CONST_USER_AUTH_METHOD_LDAP);

	/**
	 * Client bind codes run 0 to 3, and 0 is anonymous, so a byte left at Java's default of 0
	 * reads as the anonymous method.
	 */
	public static final byte VAL_CONST_CLIENT_BIND_METHOD_ANONYMOUS = 0;
	public static final Byte VAL_CLIENT_BIND_METHOD_ANONYMOUS = new Byte(VAL_CONST_CLIENT_BIND_METHOD_ANONYMOUS);
	public static final byte VAL_CONST_CLIENT_BIND_METHOD_SAVED = 1;
	public static final Byte VAL_CLIENT_BIND_METHOD_SAVED = new Byte(VAL_CONST_CLIENT_BIND_METHOD_SAVED);
	public static final byte VAL_CONST_CLIENT_BIND_METHOD_PRINCIPAL_UPN = 2;
	public static final Byte VAL_CLIENT_BIND_METHOD_PRINCIPAL_UPN = new Byte(VAL_CONST_CLIENT_BIND_METHOD_PRINCIPAL_UPN);
	public static final byte VAL_CONST_CLIENT_BIND_METHOD_STRICT_UPN = 3;
	public static final Byte VAL_CLIENT_BIND_METHOD_STRICT_UPN = new Byte(VAL_CONST_CLIENT_BIND_METHOD_STRICT_UPN);

	/**
	 * The DHCP flag sits beside a byte-valued method pair; the byte matches IPConfig's method
	 * field, for which IPConfig declares 0 for static, 1 for DHCP, 2 for DHCP then static and -1
	 * as IP_CONFIG_METHOD_NULL.
	 */
	public boolean isDHCPEnabled() throws SPException;
	public byte getIPConfigMethod() throws SPException; 
	public boolean setDHCPEnabled(final boolean IS_ENABLED) throws SPException;
	public boolean setIPConfigMethod(final byte METHOD) throws SPException; 
	public byte[] getSupportedIPConfigMethods() throws SPException;
	public IPConfig getActiveIPConfig() throws SPException; 
	public IPConfig getIPConfig() throws SPException; 
	public boolean setIPConfig(final IPConfig NEW_IP_CONFIG) throws SPException;
	public String getPreferredHostname() throws SPException;
	public boolean setPreferredHostname(final String PREFERRED_SERVER_NAME) throws SPException;
	public byte[] getHostIPAddress() throws SPException;
	public boolean setHostIPAddress(final byte[] NEW_HOST_IP_ADDRESS) throws SPException;
	public boolean setHostIPAddress(final String NEW_HOST_IP_ADDRESS) throws SPException;
	public byte[] getNetMask() throws SPException;
	public boolean setNetMask(final byte[] NEW_NET_MASK) throws SPException;
	public boolean setNetMask(final String NEW_NET_MASK) throws SPException;
	public byte[] getGatewayIPAddress() throws SPException;
	public boolean setGatewayIPAddress(final byte[] NEW_GATEWAY_IP_ADDRESS) throws SPException;
	public boolean setGatewayIPAddress(final String NEW_GATEWAY_IP_ADDRESS) throws SPException;
	public String getHostname() throws SPException;
	public boolean setHostname(final String NEW_HOST_NAME) throws SPException;
	/**
	 * Two forms: with no argument a raw Collection, with a protocol code a raw Map; neither is
	 * parameterised, so callers cast what they take out.
	 */
	public Collection getProtocolProperties() throws SPException;
	public Map getProtocolProperties(int PROTO) throws SPException;
	/**
	 * Both take an Integer array of keys, which is why every key constant has a boxed twin; each
	 * returns a raw Map.
	 */
	public Map getLDAPProperties(Integer[] keys) throws SPException;
	public void setProtocolProperties(Map PROTOCOL_CONFIG) throws SPException;
	public Map getCmdModeProperties(Integer[] keys) throws SPException;
}
