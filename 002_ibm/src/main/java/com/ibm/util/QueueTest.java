/*
 * Console exercise of CircularQueue that logs each step through ASMLog: it fills and drains a
 * default queue, overfills a four-slot queue, frees two slots and refills, then dequeues from a
 * new empty queue, catching and logging each QueueException.
 */
package com.ibm.util;

import com.ibm.util.debug.ASMLog;

public class QueueTest {
  public static void main(String[] args) {
    ASMLog.init();
    CircularQueue cq = new CircularQueue();
    int i = 0;
    Integer I = new Integer(i);
    ASMLog.info.println("Filling the queue.");
    try {
      // One slot always stays free, so the default queue of 10 reports full after 9 adds, i = 0
      // through 8.
      while(!cq.isFull()) {
        ASMLog.info.println("adding i = " + i);
        cq.enqueue(new Integer(i++));
      }
    }
    catch(QueueException qe) {
      ASMLog.info.println(qe);
      ASMLog.info.println("i = " + i);
    }
    ASMLog.info.println("Emptying the queue.");
    try {
      while(!cq.isEmpty()) {
        I = (Integer)cq.dequeue();
        ASMLog.info.println("Removed i = " + I);
      }
    }
    catch(QueueException qe) {
      ASMLog.info.print(qe);
      ASMLog.info.println("i = " + I);
    }

    cq = new CircularQueue(4);
    ASMLog.info.println("Overfilling the queue");
    try {
      cq.enqueue(new Integer(0));
      cq.enqueue(new Integer(1));
      cq.enqueue(new Integer(2));
      // Capacity 4 holds three items, so this fourth enqueue throws and the lines after it are
      // skipped.
      cq.enqueue(new Integer(3));
      cq.enqueue(new Integer(4));
      ASMLog.info.println("Should have gotten a queue full exception!");
    }
    catch(QueueException qe) {
      ASMLog.info.println(qe);
    }
    ASMLog.info.println("Pulling two elements from the queue");
    try {
      cq.dequeue();
      cq.dequeue();
      ASMLog.info.println("Trying to add some back. ");
      cq.enqueue(new Integer(5));
      cq.enqueue(new Integer(6));
      // The two freed slots take 5 and 6; adding 7 finds the queue full and throws.
      cq.enqueue(new Integer(7));
    }
    catch(QueueException qe) {
      ASMLog.info.println(qe);
    }
    cq = new CircularQueue(4);
    try {
      ASMLog.info.println("Trying to pull from an empty queue");
      cq.dequeue();
    }
    catch(QueueException qe) {
      ASMLog.info.println(qe);
    }
  }
}
