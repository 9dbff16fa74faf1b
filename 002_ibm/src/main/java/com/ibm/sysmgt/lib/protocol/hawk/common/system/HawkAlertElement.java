package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.util.QueueElement;

/**
 * This is the element which will be put on the broadcast queue
 */
public class HawkAlertElement implements QueueElement
{
	protected byte[] 		         alertBytes = null;
	HawkAlertBroadcaster     alertCaster;
	
	public HawkAlertElement (byte[] _alertBytes, HawkAlertBroadcaster caster) {
		alertBytes = _alertBytes;
		alertCaster = caster;
	}

	/**
	 * Called by the queue when this element is processed; it sends the bytes to every current
	 * listener.
	 */
	public void deQueued ()
	{
		alertCaster.broadcastEvent (alertBytes);
	}
	
	public byte[] getAlertBytes () {
		return alertBytes;
	}
}
