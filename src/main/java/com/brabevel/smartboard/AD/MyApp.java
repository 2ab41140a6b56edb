/*
 * Application subclass that stores itself and its application context in static fields in
 * onCreate, so helpers such as LogUtil can reach them, and that sets up the view SDK and
 * Bopomofo4j at once. The heavier setup of permissions, crash reporting, analytics, ads, payment,
 * HTTP, OSS and the local databases sits in init(), which onCreate never calls, so it only happens
 * when something invokes it. It also keeps a list of activities that register themselves, so
 * exit() can finish them all before ending the process.
 */
package com.brabevel.smartboard.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardBean.DuoYinBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardBean.NewWordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardBean.WordBeanSqlUtil;
import com.brabevel.smartboard.wxapi.PhoneUtil;
import com.brabevel.smartboard.wxapi.YYPaySDK;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yyosssdklibrary.SDK.YYOSSSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Set in onCreate; both statics stay null until the Application object has been created.
     */
    public static MyApp myApp;
    public static Context context;

    public static MyApp getInstance() {
        return myApp;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the SDK calls below, and LogUtil.d, read it back through
        // getContext().
        context = getApplicationContext();

        myApp = this;
        YYSDK.getInstance().init(MyApp.this);
        Bopomofo4j.local();
    }

    /**
     * Runs in a fixed order: initAD comes before the HTTP SDK setup, which reads
     * ADSDK.nowCheckVersion as it stands at that point, and the database helpers are set up last.
     */
    public void init() {

        YYPerUtils.initContext(MyApp.this);

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Turns on automatic page collection and switches the analytics SDK's own logging off.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);

        initAD();
        YYPaySDK.getInstance().init(MyApp.getContext());
        YYHttpSDK.getInstance().init(MyApp.getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(MyApp.getContext()));
        // Failure to connect is only reported to the user as an error toast; init() carries on
        // with the database setup either way.
        YYOSSSDK.getInstance().init("YOUR_OSS_USER", "YOUR_OSS_PASSWORD", false, new YYOSSSDK.OnOssInitListener() {
            @Override
            public void result(boolean b, String msg) {
                if (!b) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "服务器连接失败！");
                }
            }
        });

        PoetryDataBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        WordBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        ChengYuBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        NewWordBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        DuoYinBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        initCamera();
    }

    /**
     * Any exception from the ad SDK is printed and swallowed, so a failed ad setup never stops the
     * rest of init().
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(MyApp.this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void initCamera() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from a fresh builder with no checks enabled, replacing the
        // process's current policy.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Filled only through addActivity and removeActivity; nothing in this class removes finished
     * activities on its own.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * If any finish() call throws, the loop stops at that activity and System.exit is skipped, so
     * the process keeps running.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActivity(Activity activity) {
        try {
            // Removing an activity that was never added leaves the list unchanged.
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
