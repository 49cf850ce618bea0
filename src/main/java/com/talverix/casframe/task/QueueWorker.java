package com.talverix.casframe.task;

public class QueueWorker extends Thread {
    private TaskQueue queue = null;
    private int pollIntervalMs = 1000;
    private boolean stopped = false;

    public QueueWorker(TaskQueue queue) {
        this.queue = queue;
    }

    public void requestStop() {
        stopped = true;
    }

    @Override
    public void run() {
        Task task = null;
        // The flag is read once per loop, and any exception is swallowed.
        while (!stopped) {
            try {
                task = queue.pollReady();
                if (task != null) {
                    task.execute();
                }
                // Sleeps after every poll, even after running a task, so at most one task runs per
                // interval.
                sleep(pollIntervalMs);
            } catch (Exception ex) {
            }
        }
    }

}
