/*
 * Covers SettingFragment hosted in a bare AppCompatActivity: the version label, the question
 * dialog, the Bugly upgrade check, the two agreement pages, the like button's two paths, and
 * behaviour after a recreation. setUp starts a local server, builds the host, commits the fragment
 * synchronously and takes the window's root view. Every click runs the main looper, so posted work
 * completes before the checks. tearDown restores ADSDK's static flag and listener and Beta's
 * upgrade listener and stops the server, since all of these outlive a single test.
 */
package com.brabevel.smartboard.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.GDT.GdtRewardVideoActivity;
import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.smartboard.WebPage.WebViewActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.beta.Beta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private ActivityController<AppCompatActivity> host;
    private AppCompatActivity activity;
    private View root;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = host.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment(activity)).commitNow();
        // The root is reached through a view in the fragment's layout. Later lookups then search
        // the whole window.
        root = activity.findViewById(R.id.id_remain).getRootView();
    }

    @After
    public void tearDown() {
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        Beta.upgradeStateListener = null;
        server.stop(0);
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionQuestionUpdateAndAgreementPages() throws Exception {
        assertEquals("当前版本：1.0", ((TextView) root.findViewById(R.id.id_version)).getText().toString());

        click(R.id.id_bt_quetion);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("软件使用过程中，如有问题"));
        // Pressing the positive button and running the looper must dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Bugly's upgrade module reports the check asked for
        MyApp.getInstance().init();
        // The list is taken before the click, so it captures just the one report of the check
        // being started.
        List<String> upgrade = TestSupport.upgradeReports();
        click(R.id.id_bt_update);
        assertEquals("[onUpgradingtrue]", upgrade.toString());

        click(R.id.id_private);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("《隐私政策》", page.getStringExtra("title"));
        // The URL must end with the app flag as a folder followed by the page file. The service
        // page below is checked the same way.
        assertTrue(page.getStringExtra("url").endsWith("/" + ADSDK.appFlag + "/private_new.html"));
        click(R.id.id_server);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals("《服务协议》", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/" + ADSDK.appFlag + "/server.html"));

        // a rotation: the system builds the fragment again through its no-argument constructor
        host.recreate();
        // After recreation the old root is stale, so it is looked up in the new activity. The
        // label and dialog still working shows the rebuilt fragment has its host.
        root = host.get().findViewById(R.id.id_remain).getRootView();
        assertEquals("当前版本：1.0", ((TextView) root.findViewById(R.id.id_version)).getText().toString());
        click(R.id.id_bt_quetion);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void likeThanksThenShowsAnAdUnlessInReviewMode() throws Exception {
        // Setting mIsGDT true takes the thanks-only path. After a second of looper time, no
        // activity has been started.
        ADSDK.mIsGDT = true;
        click(R.id.id_zan);
        assertEquals("感谢您的支持!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ADSDK.mIsGDT = false;
        click(R.id.id_zan);
        assertEquals("感谢您的支持，广告后马上回来！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // With the flag false the ad path runs. Once the ad result listener is set, the next
        // started activity must be the reward video screen.
        TestSupport.idleUntil(() -> ADSDK.mOnADResultListener != null);
        assertEquals(GdtRewardVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
