/*
 * Robolectric test of SearchActivity against the idiom table, driven by typing into the search box
 * and clicking. It covers the empty and non-four-character warnings and a found idiom. It also
 * covers adding an unknown idiom after a confirm dialog, edit mode for a stored idiom, where save
 * keeps the row id, and deleting through the title-bar 删除 after confirmation.
 */
package com.brabevel.smartboard.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBean;
import com.brabevel.smartboard.SmartBoardBean.ChengYuBeanSqlUtil;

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
    private final ChengYuBeanSqlUtil db = ChengYuBeanSqlUtil.getInstance();
    private SearchActivity a;

    @Test
    public void searchAddEditAndDeleteThroughButterKnifeClicks() {
        // The database must be opened on this test's application before add can write.
        db.initDbHelp(RuntimeEnvironment.getApplication());
        db.add(new ChengYuBean(null, "画蛇添足", "【解释】：\n多此一举。", "楚国人比赛画蛇。"));
        open("空");
        search(" ");
        assertEquals("请输入查询的关键字！", ShadowToast.getTextOfLatestToast());
        // Five characters are refused, yet the idiom followed by ！ is found, so the trailing mark
        // does not count.
        search("画蛇添足啊");
        assertEquals("请输入四字成语！", ShadowToast.getTextOfLatestToast());
        search("画蛇添足！");
        // Shows the explanation, a blank line, the story heading and then the story.
        assertEquals("【解释】：\n多此一举。\n\n【成语故事】\n楚国人比赛画蛇。", text(R.id.id_detail));

        search("一心一意。");
        // Confirming the not-found dialog starts adding that idiom, with the trailing 。 dropped
        // from its title.
        confirm();
        assertEquals("一心一意", text(R.id.id_title));
        click(R.id.id_save);
        assertEquals("请输入成语解释！", ShadowToast.getTextOfLatestToast());
        assertNull(db.searchOne("一心一意"));
        ((TextView) a.findViewById(R.id.id_edittext)).setText("专心。");
        click(R.id.id_save);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        long id = db.searchOne("一心一意").getId();
        // A new entry's explanation is stored after a 【解释】： heading and a line break.
        assertEquals("【解释】：\n专心。", db.searchOne("一心一意").getDetail());

        // opened for a stored idiom: edit mode; save overwrites its row, 删除 deletes it
        open("一心一意");
        ViewGroup bar = a.findViewById(R.id.id_title_bar);
        assertEquals("删除", ((TextView) bar.getChildAt(2)).getText().toString());
        ((TextView) a.findViewById(R.id.id_edittext)).setText("全心全意。");
        click(R.id.id_save);
        // Edit-mode save keeps the row id and stores the text as typed, then returns the screen to
        // search.
        assertEquals(id, (long) db.searchOne("一心一意").getId());
        assertEquals("全心全意。", db.searchOne("一心一意").getDetail());
        assertEquals("成语查询", ((TextView) bar.getChildAt(1)).getText().toString());
        // the 删除 mark is hidden and takes no tap
        assertFalse(bar.getChildAt(2).isShown());
        search("三心二意");
        confirm();
        ((TextView) a.findViewById(R.id.id_edittext)).setText("不专一。");
        click(R.id.id_save);
        // Adding 三心二意 leaves the earlier idiom untouched.
        assertEquals("全心全意。", db.searchOne("一心一意").getDetail());
        open("一心一意");
        bar = a.findViewById(R.id.id_title_bar);
        bar.getChildAt(2).performClick();
        confirm();
        assertEquals("成语已删除！", ShadowToast.getTextOfLatestToast());
        assertNull(db.searchOne("一心一意"));
    }

    private void open(String chengyu) {
        // A stored idiom in the chengyu extra opens edit mode; anything else opens plain search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("chengyu", chengyu);
        a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A ButterKnife click, then the main looper runs, which lets the next click through. */
    private void click(int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void search(String query) {
        ((TextView) a.findViewById(R.id.id_text)).setText(query);
        click(R.id.id_done);
    }

    /**
     * Presses the latest dialog's positive button, then runs the looper so its handler takes
     * effect.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
