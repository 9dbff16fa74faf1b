/*
 * Abstract source of three event mask byte arrays; each query may throw SPException.
 */
package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.exception.SPException;

public abstract class ASMEventFactory {

  public abstract byte[] supportedMasks()
    throws SPException;

  public abstract byte[] possibleMasks()
    throws SPException;

  public abstract byte[] enabledMasks()
    throws SPException;

}
