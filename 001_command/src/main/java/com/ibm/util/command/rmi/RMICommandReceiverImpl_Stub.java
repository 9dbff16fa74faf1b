/*
 * Client-side proxy for RMICommandReceiver. executeCommand opens a remote call for operation 0
 * with the shared interface hash, serializes the command, invokes the call, then deserializes the
 * returned command or null. CommandException and RemoteException from the server pass through
 * unchanged. Other failures become a MarshalException, an UnmarshalException or an
 * UnexpectedException.
 */
package com.ibm.util.command.rmi;

import com.ibm.util.command.TargetableCommand;

public final class RMICommandReceiverImpl_Stub extends java.rmi.server.RemoteStub implements RMICommandReceiver, java.rmi.Remote {
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.ibm.util.command.TargetableCommand executeCommand(com.ibm.util.command.TargetableCommand)")
    };
    
    private static final long interfaceHash = 1029802622740098101L;
    
    public RMICommandReceiverImpl_Stub() {
	super();
    }
    /**
     * newCall and invoke below go through the RemoteRef supplied here.
     */
    public RMICommandReceiverImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    public TargetableCommand executeCommand(TargetableCommand $param_TargetableCommand_1)
	throws com.ibm.util.command.CommandException, java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_TargetableCommand_1);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
	try {
	    // The result stream is read only after invoke returns normally; ref.done in the finally
	    // below releases the call whether or not that read succeeds.
	    ref.invoke(call);
	} catch (com.ibm.util.command.CommandException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    Object $result = in.readObject();
	    return (TargetableCommand) $result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
}
