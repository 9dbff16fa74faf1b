/*
 * Tests CircularQueue ordering and capacity, and the SelfProcessingQueue worker thread. The worker
 * tests target the moment the queue runs empty: one enqueues while the worker is going idle, and
 * the other calls stop while the worker is held between a failed dequeue and its wait.
 */
package com.ibm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SelfProcessingQueueTest {

    @Test
    void circularQueueKeepsOrderAcrossTheWrapAndHoldsOneLessThanItsCapacity() throws Exception {
        // A queue built with capacity 4 reports full after three elements.
        CircularQueue q = new CircularQueue(4);
        for (int i = 0; i < 3; i++)
            q.enqueue(i);
        assertTrue(q.isFull());
        assertThrows(QueueException.class, () -> q.enqueue(3));
        assertEquals(0, q.dequeue());
        assertEquals(1, q.dequeue());
        // After two dequeues, these two enqueues wrap past the end of the array. The next three
        // dequeues still return 2, 3 and 4 in order.
        q.enqueue(3);
        q.enqueue(4);
        for (int i = 2; i < 5; i++)
            assertEquals(i, q.dequeue());
        assertTrue(q.isEmpty());
        assertThrows(QueueException.class, q::dequeue);
    }

    @Test
    void anElementEnqueuedAsTheQueueRunsDryIsStillHandedOn() throws Exception {
        SelfProcessingQueue q = new SelfProcessingQueue(new CircularQueue(4));
        try {
            // Each round waits for its element to run before enqueuing the next. That way every
            // enqueue lands just as the worker finds the queue empty, and a lost element fails the
            // test after 5 seconds.
            for (int i = 0; i < 1000; i++) {
                CountDownLatch done = new CountDownLatch(1);
                q.enqueue(done::countDown);
                assertTrue(done.await(5, TimeUnit.SECONDS), "element " + i + " was left in the queue");
            }
        }
        finally {
            // Stopping in finally ends the worker thread even when an assertion fails.
            q.stop();
        }
    }

    @Test
    void stopCalledAsTheQueueRunsDryEndsTheThread() throws Exception {
        CountDownLatch dry = new CountDownLatch(1), stopped = new CountDownLatch(1);
        // On an empty queue, this dequeue signals dry and then blocks until stopped is released
        // before rethrowing. This holds the worker exactly in the gap before it waits.
        SelfProcessingQueue q = new SelfProcessingQueue(new CircularQueue(4) {
            @Override
            public Object dequeue() throws QueueException {
                try {
                    return super.dequeue();
                }
                catch (QueueException e) {   // holds the worker between the failed dequeue and its wait
                    dry.countDown();
                    try { stopped.await(); } catch (InterruptedException ie) {}
                    throw e;
                }
            }
        });
        assertTrue(dry.await(5, TimeUnit.SECONDS));
        // stop is called while the worker is held, and the worker is released only afterwards, so
        // it reaches its wait after stop has already run.
        q.stop();
        stopped.countDown();
        // The join is bounded to 5 seconds, so a worker that never ends fails the assertion below
        // instead of hanging the test run.
        q.thread.join(5000);
        assertFalse(q.thread.isAlive(), "the worker thread did not stop");
    }
}
