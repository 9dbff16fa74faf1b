/*
 * Registration contract for objects that hand events to ASMEventListeners.
 */
package com.ibm.sysmgt.lib.events;

public interface ASMEventProviderInterface {

  public void addASMEventListener(ASMEventListener lst);

  public void removeASMEventListener(ASMEventListener lst);

}
