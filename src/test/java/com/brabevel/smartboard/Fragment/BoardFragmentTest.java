/*
 * Hosts BoardFragment in a bare AppCompatActivity and drives its title-bar marks, text entry,
 * tap-to-read, read-aloud, clearing, picture recognition and the like mark's ad. host() builds a
 * fresh activity and commits the fragment synchronously. click and press run the main looper after
 * each tap, so posted work finishes before the checks. mark reads a title-bar child by index, and
 * res gives the drawable resource its background came from; the tests use these to observe the
 * play, play2, zan and emty states. tearDown resets the static ADSDK and TTSUtil fields and stops
 * any server a test started.
 */
package com.brabevel.smartboard.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.smartboard.AD.ADSDK;
import com.brabevel.smartboard.AD.GDT.GdtRewardVideoActivity;
import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

@RunWith(RobolectricTestRunner.class)
public class BoardFragmentTest {
    /**
     * This is the toast text expected after every recognition attempt on a picture, from the
     * camera or the album.
     */
    private static final String OCR = "（此处没有文字识别引擎，未识别到文字）";
    private ActivityController<AppCompatActivity> host;
    private AppCompatActivity activity;
    private View root;
    private HttpServer server;

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    @After
    public void tearDown() {
        ADSDK.mIsGDT = false;
        ADSDK.mOnADResultListener = null;
        TTSUtil.mTextToSpeech = null;
        if (server != null) {
            server.stop(0);
        }
    }

    private void host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = host.get();
        BoardFragment fragment = new BoardFragment(activity);
        // commitNow attaches the fragment before returning, so getView on the next line already
        // has the inflated layout.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView mark(int index) {
        return (TextView) ((ViewGroup) root.findViewById(R.id.id_title_bar)).getChildAt(index);
    }

    private static int res(View view) {
        // Returns the resource id the background drawable was created from, so checks can compare
        // it with R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The speech engine reports ready, as a phone's does; then what it was asked to say. */

    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Running the looper after the dialog button lets whatever that button's handler posts
        // finish before the caller checks the result.
        idle();
    }

    @Test
    public void typedTextIsTappableReadAloudAndCleared() {
        host();
        EditText edit = root.findViewById(R.id.id_edittext);
        TextView detail = root.findViewById(R.id.id_detail);
        // With an empty box, both done and the play mark refuse with a toast instead of switching
        // the layout.
        click(R.id.id_done);
        assertEquals("请先录入您要点读的文本！", ShadowToast.getTextOfLatestToast());
        mark(2).performClick();
        assertEquals("请先使用文字识别导入文字！", ShadowToast.getTextOfLatestToast());

        edit.setText("你好，");
        click(R.id.id_done);
        assertEquals("你好，", detail.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_scrollview).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.id_ocr).getVisibility());
        assertEquals(R.drawable.play, res(mark(2)));

        // Selecting 0..1 stands in for a tap on the first character. The click shows that
        // character with its pinyin in a toast and speaks it.
        Selection.setSelection((Spannable) detail.getText(), 0, 1);
        detail.performClick();
        assertEquals("你：nǐ", ShadowToast.getTextOfLatestToast());
        assertEquals("你", spoken());
        // The engine used for the single character is kept, so the full read later can be shown to
        // shut it down.
        TextToSpeech slow = TTSUtil.mTextToSpeech;
        // Resetting the toasts lets the null check below prove that neither selecting the comma at
        // 2..3 nor having no selection shows a toast.
        ShadowToast.reset();
        Selection.setSelection((Spannable) detail.getText(), 2, 3);
        detail.performClick();
        // a tap outside every character leaves no selection
        Selection.removeSelection((Spannable) detail.getText());
        detail.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Play reads the whole text, shuts down the earlier engine and switches the mark to play2.
        // A second tap stops the new engine and restores play.
        mark(2).performClick();
        assertEquals("你好，", spoken());
        assertTrue(shadowOf(slow).isShutdown());
        assertEquals(R.drawable.play2, res(mark(2)));
        mark(2).performClick();
        assertTrue(shadowOf(TTSUtil.mTextToSpeech).isStopped());
        assertEquals(R.drawable.play, res(mark(2)));

        click(R.id.id_clear);
        // Confirming the clear dialog empties both fields, hides the scroll view, shows the OCR
        // button again and blanks the play mark.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", detail.getText().toString());
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.id_scrollview).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_ocr).getVisibility());
        assertEquals(R.drawable.emty, res(mark(2)));
    }

    @Test
    public void ocrFromCameraOrAlbumShowsAFailedRecognitionAndKeepsTheText() throws Exception {
        host();
        EditText edit = root.findViewById(R.id.id_edittext);
        edit.setText("甲");
        // No picture anywhere: camera and album hand back nothing.
        click(R.id.id_ocr);
        // Positive opens the camera path and negative the album path. With no picture on the
        // device, neither changes the typed text.
        press(DialogInterface.BUTTON_POSITIVE);
        click(R.id.id_ocr);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("甲", edit.getText().toString());

        // A picture placed in DCIM/Camera gives the camera path something to return. Its bytes are
        // written from the embedded encoded string.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        Files.write(new File(dir, "page.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        click(R.id.id_ocr);
        press(DialogInterface.BUTTON_POSITIVE);
        // the engine recognises nothing: its notice shows as an error, and the text and bars stay
        assertEquals(OCR, ShadowToast.getTextOfLatestToast());
        assertEquals("甲", edit.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.id_check).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_ocr).getVisibility());

        ShadowToast.reset();
        click(R.id.id_ocr);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The album path now shows a chooser. Picking its first item leads to the same
        // failed-recognition toast, and the text is kept.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser).clickOnItem(0);
        idle();
        assertEquals(OCR, ShadowToast.getTextOfLatestToast());
        assertEquals("甲", edit.getText().toString());

        // a rotation: the system builds the fragment again through its no-argument constructor
        host.recreate();
        // The fragment is looked up afresh because the old root belongs to the destroyed activity.
        root = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        click(R.id.id_ocr);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void likeMarkShowsAnAdThenBlanksAndIsHiddenInReviewMode() throws Exception {
        // The local server is started before host(), so it is already running when the like mark
        // is tapped.
        server = TestSupport.startServer();
        host();
        assertEquals(R.drawable.zan, res(mark(0)));
        mark(0).performClick();
        assertEquals("非常感谢您的点赞支持，广告后马上回来！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The 1.5 s of looper time covers the wait after the toast. idleUntil then runs until the
        // ad result listener is set, which comes with the ad screen being started.
        TestSupport.idleUntil(() -> ADSDK.mOnADResultListener != null);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(GdtRewardVideoActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(R.drawable.zan, res(mark(0)));
        // Creating the reward screen from the captured intent finishes the ad flow, and the like
        // mark turns blank afterwards.
        Robolectric.buildActivity(GdtRewardVideoActivity.class, ad).create();
        assertEquals(R.drawable.emty, res(mark(0)));

        // With mIsGDT set, a freshly hosted fragment shows the like mark blank from the start.
        ADSDK.mIsGDT = true;
        host();
        assertEquals(R.drawable.emty, res(mark(0)));
    }
}
