// Stand-in (replacement) for the maker's permission library (com.brabevel.yypermissionlibrary):
// reports at once whether the storage permissions are granted; when they are not, it asks for them
// from the Activity given, or else from the one the user is on, so a later try can succeed.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class YYPerUtils {
    private static final String[] SD = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static Application sApp;
    private static Activity sResumed;

    public static void initContext(Application application) {
        sApp = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sResumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sResumed == activity) {
                    sResumed = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void sd(OnPerListener onPerListener) {
        sd(sResumed != null ? sResumed : sApp, "需要申请存储权限！", onPerListener);
    }

    public static void sdThree(Context context, String msg, OnPerListener onPerListener) {
        sd(context, msg, onPerListener);
    }

    public static void sd(Context context, String msg, OnPerListener onPerListener) {
        boolean granted = true;
        for (String permission : SD) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, SD, 0);
        }
        onPerListener.result(granted, granted ? "已授权" : msg);
    }
}
