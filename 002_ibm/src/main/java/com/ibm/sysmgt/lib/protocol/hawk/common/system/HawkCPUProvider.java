package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.CPUInformation;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.sysmgt.lib.system.component.CPUProviderInterface;

/**
 A CPUProvider is responsible for providing returning information 
 pertaining to the size and number of CPUs within the system when
 requested by either the CPU or System Object.
 */
public class HawkCPUProvider implements CPUProviderInterface
{
/**
 The protected instance variable <code>base</code> is a 
 communications protocol helper object. When a CPU/System
 object makes a request for CPU information through the CPU or 
 System Provider Interfaces, an object capable of dealing with 
 the specific protocol of the communications device is required.
 Since, this CPUProvider works only with devices that speak the
 Hawk Protocol, the base object is of type <code>HawkCmdBase</code>. 
 */
protected HawkCmdBase base;

/**
 The protected instance variable <code>session</code> is a 
 protocol-specific session. Like the base object, we cannot
 make the assumption that the session passed to us is 
 of type <code>CommSession</code>, but must assume that it 
 is a Hawk specific Protocol session. In this case, we choose
 to narrow it down to an <code>HawkCommSession</code> type.
 */
protected HawkCommSession session;

/**
 Constructs a CPUProvider object that provides access to
 the information requested by CPU and System objects. 
 Within the <code>session</code>, there is also a reference
 to the communications protocol helper <code>base</code> that 
 will be responsible for processing the request.
 @param _session A Hawk Protocol session
 */
public HawkCPUProvider(CommSession _session) {
	// The cast fails with ClassCastException unless the session really is a HawkCommSession; the
	// base is then taken from that session, so both always share one provider.
	session = (HawkCommSession)_session;
	base = (HawkCmdBase)session.getCommProvider();
}

/**
 Returns the number of CPUs installed.
 @return The number of CPUs installed 
 */
public int getInstalledCPUCount() throws SPException {	
	int count = 0;
	MsgCPUInformationResponse cpuinfo_response = session.cmdHelper.getMsgCPUInformationResponse();
	// Only the low 8 bits of the presence mask are kept, so at most eight CPUs can be counted here
	// however large maxCPU() is.
	byte present = cpuinfo_response.getCPUsPresent();
	int max = maxCPU();	
	// Counts set bits in the lowest maxCPU() positions; for example a mask of 0x05 with max 4
	// gives 2. Bits above max are ignored.
	for (int i = 0; i < max; i++) {
		count += present & 1;
		// Unsigned shift on the byte value; after eight shifts the mask is zero, so extra
		// iterations add nothing.
		present = (byte)(present >>> 1);
	}	
    return count;
}

/**
 Returns the number of CPUs possible for this system, as reported
 in the session's system information.
 @return The number of CPUs possible for the system.
 @throws CmdFailedException If no system information is available.
 */
public int maxCPU() throws SPException 	{
	// system_information must be filled in on the session before this provider is asked for
	// counts; without it there is no CPU count to report.
	if (session.system_information == null)
		throw new CmdFailedException();

    return session.system_information.getNumCPUs();
}

/**
 Returns the number of VRMS/VRDS possible for this system, taken
 from the number of CPU monitors in the voltage list response.
 @return The number of VRMS/VRDS possible for the system.
 */
public int maxVRM() throws SPException {
	// The voltage list response is cached in the session, so repeated calls do not resend the
	// command.
	MsgVoltageListResponse vltlist_response = session.cmdHelper.getMsgVoltageListResponse();
    return vltlist_response.getNumCPUMonitors();
}

/**
 Returns a boolean array representing which CPUs this 
 blade has installed. The values of the array correspond to 
 physical location of the CPU on the blade. In other words, 
 a value of true at index 0 means that CPU 1 has a CPU installed 
 on it. Likewise, a value of false at index 3 indicates that 
 the 4th CPU slot does not contain a CPU card. 
 @return A boolean array of the installed CPUs 
 */
public boolean installedCPU() [] throws SPException {
	MsgCPUInformationResponse cpuinfo_response = session.cmdHelper.getMsgCPUInformationResponse();
    // The presence mask is expanded into maxCPU() booleans, index 0 being CPU 1; this throws if
    // system information is missing.
    return UtilityFormatter.convertIntToBooleanArray(cpuinfo_response.getCPUsPresent(), maxCPU());	
}

/**
 Returns a boolean array representing which Voltage Regulator 
 Modules this blade has installed. The values of the array 
 correspond to physical location of the VRM on the blade. 
 In other words, a value of true at index 0 means that VRM 
 1 exists. Likewise, a value of false at index 3 indicates 
 that the 4th VRM slot is unused. A method for checking for 
 VRM presence does not exist for this blade and the method 
 throws an exception.
 @return A boolean array of the installed VRMs 
 */
public boolean installedVRM() [] throws SPException 	{
    // Callers must be ready for CmdUnsupportedException here rather than an empty array.
    throw new CmdUnsupportedException();
}

/**
 Returns the processor core speed of the CPU installed on 
 the system.
 @return The processor speed of the CPU.
 */
public int cpuSpeed() throws SPException 	{
	MsgCPUInformationResponse cpuinfo_response = session.cmdHelper.getMsgCPUInformationResponse();
	// Every call sends a fresh CPU information command; nothing is cached.
	CPUInformation[] cpuInfo = cpuinfo_response.getCPUInformation();
	//take the smallest CPU speed
	int minSpeed = cpuInfo[0].getCoreFrequency();
	// The slowest CPU speed is reported, so mixed CPUs give the lowest frequency. An empty array
	// fails at index 0 before this loop.
	for (int i = 1; i < cpuInfo.length; i++) {
		int speed = cpuInfo[i].getCoreFrequency();
		if (speed < minSpeed) {
			minSpeed = speed;
		}
	}
    return minSpeed;
}	

}
