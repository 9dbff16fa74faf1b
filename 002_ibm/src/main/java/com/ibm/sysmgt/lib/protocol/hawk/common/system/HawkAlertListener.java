package com.ibm.sysmgt.lib.protocol.hawk.common.system;

/**
 * The HawkAlertListener class is the upper-layer class that registers for
 * asynchronous alerts.  It records a matching alert and wakes any thread
 * waiting on it.
 */
public class HawkAlertListener 
{

  public byte expectedAlertID = -1;  // the ID we're expecting
  public byte[] alertBytes = null;   // the alert bytes we received
  
	/**
	 * The constructor records the alert ID we're listening for
	 */	
	public HawkAlertListener (byte id) {
    this.expectedAlertID = id;
	}

	/**
	 * The alertOccurred method is invoked by the broadcaster with the
	 * alert bytes that are actually delivered.  If we know what it
	 * is, we'll make note of the alert and notify any sleeping thread
	 */
	public void alertOccurred (byte[] alert) {
    // check to be sure we're a for-us alert.  Bytes[1] should be the alertID.  This is a kludge.
    if (alert != null && alert[1] == this.expectedAlertID) {
      // The bytes are stored before notifyAll, so a woken waiter sees them through getAlert.
      this.alertBytes = alert;   // make noise
      synchronized (this) {this.notifyAll ();}
    }
  }

  public byte[] getAlert() {
    return this.alertBytes;
  }
}
