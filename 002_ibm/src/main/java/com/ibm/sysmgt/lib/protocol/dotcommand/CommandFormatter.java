package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.UtilityFormatter;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/**
 * A <b>CommandFormatter</b> is used to format dot command data into a full packet, or SLIM
 * packet, for transmission to a service processor, and to extract dot command results or data
 * (return data for read commands) from the response packet.
 * <p>
 * The formatted packet structure is shown below ( see {@link #format(byte[],byte[],int) format()}
 * ):
 * 
 * <pre>
 * &lt;Definition of even and odd byte
 *  * &lt;C&gt; = unsigned character
 *  * &lt;S&gt; = unsigned short (two bytes
 *  *
 *  * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
 *  * 0               0               0               1               1               1
 *  * 0               1               2               3               4               5
 *  * +---------------+---------------+---------------+---------------+---------------+
 *  * |                        &lt;C&gt;type                                            |
 *  * +---------------+---------------+---------------+---------------+---------------+
 *  * |                       &lt;C&gt;commandLength                                    |
 *  * +---------------+---------------+---------------+---------------+---------------+
 *  * |                       &lt;S&gt;dataLength, low byte first                       |
 *  * +---------------+---------------+---------------+---------------+---------------+
 *  * |                        &lt;C&gt;status                                          |
 *  * +---------------+---------------+---------------+---------------+---------------+
 *  * |                      &lt;C&gt;extendedFunction                                   |
 *  * +---------------+---------------+---------------+---------------+---------------+
 *  * </pre>
 */
public abstract class CommandFormatter {
    
    protected static final byte CommandType_Write = 0x00;

    protected static final byte CommandType_WriteNext = 0x01;

    protected static final byte CommandType_Read = 0x02;

    protected static final byte CommandType_ReadNext = 0x03;

    protected static final byte CommandResponse = 0x04;

    protected static final byte Event = 0x05;

    protected static final byte Status_Passed = 0x00;

    protected static final byte Status_Failed = 0x01;

    protected static final byte Status_Unsupported = 0x02;

    protected static final byte Status_Invalid = 0x03;

    protected static final byte Status_I2CError = 0x04;

    protected static final byte Status_DataLengthMiscompare = 0x05;

    protected static final byte Status_Busy = 0x06;
    
    protected static final byte Status_DeviceNotAvailable = 0x07;
    
    protected static final byte Status_NoPermission = 0x08;
    

    protected static final byte Status_TooManySPsOnRS485 = 0x09;
    protected static final byte Status_RS485ConnectionTimeout = 0x0A;
    /**
     * This status value is written into outgoing packets to mark RS485 pass-through; it is not a
     * result code.
     */
    protected static final byte Status_RS485PassThrough = 0x50;

    /**
     * Shared empty array; format() copies from it and never writes into it.
     */
    protected static final byte[] DATA_EMPTY = new byte[0];

    protected static final int LENGTH_EMPTY_DATA = 0;

    /**
     * Shared one-byte arrays for boolean writes; callers must not modify them, since every boolean
     * packet copies from them.
     */
    protected static final byte[] DATA_TRUE = new byte[] { 0x01 };

    protected static final byte[] DATA_FALSE = new byte[] { 0x00 };

    protected static final int LENGTH_BOOLEAN_DATA = 1;

    protected static final int Offset_Type = 0;

    protected static final int Offset_CommandLength = 1;

    protected static final int Offset_DataLength = 2;

    protected static final int Offset_Status = 4;

    protected static final int Offset_DriverStatus = 5;

    /**
     * Command bytes start right after the six byte header, and data bytes follow the command.
     */
    protected static final int Offset_VariableDataStart = 6;

    protected static final int Slim_Header_Length = 6;

    /**
     * This method is to format a packet for read operation.
     * <p>
     * The formatted packet is shown below (in the transmission byte order): (<C> = unsigned
     * character, <S> = unsigned short (two bytes))
     * 
     * <pre>
     * 
     *  *  &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  *  0               0               0               1               1               1
     *  *  0               1               2               3               4               5
     *  *  +---------------+---------------+---------------+---------------+---------------+
     *  *  |                        &lt;C&gt;type                                            |
     *  *  +---------------+---------------+---------------+---------------+---------------+
     *  *  |                       &lt;C&gt;commandLength                                    |
     *  *  +---------------+---------------+---------------+---------------+---------------+
     *  *  |                       &lt;S&gt;dataLength, low byte first                       |
     *  *  +---------------+---------------+---------------+---------------+---------------+
     *  *  |                        &lt;C&gt;status                                          |
     *  *  +---------------+---------------+---------------+---------------+---------------+
     *  *  |                      &lt;C&gt;extendedFunction                                   |
     *  *  +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * </P>
     * 
     * @param cmd (byte array) The target dot command
     */
    public static byte[] format(byte[] cmd) {
        return format(CommandType_Read, cmd, DATA_EMPTY, LENGTH_EMPTY_DATA);
    }

    /**
     * This method is to format a packet for a write (boolean) operation. The boolean "flag" is
     * mapped to a short array DATA_TRUE if the "flag" is true, a short array DATA_FALSE if the
     * "flag" is false. The formatted packet is shown below (in the transmission byte order): (<C> =
     * unsigned character, <S> = unsigned short (two bytes))
     * 
     * <pre>
     *  &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  0               0               0               1               1               1
     *  0               1               2               3               4               5
     *  +---------------+---------------+---------------+---------------+---------------+
     *  |                        &lt;C&gt;type                                            |
     *  +---------------+---------------+---------------+---------------+---------------+
     *  |                       &lt;C&gt;commandLength                                    |
     *  +---------------+---------------+---------------+---------------+---------------+
     *  |                       &lt;S&gt;dataLength, low byte first                       |
     *  +---------------+---------------+---------------+---------------+---------------+
     *  |                        &lt;C&gt;status                                          |
     *  +---------------+---------------+---------------+---------------+---------------+
     *  |                      &lt;C&gt;extendedFunction                                   |
     *  +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     */
    public static byte[] format(byte[] cmd, boolean flag) {
        byte[] data = DATA_FALSE;
        if (flag) {
            data = DATA_TRUE;
        }
        return format(CommandType_Write, cmd, data, LENGTH_BOOLEAN_DATA);
    }

    /**
     * This method is to format a packet for read/write operation. The formatted packet is shown
     * below (in the transmission byte order): (<C> = unsigned character, <S> = unsigned short (two
     * bytes))
     * 
     * <pre>
     *  
     *      *  &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *      *  0               0               0               1               1               1
     *      *  0               1               2               3               4               5
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                        &lt;C&gt;type                                            |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                       &lt;C&gt;commandLength                                    |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                       &lt;S&gt;dataLength, low byte first                       |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                        &lt;C&gt;status                                          |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                      &lt;C&gt;extendedFunction                                   |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @param data (byte array) The data associated with the target dot command
     * @param command (byte array) The target dot command
     */
    public static byte[] format(boolean bWrite, byte[] command, byte[] data) {
        byte type = CommandType_Read;

        if (bWrite) {
            type = CommandType_Write;
        }
        return format(type, command, data, data.length);
    }

    /**
     * This method is to format a packet for read/write operation, optionally marked for RS485
     * pass through. The formatted packet is shown below (in the transmission byte order): (<C> =
     * unsigned character, <S> = unsigned short (two bytes))
     * 
     * <pre>
     *  
     *      *  &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *      *  0               0               0               1               1               1
     *      *  0               1               2               3               4               5
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                        &lt;C&gt;type                                            |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                       &lt;C&gt;commandLength                                    |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                       &lt;S&gt;dataLength, low byte first                       |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                        &lt;C&gt;status                                          |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     *      *  |                      &lt;C&gt;extendedFunction                                   |
     *      *  +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @param data (byte array) The data associated with the target dot command
     * @param command (byte array) The target dot command
     */
    public static byte[] format(boolean bWrite, boolean bPassThrough, byte[] command, byte[] data) {
        byte b[] = format(bWrite, command, data, data.length);

        if (bPassThrough) {
            b = prepDotCommandForPassThrough(b);
        }
        return b;
    }

    public static byte[] format(byte type, byte[] cmd, byte[] data, int dataLength) {
        byte header[] = null;
        // A null data array is replaced by an empty one with length zero, so a read packet is
        // still produced; cmd must be non-null and non-empty or the warning text itself throws.
        if (null == data) {
            StringBuffer sb = new StringBuffer(
                    "LIB - DC.DC -- CommandFormatter.format() null data provided for cmd = ");
            sb.append(cmd[0]);
            for (int i = 1; i < cmd.length; ++i) {
                sb.append('.');
                sb.append(cmd[i]);
            }
            ASMLog.warning.println(sb.toString());
            data = DATA_EMPTY;
            dataLength = LENGTH_EMPTY_DATA;
        }
        if (dataLength > data.length) {
            ASMLog.error.println("LIB - DC.DC -- CommandFormatter.format() dataLength > data.length");
            new Exception().printStackTrace(ASMLog.error);
        }
        // The packet is sized from data.length, not dataLength, so the header can advertise fewer
        // data bytes than are copied; a dataLength larger than data.length is only logged, and the
        // header then claims bytes that are not there.
        header = new byte[cmd.length + data.length + Slim_Header_Length];

        header[Offset_Type] = type;
        // The command length is stored in one unsigned byte, so a command of more than 255 bytes
        // cannot be described correctly by this header.
        IntelByteBuffer.WriteUCHAR(header, cmd.length, Offset_CommandLength);
        IntelByteBuffer.WriteUSHORT(header, dataLength, Offset_DataLength);
        // The status byte at offset 4 is left at the array default of zero, which equals
        // Status_Passed; only the pass-through variants overwrite it.
        header[Offset_DriverStatus] = 0;

        System.arraycopy(cmd, 0, header, Offset_VariableDataStart, cmd.length);
        System.arraycopy(data, 0, header, Offset_VariableDataStart + cmd.length, data.length);

        return header;
    }

    public static byte[] format(boolean bWrite, byte[] command, byte[] data, int dataLength) {
        byte b = CommandType_Read;

        if (bWrite) {
            b = CommandType_Write;
        }
        return format(b, command, data, dataLength);
    }

    public static byte[] format(byte[] command, byte[] data, int dataLength) {
        return format(CommandType_Write, command, data, dataLength);
    }

    /***************************************************************************
     * This method is to format a packet for a read/write (ASCII string) operation. The formatted
     * packet is shown below:
     * 
     * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte
     * ------------------&gt; 0 0 0 1 1 1 0 1 2 3 4 5 +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;type | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;commandLength | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;S&gt;dataLength, low byte first | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;status | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;extendedFunction | +---------------+---------------+---------------+---------------+---------------+
     */
    public static byte[] format(boolean bWrite, byte[] command, String string)
            throws UnsupportedEncodingException {
        return format(bWrite, false, command, string);
    }

    /***************************************************************************
     * This method is to format a packet for a read/write (ASCII string) operation. The formatted
     * packet is shown below:
     * 
     * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte
     * ------------------&gt; 0 0 0 1 1 1 0 1 2 3 4 5 +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;type | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;commandLength | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;S&gt;dataLength, low byte first | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;status | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;extendedFunction | +---------------+---------------+---------------+---------------+---------------+
     */
    public static byte[] formatASCII(boolean bWrite, byte[] command, String string,
            int maxSize) throws DataInvalidException, DataLengthMiscompareException {

        if (string.length() > maxSize) {
            if (ASMLog.getWarningEnabled()) {

                StringBuffer sb = new StringBuffer(
                        "LIB - DC.CMD -- CommandFormatter.formatASCII() maximum string length is ");
                sb.append(maxSize);
                sb.append(", but received string of length ");
                sb.append(string.length());
                sb.append(", \"");
                sb.append(string);
                sb.append("\"");

                ASMLog.warning.println(sb);
            }
            throw new DataLengthMiscompareException();
        }

        try {
            return format(bWrite, command, string);
        } catch (UnsupportedEncodingException uee) {
            throw new DataInvalidException(uee.toString());
        }
    }

    /***************************************************************************
     * This method is to format a packet for a read/write (ASCII string) operation. The formatted
     * packet is shown below:
     * 
     * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte
     * ------------------&gt; 0 0 0 1 1 1 0 1 2 3 4 5 +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;type | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;commandLength | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;S&gt;dataLength, low byte first | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;status | +---------------+---------------+---------------+---------------+---------------+
     * | &lt;C&gt;extendedFunction | +---------------+---------------+---------------+---------------+---------------+
     */

    public static byte[] format(boolean bWrite, boolean bPassThrough, byte[] command,
            String string) throws UnsupportedEncodingException {

        byte[] data = null;
        byte[] b = null;

        // A null string is sent as an empty string, giving a packet whose only data byte is the
        // terminating zero.
        if (null == string)
            string = "";

        data = string.getBytes("ASCII");

        // One extra byte is reserved after the ASCII data for the terminating zero, and the data
        // length field counts it: a string of "abc" gives a data length of 4.
        b = new byte[command.length + data.length + 1 + Slim_Header_Length];

        if (bWrite) {
            b[Offset_Type] = CommandType_Write;
        } else {
            b[Offset_Type] = CommandType_Read;
        }
        IntelByteBuffer.WriteUCHAR(b, command.length, Offset_CommandLength);
        IntelByteBuffer.WriteUSHORT(b, data.length + 1, Offset_DataLength);

        // Clear status field
        b[Offset_Status] = Status_Passed;

        // Pass-through is signalled in the status byte of an outgoing packet, overwriting the
        // passed value written just above.
        if (bPassThrough) {
            b[Offset_Status] = Status_RS485PassThrough;
        }
        b[Offset_DriverStatus] = 0;

        System.arraycopy(command, 0, b, Offset_VariableDataStart, command.length);
        System.arraycopy(data, 0, b, Offset_VariableDataStart + command.length, data.length);

        // The last byte is the string terminator; it is already zero from allocation, but is
        // written explicitly so the layout rule stays visible.
        b[b.length - 1] = 0;

        return b;
    }

    /**
     * Format SLIM packet to write an USHORT (2 bytes).
     * <p>
     * The formatted packet is shown below: (<C> = unsigned character, <S> = unsigned short (two
     * bytes))
     * 
     * <pre>
     * 
     *  * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  * 0               0               0               1               1               1
     *  * 0               1               2               3               4               5
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;type                                            |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;C&gt;commandLength                                    |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;S&gt;dataLength, low byte first                       |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;status                                          |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                      &lt;C&gt;extendedFunction                                   |
     *  * +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @param command
     * @param data
     * @return byte[] A Slim packet
     */
    public static byte[] formatUShort(byte[] command, int data) {
        byte b[] = new byte[command.length + Slim_Header_Length + 2];

        b[Offset_Type] = CommandType_Write;
        IntelByteBuffer.WriteUCHAR(b, command.length, Offset_CommandLength);
        // The two data length bytes are written by hand in low-byte-first order; the value is
        // fixed at 2 for an unsigned short.
        b[Offset_DataLength] = 2;
        b[Offset_DataLength + 1] = 0;
        System.arraycopy(command, 0, b, Offset_VariableDataStart, command.length);
        // The data offset is read back from the stored command length byte, which is signed; a
        // command longer than 127 bytes makes this offset negative.
        IntelByteBuffer.WriteUSHORT(b, data, Offset_VariableDataStart + b[Offset_CommandLength]);
        return b;
    }

    /**
     * Format SLIM packet to write an UCHAR (1 byte).
     * <p>
     * The formatted packet is shown below: (<C> = unsigned character, <S> = unsigned short (two
     * bytes))
     * 
     * <pre>
     * 
     *  * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  * 0               0               0               1               1               1
     *  * 0               1               2               3               4               5
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;type                                            |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;C&gt;commandLength                                    |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;S&gt;dataLength, low byte first                       |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;status                                          |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                      &lt;C&gt;extendedFunction                                   |
     *  * +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @param command
     * @param data
     * @return byte[] A Slim packet
     */
    public static byte[] formatUChar(byte[] command, int data) throws DataInvalidException {

        // Ensure data can be represented as an unsigned char
        if (0 <= data && data <= 255) {
            byte b[] = new byte[command.length + Slim_Header_Length + 1];

            b[Offset_Type] = CommandType_Write;
            IntelByteBuffer.WriteUCHAR(b, command.length, Offset_CommandLength);
            b[Offset_DataLength] = 1;
            b[Offset_DataLength + 1] = 0;
            System.arraycopy(command, 0, b, Offset_VariableDataStart, command.length);
            IntelByteBuffer.WriteUCHAR(b, data, Offset_VariableDataStart + b[Offset_CommandLength]);
            return b;
        } else {
            throw new DataInvalidException(data + " Cannot be represented as an unsigned character. ");
        }
    }

    /**
     * Format SLIM packet to write an ULONG (4 bytes).
     * <p>
     * The formatted packet is shown below: (<C> = unsigned character, <S> = unsigned short (two
     * bytes))
     * 
     * <pre>
     *  * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  * 0               0               0               1               1               1
     *  * 0               1               2               3               4               5
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;type                                            |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;C&gt;commandLength                                    |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;S&gt;dataLength, low byte first                       |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;status                                          |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                      &lt;C&gt;extendedFunction                                   |
     *  * +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @return byte[] A Slim packet
     * @param command
     * @param data
     */
    public static byte[] formatULong(byte[] command, int data) {
        byte b[] = new byte[command.length + Slim_Header_Length + 4];

        b[Offset_Type] = CommandType_Write;
        // A plain cast is used here, so a command length above 127 stores a negative byte and the
        // data offset computed from it below goes wrong.
        b[Offset_CommandLength] = (byte) command.length;
        b[Offset_DataLength] = 4;
        b[Offset_DataLength + 1] = 0;
        System.arraycopy(command, 0, b, Offset_VariableDataStart, command.length);
        // The four data bytes follow the command; the int is written as an unsigned long, so
        // negative values go out as their two's complement bit pattern.
        IntelByteBuffer.WriteULONG(b, data, Offset_VariableDataStart + b[Offset_CommandLength]);
        return b;
    }

    /**
     * @param command
     * @param ext
     */
    public static byte[] addExt(byte[] command, byte ext) {
        // Returns a new array one byte longer with ext appended; the input array is not modified.
        byte[] cmd = new byte[command.length + 1];
        System.arraycopy(command, 0, cmd, 0, command.length);
        cmd[command.length] = ext;

        return cmd;
    }

    public static byte[] addDotCmdPrefix(byte[] dotcmd, byte[] prefix) {
        int i = 0;
        byte cmd[] = new byte[dotcmd.length + prefix.length];

        //copy the 6 byte SLIM header, updating the command length to include the prefix,
        //then insert the prefix directly behind the header,
        //then copy the remaining bytes of the original packet after it.
        cmd[0] = dotcmd[0];
        // The command length byte grows by the prefix size, because the prefix becomes part of the
        // command region; dotcmd[1] is signed, so this assumes it is below 128.
        IntelByteBuffer.WriteUCHAR(cmd, dotcmd[1] + prefix.length, 1);
        cmd[2] = dotcmd[2];
        cmd[3] = dotcmd[3];
        cmd[4] = dotcmd[4];
        cmd[5] = dotcmd[5];

        for (i = 0; i < prefix.length; ++i) {
            cmd[6 + i] = prefix[i];
        }

        int offset = 6 + prefix.length;
        // Everything after the six byte header, the old command bytes and the data, is moved down
        // by the prefix length.
        int length = dotcmd.length - 6;
        for (i = 0; i < length; ++i) {
            cmd[offset + i] = dotcmd[6 + i];
        }
        //now its all restored in order.
        return cmd;
    }

    public static byte[] removeDotCmdPrefix(byte[] dotcmd, byte[] prefix)
            throws DataInvalidException {
        int i = 0;
        //prefix bytes are placed directly behind the SLIM header BYTES 7-N and before the data
        int offset = 6 + prefix.length;

        // The packet must hold the full header plus the prefix before the prefix bytes can be
        // compared.
        if (dotcmd.length < offset) {
            throw new DataInvalidException("dotcmd not long enough to contain prefix");
        }

        //check data against prefix array specified, to verify its there.
        for (i = 0; i < prefix.length; ++i) {
            if (dotcmd[6 + i] != prefix[i]) {
                throw new DataInvalidException("prefix not found in specified dotcmd buffer");
            }
        }

        byte cmd[] = new byte[dotcmd.length - prefix.length];
        cmd[0] = dotcmd[0];
        // The command length shrinks by the prefix size, undoing what addDotCmdPrefix added.
        IntelByteBuffer.WriteUCHAR(cmd, dotcmd[1] - prefix.length, 1);
        cmd[2] = dotcmd[2];
        cmd[3] = dotcmd[3];
        cmd[4] = dotcmd[4];
        cmd[5] = dotcmd[5];

        int length = dotcmd.length - offset;
        for (i = 0; i < length; ++i) {
            cmd[6 + i] = dotcmd[offset + i];
        }
        //now its all restored in order.

        return cmd;
    }

    public static int calculateSlimPacketLength(byte pkt[]) throws DataInvalidException {
        return calculateSlimPacketLength(pkt, 0);
    }

    public static int calculateSlimPacketLength(byte pkt[], int offset) throws DataInvalidException {
        try {
            // Total length is header plus command plus data; for a 3 byte command with 4 data
            // bytes this is 6 + 3 + 4 = 13. A short buffer surfaces as DataInvalidException rather
            // than an index error.
            return Slim_Header_Length + pkt[offset + Offset_CommandLength]
                    + IntelByteBuffer.ReadUSHORT(pkt, offset + Offset_DataLength);
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            throw new DataInvalidException();
        }
    }

    public static int getDataOffset(byte[] command) {
        return Offset_VariableDataStart + command[Offset_CommandLength];
    }

    /**
     * Extract the size of the data region from the SLIM command, limited to the bytes actually
     * present in the buffer.
     * 
     * @return (int) the length of the variable data region
     */
    public static int getDataLength(byte[] command) {
        int i = IntelByteBuffer.ReadUSHORT(command, Offset_DataLength);
        int dataStartOffset = Offset_VariableDataStart + command[Offset_CommandLength];

        // The declared data length is clamped to the bytes actually present, so a truncated packet
        // yields a shorter length instead of an overrun.
        if (dataStartOffset + i > command.length) {
            i = (command.length - dataStartOffset);
        }
        return i;
    }

    /**
     * Counts the bits set in b; the topology and fuel gauge formatters count installed units this
     * way.
     */
    public static int numberOfBitsTurnedOn(byte b) {
        return UtilityFormatter.getNumSetBits(b);
    }

    /**
     * Finds the data associated with the specified SLIM command byte array.
     * 
     * @param command (byte array) The complete SLIM packet including the dot command portion.
     * @return byte[] The data portion of the SLIM packet, sized by its data length field
     */
    public static byte[] getData(byte[] command) {
        int i = IntelByteBuffer.ReadUSHORT(command, Offset_DataLength);
        // The result array is sized by the declared length, but only the bytes present are copied,
        // so a truncated packet returns trailing zeros.
        byte b[] = new byte[i];
        int dataStartOffset = Offset_VariableDataStart + command[Offset_CommandLength];

        if (dataStartOffset + i > command.length) {
            i = (command.length - dataStartOffset);
        }
        System.arraycopy(command, dataStartOffset, b, 0, i);
        return b;
    }

    /**
     * Extracts a boolean value from the SLIM packet formatted buffer.
     * 
     * @return boolean The extracted boolean value from the SLIM packet.
     * @param cmd (byte array) The SLIM packet containing 1 byte representing the boolean value.
     */
    public static boolean getBooleanDataFromSLIM(byte cmd[]) throws SPDataException {
        int dataStartOffset = Offset_VariableDataStart + cmd[Offset_CommandLength];

        try {
            // Any nonzero byte counts as true; a packet too short to hold the data byte becomes a
            // data length miscompare.
            if (0 == cmd[dataStartOffset]) {
                return false;
            } else {
                return true;
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new DataLengthMiscompareException();
        }
    }

    /***************************************************************************
     * Parses and returns a string from a SLIM packet whose data is an ASCII string with a
     * trailing null to signal end of string.
     * 
     * 
     * @return String Immutable reference to a string result from reading SLIM packet
     * @param pkt[] SLIM packet
     **************************************************************************/
    public static String getASCIIDataFromSLIM(byte pkt[]) throws DataInvalidException {
        // SLIM packet format:
        // Type(1), CommandLength(1), DataLength(2),
        // Status(1), DriverStatus(1), Command, Data, EOF
        try {
            int offset = Offset_VariableDataStart;
            offset += (int) pkt[Offset_CommandLength];

            int dataLength = IntelByteBuffer.ReadUSHORT(pkt, Offset_DataLength);
            // DataLength includes the null mark, so decrement
            dataLength--;

            // A data length of 0 or 1 means there are no characters, and an empty string is
            // returned with a warning rather than an error.
            if (dataLength < 1) {
                ASMLog.warning.println("WARNING: CommandFormatter.getASCIIDataFromSLIM() has nothing to read");
                return new String();
            }

            return new String(pkt, offset, dataLength, "ASCII");
        } catch (UnsupportedEncodingException uee) {
            throw new DataInvalidException();
        }
    }

    /***************************************************************************
     * Parses and returns a string from a SLIM packet whose data is an ASCII string that may be
     * terminated by a null at an unknown location.
     * 
     * 
     * @return String Immutable reference to a string result from reading SLIM packet
     * @param pkt[]
     **************************************************************************/
    public static String getASCIIDataFromSLIM(byte pkt[], boolean bSearchForNull)
            throws DataInvalidException {

        // Without the search flag, the declared length minus the terminator is trusted as the
        // string length.
        if (!bSearchForNull)
            return getASCIIDataFromSLIM(pkt);

        int offset = Offset_VariableDataStart;

        offset += (int) pkt[Offset_CommandLength];

        int dataLength = IntelByteBuffer.ReadUSHORT(pkt, Offset_DataLength);
        // this includes the null mark, so decrement
        dataLength--;

        // A declared data length of zero makes this negative, so the allocation is held at zero
        // and an empty string is returned.
        byte[] data = new byte[Math.max(dataLength, 0)];

        for (int i = 0; i < dataLength; i++) {
            ASMLog.verbose.println(new StringBuffer().append("/t/t character = ")
                    .append(pkt[offset + i]).toString());
            // Copying stops at the first zero byte, but the array keeps its full size, so the
            // string returned holds trailing zero characters up to dataLength.
            if (pkt[offset + i] == 0) {
                break;
            } else {
                data[i] = pkt[offset + i];
            }
        }

        // This constructor uses the platform default charset, not the ASCII decoding used by the
        // one-argument variant.
        return new String(data);
    }

    /**
     * Extracts an integer value from the SLIM packet formatted buffer.
     * 
     * @return int The extracted integer value from the SLIM packet.
     * @param pkt (byte array) The SLIM packet containing an integer data.
     */
    public static int getIntDataFromSLIM(byte pkt[]) throws SPDataException {
        try {
            // Exactly four data bytes are required; any other length is reported as a miscompare
            // before reading.
            if (4 != IntelByteBuffer.ReadUSHORT(pkt, Offset_DataLength)) {
                throw new DataLengthMiscompareException("Data length is not equal to the size of an integer. ");
            }

            // The value is read as a signed 32 bit little-endian integer from just after the
            // command.
            return IntelByteBuffer.ReadLONG(pkt, Offset_VariableDataStart + pkt[Offset_CommandLength]);
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new DataInvalidException();
        }
    }

    /**
     * @return byte[] The dot command in the SLIM packet
     * @param pkt
     */
    public static byte[] getDotCmdFromSLIMPkt(byte[] pkt) {
        // The command length byte is signed, so a length above 127 makes this allocation fail.
        byte cmd[] = new byte[pkt[Offset_CommandLength]];
        System.arraycopy(pkt, Offset_VariableDataStart, cmd, 0, pkt[Offset_CommandLength]);
        return cmd;
    }

    /**
     * Compare the command part of the SLIM packets. The caller, usually the SPs, takes the DC part
     * of the SLIM packet and compares it with each entry in the current DC table. If there was a
     * match, we know the current DC is at that entry of the DC table.
     * 
     * @param dotCmd command in the dot command table.
     * @param cmdBuffer command in the SLIM packet.
     * @return true=command equal. false=otherwise.
     */
    public static boolean sameCommand(byte[] dotCmd, byte cmdBuffer[]) {
        boolean rc = true;
        // A length mismatch marks the packet as different but the byte comparison still runs, so
        // the log shows where the bytes also differ.
        if (dotCmd.length != cmdBuffer[Offset_CommandLength]) {
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb = new StringBuffer(
                        "CommandFormatter::sameCommand() Dot Command length = ");
                sb.append(dotCmd.length);
                sb.append(", Command Buffer length = ");
                sb.append(cmdBuffer[Offset_CommandLength]);
                ASMLog.warning.println(sb.toString());
            }
            rc = false;
        }

        for (int i = 0; i < dotCmd.length; ++i) {
            try {
                if (dotCmd[i] != cmdBuffer[i + Offset_VariableDataStart]) {
                    if (ASMLog.getWarningEnabled()) {
                        StringBuffer msg = new StringBuffer(
                        "CommandFormatter::sameCommand() mismatch at offset = ");
                        msg.append(i);
                        ASMLog.warning.println(msg.toString());
                    }
                    rc = false;
                    break;
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                if (ASMLog.getWarningEnabled()) {
                    StringBuffer sb2 = new StringBuffer(
                            "CommandFormatter::sameCommand() caught ");
                    sb2.append(e.toString());
                    ASMLog.warning.println(sb2.toString());
                }
                rc = false;
            }
        }
        if (false == rc) {
            if (ASMLog.getVerboseEnabled()) {
                Dump.dump(ASMLog.verbose, "LIB - DC.DC -- CommandFormatter.sameCommand() dotcmd", dotCmd);
                Dump.dump(ASMLog.verbose, "LIB - DC.DC -- CommandFormatter.sameCommand() cmd buffer", cmdBuffer);
            }
        }
        return rc;
    }

    /**
     * Validates the format and the status byte of a SLIM packet.
     * 
     * @param result (byte array) The complete SLIM packet including the dot command portion.
     * @return (boolean) true if the command status is passed
     * @throws SPCmdException if the packet is malformed or the command status is not passed
     */
    public static boolean validate(byte[] result) throws SPCmdException {

        validateFormat(result);

        // Zero is the only passed status; every other value, including the RS485 codes, ends in an
        // exception.
        if (0 == result[Offset_Status]) {
            // Command was a passed command

            return true;
        }

        SPCmdException exc;

        // Command failed so throw an exception describing why
        switch (result[Offset_Status]) {
            case Status_Unsupported:
                exc = new CmdUnsupportedException();
                break;

            case Status_Invalid:
                exc = new CmdInvalidException();
                break;
            case Status_DeviceNotAvailable:
                exc = new CmdDeviceNotAvailableException();
                break;
            // Status codes without a dedicated exception, such as busy or no permission, fall into
            // the generic failure carrying the raw byte.
            default:
                exc = new CmdFailedException("command result's status byte was " + result[Offset_Status]);
                break;
        }
        throw exc;
    }

    /***************************************************************************
     * Verifies the command format of a byte[].
     ***************************************************************************/
    public static void validateFormat(byte[] cmd) throws CmdInvalidException {
        final String logPrefix = "LIB - DC.CMD -- CommandFormatter.validateFormat()";
        if (cmd == null) {
            ASMLog.error.println(new StringBuffer().append(logPrefix).append(": null cmd!").toString());
            throw new CmdInvalidException("Null result");
        }
        final int cmdLen = cmd.length;
        if (cmdLen < Slim_Header_Length) {
            ASMLog.error.println(new StringBuffer().append(logPrefix)
                    .append(": cmd not long enough for command header!").toString());
            if (ASMLog.getVerboseEnabled()) {
                Dump.dump(ASMLog.verbose, logPrefix, cmd);
            }
            throw new CmdInvalidException("missing cmd header");
        }
        // The command length is read unsigned here, unlike most other methods, which use the
        // signed byte directly.
        final int commandLength = IntelByteBuffer.ReadUCHAR(cmd, Offset_CommandLength);
        final int extraLength = IntelByteBuffer.ReadUSHORT(cmd, Offset_DataLength);
        // The buffer must hold header, command and declared data; extra trailing bytes are
        // accepted.
        if (cmdLen < Slim_Header_Length + commandLength + extraLength) {
            ASMLog.error.println(new StringBuffer().append(logPrefix)
                    .append(": not enough command and its data!").toString());
            if (ASMLog.getVerboseEnabled()) {
                Dump.dump(ASMLog.verbose, logPrefix, cmd);
            }
            throw new CmdInvalidException("missing cmd and/or data");
        }
    }

    /**
     * Prepares a DOTCMD for pass through.
     * 
     * @param b
     * @return the same array, with its status byte marked for RS485 pass through
     */

    public static byte[] prepDotCommandForPassThrough(byte[] b) {

        // The array is modified in place and also returned, so the caller's array changes.
        if (b.length > Offset_Status) {
            b[Offset_Status] = Status_RS485PassThrough;
        }
        return b;
    }

    public static void printCmdOn(PrintStream out, byte cmd[])
    {
        try {
            // A malformed packet is only dumped as raw bytes, because the field printers below
            // would index out of range.
            validateFormat(cmd);
        } catch (SPException spe) {
            Dump.dump(out, "badly formatted DOTCMD: ", cmd); 
            out.println();
            return;
        }
        out.println("LIB - DC.CMD -- CommandFormatter.printCmdOn():");
        out.println(new StringBuffer().append("\tcommand type = ").append(getDisplayStringCmdType(cmd[0])).toString());
        out.println(new StringBuffer().append("\tcommand length = ").append(IntelByteBuffer.ReadUCHAR(cmd, 1)).toString());
        out.println(new StringBuffer().append("\tdata length = ").append(IntelByteBuffer.ReadUSHORT(cmd, 2)).toString());
        out.println(new StringBuffer().append("\tcommand status = ").append(getDisplayStringCmdStatus(cmd[4])).toString());
        out.println(new StringBuffer().append("\tdot command = ").append(getDisplayStringDotCmd(getDotCmdFromSLIMPkt(cmd))).toString());
    }

    public static void printCmdOn(byte cmd[])
    {
        // Printing is skipped unless verbose logging is on, so the formatting work is avoided.
        if (ASMLog.getVerboseEnabled()) {
            printCmdOn(ASMLog.verbose, cmd);
        }
    }

    public static String getDisplayStringCmdType(byte b)
    {
        String sType = null;
        switch (b) {
        case CommandType_Write:
            sType = "Write";
            break;
        case CommandType_WriteNext:
            sType = "WriteNext";
            break;
        case CommandType_Read:
            sType = "Read";
            break;
        case CommandType_ReadNext:
            sType = "ReadNext";
            break;
        case CommandResponse:
            sType = "Response";
            break;
        default:
            sType = new StringBuffer().append("Unknown code = ").append(String.valueOf(b)).toString();
            break;
        }
        return sType;
    }

    public static String displayStringCmdType(byte b) {
        String sType = null;
        switch (b) {
        case CommandType_Write:
            sType = "Write";
            break;
        case CommandType_WriteNext:
            sType = "WriteNext";
            break;
        case CommandType_Read:
            sType = "Read";
            break;
        case CommandType_ReadNext:
            sType = "ReadNext";
            break;
        case CommandResponse:
            sType = "Response";
            break;
        default:
            sType = new StringBuffer().append("Unknown code = ").append(String.valueOf(b)).toString();
            break;
        }
        return sType;
    }

    public static String getDisplayStringDotCmd(byte[] cmd)
    {
        String s = null;
        // An empty command throws here; bytes are shown signed, unlike the offset variant which
        // shows them unsigned.
        s = String.valueOf(cmd[0]);
        for(int i =1; i < cmd.length; ++i)
            s = new StringBuffer().append(s).append(".").append(String.valueOf(cmd[i])).toString();

        return s;
    }

    public static String displayStringDotCmd(byte[] cmd) {
        String s = null;
        s = String.valueOf(cmd[0]);
        for(int i =1; i < cmd.length; ++i)
            s = new StringBuffer().append(s).append(".").append(String.valueOf(cmd[i])).toString();

        return s;
    }
    
    public static String getDisplayStringDotCmd(byte[] cmd, int offset, int length)
    {
        String s = null;
        int i = offset;
        // The first byte is always read even when length is zero, so at least one value is shown.
        s = String.valueOf(IntelByteBuffer.ReadUCHAR(cmd, i)); ++i;
        for(; i < offset + length; ++i)
        {
            s = new StringBuffer().append(s).append(".").append(String.valueOf(IntelByteBuffer.ReadUCHAR(cmd, i))).toString();
        }
        return s;
    }

    public static String displayStringDotCmd(byte[] cmd, int offset, int length) {
        String s = null;
        int i = offset;
        s = String.valueOf(IntelByteBuffer.ReadUCHAR(cmd, i)); ++i;
        for(; i < offset + length; ++i)
        {
            s = new StringBuffer().append(s).append(".").append(String.valueOf(IntelByteBuffer.ReadUCHAR(cmd, i))).toString();
        }
        return s;
    }

    public static String getDisplayStringCmdStatus(byte b)
    {
        String sStatus = null;
        switch (b) {
        case Status_Passed:
            sStatus = "passed";
            break;
        case Status_Failed:
            sStatus = "failed";
            break;
        case Status_Unsupported:
            sStatus = "unsupported";
            break;
        case Status_Invalid:
            sStatus = "command invalid";
            break;
        case Status_I2CError:
            sStatus = "I2C error";
            break;
        case Status_DataLengthMiscompare:
            sStatus = "data length miscompare";
            break;
        case Status_Busy:
            sStatus = "device busy";
            break;
        case Status_DeviceNotAvailable:
            sStatus = "Device not available";
            break;
        case Status_NoPermission:
            sStatus = "no permission";
            break;
        case Status_TooManySPsOnRS485:
            sStatus = "RS485 too many SPs";
            break;
        case Status_RS485ConnectionTimeout:
            sStatus = "RS485 connection timeout";
            break;
        case Status_RS485PassThrough:
            sStatus = "RS485 pass through command";
            break;
        default:
            sStatus = new StringBuffer().append("Unknown code = ").append(String.valueOf(b)).toString();
            break;
        }
        return sStatus;
    }

    public static String displayStringCmdStatus(byte b) {
        String sStatus = null;
        switch (b) {
        case Status_Passed:
            sStatus = "passed";
            break;
        case Status_Failed:
            sStatus = "failed";
            break;
        case Status_Unsupported:
            sStatus = "unsupported";
            break;
        case Status_Invalid:
            sStatus = "command invalid";
            break;
        case Status_I2CError:
            sStatus = "I2C error";
            break;
        case Status_DataLengthMiscompare:
            sStatus = "data length miscompare";
            break;
        case Status_Busy:
            sStatus = "device busy";
            break;
        case Status_DeviceNotAvailable:
            sStatus = "Device not available";
            break;
        case Status_NoPermission:
            sStatus = "no permission";
            break;
        case Status_TooManySPsOnRS485:
            sStatus = "RS485 too many SPs";
            break;
        case Status_RS485ConnectionTimeout:
            sStatus = "RS485 connection timeout";
            break;
        case Status_RS485PassThrough:
            sStatus = "RS485 pass through command";
            break;
        default:
            sStatus = new StringBuffer().append("Unknown code = ").append(String.valueOf(b)).toString();
            break;
        }
        return sStatus;
    }

    /**
     * Format SLIM packet carrying the given data, with the index byte written into the command at
     * the given offset.
     * <p>
     * The formatted packet is shown below: (<C> = unsigned character, <S> = unsigned short (two
     * bytes))
     * 
     * <pre>
     * 
     *  * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  * 0               0               0               1               1               1
     *  * 0               1               2               3               4               5
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;type                                            |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;C&gt;commandLength                                    |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;S&gt;dataLength, low byte first                       |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;status                                          |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                      &lt;C&gt;extendedFunction                                   |
     *  * +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @param bWrite write or read
     * @param cmd the dot command
     * @param index the index byte
     * @param offset offset of the index within the command
     * @param data the data bytes
     * @return byte[] A Slim packet 
     * 
     */

	public static byte[] format(boolean bWrite, byte[] cmd, int index, int offset, byte data[]) {

        byte b[] = null;

        b = new byte[cmd.length + data.length + Slim_Header_Length];

        if (bWrite) {
            b[Offset_Type] = CommandType_Write;
        } else {
            b[Offset_Type] = CommandType_Read;
        }
        
        // A plain cast; command lengths above 255 wrap in this byte.
        b[Offset_CommandLength] = (byte) cmd.length;
        IntelByteBuffer.WriteUSHORT(b, data.length, Offset_DataLength);
        
        System.arraycopy(cmd, 0, b, Offset_VariableDataStart, cmd.length);
        // The index overwrites one byte of the copied command in place, at offset counted from the
        // start of the command; the caller's cmd array is not changed.
        b[offset + Offset_VariableDataStart] = (byte) index;
        System.arraycopy(data, 0, b, Offset_VariableDataStart + cmd.length, data.length);

        return b;
	}

    /**
     * Format SLIM packet carrying one boolean data byte, with the index byte written into the
     * command at the given offset.
     * <p>
     * The formatted packet is shown below: (<C> = unsigned character, <S> = unsigned short (two
     * bytes))
     * 
     * <pre>
     * 
     *  * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  * 0               0               0               1               1               1
     *  * 0               1               2               3               4               5
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;type                                            |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;C&gt;commandLength                                    |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;S&gt;dataLength, low byte first                       |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;status                                          |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                      &lt;C&gt;extendedFunction                                   |
     *  * +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @param bWrite write or read
     * @param cmd the dot command
     * @param index the index byte
     * @param offset offset of the index within the command
     * @param data the boolean data
     * @return byte[] A Slim packet 
     * 
     */
    public static byte[] format(boolean bWrite, byte[] cmd, int index, int offset, boolean data) {

        byte[] b = null;

        b = new byte[cmd.length + 1 + Slim_Header_Length];

        if (bWrite) {
            b[Offset_Type] = CommandType_Write;
        } else {
            b[Offset_Type] = CommandType_Read;
        }
        b[Offset_CommandLength] = (byte) cmd.length;
        IntelByteBuffer.WriteUSHORT(b, 1, Offset_DataLength);
        System.arraycopy(cmd, 0, b, Offset_VariableDataStart, cmd.length);
        // The index is written after the command copy, so it replaces the byte the command had at
        // that position.
        b[offset + Offset_VariableDataStart] = (byte) index;
        byte t = 0;

        if (data) {
            t = 1;
        }
        // The boolean is stored as 1 or 0 in the single data byte right after the command.
        b[Offset_VariableDataStart + cmd.length] = t;

        return b;
    }

    /**
     * Format SLIM packet to write an ULONG (4 bytes), with the index byte written into the command
     * at the given offset.
     * <p>
     * The formatted packet is shown below: (<C> = unsigned character, <S> = unsigned short (two
     * bytes))
     * 
     * <pre>
     *  * &lt;---------- even byte ----------------&gt;&lt;---------- odd byte ------------------&gt;
     *  * 0               0               0               1               1               1
     *  * 0               1               2               3               4               5
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;type                                            |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;C&gt;commandLength                                    |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                       &lt;S&gt;dataLength, low byte first                       |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                        &lt;C&gt;status                                          |
     *  * +---------------+---------------+---------------+---------------+---------------+
     *  * |                      &lt;C&gt;extendedFunction                                   |
     *  * +---------------+---------------+---------------+---------------+---------------+
     * </pre>
     * 
     * @return byte[] A Slim packet
     * @param command
     * @param data
     */
    public static byte[] formatULong(boolean bWrite, byte[] command, int index, int offset, int data) {
        byte b[] = new byte[command.length + Slim_Header_Length + 4];

        if (bWrite) {
            b[Offset_Type] = CommandType_Write;
        } else {
            b[Offset_Type] = CommandType_Read;
        }

        b[Offset_CommandLength] = (byte) command.length;
        IntelByteBuffer.WriteUSHORT(b, 4, Offset_DataLength);
        System.arraycopy(command, 0, b, Offset_VariableDataStart, command.length);
        // The index byte is placed inside the command region before the four data bytes are
        // written after it.
        b[Offset_VariableDataStart + offset] = (byte) index;
        IntelByteBuffer.WriteULONG(b, data, Offset_VariableDataStart + b[Offset_CommandLength]);

        return b;
    }

    /**
     * this method takes the bit mask and creates an array of booleans representing the bit mask.
     * @param bits 
     * @return boolean[]
     */
    public static boolean[] getBooleanArrayForBitMask(byte bits[]) {
        return getBooleanArrayForBitMask(bits, bits.length * 8);
    }

    /**
     * this method takes the bit mask and creates an array of booleans representing the bit mask.
     * @param bits 
     * @return boolean[]
     */
    public static boolean[] getBooleanArrayForBitMask(byte bits[], int maxBits) {

        if (null == bits)
            return null;

        // The bit count is clamped to the bits available, so asking for more than length times 8
        // gives a shorter array.
        maxBits = Math.min(bits.length * 8, maxBits);
        boolean result[] = new boolean[maxBits];

        byte mask = 1;
        for (int index = 0; index < maxBits; index++) {
            // Bits are taken least significant first within each byte: bits {0x05} gives true,
            // false, true, then false for the rest.
            if (index % 8 == 0) {
                mask = 1;
            }
            // The cast back to byte keeps the comparison right for the top bit, where the mask is
            // negative.
            if ((byte) (bits[index / 8] & mask) == mask) {
                result[index] = true;
            }

            mask <<= 1;
        }

        return result;
    }

    /***************************************************************************
     * Takes the provided byte array, of formatted SLIM, packet and attempts to parse data as an
     * ASCII number.
     * 
     * @param byte[] formatted SLIM packet
     * @return Integer parsed from the ASCII data, or null if the data is empty
     **************************************************************************/
    public static final Integer parseASCIINumber(byte pkt[]) throws SPException {

        // validate either returns true or throws, so the code after this block is reached only if
        // that contract changes.
        if (CommandFormatter.validate(pkt)) {
            String str = CommandFormatter.getASCIIDataFromSLIM(pkt, true);
            
            // An empty string, including one that is all zero bytes, is reported as null rather
            // than as an error.
            if ("".equals(str))
            {
                return null;
            }
            
            try {
                // trim because this is often sent from a 
                // fixed length string
                return new Integer(Integer.parseInt(str.trim()));
            } catch (NumberFormatException nfe) {
                if (ASMLog.getWarningEnabled()) {
                    StringBuffer sb = new StringBuffer(
                            "LIB - DC.CMD -- CommandFormatter.parseACIINumber() input string =\"");
                    sb.append(str);
                    sb.append("\" invalid, caught ");
                    sb.append(nfe.toString());
                    ASMLog.warning.println(sb);
                }
                throw new DataInvalidException("bad number");
            }
        }
        CmdFailedException e = new CmdFailedException("unreachable statement"); 
        e.printStackTrace(ASMLog.error);
        throw e;
    }

    /***************************************************************************
     * Takes an Integer within min and max, and formats it as an ASCII string SLIM packet.
     **************************************************************************/
    public static final byte[] formatASCIIInteger(boolean bWrite, byte[] cmd, Integer value,
            int min, int max) throws DataInvalidException {

        StringBuffer sb = null;
        // The range is checked after unboxing; a null value throws NullPointerException here.
        if ((value >= min) && (value <= max)) {
            String maxStr = Integer.toString(max);
            int maxLen = maxStr.length();

            String str = value.toString();
            int strLen = str.length();

            // The padding length is derived from the digit count of max: max 1000 and value 7
            // gives 4 - 1 = 3.
            int paddingLen = maxLen - strLen;

            // the concat result is not assigned, so str is sent unpadded
            if (paddingLen != 0) {
                char paddingChars[] = new char[paddingLen];

                for (int j = 0; j < paddingLen; j++) {
                    paddingChars[j] = '\0';
                }
                String paddingStr = new String(paddingChars);
                str.concat(paddingStr);
            }

            if (ASMLog.getVerboseEnabled()) {
                sb = new StringBuffer(
                        "LIB - DC.CMD -- CommandFormatter.formatASCIIInteger() string value = \"");
                sb.append(str);
                sb.append("\"");
                ASMLog.verbose.println(sb);
            }

            try {
                return CommandFormatter.format(bWrite, false, cmd, str);
            } catch (UnsupportedEncodingException uee) {
                throw new DataInvalidException(uee.toString());
            }
        }

        if (ASMLog.getWarningEnabled()) {
            sb = new StringBuffer("LIB - DC.CMD -- CommandFormatter.formatASCIIInteger() max value = ");
            sb.append(max);
            sb.append(", min value = ");
            sb.append(min);
            sb.append(", but input value = ");
            sb.append(value.intValue());
            ASMLog.warning.println(sb);
        }
        throw new DataInvalidException();
    }

    /**
     * Reads an UNSIGNED CHARACTER data field from the SLIM packet, if exactly one length data
     * field. A Java byte is signed, so the value is returned as a short.
     * 
     * 
     */
    public static final short getUCharDataFromSLIM (byte pkt[]) throws SPCmdException, SPDataException
    {
        if (CommandFormatter.validate(pkt)) {

            int dataLength = IntelByteBuffer.ReadUSHORT(pkt, Offset_DataLength);

            // Anything other than exactly one data byte is a miscompare, even when enough bytes
            // are present.
            if (1 != dataLength) {

                if (ASMLog.getWarningEnabled()) {

                    StringBuffer sb = new StringBuffer(
                            "LIB - DC.DC -- CommandFormatter.getUCharDataFromSLIM() received data length ");
                    sb.append(dataLength);
                    sb.append(" expected 1 byte.");
                    ASMLog.warning.println(sb);
                }
                throw new DataLengthMiscompareException();
            } else {
                int dataStartOffset = Offset_VariableDataStart + pkt[Offset_CommandLength];
                // The single data byte is returned as 0 to 255 by reading it unsigned into a wider
                // type.
                return IntelByteBuffer.ReadUCHAR(pkt, dataStartOffset);
            }
        }
        else {
            // validate returns true or throws, so this branch is kept only to satisfy the
            // compiler.
            throw new CmdFailedException("unreachable statement");
        }
    }

}
