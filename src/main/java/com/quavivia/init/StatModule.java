/*
 * Singleton module that sets up app-wide services on install. In order, it sets up a crash handler
 * that restarts into WelcomeActivity, Tencent statistics reporting, location, and then
 * AppConfigProvider. start and stop only pass through to AppConfigProvider.
 */
package com.quavivia.init;

import android.app.Application;
import android.content.Context;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.framework.crash.CrashHandler;
import com.quavivia.ucarmall.framework.location.LocationManager;
import com.quavivia.ucarmall.launcher.WelcomeActivity;
import com.talverix.casframe.lifecycle.AppModule;

public class StatModule implements AppModule {
    private static volatile StatModule instance = null;

    @Override
    public void start() {
        AppConfigProvider.getInstance().start();
    }

    private void attachContext(Context context) {

    }

    /**
     * Under the PERIOD strategy, reports are batched and sent every 10 minutes, and uncaught Java
     * crashes are captured with instant reporting on. The cast needs an Application, which install
     * supplies.
     */
    private void initStatistics(Context context) {
//      腾讯统计
        StatService.setContext(context);
        StatConfig.setDebugEnable(false);
        StatConfig.setAutoExceptionCaught(true);
        StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
        StatConfig.setSendPeriodMinutes(10);
        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(context);
        crashReporter.setJavaCrashHandlerStatus(true);

        StatService.registerActivityLifecycleCallbacks((Application) context);
        StatCrashReporter statCrashReporter = StatCrashReporter.getStatCrashReporter(context);
        statCrashReporter.setEnableInstantReporting(true);
        statCrashReporter.setJavaCrashHandlerStatus(true);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock keeps two threads from both creating one.
     */
    public static StatModule getInstance() {
        if (instance == null) {
            synchronized (StatModule.class) {
                if (instance == null) {
                    instance = new StatModule();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean install(Application application) {
        CrashHandler.getInstance().initWithRestart(application, true, 0L, WelcomeActivity.class);
        initStatistics(application);
        LocationManager.init(application);
        AppConfigProvider.getInstance().install(application);
        attachContext(application);
        return true;
    }

    @Override
    public void stop() {
        AppConfigProvider.getInstance().stop();
    }

}
