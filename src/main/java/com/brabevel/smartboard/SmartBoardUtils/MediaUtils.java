/*
 * Keeps at most one MediaPlayer in a static field. startOne first releases the current player
 * through stop, then creates and starts the next one.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放 raw 里的一段声音一次，开始新的一段前先停掉上一段。
 */
public class MediaUtils {
    private static MediaPlayer mMediaPlayer;

    public static void startOne(Context context, int rawId) {
        stop();
        mMediaPlayer = MediaPlayer.create(context, rawId);
        // MediaPlayer.create returns null when the resource cannot be prepared; in that case
        // nothing plays and the field stays null.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public static void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
