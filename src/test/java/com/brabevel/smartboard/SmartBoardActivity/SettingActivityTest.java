/*
 * Runs the settings screen once through its buttons: the version label, the thanks toast, the
 * question dialog, the update check, the two agreement pages and back. The update check is read
 * through the list of upgrade reports that TestSupport provides, and tearDown clears the static
 * upgrade listener afterwards.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        // The static listener would otherwise keep feeding reports into a list from a finished
        // test.
        Beta.upgradeStateListener = null;
    }

    @Test
    public void settingsShowVersionThanksQuestionUpdateAgreementsAndBack() {
        // App-wide init runs before the screen is built, and the version label is then read from
        // it.
        MyApp.getInstance().init();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本：1.0", ((TextView) setting.findViewById(R.id.id_version)).getText().toString());

        setting.findViewById(R.id.id_zan).performClick();
        assertEquals("感谢您的支持!", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.id_bt_quetion).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) question.findViewById(android.R.id.message)).getText().toString().contains("联系作者"));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());

        // Bugly's upgrade module reports the check the user asked for
        List<String> upgrade = TestSupport.upgradeReports();
        setting.findViewById(R.id.id_bt_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One upgrading report with the value true is expected for the single tap.
        assertEquals("[onUpgradingtrue]", upgrade.toString());

        // Each pair holds the page title passed as an extra and the file stem the URL must end
        // with.
        String[][] pages = {{"《服务协议》", "server"}, {"《隐私政策》", "private"}};
        int[] ids = {R.id.id_server, R.id.id_private};
        for (int i = 0; i < 2; i++) {
            setting.findViewById(ids[i]).performClick();
            Intent page = shadowOf(setting).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("title"));
            // The URL path ends in the app flag folder and then the page file, for example
            // /<appFlag>/server.html.
            assertTrue(page.getStringExtra("url").endsWith("/" + ADSDK.appFlag + "/" + pages[i][1] + ".html"));
        }

        setting.findViewById(R.id.id_back).performClick();
        // Back finishes the screen without starting another one.
        assertTrue(setting.isFinishing());
    }
}
