// Plain stand-in for an ad network SDK (com.qq.e.comm.managers.GDTAdSdk): there is no ad network
// here, so start always reports failure; no ad is ever shown.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener onStartListener) {
        onStartListener.onStartFailed(new Exception("stand-in: no ad network here"));
    }
}
