/*
 * Reads a device's whole VPD block over a Hawk session in chunks of at most 32 bytes.
 * readTotalVPDBlock first reads 32 bytes at offset 0 and takes the block size from the 16-bit
 * length word at its start. It then fetches the remaining bytes chunk by chunk into one array.
 * Every chunk goes through readRawHawkVPDBlock, which sends one AlertVPDReadRequest and retries
 * once if it fails.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertVPDReadRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVPDResponse;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class HawkVPDReader {
    // -- Fields
    protected final HawkCommSession session;
    protected final HawkCmdBase base;

    // -- Ctors
    public HawkVPDReader(HawkCommSession _session) {
        session = _session;
        // The cast throws ClassCastException if the session's comm provider is not a HawkCmdBase.
        base = (HawkCmdBase) session.getCommProvider();
    }

    // -- Methods
    public byte[] readTotalVPDBlock(byte deviceID, int length) throws SPException {

        StringBuffer sb = new StringBuffer("LIB - H8.BR -- HawkVPDReader.readTotalVPDBlock(");
        sb.append(deviceID);
        sb.append(")");
        String logPrefix = sb.toString();

        ASMLog.verbose.println(logPrefix);

        int numBytesRead = 0;
        int numToRead = 32;
        // :NOTE: do a quick initial read to determine exact length to read
        try {
            byte[] response = readRawHawkVPDBlock(deviceID, numBytesRead, numToRead);
            // The length word does not count its own two bytes, so a value of 70 gives a
            // readLength of 72.
            int readLength = IntelByteBuffer.ReadUSHORT(response, 0) + 2;

            // clip data read to calculated max numBytesRead:
            if (readLength > length) {
                // :NOTE: readLength is larger than the allocated size for this vpd data... --
                // :NOTE: -- use the allocated size instead.
                readLength = length;
            } else {
                ASMLog.verbose.println(logPrefix + " found max read length = " + readLength);
            }
            // With a readLength of 72, 32 bytes are copied here, then the loop reads 32 bytes at
            // offset 32 and 8 bytes at offset 64. If readLength is 32 or less, only readLength
            // bytes are copied and the loop does not run.
            byte[] vpdData = new byte[readLength];
            System.arraycopy(response, 0, vpdData, numBytesRead, Math.min(numToRead, readLength));

            numBytesRead = numToRead;

            while (numBytesRead < readLength) {
                // Shortens the last chunk so no read goes past readLength, which the length
                // parameter caps.
                if (readLength - numBytesRead < numToRead) {
                    numToRead = readLength - numBytesRead;
                }
                response = readRawHawkVPDBlock(deviceID, numBytesRead, numToRead);
                System.arraycopy(response, 0, vpdData, numBytesRead, numToRead);
                numBytesRead += numToRead;
            }
            return vpdData;
        } catch (ArrayIndexOutOfBoundsException oobe) {
            ASMLog.error.println(logPrefix + " caught " + oobe);
            oobe.printStackTrace(ASMLog.verbose);
            // A reply shorter than requested makes arraycopy overrun it, and that is reported as a
            // failed command.
            throw new CmdFailedException("HawkVPDReader got back bad vpd data");
        }
    }

    /**
     * The byte count is cast to a byte for the request, so it must stay within byte range; the
     * calls in this class pass at most 32.
     */
    protected byte[] readRawHawkVPDBlock(byte deviceID, int offset, int numBytesToRead) throws SPException {

        AlertVPDReadRequest req_cmd = new AlertVPDReadRequest(deviceID, offset, (byte) numBytesToRead);
        AlertVPDResponse resp_cmd = null;
        try {
            byte[] response = base.sendCommand(req_cmd);
            resp_cmd = new AlertVPDResponse(response, req_cmd);

            return resp_cmd.getVPDData();
        } catch (Exception x) {
            ASMLog.warning.println("LIB - H8.BR -- HawkVPDReader.readRawHawkVPDBlock() caught exception asking for deviceID=" + deviceID +
                    ", offset=" + offset + ", numBytesToRead=" + numBytesToRead + "... but retrying.");
        }

        // retry the read once after a failure
        req_cmd = new AlertVPDReadRequest(deviceID, offset, (byte) numBytesToRead);
        // This is the second attempt, and any exception here reaches the caller, so a chunk gets
        // at most two tries.
        byte[] response = base.sendCommand(req_cmd);
        resp_cmd = new AlertVPDResponse(response, req_cmd);
        
        return resp_cmd.getVPDData();
    }
}
