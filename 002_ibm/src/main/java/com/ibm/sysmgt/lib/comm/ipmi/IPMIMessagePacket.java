/*
 * Declares a getter and setter pair for each field of an IPMI message frame, from the responder
 * address through the two checksums, using int for byte-sized fields.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

public interface IPMIMessagePacket {

	public int getResponderSlaveAddress();
	public void setResponderSlaveAddress(int rsSlaveAddr);

	public int getNetworkFunctionCode();
	public void setNetworkFunctionCode(int netFuncCode);

	public int getResponderLUN();
	public void setResponderLUN(int rsLUN);

	public int getFirstCheckSum();
	public void setFirstCheckSum(int chkSum);

	public int getRequesterAddress();
	public void setRequesterAddress(int rqSlaveAddr);

	public int getRequesterSeqNum();
	public void setRequesterSeqNum(int rqSeq);

	public int getRequesterLUN();
	public void setRequesterLUN(int rqLun);

	public int getCommand();
	public void setCommand(int cmd);

	public int getCompletionCode();
	public void setCompletionCode(int cmplCode);

	public byte[] getPayloadData();
	/**
	 * Takes an offset and a length so the payload can be copied out of a larger buffer.
	 */
	public void setPayloadData(byte[] payload, int offset, int length);
	
	public int getSecondCheckSum();
	public void setSecondCheckSum(int chkSum);
}
