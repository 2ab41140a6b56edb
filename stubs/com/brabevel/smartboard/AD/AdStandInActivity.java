// Plain stand-in shared by the app's ad screens (AD.GDT.*, AD.TouTiao.*).
// There is no ad network here, so it shows no ad, tells ADSDK so (result false) and closes; the
// flow that opened it goes on.
package com.brabevel.smartboard.AD;

import android.app.Activity;
import android.os.Bundle;

public class AdStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(false, "没有广告网络，未展示广告");
        }
        finish();
    }
}
