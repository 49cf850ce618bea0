/*
 * Priority-ordered list of Tasks shared between callers and the QueueWorker thread that start
 * launches. enqueue keeps the list sorted from highest priority down. pollReady removes the first
 * task whose isReady is true, so a higher-priority task that is not ready does not block lower
 * ones.
 */
package com.talverix.casframe.task;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class TaskQueue {

    private Context context = null;
    private Object lock = new Object();
    private QueueWorker worker = null;
    private List<Task> tasks = new LinkedList<Task>();

    private void clearTasks() {
        synchronized (lock) {
            tasks.clear();
        }
    }

    /**
     * Reads the list without locking, so the caller must already hold lock, as each caller here
     * does.
     */
    private int taskCount() {
        return tasks.size();
    }

    public void stop() {
        clearTasks();
        if (worker != null) {
            worker.requestStop();
        }
    }

    public void start(Context context) {
        this.context = context;
        worker = new QueueWorker(this);
        worker.start();
    }

    public void enqueue(Task task) {
        synchronized (lock) {
            int count = taskCount();
            int index = 0;
            for (index = 0; index < count; index++) {
                Task queued = tasks.get(index);
                // The strict > puts a new task after existing ones of equal priority, so equal
                // priorities run in insertion order; for example, queue [2000, 1000] plus a new
                // 2000 task gives [2000, 2000 (new), 1000].
                if (task.getPriority() > queued.getPriority()) break;
            }
            tasks.add(index, task);
        }
    }

    public Task pollReady() {
        Task task = null;
        synchronized (lock) {
            int count = taskCount();
            for (int i = 0; i < count; i++) {
                if (tasks.get(i).isReady()) {
                    task = tasks.get(i);
                    tasks.remove(i);
                    break;
                }
            }
        }
        return task;
    }

    public void removeTask(Task task) {
        synchronized (lock) {
            tasks.remove(task);
        }
    }

    public boolean isEmpty() {
        synchronized (lock) {
            return taskCount() == 0;
        }
    }

}
