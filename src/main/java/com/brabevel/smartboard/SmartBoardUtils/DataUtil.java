/*
 * One process-wide static reference that any code can read or replace at any time.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import com.brabevel.yyhttplibrary.Bean.AppInfoBean;

public class DataUtil {
    /**
     * 最近一次从服务器取到的应用信息，由 ADSDK 写入。
     */
    public static AppInfoBean nowAppInfoBean;
}
