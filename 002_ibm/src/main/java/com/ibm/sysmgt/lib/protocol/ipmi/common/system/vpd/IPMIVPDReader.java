package com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommProvider;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCReadIBMFormatVPDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCReadIBMFormatVPDResponse;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/***
 * Used to read data blocks from a device which stores VPD in the form used
 * by the IBM IPMI Blade(s).
 */
public class IPMIVPDReader
{
    protected final IPMICommProvider base;
    protected final IPMICommSession session; 

    /***
     * Constructor
     * @param _session the session to the BMC with VPD to read
     */
    public IPMIVPDReader(IPMICommSession _session)
    {
        session = _session;
        base = (IPMICommProvider)session.getCommProvider();
    }

    
    /***
     *  Reads an entire data block from the specified device ID, up to any inherent
     *  block size.  Will truncate the read if file contains more bytes than parsers
     *  know about.
     *  
     *  @param deviceID the device ID
     *  @param length   the length of data to read
     *  @return the raw bytes
     */
    public byte[] readIBMFormatVPDBlock(byte deviceID, int length)
    	throws SPException
    {
        final StringBuffer sb = new StringBuffer("LIB - IPMI.VPD -- IPMIVPDReader.readIBMFormatVPDBlock(");
        sb.append(deviceID);
        sb.append(", ");
        sb.append(length);
        sb.append(")");
        final String logPrefix = sb.toString();
        
        ASMLog.verbose.println(logPrefix + " entered");

        short numBytesRead = 0;
        // The first read always asks for 28 bytes, even when the block turns out to be shorter.
        byte numToRead = 28;   // read supported
        
        final int iana = session.getDeviceIDInfo().getManufacturerID();

        try {
            
            // read the length first
            BCReadIBMFormatVPDRequest vpdReq = new BCReadIBMFormatVPDRequest(iana, deviceID, numBytesRead, numToRead);
            IPMIResponse tResp = session.getProvider().sendRequest(vpdReq);
            byte[] response = BCReadIBMFormatVPDResponse.getInstance(tResp).getVPD();

            // ensure that we don't try to read more bytes than our parser knows about
            int readLength = IntelByteBuffer.ReadUSHORT(response, 0) + 2; // + 2 for length field, got to read it too

            // The length is capped at the caller's limit, so the result never exceeds what the
            // parser expects.
            if (readLength > length) {
                readLength = length;
            } else {
                ASMLog.verbose.println(logPrefix + " found max read length = " + readLength);
            }
            
            byte[] vpdData = new byte[readLength];
            if (readLength < numToRead) {
                numToRead = (byte) readLength;
            }
            
            // and copy into the data buffer
            System.arraycopy(response, 0, vpdData, numBytesRead, numToRead);
            numBytesRead = numToRead;

            while (numBytesRead < readLength) {
                // The last chunk is shortened to the remainder, for example 102 bytes read as 28,
                // 28, 28 and 18.
                if ((readLength - numBytesRead) < numToRead) {
                    numToRead = (byte) (readLength - numBytesRead);
                }
                vpdReq = new BCReadIBMFormatVPDRequest(iana, deviceID, numBytesRead, numToRead);
                tResp = session.getProvider().sendRequest(vpdReq);
                response = BCReadIBMFormatVPDResponse.getInstance(tResp).getVPD();
                System.arraycopy(response, 0, vpdData, numBytesRead, numToRead);
                numBytesRead += numToRead;
            }

            return vpdData;
        } catch (ArrayIndexOutOfBoundsException oobe) {
            ASMLog.error.println(logPrefix + " caught " + oobe);
            oobe.printStackTrace(ASMLog.verbose);
            throw new CmdFailedException("IPMIVPDReader failed reading vpd from the blade");
        }
    }

} // End class
