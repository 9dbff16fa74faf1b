package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUProvider;

/**
 * Avatar implementation of CPUProvider. 
 */
public class AvatarCPUProvider extends HawkCPUProvider {
/**
 * Constructor
 * @param session a CommSession
 */
public AvatarCPUProvider(CommSession session) {
    // All behaviour comes from HawkCPUProvider; this subclass only gives the Avatar family its own
    // provider type.
    super(session);
}
} // class
