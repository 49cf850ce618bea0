// Stand-in for Tencent MTA's com.tencent.stat.StatService (not served by any registry): written from this project's calls only.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

/**
 * Entry point of the statistics service. The stand-in sends nothing: it keeps the application
 * context and the application whose activities would be tracked.
 */
public class StatService {

    private static Context context;
    private static Application trackedApplication;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        trackedApplication = application;
    }
}
