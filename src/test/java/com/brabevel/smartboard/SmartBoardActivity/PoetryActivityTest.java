/*
 * Drives the poem screen under Robolectric and checks five things: the built-in poem and its four
 * tabs, spoken reading and character taps, downloading and picking stored poems, the share gate
 * for members and non-members, and the falling-snow view. Each test starts the activity through
 * start(), which runs the lifecycle and drains the main looper. It then acts through helpers that
 * click or press a dialog button and idle the looper, so posted work has run before each
 * assertion. setUp opens the poem database and a local content server. tearDown stops the server
 * and resets the static membership, ad, handler and speech fields the tests change.
 */
package com.brabevel.smartboard.SmartBoardActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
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
import com.brabevel.smartboard.SmartBoardBean.PoetryDataBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardUtils.HandlerUtil;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.TestSupport;
import com.brabevel.smartboard.wxapi.PayVIPActivity;
import com.brabevel.smartboard.wxapi.TestVip;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

/**
 * Native graphics mode gives real text layout and real drawing, which tapCharacter's glyph
 * positions and flakePixels' pixel counts both depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoetryActivityTest {
    /**
     * Local content server started in setUp for each test and stopped in tearDown with a
     * zero-second delay.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUpHost();
        Application app = RuntimeEnvironment.getApplication();
        // what MyApp.init() does for this screen once the user has consented
        PoetryDataBeanSqlUtil.getInstance().initDbHelp(app);
        YYPerUtils.initContext(app);
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // The statics reset below outlive one activity, so a flag left set here would change what
        // the next test sees.
        server.stop(0);
        TestVip.set(false);
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        HandlerUtil.stop();
        TTSUtil.mTextToSpeech = null;
    }

    @Test
    public void builtInPoemTabsReadingAndCharacterTap() {
        PoetryActivity activity = start().get();
        assertEquals("古朗月行", text(activity, R.id.id_title));
        assertEquals("李白", text(activity, R.id.id_author));
        assertTrue(text(activity, R.id.id_detail).startsWith("小时不识月，"));

        // Each tab rewrites the author and detail views in place: on the notes tab the author slot
        // holds the tab name, and the main-text tab restores the dynasty-and-author line.
        click(activity, R.id.id_zhushi);
        assertEquals("注释", text(activity, R.id.id_author));
        assertTrue(text(activity, R.id.id_detail).startsWith("呼作：称为。"));
        click(activity, R.id.id_yiwen);
        assertTrue(text(activity, R.id.id_detail).startsWith("小时候不认识月亮"));
        click(activity, R.id.id_shangxi);
        assertTrue(text(activity, R.id.id_detail).startsWith("这是一首乐府诗。"));
        click(activity, R.id.id_zhengwen);
        assertEquals("唐代·李白", text(activity, R.id.id_author));

        // Reading joins title, author line and body with a full stop, as the spoken prefix shows.
        click(activity, R.id.id_voice);
        assertTrue(spoken().startsWith("古朗月行。唐代·李白。小时不识月，"));

        TextView title = activity.findViewById(R.id.id_title);
        // Index 2 is the title's third character; the answer is a toast of the character with its
        // pinyin, then the character spoken on its own.
        tapCharacter(title, 2);
        assertEquals("月：yuè", ShadowToast.getTextOfLatestToast());
        assertEquals("月", spoken());
        // a tap outside every character leaves no selection: nothing is read
        ShadowToast.reset();
        // With no selection left in the text, a click has no character to read, so no toast
        // appears.
        Selection.removeSelection((Spannable) title.getText());
        title.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        // nothing stored: the menu asks to download; 取消 leaves the poem
        menu(activity);
        // No poem pack is stored yet, so the menu opens the storage-permission question instead of
        // a list.
        assertEquals("下载资源包需要申请存储权限，是否继续？", shadowOf(latestAlert()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("古朗月行", text(activity, R.id.id_title));
    }

    @Test
    public void downloadedPoemsShowAndTheMenuListsThem() throws Exception {
        PoetryActivity activity = start().get();
        // storage not granted: 确定 asks for it from this screen
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(TestSupport.STORAGE);
        menu(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertArrayEquals(TestSupport.STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric records a permission request as a started activity with the
        // request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("需要申请存储权限！", ShadowToast.getTextOfLatestToast());
        // Once storage is granted, the second confirm downloads the pack, and the title leaving
        // the built-in poem shows that the download finished.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(TestSupport.STORAGE);
        menu(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idleUntil(() -> !"古朗月行".equals(text(activity, R.id.id_title)));
        // The served pack holds three poems, and the one shown must be among them.
        assertEquals(3, PoetryDataBeanSqlUtil.getInstance().searchAll().size());
        assertTrue(Arrays.asList("静夜思", "春晓", "登鹳雀楼").contains(text(activity, R.id.id_title)));

        // later starts show a stored poem, the last one too; the menu lists them all
        PoetryActivity again = null;
        // Starts may show any stored poem, so the loop retries up to 30 times until the last one
        // appears and checks on each start that only stored poems are shown.
        for (int i = 0; i < 30 && (again == null || !"登鹳雀楼".equals(text(again, R.id.id_title))); i++) {
            again = start().get();
            assertTrue(Arrays.asList("静夜思", "春晓", "登鹳雀楼").contains(text(again, R.id.id_title)));
        }
        assertEquals("登鹳雀楼", text(again, R.id.id_title));
        menu(again);
        AlertDialog list = latestAlert();
        // The list labels read title·dynasty·author in stored order.
        String[] items = new String[list.getListView().getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.getListView().getAdapter().getItem(i).toString();
        }
        assertArrayEquals(new String[]{"静夜思·唐·李白", "春晓·唐·孟浩然", "登鹳雀楼·唐·王之涣"}, items);

        // non-VIP: the ad notice for three seconds, then one ad, then the pick shows
        shadowOf(list).clickOnItem(2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof XDialog && ShadowDialog.getLatestDialog().isShowing());
        // Advancing the fake clock by three seconds runs the delayed dismissal of the notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The picked poem replaces the current one only after the ad screen reports back.
        finishAd(again);
        assertEquals("登鹳雀楼", text(again, R.id.id_title));
        assertEquals("唐·王之涣", text(again, R.id.id_author));
        click(again, R.id.id_yiwen);
        assertTrue(text(again, R.id.id_detail).startsWith("太阳靠着西山"));

        // after that one ad, picks switch at once
        menu(again);
        shadowOf(latestAlert()).clickOnItem(0);
        assertEquals("静夜思", text(again, R.id.id_title));
        // No ad screen is queued for this second pick.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void shareOffersMembershipOrAnAdThenTheChooser() throws Exception {
        PoetryActivity activity = start().get();
        // Without membership, sharing asks first; the positive button opens the payment screen.
        click(activity, R.id.id_share);
        assertEquals("您还不是会员，是否要解锁分享功能？", shadowOf(latestAlert()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PayVIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.id_share);
        // The negative button unlocks through an ad, and the chooser follows once the ad finishes.
        press(DialogInterface.BUTTON_NEGATIVE);
        finishAd(activity);
        assertShared(activity);

        // no network: 广告解锁 only says so
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail, so no ad screen starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(activity, R.id.id_share);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("请检查网络是否连接！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a member shares at once
        TestVip.set(true);
        click(activity, R.id.id_share);
        assertShared(activity);
    }

    @Test
    public void snowFallsAndStopsOnPause() {
        ActivityController<PoetryActivity> controller = start();
        View snow = controller.get().findViewById(R.id.snow_fly);
        // The page background colour is the baseline: any pixel that differs after the snow view
        // is drawn counts as part of a flake.
        int page = ((ColorDrawable) controller.get().findViewById(R.id.id_main).getBackground()).getColor();
        // Before the looper runs any timed frames, the snow view draws nothing.
        assertEquals(0, flakePixels(snow, page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(flakePixels(snow, page) > 0);
        // Pausing stops the fall, and one second later the view draws nothing again.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, flakePixels(snow, page));
    }

    /**
     * setup() runs create, start, post-create, resume and visible; the idle then runs whatever the
     * activity posted during them.
     */
    private static ActivityController<PoetryActivity> start() {
        ActivityController<PoetryActivity> controller = Robolectric.buildActivity(PoetryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets handlers that post to the main looper finish before the caller
     * asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Child 2 of the title bar is the menu button; no idle follows, because the dialog it opens is
     * read straight away.
     */
    private static void menu(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    /**
     * The cast fails if the newest dialog is not an android.app.AlertDialog, for example while the
     * ad notice dialog is on top.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(int button) {
        latestAlert().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The speech engine reports ready (the host's part), then what it was asked to say. */

    /** A finger down and up on the right half of the character at index of the view's text. */
    private static void tapCharacter(TextView view, int index) {
        // Layout coordinates leave out the view's padding, so the total padding is added to both x
        // and y.
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(index);
        // x lies three quarters of the way from the character's left edge to the next character's
        // start: with edges at 40 and 60 it is (40 + 180) / 4 = 55. index + 1 may equal the text
        // length.
        float x = view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(index) + 3 * layout.getPrimaryHorizontal(index + 1)) / 4;
        // y is the vertical middle of the line holding the character.
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // The down and up events are 50 ms apart, so the pair counts as a short tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the ad screen ADSDK opens, lets it hand its result back, and idles. */
    @SuppressWarnings("unchecked")
    private static void finishAd(Activity activity) throws Exception {
        // peek leaves the queued intent in place for the next line, which removes it with get.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertTrue(ad.getComponent().getClassName().contains("RewardVideoActivity"));
        // The ad activity is loaded by name from the intent and run through its lifecycle with
        // that same intent, so it can deliver its result.
        Robolectric.buildActivity((Class<Activity>) Class.forName(ad.getComponent().getClassName()), ad).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShared(Activity activity) {
        // The chooser wraps the send intent in EXTRA_INTENT; its text is title, author and body
        // separated by blank lines.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("古朗月行\n\n李白\n\n小时不识月，"));
    }

    /** The pixels that the view changes when it is drawn over the page's colour. */
    private static int flakePixels(View view, int page) {
        // The bitmap matches the view's size, so a view that has not been laid out (width or
        // height 0) makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(page);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Every pixel that differs from the page colour counts once, whatever its colour.
                count += bitmap.getPixel(x, y) != page ? 1 : 0;
            }
        }
        return count;
    }
}
