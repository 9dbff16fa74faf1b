/*
 * Sends switch-module diagnostic commands over a dot-command session. Each method formats a
 * command whose only payload is the module index as one byte, sends it through the session's base
 * and checks the reply with CommandFormatter.validate. POST results come back as the reply's data
 * bytes, and a ping returns the validation result.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.SwitchModuleDiagnosticsInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

public class SwitchModuleDiagnostics 
	implements SwitchModuleDiagnosticsInterface {
	
	/**
	 * Set once by the constructor and used by both commands.
	 */
	protected DCCommSession session=null;
	
	public SwitchModuleDiagnostics(DCCommSession _session) {
		session = _session;
	}
	
	public byte[] getPOSTResults(int index) throws SPException {
		// The cast keeps only the low eight bits of index, so 258 is sent as 2.
		byte[] cmd = CommandFormatter.format(false,Commands.SM_DIAGS_POST_RESULTS,
				new byte[] { (byte)index});
		cmd = session.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd)) {
			return CommandFormatter.getData(cmd);
		} else {
			// When validation fails, the stack trace is written to the error log before the
			// exception is thrown.
			CmdFailedException cfe =
				new CmdFailedException("unreachable statement reached.");
			cfe.printStackTrace(ASMLog.error);
			throw cfe;
		}
	}
	
	public boolean pingSwitchModule(int index) throws SPException {
		byte[] cmd = CommandFormatter.format(true,Commands.SM_DIAGS_PING,
				new byte[] { (byte)index});
		cmd = session.getBase().sendCommand(cmd);
		// A reply that fails validation throws from validate here, as in getPOSTResults, so this
		// returns true or throws.
		return CommandFormatter.validate(cmd);
	}
}
