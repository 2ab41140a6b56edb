/*
 * Covers SplashActivity's two launch paths. On first launch a consent dialog holds the app until
 * its checkbox is ticked. Agreeing then stores the consent flag and runs MyApp's init, which
 * starts analytics and creates smartboard.db. Once app info arrives from the local server, the ad
 * screen opens, and MainActivity starts only after the ad screen reports back. With the flag
 * already stored and the member flag on, no dialog shows and MainActivity opens at once.
 */
package com.brabevel.smartboard.SmartBoardNewPage;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.GDT.GdtSplashActivity;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.SPUtils;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.smartboard.WebPage.WebViewActivity;
import com.brabevel.smartboard.wxapi.TestVip;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Started only by the first-launch test, and null in the other.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // The member flag and the ADSDK fields are static and outlive the activity, so they are
        // reset here to keep GDT mode or an old listener out of the next test.
        TestVip.set(false);
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
    }

    @Test
    public void firstLaunchAsksConsentThenRunsTheSplashAdAndOpensMain() throws Exception {
        server = TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.id_agreement).performClick();
        // With the checkbox unticked, agreeing only shows a toast; the dialog stays up and the
        // stored flag stays false.
        assertEquals("请先阅读并勾选《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(SPUtils.getBooleanData(app));
        // The quit button calls System.exit, which exitStatusOf turns into a recorded status of 0
        // instead of ending the JVM.
        assertEquals(Integer.valueOf(0), exitStatusOf(dialog.findViewById(R.id.id_quit)));
        assertFalse(SPUtils.getBooleanData(app));

        String[][] pages = {{"《服务协议》", "server"}, {"《隐私政策》", "private"}};
        int[] ids = {R.id.id_server, R.id.id_private};
        // Each link opens WebViewActivity with a url ending in the app flag and the page name, and
        // that screen shows the matching title and loads the same url.
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(ids[i]).performClick();
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").endsWith("/" + ADSDK.appFlag + "/" + pages[i][1] + ".html"));
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.id_title)).getText().toString());
            assertEquals(page.getStringExtra("url"), shadowOf(web.<WebView>findViewById(R.id.id_webview)).getLastLoadedUrl());
        }

        // The database file must not exist before consent, so its presence later shows that
        // agreeing created it.
        File db = app.getDatabasePath("smartboard.db");
        assertFalse(db.exists());
        dialog.findViewById(R.id.id_radiobutton).performClick();
        dialog.findViewById(R.id.id_agreement).performClick();
        assertTrue(SPUtils.getBooleanData(app));
        assertFalse(dialog.isShowing());
        // MyApp.init(): analytics started, the one database with its five tables
        assertTrue(UMConfigure.getInitStatus());
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // DatabaseUtils.queryNumEntries throws on a table that does not exist, so each 0 proves
        // the table is there and empty.
        for (String table : new String[]{"chengyu", "newword", "duoyin", "poetry", "word"}) {
            assertEquals(0, DatabaseUtils.queryNumEntries(sql, table));
        }
        sql.close();

        // app info (adtype 0) → the GDT splash ad stand-in, which hands its result back
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(GdtSplashActivity.class.getName(), ad.getComponent().getClassName());
        // The splash stays open while the ad screen runs and finishes only after MainActivity has
        // been started.
        assertFalse(splash.isFinishing());
        // Setting up the ad activity from the intent the splash sent lets it report its result
        // back, which starts MainActivity.
        Robolectric.buildActivity(GdtSplashActivity.class, ad).setup();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Clicks the view with System.exit turned into an exception; returns the status it asked for. */
    private static Integer exitStatusOf(View view) {
        // Installs a SecurityManager that records the exit code in checkExit and then throws, so
        // System.exit inside the click neither ends the JVM nor escapes the method. The previous
        // manager is restored in finally. A one-element array carries the code out of the
        // anonymous class, and the result is null if the click never calls exit.
        SecurityManager before = System.getSecurityManager();
        Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            view.performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }

    @Test
    public void secondLaunchSkipsTheDialogAndAMemberGetsNoAd() {
        // Stores consent and turns on the member flag before the activity is built.
        SPUtils.setBooleanData(RuntimeEnvironment.getApplication(), true);
        TestVip.set(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog was created in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
