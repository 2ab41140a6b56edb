package com.brabevel.smartboard;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host gives the app on a phone, set up for the tests, and waiting for other threads. */
public final class TestSupport {
    /** The storage permissions, in the order the app asks for them. */
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private TestSupport() {
    }

    /** Media info for every sound, and the storage permissions granted. */
    public static void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
    }

    /** Starts the local content server over a data folder on a free port and points the app at it. */
    public static HttpServer startServer(File data) throws IOException {
        HttpServer server = ContentServer.start(0, data);
        System.setProperty("smartboard.content.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    public static HttpServer startServer() throws IOException {
        return startServer(new File("stubs/server/data"));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The host's speech engine answers that it is ready (Robolectric's never does); what it was last asked to say. */
    public static String spoken() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    /** Records what Bugly's upgrade module reports from now on, as method name and first argument. */
    public static List<String> upgradeReports() {
        List<String> reports = new ArrayList<>();
        Beta.upgradeStateListener = (UpgradeStateListener) Proxy.newProxyInstance(TestSupport.class.getClassLoader(),
                new Class[]{UpgradeStateListener.class}, (proxy, method, args) -> reports.add(method.getName() + args[0]));
        return reports;
    }

    /** The learning grid shows its four tiles, each with its title and picture, opening the given screens. */
    public static void assertLearningTiles(Activity activity, Class<?>... screens) {
        GridView grid = activity.findViewById(R.id.id_gridview);
        String[] titles = {"拼音", "字母", "唐诗", "成语"};
        int[] pictures = {R.drawable.pinyin, R.drawable.word, R.drawable.tangshi, R.drawable.chengyu};
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.id_title)).getText().toString());
            assertEquals(pictures[i], shadowOf(((ImageView) tile.findViewById(R.id.id_img)).getDrawable()).getCreatedFromResId());
            tile.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
