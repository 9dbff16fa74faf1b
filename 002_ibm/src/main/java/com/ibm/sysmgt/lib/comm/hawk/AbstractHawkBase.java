/*
 * Supplies default provider behaviour for Hawk connections and leaves the single-command send to
 * subclasses. testConnection probes the link by sending a system information request, and the
 * batch sendCommand loops over single sends. Logon, logoff and client add/remove do nothing, and
 * the client methods always report success.
 */
package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSystemInformationRequest;
import com.ibm.util.debug.ASMLog;

/**
 * HawkBase extensions that runs on all platforms(InBand)
 *
 */
public abstract class AbstractHawkBase implements HawkCmdBase
{
    /**
     * bufferSize returns this value as the provider's buffer size.
     */
    public static final int MAX_HAWK_CMD_BUFFER_SIZE = 255;
    public static boolean DEBUG_DUMP_DATA = false;

    public byte getManagementHardwareFamily()
    {
        return 2;
    }

    public void logon() throws SPException
    {
    }

    public void logoff() throws SPException
    {
    }

    public boolean testConnection()
    {
        boolean connectionValidated = true;
        try
        {
            MsgSystemInformationRequest sysinfo_request = new MsgSystemInformationRequest();
            sendCommand(sysinfo_request);
        }
        catch (SPCommException e)
        {
            // Only an SPCommException from the probe counts as a failed connection; other
            // exceptions are not caught here.
            connectionValidated = false;
        }
        ASMLog.verbose
            .println("LIB - COMM.HAWK -- AbstractHawkBase.TestConnection() " + connectionValidated);

        return connectionValidated;
    }

    public boolean addClient(SPCommClient _client)
    {
        return true;
    }

    public boolean removeClient(SPCommClient _client)
    {
        return true;
    }

    public int bufferSize()
    {
        return MAX_HAWK_CMD_BUFFER_SIZE;
    }

    /**
     * The exc array must be at least as long as cmd. A failed command leaves its results slot null
     * and puts its exception in the same index of exc, so the batch goes on after a failure.
     */
    public byte[][] sendCommand(HawkCmd[] cmd, SPCommException[] exc)
    {
        byte[][] results = new byte[cmd.length][];

        for (int i = 0; i < cmd.length; i++)
        {
            try
            {
                results[i] = sendCommand(cmd[i]);
            }
            catch (SPCommException spce)
            {
                exc[i] = spce;
            }
        }
        return results;
    }
}
