package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;

/** 
 * Avatar Voltage Sensor List Response Command Class
 * 
 * <p>
 * This class defines a format and any basic functionality for a Command which
 * response Voltage Sensor Information Data for an Avatar derived system.
 * </p>
 * 
 */
public class AvatarMsgVoltageListResponse extends MsgVoltageListResponse{
	/** Index of CPU+Core Listings in data array. 
	 */
    public static final int CPU_CORE_INDEX_1 = 0x02;
/**
 * Constructor for AvatarMsgVoltageListResponse class. 
 * Parses the command array
 * 
 * @param cmdBytes byte Array containing Command
 * 
 */
    public AvatarMsgVoltageListResponse(byte[] cmdBytes) throws CmdInvalidException{

        // Parsing is done by the parent class. CPU_CORE_INDEX_1 is the position callers use to
        // find the CPU and core entries.
        super(cmdBytes);

    }
}
