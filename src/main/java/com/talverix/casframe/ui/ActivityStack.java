/*
 * Process-wide list of Activity references behind a lazily created singleton; every method that
 * touches the list is synchronized on the instance.
 */
package com.talverix.casframe.ui;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 打开中的Activity栈：BaseActivity创建时加入，销毁时移除。
 */
public class ActivityStack {
    /**
     * volatile lets the unsynchronized first check in getInstance see only a fully constructed
     * instance.
     */
    private static volatile ActivityStack instance = null;

    private final List<Activity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭并移除指定Activity
     */
    public synchronized void finishActivity(Activity activity) {
        // The activity is removed from the list even if it is already finishing, and finish is
        // called only when it is not. As with remove, a duplicate entry loses only its first
        // occurrence.
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
