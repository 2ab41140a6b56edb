// Plain stand-in for the maker's billing and sign-in SDK (wxapi.YYPaySDK): there is no payment or
// sign-in service here, so the user is never a member (getVip answers false).
// sTestVip is package-private and nothing in the app sets it: only the tests' TestVip (in this
// package, under src/test) makes it answer paid.
package com.brabevel.smartboard.wxapi;

import android.app.Activity;
import android.content.Context;

public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();

    /** Only tests set this, through TestVip. */
    static boolean sTestVip = false;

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
