/*
 * Formats the current clock time into strings: Chinese-labelled dates, a second-resolution ID, an
 * hour-minute slice and a dash-separated timestamp. Each call builds its own SimpleDateFormat, so
 * no formatter state is shared between calls or threads.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    //格式化时间戳
    public static String getTime() {
        long time = new Date().getTime();
        // Month and day are zero-padded to two digits.
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(time);
    }
    public static String createID() {
        long time = new Date().getTime();
        // Always 14 digits, the hour zero-padded; IDs made within one second are the same.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(time);
    }

    public static String getHourMinute() {
        long time = new Date().getTime();
        String timeSub = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss", Locale.getDefault()).format(time);
        // Indices 11 to 15 are the HH:mm part, for example 14:05.
        return timeSub.substring(11, 16);
    }

    public static String getDateTime() {
        long time = new Date().getTime();
        return new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.getDefault()).format(time);
    }

    public static String getCurrentTime() {
        // Without an explicit Locale, this uses the default locale, like the other methods.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }
}
