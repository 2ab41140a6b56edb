// Plain stand-in for the app's set-up of an ad network SDK (AD.TouTiao.TTAdManagerHolder): there is
// no ad network here, so there is nothing to set up.
package com.brabevel.smartboard.AD.TouTiao;

import android.content.Context;

public class TTAdManagerHolder {
    public static void init(Context context, String appId) {
    }
}
