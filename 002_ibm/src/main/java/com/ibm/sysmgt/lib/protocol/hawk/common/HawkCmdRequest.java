package com.ibm.sysmgt.lib.protocol.hawk.common;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.util.IntelByteBuffer;

import java.io.NotSerializableException;

/**
 * deserializer for the generic Hawk Request Command object
 */
public class HawkCmdRequest extends HawkCmd {
	/**
	 * needs to be changed whenever the serialized format changes
	 */
	private static final byte VERSION = (byte) 0x1;
	
	/**
	 * Reference to the existing serialized object
	 */
	protected byte[] reqData;	
	
	/**
	 * Starting offset of the command within reqData
	 */
	protected int reqDataOffset;
	
	/**
	 * length of the serialized command 
	 */
	protected int reqDataLen;

	/**
	 * protected constructor only used internally by restore
	 *
	 */
	protected HawkCmdRequest(boolean _isRead, byte _responseType, byte _expectedCmdType, byte _cmdType, 
			byte[] _reqData, int _reqDataOffset, int _reqDataLen) {
		_is_read = _isRead;
		_response_type = _responseType;
		_expected_cmd_type = _expectedCmdType;
		_cmd_type = _cmdType;
		// Keeps a reference to the caller's buffer rather than a copy, so that buffer must not
		// change afterwards.
		reqData = _reqData;
		reqDataOffset = _reqDataOffset;
		reqDataLen = _reqDataLen;
		// Stays null until flattenCommandData runs, which getCmdData triggers.
		_cmd_data = null;
		// Matches frame byte 0, data length plus one. The cast wraps lengths above 254.
		_cmd_length = (byte)(reqDataLen+1);
	}	
	/**
	 * optimized way to get the formatted command bytes
	 */	
	public byte[] getFormattedCommandBytes()
	{
		// Builds the frame straight from reqData, with no intermediate copy of the data.
		byte[] buf = new byte[255];
		
		buf[0] = (byte)(reqDataLen+1);
		buf[1] = this.getCmdType();
		System.arraycopy(reqData, reqDataOffset, buf, 2, reqDataLen );
		return buf;
	}
	
	/**
	 * Creates a new copy of the serialized command data
	 */	
	public byte[] flattenCommandData() {
		_cmd_data = new byte[reqDataLen];
    	System.arraycopy(reqData,reqDataOffset, _cmd_data, 0, reqDataLen );
    	return _cmd_data;
	}
	
	/** 
	 * writeObject method for serialization
	 * 
	 * @param reqCmd - command to serialize and store
	 */
	public final static byte[] save(HawkCmd reqCmd) {
		// Layout: [0] version, [1] read flag, [2] response type, [3] expected type, [4] command
		// type, [5..6] data length as written by IntelByteBuffer.WriteUSHORT, [7..] data. For
		// example, 3 data bytes give a 10-byte buffer.
		byte[] cmdBytes = reqCmd.flattenCommandData();
		byte[] buf = new byte[7+cmdBytes.length];
		buf[0] = VERSION;
		buf[1] = (byte)(reqCmd.getIsReadFlag() ? 0x1 : 0x0);
		buf[2] = reqCmd.getResponseType();
		buf[3] = reqCmd.getExpectedCmdType();
		buf[4] = reqCmd.getCmdType();	
		IntelByteBuffer.WriteUSHORT(buf, cmdBytes.length, 5);
		System.arraycopy(cmdBytes, 0, buf, 7, cmdBytes.length );
		return buf;  
	}
	
	/**
	 * readObject method for deserialization
	 */
	public final static HawkCmd restore(byte[] buf) {
		//currently only support original version!
		if((int)buf[0]!=(int)VERSION) {
			// Callers must handle null for any other version byte.
			return null;
		}
		
		// Any byte other than 0x1 reads as false.
		boolean _isRead = (buf[1] == 0x1);
		byte _responseType = buf[2];
		byte _expectedCmdType = buf[3];
		byte _cmdType = buf[4];
		int _cmdReqLen = IntelByteBuffer.ReadUSHORT(buf, 5);
		
		HawkCmdRequest reqCmd = new HawkCmdRequest(_isRead,_responseType,_expectedCmdType,_cmdType,buf,7,_cmdReqLen);
					
		return reqCmd;
	}
	
	public void getCmdFromBytes(byte[] cmdBytes)
			throws CmdInvalidException {
		throw new CmdInvalidException("HawkCmdRequest class does not support response data");
		
	}
	
	public void writeObject(Object obj) throws java.io.NotSerializableException
    {
		throw new NotSerializableException("Not Serializable");
    }
	

}//class
