/*
 * Reads ANDROID_ID from secure settings; TextUtils.isEmpty treats both null and an empty value as
 * missing.
 */
package com.brabevel.smartboard.wxapi;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class PhoneUtil {
    /**
     * 设备标识：ANDROID_ID，取不到时为 "unknown"。
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "unknown" : id;
    }
}
