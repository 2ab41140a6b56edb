/*
 * Keeps at most one one-shot delay pending. start cancels any timer still waiting and schedules a
 * callback after the given milliseconds. stop cancels it without firing. Both share one static
 * Handler.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import android.os.Handler;

/**
 * 说明  有延时则调用此处   一次性计时器
 */

public class HandlerUtil {
    private static Handler handler = new Handler();

    public interface OnTimeResult{
        void result(boolean b);
    }

    public static void start(int time, final OnTimeResult TimeResult){
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // The no-argument Handler binds to the calling thread's Looper, so the callback runs on
        // whichever thread called start.
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (TimeResult != null){
                    TimeResult.result(true);
                }
            }
        };

        handler.postDelayed(runnable,time);
    }


    public static void stop(){
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
