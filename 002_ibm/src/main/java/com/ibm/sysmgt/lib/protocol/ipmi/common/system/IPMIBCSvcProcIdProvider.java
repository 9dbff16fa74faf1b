package com.ibm.sysmgt.lib.protocol.ipmi.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCReadIBMFormatVPDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCReadIBMFormatVPDResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCWriteIBMFormatVPDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCWriteIBMFormatVPDResponse;
import com.ibm.util.debug.ASMLog;

/**
 * class IPMIBCSvcProcIdProvider<br>
 * <br>
* @see com.ibm.sysmgt.lib.libconfig.SPSystemManager
*/
public class IPMIBCSvcProcIdProvider implements SvcProcIdProviderInterface {

	protected final IPMICommSession session; 

	/**
	 * constructor for IPMIBCSvcProcIdProvider<br>
	 * <br>
	 * @param _session the CommSession, must be an IPMICommSession
	 * @see com.ibm.sysmgt.lib.libconfig.SPSystemManager
	 */
	public IPMIBCSvcProcIdProvider(CommSession _session){
		// The cast fails with ClassCastException here, at construction, if the session is not an
		// IPMICommSession, rather than on the first request.
		session = (IPMICommSession)_session;
	}

	/**
	 * setTextId.<br>
	 * <br>
	 * Sets the text id.<br>
	 * <br>
	 * @param id to set it to.
	 * @return true if successful.
	 * @throws SPException thrown if an error happens.
	 * @see com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface#setTextId(java.lang.String)
	 */
	public boolean setTextId(String id) throws SPException{ 
		ASMLog.verbose.println("IPMIBCSvcProcIdProvider.setTextId()   setting text id to: '" + id + "'");
		// A read before the write; any SPException it throws stops the method before anything is
		// written.
		getTextId();
		byte[] idBytes = new byte[16];
		byte filler = 0;
		// Uses the platform default charset, so the 16 byte limit applies to encoded bytes, not
		// characters.
		final byte[] tempBytes = id.getBytes();
		// Exactly 16 bytes passes this check, but the last byte is then zeroed below, so at most
		// 15 bytes of the id survive.
		if(tempBytes.length > idBytes.length)
			throw new DataInvalidException("Text ID String has invalid length.");
		System.arraycopy(tempBytes, 0, idBytes, 0, tempBytes.length);
		// Zero-fills the rest of the field so a shorter id leaves no trailing bytes from earlier
		// contents.
		for(int i = id.getBytes().length; i < idBytes.length ; i ++)
			idBytes[i] = filler;
		// Forces a zero in the last byte even when the id filled all 16 bytes.
		idBytes[idBytes.length - 1] = filler;
		// VPD type 16, record 2288 holds the 16 byte text id
		final BCWriteIBMFormatVPDRequest req = new BCWriteIBMFormatVPDRequest(session.getDeviceIDInfo().getManufacturerID(), (byte)16,
				(short)2288, idBytes, 16);
		final IPMIResponse resp = session.getProvider().sendRequest(req);
		// getInstance is called for its checking of the response; its result is not kept.
		BCWriteIBMFormatVPDResponse.getInstance(resp);
		// Reads the id back after writing; the value is only logged, and a failure here throws
		// even though the write went through.
		getTextId();
		return true;
	}

	/**
	 * getTextId.<br>
	 * <br>
	 * Gets the text id of the chassis.<br>
	 * <br>
	 * @return the text id.
	 * @throws SPException thrown if an error happens.
	 * @see com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface#getTextId()
	 */
	public String getTextId() throws SPException {
		final BCReadIBMFormatVPDRequest req = new BCReadIBMFormatVPDRequest(session.getDeviceIDInfo().getManufacturerID(),
				(byte)16, (short)2288, (byte)16);
		final IPMIResponse resp =  session.getProvider().sendRequest(req);
		final BCReadIBMFormatVPDResponse bcResp = BCReadIBMFormatVPDResponse.getInstance(resp); 
		// The 16 VPD bytes are decoded whole with the default charset, so zero fill bytes stay in
		// the returned string.
		final String id = new String(bcResp.getVPD());
		ASMLog.verbose.println("IPMIBCSvcProcIdProvider.getTextId()  text id from vpd: '" + id + "'");
		return id;
	}

	/**
	 * textIdMaxLength() returns the length of the text ID.<br>
	 * <br>
	 * @return the length of the text id, 16 in this case.
	 * @see com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface#textIdMaxLength()
	 */
	public int textIdMaxLength() {
		// Matches the 16 byte VPD field, though setTextId keeps only 15 bytes of the id.
		return 16;
	}
	
	//not implemented.
	public boolean setAssetTag(String tag) throws SPException {
		throw new CmdUnsupportedException();
	}
	
	public String getNumericId() throws SPException {
		throw new CmdUnsupportedException();
	}
	
	public boolean setNumericId(String id) throws SPException {
		throw new CmdUnsupportedException();
	}
	
	public String getAssetTag() throws SPException {
		throw new CmdUnsupportedException();
	}
	
	public byte[] getDirectorMOID() throws SPException {
		throw new CmdUnsupportedException();
	}
	
	public String getDirectorName() throws SPException {
		throw new CmdUnsupportedException();
	}
	
	public boolean setDirectorID(byte[] moid, String name) throws SPException {
		throw new CmdUnsupportedException();
	}
	
	public int numericIdMaxLength() {
		// -1 pairs with the unsupported numeric id calls above.
		return -1;
	}
	
	public int assetTagMaxLength() {
		return -1;
	}
	
}
