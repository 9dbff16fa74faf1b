/*
 * Entity bean that runs each TargetableCommand handed to it inside the container by calling its
 * performExecute() directly. Every lifecycle callback is empty, and the only state is a creation
 * counter. Failures are printed and rethrown as CommandException, with a RemoteException's detail
 * unwrapped when present. The command travels back to the caller only if it reports output
 * properties.
 */
package com.ibm.util.command.ejb;

import com.ibm.util.command.CommandTarget;
import com.ibm.util.command.TargetableCommand;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

//-------------------------------------------------------------------
//--- CommandServerEntity (Bean Implementation)
//-------------------------------------------------------------------
public class CommandServerEntityBean
implements EntityBean, CommandTarget
{
        /**
         * Static, so it counts creations across every bean instance in this JVM.
         */
        public static int COUNT = 0;
        public int dummy = 0;

        public void ejbActivate() throws RemoteException
        {
        }

        public void ejbCreate()throws RemoteException, CreateException
        {
                // Pre-increment, so the first created bean gets dummy 1 and the second gets 2.
                dummy = ++COUNT;
        }

        public void ejbLoad() throws RemoteException
        {
        }

        public void ejbPassivate() throws RemoteException
        {
        }

        public void ejbPostCreate()throws RemoteException, CreateException
        {
        }

        public void ejbRemove()throws RemoteException, RemoveException {
        }

        public void ejbStore() throws RemoteException {
        }

        //-------------------------------------------------------------------
        //--- CommandServerEntity (Entity Methods)
        //-------------------------------------------------------------------

        public TargetableCommand executeCommand(TargetableCommand command)
                throws RemoteException, com.ibm.util.command.CommandException           {

                try {
                        // performExecute() holds the command's own work, so the work runs here in
                        // the container.
                        command.performExecute();

                } catch (com.ibm.util.command.CommandException e) {
                        e.printStackTrace();
                        // Rethrown unchanged so that subclasses such as
                        // UnauthorizedAccessException keep their type for the caller.
                        throw e;

                } catch (Exception e) {
                        e.printStackTrace();
                        // unwrap the cause of a remote failure if there is one
                        if (e instanceof java.rmi.RemoteException) {
                                RemoteException re = (RemoteException)e;
                                // A RemoteException whose detail is null falls through and is
                                // wrapped itself below.
                                if (re.detail != null) {
                                        throw new com.ibm.util.command.CommandException(re.detail);
                                }
                        }
                        throw new com.ibm.util.command.CommandException(e);
                }
                // Callers get null when there are no output properties, so they must handle a null
                // result.
                if (command.hasOutputProperties()) {
                        return command;
                } else {
                        return null;
                }
        }

        public void setEntityContext(EntityContext ctx) throws RemoteException {
        }
        public void unsetEntityContext() throws RemoteException {
        }
}
