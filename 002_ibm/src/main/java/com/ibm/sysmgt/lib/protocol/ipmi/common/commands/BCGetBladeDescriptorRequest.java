package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * OEM Get Blade Descriptor request, netFn 46, command 0; the data is only the 3-byte IANA number.
 */
public class BCGetBladeDescriptorRequest extends IPMIRequest {
	
	// data offsets
	protected static final int OFFSET_IANA						= 0;
	
	// data lengths
	protected static final int LENGTH_DATA 						= 3;

	// data
	protected int iana;

	/**
	 * Constructor.
	 *
	 * @param _iana	IANA enterprise number.
	 */ 
	public BCGetBladeDescriptorRequest(int _iana){
		super((byte)46, (byte)0, (byte)0);
		
		iana = _iana;
	}

	/**
	 * Get length of data to be filled into request object.
	 */
	@Override
	public int getDataLength(){
		return LENGTH_DATA;
	}

	/**
	 * Initialices the data of the request object.
	 */
	@Override
	public void fillInData(byte[] dest, int destOffset){
		int index = destOffset + OFFSET_IANA;
		// The IANA number is written as its low 3 bytes, little-endian; anything above 24 bits is
		// dropped.
		dest[index++]  = (byte)iana;
		dest[index++]  = (byte)(iana>>8);
		dest[index] = (byte)(iana>>16);
	}
}
