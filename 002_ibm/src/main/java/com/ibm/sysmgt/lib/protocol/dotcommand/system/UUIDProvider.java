package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;

/**
 * UUID provider backed by a dot-command session.
 */
public class UUIDProvider implements UUIDProviderInterface {
   /**
    * Every UUID request is passed straight to this session; it is not read here.
    */
   private DCCommSession session;

   // Constructor
   public UUIDProvider(DCCommSession _session) {
      session = _session;
   }

   // Read the UUID of the server
   public byte[] rUUID() throws SPException {
      return session.getUUID();
   }

}
