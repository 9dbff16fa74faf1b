/*
 * Contract for an event source: registering clients, blocking until an event fills a buffer, and
 * cancelling that wait.
 */
package com.ibm.sysmgt.lib.events;

import com.ibm.sysmgt.lib.comm.SPCommClient;

public interface ASMEventBase {

  public boolean addClient(SPCommClient client);

  public boolean removeClient(SPCommClient client);

  public boolean waitForEvent(byte[] eventBuffer);

  public void cancelWaitForEvent();

  public int bufferSize();

}
