/*
 * Process-wide uncaught-exception handler, kept as a lazily created singleton. initWithRestart
 * must run before any crash: it stores the restart settings, records the start time, remembers the
 * previous default handler and installs itself in its place. On a crash it logs the throwable,
 * then either hands the crash to the previous handler or schedules restartActivity through
 * AlarmManager and ends the process.
 */
package com.quavivia.ucarmall.framework.crash;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

/**
 * 未捕获异常处理：记录异常，需要时在delayMillis后重新打开指定页面并结束进程。
 * 进程启动不到MIN_UPTIME_MILLIS就崩溃时不再重启，交给系统默认处理，以免反复崩溃重启。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final long MIN_UPTIME_MILLIS = 3000L;

    private static volatile CrashHandler instance = null;

    private Application application;
    private boolean restart;
    private long delayMillis;
    private Class<? extends Activity> restartActivity;
    private long startTime;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * @param restart         崩溃后是否重新打开restartActivity
     * @param delayMillis     重新打开前等待的毫秒数
     * @param restartActivity 重新打开的页面（启动页）
     */
    public void initWithRestart(Application application, boolean restart, long delayMillis,
                                Class<? extends Activity> restartActivity) {
        this.application = application;
        this.restart = restart;
        this.delayMillis = delayMillis;
        this.restartActivity = restartActivity;
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the uptime check
        // below cannot be skewed by the user changing the time.
        this.startTime = SystemClock.elapsedRealtime();
        // Captured before replacing it, so the no-restart path can still reach the system's crash
        // handling.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        // Example: init at 10000 ms and a crash at 12500 ms gives 2500 < 3000, so the crash is too
        // early and is not restarted.
        boolean tooEarly = SystemClock.elapsedRealtime() - startTime < MIN_UPTIME_MILLIS;
        if (!restart || restartActivity == null || tooEarly) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
            return;
        }
        Intent intent = new Intent(application, restartActivity);
        // NEW_TASK is needed because the application context, not an activity, starts the page;
        // CLEAR_TASK drops the old back stack so the restart begins with an empty task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on apps targeting Android 12 and later;
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // The alarm is held by the system, so it survives the kill below. RTC uses wall-clock
            // time and does not wake a sleeping device. If no AlarmManager is returned, the
            // process still dies, but nothing reopens it.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pendingIntent);
        }
        // Ends the process right away, so the crashed state is not kept and the alarm starts a
        // fresh process.
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
