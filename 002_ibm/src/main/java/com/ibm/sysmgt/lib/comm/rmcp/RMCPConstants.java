/*
 * Fixed RMCP values; ASF2Connection's short constructor takes the secure port, version 1 and the
 * ASF message class as defaults.
 */
package com.ibm.sysmgt.lib.comm.rmcp;

public class RMCPConstants {
    //
    // Remote Management Control Protocol standard definitions
    //
    public static final int RMCP_PRIMARY_PORT = 623;
    public static final int RMCP_SECURE_PORT = 664;
    public static final int RMCP_VERSION_1 = 6;
    public static final int CLASS_OF_MESSAGE_ASF = 0x06;
    public static final int CLASS_OF_MESSAGE_IPMI = 0x07;
}
