/*
 * Third step of the session chain: sendPassword hands the password to the base and moves on to the
 * password state only if that call does not throw.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPException;

// singleton
class CSSessionUserid
	extends CSSession {

    protected static CSSession instance = null;
    static CSSession getInstance() {
        if (null == instance) { instance = new CSSessionUserid(); }
        return instance;
    }

    protected CSSessionUserid ()
        { super (CONNECTION_STATE_USERID); }

    void  sendPassword (DotCmdBase base, String _password)
        throws SPException
        {
        ((CmdBaseSession)base).stateSendPassword (_password);
            base.setConnectionState(CSSessionPassword.getInstance());
        }
}
