/*
 * Wraps Hawk commands in an RS485 pass-through command and sends them through a parent session's
 * base, addressing the downstream target by slot number, UUID or box serial number. The
 * constructor picks the addressing mode once and builds a matching byte prefix in prepSendCommand.
 * Each sendCommand then puts that prefix in front, adjusts the length byte and appends a checksum.
 * It wraps the result in one of three pass-through commands and sends it while holding the parent
 * base's monitor. The reply has the prefix stripped and its length byte corrected, and alert
 * responses are acknowledged by a further send along the same path.
 */
package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.dotcommand.DeviceTableEntry;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertInformationAcknowledgement;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.io.UnsupportedEncodingException;

/**
 * Send commands to downstream systems through an RS485 pass-through
 * on the parent session.
 */
public class HawkRS485Base extends AbstractHawkBase {

    /**
     * Addressing modes. SEND_BY_UNKNOWN asks prepSendCommand to choose, and if it is still set at
     * send time, sendCommand throws DestinationInvalidException.
     */
    public static final byte SEND_BY_UNKNOWN = 0;
    public static final byte SEND_BY_UUID = 1;
    public static final byte SEND_BY_BOXSN = 2;
    public static final byte SEND_BY_SLOT = 3;

    protected DCCommSession parentSession;
    protected SPCmdBase parentBase;

    protected DeviceTableEntry targetEntry = null;
    /**
     * Holds the final mode after prepSendCommand, which can differ from the constructor argument:
     * a failed UUID setup resets it to SEND_BY_UNKNOWN.
     */
    protected byte sendMethod = SEND_BY_UNKNOWN;
    /*
     * dataPrefix depends on what the target needs when sending:
     * a slot number, a UUID or a serial number with box ID.
     */
    protected byte[] dataPrefix = null;

    /**
     * targetEntry and sendMethod are assigned before prepSendCommand runs, because it reads both.
     */
    public HawkRS485Base(DCCommSession _parentSession, DeviceTableEntry _targetEntry,
            byte _sendMethod) {
        parentSession = _parentSession;
        targetEntry = _targetEntry;
        sendMethod = _sendMethod;
        parentBase = parentSession.getBase();

        prepSendCommand();
    }

    protected void prepSendCommand() {
        /*
         * If it wasn't passed at construction time, determine send method.
         * The logic is: If we know the slot number, send to slot number.
         * Else send to UUID if we have it. Else send to Serial number
         * of the Hawk. 
         */
        if (sendMethod==SEND_BY_UNKNOWN) {

            int slot = targetEntry.getSlotNumber();
            if (ASMLog.getVerboseEnabled()) {
                StringBuffer sb = new StringBuffer(
                        "LIB - COMM.H8 -- HawkRS485Base.prepSendCommand() slot = " );
                sb.append(slot);
                ASMLog.verbose.println(sb.toString());
            }

            // -1 marks an unknown slot, so only a real slot number selects slot addressing.
            if (slot != -1) {
                // this is not an error
                sendMethod = SEND_BY_SLOT;
                if (ASMLog.getVerboseEnabled()) {
                    StringBuffer sb = new StringBuffer(
                            "LIB - COMM.H8 -- HawkRS485Base.prepSendCommand() send by slot, slot = " );
                    sb.append(slot);
                    ASMLog.verbose.println(sb.toString());
                }
            } else {
                String uuid = targetEntry.getUUID();
                if (uuid != null) {
                    // this is not an error
                    sendMethod = SEND_BY_UUID;
                    if (ASMLog.getVerboseEnabled()) {
                        StringBuffer sb = new StringBuffer(
                                "LIB - COMM.H8 -- HawkRS485Base.prepSendCommand() send by uuid. " );
                        ASMLog.verbose.println(sb.toString());
                    }
                }
            }
        }

        // The slot prefix is two ASCII decimal digits followed by a zero byte; for example slot 7
        // gives '0','7',0x00 and slot 12 gives '1','2',0x00.
        if (sendMethod==SEND_BY_SLOT) {
            int slot = targetEntry.getSlotNumber();
            dataPrefix = new byte[3];
            dataPrefix[0] = (byte)Character.forDigit(slot/10,10);
            dataPrefix[1] = (byte)Character.forDigit(slot%10,10);
            dataPrefix[2] = 0x00;
            return;
        } else if (sendMethod==SEND_BY_UUID) {
            String uuid = targetEntry.getUUID();

            if (null != uuid) {
                dataPrefix = new byte[33];
                try {
                    // Takes the first 32 ASCII bytes of the UUID plus a zero terminator, for a
                    // 33-byte prefix. An encoding failure drops through to serial-number
                    // addressing below.
                    System.arraycopy(uuid.getBytes("ASCII"),0,dataPrefix,0,32);
                    dataPrefix[32] = (byte) 0x00;
                    return;
                } catch (UnsupportedEncodingException uex) {
                    // uh oh
                    sendMethod = SEND_BY_UNKNOWN;
                    // send by serial number below.
                }

            } else {
                // this is a bug
                sendMethod = SEND_BY_UNKNOWN;
                if (ASMLog.getErrorEnabled()) {
                    StringBuffer sb = new StringBuffer(
                    "LIB - COMM.H8 -- HawkRS485Base.prepSendCommand() selected method is send by UUID ");
                    sb.append(" but UUID is null in target device entry. Switching to UNKNOWN.");
                    ASMLog.error.println(sb);
                }
            }

        }


        /*
         * Nothing chosen yet: fall back to the box serial number
         * and box ID if both are known.
         */
        String serialNumber = targetEntry.getSerialNumber();
        int boxID = targetEntry.getBoxID();

        // Reached only when no earlier branch returned. This branch needs SEND_BY_UNKNOWN plus a
        // known serial and box ID; otherwise the prefix is left empty and the method is not
        // changed here.
        if (serialNumber!=null && boxID!=-1 && sendMethod == SEND_BY_UNKNOWN) {

            sendMethod = SEND_BY_BOXSN;

            if (ASMLog.getVerboseEnabled()) {
                StringBuffer sb = new StringBuffer(
                        "LIB - COMM.H8 -- HawkRS485Base.prepSendCommand() send by serial number = \"" );
                sb.append(serialNumber);
                sb.append("\"");
                ASMLog.verbose.println(sb.toString());
            }

            byte[] serialBytes = null;
            try {
                serialBytes = serialNumber.getBytes("ASCII");
            } catch (UnsupportedEncodingException uex) {
                sendMethod = SEND_BY_UNKNOWN;
                return;
            }

            int snLength = serialBytes.length;

            // The prefix is the serial bytes, a zero, two box ID digits and another zero; for
            // example serial AB with box ID 5 gives 'A','B',0,'0','5',0, six bytes.
            dataPrefix = new byte[snLength+4];
            System.arraycopy(serialBytes,0,dataPrefix,0,snLength);
            dataPrefix[snLength] = (byte)0x00;
            dataPrefix[snLength+1]=(byte)Character.forDigit(boxID/10,10);
            dataPrefix[snLength+2]=(byte)Character.forDigit(boxID%10,10);
            dataPrefix[snLength+3]=(byte)0x00;

            return;

        } else {
            dataPrefix = new byte[0];
        }
    }

    /**
     * Returns the smaller of this base's own buffer size and the parent's, so a command sized to
     * it fits both; for example 64 and 128 give 64.
     */
    public int bufferSize() {
        int hawkBufferSize = super.bufferSize();
        int parentBufferSize = parentBase.bufferSize();

        if ( hawkBufferSize > parentBufferSize ) {
            return parentBufferSize; 
        } else {
            return hawkBufferSize;
        }
    }

    public byte[] sendCommand(HawkCmd cmd) throws SPCommException {
        // formattedBytes[0] is the length byte, and the command bytes follow it.
        byte[] formattedBytes = cmd.getFormattedCommandBytes();

        /*
         * formattedBytes[0] holds the length of the formatted command.
         */

        byte[] data = null;
        byte[] rs485Cmd = null;
        /*
         * The +1 is for the checksum byte.
         */
        data = new byte[dataPrefix.length + formattedBytes.length + 1];
        System.arraycopy(dataPrefix,0,data,0,dataPrefix.length);
        System.arraycopy(formattedBytes,0,data,
                dataPrefix.length, formattedBytes.length);



        // Calculate data cksum.
        byte sum = 0;
        // The sum covers only the formatted bytes after the length byte. Example: formatted
        // {3,a,b,c} with a 3-byte prefix gives an 8-byte data array. The copied length byte at
        // data[3] is raised to 4 to count the checksum, which goes to data[3+1+3] = data[7], the
        // last byte. Its value is 0-(a+b+c), so a, b, c and the checksum sum to zero modulo 256.
        for ( int i = 1; i < formattedBytes.length; i++ ) {
            sum+=formattedBytes[i];
        }
        
        // This is the actual length
        data[dataPrefix.length]++;
        // This is the checksum byte
        data[dataPrefix.length + 1 + (formattedBytes[0] & 0xFF)] = (byte) (0-sum);


        // Each mode maps to its own pass-through command id; data already begins with the prefix
        // built for that mode.
        switch (sendMethod) {
        case SEND_BY_UUID:
            ASMLog.verbose.println(
                    "LIB - COMM.H8 -- HawkRS485Base.sendCommand() SEND_BY_UUID");
            rs485Cmd = CommandFormatter.format(true,
                    Commands.SPC_RS485_BY_UUID_CMD,data);
            break;
        case SEND_BY_BOXSN:
            ASMLog.verbose.println(
                    "LIB - COMM.H8 -- HawkRS485Base.sendCommand() SEND_BY_BOXSN");
            rs485Cmd = CommandFormatter.format(true,
                    Commands.SPC_RS485_BY_BOXSN_CMD,data);
            break;
        case SEND_BY_SLOT:
            ASMLog.verbose.println(
                    "LIB - COMM.H8 -- HawkRS485Base.sendCommand() SEND_BY_SLOT");
            rs485Cmd = CommandFormatter.format(true,
                    Commands.SPC_RS485_BY_SLOT_CMD,data);
            break;
        // Reached when prepSendCommand settled on no mode, for example when the entry has no slot,
        // no UUID and no serial number with box ID.
        default:
            if (ASMLog.getErrorEnabled()) {
                ASMLog.error.println(
                        "LIB - COMM.HAWK -- HawkRS485Base.sendCommand() no method configured.");
            }
            throw new DestinationInvalidException(
                    "Data necessary for this RS485 connection was not found in the DeviceTable");
        }


        if (DEBUG_DUMP_DATA) {
            ASMLog.verbose.println("LIB - COMM.HAWK -- HawkRS485Base.sendCommand() about to send");
            Dump.dump(ASMLog.verbose,
                    "LIB - COMM.HAWK -- HawkRS485Base.sendCommand()",
                    rs485Cmd);
        }
        /*
         * Parent session needs to be locked while we deal.
         */
        byte[] hawkResult = null;
        // Other code that synchronizes on the same parent base is held off until this request and
        // its reply are handled. Java monitors are reentrant, so the alert acknowledgement sent
        // from inside this block re-enters the lock without blocking.
        synchronized (parentBase) {
            byte[] dcresult = parentBase.sendCommand(rs485Cmd);
            /*
             * Get the payload of the target's response.
             */
            byte[] resultData = CommandFormatter.getData(dcresult);
            if (DEBUG_DUMP_DATA) {
                ASMLog.verbose.println(
                        "LIB - COMM.HAWK -- HawkRS485Base.sendCommand() got back:");
                Dump.dump(ASMLog.verbose,
                        "LIB - COMM.HAWK -- HawkRS485Base.sendCommand() ",
                        dcresult,Math.min(dcresult.length,400));
            }



            // A failed validation of the pass-through reply is rethrown as CommFailedException
            // carrying the original exception text.
            try {
                CommandFormatter.validate(dcresult);
            } catch (SPException spx) {
                if (ASMLog.getErrorEnabled()) {
                    ASMLog.error.println(
                            "LIB - COMM.HAWK -- HawkRS485Base.sendCommand() Gateway did not successfully communicate with Hawk");
                }
                
                throw new CommFailedException(spx.toString());                
            }

            /*
             * Result size = everything but the overhead.
             * There is resultData.length - dataPrefix.length of stuff,
             * but one of those is the length byte.
             */
            int hawkResultSize = resultData.length - dataPrefix.length -1;
            // The reply payload echoes the prefix first; the Hawk reply is copied from just after
            // it, and the payload's last byte is left out. Example: a 3-byte slot prefix and a
            // 10-byte payload give a 6-byte result copied from index 3. A size of zero or less
            // means there is no Hawk data.
            if (hawkResultSize <=0) {
                if (ASMLog.getErrorEnabled()) {
                    StringBuffer sb = new StringBuffer(
                    "LIB - COMM.HAWK -- HawkRS485Base.sendCommand() hawk result size invalid ");
                    sb.append(hawkResultSize);
                    ASMLog.error.println(sb);
                }
                throw new CommFailedException("No hawk response data in pass-through response");
            }
            // hawkResult[0] is the Hawk's length byte; the decrement that follows mirrors the
            // increment made on the send side.
            hawkResult = new byte[hawkResultSize];
            System.arraycopy(resultData, dataPrefix.length, hawkResult,0,hawkResultSize);
            /*
             * Correct the hawk's result by decrementing it's length code
             */
            hawkResult[0]--;

            // Now handle the result code. ---------------------------------------

            /* We have to acknowledge alerts.
             * The response types 4, 5 and 6 are the alert event handlers.
             */
            switch (cmd.getResponseType()) {
            // hawkResult[1] is passed as the alert id. The acknowledgement's own reply comes back
            // through this same method but is discarded.
            case 4:
            case 5:
            case 6:
                sendAcknowledgment(hawkResult[1]);
                break;
            default:
                // Nothing more to do.
                break;
            }
        }

        return hawkResult;
    }


    /**
     * Send failures are logged and swallowed, so the alert response already in hand is still
     * returned to the caller.
     */
    protected void sendAcknowledgment(byte alertid) {
        try {
            AlertInformationAcknowledgement ack =
                new AlertInformationAcknowledgement(alertid);
            sendCommand(ack);
        } catch (SPCommException spce){
            if (ASMLog.getErrorEnabled()) {
                StringBuffer sb = new StringBuffer(
                "LIB - COMM.HAWK -- HawkRS485Base.sendAcknowledgment caught ");
                sb.append(spce);
                ASMLog.error.println(sb);
            }
        }
    }

    /**
     * Builds a new array with 0x400 first, followed by the parent's stack entries in order; for
     * example parent {512} gives {0x400, 512}.
     */
    public int[] getConnectionStack() {
        int[] underlying = parentBase.getConnectionStack();
        int prop = 0x400;
        int[] stack = new int[1+underlying.length];
        stack[0] = prop;
        
        ///Now copy in all of the underlying stuff
        for (int i = 0; i < underlying.length; i++) {
            stack[i+1] = underlying[i];
        }
        
        return stack;
    }
}
