/*
 * Process-wide pool of worker threads draining one shared FIFO list of Runnables. execute appends
 * to the list under its monitor and wakes the waiting workers. Each Worker takes the head item and
 * runs it outside the lock, so one slow Runnable holds up only its own thread. shutdown asks each
 * worker to stop and empties the list.
 */
package com.talverix.casframe.task;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
	private static TaskExecutor instance = null;
	private static int DEFAULT_POOL_SIZE = 5;
	private Worker[] workers = null;

	private class Worker extends Thread {
		private volatile boolean running = true;

		public void requestStop() {
			this.running = false;
		}

		@Override
		public void run() {
			Runnable runnable = null;
			while (this.running) {
				runnable = null;
				synchronized (pending) {
					// The 20 ms timed wait lets a worker notice requestStop within about that long
					// even when no notify arrives.
					while (running && pending.isEmpty()) {
						try {
							pending.wait(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (!pending.isEmpty()) {
						runnable = pending.remove(0);
					}
				}

				try {
					if (runnable != null) {
						// An exception from a Runnable is printed and the worker keeps looping;
						// only Exception is caught, so an Error ends that thread.
						runnable.run();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private List<Runnable> pending = new LinkedList<Runnable>();

	@SuppressWarnings("unused")
	private ThreadPoolExecutor executor = null;

	private TaskExecutor() {
		this(DEFAULT_POOL_SIZE);
	}

	private TaskExecutor(int poolSize) {
		DEFAULT_POOL_SIZE = poolSize;

		workers = new Worker[poolSize];
		for (int i = 0; i < poolSize; i++) {
			workers[i] = new Worker();
			workers[i].start();
		}
	}

	public static TaskExecutor getInstance() {
		return getInstance(DEFAULT_POOL_SIZE);
	}

	public static TaskExecutor getInstance(int poolSize) {
		if (instance == null) {
			instance = new TaskExecutor(poolSize);
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		synchronized (pending) {
			pending.add(runnable);
			pending.notifyAll();
		}
	}

	public void shutdown() {
		for (int i = 0; i < DEFAULT_POOL_SIZE; i++) {
			workers[i].requestStop();
			workers[i] = null;
		}
		instance = null;
		synchronized (pending) {
			// Runnables still waiting in the list are discarded without being run.
			pending.clear();
		}
	}

}
