/*
 * Persists one boolean flag in the private preferences file "DataUtil_1" under the key
 * "setBooleanData". The static fields are plain shared holders that these methods never touch.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

public class SPUtils {

    public static Boolean value = true;

    public static String resultPath;
    public static Bitmap resultBitmap;

    public static void setBooleanData(Context mContext,boolean b){
        // DataUtil_1 存储数据表的名称
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // 开启可编辑模式
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // commit writes synchronously and blocks the calling thread until the value is on disk.
        edit.putBoolean("setBooleanData", b).commit();
    }

    public static boolean getBooleanData(Context mContext) {
        // DataUtil_1 存储数据表的名称
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Returns false until setBooleanData has been called at least once.
        return sharedPreferences.getBoolean("setBooleanData", false);
    }
}
