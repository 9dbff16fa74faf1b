/*
 * Avatar fan provider that adds no behaviour of its own, so every fan query is handled by
 * HawkFanProvider using the given session.
 */
package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkFanProvider;

/**
 *  Avatar-specific FanProvider
 */
public class AvatarFanProvider extends HawkFanProvider {
    /**
     * Constructor
     * @param session a CommSession
     */
    public AvatarFanProvider(CommSession session) {
        super(session);
    }
}
