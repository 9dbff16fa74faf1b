/*
 * Runs a worker thread, started by the constructor, that dequeues each QueueElement from the
 * wrapped Queue and calls its deQueued(). enqueue() adds an element and, if the worker is idle
 * (bRunning false), sets the flag and notifies it; when dequeue finds the queue empty, the worker
 * clears bRunning and waits on this object. stop() clears bContinue and wakes the worker so its
 * loop ends.
 */
package com.ibm.util;

import com.ibm.util.debug.ASMLog;

public class SelfProcessingQueue implements Runnable{
  protected Thread thread;
  protected boolean bRunning = false;
  protected boolean bContinue = true;
  protected final Queue queue;

  public SelfProcessingQueue(Queue _queue){
    queue = _queue;

    thread = new Thread(this);
    thread.start();  
  }
  
  public synchronized void stop(){
    ASMLog.verbose.println("SelfProcessingQueue::stop() Called. ");
    bContinue = false;
    // Setting bRunning lets a waiting worker leave its wait loop and then see bContinue false.
    bRunning = true; 
    notify();
  }

  public synchronized void enqueue(QueueElement e) throws QueueException {
    ASMLog.verbose.println("SelfProcessingQueue::enqueue()  Entered. ");
    queue.enqueue(e);
    synchronized(this){
      if( ! bRunning){
        ASMLog.info.println("SelfProcessingQueue::enqueue() need to kick off " +
                            "the processing thread. ");
        bRunning = true;
        notify();
      }  
    }
  }

  public void run(){
    ASMLog.info.println("SelfProcessingQueue::run() Entered. ");

    while(bContinue){

      try{
        QueueElement qe = (QueueElement)queue.dequeue(); 
        qe.deQueued();
      }catch(QueueException qe){
        // Queue is empty: wait until enqueue() or stop() wakes us up, unless an element came in
        // after the failed dequeue (its enqueue() saw bRunning still set and did not notify).
        synchronized(this){
          bRunning = !bContinue || !queue.isEmpty();
          while( ! bRunning ){
            try{
              wait();
            }catch(InterruptedException ie){
              // An interrupt ends the worker the same way stop() does.
              bContinue = false;
              bRunning = true;
            }
          }
        }
      }
    }

    ASMLog.info.println("SelfProcessingQueue::run()  Exiting. ");
  }
}
