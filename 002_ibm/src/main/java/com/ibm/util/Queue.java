/*
 * Fixed-capacity Object queue interface, implemented by CircularQueue and driven by
 * SelfProcessingQueue.
 */
package com.ibm.util;

public interface Queue {
  public boolean isFull();

  public boolean isEmpty();

  public void enqueue(Object o) throws QueueException;

  public Object dequeue() throws QueueException;

  public int capacity();
}
