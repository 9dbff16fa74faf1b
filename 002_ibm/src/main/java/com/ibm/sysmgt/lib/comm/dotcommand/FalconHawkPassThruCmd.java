/*
 * Sends a Hawk command through a dot-command session by wrapping it inside a dot command and
 * returns the Hawk reply data. formatHawkCommand lays out the length, type, data and checksum
 * bytes. sendFalconH8Command wraps them with a fixed command prefix, sends them through the
 * session's base, validates the reply and trims its data. Any unexpected runtime failure in
 * formatting or parsing surfaces as CmdFailedException.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class FalconHawkPassThruCmd
{

    private static byte[] FALCON_HAWK_CMD = {-1, 15, 5};

	public static byte[] sendFalconH8Command(DCCommSession session, HawkCmd hawkCmd) throws SPCommException, SPException
	{
		try
		{
			SPCmdBase spBase = session.getBase();

			byte[] hawkCmdBytes = formatHawkCommand(hawkCmd);
			byte[] falconH8CmdBytes = CommandFormatter.format(true, FALCON_HAWK_CMD, hawkCmdBytes, hawkCmdBytes.length);
			byte[] returnCmdArray = spBase.sendCommand(falconH8CmdBytes);

            // A reply that fails validation throws from validate, so callers never see the raw error
            // frame.
            if (! CommandFormatter.validate(returnCmdArray))
            {
				throw new CmdFailedException("Command Failed...");
            }

            byte[] h8Response = CommandFormatter.getData(returnCmdArray);

			int cmdHeaderLen = 6;
			int cmdLen = (int)returnCmdArray[1];
			int dataLen = (int)returnCmdArray[cmdHeaderLen+cmdLen];

			// The first data byte gives how many bytes to keep, counting itself. That byte is then
			// rewritten to the count of bytes after it: a first byte of 5 copies 5 bytes and
			// stores 4. A first byte of 0, a negative byte, or a count longer than the data
			// throws, and the generic catch turns that into CmdFailedException.
			byte[] h8ResponseData = new byte[h8Response[0]];
			System.arraycopy(h8Response, 0, h8ResponseData, 0, h8ResponseData.length);
			h8ResponseData[0] = (byte)(h8ResponseData.length - 1);

			return h8ResponseData;
		}
		catch (SPCommException spCommExcep)
		{
			// SP exceptions are rethrown unchanged, so only other exceptions are converted below.
			throw spCommExcep;
		}
		catch (SPException spExcep)
		{
			throw spExcep;
		}
		catch (Exception exception)
		{
			throw new CmdFailedException("Format H8 command failed...");
		}
	}

    private static byte calculateChkSum(byte[] bytes)
    {
        int checkSum = 0;
        
        for (int i = 0; i < bytes.length; i++)
        {
            // Subtracts each signed byte, so the truncated result plus the sum of the inputs is 0
            // modulo 256. For the bytes 16, 1 and 2 the total is -19, which is stored as 0xED.
            checkSum = checkSum - (int)bytes[i];
        }

        return (byte)checkSum;
    }

	private static byte[] formatHawkCommand(HawkCmd hawkCmd) throws ArrayIndexOutOfBoundsException
	{
        byte[] hawkDataBytes = hawkCmd.getCmdData();
        // The layout is length, type, data, checksum. This only fits when getCmdLength equals the
        // data length plus 2. For type 16 with data {1,2} and length 4, the result is
        // [4,16,1,2,0xED], and the checksum covers only the type and the data. A mismatched length
        // throws ArrayIndexOutOfBoundsException.
        byte[] hawkCmdBytes = new byte[hawkCmd.getCmdLength() + 1];
        hawkCmdBytes[0] = hawkCmd.getCmdLength();
        hawkCmdBytes[1] = hawkCmd.getCmdType();
        byte[] checkSumBuffer = new byte[hawkCmd.getCmdLength() - 1];
        checkSumBuffer[0] = hawkCmd.getCmdType();
        if (hawkDataBytes.length > 0)
        {
            for (int i = 1; i <= hawkDataBytes.length; i++)
            {
                hawkCmdBytes[i+1] = hawkDataBytes[i-1];
                checkSumBuffer[i] = hawkDataBytes[i-1];
            }
        }
        hawkCmdBytes[2+hawkDataBytes.length] = calculateChkSum(checkSumBuffer);
        return hawkCmdBytes;
    }
}
