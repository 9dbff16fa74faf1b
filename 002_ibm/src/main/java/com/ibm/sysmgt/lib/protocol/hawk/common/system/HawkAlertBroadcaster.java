/*
 * Keeps one shared broadcaster, created by getInstance, as a SelfProcessingQueue over a
 * CircularQueue. Listeners are held in a Vector and mirrored into an array that is rebuilt on each
 * change. broadcastEvent calls each listener in registration order while holding the listenerSet
 * lock, so register and deregister calls wait until a delivery finishes. registerForAlert notifies
 * one thread waiting on listenerSet, which lets HawkAlertReader start reading once a listener
 * exists.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkAlertBase;
import com.ibm.util.CircularQueue;
import com.ibm.util.SelfProcessingQueue;

import java.util.Vector;

/**
 * Broadcast an incoming alert to all the registered listeners
 */
public class HawkAlertBroadcaster extends SelfProcessingQueue 
{

  protected HawkAlertListener[] listenerArray = null; // the classes listening for alerts
  protected Vector listenerSet = null;

  public static HawkAlertBroadcaster queue = null;
  public static HawkAlertBase base = null;
  
  protected HawkAlertBroadcaster(HawkAlertBase _base) {
    super(new CircularQueue());
    this.listenerArray = new HawkAlertListener[0];
    this.listenerSet = new Vector();
    HawkAlertBroadcaster.base = _base;
  }
  
  /**
   * Later calls return the existing instance and ignore their argument.
   */
  public static HawkAlertBroadcaster getInstance(HawkAlertBase _base) {
    if (queue == null) {
      queue = new HawkAlertBroadcaster(_base);
    }
    return queue;
  }
  
  public void registerForAlert(HawkAlertListener _listener) {
    synchronized (this.listenerSet) {
      // Duplicates, compared with equals, are ignored and cause no notify.
      if (!this.listenerSet.contains(_listener)) {
        this.listenerSet.addElement(_listener);
        this.listenerArray = new HawkAlertListener[this.listenerSet.size()];
        this.listenerSet.copyInto(this.listenerArray);
        this.listenerSet.notify();
      }
    }
  }
  
  public void deregisterForAlert(HawkAlertListener _listener) {
    synchronized (this.listenerSet) {
      if (this.listenerSet.removeElement(_listener)) {
        this.listenerArray = new HawkAlertListener[this.listenerSet.size()];
        this.listenerSet.copyInto(this.listenerArray);
      }
    }
  }
  
  public void broadcastEvent(byte[] alertBytes) {
    synchronized (this.listenerSet) {
      for (int i = 0; i < this.listenerArray.length; i++) {
        this.listenerArray[i].alertOccurred(alertBytes);
      }
    }
  }
}
