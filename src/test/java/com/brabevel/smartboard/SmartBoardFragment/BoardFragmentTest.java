/*
 * Exercises the board screen in MainActivity: typed text becomes tappable characters, taps show
 * pinyin and add a new word once, the menu reads and stops, clear resets the views, and the OCR
 * camera and album paths show a recognition failure. Helpers click views or dialog buttons and
 * idle the main looper. tap selects one character's span and clicks the view, which is the state
 * the screen's click handler reads.
 */
package com.brabevel.smartboard.SmartBoardFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.smartboard.R;
import com.brabevel.smartboard.SmartBoardActivity.NewWordActivity;
import com.brabevel.smartboard.SmartBoardBean.NewWordBeanSqlUtil;
import com.brabevel.smartboard.SmartBoardNewPage.MainActivity;
import com.brabevel.smartboard.SmartBoardUtils.TTSUtil;
import com.brabevel.smartboard.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brabevel.smartboard.TestSupport.spoken;

@RunWith(RobolectricTestRunner.class)
public class BoardFragmentTest {
    /**
     * The toast text the OCR path shows when nothing is recognised.
     */
    private static final String NO_OCR = "（此处没有文字识别引擎，未识别到文字）";
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUpHost();
        NewWordBeanSqlUtil.getInstance().initDbHelp(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TTSUtil.mTextToSpeech = null;
    }

    @Test
    public void doneShowsTappableTextAndAddStoresWordOnce() {
        // Done with an empty box only toasts, and back then starts no screen.
        click(R.id.id_done);
        assertEquals("请先录入您要点读的文本！", ShadowToast.getTextOfLatestToast());
        View back = titleMark(0);
        back.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        type("好，好");
        click(R.id.id_done);
        TextView detail = activity.findViewById(R.id.id_detail);
        assertEquals("好，好", detail.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_scrollview).getVisibility());
        Spannable text = (Spannable) detail.getText();
        // Each character gets its own clickable span, the comma included, so the three-character
        // text has three spans.
        assertEquals(3, text.getSpans(0, text.length(), ClickableSpan.class).length);
        // Indices 0 and 2 hold the same character, and adding it from both taps still stores one
        // row.
        for (int i : new int[]{0, 2}) {
            tap(detail, i);
            assertEquals("好：hǎo", ShadowToast.getTextOfLatestToast());
            assertEquals("好", spoken());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("hǎo", ((TextView) dialog.findViewById(R.id.id_pinyin)).getText().toString());
            dialog.findViewById(R.id.id_add).performClick();
            assertTrue(!dialog.isShowing());
        }
        assertEquals(1, NewWordBeanSqlUtil.getInstance().searchAll().size());
        // a tap outside every character leaves no selection: nothing is read or added
        ShadowToast.reset();
        Selection.removeSelection(text);
        detail.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Once text is shown, back opens the new-word list.
        back.performClick();
        assertEquals(NewWordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuReadsAndStopsAndClearResets() {
        // The menu toasts until text has been entered; with text, the first tap reads it and the
        // second tap stops the speech engine.
        titleMark(2).performClick();
        assertEquals("请先使用文字识别导入文字！", ShadowToast.getTextOfLatestToast());
        type("天地人");
        click(R.id.id_done);
        titleMark(2).performClick();
        assertEquals("天地人", spoken());
        titleMark(2).performClick();
        assertTrue(shadowOf(TTSUtil.mTextToSpeech).isStopped());

        // Confirming clear empties both text views, hides the result and shows the OCR button
        // again.
        click(R.id.id_clear);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((TextView) activity.findViewById(R.id.id_detail)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.id_edittext)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.id_scrollview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_ocr).getVisibility());
    }

    @Test
    public void ocrCameraAndAlbumShowAFailedRecognitionAndKeepTheText() throws Exception {
        // mkdirs must create the folder here, so the test fails if the camera folder already
        // exists.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertTrue(camera.mkdirs());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(camera, "page.png"));
        EditText box = activity.findViewById(R.id.id_edittext);
        type("好");

        click(R.id.id_ocr);
        answer(DialogInterface.BUTTON_POSITIVE); // 拍照
        answer(DialogInterface.BUTTON_POSITIVE); // 确定
        // the engine recognises nothing: its notice shows as an error and the text stays
        assertEquals(NO_OCR, ShadowToast.getTextOfLatestToast());
        assertEquals("好", box.getText().toString());
        // After a failed recognition the check button replaces the OCR button, and the typed text
        // stays.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_check).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_ocr).getVisibility());

        click(R.id.id_clear);
        answer(DialogInterface.BUTTON_POSITIVE);
        ShadowToast.reset();
        click(R.id.id_ocr);
        answer(DialogInterface.BUTTON_NEGATIVE); // 打开相册
        answer(DialogInterface.BUTTON_POSITIVE); // 确定
        // The album list offers the image saved above as item 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NO_OCR, ShadowToast.getTextOfLatestToast());
        // The box is empty because clear ran before the album attempt.
        assertEquals("", box.getText().toString());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String s) {
        ((EditText) activity.findViewById(R.id.id_edittext)).setText(s);
    }

    private View titleMark(int index) {
        return ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(index);
    }

    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a character selects its span (as LinkMovementMethod does), then clicks the view. */
    private void tap(TextView view, int index) {
        // Selects exactly one character, [index, index + 1), which is the span the click handler
        // reads.
        Selection.setSelection((Spannable) view.getText(), index, index + 1);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
