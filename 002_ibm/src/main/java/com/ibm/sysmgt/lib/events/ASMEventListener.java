/*
 * Callback receiving each ASMEvent that is delivered to a listener.
 */
package com.ibm.sysmgt.lib.events;

public interface ASMEventListener {

  public void eventOccurred(ASMEvent theEvent);

}
