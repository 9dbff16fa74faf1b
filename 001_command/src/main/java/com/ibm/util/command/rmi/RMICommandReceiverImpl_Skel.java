/*
 * Server-side dispatcher for the one remote operation. It checks the caller's interface hash,
 * reads the serialized command argument from the call, runs it on the RMICommandReceiverImpl
 * passed in, and writes the result, possibly null, back to the caller. Its operations table and
 * hash equal those in the stub, which is how both sides agree that opnum 0 means executeCommand.
 */
package com.ibm.util.command.rmi;

import com.ibm.util.command.TargetableCommand;

public final class RMICommandReceiverImpl_Skel implements java.rmi.server.Skeleton {
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.ibm.util.command.TargetableCommand executeCommand(com.ibm.util.command.TargetableCommand)")
    };
    
    private static final long interfaceHash = 1029802622740098101L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, Exception
    {
	// A call whose hash differs from interfaceHash is refused before any argument is read.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	
	RMICommandReceiverImpl server = (RMICommandReceiverImpl) obj;
	switch (opnum) {
	case 0: // executeCommand(TargetableCommand)
	{
	    TargetableCommand $result;
	    // begin decoding arguments
	    TargetableCommand $param_TargetableCommand_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_TargetableCommand_1 = (TargetableCommand) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		// The input stream is released even when reading fails, and before the command executes.
		call.releaseInputStream();
	    }
	    // end decoding arguments
	    $result = server.executeCommand($param_TargetableCommand_1);
	    // begin marshalling return
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    // end marshalling return
	    break;
	}
	default:
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
