package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.ResultFormatException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.SPMultiSPCmdFailedException;
import com.ibm.sysmgt.lib.partition.MultiSPRouteTable;
import com.ibm.sysmgt.lib.partition.PartitionManagementInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.CRC;
import com.ibm.util.StringHelper;
import com.ibm.util.Unsigned;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * MultiNodePartitionFormatter format command for .commander for partition
 */
public class MultiNodePartitionFormatter extends CommandFormatter
        implements
        PartitionManagementInterface {
    /**
     * Maximum securondary SPs allowed from Partition management commands
     */
    private static final int VIGIL_SECONDARYSP_MAX = 3;

    /**
     * Highest secondary SP count for HERMES SPs; every *_HERMES_FIXED_LEN below reserves this many
     * ID/status pairs.
     */
    private static final int HERMES_SECONDARYSP_MAX = 7;

    /**
     * When a command is issued to a primary SP and that command is required to
     * be forwarded to secondary SP, the result returned from the command is
     * composed of sub headers of one for each SP.
     * 
     * Format of the sub-headers:
     * 
     * 0 1 -- Byte | SP ID | status | -- end of a sub-header | SP ID | status |
     * .... | SP ID | status | -- end of a sub-header
     */
    static final int SP_ID_POS = 0;

    /**
     * One sub-header is one ID byte then one status byte, so pair i of a secondary table starts at
     * i * SP_TOTAL_LEN after the fixed header.
     */
    static final int SP_ID_LEN = 1;

    static final int SP_STATUS_POS = 1;

    static final int SP_STATUS_LEN = 1;

    /**
     * SP_TOTAL_LEN is 2, so the VIGIL table is 3 * 2 = 6 bytes and the HERMES table is 7 * 2 = 14
     * bytes.
     */
    static final int SP_TOTAL_LEN = SP_ID_LEN + SP_STATUS_LEN;

    /**
     * Partition descriptor file format ( used by set partition descriptor
     * command ) Format of the descriptor subheader (for VIGIL SPs)
     * 
     * 0 1 2 3 4 -- Byte Status (enum) Buffer ID (0=active,1=old) Certificate
     * Checksum field (0 if not present) Length of Expected Response -- end of
     * the subheader ... | SP CEC ID for CEC 1 | SP Status for CEC 1 | SP
     * CEC ID for CEC 2 | SP Status for CEC 2 | SP CEC ID for CEC 3 | SP Status
     * for CEC 3 | -- end of secondary subheader --- Z -- Partition Descriptor
     * to write -- end of partition descriptor --- Z -- optional user
     * certificate -- end of optional user certificate
     * 
     * Format of the descriptor subheader (for HERMES SPs)
     * 
     * 0 1 2 3 4 -- Byte Status (enum) Buffer ID (0=active,1=old) Certificate
     * Checksum field (0 if not present) Length of Expected Response -- end of
     * the subheader ... | SP CEC ID for CEC 1 | SP Status for CEC 1 | SP
     * CEC ID for CEC 2 | SP Status for CEC 2 | SP CEC ID for CEC 3 | SP Status
     * for CEC 3 | SP CEC ID for CEC 4 | SP Status for CEC 4 | SP CEC ID for
     * CEC 5 | SP Status for CEC 5 | SP CEC ID for CEC 6 | SP Status for CEC 6 |
     * SP CEC ID for CEC 7 | SP Status for CEC 7 |
     * -- end of secondary subheader --- Z -- Partition Descriptor to write
     * -- end of partition descriptor --- Z -- optional user certificate
     * -- end of optional user certificate
     */
    static final int PDSUBHDR_POS_STATUS = 0;

    static final int PDSUBHDR_LEN_STATUS = 1;

    static final int PDSUBHDR_POS_BUFFERID = PDSUBHDR_POS_STATUS
            + PDSUBHDR_LEN_STATUS;

    static final int PDSUBHDR_LEN_BUFFERID = 1;

    static final int PDSUBHDR_POS_CHKSUM = PDSUBHDR_POS_BUFFERID
            + PDSUBHDR_LEN_BUFFERID;

    /**
     * The checksum field holds 16 bits; any wider CRC value is cut to its low two bytes when it is
     * written.
     */
    static final int PDSUBHDR_LEN_CHKSUM = 2;

    static final int PDSUBHDR_POS_REPLYLEN = PDSUBHDR_POS_CHKSUM
            + PDSUBHDR_LEN_CHKSUM;

    static final int PDSUBHDR_LEN_REPLYLEN = 2;

    /**
     * Sum of the fixed fields: 1 + 1 + 2 + 2 = 6 bytes.
     */
    static final int PDSUBHDR_LEN = PDSUBHDR_LEN_STATUS + PDSUBHDR_LEN_BUFFERID
            + PDSUBHDR_LEN_CHKSUM + PDSUBHDR_LEN_REPLYLEN;

    /**
     * 6 header bytes plus 3 pairs of 2 bytes gives 12; the partition descriptor itself starts at
     * this offset.
     */
    static final int PDSUBHDR_FIXED_LEN = PDSUBHDR_LEN + SP_TOTAL_LEN
            * VIGIL_SECONDARYSP_MAX;

    /**
     * 12 + 2048 = 2060 (0x080C), the reply length requested when reading a descriptor. It must fit
     * the 16 bit reply length field.
     */
    static final int PD_MAX_LEN = PDSUBHDR_FIXED_LEN + 2048;

    /**
     * For HERMES, we also have pdsubhdr fixed len
     */
    static final int PDSUBHDR_HERMES_FIXED_LEN = PDSUBHDR_LEN + SP_TOTAL_LEN
            * HERMES_SECONDARYSP_MAX;

    /**
     * 20 + 2048 = 2068 (0x0814), the HERMES read reply length.
     */
    static final int PD_MAX_HERMES_LEN = PDSUBHDR_HERMES_FIXED_LEN + 2048;

    /**
     * Partition descriptor file format ( used by delete partition descriptor
     * command ) Format of the descriptor subheader:
     * 
     * 0 1 -- Byte Status (enum) Buffer ID (0=active,1=old) -- end of the
     * subheader ... | SP CEC ID for CEC 1 | SP Status for CEC 1 | SP CEC ID
     * for CEC 2 | SP Status for CEC 2 | SP CEC ID for CEC 3 | SP Status for CEC
     * 3 | -- end of secondary subheader --- Z -- optional user certificate --
     * end of optional user certificate
     */
    static final int PDDELSUBHDR_POS_STATUS = 0;

    static final int PDDELSUBHDR_POS_BUFFERID = PDDELSUBHDR_POS_STATUS
            + PDSUBHDR_LEN_STATUS;

    /**
     * The delete sub-header is only status and buffer ID, 2 bytes. Its secondary table therefore
     * starts at offset 2, not at 6 as in the set sub-header.
     */
    static final int PDDELSUBHDR_LEN = PDSUBHDR_LEN_STATUS
            + PDSUBHDR_LEN_BUFFERID;

    /**
     * 2 + 3 * 2 = 8 bytes, the whole VIGIL delete request and the minimum delete response.
     */
    static final int PDDELSUBHDR_FIXED_LEN = PDDELSUBHDR_LEN + SP_TOTAL_LEN
            * VIGIL_SECONDARYSP_MAX;

    /**
     * For HERMES, we also have pddelsubhdr fixed len
     */
    static final int PDDELSUBHDR_HERMES_FIXED_LEN = PDDELSUBHDR_LEN
            + SP_TOTAL_LEN * HERMES_SECONDARYSP_MAX;

    /**
     * Routing descriptor file format ( used by set routing descriptor command )
     * Format of the descriptor subheader:
     * 
     * 0 1 2 3 -- Byte Status (enum) Buffer ID (0=active,1=old) Number of
     * Secondary SPs being added, 0-3 Reserved -- end of the subheader ... | SP
     * CEC ID for CEC 1 | SP Status for CEC 1 | SP CEC ID for CEC 2 | SP Status
     * for CEC 2 | SP CEC ID for CEC 3 | SP Status for CEC 3 | -- end of
     * secondary subheader --- followed by one 64 byte, zero padded SP host
     * name per secondary SP
     */
    static final int MNRTSUBHDR_POS_STATUS = 0;

    static final int MNRTSUBHDR_LEN_STATUS = 1;

    static final int MNRTSUBHDR_POS_BUFFERID = MNRTSUBHDR_POS_STATUS
            + MNRTSUBHDR_LEN_STATUS;

    static final int MNRTSUBHDR_LEN_BUFFERID = 1;

    static final int MNRTSUBHDR_POS_SPCOUNT = MNRTSUBHDR_POS_BUFFERID
            + MNRTSUBHDR_LEN_BUFFERID;

    static final int MNRTSUBHDR_LEN_SPCOUNT = 1;

    static final int MNRTSUBHDR_POS_RESERVED = MNRTSUBHDR_POS_SPCOUNT
            + MNRTSUBHDR_LEN_SPCOUNT;

    static final int MNRTSUBHDR_LEN_RESERVED = 1;

    /**
     * 1 + 1 + 1 + 1 = 4 bytes.
     */
    static final int MNRTSUBHDR_LEN = MNRTSUBHDR_LEN_STATUS
            + MNRTSUBHDR_LEN_BUFFERID + MNRTSUBHDR_LEN_SPCOUNT
            + MNRTSUBHDR_LEN_RESERVED;

    /**
     * 4 + 3 * 2 = 10 bytes. Host names start at this offset, and a valid response length is 10
     * plus a multiple of 64.
     */
    static final int MNRTSUBHDR_FIXED_LEN = MNRTSUBHDR_LEN + SP_TOTAL_LEN
            * VIGIL_SECONDARYSP_MAX;

    /**
     * For HERMES, we also have mnrtsubhdr fixed len
     */
    static final int MNRTSUBHDR_HERMES_FIXED_LEN = MNRTSUBHDR_LEN
            + SP_TOTAL_LEN * HERMES_SECONDARYSP_MAX;

    /**
     * The host name sits at offset 0 of each 64 byte host record. The records follow
     * MNRTSUBHDR_FIXED_LEN.
     */
    static final int MNRTSUBHDR_POS_HOSTNAME = 0;

    static final int MNRTSUBHDR_LEN_HOSTNAME = 64;

    /**
     * Each secondary SP adds exactly one host name record. With 2 SPs the data is 10 + 2 * 64 =
     * 138 bytes.
     */
    static final int MNRTSUBHDR_VARIABLE_HOST_LEN_PERSP = MNRTSUBHDR_LEN_HOSTNAME;

    /**
     * Routing descriptor file format ( used by delete routing descriptor
     * command ) Format of the descriptor subheader:
     * 
     * 0 1 2 3 -- Byte Status (enum) Buffer ID (0=active,1=old) Number of
     * Secondary SPs Reserved -- end of the subheader ... | SP CEC ID for CEC 1
     * | SP Status for CEC 1 | SP CEC ID for CEC 2 | SP Status for CEC 2 | SP
     * CEC ID for CEC 3 | SP Status for CEC 3 | -- end of secondary subheader
     * ---
     */
    static final int MNRTDELSUBHDR_POS_STATUS = 0;

    static final int MNRTDELSUBHDR_LEN_STATUS = 1;

    static final int MNRTDELSUBHDR_POS_BUFFERID = MNRTDELSUBHDR_POS_STATUS
            + MNRTDELSUBHDR_LEN_STATUS;

    static final int MNRTDELSUBHDR_LEN_BUFFERID = 1;

    static final int MNRTDELSUBHDR_POS_SPCOUNT = MNRTDELSUBHDR_POS_BUFFERID
            + MNRTDELSUBHDR_LEN_BUFFERID;

    static final int MNRTDELSUBHDR_LEN_SPCOUNT = 1;

    static final int MNRTDELSUBHDR_POS_RESERVED = MNRTDELSUBHDR_POS_SPCOUNT
            + MNRTDELSUBHDR_LEN_SPCOUNT;

    static final int MNRTDELSUBHDR_LEN_RESERVED = 1;

    static final int MNRTDELSUBHDR_LEN = MNRTDELSUBHDR_LEN_STATUS
            + MNRTDELSUBHDR_LEN_BUFFERID + MNRTDELSUBHDR_LEN_SPCOUNT
            + MNRTDELSUBHDR_LEN_RESERVED;

    /**
     * 4 + 3 * 2 = 10 bytes. A delete response must be exactly this long.
     */
    static final int MNRTDELSUBHDR_FIXED_LEN = MNRTDELSUBHDR_LEN
            + SP_TOTAL_LEN * VIGIL_SECONDARYSP_MAX;

    /**
     * For HERMES, we also have mnrtdelsubhdr fixed len
     */
    static final int MNRTDELSUBHDR_HERMES_FIXED_LEN = MNRTDELSUBHDR_LEN
            + SP_TOTAL_LEN * HERMES_SECONDARYSP_MAX;

    /**
     * Reassign CECID file format ( used by reassign CECID command ) Format of
     * the subheader:
     * 
     * 0 1 2 -- Byte Error Status (enum) Buffer ID (0=active,1=old) CEC ID
     * (valid when error status is zero) -- end of the subheader -- Z -- optional
     * user certificate -- end of optional user certificate
     */
    static final int MNIDSUBHDR_POS_STATUS = 0;

    static final int MNIDSUBHDR_LEN_STATUS = 1;

    static final int MNIDSUBHDR_POS_BUFFERID = MNIDSUBHDR_POS_STATUS
            + MNIDSUBHDR_LEN_STATUS;

    static final int MNIDSUBHDR_LEN_BUFFERID = 1;

    static final int MNIDSUBHDR_POS_CECID = MNIDSUBHDR_POS_BUFFERID
            + MNIDSUBHDR_LEN_BUFFERID;

    static final int MNIDSUBHDR_LEN_CECID = 1;

    /**
     * 1 + 1 + 1 = 3 bytes. The get CEC ID response check uses this value as a literal 3.
     */
    static final int MNIDSUBHDR_TOTAL_LEN = MNIDSUBHDR_LEN_STATUS
            + MNIDSUBHDR_LEN_BUFFERID + MNIDSUBHDR_LEN_CECID;

    /**
     * Partition query command structure Format of the subheader:
     * 
     * 0 1 -- end of single response
     * 
     * <pre>
     *          0               -- SP is not secondary SP; returned in response to primary query
     *          1               -- SP is secondary SP; returned in response to primary query
     * </pre>
     */
    static final int MNQRYSUBHDR_POS_RSP = 0;

    static final int MNQRYSUBHDR_LEN_RSP = 1;

    /**
     * Query responses are a single byte, so the response must be exactly 1 byte long.
     */
    static final int MNQRYSUBHDR_TOTAL_RSPLEN = MNQRYSUBHDR_LEN_RSP;

    /**
     * Partition Control commands Format of the command:
     * 
     * <pre>
     *  
     *  0                      -- Status
     *  0                      -- Reserved
     *             | SP CEC ID for CEC 1 |
     *             | SP Status for CEC 1 |
     *             | SP CEC ID for CEC 2 |
     *             | SP Status for CEC 2 |   -- SP status on command return, 
     *             | SP CEC ID for CEC 3 |             send zero's here
     *             | SP Status for CEC 3 |
     *  </pre>
     * 
     * Format of the response:
     * 
     * <pre>
     *  0 1           -- end of a sub-header
     *             | SP CEC ID for CEC 1 |   -- reply status for each of the
     *             | SP Status for CEC 1 |   -- secondary SPs 
     *             | SP CEC ID for CEC 2 |
     *             | SP Status for CEC 2 |
     *             | SP CEC ID for CEC 3 |
     *             | SP Status for CEC 3 |
     * </pre>
     *
     */
    static final int PCSUBHDR_POS_STATUS = 0;

    static final int PCSUBHDR_LEN_STATUS = 1;

    static final int PCSUBHDR_POS_RESERVED = PCSUBHDR_POS_STATUS
            + PCSUBHDR_LEN_STATUS;

    static final int PCSUBHDR_LEN_RESERVED = 1;
    
    /**
     * 1 + 1 = 2 bytes of status and reserved data before the SP table.
     */
    static final int PCSUBHDR_LEN = PCSUBHDR_LEN_STATUS
            + PCSUBHDR_LEN_RESERVED;

    /**
     * 2 + 3 * 2 = 8 bytes, all zero when sent. The secondary status slots are filled in by the
     * reply.
     */
    static final int PCSUBHDR_FIXED_LEN = PCSUBHDR_LEN + SP_TOTAL_LEN
            * VIGIL_SECONDARYSP_MAX;
    
    /**
     * hermes Partition Control commands
     */
    static final int PCSUBHDR_HERMES_FIXED_LEN = PCSUBHDR_LEN + SP_TOTAL_LEN
            * HERMES_SECONDARYSP_MAX;

    /**
     * Delete local partition config command data length
     */
    static final int DELLOCACTSUBHDR_LEN = 1;

    // error status bytes
    public static final byte PT_SUCCESS = 0;

    public static final byte PT_INVALID_HEADER = 1;

    public static final byte PT_NO_DESCRIPTOR = 2;

    public static final byte PT_CHECKSUM_ERROR = 3;

    public static final byte PT_VERSION_MISMATCH = 4;

    public static final byte PT_PREVIOUS_DESCRIPTOR = 5;

    public static final byte PT_INVALID_WRITE = 6;

    public static final byte PT_DESCRIPTOR_LOCKED = 7;

    public static final byte PT_READ_LENGTH_ERROR = 8;

    public static final byte PT_NO_ROUTING_TABLE = 9;

    public static final byte PT_MULTI_SP_FAILED = 10;

    public static final byte PT_MEMBERSHIP_OVERLAP = 11;

    public static final byte PT_MULTI_SP_MISMATCH = 12;

    public static final byte PT_CONNECTION_FAILURE = 13;

    public static final byte PT_SP_LOGIN_FAILURE = 14;

    public static final byte PT_NOT_PRIMARY_SP = 15;

    /**
     * As a Java byte this value is -1. The other status codes are small positives.
     */
    public static final byte PT_SP_DOES_NOT_EXIST = (byte) 0xFF;

    /**
     * This method formats the command required by ".commander" for "get
     * Partition Descriptor" command request
     * 
     * @param bufferID
     *            The partition configuration buffer ID.
     * @return byte[] array of command data.
     */
    private static byte[] getPartitionDescriptorCmdData(byte bufferID) {
        // Passing no descriptor makes this a read request. The reply length is then the maximum
        // descriptor size.
        return getPartitionDescriptorCmdData(bufferID, null);
    }

    /**
     * This method formats the command required by ".commander" for "get
     * Partition Descriptor" command request
     * 
     * @return a byte[] array of PartitionDescriptor command data.
     */
    private static byte[] getPartitionDescriptorCmdData(byte bufferID, byte pd[]) {
        // calculae sizes and checksum
        int length = PDSUBHDR_FIXED_LEN;
        // Checksum stays 0 when no descriptor is sent.
        int checksum = 0;
        if (pd != null) {
            length += pd.length;
            checksum = CRC.crcUnknown_asInt(pd);
        }

        // The status byte is left 0 here. The secondary table is left zeroed for the SP to fill
        // in.
        byte[] data = new byte[length];
        data[PDSUBHDR_POS_BUFFERID] = bufferID;
        // The checksum is written before the reply length. They use separate fields, so the order
        // does not matter.
        setPartitionDescriptorCmdDataChecksum(data, checksum);

        // set the reply length to a allowable partition descriptor
        if (pd != null) {
            // The descriptor starts right after the full fixed header, including the secondary
            // table, and not after the 6 byte sub-header.
            System.arraycopy(pd, 0, data, PDSUBHDR_FIXED_LEN, pd.length);
            setPartitionDescriptorCmdDataReplyLength(data, PDSUBHDR_FIXED_LEN);
        } else {
            setPartitionDescriptorCmdDataReplyLength(data, PD_MAX_LEN);
        }

        return data;
    }

    /**
     * This method formats the command required by ".commander" for "get
     * Partition Descriptor" command request for HERMES
     * 
     * @param bufferID
     *            The partition configuration buffer ID.
     * @return byte[] array of command data.
     */
    private static byte[] getHermesPartitionDescriptorCmdData(byte bufferID) {
        // Read request for HERMES. The reply length becomes 2068.
        return getHermesPartitionDescriptorCmdData(bufferID, null);
    }

    /**
     * This method formats the command required by ".commander" for "get
     * Partition Descriptor" command request for HERMES
     * 
     * @return a byte[] array of PartitionDescriptor command data.
     */
    private static byte[] getHermesPartitionDescriptorCmdData(byte bufferID,
            byte pd[]) {
        // calculae sizes and checksum
        int length = PDSUBHDR_HERMES_FIXED_LEN;
        int checksum = 0;
        if (pd != null) {
            length += pd.length;
            checksum = CRC.crcUnknown_asInt(pd);
        }

        byte[] data = new byte[length];
        data[PDSUBHDR_POS_BUFFERID] = bufferID;
        setPartitionDescriptorCmdDataChecksum(data, checksum);

        // set the reply length to a allowable partition descriptor
        if (pd != null) {
            // A HERMES descriptor is placed at offset 20.
            System
                    .arraycopy(pd, 0, data, PDSUBHDR_HERMES_FIXED_LEN,
                            pd.length);
            setPartitionDescriptorCmdDataReplyLength(data,
                    PDSUBHDR_HERMES_FIXED_LEN);
        } else {
            setPartitionDescriptorCmdDataReplyLength(data, PD_MAX_HERMES_LEN);
        }

        return data;
    }

    /**
     * This method sets partition descriptor data checksum
     * 
     * @param header
     *            command data header
     * @param checksum
     *            checksum data
     */
    private static void setPartitionDescriptorCmdDataChecksum(byte header[],
            int checksum) {
        int ndx = PDSUBHDR_POS_CHKSUM;
        for (int i = 0; i < PDSUBHDR_LEN_CHKSUM; i++) {
            header[ndx + i] = (byte) checksum;
            // An unsigned shift means a negative int moves in zero bits, not sign bits.
            checksum = checksum >>> 8;
        }
    }

    /**
     * This method sets partition descriptor data reply length
     * 
     * @param header
     *            command data header
     * @param length
     *            reply length data
     */
    private static void setPartitionDescriptorCmdDataReplyLength(
            byte header[], int length) {

        int ndx = PDSUBHDR_POS_REPLYLEN;
        for (int i = 0; i < PDSUBHDR_LEN_REPLYLEN; i++) {
            header[ndx + i] = (byte) length;
            length = length >>> 8;
        }

    }

    /**
     * This method formats the command required by ".commander" for "get Route
     * Table Descriptor" command request
     * 
     * @param bufferID
     *            The partition configuration buffer ID.
     * 
     * @return a byte[] of command data.
     * @throws DataInvalidException
     */

    private static byte[] getRoutingDescriptorCmdData(byte bufferID)
            throws DataInvalidException {
        // With no host names the count is 0. The request is the 10 byte header only, which reads
        // the routing table back.
        return getRoutingDescriptorCmdData(bufferID, null, null, null, null);
    }

    /**
     * This method formats the command required by ".commander" for "get Route
     * Table Descriptor" command request
     * 
     * @param bufferID
     *            The partition configuration buffer ID.
     * @param hostnames
     *            The names of the secondary SPs.
     * @param logins
     *            The logins to be used on the secondary SPs.
     * @param passwords
     *            The passwords to be used on the secondary SPs.
     * @param ids
     *            The CEC IDs for the secondary SPs.
     * 
     * @return a byte[] array of command data.
     * @throws DataInvalidException
     */

    private static byte[] getRoutingDescriptorCmdData(byte bufferID,
            String[] hostnames, String[] logins, String[] passwords, byte[] ids)
            throws DataInvalidException {

        // A null host name array means zero secondary SPs, which is a read request.
        int numberofSecondarySPs = (hostnames == null) ? 0 : hostnames.length;
        // Only 3 ID slots exist in a VIGIL header. A larger count would overrun the table.
        if (numberofSecondarySPs > VIGIL_SECONDARYSP_MAX) {
            throw new DataInvalidException("Number of entries(0x"
                    + Integer.toHexString(numberofSecondarySPs)
                    + ") exceeds maximum (0x"
                    + Integer.toHexString(VIGIL_SECONDARYSP_MAX) + ").");
        }

        int pos = MNRTSUBHDR_FIXED_LEN;
        // For example, 3 SPs gives 10 + 3 * 64 = 202 bytes. Unused name bytes stay zero, which
        // gives the zero padding.
        byte data[] = new byte[pos + numberofSecondarySPs
                * MNRTSUBHDR_VARIABLE_HOST_LEN_PERSP];

        data[MNRTSUBHDR_POS_BUFFERID] = bufferID;
        data[MNRTSUBHDR_POS_SPCOUNT] = (byte) numberofSecondarySPs;

        // setup all the IDs
        int hostpos = MNRTSUBHDR_POS_HOSTNAME;
        for (int sp = 0; sp < numberofSecondarySPs; sp++) {
            // Pair sp starts at 4 + sp * 2. Only the ID byte is set; the status byte stays zero
            // for the SP to fill in.
            data[MNRTSUBHDR_LEN + sp * SP_TOTAL_LEN + SP_ID_POS] = ids[sp];
        }
        for (int sp = 0; sp < numberofSecondarySPs; sp++) {
            // The host name for SP sp lands at 10 + sp * 64. The copy length is the string's
            // character count.
            System.arraycopy(hostnames[sp].getBytes(), 0, data, pos
                    + hostpos + sp * MNRTSUBHDR_VARIABLE_HOST_LEN_PERSP,
                    hostnames[sp].length());
        }
        return data;
    }

    /**
     * This method formats the command required by ".commander" for Delete Route
     * Table Descriptor" command request
     * 
     * @param bufferID
     *            The partition configuration buffer ID.
     * 
     * @return a byte[] array of command data.
     */
    private static byte[] getRoutingDescriptorDeleteCmdData(byte bufferID) {

        int pos = MNRTDELSUBHDR_FIXED_LEN;
        byte data[] = new byte[pos];
        data[MNRTDELSUBHDR_POS_BUFFERID] = bufferID;
        return data;
    }

    /**
     * This method formats the command required by ".commander" for getCECID
     * request
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * 
     * @return a byte[] array of command data.
     */
    private static byte[] getCECIDCmdData(byte bufferID) {
        // A CEC ID of 0 is sent for a plain read of the ID.
        return getCECIDCmdData(bufferID, (byte) 0);
    }

    /**
     * This method formats the command required by ".commander" for reassignCECID
     * request
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * @param cecID
     *            the new CECID.
     * 
     * @return a byte[] array of command data.
     */
    private static byte[] getCECIDCmdData(byte bufferID, byte cecID) {
        byte data[] = new byte[MNIDSUBHDR_TOTAL_LEN];
        data[MNIDSUBHDR_POS_BUFFERID] = bufferID;
        data[MNIDSUBHDR_POS_CECID] = cecID;
        return data;
    }

	/**
	 * This method formats the command required by ".commander" for "Partition Descriptor" command<br>
	 * <p>
	 * 
	 * @param bufferID
	 *            the partition configuration buffer ID.
	 * 
	 * @return a byte[] of command data.
	 * @throws DataInvalidException 
	 */
	public static byte[] getPartitionDescriptorCmd(byte bufferID) throws DataInvalidException {
        // A read is sent without force. Set and delete commands below pass true.
        return format(false, // do not force
                Commands.SPC_PART_PD, getPartitionDescriptorCmdData(bufferID));
    }

    /**
     * This method formats the command required by ".commander" for HERMES
     * "Partition Descriptor" command<br>
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * 
     * @return a byte[] of command data.
     * @throws DataInvalidException
     */
    public static byte[] getHermesPartitionDescriptorCmd(byte bufferID) throws DataInvalidException {
        // Uses the same command code as the VIGIL read. Only the data size (20 header bytes) tells
        // the two apart.
        return format(false, // do not force
                Commands.SPC_PART_PD,
                getHermesPartitionDescriptorCmdData(bufferID));
    }

    /**
     * This method formats the command required by ".commander" to set the
     * partition descriptor<br>
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * @param pd
     *            the partition descriptor.
     * 
     * @return a byte[] of command data.
     * @throws DataInvalidException
     */
    public static byte[] getPartitionDescriptorCmd(byte bufferID, byte pd[])
            throws DataInvalidException {
        // pd may be null here. That produces a read request sent with force.
        return format(true, Commands.SPC_PART_PD, // force
                getPartitionDescriptorCmdData(bufferID, pd));
    }

    /**
     * This method formats the command required by ".commander" for "Delete
     * Partition Descriptor" command<br>
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * 
     * @return a byte[] of command data.
     */
    private static byte[] getPartitionDescriptorDeleteCmdData(byte bufferID) {
        // 8 zero bytes apart from the buffer ID.
        byte data[] = new byte[PDDELSUBHDR_FIXED_LEN];
        data[PDDELSUBHDR_POS_BUFFERID] = bufferID;
        return data;
    }

    /**
     * This method formats the command required by ".commander" for "Partition
     * Descriptor Delete" command<br>
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionDescriptorDeleteCmd(byte bufferID) {
        return format(true, // force
                Commands.SPC_PART_PD_DEL,
                getPartitionDescriptorDeleteCmdData(bufferID));
    }

    /**
     * This method formats the command required by ".commander" for "Local
     * Active Partition Configuration Delete" command
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getDeleteLocalActivePartitionConfigurationCmd() {
        byte data[] = new byte[DELLOCACTSUBHDR_LEN];
        // Buffer ID 0 selects the local partition configuration. The array is already zero, so
        // this only documents the value.
        data[0] = 0; // set bufferID to 0x00, to delete the Local
        // Partition Config.
        return format(true, // force
                Commands.SPC_PART_DEL_LOCAL_ACTIVE_CONFIG, data);
    }

    /**
     * This method formats the command required by ".commander" for get Route
     * Table Descriptor command request
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * 
     * @return a byte[] of command data.
     * @throws DataInvalidException
     */
    public static byte[] getRoutingDescriptorCmd(byte bufferID)
            throws DataInvalidException {
        byte[] cmd = format(false, // do not force
                Commands.SPC_PART_RTABLE, getRoutingDescriptorCmdData(bufferID));
        return cmd;
    }

    /**
     * This method formats the command required by ".commander" for Delete Route
     * Table Descriptor command request
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * 
     * @return a byte[] of command data.
     * @throws DataInvalidException
     */
    public static byte[] getRoutingDescriptorDeleteCmd(byte bufferID)
            throws DataInvalidException {
        byte[] cmd = format(true, // force
                Commands.SPC_PART_RTABLE_DEL,
                getRoutingDescriptorDeleteCmdData(bufferID));
        return cmd;
    }

    /**
     * This method formats the command required by ".commander" for "Partition
     * Route Table Descriptor" command request
     * <p>
     * 
     * @param bufferID
     *            The partition configuration buffer ID.
     * @param hostnames
     *            The names of the secondary SPs.
     * @param logins
     *            The logins to be used on the secondary SPs.
     * @param passwords
     *            The passwords to be used on the secondary SPs.
     * @param ids
     *            The CEC IDs for the secondary SPs.
     * 
     * @return a byte[] of command data.
     * @throws DataInvalidException
     */
    public static byte[] getRoutingDescriptorCmd(byte bufferID,
            String[] hostnames, String[] logins, String[] passwords, byte[] ids)
            throws DataInvalidException {

        // sanity check on sizes
        if (!(hostnames.length == logins.length
                && logins.length == passwords.length && passwords.length == ids.length)) {
            throw new DataInvalidException(
                    "Element count mismatch. hostnames.length=0x"
                            + Integer.toHexString(hostnames.length)
                            + ", loginIDs.length=0x"
                            + Integer.toHexString(logins.length)
                            + ", passwords.length=0x"
                            + Integer.toHexString(passwords.length)
                            + ", ids.length=0x" + Integer.toHexString(ids.length));
        }

        // sanity check host name lengths
        for (int i = 0; i < hostnames.length; i++) {
            if (hostnames[i].length() > MNRTSUBHDR_LEN_HOSTNAME) {
                throw new DataInvalidException(
                        "hostnames["
                                + i
                                + "].length()(0x"
                                + Integer.toHexString(hostnames[i].length())
                                + ") exceeds allowable length.");
            }
        }

        byte[] cmd = format(true, // force
                Commands.SPC_PART_RTABLE,
                getRoutingDescriptorCmdData(bufferID, hostnames, logins,
                        passwords, ids));
        return cmd;
    }

    /**
     * This method formats the command required by ".commander" for "Partition
     * Route Table Descriptor" command request
     * <p>
     * 
     * @param bufferID
     *            The partition configuration buffer ID.
     * @param mnRouteTable
     *            A MultiSPRouteTable object describing the routing table.
     * 
     * @return a byte[] of command data.
     * @throws DataInvalidException
     */
    public static byte[] getRoutingDescriptorCmd(byte bufferID,
            MultiSPRouteTable mnRouteTable) throws DataInvalidException {

        // The route table's getters must return arrays of equal length, as the checks above
        // require.
        return getRoutingDescriptorCmd(bufferID, mnRouteTable.getHostNames(),
                mnRouteTable.getLogins(), mnRouteTable.getPasswords(),
                mnRouteTable.getIDs());
    }

    /**
     * This method formats the command required by ".commander" for the getCECID
     * command
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getCECIDCmd(byte bufferID) {

        byte[] cmd = format(false, // don't force
                Commands.SPC_PART_GETID, getCECIDCmdData(bufferID));
        return cmd;
    }

    /**
     * This method formats the command required by ".commander" for the
     * reassignCECID request
     * <p>
     * 
     * @param bufferID
     *            the partition configuration buffer ID.
     * @param cecID
     *            the new CECID
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getCECIDCmd(byte bufferID, byte cecID) {
        byte[] cmd = format(true, // force
                Commands.SPC_PART_GETID, getCECIDCmdData(bufferID, cecID));
        return cmd;
    }

    /**
     * This method formats the command required by ".commander" to query if the
     * SP is a primary SP. It return true if SP is a primary SP.
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getQuerySPisPrimaryCmd() {
        // Query commands take no data.
        return format(Commands.SPC_PART_QUERYSP_PRIMARY);
    }

    /**
     * This method formats the command required by ".commander" to query, if SP
     * is a secondary SP. It return true if SP is a secondary SP.
     * 
     * @return byte []
     */
    public static byte[] getQuerySPisSecondaryCmd() {
        return format(Commands.SPC_PART_QUERYSP_SECONDARY);
    }

    /**
     * This method formats the command required by ".commander" to query if SP
     * is in a standalone state. It return true if SP is in standalone state.
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getQuerySPisStandaloneCmd() {
        return format(Commands.SPC_PART_QUERYSP_STANDALONE);
    }

    /**
     * This method formats the command required by ".commander" to query the
     * partition state of this SP. It return partition state code of this SP.
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getQuerySPPartitionStateCmd() {
        return format(Commands.SPC_PART_QUERYSP_PARTITION_STATE);
    }

    /**
     * This method formats the command required by ".commander" to query the
     * partition mode of this SP. It return partition mode code of this SP.
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getQuerySPPartitionModeCmd() {
        return format(Commands.SPC_PART_QUERYSP_PARTITION_MODE);
    }

    /**
     * This method formats the Partition control command data for VIGIL.
     * 
     * @return a byte[] of command data.
     */
    private static byte[] getPartitionControlCmdData() {
        byte data[] = new byte[PCSUBHDR_FIXED_LEN];
        return data;
    }

    /**
     * This method formats the Partition control command data for HERMES.
     * 
     * @return a byte[] of command data.
     */
    private static byte[] getHermesPartitionControlCmdData() {
        byte data[] = new byte[PCSUBHDR_HERMES_FIXED_LEN];
        return data;
    }

    /**
     * This method formats the command required by ".commander" for partition
     * power off.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionControlPowerOffCmd() {
        return format(true, // force
                Commands.SPC_PART_POWEROFF, getPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for HERMES
     * partition power off.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getHermesPartitionControlPowerOffCmd() {
        return format(true, // force
                Commands.SPC_PART_POWEROFF,
                getHermesPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * Shutdownpoweroff command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionControlShutdownPowerOffCmd() {
        return format(true, // force
                Commands.SPC_PART_SHUTDOWNPOWEROFF,
                getPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for HERMES
     * partition Shutdownpoweroff command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getHermesPartitionControlShutdownPowerOffCmd() {
        return format(true, // force
                Commands.SPC_PART_SHUTDOWNPOWEROFF,
                getHermesPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * poweronboot command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionControlPowerOnBootCmd() {
        return format(true, // force
                Commands.SPC_PART_POWERONBOOT, getPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * HERMES command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getHermesPartitionControlPowerOnBootCmd() {
        return format(true, // force
                Commands.SPC_PART_POWERONBOOT,
                getHermesPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * activate command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionControlActivateCmd() {
        return format(true, // force
                Commands.SPC_PART_ACTIVATE, getPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * HERMES command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getHermesPartitionControlActivateCmd() {
        return format(true, // force
                Commands.SPC_PART_ACTIVATE,
                getHermesPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * enter standalone command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionControlStandaloneEnterCmd() {
        return format(true, // force
                Commands.SPC_PART_STANDALONE_ON, getPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commender" for partition
     * HERMES command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getHermesPartitionControlStandaloneEnterCmd() {
        return format(true, // force
                Commands.SPC_PART_STANDALONE_ON,
                getHermesPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * exit standalone command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionControlStandaloneExitCmd() {
        return format(true, // force
                Commands.SPC_PART_STANDALONE_OFF, getPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commender" for partition
     * HERMES command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getHermesPartitionControlStandaloneExitCmd() {
        return format(true, // force
                Commands.SPC_PART_STANDALONE_OFF,
                getHermesPartitionControlCmdData());
    }

    /**
     * This method formats the command required by ".commander" for partition
     * standalone until reset command.
     * <p>
     * 
     * @return a byte[] of command data.
     */
    public static byte[] getPartitionControlStandaloneUntilResetCmd() {
        return format(true, // force
                Commands.SPC_PART_STANDALONE_UNTILRESET,
                getPartitionControlCmdData());
    }

    /**
     * This method validate response subheaders.
     * 
     * @param result
     *            Response returned from command.
     * @return true .
     * @throws ResultFormatException
     * @throws CmdMismatchException
     */
    private static boolean validateResponseSubHeaders(byte[] result)
            throws ResultFormatException, CmdMismatchException {
        int rspDataLength = getDataLength(result);
        if (sameCommand(Commands.SPC_PART_PD, result)) {
            // A descriptor response may be longer than 12 bytes. Any extra bytes are the
            // descriptor.
            if (rspDataLength < PDSUBHDR_FIXED_LEN) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + ", minimum 0x"
                        + Integer.toHexString(PDSUBHDR_FIXED_LEN) + ".");
            }

        } else if (sameCommand(Commands.SPC_PART_PD_DEL, result)) {
            if (rspDataLength < PDDELSUBHDR_FIXED_LEN) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + ", minimum 0x"
                        + Integer.toHexString(PDDELSUBHDR_FIXED_LEN) + ".");
            }
        } else if (sameCommand(Commands.SPC_PART_RTABLE, result)) {
            // Valid lengths are 10, 74, 138, 202 and so on: the header plus whole 64 byte host
            // records.
            if (rspDataLength < MNRTSUBHDR_FIXED_LEN
                    || (rspDataLength - MNRTSUBHDR_FIXED_LEN)
                            % MNRTSUBHDR_VARIABLE_HOST_LEN_PERSP != 0) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + ".");
            }

        } else if (sameCommand(Commands.SPC_PART_RTABLE_DEL, result)) {
            // A delete reply carries no host records, so exactly 10 bytes.
            if (rspDataLength != MNRTDELSUBHDR_FIXED_LEN) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + " != 0x"
                        + Integer.toHexString(MNRTDELSUBHDR_FIXED_LEN) + ".");
            }
        } else if (sameCommand(Commands.SPC_PART_GETID, result)) {
            // Matches MNIDSUBHDR_TOTAL_LEN: status, buffer ID, CEC ID.
            if (rspDataLength != 3) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + " != 0x"
                        + Integer.toHexString(3) + ".");
            }

        } else if (sameCommand(Commands.SPC_PART_QUERYSP_PRIMARY, result)
                || sameCommand(Commands.SPC_PART_QUERYSP_SECONDARY, result)
                || sameCommand(Commands.SPC_PART_QUERYSP_STANDALONE, result)
                || sameCommand(Commands.SPC_PART_QUERYSP_PARTITION_STATE,
                        result)
                || sameCommand(Commands.SPC_PART_QUERYSP_PARTITION_MODE,
                        result)) {
            if (rspDataLength != 1) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + " != 0x"
                        + Integer.toHexString(1) + ".");
            }

        } else if (sameCommand(Commands.SPC_PART_SHUTDOWNPOWEROFF, result)
                || sameCommand(Commands.SPC_PART_POWERONBOOT, result)
                || sameCommand(Commands.SPC_PART_ACTIVATE, result)
                || sameCommand(Commands.SPC_PART_STANDALONE_ON, result)
                || sameCommand(Commands.SPC_PART_STANDALONE_OFF, result)
                || sameCommand(Commands.SPC_PART_STANDALONE_UNTILRESET, result)
                || sameCommand(Commands.SPC_PART_POWEROFF, result)
                || sameCommand(Commands.SPC_PART_GETUUID, result)) {
            // The GETUUID reply is held to the control minimum of 8 bytes.
            if (rspDataLength < PCSUBHDR_FIXED_LEN) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + ", minimum 0x"
                        + Integer.toHexString(PCSUBHDR_FIXED_LEN) + ".");
            }
        } else if (sameCommand(Commands.SPC_PART_DEL_LOCAL_ACTIVE_CONFIG,
                result)) {
            // Delete Local Active Partition Config
            if (rspDataLength != DELLOCACTSUBHDR_LEN) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + ", minimum 0x"
                        + Integer.toHexString(DELLOCACTSUBHDR_LEN) + ".");
            }
        } else {
            throw new CmdMismatchException();
        }
        return true;
    }

    /**
     * This method validate response subheaders.
     * 
     * @param result
     *            Response returned from command.
     * @return true .
     * @throws ResultFormatException
     * @throws CmdMismatchException
     */
    private static boolean hermesValidateResponseSubHeaders(byte[] result)
            throws ResultFormatException, CmdMismatchException {
        int rspDataLength = getDataLength(result);
        if (sameCommand(Commands.SPC_PART_PD, result)) {
            if (rspDataLength < PDSUBHDR_HERMES_FIXED_LEN) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + ", minimum 0x"
                        + Integer.toHexString(PDSUBHDR_HERMES_FIXED_LEN) + ".");
            }
        } else if (sameCommand(Commands.SPC_PART_SHUTDOWNPOWEROFF, result)
                || sameCommand(Commands.SPC_PART_POWERONBOOT, result)
                || sameCommand(Commands.SPC_PART_ACTIVATE, result)
                || sameCommand(Commands.SPC_PART_STANDALONE_ON, result)
                || sameCommand(Commands.SPC_PART_STANDALONE_OFF, result)
                || sameCommand(Commands.SPC_PART_STANDALONE_UNTILRESET, result)
                || sameCommand(Commands.SPC_PART_POWEROFF, result)
                || sameCommand(Commands.SPC_PART_GETUUID, result)) {
            if (rspDataLength < PCSUBHDR_HERMES_FIXED_LEN) {
                throw new ResultFormatException("Unexpected response length 0x"
                        + Integer.toHexString(rspDataLength) + ", minimum 0x"
                        + Integer.toHexString(PCSUBHDR_HERMES_FIXED_LEN) + ".");
            }
        } else {
            throw new CmdMismatchException();
        }
        return true;
    }

    /**
     * This method validate the specified command result array. Also validate
     * the response subheaders
     * 
     * @param result
     *            Response returned from command.
     * @return true if method executes normally.
     * @throws SPException
     */
    public static boolean validateEx(byte result[]) throws SPException {
        // The generic frame check runs first, so the data length and offset used next refer to a
        // valid response.
        CommandFormatter.validate(result);
        validateResponseSubHeaders(result);
        return true;
    }

    /**
     * This method validate the specified command result array. Also validate
     * the response subheaders HERMES
     * 
     * @param result
     *            Response returned from command.
     * @return true if method executes normally.
     * @throws SPException
     */
    public static boolean hermesValidateEx(byte result[]) throws SPException {
        CommandFormatter.validate(result);
        hermesValidateResponseSubHeaders(result);
        return true;
    }

    /**
     * This method gets Overall status code for set a Partition Descriptor
     * commands from the response.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return Overall status.
     * @throws SPException
     */
    private static byte getPartitionDescriptorOverallStatusFromCmd(
            byte cmdRsp[]) throws SPException {
        // This uses the VIGIL check, so a HERMES descriptor reply only needs 12 bytes here. The
        // status byte is at offset 0 for both.
        validateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + PDSUBHDR_POS_STATUS];
    }

    /**
     * This method gets Overall status code for set a Partition Descriptor
     * commands from the response. HERMES.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return Overall status.
     * @throws SPException
     */
    private static byte getHermesPartitionDescriptorOverallStatusFromCmd(
            byte cmdRsp[]) throws SPException {
        // The check is the HERMES validation. The status offset is 0 for both layouts.
        hermesValidateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + PDSUBHDR_POS_STATUS];
    }

    /**
     * This method return CRC16 code for set a Partition Descriptor commands from
     * the response.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return CRC16 code.
     * @throws SPException
     * @see Unsigned#toInt(byte[],int,int)
     */
    protected static int getPartitionDescriptorCRC16FromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        // The CRC is read back little-endian from offsets 2..3 as unsigned, in the range 0 to
        // 65535.
        return Unsigned.toInt(cmdRsp, getDataOffset(cmdRsp)
                + PDSUBHDR_POS_CHKSUM, PDSUBHDR_LEN_CHKSUM);
    }

    /**
     * This method return CRC16 code for set a Partition Descriptor commands from
     * the response. HERMES.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return CRC16 code.
     * @throws SPException
     * @see Unsigned#toInt(byte[],int,int)
     */
    protected static int getHermesPartitionDescriptorCRC16FromCmd(byte cmdRsp[])
            throws SPException {
        hermesValidateEx(cmdRsp);
        return Unsigned.toInt(cmdRsp, getDataOffset(cmdRsp)
                + PDSUBHDR_POS_CHKSUM, PDSUBHDR_LEN_CHKSUM);
    }

    /**
     * This method return the reply length for set a Partition Descriptor
     * commands from the response.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return Length of BDX reply.
     * @throws SPException
     */
    private static int getPartitionDescriptorReplyLengthFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        // The reply length is read as an unsigned 16 bit value from offsets 4..5.
        return Unsigned.toInt(cmdRsp, getDataOffset(cmdRsp)
                + PDSUBHDR_POS_REPLYLEN, PDSUBHDR_LEN_REPLYLEN);
    }

    /**
     * This method returns status for the set Partition Descriptor command from
     * the response If any of the secondary SPs indicate failure, an
     * SPMultiSPCmdFailedException is thrown .
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @throws ResultFormatException
     * @return boolean return false with failures <br>
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static boolean getPartitionDescriptorStatusFromCmd(byte cmdRsp[])
            throws SPMultiSPCmdFailedException, SPException {
        byte statusCode = getPartitionDescriptorOverallStatusFromCmd(cmdRsp);
        if (PT_SUCCESS == statusCode) {
            return true;
        }

        throw new SPMultiSPCmdFailedException(statusCode,
                getPartitionDescriptorAllSPStatusFromCmd(cmdRsp),
                getPartitionDescriptorAllCECIDFromCmd(cmdRsp));
    }

    /**
     * This method returns status for the set Partition Descriptor command from
     * the response If any of the secondary SPs indicate failure, an
     * SPMultiSPCmdFailedException is thrown . HERMES.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @throws ResultFormatException
     * @return boolean return false with failures <br>
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static boolean getHermesPartitionDescriptorStatusFromCmd(
            byte cmdRsp[]) throws SPMultiSPCmdFailedException, SPException {
        byte statusCode = getHermesPartitionDescriptorOverallStatusFromCmd(cmdRsp);
        if (PT_SUCCESS == statusCode) {
            return true;
        }

        throw new SPMultiSPCmdFailedException(statusCode,
                getHermesPartitionDescriptorAllSPStatusFromCmd(cmdRsp),
                getHermesPartitionDescriptorAllCECIDFromCmd(cmdRsp));
    }

    /**
     * This method gets CEC IDs of all SPs from the response.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of CEC IDs.
     * @throws SPException
     */
    private static byte[] getPartitionDescriptorAllCECIDFromCmd(byte cmdRsp[])
            throws SPException {
        int rspDataOffset = getDataOffset(cmdRsp);

        byte[] ids = new byte[VIGIL_SECONDARYSP_MAX];
        for (int i = 0; i < ids.length; i++) {
            // Slot i's ID is at data offset 6 + i * 2, that is 6, 8, 10.
            ids[i] = cmdRsp[rspDataOffset + PDSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_ID_POS];
        }
        return ids;
    }

    /**
     * This method gets CEC IDs of all SPs from the response. HERMES.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of CEC IDs.
     * @throws SPException
     */
    private static byte[] getHermesPartitionDescriptorAllCECIDFromCmd(
            byte cmdRsp[]) throws SPException {
        int rspDataOffset = getDataOffset(cmdRsp);

        byte[] ids = new byte[HERMES_SECONDARYSP_MAX];
        for (int i = 0; i < ids.length; i++) {
            // Slots are read at 6 + i * 2 for i = 0..6, up to offset 18. This is covered by the 20
            // byte HERMES minimum.
            ids[i] = cmdRsp[rspDataOffset + PDSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_ID_POS];
        }
        return ids;
    }

    /**
     * This method returns status for all SPs, secondary and primary, from a set
     * Partition Descriptor command response.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of SP status.
     * @throws SPException
     */
    private static byte[] getPartitionDescriptorAllSPStatusFromCmd(byte cmdRsp[])
            throws SPException {
        int rspDataOffset = getDataOffset(cmdRsp);

        byte[] status = new byte[VIGIL_SECONDARYSP_MAX];
        for (int i = 0; i < status.length; i++) {
            // Status for slot i is at 7 + i * 2.
            status[i] = cmdRsp[rspDataOffset + PDSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_STATUS_POS];
        }
        return status;
    }

    /**
     * This method returns status for all SPs, secondary and primary, from a set
     * Partition Descriptor command response. HERMES.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of SP status.
     * @throws SPException
     */
    private static byte[] getHermesPartitionDescriptorAllSPStatusFromCmd(
            byte cmdRsp[]) throws SPException {
        int rspDataOffset = getDataOffset(cmdRsp);

        byte[] status = new byte[HERMES_SECONDARYSP_MAX];
        for (int i = 0; i < status.length; i++) {
            status[i] = cmdRsp[rspDataOffset + PDSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_STATUS_POS];
        }
        return status;
    }

    /**
     * This method gets PartitionDescriptor from the Response to a set Partition
     * Descriptor command<br>
     * 
     * @param cmdRsp
     *            Response returned from command
     * @throws ResultFormatException
     * @return Partition Descriptor <br>
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static PartitionDescriptor getPartitionDescriptorFromCmd(
            byte cmdRsp[]) throws SPMultiSPCmdFailedException, SPException {
        PartitionDescriptor pD = null;
        if (getPartitionDescriptorStatusFromCmd(cmdRsp)) {
            int rspDataLength = getDataLength(cmdRsp);
            // check crc
            int crc16 = CRC.crcUnknown_asInt(cmdRsp, getDataOffset(cmdRsp)
                    + PDSUBHDR_FIXED_LEN, rspDataLength - PDSUBHDR_FIXED_LEN);
            // This validates the reply a second time. It is the same check that the status read
            // already passed.
            int checksum = getPartitionDescriptorCRC16FromCmd(cmdRsp);
            if (checksum != crc16) {
                throw new ResultFormatException("CRC check failed: 0x"
                        + Integer.toHexString(checksum) + " != 0x"
                        + Integer.toHexString(crc16));
            }
            // The descriptor is built over the same byte range that the CRC was computed on.
            pD = new PartitionDescriptor(cmdRsp, getDataOffset(cmdRsp)
                    + PDSUBHDR_FIXED_LEN, rspDataLength - PDSUBHDR_FIXED_LEN);
        }
        return pD;
    }

    /**
     * This method gets PartitionDescriptor from the Response to a set Partition
     * Descriptor command<br>
     * HERMES.
     * 
     * @param cmdRsp
     *            Response returned from command
     * @throws ResultFormatException
     * @return Partition Descriptor <br>
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static PartitionDescriptor getHermesPartitionDescriptorFromCmd(
            byte cmdRsp[]) throws SPMultiSPCmdFailedException, SPException {
        PartitionDescriptor pD = null;
        if (getHermesPartitionDescriptorStatusFromCmd(cmdRsp)) {
            int rspDataLength = getDataLength(cmdRsp);
            // check crc
            int crc16 = CRC.crcUnknown_asInt(cmdRsp,
                    getDataOffset(cmdRsp) + PDSUBHDR_HERMES_FIXED_LEN,
                    rspDataLength - PDSUBHDR_HERMES_FIXED_LEN);
            // Runs the HERMES length check, which needs 20 bytes.
            int checksum = getHermesPartitionDescriptorCRC16FromCmd(cmdRsp);
            if (checksum != crc16) {
                throw new ResultFormatException("CRC check failed: 0x"
                        + Integer.toHexString(checksum) + " != 0x"
                        + Integer.toHexString(crc16));
            }
            pD = new PartitionDescriptor(cmdRsp, getDataOffset(cmdRsp)
                    + PDSUBHDR_HERMES_FIXED_LEN, rspDataLength
                    - PDSUBHDR_HERMES_FIXED_LEN);
        }
        return pD;
    }

    /**
     * This method gets Overall status code for delete a Partition Descriptor
     * commands from the response.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return Overall Status.
     * @throws SPException
     */
    private static byte getPartitionDescriptorDeleteOverallStatusFromCmd(
            byte cmdRsp[]) throws SPException {
        validateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + PDDELSUBHDR_POS_STATUS];
    }

    /**
     * This method checks the response to a delete a partition Descriptor
     * command.<br>
     * If the command failed, an SPMultiSPCmdFailedException is thrown.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return boolean.
     * @throws ResultFormatException
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static boolean getPartitionDescriptorDeleteStatusFromCmd(
            byte cmdRsp[]) throws SPMultiSPCmdFailedException, SPException {
        byte status = getPartitionDescriptorDeleteOverallStatusFromCmd(cmdRsp);
        if (PT_SUCCESS == status) {
            return true;
        }

        throw new SPMultiSPCmdFailedException(status,
                getPartitionDescriptorDeleteAllSPStatusFromCmd(cmdRsp),
                getPartitionDescriptorDeleteAllCECIDFromCmd(cmdRsp));
    }

    /**
     * This method gets all the CEC IDs from the delete a partition Descriptor
     * command.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of CEC IDs.
     * @throws SPException
     */
    private static byte[] getPartitionDescriptorDeleteAllCECIDFromCmd(
            byte cmdRsp[]) throws SPException {
        int rspDataOffset = getDataOffset(cmdRsp);

        byte[] ids = new byte[VIGIL_SECONDARYSP_MAX];
        for (int i = 0; i < ids.length; i++) {
            // Slot i's ID is at data offset 2 + i * 2.
            ids[i] = cmdRsp[rspDataOffset + PDDELSUBHDR_LEN + i * SP_TOTAL_LEN
                    + SP_ID_POS];
        }
        return ids;
    }

    /**
     * This method gets all the individual SP status from the delete a partition
     * Descriptor command.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of SP status.
     * @throws SPException
     */
    private static byte[] getPartitionDescriptorDeleteAllSPStatusFromCmd(
            byte cmdRsp[]) throws SPException {
        int rspDataOffset = getDataOffset(cmdRsp);

        byte[] status = new byte[VIGIL_SECONDARYSP_MAX];
        for (int i = 0; i < status.length; i++) {
            status[i] = cmdRsp[rspDataOffset + PDDELSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_STATUS_POS];
        }
        return status;
    }

    /**
     * This method gets Overall status code for setting a Route Descriptor
     * commands from the response.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return Overall status.
     * @throws SPException
     */
    private static byte getRoutingDescriptorOverallStatusFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + MNRTSUBHDR_POS_STATUS];
    }

    /**
     * This method gets the response to a set route table desctiptor command.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return boolean.
     * @throws SPMultiSPCmdFailedException
     *             <br>
     * @throws SPException
     */
    public static boolean getRoutingDescriptorStatusFromCmd(byte cmdRsp[])
            throws SPMultiSPCmdFailedException, SPException {
        byte statusCode = getRoutingDescriptorOverallStatusFromCmd(cmdRsp);
        if (PT_SUCCESS == statusCode) {
            return true;
        }

        throw new SPMultiSPCmdFailedException(statusCode,
                getRoutingDescriptorAllSPStatusFromCmd(cmdRsp),
                getRoutingDescriptorAllCECIDFromCmd(cmdRsp));
    }

    /**
     * This method retrieves secondary SP count from the response to a set route
     * table descriptor command.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return Count of base on the size.
     * @see #getDataLength(byte[])
     */
    private static int getRoutingDescriptorSecondarySPCountFromCmd(byte cmdRsp[]) {
        // calculate based on the size of the data
        int numberBasedOnSize = (getDataLength(cmdRsp) - MNRTSUBHDR_FIXED_LEN)
                / MNRTSUBHDR_VARIABLE_HOST_LEN_PERSP;

        // get specified in route table
        int reportedSPCount = Unsigned.toInt(cmdRsp, getDataOffset(cmdRsp)
                + MNRTSUBHDR_POS_SPCOUNT, MNRTSUBHDR_LEN_SPCOUNT);

        // return the smaller
        return (numberBasedOnSize < reportedSPCount) ? numberBasedOnSize
                : reportedSPCount;
    }

    /**
     * This method returns a list of state of each SP from set a route descriptor
     * command.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of all SP status.
     */
    private static byte[] getRoutingDescriptorAllSPStatusFromCmd(byte cmdRsp[]) {
        byte[] status = new byte[VIGIL_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < status.length; i++) {
            // The status slots follow the 4 byte route sub-header, at 5 + i * 2.
            status[i] = cmdRsp[rspDataOffset + MNRTSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_STATUS_POS];
        }
        return status;
    }

    /**
     * This method returns a list of CEC IDs of all SPs from set a route
     * descriptor command.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return a byte[] array of CEC IDs.
     */
    private static byte[] getRoutingDescriptorAllCECIDFromCmd(byte cmdRsp[]) {
        byte[] ids = new byte[VIGIL_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < ids.length; i++) {
            ids[i] = cmdRsp[rspDataOffset + MNRTSUBHDR_LEN + i * SP_TOTAL_LEN
                    + SP_ID_POS];
        }
        return ids;
    }

    /**
     * This method returns route table descriptor from the response from the
     * secondary SP.
     * 
     * @param cmdRsp
     *            Response returned from command.
     * @return Route table descriptor.
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static MultiSPRouteTable getRoutingDescriptorRouteTableFromCmd(
            byte cmdRsp[]) throws SPMultiSPCmdFailedException, SPException {
        // Only for the exception it may throw. A success value of true is not needed.
        getRoutingDescriptorStatusFromCmd(cmdRsp);

        // Bounded by both the received size and the reported count, so the loops below stay in
        // range.
        int numberofSPs = getRoutingDescriptorSecondarySPCountFromCmd(cmdRsp);
        int rspDataOffset = getDataOffset(cmdRsp);
        // get secondary SPs record, if any
        String[] hosts = new String[numberofSPs];
        String[] logins = new String[numberofSPs];
        String[] passwords = new String[numberofSPs];
        byte[] ids = new byte[numberofSPs];

        // hostnames
        for (int entry = 0; entry < numberofSPs; entry++) {
            int offset = rspDataOffset + MNRTSUBHDR_FIXED_LEN + entry
                    * MNRTSUBHDR_VARIABLE_HOST_LEN_PERSP;
            // Reads one 64 byte record. The name then ends at its first zero character.
            String temp = StringHelper.leftJustifiedASCIIString(
                    MNRTSUBHDR_LEN_HOSTNAME, (char) 0, cmdRsp, offset,
                    MNRTSUBHDR_VARIABLE_HOST_LEN_PERSP);
            hosts[entry] = StringHelper.fromCString(temp);
        }

        // ids
        for (int entry = 0; entry < numberofSPs; entry++) {
            // The ID for entry n comes from the pair table at 4 + n * 2, not from the host record.
            ids[entry] = cmdRsp[rspDataOffset + MNRTSUBHDR_LEN + entry
                    * SP_TOTAL_LEN + SP_ID_POS];
        }

        // set logins and passwords to the empty string
        for (int entry = 0; entry < numberofSPs; entry++) {
            // The reply has no login or password fields, so they are filled with blanks.
            logins[entry] = new String("");
        }
        for (int entry = 0; entry < numberofSPs; entry++) {
            passwords[entry] = new String("");
        }
        return new MultiSPRouteTable(numberofSPs, hosts, logins, passwords, ids);
    }

    /**
     * This method returns error code for deleting Local Active Partition Config
     * command from the response.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return boolean status
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static boolean getdeleteLocalActivePartitionConfigStatusFromCmd(
            byte[] cmdRsp) throws SPMultiSPCmdFailedException, SPException {
        CommandFormatter.validate(cmdRsp);
        int rspDataLength = getDataLength(cmdRsp);
        if (sameCommand(Commands.SPC_PART_DEL_LOCAL_ACTIVE_CONFIG, cmdRsp)
                && rspDataLength != DELLOCACTSUBHDR_LEN) {
            // The reply is logged before the throw so the bad frame can be examined.
            printCmdOn(ASMLog.verbose, cmdRsp);
            Dump.dump(ASMLog.verbose, "deleteLocalActivePartitionConfiguration rsp",
                    cmdRsp, getDataLength(cmdRsp) + getDataOffset(cmdRsp));
            throw new ResultFormatException("Unexpected response length 0x"
                    + Integer.toHexString(rspDataLength) + ", minimum 0x"
                    + Integer.toHexString(DELLOCACTSUBHDR_LEN) + ".");
        }
        // The single data byte is the status.
        byte statusCode = cmdRsp[getDataOffset(cmdRsp)];

        if (statusCode == PT_SUCCESS) {
            return true;
        }
        printCmdOn(ASMLog.verbose, cmdRsp);
        Dump.dump(ASMLog.verbose, "deleteLocalActivePartitionConfiguration rsp",
                cmdRsp, getDataLength(cmdRsp) + getDataOffset(cmdRsp));
        // This failure has no secondary table, so only the status is reported.
        throw new SPMultiSPCmdFailedException(statusCode);
    }

    /**
     * This method returns status for the delete routing descriptor command from
     * the response. If any of the secondary SPs indicate failure, an
     * SPMultiSPCmdFailedException is thrown.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return boolean status <br>
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static boolean getRoutingDescriptorDeleteStatusFromCmd(byte cmdRsp[])
            throws SPMultiSPCmdFailedException, SPException {
        validateEx(cmdRsp);
        // The status is at offset 0. The exception below reads slots starting at offset 4.
        byte statusCode = cmdRsp[getDataOffset(cmdRsp)
                + MNRTDELSUBHDR_POS_STATUS];

        if (statusCode == PT_SUCCESS) {
            return true;
        }

        throw new SPMultiSPCmdFailedException(statusCode,
                getRoutingDescriptorDeleteAllSPStatusFromCmd(cmdRsp),
                getRoutingDescriptorDeleteAllCECIDFromCmd(cmdRsp));
    }

    /**
     * This method returns state of all SPs from delete routing descriptor
     * command.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return a byte[] of all SP status.
     */
    private static byte[] getRoutingDescriptorDeleteAllSPStatusFromCmd(
            byte cmdRsp[]) {
        byte[] status = new byte[VIGIL_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < status.length; i++) {
            // Status for slot i is at 5 + i * 2.
            status[i] = cmdRsp[rspDataOffset + MNRTDELSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_STATUS_POS];
        }
        return status;
    }

    /**
     * This method returns CEC IDs of all SPs from delete routing descriptor
     * command.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return a byte[] array of all CEC IDs.
     */
    private static byte[] getRoutingDescriptorDeleteAllCECIDFromCmd(
            byte cmdRsp[]) {
        byte[] ids = new byte[VIGIL_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < ids.length; i++) {
            ids[i] = cmdRsp[rspDataOffset + MNRTDELSUBHDR_LEN + i
                    * SP_TOTAL_LEN + SP_ID_POS];
        }
        return ids;
    }

    /**
     * This method returns status code from the Response to a get CEC ID request.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return boolean .<br>
     * @throws SPException
     * @throws SPMultiSPCmdFailedException
     */
    public static boolean getCECIDStatusFromCmd(byte cmdRsp[])
            throws SPException, SPMultiSPCmdFailedException {
        validateEx(cmdRsp);
        // The CEC ID at offset 2 is valid only when this status is zero.
        byte statusCode = cmdRsp[getDataOffset(cmdRsp) + MNIDSUBHDR_POS_STATUS];
        if (statusCode == PT_SUCCESS) {
            return true;
        }
        throw new SPMultiSPCmdFailedException(statusCode);
    }

    /**
     * This method returns CEC ID from the Response to a get CEC ID request.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return CEC ID <br>
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static byte getCECIDFromCmd(byte cmdRsp[])
            throws SPMultiSPCmdFailedException, SPException {
        getCECIDStatusFromCmd(cmdRsp);
        // Returned only after a zero status. Otherwise the status check throws first.
        return cmdRsp[getDataOffset(cmdRsp) + MNIDSUBHDR_POS_CECID];

    }

    /**
     * This method returns result from SP primary query, secondary query,
     * standalone query & partition-state query response.
     * if this SP is a primary SP true is returned as *
     * a boolean, encoded into a single byte.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return boolean result
     * @throws SPException
     */
    public static boolean getQuerySPResultFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        return (getBooleanDataFromSLIM(cmdRsp));
    }

    /**
     * The state is the single reply byte. SP_ID_POS is 0, so this is that byte.
     */
    public static byte getPartitionStateFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + SP_ID_POS];
    }

    /**
     * The mode is the single reply byte at offset 0.
     */
    public static byte getPartitionModeFromCmd(byte cmdRsp[]) throws SPException {
        validateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + SP_ID_POS];
    }

    /**
     * This method returns overall status code from the response to a partition
     * control command. This command check if the overall status is successful.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return the status code.
     * @throws SPException
     */
    private static byte getPartitionControlOverallStatusFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + PCSUBHDR_POS_STATUS];
    }

    /**
     * This method returns overall status code from the response to a partition
     * control command. This command check if the overall status is successful.
     * HERMES Partition Control.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return the status code.
     * @throws SPException
     */
    private static byte getHermesPartitionControlOverallStatusFromCmd(
            byte cmdRsp[]) throws SPException {
        // HERMES control replies must be at least 16 bytes.
        hermesValidateEx(cmdRsp);
        return cmdRsp[getDataOffset(cmdRsp) + PCSUBHDR_POS_STATUS];
    }

    /**
     * This method returns status code from the response to a partition control
     * command.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return boolean Result.
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static boolean getPartitionControlStatusFromCmd(byte cmdRsp[])
            throws SPMultiSPCmdFailedException, SPException {

        byte status = getPartitionControlOverallStatusFromCmd(cmdRsp);
        if (PT_SUCCESS == status) {
            return true;
        }

        throw new SPMultiSPCmdFailedException(status,
                getPartitionControlAllSPStatusFromCmd(cmdRsp),
                getPartitionControlAllCECIDFromCmd(cmdRsp));
    }

    /**
     * This method returns status code from the response to a partition control
     * command. HERMES Partition Control.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return boolean Result.
     * @throws SPMultiSPCmdFailedException
     * @throws SPException
     */
    public static boolean getHermesPartitionControlStatusFromCmd(byte cmdRsp[])
            throws SPMultiSPCmdFailedException, SPException {

        byte status = getHermesPartitionControlOverallStatusFromCmd(cmdRsp);
        if (PT_SUCCESS == status) {
            return true;
        }

        // The HERMES exception reports seven slots.
        throw new SPMultiSPCmdFailedException(status,
                getHermesPartitionControlAllSPStatusFromCmd(cmdRsp),
                getHermesPartitionControlAllCECIDFromCmd(cmdRsp));
    }

    /**
     * This method retrieves secondary SP count from the response to a partition
     * control command.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return Count of secondary SPs.<br>
     */
    private static int getPartitionControlSecondarySPCountFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        int numberBasedOnSize = (getDataLength(cmdRsp) - PCSUBHDR_LEN)
                / SP_TOTAL_LEN;
        if (numberBasedOnSize != VIGIL_SECONDARYSP_MAX) {
            throw new ResultFormatException("Unexpected secondary SP count "
                    + Integer.toString(numberBasedOnSize) + " != "
                    + Integer.toString(VIGIL_SECONDARYSP_MAX) + ".");
        }
        return numberBasedOnSize;
    }

    /**
     * This method returns CEC IDs of all SPs from partition control command.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return a byte[] array of CEC IDs.
     * @throws SPException
     */
    private static byte[] getPartitionControlAllCECIDFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        byte[] ids = new byte[VIGIL_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < ids.length; i++) {
            // Slot i's ID is at 2 + i * 2.
            ids[i] = cmdRsp[rspDataOffset + PCSUBHDR_LEN + i * SP_TOTAL_LEN
                    + SP_ID_POS];
        }
        return ids;
    }

    /**
     * This method returns CEC IDs of all SPs from partition control command. HERMES
     * Partition Control.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return a byte[] array of CEC IDs.
     * @throws SPException
     */
    private static byte[] getHermesPartitionControlAllCECIDFromCmd(
            byte cmdRsp[]) throws SPException {
        hermesValidateEx(cmdRsp);
        byte[] ids = new byte[HERMES_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < ids.length; i++) {
            // Reads up to offset 14, inside the 16 byte HERMES minimum.
            ids[i] = cmdRsp[rspDataOffset + PCSUBHDR_LEN + i * SP_TOTAL_LEN
                    + SP_ID_POS];
        }
        return ids;
    }

    /**
     * This method returns status for all SPs, secondary and primary, from a
     * partition control command response.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return a byte[] array of all SP status.
     * @throws SPException
     */
    private static byte[] getPartitionControlAllSPStatusFromCmd(byte cmdRsp[])
            throws SPException {
        validateEx(cmdRsp);
        byte[] status = new byte[VIGIL_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < status.length; i++) {
            status[i] = cmdRsp[rspDataOffset + PCSUBHDR_LEN + i * SP_TOTAL_LEN
                    + SP_STATUS_POS];
        }

        return status;
    }

    /**
     * This method returns status for all SPs, secondary and primary, from a
     * partition control command response.
     * 
     * @param cmdRsp
     *            Byte[] describing the response
     * @return a byte[] array of all SP status.
     * @throws SPException
     */
    private static byte[] getHermesPartitionControlAllSPStatusFromCmd(
            byte cmdRsp[]) throws SPException {
        // This uses the VIGIL 8 byte check, but slots are read up to offset 15.
        validateEx(cmdRsp);
        byte[] status = new byte[HERMES_SECONDARYSP_MAX];
        int rspDataOffset = getDataOffset(cmdRsp);
        for (int i = 0; i < status.length; i++) {
            status[i] = cmdRsp[rspDataOffset + PCSUBHDR_LEN + i * SP_TOTAL_LEN
                    + SP_STATUS_POS];
        }

        return status;
    }

    /**
     * This method gets the string which explains the status code.
     * 
     * @param statusCode
     *            a partition command response status code .
     * @return String which explains the specified status code.
     */
    public static String getStatusCodeString(byte statusCode) {
        // Every code maps to a key, with unknown codes using the fallback key, so the key always
        // exists in the resource bundle.
        String msg = getStatusCodeMsg(statusCode);
        ResourceBundle bundle = ResourceBundle
                .getBundle("com.ibm.sysmgt.lib.protocol.dotcommand.partition.Resources");
        // Byte.toString is signed, so 0xFF is shown as "-1".
        Object[] args = new Object[] { Byte.toString(statusCode) };
        return MessageFormat.format(bundle.getString(msg), args);
    }

    /**
     * This method gets the resource key of the message for the status code.
     * 
     * @param statusCode
     *            a partition command response status code .
     * @return String indicating the error
     */
    private static String getStatusCodeMsg(byte statusCode) {
        String Message;
        switch (statusCode) {
        case PT_SUCCESS:
            Message = "SP.mnpar.status.0";
            break;
        case PT_INVALID_HEADER:
            Message = "SP.mnpar.status.1";
            break;
        case PT_NO_DESCRIPTOR:
            Message = "SP.mnpar.status.2";
            break;
        case PT_CHECKSUM_ERROR:
            Message = "SP.mnpar.status.3";
            break;
        case PT_VERSION_MISMATCH:
            Message = "SP.mnpar.status.4";
            break;
        case PT_PREVIOUS_DESCRIPTOR:
            Message = "SP.mnpar.status.5";
            break;
        case PT_INVALID_WRITE:
            Message = "SP.mnpar.status.6";
            break;
        case PT_DESCRIPTOR_LOCKED:
            Message = "SP.mnpar.status.7";
            break;
        case PT_READ_LENGTH_ERROR:
            Message = "SP.mnpar.status.8";
            break;
        case PT_NO_ROUTING_TABLE:
            Message = "SP.mnpar.status.9";
            break;
        case PT_MULTI_SP_FAILED:
            Message = "SP.mnpar.status.10";
            break;
        case PT_MEMBERSHIP_OVERLAP:
            Message = "SP.mnpar.status.11";
            break;
        case PT_MULTI_SP_MISMATCH:
            Message = "SP.mnpar.status.12";
            break;
        case PT_CONNECTION_FAILURE:
            Message = "SP.mnpar.status.13";
            break;
        case PT_SP_LOGIN_FAILURE:
            Message = "SP.mnpar.status.14";
            break;
        case PT_NOT_PRIMARY_SP:
            Message = "SP.mnpar.status.15";
            break;
        case PT_SP_DOES_NOT_EXIST:
            Message = "SP.mnpar.status.0xff";
            break;
        default:
            Message = "SP.mnpar.status.unknown";
            break;
        }

        return Message;
    }
}
