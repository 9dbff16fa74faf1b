/*
 * Supplies the system UUID as the raw bytes held in the blade descriptor reply, fetched anew on
 * each call.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkUUIDProvider;

/**
 * UUID Provider Bladerunner version
 */
public class BladeRunnerUUIDProvider extends HawkUUIDProvider {


    /**
     * Constructor
     */
    public BladeRunnerUUIDProvider(CommSession _session) {
        super(_session);
    }


    public byte[] rUUID() throws SPException {
        // The same descriptor reply also gives the blade width and power state used elsewhere in
        // this package.
        MsgBladeDescriptorResponse uuid_response = session.cmdHelper.getMsgBladeDescriptorResponse();
	return uuid_response.getSystemUUID();
    }

}
