/*
 * Runs one background thread that pulls alerts from HawkAlertBase and queues each one on the
 * broadcaster as a HawkAlertElement. The constructor starts the thread, and later getInstance
 * calls return the first reader. The thread waits on the broadcaster's listenerSet while no
 * listener is registered, and on the reader's own monitor while suspended. stop clears isAlive and
 * wakes the listener wait; resume wakes the suspended wait.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.hawk.HawkAlertBase;
import com.ibm.util.debug.ASMLog;

/**
 * This class is responsible for reading the alerts from the Hawk interface and
 * adding them to the broadcast queue
 */
public class HawkAlertReader implements Runnable
{
	protected boolean isAlive;
  protected boolean isRunning;
	protected static HawkAlertReader 		reader = null;
	protected static HawkAlertBase 	base = null;
	protected static HawkAlertBroadcaster 	queue = null;
	
	protected HawkAlertReader (HawkAlertBase	_base,
													   		 	 HawkAlertBroadcaster 		_queue)
	{
		queue		 	= _queue;
		base	 	= _base;
		isAlive		 		= true;
		isRunning		 		= true;
		Thread t = new Thread (this);
		t.start ();
	}
	
	public static HawkAlertReader getInstance (HawkAlertBase 			_base, 
															   			 HawkAlertBroadcaster 	_queue)
	{
		if (reader == null)
		{
			reader = new HawkAlertReader (_base, _queue);
		}
		return reader;
	}
	
	public void run ()
	{
		byte[] 								alert = null;		
		try
		{
			while (isAlive)
			{
        if (isRunning) {
          // wait until someone is listening before reading alerts
          synchronized (queue.listenerSet)
          {
            // A single notify from registerForAlert or stop lets the loop go on, and the isAlive
            // check below keeps a stopped reader from reading again.
            if (queue.listenerSet.isEmpty())
            {
              queue.listenerSet.wait ();
            }
          }
          if (isAlive)
          {
            // A null alert is skipped and nothing is queued.
            alert = base.getOneAlert ();
            if (null != alert)
            {
              queue.enqueue (new HawkAlertElement (alert, queue));
            }
          }
        } else {
          // A suspended reader stays here until resume notifies this monitor.
          synchronized(this){ 
            wait(); 
          }
        }
			}
		}catch (Exception e)
		{
			// Any exception ends the loop, and with it the thread.
			ASMLog.error.println ("HawkAlertReader:run() caught exception  " + e);
		}
    
    // Wakes one thread waiting on the reader once the loop has ended.
    synchronized (this) {this.notify();}
    
	}
  
  /**
   * Takes effect on the next pass of the loop; a thread already waiting for listeners or reading
   * an alert carries on until then.
   */
  public synchronized void suspend(){                      // suspend reading of alerts
    isRunning = false;
  }
  public synchronized void resume(){                       // resume reading of alerts
    isRunning = true;
    this.notify();
  }
  /**
   * Only the listenerSet wait is woken here, so a thread suspended in wait() stays there until
   * resume is called.
   */
  public synchronized void stop(){                      // end the reader loop
    isAlive = false;
    synchronized (queue.listenerSet)
    {
      queue.listenerSet.notify(); 
    }
  }
  
}
