/*
 * Keeps a table of host entries, each holding a hostname, login, password and byte ID in four
 * parallel lists that share one index. Entries come from the array constructor or from addEntry.
 * Both refuse a hostname already present, and both respect an optional size cap where 0 means no
 * cap. The getters then read either one column as an array or one cell by index.
 */
package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.DataInvalidException;

import java.util.ArrayList;

public class MultiSPRouteTable
{
	private ArrayList hostnameList = new ArrayList(4);
	private ArrayList loginIDList = new ArrayList(4);
	private ArrayList passwordList = new ArrayList(4);
	private ArrayList componentList = new ArrayList(4);
	/**
	 * 0 disables the cap; otherwise size may not exceed it.
	 */
	private int maxSize;
	
	public MultiSPRouteTable()
	{
		this(0);
	}
	
	public MultiSPRouteTable(int maxSize)
	{
		this.maxSize = maxSize;
	}
	
	public MultiSPRouteTable(String[] hostnames, String[] loginIDs, String[] passwords,
			byte[] ids)
		throws DataInvalidException
	{
		this(0, hostnames, loginIDs, passwords, ids);
	}
		
	public MultiSPRouteTable(int maxSize, String[] hostnames, String[] loginIDs, String[] passwords,
			byte[] ids)
		throws DataInvalidException
	{
		this.maxSize = maxSize;
		
		// The cap is checked before the lengths, so an over-long hostnames array fails here even
		// if the other arrays differ in length.
		if ((maxSize!=0) && (hostnames.length > maxSize))
		{
			throw new DataInvalidException("Exceeds maximum table size.");
		}
		
		// Verify argument
		if ((hostnames.length != loginIDs.length) || (loginIDs.length != passwords.length) || 
			(passwords.length != ids.length)
			)
			throw new DataInvalidException("Element size mismatch");
			
		for (int i=0; i<hostnames.length; i++)
		{
			// Duplicates are found with equals, and a repeat throws; for example, {"a","b","a"}
			// fails at i=2.
			if (hostnameList.contains(hostnames[i]))
			{
				throw new DataInvalidException("Duplicate hostname entry.");
			}

			hostnameList.add(hostnames[i]);
			loginIDList.add(loginIDs[i]);
			passwordList.add(passwords[i]);
			componentList.add(new Byte(ids[i]));
		}
	}
	
	public boolean addEntry(String hostname, String loginID, String password, byte id)
	{
		if (hostnameList.contains(hostname))
			return false;
		
		// With maxSize 2 and two entries, size()+1 is 3, which exceeds 2, so the add is refused
		// and nothing is written.
		if (maxSize!=0)
			if ((size()+1) > maxSize)
				return false;

		// All four lists grow together so that one index names the same entry in each.
		hostnameList.add(hostname);
		loginIDList.add(loginID);
		passwordList.add(password);
		componentList.add(new Byte(id));
		
		return true;
	}
	
	public int size()
	{
		return hostnameList.size();
	}
	
	public String[] getHostNames()
	{
		return (String[])hostnameList.toArray(new String[0]);
	}

	public String getHostName(int index)
	{
		return (String)hostnameList.get(index);
	}
	
	public String[] getLogins()
	{
		return (String[])loginIDList.toArray(new String[0]);
	}

	public String getLogin(int index)
	{
		return (String)loginIDList.get(index);
	}
	
	public String[] getPasswords()
	{
		return (String[])passwordList.toArray(new String[0]);
	}

	public String getPassword(int index)
	{
		return (String)passwordList.get(index);
	}
		
	public byte[] getIDs()
	{
		byte[] components = new byte[componentList.size()];
		
		for (int i=0; i<components.length; i++)
			components[i] = ((Byte)componentList.get(i)).byteValue();
			
		return components;
	}

	public byte getID(int index)
	{
		return ((Byte)componentList.get(index)).byteValue();
	}

	public String toString()
	{
		StringBuffer str = new StringBuffer(512);

		str.append("{");
		
		for (int i=0; i< size(); i++)
		{
			str.append("[");
			str.append(getHostName(i));
			str.append(", ");
			str.append(getLogin(i));
			str.append(", ");
			str.append(getPassword(i));
			str.append(", ");
			str.append(getID(i));
			str.append("]");
		}

		str.append("}");
		
		return str.toString();
	}
}
