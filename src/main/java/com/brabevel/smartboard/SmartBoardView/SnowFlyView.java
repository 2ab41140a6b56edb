/*
 * Animates 40 falling circles. startAnimation scatters them across the width and above the top
 * edge, then posts a runnable. Each frame the runnable moves every flake down by its radius, sends
 * flakes past the bottom back above the top at a new x, redraws, and reposts itself 40 ms later.
 * stopAnimationNow removes that runnable, and onDraw draws nothing once mRunning is false.
 */
package com.brabevel.smartboard.SmartBoardView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 飘雪：startAnimation 后蓝色圆点从上往下落（页面是白的），stopAnimationNow 停下并清空。
 */
public class SnowFlyView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    // 每片雪花：x, y, 半径（也是每帧下落的距离）
    private final float[][] mFlakes = new float[40][3];
    private boolean mRunning;

    private final Runnable mFall = new Runnable() {
        @Override
        public void run() {
            for (float[] flake : mFlakes) {
                flake[1] += flake[2];
                if (flake[1] > getHeight()) {
                    // Math.max keeps nextInt from getting zero before layout, which would throw.
                    flake[0] = mRandom.nextInt(Math.max(getWidth(), 1));
                    // Starting one radius above the top lets the flake slide in instead of
                    // appearing whole.
                    flake[1] = -flake[2];
                }
            }
            invalidate();
            postDelayed(this, 40);
        }
    };

    public SnowFlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#64B5F6"));
    }

    public void startAnimation() {
        // Removing the runnable first keeps a second start from running two loops and doubling the
        // speed.
        removeCallbacks(mFall);
        for (float[] flake : mFlakes) {
            flake[0] = mRandom.nextInt(Math.max(getWidth(), 1));
            flake[1] = -mRandom.nextInt(Math.max(getHeight(), 1));
            // Radius, and so speed, is 2 to 6 px per frame: nextInt(5) gives 0 to 4.
            flake[2] = 2 + mRandom.nextInt(5);
        }
        mRunning = true;
        post(mFall);
    }

    public void stopAnimationNow() {
        removeCallbacks(mFall);
        mRunning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRunning) {
            for (float[] flake : mFlakes) {
                canvas.drawCircle(flake[0], flake[1], flake[2], mPaint);
            }
        }
    }
}
