/*
 * Parses nothing itself: the bytes go straight to MsgCPUInformationResponse, and this subclass
 * only adds a four-CPU limit and index constants 0 to 3 for CPUs 1 to 4.
 */
package com.ibm.sysmgt.lib.protocol.hawk.mccarran.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;

public class McCarranMsgCPUInformationResponse extends MsgCPUInformationResponse
{
    //public variables
    public static final int MAX_NUM_CPUS = 4;        

	//public CPU Information indices
    public final static int CPU_INFO_CPU_1 = 0;
    public final static int CPU_INFO_CPU_2 = 1;
    public final static int CPU_INFO_CPU_3 = 2;
    public final static int CPU_INFO_CPU_4 = 3;
    

	public McCarranMsgCPUInformationResponse(byte[] cmdBytes)
		throws CmdInvalidException
	{
		super(cmdBytes);
	}

}
