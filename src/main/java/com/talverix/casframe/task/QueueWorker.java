package com.talverix.casframe.task;

public class QueueWorker extends Thread {
    private TaskQueue queue = null;
    private int pollIntervalMs = 1000;
    private volatile boolean stopped = false;

    public QueueWorker(TaskQueue queue) {
        this.queue = queue;
    }

    public void requestStop() {
        stopped = true;
    }

    @Override
    public void run() {
        Task task = null;
        // The flag is read once per loop. A task that throws is finished as failed, and an
        // interrupt stops the worker.
        while (!stopped) {
            task = null;
            try {
                task = queue.pollReady();
                if (task != null) {
                    task.execute();
                }
                // Sleeps after every poll, even after running a task, so at most one task runs per
                // interval.
                sleep(pollIntervalMs);
            } catch (InterruptedException ex) {
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                if (task != null) {
                    task.onFinished(false);
                }
            }
        }
    }

}
