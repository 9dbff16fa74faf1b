/*
 * Builds the three-byte Get System Boot Options request (netFn 0, LUN 0, command 9). Both
 * constructors store the parameter, set and block selectors in final fields. The one-argument form
 * sets the set and block selectors to 0. fillInData writes the three selectors in that order,
 * starting at offset.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class GetSysBootOptionsRequest extends IPMIRequest {
    public static final int OFFSET_PARAMETER_SELECTOR = 0;

    public static final int OFFSET_SET_SELECTOR   = 1;

    public static final int OFFSET_BLOCK_SELECTOR   = 2;
    
    
	public static final int LENGTH_DATA = 3;

	protected final byte parameterSelector;
	protected final byte setSelector;
	protected final byte blockSelector;
	
	public GetSysBootOptionsRequest (byte parameter)
	{
		// chassis netFn, BMC LUN, Get System Boot Options
		super ((byte) 0,
			   (byte) 0,
			   (byte) 9);
		this.parameterSelector = parameter;
		this.setSelector = 0;
		this.blockSelector = 0;
	}

    /**
	 * @param parameter	This is the parameter that should be read.
	 */
	public GetSysBootOptionsRequest (byte parameter, byte setSel, byte blockSel)
	{
		// This header repeats the one in the first constructor, so a change to netFn, LUN or
		// command must be made in both places.
		super ((byte) 0,
			   (byte) 0,
			   (byte) 9);
		this.parameterSelector = parameter;
		this.setSelector = setSel;
		this.blockSelector = blockSel;
	}


    public int getDataLength()
    {
        return LENGTH_DATA;
    }
    
    public void fillInData (byte[] data, int offset)
    {
		data[offset + OFFSET_PARAMETER_SELECTOR] = this.parameterSelector;
		data[offset + OFFSET_SET_SELECTOR] = this.setSelector;
		data[offset + OFFSET_BLOCK_SELECTOR] = this.blockSelector;
    }

}
