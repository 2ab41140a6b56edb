/*
 * Exercises the 多音字 tab of MainActivity under Robolectric. Each test opens the tab through
 * openTab, reads the grid cells and the header views the fragment fills, and taps cells through
 * tap. setUp binds both SQL helper singletons to the test application before any activity is
 * built, so rows added in a test are what the tab sees on open. The download tests start a local
 * HttpServer and set the smartboard.content.base property. tearDown stops that server and clears
 * the property, so later tests see neither.
 */
package com.brabevel.smartboard.SmartBoardFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardActivity.SettingActivity;
import com.brabevel.smartboard.SmartBoardBean.DuoYinBean;
import com.brabevel.smartboard.SmartBoardBean.DuoYinBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardBean.NewWordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardNewPage.MainActivity;
import com.brabevel.smartboard.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DuoYinFragmentTest {
    /**
     * Set only by the download tests and null otherwise, which is why tearDown checks it before
     * stopping.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        NewWordBeanSqlUtil.getInstance().initDbHelp(app);
        DuoYinBeanSqlUtil.getInstance().initDbHelp(app);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 closes the listener at once, so the next test can bind its own server.
            server.stop(0);
        }
        System.clearProperty("smartboard.content.base");
    }

    /** Opens MainActivity and taps the 多音字 tab. */
    private Activity openTab() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.id_menu_duoyin).performClick();
        // Runs the queued main-thread work so the fragment switch and its first load finish before
        // the caller reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the grid cell of the word (the grid is shuffled) and returns the readings shown. */
    private String tap(Activity activity, String word) {
        GridView grid = activity.findViewById(R.id.id_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds a fresh cell for each position instead of reading the visible children, so
            // the search does not depend on layout; the header check below shows that a click on
            // such a cell still reaches the fragment.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.id_word)).getText().toString().equals(word)) {
                cell.performClick();
            }
        }
        // The header is looked up on the activity, not on the cell. If no cell matched, the header
        // keeps its previous word and the assertion fails.
        TextView header = activity.findViewById(R.id.id_word);
        assertEquals(word, header.getText().toString());
        return ((TextView) activity.findViewById(R.id.id_py)).getText().toString();
    }

    private static DuoYinBean bean(String word, String py1, String py2, String py3) {
        DuoYinBean bean = new DuoYinBean();
        bean.word = word;
        bean.py1 = py1;
        bean.py2 = py2;
        bean.py3 = py3;
        return bean;
    }

    @Test
    public void storedWordsShowAndTapsShowReadingsMenuOpensSettings() {
        // 长 stores 无 as its third reading, and the expected text below shows it left out. The
        // readings that remain are joined by a blank line, giving "cháng\n\nzhǎng".
        DuoYinBeanSqlUtil.getInstance().addList(Arrays.asList(
                bean("长", "cháng", "zhǎng", "无"), bean("和", "hé", "hè", "huó")));
        Activity activity = openTab();

        // Two stored rows give exactly two cells, so no downloaded data is mixed in.
        assertEquals(2, ((GridView) activity.findViewById(R.id.id_gridview)).getCount());
        assertEquals("cháng\n\nzhǎng", tap(activity, "长"));
        assertEquals("hé\n\nhè\n\nhuó", tap(activity, "和"));

        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyTableAsksToDownloadAndConfirmStoresThePack() throws Exception {
        // Grants the storage permissions before the download. The last case of
        // downloadErrorPathsToast skips this call and ends in the permission toast.
        TestSupport.setUpHost();
        server = TestSupport.startServer();
        Activity activity = openTab();
        // With the table empty, opening the tab raises a dialog whose message names 多音字.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("多音字"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GridView grid = activity.findViewById(R.id.id_gridview);
        // The download finishes off the main thread, so the looper is pumped until the grid has an
        // adapter.
        TestSupport.idleUntil(() -> grid.getAdapter() != null);
        // Eight cells come from the served pack, and each reading now carries an example word in
        // full-width brackets.
        assertEquals(8, grid.getCount());
        assertEquals("chà（差不多）\n\nchā（差别）\n\nchāi（出差）", tap(activity, "差"));
        assertEquals("xíng（行走）\n\nháng（银行）", tap(activity, "行"));
    }

    @Test
    public void downloadErrorPathsToast() throws Exception {
        // Nothing listens on loopback port 1, so the request fails and the network toast appears.
        System.setProperty("smartboard.content.base", "http://127.0.0.1:1/");
        confirmDownload();
        TestSupport.idleUntil(() -> "搜索失败,请检查网络是否连接".equals(ShadowToast.getTextOfLatestToast()));

        // A server over an empty folder answers but has no pack to serve, which gives the no-data
        // toast.
        File empty = Files.createTempDirectory("empty").toFile();
        empty.deleteOnExit();
        server = TestSupport.startServer(empty);
        confirmDownload();
        TestSupport.idleUntil(() -> "当前没有查询到数据".equals(ShadowToast.getTextOfLatestToast()));

        // The full data set is served again, but this test never called setUpHost, so storage
        // permission is missing and the permission toast appears.
        server.stop(0);
        server = TestSupport.startServer();
        confirmDownload();
        TestSupport.idleUntil(() -> "需要申请存储权限！".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void confirmDownload() {
        // Each call builds a new MainActivity. The table is still empty, so the download dialog
        // shows again, and its positive button starts the download.
        openTab();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
