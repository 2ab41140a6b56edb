/*
 * Writes debug log lines only when the installed app is flagged debuggable, checking that flag on
 * every call through the application context that MyApp stores.
 */
package com.brabevel.smartboard.AD;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class LogUtil {
    public static void d(String log_tag, String log_msg) {
        if (isDebugVersion(MyApp.getContext())) {
            Log.d(log_tag, log_msg);
        }
    }

    public static boolean isDebugVersion(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // A null context, as before MyApp.onCreate runs, throws here and lands in the catch,
            // so the method returns false and nothing is logged.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
