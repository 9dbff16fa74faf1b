package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;

/** 
 * CPU Information Response Command Class
 * 
 * <p>
 * This class defines a format and any basic functionality for a Message CPU
 * Information Response Command
 * </p>
 * 
 */
public class AvatarMsgCPUInformationResponse extends MsgCPUInformationResponse{
	/** Maximum Number of CPUs (Currently 4)
	 */

    public static final int MAX_NUM_CPUS = 4;
    /**
     * Indexes 0 to 3 are the CPUs and 4 to 7 their VRMs, so the VRM index for a CPU is its CPU
     * index plus MAX_NUM_CPUS.
     */
    public static final int CPU_INFO_CPU_1 = 0x00;
    public static final int CPU_INFO_CPU_2 = 0x01;
    public static final int CPU_INFO_CPU_3 = 0x02;
    public static final int CPU_INFO_CPU_4 = 0x03;
    public static final int CPU_INFO_VRM_1 = 0x04;
    public static final int CPU_INFO_VRM_2 = 0x05;
    public static final int CPU_INFO_VRM_3 = 0x06;
    public static final int CPU_INFO_VRM_4 = 0x07;
/**
 * Constructor for AvatarMsgCPUInformationResponse class. 
 * Parses the command array
 * 
 * @param cmdBytes byte Array containing Command
 * 
 */
    public AvatarMsgCPUInformationResponse(byte[] cmdBytes) throws CmdInvalidException{

        // Parsing is done entirely by the parent class. This class adds only the index constants.
        super(cmdBytes);

    }

}
