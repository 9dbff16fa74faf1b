package com.ibm.util;

/**
 * CircularQueue is a generic (meaning it can queue any object) implementation
 * of a queue. It has a fixed capacity, stores Object's, and utilizes, 
 * conceptually, a circular array. Two members addAt and takeFrom, are used to
 * keep track of where in the array we are adding to and removing from.
 */
public class CircularQueue implements Queue {

  /**
   * One slot is always left unused so that full and empty can be told apart; a queue of capacity n
   * holds at most n-1 items.
   */
  private Object[] elements;
  /**
   * addAt is the next free slot and takeFrom sits one slot before the front, so addAt ==
   * takeFrom+1 (mod capacity) means empty.
   */
  private int addAt   = 1;
  private int takeFrom = 0;
  private final int capacity;
  public final static int DEFAULT_CAPACITY = 10;

  /**
   * Basic constructor. It creates a queue with the default capacity, currently
   * this value is 10.
   */
  public CircularQueue() {
    elements = new Object[DEFAULT_CAPACITY];
    capacity = DEFAULT_CAPACITY;
  }
  /**
   * This constructor allows the user to set the maximum capacity of the queue.
   * @param _capacity the size of the array backing this queue.
   */
  public CircularQueue(int _capacity) {
    elements = new Object[_capacity];
    capacity = _capacity;
  }

  /**
   * Removes the Object from the front of the queue and returns it to the
   * caller. In the event the queue is empty, a QueueException is thrown.
   * @return the value of the Object removed from the queue
   */
  public synchronized Object dequeue() throws QueueException {
    if(!empty()) {
      // Advance first, because takeFrom points just before the front element.
      takeFrom++;
      takeFrom %= capacity;
      Object o = elements[takeFrom];
      // Clearing the slot drops the queue's reference to the removed object.
      elements[takeFrom] = null;
      return o;
    }
    else {
      throw new QueueException(this + " is EMPTY!");
    }
  }

  /**
   * Adds the Object to the end of the queue. The enqueue method throws
   * an exception if the queue is full.
   */
  public synchronized void enqueue(Object o) throws QueueException {
    if(!full()) {
      elements[addAt] = o;
      addAt++;
      addAt %= capacity;
    }
    else {
      throw new QueueException(this + " is FULL!");
    }
  }

  private boolean empty() {
    // Empty when addAt is one past takeFrom; the second test covers the case where addAt has
    // wrapped to 0 and takeFrom is at capacity-1.
    if((addAt > takeFrom) && ((takeFrom) == (addAt -1))) {
      return true;
    }
    else if((addAt < takeFrom) &&
            (takeFrom == ((addAt + capacity) -1))) {
      return true;
    }
    return false;
  }

  private boolean full() {
    // Full when adding one more would make addAt reach takeFrom.
    if(addAt == takeFrom) {
      return true;
    }
    else {
      return false;
    }
  }

  public synchronized boolean isFull() {
    return full();
  }

  public synchronized boolean isEmpty() {
    return empty();
  }

  public int capacity() {
    return(capacity);
  }
}
