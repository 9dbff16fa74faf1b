package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.exception.CommBufferException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertInformationAcknowledgement;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSystemInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertBroadcaster;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertElement;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertReader;
import com.ibm.util.QueueException;
import com.ibm.util.debug.ASMLog;

/**
 * HawkBase contains functions for the native interface to the Hawk SCUs
 *
 */
public class HawkBase extends AbstractHawkBase implements HawkAlertBase
{
    protected HawkAlertReader reader = null;
    protected HawkAlertBroadcaster queue = null;
    /**
     * Shared by every HawkBase; calls into the native driver lock on it so only one command is on
     * the wire at a time.
     */
    protected static HawkDriverBase base;

    /**
     * Initializes the driver and validates the connection
     */
    public HawkBase() throws SPCommException
    {
        // The driver is loaded once and reused by later instances.
        if (null == base)
            base = HawkDriverBase.getInstance();

        // Validate connection
        MsgSystemInformationRequest sysinfo_request = new MsgSystemInformationRequest();
        // Construction fails with SPCommException if the SP does not answer this request.
        sendCommand(sysinfo_request);
    }

    public void logoff() throws SPException
    {
        shutdown();
    }

    public void finalize()
    {
        shutdown();
    }

    /**
     * @see com.ibm.sysmgt.lib.comm.hawk.HawkAlertBase
     */
    public void initAlert()
    {
        // The broadcaster must exist before the reader, which is handed the queue.
        queue = HawkAlertBroadcaster.getInstance(this);
        reader = HawkAlertReader.getInstance(this, queue);
    }

    /**
     * @see com.ibm.sysmgt.lib.comm.hawk.HawkAlertBase
     */
    public HawkAlertBroadcaster getAlertQueue()
    {
        return queue;
    }

    /**
     * @see com.ibm.sysmgt.lib.comm.hawk.HawkAlertBase
     */
    public HawkAlertReader getAlertReader()
    {
        return reader;
    }

    /**
     * This will send a Request to the Hawk SCU and get a Response.  If the Request is a
     * long-response, then this function will check all incoming alerts for the appropriate
     * alert type.
     *
     * Note that if the command type received from the Hawk matches the command sent, then a
     * timeout will occur.
     *
     * @param cmd The Hawk Protocol Request to send.
     */
    public byte[] sendCommand(HawkCmd cmd) throws SPCommException
    {
        byte[] respBytes = null;

        boolean bContinue = true;

        // Short response  (expected responses (0x01, 0x02, 0x03)
        // OR
        // Long Responses: 0x04 = Internal response, 0x05 = External response, 0x06=OEM Class
        // Response.
        int nResponseType = cmd.getResponseType();

        // Response types 4 to 6 come back as alerts, so the reply has to be polled for; types 1 to
        // 3 come back in the send buffer itself.
        switch (nResponseType)
        {
            case 4:
            case 5:
            case 6:
            {
                // The alert reader is paused so it does not take the reply this loop is waiting
                // for.
                if (reader != null)
                    reader.suspend();

                try
                {
                respBytes = sendOneRequest(cmd);

                int errCounter = 0;

                do
                {
                    // Every alert read here, wanted or not, is passed on to the queue so other
                    // listeners still see it.
                    respBytes = getOneAlert();

                    if (respBytes != null)
                    {
                        HawkAlertElement element;
                        HawkAlertBroadcaster alertQueue = queue;
                        if (alertQueue != null)
                        {
                            try
                            {
                                element = new HawkAlertElement(respBytes, queue);
                                queue.enqueue(element);
                            }
                            catch (QueueException qe)
                            {
                            }
                        }
                        // Stops once an alert of the expected command type arrives; byte 1 holds
                        // the command type.
                        if(respBytes[1] == cmd.getExpectedCmdType()){
                        	bContinue = false;
                        }
                        else if(respBytes[1] == (byte)0xAC && respBytes[2] != 0x40)  
                        {
                            // An alert of type 0xAC whose status byte is not 0x40 (only the
                            // "completed with no errors" bit) is a communication failure; byte 2
                            // holds the error bits.
                            throw new CommFailedException("Hawk Communication failed.  Error details: "+parseErrorDetailsFromCommAlert(respBytes[2]) + ".");
                        } 
                    }
                    else
                    {
                        // More than five empty polls in a row is taken as no reply at all. A throw
                        // here or above still resumes the reader.
                        if (++errCounter > 5)
                        {
                            ASMLog
                                .error
                                .println("HawkBase::sendCommand()  Hawk communication failed: No Alert Response");

                            throw new CommFailedException("Hawk Communication failed. No Alert Response");
                        }
                    }
                }
                while (bContinue);
                }
                finally
                {
                if (reader != null)
                    reader.resume();
                }
                break;
            }

            // Short responses (0x01, 0x02, 0x03)
            default:
                respBytes = sendOneRequest(cmd);
                break;
        }

        return respBytes;
    }

    /**
     * Send the bytes.  This is called by the other sendCommand() after having filtered the
     * expected responses.  If another command contains a response to the one expected, then that
     * command is handled by sendCommand().
     *
     * @param cmd The Hawk Protocol Request to send.
     * @see #sendCommand(HawkCmd)
     */
    protected byte[] sendOneRequest(HawkCmd cmd) throws SPCommException
    {
        byte[] buffer = cmd.getFormattedCommandBytes();
        boolean rc = false;

        int sendLength = -1;

        try
        {
            // Byte 0 of the formatted command is the payload length. The payload is shifted down
            // one place so it starts at index 0, and the same buffer is then filled with the
            // response.
            sendLength = buffer[0] & 0xFF;
            System.arraycopy(buffer, 1, buffer, 0, sendLength);

            // Serialises native calls across all instances through the shared driver.
            synchronized (base)
            {
                rc = base.nSendCommand(buffer, sendLength, cmd.getIsReadFlag());
            }

            if (false == rc)
                throw new CommFailedException("nSendCommand() failed");

            return buffer;
        }
        catch (ArrayIndexOutOfBoundsException oobe)
        {
            throw new CommBufferException(oobe.toString());
        }
        catch (SPCommException spce)
        {
            throw spce;
        }
        catch (UnsatisfiedLinkError ule)
        {
            throw new CommFailedException(ule.toString());
        }
    }

    /**
     * Acknowledgement failures are ignored so that alert polling goes on.
     */
    public void sendAcknowledgment(byte alertid)
    {
        try
        {
            AlertInformationAcknowledgement ack = new AlertInformationAcknowledgement(alertid);
            sendCommand(ack);
        }
        catch (SPCommException spce)
        {
        }
    }

    /**
     * Sends a Hawk Protocol Request out to the Hawk SCU to preform a shutdown
     */
    public boolean doGracefulShutdown()
    {
        return base.nDoGracefulShutdown();
    }

    /**
     * Returns a stack, containing the allowed connections between HawkBase and the Hawk SCU.
     *
     * @return A stack of allowed connections, designating where(which port) to connect to HawkBase.
     */
    public int[] getConnectionStack()
    {
        // Port 512 is the only connection this class offers.
        return new int[] {512 };
    }

    /**
     * Fetches one alert using the AlertInformationRequest alert type.
     */
    public byte[] getOneAlert() throws SPCommException
    {
        AlertInformationRequest request = new AlertInformationRequest();
        byte[] response = sendCommand(request);

        // If the reply carries the request's own command type there was no alert pending, and null
        // is returned; otherwise the alert is acknowledged using byte 1.
        if (response[1] == request.getCmdType()) // Timeout
        {
            return null;
        }
        else
        // Returned Alert
        {
            sendAcknowledgment(response[1]);
        }
        return response;
    }

    /*
     * The following section describes the bit mask for each reason that might be
     * contained in the Alert for a communication failure.
     *
     * Bit0: Timeout exceeded 100 ms/byte when receiving Request or sending Response
     * Bit1: Checksum error -- on received Request, Acknowledge, or Response
     * Bit2: Unidentified command error
     * Bit3: Unreasonable length error
     * Bit6: Command completed with no errors
     * Bit7: I2C slave error
     */
    protected String parseErrorDetailsFromCommAlert(byte errorType)
    {
        // By making this type int, we can sign-extend it and
        // have the resulting int result in the 8 LSBs
        // essentially converting signed byte to unsigned type
        int error = ((int) errorType) & 0x000000FF;

        StringBuffer buffer = new StringBuffer();
        int numErrors = 0;

        // Each bit that is set adds its text, with "  and  " between entries; with no bits set the
        // result is an empty string.
        if ((error & 0x0001) > 0)
        {
            buffer.append("Timeout exceeded 100 ms/byte");

            numErrors++;
        }

        if ((error & 0x0002) > 0)
        {
            if (numErrors > 0)
                buffer.append("  and  ");

            buffer.append("Checksum error");
            numErrors++;
        }

        if ((error & 0x0004) > 0)
        {
            if (numErrors > 0)
                buffer.append("  and  ");

            buffer.append("Unidentified command");
            numErrors++;
        }

        if ((error & 0x0008) > 0)
        {
            if (numErrors > 0)
                buffer.append("  and  ");

            buffer.append("Unreasonable length");
            numErrors++;
        }
        if ((error & 0x0040) > 0)
        {
            if (numErrors > 0)
                buffer.append("  and  ");

            buffer.append("Command completed with no errors");
            numErrors++;
        }

        if ((error & 0x0080) > 0)
        {
            if (numErrors > 0)
                buffer.append("  and  ");

            buffer.append("I2C slave error");
            numErrors++;
        }

        return buffer.toString();
    }

    public void shutdown()
    {
        if (reader != null)
            reader.stop();
        if (queue != null)
            queue.stop();
    }
}
