/*
 * Checked exception that CircularQueue throws on a full enqueue or an empty dequeue.
 */
package com.ibm.util;

public class QueueException extends Exception {
  public QueueException() {
    super();
  }
  public QueueException(String s) {
    super(s);
  }
}
