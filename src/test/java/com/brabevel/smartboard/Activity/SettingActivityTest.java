/*
 * Drives the settings screen through Robolectric: it builds the activity and taps each control
 * through click, which runs the main looper after every tap. It then checks what follows: the
 * version label, the question dialog, the Bugly upgrade report, the WebView intents for the two
 * agreement pages, the like toasts and the finish on back. ADSDK.mIsGDT selects which like path
 * runs. tearDown returns that flag, the ad result listener and Beta's upgrade listener to their
 * defaults, because they are static and would otherwise carry into later tests.
 */
package com.brabevel.smartboard.Activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.smartboard.WebPage.WebViewActivity;
import com.tencent.bugly.beta.Beta;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity setting;

    @After
    public void tearDown() {
        Beta.upgradeStateListener = null;
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
    }

    @Test
    public void versionLikeQuestionUpdatePagesAndBack() throws Exception {
        MyApp.getInstance().init();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本：1.0", ((TextView) setting.findViewById(R.id.id_version)).getText().toString());

        click(R.id.id_bt_quetion);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("联系作者"));

        // Bugly's upgrade module reports the check asked for
        List<String> upgrade = TestSupport.upgradeReports();
        // The report list is taken before the click, so it holds exactly what the update button
        // triggers: one report of an upgrade check in progress.
        click(R.id.id_bt_update);
        assertEquals("[onUpgradingtrue]", upgrade.toString());

        int[] ids = {R.id.id_private, R.id.id_server};
        String[][] pages = {{"《隐私政策》", "private_new"}, {"《服务协议》", "server"}};
        // Both agreement links run the same checks. Each index pairs a button id with its expected
        // title and page name. For example, index 0 expects the title 《隐私政策》 and a URL ending in
        // /<appFlag>/private_new.html.
        for (int i = 0; i < 2; i++) {
            click(ids[i]);
            Intent page = shadowOf(setting).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("url").endsWith("/" + ADSDK.appFlag + "/" + pages[i][1] + ".html"));
        }

        ADSDK.mIsGDT = true;
        click(R.id.id_zan);
        assertEquals("感谢您的支持!", ShadowToast.getTextOfLatestToast());
        // With mIsGDT true only the thanks toast appears. A second of looper time lets any delayed
        // start fire, and still no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(setting).getNextStartedActivity());

        ADSDK.mIsGDT = false;
        click(R.id.id_zan);
        assertEquals("感谢您的支持，广告后马上回来！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The ad screen may start only after more queued work, so idleUntil keeps running the
        // looper until an intent is queued. Peek leaves that intent for the get on the next line.
        TestSupport.idleUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertTrue(shadowOf(setting).getNextStartedActivity().getComponent().getClassName().endsWith("RewardVideoActivity"));

        click(R.id.id_back);
        assertTrue(setting.isFinishing());
    }

    /** A ButterKnife click, then the main looper runs, which lets the next click through. */
    private void click(int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
