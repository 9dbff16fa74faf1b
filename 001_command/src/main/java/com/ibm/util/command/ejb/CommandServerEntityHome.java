/*
 * Home interface through which clients get the command server entity: create() makes a new one,
 * and findByPrimaryKey looks one up by key.
 */
package com.ibm.util.command.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

//---- CommandServerEntityHome
public interface CommandServerEntityHome extends javax.ejb.EJBHome{

                CommandServerEntity create()
                                throws RemoteException, CreateException;

                CommandServerEntity findByPrimaryKey(CommandServerEntityPrimaryKey primaryKey)
                                throws RemoteException, FinderException;
}
