/*
 * Robolectric tests of PoetryActivity, using native graphics so text layout gives real glyph
 * positions. The first test uses the built-in poem: a tapped title character is toasted and
 * spoken, tabs swap the author and detail text, the voice button reads the poem, and the menu asks
 * for download permission. The other two check that a later pick or a share shows a member notice
 * and waits for an ad, and that ADSDK.mIsGDT skips the notice. tearDown clears the static ad,
 * handler and speech state.
 */
package com.brabevel.smartboard.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBean;
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoetryActivityTest {
    private PoetryActivity a;

    @Before
    public void setUp() {
        // what MyApp.init() does for this screen
        PoetryDataBeanSqlUtil.getInstance().initDbHelp(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        // Static handler and speech state is cleared so it cannot carry into the next test.
        HandlerUtil.stop();
        TTSUtil.mTextToSpeech = null;
    }

    @Test
    public void builtInPoemTabsPinyinReadingAndDownloadPrompt() {
        // With nothing stored, the screen opens on the built-in poem.
        start();
        assertEquals("古朗月行", text(R.id.id_title));
        // a finger on the right part of 月 (the link nearest the touch wins)
        TextView title = a.findViewById(R.id.id_title);
        Layout layout = title.getLayout();
        // x lies three quarters of the way from character 2 to character 3, inside 月 near its
        // right edge. For example, starts at 40 and 60 give (40 + 180) / 4 = 55.
        float x = (layout.getPrimaryHorizontal(2) + 3 * layout.getPrimaryHorizontal(3)) / 4;
        float y = layout.getLineBottom(0) / 2f;
        long now = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // The toast pairs the character with its toned pinyin, and the same character is spoken.
        assertEquals("月：yuè", ShadowToast.getTextOfLatestToast());
        assertEquals("月", spoken());
        // a tap outside every character leaves no selection: nothing is read
        ShadowToast.reset();
        Selection.removeSelection((Spannable) title.getText());
        title.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        int[] tabs = {R.id.id_zhushi, R.id.id_yiwen, R.id.id_shangxi, R.id.id_zhengwen};
        // Expected openings of author plus detail text for each tab, in tab order; the last tab
        // returns to the poem body.
        String[] heads = {"注释呼作：称为。", "译文小时候不认识月亮", "赏析这是一首乐府诗。", "唐代·李白小时不识月，"};
        for (int i = 0; i < 4; i++) {
            click(tabs[i]);
            assertTrue((text(R.id.id_author) + text(R.id.id_detail)).startsWith(heads[i]));
        }
        click(R.id.id_voice);
        // The reading joins title, author line and body with 。 between them.
        assertTrue(spoken().startsWith("古朗月行。唐代·李白。小时不识月，"));

        menu();
        assertEquals("下载资源包需要权限，是否申请？", shadowOf(alert()).getTitle().toString());
    }

    @Test
    public void pickNumberedAdRandWaitsForAnAdUnlessReviewMode() throws Exception {
        PoetryDataBeanSqlUtil.getInstance().addList(Arrays.asList(poem("甲"), poem("乙")));
        // either stored poem can open the screen, the second one too
        for (int i = 0; i < 20 && (a == null || !"乙".equals(text(R.id.id_title))); i++) {
            start();
        }
        assertEquals("乙", text(R.id.id_title));
        // Picks alternate, starting with 乙. If the notice comes at pick 4, pick 3's 乙 is still
        // shown; after the ad, pick 4's item 0, 甲, is applied.
        int pick = pickUntilNotice();
        assertTrue(pick >= 2 && pick <= 6);
        assertEquals(pick % 2 == 0 ? "乙" : "甲", text(R.id.id_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        finishAd();
        assertEquals(pick % 2 == 0 ? "甲" : "乙", text(R.id.id_title));

        // In review mode all six picks go through, with no notice and no ad screen.
        ADSDK.mIsGDT = true;
        start();
        assertEquals(7, pickUntilNotice());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareAtOnceInReviewModeOtherwiseNoticeThenAdThenChooser() throws Exception {
        start();
        click(R.id.id_share);
        assertEquals("您还不是会员，广告后即可使用分享功能哦！", ShadowToast.getTextOfLatestToast());
        // No chooser yet, because sharing waits for the ad to finish.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        finishAd();
        assertShared();

        // Review mode hides the share button, yet a direct click still shares at once.
        ADSDK.mIsGDT = true;
        start();
        assertEquals(View.GONE, a.findViewById(R.id.id_share).getVisibility());
        click(R.id.id_share);
        assertShared();
    }

    private static PoetryDataBean poem(String title) {
        PoetryDataBean bean = new PoetryDataBean();
        bean.title = title;
        bean.time = "唐";
        // Only title differs between the two poems, so the title alone tells them apart.
        bean.author = bean.detail = bean.zhushi = bean.yiwen = bean.shangxi = "李白";
        return bean;
    }

    private void start() {
        a = Robolectric.buildActivity(PoetryActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A ButterKnife click, then the main looper runs, which lets the next click through. */
    private void click(int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the title bar's third child, which in these tests opens the poem list or the download
     * prompt dialog.
     */
    private void menu() {
        ((ViewGroup) a.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    /** Picks 乙, 甲, 乙, ...; returns the number of the first pick held behind the ad notice, 7 if none. */
    private int pickUntilNotice() {
        // Clearing toasts first stops an earlier notice from matching.
        ShadowToast.reset();
        for (int pick = 1; pick <= 6; pick++) {
            menu();
            // Item pick % 2 alternates 1, 0, 1, and so on; item 1 is 乙 and item 0 is 甲.
            shadowOf(alert()).clickOnItem(pick % 2);
            ShadowLooper.idleMainLooper();
            if ("您还不是会员，广告后即可解锁全部诗词学习哦！".equals(ShadowToast.getTextOfLatestToast())) {
                return pick;
            }
            assertEquals(pick % 2 == 0 ? "甲" : "乙", text(R.id.id_title));
        }
        return 7;
    }

    private static AlertDialog alert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The host's speech engine reports ready; what it was told to say. */

    /** Waits for the ad screen ADSDK opens and lets it hand its result back. */
    @SuppressWarnings("unchecked")
    private void finishAd() throws Exception {
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent ad = shadowOf(a).getNextStartedActivity();
        // The class is read from the started intent, so whichever ad activity ADSDK chose is the
        // one that runs.
        Robolectric.buildActivity((Class<Activity>) Class.forName(ad.getComponent().getClassName()), ad).setup();
        ShadowLooper.idleMainLooper();
    }

    private void assertShared() {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the text intent, whose text starts with title, author and first line
        // separated by blank lines.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("古朗月行\n\n李白\n\n小时不识月，"));
    }
}
