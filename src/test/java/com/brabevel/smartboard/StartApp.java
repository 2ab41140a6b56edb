/*
 * Renders the launch screen into a 1080×1920 PNG. The content server starts on a free port and is
 * published through smartboard.content.base before SplashActivity is built. The activity's decor
 * view is drawn at full size, and a showing dialog is drawn over a half-transparent black layer,
 * inset by 160 pixels and centred vertically. The server is stopped in finally, even if drawing or
 * saving fails.
 */
package com.brabevel.smartboard;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brabevel.smartboard.SmartBoardNewPage.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.ContentServer;

/**
 * Starts the app in its host as Android does (the content server first, then MyApp, then the
 * launcher SplashActivity) and saves the screen it shows as target/start-screen.png. Not part of
 * the test suite: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = ContentServer.start(0, new File("stubs/server/data"));
        System.setProperty("smartboard.content.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            draw(screen, new Canvas(bitmap), 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogView = dialog.getWindow().getDecorView();
                Canvas canvas = new Canvas(bitmap);
                // Alpha 128 dims the screen already drawn, so the dialog stands out against it.
                canvas.drawARGB(128, 0, 0, 0);
                draw(dialogView, canvas, 160);
            }
            File out = new File("target/start-screen.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Saved " + out.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Measures and lays out the view itself before drawing. Inset 0 forces exactly 1080×1920 at
     * the top. A positive inset makes the width exactly 1080 − 2·inset and lets the height be at
     * most 1920 − 2·inset: inset 160 gives 760 wide and up to 1600 high.
     */
    private static void draw(View view, Canvas canvas, int inset) {
        int width = View.MeasureSpec.makeMeasureSpec(1080 - 2 * inset, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(1920 - 2 * inset, inset == 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        canvas.save();
        // The factor of 0 or 1 centres the view vertically only when it is inset. A 600-pixel-high
        // dialog is moved down (1920 − 600) / 2 = 660.
        canvas.translate(inset, (1920 - view.getMeasuredHeight()) / 2f * (inset == 0 ? 0 : 1));
        view.draw(canvas);
        canvas.restore();
    }
}
