/*
 * Decides whether and which ad screen to show, at app start or for a reward, from an app-info
 * record fetched from a server, and stores the ad mode and identifiers that record carries. showAD
 * and freshAD both fetch the record through YYHttpSDK. They copy its ad type and its TT and GDT
 * identifiers into the "DataUtil_1" SharedPreferences file, and keep its joined update tags in
 * mUploadVersion. showAD then either holds ads back, when the tags contain this build's channel,
 * or goes on to admethod. admethod drops debug builds, VIP users and, for splash on some channels,
 * fresh installs, and otherwise adNow and startADActivity launch the matching ad activity. The
 * static mIsGDT flag set by showAD gates init, and every getter falls back to a class constant
 * only while its preference key is absent.
 */
package com.brabevel.smartboard.AD;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.brabevel.smartboard.AD.GDT.GdtRewardVideoActivity;
import com.brabevel.smartboard.AD.GDT.GdtSplashActivity;
import com.brabevel.smartboard.AD.TouTiao.TTAdManagerHolder;
import com.brabevel.smartboard.AD.TouTiao.TTRewardVideoActivity;
import com.brabevel.smartboard.AD.TouTiao.TTSplashActivity;
import com.brabevel.smartboard.SmartBoardUtils.DataUtil;
import com.brabevel.smartboard.wxapi.YYPaySDK;
import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ADSDK {
    private static final String TAG = "ADSDK";

    /**
     * Appended to HOST once, during class initialisation, so assigning appFlag later leaves HOST
     * unchanged.
     */
    public static String appFlag = "fengSmartboard";
    public static String HOST = "https://www.vendor-site.example/download/" + appFlag;

    /**
     * Resolved once during class initialisation from the manifest CHANNEL meta-data. If
     * MyApp.getContext() cannot serve the lookup yet, the exception is caught inside
     * getMetaDataValue and the channel becomes "BG".
     */
    public static String nowCheckVersion = getMetaDataValue(MyApp.getContext(), "CHANNEL");

    /**
     * Fallback identifiers: each getter below returns one of these only while its preference key
     * has never been written. Once showAD or freshAD stores a server value, the stored value is
     * used even if these constants change.
     */
    public static String T_APPID = "YOUR_TT_APP_ID";
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";
    public static String G_APPID = "YOUR_GDT_APP_ID";
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID1";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID2";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID3";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID4";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID5";

    /**
     * Returns "BG" instead of null or an empty string in every bad case: no meta-data bundle, an
     * absent or empty key, or a failed package lookup. Bundle.getString returns null for
     * non-string entries, such as a purely numeric meta-data value, so those also end as "BG".
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        String value = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                value = applicationInfo.metaData.getString(metaKey);
                if (TextUtils.isEmpty(value)) {
                    value = "BG";
                }
            } else {
                value = "BG";
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = "BG";
        }
        return value;
    }

    /**
     * Eager singleton; the ad state that callers share (mIsGDT, mOnADResultListener) is static
     * anyway, and per-instance state is only mHasInitAD and intent.
     */
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Final answer to callers: true after an ad activity has been launched and has reported back,
     * or after freshAD received a record; false whenever no ad is shown.
     */
    public interface OnADFinishListener {
        void result(boolean flag);
    }

    /**
     * Values of the server adtype, matched in startADActivity: 0 uses GDT only, 1 uses TT only,
     * and 2 alternates between them. getADType returns ADTYPE_TT while nothing is stored.
     */
    private static final int ADTYPE_GDT = 0;
    private static final int ADTYPE_TT = 1;
    private static final int ADTYPE_TTAndGDT = 2;

    /**
     * Guards init so the SDK setup below runs at most once per ADSDK instance, and with the
     * singleton that means once per process.
     */
    private boolean mHasInitAD = false;

    public void init(Context context) {
        // Skipped entirely while mIsGDT is true, so after showAD has matched the channel tag
        // neither ad SDK is initialised by this method.
        if (!mIsGDT && !mHasInitAD) {
            mHasInitAD = true;

            try {
                // TT is initialised first, in its own try block, so a failure there still lets the
                // GDT setup run. The app id read here is the server value if showAD or freshAD
                // stored one earlier, otherwise T_APPID.
                TTAdManagerHolder.init(context, getT_APPID(MyApp.getContext()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // Global settings are applied before initWithoutStart so they are already in force
                // when the SDK starts. The privacy map turns off reading of the MAC address,
                // Android ID and device ID.
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                Map<String, Boolean> map = new HashMap<>();
                map.put("hieib", false);
                GlobalSetting.setConvOptimizeInfo(map);

                Map<String, Boolean> privacyMap = new HashMap<>();
                privacyMap.put("mac_address", false);
                privacyMap.put("android_id", false);
                privacyMap.put("device_id", false);
                GlobalSetting.setAgreeReadPrivacyInfo(privacyMap);
                // Two-step start: initWithoutStart registers the context and stored G app id (or
                // G_APPID), and start then begins the SDK.
                GDTAdSdk.initWithoutStart(context, getG_APPID(MyApp.getContext()));
                // The start outcome is only logged; no caller learns whether GDT started.
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        LogUtil.d(TAG, "gdt onStartSuccess");
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        LogUtil.d(TAG, "gdt onStartFailed:" + e.getMessage());
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private static String mUploadVersion = "";
    /**
     * Entry point for both the splash flow (isSplash true) and the reward flow. With no network it
     * initialises ads and reports false at once. Otherwise it fetches the app record, stores its
     * ad settings, and chooses between holding ads back and calling admethod. The listener is
     * answered from inside the fetch callback.
     */
    public void showAD(Context context, boolean isSplash, ADSDK.OnADFinishListener onADFinishListener) {
        if (isNetworkConnected(MyApp.getContext())) {
            //请求服务决定广告策略
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean response, String errorMsg, AppInfoBean appInfoBean) {
                    if (response) {
                        if (appInfoBean != null) {
                            // Published in DataUtil for other code to read. Each setter below
                            // commits its value synchronously, so this block performs one disk
                            // write per field.
                            DataUtil.nowAppInfoBean = appInfoBean;

                            setADType(MyApp.getContext(), appInfoBean.getAdtype());
                            setT_APPID(MyApp.getContext(), appInfoBean.getT_app_id());
                            setT_SPLASH_ID(MyApp.getContext(), appInfoBean.getT_splash_id());
                            setT_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getT_reward_id01());
                            setT_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getT_reward_id02());
                            setT_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getT_reward_id03());
                            setT_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getT_reward_id04());
                            setT_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getT_reward_id05());
                            setG_APPID(MyApp.getContext(), appInfoBean.getG_app_id());
                            setG_SPLASH_ID(MyApp.getContext(), appInfoBean.getG_splash_id());
                            setG_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getG_reward_id01());
                            setG_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getG_reward_id02());
                            setG_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getG_reward_id03());
                            setG_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getG_reward_id04());
                            setG_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getG_reward_id05());

                            // Joins the five store update tags with no separator; by Java string
                            // concatenation a null tag becomes the text "null". Example: tags
                            // "HW3", "", "", "", "" give "HW3".
                            String version = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi() + appInfoBean.getUpdate_tag_vv() +
                                    appInfoBean.getUpdate_tag_op() + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + version);
                            // Kept for admethod, which searches it for "nodelay"; freshAD
                            // overwrites it as well.
                            mUploadVersion = version;

                            try {
                                // Empty tags hold no channel back, so ads go ahead as normal.
                                if (TextUtils.isEmpty(version)) {
                                    mIsGDT = false;
                                    // For splash, ad SDKs are initialised before admethod runs;
                                    // startADActivity also calls initAD in both flows.
                                    if (isSplash) {
                                        MyApp.getInstance().initAD();
                                    }
                                    admethod(context, isSplash, onADFinishListener);
                                } else {
                                    // Substring match against this build's channel. With
                                    // nowCheckVersion "HW3" and version "MI2HW3", the channel
                                    // matches, mIsGDT becomes true and the caller gets false with
                                    // no ad. Because nowCheckVersion defaults to "BG", a tag
                                    // containing "BG" holds back builds that have no CHANNEL
                                    // value.
                                    if (version.contains(nowCheckVersion)) {
                                        mIsGDT = true;

                                        if (onADFinishListener != null) {
                                            onADFinishListener.result(false);
                                        }
                                    } else {
                                        mIsGDT = false;
                                        if (isSplash) {
                                            MyApp.getInstance().initAD();
                                        }
                                        admethod(context, isSplash, onADFinishListener);
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        } else {
                            // A successful call that returns no record is handled like a failed
                            // call: ads proceed with whatever settings are already stored.
                            LogUtil.d(TAG, "应用查找错误：" + errorMsg);
                            mIsGDT = false;
                            if (isSplash) {
                                MyApp.getInstance().initAD();
                            }
                            admethod(context, isSplash, onADFinishListener);
                        }
                    } else {
                        LogUtil.d(TAG, "应用查找错误：" + errorMsg);
                        mIsGDT = false;
                        if (isSplash) {
                            MyApp.getInstance().initAD();
                        }
                        admethod(context, isSplash, onADFinishListener);
                    }
                }
            });
        } else {
            // Offline: ad SDKs are initialised, but no ad screen is tried and the caller is told
            // false.
            MyApp.getInstance().initAD();
            onADFinishListener.result(false);
        }
    }

    // 距首次安装的小时数
    public int getInstallHour(Context context) {
        // Whole hours since first install, truncated at each integer division: an offset of
        // 5,400,000 ms gives 90 minutes and hour 1. Returns 0 if the package lookup fails, and
        // gives a negative value if the device clock is earlier than the install time.
        long installTime = 0;

        // 检测应用安装日期
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            long timeOffset = System.currentTimeMillis() - installTime;
            long min = timeOffset / 1000 / 60;
            long hour = min / 60;
            return (int) hour;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Refreshes the stored ad settings and mUploadVersion without showing anything and without
     * touching mIsGDT. Reports true only when a record arrives, and false when offline, on a
     * failed call, or when the record is null.
     */
    public void freshAD(Context context, ADSDK.OnADFinishListener onADFinishListener) {
        if (isNetworkConnected(MyApp.getContext())) {
            //请求服务决定广告策略
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean response, String errorMsg, AppInfoBean appInfoBean) {
                    if (response) {
                        if (appInfoBean != null) {
                            DataUtil.nowAppInfoBean = appInfoBean;

                            // Same persistence as showAD, so a freshAD that completes before init
                            // makes init use the server app ids.
                            setADType(MyApp.getContext(), appInfoBean.getAdtype());
                            setT_APPID(MyApp.getContext(), appInfoBean.getT_app_id());
                            setT_SPLASH_ID(MyApp.getContext(), appInfoBean.getT_splash_id());
                            setT_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getT_reward_id01());
                            setT_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getT_reward_id02());
                            setT_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getT_reward_id03());
                            setT_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getT_reward_id04());
                            setT_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getT_reward_id05());
                            setG_APPID(MyApp.getContext(), appInfoBean.getG_app_id());
                            setG_SPLASH_ID(MyApp.getContext(), appInfoBean.getG_splash_id());
                            setG_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getG_reward_id01());
                            setG_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getG_reward_id02());
                            setG_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getG_reward_id03());
                            setG_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getG_reward_id04());
                            setG_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getG_reward_id05());

                            String version = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi() + appInfoBean.getUpdate_tag_vv() +
                                    appInfoBean.getUpdate_tag_op() + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + version);
                            mUploadVersion = version;

                            // True here means only that the settings were refreshed; no ad screen
                            // is involved.
                            if (onADFinishListener != null) {
                                onADFinishListener.result(true);
                            }
                        } else {
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }
                    } else {
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }
                }
            });
        } else {
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        }
    }

    /**
     * False for a null context or when there is no active network; otherwise whether the active
     * network is available. Querying it needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Applies local filters after the server check. Debug builds and VIP users never see an ad and
     * get false. For splash only, a "nodelay" tag skips the install-age wait. Otherwise channels
     * starting with OP, HW or VV need one full hour since install, while every other channel,
     * including the "BG" default, shows at once.
     */
    private void admethod(Context context, boolean isSplash, ADSDK.OnADFinishListener onADFinishListener) {
        if (LogUtil.isDebugVersion(MyApp.getContext()) || YYPaySDK.getVip(MyApp.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本或会员，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        } else {
            LogUtil.d(TAG, "开始展示广告：" + isSplash + "：" + getT_APPID(MyApp.getContext()));
            if (isSplash) {//只有开屏会先判断时间
                // The "nodelay" text may come from any of the five store tags, because
                // mUploadVersion is their concatenation.
                if (mUploadVersion.contains("nodelay")) {
                    adNow(context, isSplash, onADFinishListener);
                } else {
                    if (nowCheckVersion.startsWith("OP") || nowCheckVersion.startsWith("HW") || nowCheckVersion.startsWith("VV")) {
                        // Example: on channel "HW3", a first launch 30 minutes after install gives
                        // hour 0, so the caller gets false; after 60 minutes it gives 1 and the
                        // splash ad is shown.
                        if (getInstallHour(context) >= 1) {
                            adNow(context, isSplash, onADFinishListener);
                        } else {
                            LogUtil.d(TAG, "测试结果：时间没到达，不展示广告=" + nowCheckVersion);
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }
                    } else {
                        adNow(context, isSplash, onADFinishListener);
                    }
                }
            } else {
                // Reward ads skip the channel and install-age checks and launch straight away.
                adNow(context, isSplash, onADFinishListener);
            }
        }
    }

    /**
     * Wraps the caller's listener for the ad activity's report. The reported success and message
     * are only logged, and the caller always receives true.
     */
    private void adNow(Context context, boolean isSplash, ADSDK.OnADFinishListener onADFinishListener) {
        startADActivity(context, isSplash, new ADSDK.OnADResultListener() {
            @Override
            public void result(boolean success, String message) {
                LogUtil.d(TAG, "测试结果：" + success + "：" + message);
                if (onADFinishListener != null) {
                    onADFinishListener.result(true);
                }
            }
        });
    }

    /**
     * Signature held by mOnADResultListener; adNow supplies the one implementation in this class.
     */
    public interface OnADResultListener {
        void result(boolean response, String result);
    }

    /**
     * True only after the latest showAD matched the channel tag, and reset to false by its other
     * outcomes. init reads it, and being public and static it can also be changed from outside.
     */
    public static boolean mIsGDT = false;
    /**
     * Rebuilt on every startADActivity call and used only between the switch and startActivity.
     */
    private Intent intent;
    /**
     * Public and static, so it can be reached without an ADSDK reference. Each launch replaces it,
     * so only the most recent caller's listener is held.
     */
    public static OnADResultListener mOnADResultListener;

    /**
     * Initialises ads, publishes the listener, and then picks the activity from the stored ad
     * type. Every branch adds FLAG_ACTIVITY_NEW_TASK, which lets the launch work from a
     * non-Activity context such as the application context.
     */
    private void startADActivity(Context context, boolean isSplash, OnADResultListener onADResultListener) {
        //初始化广告
        MyApp.getInstance().initAD();

        // Assigned before startActivity so it is already in place when the ad activity starts.
        mOnADResultListener = onADResultListener;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(MyApp.getContext()));
        switch (getADType(MyApp.getContext())) {
            // TT only: isSplash chooses between the splash screen and the reward video screen.
            case ADTYPE_TT: {
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    intent = new Intent(context, TTSplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(context, TTRewardVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            break;
            // GDT only, chosen the same way by isSplash.
            case ADTYPE_GDT: {
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：GDT开屏");
                    intent = new Intent(context, GdtSplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    LogUtil.d(TAG, "AD类型：GDT激励视频");
                    intent = new Intent(context, GdtRewardVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            break;
            case ADTYPE_TTAndGDT: {
                // Mode 2 alternates on a stored flag that defaults to true. The first splash reads
                // true, stores false and shows TT; the next reads false, stores true and shows
                // GDT. Reward ads alternate the same way on their own flag, so the two sequences
                // run independently.
                if (isSplash) {
                    if (getShowGDT(MyApp.getContext())) {
                        setShowGDT(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        intent = new Intent(context, TTSplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDT(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                        intent = new Intent(context, GdtSplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    if (getShowGDTReward(MyApp.getContext())) {
                        setShowGDTReward(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        intent = new Intent(context, TTRewardVideoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDTReward(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                        intent = new Intent(context, GdtRewardVideoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            }
            break;
        }
        context.startActivity(intent);
    }

    /**
     * Stores a per-network reward count as an int; the getters return 1 until a value is written.
     */
    public static void setGDTRewardNum(Context context, int num) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setGDTRewardNum", num).commit();
    }

    public static int getGDTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setGDTRewardNum", 1);
    }

    public static void setTTRewardNum(Context context, int num) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setTTRewardNum", num).commit();
    }

    public static int getTTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setTTRewardNum", 1);
    }

    /**
     * Stored under "setShowGDT". Because getShowGDT defaults to true, the first alternating splash
     * shows TT.
     */
    public static void setShowGDT(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDT", value).commit();
    }

    public static boolean getShowGDT(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDT", true);
    }

    /**
     * The key is spelled "setShowGDTReword", and the getter reads the same spelling. Renaming it
     * in one place only would reset every user's reward alternation to the default true.
     */
    public static void setShowGDTReward(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDTReword", value).commit();
    }

    public static boolean getShowGDTReward(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDTReword", true);
    }

    /**
     * Each set/get pair writes and reads one key in "DataUtil_1", and commit writes synchronously
     * on the calling thread. Storing null removes the key, so the getter goes back to the matching
     * constant.
     */
    public static void setT_APPID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_APPID", value).commit();
    }

    public static String getT_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_SPLASH_ID", value).commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_SPLASH_ID", T_SPLASH_ID);
    }

    public static void setT_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }

    public static void setG_APPID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_APPID", value).commit();
    }

    public static String getG_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_SPLASH_ID", value).commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_SPLASH_ID", G_SPLASH_ID);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }

    public static void setADType(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADType", value).commit();
    }

    /**
     * Returns ADTYPE_TT until a value is stored, so before the first successful fetch only TT
     * screens are chosen.
     */
    public static int getADType(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADType", ADTYPE_TT);
    }


    /**
     * Returns null when the file does not exist. Otherwise it returns the lines joined with their
     * line breaks removed, so "a\nb\n" becomes "ab", decoded with the platform default charset. If
     * the file cannot be opened the result is empty, and after a read error the text gathered so
     * far is returned.
     */
    static public String readFileToString(File file) {
        if (file.exists()) {
            String res = "";
            BufferedReader reader = null;
            InputStream ins = null;
            try {
                ins = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(ins));
                String read;
                while ((read = reader.readLine()) != null) {
                    res += read;
                }

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                try {
                    reader.close();
                    ins.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return res;
        } else {
            return null;
        }
    }
}
