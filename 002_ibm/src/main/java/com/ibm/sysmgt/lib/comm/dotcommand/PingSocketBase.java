package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.CommRetryExceededException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.comm.SLPRemoteFormatter;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class PingSocketBase extends DCSocketBase
{

    /** A buffer size used for the SLP login responses. */
    public static final int SLP_LOGIN_BUFFER_SIZE = 1024;

    /** The String sent back from the Base. This will be null if the base returned a bad
     *  login or was unable to read the SLP, but had a successful login. */
    private String slpAttribString = null;

    /** The access response, either BadLogin, RetryLimit or
        YouAreIn */
    private String pingAccess = null;

    /**
     * Logs on and off only to collect the SLP attribute string captured during the password step;
     * returns null if either step fails.
     */
    public String ping()
    {
        final String logPrefix = new String("PingSocketBase.ping()");

        try
        {
            ASMLog.verbose.println(logPrefix + " Special Log on");

            // Cleared first so a previous ping's access response cannot be reported for this one.
            pingAccess = null;

            logon();

            //Successful login and logoff
            logoff();
        }
        catch (SPException spe)
        {
            slpAttribString = null;
            pingAccess = null;
        }
        
        return slpAttribString;
    }

    /**
     * Valid only after a password response has been read; if ping failed, pingAccess is null and
     * this throws NullPointerException.
     */
    public boolean accessDenied() throws SPException
    {
        final String logPrefix = new String("PingSocketBase.accessDenied()");
        if (pingAccess.startsWith("YOUAREIN"))
            return false;
        if (pingAccess.startsWith("BADLOGIN"))
            return true;
        if (pingAccess.startsWith("RETRYLIMIT"))
        {
            ASMLog.verbose.println(logPrefix + " Retry Limit");
            throw new CommRetryExceededException();
        }
        throw new DataInvalidException("Invalid response to the password command. ");
    }

    protected void sendUseridHelper(final String userid) throws SPException
    {
        final String logPrefix = new String("PingSocketBase.sendUseridHelper()");
        ASMLog.verbose.println(logPrefix + " start processing");
        
        byte[] cmd = SLPRemoteFormatter.getIPUseridCmd(userid);
        try {
            //NOTE: This is very important, skip makes sure that the inputStream is clean
            // of results from the INFO command before we run out and try to read in a User
            inStream.skip(inStream.available());
            //Send the userid
            outStream.write(cmd);
            //Get a response
            byte[] response = new byte[SLP_LOGIN_BUFFER_SIZE];
            inStream.read(response, 0, SLP_LOGIN_BUFFER_SIZE);

            // The key taken from this reply is what sendPasswordHelper uses to build the password
            // command, so the userid step must run first.
            key = SLPRemoteFormatter.getIPEncryptionKeyFromCmd(response);
        }
        catch (IOException ioe) {
            // XXX Find better return code than this
            ASMLog.error.println(logPrefix + " Caught " + ioe);
            throw new CommFailedException("read/write failed");
        }
    }


    protected void sendPasswordHelper(String password) throws SPException
    {
        final String logPrefix = new String("PingSocketBase.sendPasswordHelper()");
        try {
            ASMLog.verbose.println(logPrefix + " start processing");

            byte[] cmd = SLPRemoteFormatter.getIPPasswordCmd(password, key);
            // Skip was put here so that if the INFO command sent one of its 
            // packets way behind time, we're not going to read it off when
            // we request and SLP generated via a Read Attr
            inStream.skip(inStream.available());
            //Send the password - version for SLP
            outStream.write(cmd);
            cmd = new byte[SLP_LOGIN_BUFFER_SIZE];
            inStream.read(cmd, 0, SLP_LOGIN_BUFFER_SIZE);
            Dump.dump(ASMLog.verbose, logPrefix + " Raw=",  cmd, cmd.length);
            // Both the access status and the attribute string are parsed from the same password
            // response.
            pingAccess = SLPRemoteFormatter.validateSLPAccessResponse(cmd);
            slpAttribString = SLPRemoteFormatter.validateSLPStringResponse(cmd);
            if (slpAttribString == null)
            {
                throw new CommAccessException("Not a valid SLP Attribute List ");
            }
        }
        catch (UnsupportedEncodingException uee) {
            // An encoding failure is only logged; the login continues with whatever fields were
            // already set.
            ASMLog.warning.println(logPrefix + " Caught " + uee);
        }
        catch (IOException ioe) {
            // XXX Find better return code than this
            ASMLog.warning.println(logPrefix + " Caught " + ioe);
            throw new CommFailedException("read/write");
        }
    }
}
