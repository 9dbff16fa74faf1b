/*
 * Demo that queues MyInt values 0 to 99 on a SelfProcessingQueue backed by a 2000-slot
 * CircularQueue, so the worker logs each dequeue, then sleeps about 30.5 seconds.
 */
package com.ibm.util;

import com.ibm.util.debug.ASMLog;

public class Test{
  public static void main(String [] args){
    ASMLog.init();
    SelfProcessingQueue q = 
        new SelfProcessingQueue(new CircularQueue(2000));
    int i = 0;
    int stop = 100;

    while(i < stop){
      try{
        MyInt m = new MyInt(i, q);
        q.enqueue(m);
        ASMLog.info.println("ENQUEUED: " + m);
        i++;
         
      }catch(QueueException qe){
        ASMLog.info.println(qe);
        break;
      }
    }    
    try{
      Thread.sleep(500L);
      
      for(i=0;i<30;i++){
        ASMLog.info.println("Sleeping for the " + i + "th time. ");
        Thread.sleep(1000);
      }
      
    }catch(InterruptedException ie){
      ASMLog.info.println("Caught a " + ie);
    }
    // The worker is stopped only when an argument is given.
    if (args.length != 0) {
      ASMLog.info.println("Stopping the queue thread. "); 
      q.stop();
    }
  }
}
