/*
 * Returns a GUID over IPMI. It prefers the system GUID and falls back to the device GUID when the
 * system GUID is all zero bytes or its command is unsupported.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceGUIDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceGUIDResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSystemGUIDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSystemGUIDResponse;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;

public class UUIDProvider implements UUIDProviderInterface {
	protected final IPMICommSession session;
	
	public UUIDProvider(IPMICommSession _session){
		session = _session;
	}

	public byte[] rUUID() throws SPException { 
		byte guid[];
		try {
			GetSystemGUIDRequest sysReq = new GetSystemGUIDRequest();
			IPMIResponse tResp = session.getProvider().sendRequest(sysReq);
			GetSystemGUIDResponse sysResp = GetSystemGUIDResponse.getInstance(tResp);
			guid = sysResp.getGUID();
			boolean valid = false;
			// Any nonzero byte makes the system GUID usable. An all-zero or empty array, such as
			// sixteen 0x00 bytes, falls through to the device GUID request.
			for(int i = 0; i < guid.length; i ++){
				if(guid[i] != 0)
					valid = true;
			}
			if(valid)
				return sysResp.getGUID();
			//else fall through and do device
			GetDeviceGUIDRequest devReq = new GetDeviceGUIDRequest();
			tResp = session.getProvider().sendRequest(devReq);
			GetDeviceGUIDResponse devResp = GetDeviceGUIDResponse.getInstance(tResp);
			return devResp.getGUID();
		}
		catch (CmdUnsupportedException cue) {
			// Also reached if the device GUID request inside the try throws
			// CmdUnsupportedException, in which case that request is sent once more here. Any
			// other SPException propagates to the caller.
			GetDeviceGUIDRequest devReq = new GetDeviceGUIDRequest();
			IPMIResponse tResp = session.getProvider().sendRequest(devReq);
			GetDeviceGUIDResponse devResp = GetDeviceGUIDResponse.getInstance(tResp);
			return devResp.getGUID();
		}
	}

}
