/*
 * Exercises the idiom collection screen backed by ChengYuBeanSqlUtil. It covers the sample list
 * shown for a small store, the letter grid and per-letter rows for a larger one, and a row's
 * detail, voice and edit actions. It also covers the title-bar menu dialog, which either shows the
 * samples or downloads a pack from a local server. setUp initialises the database helper and
 * YYPerUtils with the test application before any activity is built. tearDown stops the server and
 * clears the content base property only when a test started one, and it drops the shared speech
 * engine.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBean;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardNewPage.SearchActivity;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

@RunWith(RobolectricTestRunner.class)
public class ChengYuActivityTest {
    private HttpServer server;

    @Before
    public void setUp() {
        TestSupport.setUpHost();
        Application app = RuntimeEnvironment.getApplication();
        ChengYuBeanSqlUtil.getInstance().initDbHelp(app);
        YYPerUtils.initContext(app);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
            System.clearProperty("smartboard.content.base");
        }
        TTSUtil.mTextToSpeech = null;
    }

    /**
     * Title-bar children are used by index: child 1 holds the count text, and child 2 opens the
     * menu dialog.
     */
    private static ViewGroup bar(ChengYuActivity a) {
        return a.findViewById(R.id.id_title_bar);
    }

    /**
     * Names are read by asking the adapter for every row view in turn, so the result follows the
     * adapter's current contents.
     */
    private static List<String> idioms(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.id_chengyu)).getText().toString());
        }
        return names;
    }

    private static View row(ListView list, int i) {
        // Each call builds a new row without a recycled view, so the returned row has its own
        // state to click and inspect.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void fewStoredShowsSamplesStoredOnceAndMenuDialogCancelShowsThem() {
        ActivityController<ChengYuActivity> c = Robolectric.buildActivity(ChengYuActivity.class).setup();
        ChengYuActivity a = c.get();
        ListView list = a.findViewById(R.id.id_listview);
        // With nothing stored beforehand, these five samples are listed and the menu mark shows
        // ss_down.
        assertEquals(Arrays.asList("按兵不动", "追风蹑景", "牛角挂书", "欧风墨雨", "刨根问底"), idioms(list));
        assertEquals(R.drawable.ss_down, shadowOf(bar(a).getChildAt(2).getBackground()).getCreatedFromResId());
        // Pausing and resuming must not store the samples again; the store holds exactly five
        // afterwards.
        c.pause().resume();
        assertEquals(5, ChengYuBeanSqlUtil.getInstance().searchAll().size());

        bar(a).getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListAdapter before = list.getAdapter();
        // Cancel replaces the adapter with a new one holding the five samples and closes the
        // dialog.
        dialog.findViewById(R.id.id_cancel).performClick();
        assertNotSame(before, list.getAdapter());
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void moreThanFiveShowsLettersRowsDetailVoiceAndEdit() {
        ChengYuBeanSqlUtil u = ChengYuBeanSqlUtil.getInstance();
        // Six idioms are stored before the activity starts, which makes the screen show the letter
        // grid instead of the samples.
        u.add(new ChengYuBean(null, "安然无恙", "【解释】：\n平安无事。", "古人见面常问无恙否。"));
        u.add(new ChengYuBean(null, "爱不释手", "【解释】：\n喜爱得舍不得放手。", "新增成语"));
        u.add(new ChengYuBean(null, "按图索骥", "【解释】：\n不详……", "无"));
        u.add(new ChengYuBean(null, "百发百中", "【解释】：\n每次都射中。", "无"));
        u.add(new ChengYuBean(null, "半途而废", "【解释】：\n做事有始无终。", "无"));
        u.add(new ChengYuBean(null, "不耻下问", "【解释】：\n乐于向不如自己的人请教。", "无"));
        ChengYuActivity a = Robolectric.buildActivity(ChengYuActivity.class).setup().get();
        ListView list = a.findViewById(R.id.id_listview);
        GridView grid = a.findViewById(R.id.id_gridview);
        TextView title = (TextView) bar(a).getChildAt(1);
        // The grid offers 23 letters and the title shows 3, while the list shows the two rows
        // checked below. The store still holds six, so opening added no samples.
        assertEquals(23, grid.getAdapter().getCount());
        assertEquals("3", title.getText().toString());
        List<String> rows = idioms(list);
        assertEquals(2, rows.size());
        assertEquals(true, rows.containsAll(Arrays.asList("安然无恙", "爱不释手")));
        assertEquals(6, u.searchAll().size());

        // Rows are found by name because the order within the list is not asserted.
        View story = row(list, rows.indexOf("安然无恙"));
        assertEquals(View.GONE, story.findViewById(R.id.id_edit).getVisibility());
        story.performClick();
        assertEquals(View.VISIBLE, story.findViewById(R.id.id_show_detail).getVisibility());
        // The detail joins the stored explanation and the story under a story heading, separated
        // by a blank line.
        assertEquals("【解释】：\n平安无事。\n\n【成语故事】：\n古人见面常问无恙否。",
                ((TextView) story.findViewById(R.id.id_detail)).getText().toString());
        story.findViewById(R.id.id_voice).performClick();
        // The spoken text puts the name between full stops, then the explanation, then the heading
        // and the story, with each part set off by 。.
        assertEquals("。安然无恙。【解释】：\n平安无事。。成语故事。古人见面常问无恙否。", spoken());

        // Edit starts SearchActivity with the idiom passed in the chengyu extra.
        row(list, rows.indexOf("爱不释手")).findViewById(R.id.id_edit).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("爱不释手", next.getStringExtra("chengyu"));

        // Grid position 4 is the letter e, where nothing is stored: the result is a toast, a title
        // of 0 and an empty list. Position 1 then brings back three rows.
        grid.getAdapter().getView(4, null, grid).performClick();
        assertEquals("未收藏到首字母为：e的成语！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", title.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("3", title.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void menuSureDownloadsPackAndShowsLetterA() throws Exception {
        // The server runs before the activity is built, so the menu's sure button has something to
        // download from.
        server = TestSupport.startServer();
        ChengYuActivity a = Robolectric.buildActivity(ChengYuActivity.class).setup().get();
        ListView list = a.findViewById(R.id.id_listview);
        TextView title = (TextView) bar(a).getChildAt(1);
        bar(a).getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sure).performClick();
        // The title change comes only after later work, so idleUntil keeps running until it reads
        // 3. By then the store holds 14 idioms.
        TestSupport.idleUntil(() -> "3".equals(title.getText().toString()));
        assertEquals(14, ChengYuBeanSqlUtil.getInstance().searchAll().size());
        List<String> rows = idioms(list);
        assertEquals(3, rows.size());
        assertEquals(true, rows.containsAll(Arrays.asList("爱不释手", "安居乐业", "按兵不动")));
        assertEquals(23, ((GridView) a.findViewById(R.id.id_gridview)).getAdapter().getCount());
    }
}
