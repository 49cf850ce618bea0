package com.talverix.casframe.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class QueueWorkerTest {

    @Test
    public void aTaskThatThrowsIsFinishedAsFailed() throws InterruptedException {
        CountDownLatch failed = new CountDownLatch(1);
        TaskQueue queue = new TaskQueue();
        queue.enqueue(new Task(false) {
            protected void onFinished(boolean success) {
                if (!success) {
                    failed.countDown();
                }
            }

            public void execute() {
                throw new IllegalStateException("upload failed");
            }

            protected void onCancel() {
            }

            public boolean isReady() {
                return true;
            }
        });
        queue.start(null);
        try {
            assertTrue(failed.await(5, TimeUnit.SECONDS));
        } finally {
            queue.stop();
        }
    }

    @Test
    public void anInterruptStopsTheWorker() throws InterruptedException {
        QueueWorker worker = new QueueWorker(new TaskQueue());
        worker.start();
        worker.interrupt();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
