// Plain stand-in for the maker's billing and sign-in SDK (wxapi.YYPaySDK): there is no payment or
// sign-in service here, so the user is never a member (getVip answers false).
// sTestVip is a hook for tests ONLY: the app never sets it; a test sets it to true to see the
// member paths, and back to false afterwards.
package com.brabevel.smartboard.wxapi;

import android.app.Activity;
import android.content.Context;

public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();

    /** Only tests may set this. */
    public static boolean sTestVip = false;

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    public static boolean getVip(Context context) {
        return sTestVip;
    }

    /** No billing service here: nothing to set up. */
    public void init(Context context) {
    }

    /**
     * No sign-in here, so no sign-in screen is opened: answers false and the caller goes on to the
     * VIP offer (PayVIPActivity).
     */
    public boolean checkLogin(Activity activity) {
        return false;
    }
}
