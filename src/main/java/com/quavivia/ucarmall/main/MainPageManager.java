/*
 * Lazily created singleton. open starts MainActivity from the given activity with no extra flags
 * or data, so it opens on top of the caller's task.
 */
package com.quavivia.ucarmall.main;

import android.app.Activity;
import android.content.Intent;

/**
 * 主页面入口，启动页进入应用时打开MainActivity
 */
public class MainPageManager {

    private static volatile MainPageManager instance = null;

    public static MainPageManager getInstance() {
        // Double-checked locking; the volatile field stops another thread from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (MainPageManager.class) {
                if (instance == null) {
                    instance = new MainPageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开主页面
     */
    public void open(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
