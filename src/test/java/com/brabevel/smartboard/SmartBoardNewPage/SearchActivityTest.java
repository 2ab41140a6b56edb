/*
 * Tests SearchActivity against the idiom table. setUp binds the ChengYuBeanSqlUtil singleton to
 * the test application, and each test seeds rows, opens the screen and drives it by clicks. open
 * builds a fully set-up activity from a chengyu extra. The extra chooses the start mode: 空 opens
 * the query form, while the name of a stored idiom opens its edit panel with a 删除 action. confirm
 * presses the positive button of the newest dialog and drains the main looper.
 */
package com.brabevel.smartboard.SmartBoardNewPage;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBean;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBeanSqlUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Uses the same database as the activity, so the tests read back through it to check what the
     * screen saved, edited or deleted.
     */
    private final ChengYuBeanSqlUtil u = ChengYuBeanSqlUtil.getInstance();

    @Before
    public void setUp() {
        u.initDbHelp(RuntimeEnvironment.getApplication());
    }

    private static SearchActivity open(String chengyu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("chengyu", chengyu);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static String text(SearchActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work started by the dialog click is posted to the main looper, and without idling the
        // following assertions would still see the old screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFindsOrAddsIdiom() {
        u.add(new ChengYuBean(null, "画蛇添足", "【解释】：\n多此一举。", "楚国人比赛画蛇。"));
        SearchActivity a = open("空");
        TextView query = a.findViewById(R.id.id_text);
        View done = a.findViewById(R.id.id_done);
        // An empty query field gives the first validation toast.
        done.performClick();
        assertEquals("请输入查询的关键字！", ShadowToast.getTextOfLatestToast());
        // Five characters fail the four-character rule.
        query.setText("画蛇添足啊");
        done.performClick();
        assertEquals("请输入四字成语！", ShadowToast.getTextOfLatestToast());
        // A trailing full stop still finds 画蛇添足, so the punctuation is not counted toward the four
        // characters.
        query.setText("画蛇添足。");
        done.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_detail).getVisibility());
        // The detail view shows the stored detail, a blank line, the 【成语故事】 heading, and then the
        // story.
        assertEquals("【解释】：\n多此一举。\n\n【成语故事】\n楚国人比赛画蛇。", text(a, R.id.id_detail));

        query.setText("一心一意！");
        done.performClick();
        // An idiom that is not stored raises a dialog, and confirming it opens the add panel
        // titled with the query minus its exclamation mark.
        confirm();
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_show_add).getVisibility());
        assertEquals("一心一意", text(a, R.id.id_title));
        a.findViewById(R.id.id_save).performClick();
        assertEquals("请输入成语解释！", ShadowToast.getTextOfLatestToast());
        // A save with an empty explanation only toasts and writes no row.
        assertNull(u.searchOne("一心一意"));
        ((TextView) a.findViewById(R.id.id_edittext)).setText("专心致志。");
        a.findViewById(R.id.id_save).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.id_show_add).getVisibility());
        ChengYuBean saved = u.searchOne("一心一意");
        // The typed text is stored behind the 【解释】 heading, and the story is set to 新增成语.
        assertEquals("【解释】：\n专心致志。", saved.getDetail());
        assertEquals("新增成语", saved.getStory());
    }

    @Test
    public void storedIdiomIsEditedInPlaceAndDeleted() {
        u.add(new ChengYuBean(null, "半途而废", "【解释】：\n做事有始无终。", "无"));
        u.add(new ChengYuBean(null, "一心一意", "【解释】：\n专心。", "新增成语"));
        // The row id is kept so that the edit below can be shown to update this row rather than
        // add one.
        long id = u.searchOne("一心一意").getId();
        SearchActivity a = open("一心一意");
        ViewGroup bar = a.findViewById(R.id.id_title_bar);
        assertEquals("新增的成语", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("删除", ((TextView) bar.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_show_add).getVisibility());
        assertEquals("一心一意", text(a, R.id.id_title));
        // Edit mode fills the box with the stored detail, heading included, whereas the add flow
        // puts the heading in front on save.
        assertEquals("【解释】：\n专心。", text(a, R.id.id_edittext));

        ((TextView) a.findViewById(R.id.id_edittext)).setText("【解释】：\n全心全意。");
        a.findViewById(R.id.id_save).performClick();
        ChengYuBean edited = u.searchOne("一心一意");
        // The same id and still two rows mean that a save in edit mode updates the existing row.
        assertEquals(id, (long) edited.getId());
        assertEquals("【解释】：\n全心全意。", edited.getDetail());
        assertEquals(2, u.searchAll().size());
        assertEquals("成语查询", ((TextView) bar.getChildAt(1)).getText().toString());
        // the 删除 mark is hidden and takes no tap
        assertFalse(bar.getChildAt(2).isShown());
        // back in query mode, an idiom added next is a new row
        ((TextView) a.findViewById(R.id.id_text)).setText("三心二意");
        a.findViewById(R.id.id_done).performClick();
        confirm();
        ((TextView) a.findViewById(R.id.id_edittext)).setText("不专一。");
        a.findViewById(R.id.id_save).performClick();
        // The earlier edit is unchanged and the count rises to three, so edit mode did not carry
        // over into this save.
        assertEquals("【解释】：\n全心全意。", u.searchOne("一心一意").getDetail());
        assertEquals(3, u.searchAll().size());

        // A fresh activity on the same idiom is needed, because the first one left edit mode and
        // hid its delete action.
        bar = open("一心一意").findViewById(R.id.id_title_bar);
        bar.getChildAt(2).performClick();
        confirm();
        assertEquals("成语已删除！", ShadowToast.getTextOfLatestToast());
        assertNull(u.searchOne("一心一意"));
        assertEquals(2, u.searchAll().size());
    }
}
