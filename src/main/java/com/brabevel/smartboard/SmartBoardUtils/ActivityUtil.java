/*
 * Starts the given activity class from a running activity, using a plain explicit intent with no
 * extras or flags.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {
    public static void skipActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
