/*
 * Abstract unit of work for the task queue, carrying a random seed, an integer priority and a
 * persistence flag. Subclasses supply execute, isReady, onFinished and onCancel. isDone reports
 * the protected done flag, which nothing in this class sets to true.
 */
package com.talverix.casframe.task;

import java.util.Random;

public abstract class Task {

    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1000 = 1000;
    public static final int LEVEL_1200 = 1200;
    public static final int LEVEL_1400 = 1400;
    public static final int LEVEL_1600 = 1600;
    public static final int LEVEL_1800 = 1800;
    public static final int LEVEL_2000 = 2000;
    public static final int LEVEL_2200 = 2200;
    public static final int LEVEL_2400 = 2400;
    public static final int LEVEL_2600 = 2600;
    public static final int LEVEL_2800 = 2800;
    public static final int LEVEL_3000 = 3000;
    public static final int LEVEL_3200 = 3200;
    public static final int LEVEL_3400 = 3400;
    public static final int LEVEL_3600 = 3600;
    public static final int LEVEL_3800 = 3800;

    /**
     * nextInt excludes its bound, so seeds fall between 0 and 65534, and two tasks can draw the
     * same seed.
     */
    public static final int MAX_SEED = 65535;

    private int seed = 0;
    private int priority = LEVEL_2000;
    private boolean persistent = true;

    protected boolean done = false;

    /**
     * Every new task starts at LEVEL_2000 until setPriority is called.
     */
    public Task(boolean persistent) {
        generateSeed();
        this.persistent = persistent;
        priority = LEVEL_2000;
    }

    private void generateSeed() {
        Random random = new Random();
        seed = random.nextInt(MAX_SEED);
    }

    public int getSeed() {
        return this.seed;
    }

    /**
     * Any int is accepted, not only the LEVEL_ constants; TaskQueue only compares the values,
     * placing higher numbers ahead of lower ones.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    protected abstract void onFinished(boolean success);

    public abstract void execute();

    protected abstract void onCancel();

    public abstract boolean isReady();

    public boolean isPersistent() {
        return this.persistent;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isDone() {
        return this.done;
    }

}
