package com.ibm.sysmgt.lib.protocol.hawk.avatar.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;

/** 
 * Avatar Temperature Threshold Response Command Class
 * 
 * <p>
 * This class defines a format and any basic functionality for a Temperature
 * Threshold Response Command for an Avatar-derived system.
 * </p>
 * 
 */
public class AvatarMsgTemperatureThresholdResponse extends MsgTemperatureThresholdResponse{
	/** Index for Warning Threshold of CPU Area on board. 
	 */
    public static final int CPU_AREA_THRESHOLD = 0x00;
	/** Index for Warning Threshold of PCI Area on board. 
	 */
    public static final int PCI_AREA_THRESHOLD = 0x01;
	/** Index for Warning Threshold of CPU on board. 
	 */    
	public static final int CPU_THRESHOLD = 0x02;
	/** Index for Warning Threshold of DASD Area in chassis. 
	 */    
	public static final int DASD_THRESHOLD = 0x03;
/**
 * Constructor for AvatarMsgTemperatureThresholdResponse class. 
 * Parses the command array
 * 
 * @param cmdBytes byte Array containing Command
 * 
 */
    public AvatarMsgTemperatureThresholdResponse(byte[] cmdBytes) throws CmdInvalidException{

        // Parsing is done by the parent class. The threshold index constants above, numbered 0 to
        // 3, are for callers reading its data.
        super(cmdBytes);

    }

}
