/*
 * Reads and writes a device's LDAP client settings through a DCCommSession, converting between
 * Integer-keyed property maps and formatted command byte arrays. Both getProperties variants first
 * confirm that the session supports the bind-client-method command. They then format one request
 * per field, send the whole batch in a single sendCommand call and rethrow the lowest-indexed
 * per-command exception. Finally they decode each slot of the command array by position into a map
 * tagged with protocol type 6. setProperties runs the other way: it turns each recognised map
 * entry into a set command, converts every entry before anything is sent, then sends the list as
 * one batch and checks the per-command exceptions. parseUserAuthMethods, getBindMethodCmd and
 * getUserAuthMethodCmd translate between the device's one-byte codes 0 through 3 and the library's
 * values; the session is the only instance state the methods share.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.IPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds nothing but the session. Each public call builds its own command array and its own result
 * map, so separate calls share only the session and the read-only static tables below.
 */
public class LDAPConfigProvider {

    /**
     * Supplies both the supported-command table checked before any read and the base channel whose
     * sendCommand carries every batch. It is assigned once in the constructor and never replaced.
     */
    protected final DCCommSession             session;

    /**
     * user auth methods reported by the device
     */
    protected static final int                SP_AUTH_METHOD_LOCAL_ONLY      = 0x00;
    /**
     * Each SP_AUTH_METHOD code is paired with a Byte[] that lists the library methods in
     * preference order. parseUserAuthMethods hands out clones of these arrays, so the shared
     * instances are never exposed to callers.
     */
    protected static final Byte[]           AUTH_METHODS_LOCAL_ONLY        =
                                                                                   new Byte[] { IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LOCAL };
    protected static final int                SP_AUTH_METHOD_LDAP_ONLY       = 0x01;
    protected static final Byte[]           AUTH_METHODS_LDAP_ONLY         =
                                                                                   new Byte[] { IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LDAP };
    protected static final int                SP_AUTH_METHOD_LOCAL_LDAP      = 0x02;
    /**
     * Two-element arrays keep their order: this one lists local first and then LDAP, the reverse
     * of AUTH_METHODS_LDAP_LOCAL.
     */
    protected static final Byte[]           AUTH_METHODS_LOCAL_LDAP        =
                                                                                   new Byte[] {
                                                                                       IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LOCAL,
                                                                                       IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LDAP };
    /**
     * Code 3 mirrors code 2. getUserAuthMethodCmd writes the same 0 to 3 codes, so reading and
     * writing stay consistent only while these numbers match the device codes chosen in its
     * switch.
     */
    protected static final int                SP_AUTH_METHOD_LDAP_LOCAL      = 0x03;
    protected static final Byte[]           AUTH_METHODS_LDAP_LOCAL        =
                                                                                   new Byte[] {
                                                                                       IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LDAP,
                                                                                       IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LOCAL };

    /**
     * user authentication preference values accepted by getUserAuthMethodCmd
     */
    public static final int                   CONST_LOCAL_ONLY               = 2;
    /**
     * getUserAuthMethodCmd builds the combined constants as first + second * 1000, using 2 for
     * local and 1 for LDAP. Local then LDAP is 2 + 1 * 1000 = 1002, and LDAP then local is 1 + 2 *
     * 1000 = 2001.
     */
    public static final int                   CONST_LDAP_ONLY                = 1;
    /**
     * stores the value for the combinatorial authentication method local, then ldap
     */
    public static final int                   CONST_LOCAL_LDAP               = 1002;
    /**
     * stores the value for the combinatorial authentication method ldap, then local
     */
    public static final int                   CONST_LDAP_LOCAL               = 2001;

    /**
     * Maximum string lengths that setProperties hands to CommandFormatter.formatASCII, one for
     * each writable text field.
     */
    public static final int                   CONSTRAINT_SEARCHDOMAIN_LENGTH = 63;

    public static final int                   CONSTRAINT_SERVICENAME_LENGTH  = 63;

    public static final int                   CONSTRAINT_SERVER_HOSTNAME_LENGTH = 63;

    /**
     * The lower and upper port bounds; setProperties passes both, together with each server port
     * value, to formatASCIIInteger.
     */
    public static final int                   CONSTRAINT_SERVER_PORT_MIN     = 1;

    public static final int                   CONSTRAINT_SERVER_PORT_MAX     = 65555;

    public static final int                   CONSTRAINT_DN_ROOT_LENGTH      = 63;

    public static final int                   CONSTRAINT_DN_BASE_USER_LENGTH = 63;

    public static final int                   CONSTRAINT_ATTR_USER_GROUP_LENGTH = 63;

    public static final int                   CONSTRAINT_BIND_CLIENT_USERID_LENGTH = 63;

    /**
     * The bind password limit is 15, while every other text field here uses 63.
     */
    public static final int                   CONSTRAINT_BIND_CLIENT_PASSWORD_LENGTH = 15;

    public static final int                   CONSTRAINT_FILTER_GROUP_LENGTH = 63;

    public static final int                   CONSTRAINT_ATTR_UID_LENGTH     = 63;

    public static final int                   CONSTRAINT_ATTR_LOGIN_PERMISSIONS_LENGTH = 63;

    /**
     * 
     * @param _session - existing OC command session
     */
    public LDAPConfigProvider(DCCommSession _session) {
        // The session is stored without a null check. A null session surfaces as a
        // NullPointerException on the first session call in getProperties, or at the send in
        // setProperties after all commands are built.
        session = _session;
    }

    /**
     * Retrieves current data from OC device channel. This getProperties()
     * method takes no parameters and executes all requests on a batch.
     * 
     * @return a Map of the properties
     * @throws SPException if data cannot be retrieved for some subsystem
     *             reason, which is contained by the exception. The request is
     *             assumed to fail even if part of the data was collected.
     */
    public Map getProperties() throws SPException {
        /*
         * Create a new hash for us to use and our stuff.
         */
        final HashMap<Integer,Object> map = new HashMap<Integer,Object>();
        // obj is reused by the three port parses. Each put uses the value just assigned by a
        // successful parse. When a parse throws, obj keeps its old value but nothing is stored, so
        // a garbage port never copies another server's port into the map.
        Object obj = null;

        /*
         * Make sure LDAP is supported at all, using the bind client method.
         */
        if (!session.getSupportedCommands().isSupportedCommand(
                Commands.SPC_LDAP_BIND_CLIENT_METHOD)) {
            /*
             * We got no business here.
             */
            if (ASMLog.getWarningEnabled()) {
                // Logged only when warnings are enabled; the exception below is thrown either way.
                ASMLog.warning
                        .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties() no LDAP commands supported.");
            }
            // Thrown before any command is formatted, so a device without this command receives no
            // traffic from this method.
            throw new CmdUnsupportedException("no LDAP support");
        }

        /*
         * Build up all the commands.
         */
        final int length = Commands.LDAP_ALL.length;
        // One formatted request per LDAP_ALL entry, at the same index. The positional decode
        // further down depends on that one-to-one index match.
        final byte[][] cmds = new byte[length][];
        // Filling the array backwards has no effect on the result, since each slot is written
        // through its own index.
        for (int i = length - 1; i >= 0; i--) {
            cmds[i] = CommandFormatter.format(Commands.LDAP_ALL[i]);
        }

        /*
         * Send these out.
         */
        final SPCommException[] exc = new SPCommException[length];
        // exc starts out all null. Any slot left non-null after the send counts as that command's
        // failure in the loop below. After the send, the slots of cmds are decoded as replies.
        session.getBase().sendCommand(cmds, exc);

        /*
         * Check for any OC layer exceptions.
         */
        for (int i = 0; i < length; i++) {
            /*
             * Did this one have a problem?
             */
            if (null != exc[i]) {
                /*
                 * Complain.
                 */
                if (ASMLog.getWarningEnabled()) {
                    // Scanning from index 0 means the lowest-indexed failure is the one logged and
                    // thrown. Failures at higher indexes are neither logged nor reported.
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.getProperties()")
                                .append(" iteration ");
                    sb.append(i);
                    sb.append(" caught ");
                    sb.append(exc[i]);
                    ASMLog.warning.println(sb);
                }

                /*
                 * Throw the first exception we see.
                 */
                throw exc[i];
            }
        }

        /*
         * Start at zero.
         */
        int offset = 0;

        /*
         * The LDAP server addresses are supposed to be ASCII.
         */
        if (CommandFormatter.validate(cmds[offset])) {
            // The reply slots are read at fixed offsets, so LDAP_ALL must list its commands in
            // this order: 0 server 1 host, 1 server 1 port, 2 and 3 server 2, 4 and 5 server 3, 6
            // DN root, 7 base user DN, 8 user group attribute, 9 bind method, 10 bind user ID, 11
            // bind password, 12 group filter, 13 user auth method, 14 UID attribute, 15 login
            // permissions, then 16 to 18 for the search-domain fields.
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            // A slot that fails validate is skipped. Its key is then absent from the map, rather
            // than mapped to null or an empty string.
            map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_1, str);
        }

        /*
         * The server ports may be ASCII numbers or garbage. If we have
         * trouble parsing, skip it and don't set a value.
         */
        offset++;
        try {
            // parseASCIINumber either yields a value, yields null (nothing is stored), or throws
            // DataInvalidException. The exception is caught here, so one unreadable port does not
            // fail the whole read.
            obj = CommandFormatter.parseASCIINumber(cmds[offset]);
            if (null != obj) {
                map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_1,
                    obj);
            }
        } catch (final DataInvalidException die) {
            // Logged at info level only; the other fields keep being decoded.
            if (ASMLog.getInfoEnabled()) {
                ASMLog.info
                        .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties()"
                                + " server 1 port is garbage, skipping.");
            }
        }

        /*
         * And do it for each server again.
         */
        offset++;
        // Server 2 repeats the host-then-port pattern at offsets 2 and 3.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_2, str);
        }
        offset++;
        // Same handling as server 1: an unparseable port leaves KEY_LDAP_SERVER_PORT_2 out of the
        // map.
        try {
            obj = CommandFormatter.parseASCIINumber(cmds[offset]);
            if (null != obj) {
                map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_2, obj);
            }
        } catch (final DataInvalidException die) {
            if (ASMLog.getInfoEnabled()) {
                ASMLog.info
                        .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties()"
                                + " server 2 port is garbage, skipping.");
            }
        }

        /*
         * And do it for each server again.
         */
        offset++;
        // Server 3 follows the same pattern at offsets 4 and 5.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_3, str);
        }
        offset++;
        try {
            obj = CommandFormatter.parseASCIINumber(cmds[offset]);
            if (null != obj) {
                map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_3, obj);
            }
        } catch (final DataInvalidException die) {
            if (ASMLog.getInfoEnabled()) {
                ASMLog.info
                        .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties()"
                                + " server 3 port is garbage, skipping.");
            }
        }

        /*
         * This is also ASCII.
         */
        offset++;
        // Offset 6, the root DN string.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_DN_ROOT, str);
        }

        /*
         * This is also ASCII.
         */
        offset++;
        // Offset 7, the base user DN string.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_DN_BASE_USER, str);
        }

        /*
         * This is also ASCII.
         */
        offset++;
        // Offset 8, the user group attribute string.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_ATTR_USER_GROUP, str);
        }

        /*
         * This is a slim unsigned char.
         */
        offset++;
        if (CommandFormatter.validate(cmds[offset])) {
            // The bind method is one unsigned byte, widened to short and stored as an Integer. Any
            // value from 0 to 255 can appear here, although getBindMethodCmd only ever writes 0
            // through 3.
            final short method =
                CommandFormatter.getUCharDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_METHOD,
                new Integer(method));
        }

        /*
         * This is ASCII.
         */
        offset++;
        // Offset 10, the bind user ID string.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_USERID, str);
        }

        /*
         * This is ASCII.
         */
        offset++;
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            // The password is stored in the result map as an ordinary String; only setProperties'
            // verbose logging masks it.
            map.put(IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_PASSWORD,
                str);
        }

        /*
         * This is ASCII.
         */
        offset++;
        // Offset 12, the group filter string.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_FILTER_GROUP, str);
        }

        /*
         * User authentication methods.
         */
        offset++;
        // Unlike the other fields, this slot is not passed through validate first.
        // parseUserAuthMethods throws on any code outside 0 to 3, so one unexpected auth-method
        // reply fails the whole call. Note that the result goes under KEY_LDAP_USER_AUTH_METHOD.
        map.put(IPConfigProviderInterface.KEY_LDAP_USER_AUTH_METHOD,
            parseUserAuthMethods(cmds[offset]));

        /*
         * This is ASCII.
         */
        offset++;
        // Offset 14, the UID attribute string.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_ATTR_UID, str);
        }

        /*
         * This is ASCII.
         */
        offset++;
        // Offset 15, the last field read on every device.
        if (CommandFormatter.validate(cmds[offset])) {
            final String str =
                CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
            map.put(IPConfigProviderInterface.KEY_LDAP_ATTR_LOGIN_PERMISSIONS,
                str);
        }

        /*
         * Does the backend support the search domain source?
         */
        if (session.getSupportedCommands().isSupportedCommand(
                Commands.SPC_LDAP_SEARCHDOMAIN_SRC)) {
            /*
             * Search domain source.
             */
            offset++;
            // Offsets 16 to 18 are read only when the device supports SPC_LDAP_SEARCHDOMAIN_SRC.
            // Otherwise offset stops at 15 and the three search-domain keys are absent from the
            // map.
            if (CommandFormatter.validate(cmds[offset])) {
                // The source is taken as raw payload bytes rather than as ASCII or an unsigned
                // char.
                final byte[] data = CommandFormatter.getData(cmds[offset]);
                // The source must be exactly one byte. Any other length aborts the whole read with
                // DataInvalidException, and every value already decoded into the map is discarded
                // with it.
                if (1 != data.length) {
                    if (ASMLog.getWarningEnabled()) {
                        StringBuffer sb =
                            new StringBuffer(
                                    "LIB - DC.CFG -- LDAPConfigProvider.getProperties()")
                                    .append(" iteration ");
                        sb.append(offset);
                        sb.append(" Search domain src has invalid data length = ");
                        sb.append(data.length);
                        ASMLog.warning.println(sb);
                    }
                    throw new DataInvalidException("bad value for search domain src");
                }

                // Stored as a Byte. setProperties accepts any Number for this key and narrows it
                // with byteValue, so the two directions meet at one byte.
                final Byte B1 = new Byte(data[0]);
                map.put(IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN_SRC, B1);
            }

            /*
             * Service name.
             */
            offset++;
            // Offset 17, the service name string.
            if (CommandFormatter.validate(cmds[offset])) {
                final String str =
                    CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                map.put(IPConfigProviderInterface.KEY_LDAP_SERVICENAME, str);
            }

            /*
             * Search domain name string.
             */
            offset++;
            // Offset 18, the search domain string.
            if (CommandFormatter.validate(cmds[offset])) {
                final String str =
                    CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                map.put(IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN, str);
            }
        }

        /*
         * Say we're from LDAP.
         */
        map.put(IPConfigProviderInterface.KEY_PROTO_TYPE, new Integer(6));

        /*
         * Return what we found.
         */
        return map;
    }

    /**
     * Retrieves current data from OC device channel.<br>
     * <br>
     * However, if you ask for search domain data not supported by the backend
     * then no value is returned for it.
     * 
     * @param properties an Integer[] with the fields to get
     * @return a Map of the properties
     * @throws SPException if data cannot be retrieved for some subsystem
     */
    public Map getProperties(Integer[] properties) throws SPException {
        /*
         * Create a new hash for us to use and our stuff.
         */
        final HashMap<Integer,Object> map = new HashMap<Integer,Object>();
        // Here replies are matched to requests by the caller's array order. Any mix and order of
        // recognised keys works, and only the requested fields cost a command.
        Object obj = null;

        /*
         * Make sure LDAP is supported at all, using the bind client method.
         */
        if (!session.getSupportedCommands().isSupportedCommand(
                Commands.SPC_LDAP_BIND_CLIENT_METHOD)) {
            /*
             * We got no business here.
             */
            if (ASMLog.getWarningEnabled()) {
                ASMLog.warning
                        .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties() no LDAP commands supported.");
            }
            // The same gate as the full read. It runs before KEY_LDAP_ALL is checked, so even an
            // all-fields request without bind-method support fails here.
            throw new CmdUnsupportedException("no LDAP support");
        }

        /*
         * All? That's easy.
         */
        if (properties[0] == IPConfigProviderInterface.KEY_LDAP_ALL) {
            // Only the first element is checked for KEY_LDAP_ALL. When it matches, the rest of the
            // array is ignored and the full batch is read. An empty array fails at properties[0]
            // with ArrayIndexOutOfBoundsException.
            return getProperties();
        }

        /*
         * Build up all the commands.
         */
        final int length = properties.length;
        // Every key is mapped to its command before anything is sent. A single unrecognised key
        // therefore throws DataInvalidException with no traffic to the device.
        final byte[][] cmds = new byte[length][];
        // Each request lands at the same index as its key, which the decode loop relies on; the
        // backward walk does not change that pairing.
        for (int i = length - 1; i >= 0; i--) {
            /*
             * Addresses.
             */
            if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_1) {
                cmds[i] =
                    CommandFormatter.format(Commands.SPC_LDAP_SERVER_1_HOSTNAME);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_2) {
                cmds[i] =
                    CommandFormatter.format(Commands.SPC_LDAP_SERVER_2_HOSTNAME);

            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_3) {
                cmds[i] =
                    CommandFormatter.format(Commands.SPC_LDAP_SERVER_3_HOSTNAME);

                /*
                 * Server ports.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_1) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_SERVER_1_PORT);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_2) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_SERVER_2_PORT);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_3) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_SERVER_3_PORT);

                /*
                 * ATTR and FILTER commands.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_ATTR_LOGIN_PERMISSIONS) {
                cmds[i] = CommandFormatter
                        .format(Commands.SPC_LDAP_ATTR_LOGIN_PERMISSIONS);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_ATTR_UID) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_ATTR_UID);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_ATTR_USER_GROUP) {
                cmds[i] = CommandFormatter
                        .format(Commands.SPC_LDAP_ATTR_USER_GROUP);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_METHOD) {
                cmds[i] = CommandFormatter
                        .format(Commands.SPC_LDAP_BIND_CLIENT_METHOD);

                /*
                 * Bind client stuff.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_PASSWORD) {
                cmds[i] = CommandFormatter
                        .format(Commands.SPC_LDAP_BIND_CLIENT_PASSWORD);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_USERID) {
                cmds[i] = CommandFormatter
                        .format(Commands.SPC_LDAP_BIND_CLIENT_USERID);

                /*
                 * DN stuff.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_DN_BASE_USER) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_DN_BASE_USER);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_DN_ROOT) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_DN_ROOT);

                /*
                 * Filters and search domain.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_FILTER_GROUP) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_FILTER_GROUP);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN) {
                // The search-domain commands are formatted here without any support check. The
                // check applies only when decoding, so an unsupported request is still sent but
                // yields nothing.
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_SEARCHDOMAIN);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN_SRC) {
                cmds[i] = CommandFormatter
                        .format(Commands.SPC_LDAP_SEARCHDOMAIN_SRC);
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVICENAME) {
                cmds[i] = CommandFormatter.format(Commands.SPC_LDAP_SERVICENAME);

                /*
                 * Authentication method.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SUPPORTED_USER_AUTH_METHOD) {
                // Asking for the supported user auth method sends the user-auth-method query. The
                // decoded result is stored under KEY_LDAP_USER_AUTH_METHOD, not under the
                // requested key.
                cmds[i] = CommandFormatter
                        .format(Commands.SPC_LDAP_USER_AUTH_METHOD);

                /*
                 * No idea.
                 */
            } else {
                // Any key not matched above ends here, before the batch is sent.
                throw new DataInvalidException("Invalid LDAP property");
            }
        }

        /*
         * Send these out.
         */
        final SPCommException[] exc = new SPCommException[length];
        // As in the full read, exc reports per-command failures by index, and cmds is decoded
        // afterwards.
        session.getBase().sendCommand(cmds, exc);

        /*
         * Check for any OC layer exceptions.
         */
        for (int i = 0; i < length; i++) {
            /*
             * Did this one have a problem?
             */
            if (null != exc[i]) {
                /*
                 * Complain.
                 */
                if (ASMLog.getWarningEnabled()) {
                    // Only the lowest-indexed failure is logged and thrown; the map is never built
                    // in that case.
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.getProperties()")
                                .append(" iteration ");
                    sb.append(i);
                    sb.append(" caught ");
                    sb.append(exc[i]);
                    ASMLog.warning.println(sb);
                }

                /*
                 * Throw the first exception we see.
                 */
                throw exc[i];
            }
        }

        /*
         * Start at zero.
         */
        int offset = 0;

        /*
         * Walk the properties in request order so each response matches its
         * property.
         */
        for (int i = 0; i < length; i++) {

            // offset grows once at the end of each iteration, so it always equals i and
            // cmds[offset] is the reply to properties[i]. Duplicate keys are sent twice, and the
            // later reply overwrites the earlier entry in the map.
            if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_1) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_1, str);
                }
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_2) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_2, str);
                }
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_3) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_3, str);
                }

                /*
                 * The server ports may be ASCII numbers or garbage. If we
                 * have trouble parsing, skip it and don't set a value.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_1) {
                // Same tolerant parse as the full read. A bad port for one server leaves only that
                // key out, and the loop continues with the next property.
                try {
                    obj = CommandFormatter.parseASCIINumber(cmds[offset]);
                    if (null != obj) {
                        map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_1,
                            obj);
                    }
                } catch (final DataInvalidException die) {
                    if (ASMLog.getInfoEnabled()) {
                        ASMLog.info
                                .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties()"
                                        + " server 1 port is garbage, skipping.");
                    }
                }

                /*
                 * And do it for each server again.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_2) {
                try {
                    obj = CommandFormatter.parseASCIINumber(cmds[offset]);
                    if (null != obj) {
                        map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_2,
                            obj);
                    }
                } catch (final DataInvalidException die) {
                    if (ASMLog.getInfoEnabled()) {
                        ASMLog.info
                                .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties()"
                                        + " server 2 port is garbage, skipping.");
                    }
                }

                /*
                 * And do it for each server again.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_3) {
                try {
                    obj = CommandFormatter.parseASCIINumber(cmds[offset]);
                    if (null != obj) {
                        map.put(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_3,
                            obj);
                    }
                } catch (final DataInvalidException die) {
                    if (ASMLog.getInfoEnabled()) {
                        ASMLog.info
                                .println("LIB - DC.CFG -- LDAPConfigProvider.getProperties()"
                                        + " server 3 port is garbage, skipping.");
                    }
                }

                /*
                 * ATTR and FILTER commands.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_ATTR_LOGIN_PERMISSIONS) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_ATTR_LOGIN_PERMISSIONS,
                        str);
                }
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_ATTR_UID) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_ATTR_UID, str);
                }
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_ATTR_USER_GROUP) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_ATTR_USER_GROUP,
                        str);
                }

                /*
                 * Bind client method.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_METHOD) {
                // The raw unsigned byte is kept as an Integer with no range check, as in the full
                // read.
                if (CommandFormatter.validate(cmds[offset])) {
                    final short method =
                        CommandFormatter.getUCharDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_METHOD,
                        new Integer(method));
                }

                /*
                 * This is ASCII.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_PASSWORD) {
                // The password comes back as an ordinary String in the map, the same as in the
                // full read.
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_PASSWORD,
                        str);
                }

                /*
                 * This is ASCII.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_USERID) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_BIND_CLIENT_USERID,
                        str);
                }

                /*
                 * This is also ASCII.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_DN_BASE_USER) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_DN_BASE_USER, str);
                }

                /*
                 * This is also ASCII.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_DN_ROOT) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_DN_ROOT, str);
                }

                /*
                 * This is also ASCII.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_FILTER_GROUP) {
                if (CommandFormatter.validate(cmds[offset])) {
                    final String str =
                        CommandFormatter.getASCIIDataFromSLIM(cmds[offset]);
                    map.put(IPConfigProviderInterface.KEY_LDAP_FILTER_GROUP, str);
                }

                /*
                 * User authentication methods.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SUPPORTED_USER_AUTH_METHOD) {
                // Not guarded by validate. An unknown code makes parseUserAuthMethods throw
                // DataInvalidException, which abandons the whole request.
                map.put(IPConfigProviderInterface.KEY_LDAP_USER_AUTH_METHOD,
                    parseUserAuthMethods(cmds[offset]));

                /*
                 * Only read where the search domain commands are supported.
                 */
            } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN
                || properties[i] == IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN_SRC
                || properties[i] == IPConfigProviderInterface.KEY_LDAP_SERVICENAME) {
                /*
                 * Does the backend support the search domain source?
                 */
                if (session.getSupportedCommands().isSupportedCommand(
                        Commands.SPC_LDAP_SEARCHDOMAIN_SRC)) {
                    /*
                     * Search domain name string.
                     */
                    if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN) {
                        // When the device lacks SPC_LDAP_SEARCHDOMAIN_SRC, this block is skipped.
                        // The command was still part of the sent batch, but no map entry results,
                        // and offset still advances so later replies stay aligned.
                        if (CommandFormatter.validate(cmds[offset])) {
                            final String str =
                                CommandFormatter
                                        .getASCIIDataFromSLIM(cmds[offset]);
                            map.put(IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN,
                                str);
                        }

                        /*
                         * Search domain source.
                         */
                    } else if (properties[i] == IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN_SRC) {
                        if (CommandFormatter.validate(cmds[offset])) {
                            final byte[] data =
                                CommandFormatter.getData(cmds[offset]);
                            // The same one-byte rule as the full read. A wrong length throws and
                            // discards everything decoded so far.
                            if (1 != data.length) {
                                if (ASMLog.getWarningEnabled()) {
                                    StringBuffer sb =
                                        new StringBuffer(
                                                "LIB - DC.CFG -- LDAPConfigProvider.getProperties()")
                                                .append(" iteration ");
                                    sb.append(offset);
                                    sb.append(" Search domain src has invalid data length = ");
                                    sb.append(data.length);
                                    ASMLog.warning.println(sb);
                                }
                                throw new DataInvalidException(
                                        "bad value for search domain src");
                            }

                            // Boxed as a Byte so both read paths return the same type for this
                            // key.
                            final Byte B1 = new Byte(data[0]);
                            map.put(IPConfigProviderInterface.KEY_LDAP_SEARCHDOMAIN_SRC,
                                B1);
                        }

                        /*
                         * Service name.
                         */
                    } else {
                        // Only the service name remains here, because the enclosing condition
                        // admits just three keys.
                        if (CommandFormatter.validate(cmds[offset])) {
                            final String str =
                                CommandFormatter
                                        .getASCIIDataFromSLIM(cmds[offset]);
                            map.put(IPConfigProviderInterface.KEY_LDAP_SERVICENAME,
                                str);
                        }
                    }
                }

                /*
                 * We don't recognize this.
                 */
            } else {
                // Both chains accept the same keys, so a key rejected while building never reaches
                // this point. Adding a key to the build chain but not to this one would land it
                // here after the batch was sent.
                throw new DataInvalidException("Invalid LDAP property");
            }

            /*
             * Index the response.
             */
            offset++;
        }

        /*
         * Say we're from LDAP.
         */
        map.put(IPConfigProviderInterface.KEY_PROTO_TYPE, new Integer(6));

        /*
         * Return what we found.
         */
        return map;
    }

    /**
     * Converts SLIM user authentication method into SYSMGT_LIB authentication
     * method.
     * 
     * @param cmd SLIM user authentication method
     * @return SYSMGT_LIB user authentication method Number[]
     * @throws SPCmdException
     * @throws SPDataException
     */
    public static final Number[] parseUserAuthMethods(byte[] cmd)
            throws SPCmdException, SPDataException {
        /*
         * Do it!
         */
        Byte[] methods = null;
        // Reads the single unsigned byte from the reply; only its value decides the result.
        final short method = CommandFormatter.getUCharDataFromSLIM(cmd);
        // Example: a reply byte of 2 selects AUTH_METHODS_LOCAL_LDAP, giving { local, ldap }, and
        // 3 gives { ldap, local }. These are the same codes getUserAuthMethodCmd writes.
        switch (method) {
        case SP_AUTH_METHOD_LOCAL_ONLY:
            methods = AUTH_METHODS_LOCAL_ONLY;
            break;
        case SP_AUTH_METHOD_LDAP_ONLY:
            methods = AUTH_METHODS_LDAP_ONLY;
            break;
        case SP_AUTH_METHOD_LOCAL_LDAP:
            methods = AUTH_METHODS_LOCAL_LDAP;
            break;
        case SP_AUTH_METHOD_LDAP_LOCAL:
            methods = AUTH_METHODS_LDAP_LOCAL;
            break;
        // Any code outside 0 to 3 is rejected rather than mapped to a default, so callers never
        // receive a guessed method list.
        default:
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb =
                    new StringBuffer(
                            "LIB - DC.CFG -- LDAPConfigProvider.parseUserAuthMethods()")
                            .append(" received unknown method ");
                sb.append(method);
                ASMLog.warning.println(sb);
            }
            throw new DataInvalidException();
        }
        // The clone gives each caller its own array, so writing into the result cannot change the
        // shared static tables that later calls return.
        return methods.clone();
    }

    /**
     * Persists current ldap configuration data to OC device channel.
     * 
     * @param properties is a Map<Integer,Object> with the changed properties
     * @throws SPException if data cannot be represented on output map for some
     *             subsystem
     */
    protected void setProperties(Map properties) throws SPException {
        /*
         * Check if we're being really chatty.
         */
        final boolean bVerbose = ASMLog.getVerboseEnabled();

        /*
         * Loop through properties and get ready to send. Let's use an Arraylist
         * since we don't know how many of what we will have made.
         */
        final ArrayList<byte[]> list = new ArrayList<byte[]>();
        // index always equals list.size(), so list.add(index++, ...) appends. After the loop it is
        // also the number of commands built, which the check loops below count down from.
        int index = 0;

        /*
         * Run the list.
         */
        final Iterator keys = properties.keySet().iterator();
        // Commands are built in the map's own iteration order, so a HashMap gives no fixed order.
        // The exception and validate passes below index by the same positions.
        while (keys.hasNext()) {

            // Keys must be Integers. A null key fails when it is unboxed in the switch, and a
            // value of the wrong type fails with ClassCastException at its cast, before anything
            // is sent.
            final Integer key = (Integer) keys.next();

            switch (key) {
            // Key 0 is skipped and builds no command.
            case 0:
                continue;

                /*
                 * ATTR and FILTER commands.
                 */
            case 4936120:
                // The case labels are literal key values. Each case reads the value with the type
                // its formatter needs and appends exactly one set command.
                final String loginstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting ATTR_LOGIN_PERMISSIONS to \"");
                    sb.append(loginstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                // The field's length limit goes to formatASCII from the matching CONSTRAINT_
                // field, so changing a limit only needs that constant.
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_ATTR_LOGIN_PERMISSIONS, loginstr,
                    CONSTRAINT_ATTR_LOGIN_PERMISSIONS_LENGTH));
                break;
            case 4936110:
                final String UIDstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting ATTR_UID to \"");
                    sb.append(UIDstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_ATTR_UID, UIDstr,
                    CONSTRAINT_ATTR_UID_LENGTH));
                break;
            // Writes the user group attribute with the same ASCII formatting and its own
            // 63-character limit.
            case 49366:
                final String groupstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting DN_ATTR_USER_GROUP to \"");
                    sb.append(groupstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_ATTR_USER_GROUP, groupstr,
                    CONSTRAINT_ATTR_USER_GROUP_LENGTH));
                break;

                /*
                 * The bind client stuff.
                 */
            case 493681:
                // The bind method may be any Number. getBindMethodCmd checks and encodes it and
                // throws for values outside 0 to 3, stopping the batch before it is sent.
                final Number methodnum = (Number) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting CLIENT_BIND_METHOD to \"");
                    sb.append(methodnum);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, getBindMethodCmd(methodnum));
                break;
            case 493683:
                final String passwordstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting CLIENT_PASSWORD to \"");
                    // The verbose log shows a fixed mask instead of the password; the real string
                    // still goes into the command.
                    sb.append("********");
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                // The password uses the tighter 15-character limit, unlike the other text fields.
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_BIND_CLIENT_PASSWORD, passwordstr,
                    CONSTRAINT_BIND_CLIENT_PASSWORD_LENGTH));
                break;
            case 493682:
                final String bindstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting CLIENT_USERID to \"");
                    sb.append(bindstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_BIND_CLIENT_USERID, bindstr,
                    CONSTRAINT_BIND_CLIENT_USERID_LENGTH));
                break;

                /*
                 * DN stuff.
                 */
            case 49365:
                // The base user DN is written as ASCII within CONSTRAINT_DN_BASE_USER_LENGTH.
                final String userstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting DN_BASE_USER to \"");
                    sb.append(userstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_DN_BASE_USER, userstr,
                    CONSTRAINT_DN_BASE_USER_LENGTH));
                break;
            case 49364:
                final String rootstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting DN_ROOT to \"");
                    sb.append(rootstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_DN_ROOT, rootstr,
                    CONSTRAINT_DN_ROOT_LENGTH));
                break;

                /*
                 * The filter group field.
                 */
            case 49369:
                // The group filter is written as ASCII within CONSTRAINT_FILTER_GROUP_LENGTH.
                final String filterstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting FILTER_GROUP to \"");
                    sb.append(filterstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_FILTER_GROUP, filterstr,
                    CONSTRAINT_FILTER_GROUP_LENGTH));
                break;

                /*
                 * User authentication methods; the supported list is read
                 * only.
                 */
            case 4936100:
                // Supplying this key aborts the whole call before the send, so none of the other
                // entries in the same map are written either.
                if (ASMLog.getWarningEnabled()) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" supported user auth methods is read only at index ");
                    sb.append(index);
                    ASMLog.warning.println(sb);
                }
                throw new DataInvalidException("supported auth methods is read only");
            case 493610:
                // Expects a Number[] of one or two library method values in preference order.
                // getUserAuthMethodCmd folds them into the single device code.
                final Number[] nums = (Number[]) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting USER_AUTH_METHOD at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, getUserAuthMethodCmd(nums));
                break;

                /*
                 * Server 1 addresses and ports.
                 */
            case 493611:
                // Server hostnames share one length limit, CONSTRAINT_SERVER_HOSTNAME_LENGTH,
                // across all three servers.
                final String server1str = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting server 1 hostname to \"");
                    sb.append(server1str);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_SERVER_1_HOSTNAME, server1str,
                    CONSTRAINT_SERVER_HOSTNAME_LENGTH));
                break;
            case 493612:
                // Ports must be Integer instances here, which is narrower than the Number accepted
                // for the bind method; a Long value fails the cast.
                final Integer portinteger1 = (Integer) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting server 1 port to ");
                    sb.append(portinteger1);
                    sb.append(" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                // The port value is sent as ASCII digits, with the port bounds passed alongside to
                // formatASCIIInteger.
                list.add(index++, CommandFormatter.formatASCIIInteger(true,
                    Commands.SPC_LDAP_SERVER_1_PORT, portinteger1,
                    CONSTRAINT_SERVER_PORT_MIN, CONSTRAINT_SERVER_PORT_MAX));
                break;

                /*
                 * Server 2 addresses and ports.
                 */
            case 493621:
                final String server2str = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting server 2 hostname to \"");
                    sb.append(server2str);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_SERVER_2_HOSTNAME, server2str,
                    CONSTRAINT_SERVER_HOSTNAME_LENGTH));
                break;
            case 493622:
                final Integer portinteger2 = (Integer) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting server 2 port to ");
                    sb.append(portinteger2);
                    sb.append(" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                // Server 2's port uses the same bounds and formatting as server 1.
                list.add(index++, CommandFormatter.formatASCIIInteger(true,
                    Commands.SPC_LDAP_SERVER_2_PORT, portinteger2,
                    CONSTRAINT_SERVER_PORT_MIN, CONSTRAINT_SERVER_PORT_MAX));
                break;

                /*
                 * Server 3 addresses and ports.
                 */
            case 493631:
                final String server3str = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting server 3 hostname to \"");
                    sb.append(server3str);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_SERVER_3_HOSTNAME, server3str,
                    CONSTRAINT_SERVER_HOSTNAME_LENGTH));
                break;
            case 493632:
                final Integer portinteger3 = (Integer) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting server 3 port to ");
                    sb.append(portinteger3);
                    sb.append(" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                // Server 3's port follows the same pattern, completing the three host and port
                // pairs.
                list.add(index++, CommandFormatter.formatASCIIInteger(true,
                    Commands.SPC_LDAP_SERVER_3_PORT, portinteger3,
                    CONSTRAINT_SERVER_PORT_MIN, CONSTRAINT_SERVER_PORT_MAX));
                break;

                /*
                 * Search domain source, search domain and service name.
                 */
            case 4936160:
                final String searchdomainstr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting SEARCHDOMAIN to \"");
                    sb.append(searchdomainstr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_SEARCHDOMAIN, searchdomainstr,
                    CONSTRAINT_SEARCHDOMAIN_LENGTH));
                break;
            case 4936140:
                // Any Number is accepted for the search domain source.
                final Number searchdomainsrc = (Number) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting _SEARCHDOMAIN_SRC to \"");
                    sb.append(searchdomainsrc);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                // Only the low byte of the Number is sent, as a one-byte payload. This matches the
                // exactly-one-byte length that getProperties requires when reading the value back.
                list.add(index++, CommandFormatter.format(true,
                    Commands.SPC_LDAP_SEARCHDOMAIN_SRC,
                    new byte[] { searchdomainsrc.byteValue() }));
                break;
            case 4936150:
                final String servicenamestr = (String) properties.get(key);
                if (bVerbose) {
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" setting SERVICENAME to \"");
                    sb.append(servicenamestr);
                    sb.append("\" at index ");
                    sb.append(index);
                    ASMLog.verbose.println(sb);
                }
                list.add(index++, CommandFormatter.formatASCII(true,
                    Commands.SPC_LDAP_SERVICENAME, servicenamestr,
                    CONSTRAINT_SERVICENAME_LENGTH));
                break;

                /*
                 * Something else.
                 */
            default:
                // The message is built even when warnings are off, because it also becomes the
                // exception text.
                final StringBuffer sb =
                    new StringBuffer(
                            "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                            .append(" unrecognized property ");
                sb.append(key.intValue());
                if (ASMLog.getWarningEnabled()) {
                    ASMLog.warning.println(sb);
                }
                // Thrown before the send, so an unrecognised key anywhere in the map prevents
                // every other entry from being written.
                throw new DataInvalidException(sb.toString());
            }
        }

        /*
         * OK, now send them out.
         */
        int length = list.size();
        // Sized to the list, so toArray fills this array in place and cmds keeps the same order as
        // the list.
        byte[][] cmds = new byte[length][];
        cmds = list.toArray(cmds);
        // One exception slot per command, all null until the send reports a failure.
        final SPCommException[] exc = new SPCommException[length];
        // All commands go out in one call, and only after every entry has been converted. No
        // command is sent if any entry fails conversion.
        session.getBase().sendCommand(cmds, exc);

        /*
         * Check for any OC layer exceptions.
         */
        for (int i = index - 1; i >= 0; i--) {
            /*
             * Did this one have a problem?
             */
            if (null != exc[i]) {
                /*
                 * Complain.
                 */
                if (ASMLog.getWarningEnabled()) {
                    // The scan runs from the last command down, so the exception thrown is the one
                    // with the highest index, not the first one sent.
                    StringBuffer sb =
                        new StringBuffer(
                                "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                                .append(" iteration ");
                    sb.append(i);
                    sb.append(" caught ");
                    sb.append(exc[i]);
                    ASMLog.warning.println(sb);
                }

                /*
                 * Throw the first exception we see.
                 */
                throw exc[i];
            }
        }

        /*
         * Validate all the responses to make sure.
         */
        for (int i = index - 1; i >= 0; i--) {
            /*
             * Be chatty.
             */
            if (bVerbose) {
                // This pass runs only when no exception slot was set, and walks the commands from
                // the last one down, like the exception scan.
                StringBuffer sb =
                    new StringBuffer(
                            "LIB - DC.CFG -- LDAPConfigProvider.setProperties()")
                            .append(" validating command number ");
                sb.append(i);
                ASMLog.verbose.println(sb);
            }

            /*
             * Validate the response.
             */
            CommandFormatter.validate(cmds[i]);
        }
    }

    /**
     * Construct the command to send the desired binding method.
     * 
     * @param num - bind method constant, 0 through 3.
     * @return array of bytes to accomplish the request
     * @throws DataInvalidException if num is not a supported bind method
     *             constant
     */
    protected static final byte[] getBindMethodCmd(Number num)
            throws DataInvalidException {
        /*
         * Check supported constants.
         */
        final byte method = num.byteValue();
        // The check runs on num.byteValue(), so only the low eight bits matter. 257 narrows to 1
        // and is accepted as 1, while 4 or -1 is rejected. A null num fails with
        // NullPointerException.
        switch (method) {
        case 0:
        case 1:
        case 2:
        case 3:
            break;

            /*
             * Something unknown.
             */
        default:
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb =
                    new StringBuffer(
                            "LIB - DC.CFG -- LDAPConfigProvider.getBindMethodCmd(")
                            .append(num.intValue()).append(")")
                            .append(" is not a valid bind method constant. ");
                ASMLog.warning.println(sb);
            }
            // Thrown before any formatting, so setProperties stops before its batch is sent.
            throw new DataInvalidException(num.toString());
        }

        /*
         * Well, so far so good.
         */
        return CommandFormatter.formatUChar(
            Commands.SPC_LDAP_BIND_CLIENT_METHOD, method);
    }

    /**
     * Construct the byte array to complete the SPC_LDAP_USER_AUTH_METHOD
     * request.
     * 
     * @param methods Number[] of authentication methods used to authenticate
     *            username and password
     * @return byte[] of the formatted command
     * @throws DataInvalidException if there are not one or two methods or they
     *             do not map to a supported combination.
     */
    protected static final byte[] getUserAuthMethodCmd(Number[] methods)
            throws DataInvalidException {
        /*
         * Get two or one as a single integer.
         */
        byte method = 0;
        final byte b = 0;
        int value = 0;
        // Two methods combine as first + second * 1000. For example, { 2, 1 } gives 2 + 1000 =
        // 1002, which the switch maps to device code 2, local then LDAP.
        if (2 == methods.length) {
            value = methods[0].intValue();
            value += methods[1].intValue() * 1000;
        } else if (1 == methods.length) {
            // A single method is used as is: { 1 } gives 1, which becomes device code 1.
            value = methods[0].intValue();
        } else {
            if (ASMLog.getWarningEnabled()) {
                ASMLog.warning
                        .println("LIB - DC.CMD -- LDAPConfigProvider.getUserAuthMethodCmd()"
                                + " need one or two methods.");
            }
            // An empty array or one with three or more methods is refused, and a null array fails
            // on methods.length.
            throw new DataInvalidException();
        }

        /*
         * 0 for local only, 1 for ldap only, 2 for local then ldap, 3 for
         * ldap then local.
         */
        switch (value) {
        /*
         * Specify local only.
         */
        case CONST_LOCAL_ONLY:
            // Device code 0 is the value SP_AUTH_METHOD_LOCAL_ONLY decodes, so what this writes
            // reads back as local only.
            method = 0;
            break;

            /*
             * Specify LDAP only.
             */
        case CONST_LDAP_ONLY:
            // Device code 1 matches SP_AUTH_METHOD_LDAP_ONLY on the read side.
            method = 1;
            break;

        // Reached by { 2, 1 }; it writes code 2, the value parseUserAuthMethods turns back into {
        // local, ldap }.
        case CONST_LOCAL_LDAP:
            method = 2;
            break;

        // Reached by { 1, 2 }, since 1 + 2 * 1000 = 2001; it writes code 3, which decodes to {
        // ldap, local }.
        case CONST_LDAP_LOCAL:
            method = 3;
            break;

            /*
             * That should be all.
             */
        default:
            // Pairs that add up to an unlisted value fail here: { 2, 2 } gives 2002 and { 1, 1 }
            // gives 1001. A pair whose second element is 0 collapses to its first value, so { 2, 0
            // } gives 2 and is accepted as local only.
            if (ASMLog.getWarningEnabled()) {
                StringBuffer sb =
                    new StringBuffer(
                            "LIB - DC.CMD -- LDAPConfigProvider.getUserAuthMethodCmd()")
                            .append(" provided methods: ");
                for (int i = 0; i < methods.length; i++) {
                    sb.append(methods[i].intValue()).append(", ");
                }
                sb.append(" do not map to a supported authorization method.");
                ASMLog.warning.println(sb);
            }
            // Nothing is formatted for a rejected combination, so setProperties stops before
            // sending its batch.
            throw new DataInvalidException("bad method combination");
        }

        /*
         * Format all of this up.
         */
        return CommandFormatter.formatUChar(
            Commands.SPC_LDAP_USER_AUTH_METHOD, method);
    }
}
