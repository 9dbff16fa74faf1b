/*
 * QueueElement holding an int that logs itself when dequeued; inner QMe is a Runnable that
 * enqueues an element on the owning SelfProcessingQueue and logs the result.
 */
package com.ibm.util;

import com.ibm.util.debug.ASMLog;

class MyInt implements QueueElement{
  Integer i;
  SelfProcessingQueue q;

  MyInt(int _i, SelfProcessingQueue _q){
    q = _q;
    i = new Integer(_i);
  }

  public void deQueued(){
    ASMLog.info.println("dequeued: " + this);
  }

  public String toString(){
    return("MyInt(" + i.intValue() + ")");
  }
  
  class QMe implements Runnable{
    QueueElement qe;

    QMe(QueueElement _qe){
      qe = _qe;  
    } 
    
    public void run(){
      try{
        q.enqueue(qe);
        ASMLog.info.println("ENQUEUED: " + qe);
      }catch(QueueException qe){
        // Here qe is the caught exception, which shadows the qe field.
        ASMLog.info.println( this + " " + qe);
      }
    }
  }
}
