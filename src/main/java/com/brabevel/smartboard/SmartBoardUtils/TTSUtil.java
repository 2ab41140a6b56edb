/*
 * Speaks a string through one shared static TextToSpeech engine. Each start method builds a new
 * engine and, once initialisation reports SUCCESS, sets pitch and rate and speaks the text.
 * startSlow and startNormal speak with QUEUE_FLUSH and differ only in pitch, 1.5 against 1.2. stop
 * halts speech but keeps the engine.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class TTSUtil {

    public static TextToSpeech mTextToSpeech;

    public static void startSlow(Context mContext, final String text) {

        // Any previous engine is stopped first so its speech does not overlap the new text, and shut
        // down so its connection to the speech service is released.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }

        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setPitch(1.5f);//音调,值越大声音越尖(女生),值越小则变成男声,0-1正常
                    mTextToSpeech.setSpeechRate(0.8f);//语速,默认1.0正常
                    mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    public static void startNormal(Context mContext, final String text) {

        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }

        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setPitch(1.2f);//音调,值越大声音越尖(女生),值越小则变成男声,0-1正常
                    mTextToSpeech.setSpeechRate(0.8f);//语速,默认1.0正常
                    mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    public static void startLianXu(Context mContext, final String text) {

        // Unlike the other two start methods, the previous engine is not stopped here, so its
        // speech may continue while this one initialises. QUEUE_ADD appends behind anything
        // already queued on the new engine.
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setPitch(1.2f);//音调,值越大声音越尖(女生),值越小则变成男声,0-1正常
                    mTextToSpeech.setSpeechRate(0.8f);//语速,默认1.0正常
                    mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
                }
            }
        });
    }

    /**
     * Only halts current and queued speech; the engine stays allocated until startSlow or
     * startNormal shuts it down.
     */
    public static void stop() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }


}
