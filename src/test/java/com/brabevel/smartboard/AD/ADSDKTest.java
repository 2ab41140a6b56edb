/*
 * Robolectric tests of ADSDK against a local HTTP server from TestSupport. The first test
 * refreshes app info, checks the stored ids and ad type, then shows an ad and completes its
 * activity. It then stops the server so the next refresh reports false. The second test serves its
 * own appinfo JSON, expects showAD to fail at once with mIsGDT set, and expects the poetry share
 * button to be hidden. tearDown resets the static state both tests touch.
 */
package com.brabevel.smartboard.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brabevel.smartboard.AD.GDT.GdtRewardVideoActivity;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardActivity.PoetryActivity;
import com.brabevel.smartboard.SmartBoardUtils.DataUtil;
import com.brabevel.smartboard.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ADSDKTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    /**
     * One-slot holder for the listener lambdas, which cannot assign a local; null means no result
     * yet.
     */
    private final Boolean[] result = {null};

    @After
    public void tearDown() {
        // Clearing the static fields keeps one test's ad state from leaking into the next.
        server.stop(0);
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        DataUtil.nowAppInfoBean = null;
    }

    /**
     * Runs the looper until a listener answers, then clears the slot so the next await waits for a
     * fresh result.
     */
    private boolean await() throws InterruptedException {
        TestSupport.idleUntil(() -> result[0] != null);
        boolean flag = result[0];
        result[0] = null;
        return flag;
    }

    @Test
    public void appInfoIsStoredAndTheAdOfItsTypeHandsItsResultBack() throws Exception {
        server = TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        ADSDK.getInstance().freshAD(app, flag -> result[0] = flag);
        assertTrue(await());
        assertEquals("local-gdt-splash", DataUtil.nowAppInfoBean.getG_splash_id());
        assertEquals(0, ADSDK.getADType(app));
        assertEquals("local-tt-app", ADSDK.getT_APPID(app));
        assertEquals("local-gdt-reward-05", ADSDK.getG_REWARD_VIDEO_ID5(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADSDK.getInstance().showAD(activity, false, flag -> result[0] = flag);
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(ADSDK.mIsGDT);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(GdtRewardVideoActivity.class.getName(), ad.getComponent().getClassName());
        // The ad activity has only been launched, so no result is reported until it runs.
        assertNull(result[0]);
        Robolectric.buildActivity(GdtRewardVideoActivity.class, ad).setup();
        assertTrue(await());

        // With the server stopped the refresh fails, and the listener receives false.
        server.stop(0);
        ADSDK.getInstance().freshAD(app, flag -> result[0] = flag);
        assertFalse(await());
    }

    @Test
    public void updateTagsWithTheChannelTurnOnReviewMode() throws Exception {
        File appinfo = new File(tmp.getRoot(), "appinfo");
        appinfo.mkdirs();
        // The served JSON sets ad type 1 and an update tag built from ADSDK.nowCheckVersion, the
        // case this test expects to switch on review mode.
        Files.write(new File(appinfo, "com.brabevel.smartboard.json").toPath(),
                ("{\"adtype\": 1, \"t_app_id\": \"review-tt-app\", \"update_tag_mi\": \"v2-" + ADSDK.nowCheckVersion + "\"}").getBytes(StandardCharsets.UTF_8));
        server = TestSupport.startServer(tmp.getRoot());
        MyApp.getInstance().init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADSDK.getInstance().showAD(activity, true, flag -> result[0] = flag);
        // In this mode showAD answers false without starting any ad activity.
        assertFalse(await());
        assertTrue(ADSDK.mIsGDT);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ADSDK.getADType(activity));
        assertEquals("review-tt-app", ADSDK.getT_APPID(activity));

        PoetryActivity poetry = Robolectric.buildActivity(PoetryActivity.class).setup().get();
        // The same mode hides the share button on the poetry screen.
        assertEquals(View.GONE, poetry.findViewById(R.id.id_share).getVisibility());
    }
}
