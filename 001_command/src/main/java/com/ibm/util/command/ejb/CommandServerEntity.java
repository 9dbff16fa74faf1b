package com.ibm.util.command.ejb;

import com.ibm.util.command.CommandException;
import com.ibm.util.command.CommandTarget;
import com.ibm.util.command.TargetableCommand;

import java.rmi.RemoteException;

//--- This is the main "CommandServer" object which will execute a command.
//--- This entity always runs on the server.
public interface CommandServerEntity 
extends javax.ejb.EJBObject, CommandTarget {

        /**
         * Redeclared from CommandTarget so it is part of the EJB remote interface that clients
         * call.
         */
        TargetableCommand executeCommand(TargetableCommand command)
                throws RemoteException, CommandException;
}
