package com.brabevel.smartboard.wxapi;

/** Makes the billing stand-in answer paid (or unpaid again) in a test. */
public final class TestVip {
    private TestVip() {
    }

    public static void set(boolean vip) {
        YYPaySDK.sTestVip = vip;
    }
}
