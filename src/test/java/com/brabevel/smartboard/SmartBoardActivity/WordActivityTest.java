/*
 * Checks the English word screen: the 26-letter grid with its paging dialog and alphabet song,
 * topic words taken from the local database, and the download path for a topic with no stored
 * words. Every MediaPlayer created is recorded through a shadow create listener, so the newest
 * player is the last in players. Topics are chosen through the title-bar menu by their position in
 * a fixed list. Membership stays on for each test, and tearDown stops media, the content server
 * and the content-base system property.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.smartboard.AD.MyApp;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.WordBean;
import com.brabevel.smartboard.SmartBoardBean.WordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardUtils.MediaUtils;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.smartboard.wxapi.TestVip;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shadows in creation order; the last entry is the player started most recently.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private HttpServer server;
    private WordActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUpHost();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((MyApp) RuntimeEnvironment.getApplication()).init();
        // Membership is on for every test here and is turned off again in tearDown.
        TestVip.set(true);
    }

    @After
    public void tearDown() {
        TestVip.set(false);
        MediaUtils.stop();
        if (server != null) {
            server.stop(0);
        }
        // Clears the smartboard.content.base system property so a later test does not inherit it.
        System.clearProperty("smartboard.content.base");
    }

    private void open() {
        activity = Robolectric.buildActivity(WordActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GridView grid() {
        return activity.findViewById(R.id.id_gridview);
    }

    /**
     * Child 1 of the title bar is the title text, and child 2 is the menu button.
     */
    private TextView titleBar(int child) {
        return (TextView) ((TitleBarView) activity.findViewById(R.id.id_title_bar)).getChildAt(child);
    }

    /** The speech engine reports ready (the host's part), then what it was asked to say. */

    private void chooseTopic(String topic) {
        titleBar(2).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list must match the menu's order; for an unknown topic indexOf gives -1, and
        // getItem(-1) fails before any click.
        int position = Arrays.asList(new String[]{"26个英文字母", "动物类", "食物类", "水果蔬菜", "数字类", "颜色类", "人物称谓",
                "交通工具", "日常用品", "时间类", "天气类", "体育运动", "人体结构", "国家城市类"}).indexOf(topic);
        assertEquals(topic, menu.getListView().getAdapter().getItem(position));
        // performItemClick with a null view runs the list's item listener directly.
        menu.getListView().performItemClick(null, position, position);
        idle();
    }

    private void assertLetter(ImageView img, int drawable, int sound) {
        assertEquals(drawable, shadowOf(img.getDrawable()).getCreatedFromResId());
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(sound, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void lettersDialogPagesWithinAToZAndSongStartsAndStops() {
        open();
        // With no topic chosen, the grid holds one cell for each of the 26 letters.
        assertEquals(26, grid().getAdapter().getCount());
        grid().getChildAt(0).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView img = dialog.findViewById(R.id.id_img);
        assertLetter(img, R.drawable.a, R.raw.aa);

        // Going up from the first letter speaks a notice and leaves the image on a.
        dialog.findViewById(R.id.id_up).performClick();
        idle();
        assertEquals("这是第一个字母", spoken());
        assertEquals(R.drawable.a, shadowOf(img.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.id_next).performClick();
        idle();
        assertLetter(img, R.drawable.b, R.raw.bb);
        // Starting from b at index 1, 24 more steps reach index 25, which is z.
        for (int i = 0; i < 24; i++) {
            dialog.findViewById(R.id.id_next).performClick();
        }
        idle();
        assertLetter(img, R.drawable.z, R.raw.zz);
        // Going past z only speaks a notice.
        dialog.findViewById(R.id.id_next).performClick();
        idle();
        assertEquals("这已经是最后一个字母了", spoken());
        dialog.findViewById(R.id.id_up).performClick();
        idle();
        assertLetter(img, R.drawable.y, R.raw.yy);

        // Closing the dialog must release the player that is playing, which the END state shows.
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        dialog.findViewById(R.id.id_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());

        View start = activity.findViewById(R.id.id_start);
        View stop = activity.findViewById(R.id.id_stop);
        // The song toggles the two buttons: start hides itself while the song plays, and stop ends
        // the player and shows start again.
        start.performClick();
        ShadowMediaPlayer song = players.get(players.size() - 1);
        assertEquals(R.raw.abc, song.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, song.getState());
        assertEquals(View.GONE, start.getVisibility());
        stop.performClick();
        assertEquals(ShadowMediaPlayer.State.END, song.getState());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void topicShowsItsStoredWordsSpeaksThemAndEmptyTopicAsksToDownload() {
        WordBean cat = new WordBean();
        cat.type = "动物类";
        cat.english = "cat";
        cat.chinese = "猫";
        WordBean red = new WordBean();
        red.type = "颜色类";
        red.english = "red";
        red.chinese = "红色";
        // Only cat belongs to the animals topic, so that topic shows a single cell.
        WordBeanSqlUtil.getInstance().addList(Arrays.asList(cat, red));
        open();

        chooseTopic("动物类");
        assertEquals(1, grid().getAdapter().getCount());
        assertEquals("动物类：1", titleBar(1).getText().toString());
        View row = grid().getChildAt(0);
        assertEquals("cat", ((TextView) row.findViewById(R.id.id_english)).getText().toString());
        // Clicking a word reveals its Chinese, speaks the English at once and speaks the Chinese
        // 1.5 seconds later.
        row.performClick();
        idle();
        assertEquals("猫", ((TextView) row.findViewById(R.id.id_chinese)).getText().toString());
        assertEquals("cat", spoken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("猫", spoken());

        // The food topic has no stored words, so a download dialog opens over an empty grid;
        // cancelling returns to the letters.
        chooseTopic("食物类");
        Dialog down = ShadowDialog.getLatestDialog();
        assertTrue(down.isShowing());
        assertEquals(0, grid().getAdapter().getCount());
        down.findViewById(R.id.id_cancel).performClick();
        idle();
        assertFalse(down.isShowing());
        assertEquals(26, grid().getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_start).getVisibility());
    }

    @Test
    public void emptyTopicDownloadsItsWordsFromTheContentServer() throws Exception {
        server = TestSupport.startServer();
        open();
        chooseTopic("水果蔬菜");
        // The served fruit-and-vegetable pack holds four words, and the grid is polled until all
        // of them appear.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sure).performClick();
        TestSupport.idleUntil(() -> grid().getAdapter().getCount() == 4);
        idle();
        assertEquals("水果蔬菜：4", titleBar(1).getText().toString());
        assertEquals("apple", ((TextView) grid().getChildAt(0).findViewById(R.id.id_english)).getText().toString());
    }

    @Test
    public void downloadFailuresShowTheirNoticeAndFallBackToLetters() throws Exception {
        open();
        // The server is started and then stopped, so the fetch fails and the network notice shows.
        server = TestSupport.startServer(tmp.getRoot());
        server.stop(0);
        server = null;
        download("搜索失败,请检查网络是否连接");
        assertEquals(26, grid().getAdapter().getCount());

        // An empty english_word folder under the served root gives a fetch that finds no data.
        tmp.newFolder("english_word");
        server = TestSupport.startServer(tmp.getRoot());
        download("当前没有查询到数据");
        server.stop(0);

        server = TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // With storage denied, the fetched pack cannot be saved, so nothing is stored for the
        // topic.
        shadowOf(app).denyPermissions(TestSupport.STORAGE);
        download("资源包下载失败！");
        assertEquals(26, grid().getAdapter().getCount());
        assertEquals(0, WordBeanSqlUtil.getInstance().searchListType("动物类").size());
    }

    /**
     * Chooses animals, confirms the download and waits until the given notice has been toasted.
     */
    private void download(String notice) throws InterruptedException {
        chooseTopic("动物类");
        ShadowDialog.getLatestDialog().findViewById(R.id.id_sure).performClick();
        TestSupport.idleUntil(() -> ShadowToast.showedToast(notice));
    }
}
