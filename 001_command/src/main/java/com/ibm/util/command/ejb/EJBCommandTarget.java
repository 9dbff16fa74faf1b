package com.ibm.util.command.ejb;

import com.ibm.util.command.CommandException;
import com.ibm.util.command.CommandTarget;
import com.ibm.util.command.TargetableCommand;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.naming.InitialContext;

//--- Code to run EJB commands
//---
//--- This is implemented asymetricly. The class
//--- "CommandServerEntity" is code that runs on the
//--- server. The class "EJBCommandTarget" represents
//--- the client-side proxy.

/**
    * This CommandTarget causes the command object be run on an Enterprise
    * JavaBeans container. 
    *<p>
    * On first use, the home of the CommandServerEntity is looked up in JNDI
    * under the name "CommandServerEntityHome", narrowed, and used to create
    * the CommandServerEntity, which is reused for subsequent executions.
   */
public class EJBCommandTarget
implements CommandTarget, Serializable
{
         /**
          * Turns a missing class into an error, so callers need not handle ClassNotFoundException.
          */
         static Class loadClass(String str) {
                 try {
                         return Class.forName(str);
                 } catch (ClassNotFoundException ee) {
                         throw new NoClassDefFoundError(ee.getMessage());
                 }
          }

        /**
         * Created on the first executeCommand and reused after that; null until then.
         */
        protected CommandServerEntity commandServerEntity = null;

	/**
	 * The home interface class, loaded once on first use and cached.
	 */
	static Class commandServerEntityHomeClass;

        public EJBCommandTarget()
        {
        }

        public TargetableCommand executeCommand(TargetableCommand command)
                throws RemoteException, CommandException
        {
                try {
                        // Lookup and create happen only on first use. If initialization fails, the
                        // field stays null and the next call tries again.
                        if (commandServerEntity == null)
                                initializeCommandServerEntity();

                        return commandServerEntity.executeCommand(command);

                } catch (com.ibm.util.command.CommandException e) {
                        throw e;

                } catch (Exception e) {
                        // Any other failure, including the IllegalStateException from
                        // initialization, reaches the caller wrapped in a CommandException.
                        throw new com.ibm.util.command.CommandException(e);
                }
        }

        protected void initializeCommandServerEntity()
        {   try {
           InitialContext ic = new InitialContext();

           // This JNDI name must match the one the home is bound under in the container.
           Object objRef = ic.lookup("CommandServerEntityHome");

           // the home may arrive as a CORBA object that must be narrowed
	   objRef = IBMJavaOrbRemoteObject.narrow(objRef,commandServerEntityHomeClass != null ? commandServerEntityHomeClass : (commandServerEntityHomeClass = loadClass("com.ibm.util.command.ejb.CommandServerEntityHome")));

           // narrow returns null when it fails. The cast then passes and create() throws, which
           // ends in the IllegalStateException below.
           CommandServerEntityHome commandServerEntityHome = (CommandServerEntityHome)objRef;
           commandServerEntity = commandServerEntityHome.create();
    }  catch (Throwable ex) {
                    ex.printStackTrace();
                throw new IllegalStateException("Initialization of CommandServerEntity failed.  Is the Transarc container running?");
        }
}
}
